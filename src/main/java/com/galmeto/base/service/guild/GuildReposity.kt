/*
 * Exposes each guild-related server request as an RxJava Observable. Every method follows the same
 * path: it wraps one call on apiService in a SimpleDataSource lambda, passes the response through
 * filterHttpCode or listFilterHttpCode, and returns what startFetchData produces. The class holds
 * no state of its own, so the methods can be called in any order. apiService is not declared here
 * and is the only dependency. Requests whose reply carries no useful payload are typed
 * Observable<Any>.
 */
package com.galmeto.base.service.guild

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.CreateGuildModel
import com.galmeto.base.bean.AllGuildMemberBean
import com.example.basebean.bean.ApplyMemberModel
import com.galmeto.base.bean.BannedTalkBean
import com.galmeto.base.bean.ChatInforMationBean
import com.galmeto.base.bean.GuildDetailsModel
import com.galmeto.base.bean.GuildInfoModel
import com.galmeto.base.bean.GuildListModel
import com.example.basebean.bean.GuildMemberListModel
import com.galmeto.base.bean.GuildMemberModel
import com.example.basebean.bean.InviteModel
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.listFilterHttpCode
import io.reactivex.Observable

/**
 * The class is open but its methods are not, because Kotlin members are final by default. A
 * subclass can add requests but cannot override these.
 */
open class GuildReposity : BaseReposity<GuildService>() {

    fun getApplyList(uid: Int): Observable<List<ApplyMemberModel>> {
        // The list variant, listFilterHttpCode, is used here because the result is a List.
        // organizeList and searchOrganize follow the same pattern.
        return SimpleDataSource<List<ApplyMemberModel>> {
            apiService.getApplyList(uid).listFilterHttpCode()
        }.startFetchData()
    }

    fun dealGuildApply(
            applyUid: Int,
            organize_id: String,
            invited_log_id: String,
            form: String,
            isAgent: Int
    ): Observable<Any> {
        // All five arguments go to the service unchanged and in order. isAgent is an Int, not a
        // Boolean, so callers pass the numeric flag directly.
        return SimpleDataSource<Any> {
            apiService.dealGuildApply(applyUid, organize_id, invited_log_id, form, isAgent).filterHttpCode()
        }.startFetchData()
    }

