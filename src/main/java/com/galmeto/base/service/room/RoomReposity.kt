/*
 * Turns remote calls into repository methods that all follow one pattern. Each method passes its
 * arguments, unchanged and in the same order, to the same-named method on the inherited
 * apiService. It then runs the result through one of the imported response filters
 * (filterHttpCode, listFilterHttpCode, onlyFilterHttpCode or listOnlyFilterHttpCode), or through
 * none. That expression is wrapped as the liveData lambda of a new SimpleDataSource, and the
 * method returns whatever startFetchData() yields. The class holds no fields of its own, so
 * methods share only apiService and need no call order among themselves.
 */
package com.galmeto.base.service.room

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.listFilterHttpCode
import com.galmeto.base.ext.listOnlyFilterHttpCode
import com.galmeto.base.ext.onlyFilterHttpCode
import io.reactivex.Observable

/**
 * apiService is not declared in this class, so it is inherited from BaseReposity, whose type
 * argument here is RoomService. These methods never call apiService themselves. They hand the call
 * to SimpleDataSource inside a lambda, and the request runs whenever SimpleDataSource invokes
 * liveData. Any code that changes arguments before sending belongs inside that lambda, or at the
 * call site.
 */
class RoomReposity : BaseReposity<RoomService>() {
    /**
     * 游客获取大流地址
     */
    fun getBigPlayUrl(
        liverId: String,
        viewerId: String,
        muid: String
    ) = SimpleDataSource(liveData = {
        apiService.getBigPlayUrl(liverId, viewerId, muid).filterHttpCode()
    }).startFetchData()

    /**
     * 游客获取小流地址
     */
    fun getSmallPlayUrl(
        liverId: String,
        viewerId: String,
        suid: String
    ) = SimpleDataSource(liveData = {
        apiService.getSmallPlayUrl(liverId, viewerId, suid).filterHttpCode()
    }).startFetchData()

    /**
     * 主播连麦获取推流地址
     */
    fun getLinkPushUrl(
        liverId: String,
        viewerId: String,
        cross: String
    ) = SimpleDataSource(liveData = {
        apiService.getLinkPushUrl(liverId, viewerId, cross).filterHttpCode()
    }).startFetchData()

    /**
     * The response goes through listFilterHttpCode instead of filterHttpCode. Each of the four
     * filters is an extension function, so whichever one is chosen must accept
     * apiService.getActivityPlayUrl's return type, or the method won't compile.
     */
    fun getActivityPlayUrl(
        liverId: String

    ) = SimpleDataSource(liveData = {
        apiService.getActivityPlayUrl(liverId).listFilterHttpCode()
    }).startFetchData()

    /**
     * Same shape as getActivityPlayUrl, including the listFilterHttpCode step. It differs only in
     * which service method it calls, with liverId as the sole argument.
     */
    fun getJyPlayUrl(
        liverId: String

    ) = SimpleDataSource(liveData = {
        apiService.getJyPlayUrl(liverId).listFilterHttpCode()
    }).startFetchData()

    /**
     * This expression body returns startFetchData()'s result without a declared type. The public
     * return type is therefore inferred from SimpleDataSource and the chosen filter, and swapping
     * the filter can change what callers receive.
     */
    fun lunboConfig(uid: String) =
        SimpleDataSource(liveData = { apiService.lunboConfig(uid).filterHttpCode() }).startFetchData()

    /**
     * 主播/房管摘下耳机
     */
    fun outTalk(
        room_uid: String,
        admin_uid: String,
        dell_uid: String
    ) =
        SimpleDataSource(liveData = { apiService.outTalk(room_uid, admin_uid, dell_uid).filterHttpCode() }).startFetchData()

    /**
     * auid and type are both Strings and are forwarded positionally, so a call site that swaps
     * them still compiles. actPhoneMsgFriend takes the same two parameters but calls a different
     * endpoint.
     */
    fun actPhoneMsg(
        auid: String,
        type: String
    ) = SimpleDataSource(liveData = {
        apiService.actPhoneMsg(
            auid,
            type
        ).filterHttpCode()
    }).startFetchData()

    /**
     * talk_logid comes before dell_uid. failPushLog below puts room_uid in front of the same pair,
     * so a caller reporting both outcomes cannot reuse one argument list for both calls.
     */
    fun successPushLog(
        talk_logid: String,
        dell_uid: String
    ) = SimpleDataSource(liveData = { apiService.successPushLog(talk_logid, dell_uid).filterHttpCode() }).startFetchData()

    /**
     * 记录麦上用户连麦上流失败的接口
     */
    fun failPushLog(
        room_uid: String,
        talk_logid: String,
        dell_uid: String
    ) = SimpleDataSource(liveData = {
        apiService.failPushLog(room_uid, talk_logid, dell_uid).filterHttpCode()
    }).startFetchData()

    /**
     * 是否开启麦克风
     */
    fun changePhone(
        auid: String,
        uid: String,
        type: String
    ) = SimpleDataSource(liveData = { apiService.changePhone(auid, uid, type).filterHttpCode() }).startFetchData()

    /**
     * 麦上同意打开麦克风
     */
    fun changeMicroPhone(
        auid: String,
        uid: String,
        type: String
    ) = SimpleDataSource(liveData = { apiService.changeMicroPhone(auid, uid, type).filterHttpCode() }).startFetchData()

    /**
     * 挂机宝申请麦上后同意打开麦克风
     */
    fun actPhoneMsgFriend(
        auid: String,
        type: String
    ) = SimpleDataSource(liveData = {
        apiService.actPhoneMsgFriend(
            auid,
            type
        ).filterHttpCode()
    }).startFetchData()

