/*
 * Stores a loaded local user as the app user, then merges the server's values into it.
 */
package app.presenter

import com.weldeza.main.dao.User

class UserLoadCallback(
    private val presenter: UserPresenter
) : (User) -> Unit {
    override fun invoke(user: User) {
        presenter.app.user = user
        presenter.loadUser(user)
    }
}
