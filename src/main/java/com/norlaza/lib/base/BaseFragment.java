/*
 * Abstract base fragment that builds its view once inside a RootView and reuses it whenever the
 * fragment's view is recreated. The first onCreateView creates the root view and adds the content
 * from inflaterContentView. Every call then detaches the root from any old parent, binds
 * ButterKnife, runs initData, initView and setListener, and optionally subscribes to the event
 * bus. onDestroy unbinds and unsubscribes. Title-bar, loading and error-state helpers forward to
 * the root view, and the loading, dialog and error helpers do nothing while the root is null.
 */
package com.norlaza.lib.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norlaza.lib.BaseConstans;
import com.norlaza.lib.util.eventbus.EventBusUtil;
import com.norlaza.lib.widget.LoadErrorView;
import com.norlaza.lib.widget.RootView;

public abstract class BaseFragment extends Fragment {

    private Unbinder unbind;
    protected RootView mRootView;

    @Override
    public void onDestroy() {
        if (unbind != null) {
            unbind.unbind();
        }
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept in a field, so when the view is recreated the same hierarchy and
        // state are returned and the content is inflated only once.
        if (mRootView == null) {
            mRootView = new RootView(getActivity());
            View contentView = inflaterContentView(inflater, container, savedInstanceState);//加载具体view
            if (contentView != null) {
                mRootView.addContentView(contentView);
            }

            //没网络加载失败时点击刷新
            mRootView.setLoadErrorViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRootView.hideErrorView();
                    showLoadView();
                    errorReload();
                }
            });
        }

        // A reused root may still be attached to its previous container, and a view that already
        // has a parent cannot be added again. Clearing the parent frees the root, but it also
        // removes every other child of that parent.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeAllViewsInLayout();
        }

        //绑定ButterKnife
        ButterKnife.bind(this, mRootView);
        //初始化数据
        initData();
        //初始化试图
        initView(mRootView);
        //设置监听
        setListener();

        // Like the hooks above, this registration runs on every onCreateView call, including calls
        // that reuse the root view.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        return mRootView;
    }

    /**
     * The subclass returns its content view; returning null leaves the root with only its title
     * bar and state views.
     */
    protected abstract View inflaterContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected boolean isRegisterEventBus() {
        return false;
    }

    public RootView getRootView() {
        return mRootView;
    }

    public void initData() {
        // 可以放一些初始化数据的操作，会在initView之前被调用
    }

    /**
     * 初始化视图
     */
    public void initView(View root) {
        // 查找布局里面的view，做好绑定，该方法在onCreateView中被调用
    }

    /**
     * 设置listener,hold all事件
     */
    public void setListener() {
        // 给view设置相应事件放到该方法中去

    }

    //-------------------------------titlebars-----------------------------------

    /**
     * 隐藏返回按钮
     */
    public void hideBackImg() {
        mRootView.hideBackImg();
    }

    /**
     * 设置返回按钮
     */
    public void showBackImg() {
        mRootView.showBackImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * 设置返回按钮
     */
    public void showBackImg(View.OnClickListener listener) {
        mRootView.showBackImg(listener);
    }

    //设置标题
    public void setTitle(String title) {
        mRootView.showTitle(title);
    }

    //隐藏标题
    public void hideTitle() {
        mRootView.hideTitleTv();
    }

    public void setRightTxt(String text, View.OnClickListener listener) {
        mRootView.showRightTxt(text, listener);
    }

    public void setRightImg(int imgId, View.OnClickListener listener) {
        mRootView.showRightImg(imgId, listener);
    }

    /**
     * 隐藏头部
     */
    public void hideTitleBar() {
        mRootView.hideTitleBar();
    }

    //---------------------------------------loadviews----------------------------------------------

    public void showLoadView() {
        if (mRootView != null) {
            mRootView.showLoadView();
        }
    }

    public void hideLoadView() {
        // Hides the loading view only when the root reports that it is loading.
        if (mRootView != null && mRootView.isLoading()) {
            mRootView.hideLoadView();
        }
    }

    public void showLoadDialog() {
        if (mRootView != null) {
            mRootView.showLoadDialog();
        }
    }

    public void hideLoadDialog() {
        if (mRootView != null) {
            mRootView.hideLoadDialog();
        }
    }

    public void showLoadErrorView(int errorCode) {
        // Returns quietly before the view exists. This version has no SUCCESS branch, so any other
        // code only hides the loading view.
        if (mRootView == null) return;
        hideLoadView();
        if (BaseConstans.ERROR_CODE == errorCode) { //--出错--
            mRootView.showErrorView(LoadErrorView.Status.ERROR);
        } else if (BaseConstans.ERROR_NETWORK == errorCode) {//--请检查网络--
            mRootView.showErrorView(LoadErrorView.Status.NO_NETWORK);
        } else if (BaseConstans.NO_DATA == errorCode) { //--无数据--
            mRootView.showErrorView(LoadErrorView.Status.NO_DATA);
        }
    }

    /**
     * 点击屏幕重新加载
     */
    protected void errorReload() {
    }

    //-----------------------------toast----------------------------

    protected Toast showToast(String string) {//--在最底部
        // Returns null for an empty string or a fragment with no activity. Otherwise each call
        // creates a new Toast at the default position, while showMiddleToast below centers it.
        if (TextUtils.isEmpty(string) || getActivity() == null || getActivity().getResources() == null) {
            return null;
        }
        Toast toast = Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }

    protected Toast showMiddleToast(String string) {
        if (TextUtils.isEmpty(string) || getActivity() == null || getActivity().getResources() == null) {
            return null;
        }
        Toast toast = Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        return toast;
    }


    public <T extends View> T getView(ViewGroup containerView, int viewId) {
        // The cast is unchecked, so a wrong T fails only where the result is used. An id that is
        // not found yields null.
        return (T) containerView.findViewById(viewId);
    }

    //------------------------------jump-------------------------

    public void startActivity(Class<?> cls) {
        // Builds an explicit intent from the host activity and starts it through the Fragment's
        // own startActivity.
        Intent intent = new Intent(getActivity(), cls);
        super.startActivity(intent);
    }
}
