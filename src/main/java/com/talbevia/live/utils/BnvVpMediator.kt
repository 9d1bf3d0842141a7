/*
 * Links a BottomNavigationView and a ViewPager in both directions, with an optional interceptor
 * that can veto a switch. lastIndex records the last accepted index so repeated work is
 * suppressed. Menu items are mapped to their positions at construction, and attach() runs config
 * and then installs both listeners. A tap pages and reports only when its index differs from
 * lastIndex. A swipe the interceptor rejects is undone by paging back to lastIndex.
 */
package com.talbevia.live.utils

import android.view.MenuItem
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView

class BnvVpMediator(
        val bNv: BottomNavigationView,
        val vp: ViewPager,
        val config: ((bNv: BottomNavigationView, vp: ViewPager) -> Unit)? = null,
        val bnvSelectListener: ((menuItem: MenuItem) -> Unit)? = null
) {
    private val map = hashMapOf<MenuItem, Int>()

    init {
        val menu = bNv.menu
        for (i in 0 until menu.size()) {
            map[menu.getItem(i)] = i
        }
    }

    /**
     * Returning true blocks the switch. An item missing from the map is passed as -1.
     */
    var beforeSelectInterceptor: ((index: Int) -> Boolean)? = null
    /**
     * Starts at -1, which matches no page, so the first selection always proceeds.
     */
    var lastIndex = -1

    fun attach() {
        config?.invoke(bNv, vp)
        bNv.setOnItemSelectedListener {
            beforeSelectInterceptor?.let { invoke ->
                if (invoke(map[it] ?: -1)) {
                    // Returning false tells the navigation view not to show the tapped item as
                    // selected.
                    return@setOnItemSelectedListener false
                }
            }
            map[it]?.let { index ->
                if (lastIndex != index) {
                    lastIndex = index
                    vp.setCurrentItem(index, true)
                    bnvSelectListener?.invoke(it)
                    bNv.selectedItemId = index
                }
            }
            return@setOnItemSelectedListener true
        }

        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                beforeSelectInterceptor?.let { invoke ->
                    if (invoke(position)) {
                        // The swipe has already happened, so it is reversed rather than prevented.
                        vp.currentItem = lastIndex
                        return
                    }
                }
                // Example: swiping to page 2 sets lastIndex to 2. Selecting the item then
                // re-enters the item listener, which finds 2 equal to lastIndex and does not page
                // again.
                if (lastIndex != position) {
                    lastIndex = position
                    bNv.selectedItemId = bNv.menu.getItem(position).itemId
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }
}
