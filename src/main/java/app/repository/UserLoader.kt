/*
 * Emits the single stored user, or signals an error when no user is stored. greenDAO's unique()
 * throws if the table holds more than one user.
 */
package app.repository

import app.database.DatabaseManager
import com.weldeza.main.dao.User
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class UserLoader(private val repository: UserRepository) : ObservableOnSubscribe<User> {
    override fun subscribe(it: ObservableEmitter<User>) {
        val dao = DatabaseManager
            .getUserDao(repository.application)
        val user = dao.queryBuilder()
            .unique()
        if (user != null) it.onNext(user)
        else it.onError(Throwable())
        it.onComplete()
    }
}
