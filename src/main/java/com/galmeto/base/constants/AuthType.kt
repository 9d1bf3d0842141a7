package com.galmeto.base.constants

/**
 * Real-name authentication states: type is the code the live API keeps in UserInfo.authStatus,
 * value the name passed between screens as the "authStatus" extra.
 */
enum class AuthType(val type: String, val value: String) {
    NotSubmit("0", "notSubmit"),
    Auditing("1", "auditing"),
    OK("2", "ok"),
    NotPass("3", "notPass")
}
