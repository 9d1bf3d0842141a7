package com.galmeto.base.refresh

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quararen.ut.NetUtil
import com.galmeto.base.widget.IEmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Paging glue between a SmartRefreshLayout and a list adapter: pulling down (or refresh()) asks
 * for page_start_index, reaching the end asks for the next page, and each answer comes back
 * through onFetchDataFinish / onFetchDataError. The empty view shows while the adapter is empty.
 *
 * @param eachPageSize a page shorter than this is the last one
 * @param preLoadNumber handed to the adapter's preload setting
 * @param isNeedLoadMore false: one page only, load more stays off
 * @param loadData asked for a page whenever one is needed
 * @param page_start_index the first page number (the table store counts from 1)
 * @param is_page_start_refresh true: the first page is asked for as soon as the helper is made
 * @param onStart asked for a page whenever one is needed, like loadData
 */
class SmartRefreshHelper<T>(
    val adapter: BaseQuickAdapter<T, *>,
    private val recycler_view: RecyclerView,
    val refresh_layout: SmartRefreshLayout,
    private val emptyCustomView: IEmptyView?,
    private var eachPageSize: Int,
    private val preLoadNumber: Int = 0,
    private val isNeedLoadMore: Boolean = true,
    private val loadData: ((page: Int) -> Unit)? = null,
    private val page_start_index: Int = 1,
    is_page_start_refresh: Boolean = false,
    private val onStart: ((page: Int) -> Unit)? = null
) {
    private var currentPage = page_start_index

    var isRefreshing = false
        private set

    var isLoadMoreing = false
        private set

    init {
        adapter.setEnableLoadMore(isNeedLoadMore)
        refresh_layout.setEnableLoadMore(isNeedLoadMore)
        if (isNeedLoadMore) {
            adapter.setPreLoadNumber(preLoadNumber)
            refresh_layout.setOnLoadMoreListener { loadMore() }
        }
        // Pulling down always starts again from the first page.
        refresh_layout.setOnRefreshListener {
            isRefreshing = true
            fetch(page_start_index)
        }
        if (is_page_start_refresh) {
            refresh()
        }
    }

    private fun fetch(page: Int) {
        loadData?.invoke(page)
        onStart?.invoke(page)
    }

    fun onFetchDataFinish(data: List<T>?) {
        val loadingMore = isLoadMoreing
        refresh_layout.finishRefresh(true)
        data?.let {
            // The page size follows the largest page seen, so only a shorter page ends paging.
            if (it.size > eachPageSize) {
                eachPageSize = it.size
            }
            if (loadingMore) {
                // An empty page does not advance, so the same page is asked for next time.
                if (it.isNotEmpty()) {
                    currentPage++
                    adapter.addData(it)
                }
            } else {
                currentPage = page_start_index
                adapter.setNewData(it as? MutableList<T> ?: it.toMutableList())
            }
            if (isNeedLoadMore) {
                if (it.isEmpty() || it.size < eachPageSize) {
                    refresh_layout.finishLoadMoreWithNoMoreData()
                } else {
                    refresh_layout.setEnableLoadMore(true)
                    refresh_layout.finishLoadMore()
                }
            }
        }
        if (data == null) {
            refresh_layout.finishLoadMore(false)
        }
        refreshEmptyView(2)
        isLoadMoreing = false
        isRefreshing = false
    }

    fun onFetchDataError() {
        if (isRefreshing) {
            refresh_layout.finishRefresh(false)
        } else {
            refresh_layout.finishLoadMore(false)
        }
        // 1 when offline, 2 otherwise; a list that still holds items hides the empty view.
        if (!NetUtil.isNetworkAvailable(recycler_view.context)) {
            refreshEmptyView(1)
        } else {
            refreshEmptyView(2)
        }
        isLoadMoreing = false
        isRefreshing = false
    }

    private fun refreshEmptyView(type: Int) {
        if (adapter.data.isEmpty()) {
            emptyCustomView?.setErrorType(type)
        } else {
            emptyCustomView?.setErrorType(3)
        }
    }

    private fun loadMore() {
        // One fetch at a time.
        if (isRefreshing || isLoadMoreing) {
            refresh_layout.finishLoadMore(false)
            return
        }
        isLoadMoreing = true
        fetch(currentPage + 1)
    }

    fun refresh() {
        if (isRefreshing || isLoadMoreing) {
            return
        }
        recycler_view.scrollToPosition(0)
        // When the layout is busy or pull-to-refresh is off, the first page is asked for directly.
        if (!refresh_layout.autoRefresh()) {
            isRefreshing = true
            fetch(page_start_index)
        }
    }
}
