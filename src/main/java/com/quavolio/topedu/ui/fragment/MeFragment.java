/*
 * Runs the account page: it reads the login token, account string, avatar URL and source id from
 * SharedPrefUtil, then fills the header with a masked display name, the avatar and an edit icon.
 * onResume re-reads those preferences each time the page returns and refreshes the header. It then
 * calls baseInfo, which fetches the avatar URL from the server and writes it back under the same
 * preference key. onEvent repeats the header refresh on the main thread when a bus event arrives.
 * Most rows check the token first and open LoginActivity when it is empty; the view fields they
 * use are filled by MeFragment_ViewBinding.
 */
package com.quavolio.topedu.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaza.lib.base.BaseFragment;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.util.GlideUtils;
import com.norlaza.lib.util.SharedPrefUtil;
import com.norlaza.lib.util.StringUtil;
import com.norlaza.lib.util.eventbus.Event;
import com.norlaza.lib.util.eventbus.EventBusUtil;
import com.norlaza.lib.widget.CircleImageView;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.config.AppConstants;
import com.quavolio.topedu.model.bean.MineInfoBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;
import com.quavolio.topedu.ui.activity.HomeH5MessageActivity;
import com.quavolio.topedu.ui.activity.LoginActivity;
import com.quavolio.topedu.ui.activity.MineClassHistoryActivity;
import com.quavolio.topedu.ui.activity.MineCouponsActivity;
import com.quavolio.topedu.ui.activity.MineInfoUpdateActivity;
import com.quavolio.topedu.ui.activity.MineOrderActivity;
import com.quavolio.topedu.ui.activity.MineSettingActivity;
import com.quavolio.topedu.ui.activity.MineStudyCardActivity;
import com.quavolio.topedu.ui.activity.MineSystemMessageActivity;
import com.quavolio.topedu.ui.activity.TheGoodsAddressActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment {
    @BindView(R.id.me_head_image)
    CircleImageView headImg;
    @BindView(R.id.mine_class_rl)
    RelativeLayout classRl;
    @BindView(R.id.mine_offline_rl)
    RelativeLayout offlineRl;
    @BindView(R.id.mine_order_rl)
    RelativeLayout orderRl;
    @BindView(R.id.mine_class_history_rl)
    RelativeLayout classHistroyRl;

    @BindView(R.id.mine_study_card_rl)
    RelativeLayout studyCardRl;
    @BindView(R.id.mine_mine_coupons_rl)
    RelativeLayout couponsRl;
    @BindView(R.id.mine_system_message_rl)
    RelativeLayout systemMessageRl;
    @BindView(R.id.mine_system_address_rl)
    RelativeLayout addressRl;
    @BindView(R.id.mine_setting_rl)
    RelativeLayout settingRl;
    @BindView(R.id.mine_contact_teacher_rl)
    RelativeLayout contactTeacherRl;
    @BindView(R.id.me_head_name)
    TextView headNameTv;
    @BindView(R.id.me_update_info_img)
    ImageView meUpdateImg;

    /**
     * The login test used throughout: an empty or null token means no user is signed in.
     */
    private String token;
    private String userName;
    private String phoneNumber;
    private String accountStr;
    /**
     * Appended to the address page query; it stays 0 when the preference was never stored.
     */
    private int sourceId;
    private String headImageUrl;

    @Override
    protected View inflaterContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    @Override
    public void initData() {
        // Same keys and defaults as onResume; the (int) cast on source_id needs an Integer under
        // that key, or it throws ClassCastException.
        token = (String) SharedPrefUtil.get("token", null);
        userName = (String) SharedPrefUtil.get("user_name", null);
        phoneNumber = (String) SharedPrefUtil.get("name", null);
        headImageUrl = (String) SharedPrefUtil.get("user_head_image", null);
        accountStr = (String) SharedPrefUtil.get("user_account", null);
        sourceId = (int) SharedPrefUtil.get("source_id", 0);
        mRootView.hideTitleBar();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so that a login, logout or profile edit made on another screen
        // shows up when the user comes back.
        token = (String) SharedPrefUtil.get("token", null);
        userName = (String) SharedPrefUtil.get("user_name", null);
        phoneNumber = (String) SharedPrefUtil.get("name", null);
        headImageUrl = (String) SharedPrefUtil.get("user_head_image", null);
        accountStr = (String) SharedPrefUtil.get("user_account", null);
        sourceId = (int) SharedPrefUtil.get("source_id", 0);

        // A null or empty account is shown as logged out, with the placeholder text, the default
        // head drawable and grey text.
        if (TextUtils.isEmpty(accountStr)) {
            headNameTv.setText(R.string.str_no_login);
            headImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_mine_normal_head));
            headNameTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        } else {
            // the display name is the account without its last five characters
            String name = accountStr.substring(0, accountStr.length() - 5);
            // Example: a 16-character account leaves an 11-character name. When that length equals
            // PHONE_LENGTH and every character is a digit, hidePhoneNo masks it after the user
            // label, and only this branch sets the dark text color. Any other name is shown
            // unmasked after the label. The account needs at least five characters, or the
            // substring above throws StringIndexOutOfBoundsException.
            if (name.length() == AppConstants.PHONE_LENGTH) {
                if (StringUtil.isNumeric(name)) {
                    headNameTv.setText("用户" + StringUtil.hidePhoneNo(name));
                    headNameTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_222222));
                } else {
                    headNameTv.setText("用户" + name);
                }
            } else {
                headNameTv.setText("用户" + name);
            }
        }
        // The edit icon is shown only while a token exists, matching the login check in onClick.
        if (!TextUtils.isEmpty(token)) {
            meUpdateImg.setVisibility(View.VISIBLE);
        } else {
            meUpdateImg.setVisibility(View.GONE);
        }
        // Called on every resume, so the avatar is fetched again each time the page is shown.
        baseInfo();
    }

    @OnClick({R.id.me_head_image, R.id.mine_class_rl, R.id.mine_offline_rl, R.id.mine_order_rl,
            R.id.mine_class_history_rl, R.id.mine_study_card_rl, R.id.mine_mine_coupons_rl,
            R.id.mine_system_message_rl, R.id.mine_system_address_rl, R.id.mine_setting_rl,
            R.id.mine_contact_teacher_rl, R.id.me_head_name, R.id.me_update_info_img})
    public void onClick(View v) {
        // One handler serves all thirteen bound views; the clicked view's id picks the branch.
        switch (v.getId()) {
            // The name, the head image and the edit icon all lead to the same screen: login when
            // signed out, profile editing otherwise.
            case R.id.me_head_name:
                if (TextUtils.isEmpty(token)) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(MineInfoUpdateActivity.class);
                }
                break;
            case R.id.me_head_image:
                if (TextUtils.isEmpty(token)) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(MineInfoUpdateActivity.class);
                }
                break;
            case R.id.mine_contact_teacher_rl:
                if (TextUtils.isEmpty(token)) {
                    startActivity(LoginActivity.class);
                } else {
                    // Contact teacher opens a web chat page inside HomeH5MessageActivity, and only
                    // for a signed-in user.
                    HomeH5MessageActivity.startActivity(getContext(),
                            "https://chat.service.example/chat/t1/chat.html?mcid=YOUR_MCID&mpid=YOUR_MPID");
                }
                break;
            case R.id.mine_mine_coupons_rl:
                if (TextUtils.isEmpty(token)) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(MineCouponsActivity.class);
                }
                break;
            case R.id.mine_order_rl:
                if (TextUtils.isEmpty(token)) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(MineOrderActivity.class);
                }
                break;
            case R.id.mine_offline_rl:
                // Offline only shows a toast and needs no login.
                showToast(getString(R.string.str_stay_tuned_for));
                break;
            case R.id.mine_class_history_rl:
                if (TextUtils.isEmpty(token)) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(MineClassHistoryActivity.class);
                }
                break;
            case R.id.mine_class_rl:
                // The class row does not start an activity; it posts JUMP_QUESTION_FRAGMENT on the
                // event bus and leaves the move to whatever subscribes to that code.
                EventBusUtil.sendEvent(new Event<String>("JUMP_QUESTION_FRAGMENT"));

                break;
            case R.id.mine_setting_rl:
                // Settings opens without a login check.
                startActivity(MineSettingActivity.class);
                break;
            case R.id.mine_study_card_rl:
                if (TextUtils.isEmpty(token)) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(MineStudyCardActivity.class);
                }
                break;
            case R.id.mine_system_address_rl:
                if (TextUtils.isEmpty(token)) {
                    startActivity(LoginActivity.class);
                } else {
                    // The address page gets sourceId from the last resume or initData read, so it
                    // is 0 if the preference is unset.
                    TheGoodsAddressActivity.startActivity(getActivity(), "https://interface.learning-app.example/address/?sourceId="
                            + sourceId);
                }
                break;
            case R.id.mine_system_message_rl:
                if (TextUtils.isEmpty(token)) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(MineSystemMessageActivity.class);
                }
                break;
            case R.id.me_update_info_img:
                if (TextUtils.isEmpty(token)) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(MineInfoUpdateActivity.class);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Posts the serviceAgentId as a JSON body to the baseInfo endpoint. On success with a
     * non-empty avatar URL, it caches the URL under user_head_image and loads it into the head
     * image.
     */
    private void baseInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("serviceAgentId", AppConstants.serviceAgentId);
        Http.post(Http.createService(Api.class).baseInfo(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<MineInfoBean>>() {
                    @Override
                    public void onResponse(BaseResponse<MineInfoBean> response) {
                        // A flag other than 1, or an empty avatar URL, leaves both the cached
                        // preference and the current image as they were.
                        if (response.flag == 1) {
                            headImageUrl = response.data.getAvatarUrl();
                            if (!TextUtils.isEmpty(headImageUrl)) {
                                SharedPrefUtil.put("user_head_image", headImageUrl);
                                GlideUtils.showImage(getActivity(), headImageUrl, headImg);
                            }
                        }
                    }

                    @Override
                    public boolean onFailure(boolean onFailure, String msg) {
                        // No page-specific error handling; failures go to DefaultObservers.
                        return super.onFailure(onFailure, msg);
                    }
                });
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event<String> event) {
        if (event != null) {
            // EVENT_UPDATE_HOME reloads the token, account and avatar; EVENT_UPDATE_ME_HEAD_IMAGE
            // reloads only the avatar URL. Any other code reloads nothing but still re-renders
            // from the current fields. getCode() must not be null here.
            if (event.getCode().equals("EVENT_UPDATE_HOME")) {
                token = (String) SharedPrefUtil.get("token", null);
                userName = (String) SharedPrefUtil.get("user_name", null);
                phoneNumber = (String) SharedPrefUtil.get("name",
                        null);
                accountStr = (String) SharedPrefUtil.get("user_account", null);
                headImageUrl = (String) SharedPrefUtil.get("user_head_image", null);
            } else if (event.getCode().equals("EVENT_UPDATE_ME_HEAD_IMAGE")) {
                //更新头像
                headImageUrl = (String) SharedPrefUtil.get("user_head_image", null);
            }

            // Same name rule as onResume, but an empty account leaves the header text as it was
            // instead of showing the logged-out placeholder.
            if (!TextUtils.isEmpty(accountStr)) {
                String name = accountStr.substring(0, accountStr.length() - 5);
                if (name.length() == AppConstants.PHONE_LENGTH) {
                    if (StringUtil.isNumeric(name)) {
                        headNameTv.setText("用户" + StringUtil.hidePhoneNo(name));
                        headNameTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_222222));
                    } else {
                        headNameTv.setText("用户" + name);
                    }
                } else {
                    headNameTv.setText("用户" + name);
                }
            }

            // Draws the avatar from the cached URL, which baseInfo or the profile screen may have
            // stored.
            if (!TextUtils.isEmpty(headImageUrl)) {
                GlideUtils.showImage(getActivity(), headImageUrl, headImg);
            }

            if (!TextUtils.isEmpty(token)) {
                meUpdateImg.setVisibility(View.VISIBLE);
            } else {
                meUpdateImg.setVisibility(View.GONE);
            }
        }
    }

}
