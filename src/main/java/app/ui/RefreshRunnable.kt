/*
 * Runnable that stops the refresh spinner of the list's swipe layout.
 */
package app.ui

import com.weldeza.main.widget.RefreshRecyclerView

class RefreshRunnable(private val view: RefreshRecyclerView) : Runnable{

    override fun run() {
        view.swipeRefreshLayout.isRefreshing = false
    }

}
