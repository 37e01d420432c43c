/*
 * Fills an empty sign-in table with one record per day for the first frequency days, the last of
 * them at time, then emits Unit. A table that already has rows is left unchanged.
 */
package app.repository

import app.database.DatabaseManager
import com.weldeza.main.dao.SignIn
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class SignInInitializer(private val repository: TaskRepository,
                                 private val frequency: Int,
                                 private val time: Long) : ObservableOnSubscribe<Unit> {
    override fun subscribe(it: ObservableEmitter<Unit>) {
        val dao = DatabaseManager
            .getSignInDao(repository.application)
        if (dao.queryBuilder().list().isEmpty()) {
            for (k in 0 until frequency) {
                // Frequency 3 gives records 1 to 3 at two, one and zero days before time, with 10,
                // 20 and 30 as the third argument.
                val signIn = SignIn(k + 1,
                    time - (frequency - (k + 1)) * 24L * 60 * 60 * 1000,
                    (k + 1) * 10,
                    368)
                signIn.createTime = signIn.localTime
                DatabaseManager.getSignInDao(repository.application).insert(signIn)
            }
        }
        it.onNext(Unit)
        it.onComplete()
    }
}