    /**
     * 主播/房管开启关闭摄像头
     */
    fun changeCameraStatus(
        auid: String,
        type: String
    ) = SimpleDataSource(liveData = {
        apiService.changeCameraStatus(
            auid,
            type
        ).filterHttpCode()
    }).startFetchData()

    /**
     * 主播/房管开启/关闭管理员的摄像头
     */
    fun changeCameraActive(
        auid: String,
        target_uid: String,
        type: String
    ) =
        SimpleDataSource(liveData = {
            apiService.changeCameraActive(auid, target_uid, type).filterHttpCode()
        }).startFetchData()

    /**
     * 挂机麦上队列
     */
    fun talkList(
        auid: String
    ) = SimpleDataSource(liveData = {
        apiService.talkList(auid).filterHttpCode()
    }).startFetchData()

    /**
     * Sends only auid and type, like changeCameraStatus. Unlike changePhone and changeMicroPhone,
     * it sends no uid.
     */
    fun changePhoneStatus(
        auid: String,
        type: String
    ) = SimpleDataSource(liveData = { apiService.changePhoneStatus(auid, type).filterHttpCode() }).startFetchData()

    /**
     * Sends room_uid and then dell_uid. applyJyRoom and renewal take the same pair in the same
     * order, but they filter with onlyFilterHttpCode rather than filterHttpCode.
     */
    fun applyTalk(
        room_uid: String,
        dell_uid: String
    ) =
        SimpleDataSource(liveData = { apiService.applyTalk(room_uid, dell_uid).filterHttpCode() }).startFetchData()

    /**
     * This method and changeTalkList are the only ones in the class with a declared return type.
     * Fixing it as Observable<Any> requires startFetchData()'s result to be assignable to that
     * type, and it hides any more specific element type from callers.
     */
    fun quitTalk(auid: String, uid: String): Observable<Any> {
        // A block body with an explicit return. It does the same work as the expression-bodied
        // methods; only the declared return type differs.
        return SimpleDataSource(liveData = { apiService.quitTalk(auid, uid).filterHttpCode() }).startFetchData()
    }

    /**
     * index is sent as a String, so a caller holding a numeric position must format it first; for
     * example, position 2 is passed as "2". Nothing here parses or range-checks the value before
     * it reaches apiService.
     */
    fun changeTalkList(
        auid: String,
        index: String,
        handle_uid: String
    ): Observable<Any> {
        // As in quitTalk, the declared Observable<Any> return type fixes the public type, whatever
        // filterHttpCode's result type would otherwise make it.
        return SimpleDataSource(liveData = { apiService.changeTalkList(auid, index, handle_uid).filterHttpCode() }).startFetchData()
    }

    /**
     * status is an Int while the two identifiers are Strings. All three are forwarded as they are,
     * without any check on the value of status.
     */
    fun receiveInviteTalk(
        liverId: String,
        talk_logid: String,
        status: Int
    ) = SimpleDataSource(liveData = {
        apiService.receiveInviteTalk(
            liverId,
            talk_logid,
            status
        ).filterHttpCode()
    }).startFetchData()

    /**
     * The order is userId, liverId, roomId. In this class the relative order of user and liver ids
     * is not uniform: linkMixStart takes userId first, while linkMixCancel takes liverId first.
     */
    fun enterexception(
        userId: String,
        liverId: String,
        roomId: String
    ) = SimpleDataSource(liveData = {
        apiService.enterexception(
            userId,
            liverId,
            roomId
        ).filterHttpCode()
    }).startFetchData()

    /**
     * Four Strings, including v and cpi, are forwarded positionally with no defaults, so every
     * caller must supply all four. Here cpi is a String, whereas canPKLiveAnchorList takes cpi as
     * an Int.
     */
    fun getAllLiveRoom(
        posi: String,
        v: String,
        cpi: String,
        uid: String
    ) = SimpleDataSource(liveData = {
        apiService.getAllLiveRoom(
            posi,
            v,
            cpi,
            uid
        ).listFilterHttpCode()
    }).startFetchData()

    /**
     * orderNum is the only Int parameter and is passed through unchanged after uid and rid.
     */
    fun getOutroom(
        uid: String,
        rid: String,
        orderNum: Int
    ) = SimpleDataSource(liveData = {
        apiService.getOutroom(
            uid,
            rid,
            orderNum
        ).filterHttpCode()
    }).startFetchData()

    /**
     * Takes a single uid and uses filterHttpCode, the most common form in this class.
     */
    fun mypushurl(uid: String) =
        SimpleDataSource(liveData = { apiService.mypushurl(uid).filterHttpCode() }).startFetchData()

    /**
     * Eleven Strings go to apiService.startlive in declaration order. Because they all share one
     * type, a misordered pair such as longitude and latitude still compiles. Named arguments at
     * call sites keep them aligned when this signature changes.
     */
    fun startlive(
        uid: String,
        username: String,
        avatar: String,
        secret: String,
        title: String,
        cover: String,
        chatRoomId: String,
        avRoomId: String,
        longitude: String,
        latitude: String,
        address: String
    ) = SimpleDataSource(liveData = {
        apiService.startlive(
            uid, username, avatar, secret, title,
            cover, chatRoomId, avRoomId, longitude, latitude, address
        ).filterHttpCode()
    }).startFetchData()

