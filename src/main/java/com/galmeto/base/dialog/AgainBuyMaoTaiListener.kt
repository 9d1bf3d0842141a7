/*
 * Handles the buttons of the CommonDialog3 it is given: positive closes it, sets hasUseMaoTaiGift
 * to 1 and hasUseRoomBagMaoTaiGift to 0, then posts MAOTAI_SELECT_BAG_GIFT on EventBus; dismissing
 * only closes it.
 */
package com.galmeto.base.dialog

import androidx.fragment.app.DialogFragment
import com.galmeto.base.bean.event.MessageEvent
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.example.basebean.ConstantCacha
import org.greenrobot.eventbus.EventBus

class AgainBuyMaoTaiListener(private val commonDialog: CommonDialog3) : BaseDialogFragment.BaseDialogListener {
    override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {
        super.onDialogNegativeClick(dialog, any)

    }

    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
        commonDialog.dismiss()
        // Flags are written before the post, so any subscriber reading them sees the new values.
        ConstantCacha.hasUseMaoTaiGift=1
        ConstantCacha.hasUseRoomBagMaoTaiGift=0
        EventBus.getDefault().post(MessageEvent("MAOTAI_SELECT_BAG_GIFT"))

    }

    override fun onDismiss(dialog: DialogFragment, any: Any) {
        commonDialog.dismiss()
    }
}
