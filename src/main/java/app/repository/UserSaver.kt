/*
 * Updates the given user row through the DAO of the profile repository's application, then emits
 * one Unit and completes. An exception thrown by the update reaches subscribers as an error
 * through Observable.create.
 */
package app.repository

import com.weldeza.main.dao.User
import app.database.DatabaseManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class UserSaver(private val repository: ProfileRepository, private val user: User) : ObservableOnSubscribe<Unit> {
    override fun subscribe(emitter: ObservableEmitter<Unit>) {
        val dao = DatabaseManager.instance.getUserDao(repository.application)
        dao.update(user)
        emitter.onNext(Unit)
        emitter.onComplete()
    }
}