    /**
     * uid comes before delluid here, and timespan travels as a String, not a number. Any numeric
     * duration must be formatted by the caller.
     */
    fun setnospeaking(
        uid: String,
        delluid: String,
        crid: String,
        type: String,
        timespan: String
    ) = SimpleDataSource(liveData = {
        apiService.setnospeaking(
            uid,
            delluid,
            crid,
            type,
            timespan
        ).filterHttpCode()
    }).startFetchData()

    /**
     * Takes exactly the same six parameters as isInBlackList, in the same order. It calls a
     * different endpoint and filters with filterHttpCode rather than listOnlyFilterHttpCode.
     */
    fun getGroupManage(
        uid: String,
        adminUid: String,
        command: String,
        type: String,
        dellUid: String,
        cpi: String
    ) = SimpleDataSource(liveData = {
        apiService.getGroupManage(
            uid,
            adminUid,
            command,
            type,
            dellUid,
            cpi
        ).filterHttpCode()
    }).startFetchData()

    /**
     * Uses onlyFilterHttpCode, while the neighbouring star-card methods todayIngoreInvite and
     * setInviteStarCard use filterHttpCode. Changing one does not change the others.
     */
    fun inviteOpenStarCard(
        uid: String,
        inviteUid: String,
        roomId: String
    ) = SimpleDataSource(liveData = {
        apiService.inviteOpenStarCard(
            uid,
            inviteUid,
            roomId
        ).onlyFilterHttpCode()
    }).startFetchData()


    /**
     * ingore is an Int flag and is forwarded without any check on its value.
     */
    fun todayIngoreInvite(
        uid: String,
        ingore: Int
    ) = SimpleDataSource(liveData = { apiService.todayIngoreInvite(uid, ingore).filterHttpCode() }).startFetchData()

    /**
     * logId is a String and type is an Int; both are forwarded as they are, after uid.
     */
    fun setInviteStarCard(
        uid: String,
        logId: String,
        type: Int
    ) = SimpleDataSource(liveData = {
        apiService.setInviteStarCard(
            uid,
            logId,
            type
        ).filterHttpCode()
    }).startFetchData()

    /**
     * delluid comes first and uid second, the reverse of setnospeaking, where uid precedes
     * delluid. Callers moving between the two must reorder their arguments.
     */
    fun setnologin(delluid: String, uid: String) =
        SimpleDataSource(liveData = { apiService.setnologin(delluid, uid).filterHttpCode() }).startFetchData()

    /**
     * invited_uid follows uid. Both are Strings and are passed positionally.
     */
    fun inviteOrganize(uid: String, invited_uid: String) =
        SimpleDataSource(liveData = { apiService.inviteOrganize(uid, invited_uid).filterHttpCode() }).startFetchData()

    /**
     * mycoinremain, destroyGroup and isRecharge share one shape: a single uid String sent through
     * filterHttpCode.
     */
    fun mycoinremain(uid: String) =
        SimpleDataSource(liveData = { apiService.mycoinremain(uid).filterHttpCode() }).startFetchData()

    fun destroyGroup(uid: String) =
        SimpleDataSource(liveData = { apiService.destroyGroup(uid).filterHttpCode() }).startFetchData()

    fun isRecharge(uid: String) =
        SimpleDataSource(liveData = { apiService.isRecharge(uid).filterHttpCode() }).startFetchData()


    /**
     * Shares getGroupManage's parameter list but sends the response through
     * listOnlyFilterHttpCode. Callers therefore get a different result type from what
     * getGroupManage returns for the same arguments.
     */
    fun isInBlackList(
        uid: String,
        adminUid: String,
        command: String,
        type: String,
        dellUid: String,
        cpi: String
    ) =
        SimpleDataSource(liveData = {
            apiService.isInBlackList(
                uid,
                adminUid,
                command,
                type,
                dellUid,
                cpi
            ).listOnlyFilterHttpCode()
        }).startFetchData()

    /**
     * A single uid sent through listFilterHttpCode.
     */
    fun getAnnounce(uid: String) =
        SimpleDataSource(liveData = { apiService.getAnnounce(uid).listFilterHttpCode() }).startFetchData()

    /**
     * Uses listFilterHttpCode, while isSendWhisper below uses filterHttpCode. The two methods do
     * not return the same result type.
     */
    fun isSendWhisperToHost(uid: String, auid: String) =
        SimpleDataSource(liveData = { apiService.isSendWhisperToHost(uid, auid).listFilterHttpCode() }).startFetchData()



    /**
     * liverID is the only parameter. The trailing comma in the parameter list is legal Kotlin and
     * has no effect.
     */
    fun getGuardState(liverID: String, ) = SimpleDataSource(
        liveData = {
            apiService.getGuardState(liverID)
                .filterHttpCode()
        }).startFetchData()

    /**
     * uid is an Int here, while many methods above take uid as a String. A caller holding a String
     * id must convert it before calling, and any failed conversion happens at the call site.
     */
    fun switchState(posi: String, uid: Int) = SimpleDataSource(
        liveData = {
            apiService.switchState(posi, uid).filterHttpCode()
        }).startFetchData()

    /**
     * A single Int uid sent through filterHttpCode.
     */
    fun grabPattern(uid: Int) = SimpleDataSource(
        liveData = {
            apiService.grabPattern(uid).filterHttpCode()
        }).startFetchData()

    /**
     * Takes no arguments, so its request depends only on apiService itself.
     */
    fun isOpenGeneral() = SimpleDataSource(
        liveData = {
            apiService.isOpenGeneral().filterHttpCode()
        }).startFetchData()

