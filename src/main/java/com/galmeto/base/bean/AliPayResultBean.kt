/*
 * Wraps the single read-only string mdata, compared by content.
 */
package com.galmeto.base.bean

data class AliPayResultBean(
        val mdata: String
)
