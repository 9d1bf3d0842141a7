/*
 * Shows one page of a fans-rank list for the uid, type and room_type passed in through the
 * arguments from newInstance. initData reads those arguments and builds the adapter, and initView
 * then sets up the RecyclerView and a SmartRefreshHelper, so initData has to run before initView
 * because the lateinit adapter is used there. Each refresh calls
 * FansRankViewModel.getFansRankList. The observers in observeLiveData send the result to the
 * helper, report the total to the hosting MyFansRankActivity and set the hide-rank view. On
 * failure they mark the fetch as failed and show a zero total.
 */
package com.galmeto.moudule.user.fansrank

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galmeto.base.BaseFragment
import com.galmeto.base.bean.GuardianModel
import com.galmeto.base.constants.AppConstant
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.base.widget.CommonEmptyView
import com.galmeto.base.widget.HideRankView
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.adapter.FansRankAdapter

class FansRankDetailFragment : BaseFragment<FansRankViewModel>() {

    private lateinit var rankadapter: FansRankAdapter
    private lateinit var smartRefreshHelper: SmartRefreshHelper<GuardianModel>
    private var uid: String = ""
    private var type: String = ""
    /**
     * Defaults to "1" and is replaced in initData by the argument value, which also falls back to
     * "1".
     */
    private var room_type: String = "1"
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun requestLayoutId(): Int = R.layout.fragment_fans_rank_detail

    override fun observeLiveData() {
        viewModel.fansRankLiveData.observe(this, Observer {
            // The total for this page's type goes to the host activity before the list is updated,
            // so the activity can show a total per tab.
            it?.let {
                (activity as MyFansRankActivity?)?.onRefreshEachPageTotal(type,it.total)
                //刷新排行数据
                smartRefreshHelper.onFetchDataFinish(it.data)
                // The hide-rank switch in the activity layout takes its state from is_set_btn on
                // the same result.
                activity?.findViewById<HideRankView>(R.id.hideRankView)!!.setHideRank(it.is_set_btn)

            }
        })
        viewModel.fansFieldLiveData.observe(this, Observer {
            smartRefreshHelper.onFetchDataError()
            // The activity's total label shows the total_shell string followed by "0".
            activity?.findViewById<TextView>(R.id.tvTotalZhenzhuNum)?.text = getString(R.string.total_shell) + "0"
        })
    }

    override fun initData(argments: Bundle?) {
        // newInstance stores uid and type with putSerializable, but they are read back here as
        // Strings.
        uid = arguments?.getString(AppConstant.Fragment.fragmentData)!!
        type = arguments?.get(AppConstant.Fragment.fragmentType) as String
        room_type = arguments?.getString("room_type", "1") ?: "1"
        rankadapter = FansRankAdapter()
        rankadapter?.setEnableLoadMore(false)
        rankadapter?.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            rankadapter.data[position]?.apply {
                when (view.id) {
                    R.id.ll_fans_item -> {
                    }

                }
            }
        }
    }

    override fun initView(rootView: View) {
        val linearLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).setLayoutManager(linearLayoutManager)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).setAdapter(rankadapter)
        requireView().findViewById<CommonEmptyView>(R.id.emptyView).setSupportDark(false)
        // A refresh runs onStart, which asks the view model for the list, and the data comes back
        // through the fansRankLiveData observer calling onFetchDataFinish.
        smartRefreshHelper = SmartRefreshHelper(rankadapter!!,
                requireView().findViewById(R.id.recycler_view), requireView().findViewById(R.id.refresh_layout),
                requireView().findViewById(R.id.emptyView), 10, 0, false,
                onStart = {
                    viewModel?.getFansRankList(uid, type, room_type)
                }
        )
        // The first load starts as soon as the view is built, with no user action.
        smartRefreshHelper.refresh()
    }

    /**
     * Lets the host activity reload this page, which only works after initView has created
     * smartRefreshHelper.
     */
    fun refresh() {
        smartRefreshHelper.refresh()
    }

    companion object {
        fun newInstance(uid: String, type: String, room_type: String): FansRankDetailFragment {
            val fragment = FansRankDetailFragment()
            val bundle = Bundle()
            bundle.putString("room_type", room_type)
            bundle.putSerializable(AppConstant.Fragment.fragmentData, uid)
            bundle.putSerializable(AppConstant.Fragment.fragmentType, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
    }
}
