package com.quararen.renovace2

object RenovaceCode {
    /** The code a server reply carries on success. */
    @JvmField
    var CODE_SUCCESS = 200
}
