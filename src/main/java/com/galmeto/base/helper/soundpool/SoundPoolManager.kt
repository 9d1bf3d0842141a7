/*
 * Wraps one SoundPool so callers address sounds by Android resource id instead of pool ids.
 * Loading stores each resource's sound id in soundsMap as a SoundRes. Play saves the returned
 * stream id on that same entry, pause, resume and stop act on that saved stream, and unload drops
 * the entry. A resource must be loaded before any of these calls does anything for it.
 */
package com.galmeto.base.helper.soundpool

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.util.Log

class SoundPoolManager {


    private val MAX_STREAMS = 10
    private val soundsMap: MutableMap<Int, SoundRes> = HashMap()
    /**
     * API 21 and up build the pool with SoundPool.Builder and music-stream attributes; older
     * devices use the deprecated constructor with the same stream limit and stream type.
     */
    private val soundPool: SoundPool = if (Build.VERSION.SDK_INT >= 21) {
        Log.e("SoundPool", "onFalling: SDK_INT>=21")
        val builder = SoundPool.Builder()
        builder.setMaxStreams(MAX_STREAMS)
        val attrBuilder = AudioAttributes.Builder()
        attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC)
        builder.setAudioAttributes(attrBuilder.build())
        builder.build()
    } else {
        Log.e("SoundPool", "onFalling: SDK_INT<21")
        SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0)
    }
    /**
     * 初始化 一个音频
     */
    fun intiResources(context: Context, resId: Int) {
        // A resource already in the map is not loaded again, so repeated calls keep the first
        // sound id.
        if (!soundsMap.containsKey(resId)) {
            val soundId = soundPool.load(context, resId, 1)
            soundsMap[resId] = SoundRes(soundId)
        }

    }
    /**
     * 初始化 多个音频
     */
    fun intiResources(context: Context, resIds: List<Int>) {
        for (resId in resIds) {
            intiResources(context, resId)
        }
    }

    /**
     * 播放 音频
     */
    fun play(
        resId: Int,
        leftVolume: Float = 1f,
        rightVolume: Float = 1f,
        priority: Int = 1,
        loop: Int = 0,
        rate: Float = 1f
    ): Int {
        val soundRes = soundsMap[resId]
        if (soundRes != null) {
            // Only the latest stream id is kept per resource, so playing the same sound twice
            // leaves the first stream beyond the reach of pause, resume and stop.
            return soundPool.play(soundRes.soundId, leftVolume, rightVolume, priority, loop, rate)
                .apply {
                    soundRes.streamId =this
                }
        }
        // Resource ids that were never loaded return -1 without touching the pool.
        return -1
    }

    /**
     * 暂停 音频
     */
    fun pause(resId: Int) {
        val soundRes = soundsMap[resId]
        if (soundRes != null) {
            val streamId = soundRes.streamId
            // A stream id of 0 means no stream is recorded for this resource, or it was stopped,
            // so the call does nothing.
            if (streamId == 0) return
            soundPool.pause(streamId)
        }
    }

    /**
     * 恢复 音频
     */
    fun resume(resId: Int) {
        val soundRes = soundsMap[resId]
        if (soundRes != null) {
            val streamId = soundRes.streamId
            if (streamId == 0) return
            soundPool.resume(streamId)
        }
    }

    fun stopStreamId(streamId: Int){
        soundPool.stop(streamId)
    }
    /**
     * 停止 音频
     */
    fun stop(resId: Int) {
        val soundRes = soundsMap[resId]
        if (soundRes != null) {
            val streamId = soundRes.streamId
            if (streamId == 0) return
            soundPool.stop(streamId)
            // Clearing the id turns later pause, resume and stop calls for this resource into
            // no-ops until it plays again.
            soundRes.streamId = 0
        }
    }

    /**
     * 卸载 音频
     */
    fun unload(resId: Int) {
        val soundRes = soundsMap[resId]
        if (soundRes != null) {
            soundPool.unload(soundRes.soundId)
            soundsMap.remove(resId)
        }
    }
    /**
     * 卸载 多个音频
     */
    fun unload(resIds: List<Int>) {
        for (resId in resIds) {
            unload(resId)
        }
    }

}
