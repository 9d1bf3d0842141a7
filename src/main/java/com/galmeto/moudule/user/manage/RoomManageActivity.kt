/*
 * Shows the manager list for the current user's live room, always headed by the user's own entry,
 * and sends each row's buttons to separate management screens. setViewData sets up the adapter,
 * asks for the first load and builds a SmartRefreshHelper whose reload callback repeats that
 * request. observeLiveData rebuilds mDatas from each new result and hands it to the helper. Row
 * taps look up mDatas by adapter position.
 */
package com.galmeto.moudule.user.manage

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.bean.ManagerModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.adapter.ManagerListAdapter
import kotlinx.android.synthetic.main.activity_room_manage.*

@Route(path = "/userCenter/roomManager")
class RoomManageActivity : BaseActivity<RoomManageViewModel>() {

    private lateinit var adapter: BaseQuickAdapter<ManagerModel, BaseViewHolder>
    // The list handed to smartRefreshHelper; it is rebuilt from scratch on every result, with the
    // current user at index 0.
    private var mDatas: MutableList<ManagerModel> = mutableListOf()
    private lateinit var smartRefreshHelper: SmartRefreshHelper<ManagerModel>

    override fun requestLayoutId(): Int {
        return R.layout.activity_room_manage
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("直播间管理")
        adapter = ManagerListAdapter()
        val manager = LinearLayoutManager(this)
        recycler_view.layoutManager = manager
        viewModel.getManagerList()
        recycler_view.adapter = adapter
        // The trailing lambda is the helper's reload action and simply repeats getManagerList.
        smartRefreshHelper =
            SmartRefreshHelper<ManagerModel>(adapter, recycler_view, refresh_layout, emptyView, 0, 0, false) {
                viewModel.getManagerList()
            }

        (adapter as ManagerListAdapter).setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvSetManager -> {
                    PRouter.openUrl(this, "/userCenter/manage/setManager")
                }
                R.id.tvDumbManage -> {
                    // Both management screens get the uid of the tapped row as roomUid. Position 0
                    // is the current user's own entry, and later positions are the listed
                    // managers.
                    PRouter.openUrl(
                        this,
                        ARouter.getInstance().build("/userCenter/manage/dumbManager")
                            .withString("roomUid", mDatas[position].uid)
                    )
                }
                R.id.tvBlacklistManage -> {
                    PRouter.openUrl(
                        this,
                        ARouter.getInstance().build("/userCenter/manage/blacklistManager")
                            .withString("roomUid", mDatas[position].uid)
                    )
                }
            }
        }


    }

    override fun observeLiveData() {
        viewModel.manageLiveData.observe(this, Observer {
            it?.let {
                // The current user is always listed first, ahead of the managers
                val model = ManagerModel()
                model.uid = UserInfoManager.getUserInfo()!!.uid
                model.avatar = UserInfoManager.getUserInfo()!!.avatar
                model.nickname = UserInfoManager.getUserInfo()!!.nickname
                // Clearing first keeps repeated loads from stacking duplicate rows; the server
                // list is appended after the user's own row.
                mDatas.clear()
                mDatas.add(0, model)
                mDatas.addAll(it)

                smartRefreshHelper.onFetchDataFinish(mDatas)
            }
        })
    }
}
