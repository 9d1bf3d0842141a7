/*
 * Holds one privilege entry: an icon, a level, text, an integer status and its wording.
 */
package com.galmeto.base.bean

data class PrivilegeBean(
    val icon: String,
    val level: Int,
    val prerogative: String,
    val status: Int,
    val statusWords: String
)
