/*
 * Room manager screen that keeps the add button and uses ManageSetViewModel's room manager calls
 * with no roomUid. Loading, searching, adding and deleting go through the view model, and the base
 * class's observers apply the results to the list.
 */
package com.galmeto.moudule.user.manage

import com.alibaba.android.arouter.facade.annotation.Route
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.quararen.toast.ToastUtil
import com.galmeto.base.bean.ManagerModel
import com.galmeto.base.utils.Utility
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.activity_setting_manage.*

@Route(path = "/userCenter/manage/setManager")
class ManageManagersActivity : BaseManageSetActivity<ManageSetViewModel>() {

    override fun init() {
        setTitle("设置管理员")
        tvManageTip.text = getString(R.string.manage_manger_tip)

        // The add button passes the typed text as it stands, without the empty or numeric check
        // that search applies; the added model arrives through the base class's add observer.
        tvAddManager.setOnClickListener {
            viewModel.addRoomManagers(1, etSearchUid.text.toString())
        }

        etSearchUid.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                view: TextView?, actionId: Int, event: KeyEvent?
            ): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The same check as the other screens: empty or non-numeric input shows a
                    // toast and sends no request.
                    if (etSearchUid.text.toString() != "" && Utility.isNumeric(etSearchUid.text.toString())) {
                        viewModel.searchRoomManagers(1, etSearchUid.text.toString())
                    } else {
                        ToastUtil.show(this@ManageManagersActivity, "请输入用户ID")
                    }
                    // The search key is consumed in both branches.
                    return true
                }
                return false
            }
        })

    }

    override fun getData() {
        viewModel.getRoomManagers(1)
    }

    override fun onDeleteItem(model: ManagerModel) {

        // Unlike the group screens, deletion passes no type string, only 1 and the row's model.
        viewModel.delRoomManagers(1, model)
    }
}
