/*
 * Serializes any receiver with JsonUtil, returning the string or handing it to a callback.
 */
package com.galmeto.base.ext

import com.quararen.json.JsonUtil

//<editor-fold desc="KotlinExt">
fun Any.toJson(): String = JsonUtil.toJson(this)

fun Any.toJson(block: (String) -> Unit) {
  val json = JsonUtil.toJson(this)
  block.invoke(json)
}
//</editor-fold>
