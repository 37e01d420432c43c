/*
 * Each test builds a widget on an activity that Robolectric has set up and then checks its view
 * tree or state. The title bar is first inflated into a bare RelativeLayout and laid out. The
 * refresh list is compared with itself before and after toggling.
 */
package com.weldeza.main

import android.view.View
import android.widget.RelativeLayout
import app.base.ui.TitleBar
import com.weldeza.main.ui.activity.TipExchangeActivity
import com.weldeza.main.widget.DrawableButton
import com.weldeza.main.widget.RefreshRecyclerView
import com.weldeza.whapps.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The shared widgets' own rules: title bar options, turning pull-to-refresh off and on, the icon button's style. */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    @Test
    fun aTitleBarWithoutFinishOnBackStaysAndItsLeftTitleFollowsTheBackButton() {
        AppDriver.server()
        val screen = Robolectric.buildActivity(TipExchangeActivity::class.java).setup().get()
        val bar = RelativeLayout(screen)
        TitleBar(screen, "Title", alignTitleLeft = true, finishOnBack = false).inflate(bar)
        // Measure at an exact 1080 px width with a free height, then lay out. Until layout, left
        // and right stay 0, and the position check below would hold for any arrangement.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        bar.layout(0, 0, 1080, bar.measuredHeight)
        val back = bar.findViewById<View>(R.id.actionBack)
        assertTrue(bar.findViewById<View>(R.id.actionTitle).left >= back.right)
        back.performClick()
        assertFalse(screen.isFinishing)
    }

    @Test
    fun refreshTurnedOffAndOnKeepsItsProgressCircleAndTheButtonItsStyle() {
        val screen = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val list = RefreshRecyclerView(screen)
        // The count is taken before toggling, so a toggle that adds or drops a child, such as the
        // progress circle, shows as a difference.
        val children = list.swipeRefreshLayout.childCount
        list.setRefreshEnable(false)
        list.setRefreshEnable(true)
        assertEquals(children, list.swipeRefreshLayout.childCount)
        assertEquals(list.swipeRefreshLayout, list.recyclerView.parent)
        assertNotNull(DrawableButton(screen, null).background)
    }
}
