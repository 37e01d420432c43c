/*
 * Adds showNoAddress to AddressEditView, for when no default address is found.
 */
package app.view

/**
 * The exchange screen: an address screen that can also show that no address exists yet.
 */
interface WelfareDetailsView : AddressEditView {

    fun showNoAddress()

}
