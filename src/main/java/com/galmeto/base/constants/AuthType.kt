package com.galmeto.base.constants

/**
 * Real-name authentication states: type is the code the live API keeps in UserInfo.authStatus,
 * value the label the screens show and pass as the "authStatus" extra.
 */
enum class AuthType(val type: String, val value: String) {
    NotSubmit("0", "未认证"),
    Auditing("1", "审核中"),
    OK("2", "已认证"),
    NotPass("3", "未通过")
}
