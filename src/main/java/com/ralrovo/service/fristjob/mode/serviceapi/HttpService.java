package com.ralrovo.service.fristjob.mode.serviceapi;

import com.ralrovo.service.fristjob.mode.bean.AuthUserBean;
import com.ralrovo.service.fristjob.mode.bean.AuthenBean;
import com.ralrovo.service.fristjob.mode.bean.BCareerDetailsBean;
import com.ralrovo.service.fristjob.mode.bean.BCollectPeopleBean;
import com.ralrovo.service.fristjob.mode.bean.BCompanySearchBean;
import com.ralrovo.service.fristjob.mode.bean.BDirectBean;
import com.ralrovo.service.fristjob.mode.bean.BFileResume;
import com.ralrovo.service.fristjob.mode.bean.BMessageBean;
import com.ralrovo.service.fristjob.mode.bean.BPartCompanyIndexBean;
import com.ralrovo.service.fristjob.mode.bean.BPullCompanyIndexBean;
import com.ralrovo.service.fristjob.mode.bean.CallBackVo;
import com.ralrovo.service.fristjob.mode.bean.CareerDiscussInfo;
import com.ralrovo.service.fristjob.mode.bean.CareerInfoBean;
import com.ralrovo.service.fristjob.mode.bean.CareerListBean;
import com.ralrovo.service.fristjob.mode.bean.ChatListBean;
import com.ralrovo.service.fristjob.mode.bean.City;
import com.ralrovo.service.fristjob.mode.bean.CompanyDiscussBean;
import com.ralrovo.service.fristjob.mode.bean.CompanyInfoBean;
import com.ralrovo.service.fristjob.mode.bean.CompanyInfoBeanMsg;
import com.ralrovo.service.fristjob.mode.bean.EventInfoBean;
import com.ralrovo.service.fristjob.mode.bean.GetFullCareerBean;
import com.ralrovo.service.fristjob.mode.bean.IndexBean;
import com.ralrovo.service.fristjob.mode.bean.MPartCollectBean;
import com.ralrovo.service.fristjob.mode.bean.MPartReceiveBean;
import com.ralrovo.service.fristjob.mode.bean.NewFloorBean;
import com.ralrovo.service.fristjob.mode.bean.OfferBeanBusiness;
import com.ralrovo.service.fristjob.mode.bean.OfferInfoBean;
import com.ralrovo.service.fristjob.mode.bean.PartWorkBean;
import com.ralrovo.service.fristjob.mode.bean.PartWorkListBean;
import com.ralrovo.service.fristjob.mode.bean.QuestionBean;
import com.ralrovo.service.fristjob.mode.bean.ResumeUserBean;
import com.ralrovo.service.fristjob.mode.bean.SChiefInfoBean;
import com.ralrovo.service.fristjob.mode.bean.SChiefInfoStateBean;
import com.ralrovo.service.fristjob.mode.bean.SDeliverBean;
import com.ralrovo.service.fristjob.mode.bean.SPartWorkInfoBean;
import com.ralrovo.service.fristjob.mode.bean.SUserSetBean;
import com.ralrovo.service.fristjob.mode.bean.SchoolBean;
import com.ralrovo.service.fristjob.mode.bean.SchoolNewBean;
import com.ralrovo.service.fristjob.mode.bean.SystemMessage;
import com.ralrovo.service.fristjob.mode.bean.UserMessageBean;
import com.ralrovo.service.fristjob.mode.bean.UserVo;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Http相关接口
 */
public interface HttpService {

    /*********************************
     * 登录注册等相关的app公共接口
     *********************************/

    /**
     * 获取登录信息
     */
    @FormUrlEncoded
    @POST("login")
    Observable<CallBackVo<UserVo>> getLogin(@FieldMap Map<String, String> params);

    /**
     * 发送验证码
     */
    @GET("login/sendsms")
    Observable<CallBackVo<String>> getLoginSendSms(@QueryMap Map<String, String> mapPhone);
    /**
     * 聊天列表
     */
    @GET("hunter/easemob/chat/list")
    Observable<CallBackVo<ArrayList<ChatListBean>>> getChatList(@QueryMap Map<String, String> params);

