package com.quararen.imageloader

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quararen.imageloader.config.DiskCacheStrategy
import com.quararen.imageloader.config.GlobalConfig

/**
 * Image loading on Glide: ImageLoader.with(context).url(u).placeHolder(id).into(imageView).
 */
object ImageLoader {

    /** Default disk cache size, 250 MB. */
    const val CACHE_IMAGE_SIZE = 250L * 1024 * 1024

    @JvmStatic
    fun init(context: Context, builder: GlobalConfig.Builder) {
        val config = builder.build()
        val glideBuilder = GlideBuilder()
        if (config.diskCacheSize > 0) {
            glideBuilder.setDiskCache(InternalCacheDiskCacheFactory(context, config.diskCacheSize))
        }
        val maxHeapMb = Runtime.getRuntime().maxMemory() / (1024 * 1024)
        if (config.memoryCacheSizeMb > 0 && maxHeapMb >= config.memoryThresholdMb) {
            glideBuilder.setMemoryCache(LruResourceCache(config.memoryCacheSizeMb * 1024L * 1024L))
        }
        Glide.init(context.applicationContext, glideBuilder)
    }

    @JvmStatic
    fun pause(activity: Activity?) {
        if (isGone(activity)) return
        Glide.with(activity!!).pauseRequests()
    }

    @JvmStatic
    fun resume(activity: Activity?) {
        if (isGone(activity)) return
        Glide.with(activity!!).resumeRequests()
    }

    @JvmStatic
    fun with(context: Context?): Request = Request {
        val activity = findActivity(context)
        if (context == null || (activity != null && isGone(activity))) null else Glide.with(context)
    }

    @JvmStatic
    fun with(view: View): Request = Request {
        val activity = findActivity(view.context)
        if (activity != null && isGone(activity)) null else Glide.with(view)
    }

    @JvmStatic
    fun with(fragment: Fragment): Request = Request {
        if (fragment.activity == null || isGone(fragment.activity)) null else Glide.with(fragment)
    }

    private fun isGone(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed

    private fun findActivity(context: Context?): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    /**
     * One load. Nothing is loaded when the screen it belongs to is already gone.
     */
    class Request internal constructor(private val manager: () -> RequestManager?) {
        private var url: String? = null
        private var placeHolder = 0
        private var error = 0
        private var transformation: Transformation<Bitmap>? = null
        private var thumbnail = 0f
        private var diskCacheStrategy: DiskCacheStrategy? = null

        fun url(url: String?): Request {
            this.url = url
            return this
        }

        fun placeHolder(resId: Int): Request {
            placeHolder = resId
            return this
        }

        fun error(resId: Int): Request {
            error = resId
            return this
        }

        fun transform(transformation: Transformation<Bitmap>): Request {
            this.transformation = transformation
            return this
        }

        fun thumbnail(sizeMultiplier: Float): Request {
            thumbnail = sizeMultiplier
            return this
        }

        fun diskCacheStrategy(strategy: DiskCacheStrategy): Request {
            diskCacheStrategy = strategy
            return this
        }

        private fun <R> apply(builder: RequestBuilder<R>): RequestBuilder<R> {
            var b = builder
            if (placeHolder != 0) b = b.placeholder(placeHolder)
            if (error != 0) b = b.error(error)
            transformation?.let { b = b.transform(it) }
            if (thumbnail > 0f) b = b.thumbnail(thumbnail)
            diskCacheStrategy?.let { b = b.diskCacheStrategy(it.glide) }
            return b
        }

        fun into(imageView: ImageView?) {
            if (imageView == null) return
            val manager = manager() ?: return
            apply(manager.load(url)).into(imageView)
        }

        fun asBitmap(listener: ImageLoadListener) {
            val manager = manager() ?: return
            apply(manager.asBitmap().load(url)).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    listener.onSuccess(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    listener.onFailed(IllegalStateException("cannot load $url"))
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        }
    }
}
