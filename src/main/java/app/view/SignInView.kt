/*
 * View contract for showing sign-in records at a position, loading, and errors.
 */
package app.view

import com.weldeza.main.dao.SignIn

interface SignInView : BaseView {

    fun onError()

    fun showLoading()

    fun showSignIns(record: List<SignIn>, position: Int)

}
