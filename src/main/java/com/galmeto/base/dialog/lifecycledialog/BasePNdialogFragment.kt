/*
 * Base dialog fragment that callers configure through chained apply and set calls before show().
 * show() builds the gravity and cancelable handlers, marks the fragment as shown and adds it in a
 * synchronous transaction. In the lifecycle, onCreate registers the handlers as lifecycle
 * observers and onCreateView inflates the layout from getViewLayoutId. init() runs once the
 * activity is created, and onStart writes any dim amount to the window. Out-lifecycle observers
 * get onCreateView and onDestroyView calls and are cleared after the view is destroyed, and
 * dismissal goes to the listener.
 */
package com.galmeto.base.dialog.lifecycledialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.galmeto.base.dialog.lifecycledialog.cancelable.BaseCancelableHandler
import com.galmeto.base.dialog.lifecycledialog.cancelable.CanCancelHandler
import com.galmeto.base.dialog.lifecycledialog.gravity.BaseDialogGravityHandler
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.dialog.lifecycledialog.outlifecycle.OutLifecycleFragmentObserver

/**
 *  <P, N> 常见情况
 *   1,P N都为Any,BasePNdialogFragment 可以实现为BaseDialogFragment
 *   3,P 不为Any,N为Any,只需置P为需要的类型,N为Any
 *
 */
abstract class BasePNdialogFragment<P, N> : DialogFragment() {


    /**
     * When getViewLayoutId returns this value, onCreateView falls back to DialogFragment's default
     * view instead of inflating a layout.
     */
    val INVALID_LAYOUT_ID = -1

    /**
     * Any negative value means keep the theme's dim, because onStart writes only values of 0 or
     * more to the window.
     */
    var dimAmount = -1f


    /**
     * Of the listener's callbacks, this class invokes only onDismiss.
     */
    var basePNdialogListener: BasePNdialogListener<P, N>? = null


    /**
     * show() replaces this with its build() result before the fragment is added, so onCreate
     * registers the built instance.
     */
    var baseDialogGravityHandler: BaseDialogGravityHandler =
        BaseDialogGravityHandler(this)

    /**
     * Also swapped for its build() result in show(), then added as a lifecycle observer in
     * onCreate.
     */
    var baseCancelableHandler:
            BaseCancelableHandler = CanCancelHandler(this)


    /**
     * Observers are notified in insertion order, and additions go through addIfAbsent, so equal
     * observers are kept only once.
     */
    val outLifecycleObservers: ArrayList<OutLifecycleFragmentObserver> = ArrayList()


    /**
     * Overrides must call super so that basePNdialogListener is still set and this instance is
     * returned for chaining.
     */
    @CallSuper
    open fun setDefaultListener(defaultListener: BasePNdialogListener<P, N>): BasePNdialogFragment<P, N> {
        this.basePNdialogListener = defaultListener
        return this
    }


    fun applyCancelable(cancelable: Boolean): BasePNdialogFragment<P, N> {
        this.baseCancelableHandler.setCancelable(cancelable)
        return this
    }


    fun applyDimAmount(dimAmount: Float): BasePNdialogFragment<P, N> {
        this.dimAmount = dimAmount
        return this
    }


    fun applyGravityStyle(gravityEnum: GravityEnum): BasePNdialogFragment<P, N> {
        this.baseDialogGravityHandler.setGravityEnum(gravityEnum)
        return this
    }


    fun setAnimationStyle(@StyleRes resId: Int): BasePNdialogFragment<P, N> {
        this.baseDialogGravityHandler.setAnimationStyleresId(resId)
        return this
    }

    /**
     * if baseDialog gravity is not absolute ,the x /y makes no sense
     */
    fun setXYPosition(xPosition: Int, yPosition: Int): BasePNdialogFragment<P, N> {
        this.baseDialogGravityHandler.setXPosition(xPosition)
        this.baseDialogGravityHandler.setYPosition(yPosition)
        return this
    }


