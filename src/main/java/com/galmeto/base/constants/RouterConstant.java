/*
 * Defines the string paths and extra keys that screens use to name each other and pass data,
 * grouped into one nested class per feature area. Most groups join a private prefix with a page
 * segment, so Login.LOGIN is "/login/login". A few members are bare keys with no slash, and a few
 * values skip their group's prefix. Every value is built only from string literals and other
 * constants, so Java treats each one as a compile-time constant: it is inlined into callers and
 * can be used as an annotation value. No group holds state or has methods.
 */
package com.galmeto.base.constants;

/**
 * Has no instance state and is reached only through its nested static classes, as in
 * RouterConstant.Group.NAME, for example RouterConstant.Search.SEARCH.
 */
public class RouterConstant {


    public static class Main {
        /**
         * This prefix is private, so callers see only the joined values: MAIN is "/main/main" and
         * SPLASH is "/main/splash".
         */
        private static final String rootPath = "/main";
        public static final String MAIN = rootPath + "/main";
        public static final String SPLASH = rootPath + "/splash";
        public static final String UserInfo = rootPath + "/userInfo";
        public static final String Test = rootPath + "/Test";
        public static final String EditUserInfo = rootPath + "/editUserInfo";
        public static final String ADS_VIDEO = rootPath + "/AdsVideoActivity";
        /**
         * Its value is different from Moment.MomentDetailsActivity
         * ("/Moment/MomentDetailsActivity"). The group, the case and the spelling all differ, so
         * the two constants name separate destinations.
         */
        public static final String MOMENTDETAILACTIVITY= rootPath + "/MomentDetailActivity";
        public static final String NearbyActivity= rootPath + "/NearbyActivity";
        public static final String JsonParser= rootPath+"/jsonParse";
    }

    public static class Youth {
        /**
         * Every Youth value starts with the capitalised "/Youth", so YouthModeActivity is
         * "/Youth/YouthModeActivity".
         */
        private static final String rootPath = "/Youth";

        public static final String YouthStartActivity = rootPath + "/YouthStartActivity";
        public static final String YouthModeActivity = rootPath + "/YouthModeActivity";
        public static final String CloseYouthActivity = rootPath + "/CloseYouthActivity";
        public static final String YouthSetPasswordOneActivity=rootPath + "/YouthSetPasswordOneActivity";
        public static final String YouthSetpasswordAgainActivity=rootPath + "/YouthSetpasswordAgainActivity";
        public static final String YouthForgetPsdActivity = rootPath + "/YouthForgetPsdActivity";

    }

    public static class Moment {
        /**
         * Moment's prefix is also capitalised, so TopicActivity is "/Moment/TopicActivity".
         */
        private static final String rootPath = "/Moment";
        public static final String PublishUpdataActivity = rootPath+"/PublishUpdataActivity";
        public static final String TopicActivity = rootPath+"/TopicActivity";
        public static final String TopicDetailsActivity = rootPath+"/TopicDetailsActivity";
        public static final String MomentDetailsActivity = rootPath+"/MomentDetailsActivity";
        public static final String MyMomentActivity = rootPath+"/MyMomentActivity";
        public static final String MomentMsgActivity = rootPath+"/MomentMsgActivity";
        public static final String MomentSingleActivity = rootPath+"/MomentSingleActivity";
        public static final String MomentVideoSingleActivity = rootPath+"/MomentVideoSingleActivity";
    }

    public static class Login {
        private static final String rootPath = "/login";
        /**
         * The casing of the values follows no single pattern: LOGIN_BY_PHONE ends in
         * "/loginbyphone" while LOGIN_BY_ACCOUNT ends in "/LOGIN_BY_ACCOUNT". Refer to these
         * through the constants rather than retyping the strings.
         */
        public static final String LOGIN = rootPath + "/login";
        public static final String LOGIN_BY_PHONE = rootPath + "/loginbyphone";
        public static final String LOGIN_BY_ACCOUNT = rootPath + "/LOGIN_BY_ACCOUNT";
        public static final String LOGIN_BY_CODE = rootPath + "/LOGIN_BY_CODE";
        public static final String USER_PRIVATE = rootPath + "/USER_PRIVATE";
        public static final String USER_AGREEMENT = rootPath + "/UserAgreement";
    }

    /**
     * Search and Emoji each hold one route, and both repeat the group segment, giving
     * "/search/search" and "/emoji/emoji".
     */
    public static class Search {
        private static final String rootPath = "/search";
        public static final String SEARCH = rootPath + "/search";
    }

    public static class Emoji {
        private static final String rootPath = "/emoji";
        public static final String Emoji = rootPath + "/emoji";
    }


