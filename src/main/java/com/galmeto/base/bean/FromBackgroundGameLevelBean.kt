/*
 * Both fields are var, so instances can be changed in place, which also changes their equality and
 * hash.
 */
package com.galmeto.base.bean

public data class FromBackgroundGameLevelBean(var turnplateLevel:String,var uid:String)
