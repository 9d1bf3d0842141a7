/*
 * Routes a URL string to a screen. An "app" link with host "moment" opens the topic detail page
 * through ARouter, an http or https link opens the in-app web page, and anything else is only
 * logged.
 */
package com.galmeto.base

import android.content.Context
import android.net.Uri
import android.util.Log

import com.alibaba.android.arouter.launcher.ARouter
import com.example.basebean.bean.TopicBean
import com.example.basebean.bean.WebTransportModel

import web.WebActivity

object SchemeHandler {

    fun parUrl(context: Context, urlStr: String) {
        val uri = Uri.parse(urlStr)
        val scheme = uri.scheme
        val host = uri.host
        Log.d("SchemeHandler", " $urlStr  router ")
        when (scheme) {
            "app" -> {
                // app://moment?topic_id=...&topic_name=...
                when (host) {
                    "moment" -> {
                        // When a query parameter is missing, getQueryParameter returns null, and
                        // that null goes into the bean unchanged.
                        val topicId = uri.getQueryParameter("topic_id")
                        val topicName = uri.getQueryParameter("topic_name")
                        val bean = TopicBean().apply {
                            this.id = topicId
                            this.content = topicName
                        }
                        ARouter.getInstance()
                            .build("/Moment/TopicDetailsActivity")
                            .withParcelable("topicBean", bean)
                            .navigation(context)
                    }
                    else -> Log.d("SchemeHandler", " $urlStr  router no found")
                }

            }
            else -> {
                // http and https are matched ignoring case, and the full original string is handed
                // to the web page with a fixed title.
                if (scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)) {
                    WebActivity.start(context, WebTransportModel().also {
                        it.title = "公告详情"
                        it.url = urlStr
                    })
                } else {
                    Log.d("SchemeHandler", " $urlStr  router no found")
                }
            }
        }
    }
}
