/*
 * Shared base for room management list screens: it shows ManagerModel rows in a RecyclerView and
 * keeps them in step with four LiveData streams from a ManageSetViewModel. setViewData builds the
 * adapter, runs the subclass init(), wires the RecyclerView, calls getData() for the first load
 * and then hands getData() to a SmartRefreshHelper for later reloads. Subclasses supply init(),
 * getData() and onDeleteItem(). A tap on a child view in a row calls onDeleteItem, and the view
 * model answers through the delete stream.
 */
package com.galmeto.moudule.user.manage

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.toast.ToastUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.bean.ManagerModel
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.adapter.ManagerSettingListAdapter
import kotlinx.android.synthetic.main.activity_setting_manage.*

abstract class BaseManageSetActivity<T : ManageSetViewModel> : BaseActivity<T>() {
    // Created in setViewData as a ManagerSettingListAdapter; the observers below replace, remove
    // from or append to its data.
    lateinit var adapter: BaseQuickAdapter<ManagerModel, BaseViewHolder>
    // Holds the rows from full loads and search results, cleared and refilled on each such
    // emission; the delete click handler reads row models from it by position.
    private var mDatas: MutableList<ManagerModel> = mutableListOf()
    private lateinit var smartRefreshHelper: SmartRefreshHelper<ManagerModel>
    override fun requestLayoutId(): Int {
        return R.layout.activity_setting_manage
    }

    override fun observeLiveData() {
        // A full load replaces every row and reports the fetch to the refresh helper; a null
        // emission changes nothing.
        viewModel.getManageLiveData().observe(this, Observer {
            it?.run {
                mDatas.clear()
                mDatas.addAll(it)
                adapter.setNewData(mDatas)
                adapter.notifyDataSetChanged()
                smartRefreshHelper.onFetchDataFinish(mDatas)
            }
        })

        // Search results replace the list the same way, so clearing the search needs a fresh
        // getData(); an empty result also shows a toast.
        viewModel.getSearchLModeliveData().observe(this, Observer {
            it?.run {
                mDatas.clear()
                mDatas.addAll(it)
                adapter.setNewData(mDatas)
                adapter.notifyDataSetChanged()
                smartRefreshHelper.onFetchDataFinish(mDatas)

                if (it.isEmpty()) {
                    ToastUtil.show(this@BaseManageSetActivity, "搜索无结果")
                }

            }
        })

        // Removes the emitted model from the adapter's data by equality, so the view model must
        // emit a model equal to the deleted row.
        viewModel.getDelModelLiveData().observe(this, Observer {
            adapter.data.remove(it)
            adapter.notifyDataSetChanged()
        })

        viewModel.getAddModelLiveData().observe(this, Observer {
            adapter.addData(it!!)
            adapter.notifyDataSetChanged()
        })
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        adapter = ManagerSettingListAdapter()
        // Any child click in a row, whatever view was hit, counts as a delete request for that
        // row's position.
        adapter!!.setOnItemChildClickListener { adapter, view, position ->
            onDeleteItem(mDatas[position])
        }

        // Subclass setup runs before the list is wired and before the first getData() call.
        init()

        val mLayoutManager = LinearLayoutManager(this)
        recycler_view.layoutManager = mLayoutManager
        recycler_view.adapter = adapter
        getData()
        // reloads the list whenever the helper asks for data
        smartRefreshHelper = SmartRefreshHelper(
            adapter,
            recycler_view,
            refresh_layout,
            emptyView,
            0,
            0,
            false,
            { getData() })
    }

    abstract fun getData()
    abstract fun onDeleteItem(model: ManagerModel)
    abstract fun init()

}
