/*
 * Starts the system image picker, then copies what comes back into the app cache and reports the
 * file paths. The callback and max are stored by pick and read later by onActivityResult, so the
 * same fragment instance must receive the result. The stored callback is cleared before it is
 * called, so each pick is answered at most once, with onSuccess or onCancel.
 */
package com.quararen.matisse

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fenrinor.mediapicker.PickCallback
import java.io.File

/**
 * A view-less fragment that starts the system picker (ACTION_GET_CONTENT, else ACTION_PICK) and
 * turns its answer into file paths.
 */
internal class PickFragment : Fragment() {

    /**
     * Non-null only while a pick is waiting for its result.
     */
    private var callback: PickCallback? = null
    private var max = 1

    fun pick(mimeTypes: List<String>, max: Int, callback: PickCallback) {
        this.callback = callback
        this.max = max
        val getContent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1)
        try {
            @Suppress("DEPRECATION")
            startActivityForResult(getContent, REQUEST_CODE)
        } catch (e: ActivityNotFoundException) {
            try {
                @Suppress("DEPRECATION")
                startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_CODE)
            } catch (e: ActivityNotFoundException) {
                // No picker app exists, so the pick ends as cancelled.
                this.callback = null
                callback.onCancel()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE) return
        // A result with no waiting callback is ignored.
        val callback = this.callback ?: return
        this.callback = null
        if (resultCode != Activity.RESULT_OK || data == null) {
            callback.onCancel()
            return
        }
        val uris = ArrayList<Uri>()
        val clip = data.clipData
        if (clip != null) {
            // A multi-item result arrives in clipData, while a single item may only set data.
            for (i in 0 until clip.itemCount) clip.getItemAt(i).uri?.let { uris.add(it) }
        } else {
            data.data?.let { uris.add(it) }
        }
        // At most max items are copied and failed copies are dropped; for example, max 3 with 5
        // returned and 2 failures gives one path. If none remain, the pick counts as cancelled.
        val paths = uris.take(max).mapNotNull { copyToCache(it) }.toMutableList()
        if (paths.isEmpty()) callback.onCancel() else callback.onSuccess(paths)
    }

    private fun copyToCache(uri: Uri): String? {
        // File URIs are returned as they are, without a copy.
        if (uri.scheme == "file") return uri.path
        val context = context ?: return null
        return try {
            val dir = File(context.cacheDir, "pick").apply { mkdirs() }
            val type = context.contentResolver.getType(uri)
            // Any other or unknown type, null included, gets the jpg extension.
            val ext = when (type) {
                "image/png" -> "png"
                "image/gif" -> "gif"
                "image/x-ms-bmp", "image/bmp" -> "bmp"
                else -> "jpg"
            }
            // A missing last path segment hashes as 0.
            val file = File(dir, "${System.currentTimeMillis()}_${uri.lastPathSegment?.hashCode() ?: 0}.$ext")
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            } ?: return null
            file.absolutePath
        } catch (e: Exception) {
            // Any failure skips this item.
            null
        }
    }

    companion object {
        private const val TAG = "com.quararen.matisse.PickFragment"
        private const val REQUEST_CODE = 0x2f1

        /**
         * Reuses the fragment already added under TAG, so a new pick replaces the stored callback.
         */
        fun of(activity: FragmentActivity): PickFragment {
            val manager = activity.supportFragmentManager
            (manager.findFragmentByTag(TAG) as? PickFragment)?.let { return it }
            val fragment = PickFragment()
            // The commit runs at once, so the fragment is attached before pick starts an activity
            // from it.
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss()
            return fragment
        }
    }
}
