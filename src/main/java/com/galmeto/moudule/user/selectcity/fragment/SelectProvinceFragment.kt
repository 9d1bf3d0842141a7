/*
 * Builds the province list screen from a bundled JSON asset and a hot-city request. initData
 * parses the asset, marks every province as a default city row and collects its index letters. It
 * then puts three synthetic rows (header, hot cities, letter index) at the top. initView wires the
 * RecyclerView, adapter and decorations, and setViewData asks the view model for hot cities. When
 * they arrive, the observer passes the hot list and index to the adapter and resubmits the rows.
 * Picking a province is forwarded through skipSelectCityFragment.
 */
package com.galmeto.moudule.user.selectcity.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.quararen.json.JsonUtil
import com.galmeto.base.BaseFragment
import com.galmeto.base.bean.SelectCityBean
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.selectcity.ProvinceBean
import com.galmeto.moudule.user.selectcity.SelectCityViewModel
import com.galmeto.moudule.user.selectcity.adapter.ProvinceListAdapter
import com.galmeto.moudule.user.selectcity.adapter.decoration.DividerProvinceItemDecoration
import com.galmeto.moudule.user.selectcity.adapter.decoration.SectionProvinceItemDecoration
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class SelectProvinceFragment :BaseFragment<SelectCityViewModel>() {

    /**
     * Holds the parsed provinces, shifted to start at position 3 once the three synthetic rows are
     * inserted at positions 0 to 2.
     */
    private var cityList: MutableList<ProvinceBean> = arrayListOf()
    private var hotCityList: List<String> = arrayListOf()
    /**
     * Built before the synthetic rows are added, so their letter values are left out.
     */
    private var indexList: List<String> = arrayListOf()
    private  lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Starts as a no-op, so a selection does nothing until the host assigns a handler.
     */
    var skipSelectCityFragment: (c: ProvinceBean, selectCity: String) -> Unit = { c: ProvinceBean, selectCity: String ->  }
    private lateinit  var mAdapter: ProvinceListAdapter

    override fun requestLayoutId(): Int=R.layout.fragment_selectcity_province

    override fun observeLiveData() {
        // Each emission replaces the hot list and resubmits a fresh copy of cityList, so the
        // adapter never holds this fragment's mutable list.
        viewModel.hotCityLiveData.observe(this, Observer<SelectCityBean> {
            it?.let {
                hotCityList = it.hot
                mAdapter.setHotCityAndIndex(hotCityList, indexList)
                mAdapter.setNewData(cityList.toList())
            }
        })
    }


    override fun initData(argments: Bundle?) {
        val provincereStr = getJson("city.json", mContext)
        val provinceBeanList = JsonUtil.fromJson<List<ProvinceBean>>(provincereStr, object :
            TypeToken<List<ProvinceBean>>() {}.type)
        cityList=provinceBeanList.toMutableList()
        for (cityBean: ProvinceBean in cityList) {
            cityBean.itemViewType=ProvinceListAdapter.VIEW_TYPE_CITY_DEFAULT;
        }
        // Keeps the first appearance of each letter, so provinces lettered A, A, B give [A, B].
        indexList =cityList.map{it.letter}.distinct()

        // The inserts run in order at 0, 1 and 2, so the header stays first and the parsed
        // provinces move down by three.
        cityList.add(0,ProvinceBean(
            arrayListOf(),
            "",
            "",
            ProvinceListAdapter.VIEW_HEADER_LAYOUT)
        )
        cityList.add(1,ProvinceBean(
            arrayListOf(),
            "热门城市",
            "热门城市",
            ProvinceListAdapter.VIEW_TYPE_HOT_CITY)
        )
        cityList.add(2,ProvinceBean(
            arrayListOf(),
            "字母索引",
            "字母索引",
            ProvinceListAdapter.VIEW_TYPE_SPIDE_INDEX)
        )
    }

    override fun initView(rootView: View) {
        mLayoutManager=  LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        @SuppressLint("InflateParams") val headRecyclerView: View =
            LayoutInflater.from(mContext).inflate(R.layout.item_head_city_layout, null)
        mAdapter = ProvinceListAdapter()
        mAdapter.setLayoutManager(mLayoutManager);
        mAdapter.setSelectProvinceCallback  { item , city ->
            skipSelectCityFragment(item,city)
        }
        val rlCityListView = requireView().findViewById(R.id.ryProvince) as RecyclerView
        rlCityListView.layoutManager=mLayoutManager
        rlCityListView.setHasFixedSize(true)
        // The section decoration gets a snapshot of cityList taken at this point. It sees the
        // synthetic rows only if initData has already run.
        rlCityListView.addItemDecoration(
            SectionProvinceItemDecoration(
                activity,
                cityList.toList()
            ), 0
        );
        rlCityListView.addItemDecoration(
            DividerProvinceItemDecoration(activity),
            1
        );
        rlCityListView.adapter=mAdapter;
        val tvCheckEdit = requireView().findViewById(R.id.tvCheckEdit) as TextView
        tvCheckEdit.isEnabled = false;
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // The result comes back through hotCityLiveData, handled in observeLiveData.
        viewModel.getHotCityData()
    }

    /**
     * Joins the file's lines with no separators. On an IOException it returns whatever was read so
     * far, which may be empty.
     */
    private fun getJson(fileName: String, context: Context): String {
        //将json数据变成字符串
        val stringBuilder = StringBuilder()
        try {
            //获取assets资源管理器
            val assetManager = context.assets
            //通过管理器打开文件并读取
            BufferedReader(
                InputStreamReader(
                    assetManager.open(fileName)
                )
            ).use { bf ->
                var line: String?
                while (bf.readLine().apply { line = this } != null) {
                    stringBuilder.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }


}
