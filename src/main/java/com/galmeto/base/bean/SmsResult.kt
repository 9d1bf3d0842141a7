package com.galmeto.base.bean

/**
 * The answer to sending an SMS code: the id the code is later checked against.
 */
class SmsResult {
    var smsid: String = ""
}
