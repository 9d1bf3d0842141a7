/*
 * Holds one reassignable activity_name string, with content-based equality and copy.
 */
package com.galmeto.base.bean

data class AliPayActivity(
    var activity_name:String
)
