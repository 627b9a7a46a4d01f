/*
 * Carries the member-centre profile: the avatar URL, the bound mobile number and three
 * account-binding flags.
 */
package com.quavolio.topedu.model.bean;

/**
 * 会员中心（customer/baseInfo）；bind*Flag 为 "Y" 或 "N"
 */
public class MineInfoBean {

    private String avatarUrl;
    private String bindMobile;
    /**
     * The flags are Strings, not booleans, so callers compare against "Y" rather than testing a
     * truth value.
     */
    private String bindQqFlag;
    private String bindWechatFlag;
    private String bindWeboFlag;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public String getBindQqFlag() {
        return bindQqFlag;
    }

    public String getBindWechatFlag() {
        return bindWechatFlag;
    }

    public String getBindWeboFlag() {
        return bindWeboFlag;
    }
}
