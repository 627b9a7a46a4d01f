/*
 * Declares the Retrofit endpoints of the app's backend as relative POST paths, each returning an
 * RxJava Observable that yields the decoded reply. Every method but uploadImg posts one prebuilt
 * RequestBody as the whole request body, while uploadImg sends a single multipart part. Most
 * replies are decoded from inside BaseResponse, but some, such as feeClass, queryCourse and
 * recomPublicLesso, decode straight into the bean or list, so callers must pick the method whose
 * shape matches the reply. Several paths are declared twice, once per shape. Paths starting with a
 * slash, like /android and /get_focus_map, resolve against the host root rather than the base
 * URL's path.
 */
package com.quavolio.topedu.config;

import com.norlaza.lib.network.BaseResponse;
import com.quavolio.topedu.model.bean.AddOrderBean;
import com.quavolio.topedu.model.bean.AppVersionBean;
import com.quavolio.topedu.model.bean.BjyPlayBackBean;
import com.quavolio.topedu.model.bean.BjySignBean;
import com.quavolio.topedu.model.bean.ChapterPracticeBean;
import com.quavolio.topedu.model.bean.CityBean;
import com.quavolio.topedu.model.bean.CouponsBean;
import com.quavolio.topedu.model.bean.CourseWareBean;
import com.quavolio.topedu.model.bean.HTRecordedBean;
import com.quavolio.topedu.model.bean.HomeProjectBean;
import com.quavolio.topedu.model.bean.IndexBannerBean;
import com.quavolio.topedu.model.bean.IndexFreeClassBean;
import com.quavolio.topedu.model.bean.IndexNewsAppBean;
import com.quavolio.topedu.model.bean.IndexOpenClassBean;
import com.quavolio.topedu.model.bean.IndexSystemClassBean;
import com.quavolio.topedu.model.bean.LimitCreditBean;
import com.quavolio.topedu.model.bean.LiveCalendarBean;
import com.quavolio.topedu.model.bean.LiveLoginBean;
import com.quavolio.topedu.model.bean.LoginBean;
import com.quavolio.topedu.model.bean.MineInfoBean;
import com.quavolio.topedu.model.bean.MineStudyCardDictBean;
import com.quavolio.topedu.model.bean.MineStudyCardInfoBean;
import com.quavolio.topedu.model.bean.MoreOpenClassBean;
import com.quavolio.topedu.model.bean.MyClassBean;
import com.quavolio.topedu.model.bean.MyClassLiveClassBean;
import com.quavolio.topedu.model.bean.MyClassRecordedBean;
import com.quavolio.topedu.model.bean.MyClassTopLiveBean;
import com.quavolio.topedu.model.bean.OpenClassHistoryBean;
import com.quavolio.topedu.model.bean.OrderBean;
import com.quavolio.topedu.model.bean.PayOrderNowBean;
import com.quavolio.topedu.model.bean.PerfectPersonalInfoBean;
import com.quavolio.topedu.model.bean.ProvinceBean;
import com.quavolio.topedu.model.bean.QuestionBankListBean;
import com.quavolio.topedu.model.bean.RegisterBean;
import com.quavolio.topedu.model.bean.SubjectDetailBean;
import com.quavolio.topedu.model.bean.SubjectListBean;
import com.quavolio.topedu.model.bean.SystemClassDetailsClassListBean;
import com.quavolio.topedu.model.bean.SystemClassDetailsIntroduceBean;
import com.quavolio.topedu.model.bean.SystemMessageBean;
import com.quavolio.topedu.model.question.QuestionBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * @Package: com.quavolio.topedu.config
 * @Description: api接口
 */
public interface Api {

    //----------Start----------登录注册---------

    /**
     * 验证是否已经注册
     */
    @POST("login/cheRegiste")
    Observable<BaseResponse<Boolean>> cheRegiste(@Body RequestBody requestBody);

    /**
     * 发送验证码
     */
    @POST("login/sendVerificationCode")
    Observable<BaseResponse<Boolean>> sendVerificationCode(@Body RequestBody requestBody);

