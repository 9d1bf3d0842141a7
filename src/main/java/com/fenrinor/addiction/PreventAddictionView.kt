/*
 * Shows a prompt view that opens AddicationActivity until the user is verified, in one of two
 * layouts picked by the addiction_type attribute. The companion object keeps one AddictionModel,
 * loaded from /live/userAuthInfo and tagged with the uid, which every instance and
 * AddicationActivity share. As a lifecycle observer, the view refetches that model on resume for
 * the uid given through setUid, and setView then hides the view when is_auth is "1" or shows it
 * and may start a slide-in. Nothing is fetched until setUid gets a non-empty uid, and the slide-in
 * plays only after checkStartAnimal has been called.
 */
package com.fenrinor.addiction

import android.app.Activity
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.quararen.renovace2.Renovace
import com.quararen.renovace2.ResultCallback
import com.quararen.ut.helper.ActivityManager
import kotlinx.android.synthetic.main.view_addiction_match.view.*

class PreventAddictionView : FrameLayout, LifecycleObserver {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViewView(attrs)
    }


    // Set on ON_DESTROY so network replies that arrive later no longer touch the views.
    private var isDestroy = false
    private val type_half = 101
    private var type = type_half
    private var uid: String = ""
    private fun initViewView(attrs: AttributeSet?) {
        val attr = context.obtainStyledAttributes(attrs, R.styleable.PreventAddictionView)
        // When the attribute is missing the default is 100, which is not type_half, so llMatch is
        // shown instead of ivHalf.
        type = attr.getInt(R.styleable.PreventAddictionView_addiction_type, 100)
        attr.recycle()
        addView(LayoutInflater.from(context).inflate(R.layout.view_addiction_match, this, false))
        if (type == type_half) {
            ivHalf.visibility = View.VISIBLE
            llMatch.visibility = View.GONE
        } else {
            ivHalf.visibility = View.GONE
            llMatch.visibility = View.VISIBLE

        }
        // Both targets open the form only when the context is an Activity.
        ivHalf.setOnClickListener {
            if (context is Activity) {
                startEditAddiction(context)
            }
        }
        llMatch.setOnClickListener {
            if (context is Activity) {
                startEditAddiction(context)
            }
        }
    }

    fun setUid(uid: String) {
        this.uid = uid
        // A cached model that belongs to another uid is dropped so this user never sees someone
        // else's state; if a resume already happened, the fetch runs now because no new lifecycle
        // event will trigger it.
        if (addictionModel?.uid != uid) {
            addictionModel = null
        }
        if (hasResume) {
            onResume()
        }
        // When the cache already matches this uid, its state is applied at once without waiting
        // for the network.
        addictionModel?.let { setView(it) }
    }

    private var hasResume = false
    private var hasShow = false

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        hasResume = true
        // hasResume is still recorded, so a later setUid can start the fetch.
        if (TextUtils.isEmpty(uid)) return
        // jump is false, so new users are not sent to the form from here; b is non-null only after
        // a 200 reply, which has just assigned addictionModel, so the !! below holds.
        checkAddictionFore(false, uid) { b ->
            if (b != null) {
                if (isDestroy) return@checkAddictionFore
                setView(addictionModel!!)
            }
        }
    }

    //当界面重新显示 如 dialog 关闭
    fun checkResetVisbility() {
        // Reapplies the cached state without a network call.
        if (addictionModel != null) {
            if (isDestroy) return
            setView(addictionModel!!)
        }
    }

    private var hasSureAttach = false

    fun checkStartAnimal() {
        // Marks the view as ready so setView can start the slide-in when data arrives later.
        hasSureAttach = true
        startAnim()
    }

    fun resetTranslationX() {
        // Puts the image off to the left by a fixed 1000 px, whatever its width.
        ivHalf.translationX = -1000f
    }

    private var tranx: ObjectAnimator? = null
    private fun startAnim() {
        // Only the half layout animates, and only while visible and not yet authorized: it slides
        // from minus its own width to 0 over 1000 ms with an overshoot.
        if (visibility == View.VISIBLE && type == type_half) {
            if (addictionModel != null) {
                if (addictionModel?.is_auth != "1") {
                    tranx = ObjectAnimator.ofFloat(ivHalf, "translationX", -ivHalf.width.toFloat(), 0f)
                    tranx?.duration = 1000
                    tranx?.interpolator = OvershootInterpolator()
                    tranx?.start()
                    hasShow = true
                }
                //开始动画
            }
        }
    }

    private fun setView(addictionModel: AddictionModel) {
        // Only the exact string "1" hides the view; any other value, null included, shows it.
        if (addictionModel!!.is_auth == "1") {
            visibility = View.GONE
        } else {
            if (type == type_half) {
                // hasShow stops setView from replaying the animation, though checkStartAnimal
                // calls startAnim without that check.
                if (hasSureAttach && !hasShow) {
                    startAnim()
                }
            }
            visibility = View.VISIBLE
        }
        tvGetCoinTip.text = Html.fromHtml("点击填写防沉迷认证信息，立即领取<font color='#F6FF6A'>  " +
                "${addictionModel.send_coin}" +
                "</font>金币  ")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        tranx?.cancel()
        isDestroy = true
    }

    companion object {

        /**
         * Answers true from the cache when it holds this uid and is_new is not "1"; otherwise
         * fetches with jump true, which opens the form over the current activity for new users.
         */
        fun checkAddiction(uid: String, call: (Boolean?) -> Unit) {
            if (addictionModel != null) {
                if (addictionModel?.is_new != "1" && uid == addictionModel?.uid) {
                    call(true)
                    return
                }
            }
            checkAddictionFore(true, uid, call)
        }

        fun checkAddictionAuth(uid: String, call: (Boolean?) -> Unit) {
            checkAddictionFore(false, uid, call)
        }

        /**
         * Calls back with true when is_new is not "1", false when it is "1", and null on a non-200
         * code or an error; the callback runs before the form is opened.
         */
        private fun checkAddictionFore(jump: Boolean, uid: String, call: (Boolean?) -> Unit) {
            Renovace.post().url("/live/userAuthInfo")
                .addParam("uid", uid)
                .request(object : ResultCallback<Model<AddictionModel>>() {
                    override fun onSuccess(result: Model<AddictionModel>) {
                        Log.d("PreventAddictionView", "onSuccess" + result.data.is_auth)
                        if (result.code == 200) {
                            result.data.uid = uid
                            addictionModel = result.data
                            call(addictionModel?.is_new != "1")
                            if (addictionModel?.is_new == "1") {
                                //无认证消息
                                if (!jump) {
                                    return
                                }
                                var activity = ActivityManager.get().currentActivity()
                                if (activity != null) {
                                    startEditAddiction(activity)
                                }
                            }
                            return
                        }
                        call(null)
                    }

                    override fun onError(code: Int, err: Throwable?) {
                        super.onError(code, err)
                        Log.d("PreventAddictionView", "err  ${err?.message}")
                        call(null)
                    }
                })
        }

        /**
         * Holds one user's state at a time, shared by all views and AddicationActivity.
         */
        var addictionModel: AddictionModel? = null

        private fun startEditAddiction(context: Context) {
            context.startActivity(Intent(context, AddicationActivity::class.java))
        }
    }
}
