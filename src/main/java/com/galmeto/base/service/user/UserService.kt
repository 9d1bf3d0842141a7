package com.galmeto.base.service.user

import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import com.example.basebean.bean.AchievementModel
import com.galmeto.base.bean.AddressBean
import com.galmeto.base.bean.BlackListModel
import com.galmeto.base.bean.EditInfoBean
import com.galmeto.base.bean.EnterVideo
import com.galmeto.base.bean.FamilyBean
import com.galmeto.base.bean.FollowResponse
import com.galmeto.base.bean.GuardianModel
import com.example.basebean.bean.HttpTsBean
import com.galmeto.base.bean.JoinFamilyModel
import com.galmeto.base.bean.LastMomentBean
import com.example.basebean.bean.LiveModel
import com.galmeto.base.bean.ManagerModel
import com.galmeto.base.bean.MiddleButtonConfigBean
import com.galmeto.base.bean.MomontLike
import com.galmeto.base.bean.MyWalletModel
import com.example.basebean.bean.OrganizeUserTypeBean
import com.example.basebean.bean.PhotoOrVideoBeen
import com.galmeto.base.bean.SelectCityBean
import com.galmeto.base.bean.ShareMaoBean
import com.galmeto.base.bean.SignList
import com.galmeto.base.bean.SmsResult
import com.example.basebean.bean.TopicBean
import com.galmeto.base.bean.UinfoModel
import com.galmeto.base.bean.UinfoModelWrap
import com.galmeto.base.bean.UserHomePageModel
import com.galmeto.base.bean.UserInfo
import com.galmeto.base.bean.UserLevelModel
import com.galmeto.base.bean.VideoShare
import com.galmeto.base.bean.ViphonorModel
import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.bean.common.CommonParseModel

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 个人资料接口，路径为 /User/方法名
 */
