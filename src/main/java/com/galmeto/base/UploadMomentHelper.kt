/*
 * Publishes a moment either as plain text through the user repository or as a multipart upload of
 * photos or one video with a generated cover. publish turns its arguments into an UploadInfoBean
 * and hands media posts to upload. upload adds form fields, files and a "size" field, then sends
 * the request asynchronously. Results from both paths go to the single shared callBack, which is
 * read when each response arrives, so it must be set before results come in.
 */
package com.galmeto.base

import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.util.Log

import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.json.JsonUtil
import com.quararen.logger.LogUtil
import com.quararen.renovace2.request.upload.UploadListener
import com.quararen.renovace2.request.upload.UploadRequest
import com.quararen.ut.BitmapUtils
import com.quararen.ut.constans.FileConstants
import com.example.basebean.bean.AlbumType
import com.galmeto.base.bean.MomentUploadBean
import com.galmeto.base.bean.UploadInfoBean
import com.galmeto.base.config.UploadHttpConfig
import com.galmeto.base.constants.CODE_OK
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response

object UploadMomentHelper {


    /**
     * Receives publish results. Only onSuccess must be implemented; onError and onProgress default
     * to doing nothing.
     */
    interface UploadListenerWrap {
        fun onSuccess()
        fun onError(reason: String) {}
        fun onProgress(
            currentLength: Long,
            total: Long,
            done: Boolean,
            cover: String
        ) {
        }
    }

    /**
     * Shared by every request. A callback set after a request starts still receives that request's
     * results, and setting null silences them.
     */
    private var callBack: UploadListenerWrap? = null


    fun setCallBack(callBack: UploadListenerWrap?) {
        this.callBack = callBack
    }

