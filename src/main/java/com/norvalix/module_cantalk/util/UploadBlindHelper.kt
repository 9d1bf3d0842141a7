/*
 * Sends text content and a set of compressed images as one multipart upload to the putBlindBox
 * endpoint, and reports progress, errors and success through one shared listener. publish turns a
 * comma-separated path string into an UploadBlindBean and passes it to upload. upload sets the
 * uid, app and content parameters, then works in an IO coroutine: it compresses each image into
 * the cache directory, attaches each one with a media type taken from its extension, and sends the
 * request asynchronously. The listener is a single stored field, so setCallBack must be called
 * before upload, and a later call replaces the listener for uploads already running. Only success
 * is moved to the main thread.
 */
package com.norvalix.module_cantalk.util

import android.graphics.BitmapFactory
import android.util.Log
import com.quararen.json.JsonUtil
import com.quararen.logger.LogUtil
import com.quararen.renovace2.RenovaceException
import com.quararen.renovace2.request.upload.UploadListener
import com.quararen.renovace2.request.upload.UploadRequest
import com.quararen.ut.BitmapUtils
import com.quararen.ut.constans.FileConstants
import com.galmeto.base.bean.MomentUploadBean
import com.galmeto.base.bean.UploadBlindBean
import com.galmeto.base.config.UploadHttpConfig
import com.galmeto.base.constants.CODE_OK
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response

object UploadBlindHelper {

    /**
     * onSuccess is the only abstract method, so a lambda passed to setCallBack becomes onSuccess.
     * onProgress and onError do nothing unless they are overridden.
     */
    fun interface UploadListenerWrap {
        fun onProgress(
            currentLength: Long,
            total: Long,
            done: Boolean,
            cover: String
        ) {
        }

        fun onError(code: Int, reason: String) {

        }

        fun onSuccess()
    }

    /**
     * All uploads share this one listener, and when it is null every report is dropped silently.
     */
    private var callBack: UploadListenerWrap? = null

    fun setCallBack(callBack: UploadListenerWrap?) {
        this.callBack = callBack
    }

    /**
     * item.paths must not be empty, because the first path is read after the loops.
     */
    fun upload(item: UploadBlindBean) {
        val task = UploadRequest(UploadHttpConfig::class.java)
        task.url(EnvironmentConfig.HOST_URL + "/SmallPackage/putBlindBox")
        //添加参数
        task.withParams("uid", UserInfoManager.getUserId().toString())
            .withParams("app", 206.toString())
            .withParams(
                "content",
                item.content
            )
        GlobalScope.launch(Dispatchers.IO) {
            val files = ArrayList<File>()
            item.paths.forEach {
                val list = it.split(".")
                // The extension is the text after the last dot, so "/a/b.photo.png" gives "png".
                val format = list[list.size - 1]
                val targetPath =
                    FileConstants.CACHE_IMAGE_DIR + System.currentTimeMillis().toString() + "." + format
                try {
                    val file = File(BitmapUtils.compressImage(it, targetPath, false))
                    files.add(file)
                } catch (e: Exception) {
                    // If any compression fails, code 0 and the exception message are reported and
                    // the whole upload is abandoned before any request is sent.
                    callBack?.onError(0, e.message.toString())
                    return@launch
                }
            }
            // files lines up index by index with paths, because files were added in path order and
            // a failure returns before this point.
            item.paths.forEachIndexed { index, s ->
                val array = s.split(".")
                // Both branches use the last dot segment, and "jpg" maps to image/jpeg. For
                // example, "x.png" becomes "image/png; charset=utf-8".
                val mediaType =
                    if (array.size == 2) {
                        if (array[1] == "jpg") {
                            "image/jpeg; charset=utf-8".toMediaTypeOrNull()
                        } else {
                            ("image/" + array[1] + "; charset=" + "utf-8").toMediaTypeOrNull()
                        }
                    } else {
                        if (array[array.size - 1] == "jpg") {
                            "image/jpeg; charset=utf-8".toMediaTypeOrNull()
                        } else {
                            ("image/" + array[array.size - 1] + "; charset=" + "utf-8").toMediaTypeOrNull()
                        }
                    }
                LogUtil.d("upload path---> $s -- $mediaType")
                // Every image goes under the same field name, photo[], in path order.
                UploadRequest.FileInput(files[index], "photo[]", mediaType).let {
                    task.addFile(it)
                }
            }
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(item.paths[0], options)
            task.uploadAsync(object : UploadListener() {
                override fun onProgress(currentLength: Long, total: Long, done: Boolean) {
                    super.onProgress(currentLength, total, done)
                    // Progress is forwarded only when both lengths are non-zero, and the first
                    // path is passed as the cover.
                    if (currentLength != 0L && total != 0L) {
                        callBack?.onProgress(currentLength, total, done, item.paths[0])
                    }
                }

                override fun onSuccess(response: Response?) {
                    val body = response?.body?.string()
                    Log.d("uploadAsync", "onSuccess-->  $body")
                    val bean = JsonUtil.fromJson(
                        body,
                        MomentUploadBean::class.java
                    )
                    // Only CODE_OK counts as success. Any other code is passed on, with the
                    // server's message, through onError on the calling thread.
                    if (bean.code == CODE_OK) {
                        GlobalScope.launch {
                            withContext(Dispatchers.Main) {
                                callBack?.onSuccess()
                            }
                        }
                    } else {
                        callBack?.onError(bean.code, bean.message)
                    }
                }

                override fun onError(throwable: Throwable?) {
                    super.onError(throwable)
                    Log.d("uploadAsync", "onError---> " + throwable!!.message)
                    // A RenovaceException supplies its own code, and any other throwable reports
                    // code 0.
                    if (throwable is RenovaceException) {
                        callBack?.onError(throwable.code, throwable.message.toString())
                    } else {
                        callBack?.onError(0, throwable.message.toString())
                    }
                }
            })
        }
    }

    fun publish(
        content: String, photo: String,
    ) {
        // An empty photo string skips the upload with no callback at all. Otherwise "a.jpg,b.png"
        // becomes two paths.
        if (photo.isNotEmpty()) {
            val bean = UploadBlindBean()
            bean.content = content
            bean.paths = photo.split(",")
            upload(bean)
        }
    }
}
