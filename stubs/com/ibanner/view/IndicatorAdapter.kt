// Stand-in for the ibanner IndicatorAdapter: makes the indicator dots and restyles them when the page changes.
package com.ibanner.view

import android.view.View
import android.view.ViewGroup

interface IndicatorAdapter {
    fun createIndicatorItem(position: Int, viewGroup: ViewGroup): View

    fun OnIndicatorItemSelect(position: Int, select: View, lastSelect: View)
}