    /**
     * 判断验证码是否正确
     */
    @POST("login/cheIdentifyCode")
    Observable<BaseResponse<Boolean>> cheIdentifyCode(@Body RequestBody requestBody);

    /**
     * 判断用户名、密码是否正确
     */
    @POST("login/chePermission")
    Observable<BaseResponse<Boolean>> chePermission(@Body RequestBody requestBody);

    /**
     * 注册
     */
    @POST("login/registe")
    Observable<BaseResponse<RegisterBean>> register(@Body RequestBody requestBody);

    /**
     * 登录
     */
    @POST("login")
    Observable<BaseResponse<LoginBean>> login(@Body RequestBody requestBody);

    /**
     * 重置密码
     */
    @POST("login/resetPasswd")
    Observable<BaseResponse<Boolean>> resetPasswd(@Body RequestBody requestBody);


    //----------Start----------公开直播浏览功能---------

    /**
     * 登录
     */
    @POST("publicHome/login")
    Observable<BaseResponse<LiveLoginBean>> publicHomeLogin(@Body RequestBody requestBody);

    /**
     * 公开课
     */
    @POST("publicHome/publicLesso")
    Observable<BaseResponse<List<MoreOpenClassBean>>> publicLesso(@Body RequestBody requestBody);

    /**
     * 更新直播预约
     */
    @POST("publicHome/updateAppointment")
    Observable<BaseResponse<Boolean>> updateAppointment(@Body RequestBody requestBody);

    //----------Start----------公开直播浏览功能----免登陆---------

    /**
     * 公开课
     */
    @POST("home/publicLesso")
    Observable<BaseResponse<List<MoreOpenClassBean>>> nopublicLesso(@Body RequestBody requestBody);

    //----------Start----------我的---------

    /**
     * 获取我的优惠券
     */
    @POST("myCoupon/queryCoupon")
    Observable<BaseResponse<List<CouponsBean>>> mineQueryCoupon(@Body RequestBody requestBody);

    /**
     * 查询学习卡字典详情
     */
    @POST("customer/initLearningCard")
    Observable<BaseResponse<MineStudyCardDictBean>> initLearningCard(@Body RequestBody requestBody);

    /**
     * 查询我的学习卡
     */
    @POST("customer/myLearningCard")
    Observable<BaseResponse<MineStudyCardInfoBean>> myLearningCard(@Body RequestBody requestBody);

    /**
     * 修改我的学习卡
     */
    @POST("customer/modifyMyLearningCard")
    Observable<BaseResponse<Boolean>> modifyMyLearningCard(@Body RequestBody requestBody);


    //----------Start----------我的--------

    /**
     * 取消订单
     */
    @POST("myOrder/cancelOrder")
    Observable<BaseResponse<Boolean>> cancelOrder(@Body RequestBody requestBody);

    /**
     * 删除订单
     */
    @POST("myOrder/removeOrder")
    Observable<BaseResponse<Boolean>> removeOrder(@Body RequestBody requestBody);

    /**
     * 查询订单
     */
    @POST("myOrder/queryMyOrder")
    Observable<BaseResponse<OrderBean>> queryMyOrder(@Body RequestBody requestBody);

    /**
     * 查询订单
     */
    @POST("myOrder/queryMyOrder")
    Observable<BaseResponse<OrderBean>> queryMyOrder1(@Body RequestBody requestBody);

    /**
     * 查询消息通知
     */
    @POST("notice/queryNotice")
    Observable<BaseResponse<List<SystemMessageBean>>> queryNotice(@Body RequestBody requestBody);

    /**
     * 已读消息通知
     */
    @POST("notice/readNotice")
    Observable<BaseResponse<Boolean>> readNotice(@Body RequestBody requestBody);

    /**
     * 删除消息通知
     */
    @POST("notice/deleteNotice")
    Observable<BaseResponse<Boolean>> deleteNotice(@Body RequestBody requestBody);

