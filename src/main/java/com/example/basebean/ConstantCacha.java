/*
 * Holds process-wide state in public static fields that other code reads and writes directly. It
 * has lists of preset display strings, which the static initializer fills once when the class is
 * first loaded, and flags, counters, identifiers and image or link strings. Nothing here
 * synchronizes access, so each value is whatever was last assigned to it.
 */
package com.example.basebean;

import java.util.ArrayList;

public class ConstantCacha {
    //举报原因
    public static ArrayList<String> repostList = new ArrayList<>();
    /**
     * Filled by the static block below with three entries; inviteContent, liveTitle and
     * liveContent likewise get three each, in the order they are added.
     */
    public static ArrayList<String> inviteTitle = new ArrayList<>();
    public static ArrayList<String> inviteContent = new ArrayList<>();
    public static ArrayList<String> liveTitle = new ArrayList<>();
    public static ArrayList<String> liveContent = new ArrayList<>();
    public static ArrayList<String> listnospeaking = new ArrayList<>();
    /**
     * Kept as a String rather than a number, so callers get the text "4" as is.
     */
    public static String apiv = "4";


    public static boolean isXBCharge = false;

    public static boolean isReCharge = false;

    public static boolean isMaotaiTune = false;
    public static int isBuy = 0;
    public static int hasUseRoomBagMaoTaiGift = 1;
    public static int hasUseMaoTaiGift = 1;
    public static boolean byDefaultBagMaoTaiGift = false;

    public static boolean isLivingAppPay = false;

    public static boolean isFirstRechargeGuide = false;

    public static boolean IS_REVIEW_ANCHOR = false;

    public static int newPersonClaimPhase = 0;

    /**
     * Starts at -1, a value separate from any count of zero or more.
     */
    public static int watchLiveCountTime = -1;

    public static boolean watchLiveTouchXuanXiu = false;

    public static int newPersonIsFirstInRoom = 1;
    public static boolean isCheckMsg = false;
    //今天是否已进入过大厅
    public static boolean isTodayMain = false;
    public static boolean isOpenLive = false;

    static {

        // These four entries are written as Unicode escapes, and the list returns them in the
        // order added here.
        repostList.add("\u5185\u5bb9\u8ba9\u4eba\u4e0d\u9002");
        repostList.add("\u8272\u60c5\u8fdd\u89c4");
        repostList.add("\u653f\u6cbb\u654f\u611f");
        repostList.add("\u8bc8\u9a97\u5783\u573e\u4fe1\u606f");

        // Six entries running from the unlimited option down to the shortest duration, so any
        // index into this list follows this order.
        listnospeaking.add("永久禁言");
        listnospeaking.add("24小时禁言");
        listnospeaking.add("120分钟禁言");
        listnospeaking.add("60分钟禁言");
        listnospeaking.add("30分钟禁言");
        listnospeaking.add("10分钟禁言");
        inviteTitle.add("想要成就属于自己的辉煌吗？加入公会一起领工资");
        inviteTitle.add("玩好SUB公会，过上富裕生活");
        inviteTitle.add("公会加得早，收入超上班");
        inviteContent.add("一起来搬砖吧！");
        inviteContent.add("你还在对明天感到迷茫吗？加入公会共同走向康庄大道");
        inviteContent.add("你还在为每个月的贷款而烦恼吗？加入公会轻松赚钱");

        liveTitle.add("御姐萌妹在线互动，期待与你“奇”妙相“遇”");
        liveTitle.add("这里有一个风花雪月的故事等你");
        liveTitle.add("谈天说地，邂逅美女，尽在SUB");

        liveContent.add("想要知道小姐姐的私人小秘密吗？来到SUB，与你详谈");
        liveContent.add("我有故事你有酒吗？来到SUB，听听你从来不知道的那些事~");
        liveContent.add("一碟花生，一壶小酒。天青色在等雨而我在等你");



    }

    /**
     * Final ids; GIFT_MAGICBOX and GIFT_MAGICKEY below start with the same values as MAGICBOXPID
     * and MAGICKEYPID, but they can be reassigned while these cannot.
     */
    public static final String GIFT_MAOTAI = "235";
    public static final String MAGICBOXPID = "126";
    public static final String MAGICKEYPID = "131";
    public static int GIFT_TYPE = 3;
    public static String GIFT_SECRET_IMAGE = "";
    public static boolean isBuyStarCardByView = false;
    public static boolean isNotReceiveStarCard = false;
    public static String TS_RECODE_IMAGE = "";
    public static String TS_RECODE_URL = "";
    /**
     * Both selection fields start as the string "0", not an int.
     */
    public static String GIFT_TASKCENTER_SELECT = "0";
    public static String GIFT_TASKCENTER_SELECT_TYPE = "0";
    public static String GIFT_MAGICBOX = "126";
    public static String GIFT_MAGICKEY = "131";
    public static String MAGICBOX_URL = "";
    /**
     * Starts at -1, outside the range of any list index.
     */
    public static int lockPosition = -1;

}
