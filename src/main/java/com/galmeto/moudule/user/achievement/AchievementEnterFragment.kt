/*
 * Shows a list of entry-effect items under a header switch. Tapping an item's image previews its
 * mp4 in a dialog, and tapping its status text wears or removes it through the view model. Only
 * one item counts as worn, tracked by its id in mOneUseId. A caller supplies items through
 * setData, which installs the header once, wires the switch to viewModel.switchFans and
 * syncSwitchFanCall, and derives each item's worn flag. After a successful wear, updateData
 * re-marks every row and resetOtherWear is invoked; resetWearData clears the worn id. mType picks
 * wearEffect or wearVipEffect.
 */
package com.galmeto.moudule.user.achievement

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.galmeto.base.BaseFragment
import com.galmeto.base.LifeCircleCall
import com.example.basebean.bean.AchievementModel
import com.galmeto.base.ext.asToast
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.adapter.AchievementEnterAdapter
import com.galmeto.moudule.user.dialog.NobleEnterDialog
import com.suke.widget.SwitchButton
import kotlinx.android.synthetic.main.fragment_achievement_enter.*

class AchievementEnterFragment : BaseFragment<MyAchievementViewModel>() {

    // Id of the worn item; 0 means nothing is worn, so every item gets a false worn flag.
    private var mOneUseId: Int = 0

    // Created on first use; both initView and setData go through this one instance.
    private val achievementEnterAdapter by lazy {
        AchievementEnterAdapter()
    }
    //传过来的类型, 0 调用wearEffect, 1 调用wearVipEffect
    private var mType: Int = 0

    // Backing list passed to the adapter by setNewData. updateData and resetWearData change its
    // items in place and then only notify the adapter, so they rely on it being the adapter's
    // current data.
    private val mDataList = ArrayList<AchievementModel.EntryEffectItem>()
    var resetOtherWear: (() -> Unit)? = null

    //开关切换时回调,同步开关
    var syncSwitchFanCall: ((Boolean) -> Unit)? = null


    // Inflated lazily with recycler_view as layout parent but not attached; setData adds it as the
    // adapter header, and checkSwitchFans reads the switch from it.
    private val headerView by lazy {
        LayoutInflater.from(context).inflate(
            R.layout.item_header_achievement_enter,
            recycler_view,
            false
        )
    }

    override fun requestLayoutId(): Int {
        return R.layout.fragment_achievement_enter
    }

    override fun initView(rootView: View) {
        recycler_view?.apply {
            layoutManager = LinearLayoutManager(recycler_view.context)
            adapter = achievementEnterAdapter
        }


        achievementEnterAdapter.setOnItemChildClickListener { _, view, position ->
            val item = achievementEnterAdapter.data[position]
            when (view.id) {
                R.id.iv_achi_enter -> {
                    // The preview only opens when the item has an mp4; otherwise the tap does
                    // nothing.
                    if (item.mp4 != null) {
                        NobleEnterDialog.newInstance(
                            item.effects_name, item.mp4
                        ).show(childFragmentManager)
                    }
                }
                R.id.tv_achienter_status -> {
                    when (mType) {
                        0 -> {
                            // The response's isWear decides the result. When not worn, mOneUseId
                            // is cleared and the "佩戴" style is restored on the tapped view only.
                            // When worn, the response id is stored, the view shows "取下", every row
                            // is re-marked and resetOtherWear is invoked.
                            viewModel.wearEffect(item, LifeCircleCall(this) {
                                //======佩戴或取下==
                                if (!it.isWear()) {
                                    mOneUseId = 0
                                    view.apply {
                                        (view as TextView).isSelected = true
                                        view.setBackgroundResource(R.drawable.bg_achienter_status)
                                        view.text = "佩戴"
                                        view.setTextColor(Color.parseColor("#191919"))
                                    }
                                } else {
                                    mOneUseId = it.id.toInt()
                                    view.apply {
                                        (view as TextView).setBackgroundResource(R.drawable.shape_ebc491_15rad)
                                        view.text = "取下"
                                        view.setTextColor(Color.parseColor("#FD9A9A"))
                                        "佩戴成功".asToast(view.context)
                                        //=====刷新列表
                                        updateData()
                                        //=====其它页面也刷新
                                        resetOtherWear?.invoke()
                                    }
                                }
                            })
                        }
                        // Same handling as type 0 but via wearVipEffect; the toast here uses the
                        // fragment's context instead of the view's.
                        1 -> {
                            //VIP标识
                            viewModel.wearVipEffect(item, LifeCircleCall(this) {
                                //======佩戴或取下==
                                if (!it.isWear()) {
                                    mOneUseId = 0
                                    view.apply {
                                        (view as TextView).isSelected = true
                                        view.setBackgroundResource(R.drawable.bg_achienter_status)
                                        view.text = "佩戴"
                                        view.setTextColor(Color.parseColor("#191919"))
                                    }
                                } else {
                                    mOneUseId = it.id.toInt()
                                    view.apply {
                                        (view as TextView).setBackgroundResource(R.drawable.shape_ebc491_15rad)
                                        view.text = "取下"
                                        view.setTextColor(Color.parseColor("#FD9A9A"))
                                        "佩戴成功".asToast(context)
                                        updateData()
                                        resetOtherWear?.invoke()
                                    }
                                }
                            })
                        }

                    }
                }
            }
        }
    }

