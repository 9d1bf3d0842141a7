/*
 * Wraps one MMKV store with typed save and read methods, each passing straight to the matching
 * encode or decode call. init must run with a Context before any store is opened. get(id) hands
 * back a cached wrapper for a named store while that wrapper is still reachable elsewhere, and
 * otherwise builds a new one. getDefault wraps the default store in a fresh wrapper on every call.
 */
package com.talbevia.live.utils

import android.content.Context
import android.os.Parcelable
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference

/**
 * 注意：
 * Object数据存储读取没有适配，请尽量不要使用Object类型，需要的自行实现
 */
class KVUtils(val mmkv: MMKV) {

    fun saveData(key: String, value: Parcelable?): Boolean = mmkv.encode(key, value)
    fun saveData(key: String, value: Boolean): Boolean = mmkv.encode(key, value)
    fun saveData(key: String, value: ByteArray?): Boolean = mmkv.encode(key, value)
    fun saveData(key: String, value: Double): Boolean = mmkv.encode(key, value)
    fun saveData(key: String, value: Float): Boolean = mmkv.encode(key, value)
    fun saveData(key: String, value: Int): Boolean = mmkv.encode(key, value)
    fun saveData(key: String, value: Long): Boolean = mmkv.encode(key, value)
    fun saveData(key: String, value: String?): Boolean = mmkv.encode(key, value)
    fun saveData(key: String, value: Set<String>?): Boolean = mmkv.encode(key, value)

    /**
     * A missing key yields null, because null is the default passed to the decoder.
     */
    fun readParcelable(key: String, tClass: Class<out Parcelable>): Parcelable? = mmkv.decodeParcelable(key, tClass, null)
    fun readBoolean(key: String): Boolean = mmkv.decodeBool(key)
    /**
     * A call with only a key resolves to the one-argument overload above, not to this default
     * parameter.
     */
    fun readBoolean(key: String, defaultValue: Boolean = false): Boolean = mmkv.decodeBool(key, defaultValue)
    fun readByteArray(key: String): ByteArray? = mmkv.decodeBytes(key, null)
    fun readDouble(key: String): Double = mmkv.decodeDouble(key)
    fun readDouble(key: String, defaultValue: Double): Double = mmkv.decodeDouble(key, defaultValue)
    fun readFloat(key: String): Float = mmkv.decodeFloat(key)
    fun readFloat(key: String, defaultValue: Float): Float = mmkv.decodeFloat(key, defaultValue)
    fun readInt(key: String): Int = mmkv.decodeInt(key)
    fun readInt(key: String, defaultValue: Int): Int = mmkv.decodeInt(key, defaultValue)
    fun readLong(key: String): Long = mmkv.decodeLong(key)
    fun readLong(key: String, defaultValue: Long): Long = mmkv.decodeLong(key, defaultValue)
    fun readString(key: String): String? = mmkv.decodeString(key)
    fun readString(key: String, defaultValue: String): String? = mmkv.decodeString(key, defaultValue)
    fun readStringSet(key: String): Set<String>? = mmkv.decodeStringSet(key, null)


    /**
     * Only the keys of the wrapped store are removed; other stores are untouched.
     */
    fun clear() = mmkv.clearAll()

    fun remove(key: String) = mmkv.remove(key)

    companion object {
        @JvmStatic
        fun init(context: Context) {
            MMKV.initialize(context)
        }

        // Weak references let unused wrappers be garbage-collected. A collected entry then returns
        // null, so get builds a replacement and overwrites the entry.
        private val map by lazy { hashMapOf<String, WeakReference<KVUtils>>() }

        @JvmStatic
        fun get(mmapId: String) =
            map[mmapId]?.get() ?: KVUtils(MMKV.mmkvWithID(mmapId)).also { map.put(mmapId, WeakReference(it)) }

        @JvmStatic
        fun getDefault() = KVUtils(MMKV.defaultMMKV())
    }
}
