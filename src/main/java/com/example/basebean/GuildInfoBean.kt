/*
 * Keeps the current user's guild role as an int code and maps any role code to the label shown for
 * whoever performed a guild action.
 */
package com.example.basebean

/**
 * 当前用户在所在公会里的身份，公会消息按它显示文字
 */
object GuildInfoBean {
    const val TYPE_MEMBER = 0
    const val TYPE_PRESIDENT = 1
    const val TYPE_MANAGER = 2

    /**
     * 当前用户的身份，没有加入公会时为 TYPE_MEMBER
     */
    var userType: Int = TYPE_MEMBER

    fun isGuildPresident(): Boolean = userType == TYPE_PRESIDENT

    fun isGuildManager(): Boolean = userType == TYPE_MANAGER

    /**
     * 操作人身份的称呼
     */
    fun getUserTypeLabel(type: Int): String {
        // Any code other than 1 or 2, including TYPE_MEMBER 0, falls to the system label.
        return when (type) {
            TYPE_PRESIDENT -> "会长"
            TYPE_MANAGER -> "管理员"
            else -> "系统"
        }
    }
}