    fun inviteUserOperate(log_id: String, isAgent: Int): Observable<Any> {
        // Same Any-typed shape as dealGuildApply, but identified only by log_id plus the isAgent
        // flag.
        return SimpleDataSource<Any> {
            apiService.inviteUserOperate(log_id, isAgent).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 邀请用户加入公会
     * @param uid Int
     * @param invited_uid Int
     * @return Observable<InviteModel>
     */
    fun inviteOrganize(uid: Int, invited_uid: Int): Observable<InviteModel> {
        return SimpleDataSource<InviteModel> {
            // Unlike most action requests, this one yields a typed InviteModel rather than Any, so
            // callers can read the result of the invitation.
            apiService.inviteOrganize(uid, invited_uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 全部 其他工会
     * @param uid Int
     * @param search String
     * @return Observable<List<GuildListModel>>
     */
    fun organizeList(
            uid: Int,
            search: String
    ): Observable<List<GuildListModel>> {
        return SimpleDataSource<List<GuildListModel>> {
            // Takes no level argument. Otherwise it is identical to searchOrganize, which adds one
            // between uid and search.
            apiService.organizeList(uid, search).listFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 搜索公会
     * @param uid Int
     * @param level Int
     * @param search String
     * @return Observable<List<GuildListModel>>
     */
    fun searchOrganize(
            uid: Int,level: Int,
            search: String
    ): Observable<List<GuildListModel>> {
        return SimpleDataSource<List<GuildListModel>> {
            apiService.searchOrganize(uid,level, search).listFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 申请加公会
     * @param uid Int
     * @param organizeId String
     * @return Observable<Any>
     */
    fun organizeApply(uid: Int,organizeId : String): Observable<Any> {
        return SimpleDataSource<Any> {
            // organizeId is a String here, while addOrgAdmin and delOrgMember take organize_id as
            // an Int. Callers holding one form must convert it for the other.
            apiService.organizeApply(uid, organizeId).filterHttpCode()
        }.startFetchData()
    }

    fun editOrganizeDatum(uid: Int, guildName: String, guildCover: String, guildStatement: String): Observable<CreateGuildModel> {
        // Returns CreateGuildModel, so editing guild details shares its result type with guild
        // creation.
        return SimpleDataSource<CreateGuildModel> {
            apiService.editOrganizeDatum(uid, guildName, guildCover, guildStatement).filterHttpCode()
        }.startFetchData()
    }


    fun myOrganizeInfo(uid: Int): Observable<GuildDetailsModel> {
        return SimpleDataSource<GuildDetailsModel> {
            // Looks up the caller's guild by uid alone; no organize id is needed.
            apiService.myOrganizeInfo(uid).filterHttpCode()
        }.startFetchData()
    }

    fun organizeUserList(organize_id: String): Observable<AllGuildMemberBean> {
        return SimpleDataSource<AllGuildMemberBean> {
            // Keyed by organize_id rather than uid, and returns AllGuildMemberBean as a single
            // object, not a List.
            apiService.organizeUserList(organize_id).filterHttpCode()
        }.startFetchData()
    }


    fun destroyOrganize(uid: Int): Observable<Any> {
        return SimpleDataSource<Any> {
            // Identified only by uid, like upgradeOrganize, so the service resolves which guild
            // the request affects.
            apiService.destroyOrganize(uid).filterHttpCode()
        }.startFetchData()
    }


    fun leaveOrganizeMember(organize_id: String, leave_id: String, out_form: String): Observable<Any> {
        // All three values are Strings; out_form is forwarded as given.
        return SimpleDataSource<Any> {
            apiService.leaveOrganizeMember(organize_id, leave_id, out_form).filterHttpCode()
        }.startFetchData()
    }



    fun upgradeOrganize(uid: Int): Observable<Any> {
        return SimpleDataSource<Any> {
            apiService.upgradeOrganize(uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 成员详情
     * @param memberId String
     * @return Observable<GuildMemberModel>
     */
    fun organizeMemberDetails(memberId: String): Observable<GuildMemberModel> {
        return SimpleDataSource<GuildMemberModel> {
            // memberId is a String and is the only input.
            apiService.organizeMemberDetails(
                    memberId
            ).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 检验是否被禁言
     * @param uid String
     * @return Observable<BannedTalkBean>
     */
    fun checkIsForbidden(uid: String): Observable<BannedTalkBean> {
        return SimpleDataSource<BannedTalkBean> {
            // Takes uid as a String, while unforbiddenTalk takes uid as an Int.
            apiService.checkIsForbidden(uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 解除禁言
     * @param uid Int
     * @param bannedId String
     * @return Observable<Any>
     */
    fun unforbiddenTalk(uid: Int, bannedId: String): Observable<Any> {
        return SimpleDataSource<Any> {
            // Besides uid, bannedId selects the ban being lifted.
            apiService.unforbiddenTalk(uid, bannedId).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 工会页面人员列表
     * @param uid Int
     * @param searchId String
     * @param is_new String
     * @return Observable<GuildMemberListModel>
     */
    fun organizeMemberList(uid: Int, searchId: String, is_new: String): Observable<GuildMemberListModel> {
        return SimpleDataSource<GuildMemberListModel> {
            // organizeMemberList and searchMemberList take the same three arguments. This one
            // returns the whole GuildMemberListModel.
            apiService.organizeMemberList(uid, searchId, is_new).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 搜索人员列表
     * @param uid Int
     * @param searchId String
     * @param is_new String
     * @return Observable<List<GuildMemberListModel.MemeberBean>>
     */
    fun searchMemberList(uid: Int, searchId: String, is_new: String): Observable<List<GuildMemberListModel.MemeberBean>> {
        return SimpleDataSource<List<GuildMemberListModel.MemeberBean>> {
            // Returns only the MemeberBean entries as a List.
            apiService.searchMemberList(uid, searchId, is_new).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 添加管理员
     * @param organize_id Int
     * @param admins String
     * @return Observable<Any>
     */
    fun addOrgAdmin(organize_id: Int, admins: String): Observable<Any> {
        return SimpleDataSource<Any> {
            // admins is a single String, so several admins must be packed into one value by the
            // caller.
            apiService.addOrgAdmin(organize_id, admins).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 成员踢人&&拉黑
     * @param organize_id Int
     * @param handler Int
     * @param admin String
     * @return Observable<Any>
     */
    fun delOrgMember(organize_id: Int, handler: Int, admin: String): Observable<Any> {
        return SimpleDataSource<Any> {
            // handler is an Int that picks between the two operations named in the doc comment.
            apiService.delOrgMember(organize_id, handler, admin).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 查询公会申请状态
     * @param uid Int
     * @param log_id String
     * @return Observable<Map<String, String>>
     */
    fun getGuildApplyStatus(uid: Int, log_id: String): Observable<Map<String, String>> {
        return SimpleDataSource<Map<String, String>> {
            // The status is a plain String-to-String map rather than a model class.
            apiService.getGuildApplyStatus(uid, log_id).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 公会信息
     * @param uid Int
     * @param organize_id String
     * @return Observable<GuildInfoModel>
     */
    fun getOrganizeInfo(uid: Int, organize_id: String): Observable<GuildInfoModel> {
        return SimpleDataSource<GuildInfoModel> {
            // This overload is chosen when the second argument is a String. For example,
            // getOrganizeInfo(1, "5") returns GuildInfoModel.
            apiService.getOrganizeInfo(uid, organize_id).filterHttpCode()
        }.startFetchData()
    }

    fun getOrganizeInfo(uid: Int, auid: Int): Observable<ChatInforMationBean> {
        // This overload is chosen when the second argument is an Int. For example,
        // getOrganizeInfo(1, 5) returns ChatInforMationBean from a different service call, so
        // changing the argument's type silently changes the request.
        return SimpleDataSource<ChatInforMationBean> {
            apiService.getOrganizeInfo(uid, auid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 设置聊天已读
     * @param uid Int
     * @return Observable<Any>
     */
    fun setMessageRead(uid: Int): Observable<Any> {
        return SimpleDataSource<Any> {
            // Only uid is sent; no message or conversation id is passed.
            apiService.setMessageRead(uid).filterHttpCode()
        }.startFetchData()
    }

    fun readerManhuaMoment(uid: String, content: String): Observable<Any> {

        // Same wrapping as every other method, written on one line. uid is a String here.
        return SimpleDataSource<Any> { apiService.readerManhuaMoment(uid, content).filterHttpCode() }.startFetchData()
    }
}
