/*
 * Lazily built singleton holding the emoji tabs: each category title maps to a list of
 * one-character strings made from inclusive Unicode code point ranges, kept in insertion order.
 */
package com.galmeto.emoji

import android.content.Context
import android.text.SpannableStringBuilder

/**
 * 表情：按分类（页签标题）放的 Unicode 表情，发出去就是文字
 */
class EmotionHelper private constructor() {

    /** 分类标题 -> 该分类的表情 */
    val faceModelMap: LinkedHashMap<String, List<String>> = LinkedHashMap()

    init {
        faceModelMap["笑脸"] = codePoints(0x1F600..0x1F637)
        // Ranges are inclusive: 0x1F446..0x1F450 gives 11 strings and the one-point range adds 1,
        // so this tab has 12.
        faceModelMap["手势"] = codePoints(0x1F446..0x1F450) + codePoints(0x1F4AA..0x1F4AA)
        faceModelMap["爱心"] = codePoints(0x1F493..0x1F49F)
    }

    private fun codePoints(range: IntRange): List<String> = range.map { String(Character.toChars(it)) }

    companion object {
        private val helper: EmotionHelper by lazy { EmotionHelper() }

        @JvmStatic
        fun getInstance(): EmotionHelper = helper

        /**
         * 表情都是 Unicode 字符，原样显示
         */
        @JvmStatic
        fun parseEmojiText(context: Context, text: SpannableStringBuilder): CharSequence = text
    }
}
