/*
 * Lets the user change their nickname. The edit field is filled from the locally cached name,
 * spaces are stripped as they are typed, and the save action in the title bar sends the trimmed
 * name to the server. On a success flag the new name is written back to the same preference key
 * the field was filled from, and the screen closes, so the next visit shows the saved value.
 */
package com.quavolio.topedu.ui.activity;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;

import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.util.EditTextUtil;
import com.norlaza.lib.util.SharedPrefUtil;
import com.norlaza.lib.widget.edittext.PowerfulEditText;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;

import java.util.HashMap;
import java.util.Map;

public class MineInfoUpdateNickNameActivity extends BaseActivity {

    @BindView(R.id.mine_info_update_nick_name_et)
    PowerfulEditText nickNameEt;

    /**
     * Stays null when the preference has no value; in that case each resume reads the cache again.
     */
    private String nickName;

    @Override
    protected void onResume() {
        super.onResume();

        // Loads the cached name once, so an unsaved edit survives when the screen comes back to
        // the front.
        if (nickName != null) {
            return;
        }
        nickName = SharedPrefUtil.get("user_name", null);

        if (!(TextUtils.isEmpty(nickName))) {

            nickNameEt.setText(nickName);

        }

    }

    @Override
    public void setListener() {
        super.setListener();

        nickNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                /**
                 * 设置不能输入空格
                 */
                if (s.toString().contains(" ")) {

                    // Splitting on spaces and joining the pieces removes every space. The cursor
                    // goes to the count of non-space characters up to the end of the inserted
                    // text. For example, typing a space after "ab" gives s "ab ", start 2 and
                    // count 1, so the new text is "ab" and the cursor is 2.
                    String[] str = s.toString().split(" ");

                    String str1 = "";

                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }

                    int cursor = s.toString().substring(0, start + count).replace(" ", "").length();
                    // setText fires this watcher again, but the new text has no spaces, so this
                    // branch is not re-entered.
                    nickNameEt.setText(str1);
                    nickNameEt.setSelection(cursor);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The save label turns blue when the trimmed text is non-empty and grey when it is
                // empty or whitespace only.
                if (!(TextUtils.isEmpty(nickNameEt.getText().toString().trim()))){

                    mRootView.setRightTxtColor(ContextCompat.getColor(MineInfoUpdateNickNameActivity.this,R.color.color_3296FA));
                    mRootView.getRightTextView().setEnabled(true);

                } else {

                    mRootView.setRightTxtColor(ContextCompat.getColor(MineInfoUpdateNickNameActivity.this,R.color.color_999999));
                    mRootView.getRightTextView().setEnabled(true);

                }

            }
        });

    }

    @Override
    public void initData() {
        super.initData();

        mRootView.hideBackTxt();
        mRootView.showLine(ContextCompat.getColor(this, R.color.color_E4E4E4));
        mRootView.showTitle(R.string.str_update_nick_name);

        mRootView.setRightTxtColor(ContextCompat.getColor(this,R.color.color_999999));

        mRootView.showRightTxt(getResources().getString(R.string.str_save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty or whitespace-only input is ignored here, so no request is sent for a
                // blank name.
                String nickName = nickNameEt.getText().toString().trim();

                if (!(TextUtils.isEmpty(nickName))) {
                    editBaseInfo(nickName);
                }

            }
        });

        /**
         * 禁止输入特殊字符
         */
        EditTextUtil.setEditTextInputSpeChat(nickNameEt);

    }

    private void editBaseInfo(final String nickName) {

        Map<String,String> params = new HashMap<>();
        // The single field is serialized into a JSON request body by RequestJsonBody.
        params.put("nickName",nickName);

        Http.post(Http.createService(Api.class).editBaseInfo(RequestJsonBody.getInstance().getRequestForJson(params)))
                .subscribe(new DefaultObservers<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(BaseResponse<Boolean> response) {

                        // Only flag 1 counts as success; any other flag leaves the screen open and
                        // the cached name unchanged.
                        if (response.flag == 1) {

                            /**
                             * 更新成功
                             */
                            SharedPrefUtil.put("user_name",nickName);

                            finish();

                        }

                    }

                    @Override
                    public boolean onFailure(boolean onNetError, String message) {
                        // Failure handling is left to DefaultObservers.
                        return super.onFailure(onNetError, message);
                    }
                });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_mine_info_update_nick_name;
    }
}
