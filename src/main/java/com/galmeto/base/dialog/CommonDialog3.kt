/*
 * A centered, cancelable prompt driven entirely by its Build holder, which supplies the content,
 * both button labels, the button order and whether a cancel button appears. init fills the
 * content, then initView labels and colors the confirm and cancel views and wires their clicks to
 * mDefaultListener. Confirm calls onDialogPositiveClick and cancel calls onDismiss, each with an
 * empty string, and neither click closes the dialog here.
 */
package com.galmeto.base.dialog

import android.text.SpannableString
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

class CommonDialog3(build: Build = Build("", "", "", false)) : BaseDialogFragment() {
    var build:Build = build

    /**
     * By default both buttons are shown and there is no styled content. A non-null content
     * overrides contentInfor and is shown at 12dip instead of 18dip.
     */
    class Build(var cancelInfor: String, var sureInfor: String, var contentInfor: String,
                var sureAtRight: Boolean, var showTwoBtn: Boolean = true, var content: SpannableString? = null)

    init {
        applyCancelable(true)
        applyGravityStyle(GravityEnum.Center)

    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_common3
    }

    override fun init() {
        applyCancelable(true)
        applyGravityStyle(GravityEnum.Center)


        if (build.content != null) {
            view!!.findViewById<TextView>(R.id.tv_content).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f)
            view!!.findViewById<TextView>(R.id.tv_content).text = build.content

        } else {
            view!!.findViewById<TextView>(R.id.tv_content).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f)
            view!!.findViewById<TextView>(R.id.tv_content).text = build.contentInfor

        }



        // With sureAtRight true, tvBtn2 becomes confirm and tvBtn1 becomes cancel; otherwise the
        // roles swap.
        if (build.sureAtRight) {
            initView(view!!.findViewById(R.id.tvBtn2), view!!.findViewById(R.id.tvBtn1))
        } else {

            initView(view!!.findViewById(R.id.tvBtn1), view!!.findViewById(R.id.tvBtn2))
        }

    }

    private fun initView(sureView: TextView, cancelView: TextView) {
        // Hiding only changes visibility, so the gone cancel view still gets its label and click
        // listener.
        if (!build.showTwoBtn) {
            cancelView.visibility = View.GONE
            view!!.findViewById<View>(R.id.img2).visibility = View.GONE
        }
        sureView.text = build.sureInfor
        sureView.setTextColor(context?.resources!!.getColor(R.color.color_fff3455b))
        cancelView.text = build.cancelInfor
        cancelView.setTextColor(requireContext().resources.getColor(R.color.color_ff9b9b9b))

        //设置点击事件
        sureView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // If no listener has been set, clicks on either button do nothing.
                if (null != mDefaultListener) {
                    mDefaultListener!!.onDialogPositiveClick(this@CommonDialog3, "")
                }
            }
        })
        cancelView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (null != mDefaultListener) {
                    mDefaultListener!!.onDismiss(this@CommonDialog3, "")
                }
            }
        })
    }
}
