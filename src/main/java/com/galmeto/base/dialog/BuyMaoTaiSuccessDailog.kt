/*
 * A non-cancelable dialog that sends the user into a live room. Tapping send asks GoRoomViewModel
 * for a suitable room. Its liveRoomListLiveData result goes to EnterRoomVm.startEnterRoom, and
 * entenModelLiveData then drives navigation to the viewer live room activity, after which the
 * dialog closes. Both view models are scoped to this dialog, and the two observers chain these
 * steps in order, skipping null values at each step.
 */
package com.galmeto.base.dialog

import android.os.Parcelable
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.galmeto.base.R
import com.example.basebean.bean.LiveModel
import com.galmeto.base.comvm.EnterRoomVm
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.vm.GoRoomViewModel

class BuyMaoTaiSuccessDailog : BaseDialogFragment() {
    override fun getViewLayoutId(): Int {
        return R.layout.dialog_buymaotaisuccess
    }

    init {
        applyGravityStyle(GravityEnum.Center)
        applyCancelable(false)
    }

    override fun init() {
        val entenRoomVm = ViewModelProviders.of(this).get(
            EnterRoomVm::class.java)
        val goRoomVm  = ViewModelProviders.of(this).get(GoRoomViewModel::class.java)

        view!!.findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }

        view!!.findViewById<TextView>(R.id.tvSend).setOnClickListener {
            goRoomVm.getSuitRoom()
        }

        goRoomVm.liveRoomListLiveData.observe(this, Observer {
            if (it != null) {
                entenRoomVm.startEnterRoom(it)
            }
        })

        entenRoomVm.entenModelLiveData.observe(this, Observer {
            if (it != null) {
                var roomList: ArrayList<LiveModel> = ArrayList()
                // ROOM_LIST is always sent as a new empty list. The cast of liveModel to
                // Parcelable throws a ClassCastException if the object does not implement it.
                var bundle = ARouter.getInstance().build("/liveroom/ViewerLiveRoomActivity")
                    .withParcelable("liveModel", it.liveModel as Parcelable)
                    .withSerializable("entenModel", it.entenModel)
                    .withSerializable("ROOM_LIST", roomList)
                PRouter.openUrl(context, bundle, null)
                dismiss()

            }
        })

    }

}
