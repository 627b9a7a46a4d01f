/*
 * Edits the user's signature. initView fills the field from SharedPrefUtil under
 * AppConstants.SP_SIGN_INFO, and the Save text in the header calls editBaseInfo with the trimmed
 * text. On a response with flag 1 the new text is written to the same key and the screen closes.
 * Any other flag leaves both the stored text and the screen as they were.
 */
package com.quavolio.topedu.ui.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.util.SharedPrefUtil;
import com.norlaza.lib.widget.edittext.PowerfulEditText;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.config.AppConstants;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;

import java.util.HashMap;
import java.util.Map;

/**
 * <p> Description :  修改个性签名：保存到服务器（customer/editBaseInfo），成功后存到本地 "sign_info"</p>
 */
public class MineInfoUpdateSignActivity extends BaseActivity {

    private PowerfulEditText signEt;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_mine_info_update_sign;
    }

    @Override
    public void initData() {
        super.initData();
        mRootView.hideBackTxt();
        mRootView.showLine(ContextCompat.getColor(this, R.color.color_E4E4E4));
        mRootView.showTitle(R.string.str_update_sign);
        mRootView.setRightTxtColor(ContextCompat.getColor(this, R.color.color_3296FA));
        mRootView.showRightTxt(getResources().getString(R.string.str_save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sign = signEt.getText().toString().trim();
                // An empty or all-space signature does nothing: no request is sent, no message
                // appears and the screen stays open.
                if (!TextUtils.isEmpty(sign)) {
                    editBaseInfo(sign);
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        signEt = findViewById(R.id.mine_info_update_sign_et);
        // The stored text defaults to an empty string, so a first visit shows an empty field.
        signEt.setText(SharedPrefUtil.get(AppConstants.SP_SIGN_INFO, ""));
    }

    /**
     * sign is final so the callback stores exactly the text that was sent, not whatever the field
     * holds when the response arrives.
     */
    private void editBaseInfo(final String sign) {
        Map<String, String> params = new HashMap<>();
        params.put("signInfo", sign);
        Http.post(Http.createService(Api.class).editBaseInfo(RequestJsonBody.getInstance().getRequestForJson(params)))
                .subscribe(new DefaultObservers<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(BaseResponse<Boolean> response) {
                        // Local storage changes only after the server confirms with flag 1, so a
                        // failed save never leaves the stored text and the server's value out of
                        // step.
                        if (response.flag == 1) {
                            SharedPrefUtil.put(AppConstants.SP_SIGN_INFO, sign);
                            finish();
                        }
                    }
                });
    }
}
