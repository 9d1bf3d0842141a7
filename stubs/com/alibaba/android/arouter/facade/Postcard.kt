// Stand-in for ARouter's Postcard (com.alibaba:arouter-api): a path plus the extras the opened screen receives.
package com.alibaba.android.arouter.facade

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import com.alibaba.android.arouter.launcher.ARouter
import java.io.Serializable

class Postcard(val path: String) {

    val extras: Bundle = Bundle()

    fun withString(key: String, value: String?): Postcard {
        extras.putString(key, value)
        return this
    }

    fun withInt(key: String, value: Int): Postcard {
        extras.putInt(key, value)
        return this
    }

    fun withSerializable(key: String, value: Serializable?): Postcard {
        extras.putSerializable(key, value)
        return this
    }

    fun withParcelable(key: String, value: Parcelable?): Postcard {
        extras.putParcelable(key, value)
        return this
    }

    fun withParcelableArrayList(key: String, value: ArrayList<out Parcelable>?): Postcard {
        extras.putParcelableArrayList(key, value)
        return this
    }

    fun navigation(): Any? = ARouter.getInstance().navigation(null, this, -1)

    fun navigation(context: Context?): Any? = ARouter.getInstance().navigation(context, this, -1)

    fun navigation(activity: Activity, requestCode: Int) {
        ARouter.getInstance().navigation(activity, this, requestCode)
    }
}