    /**
     * 获取用户中心权限
     */
    @GET("user/authinfo")
    Observable<CallBackVo<UserVo>> getAuthInfo(@QueryMap Map<String, String> params);

    /**
     * 获取授权
     */
    @GET("user/authen")
    Observable<CallBackVo<AuthenBean>> getUserAuthen(@QueryMap Map<String, String> params);

    /**
     * 获取个人授权类型中心
     */
    @GET
    Observable<CallBackVo<AuthenBean>> getUserAuthenType(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 用户，企业简历收藏
     */
    @POST
    Observable<CallBackVo<ArrayList<BMessageBean>>> getCompanyCollectMe(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 兼职简历收件箱列表
     */
    @POST
    Observable<CallBackVo<ArrayList<MPartReceiveBean>>> getPartResumeReviceList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 兼职简历收藏列表
     */
    @POST
    Observable<CallBackVo<ArrayList<MPartCollectBean>>> getPartResumeCollect(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 发起聊天
     */
    @POST
    Observable<CallBackVo<String>> getUserToChat(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 开始沟通
     */
    @POST("user/create/contacted")
    Observable<String> getPartResumeReviceListCall(@QueryMap Map<String, String> params);

    /**
     * 修改兼职意向
     */
    @POST
    Observable<CallBackVo> getUserUpdataPartIntention(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 看过我的列表
     */
    @POST
    Observable<CallBackVo<ArrayList<BMessageBean>>> getCompanySeeaTme(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 待接受的offer列表
     */
    @POST
    Observable<CallBackVo<ArrayList<OfferBeanBusiness>>> getCompanyWaitAccept(@Url String url, @QueryMap Map<String, String> params);

    //**********************************   企业App business  *********************************

    /**
     * 首页列表
     */
    @GET("student/index")
    Observable<CallBackVo<ArrayList<BCompanySearchBean>>> getNewIndexList(@QueryMap Map<String, String> params);


    /**
     * 搜索关联企业
     */
    @GET("company/get/relevance")
    Observable<CallBackVo<ArrayList<BCompanySearchBean>>> getSearchCompanyList(@QueryMap Map<String, String> params);

    /**
     * 查看初始化信息
     */
    @GET("student/initialize/seeinfor")
    Observable<CallBackVo<SChiefInfoBean>> getChiefInit(@QueryMap Map<String, String> params);
    /**
     * 提交初始化信息
     */
    @POST("student/initialize/handleinfor")
    Observable<CallBackVo> putStudentInfo(@QueryMap Map<String, String> params);
    /**
     * 获取初始化状态
     */
    @GET("student/initialize")
    Observable<CallBackVo<SChiefInfoStateBean>> getSChiefInfo(@QueryMap Map<String, String> params);


    /**
     * 企业端个人资料
     */
    @GET("company/userdata")
    Observable<CallBackVo<UserVo>> getUserCompanyDataMsg(@QueryMap Map<String, String> params);
    /**
     * 企业资料
     */
    @GET("company/companyinfo")
    Observable<CallBackVo<CompanyInfoBeanMsg>> getUserCompanyInfoData(@QueryMap Map<String, String> params);
    /**
     * 企业编辑私人资料
     */
    @GET("company/edituserdata")
    Observable<CallBackVo> getUserCompanyInfoDataeEdit(@QueryMap Map<String, String> params);
    /**
     * 企业编辑企业信息
     */
    @GET("company/editcompanyinfo")
    Observable<CallBackVo> getUserCompanyDataeEdit(@QueryMap Map<String, String> params);

    /**
     * 企业预览职位详情
     */
    @POST("comapny/preview/careerdetails")
    Observable<CallBackVo<CareerInfoBean>> getUserCompanyCareerInfo(@QueryMap Map<String, String> params);
    /**
     * 邀请面试
     */
    @POST("company/interview/invitation")
    Observable<CallBackVo> getCompanyInterviewPut(@QueryMap Map<String, String> params);
    /**
     * 企业中心
     */
    @GET("company/center")
    Observable<CallBackVo<UserVo>> getUserCompanyCenter(@QueryMap Map<String, String> params);

    /**
     * 公司讨论列表
     */
    @POST("user/companydiscuss")
    Observable<CallBackVo<ArrayList<CompanyDiscussBean>>> getUserCompanyDiscuss(@QueryMap Map<String, String> params);
    /**
     * 更新面试状态
     */
    @POST("company/interview/companyinterviewstatus")
    Observable<CallBackVo> getCompanyInterviewStatus(@QueryMap Map<String, String> params);
    /**
     * 提交面试结果
     */
    @POST("company/interview/companyinterviewresult")
    Observable<CallBackVo> getCompanyInterviewResult(@QueryMap Map<String, String> params);


    /**
     * 员工认证列表
     */
    @GET("company/staff/authen")
    Observable<CallBackVo<ArrayList<AuthUserBean>>> getUserCompanyHandleAuthenList(@QueryMap Map<String, String> params);

    /**
     * 处理员工认证
     */
    @POST("company/staff/handleauthen")
    Observable<CallBackVo> getUserCompanyHandleAuthenStaff(@QueryMap Map<String, String> params);
    /**
     * 企业认证
     */
    @POST("company/handleauthen")
    Observable<CallBackVo> getUserCompanyHandleAuthen(@QueryMap Map<String, String> params);

    /**
     * 企业权限预警更新
     */
    @POST("company/update/auth/status")
    Observable<CallBackVo> getUserCompanyHandleAuthenWarning(@QueryMap Map<String, String> params);

    /**
     * 投递简历
     */
    @POST("user/delivery/resumedelivery")
    Observable<CallBackVo> putUserDelveryResumeLivery(@QueryMap Map<String, String> params);

    /**
     * 删除职位
     */
    @POST("company/career/delete")
    Observable<CallBackVo> putUserDelveryDeleteCareer(@QueryMap Map<String, String> params);

    /**
     * 企业发布职位
     */
    @POST("company/pushcareer")
    Observable<CallBackVo> getPushCareer(@QueryMap Map<String, String> params);

    /**
     * 企业更新兼职职位
     */
    @POST("company/update/careerpart")
    Observable<CallBackVo> getPushCareerEditPart(@QueryMap Map<String, String> params);

    /**
     * 企业更新职位
     */
    @POST("company/update/career")
    Observable<CallBackVo> getEditPushCareer(@QueryMap Map<String, String> params);

    /**
     * 企业简历库
     */
    @POST("company/companyresume")
    Observable<CallBackVo<ArrayList<BCollectPeopleBean>>> getCompanyResume(@QueryMap Map<String, String> params);

    /**
     * 企业发布兼职职位
     */
    @POST("company/pushcareerpart")
    Observable<CallBackVo> getPushCareerPart(@QueryMap Map<String, String> params);



    /**
     * 企业收藏学校
     */
    @POST("company/collect/school")
    Observable<CallBackVo<ArrayList<SchoolBean>>> getCompanyCollectSchool(@QueryMap Map<String, String> params);
    /**
     * 企业收藏人才
     */
    @POST("company/collect/personnel")
    Observable<CallBackVo<ArrayList<BCollectPeopleBean>>> getCompanyCollectPersonnel(@QueryMap Map<String, String> params);


    /**
     * 企业兼职列表
     */
    @POST("company/resume/partlist")
    Observable<CallBackVo<BPartCompanyIndexBean>> getCompanyPartCareerList(@QueryMap Map<String, String> params);

    /**
     * 企业校招列表
     */
    @POST("company/resume/list")
    Observable<CallBackVo<BPullCompanyIndexBean>> getCompanyCareerList(@QueryMap Map<String, String> params);

    /**
     * 企业预览兼职详情
     */
    @POST("comapny/preview/careerpartdetails")
    Observable<CallBackVo<SPartWorkInfoBean>> getCompanyCareerDetails(@QueryMap Map<String, String> params);


    /**
     * 校招简历详情
     */
    @POST("company/resume/details")
    Observable<CallBackVo<BCareerDetailsBean>> getCommitCareerDetails(@QueryMap Map<String, String> params);


    /**
     * 面试邀请详情
     */
    @POST("company/interview/invitationinfo")
    Observable<CallBackVo<BCareerDetailsBean>> getCommitCareerDetailsSend(@QueryMap Map<String, String> params);

    /**
     * 发布职位校验
     */
    @POST("company/pushcareervalidate")
    Observable<CallBackVo<GetFullCareerBean>> getPushCareerValiDate(@QueryMap Map<String, String> params);

    /**
     * 更新职位信息
     */
    @POST("company/update/careerinfo")
    Observable<CallBackVo<GetFullCareerBean>> getUpdataCareerValiDate(@QueryMap Map<String, String> params);

    /**
     * 获取企业兼职
     */
    @GET("compnay/part/get/careerList")
    Observable<CallBackVo<ArrayList<PartWorkBean>>> getPartWorkCareer(@QueryMap Map<String, String> params);

    /**
     * 职位收藏列表
     */
    @POST("user/collect/career")
    Observable<CallBackVo<ArrayList<CareerListBean.CareerBean>>> getUserCollectCareer(@QueryMap Map<String, String> params);

    /**
     * 公司收藏列表
     */
    @POST("user/collect/company")
    Observable<CallBackVo<ArrayList<IndexBean.CompanyBean>>> getUserCollectCompany(@QueryMap Map<String, String> params);

    /**
     * offer列表
     */
    @POST
    Observable<CallBackVo<ArrayList<OfferInfoBean>>> getUserOfferList(@Url String url, @QueryMap Map<String, String> params);
    /**
     * 消息状态
     */
    @GET("company/message/status")
    Observable<CallBackVo<String>> getUserIsMessage(@QueryMap Map<String, String> params);

    /**
     * 企业收藏人才
     */
    @GET("company/add/collect/peoples")
    Observable<CallBackVo<String>> getUserCompanyAddCollect(@QueryMap Map<String, String> params);

    /**
     * 企业认证信息
     */
    @GET("company/authen")
    Observable<CallBackVo<AuthenBean>> getUserCompanyAuthen(@QueryMap Map<String, String> params);

    /**
     * 删除简历经历
     */
    @POST("user/resume/delete/experience")
    Observable<CallBackVo> getDeleteMyResumeInfo(@QueryMap Map<String, String> params);

    /**
     * 提问
     */
    @POST("user/quiz")
    Observable<CallBackVo> getAddquestion(@QueryMap Map<String, String> params);
    /**
     * 获得列表的提问信息
     */
    @POST("user/quiz/list")
    Observable<CallBackVo<ArrayList<QuestionBean>>> getListQuestion(@QueryMap Map<String, String> params);
    /**
     * 编辑简历信息
     */
    @POST
    Observable<CallBackVo> getEditMyResumeInfo(@Url String url, @QueryMap Map<String, String> params);
    /**
     * 面试评价
     */
    @POST("user/interview/discuss")
    Observable<CallBackVo> getAddOffter(@QueryMap Map<String, String> params);
    /**
     * 更新面试状态
     */
    @POST("user/interview/userinterviewstatus")
    Observable<CallBackVo> getUserStatusOffer(@QueryMap Map<String, String> params);

    /**
     * 取消面试
     */
    @POST("user/interview/userinterviewcancel")
    Observable<CallBackVo> getUserCancleOffer(@QueryMap Map<String, String> params);

    /**
     * 首页公司列表
     */
    @POST("user/companylist")
    Observable<CallBackVo<IndexBean>> getIndex(@QueryMap Map<String, String> params);
    /**
     * 热门城市
     */
    @GET("hot/city")
    Observable<CallBackVo<ArrayList<City>>> getListHotCity(@QueryMap Map<String, String> params);
    /**
     * 面试提醒
     */
    @POST("company/interview/reminding")
    Observable<CallBackVo> getCompanyInterviewReminding(@QueryMap Map<String, String> params);

    /**
     * 兼职面试邀请
     */
    @POST("company/interview/partinvitation")
    Observable<CallBackVo> getCommitResumePart(@QueryMap Map<String, String> params);
    /**
     * 获取收藏列表
     */
    @GET
    Observable<CallBackVo<ArrayList<BDirectBean>>> getUserAddAllCollect(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 获取个人中心的数据
     */
    @POST("user/usercenter")
    Observable<CallBackVo<UserVo>> getUserCenter(@QueryMap Map<String, String> params);
    /**
     * 获取校招职位列表
     */
    @POST("user/careerlist")
    Observable<CallBackVo<CareerListBean>> getUserCareerList(@QueryMap Map<String, String> params);
    /**
     * 职位详情
     */
    @POST("user/careerdetails")
    Observable<CallBackVo<CareerInfoBean>> getUserCareerInfo(@QueryMap Map<String, String> params);

    /**
     * 职位收藏
     */
    @GET("user/add/collect")
    Observable<CallBackVo<String>> getUserAddCollect(@QueryMap Map<String, String> params);

    /**
     * 职位讨论
     */
    @POST("user/careerdiscuss")
    Observable<CallBackVo<ArrayList<CareerDiscussInfo>>> getUserCareerDiscussList(@QueryMap Map<String, String> params);

    /**
     * 简历信息
     */
    @GET("user/resumeinfo")
    Observable<CallBackVo<ResumeUserBean>> getUserResumeInfo(@QueryMap Map<String, String> params);
    /**
     * 获取兼职列表
     */
    @POST("user/careerpartlist")
    Observable<CallBackVo<PartWorkListBean>> getUserCareerPartList(@QueryMap Map<String, String> params);

    /**
     * 获取兼职界面信息
     */
    @POST("user/careerpartdetails")
    Observable<CallBackVo<SPartWorkInfoBean>> getUserCareerDetails(@QueryMap Map<String, String> params);

    /**
     * 获取消息列表通知
     */
    @GET("system/jpush")
    Observable<CallBackVo<ArrayList<SystemMessage>>> getUserCenterJpush(@QueryMap Map<String, String> params);

    /**
     * 系统消息列表
     */
    @GET("system/message")
    Observable<CallBackVo<ArrayList<SystemMessage>>> getUserCenterMessage(@QueryMap Map<String, String> params);

    /**
     * 系统消息详情
     */
    @GET("system/message/details")
    Observable<CallBackVo<SystemMessage>> getUserCenterMessageInfo(@QueryMap Map<String, String> params);

    /**
     * 学校收藏列表
     */
    @POST("user/collect/school")
    Observable<CallBackVo<ArrayList<SchoolBean>>> getUserCollectSchool(@QueryMap Map<String, String> params);

    /**
     * 收藏学校
     */
    @GET
    Observable<CallBackVo<String>> getUserSchoolCollect(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 取消学校收藏
     */
    @GET
    Observable<CallBackVo> getUserDeletSchoolCollect(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 取消收藏
     */
    @GET("uc/cancel/collect")
    Observable<CallBackVo> getUserDeletCollect(@QueryMap Map<String, String> params);

    /**
     * 企业取消收藏
     */
    @GET("uc/cancel/collect")
    Observable<CallBackVo> getUserCompanyDeletCollect(@QueryMap Map<String, String> params);

    /**
     * 心动列表
     */
    @POST("user/message/collectme")
    Observable<CallBackVo<ArrayList<IndexBean.CompanyBean>>> getUserMessageCollectMe(@QueryMap Map<String, String> params);

    /**
     * 谁看过我
     */
    @POST("user/message/havesee")
    Observable<CallBackVo<ArrayList<CareerListBean.CareerBean>>> getUserMessageHaveSee(@QueryMap Map<String, String> params);

    /**
     * 消息列表
     */
    @POST("user/message/list")
    Observable<CallBackVo<ArrayList<UserMessageBean>>> getUserMessageList(@QueryMap Map<String, String> params);

    /**
     * 看过我的列表
     */
    @POST("user/message/lookatme")
    Observable<CallBackVo<ArrayList<IndexBean.CompanyBean>>> getUserMessageLookAtMe(@QueryMap Map<String, String> params);

    /**
     * 更新查看状态
     */
    @POST("update/lookme/status")
    Observable<String> getUserMessageListStatusFromme(@QueryMap Map<String, String> params);

    /**
     * 更新收藏状态
     */
    @POST("update/collectme/status")
    Observable<String> getUserMessageListStatusCollectMe(@QueryMap Map<String, String> params);

    /**
     * 更新消息查看状态
     */
    @POST("user/message/update/see/status")
    Observable<String> getUserMessageListStatus(@QueryMap Map<String, String> params);

    /**
     * 个人资料
     */
    @POST("user/userdata")
    Observable<CallBackVo<UserVo>> getUserData(@QueryMap Map<String, String> params);

    /**
     * 公司详情
     */
    @POST("user/companydetails")
    Observable<CallBackVo<CompanyInfoBean>> getUserCompanyData(@QueryMap Map<String, String> params);

    /**
     * 讨论详情
     */
    @POST("user/discussdetails")
    Observable<CallBackVo<EventInfoBean>> getUserDiscussEventInfoData(@QueryMap Map<String, String> params);

    /**
     * 提问详情
     */
    @POST("user/quiz/details")
    Observable<CallBackVo<EventInfoBean>> getUserDiscussEventInfoQuizData(@QueryMap Map<String, String> params);
    /**
     * 讨论点赞
     */
    @POST("user/discuss/fabulous")
    Observable<CallBackVo> getUserDiscussEventInfoDataZan(@QueryMap Map<String, String> params);
    /**
     * 取消点赞
     */
    @POST("user/discuss/cancel/fabulous")
    Observable<CallBackVo> getUserDiscussEventInfoDataZanCancle(@QueryMap Map<String, String> params);

    /**
     * 查看楼层信息
     */
    @POST("user/floordetails")
    Observable<CallBackVo<NewFloorBean>> getUserDiscussEventFloorInfo(@QueryMap Map<String, String> params);

    /**
     * 个人中心资料更新
     */
    @POST("user/edituserdata")
    Observable<CallBackVo> getUserInfoData(@QueryMap Map<String, String> params);

    /**
     * 回复讨论
     */
    @POST("user/interview/replydiscuss")
    Observable<CallBackVo> getUserDiscussEventInfoDataReplydiscuss(@QueryMap Map<String, String> params);

    /**
     * 提交个人认证
     */
    @POST("user/handle/authen")
    Observable<CallBackVo> getUserVerify(@QueryMap Map<String, String> params);

    /**
     * 个人简历pdf-附件
     */
    @GET("user/resume/accessory")
    Observable<CallBackVo<BFileResume>> getUserFileResumeShow(@QueryMap Map<String, String> params);

    /**
     * 个人简历投递详情接口
     */
    @POST("user/deliverylist")
    Observable<CallBackVo<ArrayList<SDeliverBean>>> getUserDelveryList(@QueryMap Map<String, String> params);
    /**
     * 隐私设置
     */
    @POST("user/userprivate")
    Observable<CallBackVo<SUserSetBean>> getUserPrivate(@QueryMap Map<String, String> params);

    /**
     * 添加屏蔽企业id设置
     */
    @POST("user/addcompanyshield")
    Observable<CallBackVo<String>> getUserPrivateAdd(@QueryMap Map<String, String> params);

    /**
     * 删除屏蔽企业id设置
     */
    @POST("user/delcompanyshield")
    Observable<CallBackVo> getUserPrivateDelete(@QueryMap Map<String, String> params);

    /**
     * 隐私设置修改
     */
    @POST("user/edituserprivate")
    Observable<CallBackVo> getUserPrivateEdit(@QueryMap Map<String, String> params);

    /********************************  密码设置   ************************************/
    /**
     * 设置密码
     */
    @FormUrlEncoded
    @POST("user/set/password")
    Observable<CallBackVo<String>> getSetPassword(@FieldMap Map<String, String> params);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("user/handle/password")
    Observable<CallBackVo<String>> getSetMMPassword(@FieldMap Map<String, String> params);


    /*******************************   扫一扫的扫描功能   *******************************/
    /**
     * APP扫一扫登录
     */
    @POST("login/app/scan/code")
    Observable<CallBackVo<String>> getScanLogin(@QueryMap Map<String, String> params);

    /**********************************   学校   *********************************/
    /**
     * 学校界面信息
     */
    @POST("school/index")
    Observable<CallBackVo<ArrayList<SchoolBean>>> getSchoolIndex(@QueryMap Map<String, String> params);

    /**
     * 是否收藏
     */
    @POST("is/collect/school")
    Observable<CallBackVo<String>> getSchoolIsCollect(@QueryMap Map<String, String> params);

    /**
     * 学校列表接口
     */
    @GET("student/school/list")
    Observable<CallBackVo<SchoolNewBean>> getSchoolNewIndex(@QueryMap Map<String, String> params);
}
