/*
 * Wraps a RecyclerView in a SwipeRefreshLayout inside a RelativeLayout, with a large ProgressBar
 * centered on top that starts hidden. Every constructor calls initView, which builds this whole
 * hierarchy in code, so no layout file is needed. Callers reach the list and refresh indicator
 * through the delegating setters or the public recyclerView and swipeRefreshLayout fields.
 * setRefreshEnable moves the RecyclerView in or out of the SwipeRefreshLayout at runtime, so the
 * pull gesture can be turned off without rebuilding the view.
 */
package com.weldeza.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.RefreshRunnable
import com.weldeza.whapps.R

class RefreshRecyclerView : RelativeLayout {
    lateinit var recyclerView: RecyclerView
    private lateinit var loadProgress: ProgressBar

    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    constructor(context: Context?) : super(context) {
        initView()
    }


    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        // The SwipeRefreshLayout is added first, so the ProgressBar added later is drawn above it.
        swipeRefreshLayout = SwipeRefreshLayout(context)
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent)
        val swipeLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(swipeRefreshLayout, swipeLayoutParams)
        recyclerView = RecyclerView(context)
        // Turning off splitting keeps a second finger from sending touches to a different item
        // while the first is still down.
        recyclerView.isMotionEventSplittingEnabled = false
        recyclerView.clipToPadding = true
        // This turns off the edge glow at the ends of the list.
        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        swipeRefreshLayout.addView(recyclerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))

        loadProgress = ProgressBar(context, null, android.R.attr.progressBarStyleLarge)
        val progressLayoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        progressLayoutParams.addRule(CENTER_IN_PARENT)
        addView(loadProgress, progressLayoutParams)
        loadProgress.visibility = View.GONE

        // A RefreshRunnable for this view is posted, so it runs after the current message, once
        // the view is queued on its handler.
        post(RefreshRunnable(this))
    }

    /**
     * Posts another RefreshRunnable, then clears the spinner at once, so the spinner is gone
     * before that runnable runs.
     */
    fun finishRefresh() {
        post(RefreshRunnable(this))
        swipeRefreshLayout.isRefreshing = false
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        recyclerView.adapter = adapter
    }

    fun getAdapter(): RecyclerView.Adapter<*>? {
        return recyclerView.adapter
    }

    fun setLayoutManager(layout: RecyclerView.LayoutManager?) {
        recyclerView.layoutManager = layout
    }

    fun getLayoutManager(): RecyclerView.LayoutManager? {
        return recyclerView.layoutManager
    }

    fun setColorSchemeResources(vararg colorResIds: Int) {
        swipeRefreshLayout.setColorSchemeResources(* colorResIds)
    }

    fun setHasFixedSize(hasFixedSize: Boolean) {
        recyclerView.setHasFixedSize(hasFixedSize)
    }

    fun setOnRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener) {
        swipeRefreshLayout.setOnRefreshListener(listener)
    }

    /**
     * Each branch checks the current parent first, so repeated calls with the same value change
     * nothing. Each view is removed from its old parent before it is added to the new one, because
     * a view that still has a parent cannot be added again.
     */
    fun setRefreshEnable(enable: Boolean) {
        if (!enable) {
            if (recyclerView.parent is SwipeRefreshLayout) {
                swipeRefreshLayout.removeView(recyclerView)
                removeView(swipeRefreshLayout)
                addView(recyclerView)
            }
        }
        if (enable) {
            if (recyclerView.parent !is SwipeRefreshLayout) {
                removeView(recyclerView)
                swipeRefreshLayout.addView(recyclerView)
                addView(swipeRefreshLayout)
            }
        }
    }

    fun setRefreshing(isRefreshing: Boolean) {
        swipeRefreshLayout.isRefreshing = isRefreshing
    }

}
