/*
 * Shows pending guild applications with refuse and agree buttons, loaded through pull-to-refresh.
 * setViewData wires up the list, the child-click handling and the refresh layout, then starts an
 * automatic refresh that calls viewModel.getGuildApplyList. The loaded list arrives on
 * applyListLiveData and replaces the adapter data. A refuse or agree tap sends the item with 0 or
 * 1 to dealGuildApplyDeal, and the handled item then comes back on applyResultLiveData to be
 * removed from the list.
 */
package com.galmeto.module.chat.guildapply

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.galmeto.base.BaseActivity
import com.galmeto.module.chat.R
import kotlinx.android.synthetic.main.chat_guildapply_message_list.*

@Route(path = "/message/guild_apply")
class GuildApplyListActivity : BaseActivity<GuildApplyViewModel>() {
    private val mAdapter by lazy {
        GuildApplyAdapter()
    }

    override fun observeLiveData() {

        // Each emission replaces the whole list and scrolls to the last row once layout has run.
        // The refresh is always finished as a success.
        viewModel.applyListLiveData.observe(this, Observer {
            mAdapter.setNewData(it)
            guildApplyRv.post { guildApplyRv?.scrollToPosition(mAdapter.itemCount - 1) }
            refreshLayout?.finishRefresh(true)
        })

        viewModel.applyResultLiveData.observe(this, Observer {
            // Removal depends on indexOf finding an adapter item equal to the emitted one. If
            // indexOf returns -1, nothing is removed.
            mAdapter.data.indexOf(it).takeIf { index -> index >= 0 }?.let { position -> mAdapter.remove(position) }
        })
    }

    override fun requestLayoutId() = R.layout.chat_guildapply_message_list

    override fun setViewData(savedInstanceState: Bundle?) {
        val emptyView = mInflater?.inflate(R.layout.chat_message_emptyview,null) as TextView
        emptyView.text = "暂时还没有公会申请哦"
        mAdapter.emptyView = emptyView
        guildApplyRv?.apply {
            layoutManager = LinearLayoutManager(this@GuildApplyListActivity)
            adapter = mAdapter
        }

        guildApplyRv?.addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun onSimpleItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // A null item for a stale position makes the tap a no-op. Refuse sends 0 and agree
                // sends 1, and taps on any other child view are ignored.
                mAdapter.getItem(position)?.let {
                    if (view.id == R.id.refuseBtn) {
                        viewModel.dealGuildApplyDeal(it, 0)
                    } else if (view.id == R.id.agreeBtn) {
                        viewModel.dealGuildApplyDeal(it, 1)
                    }
                }
            }
        })

        guildApplyRv?.addItemDecoration(object : RecyclerView.ItemDecoration() {})

        refreshLayout?.apply {
            setOnRefreshListener { viewModel.getGuildApplyList() }
            // Posted so the layout is attached first. The refresh starts after a 100 ms delay and
            // fires the listener set above.
            post {
                autoRefresh(100)
            }
        }
    }
}
