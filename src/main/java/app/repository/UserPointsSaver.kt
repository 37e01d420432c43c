/*
 * Saves the given user through the user DAO and emits 1L as a fixed value, not a row count.
 */
package app.repository

import app.database.DatabaseManager
import com.weldeza.main.dao.User
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class UserPointsSaver(private val repository: PointsRepository,
                               private val user: User) : ObservableOnSubscribe<Long> {
    override fun subscribe(it: ObservableEmitter<Long>) {
        DatabaseManager.getUserDao(repository.application).update(user)
        it.onNext(1L)
        it.onComplete()
    }
}
