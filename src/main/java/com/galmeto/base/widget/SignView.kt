/*
 * Shows a sign-in entry whose look is driven by a server reply. refresh() fetches the state for
 * the logged-in user, then tells the host through CallBackSign, hides the view, or shows either a
 * countdown or a plain icon. The countdown subscription is kept in countDownTimer so that a
 * successful refresh, or the host through stopTimer(), can cancel it. When the countdown reaches
 * zero it calls refresh() again, so the cycle repeats for as long as the replies allow it.
 */
package com.galmeto.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.imageloader.ImageLoader
import com.quararen.lib.rx.RxTimer
import com.quararen.logger.LogUtil
import com.galmeto.base.R
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity
import com.galmeto.base.utils.Utility
import io.reactivex.disposables.Disposable

/**
 * All three constructors lead into the last one, which inflates the layout, so the view is set up
 * whether it is created in code or from XML.
 */
class SignView : RelativeLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViewView()
    }

    interface CallBackSign {
        fun openSignWeb()
        fun signOver()
    }

    /**
     * This is the host hook. If it is left null, taps and replies still update the view, but
     * nothing is passed on.
     */
    var onCallback: CallBackSign? = null

    /**
     * 初始化View
     */
    private fun initViewView() {
        // The inflated layout is attached to this view, so later findViewById calls find its
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_sign, this, true)
        // A tap on the sign area only asks the host to open the sign page; no request is made
        // here.
        findViewById<ConstraintLayout>(R.id.clSign).setOnClickListener {
            onCallback?.openSignWeb()
        }
    }


    /**
     * Holds the latest countdown subscription. It is null until the first countdown starts and is
     * replaced each time a new one starts.
     */
    internal var countDownTimer: Disposable? = null

    /**
     * Expects a login model to be present, because the uid is read with a non-null assertion.
     */
    fun refresh() {
        ReposityManager.get().getRepo(ConfigReposity::class.java)
            .luxurySignIn(UserInfoManager.getLoginModel()!!.uid.toString())
            .subscribe({
                // popup_type 1 calls openSignWeb but still goes on to the timer or icon branch
                // below.
                if (it.popup_type == 1) {//触发弹框奢华签
                    onCallback?.openSignWeb()
                } else if (it.popup_type == 3) {
                    // popup_type 3 ends the flow: the host is told, the view hides, and the branch
                    // below is skipped.
                    onCallback?.signOver()
                    this.visibility = GONE
                }
                // Cancels the countdown from an earlier refresh before a new one can start, so the
                // old timer does not keep writing tvTime.
                stopTimer()

                if (it.popup_type != 3) {
                    // is_hh_show 1 swaps the plain icon for the timed panel; any other value shows
                    // the plain icon.
                    if (it.is_hh_show == 1) {
                        val rlTime: RelativeLayout = findViewById(R.id.rlTime)
                        rlTime.visibility = View.VISIBLE
                        ImageLoader.with(context)
                            .url(it.sign_timeIcon)
                            .into(findViewById<ImageView>(R.id.ivTime))

                        val ivNormalSign: ImageView = findViewById(R.id.ivNormalSign)
                        ivNormalSign.visibility = View.GONE
                        // The countdown length is surplus_time plus 2, so a surplus_time of 56
                        // passes 58. The inner it is the remaining count and shadows the reply.
                        countDownTimer =
                            RxTimer.countDown((it.surplus_time + 2).toLong()).subscribe({
                                LogUtil.d("倒计时 $it")
                                // At zero or below, nothing is drawn and the view fetches again,
                                // which restarts this whole flow.
                                if (it <= 0) {
                                    refresh()
                                } else {
                                    // Only the first two colon-separated parts of the formatted
                                    // time are shown, joined by four spaces. The text needs at
                                    // least one colon for time[1] to exist.
                                    val timeStr = Utility.secToTime(it.toString())
                                    val time = timeStr.split(":")
                                    findViewById<TextView>(R.id.tvTime).text =
                                        time[0] + "    " + time[1]
                                }

                            }, {
                                // A timer error is only logged, so the last drawn time stays on
                                // screen.
                                LogUtil.d("倒计时 出错")

                            })
                    } else {
                        val rlTime: RelativeLayout = findViewById(R.id.rlTime)
                        rlTime.visibility = View.GONE
                        val ivNormalSign: ImageView = findViewById(R.id.ivNormalSign)
                        ivNormalSign.visibility = View.VISIBLE
                        ImageLoader.with(context)
                            .url(it.sign_icon)
                            .into(findViewById<ImageView>(R.id.ivNormalSign))
                    }
                }

            }, {
                // A failed request is handled like popup_type 3: the host is notified and the view
                // hides.
                onCallback?.signOver()
                this.visibility = GONE
            })

    }

    /**
     * Does nothing when no countdown has started or when it is already disposed. The reference is
     * kept, not cleared.
     */
    fun stopTimer() {
        if (countDownTimer != null) {
            if (!countDownTimer!!.isDisposed) {
                countDownTimer!!.dispose()
            }
        }
    }
}
