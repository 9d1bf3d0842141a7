/*
 * Mute list screen for one room, opened through its ARouter path with a roomUid extra. It has the
 * same flow as the blacklist screen: it hides the add button and passes loading, searching and
 * deleting to ManageSetViewModel's group calls, using the "nowords" type instead.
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

@Route(path = "/userCenter/manage/dumbManager")
class ManageDumbActivity : BaseManageSetActivity<ManageSetViewModel>() {
    // Filled by ARouter.inject in the base setViewData; getData, search and delete all read it
    // with !!, so a missing extra throws on the first load.
    @JvmField
    @Autowired(name = "roomUid")
    var roomUid: String? = null

    override fun init() {
        setTitle("禁言管理")
        tvManageTip.text = getString(R.string.manage_dumb_tip)
        tvAddManager.visibility = View.GONE

        etSearchUid.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                view: TextView?, actionId: Int, event: KeyEvent?
            ): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A search needs text that is not empty and that Utility.isNumeric accepts;
                    // any other input shows the toast and sends no request.
                    if (etSearchUid.text.toString() != "" && Utility.isNumeric(etSearchUid.text.toString())) {
                        viewModel.searchManagerGroup(roomUid!!, 1, "nowords", etSearchUid.text.toString())
                    } else {
                        ToastUtil.show(this@ManageDumbActivity, "请输入用户ID")
                    }
                    // Returning true consumes the search key even after the toast; other actions
                    // return false.
                    return true
                }
                return false
            }
        })
    }

    override fun getData() {
        viewModel.getManagerGroup(roomUid!!, 1, "nowords")
    }

    override fun onDeleteItem(model: ManagerModel) {
        // The removed row reaches the list through the base class's delete observer, not here.
        viewModel.delManagerGroup(roomUid!!, 1, "nowords", model)
    }
}
