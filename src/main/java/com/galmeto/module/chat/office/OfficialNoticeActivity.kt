/*
 * Shows official announcements in a chat-like list with the newest at the bottom, where each
 * pull-to-refresh loads one more page. setViewData sets up the list and calls autoRefresh, which
 * requests getOfficialMsgListAndMarkRead(currentPage). Results arrive on officialMsgBeanLiveData,
 * are sorted by init_time and are inserted above the rows already shown. The refresh listener and
 * the observer share currentPage, which advances only after a non-empty page. Tapping a message
 * opens new_jump through SchemeHandler or, failing that, href in WebActivity.
 */
package com.galmeto.module.chat.office

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.example.basebean.bean.WebTransportModel
import com.galmeto.base.BaseActivity
import com.galmeto.base.SchemeHandler
import com.galmeto.module.chat.R
import kotlinx.android.synthetic.main.chat_official_message_list.*
import web.WebActivity

@Route(path = "/message/official")
class OfficialNoticeActivity : BaseActivity<OfficialViewModel>() {


    private val mOfficialAdapter by lazy {
        OfficialMessageAdapter()
    }

    /**
     * The page number for the next request. It advances after each non-empty page, so successive
     * pulls ask for 1, 2, 3 and so on.
     */
    private var currentPage = 1
    private val linearLayoutManager by lazy {
        LinearLayoutManager(this).apply {
            // Stacks rows from the bottom so a short list sits at the bottom like a chat.
            stackFromEnd = true
        }
    }

    override fun observeLiveData() {
        viewModel.officialMsgBeanLiveData.observe(this, Observer {
            // A null result means the load failed. The refresh ends unsuccessfully and currentPage
            // stays the same, so the next pull retries the same page.
            if (it == null) {
                refreshLayout?.finishRefresh(false)
                return@Observer
            }
            refreshLayout?.finishRefresh(true)
            // An empty page turns off load-more and also leaves currentPage unchanged.
            if (it.isNullOrEmpty()) {
                refreshLayout?.setEnableLoadMore(false)
                return@Observer
            }

            // Sorting ascending by init_time makes each page read oldest to newest. Inserting at
            // index 0 places it above the rows already shown.
            val newList = it.sortedWith(Comparator { o1, o2 ->
                o1.init_time.compareTo(o2.init_time)
            })

            mOfficialAdapter.addData(0, newList)
            // On the first page, the list jumps to the last row after 500 ms. On later pages it
            // scrolls to newList.size, which is the old top row: with 20 rows prepended, row 20 is
            // the row the user was viewing.
            if (currentPage == 1) {
                officialRv?.postDelayed({
                    linearLayoutManager.scrollToPositionWithOffset(mOfficialAdapter.itemCount - 1, 0)
                },500)
            } else {
                officialRv?.post { officialRv?.scrollToPosition(newList.size) }
            }

            currentPage++
        })
    }

    override fun requestLayoutId() = R.layout.chat_official_message_list

    override fun setViewData(savedInstanceState: Bundle?) {
        val emptyView = mInflater?.inflate(R.layout.chat_message_emptyview,null) as TextView
        emptyView.text = "还没有收到过官方公告"
        mOfficialAdapter.emptyView = emptyView

        officialRv?.apply {
            layoutManager = linearLayoutManager
            adapter = mOfficialAdapter
        }

        officialRv?.addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun onSimpleItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Only contentView taps do anything. A non-empty new_jump wins over href, and when
                // both are empty the tap is ignored.
                if (view.id == R.id.contentView) {
                    mOfficialAdapter.getItem(position)?.let {
                        if (!TextUtils.isEmpty(it.new_jump)) {
                            SchemeHandler.parUrl(this@OfficialNoticeActivity, it.new_jump)
                        } else if (!TextUtils.isEmpty(it.href)) { // web
                            WebActivity.start(this@OfficialNoticeActivity, WebTransportModel().apply {
                                title = "公告详情"
                                url = it.href
                            })
                        }
                    }
                }
            }
        })


        officialRv?.addItemDecoration(object : RecyclerView.ItemDecoration() {})

        refreshLayout?.apply {
            setOnRefreshListener { viewModel.getOfficialMsgListAndMarkRead(currentPage) }
            // The first automatic refresh requests page 1.
            autoRefresh()
        }
    }
}
