/*
 * A daily sign-in dialog that shows a seven-day streak and its coin reward from a SignList passed
 * through newInstance. init collects the seven day markers and the seven animation views, wires
 * the buttons and fills the sign panel from the arguments. When the view model signals success,
 * the observer credits the coins locally, swaps to the success panel and restarts the rotation
 * there. A single animator is shared, so it must be stopped before it spins another view.
 */
package com.talbevia.live.dialog

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.animation.LinearInterpolator

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.talbevia.live.R
import com.quararen.ut.ClickUtil
import com.galmeto.base.bean.SignList
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.helper.UserInfoManager

class SignDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(signList: SignList): SignDialog {
            val args = Bundle()
            args.putParcelable(KEY_SIGN_LIST, signList)

            val fragment = SignDialog()
            fragment.arguments = args
            return fragment
        }

        val KEY_SIGN_LIST = "SingList"
    }

    /**
     * Assigned in createViewModelAndObserveLiveData, and the sign button calls it, so that method
     * must have run before any tap.
     */
    lateinit var signViewModel: SignDialogViewModel
    /**
     * A null value means no rotation is running, and startAnim builds a new animator only in that
     * case.
     */
    private var animator: ObjectAnimator? = null
    //用来存放签到7天  对应的7个view
    private lateinit var views: Array<ImageView>
    /**
     * Indexed 0 to 6, like views; updataViewData spins the entry at the current streak count.
     */
    private lateinit var anims: Array<ImageView>
    private var signList: SignList? = null
    override fun getViewLayoutId(): Int = R.layout.dialog_sign

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ActionSheetDialogStyle3)
    }

    override fun createViewModelAndObserveLiveData() {
        signViewModel = ViewModelProviders.of(this).get(SignDialogViewModel::class.java)
        signViewModel.signLiveData.observe(this, Observer {

            signList?.let {
                // the item for the day after the current streak
                val nextDay = it.status?.keepOn?.toIntOrNull()?.plus(1)?.toString()
                var signItem = it.items.find { item -> nextDay != null && item.days == nextDay }
                val coin = UserInfoManager.getUserInfo()?.coin?.toInt()
                // Coins are added only when the user, the matching item and its reward all exist.
                // For example, keepOn "2" selects the item with days "3", and 100 coins plus a
                // 20-coin reward stores "120".
                if (coin != null && signItem != null && signItem.coins != null) {
                    UserInfoManager.getUserInfo()?.coin = (signItem.coins.toInt() + coin).toString()
                }
            }
            // Clearing the animator first lets startAnim bind a fresh one to the success
            // background; otherwise the old day view would keep spinning.
            stopAnim()
            requireView().findViewById<RelativeLayout>(R.id.rl_sign).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_sign_success).visibility = View.VISIBLE
            startAnim(requireView().findViewById(R.id.iv_sign_success_bg))
        })
    }

    override fun init() {

        views = arrayOf(
                requireView().findViewById(R.id.signDay1Pre),
                requireView().findViewById(R.id.signDay2Pre),
                requireView().findViewById(R.id.signDay3Pre),
                requireView().findViewById(R.id.signDay4Pre),
                requireView().findViewById(R.id.signDay5Pre),
                requireView().findViewById(R.id.signDay6Pre),
                requireView().findViewById(R.id.signDay7Pre)
        )

        anims = arrayOf(
                requireView().findViewById(R.id.signDay1_anim),
                requireView().findViewById(R.id.signDay2_anim),
                requireView().findViewById(R.id.signDay3_anim),
                requireView().findViewById(R.id.signDay4_anim),
                requireView().findViewById(R.id.signDay5_anim),
                requireView().findViewById(R.id.signDay6_anim),
                requireView().findViewById(R.id.signDay7_anim)
        )
        setListerner()

        // Every run of init starts on the sign panel with the success panel hidden.
        requireView().findViewById<RelativeLayout>(R.id.rl_sign).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.rl_sign_success).visibility = View.GONE
        //更新view数据
        updataViewData()
    }


    private fun setListerner() {
        requireView().findViewById<Button>(R.id.btnSign).setOnClickListener {
            // signIn() is sent only when ClickUtil allows the click, so rapid taps do not fire it
            // repeatedly.
            if (ClickUtil.isClickAvalible()) {
                signViewModel.signIn()
            }

        }
        // The infinite animation is ended before dismissing so it does not outlive the dialog.
        requireView().findViewById<ImageView>(R.id.signClose).setOnClickListener {
            stopAnim()
            getDialog()?.apply {
                dismiss()
            }
        }

        requireView().findViewById<Button>(R.id.sign_success_confirm).setOnClickListener {
            stopAnim()
            requireView().findViewById<RelativeLayout>(R.id.rl_sign_success).visibility = View.GONE
            getDialog()?.apply {
                dismiss()
            }
        }
    }

    /**
     * The SignList is read into the field that the success observer later uses for the coin
     * update.
     */
    private fun updataViewData() {

        arguments?.let {
            signList = it.getParcelable(KEY_SIGN_LIST)
        }

        signList?.let {
            val status = it.status
            // keepOn is the streak length and also a zero-based index. With keepOn 2, items[2]
            // (the third day) supplies the coins in the tip, anims[2] spins, and markers 0 and 1
            // become visible.
            val parseInt = status!!.keepOn.toInt()
            requireView().findViewById<TextView>(R.id.tv_sign_tips).text = "签到成功，恭喜获得${it.items[parseInt].coins}金币"
            startAnim(anims[parseInt])
            val userIsSign = status.isTodaySignIn
            // If the user has not signed in today, the days already done are marked. If they have,
            // the animation just started is ended and the dialog closes at once.
            if (!userIsSign) {
                // With keepOn 0, no marker is shown.
                if (dialog != null && parseInt > 0) {
                    (0 until parseInt).forEach { itx ->
                        views[itx].visibility = View.VISIBLE
                    }
                }
            } else {
                stopAnim()
                dialog!!.dismiss()
            }
        }
    }

    /**
     * Runs an infinite, 3-second, linear 0 to 360 degree spin. If an animator already exists,
     * target is ignored and that animator is restarted, so callers end it with stopAnim before
     * switching views.
     */
    private fun startAnim(target: ImageView) {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(target, "rotation", 0f, 360f)
        }
        animator?.let {
            it.duration = 3000
            it.interpolator = LinearInterpolator()
            it.repeatCount = ObjectAnimator.INFINITE//无限动画，直到执行 ending
            it.start()
        }
    }

    /**
     * end() jumps the animation to its final value, and the reference is dropped so the next
     * startAnim can bind a new target.
     */
    private fun stopAnim() {
        if (animator != null) {
            animator?.end()
            animator = null;
        }
    }


}
