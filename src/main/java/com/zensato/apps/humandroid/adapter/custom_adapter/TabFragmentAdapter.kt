/*
 * Supplies fragments and tab titles to a FragmentPagerAdapter. It keeps two public parallel lists
 * that addFragment appends to in step, and the pager reads them by position.
 */
package com.zensato.apps.humandroid.adapter.custom_adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabFragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * Public and mutable. Adding to this list or to titles directly, instead of through
     * addFragment, breaks the matching by index that getPageTitle relies on.
     */
    val fragments = mutableListOf<Fragment>()
    val titles = mutableListOf<String>()

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    /**
     * Throws IndexOutOfBoundsException if titles is shorter than position + 1.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
