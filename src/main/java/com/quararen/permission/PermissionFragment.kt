/*
 * Keeps one headless fragment per activity that issues runtime permission requests and routes each
 * answer back to the block that asked for it. of() finds the fragment by its tag or adds it at
 * once; request() files the block under a fresh request code; onRequestPermissionsResult removes
 * that block and calls it once with a grant map.
 */
package com.quararen.permission

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * A view-less fragment that asks for runtime permissions on behalf of its activity and hands the
 * answer to the caller's block.
 */
internal class PermissionFragment : Fragment() {

    private val pending = HashMap<Int, (Map<String, Boolean>) -> Unit>()
    private var nextCode = 1

    fun request(permissions: Array<String>, result: (Map<String, Boolean>) -> Unit) {
        val code = nextCode++
        pending[code] = result
        @Suppress("DEPRECATION")
        requestPermissions(permissions, code)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // A code with no waiting block, such as one already answered, is ignored.
        val result = pending.remove(requestCode) ?: return
        val answer = LinkedHashMap<String, Boolean>()
        // Results match permissions by index, and a missing result counts as denied: two
        // permissions with one result give the second false.
        permissions.forEachIndexed { i, p ->
            answer[p] = grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED
        }
        result(answer)
    }

    companion object {
        private const val TAG = "com.quararen.permission.PermissionFragment"

        fun of(activity: FragmentActivity): PermissionFragment {
            val manager = activity.supportFragmentManager
            (manager.findFragmentByTag(TAG) as? PermissionFragment)?.let { return it }
            val fragment = PermissionFragment()
            // Committing now attaches the fragment before the caller's request() runs
            // requestPermissions on it.
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss()
            return fragment
        }
    }
}
