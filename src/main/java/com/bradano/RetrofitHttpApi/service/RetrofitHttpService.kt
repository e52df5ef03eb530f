/*
 * Declares the API's HTTP endpoints as a Retrofit service interface, so Retrofit builds each
 * request from the annotations alone and no method has a body. Every URL is absolute, which makes
 * Retrofit ignore any base URL for these calls. GET methods send the caller's map as query string
 * parameters, while POST methods marked FormUrlEncoded send the map as form fields in the request
 * body. Each method returns an unexecuted Call, which runs once via execute or enqueue and whose
 * body the Retrofit instance's converter turns into the named bean type.
 */
package com.bradano.RetrofitHttpApi.service

import com.bradano.RetrofitHttpApi.bean.AboutUsBean
import com.bradano.RetrofitHttpApi.bean.ActivityMsgBean
import com.bradano.RetrofitHttpApi.bean.ActivityRulesBean
import com.bradano.RetrofitHttpApi.bean.AuthorizationBean
import com.bradano.RetrofitHttpApi.bean.BalanceLogBean
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.ChatRoomBean
import com.bradano.RetrofitHttpApi.bean.CheckSurplusQuantityBean
import com.bradano.RetrofitHttpApi.bean.LearningRecordBean
import com.bradano.RetrofitHttpApi.bean.MyInfoBean
import com.bradano.RetrofitHttpApi.bean.NewLikeBean
import com.bradano.RetrofitHttpApi.bean.NewsBean
import com.bradano.RetrofitHttpApi.bean.NewsDetailBean
import com.bradano.RetrofitHttpApi.bean.NewsHistoryBean
import com.bradano.RetrofitHttpApi.bean.NoticeBean
import com.bradano.RetrofitHttpApi.bean.NoticeDetailBean
import com.bradano.RetrofitHttpApi.bean.QuestionDetailBean
import com.bradano.RetrofitHttpApi.bean.QuestionDetailBean2
import com.bradano.RetrofitHttpApi.bean.QuestionListBean
import com.bradano.RetrofitHttpApi.bean.QuestionListBean2
import com.bradano.RetrofitHttpApi.bean.RecommendUrlBean
import com.bradano.RetrofitHttpApi.bean.SubTestPaperBean
import com.bradano.RetrofitHttpApi.bean.TestPaperAdBean
import com.bradano.RetrofitHttpApi.bean.TouristLoginAboutUsBean
import com.bradano.RetrofitHttpApi.bean.UserAgreementBean
import com.bradano.RetrofitHttpApi.bean.bindMobileBean
import com.bradano.RetrofitHttpApi.bean.getAboutUsDetailBean
import com.bradano.RetrofitHttpApi.bean.getBuyPackageBean
import com.bradano.RetrofitHttpApi.bean.getMobileCodeBean
import com.bradano.RetrofitHttpApi.bean.getPayBean
import com.bradano.RetrofitHttpApi.bean.getStudyNUmBean
import com.bradano.RetrofitHttpApi.bean.homeBean
import com.bradano.RetrofitHttpApi.bean.updateBean

import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The map-based methods fix no parameter keys, so callers must supply the exact names each
 * endpoint expects, and an empty map sends no parameters or fields at all. Only getNewsLike and
 * getURL_AppPosterCollection bind fixed query names: articleID or posterID, plus userId. Their
 * paths also lie outside the /api prefix. Method names begin with get even for POST calls such as
 * getPay and getSubAnswer. Several calls share a response type; for example, all four profile
 * updates return updateBean, so changing one bean changes the parsing of every endpoint that
 * returns it. A Call that has already run must be cloned before it can be retried.
 */
interface RetrofitHttpService {

    //首页
    @GET("https://www.api-host.example/api/public/home")
    fun getHome(@QueryMap queryParams: MutableMap<String, String>):
            Call<homeBean>

    //免登陆问题
    @GET("https://www.api-host.example/api/public/questionList")
    fun getqQuestionList(@QueryMap queryParams: MutableMap<String, String>):
            Call<QuestionListBean>

    //试卷列表
    @GET("https://www.api-host.example/api/public/testPaperList")
    fun getTestPaperList(@QueryMap queryParams: MutableMap<String, String>):
            Call<QuestionListBean2>

    //问题详情
    @GET("https://www.api-host.example/api/public/questionDetail")
    fun getQuestionDetai(@QueryMap queryParams: MutableMap<String, String>):
            Call<QuestionDetailBean>

