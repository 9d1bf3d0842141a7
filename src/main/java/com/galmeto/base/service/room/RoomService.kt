/*
 * Declares the live-room Retrofit POSTs. Each method maps its parameters one to one onto form
 * fields keyed by the @Field text. Retrofit writes Int and Long arguments as decimal text, so Int
 * 7 and String "7" put the same bytes on the wire. Every method answers an RxJava Observable of
 * CommonParseModel or CommonListResult and carries ThreadStrategy.MAIN as its RenovaceThread
 * observe thread. Parameterless methods omit @FormUrlEncoded, because Retrofit refuses a
 * form-encoded method that has no @Field.
 */
package com.galmeto.base.service.room

import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import com.example.basebean.bean.IsRechargeModel
import com.galmeto.base.bean.CoinRemainBean
import com.galmeto.base.bean.BannerModel
import com.galmeto.base.bean.LinkMicLevelBean
import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.bean.common.CommonParseModel

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 直播间接口，路径为 /Room/方法名。只有调用方读取结果的接口写出了结果类型，其余为 Any。
 */
interface RoomService {
    /**
     * Sends liverId, viewerId and muid. getSmallPlayUrl and getLinkPushUrl share the first two
     * keys and differ only in the third.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getBigPlayUrl")
    fun getBigPlayUrl(@Field("liverId") liverId: String, @Field("viewerId") viewerId: String, @Field("muid") muid: String): Observable<CommonParseModel<Any>>

    /**
     * Uses the same first two keys as getBigPlayUrl, with suid as the third; the Any payload has
     * to be converted by the caller.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getSmallPlayUrl")
    fun getSmallPlayUrl(@Field("liverId") liverId: String, @Field("viewerId") viewerId: String, @Field("suid") suid: String): Observable<CommonParseModel<Any>>

    /**
     * The third key is cross, sent as whatever string the caller passes.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getLinkPushUrl")
    fun getLinkPushUrl(@Field("liverId") liverId: String, @Field("viewerId") viewerId: String, @Field("cross") cross: String): Observable<CommonParseModel<Any>>

    /**
     * Takes only liverId and, unlike the three URL calls above it, answers a CommonListResult
     * rather than a CommonParseModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getActivityPlayUrl")
    fun getActivityPlayUrl(@Field("liverId") liverId: String): Observable<CommonListResult<Any>>

    /**
     * Has the same shape as getActivityPlayUrl: a single liverId field and a list envelope.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getJyPlayUrl")
    fun getJyPlayUrl(@Field("liverId") liverId: String): Observable<CommonListResult<Any>>

    /**
     * Sends a single uid field and gets an untyped payload.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/lunboConfig")
    fun lunboConfig(@Field("uid") uid: String): Observable<CommonParseModel<Any>>

    /**
     * Sends room_uid, admin_uid and dell_uid; outJyRoom posts the same three keys in the same
     * order.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/outTalk")
    fun outTalk(@Field("room_uid") room_uid: String, @Field("admin_uid") admin_uid: String, @Field("dell_uid") dell_uid: String): Observable<CommonParseModel<Any>>

    /**
     * Posts auid and type. actPhoneMsgFriend, changeCameraStatus and changePhoneStatus send
     * exactly these two keys, so only the path tells them apart.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/actPhoneMsg")
    fun actPhoneMsg(@Field("auid") auid: String, @Field("type") type: String): Observable<CommonParseModel<Any>>

    /**
     * Sends talk_logid then dell_uid with no room_uid, while failPushLog adds room_uid in front;
     * successJyPushLog mirrors this shape.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/successPushLog")
    fun successPushLog(@Field("talk_logid") talk_logid: String, @Field("dell_uid") dell_uid: String): Observable<CommonParseModel<Any>>

    /**
     * Sends room_uid, talk_logid and dell_uid, the same keys as failJyPushLog.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/failPushLog")
    fun failPushLog(@Field("room_uid") room_uid: String, @Field("talk_logid") talk_logid: String, @Field("dell_uid") dell_uid: String): Observable<CommonParseModel<Any>>

    /**
     * Posts auid, uid and type; changeMicroPhone sends identical keys, so replacing one call with
     * the other changes only the path.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/changePhone")
    fun changePhone(@Field("auid") auid: String, @Field("uid") uid: String, @Field("type") type: String): Observable<CommonParseModel<Any>>

    /**
     * Uses the same three keys in the same order as changePhone.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/changeMicroPhone")
    fun changeMicroPhone(@Field("auid") auid: String, @Field("uid") uid: String, @Field("type") type: String): Observable<CommonParseModel<Any>>

    /**
     * Posts the same auid and type pair as actPhoneMsg to its own path.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/actPhoneMsgFriend")
    fun actPhoneMsgFriend(@Field("auid") auid: String, @Field("type") type: String): Observable<CommonParseModel<Any>>

    /**
     * Sends auid and type only; changeCameraActive adds target_uid between them.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/changeCameraStatus")
    fun changeCameraStatus(@Field("auid") auid: String, @Field("type") type: String): Observable<CommonParseModel<Any>>

    /**
     * Sends three strings in the order auid, target_uid, type.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/changeCameraActive")
    fun changeCameraActive(@Field("auid") auid: String, @Field("target_uid") target_uid: String, @Field("type") type: String): Observable<CommonParseModel<Any>>

    /**
     * Sends a single auid; the result is untyped Any inside a CommonParseModel, not a
     * CommonListResult.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/talkList")
    fun talkList(@Field("auid") auid: String): Observable<CommonParseModel<Any>>

    /**
     * Sends the same two keys as changeCameraStatus and actPhoneMsg.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/changePhoneStatus")
    fun changePhoneStatus(@Field("auid") auid: String, @Field("type") type: String): Observable<CommonParseModel<Any>>

    /**
     * Sends room_uid and dell_uid; applyJyRoom and renewal post the same pair.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/applyTalk")
    fun applyTalk(@Field("room_uid") room_uid: String, @Field("dell_uid") dell_uid: String): Observable<CommonParseModel<Any>>

    /**
     * Takes auid before uid, the reverse of getRoomInfo, which takes uid then auid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/quitTalk")
    fun quitTalk(@Field("auid") auid: String, @Field("uid") uid: String): Observable<CommonParseModel<Any>>

    /**
     * index travels as a String, so a numeric position must be converted to text by the caller.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/changeTalkList")
    fun changeTalkList(@Field("auid") auid: String, @Field("index") index: String, @Field("handle_uid") handle_uid: String): Observable<CommonParseModel<Any>>

    /**
     * status is an Int sent as decimal text. receiveJyInviteTalk sends the same talk_logid and
     * status but keys its first field room_uid instead of liverId.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/receiveInviteTalk")
    fun receiveInviteTalk(@Field("liverId") liverId: String, @Field("talk_logid") talk_logid: String, @Field("status") status: Int): Observable<CommonParseModel<Any>>

    /**
     * Sends three string keys, userId, liverId and roomId, in camelCase, unlike the room_uid style
     * of the talk calls.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/enterexception")
    fun enterexception(@Field("userId") userId: String, @Field("liverId") liverId: String, @Field("roomId") roomId: String): Observable<CommonParseModel<Any>>

    /**
     * All four fields are Strings, including v and cpi. LiveService.liveList sends v as an Int,
     * which reaches the server as the same decimal text.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getAllLiveRoom")
    fun getAllLiveRoom(@Field("posi") posi: String, @Field("v") v: String, @Field("cpi") cpi: String, @Field("uid") uid: String): Observable<CommonListResult<Any>>

    /**
     * orderNum is an Int, so orderNum = 3 is posted as orderNum=3 beside uid and rid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getOutroom")
    fun getOutroom(@Field("uid") uid: String, @Field("rid") rid: String, @Field("orderNum") orderNum: Int): Observable<CommonParseModel<Any>>

    /**
     * Sends a single uid field and gets an untyped payload.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/mypushurl")
    fun mypushurl(@Field("uid") uid: String): Observable<CommonParseModel<Any>>

    /**
     * Sends eleven string fields in a fixed order. longitude and latitude are passed as text, so
     * the caller chooses their formatting and precision.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/startlive")
    fun startlive(@Field("uid") uid: String, @Field("username") username: String, @Field("avatar") avatar: String, @Field("secret") secret: String, @Field("title") title: String, @Field("cover") cover: String, @Field("chatRoomId") chatRoomId: String, @Field("avRoomId") avRoomId: String, @Field("longitude") longitude: String, @Field("latitude") latitude: String, @Field("address") address: String): Observable<CommonParseModel<Any>>

    /**
     * Sends five string fields ending in type and timespan; timespan is sent exactly as given,
     * with no unit conversion here.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/setnospeaking")
    fun setnospeaking(@Field("uid") uid: String, @Field("delluid") delluid: String, @Field("crid") crid: String, @Field("type") type: String, @Field("timespan") timespan: String): Observable<CommonParseModel<Any>>

    /**
     * Unlike LiveService.getGroupManage, which posts to /Live with cpi first and cpi and dellUid
     * as Ints, this sends all six fields as Strings with cpi last. It answers a CommonParseModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getGroupManage")
    fun getGroupManage(@Field("uid") uid: String, @Field("adminUid") adminUid: String, @Field("command") command: String, @Field("type") type: String, @Field("dellUid") dellUid: String, @Field("cpi") cpi: String): Observable<CommonParseModel<Any>>

    /**
     * Sends uid, inviteUid and roomId, all strings.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/inviteOpenStarCard")
    fun inviteOpenStarCard(@Field("uid") uid: String, @Field("inviteUid") inviteUid: String, @Field("roomId") roomId: String): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/todayIngoreInvite")
    fun todayIngoreInvite(@Field("uid") uid: String, @Field("ingore") ingore: Int): Observable<CommonParseModel<Any>>

    /**
     * logId is a String and type an Int, so type = 1 is posted as type=1 beside uid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/setInviteStarCard")
    fun setInviteStarCard(@Field("uid") uid: String, @Field("logId") logId: String, @Field("type") type: Int): Observable<CommonParseModel<Any>>

    /**
     * Takes delluid before uid, the reverse of the uid, delluid order in setnospeaking.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/setnologin")
    fun setnologin(@Field("delluid") delluid: String, @Field("uid") uid: String): Observable<CommonParseModel<Any>>

    /**
     * Posts uid and invited_uid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/inviteOrganize")
    fun inviteOrganize(@Field("uid") uid: String, @Field("invited_uid") invited_uid: String): Observable<CommonParseModel<Any>>

    /**
     * This is one of the four methods in this interface with a typed payload, here CoinRemainBean.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/mycoinremain")
    fun mycoinremain(@Field("uid") uid: String): Observable<CommonParseModel<CoinRemainBean>>

    /**
     * Sends a single uid field and gets an untyped payload.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/destroyGroup")
    fun destroyGroup(@Field("uid") uid: String): Observable<CommonParseModel<Any>>

    /**
     * The payload parses as IsRechargeModel from com.example.basebean rather than as Any.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/isRecharge")
    fun isRecharge(@Field("uid") uid: String): Observable<CommonParseModel<IsRechargeModel>>

    /**
     * Sends the same six keys in the same order as getGroupManage but answers a CommonListResult,
     * so the two return types are not interchangeable.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/isInBlackList")
    fun isInBlackList(@Field("uid") uid: String, @Field("adminUid") adminUid: String, @Field("command") command: String, @Field("type") type: String, @Field("dellUid") dellUid: String, @Field("cpi") cpi: String): Observable<CommonListResult<Any>>

    /**
     * Sends a single uid field and gets a list envelope.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getAnnounce")
    fun getAnnounce(@Field("uid") uid: String): Observable<CommonListResult<Any>>

    /**
     * Sends uid and auid and answers a list envelope, whereas isSendWhisper takes only uid and
     * answers a CommonParseModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/isSendWhisperToHost")
    fun isSendWhisperToHost(@Field("uid") uid: String, @Field("auid") auid: String): Observable<CommonListResult<Any>>

    /**
     * The key is liverID with a capital D, unlike the liverId methods; getmixlminfo uses the same
     * spelling.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getGuardState")
    fun getGuardState(@Field("liverID") liverID: String): Observable<CommonParseModel<Any>>

    /**
     * posi comes first as a String, and uid second as an Int.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/switchState")
    fun switchState(@Field("posi") posi: String, @Field("uid") uid: Int): Observable<CommonParseModel<Any>>

    /**
     * Sends a single Int uid, so uid = 12 goes out as uid=12.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/grabPattern")
    fun grabPattern(@Field("uid") uid: Int): Observable<CommonParseModel<Any>>

    /**
     * Takes nothing, so it is a bare POST with no form body.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/Room/isOpenGeneral")
    fun isOpenGeneral(): Observable<CommonParseModel<Any>>

    /**
     * The payload parses as LinkMicLevelBean instead of Any.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getLimitGameLv")
    fun getLimitGameLv(@Field("uid") uid: Int): Observable<CommonParseModel<LinkMicLevelBean>>

    /**
     * Sends a single uid field and gets an untyped payload.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/refreshState")
    fun refreshState(@Field("uid") uid: String): Observable<CommonParseModel<Any>>

    /**
     * Sends uid only and answers a list envelope.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getFamilyliver")
    fun getFamilyliver(@Field("uid") uid: String): Observable<CommonListResult<Any>>

    /**
     * getHotRank, getDailyShell and getDailyCoin each take only liverId and differ only in path.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getHotRank")
    fun getHotRank(@Field("liverId") liverId: String): Observable<CommonParseModel<Any>>

    /**
     * Sends the same single liverId field as getHotRank.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getDailyShell")
    fun getDailyShell(@Field("liverId") liverId: String): Observable<CommonParseModel<Any>>

    /**
     * Sends the same single liverId field as getDailyShell.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getDailyCoin")
    fun getDailyCoin(@Field("liverId") liverId: String): Observable<CommonParseModel<Any>>

    /**
     * Sends rid, cpi, auid and is_list, all as Strings, so any flag value for is_list has to be
     * formatted by the caller.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getRoomMember")
    fun getRoomMember(@Field("rid") rid: String, @Field("cpi") cpi: String, @Field("auid") auid: String, @Field("is_list") is_list: String): Observable<CommonListResult<Any>>

    /**
     * uid is an Int; the list parses into BannerModel, the same bean that
     * LiveService.getHotLiveBanner answers.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getBanner")
    fun getBanner(@Field("uid") uid: Int, @Field("posi") posi: String, @Field("auth") auth: String): Observable<CommonListResult<BannerModel>>

    /**
     * Posts uid and sharer.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/sharecallback")
    fun sharecallback(@Field("uid") uid: String, @Field("sharer") sharer: String): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/Room/getSanguoTime")
    fun getSanguoTime(): Observable<CommonListResult<Any>>

    /**
     * Sends four strings; amount and ischipin are passed as text with no numeric check in this
     * declaration.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/betSanguoMoney")
    fun betSanguoMoney(@Field("uid") uid: String, @Field("camp") camp: String, @Field("amount") amount: String, @Field("ischipin") ischipin: String): Observable<CommonParseModel<Any>>

    /**
     * getSanguoResult, getSanguoReword and startSanguoGame each send only uid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getSanguoResult")
    fun getSanguoResult(@Field("uid") uid: String): Observable<CommonParseModel<Any>>

    /**
     * Sends the same single uid field as getSanguoResult.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getSanguoReword")
    fun getSanguoReword(@Field("uid") uid: String): Observable<CommonParseModel<Any>>

    /**
     * Takes no parameters; unlike getSanguoTime it answers a CommonParseModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/Room/getSanguoRecord")
    fun getSanguoRecord(): Observable<CommonParseModel<Any>>

    /**
     * Sends a single uid field.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/startSanguoGame")
    fun startSanguoGame(@Field("uid") uid: String): Observable<CommonParseModel<Any>>

    /**
     * The order is watchCount, timeSpan, admireCount, v, all Strings. heartbeat puts admireCount
     * before timeSpan and types the counts as Long, so arguments copied between the two must be
     * reordered.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/liverEndLive")
    fun liverEndLive(@Field("uid") uid: Int, @Field("watchCount") watchCount: String, @Field("timeSpan") timeSpan: String, @Field("admireCount") admireCount: String, @Field("v") v: String): Observable<CommonParseModel<Any>>

    /**
     * uid is an Int and is_send a String.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/whisperStatistics")
    fun whisperStatistics(@Field("uid") uid: Int, @Field("is_send") is_send: String): Observable<CommonParseModel<Any>>

    /**
     * Sends a single Int uid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getallprice")
    fun getallprice(@Field("uid") uid: Int): Observable<CommonParseModel<Any>>

    /**
     * Takes no parameters and answers a list envelope, while transfer takes a uid and answers a
     * CommonParseModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/Room/chooseTransfer")
    fun chooseTransfer(): Observable<CommonListResult<Any>>

    /**
     * Sends nine fields: uid and order_num are Ints, the rest Strings. For example, uid = 5,
     * giftNub = "2", order_num = 1 are posted as uid=5, giftNub=2, order_num=1 with the other keys
     * alongside.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/sendAndBuyGift")
    fun sendAndBuyGift(@Field("uid") uid: Int, @Field("receiveId") receiveId: String, @Field("giftId") giftId: String, @Field("giftNub") giftNub: String, @Field("sp") sp: String, @Field("order_num") order_num: Int, @Field("send_auids") send_auids: String, @Field("room_uid") room_uid: String, @Field("camp") camp: String): Observable<CommonParseModel<Any>>

    /**
     * Sends a subset of sendAndBuyGift's fields: giftNub, sp and camp are dropped, while
     * order_num, send_auids and room_uid are kept.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/sendMysteriousGift")
    fun sendMysteriousGift(@Field("uid") uid: Int, @Field("receiveId") receiveId: String, @Field("giftId") giftId: String, @Field("order_num") order_num: Int, @Field("send_auids") send_auids: String, @Field("room_uid") room_uid: String): Observable<CommonParseModel<Any>>

    /**
     * Sends only uid, receiveId and order_num, with no giftId field.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/sendFreeGift")
    fun sendFreeGift(@Field("uid") uid: Int, @Field("receiveId") receiveId: String, @Field("order_num") order_num: Int): Observable<CommonParseModel<Any>>

    /**
     * Sends a single Int uid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getDailySilverTask")
    fun getDailySilverTask(@Field("uid") uid: Int): Observable<CommonParseModel<Any>>

    /**
     * finishTask and taskReport take the same pair, an Int uid and a String flag.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/finishTask")
    fun finishTask(@Field("uid") uid: Int, @Field("flag") flag: String): Observable<CommonParseModel<Any>>

    /**
     * Uses the same keys and types as finishTask, posted to a different path.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/taskReport")
    fun taskReport(@Field("uid") uid: Int, @Field("flag") flag: String): Observable<CommonParseModel<Any>>

    /**
     * Sends four Strings, including field and contents; uid is a String here, unlike the Int uid
     * in sendAndBuyGift.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/sendAndBuyDanmu")
    fun sendAndBuyDanmu(@Field("uid") uid: String, @Field("liverId") liverId: String, @Field("field") field: String, @Field("contents") contents: String): Observable<CommonParseModel<Any>>

    /**
     * Sends a single uid field and gets a CommonParseModel envelope.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/isSendWhisper")
    fun isSendWhisper(@Field("uid") uid: String): Observable<CommonParseModel<Any>>

    /**
     * Sends a single String uid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/transfer")
    fun transfer(@Field("uid") uid: String): Observable<CommonParseModel<Any>>

    /**
     * watchCount and admireCount are Longs written as decimal text, so heartbeat(7, 120L, 3L,
     * "60") posts uid=7, watchCount=120, admireCount=3, timeSpan=60.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/heartbeat")
    fun heartbeat(@Field("uid") uid: Int, @Field("watchCount") watchCount: Long, @Field("admireCount") admireCount: Long, @Field("timeSpan") timeSpan: String): Observable<CommonParseModel<Any>>

    /**
     * Sends a single Int uid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/zscallback")
    fun zscallback(@Field("uid") uid: Int): Observable<CommonParseModel<Any>>

    /**
     * Sends a single uid field, as a String.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/mycapital")
    fun mycapital(@Field("uid") uid: String): Observable<CommonParseModel<Any>>

    /**
     * Sends posi before auid, both as Strings.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/wxShareTitle")
    fun wxShareTitle(@Field("posi") posi: String, @Field("auid") auid: String): Observable<CommonParseModel<Any>>

    /**
     * Sends uid only and answers a list envelope.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/randThreeAnchor")
    fun randThreeAnchor(@Field("uid") uid: String): Observable<CommonListResult<Any>>

    /**
     * Sends a single Int uid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/isFirstLive")
    fun isFirstLive(@Field("uid") uid: Int): Observable<CommonParseModel<Any>>

    /**
     * ouid is a Long and posi an Int here, while posi is a String in the other methods; on the
     * wire both become decimal text.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/isPrivateMsgAndLinkMac")
    fun isPrivateMsgAndLinkMac(@Field("uid") uid: Int, @Field("ouid") ouid: Long, @Field("posi") posi: Int): Observable<CommonParseModel<Any>>

    /**
     * uid, type and cpi are all Ints; searchPKLiveAnchorList adds search_uid after uid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/canPKLiveAnchorList")
    fun canPKLiveAnchorList(@Field("uid") uid: Int, @Field("type") type: Int, @Field("cpi") cpi: Int): Observable<CommonListResult<Any>>

    /**
     * Sends the same Int fields as canPKLiveAnchorList, plus search_uid as a String in second
     * place.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/searchPKLiveAnchorList")
    fun searchPKLiveAnchorList(@Field("uid") uid: Int, @Field("search_uid") search_uid: String, @Field("type") type: Int, @Field("cpi") cpi: Int): Observable<CommonListResult<Any>>

    /**
     * sendPKRequest and cancelPKRequest post the same uid and ruid pair.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/sendPKRequest")
    fun sendPKRequest(@Field("uid") uid: String, @Field("ruid") ruid: String): Observable<CommonParseModel<Any>>

    /**
     * Sends the same keys as sendPKRequest.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/cancelPKRequest")
    fun cancelPKRequest(@Field("uid") uid: String, @Field("ruid") ruid: String): Observable<CommonParseModel<Any>>

    /**
     * Adds status and today_noreceive, both Ints, to the uid and ruid pair.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/receivePKRequest")
    fun receivePKRequest(@Field("uid") uid: String, @Field("ruid") ruid: String, @Field("status") status: Int, @Field("today_noreceive") today_noreceive: Int): Observable<CommonParseModel<Any>>

    /**
     * Sends command, selfUid, peerUid and pk_type, with pk_type as an Int, and answers a list
     * envelope.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/mixpkstream")
    fun mixpkstream(@Field("command") command: String, @Field("selfUid") selfUid: String, @Field("peerUid") peerUid: String, @Field("pk_type") pk_type: Int): Observable<CommonListResult<Any>>

    /**
     * Sends uid then auid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getPKProgress")
    fun getPKProgress(@Field("uid") uid: String, @Field("auid") auid: String): Observable<CommonParseModel<Any>>

    /**
     * Sends a single auid field.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getPKsteamurl")
    fun getPKsteamurl(@Field("auid") auid: String): Observable<CommonParseModel<Any>>

    /**
     * stage is an Int sent as decimal text together with auid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getPKStatus")
    fun getPKStatus(@Field("auid") auid: String, @Field("stage") stage: Int): Observable<CommonParseModel<Any>>

    /**
     * Sends a single liverId field.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getPKBuyGrabTopUid")
    fun getPKBuyGrabTopUid(@Field("liverId") liverId: String): Observable<CommonParseModel<Any>>

    /**
     * is_abnormal and get_suid are Strings, so any flag has to be formatted by the caller.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/endPKRequest")
    fun endPKRequest(@Field("liverId") liverId: String, @Field("is_abnormal") is_abnormal: String, @Field("get_suid") get_suid: String): Observable<CommonParseModel<Any>>

    /**
     * Takes userId then liverId, while linkMixCancel takes liverId then userId. Both are Strings,
     * so a positional call copied from one to the other swaps the two ids silently.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/linkMixStart")
    fun linkMixStart(@Field("userId") userId: String, @Field("liverId") liverId: String): Observable<CommonParseModel<Any>>

    /**
     * liverId comes first here, the reverse of linkMixStart and userlmlaunch.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/linkMixCancel")
    fun linkMixCancel(@Field("liverId") liverId: String, @Field("userId") userId: String): Observable<CommonParseModel<Any>>

    /**
     * Takes userId then liverId, the same order as linkMixStart.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/userlmlaunch")
    fun userlmlaunch(@Field("userId") userId: String, @Field("liverId") liverId: String): Observable<CommonParseModel<Any>>

    /**
     * The key is liverID with a capital D, as in getGuardState; the call answers a list envelope.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getmixlminfo")
    fun getmixlminfo(@Field("liverID") liverID: String): Observable<CommonListResult<Any>>

    /**
     * Sends a single uid field.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/randCanPKLiveAnchor")
    fun randCanPKLiveAnchor(@Field("uid") uid: String): Observable<CommonParseModel<Any>>

    /**
     * Both uid and auid are Ints here, while auid is a String in most other methods.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/agentEndlive")
    fun agentEndlive(@Field("uid") uid: Int, @Field("auid") auid: Int): Observable<CommonParseModel<Any>>

    /**
     * auid is an Int, sent as decimal text.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getRoomChristmas")
    fun getRoomChristmas(@Field("auid") auid: Int): Observable<CommonParseModel<Any>>

    /**
     * hanadaNotice and hanadaList send only uid and answer a CommonParseModel, while
     * hanadaShopList and seedList answer a CommonListResult.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/hanadaNotice")
    fun hanadaNotice(@Field("uid") uid: String): Observable<CommonParseModel<Any>>

    /**
     * Sends the same single uid field as hanadaNotice.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/hanadaList")
    fun hanadaList(@Field("uid") uid: String): Observable<CommonParseModel<Any>>

    /**
     * Sends uid only and answers a list envelope.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/hanadaShopList")
    fun hanadaShopList(@Field("uid") uid: String): Observable<CommonListResult<Any>>

    /**
     * num and shop_id go out as Strings beside uid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/coinBuySeed")
    fun coinBuySeed(@Field("uid") uid: String, @Field("num") num: String, @Field("shop_id") shop_id: String): Observable<CommonParseModel<Any>>

    /**
     * Sends uid and shop_id.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/hanadaUnlock")
    fun hanadaUnlock(@Field("uid") uid: String, @Field("shop_id") shop_id: String): Observable<CommonParseModel<Any>>

    /**
     * Sends uid only and answers a list envelope.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/seedList")
    fun seedList(@Field("uid") uid: String): Observable<CommonListResult<Any>>

    /**
     * Sends uid, hanada_id and shop_id; hanadaGain sends these three plus plant_log_id.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/hanadaPlant")
    fun hanadaPlant(@Field("uid") uid: String, @Field("hanada_id") hanada_id: String, @Field("shop_id") shop_id: String): Observable<CommonParseModel<Any>>

    /**
     * Sends the same first three keys as hanadaPlant, then plant_log_id.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/hanadaGain")
    fun hanadaGain(@Field("uid") uid: String, @Field("hanada_id") hanada_id: String, @Field("shop_id") shop_id: String, @Field("plant_log_id") plant_log_id: String): Observable<CommonParseModel<Any>>

    /**
     * Takes no parameters and answers a list envelope.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/Room/getKeySpeech")
    fun getKeySpeech(): Observable<CommonListResult<Any>>

    /**
     * Sends uid and type as Strings and answers a list envelope.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/giveGiftList")
    fun giveGiftList(@Field("uid") uid: String, @Field("type") type: String): Observable<CommonListResult<Any>>

    /**
     * Sends the same uid and type keys as giveGiftList to its own path.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/hanadaAdStatistic")
    fun hanadaAdStatistic(@Field("uid") uid: String, @Field("type") type: String): Observable<CommonListResult<Any>>

    /**
     * Sends the same first three keys as outTalk, with a type field added.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/sendInviteTalk")
    fun sendInviteTalk(@Field("room_uid") room_uid: String, @Field("admin_uid") admin_uid: String, @Field("dell_uid") dell_uid: String, @Field("type") type: String): Observable<CommonParseModel<Any>>

    /**
     * Sends the same room_uid and dell_uid pair as applyTalk and renewal.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/applyJyRoom")
    fun applyJyRoom(@Field("room_uid") room_uid: String, @Field("dell_uid") dell_uid: String): Observable<CommonParseModel<Any>>

    /**
     * Sends the same two keys as applyJyRoom.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/renewal")
    fun renewal(@Field("room_uid") room_uid: String, @Field("dell_uid") dell_uid: String): Observable<CommonParseModel<Any>>

    /**
     * Like receiveInviteTalk, but the first key is room_uid; status is an Int.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/receiveJyInviteTalk")
    fun receiveJyInviteTalk(@Field("room_uid") room_uid: String, @Field("talk_logid") talk_logid: String, @Field("status") status: Int): Observable<CommonParseModel<Any>>

    /**
     * Sends the same talk_logid and dell_uid keys as successPushLog.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/successJyPushLog")
    fun successJyPushLog(@Field("talk_logid") talk_logid: String, @Field("dell_uid") dell_uid: String): Observable<CommonParseModel<Any>>

    /**
     * Sends the same three keys as failPushLog.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/failJyPushLog")
    fun failJyPushLog(@Field("room_uid") room_uid: String, @Field("talk_logid") talk_logid: String, @Field("dell_uid") dell_uid: String): Observable<CommonParseModel<Any>>

    /**
     * Sends the same three keys as outTalk.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/outJyRoom")
    fun outJyRoom(@Field("room_uid") room_uid: String, @Field("admin_uid") admin_uid: String, @Field("dell_uid") dell_uid: String): Observable<CommonParseModel<Any>>

    /**
     * Sends uid then auid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getRoomInfo")
    fun getRoomInfo(@Field("uid") uid: String, @Field("auid") auid: String): Observable<CommonParseModel<Any>>

    /**
     * Sends a single uid field.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getRoomUserInfo")
    fun getRoomUserInfo(@Field("uid") uid: String): Observable<CommonParseModel<Any>>

    /**
     * Sends a single uid field.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getAdminStatus")
    fun getAdminStatus(@Field("uid") uid: String): Observable<CommonParseModel<Any>>

    /**
     * uid is a String and cpi an Int; sendMailList has the same two fields.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getInBoxMailList")
    fun getInBoxMailList(@Field("uid") uid: String, @Field("cpi") cpi: Int): Observable<CommonListResult<Any>>

    /**
     * Sends the same uid and cpi pair as getInBoxMailList.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/sendMailList")
    fun sendMailList(@Field("uid") uid: String, @Field("cpi") cpi: Int): Observable<CommonListResult<Any>>

    /**
     * The key is mailUid, while revceiveMail and deleteMail use mailId.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getMailDetail")
    fun getMailDetail(@Field("mailUid") mailUid: Int): Observable<CommonParseModel<Any>>

    /**
     * Sends a single Int mailId.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/revceiveMail")
    fun revceiveMail(@Field("mailId") mailId: Int): Observable<CommonParseModel<Any>>

    /**
     * Sends mailId and is_sender, both Ints, so mailId = 8, is_sender = 1 is posted as mailId=8
     * and is_sender=1.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/deleteMail")
    fun deleteMail(@Field("mailId") mailId: Int, @Field("is_sender") is_sender: Int): Observable<CommonParseModel<Any>>

    /**
     * Sends only is_sender; no uid or mailId travels with this request.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/deleteAllMail")
    fun deleteAllMail(@Field("is_sender") is_sender: Int): Observable<CommonParseModel<Any>>

    /**
     * The key is searchUid, sent as a String.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/searchUserByUid")
    fun searchUserByUid(@Field("searchUid") searchUid: String): Observable<CommonParseModel<Any>>

    /**
     * Sends uid only and answers a list envelope.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getMyCanSendMailProp")
    fun getMyCanSendMailProp(@Field("uid") uid: String): Observable<CommonListResult<Any>>

    /**
     * ruid is an Int, and prop_msg is a String passed verbatim.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/sendMail")
    fun sendMail(@Field("ruid") ruid: Int, @Field("prop_msg") prop_msg: String): Observable<CommonParseModel<Any>>

    /**
     * Sends a single Int uid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/haveNotReadMail")
    fun haveNotReadMail(@Field("uid") uid: Int): Observable<CommonParseModel<Any>>

    /**
     * Sends four Int fields: page, bar, position and flag; getLuckyUserList takes only the first
     * two.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getGrabFlow")
    fun getGrabFlow(@Field("page") page: Int, @Field("bar") bar: Int, @Field("position") position: Int, @Field("flag") flag: Int): Observable<CommonListResult<Any>>

    /**
     * Sends page and bar, as in getGrabFlow.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getLuckyUserList")
    fun getLuckyUserList(@Field("page") page: Int, @Field("bar") bar: Int): Observable<CommonListResult<Any>>

    /**
     * Sends a single Int uid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/maotaiPageHeadInfo")
    fun maotaiPageHeadInfo(@Field("uid") uid: Int): Observable<CommonParseModel<Any>>

    /**
     * Sends uid and status, both Ints.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/setStatus")
    fun setStatus(@Field("uid") uid: Int, @Field("status") status: Int): Observable<CommonParseModel<Any>>

    /**
     * Sends a single Int uid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/getTaskCenter")
    fun getTaskCenter(@Field("uid") uid: Int): Observable<CommonParseModel<Any>>

    /**
     * Sends the same Int uid and String flag as finishTask, under a different path.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/finishTaskCenter")
    fun finishTaskCenter(@Field("uid") uid: Int, @Field("flag") flag: String): Observable<CommonParseModel<Any>>

    /**
     * uid is an Int and auid a String.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/watchLiveTask")
    fun watchLiveTask(@Field("uid") uid: Int, @Field("auid") auid: String): Observable<CommonParseModel<Any>>

    /**
     * Sends a single Int uid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Room/needShowMagicBox")
    fun needShowMagicBox(@Field("uid") uid: Int): Observable<CommonParseModel<Any>>
}
