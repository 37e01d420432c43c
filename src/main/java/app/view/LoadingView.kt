/*
 * View contract for screens that only need to show loading.
 */
package app.view

interface LoadingView : BaseView {
    fun showLoading()
}
