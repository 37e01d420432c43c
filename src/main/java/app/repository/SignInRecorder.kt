/*
 * Stores a new sign-in, with the result depending on the rows already in the table, and emits the
 * passed sign-in back. When its frequency is 1 modulo 7, for example 8, and rows exist, the table
 * is cleared and only this sign-in is kept. When the table is empty and frequency exceeds 1, past
 * days are written instead.
 */
package app.repository

import app.database.DatabaseManager
import com.weldeza.main.dao.SignIn
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class SignInRecorder(private val repository: TaskRepository,
                              private val signIn: SignIn) : ObservableOnSubscribe<SignIn> {
    override fun subscribe(it: ObservableEmitter<SignIn>) {
        val dao = DatabaseManager.getSignInDao(repository.application)
        val signIns = dao.queryBuilder().list()
        // frequency % 7 == 1 with stored records: clear them and keep only this sign-in
        if (signIn.frequency % 7 == 1 && !signIns.isEmpty()) {
            DatabaseManager.getSignInDao(repository.application)
                .deleteAll()
            DatabaseManager.getSignInDao(repository.application)
                .insert(signIn)
            it.onNext(signIn)
            it.onComplete()
            return
        }
        // no stored records yet: write one record per day up to the current frequency
        if (signIns.isEmpty() && signIn.frequency > 1)
            // Frequency 4 writes records 1 to 4 at three, two, one and zero days before
            // createTime. On this path the passed sign-in itself is not inserted.
            for (k in 0 until signIn.frequency) {
                val fake = SignIn(k + 1,
                    signIn.createTime - (signIn.frequency - (k + 1)) * 24L * 60 * 60 * 1000,
                    (k + 1) * 10,
                    368)
                DatabaseManager.getSignInDao(repository.application).insert(fake)
            }
        else DatabaseManager.getSignInDao(repository.application).insert(signIn)
        // Also reached after a plain insert, for example frequency 1 with an empty table, or
        // frequency 9 with rows present.
        it.onNext(signIn)
        it.onComplete()
    }
}