interface UserService {
    /**
     * 获取机构成员身份开播
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/getOrganizeUserType")
    fun getOrganizeUserType(@Field("uid") uid: Int): Observable<CommonParseModel<OrganizeUserTypeBean>>

    /**
     * 主页查看我最近三天的动态
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/getMomentThreeBefore")
    fun getMomentThreeBefore(@Field("auid") auid: String): Observable<CommonParseModel<LastMomentBean>>

    /**
     * 获取首页中间按钮配置
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/User/middleButtonConfig")
    fun middleButtonConfig(): Observable<CommonParseModel<MiddleButtonConfigBean>>

    /**
     * 获取个人信息详情(包括查询我的信息)
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/getUserInfo")
    fun getUserInfo(@Field("uid") uid: Int): Observable<CommonParseModel<UserInfo>>

    /**
     * 获取房间个人信息
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/getUinfo")
    fun getUinfo(
        @Field("peerId") peerId: String,
        @Field("uid") uid: Int
    ): Observable<CommonParseModel<UinfoModelWrap>>

    /**
     * 是主播获取房间个人信息
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/getRoomUserInfo")
    fun getRoomUserInfo(
        @Field("peerId") peerId: String,
        @Field("uid") uid: Int,
        @Field("auid") auid: String
    ): Observable<CommonParseModel<UinfoModel>>

    /**
     * 获取房间榜单信息
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/getFansRankList")
    fun getFansRankList(
        @Field("uid") uid: String,
        @Field("type") type: String,
        @Field("cpi") cpi: Int,
        @Field("room_type") room_type: String,
        @Field("mid") mid: String
    ): Observable<CommonListResult<GuardianModel>>

    /**
     * 获取等级
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/getUserLevel")
    fun getUserLevel(@Field("uid") uid: String): Observable<CommonParseModel<UserLevelModel>>

    /**
     * 获取群控音频上麦管理员列表
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/getManager")
    fun getManager(@Field("uid") uid: String): Observable<CommonListResult<ManagerModel>>

    /**
     * 获取群管理员列表
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/getGroupadminList")
    fun getGroupadminList(
        @Field("uid") uid: String,
        @Field("adminUid") adminUid: String,
        @Field("cpi") cpi: Int,
        @Field("managerType") managerType: String
    ): Observable<CommonListResult<ManagerModel>>

    /**
     * 根据关键字获取群管理员列表
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/searchGroupadminList")
    fun searchGroupadminList(
        @Field("uid") uid: String,
        @Field("adminUid") adminUid: String,
        @Field("cpi") cpi: Int,
        @Field("managerType") managerType: String
    ): Observable<CommonListResult<ManagerModel>>

    /**
     * 删除某个成员管理员权限
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/delGroupadmin")
    fun delGroupadmin(
        @Field("uid") uid: String,
        @Field("adminUid") adminUid: String,
        @Field("cpi") cpi: Int,
        @Field("managerType") managerType: String
    ): Observable<CommonParseModel<Any>>

    /**
     * 设置某个成员为群管理员
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/addGroupadmin")
    fun addGroupadmin(
        @Field("uid") uid: String,
        @Field("adminUid") adminUid: String,
        @Field("cpi") cpi: Int,
        @Field("managerType") managerType: String
    ): Observable<CommonParseModel<ManagerModel>>

    /**
     * 管理员管理群内成员
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/getManagerGroupList")
    fun getManagerGroupList(
        @Field("uid") uid: String,
        @Field("adminUid") adminUid: String,
        @Field("cpi") cpi: Int,
        @Field("commandType") commandType: String,
        @Field("dellUid") dellUid: String,
        @Field("managerType") managerType: String
    ): Observable<CommonListResult<ManagerModel>>

    /**
     * 删除群内成员
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/delManagerGroupList")
    fun delManagerGroupList(
        @Field("uid") uid: String,
        @Field("adminUid") adminUid: String,
        @Field("cpi") cpi: Int,
        @Field("commandType") commandType: String,
        @Field("dellUid") dellUid: String,
        @Field("managerType") managerType: String
    ): Observable<CommonParseModel<ManagerModel>>

    /**
     * 管理员根据关键字管理群内成员
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/searchManagerGroupList")
    fun searchManagerGroupList(
        @Field("uid") uid: String,
        @Field("adminUid") adminUid: String,
        @Field("cpi") cpi: Int,
        @Field("commandType") commandType: String,
        @Field("dellUid") dellUid: String,
        @Field("managerType") managerType: String
    ): Observable<CommonListResult<ManagerModel>>

    /**
     * 获取拥有等级和勋章
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/getAchievement")
    fun getAchievement(@Field("uid") uid: String): Observable<CommonParseModel<AchievementModel>>

    /**
     * 背包，粉丝开关
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/achievementSwitchFans")
    fun achievementSwitchFans(
        @Field("uid") uid: String,
        @Field("show") show: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * 佩戴特效
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/wearEffect")
    fun wearEffect(@Field("uid") uid: String, @Field("effect") effect: Int): Observable<CommonParseModel<Any>>

    /**
     * 佩戴vip特效
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/wearVipEffect")
    fun wearVipEffect(
        @Field("uid") uid: String,
        @Field("effect") effect: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * 我的零钱
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/getMyWallet")
    fun getMyWallet(@Field("uid") uid: String): Observable<CommonParseModel<MyWalletModel>>

    /**
     * 佩戴勋章
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/getWearMedals")
    fun getWearMedals(
        @Field("uid") uid: String,
        @Field("medals") medals: String
    ): Observable<CommonParseModel<Any>>

    /**
     * 关注/取消关注用户
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/followUser")
    fun followUser(
        @Field("uid") uid: Int,
        @Field("type") type: String,
        @Field("followuid") followuid: String,
        @Field("rename") rename: String
    ): Observable<FollowResponse>

    /**
     * 获取用户主页信息接口
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/userHomePage")
    fun userHomePage(
        @Field("uid") uid: Int,
        @Field("muid") muid: Int
    ): Observable<CommonParseModel<UserHomePageModel>>

    /**
     * 进入直播间
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/enterlive")
    fun enterlive(@Field("uid") uid: Int): Observable<CommonParseModel<LiveModel>>

    /**
     * 获取编辑资料数据
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/getMultInfo")
    fun getMultInfo(@Field("uid") uid: Int): Observable<CommonParseModel<EditInfoBean>>

    /**
     * 获取家族长经纪人主播列表
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/familyAnchorList")
    fun familyAnchorList(@Field("uid") uid: Int): Observable<CommonListResult<FamilyBean>>

    /**
     * 用户绑定微信
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/uidBindWeiXin")
    fun uidBindWeiXin(
        @Field("uid") uid: Int,
        @Field("token") token: String,
        @Field("openid") openid: String
    ): Observable<CommonParseModel<Any>>

    /**
     * 修改密码
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/modifyPwd")
    fun modifyPwd(
        @Field("uid") uid: String,
        @Field("oldpassword") oldpassword: String,
        @Field("newpassword") newpassword: String
    ): Observable<CommonParseModel<Any>>

    /**
     * 找回密码
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/lostPasswd")
    fun lostPasswd(
        @Field("cellphone") cellphone: String,
        @Field("password") password: String,
        @Field("code") code: String,
        @Field("cid") cid: String
    ): Observable<CommonParseModel<Any>>

    /**
     * 修改绑定手机号步骤一
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/sendSms")
    fun sendSms(
        @Field("cellphone") cellphone: String,
        @Field("type") type: String
    ): Observable<CommonParseModel<SmsResult>>

    /**
     * 修改绑定手机号步骤2
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/changePhoneCheck")
    fun changePhoneCheck(
        @Field("uid") uid: String,
        @Field("code") code: String,
        @Field("cellphone") cellphone: String,
        @Field("smsid") smsid: String,
        @Field("type") type: String
    ): Observable<CommonParseModel<Any>>

    /**
     * 修改绑定手机号步骤3
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/changePhoneBind")
    fun changePhoneBind(
        @Field("uid") uid: String,
        @Field("code") code: String,
        @Field("cellphone") cellphone: String,
        @Field("smsid") smsid: String,
        @Field("type") type: String
    ): Observable<CommonParseModel<Any>>

    /**
     * 确认充值短信
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/confirmRechargeSms")
    fun confirmRechargeSms(
        @Field("uid") uid: String,
        @Field("code") code: String,
        @Field("smsid") smsid: String,
        @Field("type") type: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * 绑定手机号
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/bindMobilePhone")
    fun bindMobilePhone(
        @Field("uid") uid: Int,
        @Field("cellphone") cellphone: String,
        @Field("code") code: String,
        @Field("smsid") smsid: String,
        @Field("type") type: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * 解绑手机号
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/cancelBindPhone")
    fun cancelBindPhone(
        @Field("uid") uid: Int,
        @Field("cellphone") cellphone: String,
        @Field("code") code: String,
        @Field("smsid") smsid: String
    ): Observable<CommonParseModel<Any>>

    /**
     * 意见反馈
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/postFeedBack")
    fun postFeedBack(
        @Field("uid") uid: Int,
        @Field("contact") contact: String,
        @Field("content") content: String
    ): Observable<CommonParseModel<Any>>

    /**
     * 活动中心签到记录
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/signinLog")
    fun signinLog(@Field("uid") uid: Int): Observable<CommonParseModel<SignList>>

    /**
     * 签到
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/signin")
    fun signin(@Field("uid") uid: Int): Observable<CommonParseModel<Any>>

    /**
     * 获取精品主播
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/fineQualityAnchor")
    fun fineQualityAnchor(@Field("uid") uid: Int): Observable<CommonParseModel<LiveModel>>

    /**
     * 实名认证
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/identityAuth")
    fun identityAuth(
        @Field("uid") uid: Int,
        @Field("name") name: String,
        @Field("cardId") cardId: String,
        @Field("cellphone") cellphone: String,
        @Field("authtype") authtype: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * 屏蔽和取消屏蔽用户
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/optionBlackList")
    fun optionBlackList(
        @Field("uid") uid: Int,
        @Field("buid") buid: Int,
        @Field("command") command: String
    ): Observable<CommonParseModel<Any>>

    /**
     * 举报用户
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/reportUser")
    fun reportUser(
        @Field("uid") uid: Int,
        @Field("ruid") ruid: Int,
        @Field("reason") reason: String,
        @Field("is_anchor") is_anchor: String
    ): Observable<CommonParseModel<Any>>

    /**
     * 加入家族
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/joinfamily")
    fun joinfamily(
        @Field("uid") uid: Int,
        @Field("code") code: String
    ): Observable<CommonParseModel<JoinFamilyModel>>

    /**
     * 获取黑名单列表
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/getBlacklist")
    fun getBlacklist(
        @Field("uid") uid: Int,
        @Field("inx") inx: Int,
        @Field("seq") seq: Long
    ): Observable<CommonParseModel<BlackListModel>>

    /**
     * 获取VIP荣耀
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/getVipHonor")
    fun getVipHonor(@Field("uid") uid: Int): Observable<CommonParseModel<ViphonorModel>>

    /**
     * 更改用户资料
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/updateUserInfo")
    fun updateUserInfo(
        @Field("uid") uid: Int,
        @Field("nickname") nickname: String,
        @Field("age") age: String,
        @Field("sign") sign: String,
        @Field("sex") sex: String,
        @Field("constellation") constellation: String,
        @Field("nickname_confirm") nickname_confirm: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * 页面感知统计接口
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/liveListStatistics")
    fun liveListStatistics(
        @Field("uid") uid: Int,
        @Field("type") type: String,
        @Field("posi") posi: String
    ): Observable<CommonParseModel<Any>>

    /**
     * 首页点击统计
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/speechStatistics")
    fun speechStatistics(
        @Field("uid") uid: String,
        @Field("posi") posi: String,
        @Field("type") type: String
    ): Observable<CommonParseModel<Any>>

    /**
     * 运营文案点击统计
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/homeTextClick")
    fun homeTextClick(@Field("textid") textid: String): Observable<CommonParseModel<Any>>

    /**
     * 同步所有的点击事件
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/User/getTSData")
    fun getTSData(): Observable<CommonParseModel<HttpTsBean>>

    /**
     * 开启青少年模式
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/startAdolescent")
    fun startAdolescent(
        @Field("uid") uid: Int,
        @Field("passwd") passwd: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * 关闭青少年模式
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/closeAdolescent")
    fun closeAdolescent(
        @Field("uid") uid: Int,
        @Field("passwd") passwd: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * 短信验证码重置青少年模式密码
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/resetAdolescent")
    fun resetAdolescent(
        @Field("uid") uid: Int,
        @Field("cellphone") cellphone: String,
        @Field("code") code: String,
        @Field("smsid") smsid: String,
        @Field("passwd") passwd: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * 获取用户相册
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/listUserPhotoVideo")
    fun listUserPhotoVideo(
        @Field("uid") uid: Int,
        @Field("targetUid") targetUid: Int,
        @Field("type") type: String,
        @Field("cpi") cpi: Int
    ): Observable<CommonListResult<PhotoOrVideoBeen>>

    /**
     * 删除图片
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/delUserVideoPhoto")
    fun delUserVideoPhoto(
        @Field("uid") uid: Int,
        @Field("pass_list") pass_list: String,
        @Field("on_list") on_list: String,
        @Field("type") type: String
    ): Observable<CommonParseModel<Any>>

    /**
     * 进入视频播放页
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/enterVideo")
    fun enterVideo(
        @Field("uid") uid: String,
        @Field("targetUid") targetUid: String,
        @Field("id") id: String
    ): Observable<CommonParseModel<EnterVideo>>

    /**
     * 视频点赞
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/likeVideo")
    fun likeVideo(
        @Field("uid") uid: String,
        @Field("type") type: Int,
        @Field("id") id: String
    ): Observable<CommonParseModel<MomontLike>>

    /**
     * 视频下分享
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/shareVideo")
    fun shareVideo(
        @Field("uid") uid: String,
        @Field("id") id: String
    ): Observable<CommonParseModel<VideoShare>>

    /**
     * 视频举报用户
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/reportVideo")
    fun reportVideo(
        @Field("uid") uid: Int,
        @Field("ruid") ruid: String,
        @Field("reason") reason: String,
        @Field("type") type: String,
        @Field("video_id") video_id: String,
        @Field("is_anchor") is_anchor: String
    ): Observable<CommonParseModel<Any>>

    /**
     * 获取动态话题列表
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/topicList")
    fun topicList(@Field("uid") uid: String): Observable<CommonListResult<TopicBean>>

    /**
     * 发布动态
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/pubMoment")
    fun pubMoment(
        @Field("uid") uid: String,
        @Field("content") content: String,
        @Field("topic_id") topic_id: String,
        @Field("topic_name") topic_name: String,
        @Field("address") address: String,
        @Field("mine_type") mine_type: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * 获取地址码
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/getAddress")
    fun getAddress(@Field("uid") uid: String): Observable<CommonParseModel<AddressBean>>

    /**
     * 获取推荐城市列表
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/getRmCity")
    fun getRmCity(@Field("uid") uid: String): Observable<CommonParseModel<SelectCityBean>>

    /**
     * 设置省份城市和默认城市
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/User/setAddress")
    fun setAddress(
        @Field("uid") uid: String,
        @Field("province") province: String,
        @Field("city") city: String,
        @Field("is_default") is_default: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * 获取分享猫的信息
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/User/getShareMaoInformation")
    fun getShareMaoInformation(): Observable<CommonParseModel<ShareMaoBean>>
}
