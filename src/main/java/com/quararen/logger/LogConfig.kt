package com.quararen.logger

/**
 * What LogUtil.init takes. Every member has a default, so an implementation overrides only what it
 * changes.
 */
interface LogConfig {
    /** Tag of every line logged without LogUtil.tag. */
    val tag: String
        get() = "LogUtil"

    /** False silences LogUtil. */
    val enable: Boolean
        get() = true

    /** A folder to append the log lines to as well, or null to keep them in logcat only. */
    val saveDir: String?
        get() = null
}
