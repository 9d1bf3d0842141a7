package io.legado.app.help.http.cronet

/**
 * Cronet's native library would be fetched here ahead of its first use. This build makes every
 * request through OkHttp and ships no Cronet, so there is nothing to fetch.
 */
object CronetLoader {

    fun preDownload() {
    }
}
