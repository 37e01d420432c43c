/*
 * Saves the changed user through the user DAO, then emits Unit and completes. The update runs
 * again on every subscription to the Observable.
 */
package app.repository

import app.database.DatabaseManager
import com.weldeza.main.dao.User
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class UserUpdater(private val repository: AccountRepository,
                           private val user: User) : ObservableOnSubscribe<Unit> {
    override fun subscribe(it: ObservableEmitter<Unit>) {
        DatabaseManager
            .getUserDao(repository.application)
            .update(user)
        it.onNext(Unit)
        it.onComplete()
    }
}
