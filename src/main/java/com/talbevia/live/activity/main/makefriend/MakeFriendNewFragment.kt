/*
 * A fragment whose two buttons each open a MessageTypeDialog, and picking any option there opens a
 * second dialog on the activity's fragment manager. For tvWhite, the second dialog is either a
 * first-charge dialog or the single shared SendMessageDialog, chosen from remainNum and three
 * ConstantCacha flags. tvCallBack always leads to a CallBackDialog. The tvWhite label text is set
 * from the same recharge flags, both at start-up and after a positive click in the send dialog.
 */
package com.talbevia.live.activity.main.makefriend

import android.os.Bundle
import android.view.View
import com.talbevia.live.R
import com.galmeto.base.BaseFragment
import com.galmeto.base.CommonViewModel
import com.galmeto.base.dialog.SellanoFirstChargeDialog
import com.galmeto.base.dialog.lifecycledialog.BasePNdialogFragment
import com.example.basebean.ConstantCacha
import androidx.fragment.app.DialogFragment
import kotlinx.android.synthetic.main.fragment_makefriend2.*

class MakeFriendNewFragment : BaseFragment<CommonViewModel>() {


    // Read only in the tvWhite callback, where a value of 0 is one of the conditions for showing
    // the first-charge dialog.
    var remainNum = 0
    override fun initView(rootView: View) {


        tvWhite.setOnClickListener {
            val dialog = MessageTypeDialog()
            // The first-charge dialog appears only when remainNum is 0, isXBCharge is true and
            // isReCharge is false. For example, a user with isReCharge true always gets the send
            // dialog.
            dialog.callback = {
                if (remainNum == 0 && ConstantCacha.isXBCharge && !ConstantCacha.isReCharge) {
                    // MessageTypeDialog has already called dismiss() before this callback runs, so
                    // both dialogs go on the activity's manager.
                    val dialog01 = SellanoFirstChargeDialog()
                    dialog01.show(dialog.requireActivity().supportFragmentManager)
                } else {
                    // Reuses the one lazily built sendMessageDialog, so the same instance and its
                    // listener serve every opening.
                    sendMessageDialog.show(dialog.requireActivity().supportFragmentManager)
                }
            }
            dialog.show(supportFM)
        }
        tvCallBack.setOnClickListener {
            val dialog = MessageTypeDialog()
            dialog.callback = {
                CallBackDialog().show(dialog.requireActivity().supportFragmentManager)
            }
            dialog.show(supportFM)
        }
        // This is the same condition as in the send dialog's positive-click listener, so the label
        // agrees whether it is set here or after a send.
        if (ConstantCacha.isReCharge || !ConstantCacha.isFirstRechargeGuide) {
            tvWhite.text = "我要写信"
        }
    }
    // Built on first access with net = true, so sending takes the network path. The listener
    // changes tvWhite and dismisses only when the recharge condition holds.
    val sendMessageDialog by lazy {
        SendMessageDialog(true)
            .apply {
                setMDefaultListener(object : BasePNdialogFragment.BasePNdialogListener<Any, Any> {
                    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                        super.onDialogPositiveClick(dialog, any)
                        if (ConstantCacha.isReCharge || !ConstantCacha.isFirstRechargeGuide) {
                            this@MakeFriendNewFragment.tvWhite.text = "我要写信"
                            dialog.dismiss()
                        }
                    }
                })
            }
    }

    override fun requestLayoutId(): Int {
        return R.layout.fragment_makefriend2
    }

    override fun initData(argments: Bundle?) {
    }

    override fun setViewData(savedInstanceState: Bundle?) {
    }

    override fun observeLiveData() {
    }


}
