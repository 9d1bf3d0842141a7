package com.example.basebean.bean.im;

/**
 * These values are written to and read from the userAction JSON field. Changing a number changes
 * what is sent and what incoming messages match.
 */
public @interface UserAction {

    /*通知之新邮件信息或公会消息或动态信息*/
    int TYPE_NEW_MAIL = 60001;           /*收信息合集*/

    int TYPE_PIPEI_SUCC = 1001;         /*连聊匹配成功*/


    int TYPE_ACCEPT_RedEnvelopes = 3000;               /*收到普通抢红包*/

    int FANGROUPUSER_BANNED_WORLD = 60002; /*60002 以下为禁言*/
    int FANGROUPUSER_CAN_WORLD = 60003; /*60003 以上为禁言*/

    int TYPE_un_banned = 4000;               /*取消公会禁言*/
    int TYPE_Banned = 4001;               /*公会禁言*/


    int TYPE_DUANWU = 60006;            /*开宝箱*/
    int TYPE_LUNBO_OTHER_COMPLETE = 60008;            /*别人转轮完毕消息*/

    // ============动态消息==================
    int TYPE_FollowMomentMsg = 70;            /*关注动态*/
    int TYPE_InteractionMomentMsg = 71;            /*点赞 评论 动态*/

    int TYPE_GONGHUI = 58;      /*是否返回会长消息*/
    int TYPE_AGREE = 59;      /*同意相关消息*/
    int TYPE_REFUSE = 60;      /*协会拒绝消息*/
    int TYPE_BROADCAST = 61;      /*协会广播消息*/
    int TYPE_APPLY = 63;      /*申请加入公会消息*/
    int TYPE_LEAVE = 64;      /*是否留下自动离开*/
    /**
     * 62 is listed out of numeric order here. Every value in this interface must stay unique.
     */
    int TYPE_ACCEPT = 62;      /*接受消息*/
    int TYPE_RedEnvelopes = 65;      /*云红包*/
    int TYPE_GIFT = 66;      /*公会群礼物消息播报*/

    int TYPE_MOMENT = 67;      /*我的动态文字跳动消息*/
}