    public static class User {
        /**
         * Each User route sits under "/userCenter", so setting is "/userCenter/setting".
         */
        private static final String rootPath = "/userCenter";
        public static final String roomManager = rootPath + "/roomManbeauty_thumbger";
        public static final String WxChatBindDialog = rootPath + "/WxChatBindDialog";
        public static final String bindPhone = rootPath + "/bindPhone";
        public static final String bindPhoneNew = rootPath + "/bindPhoneNew";
        public static final String blackList = rootPath + "/BlackListActivity";
        public static final String setting = rootPath + "/setting";
        public static final String myWallet = rootPath + "/myWallet";
        public static final String vipNoble = rootPath + "/VipNobleActivity";
        public static final String joinFamily = rootPath + "/MyFamily";
        public static final String userLevel = rootPath + "/userLevel";
        public static final String userInfoEdit = rootPath + "/UserInfoEditActivity";
        public static final String myAchievement = rootPath + "/myAchievement";
        public static final String fansRankActivity = rootPath + "/MyFansRankActivity";
        public static final String AccountSafeActivity = rootPath + "/AccountSafeActivity";
        public static final String AccountSwitchActivity = rootPath + "/AccountSwitchActivity";
        public static final String identityAuth = rootPath + "/identityAuth";
        public static final String modifyPwd = rootPath + "/modifyPwd";
        public static final String modifyPwdByPhone = rootPath + "/modifyPwdByPhone";
        public static final String deleteAccount = rootPath + "/deleteAccount";
        /**
         * These three routes add a "/manage" level, so setManager is
         * "/userCenter/manage/setManager".
         */
        public static final String setBlacklistManage = rootPath + "/manage/blacklistManager";
        public static final String setDumbeManage = rootPath + "/manage/dumbManager";
        public static final String setManager = rootPath + "/manage/setManager";
        public static final String nobVip = rootPath + "/nobVip";
        public static final String FansFollow = rootPath + "/FansFollow";
        public static final String aboutMe = rootPath + "/aboutMe";
        public static final String feedBack = rootPath + "/feedBack";
        public static final String userHome = rootPath + "/userHome";
        public static final String WealthBoxMainActivity = rootPath + "/WealthBoxMainActivity";
        public static final String WealthBoxPasswordActivity = rootPath + "/WealthBoxPasswordActivity";
        public static final String WealthBoxPasswordAgainActivity = rootPath + "/WealthBoxPasswordAgainActivity";
        public static final String WealthModifyPwdActivity = rootPath + "/WealthModifyPwdActivity";
    }

    public static class Room {
        private static final String rootPath = "/liveroom";
        public static final String ViewerLiveRoom  = rootPath+"/ViewerLiveRoomActivity";
        /**
         * Unlike LIVE_STATE ("/liveroom/LIVE_STATE"), ROOM_LIST has no prefix and no slash: its
         * value is just "ROOM_LIST".
         */
        public static final String ROOM_LIST  = "ROOM_LIST";

        public static final String LIVE_STATE= rootPath+"/LIVE_STATE";
    }

    public static class Guild {
        private static final String rootPath = "/guild";

        public static final String GuildManagersList = rootPath + "/GuildManagersList";
        public static final String GuildInfo = rootPath + "/GuildInfo";
        public static final String GuildMembersMore = rootPath + "/GuildMembersMore";
        public static final String GuildManage = rootPath + "/GuildManage";
        public static final String ApplyGuildList = rootPath + "/ApplyGuildList";
        public static final String GuildDetails = rootPath + "/GuildDetails";
        public static final String CreateOrEditGuild = rootPath + "/CreateOrEditGuild";
        public static final String OrganizeDetailsActivity = rootPath + "/OrganizeDetailsActivity";
        public static final String OrganizeMemberActivity = rootPath + "/OrganizeMemberActivity";
        public static final String OrganizeSearchActivity = rootPath + "/OrganizeSearchActivity";
    }


    public static class Message {
        private static final String rootPath = "/message";
        public static final String Conversation = rootPath + "/conversation";
        public static final String GuildApply = rootPath + "/guild_apply";
        public static final String FanOfficial = rootPath + "/fanoOficial";
        public static final String Official = rootPath + "/official";
        public static final String GroupChat = rootPath + "/group_chat";
        public static final String PrivateChat = rootPath + "/private_chat";
        public static final String ConversationFragment = rootPath + "/conversation_fragment";
        /**
         * Message mixes routes with plain keys. KEY_ConvType, KEY_Peer and AUIDNAME are bare names
         * such as "conv_type", not paths, and they take no prefix.
         */
        public static final String KEY_ConvType = "conv_type";
        public static final String KEY_Peer = "conv_peer";
        public static final String AUIDNAME = "auidname";

