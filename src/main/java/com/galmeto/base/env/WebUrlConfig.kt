/*
 * Holds the addresses of in-app web pages, each built by appending a fixed path, sometimes with a
 * query, to a base host read from EnvironmentConfig. Most entries are lazy, so the string is built
 * on first read from whatever host is set then, and kept for the life of the process.
 * LIVE_COVER_RULE and XUANXIU are built eagerly when the object is first touched. newUserShare is
 * the one entry that reads the current user instead of a host.
 */
package com.galmeto.base.env

import com.galmeto.base.helper.UserInfoManager

object WebUrlConfig {

    /**
     * Built on first access; if HOST_WEB_URL reads as H at that moment, this is H/mall/index from
     * then on, even if the host changes later.
     */
    val WEB_MALL by lazy { "${EnvironmentConfig.HOST_WEB_URL}/mall/index" }
    /**
     * Not lazy: STATIC is read once, when the object initializes, so this takes the host in effect
     * at that time.
     */
    val LIVE_COVER_RULE = "${EnvironmentConfig.STATIC}/201904/1548317084c90855.jpg"
    val PAY_PAL by lazy {"${EnvironmentConfig.HOST_WEB_URL}/func/wxpay"}

    val PAY_SMALL by lazy { "${EnvironmentConfig.HOST_WEB_URL}/small/cmpaytoast" }
    val PAY_SMALL_NEW by lazy { "${EnvironmentConfig.HOST_WEB_URL}/func/smallfirstpay" }

    val YIYUAN_PAY by lazy { "${EnvironmentConfig.HOST_WEB_URL}/small/letterRecharge" }
    val ROOM_PAY by lazy { "${EnvironmentConfig.HOST_WEB_URL}/func/roompay" }
    val buyFanGroupVip by lazy { "${EnvironmentConfig.HOST_WEB_URL}/pay" }
    val rcRules by lazy { "${EnvironmentConfig.HOST_WEB_URL}/func/rcRules" }

    val FLOWER_DRAW by lazy { "${EnvironmentConfig.G_URL}/qyTurnTable/index.html" }

    val YUANBAOSTORE by lazy { "${EnvironmentConfig.HOST_NEW_WEB_URL}/yuanbaoStore" }

    /**
     * A mutable, eager property: its initial value uses G_URL at object initialization, and any
     * later assignment replaces it for every reader.
     */
    var XUANXIU = "${EnvironmentConfig.G_URL}/com-kding-qi-yu-talent-show-v3.0/index.html"
    //签到
    val SIGN_IN by lazy { "${EnvironmentConfig.HOST_WEB_URL}/znq/signIn" }
    //中秋请帖
    val AUTUMN_CARD by lazy { "${EnvironmentConfig.HOST_WEB_URL}/autumnCard2021" }
    //周年庆请帖
    val STAR_CARD by lazy { "${EnvironmentConfig.HOST_WEB_URL}/znq/anniversaryCard2021" }
    //甜蜜榜（爆灯榜）
    val BOOM_LIST by lazy {"${EnvironmentConfig.HOST_WEB_URL}/boomList"}
    //注销页面地址
    val logout by lazy {"${EnvironmentConfig.HOST_WEB_URL}/func/logout"}

    //我的界面--贡献榜地址
    val DEVOTE_LIST by lazy { "${EnvironmentConfig.HOST_WEB_URL}/func/devoteList" }

    //我的界面--追星榜地址
    val FANS_LIST by lazy { "${EnvironmentConfig.HOST_WEB_URL}/fansList" }
    //我的界面--猜颜值
    val BEAUTI_FULLIST by lazy { "${EnvironmentConfig.HOST_WEB_URL}/beautifulList" }
    //我的界面--安全中心地址
    val SAFENESS_LIST by lazy { "${EnvironmentConfig.HOST_WEB_URL}/safenessList" }
    // 我的界面--vip会员
    val VIP_MEMBER by lazy { "${EnvironmentConfig.HOST_WEB_URL}/small/memberpage" }
    //我的界面--贵宾会员
    val NOBLE_MEMBER by lazy { "${EnvironmentConfig.HOST_WEB_URL}/small/vippage" }
    val LUCKY_TOAST by lazy { "${EnvironmentConfig.HOST_WEB_URL}/newuser/luckyToast" }

    //金豆提现地址
    val CASH_OUT by lazy { "${EnvironmentConfig.HOST_WEB_URL}/func/changeCoin" }

    /**
     * Uses HOST_URL, not HOST_WEB_URL, so this page follows a different base host from most
     * entries here.
     */
    val CHARGE_MEMBER by lazy { "${EnvironmentConfig.HOST_URL}/qymember" }

