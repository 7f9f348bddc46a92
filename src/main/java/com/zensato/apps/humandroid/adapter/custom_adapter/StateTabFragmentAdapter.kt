/*
 * Holds an ordered list of fragments and their titles for a state-saving ViewPager adapter.
 * addFragment appends to two parallel lists, and position indexes both of them. The showPageTitles
 * flag hides the tab labels without losing the stored titles.
 */
package com.zensato.apps.humandroid.adapter.custom_adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class StateTabFragmentAdapter(
    fm: FragmentManager,
    private val showPageTitles: Boolean
) : FragmentStatePagerAdapter(
    fm
) {

    /**
     * Parallel to titles. Only addFragment adds to either list, so both lists always have the same
     * length.
     */
    private val fragments = mutableListOf<Fragment>()
    private val titles = mutableListOf<String>()

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    /**
     * Returns the stored title even when showPageTitles is false. A position outside 0 until
     * getCount throws IndexOutOfBoundsException.
     */
    fun getTitleAt(position: Int): String {
        return titles[position]
    }

    /**
     * When titles are turned off, this returns an empty label rather than null, so tabs still get
     * a non-null title.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return if (showPageTitles) {
            titles[position]
        } else {
            ""
        }
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