    /**
     * A single Int uid sent through filterHttpCode.
     */
    fun getLimitGameLv(uid: Int) = SimpleDataSource(
        liveData = {
            apiService.getLimitGameLv(uid).filterHttpCode()
        }).startFetchData()

    /**
     * Starts a run of methods that use onlyFilterHttpCode rather than filterHttpCode.
     */
    fun refreshState(uid: String) = SimpleDataSource(
        liveData = { apiService.refreshState(uid).onlyFilterHttpCode() }).startFetchData()

    /**
     * Uses listOnlyFilterHttpCode with a single uid.
     */
    fun getFamilyliver(uid: String) = SimpleDataSource(
        liveData = { apiService.getFamilyliver(uid).listOnlyFilterHttpCode() }).startFetchData()

    /**
     * getHotRank, getDailyShell and getDailyCoin take only liverId and share the
     * onlyFilterHttpCode step.
     */
    fun getHotRank(liverId: String) = SimpleDataSource(
        liveData = { apiService.getHotRank(liverId).onlyFilterHttpCode() }).startFetchData()

    fun getDailyShell(liverId: String) = SimpleDataSource(
        liveData = { apiService.getDailyShell(liverId).onlyFilterHttpCode() }).startFetchData()

    fun getDailyCoin(liverId: String) = SimpleDataSource(
        liveData = { apiService.getDailyCoin(liverId).onlyFilterHttpCode() }).startFetchData()

    /**
     * Four Strings, including is_list, are forwarded positionally to getRoomMember and filtered
     * with listOnlyFilterHttpCode.
     */
    fun getRoomMember(
        rid: String,
        cpi: String,
        auid: String,
        is_list: String
    ) = SimpleDataSource(
        liveData = {
            apiService.getRoomMember(
                rid,
                cpi,
                auid,
                is_list
            ).listOnlyFilterHttpCode()
        }).startFetchData()

    /**
     * uid is an Int, while posi and auth are Strings. The response goes through
     * listFilterHttpCode.
     */
    fun getBanner(
        uid: Int,
        posi: String,
        auth: String
    ) = SimpleDataSource(
        liveData = {
            apiService.getBanner(
                uid,
                posi,
                auth
            ).listFilterHttpCode()
        }).startFetchData()

    /**
     * uid is followed by sharer; both Strings are passed unchanged.
     */
    fun sharecallback(
        uid: String,
        sharer: String
    ) = SimpleDataSource(
        liveData = {
            apiService.sharecallback(
                uid,
                sharer
            ).filterHttpCode()
        }).startFetchData()

    /**
     * Takes no arguments and filters with listOnlyFilterHttpCode.
     */
    fun getSanguoTime() = SimpleDataSource(
        liveData = { apiService.getSanguoTime().listOnlyFilterHttpCode() }).startFetchData()

    /**
     * Unlike most methods here, no filter extension is applied: the liveData lambda returns
     * apiService.betSanguoMoney's result as it is. The amount and ischipin values are sent as
     * Strings.
     */
    fun betSanguoMoney(
        uid: String,
        camp: String,
        amount: String,
        ischipin: String
    ) = SimpleDataSource(
        liveData = {
            apiService.betSanguoMoney(
                uid,
                camp,
                amount,
                ischipin
            )
        }).startFetchData()

    /**
     * Like betSanguoMoney, this passes the raw service result to SimpleDataSource with no filter
     * step.
     */
    fun getSanguoResult(uid: String) = SimpleDataSource(
        liveData = { apiService.getSanguoResult(uid) }).startFetchData()

    /**
     * Also passes the raw service result to SimpleDataSource without a filter.
     */
    fun getSanguoReword(uid: String) = SimpleDataSource(
        liveData = { apiService.getSanguoReword(uid) }).startFetchData()

    /**
     * Takes no arguments and applies no filter. The bare service result is what SimpleDataSource
     * receives.
     */
    fun getSanguoRecord() = SimpleDataSource(
        liveData = { apiService.getSanguoRecord() }).startFetchData()

    /**
     * Within the Sanguo group, this method and getSanguoTime apply a filter; the others leave the
     * result unfiltered.
     */
    fun startSanguoGame(uid: String) = SimpleDataSource(
        liveData = { apiService.startSanguoGame(uid).onlyFilterHttpCode() }).startFetchData()

    /**
     * admireCount and v have defaults. For example, liverEndLive(uid, "10", "3600") sends
     * admireCount "0" and v "v1" after the timeSpan value.
     */
    fun liverEndLive(
        uid: Int,
        watchCount: String,
        timeSpan: String,
        admireCount: String = "0",
        v: String = "v1"
    ) = SimpleDataSource(
        liveData = { apiService.liverEndLive(uid, watchCount, timeSpan, admireCount, v).filterHttpCode() }).startFetchData()


    /**
     * is_send is a String flag, sent after the Int uid.
     */
    fun whisperStatistics(uid: Int, is_send: String) = SimpleDataSource(
        liveData = { apiService.whisperStatistics(uid, is_send).filterHttpCode() }).startFetchData()


    /**
     * A single Int uid sent through filterHttpCode.
     */
    fun getallprice(uid: Int) = SimpleDataSource(
        liveData = { apiService.getallprice(uid).filterHttpCode() }).startFetchData()

    /**
     * Takes no arguments; the response goes through listFilterHttpCode.
     */
    fun chooseTransfer() = SimpleDataSource(
        liveData = { apiService.chooseTransfer().listFilterHttpCode() }).startFetchData()

