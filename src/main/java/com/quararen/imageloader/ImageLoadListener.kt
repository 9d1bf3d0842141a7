package com.quararen.imageloader

import android.graphics.Bitmap

/**
 * Result of ImageLoader's asBitmap, on the main thread.
 */
interface ImageLoadListener {
    fun onSuccess(bitmap: Bitmap)
    fun onFailed(e: Throwable)
}
