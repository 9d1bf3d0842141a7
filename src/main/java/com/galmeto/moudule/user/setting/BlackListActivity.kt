/*
 * Shows the blocked-user list with load-more paging and lets the user unblock an entry.
 * SmartRefreshHelper drives paging and calls fetcherData with a page number. fetcherData sends
 * mInx and mSeq to the view model. The blackListLiveData observer stores the inx and seq from each
 * reply and passes the list to the helper. Pull-to-refresh is turned off, so the list fills only
 * through the first refresh and load-more. An unblock goes through cancelBlack, and the removed
 * item comes back on cancelBlackLiveData.
 */
package com.galmeto.moudule.user.setting

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.base.BaseActivity
import com.galmeto.base.bean.BlackListModel
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.adapter.BlackListAdapter
import kotlinx.android.synthetic.main.activity_black_list.*

@Route(path = "/userCenter/BlackListActivity")
class BlackListActivity : BaseActivity<BlackListViewModel>() {
    private lateinit var adapter: BaseQuickAdapter<BlackListModel.ListBean, BaseViewHolder>
    private lateinit var smartRefreshHelper: SmartRefreshHelper<BlackListModel.ListBean>
    private var mInx :Int = 0
    // Starts at epoch seconds; for example, 1234567 ms gives 1234. Each reply then overwrites it
    // with the seq the server returns.
    private var mSeq :Long = System.currentTimeMillis()/1000

    override fun observeLiveData() {
        viewModel.blackListLiveData.observe(this,Observer<BlackListModel>{
            // A null reply keeps the previous cursor but still reaches onFetchDataFinish, so the
            // helper leaves its loading state.
            if (it != null){
                mInx = it.inx
                mSeq = it.seq
            }
            smartRefreshHelper.onFetchDataFinish(it?.list)

            // The tip is visible only while the list has entries.
            if (adapter.getData().isEmpty()){
                tvBlackTip.visibility = View.GONE
            }else{
                tvBlackTip.visibility = View.VISIBLE
            }
            })

        viewModel.blackListErrorLiveData.observe(this, Observer {
            smartRefreshHelper.onFetchDataError()
        })

        viewModel.cancelBlackLiveData.observe(this,Observer<BlackListModel.ListBean> {
            // Removes the entry equal to the posted bean, then redraws the whole list.
            adapter.getData().remove(it)
            adapter.notifyDataSetChanged()
        })
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_black_list
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("黑名单")
        adapter = BlackListAdapter()

        val manager = LinearLayoutManager(this)
        recycler_view.adapter = adapter
        recycler_view.layoutManager = manager

        emptyView.setSupportDark(false)

        smartRefreshHelper = SmartRefreshHelper(adapter, recycler_view, refresh_layout, emptyView, 5, 5, true) { fetcherData(it) }
        // The first page is requested before pull-to-refresh is disabled, so only this call and
        // load-more ever fetch.
        smartRefreshHelper.refresh()

        refresh_layout.setEnableRefresh(false)

        (adapter as BlackListAdapter).onItemChildClickListener = object :BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                // Reads from the activity's adapter field, not the callback's untyped adapter
                // parameter.
                viewModel.cancelBlack(this@BlackListActivity.adapter.data[i])
            }
        }
    }

    private fun fetcherData(page: Int) {
        // Page 0 restarts the index at 0, while mSeq keeps its last value.
        if (page == 0){
            mInx = 0
        }
        viewModel.blackList(mInx,mSeq)
    }
}
