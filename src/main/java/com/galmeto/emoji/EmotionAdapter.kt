/*
 * Grid adapter whose cells each show one emoji string as text; isInRoom is a process-wide flag
 * kept on the companion object.
 */
package com.galmeto.emoji

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 一页表情的格子
 */
class EmotionAdapter(data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.base_emotion_item, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tvEmotion, item)
    }

    companion object {
        /** 是否在直播间里用（直播间的输入框另有处理） */
        var isInRoom = false
    }
}
