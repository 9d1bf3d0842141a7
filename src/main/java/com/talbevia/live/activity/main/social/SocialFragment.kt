/*
 * Shows a two-column staggered feed of moments that loads page by page, opens a detail screen on
 * tap and lets users report and hide items. SmartRefreshHelper requests each page through
 * viewModel.getBookSourceList. Each page arrives on sourceLiveData, and DrawListHelper then
 * fetches list ads. Up to three ads are mixed into the page before it goes back to the helper
 * through onFetchDataFinish. initView must run before setViewData and before any emission, because
 * it creates both helpers and attaches the adapter.
 */
package com.talbevia.live.activity.main.social

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.talbevia.live.R
import com.alibaba.android.arouter.launcher.ARouter
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseFragment
import com.galmeto.base.CommonViewModel
import com.galmeto.base.adHelper.DrawListHelper
import com.galmeto.base.bean.AdSourceBookBean
import com.galmeto.base.refresh.SmartRefreshHelper

class SocialFragment : BaseFragment<CommonViewModel>() {

    /**
     * Assigned at the end of initView; the LiveData observer reads it, so an emission before
     * initView would fail on the uninitialized property.
     */
    lateinit var drawListHelper: DrawListHelper
    override fun requestLayoutId(): Int {
        return R.layout.fragment_social
    }

    override fun initData(argments: Bundle?) {

    }

    /**
     * Stays null until initView, which is why setViewData and the ad callbacks call it with ?.
     */
    var smartRefreshHelper: SmartRefreshHelper<AdSourceBookBean>? = null

    override fun initView(rootView: View) {
        requireView().findViewById<ImageView>(R.id.imgAdd).setOnClickListener {
            startActivity(Intent(requireContext(), PublishCommunityActivity::class.java))
        }
        // Two vertical spans; items of different heights fill whichever column is shorter.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.rvRycleview).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rvRycleview)
            .addItemDecoration(
                ReItemDecoration(
                    dip2px(15f),
                    dip2px(5f)
                )
            )
        requireView().findViewById<RecyclerView>(R.id.rvRycleview).adapter = momentAdapter
        // The lambda receives the page number the helper wants loaded; the result comes back
        // through sourceLiveData, not through this call.
        smartRefreshHelper = SmartRefreshHelper(
            momentAdapter,
            requireView().findViewById(R.id.rvRycleview),
            requireView().findViewById(R.id.refresh_layout),
            requireView().findViewById(R.id.emptyView),
            10,
            3,
            true
        ) { pageNo: Int -> viewModel.getBookSourceList(pageNo) }

        // The tapped item's id is passed as the moment_id extra to the route that PRouter opens.
        momentAdapter.setOnItemClickListener { baseAdapter, view, position ->
            val withInt = ARouter.getInstance()
                .build("/main/MomentDetailActivity")
                .withInt("moment_id", (baseAdapter.data[position] as AdSourceBookBean).id)
            PRouter.openUrl(context, withInt, null)
        }

        momentAdapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            when (view.id) {
                R.id.tvReport -> {
                    val dialogDynamicReport = DialogDynamicReport.newInstance()
                    // Removes the position captured when the report button was tapped.
                    dialogDynamicReport.setItemCLick {
                        momentAdapter.remove(position)
                    }
                    dialogDynamicReport.show(childFragmentManager)
                }
            }
        }
        drawListHelper = DrawListHelper(getActivity() as Activity, true)
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        smartRefreshHelper?.refresh()
    }

    override fun observeLiveData() {

        // Each page waits for the ad request, so the list updates only after onSucc or onFail
        // runs.
        viewModel.sourceLiveData.observe(this, Observer { data ->
            drawListHelper.loadListAd("949272200",
                object : DrawListHelper.Callback {
                    override fun onSucc(ads: MutableList<TTNativeExpressAd>?) {
                        val datas: MutableList<AdSourceBookBean> = mutableListOf()
                        datas.addAll(data)
                        // Zero when the page is empty, so an empty page gets no ads.
                        val size = ads?.size!!.takeIf { data.isNotEmpty() } ?: 0
                        if (size >= 3) {
                            // Indices come from the original page size while the list grows. For
                            // 10 items and 3 ads, the ads go in at 1, then 5, then 9.
                            datas.add(1, AdSourceBookBean(ads[0]))
                            datas.add(
                                data.size.div(2),
                                AdSourceBookBean(ads[1])
                            )
                            datas.add(
                                data.size.minus(1),
                                AdSourceBookBean(ads[2])
                            )
                        } else if (size >= 2) {
                            datas.add(1, AdSourceBookBean(ads[0]))
                            datas.add(
                                data.size.div(2),
                                AdSourceBookBean(ads[1])
                            )
                        } else if (size >= 1) {
                            // With one ad it lands mid-page; for 10 items that is index 5.
                            datas.add(
                                data.size.div(2),
                                AdSourceBookBean(ads[0])
                            )
                        }
                        smartRefreshHelper?.onFetchDataFinish(datas)
                    }

                    // On ad failure the page is delivered unchanged.
                    override fun onFail() {
                        smartRefreshHelper?.onFetchDataFinish(data)
                    }

                })
        })

    }

    /**
     * Created lazily on first access; initView sets it as the adapter before the refresh helper
     * uses it.
     */
    val momentAdapter: MomentListAdapter by lazy { MomentListAdapter() }

    /**
     * Gives each item horizontalSpace on left and right and space below.
     */
    class ReItemDecoration //设置边距speace
    constructor(var space: Int, var horizontalSpace: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {

            // Each item has horizontalSpace on both sides, so neighbouring columns are 2 × horizontalSpace apart.
            outRect.left = horizontalSpace
            outRect.right = horizontalSpace
            outRect.bottom = space
            // Only adapter position 0 also gets space above.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = space
            }
        }
    }

    /**
     * Converts dp to pixels with the display density and truncates the result. For example, 15dp
     * at density 2.75 gives 41.25, which becomes 41.
     */
    fun dip2px(dpValue: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dpValue,
            resources.displayMetrics
        ).toInt()
    }

}
