/*
 * Declares the Retrofit form POSTs for moments under /Moment, each mapping its Kotlin parameters
 * one to one onto form fields named by @Field. Feed calls send a last_id field and answer a
 * LastIdModel. Comment, reply and activity lists take a cpi field instead. Results arrive as
 * RxJava Observables of CommonParseModel or CommonListResult. Each method is marked with
 * ThreadStrategy.MAIN as its RenovaceThread observe thread.
 */
package com.galmeto.base.service.moment

import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import com.example.basebean.bean.CommentBean
import com.example.basebean.bean.MomentVideo
import com.example.basebean.bean.ReplyBean
import com.galmeto.base.bean.DeleteBean
import com.galmeto.base.bean.LastIdModel
import com.galmeto.base.bean.MomentCommentBean
import com.galmeto.base.bean.MomentModel
import com.galmeto.base.bean.MomentMsg
import com.galmeto.base.bean.MomentShare
import com.galmeto.base.bean.MomontLike
import com.galmeto.base.bean.ShareConfirm
import com.galmeto.base.bean.SingMomentModel
import com.galmeto.base.bean.SingShortVideo
import com.galmeto.base.bean.UnReadMomentMsg
import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.bean.common.CommonParseModel

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The live API's moments: lists, short videos, likes, comments, replies, shares and their notices.
 */
