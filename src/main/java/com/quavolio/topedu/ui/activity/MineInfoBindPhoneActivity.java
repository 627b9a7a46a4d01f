/*
 * Lets the user replace the phone number on their account after proving the new number with a
 * verification code. Tapping sendCodeTv checks the entered number, refuses it if it equals the
 * number already stored, requests a code, and starts a one-second countdown that disables the
 * button. The title bar's save text checks field lengths, then cheIdentifyCode verifies the code.
 * Only if verification succeeds does editAccount run, which stores the new account, posts
 * EVENT_UPDATE_HOME and closes the screen. The stored user_account is the phone number followed by
 * a five-character suffix, which setView and doClick strip and editAccount appends.
 */
package com.quavolio.topedu.ui.activity;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.util.InputMethodUtil;
import com.norlaza.lib.util.SharedPrefUtil;
import com.norlaza.lib.util.StringUtil;
import com.norlaza.lib.util.eventbus.Event;
import com.norlaza.lib.util.eventbus.EventBusUtil;
import com.norlaza.lib.widget.edittext.PowerfulEditText;
import com.quavolio.topedu.config.AppConstants;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MineInfoBindPhoneActivity extends BaseActivity {

    @BindView(R.id.mine_info_update_bind_phone_phone_et)
    PowerfulEditText phoneEt;

    @BindView(R.id.mine_info_update_bind_phone_verification_code_et)
    PowerfulEditText codeEt;

    @BindView(R.id.mine_info_update_bind_phone_send_code_tv)
    TextView sendCodeTv;

    @BindView(R.id.mine_info_update_bind_phone_alert_tv)
    TextView alertTv;

    //验证码发送倒计时
    private Disposable disposable;
    /**
     * Read from source_id with a default of 0, and sent as the id field in editAccount.
     */
    private int customerId;
    /**
     * Stored account string in the form of a phone number plus the five-character suffix.
     */
    private String accountStr;

    @Override
    public void initData() {
        super.initData();
        accountStr = SharedPrefUtil.get("user_account", null);
        customerId = SharedPrefUtil.get("source_id", 0);
        mRootView.hideBackTxt();
        mRootView.showLine(ContextCompat.getColor(this, R.color.color_E4E4E4));
        mRootView.showTitle(R.string.str_update_phone_bind);
        mRootView.setRightTxtColor(ContextCompat.getColor(this, R.color.color_999999));
        mRootView.showRightTxt(getResources().getString(R.string.str_save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneEt.getText().toString().trim();
                String code = codeEt.getText().toString().trim();
                int phoneLength = phoneEt.getText().toString().trim().length();
                int codeLength = codeEt.getText().toString().trim().length();
                // Save silently does nothing unless both trimmed fields have exactly the required
                // lengths. The color set in checkedChangeButtonState is the only visible hint.
                if (phoneLength != AppConstants.PHONE_LENGTH || codeLength != AppConstants.CODEWORD_LENGTH) {
                    return;
                }
                // The code is verified first. The account itself is changed only inside this
                // request's success callback.
                cheIdentifyCode(phone, code);
            }
        });
    }

    @Override
    public void setView() {
        super.setView();
        // Drops the last five characters, which is the length of the "@6149" suffix that
        // editAccount appends, leaving the phone number.
        String phone = accountStr.substring(0, accountStr.length() - 5);
        String alertStr = "更换手机号后，下次登录可使用新手机号登录。当前手机号： " + phone;
        // The current-number notice is shown only when the stripped value has PHONE_LENGTH
        // characters and is numeric. Otherwise alertTv keeps whatever text it already has.
        if (phone.length() == AppConstants.PHONE_LENGTH && StringUtil.isNumeric(phone)) {
            SpannedString spannedString = new SpannedString(alertStr);
            alertTv.setText(spannedString);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the color changes here. doClick repeats its own emptiness and length checks
                // before sending anything.
                int phoneLength = phoneEt.getText().toString().trim().length();
                if (phoneLength == AppConstants.PHONE_LENGTH) {
                    sendCodeTv.setTextColor(ContextCompat.getColor(MineInfoBindPhoneActivity.this, R.color.color_3296FA));
                } else {
                    sendCodeTv.setTextColor(ContextCompat.getColor(MineInfoBindPhoneActivity.this, R.color.color_999999));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers call this after every edit, so the save color always reflects the
                // current contents of both fields.
                checkedChangeButtonState();
            }
        });
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkedChangeButtonState();
            }
        });
    }

    private void editAccount(String id, final String account) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("account", account);
        // The id and new account are sent as a JSON body built from the map.
        Observable<BaseResponse<Boolean>> flowable = Http.post(Http.createService(Api.class).editAccount(RequestJsonBody.getInstance().getRequestForJson(map)));
        flowable.subscribe(new DefaultObservers<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(BaseResponse<Boolean> booleanBaseResponse) {
                // flag 1 with data true commits the change. flag 1 with data false shows the
                // server message if there is one. Any other flag does nothing in this callback.
                if (booleanBaseResponse.flag == 1) {
                    if (booleanBaseResponse.data) {
                        // Saved in the same phone-plus-suffix form that setView and doClick strip,
                        // so their five-character trim still recovers the phone number.
                        SharedPrefUtil.put("user_account", account + "@6149");
                        // Tells event-bus listeners that the account changed, before this screen
                        // finishes.
                        EventBusUtil.sendEvent(new Event<>("EVENT_UPDATE_HOME"));
                        finish();
                    } else {
                        if (!TextUtils.isEmpty(booleanBaseResponse.message)) {
                            showToast(booleanBaseResponse.message);
                        }
                    }
                }
            }

            @Override
            public boolean onFailure(boolean isNetWorkError, String throwableMsg) {
                return super.onFailure(isNetWorkError, throwableMsg);
            }
        });
    }

    private void cheIdentifyCode(final String phone, String identifyingCode) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("identifyingCode", identifyingCode);
        Observable<BaseResponse<Boolean>> flowable = Http.post(Http.createService(Api.class).cheIdentifyCode(RequestJsonBody.getInstance().getRequestForJson(map)));
        flowable.subscribe(new DefaultObservers<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(BaseResponse<Boolean> booleanBaseResponse) {
                // Only flag 1 continues. The code field is read again, and both values must be
                // non-empty before editAccount is called with the customer id.
                if (booleanBaseResponse.flag == 1) {
                    String code = codeEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
                        editAccount(String.valueOf(customerId), phone);
                    }
                }
            }

            @Override
            public boolean onFailure(boolean isNetWorkError, String throwableMsg) {
                return super.onFailure(isNetWorkError, throwableMsg);
            }
        });
    }

    private void checkedChangeButtonState() {
        int phoneLength = phoneEt.getText().toString().trim().length();
        int codeLength = codeEt.getText().toString().trim().length();
        if (phoneLength == AppConstants.PHONE_LENGTH && codeLength == AppConstants.CODEWORD_LENGTH) {
            mRootView.getRightTextView().setTextColor(ContextCompat.getColor(this, R.color.color_3296FA));
            // The keyboard is hidden on each edit that leaves both fields at their full lengths,
            // not just the first such edit.
            InputMethodUtil.hideInputMethod(this);
        } else {
            mRootView.getRightTextView().setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }
    }

    @OnClick({R.id.mine_info_update_bind_phone_send_code_tv})
    @Override
    public void doClick(View view) {
        super.doClick(view);
        // sendCodeTv is disabled while the countdown runs, so this branch cannot fire again until
        // countdown completes.
        if (view.getId() == R.id.mine_info_update_bind_phone_send_code_tv) {//发送验证码
            String phone = phoneEt.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showToast(R.string.str_phone_null_alert);
            } else if (phone.length() != AppConstants.PHONE_LENGTH) {
                showToast(R.string.str_phone_length_alert);
            } else {
                // The same five-character trim as setView. If the stored account does not reduce
                // to PHONE_LENGTH numeric characters, the click ends with no toast and no request.
                String registerPhone = accountStr.substring(0, accountStr.length() - 5);
                if (registerPhone.length() == AppConstants.PHONE_LENGTH && StringUtil.isNumeric(registerPhone)) {
                    // Entering the number already on the account shows a toast instead of
                    // requesting a code.
                    if (phone.equals(registerPhone)) {
                        showToast("该手机号已注册");
                    } else {
                        sendVerificationCode(phone);
                    }
                }

            }
        }
    }

    private void sendVerificationCode(final String phone) {
        Map<String, String> map = new HashMap<>();
        // A fixed companyId is sent with every code request, along with the entered phone.
        map.put("companyId", "6149");
        map.put("phone", phone);
        Observable<BaseResponse<Boolean>> flowable = Http.post(Http.createService(Api.class).sendVerificationCode(RequestJsonBody.getInstance().getRequestForJson(map)));
        flowable.subscribe(new DefaultObservers<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(BaseResponse<Boolean> booleanBaseResponse) {
                // The countdown starts on any response delivered here, whatever its flag or data.
                countdown();
            }

            @Override
            public boolean onFailure(boolean isNetWorkError, String throwableMsg) {
                return super.onFailure(isNetWorkError, throwableMsg);
            }
        });
    }

    private void countdown() {
        // intervalRange emits COUNT_DOWN_TIMER values starting at COUNT_DOWN_TIMER_START, the
        // first at once and then one per second. Each is shown as COUNT_DOWN_TIMER minus the
        // value. For example, a start of 0 and a count of 60 would show 60, 59, and so on down to
        // 1.
        disposable = Flowable.intervalRange(AppConstants.COUNT_DOWN_TIMER_START, AppConstants.COUNT_DOWN_TIMER, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Setting disabled and recoloring on every tick keeps the button locked
                        // for the whole countdown.
                        sendCodeTv.setEnabled(false);
                        sendCodeTv.setTextColor(ContextCompat.getColor(MineInfoBindPhoneActivity.this, R.color.color_222222));
                        sendCodeTv.setText("(" + String.valueOf(AppConstants.COUNT_DOWN_TIMER - aLong) + ")重新获取");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // After the last tick, the button gets the retry text and gray color and
                        // is enabled again, so a new code can be requested.
                        sendCodeTv.setText(R.string.str_again_get_verification_code);
                        sendCodeTv.setTextColor(ContextCompat.getColor(MineInfoBindPhoneActivity.this, R.color.color_999999));
                        sendCodeTv.setEnabled(true);
                    }
                }).subscribe();

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_mine_info_bind_phone;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops any remaining ticks, which would otherwise keep updating sendCodeTv
        // after the activity is destroyed.
        if (null != disposable) {
            disposable.dispose();
        }
    }
}