    /**
     * 修改绑定方式
     */
    @POST("customer/editAccount")
    Observable<BaseResponse<Boolean>> editAccount(@Body RequestBody requestBody);

    /**
     * 修改学员密码
     */
    @POST("customer/editPassword")
    Observable<BaseResponse<Boolean>> editPassword(@Body RequestBody requestBody);

    /**
     * 会员中心
     */
    @POST("customer/baseInfo")
    Observable<BaseResponse<MineInfoBean>> baseInfo(@Body RequestBody requestBody);

    /**
     * 修改基本信息
     */
    @POST("customer/editBaseInfo")
    Observable<BaseResponse<Boolean>> editBaseInfo(@Body RequestBody requestBody);

    /**
     * 上传用户头像
     */
    @Multipart
    @POST("customer/uploadImg")
    Observable<BaseResponse<String>> uploadImg(@Part MultipartBody.Part avatar);


    //----------Start----------首页---------

    @POST("homeCourse/feeClass")
    Observable<IndexFreeClassBean> feeClass(@Body RequestBody requestBody);

    /**
     * Same path as feeClass. This variant reads the free-class bean from inside a BaseResponse
     * wrapper instead of from the top level of the reply.
     */
    @POST("homeCourse/feeClass")
    Observable<BaseResponse<IndexFreeClassBean>> feeClassList(@Body RequestBody requestBody);

    /**
     * Yields the SystemClassDetailsIntroduceBean wrapped in BaseResponse. queryCourseModuleList,
     * under the same homeCourse prefix, yields the matching class-list beans.
     */
    @POST("homeCourse/queryCommodityDetail")
    Observable<BaseResponse<SystemClassDetailsIntroduceBean>> queryCommodityDetail(@Body RequestBody requestBody);

    /**
     * Same path as queryCourse further down. This one reads the course bean from a BaseResponse
     * wrapper, that one from the top level.
     */
    @POST("homeCourse/queryCourse")
    Observable<BaseResponse<IndexSystemClassBean>> queryCourseMore(@Body RequestBody requestBody);

    /**
     * @apiNote 更新方法
     */
    @POST("/android")
    Observable<BaseResponse<AppVersionBean>> version(@Body RequestBody requestBody);

    /**
     * 公开课
     */
    @POST("home/recomPublicLesso")
    Observable<List<IndexOpenClassBean>> recomPublicLesso(@Body RequestBody requestBody);

    /**
     * publicHome counterpart of recomPublicLesso with the same reply shape, a bare list with no
     * BaseResponse wrapper. It sits under the prefix used by the public-class endpoints of the
     * logged-in section, while recomPublicLesso uses the home prefix of the no-login section.
     */
    @POST("publicHome/recomPublicLesso")
    Observable<List<IndexOpenClassBean>> haveTokenRecomPublicLesso(@Body RequestBody requestBody);

    /**
     * 职业规划的查询
     */
    @POST("home/productInfo")
    Observable<BaseResponse<HomeProjectBean>> querySecond(@Body RequestBody requestBody);

    /**
     * Same path as getDate near the end. This variant decodes the reply as a bare Long, getDate as
     * a Long inside BaseResponse.
     */
    @POST("home/getDate")
    Observable<Long> homeGetDate(@Body RequestBody requestBody);

    /**
     * Same path as payOrderNow below, decoding PayOrderNowBean from the top level of the reply
     * instead of from a BaseResponse.
     */
    @POST("order/payOrderNow")
    Observable<PayOrderNowBean> payOrderNowTogether(@Body RequestBody requestBody);

    /**
     * Raw-shape twin of getParameters, which posts to the same path and wraps LimitCreditBean in
     * BaseResponse.
     */
    @POST("order/getParameters")
    Observable<LimitCreditBean> getParametersTogether(@Body RequestBody requestBody);

    /**
     * Returns AddOrderBean in BaseResponse. addInfo posts to a different order path and yields
     * only a String.
     */
    @POST("order/addOrder")
    Observable<BaseResponse<AddOrderBean>> addOrder(@Body RequestBody requestBody);

