/*
 * Changes the signed-in user's login password. Three password fields strip spaces as they are
 * typed, and each change re-evaluates whether the title bar's save action is enabled. Saving
 * checks that the two new entries match and pass the password rule, then posts the old password,
 * the new password and the cached account. The forget-password link is shown only when the cached
 * account looks like a phone number; its dialog offers to send a verification code to that number
 * and, on success, opens the code-entry screen. isPhone fills accountName as a side effect, and
 * the dialog uses that value.
 */
package com.quavolio.topedu.ui.activity;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.util.EditTextUtil;
import com.norlaza.lib.util.SharedPrefUtil;
import com.norlaza.lib.util.StringUtil;
import com.norlaza.lib.widget.dialog.IDialog;
import com.norlaza.lib.widget.dialog.SYDialog;
import com.norlaza.lib.widget.edittext.PowerfulEditText;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.config.AppConstants;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改登录密码
 */

public class MineInfoUpdatePwdActivity extends BaseActivity {

    /**
     * Holds the current password, which is sent as oldPwd.
     */
    @BindView(R.id.mine_info_update_current_pwd_et)
    PowerfulEditText currentPwdEt;
    @BindView(R.id.mine_info_update_new_pwd_et)
    PowerfulEditText newPwdEt;
    @BindView(R.id.mine_info_update_again_new_pwd_et)
    PowerfulEditText againNewPwdEt;
    /**
     * Its visibility is set in initData from the result of isPhone.
     */
    @BindView(R.id.mine_info_update_forget_pwd_tv)
    TextView forgetPwdTv;

    /**
     * The cached account, read once in initData; isPhone depends on it being set first.
     */
    private String accountStr;
    /**
     * Written by isPhone, and only meaningful after isPhone has run.
     */
    private String accountName;

    private boolean isPhone() {

        // 账号去掉末尾 5 个字符后为 11 位数字即视为手机号
        accountName = accountStr.substring(0,accountStr.length() - 5);

        // Both the PHONE_LENGTH check and the all-digits check must pass. Any other account
        // returns false, although accountName has still been overwritten.
        if (accountName.length() == AppConstants.PHONE_LENGTH && StringUtil.isNumeric(accountName)) {
            return true;
        }

        return false;

    }

    @Override
    public void initData() {
        super.initData();


        // Must be read before isPhone is called below, because isPhone slices this string.
        accountStr = SharedPrefUtil.get("user_account",null);

        mRootView.hideBackTxt();
        mRootView.showLine(ContextCompat.getColor(this, R.color.color_E4E4E4));
        mRootView.showTitle(R.string.str_update_pwd);

        mRootView.setRightTxtColor(ContextCompat.getColor(this,R.color.color_999999));

        mRootView.showRightTxt(getResources().getString(R.string.str_save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All three values are trimmed, so leading or trailing whitespace does not count
                // toward the minimum length.
                String currentPwd = currentPwdEt.getText().toString().trim();
                String newPwd = newPwdEt.getText().toString().trim();
                String againNewPwd = againNewPwdEt.getText().toString().trim();
                // The account is read from preferences again at click time rather than reusing
                // accountStr.
                String account = SharedPrefUtil.get("user_account",null);

                int currentPwdSize = currentPwd.length();
                int newPwdSize = newPwd.length();
                int againNewPwdSize = againNewPwd.length();

                // If any field is below the minimum length the click does nothing, matching the
                // disabled state set by checkedChangeButtonState.
                if (currentPwdSize >= AppConstants.SMALL_PASSWORD_LENGTH && newPwdSize >= AppConstants.SMALL_PASSWORD_LENGTH && againNewPwdSize >= AppConstants.SMALL_PASSWORD_LENGTH) {

                    /**
                     * 密码不一致
                     */
                    if (!(newPwd.equals(againNewPwd))) {

                        showToast(R.string.str_again_password_no_alert);
                        return;

                    }

                    // The StringUtil password rule must accept the new entries; a rejection shows
                    // the rule hint and sends nothing.
                    boolean checkPwd = StringUtil.checkPassword(newPwd);
                    boolean checkAgainPwd = StringUtil.checkPassword(againNewPwd);

                    if (!checkPwd || !checkAgainPwd) {

                        showToast(R.string.str_limit_pwd_hint);
                        return;

                    }


                    /**
                     * 调用修改密码接口
                     */
                    editPassword(currentPwd,newPwd,account);

                }

            }
        });

