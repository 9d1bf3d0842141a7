package com.galmeto.base.utils

object VerificationUtils {

    private val PHONE = Regex("^1[3-9]\\d{9}$")

    /**
     * Whether the text is a mainland mobile number: 11 digits starting with 13 to 19.
     */
    @JvmStatic
    fun machPhoneNum(phone: CharSequence?): Boolean = phone != null && PHONE.matches(phone)
}
