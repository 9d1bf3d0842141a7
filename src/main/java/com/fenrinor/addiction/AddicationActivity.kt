/*
 * Collects a name and ID card number, checks that neither is empty, and posts them with the source
 * value to the card recognition endpoint. On a 200 reply it marks the model cached in
 * PreventAddictionView's companion as authorized and not new, then closes the screen. The "source"
 * intent extra (default 1) decides whether the coin-reward tip is shown and is also sent with the
 * request.
 */
package com.fenrinor.addiction

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.quararen.renovace2.Renovace
import com.quararen.renovace2.ResultCallback
import kotlinx.android.synthetic.main.activity_addication.*

class AddicationActivity : FragmentActivity() {
    // Filled from the "source" intent extra in onCreate, defaulting to 1; only 1 shows the reward
    // tip.
    var source = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_addication)
        source = intent.getIntExtra("source", 1)
        if (source == 1) {
            tvCoinTip.visibility = View.VISIBLE
        } else {
            tvCoinTip.visibility = View.GONE
        }
        ivBack.setOnClickListener {
            onBackPressed()
        }
        // The reward amount is read from the model cached by PreventAddictionView, so it shows
        // whatever that shared model held when this screen opened.
        tvCoinTip.text = Html.fromHtml("认证并领取<font color='#F3455B'>  " +
                "${PreventAddictionView.addictionModel?.send_coin}" +
                "</font>金币奖励  ")
        tvTip.text = Html.fromHtml("根据 国家广播电视总局于<font color='#F3455B'>2020年11月23日</font>发出的 [2020] <font color='#F3455B'>78</font>号通知规定，所有拥有<font color='#F3455B'>中华人民共和国公民身份</font>的直播平台用户均需通过防沉迷实名认证才能正常使用直播平台相关功能，以杜绝未成年人进行直播、打赏。信息传输全程加密，符合公安部相关信息认证要求。")
        // Tapping the background hides the keyboard for either input field.
        llRoot.setOnClickListener {
            var imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm?.hideSoftInputFromWindow(etName.windowToken, 0)
            imm?.hideSoftInputFromWindow(etIdCard.windowToken, 0)
        }
        tvOK.setOnClickListener {
            var idcard = etIdCard.text.toString()
            var name = etName.text.toString()
            // The ID card is checked before the name, so with both fields empty only the ID prompt
            // appears.
            if (TextUtils.isEmpty(idcard)) {
                //输入身份证
                Toast.makeText(this@AddicationActivity, "请输入身份证", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(name)) {
                //输入姓名
                Toast.makeText(this@AddicationActivity, "请输入姓名", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            Renovace.post().url("/Openauth/userCardRecognition")
                .addParam("name", name)
                .addParam("cardId", idcard)
                .addParam("source", source)
                .request(object : ResultCallback<Model<Any>>() {
                    override fun onSuccess(result: Model<Any>) {
                        Log.d("PreventAddictionView", "onSuccess" + result.data)
                        // A non-200 code shows the server message and leaves the cached model
                        // unchanged.
                        if (result.code != 200) {
                            Toast.makeText(this@AddicationActivity, result.message, Toast.LENGTH_SHORT).show()
                            return
                        }
                        if (!isFinishing) {
                            Toast.makeText(this@AddicationActivity, "提交成功", Toast.LENGTH_SHORT).show()
                        }
                        // Changing the shared model lets PreventAddictionView hide itself on its
                        // next setView without a new request, and is_new "0" makes checkAddiction
                        // answer true from the cache.
                        PreventAddictionView.addictionModel?.is_auth = "1"
                        PreventAddictionView.addictionModel?.is_new = "0"
                        if (!isFinishing) {
                            onBackPressed()
                        }
                    }

                    // Transport failures show the error text and keep the screen open for another
                    // try.
                    override fun onError(code: Int, err: Throwable?) {
                        super.onError(code, err)
                        Log.d("PreventAddictionView", "err  ${err?.message}")
                        Toast.makeText(this@AddicationActivity, err?.message, Toast.LENGTH_SHORT).show()
                    }
                })
        }
    }
}
