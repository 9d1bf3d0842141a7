/*
 * Record of two String properties, both var and so reassignable.
 */
package com.example.basebean.bean

data class FromBackgroundGameLevelBean(var turnplateLevel: String, var uid: String)
