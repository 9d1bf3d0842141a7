/*
 * Screen that submits user feedback, or a report when the routed typeOfFunction is 1, through a
 * contact field and a content field. For type 1 it changes the title and hints, makes the content
 * box taller and restyles the submit button; type 0 only sets the title, and any other value keeps
 * the inflated layout. Watchers on both fields enable submit only when neither field is empty.
 * Submitting disables the button and sends a SuggestBean to the view model, and suggestLiveData
 * then re-enables the button and either closes the screen or shows a failure toast.
 */
package com.galmeto.moudule.user.setting

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.LinearLayout
import android.widget.Toast

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.ViewUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.bean.SuggestBean
import com.galmeto.base.config.Util
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.activity_feed_back.*

import java.util.Locale

@Route(path = "/userCenter/feedBack")
class FeedBackActivity : BaseActivity<CommonViewModel>() {

    /**
     * Stays 0 unless the route supplies a value, and the when block below handles only 0 and 1.
     */
    @Autowired
    @JvmField//1 我要举报
    var typeOfFunction = 0

    override fun observeLiveData() {

        viewModel.suggestLiveData.observe(this, Observer {
            // Re-enabled on both outcomes, so a failed submission can be sent again.
            btnOk.isEnabled = true
            if (it) {
                ToastUtil.show(this, "提交成功")
                finish()
            } else {
                ToastUtil.show(this, "提交失败，请联系客服")
            }
        })

    }

    override fun requestLayoutId(): Int = R.layout.activity_feed_back

    override fun setViewData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        when (typeOfFunction) {

            1 -> {
                title = "举报我们"
                etLinkWay.hint = "请留下您的联系方式：微信/QQ/手机"
                etFeedBackContent.hint = "填写举报内容"
                val layoutParams = etFeedBackContent.layoutParams as LinearLayout.LayoutParams
                // Converts 380 dp to pixels, and the params are reassigned so that the new height
                // takes effect.
                layoutParams.height = ViewUtil.dip2px(380F)
                etFeedBackContent.layoutParams = layoutParams
                btnOk.text = "提交"
                btnOk.setBackgroundResource(R.drawable.selector_report_me)
            }


            0 -> {
                title = "意见反馈"
            }
        }

        etLinkWay.addTextChangedListener(mTextWatcher)
        etFeedBackContent.addTextChangedListener(mTextWatcher)
        btnOk.setOnClickListener {
            feedBack()
        }

    }

    private val mTextWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable) {
            checkEditText()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    private fun feedBack() {
        val linkWay = etLinkWay.text.toString()
        val content = etFeedBackContent.text.toString()
        // Contact is checked before content, and each failure shows its own toast without calling
        // the view model.
        if (TextUtils.isEmpty(linkWay)) {
            Toast.makeText(this, R.string.tips_link_no_isempty, Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, R.string.tips_content_is_noempty, Toast.LENGTH_SHORT).show()
            return
        }

        // Kept disabled until suggestLiveData answers, which blocks duplicate submissions.
        btnOk.isEnabled = false

        // Contact and content are joined by a double underscore, so "abc" and "hi" give "abc__hi";
        // the last argument reads like "Brand_Model 12 - en".
        viewModel.submitSuggest(
            SuggestBean(
                "${linkWay}__${content}", getString(R.string.app_name), Util.getAppVersionName(
                    AppCache.getContext()
                ), "${android.os.Build.BRAND}_${android.os.Build.MODEL} ${android.os.Build.VERSION.RELEASE} - ${Locale.getDefault().language}"
            )
        )
    }

    private fun checkEditText() {
        val linkWay = etLinkWay.text.toString()
        val content = etFeedBackContent.text.toString()
        // Whitespace counts as content, so a field holding only a space still enables the button.
        btnOk.isEnabled = !(linkWay.isEmpty() || content.isEmpty())
    }
}
