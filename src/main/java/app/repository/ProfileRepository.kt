package app.repository

import app.base.BaseRepository

/**
 * Adds no members; ShippingAddressLoader and UserSaver use its inherited application.
 */
class ProfileRepository : BaseRepository() {
}