    //----------End----------

    @POST("order/payOrderNow")
    Observable<BaseResponse<PayOrderNowBean>> payOrderNow(@Body RequestBody requestBody);

    /**
     * The result is a plain String inside BaseResponse, as with uploadImg, addInfo and play, so no
     * typed bean is decoded here.
     */
    @POST("order/appAliPay")
    Observable<BaseResponse<String>> appAliPay(@Body RequestBody requestBody);

    /**
     * The element type is the FreeListBean class nested in IndexFreeClassBean, not the outer bean
     * that feeClass decodes.
     */
    @POST("courseHis/feeClassHis")
    Observable<BaseResponse<List<IndexFreeClassBean.FreeListBean>>> feeClassHis(@Body RequestBody requestBody);

    /**
     * Decodes into QuestionBean, the same type queryQuestionAndAnswerByIdList returns, so callers
     * handle both replies with one type.
     */
    @POST("questionMWeb/initPaperForKnowledge")
    Observable<BaseResponse<QuestionBean>> initPaperForKnowledge(@Body RequestBody requestBody);

    /**
     * Posts under the publicHome prefix and yields HTRecordedBean; the BJY beans come from the
     * livePlayBack endpoints further down.
     */
    @POST("publicHome/courseRecordEnterHtLive")
    Observable<BaseResponse<HTRecordedBean>> courseRecordEnterHtLive(@Body RequestBody requestBody);

    /**
     * Raw-list twin of liveCalendar: same path, but the list of LiveCalendarBean is read from the
     * top level instead of from a BaseResponse.
     */
    @POST("myClass/liveCalendar")
    Observable<List<LiveCalendarBean>> liveCalendarTwo(@Body RequestBody requestBody);

    /**
     * The questionMWeb endpoints from here to queryQuestionAndAnswerByIdList, plus
     * initPaperForKnowledge above, all return their beans inside BaseResponse.
     */
    @POST("questionMWeb/querySubject")
    Observable<BaseResponse<List<SubjectListBean>>> querySubject(@Body RequestBody requestBody);

    /**
     * Yields one SubjectDetailBean, where querySubject yields a list of SubjectListBean.
     */
    @POST("questionMWeb/querySubjectDetail")
    Observable<BaseResponse<SubjectDetailBean>> querySubjectDetail(@Body RequestBody requestBody);

    /**
     * Returns a single ChapterPracticeBean in BaseResponse rather than a list.
     */
    @POST("questionMWeb/queryPointRecordByTikuMainSubject")
    Observable<BaseResponse<ChapterPracticeBean>> queryPointRecordByTikuMainSubject(@Body RequestBody requestBody);

    /**
     * The result is a single QuestionBankListBean object wrapped in BaseResponse, not a Java List.
     */
    @POST("questionMWeb/queryQuestion")
    Observable<BaseResponse<QuestionBankListBean>> queryQuestion(@Body RequestBody requestBody);

    /**
     * The id list travels inside the RequestBody like every other argument; the interface adds no
     * query or path parameters.
     */
    @POST("questionMWeb/queryQuestionAndAnswerByIdList")
    Observable<BaseResponse<QuestionBean>> queryQuestionAndAnswerByIdList(@Body RequestBody requestBody);

    /**
     * Lists OpenClassHistoryBean items under the courseHis prefix it shares with feeClassHis, with
     * the whole list wrapped in one BaseResponse.
     */
    @POST("courseHis/queryPublicHis")
    Observable<BaseResponse<List<OpenClassHistoryBean>>> queryPublicHis(@Body RequestBody requestBody);

    /**
     * Raw-shape twin of queryCourseMore: same homeCourse/queryCourse path, with
     * IndexSystemClassBean read from the top level of the reply.
     */
    @POST("homeCourse/queryCourse")
    Observable<IndexSystemClassBean> queryCourse(@Body RequestBody requestBody);


