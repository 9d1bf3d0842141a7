package com.galmeto.base.service.guild

import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import com.example.basebean.bean.ApplyMemberModel
import com.example.basebean.bean.GuildMemberListModel
import com.example.basebean.bean.InviteModel
import com.galmeto.base.CreateGuildModel
import com.galmeto.base.bean.AllGuildMemberBean
import com.galmeto.base.bean.BannedTalkBean
import com.galmeto.base.bean.ChatInforMationBean
import com.galmeto.base.bean.GuildDetailsModel
import com.galmeto.base.bean.GuildInfoModel
import com.galmeto.base.bean.GuildListModel
import com.galmeto.base.bean.GuildMemberModel
import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.bean.common.CommonParseModel

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 公会接口，路径为 /Guild/方法名。
 */
interface GuildService {
    /**
     * 获取公会申请列表
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Guild/getApplyList")
    fun getApplyList(@Field("uid") uid: Int): Observable<CommonListResult<ApplyMemberModel>>

    /**
     * 处理公会申请
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Guild/dealGuildApply")
    fun dealGuildApply(@Field("applyUid") applyUid: Int, @Field("organize_id") organize_id: String, @Field("invited_log_id") invited_log_id: String, @Field("form") form: String, @Field("isAgent") isAgent: Int): Observable<CommonParseModel<Any>>

    /**
     * 处理公会邀请
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Guild/inviteUserOperate")
    fun inviteUserOperate(@Field("log_id") log_id: String, @Field("isAgent") isAgent: Int): Observable<CommonParseModel<Any>>

    /**
     * 邀请用户加入公会
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Guild/inviteOrganize")
    fun inviteOrganize(@Field("uid") uid: Int, @Field("invited_uid") invited_uid: Int): Observable<CommonParseModel<InviteModel>>

    /**
     * 全部其他公会
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Guild/organizeList")
    fun organizeList(@Field("uid") uid: Int, @Field("search") search: String): Observable<CommonListResult<GuildListModel>>

    /**
     * 搜索公会
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Guild/searchOrganize")
    fun searchOrganize(@Field("uid") uid: Int, @Field("level") level: Int, @Field("search") search: String): Observable<CommonListResult<GuildListModel>>

    /**
     * 申请加入公会
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Guild/organizeApply")
    fun organizeApply(@Field("uid") uid: Int, @Field("organizeId") organizeId: String): Observable<CommonParseModel<Any>>

    /**
     * 编辑公会资料
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Guild/editOrganizeDatum")
    fun editOrganizeDatum(@Field("uid") uid: Int, @Field("guildName") guildName: String, @Field("guildCover") guildCover: String, @Field("guildStatement") guildStatement: String): Observable<CommonParseModel<CreateGuildModel>>

    /**
     * 我的公会详情
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Guild/myOrganizeInfo")
    fun myOrganizeInfo(@Field("uid") uid: Int): Observable<CommonParseModel<GuildDetailsModel>>

    /**
     * 公会全部成员
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Guild/organizeUserList")
    fun organizeUserList(@Field("organize_id") organize_id: String): Observable<CommonParseModel<AllGuildMemberBean>>

    /**
     * 解散公会
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Guild/destroyOrganize")
    fun destroyOrganize(@Field("uid") uid: Int): Observable<CommonParseModel<Any>>

    /**
     * 退出或移出公会
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Guild/leaveOrganizeMember")
    fun leaveOrganizeMember(@Field("organize_id") organize_id: String, @Field("leave_id") leave_id: String, @Field("out_form") out_form: String): Observable<CommonParseModel<Any>>

    /**
     * 公会升级
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Guild/upgradeOrganize")
    fun upgradeOrganize(@Field("uid") uid: Int): Observable<CommonParseModel<Any>>

    /**
     * 成员详情
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Guild/organizeMemberDetails")
    fun organizeMemberDetails(@Field("memberId") memberId: String): Observable<CommonParseModel<GuildMemberModel>>

    /**
     * 检验是否被禁言
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Guild/checkIsForbidden")
    fun checkIsForbidden(@Field("uid") uid: String): Observable<CommonParseModel<BannedTalkBean>>

    /**
     * 解除禁言
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Guild/unforbiddenTalk")
    fun unforbiddenTalk(@Field("uid") uid: Int, @Field("bannedId") bannedId: String): Observable<CommonParseModel<Any>>

    /**
     * 公会页面人员列表
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Guild/organizeMemberList")
    fun organizeMemberList(@Field("uid") uid: Int, @Field("searchId") searchId: String, @Field("is_new") is_new: String): Observable<CommonParseModel<GuildMemberListModel>>

    /**
     * 搜索人员列表
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Guild/searchMemberList")
    fun searchMemberList(@Field("uid") uid: Int, @Field("searchId") searchId: String, @Field("is_new") is_new: String): Observable<CommonParseModel<List<GuildMemberListModel.MemeberBean>>>

    /**
     * 添加管理员
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Guild/addOrgAdmin")
    fun addOrgAdmin(@Field("organize_id") organize_id: Int, @Field("admins") admins: String): Observable<CommonParseModel<Any>>

    /**
     * 成员踢人和拉黑
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Guild/delOrgMember")
    fun delOrgMember(@Field("organize_id") organize_id: Int, @Field("handler") handler: Int, @Field("admin") admin: String): Observable<CommonParseModel<Any>>

    /**
     * 查询公会申请状态
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Guild/getGuildApplyStatus")
    fun getGuildApplyStatus(@Field("uid") uid: Int, @Field("log_id") log_id: String): Observable<CommonParseModel<Map<String, String>>>

    /**
     * 公会信息
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Guild/getOrganizeInfo")
    fun getOrganizeInfo(@Field("uid") uid: Int, @Field("organize_id") organize_id: String): Observable<CommonParseModel<GuildInfoModel>>

    /**
     * 聊天对象的公会与主播信息
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Guild/getOrganizeInfo")
    fun getOrganizeInfo(@Field("uid") uid: Int, @Field("auid") auid: Int): Observable<CommonParseModel<ChatInforMationBean>>

    /**
     * 设置聊天已读
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Guild/setMessageRead")
    fun setMessageRead(@Field("uid") uid: Int): Observable<CommonParseModel<Any>>

    /**
     * 投递一封信
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Guild/readerManhuaMoment")
    fun readerManhuaMoment(@Field("uid") uid: String, @Field("content") content: String): Observable<CommonParseModel<Any>>
}
