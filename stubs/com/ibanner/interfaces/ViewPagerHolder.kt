// Stand-in for the ibanner ViewPagerHolder: makes and binds the view of one banner page.
package com.ibanner.interfaces

import android.content.Context
import android.view.View

interface ViewPagerHolder<T> {
    fun onCreateView(context: Context): View

    fun onBind(context: Context, position: Int, data: T)
}