    // ---------------- Start--------------获取优惠券信息------------- Start-----------------
    @POST("order/queryCoupon")
    Observable<BaseResponse<List<CouponsBean>>> queryCoupon(@Body RequestBody requestBody);
    // ---------------- End --------------获取优惠券信息------------- End -----------------

    /**
     * 轮播图
     */
    @POST("/get_focus_map")
    Observable<List<IndexBannerBean>> getFocusMap(@Body RequestBody requestBody);

    /**
     * 学习介绍-分类下课程列表
     */
    @POST("homeCourse/queryCourseModuleList")
    Observable<BaseResponse<List<SystemClassDetailsClassListBean>>> queryCourseModuleList(@Body RequestBody requestBody);

    /**
     * 我的班级-课程列表
     */
    @POST("myClass/queryMyClassList")
    Observable<BaseResponse<List<MyClassBean>>> queryMyClassList(@Body RequestBody requestBody);

    /**
     * 我的班级-课程直播信息
     */
    @POST("myClass/queryClassModule")
    Observable<BaseResponse<List<MyClassTopLiveBean>>> queryClassModule(@Body RequestBody requestBody);

    /**
     * 我的班级-按天获取直播信息
     */
    @POST("myClass/liveCalendar")
    Observable<BaseResponse<List<LiveCalendarBean>>> liveCalendar(@Body RequestBody requestBody);

    /**
     * 我的班级-课外课详情
     */
    @POST("myClass/queryCourseDetail")
    Observable<BaseResponse<MyClassLiveClassBean>> queryCourseDetail(@Body RequestBody requestBody);

    /**
     * 我的班级-直播回看列表
     */
    @POST("myClass/queryCourseRecordDetail")
    Observable<BaseResponse<MyClassRecordedBean>> queryCourseRecordDetail(@Body RequestBody requestBody);

    /**
     * 我的班级-课件列表
     */
    @POST("myClass/queryCoursewareList")
    Observable<BaseResponse<List<CourseWareBean>>> queryCoursewareList(@Body RequestBody requestBody);

    //------获取直播回看地址
    @POST("publicHome/play")
    Observable<BaseResponse<String>> play(@Body RequestBody requestBody);

//----------End------------

    /**
     * 初始化支付参数
     */
    @POST("order/getParameters")
    Observable<BaseResponse<LimitCreditBean>> getParameters(@Body RequestBody requestBody);

    /**
     * 下单
     */
    @POST("order/addInfo")
    Observable<BaseResponse<String>> addInfo(@Body RequestBody requestBody);

    /**
     * 初始化用户、订单信息
     */
    @POST("order/showInfo")
    Observable<BaseResponse<PerfectPersonalInfoBean>> showInfo(@Body RequestBody requestBody);

    //--------------获取公告---------start--------------
    @POST("cmsInformation")
    Observable<List<IndexNewsAppBean>> cmsInformation(@Body RequestBody requestBody);
    //--------------获取公告---------end--------------

    //--------------获取直播回看token-----start-------------
    @POST("livePlayBack/webSign")
    Observable<BaseResponse<BjySignBean>> webSign(@Body RequestBody requestBody);
    //--------------获取直播回看token-----end-------------

    //----------获取服务器时间-------start-------------
    @POST("home/getDate")
    Observable<BaseResponse<Long>> getDate(@Body RequestBody requestBody);
    //----------获取服务器时间-------end-------------


    //--------------获取直播回看路径-----start-------------
    @POST("livePlayBack/getPlayerToken")
    Observable<BaseResponse<BjyPlayBackBean>> getPlayerToken(@Body RequestBody requestBody);
    //--------------获取直播回看路径-----end-------------

    //----------------获取城市-----start------------
    @POST("customer/getProvince")
    Observable<BaseResponse<List<ProvinceBean>>> getProvince(@Body RequestBody requestBody);
    //----------------获取城市-----end------------

    //----------------获取市、县信息-----start------------
    @POST("customer/getAreas")
    Observable<BaseResponse<List<CityBean>>> getAreas(@Body RequestBody requestBody);
    //----------------获取市、县信息-----end------------

}
