package com.galmeto.base.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the book_source table as the moment list shows it, or (type 1) a list ad carried in
 * gmNativeAd.
 */
class AdSourceBookBean : MultiItemEntity {
    var id: Int = 0
    var avatar: String? = null
    var nickname: String? = null
    var cover: String? = null
    var content: String? = null
    var gmNativeAd: Any? = null

    /**
     * fastjson builds a Kotlin bean only through its one constructor, so the ad row is made here
     * rather than by a second constructor.
     */
    companion object {
        operator fun invoke(gmNativeAd: Any): AdSourceBookBean =
            AdSourceBookBean().also { it.gmNativeAd = gmNativeAd }
    }

    override fun getItemType(): Int = if (gmNativeAd != null) 1 else 0
}