    val PK_RULE by lazy { "${EnvironmentConfig.HOST_WEB_URL}/small/pkcode" }

    /**
     * Ends with a slash so callers can append an identifier directly after it.
     */
    val shareURL by lazy { "${EnvironmentConfig.HOST_URL}/share/" }

    val shareMaoTai by lazy { "${EnvironmentConfig.HOST_WEB_URL}/wxshare" }

    //公会列表
    val RANK_GUILD by lazy { "${EnvironmentConfig.HOST_WEB_URL}/func/ghList" }

    //当前用户的邀请分享地址，未登录时为空
    val newUserShare by lazy {
        // Lazy caches the first result, null included: if first read while userInfo is null, this
        // stays null afterwards, and a later user change is not picked up.
        UserInfoManager.userInfo?.inviteUrl
    }

    // 邀请管家地址
    val inviteButlersIndex by lazy { "${EnvironmentConfig.HOST_WEB_URL}/inviteButlersIndex" }


    val GET_COIN by lazy { "${EnvironmentConfig.HOST_WEB_URL}/mjt/gz" }

    //公会 禁言规则H5单独链接
    val GuildSilentTalk by lazy { "${EnvironmentConfig.HOST_WEB_URL}/gh/forbiddenTalk" }
    //公会 等级规则H5单独链接
    val GuildLevel by lazy { "${EnvironmentConfig.HOST_WEB_URL}/presentStep" }

    //魅力值兑换
    val userdiamond by lazy { "${EnvironmentConfig.HOST_URL}/webview/userdiamond" }
    //结缘
    val jybuy by lazy { "${EnvironmentConfig.HOST_WEB_URL}/jybuy" }
    val jyintroduce by lazy { "${EnvironmentConfig.HOST_WEB_URL}/func/introduce" }


    // 天降章子
    val txzz by lazy { "${EnvironmentConfig.HOST_WEB_URL}/txzz" }
    //粉丝团规则页的前缀
    val fanGroupRule by lazy { "${EnvironmentConfig.HOST_WEB_URL}/fanGroupRule" }

    // 花朵经验相关
    //花朵兑换规则
    val FLOWER_RULE by lazy { "${EnvironmentConfig.HOST_WEB_URL}/flowerExp" }
    //邀请有礼
    val FLOWER_INVITE by lazy { "${EnvironmentConfig.HOST_WEB_URL}/inviteDetails" }
    //花朵赠礼
    val FLOWER_GIFT by lazy { "${EnvironmentConfig.HOST_WEB_URL}/flowerGift" }
    //花朵排行榜
    val FLOWER_LIST by lazy { "${EnvironmentConfig.HOST_WEB_URL}/flowerList" }

    val lanprotocolscCh by lazy { "${EnvironmentConfig.HOST_WEB_URL}/lanprotocolsc" }

    /**
     * Same page as lanprotocolscCh, which sends no lang parameter; this one selects the tc variant
     * through the query.
     */
    val lanprotocolscHk by lazy { "${EnvironmentConfig.HOST_WEB_URL}/lanprotocolsc?lang=tc" }

    /**
     * Unlike lanprotocolscCh, the sc variant is requested explicitly with lang=sc.
     */
    val privacyscCh by lazy { "${EnvironmentConfig.HOST_WEB_URL}/privacysc?lang=sc" }

    val privacyscHk by lazy { "${EnvironmentConfig.HOST_WEB_URL}/privacysc?lang=tc" }
    //app功能介绍
    val Introduced by lazy { "${EnvironmentConfig.HOST_WEB_URL}/updateList" }

    //站内信信封列表
    val MailDesc by lazy { "${EnvironmentConfig.HOST_WEB_URL}/emailDesc" }
    //点亮头像标识
    val GoldCharge by lazy { "${EnvironmentConfig.HOST_WEB_URL}/func/rechargeUnlock" }
    //排行榜
    val RANKINGLIST by lazy { "${EnvironmentConfig.HOST_WEB_URL}/rankingList" }

    /**
     * Built on HOST_NEW_WEB_URL with a trailing slash, while MAOTAI_PRODUCE below uses
     * HOST_WEB_URL, so these related pages can sit on different hosts.
     */
    val MAOTAI_AWARD by lazy { "${EnvironmentConfig.HOST_NEW_WEB_URL}/moutaiActive/" }

    val MAOTAI_EXPLAIN by lazy { "${EnvironmentConfig.HOST_NEW_WEB_URL}/moutaiActiveExplain" }

    val MAOTAI_PRODUCE by lazy { "${EnvironmentConfig.HOST_WEB_URL}/moutaiIntroduce" }


}
