/*
 * Shows emoji categories as tabs over a swipeable pager. Calling showEmojiView builds an adapter
 * whose pages are one picker fragment per key of EmotionHelper's faceModelMap, each wired to the
 * given EditText.
 */
package com.galmeto.emoji

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import kotlinx.android.synthetic.main.base_emotion_kind_viewpager.view.*

class EmotionKindViewPager(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {
    var currentHeight = -1

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        inflate(context, R.layout.base_emotion_kind_viewpager, this)
        orientation = VERTICAL
        currentHeight = -1
    }

    fun showEmojiView(fm: FragmentManager, inputEt: EditText) {
        // The EditText is set inside apply, before the adapter is attached, so any fragment later
        // created by getItem already receives it.
        vp_pager.adapter = EmotionKindPager(fm).apply {
            setInputEdit(inputEt)
        }
        sliding_tabs.setupWithViewPager(vp_pager)
    }

    class EmotionKindPager(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        private var inputEt: EditText? = null
        /**
         * Keys are copied once, on first access, so tab order follows the map's key order at that
         * moment.
         */
        private val titleList:List<String> by lazy { EmotionHelper.getInstance().faceModelMap.keys.toList() }
        override fun getCount() = EmotionHelper.getInstance().faceModelMap.size

        override fun getPageTitle(position: Int): CharSequence {
            return titleList[position]
        }

        override fun getItem(position: Int): Fragment {
            // The page title also serves as the category key, so position 0 opens the picker for
            // the first key in faceModelMap.
            return EmotionPickerFragment.newInstance(getPageTitle(position).toString()).apply {
                setInputEt(inputEt)
            }
        }

        fun setInputEdit(inputEt: EditText) {
            this.inputEt = inputEt
        }
    }
}
