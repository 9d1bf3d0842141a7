/*
 * Stores per key in an MMKV instance the last recorded date as a yyyy-MM-dd string and compares it
 * with today's date. init must run before any other call, otherwise isInit throws
 * IllegalStateException.
 */
package com.talbevia.live.utils

import android.content.Context
import com.example.basebean.ConstantCacha
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Date

object TodayUtils {
    lateinit var mmkv: MMKV
    private val KEY_RECORD_MAIN = "KEY_RECORD_MAIN"
    private val sdf = SimpleDateFormat("yyyy-MM-dd")
    var getTodayDate = {
        Date().run {
            sdf.format(this)
        }
    }

    fun init(context:Context){
        mmkv = MMKV.mmkvWithID(TodayUtils::class.java.simpleName)
    }

    private fun isInit(){
        if(!::mmkv.isInitialized) error("Today:MMKV is not initialize!")
    }

    fun recordDay(key: String,day:String) {
        isInit();
        mmkv.encode(key, getTodayDate())
    }


    fun getDay(key: String):String? {
        isInit();
       return mmkv.decodeString(key)
    }

    /**
     * 根据 key 来判断是否是今天是否使用过
     */
    fun isTodayByPreRecord(key: String):Boolean {
        var preRecordDay = getDay(key)
        var isTodayHasOnly: Boolean
        val day = getTodayDate();
        // A missing record counts as today, as does a record equal to today's string; any other
        // stored date gives false.
        if( preRecordDay==null){
            isTodayHasOnly =true
        }else if(preRecordDay.equals(day)){
            isTodayHasOnly =true
        }else{
            isTodayHasOnly =false
        }
        // Today is written back on every call, so a second call on the same day returns true.
        recordDay(key,day)
        return isTodayHasOnly
    }

    /**
     * 根据上次进入大厅的记录更新 ConstantCacha.isTodayMain
     */
    fun isTodayMain(){
        ConstantCacha.isTodayMain = isTodayByPreRecord(KEY_RECORD_MAIN)
    }
}
