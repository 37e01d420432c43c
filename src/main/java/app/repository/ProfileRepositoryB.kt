package app.repository

import app.base.BaseRepository

/**
 * Adds no members; UserSaverB uses only its inherited application.
 */
class ProfileRepositoryB : BaseRepository() {
}
