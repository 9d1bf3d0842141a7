/*
 * Caches the backpack prop list in a shared companion field and as JSON in the AppConfig
 * SharedPreferences. Construction and loadFromLocal reload the list from preferences while the
 * field is null. saveToLocal sorts the list and then stores both copies. checkLocalAvailable turns
 * true only after a save in this process, so a list read only from preferences still counts as
 * unavailable.
 */
package com.galmeto.base.service.provide

import android.text.TextUtils

import com.google.gson.reflect.TypeToken
import com.quararen.datasource.cache.LocalCacheProvide
import com.quararen.json.JsonUtil
import com.quararen.ut.SpUtil
import com.galmeto.annotation.Provider
import com.example.basebean.bean.PackbackPropModel
import com.galmeto.base.constants.SPConstant

import java.util.Collections

@Provider(providerKey = "PackbackPropModelProvider")
class PackbackPropModelProvider : LocalCacheProvide<List<PackbackPropModel>> {
    override fun loadFromLocal(): List<PackbackPropModel>? {
        if (packbackPropModels == null) {
            readSp()
        }
        return packbackPropModels
    }

    override fun saveToLocal(data: List<PackbackPropModel>) {
        hasFirstRefresh = true
        // This sorts the caller's list in place by PackbackPropModel's natural ordering, so
        // loaders receive sorted data.
        Collections.sort(data)
        packbackPropModels = data
        val s = JsonUtil.toJson(data)
        SpUtil.get(SPConstant.AppConfig.spName).saveData(key, s)
    }

    init {
        readSp()
    }

    private fun readSp() {
        val s = SpUtil.get(SPConstant.AppConfig.spName).readString(key, "")
        if (!TextUtils.isEmpty(s)) {
            // The TypeToken keeps the List element type, which a plain class literal cannot
            // express.
            val listType = object : TypeToken<List<PackbackPropModel>>() {}.type
            packbackPropModels = JsonUtil.fromJson(s, listType)
        }
    }

    override fun checkLocalAvailable(): Boolean {
        return hasFirstRefresh
    }


    companion object {
        var packbackPropModels: List<PackbackPropModel>? = null
        private val key = "PackbackPropModelProvider_Cache"
        private var hasFirstRefresh = false
    }

}
