/*
 * Serves a fixed list of fragments to a view pager, one page per fragment, in list order.
 */
package app.ui.adapters

import androidx.fragment.app.Fragment
import app.base.ui.BaseFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class RecordPagerAdapter(fm: FragmentManager, fragmentList: List<BaseFragment<*, *>>) :
    FragmentPagerAdapter(fm) {
    private val fragments = fragmentList

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(i: Int): Fragment {
        return fragments[i]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Every page gets an empty title, so no readable label comes from this adapter.
        return ""
    }
}
