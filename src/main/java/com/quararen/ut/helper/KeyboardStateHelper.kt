package com.quararen.ut.helper

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches the window of a view: when the visible part shrinks by more than a quarter of the root
 * view's height the soft keyboard counts as open. Listeners are shared by all helpers.
 */
class KeyboardStateHelper(private val view: View) {

    interface SoftKeyboardStateListener {
        fun onSoftKeyboardOpened(keyboardHeightInPx: Int)
        fun onSoftKeyboardClosed()
    }

    private var opened = false

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val root = view.rootView
        val rect = Rect()
        root.getWindowVisibleDisplayFrame(rect)
        val heightDiff = root.height - rect.bottom
        if (!opened && root.height > 0 && heightDiff > root.height / 4) {
            opened = true
            listeners.toList().forEach { it.onSoftKeyboardOpened(heightDiff) }
        } else if (opened && heightDiff <= root.height / 4) {
            opened = false
            listeners.toList().forEach { it.onSoftKeyboardClosed() }
        }
    }

    init {
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun detach() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    companion object {
        private val listeners = LinkedHashSet<SoftKeyboardStateListener>()

        @JvmStatic
        fun addSoftKeyboardStateListener(listener: SoftKeyboardStateListener) {
            listeners.add(listener)
        }

        @JvmStatic
        fun removeSoftKeyboardStateListener(listener: SoftKeyboardStateListener) {
            listeners.remove(listener)
        }
    }
}
