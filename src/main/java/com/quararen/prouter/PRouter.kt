package com.quararen.prouter

import android.app.Application
import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens screens by path through ARouter. A path may carry a query string
 * ("/a/b?uid=1&type=2"), whose parameters reach the screen as string extras.
 */
object PRouter {

    @JvmStatic
    fun init(context: Context, debug: Boolean) {
        ARouter.init(context.applicationContext as Application)
    }

    @JvmStatic
    fun openUrl(context: Context?, url: String) {
        openUrl(context, url, null)
    }

    @JvmStatic
    fun openUrl(context: Context?, url: String, requestCode: Int?) {
        openUrl(context, build(url), requestCode)
    }

    @JvmStatic
    fun openUrl(context: Context?, postcard: Postcard) {
        openUrl(context, postcard, null)
    }

    /**
     * With a request code and an Activity context the screen is started for a result.
     */
    @JvmStatic
    fun openUrl(context: Context?, postcard: Postcard, requestCode: Int?) {
        if (requestCode != null && context is android.app.Activity) {
            postcard.navigation(context, requestCode)
        } else {
            postcard.navigation(context)
        }
    }

    /** The provider registered under path, or null. */
    @JvmStatic
    fun requestServer(path: String): Any? = ARouter.getInstance().build(path).navigation()

    private fun build(url: String): Postcard {
        val uri = Uri.parse(url)
        val path = if (url.contains("://")) uri.path ?: "" else url.substringBefore('?')
        val postcard = ARouter.getInstance().build(path)
        if (url.contains('?')) {
            for (name in uri.queryParameterNames) {
                postcard.withString(name, uri.getQueryParameter(name))
            }
        }
        return postcard
    }
}
