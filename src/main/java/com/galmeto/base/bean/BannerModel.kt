package com.galmeto.base.bean

/**
 * 一条 banner：图片（img 为网络地址，imgRes 为本地资源），点击时 onclick 为 "1" 才跳转到 href
 */
class BannerModel {
    var id: String? = null
    var title: String? = null
    var img: String = ""
    var imgRes: Int = 0
    var href: String? = null
    var onclick: String? = null
}
