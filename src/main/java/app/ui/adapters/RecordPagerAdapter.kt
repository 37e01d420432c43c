package app.ui.adapters

import androidx.fragment.app.Fragment
import app.base.ui.BaseFragment
import e.m.a.g_2
import e.m.a.m_2

class RecordPagerAdapter(fm: g_2, fragmentList: List<BaseFragment<*, *>>) :
    m_2(fm) {
    private val fragments = fragmentList

    override fun d(): Int {
        return fragments.size
    }

    /**
     * Returns the stored fragment, so i must be below the list size.
     */
    override fun p(i: Int): Fragment {
        return fragments[i]
    }

    /**
     * Every page gets an empty title.
     */
    override fun f(position: Int): CharSequence? {
        return ""
    }
}
