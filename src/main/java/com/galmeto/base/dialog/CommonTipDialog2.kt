/*
 * Shows a centered, non-cancelable tip dialog with a title, content, confirm and cancel buttons,
 * and a countdown that can end in an automatic cancel. Callers build it through TipBuild or
 * newInstance, which pack every value into the fragment arguments. Once the view exists, init
 * reads those values back, fills the views, starts the countdown subscription and wires the
 * buttons. Both buttons and the countdown end by calling the listener and dismiss. dismiss and
 * onDestroyView both dispose the countdown, so no tick touches the view after it is gone.
 */
package com.galmeto.base.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.quararen.lib.rx.RxTimer
import com.quararen.logger.LogUtil
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

import io.reactivex.disposables.Disposable

class CommonTipDialog2 : BaseDialogFragment() {
    /**
     * Back presses and outside taps cannot close the dialog, so it ends only through a button, the
     * countdown or a direct dismiss call.
     */
    init {
        // 是否可点击返回按钮,或dialog外部
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_common_tip2
    }

    /**
     * Holds the countdown subscription so stopCountDown can dispose it; it stays null until init
     * runs.
     */
    private var countDownTimer: Disposable? = null

    override fun init() {
        arguments?.run {
            // An empty or missing title hides the title view, so the content is shown alone.
            if (TextUtils.isEmpty(this.getString(TITLE))) {
                requireView().findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvTitle).text = this.getString(TITLE)
            }
            requireView().findViewById<TextView>(R.id.tvContent).text = this.getCharSequence(CONTENT)

            // A missing key reads as true, so only an explicit false hides the cancel button.
            if (!this.getBoolean(NEED_CANCEL_BTN, true)){
                requireView().findViewById<Button>(R.id.btnCancel).visibility = View.GONE
            }

           val sure = this.getString(TAG_POSITIVE)
            // A null positive text keeps the layout's label, while the cancel text below is also
            // skipped when it is empty.
            if (sure != null)
                requireView().findViewById<Button>(R.id.btnConfirm).text = sure
            val cancel =this.getString(TAG_CANCEL)
            if (!TextUtils.isEmpty(cancel)) {
                requireView().findViewById<Button>(R.id.btnCancel).text = cancel
            }
            val countTime = this.getInt(COUNT_TIME)
            // Shows the start value before the first tick arrives; for example, cancel text 拒绝
            // with 15 gives 拒绝(15s).
            if (countTime != 0){
                requireView().findViewById<Button>(R.id.btnCancel).text = "$cancel(${countTime}s)"
            }
            // The subscription starts for any countTime, including zero. Each emitted value
            // rewrites the cancel label, and a value at or below zero is handled like a cancel
            // tap.
            countDownTimer = RxTimer.countDown(countTime)
                .subscribe({
                    LogUtil.d("倒计时 $it")
                    if (it <= 0){
                        mDefaultListener?.onDialogNegativeClick(this@CommonTipDialog2, Any())
                        dismiss()
                    }else{
                        requireView().findViewById<Button>(R.id.btnCancel).text = "$cancel(${it}s)"
                    }
                },{
                    // On a timer error the dialog only closes, without calling the listener.
                    LogUtil.d("倒计时 出错")
                    dismiss()
                })

        }

        //初始化事件
        requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener {
            //点击取消
            mDefaultListener?.onDialogNegativeClick(this, Any())
            dismiss()
        }

        // Dismisses before calling the positive listener, the reverse of the cancel order. Either
        // way, dismiss stops the countdown first, so no automatic cancel follows a tap.
        requireView().findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            //点击确定
            dismiss()
            mDefaultListener?.onDialogPositiveClick(this, Any())
        }

        // The dialog and its window must exist when init runs, or the !! throws.
        dialog!!.window!!.attributes.windowAnimations = R.style.comDialogAnim
    }

    override fun createViewModelAndObserveLiveData() {
    }

    private fun stopCountDown(){
        countDownTimer?.let {
            if (!it.isDisposed){
                it.dispose()
            }
        }

    }

    /**
     * Stopping the countdown here keeps a later tick from sending a second negative callback after
     * a button has already closed the dialog.
     */
    override fun dismiss() {
        stopCountDown()
        super.dismiss()
    }

    /**
     * Also covers a view teardown that happens without dismiss, since the tick handler calls
     * requireView.
     */
    override fun onDestroyView() {
        stopCountDown()
        super.onDestroyView()
    }

    /**
     * Fluent builder whose defaults are 接受, 拒绝, a 15 second countdown and a visible cancel button.
     * build hands these values to newInstance and attaches the listener only if one was set.
     */
    class TipBuild {
        private var tittle: String = ""
        private var content: CharSequence = ""
        private var positiveText: String = "接受"
        private var cancelText: String = "拒绝"
        private var timeCount: Int = 15
        private var isNeedCancelBtn: Boolean = true
        private var dialogListener: BaseDialogFragment.BaseDialogListener? = null

        fun setTittle(tittle: String): TipBuild {
            this.tittle = tittle
            return this
        }

        fun setContent(content: CharSequence): TipBuild {
            this.content = content
            return this
        }

        fun setPositiveText(confirm: String): TipBuild {
            this.positiveText = confirm
            return this
        }

        fun setCancelText(cancel: String): TipBuild {
            this.cancelText = cancel
            return this
        }

        fun setTimeCount(timeC: Int): TipBuild {
            this.timeCount = timeC
            return this
        }

        fun isNeedCancelBtn(isNeedCancelBtn: Boolean): TipBuild {
            this.isNeedCancelBtn = isNeedCancelBtn
            return this
        }

        fun setListener(listener: BaseDialogFragment.BaseDialogListener): TipBuild {
            dialogListener = listener
            return this
        }

        fun build(): CommonTipDialog2 {
            val dialog = newInstance(
                tittle,
                content,
                isNeedCancelBtn,
                positiveText,
                timeCount,
                cancelText
            )
            dialogListener?.run {
                dialog.setDefaultListener(this)
            }
            return dialog
        }
    }

    companion object {
        private const val TITLE: String = "title"
        private const val CONTENT: String = "content"
        private const val TAG_POSITIVE: String = "positiveText"
        private const val TAG_CANCEL: String = "cancelText"
        private const val COUNT_TIME: String = "timeCount"
        private const val NEED_CANCEL_BTN = "isNeedCancelBtn"


        /**
         * Takes timeCount and cancelText in the opposite order from the overload below; it only
         * reorders them and delegates.
         */
        fun newInstance(
            title: String,
            content: CharSequence,
            isNeedCancelBtn:Boolean,
            positiveText: String,
            timeCount: Int,
            cancelText: String,
        ): CommonTipDialog2 {
            return newInstance(
                title,
                content,
                isNeedCancelBtn,
                positiveText,
                cancelText,
                timeCount
            )
        }

        fun newInstance(
            title: String,
            content: CharSequence,
            isNeedCancelBtn: Boolean,
            positiveText: String,
            cancelText: String,
            timeCount: Int
        ): CommonTipDialog2 {
            // Values travel in the arguments Bundle, so they survive fragment recreation, and init
            // reads them back under the same keys.
            val args = Bundle()
            args.putString(TITLE, title)
            args.putCharSequence(CONTENT, content)
            args.putBoolean(NEED_CANCEL_BTN, isNeedCancelBtn)
            args.putString(TAG_POSITIVE, positiveText)
            args.putString(TAG_CANCEL, cancelText)
            args.putInt(COUNT_TIME, timeCount)
            val fragment = CommonTipDialog2()
            fragment.arguments = args
            return fragment
        }

    }


}
