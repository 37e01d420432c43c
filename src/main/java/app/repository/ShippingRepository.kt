/*
 * Supplies the application context that the shipping address loader and updater use.
 */
package app.repository

import app.base.BaseRepository

class ShippingRepository : BaseRepository()
