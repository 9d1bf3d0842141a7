/*
 * Sends URL, form fields and files as one multipart/form-data POST on Renovace's shared client, or
 * on a copy of it that has the extra interceptor. The body is wrapped so that writes report
 * progress, and the UploadListener gets progress, the response or the error on OkHttp's threads.
 */
package com.quararen.renovace2.request.upload

import com.quararen.renovace2.Renovace
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import java.io.File
import java.io.IOException

/**
 * A multipart POST of form fields and files. configClass may be an okhttp3.Interceptor class; it is
 * then added to this upload.
 */
class UploadRequest<T>(configClass: Class<T>) {

    class FileInput(val file: File, val name: String, val mediaType: MediaType?)

    /**
     * Made once per request object; a class that is not an Interceptor gives null, and the shared
     * client is used unchanged.
     */
    private val interceptor = Renovace.newInterceptor(configClass)
    private var url: String = ""
    private val params = LinkedHashMap<String, String>()
    private val files = ArrayList<FileInput>()

    fun url(url: String): UploadRequest<T> {
        this.url = url
        return this
    }

    /** A null value sends no field. */
    fun withParams(key: String, value: String?): UploadRequest<T> {
        if (value != null) params[key] = value
        return this
    }

    fun addFile(input: FileInput): UploadRequest<T> {
        files.add(input)
        return this
    }

    fun uploadAsync(listener: UploadListener) {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            params.forEach { (k, v) -> addFormDataPart(k, v) }
            // Each part is named by FileInput.name and carries the file's own name as its
            // filename; the file is read only when the body is written.
            files.forEach { addFormDataPart(it.name, it.file.name, it.file.asRequestBody(it.mediaType)) }
        }.build()
        val request = try {
            // An empty or malformed url throws here and reaches onError synchronously on the
            // caller's thread.
            Request.Builder().url(url).post(ProgressBody(body, listener)).build()
        } catch (e: IllegalArgumentException) {
            listener.onError(e)
            return
        }
        // newBuilder keeps the shared client's connection pool and dispatcher and adds the
        // interceptor to this upload only.
        val client = interceptor?.let { Renovace.client.newBuilder().addInterceptor(it).build() } ?: Renovace.client
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener.onError(e)
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    // The response is handed over open, so closing it falls to the listener.
                    listener.onSuccess(response)
                } else {
                    response.close()
                    listener.onError(IOException("HTTP ${response.code}"))
                }
            }
        })
    }

    /** Reports the bytes written so far to the listener. */
    private class ProgressBody(private val delegate: RequestBody, private val listener: UploadListener) :
        RequestBody() {

        override fun contentType(): MediaType? = delegate.contentType()

        override fun contentLength(): Long = delegate.contentLength()

        override fun writeTo(sink: BufferedSink) {
            val total = contentLength()
            var written = 0L
            val counting = object : ForwardingSink(sink) {
                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    written += byteCount
                    listener.onProgress(written, total, written == total)
                }
            }
            // The buffer sits above the counting sink, so progress arrives per flushed segment
            // rather than per small write. The final flush pushes the rest through and gives the
            // last report, e.g. 10000 of 10000 with done true.
            val buffered = counting.buffer()
            delegate.writeTo(buffered)
            buffered.flush()
        }
    }
}
