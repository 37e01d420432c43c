/*
 * Supplies the application context that UserPointsSaver passes to the user DAO.
 */
package app.repository

import app.base.BaseRepository

class PointsRepository : BaseRepository()
