/*
 * Shows one category of medals in a list and keeps at most one of them flagged as worn. setData
 * fills the list, and a tap on an item's status tip asks the view model shared with the host
 * activity to wear or remove that medal. The result comes back through onWearLiveData to every
 * fragment of the activity. Each fragment then clears its own old mark, and only the fragment
 * whose list holds the emitted item marks it.
 */
package com.galmeto.moudule.user.achievement

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galmeto.base.SimpleBaseFragment
import com.example.basebean.bean.AchievementModel
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.adapter.AchievementAdapter

class AchievementFragment : SimpleBaseFragment() {

    /**
     * Backing list handed to the adapter by setData; click positions index straight into it, so it
     * must stay the adapter's data.
     */
    private val mDataList = ArrayList<AchievementModel.MedalsItemsBean.ItemsBean>()
    private lateinit var adapter: AchievementAdapter
    /**
     * The item in this list currently flagged as worn, or null when none is.
     */
    var lastModel: AchievementModel.MedalsItemsBean.ItemsBean? = null
    private lateinit var activityViewModel: MyAchievementViewModel
    override fun observeLiveData() {
        // Scoped to the host activity, so all its fragments share one view model and all receive
        // the same wear results.
        activityViewModel = ViewModelProviders.of(activity!!).get(MyAchievementViewModel::class.java)
        activityViewModel.onWearLiveData.observe(this, Observer<AchievementModel.MedalsItemsBean.ItemsBean> {
            if (it != null) {
                // The view model emits the item before its flag changes, so true here means the
                // medal was just taken off.
                if (it.isOnWeared) {
                    lastModel?.let { last ->
                        last.isOnWeared = false
                        adapter.notifyDataSetChanged()
                    }
                    lastModel = null
                } else {
                    if (lastModel != null) {
                        lastModel!!.isOnWeared = false
                        lastModel = null
                        adapter.notifyDataSetChanged()
                    }
                    // Equality lookup: only the fragment whose list holds the emitted item marks
                    // it worn, while the others only drop their old mark.
                    if (adapter.data.indexOf(it) >= 0) {
                        it.isOnWeared = true
                        lastModel = it
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        })
    }

    override fun requestLayoutId(): Int {
        return R.layout.fragment_achievement
    }

    override fun initView(rootView: View?) {
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        adapter = AchievementAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvStatusTip -> {
                    // tvStatusTip toggles the tapped medal; the view model decides between wear
                    // and remove from its current isOnWeared.
                    activityViewModel.onWearAchieve(mDataList.get(position))
                }
            }
        }
    }

    override fun initData(argments: Bundle?) {
    }


    fun setData(mData: AchievementModel, mType: String) {
        val achievementBean = mData.medalsItems
        for (itemsBean in achievementBean.items) {
            if (itemsBean.new_category.equals(mType)) {
                // The worn medal is matched by field. For VIP the field carries the level, e.g.
                // onuse "vip" with level 3 matches "vip3".
                if (itemsBean.field == mData.onuse) {
                    itemsBean.isOnWeared = true
                    lastModel = itemsBean
                } else if (mData.onuse == "vip") {
                    if (itemsBean.field == mData.onuse + mData.onuse_vip_level) {
                        itemsBean.isOnWeared = true
                        lastModel = itemsBean
                    }
                }
                mDataList.add(itemsBean)
            }
        }
        // adapter is lateinit, so setData must run after setViewData or it throws.
        adapter.setNewData(mDataList)
        adapter.notifyDataSetChanged()
    }


}
