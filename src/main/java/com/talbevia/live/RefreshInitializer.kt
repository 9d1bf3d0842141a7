package com.talbevia.live

import android.content.Context
import com.galmeto.base.widget.MyRefreshHeader
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * Gives every refresh layout the app's own pull-down header.
 */
class RefreshInitializer : DefaultRefreshInitializer {

    override fun initialize(context: Context, layout: RefreshLayout) {
        layout.setRefreshHeader(MyRefreshHeader(context))
    }
}
