/*
 * Feeds a fixed list of fragments to a ViewPager, with optional tab titles, and resumes only the
 * visible fragment.
 */
package com.galmeto.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

/**
 * Fragment Pager Adapter
 */

class CommonPagerAdapter(val fragmentsList: List<Fragment>, mFm: FragmentManager, var titles: List<String>? = null)
    : FragmentStatePagerAdapter(mFm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = fragmentsList.size

    override fun getItem(position: Int) = fragmentsList[position]

    override fun getPageTitle(position: Int): CharSequence? {
        // With no titles list it falls back to the default title, and a titles list shorter than
        // the page count throws.
        return titles?.run {
            this[position]
        } ?: super.getPageTitle(position)
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page, so changes to the list are
        // shown.
        return PagerAdapter.POSITION_NONE
    }
}
