/*
 * Placement settings are stored through the setters before showing and applied in onStart, when
 * the DialogFragment's window exists. At that point the window background is cleared, and gravity,
 * size, animation and offsets are passed together to the applyGravityStyle Window extension.
 */
package com.galmeto.base.dialog.lifecycledialog.gravity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.galmeto.base.dialog.lifecycledialog.applyGravityStyle
import com.galmeto.base.dialog.lifecycledialog.outlifecycle.OutLifecycleFragmentObserver

/**
 * Applies the chosen gravity, size, position and animation to the dialog's window once it shows.
 */
open class BaseDialogGravityHandler(private val fragment: DialogFragment) : LifecycleObserver,
    OutLifecycleFragmentObserver {

    private var gravityEnum: GravityEnum = GravityEnum.Center
    /**
     * Null means no animation style is set, and the value is passed as null.
     */
    private var animationStyleResId: Int? = null
    /**
     * Both offsets default to 0.
     */
    private var xPosition = 0
    private var yPosition = 0

    fun setGravityEnum(gravityEnum: GravityEnum) {
        this.gravityEnum = gravityEnum
    }

    fun setAnimationStyleresId(resId: Int) {
        this.animationStyleResId = resId
    }

    fun setXPosition(x: Int) {
        this.xPosition = x
    }

    fun setYPosition(y: Int) {
        this.yPosition = y
    }

    open fun build(): BaseDialogGravityHandler = this

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // When there is no dialog or no window yet, nothing is styled.
        val window = fragment.dialog?.window ?: return
        // A transparent window background lets the layout's own drawable define the visible shape.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.applyGravityStyle(
            gravityEnum.gravity, animationStyleResId, gravityEnum.width, gravityEnum.height,
            xPosition, yPosition
        )
    }
}
