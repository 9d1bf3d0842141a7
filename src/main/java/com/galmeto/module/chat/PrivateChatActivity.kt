/*
 * Private chat screen, reached through the "/message/private_chat" route, built on
 * BaseChatActivity with a PrivateChatViewModel. observeLiveData adds observers on top of the base
 * ones. A follow-status change rebuilds the options menu. User info sets the title and caches the
 * user. Moment data enables gifts for anchors. Errors show either a dialog or a toast. setViewData
 * wires the back and report buttons, and the input panel offers only album and camera actions.
 */
package com.galmeto.module.chat

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.im.libim.IMManagerUser
import com.quararen.prouter.PRouter
import com.quararen.renovace2.RenovaceException
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.dialog.BlackReporDialog
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.chatinput.bean.OperateAction
import java.lang.ref.SoftReference

/**
 * 聊天页面
 *
 */
@Route(path = "/message/private_chat")
class PrivateChatActivity : BaseChatActivity<PrivateChatViewModel>(){

    override fun observeLiveData() {
        // The base observers are registered before these.
        super.observeLiveData()
        with(viewModel) {
            followStatuLiveData.observe(this@PrivateChatActivity, Observer {
                invalidateOptionsMenu()
            })
            //设置用户信息

            userInfoLiveData.observe(this@PrivateChatActivity, Observer {
                // The !! throws if a null value is posted.
                findViewById<TextView>(R.id.tvTitle).text = it!!.nickName

                // Caches the user by id behind a SoftReference, so the garbage collector can
                // reclaim it under memory pressure.
                IMManagerUser.putUserCacha(it.userId, SoftReference(it))
            })

            lastMomentLiveData.observe(this@PrivateChatActivity, Observer {
                if(it!!.isIsAnchor)
                // Reads the "conv_peer" intent extra; the !! throws if the activity was started
                // without it.
                initGift(intent.getStringExtra("conv_peer")!!)
            })
            errorChatLiveData.observe(this@PrivateChatActivity, Observer {
                if (it is RenovaceException) {
                    // Code 400 shows a dialog whose positive button opens VipNobleActivity with
                    // type 7; every other RenovaceException only shows a toast.
                    if (it?.code == 400) {
                        val dialog = CommonTipDialog.TipBuild()
                                .setContent(it.message!!)
                                .setPositiveText("成为贵族")
                                .isNeedCancelBtn(true)
                                .setListener(object : BaseDialogFragment.BaseDialogListener {
                                    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                                        val router = ARouter.getInstance().build("/userCenter/VipNobleActivity")
                                            .withInt("type",7)
                                        PRouter.openUrl(this@PrivateChatActivity,router)
                                    }

                                }).build()

                        dialog.show(supportFM)
                    } else {

                        ToastUtil.show(AppCache.getContext(), it.message)

                    }
                } else {
                    ToastUtil.show(AppCache.getContext(), it!!.message)

                }
            })

        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        super.setViewData(savedInstanceState)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tvReport).setOnClickListener {
            BlackReporDialog().show(supportFM)
        }


    }





    override fun inputOperateOptions(): MutableList<OperateAction> {
        val list = arrayListOf<OperateAction>()
        list.add(OperateActionFactory.picAction)   //相册
        list.add(OperateActionFactory.camareAction) //相机

        return list
    }

    override fun onOperateItemClick(item: OperateAction): Boolean {
        // Returns the base class's result either way.
        if (super.onOperateItemClick(item)) {
            return true
        }
        return false
    }


    override fun onDestroy() {
        super.onDestroy()
    }


    override fun isSupportDark(): Boolean {
        return true
    }

}
