/*
 * A generic response envelope: a ret code, a message, and a payload of type T that may be null.
 */
package com.galmeto.base.bean

class CommonBean<T> {
    var ret: Int = 0
    var msg: String? = null
    var data: T? = null
}
