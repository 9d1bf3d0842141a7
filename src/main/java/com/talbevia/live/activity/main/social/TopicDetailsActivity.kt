/*
 * Lists the moments of the topic passed in by ARouter. setViewData attaches momentAdapter to the
 * RecyclerView and hands both to a SmartRefreshHelper, whose page callback is fetchData. It then
 * starts a refresh. fetchData keeps a cursor, lastId, that runs across pages: a page-1 request
 * resets it to "0", each reply stores its last_id for the next page, and the reply's list or error
 * is passed back to the helper.
 */
package com.talbevia.live.activity.main.social

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.TopicBean
import com.galmeto.base.BaseActivity
import com.galmeto.base.bean.MomentModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.base.service.moment.MomentReposity
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talbevia.live.R

/**
 * The moments of one topic (SchemeHandler's app://moment link): the topic's name as the title, its
 * moments a page at a time, each page read on from the last one's last_id.
 */
@Route(path = "/Moment/TopicDetailsActivity")
class TopicDetailsActivity : BaseActivity<BaseViewModel>() {

    /**
     * This stays null when the route has no topicBean. The title is then null, and the topic name
     * and id are sent as empty strings.
     */
    @Autowired(name = "topicBean")
    @JvmField
    var topicBean: TopicBean? = null

    /**
     * The adapter starts with an empty mutable list and shows only each moment's content text.
     */
    private val momentAdapter = object : BaseQuickAdapter<MomentModel, BaseViewHolder>(R.layout.item_topic_moment, mutableListOf()) {
        override fun convert(helper: BaseViewHolder, item: MomentModel) {
            helper.setText(R.id.tvMomentContent, item.content)
        }
    }
    /**
     * This is assigned in setViewData. fetchData's callbacks use it, and fetchData is reached only
     * through the helper created there.
     */
    private lateinit var smartRefreshHelper: SmartRefreshHelper<MomentModel>
    /**
     * "0" is the cursor that asks for the first page.
     */
    private var lastId = "0"

    override fun requestLayoutId(): Int = R.layout.activity_topic_details

    override fun initView(contentView: View) {
        // The injection has to run before setViewData reads topicBean for the title and fetchData
        // reads it for the request.
        ARouter.getInstance().inject(this)
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle(topicBean?.content)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = momentAdapter
        smartRefreshHelper = SmartRefreshHelper(momentAdapter, recyclerView,
            findViewById<SmartRefreshLayout>(R.id.refresh_layout), null, 10) { fetchData(it) }
        smartRefreshHelper.refresh()
    }

    private fun fetchData(page: Int) {
        // Restarting the cursor on page 1 makes a refresh load from the top instead of continuing
        // after the old last_id.
        if (page == 1) {
            lastId = "0"
        }
        // The topic's content and id are sent as strings, and the user id is converted to a
        // string.
        viewModel.getRepo(MomentReposity::class.java).momentList(topicBean?.content ?: "", lastId,
            UserInfoManager.getUserId().toString(), "", "", "", "", topicBean?.id ?: "")
            .subscribe({
                // For example, if page 1's reply has last_id "57", the next page is requested from
                // "57".
                lastId = it.last_id
                smartRefreshHelper.onFetchDataFinish(it.list)
            }, {
                // On error lastId is left unchanged, so asking for the same page again uses the
                // same cursor.
                smartRefreshHelper.onFetchDataError()
            })
    }
}