    //试卷详情
    @GET("https://www.api-host.example/api/public/testPaperDetail")
    fun getTestPaperDetail(@QueryMap queryParams: MutableMap<String, String>):
            Call<QuestionDetailBean2>

    //检查剩余数量
    @GET("https://www.api-host.example/api/user/checkSurplusQuantity")
    fun getCheckSurplusQuantity(@QueryMap queryParams: MutableMap<String, String>):
            Call<CheckSurplusQuantityBean>

    //解锁题目
    @FormUrlEncoded
    @POST("https://www.api-host.example/api/user/unlockQuestion")
    fun getUnlockQuestion(@FieldMap fieldMap: Map<String, String>):
            Call<BaseBean>

    //解锁试卷
    @FormUrlEncoded
    @POST("https://www.api-host.example/api/user/unlockTestPaper")
    fun getUnlockQuestionTestPaper(@FieldMap fieldMap: Map<String, String>):
            Call<CheckSurplusQuantityBean>

    //提交消息
    @FormUrlEncoded
    @POST("https://www.api-host.example/api/user/submsg")
    fun getSubmsg(@FieldMap fieldMap: Map<String, String>):
            Call<BaseBean>

    //获取小程序登陆信息
    @FormUrlEncoded
    @POST("https://www.api-host.example/api/wechat/authorization")
    fun getAuthorization(@FieldMap fieldMap: Map<String, String>):
            Call<AuthorizationBean>

    //游客登录
    @FormUrlEncoded
    @POST("https://www.api-host.example/api/wechat/touristLogin")
    fun getTouristLogin(@FieldMap fieldMap: Map<String, String>):
            Call<TouristLoginAboutUsBean>

    //获取个人理信息
    @GET("https://www.api-host.example/api/user/my")
    fun getMyInformation(@QueryMap queryParams: MutableMap<String, String>):
            Call<MyInfoBean>

    //消息中心
    @GET("https://www.api-host.example/api/public/notice")
    fun getNotice(@QueryMap queryParams: MutableMap<String, String>):
            Call<NoticeBean>

    //消息详情
    @GET("https://www.api-host.example/api/public/noticeDetail")
    fun getNoticeDetail(@QueryMap queryParams: MutableMap<String, String>):
            Call<NoticeDetailBean>

    //购买套餐
    @GET("https://www.api-host.example/api/public/getBuyPackage")
    fun getBuyPackage(@QueryMap queryParams: MutableMap<String, String>):
            Call<getBuyPackageBean>

    //支付
    @FormUrlEncoded
    @POST("https://www.api-host.example/api/user/pay")
    fun getPay(@FieldMap fieldMap: Map<String, String>):
            Call<getPayBean>

    //余额记录
    @GET("https://www.api-host.example/api/user/balanceLog")
    fun getBalanceLog(@QueryMap queryParams: MutableMap<String, String>):
            Call<BalanceLogBean>

    //获取聊天室
    @GET("https://www.api-host.example/api/user/getChatRoom")
    fun getChatRoom(@QueryMap queryParams: MutableMap<String, String>):
            Call<ChatRoomBean>

    //活动规则
    @GET("https://www.api-host.example/api/public/activityRules")
    fun getActivityRules(@QueryMap queryParams: MutableMap<String, String>):
            Call<ActivityRulesBean>

    //活动最新消息
    @GET("https://www.api-host.example/api/public/activityMsg")
    fun getActivityMsg(@QueryMap queryParams: MutableMap<String, String>):
            Call<ActivityMsgBean>

    //学习记录
    @GET("https://www.api-host.example/api/user/learningRecord")
    fun getLearningRecord(@QueryMap queryParams: MutableMap<String, String>):
            Call<LearningRecordBean>

    //测试题库广告
    @GET("https://www.api-host.example/api/public/testPaperAd")
    fun getTestPaperAd(@QueryMap queryParams: MutableMap<String, String>):
            Call<TestPaperAdBean>

    //当前已经做题
    @FormUrlEncoded
    @POST("https://www.api-host.example/api/public/getStudyNUm")
    fun getStudyNUm(@FieldMap fieldMap: Map<String, String>):
            Call<getStudyNUmBean>

