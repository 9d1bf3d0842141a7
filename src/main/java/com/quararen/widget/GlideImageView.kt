/*
 * An ImageView that loads images from a URL through Glide, either with caller-supplied
 * RequestOptions or, in loadCircleUrl, with a circular crop. Both loaders skip the request
 * entirely when the view's context is an Activity that is finishing or already destroyed.
 */
package com.quararen.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class GlideImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ImageView(context, attrs, defStyleAttr) {

    fun loadUrl(url: String?, options: RequestOptions? = null) {
        // url may be null: it is handed to Glide as is, which then shows its fallback.
        Log.d("loadUrl-->",url.toString())
        // Glide.with on a destroyed Activity throws IllegalArgumentException, so the load returns
        // early instead of starting.
        if (context is Activity) {
            Log.d("loadUrl2-->",url.toString())
            val activity = context as Activity
            if (activity.isDestroyed || activity.isFinishing) {

                return
            }
        }
        options?.let {
            Glide.with(context)
                .load(url)
                .apply(options)
                .into(this)

        } ?: Glide.with(context)
            .load(url)
            .into(this)
    }

    fun loadCircleUrl(url: String, options: RequestOptions? = null) {
        if (context is Activity) {
            val activity = context as Activity
            if (activity.isDestroyed || activity.isFinishing) {
                return
            }
        }
        // When no options are supplied, a fresh RequestOptions is used, so the circle crop applies
        // either way.
        val options = options ?: RequestOptions()
        options.circleCrop()
        Glide.with(context)
            .load(url)
            .apply(options)
            .into(this)
    }
}
