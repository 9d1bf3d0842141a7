package com.quararen.ut.constans

object Constants {
    /** Debug switch of the framework; the application sets it at start. */
    @JvmField
    var DEBUG = false
}
