/*
 * Holds three integer ad settings and makes them Parcelable, so Android can write them to a Parcel
 * and rebuild them in the same fixed field order.
 */
package com.galmeto.base.bean.config

import android.os.Parcel
import android.os.Parcelable

data class ShowAdConf(
    val isshow_adv: Int,
    val isshow_adv_conf: Int,
    val rate: Int
):Parcelable{

    /**
     * Reads the three ints in the exact order writeToParcel writes them; reordering either side
     * would silently swap fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(isshow_adv)
        parcel.writeInt(isshow_adv_conf)
        parcel.writeInt(rate)
    }

    override fun describeContents(): Int {
        // Zero means the contents include no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShowAdConf> {
        override fun createFromParcel(parcel: Parcel): ShowAdConf {
            return ShowAdConf(parcel)
        }

        override fun newArray(size: Int): Array<ShowAdConf?> {
            return arrayOfNulls(size)
        }
    }
}
