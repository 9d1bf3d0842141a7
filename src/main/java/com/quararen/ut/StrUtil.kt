/*
 * Turns a possibly null string into a non-null one, for Java and Kotlin callers.
 */
package com.quararen.ut

object StrUtil {

    /** null becomes "". */
    @JvmStatic
    fun stringNotNull(str: String?): String = str ?: ""
}
