/*
 * Centered, cancelable dialog that offers a first recharge. Each resume asks the room repository
 * whether the current user has recharged, stores the answer in ConstantCacha.isReCharge and prints
 * any error. The buy button opens a web payment dialog on the parent fragment manager, hands it to
 * onClickBuy and dismisses; the close icon only dismisses. Every dismissal, from either path,
 * reports to the default listener's onDismiss with an empty string.
 */
package com.galmeto.base.dialog

import android.content.DialogInterface
import android.widget.ImageView
import android.widget.TextView
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.galmeto.base.R
import com.example.basebean.bean.WebTransportModel
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.example.basebean.ConstantCacha
import com.galmeto.base.env.WebUrlConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.room.RoomReposity
import io.reactivex.functions.Consumer
import web.WebDialogFragment

class SellanoFirstChargeDialog : BaseDialogFragment() {
    init {
        applyCancelable(true)
        applyGravityStyle(GravityEnum.Center)
    }

    /**
     * Receives the payment dialog after it has been shown and just before this dialog dismisses.
     */
    var onClickBuy:((WebDialogFragment)->Unit)? = null

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the cached flag is refreshed each time the dialog comes back to
        // the foreground.
        ReposityManager.get().getRepo(RoomReposity::class.java)
                .isRecharge(UserInfoManager.getUserId().toString())
                .subscribe(
                        Consumer {
                            ConstantCacha.isReCharge = it.isRecharge
                        },
                        Consumer<Throwable> {
                            it.printStackTrace()
                        }
                )

    }

    override fun getViewLayoutId() = R.layout.dialog_fragment_first_charge

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (mDefaultListener != null) {
            mDefaultListener?.onDismiss(this, "")
        }
    }

    override fun init() {
        requireView().findViewById<TextView>(R.id.btnBuy).setOnClickListener {
            var url = WebUrlConfig.PAY_SMALL_NEW.toString()
            val webTransportModel = WebTransportModel()
            // With user id 123, the URL becomes the PAY_SMALL_NEW address followed by
            // "?cid=123&cash=10".
            webTransportModel.url = url + "?cid=" + UserInfoManager.getUserId() + "&cash=10"

            val fragment = WebDialogFragment()
            fragment.setData(webTransportModel)
            // Shown on the parent manager so that it stays up after this dialog dismisses.
            fragment.show(parentFragmentManager)

            onClickBuy?.invoke(fragment)
            dismiss()
        }
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }
}
