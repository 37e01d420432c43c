/*
 * View contract for a screen that lists shipping addresses and ends loading.
 */
package app.view

import com.weldeza.main.dao.ShippingAddress

interface AddressView : BaseView {
    fun showAddresses(address: List<ShippingAddress>)
    fun hideLoading()
}
