/*
 * Extends OutLifecycleObserver with activity result and touch callbacks; by default they do
 * nothing and report touches unhandled.
 */
package com.galmeto.base.dialog.lifecycledialog.outlifecycle

import android.content.Intent
import android.view.MotionEvent

interface OutLifecycleActivityObserver: OutLifecycleObserver {

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    fun _dispatchTouchEvent(ev: MotionEvent): Boolean {
        return false
    }
}
