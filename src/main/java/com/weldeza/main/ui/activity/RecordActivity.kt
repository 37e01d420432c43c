/*
 * Records screen that serves as its own BaseView. initView starts the banner load, builds one
 * title view per tab and fills the pager with the points and steps fragments. It then binds a
 * MagicIndicator to that pager. The title at index i, its TabClickListener index and the pager's
 * fragment at position i must agree, so the title list and the fragment list are built in the same
 * order.
 */
package com.weldeza.main.ui.activity

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.ads.BannerAdManager
import app.base.ui.BasePresenter
import app.base.ui.TitleBar
import app.stats.ui.PointsFragment
import app.stats.ui.StepsFragment
import app.ui.adapters.RecordPagerAdapter
import app.ui.listeners.RecordAdLoader
import app.ui.listeners.RecordIndicatorAdapter
import app.ui.listeners.TabClickListener
import app.view.BaseView
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.weldeza.main.base.BaseActivity
import com.weldeza.whapps.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Records screen: two tabs, the points history and the step history, each a fragment in the
 * pager.
 */
class RecordActivity : BaseActivity<BaseView, BasePresenter<BaseView>>(), BaseView {
    /**
     * Null until something assigns it; onDestroy destroys it only when it is set.
     */
    var adView: PublisherAdView? = null
    // One title per tab; pagerTitleView holds the matching tab views for RecordIndicatorAdapter.
    val tabTitles = ArrayList<String>()
    val pagerTitleView = ArrayList<IPagerTitleView>()

    override fun createView(): BaseView {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_record
    }

    override fun createTitleBar(): TitleBar {
        return TitleBar(this, getString(R.string.record_title_text))
    }

    override fun initView() {
        BannerAdManager.loadBanner(RecordAdLoader(this))
        // Order matters: index 0 is points and index 1 is steps, matching PointsFragment and
        // StepsFragment in the adapter list below.
        tabTitles.add(getString(R.string.record_tab_points))
        tabTitles.add(getString(R.string.record_tab_steps))
        for (i in tabTitles.indices) {
            val titleView = SimplePagerTitleView(this)
            titleView.text = tabTitles[i]
            titleView.normalColor = ContextCompat.getColor(this, R.color.tab_normal_color)
            titleView.selectedColor = ContextCompat.getColor(this, R.color.color363333)
            // Each listener gets its own tab index; for example, the steps title gets 1.
            titleView.setOnClickListener(TabClickListener(i, this))
            pagerTitleView.add(titleView)
        }
        val viewPager = findViewById<ViewPager>(R.id.vpUniversal)
        viewPager.adapter = RecordPagerAdapter(supportFragmentManager, listOf(PointsFragment(), StepsFragment()))
        val navigator = CommonNavigator(this)
        // Adjust mode spreads the two titles evenly across the indicator's width instead of
        // letting them scroll.
        navigator.isAdjustMode = true
        // Attached only after tabTitles and pagerTitleView hold both entries.
        navigator.adapter = RecordIndicatorAdapter(this)
        val indicator = findViewById<MagicIndicator>(R.id.miRecord)
        indicator.navigator = navigator
        // Forwards the pager's scroll and page changes to the indicator, so the selected title
        // follows swipes.
        ViewPagerHelper.bind(indicator, viewPager)
    }

    override fun onDestroy() {
        super.onDestroy()
        adView?.destroy()
    }
}