    override fun initData(argments: Bundle?) {

    }

    override fun setViewData(savedInstanceState: Bundle?) {

    }

    override fun observeLiveData() {

    }


    // Stores the type and worn id, then recomputes every worn flag. Example: oneUserId 7 with
    // items whose ids are 3 and 7 gives false and true. With oneUserId 0 both are false, even for
    // an item whose id is 0.
    fun setData(
        mList: List<AchievementModel.EntryEffectItem>,
        oneUserId: Int,
        switchFan: Int,
        type: Int
    ) {
        mType = type
        mOneUseId = oneUserId
        // The null check keeps repeated setData calls from adding the header twice.
        if (achievementEnterAdapter.headerLayout == null) achievementEnterAdapter.addHeaderView(
            headerView
        )
        // switchFan 1 turns the switch on; any other value turns it off.
        headerView.findViewById<SwitchButton>(R.id.sb_switchfan).isChecked = switchFan == 1
        // Each toggle sends 1 or 0 to switchFans and passes the new state to syncSwitchFanCall.
        // The listener is set again on every setData call.
        headerView.findViewById<SwitchButton>(R.id.sb_switchfan).setOnCheckedChangeListener { _, val_ ->
            viewModel.switchFans(if (val_) 1 else 0)
            syncSwitchFanCall?.invoke(val_)
        }

        //======给所有item重新赋值佩戴状态===
        mDataList.clear()

        // The flags are set on the caller's own item objects before they are copied in, so the
        // caller's items change too.
        mList.forEach {
            it.setWear(if (mOneUseId != 0) mOneUseId == it.getId().toInt() else false)
        }
        //=====重新赋值======
        mDataList.addAll(mList)
        achievementEnterAdapter.setNewData(mDataList)
    }

    // Re-derives the flags from mOneUseId after a wear, so only the newly worn item stays marked.
    fun updateData() {
        mDataList.forEach {
            it.setWear(if (mOneUseId != 0) mOneUseId == it.getId().toInt() else false)
        }
        achievementEnterAdapter.notifyDataSetChanged()
    }

    //====同步switch开关状态
    fun checkSwitchFans(isCheck: Boolean) {
        // Mirrors a switch state that changed elsewhere, for example one reported through
        // syncSwitchFanCall.
        headerView?.findViewById<SwitchButton>(R.id.sb_switchfan)?.isChecked = isCheck
    }

    //===重置佩戴状态,0的话，所有item都变成待佩戴===
    fun resetWearData() {
        // With the id zeroed, the loop below marks every item as not worn.
        mOneUseId = 0

        mDataList.forEach {
            it.setWear(if (mOneUseId != 0) mOneUseId == it.getId().toInt() else false)
        }
        achievementEnterAdapter.notifyDataSetChanged()
    }
}
