/*
 * Second step of a password reset: it receives a phone number and a verification code as intent
 * extras, lets the user type a new password, and posts all three to the reset endpoint.
 * startActivity packs the extras and getIntentData reads them back into phoneStr and codeStr.
 * Every edit strips spaces and re-evaluates whether the submit button is enabled. A submit click
 * checks the length range and StringUtil.checkPassword before sending. A response with flag 1
 * shows a success toast and closes the screen.
 */
package com.quavolio.topedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.util.EditTextUtil;
import com.norlaza.lib.util.StringUtil;
import com.norlaza.lib.widget.edittext.PowerfulEditText;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.config.AppConstants;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdNextActivity extends BaseActivity {

    /**
     * Extra keys shared by startActivity and getIntentData; changing a key on only one side leaves
     * phoneStr or codeStr null, which keeps the submit button disabled.
     */
    public static final String FORGET_PHONE_EXTRA = "PHONE";
    public static final String FORGET_CODE_EXTRA = "CODE";

    @BindView(R.id.forget_pwd_next_pwd_et)
    PowerfulEditText pwdEt;
    @BindView(R.id.forget_pwd_next_submit_tv)
    TextView submitTv;

    private String phoneStr;
    private String codeStr;

    /**
     * Entry point for this screen; phone and code are carried as string extras and later sent as
     * account and identifyingCode.
     */
    public static void startActivity(Context context, String phone, String code) {
        Intent intent = new Intent(context, ForgetPwdNextActivity.class);
        intent.putExtra(FORGET_PHONE_EXTRA, phone);
        intent.putExtra(FORGET_CODE_EXTRA, code);
        context.startActivity(intent);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_forget_pwd_next;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        phoneStr = intent.getStringExtra(FORGET_PHONE_EXTRA);
        codeStr = intent.getStringExtra(FORGET_CODE_EXTRA);

    }

    @Override
    public void initData() {
        super.initData();

        // Fills phoneStr and codeStr, which both checkedChangeButtonState and the reset request
        // read.
        getIntentData();

        mRootView.hideBackTxt();
        mRootView.hideLine();
        mRootView.showTitle(R.string.str_forget_pwd_title);
        EditTextUtil.setEditTextInputSpeChat(pwdEt);
    }

    @Override
    public void setListener() {
        super.setListener();
        pwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any typed or pasted space is removed by rebuilding the text without it. setText
                // fires this watcher again, but the new text has no spaces, so the branch does not
                // repeat. Example: typing a space after the a in ab gives "a b" with i=1 and i2=1;
                // the prefix "a " without spaces has length 1, so the text becomes ab with the
                // cursor at 1.
                if (charSequence.toString().contains(" ")) {
                    String[] str = charSequence.toString().split(" ");
                    String str1 = "";
                    for (String str2 : str) {
                        str1 += str2;
                    }
                    // setText moves the cursor to the start of the field, so it is put back just
                    // after the edited text.
                    int cursor = charSequence.toString().substring(0, i + i2).replace(" ", "").length();
                    pwdEt.setText(str1);
                    pwdEt.setSelection(cursor);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including the one made by setText above, so the button
                // state always reflects the space-free text.
                checkedChangeButtonState();
            }
        });
    }

    /**
     * Enables submit only when both extras are non-empty and the trimmed password has at least
     * SMALL_PASSWORD_LENGTH characters; the upper limit is checked in doClick instead.
     */
    private void checkedChangeButtonState() {
        int pwdLength = pwdEt.getText().toString().trim().length();

        if (!TextUtils.isEmpty(phoneStr) && !TextUtils.isEmpty(codeStr) && pwdLength >= AppConstants.SMALL_PASSWORD_LENGTH) {
            submitTv.setBackgroundResource(R.drawable.shape_login_btn_pressed);
            submitTv.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
            submitTv.setEnabled(true);
        } else {
            submitTv.setBackgroundResource(R.drawable.shape_login_btn_normal);
            submitTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            submitTv.setEnabled(false);
        }
    }

    @OnClick({R.id.forget_pwd_next_submit_tv})
    @Override
    public void doClick(View view) {
        super.doClick(view);
        // Both failing branches show the same hint, either for a trimmed length outside
        // SMALL_PASSWORD_LENGTH to BIG_PASSWORD_LENGTH inclusive or for a password that
        // StringUtil.checkPassword rejects. The trimmed text is what gets sent.
        if (view.getId() == R.id.forget_pwd_next_submit_tv) {
            int pwdLength = pwdEt.getText().toString().trim().length();
            String pwd = pwdEt.getText().toString().trim();
            if (pwdLength >= AppConstants.SMALL_PASSWORD_LENGTH && pwdLength <= AppConstants.BIG_PASSWORD_LENGTH) {
                if (StringUtil.checkPassword(pwd)) {
                    resetPassword(phoneStr, codeStr, pwd);
                } else {
                    showToast(R.string.str_limit_pwd_hint);
                }
            } else {
                showToast(R.string.str_limit_pwd_hint);
            }
        }
    }


    /**
     * Builds a JSON body from a string map; companyId and serviceAgentId are fixed values and the
     * other three come from the arguments.
     */
    private void resetPassword(String phone, String code, String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("companyId", "6149");
        params.put("account", phone);
        params.put("identifyingCode", code);
        params.put("password", pwd);
        params.put("serviceAgentId", AppConstants.serviceAgentId);


        Http.post(Http.createService(Api.class)
                .resetPasswd(RequestJsonBody.getInstance().getRequestForJson(params)))
                .subscribe(new DefaultObservers<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(BaseResponse<Boolean> response) {
                        // Only flag 1 counts as success; any other flag leaves the screen open
                        // with nothing shown by this handler.
                        if (response.flag == 1) {
                            showToast(R.string.str_reset_success_alert);
                            finish();
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetWorkError, String msg) {
                        // Failure handling is left to DefaultObservers, and its return value is
                        // passed through unchanged.
                        return super.onFailure(isNetWorkError, msg);
                    }
                });

    }
}
