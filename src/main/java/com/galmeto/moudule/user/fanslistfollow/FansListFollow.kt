/*
 * Shows a paged list of either the fans or the followed accounts of one user, where each row's
 * follow button can be toggled. initView builds the adapter and refresh helper. The helper asks
 * for pages through getData, which sends the request to the view model for the list picked by
 * type. Results come back through the listener registered in observeLiveData. Follow actions go
 * out through viewModel.follow, and followLiveData's reply flips the matching row in place.
 */
package com.galmeto.moudule.user.fanslistfollow

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.bean.CpncernModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.adapter.FansFollowAdapter
import kotlinx.android.synthetic.main.fanslistfollow.*

class FansListFollow : BaseActivity<FansListFollowViewModel>() {

    // Filled by ARouter injection: 0 loads fans and 1 loads follows. Any other value makes getData
    // load nothing and leaves the title unset.
    @JvmField
    @Autowired
    var type = 0

    // Owner of the list. A value of 0 or less is replaced by the logged-in user's id in initView.
    @JvmField
    @Autowired
    var uid = 0

    private lateinit var listData: FansFollowAdapter
    private lateinit var smartRefreshHelper: SmartRefreshHelper<CpncernModel>
    override fun requestLayoutId(): Int {
        return R.layout.fanslistfollow
    }

    override fun observeLiveData() {
        // A failed fetch puts the helper into its error state. A successful one hands that page's
        // list to the helper.
        viewModel.observerFollowFansList(object:FansListFollowViewModel.FollowFansListner{
            override fun onFaild() {
                smartRefreshHelper.onFetchDataError()
            }

            override fun onFollowSuccess(npi: Int, list: List<CpncernModel>) {
                smartRefreshHelper.onFetchDataFinish(list)
            }

        })
        // The follow result is matched by indexOf, so it relies on CpncernModel equality. The
        // row's flag is flipped locally instead of reloading. An index of -1 means the item is no
        // longer shown, and it is ignored.
        viewModel.followLiveData.observe(this,
            { it ->
                it?.let {
                    //找到该条改变的对象
                    listData.data.indexOf(it.cpncernModel).takeIf { index -> index >= 0 }?.let { position ->
                        //拿到改变后的对象 同时改变本地的对象
                        listData.data[position].isIs_concern = !listData.data[position].isIs_concern
                        //通知具体条目改变
                        listData.notifyItemChanged(position)
                    }

                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list every time the activity resumes, including the first time it is shown.
        smartRefreshHelper.refresh()
    }

    override fun setViewData(savedInstanceState: Bundle?) {

    }

    override fun initView(contentView: View?) {
        super.initView(contentView)
        // Injection must come before the uid check, or uid would still be its default 0 and always
        // fall back to the current user.
        ARouter.getInstance().inject(this)
        if (uid <= 0) {
            uid = UserInfoManager.userId
        }
        val layoutManager : RecyclerView.LayoutManager = LinearLayoutManager(this)
        listData = FansFollowAdapter()
        recycler_view.layoutManager = layoutManager
        recycler_view.adapter = listData
        // The helper counts pages from 0 and getData receives it+1, so the helper's page 0
        // requests page 1.
        smartRefreshHelper = SmartRefreshHelper(listData,recycler_view,refresh_layout,emptyView,
            10,page_start_index =  0 ,is_page_start_refresh = true, loadData= {getData(it+1)})
        listData.setOnItemChildClickListener { _, view, position ->
            if (listData.data[position] != null ) {
                when (view.id) {
                    R.id.tvFollow -> {
                        // The action comes from the current flag: a followed row sends "cancel",
                        // otherwise "follow". The flag changes only when followLiveData reports
                        // back.
                        val type = if (listData.data[position].isIs_concern == true) {
                            "cancel"
                        } else {
                            "follow"
                        }
                        viewModel.follow(listData.data[position],type)
                    }
                    R.id.ivCover -> {

                    }

                }
            }

        }
    }

    fun getData(cpi: Int) {
        when (type) {
            0 -> {
                // The title is set again on every page load, not once.
                setTitle(getString(R.string.fans))
                viewModel.getList(uid,cpi)
            }
            1 -> {
                setTitle(getString(R.string.follow))
                viewModel.getMyConcern(uid,cpi)
            }
        }
    }
}
