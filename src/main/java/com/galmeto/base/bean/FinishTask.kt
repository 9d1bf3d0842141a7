/*
 * Immutable pair of strings, desctxt and task_id, with data-class equality and copy.
 */
package com.galmeto.base.bean

public data class FinishTask(val desctxt:String,val task_id:String)
