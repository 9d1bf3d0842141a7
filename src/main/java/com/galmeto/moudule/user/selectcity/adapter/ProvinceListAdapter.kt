/*
 * Drives the province picker list, whose rows are a header, a hot-city grid, an index-letter grid
 * and plain province rows, chosen by each item's view type. The two grids are nested RecyclerViews
 * whose adapters are built once, on first bind, from lists given earlier through
 * setHotCityAndIndex. Tapping a hot city or a province row reports a province through
 * selectProvinceCallback. Tapping an index letter scrolls the outer list with the layout manager
 * from setLayoutManager, which must be set before such a tap.
 */
package com.galmeto.moudule.user.selectcity.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.selectcity.AreaBean
import com.galmeto.moudule.user.selectcity.ProvinceBean
import com.galmeto.moudule.user.selectcity.adapter.decoration.GridItemDecoration

class ProvinceListAdapter : BaseMultiItemQuickAdapter<AreaBean, BaseViewHolder>(ArrayList<AreaBean>()) {

    /**
     * View-type keys mapped to layouts in init; an item's type must equal one of them to get a row
     * layout.
     */
    companion object {
        var VIEW_HEADER_LAYOUT: Int = 9
        var VIEW_TYPE_HOT_CITY: Int = 10
        var VIEW_TYPE_SPIDE_INDEX: Int = 11
        var VIEW_TYPE_CITY_DEFAULT: Int = 12
    }

    init {
        addItemType(VIEW_HEADER_LAYOUT, R.layout.item_head_city_layout)
        addItemType(VIEW_TYPE_HOT_CITY, R.layout.item_hot_city_layout)
        // The index grid reuses the hot-city row layout, so both grids are found by the same
        // rvHotList id.
        addItemType(VIEW_TYPE_SPIDE_INDEX, R.layout.item_hot_city_layout)
        addItemType(VIEW_TYPE_CITY_DEFAULT, R.layout.item_city_default_layout)
    }

    /**
     * Hot-city names and index letters for the nested grids; read only when those grids are first
     * built.
     */
    private var mHotCityList:List<String> = ArrayList()
    private var mIndexList:List<String> = ArrayList()
    /**
     * Copy of the adapter data, refreshed on every bind, that the hot-city click searches as
     * provinces.
     */
    private var mCityList:List<AreaBean>?=null
    /**
     * lateinit, so scrollToSection throws if setLayoutManager was never called.
     */
    private lateinit var mLayoutManager:LinearLayoutManager

    /**
     * Must run before the grid rows first bind; later calls do not reach grids that already exist.
     */
    fun setHotCityAndIndex(hotCityList: List<String>, indexList: List<String>) {
        this.mHotCityList = hotCityList
        this.mIndexList = indexList
    }

    var selectProvinceCallback: (ProvinceBean, String) -> Unit = { _, _ -> }
        /**
         * The setter gets another JVM name so it does not clash with the explicit
         * setSelectProvinceCallback below, which takes the same function type.
         */
        @JvmName("putSelectProvinceCallback") set

    fun setSelectProvinceCallback(v: (ProvinceBean, String) -> Unit) { selectProvinceCallback = v }

    private var hotCityAdapter: GridHotListAdapter? = null
    private var indexAdapter: GridIndexListAdapter? = null
    override fun convert(helper: BaseViewHolder, item: AreaBean) {
        mCityList = data
        when (helper.getItemViewType()) {
            VIEW_HEADER_LAYOUT -> {}
            VIEW_TYPE_HOT_CITY -> {
                // Built only once; later binds of this row leave the existing grid and its data as
                // they are.
                if (hotCityAdapter == null) {
                    hotCityAdapter = GridHotListAdapter()
                    var rvHotList: RecyclerView = helper.itemView.findViewById(R.id.rvHotList)
                    rvHotList.setHasFixedSize(true)
                    rvHotList.layoutManager = GridLayoutManager(mContext, GridHotListAdapter.SPAN_COUNT, GridLayoutManager.VERTICAL, false)
                    val dacoration: GridItemDecoration? = GridItemDecoration(GridHotListAdapter.SPAN_COUNT, ScreenUtils.dip2px(mContext, 12f))
                    rvHotList.addItemDecoration(dacoration!!)
                    rvHotList.adapter = hotCityAdapter
                    hotCityAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                            val cName: String? = adapter.getItem(position) as String
                            var proviceBean: ProvinceBean? = null
                            // The 火星 entry is not looked up; it gets a ProvinceBean made on the
                            // spot with no cities and id -1.
                            if (cName == "火星") {
                                proviceBean = ProvinceBean(emptyList(), "火星", "火星", -1)
                            } else {
                                // find the province that contains the selected hot city
                                for (provice in mCityList as List<ProvinceBean>) {
                                    // Compares the tapped name with every city name in each
                                    // province; a match records that province.
                                    for (city in provice.citys) {
                                        if (cName == city?.name) {
                                            proviceBean = provice
                                            break
                                        }
                                    }
                                }
                            }
                            // A name that matches no province produces no callback.
                            if (proviceBean != null) {
                                selectProvinceCallback(proviceBean, cName!!)
                            }
                        }
                    }
                    hotCityAdapter!!.setNewData(mHotCityList)
                }
            }
            VIEW_TYPE_SPIDE_INDEX -> {
                if (indexAdapter == null) {
                    indexAdapter = GridIndexListAdapter()
                    var rvHotList: RecyclerView = helper.itemView.findViewById(R.id.rvHotList)
                    rvHotList.setHasFixedSize(true)
                    rvHotList.layoutManager = GridLayoutManager(mContext, GridIndexListAdapter.SPAN_COUNT, GridLayoutManager.VERTICAL, false)
                    val dacoration: GridItemDecoration? = GridItemDecoration(GridIndexListAdapter.SPAN_COUNT, ScreenUtils.dip2px(mContext, 12f))
                    rvHotList.addItemDecoration(dacoration!!)
                    rvHotList.adapter = indexAdapter
                    indexAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                            val cItem: String = adapter.getItem(position) as String
                            // Scrolls the outer list to the first row whose section starts with
                            // the same character.
                            scrollToSection(cItem)
                        }
                    }
                    indexAdapter!!.replaceData(mIndexList)
                }
            }
            VIEW_TYPE_CITY_DEFAULT -> {
                var view: TextView = helper.itemView.findViewById(R.id.tvListItemName)
                view.setText(item.name)
                // Each bind sets a new listener that captures this row's item, so a recycled view
                // reports its current province with an empty city name.
                helper.itemView.setOnClickListener(object : View.OnClickListener{
                            override fun onClick(v: View?) {
                                selectProvinceCallback(item as ProvinceBean, "")
                            }
                        })
            }
        }
    }

    fun setLayoutManager(manager: LinearLayoutManager) {
        mLayoutManager = manager
    }

    /**
     * Scans the data in order for the first item whose section's first character equals the
     * index's first character; for index B, the first row whose section begins with B is scrolled
     * to the top with zero offset, and no match means no scroll.
     */
    private fun scrollToSection(index: String) {
        var position:Int? = null
        if(this.mData != null) {
            var count:Int = this.mData.size
            for (i:Int in 0 until count) {
                if (TextUtils.equals(index.substring(0, 1), this.mData[i].section.substring(0, 1))) {
                    position = i
                    break
                }
            }
        }
        if(position != null) {
            mLayoutManager.scrollToPositionWithOffset(position!!, 0)
        }
    }
}
