/*
 * A plain mutable holder. A new instance is a text action with no icon, empty labels and an empty
 * intent.
 */
package com.galmeto.chatinput.bean

import android.content.Intent

/**
 * 输入框的一个操作（文字发送、相册、相机…）：点击时按 intent 的 action 区分
 */
class OperateAction {
    /**
     * 0 is never a valid resource id, so it stands for no icon.
     */
    var icon: Int = 0
    var title: String = ""
    var operateName: String = ""
    var operateType: OperateType = OperateType.TYPE_TEXT
    var intent: Intent = Intent()

    enum class OperateType {
        TYPE_TEXT,
        TYPE_PIC,
        TYPE_CAMERA
    }
}
