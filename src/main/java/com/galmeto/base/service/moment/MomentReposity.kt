/*
 * Forwards each request to the MomentService that BaseReposity exposes as apiService, and returns
 * the result as an Observable. Every method works the same way: a SimpleDataSource lambda calls
 * one apiService method with its arguments unchanged, then passes that call's result through
 * filterHttpCode, listFilterHttpCode or listOnlyFilterHttpCode. startFetchData then turns the
 * source into the returned stream. The class declares no fields, and no method calls another or
 * reads another's result.
 */
package com.galmeto.base.service.moment

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.example.basebean.bean.CommentBean
import com.galmeto.base.bean.DeleteBean
import com.galmeto.base.bean.LastIdModel
import com.galmeto.base.bean.MomentCommentBean
import com.galmeto.base.bean.MomentModel
import com.galmeto.base.bean.MomentMsg
import com.galmeto.base.bean.MomentShare
import com.example.basebean.bean.MomentVideo
import com.galmeto.base.bean.MomontLike
import com.example.basebean.bean.ReplyBean
import com.galmeto.base.bean.ShareConfirm
import com.galmeto.base.bean.SingMomentModel
import com.galmeto.base.bean.SingShortVideo
import com.galmeto.base.bean.UnReadMomentMsg
import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.listFilterHttpCode
import com.galmeto.base.ext.listOnlyFilterHttpCode

import io.reactivex.Observable

/**
 * MomentService as the type argument is what gives apiService its type, so every call below
 * resolves against that interface.
 */
class MomentReposity : BaseReposity<MomentService>() {

    /**
     * All nine arguments go to apiService.momentList by position, so their order here must match
     * that method's parameter order. Because they are all Strings, a swap still compiles. is_fine
     * is "0" when the caller leaves it out.
     */
    fun momentList(
        topic_name: String,
        last_id: String,
        uid: String,
        muid: String,
        singleid: String,
        from_type: String,
        topic_sort: String,
        topic_id: String,
        is_fine:String ="0"
    ): Observable<LastIdModel<MomentModel>> =
        SimpleDataSource<LastIdModel<MomentModel>> {
            apiService.momentList(
                topic_name,
                last_id,
                uid,
                muid,
                singleid,
                from_type,
                topic_sort,
                topic_id,
                is_fine
            ).filterHttpCode()
        }.startFetchData()

    /**
     * Takes the same parameters and default as momentList but calls apiService.rwMomentList. Any
     * change to the argument order must be made in both methods.
     */
    fun rwMomentList(
        topic_name: String,
        last_id: String,
        uid: String,
        muid: String,
        singleid: String,
        from_type: String,
        topic_sort: String,
        topic_id: String,
        is_fine:String ="0"
        ): Observable<LastIdModel<MomentModel>> = SimpleDataSource<LastIdModel<MomentModel>> {
        apiService.rwMomentList(
            topic_name,
            last_id,
            uid,
            muid,
            singleid,
            from_type,
            topic_sort,
            topic_id,
            is_fine
        ).filterHttpCode()
    }.startFetchData()

    /**
     * Returns the same LastIdModel wrapper as the moment lists, but over MomentVideo instead of
     * MomentModel.
     */
    fun shortVideo(last_id: String, uid: String): Observable<LastIdModel<MomentVideo>> =
        SimpleDataSource<LastIdModel<MomentVideo>> {
            apiService.shortVideo(last_id, uid).filterHttpCode()
        }.startFetchData()


    /**
     * The source is typed Unit, so subscribers get no payload from the response body.
     */
    fun destroy(uid: String, id: String): Observable<Unit> = SimpleDataSource<Unit> {
        apiService.destroy(uid, id).filterHttpCode()
    }.startFetchData()


    /**
     * type is an Int, unlike the String ids, and goes through unchanged.
     */
    fun momentLike(uid: String, authid: String, type: Int): Observable<MomontLike> =
        SimpleDataSource<MomontLike> {
            apiService.momentLike(uid, authid, type).filterHttpCode()
        }.startFetchData()


    fun reportMoment(uid: String, authid: String, content: String): Observable<Unit> =
        SimpleDataSource<Unit> {
            apiService.reportMoment(uid, authid, content).filterHttpCode()
        }.startFetchData()