        /**
         * "auid", a key distinct from AUIDNAME's "auidname".
         */
        public static final String AUID = "auid";

    }

    public static class FansGroup {
        /**
         * This prefix is public, unlike the other groups', so "/fan" can be read from outside.
         * KEY_WEB_MODEL here is "/fan/fanGroup", a different value from Web.KEY_WEB_MODEL.
         */
        public static final String rootPath = "/fan";
        public static final String KEY_WEB_MODEL = rootPath + "/fanGroup";
        public static final String KEY_WEB_MANAGER = rootPath + "/manager";
        /**
         * This is the bare string "auidd", separate from Message.AUID ("auid").
         */
        public static final String AUIDD = "auidd";
    }

    public static class Web {
        private static final String rootPath = "/web";
        /**
         * Web's members are plain keys such as "web_url_model". None of them is built from the
         * "/web" prefix.
         */
        public static final String KEY_WEB_MODEL = "web_url_model";
        public static final String KEY_WEB_LOGIN_MODEL = "key_web_login_model";
        public static final String KEY_WEB_USER_INFO = "key_web_userinfo";
    }

    public static class Server {
        private static final String rootPath = "/server";
        /**
         * This is the bare key "source_id", not a path under "/server".
         */
        public static final String KEY_GUIDE_SOURCE_ID = "source_id";
    }


    public static class VideoWatch {
        private static final String rootPath = "/VideoWatch";
        public static final String  VideoList= rootPath+"/VideoList";
        public static final String  SmallVideoList= rootPath+"/SmallVideoList";
        /**
         * KEY_VIDEO and KEY_POSITION are bare keys. KEY_POSITION holds "position", the same text
         * as ImgWatch.KEY_POSITION, so both groups use one key name.
         */
        public static final String  KEY_VIDEO= "video_lists";
        public static final String  KEY_POSITION= "position";
    }

    public static class ImgWatch {
        private static final String rootPath = "/ImgList";
        /**
         * The prefix is "/ImgList", so ImgList is "/ImgList/photoList" and PhotoList is
         * "/ImgList/albumPhotoList".
         */
        public static final String  ImgList= rootPath+"/photoList";
        public static final String  PhotoList= rootPath+"/albumPhotoList";
        public static final String  albumActivity= rootPath+"/albumActivity";
        public static final String  KEY_IMGS= "img_lists";
        public static final String  KEY_POSITION= "position";
    }

    public static class XiaoXieHou {
        private static final String rootPath = "/xiaoxiehou";
        /**
         * Both routes have extra levels under the group prefix: "/xiaoxiehou/main/liveList" and
         * "/xiaoxiehou/user/userhomepage".
         */
        public static final String  xiaoxiehouhome= rootPath+"/main/liveList";
        public static final String  xiaoxiehouuserpage= rootPath+"/user/userhomepage";
    }


    public static class Gift {
        private static final String rootPath = "/giftview";
        public static final String GiftAminViewFragment= rootPath+"/GiftAminViewFragment";
        public static final String outRoomGiftDialog= rootPath+"/outRoomGiftDialog";
        /**
         * This value does not use the "/giftview" prefix but its own group, giving
         * "/GiftTSData/GiftTSData".
         */
        public static final String GiftTSData= "/GiftTSData/GiftTSData";
    }

    public static class Dynamic {
        private static final String rootPath = "/Dynamic";
        public static final String DynamicImg= rootPath+"/DynamicImg";
        public static final String DynamicVideo= rootPath+"/DynamicVideo";
    }

    public static class RedEnvelopes {
        private static final String rootPath = "/redenvelopes";
        /**
         * Dialog resolves to "/redenvelopes/open".
         */
        public static final String Dialog= rootPath+"/open";
        /**
         * Send and Detail can read the outer private rootPath because Java lets nested classes
         * reach the enclosing class's private static members. Send.Path is "/redenvelopes/send"
         * and Detail.Path is "/redenvelopes/detail".
         */
        public static class Send {
            public static final String Path= rootPath+"/send";
            /**
             * KEY_RESULT and KEY_CONFIG are bare keys, such as "RedEnvelopesSendResult". They are
             * grouped with Send.Path but are not paths.
             */
            public static final String KEY_RESULT= "RedEnvelopesSendResult";
            public static final String KEY_CONFIG= "EnvelopesConfig";
        }

        public static class Detail {
            public static final String Path= rootPath+"/detail";
            /**
             * Detail's keys are the plain names "groupId" and "groupRedId".
             */
            public static final String KEY_GroupId= "groupId";
            public static final String KEY_GroupRedId= "groupRedId";
        }
    }

}
