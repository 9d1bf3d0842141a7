/*
 * A dialog that lets the user pick online (status 1) or hidden (status 0), starting from
 * online_status in the cached user info. Each tap updates status and restyles both options through
 * initBtnView, which shows the reminder text only when hidden is chosen. On confirm, users whose
 * VIP level is missing or "0" may only keep online; choosing hidden shows a CommonDialog3 upsell.
 * VIP users close the dialog and pass status to mDefaultListener.
 */
package com.galmeto.moudule.user.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galmeto.base.dialog.CommonDialog3
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.moudule.user.R

/**
 * 类的功能描述：在线状态选择器
 */
class OnlineChooseDialog : BaseDialogFragment() {
    //0 隐身 1 在线
    var status = 0

    /**
     * Built once and reused, so every refused confirm shows the same upsell instance; its listener
     * opens the noble page or simply closes it.
     */
    private val commonDialog3 by lazy {
        CommonDialog3().apply {
            setMsg("弥月属于非会员用户，无权限隐身金侠。\n" +
                    "开通弥月贵族专属，尽享置顶推荐、隐身金侠、进场特效等超多特权，快开通试试吧")
            leftBtn("狠心拒绝")
            rightBtn("开通贵族")
            mDefaultListener = CommonDialogListener(this)
        }
    }

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int = R.layout.dialog_online


    override fun init() {
        val userInfo = UserInfoManager.getUserInfo()
        // Any value other than "1", including a null user, starts the dialog in the hidden state.
        if (userInfo?.online_status == "1") {//当前为在线状态
            status = 1
            initBtnView(
                requireView().findViewById<TextView>(R.id.tvChooseLine),
                requireView().findViewById<TextView>(R.id.tvChooseHiding)
            )
        } else {
            status = 0
            initBtnView(
                requireView().findViewById<TextView>(R.id.tvChooseHiding),
                requireView().findViewById<TextView>(R.id.tvChooseLine)
            )
        }

        requireView().findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            this.dismiss()
        }

        requireView().findViewById<TextView>(R.id.tvChooseLine).setOnClickListener {
            this.status = 1
            initBtnView(
                requireView().findViewById<TextView>(R.id.tvChooseLine),
                requireView().findViewById<TextView>(R.id.tvChooseHiding)
            )
        }

        requireView().findViewById<TextView>(R.id.tvChooseHiding).setOnClickListener {
            status = 0
            initBtnView(
                requireView().findViewById<TextView>(R.id.tvChooseHiding),
                requireView().findViewById<TextView>(R.id.tvChooseLine)
            )
        }

        requireView().findViewById<TextView>(R.id.btnSure).setOnClickListener {
            // The VIP level is read at click time, not when the dialog opened.
            var vipLevel = UserInfoManager.getUserInfo()?.vip?.level
            //非VIP只能选择在线状态
            if (vipLevel.isNullOrEmpty() || vipLevel == "0") { //非vip用户
                // A non-VIP who confirms online only closes the dialog; mDefaultListener is not
                // called, so no status is reported.
                if (status == 1)
                    this.dismiss()
                else {

                    // If another fragment already holds tag c3 while this instance is not added,
                    // the click does nothing instead of showing a second upsell.
                    if (childFragmentManager.findFragmentByTag("c3") != null && !commonDialog3.isAdded) {
                        return@setOnClickListener
                    }
                    commonDialog3.show(childFragmentManager, "c3")
                }

            } else { //vip用户
                // Dismisses first, then hands the listener the current status boxed as Any.
                this.dismiss()
                mDefaultListener?.onDialogPositiveClick(this,status)
            }
        }
    }

    /**
     * sView is highlighted and nView dimmed, so argument order decides the selection. status must
     * already be set, because the reminder follows status rather than the views.
     */
    private fun initBtnView(sView: TextView, nView: TextView) {
        if (status == 1) {
            requireView().findViewById<TextView>(R.id.tvReminder).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvReminder).visibility = View.VISIBLE
        }

        sView.isSelected = true
        sView.setTextColor(requireContext().resources.getColor(R.color.color_F3455B))

        nView.isSelected = false
        nView.setTextColor(requireContext().resources.getColor(R.color.color_9B9B9B))
    }
}
