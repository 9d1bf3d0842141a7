package com.galmeto.base.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the book_source table as the moment list shows it, or (type 1) a list ad carried in
 * gmNativeAd.
 */
class AdSourceBookBean() : MultiItemEntity {
    var id: Int = 0
    var avatar: String? = null
    var nickname: String? = null
    var cover: String? = null
    var content: String? = null
    var gmNativeAd: Any? = null

    constructor(gmNativeAd: Any) : this() {
        this.gmNativeAd = gmNativeAd
    }

    override fun getItemType(): Int = if (gmNativeAd != null) 1 else 0
}
