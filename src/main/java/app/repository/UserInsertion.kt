/*
 * Inserts the user, replacing any stored row with the same key, then emits the row id that
 * greenDAO returns and completes.
 */
package app.repository

import app.database.DatabaseManager
import com.weldeza.main.dao.User
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class UserInsertion(private val repository: UserRepository,
                             private val user: User) : ObservableOnSubscribe<Long> {
    override fun subscribe(it: ObservableEmitter<Long>) {
        it.onNext(
            DatabaseManager
                .getUserDao(repository.application)
                .insertOrReplace(user))
        it.onComplete()
    }
}
