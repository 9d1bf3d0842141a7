// Stand-in for the ibanner Banner: a ViewPager of pages made by a ViewPagerHolder, with a row of indicator items from an IndicatorAdapter.
package com.ibanner

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ibanner.interfaces.ViewPagerHolder
import com.ibanner.view.IndicatorAdapter

class Banner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewPager = ViewPager(context)
    private val indicatorLayout = LinearLayout(context)
    private var indicatorAdapter: IndicatorAdapter? = null
    private var selected = 0

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        indicatorLayout.orientation = LinearLayout.HORIZONTAL
        indicatorLayout.gravity = Gravity.CENTER
        addView(indicatorLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectIndicator(position)
            }
        })
    }

    fun setIndicatorAdapter(adapter: IndicatorAdapter) {
        indicatorAdapter = adapter
    }

    /** Shows one page a datum, each made by a new holder from the creator. */
    fun <T> setPages(data: List<T>, holderCreator: () -> ViewPagerHolder<T>) {
        viewPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = data.size

            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val holder = holderCreator()
                val view = holder.onCreateView(container.context)
                container.addView(view)
                holder.onBind(container.context, position, data[position])
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        indicatorLayout.removeAllViews()
        indicatorAdapter?.let { adapter ->
            for (i in data.indices) {
                indicatorLayout.addView(adapter.createIndicatorItem(i, indicatorLayout))
            }
        }
        selected = 0
        // The first dot is selected against its neighbour, as no earlier dot exists.
        if (indicatorLayout.childCount > 1) {
            indicatorAdapter?.OnIndicatorItemSelect(0, indicatorLayout.getChildAt(0), indicatorLayout.getChildAt(1))
        }
    }

    private fun selectIndicator(position: Int) {
        val adapter = indicatorAdapter ?: return
        if (position == selected || position >= indicatorLayout.childCount) return
        adapter.OnIndicatorItemSelect(position, indicatorLayout.getChildAt(position), indicatorLayout.getChildAt(selected))
        selected = position
    }
}
