/*
 * Drives paged loading for a SmartRefreshLayout and BaseQuickAdapter: refreshing fetches startPage
 * and load-more fetches currentPage + 1, both through fetcherFuc. The caller must answer each
 * fetch with onFetchDataFinish or onFetchDataError. Those calls append or replace adapter data,
 * advance currentPage, decide whether more pages remain, update the empty view and clear the
 * in-flight flags.
 */
package com.talbevia.live.utils

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quararen.ut.NetUtil
import com.galmeto.base.widget.IEmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 使用这种方式需要将地址原接口的page从1开始改为从0开始
 */
class SmartRefreshHelper2<T>(
    val adapter: BaseQuickAdapter<T, *>,
    private val recycler_view: RecyclerView,
    val refresh_layout: SmartRefreshLayout,
    private val emptyCustomView: IEmptyView?,
    private var eachPageSize: Int,
    private val preLoadNumber: Int,
    private val isNeedLoadMore: Boolean,
    private val fetcherFuc: (page: Int) -> Unit
) {
    init {
        adapter.setEnableLoadMore(isNeedLoadMore)
        if (isNeedLoadMore) {
            adapter.setPreLoadNumber(preLoadNumber)
            refresh_layout.setEnableLoadMore(true)
            refresh_layout.setOnLoadMoreListener {
                // The interceptor gets the item count the next page would reach, e.g. currentPage
                // 2 with 20 per page gives 60; returning true ends pending states and finishes
                // load-more after 200 ms without fetching.
                if (loadMoreBeforeInterceptor?.invoke((currentPage + 1) * eachPageSize) == true) {
                    if (isRefreshing) {
                        refresh_layout.finishRefresh(false)
                        isRefreshing = false
                    }
                    isLoadMoreing = false
                    refresh_layout.finishLoadMore(200)
                } else {
                    loadMore()
                }
            }
        }

        refresh_layout.setOnRefreshListener {
            isRefreshing = true
            fetcherFuc.invoke(startPage)
        }
    }

    private var currentPage = 0
        set(value) {
            field = value
        }

    /**
     * Setting startPage also rewinds currentPage, so the next load-more asks for startPage + 1.
     */
    var startPage = 0
        set(value) {
            field = value
            currentPage = value
        }

    var isRefreshing = false
        private set

    var isLoadMoreing = false

    fun onFetchDataFinish(data: List<T>?) {
        onFetchDataFinish(data, false)
    }

    fun onFetchDataFinish(data: List<T>?, isNeedLoadMore: Boolean) {
        refresh_layout.finishRefresh(true)
        data?.let {
            // eachPageSize only grows, to the largest page seen, so later pages are judged full
            // against it.
            if (it.size > eachPageSize) {
                eachPageSize = it.size
            }

            // An empty load-more page leaves currentPage unchanged, so the same page number is
            // requested again next time.
            if (isLoadMoreing) {
                if (it.isNotEmpty()) {
                    currentPage++
                    adapter.addData(it)
                }
            } else {
                currentPage = startPage
                adapter.setNewData(it)
            }

            if (isNeedLoadMore) {
                refresh_layout.finishLoadMore()
            } else {
                // A page counts as full when it holds at least eachPageSize items; e.g. 12 items
                // against 20 marks no more data and disables load-more.
                if (!(it.size < eachPageSize || data.isEmpty())) {
                    refresh_layout.setEnableLoadMore(this.isNeedLoadMore)
                    refresh_layout.finishLoadMore()
                } else {
                    refresh_layout.finishLoadMoreWithNoMoreData()
                    refresh_layout.setEnableLoadMore(false)
                }
            }
        }

        // This runs even when data is null, so the empty view still follows the adapter contents.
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

        if (!NetUtil.isNetworkAvailable(recycler_view.context)) {
            refreshEmptyView(1)
        } else {
            refreshEmptyView(2)
        }
        isLoadMoreing = false
        isRefreshing = false
    }

    fun refreshEmptyView(type: Int) {
        // If the adapter holds any items, the requested type is replaced by 3.
        if (adapter.data.isEmpty() && adapter.itemCount == 0) {
            emptyCustomView?.setErrorType(type)
        } else {
            emptyCustomView?.setErrorType(3)
        }
    }

    private fun loadMore() {
        // Ignored while any fetch is in flight; the flag set next is cleared only by
        // onFetchDataFinish or onFetchDataError.
        if (isRefreshing || isLoadMoreing) {
            return
        }
        isLoadMoreing = true
        fetcherFuc.invoke(currentPage + 1)
    }

    fun refresh() {
        if (isRefreshing || isLoadMoreing) {
            refresh_layout.finishRefresh(true)
            return;
        }
        isRefreshing = true

        // The list is cleared first; autoRefresh then triggers the refresh listener, which fetches
        // startPage.
        recycler_view.scrollToPosition(0)
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        recycler_view.invalidate()
        refresh_layout.autoRefresh()
    }

    // 返回true 说明已超出上限
    var loadMoreBeforeInterceptor: ((Int)->Boolean)? = null
}