    fun show(manager: FragmentManager): BasePNdialogFragment<P, N> {

        // Building happens before the transaction, so the handlers registered in onCreate already
        // carry the configured gravity, position, animation and cancelable values.
        this.baseDialogGravityHandler = this.baseDialogGravityHandler.build()
        this.baseCancelableHandler = this.baseCancelableHandler.build()
        try {
            // DialogFragment's own state flags, set the same way DialogFragment.show() does
            val mDismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            val mShownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mDismissed.isAccessible = true
            mShownByMe.isAccessible = true
            mDismissed.setBoolean(this, false)
            mShownByMe.setBoolean(this, true)

        } catch (e: NoSuchFieldException) {

            // If a field is missing or inaccessible, only the stack trace is printed and the
            // fragment is still added below.
            e.printStackTrace()
        } catch (e: IllegalAccessException) {

            e.printStackTrace()
        }

        val transaction = manager.beginTransaction()
        // Prevents adding the same fragment twice; when it is already added, the commit carries no
        // operation. The tag is the simple class name.
        if (isAdded.not()) {
            transaction.add(this, this.javaClass.simpleName)
        }

        // Runs the transaction immediately and does not throw when the host's state is already
        // saved, so onCreate has run by the time show returns.
        transaction.commitNowAllowingStateLoss()

        return this
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(baseDialogGravityHandler)
        // The gravity handler is also put on the out-lifecycle list so it hears about view
        // creation and destruction, which lifecycle events alone do not report.
        this.addOutLifecycleObservers(baseDialogGravityHandler)
        lifecycle.addObserver(baseCancelableHandler)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Example: getViewLayoutId() returns -1, so super.onCreateView is used; any other id is
        // inflated without attaching to the container, since the dialog attaches the view itself.
        val view =
            if (getViewLayoutId() == INVALID_LAYOUT_ID) super.onCreateView(
                inflater,
                container,
                savedInstanceState
            )
            else inflater.inflate(
                this.getViewLayoutId(),
                container,
                false
            )
        // Runs after the view exists but before out-lifecycle observers are told of onCreateView.
        createViewModelAndObserveLiveData()
        outLifecycleObservers.notifyOutLifecycleObservers { it.onCreateView(inflater, container, savedInstanceState) }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // init runs after onCreateView, so subclasses can reach their inflated view here.
        init()
    }

    override fun onStart() {
        super.onStart()
        // Example: applyDimAmount(0.5f) sets a half dim on the window, while the default of -1
        // skips this block entirely.
        if (dimAmount >= 0) {
            //修改上面的dialogfragment的dim无效，只能通过window
            val dialog = this.dialog!!
            val window: Window? = dialog.window
            val windowlayoutParams: WindowManager.LayoutParams = window!!.attributes
            windowlayoutParams.dimAmount = dimAmount
            window.attributes = windowlayoutParams         //0即去掉dim layer
        }
    }


    abstract fun getViewLayoutId(): Int

    abstract fun init()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A fresh plain Any is passed as the payload because dismissal carries no data.
        basePNdialogListener?.onDismiss(this, Any())

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Observers are notified before the list is cleared, so each sees onDestroyView once; to
        // hear about a later view they must be added again.
        outLifecycleObservers.notifyOutLifecycleObservers { it.onDestroyView() }
        this.removeAllOutLifecycleObservers()
    }

    /**
     * override this if U use a databind
     **/
    open fun createViewModelAndObserveLiveData() {

    }

    fun removeAllOutLifecycleObservers() {
        this.outLifecycleObservers.clear()
    }

    fun removeOutLifecycleObservers(outLifecycleFragmentObserver: OutLifecycleFragmentObserver) {
        // Removes the observer only when present, so an unknown observer is ignored.
        this.outLifecycleObservers.removeIfIn(outLifecycleFragmentObserver)
    }

    fun addOutLifecycleObservers(outLifecycleFragmentObserver: OutLifecycleFragmentObserver) {
        this.outLifecycleObservers.addIfAbsent(outLifecycleFragmentObserver)
    }

    /**
     *
     * The listener interface for receiving default BasePNdialog events.
     */
    interface BasePNdialogListener<P, N> {

        /**
         * On dialog positive click.
         *
         * @param dialog the dialog
         * @param any    the param P
         */
        fun onDialogPositiveClick(dialog: DialogFragment, any: P) {


        }

        /**
         * On dialog negative click.
         *
         * @param dialog the dialog
         * @param any    the param N
         */
        fun onDialogNegativeClick(dialog: DialogFragment, any: N) {


        }

        /**
         * On dismiss.
         *
         * @param dialog the dialog
         * @param any    the param
         */
        fun onDismiss(dialog: DialogFragment, any: Any) {


        }

    }
}
