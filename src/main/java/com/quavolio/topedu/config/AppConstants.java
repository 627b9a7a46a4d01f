/*
 * Holds app-wide constants read through static access: input length limits, shared-preference
 * keys, event names, platform codes from the backend, question-type and coupon-status codes, and a
 * two-value answer-mode enum. Because it extends AppConstant, members inherited from there are
 * also reachable through this class. Every field here is final except channel.
 */
package com.quavolio.topedu.config;

import com.norlaza.lib.base.AppConstant;

/**
 * @Package: com.quavolio.topedu.config
 * @Description: 应用常量
 */
public class AppConstants extends AppConstant {

    //----------Start-- 最终常量 ---------
    //BUGLY上传ID
    public static final String BUGLY_KEY = "YOUR_BUGLY_APP_ID";

    /**
     * Not final, unlike every other field here, so any code can reassign it at run time and later
     * readers see the new value.
     */
    public static String channel = "CHANNEL_ANDROID";

    //手机号为11位
    public static final int PHONE_LENGTH=11;
    //验证码为4位
    public static final int CODEWORD_LENGTH=4;
    //小密码为6位
    public static final int SMALL_PASSWORD_LENGTH=6;
    //大密码为16位
    public static final int BIG_PASSWORD_LENGTH=16;
    /**
     * 绑定渠道 webview标示
     */
    // 绑定
    public static final String BIND_YES = "Y";
    // 解绑定
    public static final String BIND_NO = "N";
    //倒计时
    public static final int COUNT_DOWN_TIMER = 60;
    //倒计时开始
    public static final int COUNT_DOWN_TIMER_START = 1;

    //首页的来源ID
    public static final String SP_SOURCE_ID="source_id";//来源ID
    //----------Start-- 缓存key ---------

    //应用是否第一次启动 true 是第一次启动
    public static final String SP_IS_FIRST="is_first";
    //签名
    public static final String SP_SIGN_INFO="sign_info";
    //token
    public static final String SP_TOKEN="token";
    //是否记住密码
    public static final String SP_PASSWORD_LOGIN="password_login";
    //登录成功的手机号
    public static final String SP_PHONE_LOGIN="phone_login";
    //用户名称
    public static final String SP_USER_NAME="user_name";
    //用户头像
    public static final String SP_USER_HEAD_IMAGE="user_head_image";
    //APP 手机号
    public static final String SP_PHONE_NUMBER = "name";
    //APP 用户账号
    public static final String SP_USER_ACCOUNT = "user_account";
    //EventBus
    public static final String EVENT_JUMP_QUESTION_FRAGMENT = "JUMP_QUESTION_FRAGMENT";
    /**
     * Event names are matched by string, so keep every value distinct.
     */
    public static final String EVENT_JUMP_HOME_FRAGMENT = "JUMP_HOME_FRAGMENT";
    // 更新首页框架
    public static final String EVENT_UPDATE_HOME = "EVENT_UPDATE_HOME";
    //刷新用户名称
    public static final String EVENT_UPDATE_ME_NICK_NAME = "EVENT_UPDATE_ME_NICK_NAME";
    //刷新用户头像
    public static final String EVENT_UPDATE_ME_HEAD_IMAGE = "EVENT_UPDATE_ME_HEAD_IMAGE";
    //支付成功后，刷新页面
    public static final String EVENT_PAY_SUCCESS = "EVENT_PAY_SUCCESS";

    //----------Start-- 直播平台返回信息 ---------
    public static final String LIVE_PLATFORM_BJY = "BJY";
    /**
     * Holds the same text as BACK_PLATFORM_HT, so the code alone cannot tell a live platform from
     * a playback one. Which constant it is compared against decides the meaning.
     */
    public static final String LIVE_PLATFORM_HT = "HT";

    //----------Start-- 回看平台返回信息 ---------
    public static final String BACK_PLATFORM_ALI = "ALI";
    /**
     * Live and playback codes form separate groups: a live-platform check should compare with the
     * LIVE_ constants and a playback check with the BACK_ ones.
     */
    public static final String BACK_PLATFORM_HT = "HT";

    /**
     * Holds a bare name without scheme or path, unlike PAY_RETURN_URL below, so it is not a
     * complete address on its own.
     */
    public static final String BJY_DO_MAIN_URL = "examplecampus";
    public static final String PAY_RETURN_URL = "http://www.edu-portal.example/";

    //----------Start-- 通知状态 ---------
    public static final String NOTIFICATION_DETAIL_READ = "NOTIFICATION_DETAIL_READ";
    /**
     * Notification status values equal their constant names, so a stored or logged status string
     * reads as the constant that produced it.
     */
    public static final String NOTIFICATION_DETAIL_NOREAD = "NOTIFICATION_DETAIL_NOREAD";
    //----------Start-- AR ---------
    public static final String vr_scheme = "Vr://Vr.Campus.example/campus?type=416B7B5CCD0F53F08D53255B110B73A5";
    public static final String ar_scheme = "ar://ar-host.example:8000/xfxppt?query=1";

    //--------------mantis
    public static enum AnswerMode {
        /**
         * Declared order sets ordinal(): practice is 0 and test is 1, so reordering would change
         * what ordinal() and values() return.
         */
        MSP_MANTIS_KL_ANSWER_MODE_PRACTICE,MSP_MANTIS_KL_ANSWER_MODE_TEST
    }

    //单项题型
    public static final String HC_MANTIS_QUESTION_TYPE_SINGLE = "HC_MANTIS_QUESTION_TYPE_SINGLE";
    // enum值为 HCMantisKLQuestionType 多选题型
    public static final String HC_MANTIS_QUESTION_TYPE_MULTIPLE = "HC_MANTIS_QUESTION_TYPE_MULTIPLE";
    // enum值为 HCMantisKLQuestionType 不定项题型
    public static final String HC_MANTIS_QUESTION_TYPE_INDEFINITE = "HC_MANTIS_QUESTION_TYPE_INDEFINITE";
    // enum值为 HCMantisKLQuestionType 判断题型
    public static final String HC_MANTIS_QUESTION_TYPE_JUDGMENT = "HC_MANTIS_QUESTION_TYPE_JUDGMENT";
    // enum值为 HCMantisKLQuestionType 标题题型
    public static final String HC_MANTIS_QUESTION_TYPE_TOPIC = "HC_MANTIS_QUESTION_TYPE_TOPIC";
    // enum值为 HCMantisKLQuestionType 填空题题型
    public static final String HC_MANTIS_QUESTION_TYPE_VACANCY = "HC_MANTIS_QUESTION_TYPE_VACANCY";
    // enum值为 HCMantisKLQuestionType 简答题型
    public static final String HC_MANTIS_QUESTION_TYPE_SHORT_ANSWER = "HC_MANTIS_QUESTION_TYPE_SHORT_ANSWER";

    // 优惠券状态
    public static final String HC_COUPON_STATUSCODE_NOTUSED = "HC_COUPON_STATUSCODE_NOTUSED";
    /**
     * Coupon states are strings, so they must be compared with equals; == only matches when both
     * sides are the same instance.
     */
    public static final String HC_COUPON_STATUSCODE_USED = "HC_COUPON_STATUSCODE_USED";
    public static final String HC_COUPON_STATUSCODE_LOCKED = "HC_COUPON_STATUSCODE_LOCKED";
    /**
     * There are four coupon states in all: not used, used, locked and invalid. Each value repeats
     * its own constant name.
     */
    public static final String HC_COUPON_STATUSCODE_INVALID = "HC_COUPON_STATUSCODE_INVALID";

}
