/*
 * Shows the user's system messages in a list that is fetched from the server, lets the user open
 * one (which also reports it as read) and, in an edit mode, select rows and delete them after a
 * confirmation dialog. mList is the list that the fetch and the delete flow both act on:
 * queryNotice appends to it, deleteNotice removes matching ids from it, and after either change it
 * is handed to the adapter with setDataList. The isShow flag keeps three things in step: the title
 * bar's right button text, the bottom bar's visibility and the adapter's mode. The adapter is
 * created in initView, so setListener and the edit-button click both need initView to have run
 * first.
 */
package com.quavolio.topedu.ui.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.util.XLog;
import com.norlaza.lib.widget.dialog.IDialog;
import com.norlaza.lib.widget.dialog.SYDialog;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.model.bean.SystemMessageBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;
import com.quavolio.topedu.ui.adapter.MineSystemMessageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统消息.
 */
public class MineSystemMessageActivity extends BaseActivity implements MineSystemMessageAdapter.ReadOnClickListener {


    /**
     * These views are assigned by MineSystemMessageActivity_ViewBinding, which looks each one up
     * by id, and they are set back to null by its unbind.
     */
    @BindView(R.id.mine_system_message_recycler_view)
    LRecyclerView mRecyclerView;
    @BindView(R.id.mine_system_message_all_select_tv)
    TextView allSelectTv;
    @BindView(R.id.mine_system_message_delete_tv)
    TextView deleteTv;
    @BindView(R.id.mine_system_message_ll)
    LinearLayout bottomLl;
    @BindView(R.id.mine_system_message_no_data_ll)
    LinearLayout noDataLl;
    /**
     * Created in initRecyclerView and wrapped by mLRecyclerViewAdapter; every later call on it
     * assumes initRecyclerView has already run.
     */
    private MineSystemMessageAdapter mineSystemMessageAdapter;
    // 是否处于编辑状态
    private boolean isShow;
    // 全选
    private boolean isAllSelect;
    //适配器
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    // 列表数据
    private List<SystemMessageBean> mList = new ArrayList<>();
    // id列表
    private List<Integer> keys = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        mRootView.hideBackTxt();
        mRootView.hideLine();
        isShow = false;
        isAllSelect = false;
        mRootView.setRightTxtColor(ContextCompat.getColor(this, R.color.color_3296FA));
        // The right title text acts as the edit toggle. It is hidden and disabled again when the
        // fetch returns no messages, so edit mode can only be entered on a non-empty list.
        mRootView.showRightTxt(getResources().getString(R.string.str_editor), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips isShow. Entering edit mode shows the bottom bar with the
                // select-all and delete actions and relabels the button as cancel; leaving it
                // reverses both.
                if (!isShow) {
                    isShow = true;
                    bottomLl.setVisibility(View.VISIBLE);
                    mRootView.getRightTextView().setText(R.string.str_cancel);
                } else {
                    isShow = false;
                    bottomLl.setVisibility(View.GONE);
                    mRootView.getRightTextView().setText(R.string.str_editor);
                }
                // The adapter gets the new mode and a full redraw, so every visible row is rebound
                // and none keeps the previous state.
                mineSystemMessageAdapter.setShow(isShow);
                mineSystemMessageAdapter.notifyDataSetChanged();
            }
        });
        mRootView.showTitle(R.string.str_mine_system_message);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_mine_system_message;
    }

    @Override
    public void initView() {
        super.initView();
        initRecyclerView();
    }

    @Override
    public void setData() {
        super.setData();
        // 查询消息
        queryNotice();

    }

    @Override
    public void setListener() {
        super.setListener();
        // Registers this activity for row taps, which arrive in readOnClick. It throws if initView
        // has not yet created the adapter.
        mineSystemMessageAdapter.setReadOnClickListener(this);
    }

    /**
     * The binding class routes both views through a debounced listener to this method.
     */
    @OnClick({R.id.mine_system_message_all_select_tv, R.id.mine_system_message_delete_tv})
    @Override
    public void doClick(View v) {
        super.doClick(v);
        switch (v.getId()) {
            case R.id.mine_system_message_all_select_tv:
                // 全选
                if (!isAllSelect) {
                    isAllSelect = true;
                } else {
                    isAllSelect = false;
                }
                // isAllSelect only flips here. Leaving edit mode or a successful delete does not
                // reset it, so the next tap inverts whatever value it was left at.
                mineSystemMessageAdapter.setAllSelect(isAllSelect);
                mineSystemMessageAdapter.notifyDataSetChanged();
                break;

            // Nothing is deleted here: the dialog's confirm button collects the checked ids and
            // sends the request.
            case R.id.mine_system_message_delete_tv:
                // 删除
                showBottomDialog();
                break;
        }
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mineSystemMessageAdapter = new MineSystemMessageAdapter(this);
        mineSystemMessageAdapter.setDataList(mList);
        // The RecyclerView receives the LRecyclerView wrapper rather than the message adapter
        // itself, which is why notify calls in this class go to mineSystemMessageAdapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mineSystemMessageAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.ds1)
                .setColorResource(R.color.color_E4E4E4)
                .build();
        mRecyclerView.addItemDecoration(divider);
        // Pull-to-refresh and load-more are both off, so the list only ever holds what queryNotice
        // returns.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
    }

    /**
     * 查询消息
     */
    private void queryNotice() {
        // The loading dialog is hidden again in onResponse, onComplete and onFailure, so it closes
        // whichever way the request ends.
        showLoadDialog();
        // The request body is built from an empty map, so the query carries no parameters.
        HashMap<String, String> stringHashMap = new HashMap<>();
        Http.post(Http.createService(Api.class).queryNotice(RequestJsonBody.getInstance().getRequestForJson(stringHashMap)))
                .subscribe(new DefaultObservers<BaseResponse<List<SystemMessageBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<List<SystemMessageBean>> response) {
                        hideLoadDialog();
                        // Views change only when flag is 1, and in that case data is expected to
                        // be non-null. For any other flag the list, the empty view and the edit
                        // button stay as they were.
                        if (response.flag == 1) {
                            if (!response.data.isEmpty()) {
                                // addAll appends without clearing mList, so a repeated call would
                                // add the same messages a second time.
                                mList.addAll(response.data);
                                mRootView.getRightTextView().setEnabled(true);
                                mRootView.showRightTxt();
                                noDataLl.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                mRootView.getRightTextView().setEnabled(false);
                                mRootView.hideRightTxt();
                                noDataLl.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoadDialog();
                        // The adapter gets the list only here, once the stream completes after
                        // onResponse has added the new items.
                        mineSystemMessageAdapter.setDataList(mList);
                    }

                    @Override
                    public boolean onFailure(boolean isNetError, String message) {
                        hideLoadDialog();
                        return super.onFailure(isNetError, message);
                    }
                });
    }

    /**
     * 删除消息
     */
    private void deleteNotice(final List<Integer> noticeIdList) {
        // The request body has the single key noticeIdList holding the ids to delete.
        Map<String, List<Integer>> map = new HashMap<>();
        map.put("noticeIdList", noticeIdList);
        Http.post(Http.createService(Api.class).deleteNotice(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(BaseResponse<Boolean> response) {
                        if (response.flag == 1) {
                            // For each row the inner loop looks for its id among the deleted ids.
                            // On a match the row is removed and i steps back so the same index is
                            // checked again. Example: ids [3,5,7] with noticeIdList [5,7]. At i=1,
                            // id 5 matches and the list becomes [3,7]. i is checked again at 1, id
                            // 7 matches and the list becomes [3]. The loop then ends.
                            for (int i = 0; i < mList.size(); i++) {
                                for (int j = 0; j < noticeIdList.size(); j++) {
                                    if (mList.get(i).getId() == noticeIdList.get(j)) {
                                        mList.remove(i);
                                        // 删除后当前位置已是下一条, 重新检查该位置
                                        i--;
                                        break;
                                    }
                                }
                            }
                            // After a successful delete the screen leaves edit mode the same way
                            // the cancel tap does: isShow goes false, the bottom bar is hidden and
                            // the button reads edit again. The list is then refreshed.
                            isShow = false;
                            mineSystemMessageAdapter.setShow(isShow);
                            bottomLl.setVisibility(View.GONE);
                            mRootView.getRightTextView().setText(R.string.str_editor);
                            mineSystemMessageAdapter.setDataList(mList);
                            showToast(R.string.str_delete_success);
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetError, String message) {
                        return super.onFailure(isNetError, message);
                    }
                });
    }

    /**
     * 处理点击某一列的状态
     */
    @Override
    public void readOnClick(SystemMessageBean item, int position) {
        // The detail screen opens only for a non-null item, and then a read request is sent for
        // the item's id.
        if (item != null) {
            MineMessageDetailsActivity.startActivity(MineSystemMessageActivity.this, item);
        }
        readNotice(item.getId());
    }

    /**
     * 阅读消息
     */
    private void readNotice(int id) {
        // The request body has the single key id. The response is only logged, and no row in mList
        // is changed locally.
        Map<String, Integer> map = new HashMap<>();
        map.put("id", id);
        Http.post(Http.createService(Api.class).readNotice(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(BaseResponse<Boolean> response) {
                        XLog.d("阅读");
                    }

                    @Override
                    public boolean onFailure(boolean isNetError, String message) {
                        return super.onFailure(isNetError, message);
                    }
                });
    }

    public void showBottomDialog() {
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_mine_delete_message_dialog)
                .setWindowBackgroundP(0.7f)
                .setScreenWidthP(0.75f)
                .setCancelableOutSide(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        TextView cancelTv = view.findViewById(R.id.layout_mine_delete_message_dialog_cancel_tv);
                        TextView sureTv = view.findViewById(R.id.layout_mine_delete_message_dialog_sure_tv);
                        sureTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // keys is cleared on every confirm so that ids from an earlier
                                // delete do not carry over. It is then refilled with the id of
                                // every row whose isCheck() is true. An empty selection shows a
                                // prompt and sends nothing, and the dialog closes in both cases.
                                keys.clear();
                                for (int i = 0; i < mList.size(); i++) {
                                    if (mList.get(i).isCheck()) {
                                        keys.add(mList.get(i).getId());
                                    }
                                }
                                if (keys.size() > 0) {
                                    deleteNotice(keys);
                                } else {
                                    showToast(R.string.str_select_message);
                                }
                                dialog.dismiss();
                            }
                        });
                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).setGravity(Gravity.CENTER)
                .show();
    }

}