interface MomentService {
    /**
     * Sends nine string fields in a fixed order. rwMomentList takes the same keys and answers the
     * same LastIdModel<MomentModel>.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Moment/momentList")
    fun momentList(
        @Field("topic_name") topic_name: String,
        @Field("last_id") last_id: String,
        @Field("uid") uid: String,
        @Field("muid") muid: String,
        @Field("singleid") singleid: String,
        @Field("from_type") from_type: String,
        @Field("topic_sort") topic_sort: String,
        @Field("topic_id") topic_id: String,
        @Field("is_fine") is_fine: String
    ): Observable<CommonParseModel<LastIdModel<MomentModel>>>

    /**
     * Matches momentList in keys, order and result type, so switching between the two changes only
     * the server path.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Moment/rwMomentList")
    fun rwMomentList(
        @Field("topic_name") topic_name: String,
        @Field("last_id") last_id: String,
        @Field("uid") uid: String,
        @Field("muid") muid: String,
        @Field("singleid") singleid: String,
        @Field("from_type") from_type: String,
        @Field("topic_sort") topic_sort: String,
        @Field("topic_id") topic_id: String,
        @Field("is_fine") is_fine: String
    ): Observable<CommonParseModel<LastIdModel<MomentModel>>>

    /**
     * Sends only last_id and uid, and answers LastIdModel<MomentVideo> rather than MomentModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Moment/shortVideo")
    fun shortVideo(
        @Field("last_id") last_id: String,
        @Field("uid") uid: String
    ): Observable<CommonParseModel<LastIdModel<MomentVideo>>>

    /**
     * Posts uid and id; the payload is typed Unit, so callers can act only on the envelope.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Moment/destroy")
    fun destroy(
        @Field("uid") uid: String,
        @Field("id") id: String
    ): Observable<CommonParseModel<Unit>>

    /**
     * type is the only Int field and goes out as decimal text beside uid and authid; the answer
     * parses into MomontLike.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Moment/momentLike")
    fun momentLike(
        @Field("uid") uid: String,
        @Field("authid") authid: String,
        @Field("type") type: Int
    ): Observable<CommonParseModel<MomontLike>>

    /**
     * content is posted verbatim and Retrofit form-encodes it; the payload is Unit.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Moment/reportMoment")
    fun reportMoment(
        @Field("uid") uid: String,
        @Field("authid") authid: String,
        @Field("content") content: String
    ): Observable<CommonParseModel<Unit>>

    /**
     * Answers a MomentShare; shareConfirm takes the same uid and authid plus authRandStr.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Moment/shareMoment")
    fun shareMoment(
        @Field("uid") uid: String,
        @Field("authid") authid: String
    ): Observable<CommonParseModel<MomentShare>>

    /**
     * authRandStr is posted exactly as given, after uid and authid, and the reply parses into
     * ShareConfirm.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Moment/shareConfirm")
    fun shareConfirm(
        @Field("uid") uid: String,
        @Field("authid") authid: String,
        @Field("authRandStr") authRandStr: String
    ): Observable<CommonParseModel<ShareConfirm>>

    /**
     * authids is a single String field; this method neither joins nor validates several ids.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Moment/viewCount")
    fun viewCount(
        @Field("authids") authids: String
    ): Observable<CommonParseModel<Unit>>

    /**
     * Sends authid, uid, type and content, all strings; the reply parses into CommentBean.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Moment/comment")
    fun comment(
        @Field("authid") authid: String,
        @Field("uid") uid: String,
        @Field("type") type: String,
        @Field("content") content: String
    ): Observable<CommonParseModel<CommentBean>>

    /**
     * Sends the same authid, uid and type as comment, with cpi in place of content. It answers a
     * MomentCommentBean, not a list envelope.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Moment/commentList")
    fun commentList(
        @Field("authid") authid: String,
        @Field("uid") uid: String,
        @Field("type") type: String,
        @Field("cpi") cpi: String
    ): Observable<CommonParseModel<MomentCommentBean>>

    /**
     * Names its target as id and answers one ReplyBean; replyList returns ReplyBean items inside a
     * CommonListResult.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Moment/reply")
    fun reply(
        @Field("id") id: String,
        @Field("content") content: String,
        @Field("uid") uid: String
    ): Observable<CommonParseModel<ReplyBean>>

    /**
     * Sends id, uid and cpi, all strings.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Moment/replyList")
    fun replyList(
        @Field("id") id: String,
        @Field("uid") uid: String,
        @Field("cpi") cpi: String
    ): Observable<CommonListResult<ReplyBean>>

    /**
     * Sends only id, with no uid; the reply parses as DeleteBean.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Moment/delcomment")
    fun delcomment(
        @Field("id") id: String
    ): Observable<CommonParseModel<DeleteBean>>

    /**
     * Unlike momentLike, it answers CommonListResult<Unit> rather than a CommonParseModel; the
     * keys are datatype, target, uid and id.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Moment/commentLike")
    fun commentLike(
        @Field("datatype") datatype: String,
        @Field("target") target: String,
        @Field("uid") uid: String,
        @Field("id") id: String
    ): Observable<CommonListResult<Unit>>

    /**
     * The key here is singleid, while singleShortVideo names its target authid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Moment/singmoment")
    fun singmoment(
        @Field("singleid") singleid: String,
        @Field("uid") uid: String
    ): Observable<CommonParseModel<SingMomentModel>>

    /**
     * Sends authid and uid, and answers a SingShortVideo.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Moment/singleShortVideo")
    fun singleShortVideo(
        @Field("authid") authid: String,
        @Field("uid") uid: String
    ): Observable<CommonParseModel<SingShortVideo>>

    /**
     * Sends uid and cpi, and answers MomentMsg items in a list envelope.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Moment/momentActivity")
    fun momentActivity(
        @Field("uid") uid: String,
        @Field("cpi") cpi: String
    ): Observable<CommonListResult<MomentMsg>>

    /**
     * Reads an UnReadMomentMsg for uid; setRead takes the same single uid field.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Moment/getUnreadInfo")
    fun getUnreadInfo(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<UnReadMomentMsg>>

    /**
     * Uses the same uid field as getUnreadInfo, with a Unit payload.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Moment/setRead")
    fun setRead(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<Unit>>

    /**
     * Takes momentList's nine keys plus mine_type and list_num, both placed before is_fine.
     * mine_type is the only Int, so mine_type = 2 goes out as the text 2.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Moment/smallMomentList")
    fun smallMomentList(
        @Field("topic_name") topic_name: String,
        @Field("last_id") last_id: String,
        @Field("uid") uid: String,
        @Field("muid") muid: String,
        @Field("singleid") singleid: String,
        @Field("from_type") from_type: String,
        @Field("topic_sort") topic_sort: String,
        @Field("topic_id") topic_id: String,
        @Field("mine_type") mine_type: Int,
        @Field("list_num") list_num: String,
        @Field("is_fine") is_fine: String
    ): Observable<CommonParseModel<LastIdModel<MomentModel>>>
}
