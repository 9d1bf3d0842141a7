/*
 * Shows a countdown in seconds as centred text and tells a registered listener when it ends. A
 * single ValueAnimator drives both the label and the finish callback, and start, pause, resume and
 * stop only forward to it while keeping isCountDowning in step. Callers set the listener before
 * starting, may clear isNoticeFinish to silence it, and call destroy to detach the animator.
 */
package com.talbevia.live.activity.splash

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.talbevia.live.R

/**
 * 开屏倒计时View
 */
class CountDownNumberView : AppCompatTextView {
    /**
     * Length in seconds, taken from the first CountDownNumberView styleable attribute, or 3 when
     * it is unset.
     */
    private var mCountTime = 0
    private var mAnimator: ValueAnimator? = null
    var isCountDowning: Boolean = false
    private var _count: Int = 0
    var isNoticeFinish: Boolean = false
    private var mListener: OnCountDownFinishListener? = null


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CountDownNumberView)
        mCountTime = array.getInteger(0, 3)
        array.recycle()
        text = "倒计时\n" + mCountTime + "s"
        setTextAlignment(TEXT_ALIGNMENT_CENTER)
        gravity = Gravity.CENTER
        initAnimal()
        isNoticeFinish = true
    }


    fun startCountDown() {
        // The animator is null only after destroy, so a restart builds a fresh animator with its
        // listeners attached again.
        if (mAnimator == null)
            initAnimal()
        mAnimator?.run {
            start()
        }

        isCountDowning = true
    }

    fun pauseCountDown() {
        isCountDowning = false
        mAnimator?.pause()
    }

    fun resumeCountDown() {
        isCountDowning = true
        mAnimator?.resume()
    }

    fun stopCountDown() {
        isCountDowning = false
        mAnimator?.cancel()
    }

    //初始化动画
    private fun initAnimal() {
        // The animator runs one second per unit counted: with 3, the integer values fall from 3 to
        // 0 over 3000 ms.
        mAnimator = ValueAnimator.ofInt(mCountTime, 0).setDuration((mCountTime * 1000).toLong())
        mAnimator!!.repeatCount = 0
        mAnimator?.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            // Any value above zero shows the seconds left. The final value 0 switches the label to
            // the skip prompt.
            val content = if (value > 0) "倒计时\n" + value + "s" else "点击\n跳过"
            text = content
        }

        mAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // ValueAnimator also calls this after cancel, so stopCountDown reaches the listener
            // too while isNoticeFinish is true.
            override fun onAnimationEnd(animation: Animator) {
                if (isNoticeFinish) {
                    mListener?.countDownFinished()
                }
                isCountDowning = false
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
    }

    //设置倒计时结束监听
    fun setAddCountDownListener(listener: OnCountDownFinishListener) {
        mListener = listener
    }


    /**
     * Detaching both listener kinds stops later frames from changing the text or notifying.
     * Nulling the field makes startCountDown build a new animator.
     */
    fun destroy() {
        mAnimator?.removeAllListeners()
        mAnimator?.removeAllUpdateListeners()
        mAnimator = null
    }

    interface OnCountDownFinishListener {
        fun countDownFinished()
    }
}
