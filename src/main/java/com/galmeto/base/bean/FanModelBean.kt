/*
 * Immutable value holder for one entry; the data class supplies equality, hashing and copy over
 * all nine fields.
 */
package com.galmeto.base.bean

public data class FanModelBean(val auid:String,val avatar:String,val expire_time:String,val fansCnt:String,val fans_level:String,val fans_name:String,val groupID:String,val nickname:String,val onLive:Int);
