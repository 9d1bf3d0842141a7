/*
 * Caches a NewGiftModel in a shared companion field and as JSON in the AppConfig
 * SharedPreferences, so a saved model survives a process restart. Construction and loadFromLocal
 * refill the field from preferences while it is null. saveToLocal writes both copies and reset
 * clears both. checkLocalAvailable only reports whether saveToLocal has run since startup or since
 * the last reset, not whether a model is cached.
 */
package com.galmeto.base.service.provide

import android.text.TextUtils

import com.quararen.datasource.cache.LocalCacheProvide
import com.quararen.json.JsonUtil
import com.quararen.ut.SpUtil
import com.galmeto.annotation.Provider
import com.example.basebean.bean.NewGiftModel
import com.galmeto.base.constants.SPConstant

@Provider(providerKey = "GiftModelProvide")
class GiftModelProvide : LocalCacheProvide<NewGiftModel> {
    override fun loadFromLocal(): NewGiftModel? {
        if (giftCache == null) {
            readSp()
        }
        return giftCache
    }

    override fun saveToLocal(data: NewGiftModel) {
        hasFirstRefresh = true
        giftCache=data
        val s = JsonUtil.toJson(data)
        SpUtil.get(SPConstant.AppConfig.spName).saveData(key, s)
    }



    init {
        readSp()
    }

    private fun readSp() {
        val s = SpUtil.get(SPConstant.AppConfig.spName).readString(key, "")
        if (!TextUtils.isEmpty(s)) {
            giftCache = JsonUtil.fromJson(s, NewGiftModel::class.java)
        }
    }

    override fun checkLocalAvailable(): Boolean {
        return hasFirstRefresh
    }


    companion object{
        var giftCache: NewGiftModel? = null
        private val key = "GiftDataProvide_new_giftCache"
        private var hasFirstRefresh=false
        fun reset(){
            hasFirstRefresh=false
            // Writing an empty string leaves nothing for readSp to parse, because readSp skips
            // empty values.
            SpUtil.get(SPConstant.AppConfig.spName).saveData(key, "")
            giftCache=null
        }
    }

}
