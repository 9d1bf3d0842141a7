/*
 * Every field starts empty or 0, so an unset mine_type of 0 matches neither the image code nor the
 * video code.
 */
package com.galmeto.base.bean

/**
 * 待上传的一条动态：文件字段名 name（photo / video），话题、内容、类型（mine_type 1 图片 2 视频）、地址和本地文件路径。
 */
class UploadInfoBean {
    var name: String = ""
    var topic_id: String = ""
    var topic_name: String = ""
    var content: String = ""
    var mine_type: Int = 0
    var address: String = ""
    var paths: List<String> = ArrayList()
}
