/*
 * Parcels img and then url. Null strings read back from a parcel become empty strings.
 */
package com.galmeto.base.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 首页活动弹窗：活动图 img 和活动页 url。
 */
class ActiveModel() : Parcelable {
    var img: String = ""
    var url: String = ""

    constructor(parcel: Parcel) : this() {
        // The read order must match the order in writeToParcel.
        img = parcel.readString() ?: ""
        url = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(img)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActiveModel> {
        override fun createFromParcel(parcel: Parcel): ActiveModel {
            return ActiveModel(parcel)
        }

        override fun newArray(size: Int): Array<ActiveModel?> {
            return arrayOfNulls(size)
        }
    }
}