    //关于我们
    @GET("https://www.api-host.example/api/public/aboutUs")
    fun getAboutUs(@QueryMap queryParams: MutableMap<String, String>):
            Call<AboutUsBean>

    //用户协议
    @GET("https://www.api-host.example/api/public/userAgreement")
    fun getUserAgreement(@QueryMap queryParams: MutableMap<String, String>):
            Call<UserAgreementBean>

    //获取验证码
    @FormUrlEncoded
    @POST("https://www.api-host.example/api/user/getMobileCode")
    fun getMobileCode(@FieldMap fieldMap: Map<String, String>):
            Call<getMobileCodeBean>

    //获取用户邀请链接
    @GET("https://www.api-host.example/api/user/getRecommendUrl")
    fun getRecommendUrl(@QueryMap queryParams: MutableMap<String, String>):
            Call<RecommendUrlBean>

    //更新姓名
    @FormUrlEncoded
    @POST("https://www.api-host.example/api/user/updateName")
    fun getUpdateName(@FieldMap fieldMap: Map<String, String>):
            Call<updateBean>

    //更新邮箱
    @FormUrlEncoded
    @POST("https://www.api-host.example/api/user/updateEmail")
    fun getUpdateEmail(@FieldMap fieldMap: Map<String, String>):
            Call<updateBean>

    //更新身份证号
    @FormUrlEncoded
    @POST("https://www.api-host.example/api/user/updateIdCard")
    fun getUpdateIdCard(@FieldMap fieldMap: Map<String, String>):
            Call<updateBean>

    //更新密码
    @FormUrlEncoded
    @POST("https://www.api-host.example/api/user/updatePassword")
    fun getUpdatePassword(@FieldMap fieldMap: Map<String, String>):
            Call<updateBean>

    //更新头像
    @FormUrlEncoded
    @POST("https://www.api-host.example/api/user/updateAvatar")
    fun getUpdateAvatar(@FieldMap fieldMap: Map<String, String>):
            Call<BaseBean>

    //绑定手机
    @FormUrlEncoded
    @POST("https://www.api-host.example/api/user/bindMobile")
    fun bindMobile(@FieldMap fieldMap: Map<String, String>):
            Call<bindMobileBean>

    //验证用户的旧验证码
    @GET("https://www.api-host.example/api/user/checkOldMobileCode")
    fun checkOldMobileCode(@QueryMap queryParams: MutableMap<String, String>):
            Call<homeBean>

    //新闻列表
    @GET("https://www.api-host.example/api/public/news")
    fun getNews(@QueryMap queryParams: MutableMap<String, String>):
            Call<NewsBean>

    //关于我们详情
    @GET("https://www.api-host.example/api/public/aboutUsDetail")
    fun getAboutUsDetail(@QueryMap queryParams: MutableMap<String, String>):
            Call<getAboutUsDetailBean>

    //新闻详情
    @GET("https://www.api-host.example/api/public/newsDetail")
    fun getNewsDetail(@QueryMap queryParams: MutableMap<String, String>):
            Call<NewsDetailBean>

    //历史新闻
    @GET("https://www.api-host.example/api/public/newsHistoryList")
    fun getNewsHistoryList(@QueryMap queryParams: MutableMap<String, String>):
            Call<NewsHistoryBean>

    //新闻点赞
    @GET("https://www.api-host.example/appNews/Like")
    fun getNewsLike(
        @Query("articleID") articleID: String,
        @Query("userId") userId: String
    ):
            Call<NewLikeBean>

    //海报收藏
    @GET("https://www.api-host.example/appPoster/Collection")
    fun getURL_AppPosterCollection(
        @Query("posterID") posterID: String,
        @Query("userId") userId: String
    ):
            Call<NewLikeBean>

    //清除答案
    @FormUrlEncoded
    @POST("https://www.api-host.example/api/user/clearAnswer")
    fun getclearAnswer(@FieldMap fieldMap: Map<String, String>):
            Call<BaseBean>

    //提交答案
    @FormUrlEncoded
    @POST("https://www.api-host.example/api/user/subAnswer")
    fun getSubAnswer(@FieldMap fieldMap: Map<String, String>):
            Call<BaseBean>

    //提交试卷
    @FormUrlEncoded
    @POST("https://www.api-host.example/api/user/subTestPaper")
    fun getSubTestPaper(@FieldMap fieldMap: Map<String, String>):
            Call<SubTestPaperBean>


}
