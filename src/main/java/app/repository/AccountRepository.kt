/*
 * Supplies the application context that UserUpdater passes to the user DAO.
 */
package app.repository

import app.base.BaseRepository

class AccountRepository : BaseRepository()
