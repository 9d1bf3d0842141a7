/*
 * A plain holder for the first-charge config response; every field starts empty until it is
 * filled.
 */
package com.galmeto.base.bean.config

/**
 * 首充弹窗的文案：content 每项一行，content2 为提示，content3 为按钮文字。
 */
class FirstChangeConfig {
    var content: List<String> = ArrayList()
    var content2: String = ""
    var content3: String = ""
}
