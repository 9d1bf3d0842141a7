package com.galmeto.base.bean

/**
 * 上传动态、盲盒后服务器的回答：code 200 为成功，否则 message 为原因。
 */
class MomentUploadBean {
    var code: Int = 0
    var message: String = ""
}
