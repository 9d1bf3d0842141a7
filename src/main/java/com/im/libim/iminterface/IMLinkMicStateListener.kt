package com.im.libim.iminterface

/**
 * 连麦状态回调，IMMessageOperator.linkMic 解析出连麦指令后调用
 */
interface IMLinkMicStateListener {
    /**
     * 收到连麦请求
     */
    fun onReceiveLinkMicRequest(strUserId: String, strNickName: String?)

    /**
     * 收到连麦回复，responseType 1 同意（param 为 sessionID），2 拒绝（param 为原因）
     */
    fun onReceiveLinkMicResponse(strUserId: String, responseType: Int, param: String)

    /**
     * 有成员加入连麦
     */
    fun onReceiveMemberJoinNotify(strMemberId: String, playUrl: String)

    /**
     * 有成员退出连麦
     */
    fun onReceiveMemberExitNotify(strMemberId: String)

    /**
     * 被踢出连麦
     */
    fun onReceiveKickedOutNotify()
}
