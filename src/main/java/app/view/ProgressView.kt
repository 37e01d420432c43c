/*
 * View contract for switching a screen among loading, empty, retry, content and offline states.
 */
package app.view

interface ProgressView : BaseView{

    fun showLoading()

    fun showEmpty()

    fun showRetry()

    fun showContent()

    fun showOffline()

}