    /**
     * Nine parameters go out in declaration order. uid and order_num are Ints; the rest, including
     * giftNub, sp, send_auids and camp, are Strings. The response goes through onlyFilterHttpCode.
     */
    fun sendAndBuyGift(
        uid: Int,
        receiveId: String,
        giftId: String,
        giftNub: String,
        sp: String,
        order_num: Int,
        send_auids: String,
        room_uid: String,
        camp: String
    ) = SimpleDataSource(
        liveData = {
            apiService.sendAndBuyGift(
                uid,
                receiveId,
                giftId,
                giftNub,
                sp,
                order_num,
                send_auids,
                room_uid, camp
            ).onlyFilterHttpCode()
        }).startFetchData()

    /**
     * A subset of sendAndBuyGift's parameters. giftNub, sp and camp are absent; uid, receiveId,
     * giftId, order_num, send_auids and room_uid keep the same relative order.
     */
    fun sendMysteriousGift(
        uid: Int,
        receiveId: String,
        giftId: String,
        order_num: Int,
        send_auids: String,
        room_uid: String
    ) = SimpleDataSource(
        liveData = {
            apiService.sendMysteriousGift(
                uid,
                receiveId,
                giftId,
                order_num,
                send_auids,
                room_uid
            ).onlyFilterHttpCode()
        }).startFetchData()

    /**
     * Sends only uid, receiveId and order_num, and no giftId.
     */
    fun sendFreeGift(
        uid: Int,
        receiveId: String,
        order_num: Int
    ) = SimpleDataSource(
        liveData = {
            apiService.sendFreeGift(
                uid,
                receiveId,
                order_num
            ).onlyFilterHttpCode()
        }).startFetchData()

    /**
     * 获取每日银币任务
     */
    fun getDailySilverTask(uid: Int) = SimpleDataSource(
        liveData = { apiService.getDailySilverTask(uid).filterHttpCode() }).startFetchData()

    /**
     * 完成任务
     */
    fun finishTask(uid: Int, flag: String) = SimpleDataSource(
        liveData = { apiService.finishTask(uid, flag).filterHttpCode() }).startFetchData()

    /**
     * 任务跳转上报
     */
    fun taskReport(uid: Int, flag: String) = SimpleDataSource(
        liveData = { apiService.taskReport(uid, flag).filterHttpCode() }).startFetchData()

    /**
     * 弹幕购买
     */
    fun sendAndBuyDanmu(
        uid: String,
        liverId: String,
        field: String,
        contents: String
    ) = SimpleDataSource(
        liveData = { apiService.sendAndBuyDanmu(uid, liverId, field, contents).filterHttpCode() }).startFetchData()

    /**
     * Uses filterHttpCode, unlike isSendWhisperToHost, which uses listFilterHttpCode and also
     * takes auid.
     */
    fun isSendWhisper(
        uid: String
    ) = SimpleDataSource(liveData = {
        apiService.isSendWhisper(uid).filterHttpCode()
    }).startFetchData()

    /**
     * 一键转账
     */
    fun transfer(
        uid: String
    ) = SimpleDataSource(liveData = { apiService.transfer(uid).filterHttpCode() }).startFetchData()


    /**
     * 心跳业务
     */
    fun heartbeat(
        uid: Int,
        watchCount: Long,
        admireCount: Long,
        timeSpan: String
    ) = SimpleDataSource(liveData = {
        apiService.heartbeat(
            uid,
            watchCount,
            admireCount,
            timeSpan
        ).filterHttpCode()
    }).startFetchData()

    /**
     * A single Int uid sent through filterHttpCode.
     */
    fun zscallback(
        uid: Int
    ) = SimpleDataSource(liveData = { apiService.zscallback(uid).filterHttpCode() }).startFetchData()

    /**
     * A single String uid sent through filterHttpCode.
     */
    fun mycapital(
        uid: String
    ) = SimpleDataSource(liveData = { apiService.mycapital(uid).filterHttpCode() }).startFetchData()

    /**
     * 获取微信分享标题
     */
    fun wxShareTitle(
        posi: String,
        auid: String
    ) = SimpleDataSource(liveData = {
        apiService.wxShareTitle(
            posi,
            auid
        ).filterHttpCode()
    }).startFetchData()

    /**
     * A single uid; the response goes through listFilterHttpCode.
     */
    fun randThreeAnchor(uid: String) =
        SimpleDataSource(liveData = { apiService.randThreeAnchor(uid).listFilterHttpCode() }).startFetchData()

    /**
     * A single Int uid sent through filterHttpCode.
     */
    fun isFirstLive(uid: Int) = SimpleDataSource(
        liveData = { apiService.isFirstLive(uid).filterHttpCode() }).startFetchData()


    /**
     * ouid is the peer's id, a Long since app users' ids pass Int's range; customer service ("admin") is 0.
     */
    fun isPrivateMsgAndLinkMac(uid: Int, ouid: Long, posi: Int) = SimpleDataSource(
        liveData = { apiService.isPrivateMsgAndLinkMac(uid, ouid, posi).onlyFilterHttpCode() }).startFetchData()

    /**
     * uid, type and cpi are all Ints. The result goes through listOnlyFilterHttpCode.
     */
    fun canPKLiveAnchorList(uid: Int, type: Int, cpi: Int) =
        SimpleDataSource(liveData = { apiService.canPKLiveAnchorList(uid, type, cpi).listOnlyFilterHttpCode() }).startFetchData()

