package com.galmeto.base.config

object Constant {
    /**
     * The table store's table that holds one config row a channel.
     */
    const val CONFIG_NAME = "app_config"

    /**
     * The customer-service account, whose conversation heads the message list.
     */
    const val ADMIN = "admin"

    /**
     * Words the text check refuses; loaded from the table store's sen_word row.
     */
    var senList: List<String>? = null

    // The pools a new tourist profile is drawn from.
    val nickNameList = listOf("晴天小猪", "夏末微凉", "奶茶不加糖", "追风少年", "月亮邮递员", "橘子汽水",
        "半糖主义", "星河漫步", "温柔晚风", "小鹿乱撞", "云朵收藏家", "深夜食堂")
    val tagLists = listOf("爱旅行", "吃货", "夜猫子", "宅", "运动达人", "文艺青年", "二次元", "音乐控")
    val stateLists = listOf("单身", "恋爱中", "想找人聊天", "无聊中", "工作中")
    val heightList = listOf("155cm", "160cm", "165cm", "170cm", "175cm", "180cm", "185cm")
    val weightList = listOf("45kg", "50kg", "55kg", "60kg", "65kg", "70kg", "75kg")
    val interestLists = listOf("看电影", "追漫画", "打游戏", "听音乐", "健身", "摄影", "美食")
    val lookForLists = listOf("聊得来的朋友", "一起玩游戏的伙伴", "漫画同好", "旅行搭子", "真诚的另一半")
    val aboutList = listOf("喜欢简单的生活，也喜欢有趣的人。", "白天上班，晚上追漫。", "认真生活，好好吃饭。",
        "希望在这里遇见有趣的灵魂。")
}
