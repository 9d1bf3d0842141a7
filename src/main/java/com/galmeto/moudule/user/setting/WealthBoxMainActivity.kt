/*
 * Runs the coin safe screen, which has a save panel and a take-out panel switched by two image
 * tabs. Text watchers enable each action button only while its inputs are filled. Button clicks
 * pass the raw field text to the view model, and LiveData observers show the outcome in tip
 * dialogs. Box data is fetched on every resume; if the user has no box, this screen closes and
 * routes to password setup. Confirming a success dialog fetches the box again, so the totals
 * refresh after a save or take-out.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.View.OnClickListener

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.bean.WealthBoxBean
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.activity_wealth_box_main.*

@Route(path = "/userCenter/WealthBoxMainActivity")
class WealthBoxMainActivity : BaseActivity<WealthViewModel>() {
    // Set from the box data in the wealthLiveData observer; until that data arrives it keeps its
    // initial value, and that value is what the forgot-password route receives.
    var cellphone: String = "";

    // Only emptiness is checked here, so any non-empty text, numeric or not, can reach saveCoin.
    private val saveWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val etString = etSave.getText().toString()
            if (!TextUtils.isEmpty(etString)) {
                btnSave.setEnabled(true)
            } else {
                btnSave.setEnabled(false)
            }

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    }
    // Both take-out fields share this watcher, so a change in either re-reads both; the button is
    // enabled only when neither field is empty.
    private val outWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val editPwd = etOutPwd.getText().toString()
            val editCoin = etOutCoin.getText().toString()
            if (!TextUtils.isEmpty(editPwd) && !TextUtils.isEmpty(editCoin)) {
                btnOut.setEnabled(true)
            } else {
                btnOut.setEnabled(false)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_wealth_box_main
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Starts on the save tab. The two tab listeners below keep tab selection, panel visibility
        // and title in step: one panel is VISIBLE while the other is GONE.
        ivSave.setSelected(true)
        ivSave.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                ivSave.setSelected(true)
                ivGetOut.setSelected(false)
                save_coin.setVisibility(View.VISIBLE)
                getCoin.setVisibility(View.GONE)
                tvTitle.setText("财富保险箱")
            }

        })
        ivGetOut.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                ivSave.setSelected(false)
                ivGetOut.setSelected(true)
                save_coin.setVisibility(View.GONE)
                getCoin.setVisibility(View.VISIBLE)
                tvTitle.setText("取出金币")
            }
        })
        etSave.addTextChangedListener(saveWatcher)
        etOutCoin.addTextChangedListener(outWatcher)
        etOutPwd.addTextChangedListener(outWatcher)
        btnSave.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                // No local validation beyond the watcher; the outcome comes back through
                // saveLiveData.
                viewModel.saveCoin(etSave.getText().toString())
            }
        })
        btnOut.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                var password = etOutPwd.getText().toString()
                val outCoin = etOutCoin.getText().toString()
                // Amount goes first and password second; the outcome comes back through
                // outLiveData.
                viewModel.takeoutCoin(outCoin, password)
            }
        })

        ivClose.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
        tvForgetPwd.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                // Passes the cellphone taken from the latest box data to the password-change
                // screen.
                val postcard = ARouter.getInstance()
                    .build("/userCenter/WealthModifyPwdActivity")
                    .withString("cellphone", cellphone)
                PRouter.openUrl(this@WealthBoxMainActivity, postcard)
            }

        })
    }

    // Attached only to the success dialogs. Confirming one calls myWealthBox again so the balance
    // shown reflects the save or take-out; dismiss and negative clicks only defer to the base
    // behaviour.
    private val dialogListener = object : BaseDialogFragment.BaseDialogListener {
        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
            super.onDialogPositiveClick(dialog, any)
            viewModel.myWealthBox()//刷新接口
        }

        override fun onDismiss(dialog: DialogFragment, any: Any) {
            super.onDismiss(dialog, any)

        }

        override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {
            super.onDialogNegativeClick(dialog, any)
        }
    }

    // Fetching on every resume means the data also reloads when returning from other screens; the
    // result drives the wealthLiveData observer.
    override fun onResume() {
        super.onResume()
        viewModel.myWealthBox()
    }

    override fun observeLiveData() {
        // With a box, shows the root layout and fills in the safe balance and the amount that can
        // still be saved; without one, this screen finishes and the setup flow starts.
        viewModel.wealthLiveData.observe(this, Observer<WealthBoxBean?> { bean ->
            if (bean!!.isHasBox) {
                cellphone = bean.cellphone
                rlRoot.setVisibility(View.VISIBLE)
                tvWealthCoin.setText(bean.coin_box.toString())
                tvCanSave.setText("可存入的金币：" + bean.coin_remain)
            } else {//没有开通财富保险箱，跳转，页面销毁当前页面
                finish()
                PRouter.openUrl(this, "/userCenter/WealthBoxPasswordActivity")
            }
        }
        )

        // An empty or null message means success: the success dialog carries the refresh listener
        // and the field is cleared. Any other text is the error itself, shown without a listener,
        // and the input is kept.
        viewModel.saveLiveData.observe(this, Observer<String?> { t ->
            if (TextUtils.isEmpty(t)) {
                CommonTipDialog.TipBuild()
                    .setTittle("提示")
                    .setContent("存入保险箱成功")
                    .isNeedCancelBtn(false)
                    .setListener(dialogListener)
                    .build()
                    .show(supportFM)
                // Clearing the field fires saveWatcher, which disables the save button again.
                etSave.setText("")
            } else {
                CommonTipDialog.TipBuild()
                    .setTittle("提示")
                    .setContent(t!!)
                    .isNeedCancelBtn(false)
                    .build()
                    .show(supportFM)
            }
        })

        // Uses the same convention as saveLiveData: an empty message means the take-out succeeded.
        viewModel.outLiveData.observe(this, Observer<String?> { t ->
            if (TextUtils.isEmpty(t)) {
                CommonTipDialog.TipBuild()
                    .setTittle("提示")
                    .setContent("金币已经成功取出")
                    .setListener(dialogListener)
                    .isNeedCancelBtn(false)
                    .build()
                    .show(supportFM)
                // Clearing both fields fires outWatcher, which disables the take-out button.
                etOutCoin.setText("")
                etOutPwd.setText("")

            } else {
                CommonTipDialog.TipBuild()
                    .setTittle("提示")
                    .setContent(t!!)
                    .isNeedCancelBtn(false)
                    .build()
                    .show(supportFM)
            }
        })

    }
}