        /**
         * 禁止输入特殊字符
         */
        EditTextUtil.setEditTextInputSpeChat(currentPwdEt);
        EditTextUtil.setEditTextInputSpeChat(newPwdEt);
        EditTextUtil.setEditTextInputSpeChat(againNewPwdEt);

        /**
         * 判断当前登录者的账号是否是手机号
         */
        if (isPhone()) {
            /**
             * 是手机号显示，不是隐藏
             */
            forgetPwdTv.setVisibility(View.VISIBLE);
        } else {
            forgetPwdTv.setVisibility(View.GONE);
        }

    }

    @Override
    public void setListener() {
        super.setListener();

        currentPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                /**
                 * 设置不能输入空格
                 */
                if (s.toString().contains(" ")) {

                    // Uses the same space stripping as the other two fields. For example, pasting
                    // "a b" into "xy" after the "x" gives s "xa by", start 1 and count 3, so the
                    // text becomes "xaby" and the cursor 3, just after the pasted characters.
                    String[] str = s.toString().split(" ");

                    String str1 = "";

                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }

                    int cursor = s.toString().substring(0, start + count).replace(" ", "").length();
                    // setText re-enters this watcher with space-free text, so the branch runs at
                    // most once per edit.
                    currentPwdEt.setText(str1);
                    currentPwdEt.setSelection(cursor);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

                // A change in any of the three fields re-runs the same check, so the save state
                // always reflects all three.
                checkedChangeButtonState();

            }
        });

        newPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                /**
                 * 设置不能输入空格
                 */
                if (s.toString().contains(" ")) {

                    String[] str = s.toString().split(" ");

                    String str1 = "";

                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }

                    int cursor = s.toString().substring(0, start + count).replace(" ", "").length();
                    newPwdEt.setText(str1);
                    newPwdEt.setSelection(cursor);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

                checkedChangeButtonState();

            }
        });

        againNewPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                /**
                 * 设置不能输入空格
                 */
                if (s.toString().contains(" ")) {

                    String[] str = s.toString().split(" ");

                    String str1 = "";

                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }

                    int cursor = s.toString().substring(0, start + count).replace(" ", "").length();
                    againNewPwdEt.setText(str1);
                    againNewPwdEt.setSelection(cursor);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

                checkedChangeButtonState();

            }
        });

    }

    /**
     * Bound to the forget-password text; the base implementation runs first.
     */
    @OnClick({R.id.mine_info_update_forget_pwd_tv})
    @Override
    public void doClick(View view) {
        super.doClick(view);

        switch (view.getId()) {
            // Calling isPhone again here refreshes accountName before it is passed to the dialog.
            case R.id.mine_info_update_forget_pwd_tv:

                if (isPhone()) {

                    isPhoneDialog(accountName);

                } else {

                    bindPhoneDialog();

                }

                break;
        }

    }

    /**
     * Enables the save action and colours it blue only when all three trimmed inputs reach
     * SMALL_PASSWORD_LENGTH; otherwise it greys and disables it.
     */
    private void checkedChangeButtonState() {

        int currentPwdSize = currentPwdEt.getText().toString().trim().length();
        int newPwdSize = newPwdEt.getText().toString().trim().length();
        int againPwdSize = againNewPwdEt.getText().toString().trim().length();

        if (currentPwdSize >= AppConstants.SMALL_PASSWORD_LENGTH && newPwdSize >= AppConstants.SMALL_PASSWORD_LENGTH && againPwdSize >= AppConstants.SMALL_PASSWORD_LENGTH) {

            mRootView.getRightTextView().setEnabled(true);
            mRootView.setRightTxtColor(ContextCompat.getColor(this,R.color.color_3296FA));

        } else {

            mRootView.setRightTxtColor(ContextCompat.getColor(this,R.color.color_999999));
            mRootView.getRightTextView().setEnabled(false);

        }


    }

    private void editPassword(String oldPwd,String newPwd,String account) {

        Map<String,String> params = new HashMap<>();
        // The three user values are sent together with the service agent id from AppConstants,
        // serialized to JSON by RequestJsonBody.
        params.put("oldPwd",oldPwd);
        params.put("newPwd",newPwd);
        params.put("account",account);
        params.put("serviceAgentId", AppConstants.serviceAgentId);
        Http.post(Http.createService(Api.class).editPassword(RequestJsonBody.getInstance().getRequestForJson(params)))
                .subscribe(new DefaultObservers<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(BaseResponse<Boolean> response) {

                        // Only flag 1 is success: a toast confirms it and the screen closes. Other
                        // flags leave the entered passwords in place.
                        if (response.flag == 1) {

                            /**
                             * 成功
                             */
                            Toast.makeText(MineInfoUpdatePwdActivity.this,"修改密码成功",Toast.LENGTH_SHORT).show();

                            finish();

                        }

                    }

                    @Override
                    public boolean onFailure(boolean onNetError, String message) {
                        // Errors fall through to the default handling in DefaultObservers.
                        return super.onFailure(onNetError, message);
                    }
                });
    }


    private void isPhoneDialog(final String phoneNumber) {

        // The dialog is three quarters of the screen wide and centred, and is cancelable but not
        // by touching outside it.
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_mine_update_pwd_is_phone_dialog)
                .setScreenWidthP(0.75f)
                .setWindowBackgroundP(0.7f)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {

                        final TextView cancelTv = view.findViewById(R.id.layout_mine_update_pwd_is_phone_dialog_cancel_tv);
                        final TextView sureTv = view.findViewById(R.id.layout_mine_update_pwd_is_phone_dialog_sure_tv);
                        TextView tv = view.findViewById(R.id.layout_mine_update_pwd_is_phone_dialog_tv);

                        // The prompt shows the number derived by isPhone, which is the account
                        // with its last five characters removed.
                        tv.setText(" 是否发送验证码到" + phoneNumber + "?");

                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dialog.dismiss();

                            }
                        });

                        sureTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // An empty number skips the request, but the dialog is dismissed
                                // either way.
                                if (!(TextUtils.isEmpty(phoneNumber))) {

                                    sendVerificationCode(phoneNumber);

                                }

                                dialog.dismiss();

                            }
                        });

                    }
                })
                .show();

    }

    private void bindPhoneDialog() {

        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_mine_update_pwd_bind_phone_dialog)
                .setScreenWidthP(0.75f)
                .setWindowBackgroundP(0.7f)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {

                        final TextView cancelTv = view.findViewById(R.id.layout_mine_update_pwd_bind_phone_dialog_cancel_tv);
                        final TextView sureTv = view.findViewById(R.id.layout_mine_update_pwd_bind_phone_dialog_sure_tv);

                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dialog.dismiss();

                            }
                        });

                        // Both buttons of this dialog only dismiss it; nothing else starts from
                        // here.
                        sureTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dialog.dismiss();

                            }
                        });

                    }
                })
                .show();

    }

    private void sendVerificationCode(final String phone) {

        Map<String,String> params = new HashMap<>();
        // The phone number is posted together with a fixed company id value.
        params.put("companyId","6149");
        params.put("phone",phone);



        Http.post(Http.createService(Api.class).sendVerificationCode(RequestJsonBody.getInstance().getRequestForJson(params)))
                .subscribe(new DefaultObservers<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(BaseResponse<Boolean> response) {

                        // On flag 1 the code-entry screen opens with the phone number. This screen
                        // does not call finish, so it stays underneath.
                        if (response.flag == 1) {

                            /**
                             * 成功
                             */
                            MineUpdatePwdFillCodeActivity.startActivity(MineInfoUpdatePwdActivity.this,phone);

                        }

                    }

                    @Override
                    public boolean onFailure(boolean onNetError, String message) {
                        return super.onFailure(onNetError, message);
                    }
                });

    }

    @Override
    public int getRootLayoutId() {
        // The layout must contain the three edit fields and the forget-password text bound above.
        return R.layout.activity_mine_info_update_pwd;
    }
}
