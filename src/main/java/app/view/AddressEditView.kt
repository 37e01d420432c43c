package app.view

import com.weldeza.main.dao.ShippingAddress

interface AddressEditView : BaseView {

    /**
     * Gets the loaded default address; when there is none, the error path runs instead.
     */
    fun showAddress(address: ShippingAddress)

    fun showEmpty()

    fun hideLoading()

    fun showSuccess()

}
