/*
 * Blacklist screen for one room, opened through its ARouter path with a roomUid extra. It hides
 * the add button and routes loading, searching and deleting to ManageSetViewModel's group calls
 * with the "blacklist" type, so results reach the list through the base class's observers.
 */
package com.galmeto.moudule.user.manage

import com.alibaba.android.arouter.facade.annotation.Route
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.quararen.toast.ToastUtil
import com.galmeto.base.bean.ManagerModel
import com.galmeto.base.utils.Utility
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.activity_setting_manage.*

@Route(path = "/userCenter/manage/blacklistManager")
class ManageBlacklistActivity : BaseManageSetActivity<ManageSetViewModel>() {
    // Filled by ARouter.inject in the base setViewData; every use reads it with !!, so opening the
    // screen without this extra throws on the first load.
    @JvmField
    @Autowired(name = "roomUid")
    var roomUid: String? = null

    override fun init() {
        setTitle("黑名单管理")
        tvManageTip.text = getString(R.string.manage_blacklist_tip)
        tvAddManager.visibility = View.GONE

        etSearchUid.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                view: TextView?, actionId: Int, event: KeyEvent?
            ): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A search runs only when the field is not empty and passes Utility.isNumeric;
                    // for example, an empty field shows the toast and calls nothing.
                    if (etSearchUid.text.toString() != "" && Utility.isNumeric(etSearchUid.text.toString())) {
                        viewModel.searchManagerGroup(roomUid!!, 1, "blacklist", etSearchUid.text.toString())
                    } else {
                        ToastUtil.show(this@ManageBlacklistActivity, "请输入用户ID")
                    }
                    // The search key is consumed whether or not a search ran; other editor actions
                    // return false and keep their default handling.
                    return true
                }
                return false
            }
        })
    }

    override fun getData() {
        viewModel.getManagerGroup(roomUid!!, 1, "blacklist")
    }

    // Sends the whole model, which the view model later emits for removal from the list.
    override fun onDeleteItem(model: ManagerModel) {
        viewModel.delManagerGroup(roomUid!!, 1, "blacklist", model)
    }
}
