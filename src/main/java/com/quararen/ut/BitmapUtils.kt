package com.quararen.ut

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapUtils {

    private const val MAX_SIDE = 1280
    private const val QUALITY = 80

    /**
     * Decodes the image at srcPath scaled down to at most 1280 px on its longer side, writes it as
     * JPEG to targetPath and returns targetPath. With deleteSrc the source file is removed.
     */
    @JvmStatic
    fun compressImage(srcPath: String, targetPath: String, deleteSrc: Boolean): String {
        val bounds = BitmapFactory.Options()
        bounds.inJustDecodeBounds = true
        BitmapFactory.decodeFile(srcPath, bounds)
        var sample = 1
        while (bounds.outWidth / sample > MAX_SIDE || bounds.outHeight / sample > MAX_SIDE) {
            sample *= 2
        }
        val options = BitmapFactory.Options()
        options.inSampleSize = sample
        val bitmap = BitmapFactory.decodeFile(srcPath, options)
            ?: throw IOException("cannot decode $srcPath")
        saveBitmap2JPG(bitmap, targetPath)
        bitmap.recycle()
        if (deleteSrc) {
            File(srcPath).delete()
        }
        return targetPath
    }

    /**
     * Writes the bitmap as JPEG to path, creating the folders. A null bitmap writes nothing.
     */
    @JvmStatic
    fun saveBitmap2JPG(bitmap: Bitmap?, path: String) {
        if (bitmap == null) return
        val file = File(path)
        file.parentFile?.mkdirs()
        FileOutputStream(file).use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it)
            it.flush()
        }
    }
}