    /**
     * Same as canPKLiveAnchorList, with search_uid inserted as a String second argument.
     */
    fun searchPKLiveAnchorList(uid: Int, search_uid: String, type: Int, cpi: Int) =
        SimpleDataSource(liveData = {
            apiService.searchPKLiveAnchorList(uid, search_uid, type, cpi).listOnlyFilterHttpCode()
        }).startFetchData()

    /**
     * sendPKRequest and cancelPKRequest take the same (uid, ruid) pair in the same order and use
     * the same filter.
     */
    fun sendPKRequest(
        uid: String,
        ruid: String
    ) = SimpleDataSource(liveData = {
        apiService.sendPKRequest(
            uid,
            ruid
        ).filterHttpCode()
    }).startFetchData()

    /**
     * Same arguments as sendPKRequest, sent to the cancel endpoint.
     */
    fun cancelPKRequest(
        uid: String,
        ruid: String
    ) = SimpleDataSource(liveData = {
        apiService.cancelPKRequest(
            uid,
            ruid
        ).filterHttpCode()
    }).startFetchData()

    /**
     * status and today_noreceive are Ints, forwarded after the two String ids without any check.
     */
    fun receivePKRequest(
        uid: String,
        ruid: String,
        status: Int,
        today_noreceive: Int
    ) = SimpleDataSource(liveData = {
        apiService.receivePKRequest(
            uid,
            ruid,
            status,
            today_noreceive
        ).filterHttpCode()
    }).startFetchData()

    /**
     * command is a String, pk_type is an Int, and the response goes through listFilterHttpCode.
     * The two uid Strings are sent self first, then peer.
     */
    fun mixpkstream(
        command: String,
        selfUid: String,
        peerUid: String,
        pk_type: Int
    ) = SimpleDataSource(liveData = {
        apiService.mixpkstream(
            command,
            selfUid,
            peerUid,
            pk_type
        ).listFilterHttpCode()
    }).startFetchData()

    /**
     * uid comes before auid; both are Strings.
     */
    fun getPKProgress(
        uid: String,
        auid: String
    ) = SimpleDataSource(liveData = {
        apiService.getPKProgress(
            uid,
            auid
        ).filterHttpCode()
    }).startFetchData()

    /**
     * A single auid sent through filterHttpCode.
     */
    fun getPKsteamurl(auid: String) = SimpleDataSource(
        liveData = { apiService.getPKsteamurl(auid).filterHttpCode() }).startFetchData()

    /**
     * stage is an Int, sent after auid.
     */
    fun getPKStatus(
        auid: String,
        stage: Int
    ) = SimpleDataSource(liveData = {
        apiService.getPKStatus(
            auid,
            stage
        ).filterHttpCode()
    }).startFetchData()

    /**
     * A single liverId sent through filterHttpCode.
     */
    fun getPKBuyGrabTopUid(liverId: String) = SimpleDataSource(
        liveData = { apiService.getPKBuyGrabTopUid(liverId).filterHttpCode() }).startFetchData()

    /**
     * is_abnormal and get_suid travel as Strings, so flag values must be formatted by the caller.
     */
    fun endPKRequest(
        liverId: String,
        is_abnormal: String,
        get_suid: String
    ) = SimpleDataSource(liveData = {
        apiService.endPKRequest(
            liverId,
            is_abnormal,
            get_suid
        ).filterHttpCode()
    }).startFetchData()

    /**
     * userId comes before liverId here.
     */
    fun linkMixStart(
        userId: String,
        liverId: String
    ) = SimpleDataSource(liveData = { apiService.linkMixStart(userId, liverId).filterHttpCode() }).startFetchData()

    /**
     * liverId comes before userId, the reverse of linkMixStart. Callers pairing the two must
     * reorder their arguments.
     */
    fun linkMixCancel(
        liverId: String,
        userId: String
    ) = SimpleDataSource(liveData = { apiService.linkMixCancel(liverId, userId).filterHttpCode() }).startFetchData()

    /**
     * Takes userId then liverId, like linkMixStart.
     */
    fun userlmlaunch(
        userId: String,
        liverId: String
    ) = SimpleDataSource(liveData = {
        apiService.userlmlaunch(
            userId,
            liverId
        ).filterHttpCode()
    }).startFetchData()

    /**
     * A single liverID; the response goes through listFilterHttpCode.
     */
    fun getmixlminfo(
        liverID: String
    ) = SimpleDataSource(liveData = {
        apiService.getmixlminfo(liverID).listFilterHttpCode()
    }).startFetchData()

    /**
     * A single uid String sent through filterHttpCode.
     */
    fun randCanPKLiveAnchor(
        uid: String
    ) = SimpleDataSource(liveData = {
        apiService.randCanPKLiveAnchor(uid).filterHttpCode()
    }).startFetchData()

    /**
     * Both uid and auid are Ints here.
     */
    fun agentEndlive(
        uid: Int,
        auid: Int
    ) = SimpleDataSource(liveData = {
        apiService.agentEndlive(
            uid,
            auid
        ).filterHttpCode()
    }).startFetchData()

    /**
     * A single Int auid sent through filterHttpCode.
     */
    fun getRoomChristmas(auid: Int) = SimpleDataSource(
        liveData = { apiService.getRoomChristmas(auid).filterHttpCode() }).startFetchData()

    /**
     * hanadaNotice and hanadaList take one uid and use filterHttpCode; hanadaShopList uses
     * listFilterHttpCode.
     */
    fun hanadaNotice(uid: String) = SimpleDataSource(
        liveData = { apiService.hanadaNotice(uid).filterHttpCode() }).startFetchData()

