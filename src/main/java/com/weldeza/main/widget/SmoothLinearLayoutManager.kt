package com.weldeza.main.widget

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays items out horizontally and makes smoothScrollToPosition use a scroller with a fixed time
 * per pixel of 70 ms divided by the screen's densityDpi.
 */
class SmoothLinearLayoutManager(context: Context) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val linearSmoothScroller: RecyclerView.SmoothScroller = SmoothScroller(recyclerView, recyclerView.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    class SmoothScroller(view: RecyclerView, context: Context) : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // At 480 dpi this is about 0.146 ms per pixel, so scrolling 1000 px takes about 146
            // ms.
            return 70f / displayMetrics.densityDpi
        }
    }
}