    fun shareMoment(uid: String, authid: String): Observable<MomentShare> =
        SimpleDataSource<MomentShare> {
            apiService.shareMoment(uid, authid).filterHttpCode()
        }.startFetchData()

    /**
     * Takes the same uid and authid as shareMoment plus authRandStr, and returns ShareConfirm
     * instead of MomentShare.
     */
    fun shareConfirm(uid: String, authid: String, authRandStr: String): Observable<ShareConfirm> =
        SimpleDataSource<ShareConfirm> {
            apiService.shareConfirm(uid, authid, authRandStr).filterHttpCode()
        }.startFetchData()

    /**
     * There is no declared return type here. It is inferred from startFetchData on a
     * SimpleDataSource<Unit>. authids is one String, passed as given.
     */
    fun viewCount(authids: String) = SimpleDataSource<Unit> {
        apiService.viewCount(authids).filterHttpCode()
    }.startFetchData()


    fun comment(authid: String, uid: String, type: String, content: String) =
        SimpleDataSource<CommentBean> {
            apiService.comment(authid, uid, type, content).filterHttpCode()
        }.startFetchData()


    fun commentList(authid: String, uid: String, type: String, cpi: String) =
        SimpleDataSource<MomentCommentBean> {
            apiService.commentList(authid, uid, type, cpi).filterHttpCode()
        }.startFetchData()


    fun reply(id: String, content: String, uid: String) =
        SimpleDataSource<ReplyBean> {
            apiService.reply(id, content, uid).filterHttpCode()
        }.startFetchData()

    /**
     * Uses listFilterHttpCode instead of filterHttpCode, which matches the List<ReplyBean> type
     * argument.
     */
    fun replyList(id: String, uid: String, cpi: String) =
        SimpleDataSource<List<ReplyBean>> {
            apiService.replyList(id, uid, cpi).listFilterHttpCode()
        }.startFetchData()

    fun delcomment(id: String) =
        SimpleDataSource<DeleteBean> {
            apiService.delcomment(id).filterHttpCode()
        }.startFetchData()

    /**
     * Also uses listFilterHttpCode, so the source is declared as List<Unit> rather than Unit.
     */
    fun commentLike(datatype: String, target: String, uid: String, id: String) =
        SimpleDataSource<List<Unit>> {
            apiService.commentLike(datatype, target, uid, id).listFilterHttpCode()
        }.startFetchData()

    fun singmoment(singleid: String, uid: String) =
        SimpleDataSource<SingMomentModel> {
            apiService.singmoment(singleid, uid).filterHttpCode()
        }.startFetchData()

    fun singleShortVideo(authid: String, uid: String) =
        SimpleDataSource<SingShortVideo> {
            apiService.singleShortVideo(authid, uid).filterHttpCode()
        }.startFetchData()

    /**
     * This is the only method that uses listOnlyFilterHttpCode. Its type argument is
     * CommonListResult<MomentMsg>, not a bare List.
     */
    fun momentActivity(uid: String, cpi: String) =
        SimpleDataSource<CommonListResult<MomentMsg>> {
            apiService.momentActivity(uid, cpi).listOnlyFilterHttpCode()
        }.startFetchData()

    fun getUnreadInfo(uid: String) =
        SimpleDataSource<UnReadMomentMsg> {
            apiService.getUnreadInfo(uid).filterHttpCode()
        }.startFetchData()

    fun setRead(uid: String) =
        SimpleDataSource<Unit> {
            apiService.setRead(uid).filterHttpCode()
        }.startFetchData()


    /**
     * Eleven arguments go through in order, and mine_type is the only Int among them. list_num
     * defaults to "10" and is_fine to "0". Both defaults come after mine_type, so a caller that
     * overrides only is_fine must name it, or list_num receives the value.
     */
    fun smallMomentList(
        topic_name: String,
        last_id: String,
        uid: String,
        muid: String,
        singleid: String,
        from_type: String,
        topic_sort: String,
        topic_id: String,
        mine_type: Int,
        list_num: String = "10",
        is_fine: String = "0"
    ): Observable<LastIdModel<MomentModel>> =
        SimpleDataSource<LastIdModel<MomentModel>> {
            apiService.smallMomentList(
                topic_name,
                last_id,
                uid,
                muid,
                singleid,
                from_type,
                topic_sort,
                topic_id,
                mine_type,
                list_num,
                is_fine
            ).filterHttpCode()
        }.startFetchData()

}
