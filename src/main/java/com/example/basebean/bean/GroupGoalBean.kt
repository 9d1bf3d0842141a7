/*
 * Immutable data record of ten properties: six Ints and four Strings.
 */
package com.example.basebean.bean

/**
 * Every property is a val, so a changed value needs copy(), which builds a new instance with the
 * named fields replaced.
 */
data class GroupGoalBean(val amounttxt: String,
                         val complete: Int,
                         val desctxt: String,
                         val grabid: Int,
                         val id: Int,
                         val img: String,
                         val intimacy: Int,
                         val status: Int,
                         val target: Int,
                         val words: String)
