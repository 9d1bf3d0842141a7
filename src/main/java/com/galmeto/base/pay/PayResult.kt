/*
 * Reads the three keys from the result map; a null map or a missing key leaves that field null.
 */
package com.galmeto.base.pay

/**
 * 支付宝 payV2 的同步结果：resultStatus（9000 为支付成功）、result、memo。
 */
class PayResult(rawResult: Map<String, String>?) {
    val resultStatus: String? = rawResult?.get("resultStatus")
    val result: String? = rawResult?.get("result")
    val memo: String? = rawResult?.get("memo")

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
