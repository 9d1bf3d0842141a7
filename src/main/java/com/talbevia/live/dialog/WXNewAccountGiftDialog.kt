/*
 * Shows a centred dialog whose gift image loops a pulse followed by a shake; tapping it fetches a
 * suitable room and opens the viewer live room. The tap path runs `getSuitRoom`, then
 * `liveRoomListLiveData`, then `startEnterRoom`, then `entenModelLiveData`, and finally an ARouter
 * route, after which the dialog dismisses. The view models are lateinit, so
 * `createViewModelAndObserveLiveData` must run before the image is tapped. The close button
 * shrinks the outer layout toward a point near the bottom-right corner, then dismisses the dialog
 * and reports a negative click. `onDestroyView` cancels whichever looping animation is still
 * running.
 */
package com.talbevia.live.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.talbevia.live.R
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.example.basebean.bean.LiveModel
import com.galmeto.base.comvm.EnterRoomVm
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.BasePNdialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.base.vm.GoRoomViewModel
import java.io.Serializable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WXNewAccountGiftDialog : BaseDialogFragment() {

    init {
        applyGravityStyle(GravityEnum.Center)
        applyCancelable(false)
    }

    /**
     * Stays null until `initAnimal` runs, which is why every later use goes through a safe call.
     */
    var shakeAnimal: ObjectAnimator? = null
    private lateinit var goRoomViewModel: GoRoomViewModel
    private lateinit var enterRoomVm: EnterRoomVm
    /**
     * Created eagerly, so `onDestroyView` can query `isRunning` even if `initAnimal` never ran.
     */
    var animatitonSet: AnimatorSet = AnimatorSet()

    // The pulse (scale) and shake (rotation) animations trigger each other in a loop.
    private fun initAnimal() {
        // Rotation goes 0→8→0→8→0 degrees over 400 ms, which gives two quick wiggles of about 100
        // ms per segment at a constant rate.
        shakeAnimal = ObjectAnimator.ofFloat(
            requireView().findViewById<ImageView>(R.id.imgGet),
            "rotation",
            0f,
            8f,
            0f,
            8f,
            0f
        ).apply {
            duration = 400
            interpolator = LinearInterpolator()
        }
        shakeAnimal?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Waits 1000 ms, then restarts the pulse, which closes the loop. The coroutine
                // lives in the fragment's `lifecycleScope`, so a pending delay is dropped once the
                // fragment is destroyed.
                lifecycleScope.launch {
                    delay(1000L)
                    animatitonSet.start()
                }

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })

        // Scales X from 1.0 to 1.2 and back over 500 ms. Paired with the identical Y animator,
        // this gives a uniform 20% pulse.
        val scaleXAnimator = ObjectAnimator.ofFloat(
            requireView().findViewById<ImageView>(R.id.imgGet),
            "scaleX",
            1.0f,
            1.2f,
            1.0f
        ).apply {
            duration = 500
        }

        val scaleYAnimator = ObjectAnimator.ofFloat(
            requireView().findViewById<ImageView>(R.id.imgGet),
            "scaleY",
            1.0f,
            1.2f,
            1.0f
        ).apply {
            duration = 500
        }

        animatitonSet.playTogether(scaleXAnimator, scaleYAnimator)
        animatitonSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Waits 500 ms, then shakes. One full cycle is 500 ms pulse + 500 ms wait + 400 ms
                // shake + 1000 ms wait, or 2.4 s.
                lifecycleScope.launch {
                    delay(500)
                    shakeAnimal?.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
        // Starts the first pulse 500 ms after the view is created.
        lifecycleScope.launch {
            delay(500L)
            animatitonSet.start()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because `initAnimal` calls `requireView()`, which only succeeds once the view
        // exists.
        initAnimal()
    }

    override fun createViewModelAndObserveLiveData() {
        super.createViewModelAndObserveLiveData()
        enterRoomVm = ViewModelProviders.of(this).get(EnterRoomVm::class.java)
        goRoomViewModel = ViewModelProviders.of(this).get(GoRoomViewModel::class.java)
        // A room list result starts room entry; null emissions are ignored.
        goRoomViewModel.liveRoomListLiveData.observe(this, Observer {
            it?.run {
                enterRoomVm.startEnterRoom(it)
            }
        })
        enterRoomVm.entenModelLiveData.observe(this, Observer {
            it?.run {
                // Sends an empty room list as ROOM_LIST; `ArrayList` is `Serializable`, so the
                // cast holds.
                val rooms: MutableList<LiveModel> = ArrayList()
                val postcard: Postcard = ARouter.getInstance()
                    .build("/liveroom/ViewerLiveRoomActivity")
                    .withParcelable("liveModel", it.liveModel)
                    .withSerializable("entenModel", it.entenModel)
                    .withSerializable(
                        "ROOM_LIST",
                        rooms as Serializable
                    )
                // Dismisses only after the route is handed off, so the dialog closes as the room
                // opens.
                PRouter.openUrl(context, postcard, null)
                dismiss()
            }
        })
    }


    override fun onDestroyView() {
        super.onDestroyView()
        if (animatitonSet.isRunning) animatitonSet.cancel()
        if (shakeAnimal?.isRunning == true) shakeAnimal?.cancel()
    }

    override fun init() {
        requireView().findViewById<ImageView>(R.id.imgGet).setOnClickListener {
            // A user whose `is_tourist` is 1 gets no action. Missing user info gives null, which
            // is not equal to 1, so the request still goes out.
            if (UserInfoManager.getUserInfo()?.is_tourist != 1) {
                goRoomViewModel.getSuitRoom()
            }
        }
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            scaleToTargetLocation()
        }
        // Applies the exit and enter window style only when both the dialog and its window exist.
        dialog?.window?.attributes?.run {
            this.windowAnimations = R.style.wxnewAccount
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_wx_account
    }

    fun scaleToTargetLocation() {
        // The pivot sits at screenWidth − 6dp − 27dp + 30dp, i.e. 3dp in from the right edge. For
        // example, at 1080 px wide and density 3 this is 1080 − 18 − 81 + 90 = 1071 px.
        requireView().findViewById<ConstraintLayout>(R.id.conout).pivotX =
            (ScreenUtils.getScreenWidth(requireContext()) - ScreenUtils.dip2px(
                context,
                6f
            ) - ScreenUtils.dip2px(context, 27f)).toFloat() + ScreenUtils.dip2px(context, 30f)
        // The Y pivot is screenHeight − 151dp + 20dp, or 131dp above the bottom. At 2340 px high
        // and density 3 this is about 2340 − 453 + 60 = 1947 px.
        requireView().findViewById<ConstraintLayout>(R.id.conout).pivotY =
            (ScreenUtils.getScreenHeight(requireContext()) - ScreenUtils.dip2px(
                context,
                151f
            )).toFloat() + ScreenUtils.dip2px(context, 20f)
        // Animates the "scaleAll" property, which `ObjectAnimator` resolves to `setScaleAll`. The
        // end value is 54dp divided by the screen width, for example 162 / 1080 = 0.15.
        ObjectAnimator.ofFloat(
            this, "scaleAll",
            1f,
            ScreenUtils.dip2px(context, 54f).toFloat() / ScreenUtils.getScreenWidth(requireContext())
        ).apply {
            duration = 500
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                // The listener gets this dialog and an empty string as its negative-click result.
                override fun onAnimationEnd(animation: Animator) {
                    dismiss()
                    mDefaultListener?.run {
                        onDialogNegativeClick(this@WXNewAccountGiftDialog, "")
                    }
                }

                override fun onAnimationCancel(animation: Animator) {


                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }.start()
    }

    // Setter for the "scaleAll" property animated in scaleToTargetLocation.
    fun setScaleAll(distance: Float) {
        // Scales `conout` on both axes by the same factor, but only when the `con` view is found.
        if (requireView().findViewById<ConstraintLayout>(R.id.con) != null) {
            requireView().findViewById<ConstraintLayout>(R.id.conout).scaleX = distance
            requireView().findViewById<ConstraintLayout>(R.id.conout).scaleY = distance
        }
    }
}
