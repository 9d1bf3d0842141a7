/*
 * Each constant pairs a Gravity flag with the LayoutParams width and height used for the dialog
 * window.
 */
package com.galmeto.base.dialog.lifecycledialog.gravity

import android.view.Gravity
import android.view.ViewGroup

/**
 * Where a dialog's window sits and how large it is.
 */
enum class GravityEnum(val gravity: Int, val width: Int, val height: Int) {
    Center(Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT),
    Bottom(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
    /**
     * Both dimensions fill the parent, so the CENTER gravity has little visible effect here.
     */
    HeightFullScreen(Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}