    fun hanadaList(uid: String) = SimpleDataSource(
        liveData = { apiService.hanadaList(uid).filterHttpCode() }).startFetchData()

    /**
     * A single uid; the response goes through listFilterHttpCode.
     */
    fun hanadaShopList(uid: String) = SimpleDataSource(
        liveData = { apiService.hanadaShopList(uid).listFilterHttpCode() }).startFetchData()

    /**
     * num and shop_id are Strings, so quantities are formatted by the caller.
     */
    fun coinBuySeed(
        uid: String,
        num: String,
        shop_id: String
    ) = SimpleDataSource(liveData = {
        apiService.coinBuySeed(
            uid,
            num,
            shop_id
        ).filterHttpCode()
    }).startFetchData()

    /**
     * uid comes before shop_id.
     */
    fun hanadaUnlock(
        uid: String,
        shop_id: String
    ) = SimpleDataSource(liveData = {
        apiService.hanadaUnlock(
            uid,
            shop_id
        ).filterHttpCode()
    }).startFetchData()

    /**
     * A single uid; the response goes through listFilterHttpCode.
     */
    fun seedList(uid: String) = SimpleDataSource(
        liveData = { apiService.seedList(uid).listFilterHttpCode() }).startFetchData()

    /**
     * hanada_id comes before shop_id. hanadaGain below keeps that order and appends plant_log_id.
     */
    fun hanadaPlant(
        uid: String,
        hanada_id: String,
        shop_id: String
    ) = SimpleDataSource(liveData = {
        apiService.hanadaPlant(
            uid,
            hanada_id,
            shop_id
        ).filterHttpCode()
    }).startFetchData()

    /**
     * Four Strings are sent positionally.
     */
    fun hanadaGain(
        uid: String,
        hanada_id: String,
        shop_id: String,
        plant_log_id: String
    ) = SimpleDataSource(liveData = {
        apiService.hanadaGain(
            uid,
            hanada_id,
            shop_id,
            plant_log_id
        ).filterHttpCode()
    }).startFetchData()

    /**
     * Takes no arguments and filters with listFilterHttpCode.
     */
    fun getKeySpeech() = SimpleDataSource(
        liveData = { apiService.getKeySpeech().listFilterHttpCode() }).startFetchData()

    /**
     * 获取礼物送出榜
     */
    fun giveGiftList(uid: String, type: String) = SimpleDataSource(
        liveData = { apiService.giveGiftList(uid, type).listOnlyFilterHttpCode() }).startFetchData()

    /**
     * uid and type are sent through listOnlyFilterHttpCode.
     */
    fun hanadaAdStatistic(uid: String, type: String) = SimpleDataSource(
        liveData = { apiService.hanadaAdStatistic(uid, type).listOnlyFilterHttpCode() }).startFetchData()

    //------------------------------------------ 挂机宝麦上挂机 -----------------------------------------------//

    /**
     * 麦上用户邀请挂机麦
     */
    fun sendInviteTalk(
        room_uid: String,
        admin_uid: String,
        dell_uid: String,
        type: String
    ) = SimpleDataSource(liveData = {
        apiService.sendInviteTalk(
            room_uid,
            admin_uid,
            dell_uid,
            type
        ).onlyFilterHttpCode()
    }).startFetchData()

    /**
     * 麦下用户申请上麦
     */
    fun applyJyRoom(
        room_uid: String,
        dell_uid: String
    ) = SimpleDataSource(liveData = {
        apiService.applyJyRoom(
            room_uid,
            dell_uid
        ).onlyFilterHttpCode()
    }).startFetchData()

    /**
     * 麦下用户续费
     */
    fun renewal(
        room_uid: String,
        dell_uid: String
    ) = SimpleDataSource(liveData = { apiService.renewal(room_uid, dell_uid).onlyFilterHttpCode() }).startFetchData()

    /**
     * 麦下用户回复邀请
     */
    fun receiveJyInviteTalk(
        room_uid: String,
        talk_logid: String,
        status: Int
    ) = SimpleDataSource(liveData = {
        apiService.receiveJyInviteTalk(
            room_uid,
            talk_logid,
            status
        ).onlyFilterHttpCode()
    }).startFetchData()

    /**
     * 麦下用户上麦成功上报端口
     */
    fun successJyPushLog(
        talk_logid: String,
        dell_uid: String
    ) = SimpleDataSource(liveData = {
        apiService.successJyPushLog(
            talk_logid,
            dell_uid
        ).onlyFilterHttpCode()
    }).startFetchData()

    /**
     * 麦下用户上麦失败上报端口
     */
    fun failJyPushLog(
        room_uid: String,
        talk_logid: String,
        dell_uid: String
    ) = SimpleDataSource(liveData = {
        apiService.failJyPushLog(
            room_uid,
            talk_logid,
            dell_uid
        ).onlyFilterHttpCode()
    }).startFetchData()


    /**
     * 麦下用户下麦
     */
    fun outJyRoom(
        room_uid: String,
        admin_uid: String,
        dell_uid: String
    ) = SimpleDataSource(liveData = {
        apiService.outJyRoom(
            room_uid,
            admin_uid,
            dell_uid
        ).onlyFilterHttpCode()
    }).startFetchData()

    /**
     * 麦下用户上麦时， 获取房间详情，
     */
    fun getRoomInfo(
        uid: String,
        auid: String
    ) = SimpleDataSource(liveData = {
        apiService.getRoomInfo(
            uid,
            auid
        ).filterHttpCode()
    }).startFetchData()

