package app.repository

import app.base.BaseRepository

/**
 * Adds no members; ShippingAddressQuery and UserSaver use its inherited application.
 */
class ProfileRepository : BaseRepository() {
}
