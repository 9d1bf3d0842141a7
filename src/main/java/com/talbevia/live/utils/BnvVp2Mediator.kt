/*
 * Keeps a BottomNavigationView and a ViewPager2 in step: tapping a menu item pages to that item's
 * index, and paging selects the item at the same position. The item-to-index map is built once at
 * construction, so items added later are never mapped. Nothing is linked until attach() runs the
 * optional config lambda and installs both listeners.
 */
package com.talbevia.live.utils

import android.view.MenuItem
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * 绑定ViewPager2和BottomNavigationView
 * 可以自定义配置lambda，配置bnv和vp2更多属性
 * 可以用selectListener监听bnv的状态
 */
class BnvVp2Mediator(
    val bNv: BottomNavigationView,
    val vp2: ViewPager2,
    val config: ((bNv: BottomNavigationView, vp2: ViewPager2) -> Unit)? = null,
    val bnvSelectListener: ((menuItem: MenuItem) -> Unit)? = null
) {
    private val map = hashMapOf<MenuItem, Int>()

    init {
        val menu = bNv.menu
        for (i in 0 until menu.size()) {
            map[menu.getItem(i)] = i
        }
    }

    fun attach() {
        config?.invoke(bNv, vp2)
        bNv.setOnNavigationItemSelectedListener {
            // Unmapped items are ignored, yet the item is still reported as selected.
            map[it]?.let { index ->
                vp2.setCurrentItem(index, true)
                bnvSelectListener?.invoke(it)
            }
            return@setOnNavigationItemSelectedListener true
        }
        vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Setting selectedItemId can re-enter the item listener, which then asks for the
                // page already shown.
                bNv.selectedItemId = bNv.menu.getItem(position).itemId
            }
        })
    }
}
