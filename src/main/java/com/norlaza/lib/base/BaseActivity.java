/*
 * Abstract base activity that wraps each subclass layout in a RootView, which supplies a title
 * bar, loading views, a load dialog and an error view. onCreate locks portrait orientation, builds
 * the root view and binds ButterKnife. It then runs the hooks initData, initView, setView, setData
 * and setListener in that order, registers the activity with ActivityManagers and optionally
 * subscribes to the event bus. Clicks routed through the activity as listener are throttled before
 * reaching doClick. Helpers map BaseConstans codes to error states and show one reused custom
 * Toast.
 */
package com.norlaza.lib.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.norlaza.lib.BaseConstans;
import com.norlaza.lib.R;
import com.norlaza.lib.util.ActivityManagers;
import com.norlaza.lib.util.eventbus.EventBusUtil;
import com.norlaza.lib.util.statusbar.StatusBarUtil;
import com.norlaza.lib.widget.LoadErrorView;
import com.norlaza.lib.widget.RootView;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    private long clickTime;
    private ProgressDialog mProgressDialog;

    protected RootView mRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //设置布局内容
        initRootView();

        //绑定ButterKnife
        ButterKnife.bind(this);

        //初始化数据
        initData();
        //初始化试图
        initView();

        setView();
        setData();
        setListener();

        // Registration happens after all hooks have run; onDestroy removes the activity again.
        ActivityManagers.getInstance().addActivity(this);

        //改变状态栏颜色
        StatusBarUtil.setStatusBar(this,false,false);

        // Subclasses opt in by overriding isRegisterEventBus, and it must return the same value at
        // onDestroy so that unregistering matches registering.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    /**
     * Layouts set by subclasses go inside the root view instead of replacing it, so the title bar
     * and state views remain. This needs mRootView, which initRootView creates before any hook
     * runs.
     */
    @Override
    public void setContentView(int layoutResID) {
        mRootView.addContentView(layoutResID);
    }

    private void initRootView() {
        // Order matters here: the root view is created, the title bar and back actions are shown,
        // and the optional layout is added, where 0 means none and the subclass may call
        // setContentView later. Only then is the root view installed.
        mRootView = new RootView(this);

        showBackImg(); //设置titlebars

        if (getRootLayoutId() != 0) {
            mRootView.addContentView(getRootLayoutId());
        }
        // Calls the framework's View overload to install the root view itself, bypassing the int
        // override above.
        super.setContentView(mRootView);

        //没网络加载失败时点击刷新
        mRootView.setLoadErrorViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRootView.hideErrorView();
                errorReload();
            }
        });

        // An indeterminate, non-cancelable dialog; onDestroy dismisses it and clears the field.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(false);
    }

    /**
     * 得到rootView
     */
    protected RootView getRootView() {
        return mRootView;
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    //---------------------------------------------------------------------------
    @Override
    protected void onPause() {
        // Leaving the activity cancels any visible toast and hides the soft keyboard. Exceptions
        // from hiding the keyboard are swallowed.
        if (toast != null) {
            toast.cancel();
        }
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            try {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
            }
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }

        ActivityManagers.getInstance().removeActivity(this);
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
    }


    @Override
    public void onClick(View v) {
        // A click reaches doClick only if more than 500 ms have passed since the last accepted
        // click, and only accepted clicks update clickTime. For example, clicks at 1000, 1300 and
        // 1700 ms: the first and third are handled, and the second is dropped because only 300 ms
        // have passed.
        if ((System.currentTimeMillis() - clickTime) > 500) {
            doClick(v);
            clickTime = System.currentTimeMillis();
        }
    }

    //--------------------------abstract method--------------------------

    public abstract int getRootLayoutId();

    /**
     * 初始化数据
     */
    public void initData() {
        // 可以放一些初始化数据的操作，会在initView之前被调用
    }

    /**
     * 初始化视图
     */
    public void initView() {
        // 查找布局里面的view，做好绑定，该方法在布局设置完成之后被调用
    }

    /**
     * 设置view
     */
    public void setView() {
        // 子类复写将需要在initView中设置的东西放到该方法中去，起语义作用
    }

    /**
     * 设置view data
     */
    public void setData() {
        // 子类复写将填充数据放到该方法中去
    }

    /**
     * 设置listener,hold all事件
     */
    public void setListener() {
        // 给view设置相应事件放到该方法中去

    }

    public void doClick(View v) {
    }

    /**
     * 点击屏幕重新加载
     */
    public void errorReload() {
    }

    //---------------------------------titlebars-----------------------------

    /**
     * 显示标题栏和返回按钮
     */
    public void showBackImg() {
        // Runs from initRootView, so every activity starts with a visible title bar. The back
        // image and the "返回" text both call onBackPressed.
        mRootView.showTitleBar();
        mRootView.showBackImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mRootView.showBackTxt("返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 设置Activity 标题
     */
    public void setActivityTitle(String title) {
        mRootView.showTitle(title);
    }

    public void setActivityTitle(int resId) {
        setActivityTitle(getResources().getString(resId));
    }

    public void setRightTxt(String text, View.OnClickListener listener) {
        mRootView.showRightTxt(text, listener);
    }

    public void setBackTxt(String text) {
        mRootView.showBackTxt(text);
    }

    public void setRightImg(int imgRes, View.OnClickListener listener) {
        mRootView.showRightImg(imgRes, listener);
    }

    //---------------------------------loadViews-----------------------------

    public void showLoadErrorView(int errorCode) {
        // Loading and error views are hidden first. A code outside the four constants leaves
        // nothing shown.
        hideLoadView();
        if (BaseConstans.ERROR_CODE == errorCode) { //--出错--
            mRootView.showErrorView(LoadErrorView.Status.ERROR);
        } else if (BaseConstans.ERROR_NETWORK == errorCode) {//--请检查网络--
            mRootView.showErrorView(LoadErrorView.Status.NO_NETWORK);
        } else if (BaseConstans.NO_DATA == errorCode) { //--无数据--
            mRootView.showErrorView(LoadErrorView.Status.NO_DATA);
        } else if (BaseConstans.SUCCESS == errorCode) {
            mRootView.showErrorView(LoadErrorView.Status.SUCCESS);
        }
    }


    public void showLoadErrorView(int code, String msg) {
        // This overload follows the same mapping and passes msg through to the error view.
        hideLoadView();
        if (BaseConstans.ERROR_CODE == code) { //--出错--
            mRootView.showErrorView(LoadErrorView.Status.ERROR, msg);
        } else if (BaseConstans.ERROR_NETWORK == code) {//--请检查网络--
            mRootView.showErrorView(LoadErrorView.Status.NO_NETWORK, msg);
        } else if (BaseConstans.NO_DATA == code) { //--无数据--
            mRootView.showErrorView(LoadErrorView.Status.NO_DATA, msg);
        } else if (BaseConstans.SUCCESS == code) {
            mRootView.showErrorView(LoadErrorView.Status.SUCCESS, msg);
        }
    }

    public void showLoadView() {
        mRootView.showLoadView();
    }

    public void showLoadView(String showText) {
        mRootView.showLoadView(showText);
    }

    /**
     * 隐藏加载框
     */
    public void hideLoadView() {
        mRootView.hideErrorView();
        mRootView.hideLoadView();
    }

    public void showLoadDialog() {
        mRootView.showLoadDialog();
    }

    public void showLoadDialog(String showText) {
        mRootView.showLoadDialog(showText);
    }

    public void updateLoadDialogMsg(String msg) {
        // An empty message is ignored, so the dialog keeps its previous text.
        if (!TextUtils.isEmpty(msg)) {
            mRootView.updateLoadDialogMsg(msg);
        }
    }

    /**
     * 隐藏加载数据框
     */
    public void hideLoadDialog() {
        mRootView.hideLoadDialog();
    }

    //--------------------------------Toast-------------------------

    private Toast toast;

    protected Toast showToast(String string) {
        return showToast(string, -1);
    }

    protected Toast showToast(String string, int gravity) {
        // An empty string returns null without showing anything. One Toast instance is reused, and
        // a gravity is applied only when it is positive, so a gravity set by an earlier call stays
        // in effect for later calls that pass -1.
        if (!TextUtils.isEmpty(string)) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The view_toast layout's root must be a TextView, or this cast fails.
            TextView textView = (TextView) inflater.inflate(R.layout.view_toast, null);
            textView.setText(string);
            if (toast == null) {
                toast = new Toast(getApplicationContext());
            }
            if (gravity > 0) {
                toast.setGravity(gravity, 0, 0);
            }
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(textView);
            if (!TextUtils.isEmpty(string)) {
                toast.show();
            }
            return toast;
        }
        return null;
    }

    protected Toast showToast(int res) {
        // A resource id of 0 returns null instead of looking up a string.
        if (res != 0) {
            return showToast(getString(res));
        } else {
            return null;
        }
    }

    /**
     * 跳转Activity
     *
     * @param cls
     */
    public void startActivity(Class<?> cls) {
        // Starts the activity with an explicit intent and no extras.
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
    }
}