    /**
     * 挂机宝房间代理获取用户余额得接口
     */
    fun getRoomUserInfo(
        uid: String
    ) = SimpleDataSource(liveData = {
        apiService.getRoomUserInfo(
            uid
        ).filterHttpCode()
    }).startFetchData()

    /**
     * A single uid String sent through filterHttpCode.
     */
    fun getAdminStatus(
        uid: String
    ) = SimpleDataSource(liveData = {
        apiService.getAdminStatus(
            uid
        ).filterHttpCode()
    }).startFetchData()

    /**
     * 获取收件箱列表
     */
    fun getInBoxMailList(uid: String, cpi: Int) = SimpleDataSource(
        liveData = {
            apiService.getInBoxMailList(uid, cpi).listFilterHttpCode()
        }).startFetchData()

    /**
     * Mirrors getInBoxMailList: a String uid, an Int cpi and listFilterHttpCode.
     */
    fun sendMailList(uid: String, cpi: Int) = SimpleDataSource(
        liveData = {
            apiService.sendMailList(uid, cpi).listFilterHttpCode()
        }).startFetchData()


    /**
     * The parameter is named mailUid, while revceiveMail and deleteMail name theirs mailId. All
     * three are Ints.
     */
    fun getMailDetail(
        mailUid: Int
    ) = SimpleDataSource(liveData = {
        apiService.getMailDetail(
            mailUid
        ).filterHttpCode()
    }).startFetchData()


    /**
     * A single Int mailId sent through filterHttpCode.
     */
    fun revceiveMail(
        mailId: Int
    ) = SimpleDataSource(liveData = {
        apiService.revceiveMail(
            mailId
        ).filterHttpCode()
    }).startFetchData()


    /**
     * is_sender is an Int flag sent after mailId.
     */
    fun deleteMail(
        mailId: Int,
        is_sender: Int
    ) = SimpleDataSource(liveData = {
        apiService.deleteMail(
            mailId,
            is_sender
        ).filterHttpCode()
    }).startFetchData()

    /**
     * Takes only is_sender, with no mail id, and sends it through filterHttpCode.
     */
    fun deleteAllMail(
        is_sender: Int
    ) = SimpleDataSource(liveData = {
        apiService.deleteAllMail(
            is_sender
        ).filterHttpCode()
    }).startFetchData()


    /**
     * searchUid is a String.
     */
    fun searchUserByUid(
        searchUid: String
    ) = SimpleDataSource(liveData = {
        apiService.searchUserByUid(
            searchUid
        ).filterHttpCode()
    }).startFetchData()


    /**
     * A single uid; the response goes through listFilterHttpCode.
     */
    fun getMyCanSendMailProp(
        uid: String
    ) = SimpleDataSource(liveData = { apiService.getMyCanSendMailProp(uid).listFilterHttpCode() }).startFetchData()


    /**
     * Sends no sender uid, only the Int ruid and prop_msg as a String.
     */
    fun sendMail(
        ruid: Int,
        prop_msg: String
    ) = SimpleDataSource(liveData = { apiService.sendMail(ruid, prop_msg).filterHttpCode() }).startFetchData()

    /**
     * 获取未读邮件数量
     */
    fun haveNotReadMail(
        uid: Int
    ) = SimpleDataSource(liveData = {
        apiService.haveNotReadMail(
            uid
        ).filterHttpCode()
    }).startFetchData()


    /**
     * 获取抢购流水列表
     */
    fun getGrabFlow(page: Int, bar: Int, position: Int, flag: Int) = SimpleDataSource(
        liveData = {
            apiService.getGrabFlow(page, bar, position, flag).listFilterHttpCode()
        }).startFetchData()

    /**
     * Takes page and bar in the same order as the first two parameters of getGrabFlow.
     */
    fun getLuckyUserList(page: Int, bar: Int) = SimpleDataSource(
        liveData = {
            apiService.getLuckyUserList(page, bar).listFilterHttpCode()
        }).startFetchData()


    /**
     * A single Int uid sent through filterHttpCode.
     */
    fun maotaiPageHeadInfo(
        uid: Int
    ) = SimpleDataSource(liveData = {
        apiService.maotaiPageHeadInfo(
            uid
        ).filterHttpCode()
    }).startFetchData()

    /**
     * uid and status are both Ints and are forwarded without any check.
     */
    fun setStatus(
        uid: Int,
        status: Int
    ) = SimpleDataSource(liveData = {
        apiService.setStatus(
            uid,
            status
        ).filterHttpCode()
    }).startFetchData()

    /**
     * 获取任务中心列表
     */
    fun getTaskCenter(
        uid: Int
    ) = SimpleDataSource(liveData = {
        apiService.getTaskCenter(
            uid
        ).filterHttpCode()
    }).startFetchData()


    /**
     * flag is a String sent after the Int uid, the same shape as finishTask.
     */
    fun finishTaskCenter(
        uid: Int,
        flag: String
    ) = SimpleDataSource(liveData = {
        apiService.finishTaskCenter(
            uid,
            flag
        ).filterHttpCode()
    }).startFetchData()


    /**
     * uid is an Int while auid is a String.
     */
    fun watchLiveTask(
        uid: Int,
        auid: String
    ) = SimpleDataSource(liveData = {
        apiService.watchLiveTask(
            uid,
            auid
        ).filterHttpCode()
    }).startFetchData()


    /**
     * A single Int uid sent through filterHttpCode.
     */
    fun needShowMagicBox(
        uid: Int
    ) = SimpleDataSource(liveData = { apiService.needShowMagicBox(uid).filterHttpCode() }).startFetchData()
}
