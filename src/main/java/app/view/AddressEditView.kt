package app.view

import com.weldeza.main.dao.ShippingAddress

interface AddressEditView : BaseView {

    /**
     * The address may be null; implementations must handle that case.
     */
    fun showAddress(address: ShippingAddress?)

    fun showEmpty()

    fun hideLoading()

    fun showSuccess()

}
