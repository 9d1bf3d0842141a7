/*
 * Provides helpers for the out-lifecycle observer list: one calls a callback on every element in
 * order, and the others add or remove an element while keeping at most one equal copy.
 * applyGravityStyle writes gravity, size, offset and an optional animation into a window's layout
 * params.
 */
package com.galmeto.base.dialog.lifecycledialog

import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.StyleRes

fun <T> List<T>.notifyOutLifecycleObservers(notifyItem: (T) -> Unit) {
    this.forEach {
        notifyItem.invoke(it)
    }
}

/**
 * Removes the first element equal to the argument; when none is equal, the list stays unchanged.
 */
fun <T> MutableList<T>.removeIfIn(outLifecycleObserver: T) {
    if (this.contains(outLifecycleObserver))
        this.remove(outLifecycleObserver)
}


/**
 * Uses equals, so two distinct objects that compare equal count as one entry.
 */
fun <T> MutableList<T>.addIfAbsent(outLifecycleObserver: T) {
    if (this.contains(outLifecycleObserver))
        return
    this.add(outLifecycleObserver)
}

/**
 * apply gravity, size, position and an optional animation to a window
 */
@Suppress("unused")
fun Window.applyGravityStyle(
    gravity: Int,
    @StyleRes resId: Int?,
    width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    x: Int = 0,
    y: Int = 0
) {
    val mWindowLayoutParams: WindowManager.LayoutParams = this.attributes
    //修改Window属性
    mWindowLayoutParams.gravity = gravity
    mWindowLayoutParams.width = width
    mWindowLayoutParams.height = height
    mWindowLayoutParams.x = x
    mWindowLayoutParams.y = y
    // Assigning the attributes back is what makes the window apply the changed params.
    this.attributes = mWindowLayoutParams
    // A null resId leaves the window's current animations unchanged.
    resId?.run {
        this@applyGravityStyle.setWindowAnimations(this)
    }
}
