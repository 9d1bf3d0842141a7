package com.galmeto.base.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A user row of the table store's user table as a meet card, or (type 1) a draw ad carried in
 * gmNativeAd.
 */
class AdUserBean() : MultiItemEntity {
    var userId: String = ""
    var nickName: String? = null
    var avatar: String? = null
    var sex: String? = null
    var height: String? = null
    var weight: String? = null
    var currState: String? = null
    var preference: String? = null
    var lookFor: String? = null
    var hotValue: String? = null
    var gmNativeAd: Any? = null

    constructor(gmNativeAd: Any) : this() {
        this.gmNativeAd = gmNativeAd
    }

    override fun getItemType(): Int = if (gmNativeAd != null) 1 else 0
}
