/*
 * Fixes both payload types of the generic dialog fragment to Any and keeps its own copy of the
 * default listener beside the base field. Listeners can extend SimpleDialogListener or implement
 * BaseDialogListener, which give empty bodies for every callback, and override only the ones they
 * need.
 */
package com.galmeto.base.dialog.lifecycledialog

import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment :
    BasePNdialogFragment<Any, Any>() {


    var mDefaultListener: BasePNdialogListener<Any, Any>? = null
        /**
         * The setter gets a separate JVM name so it does not clash with the explicit
         * setMDefaultListener method, which has the same signature.
         */
        @JvmName("putMDefaultListener") set

    fun setMDefaultListener(mDefaultListener: BasePNdialogListener<Any, Any>?) {
        this.mDefaultListener = mDefaultListener
    }


    /**
     * Stores the listener both here and, through super, in basePNdialogListener, so the base
     * onDismiss callback also reaches it.
     */
    override fun setDefaultListener(defaultListener: BasePNdialogListener<Any, Any>): BasePNdialogFragment<Any, Any> {
        this.mDefaultListener = defaultListener
        return super.setDefaultListener(defaultListener)
    }

    abstract class SimpleDialogListener: BaseDialogListener{
        override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {}


        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {}

        override fun onDismiss(dialog: DialogFragment, any: Any) {}



    }

    interface BaseDialogListener :
        BasePNdialogListener<Any, Any> {
        override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {}

        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {}
        override fun onDismiss(dialog: DialogFragment, any: Any) {}

    }


}