    fun upload(item: UploadInfoBean) {
        val uploadRequest = UploadRequest(UploadHttpConfig::class.java)
        uploadRequest.url(EnvironmentConfig.HOST_URL + "/v5/qiyu500/pubMoment")
        uploadRequest.withParams("uid", UserInfoManager.getUserId().toString())
            .withParams("content", item.content).withParams("topic_id", item.topic_id)
            .withParams("topic_name", item.topic_name).withParams("address", item.address)
            .withParams("mine_type", item.mine_type.toString())

        // mine_type picks the branch. A value matching neither the image type nor the video type
        // sends only the text fields, with no files and no "size".
        if (item.mine_type == AlbumType.TypeImg.intValue) {
            uploadRequest.withParams("name", "photo")
            // Each path becomes one "photo[]" part, with its MIME type taken from splitting the
            // path on dots. "a.png" splits in two and gives "image/png", and "a.jpg" maps to
            // "image/jpeg". "a" or "my.pic.png" does not split into exactly two pieces and falls
            // back to "image/jpeg".
            item.paths.forEach { path ->
                val split = path.split(".")
                val type = if (split.size == 2) {
                    if (split[1] == "jpg") {
                        "image/jpeg; charset=utf-8".toMediaTypeOrNull()
                    } else {
                        ("image/" + split[1] + "; charset=utf-8").toMediaTypeOrNull()
                    }
                } else {
                    "image/jpeg; charset=utf-8".toMediaTypeOrNull()
                }
                LogUtil.d("upload path---> $path -- $type")

                uploadRequest.addFile(
                    UploadRequest.FileInput(
                        File(path),
                        "photo[]",
                        type
                    )
                )
            }

            // With inJustDecodeBounds set, decodeFile reads only the stored dimensions without
            // loading pixels. Only the first image's width and height are sent as "size".
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(item.paths[0], options)
//                     获取到这个图片的原始宽度和高度
            val picWidth = options.outWidth
            val picHeight = options.outHeight
            uploadRequest.withParams("size", "$picWidth,$picHeight")
        } else if (item.mine_type == AlbumType.TypeVideo.intValue) {
            uploadRequest.withParams("name", "video")

            // Width, height, rotation and duration are all read as strings from the first path,
            // which is the only video sent.
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(item.paths[0])
            val sWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val sHeight =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            //rotation

            val rotation =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            // 获取总时长
            val duration =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // Takes the frame at 3 microseconds, so the very start of the video. It is saved as a
            // timestamped JPEG in the video cache directory to serve as the cover.
            val frameAtTime = retriever.getFrameAtTime(3)
            retriever.release()
            val coverPath = FileConstants.CACHE_VIDEO_DIR+"${System.currentTimeMillis()}"+".jpeg"
            BitmapUtils.saveBitmap2JPG(frameAtTime, coverPath)
            // A rotation of 90 or 270 swaps the pair: 1920x1080 at 90
            // is sent as "1080,1920".
            if(rotation == "90" || rotation == "270"){
                uploadRequest.withParams("size", "$sHeight,$sWidth")
            }else{
                uploadRequest.withParams("size", "$sWidth,$sHeight")
            }
            LogUtil.d("size--> $sWidth --- $sHeight --- $rotation")
            // Duration metadata is in milliseconds, and integer division gives whole seconds, so
            // "12500" becomes 12.
            uploadRequest.withParams("video_time", (duration!!.toInt() / 1000).toString())
            // The video and its cover both go under "video[]", the video first and the cover JPEG
            // second.
            uploadRequest.addFile(
                UploadRequest.FileInput(
                    File(item.paths[0]),
                    "video[]",
                    "video/mp4; charset=utf-8".toMediaTypeOrNull()
                )
            )

            uploadRequest.addFile(
                UploadRequest.FileInput(
                    File(coverPath),
                    "video[]",
                    "image/jpeg; charset=utf-8".toMediaTypeOrNull()
                )
            )

        }

        uploadRequest.uploadAsync(object : UploadListener() {
            override fun onSuccess(response: Response?) {
                val string = response?.body?.string()
                Log.d("uploadAsync", "onSuccess-->  $string")
                // onSuccess fires on a transport-level success. The body's code then decides:
                // CODE_OK goes to onSuccess, and anything else goes to onError with the server
                // message.
                val fromJson = JsonUtil.fromJson(string, MomentUploadBean::class.java)
                if (fromJson.code == CODE_OK) {
                    callBack?.onSuccess()
                } else {
                    callBack?.onError(fromJson.message)
                }

            }

            override fun onProgress(currentLength: Long, total: Long, done: Boolean) {
                super.onProgress(currentLength, total, done)
                // Reports with nothing sent or a zero total are dropped, so the percent
                // computation below never divides by zero. For example, 512 of 2048 logs 25.
                if (currentLength == 0L || total == 0L) {
                    return
                }
                Log.d(
                    "uploadAsync", "onProgress--> ${
                        (currentLength.toDouble() / total.toDouble() * 100).toInt()
                    } currentLength $currentLength total $total"
                )

                // The fourth argument is the first selected path. For a video that is the video
                // file itself, not the cover saved above.
                callBack?.onProgress(currentLength, total, done, item.paths[0])
            }

            override fun onError(throwable: Throwable?) {
                super.onError(throwable)
                Log.d("uploadAsync", "onError---> ${throwable!!.message}")
                callBack?.onError(throwable.message.toString())

            }
        })
    }

    fun publish(
        content: String,
        path: String,
        topic_id: String,
        mine_type: Int,
        address: String,
        topic_name: String
    ) {
        // mine_type 0 means text only and goes through the repository. 1 and 2 set the name to
        // photo or video, and any other nonzero value leaves the name unset but still uploads.
        if (mine_type != 0) {
            val bean = UploadInfoBean().apply {
                if (mine_type == 1) {
                    this.name = "photo"
                } else if (mine_type == 2) {
                    this.name = "video"
                }
                this.topic_id = topic_id
                this.content = content
                this.mine_type = mine_type
                this.address = address
                this.topic_name = topic_name
                // The comma-joined path list is split back apart, so "a.jpg,b.jpg" gives two paths
                // and an empty string gives one empty path.
                this.paths = path.split(",")
            }

            UploadMomentHelper.upload(bean)

        } else {
            //纯文字区别
            ReposityManager.get().getRepo(UserReposity::class.java)
                .pubMoment(
                    UserInfoManager.getUserInfo()!!.uid,
                    content,
                    topic_id,
                    topic_name,
                    address,
                    mine_type
                )
                .subscribe({
                    // The text-only result reaches the same shared callBack as uploads. On
                    // failure, the message is reported to the callback before it is logged.
                    callBack?.onSuccess()
                }, {
                    callBack?.onError(it.message.toString())
                    LogUtil.e(it.message)
                })
        }

    }

}
