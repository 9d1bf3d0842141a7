package com.talbevia.live

import android.content.Context
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * The app's defaults for every refresh layout.
 */
class RefreshInitializer : DefaultRefreshInitializer {

    override fun initialize(context: Context, layout: RefreshLayout) {
        layout.setEnableLoadMoreWhenContentNotFull(false)
        layout.setEnableAutoLoadMore(true)
    }
}
