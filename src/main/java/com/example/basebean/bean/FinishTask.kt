/*
 * Immutable record of two Strings, compared and hashed by value.
 */
package com.example.basebean.bean

data class FinishTask(val desctxt: String, val task_id: String)
