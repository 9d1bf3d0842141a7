/*
 * Both fields start empty: blank text and a path list with no entries.
 */
package com.galmeto.base.bean

/**
 * 待上传的盲盒：文字内容和本地图片路径。
 */
class UploadBlindBean {
    var content: String = ""
    var paths: List<String> = ArrayList()
}
