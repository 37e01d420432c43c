/*
 * Robolectric tests that drive the address screens against a StubServer. They check both the
 * server's copy and the local SHIPPING_ADDRESS rows. The first test goes from the personal screen
 * through adding and then editing an address. The second covers refusals for empty fields, a
 * rejected token, a retry, and second taps made both after and before a reply arrives.
 */
package com.weldeza.main

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.database.DatabaseManager
import com.weldeza.main.ui.activity.AddressActivity
import com.weldeza.main.ui.activity.EditAddressActivity
import com.weldeza.whapps.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class AddressTest {

    /**
     * Reads every local address row straight through the DAO, without going through any screen.
     */
    private fun stored() = DatabaseManager.getShippingAddressDao(RuntimeEnvironment.getApplication()).loadAll()

    @Test
    fun addressesAreListedAddedAndEditedOnTheServerAndLocally() {
        val server = AppDriver.server()
        // Another account's default address exists on the server, and the empty list below shows
        // it is not listed for this account.
        val other = StubServer.Account().also { server.accounts.add(it) }
        AppDriver.post(server, other.token, "address/insert", "name=Cy&phone=1&address=Elsewhere&status=1")
        val account = Personal.account(server, 0)
        val personal = Personal.open()
        personal.findViewById<View>(R.id.tvAddress).performClick()
        val controller = Robolectric.buildActivity(AddressActivity::class.java, Personal.nextIntent(personal)).setup()
        val list = controller.get()
        // Idles the main looper so that work posted during setup runs before the list is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, list.adapter.itemCount)
        val addNew = list.findViewById<View>(R.id.btnAddNewAddress)
        assertEquals(View.VISIBLE, addNew.visibility)

        addNew.performClick()
        val edit = Personal.next(list, EditAddressActivity::class.java)
        Personal.saveAddress(edit, "Ann", "555-1", "1 Main St", default = true)
        // Waits for the toast and the local row together, because the toast alone does not show
        // that the row has been stored.
        AppDriver.waitFor("address added") { ShadowToast.showedToast(edit.getString(R.string.add_address_success)) && stored().size == 1 }
        val serverCopy = account.addresses.single()
        // The server stores the default flag as status 1. The local row then carries the server's
        // id 2 and that status as def.
        assertEquals(listOf(2L, "Ann", "555-1", "1 Main St", 1), listOf(serverCopy["id"], serverCopy["name"], serverCopy["phone"], serverCopy["address"], serverCopy["status"]))
        assertEquals("ShippingAddress{id=2, name='Ann', def=1, phone='555-1', address='1 Main St'}", stored().single().toString())

        // A full stop and restart makes the list reload, after which one row shows and the add
        // button is hidden.
        controller.pause().stop().restart().start().resume()
        AppDriver.waitFor("listed") { list.adapter.itemCount == 1 }
        assertEquals(View.GONE, addNew.visibility)
        val rows = list.findViewById<RecyclerView>(R.id.rcvAddress)
        // Measuring and laying out the RecyclerView makes it bind a view holder; without a layout,
        // findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Ann", row.findViewById<TextView>(R.id.tvName).text.toString())
        row.findViewById<View>(R.id.ivEdit).performClick()

        val again = Personal.next(list, EditAddressActivity::class.java)
        // The edit screen opens filled with the stored name, phone and address.
        assertEquals(listOf("Ann", "555-1", "1 Main St"), listOf(R.id.etName, R.id.etPhone, R.id.etAddress).map { again.findViewById<EditText>(it).text.toString() })
        Personal.saveAddress(again, "Ann", "555-2", "1 Main St")
        AppDriver.waitFor("address updated") { ShadowToast.showedToast(again.getString(R.string.update_address_success)) && stored().single().phone == "555-2" }
        assertEquals("555-2", account.addresses.single()["phone"])
        // After the update, the local def is still 1.
        assertEquals(1, stored().single().def)
    }

    @Test
    fun emptyFieldsAreRefusedAndSavingAfterAFailureTwiceOrWhilePendingWorks() {
        val server = AppDriver.server()
        val account = Personal.account(server, 0)
        AppDriver.splashToMain()
        val edit = Robolectric.buildActivity(EditAddressActivity::class.java).setup().get()
        for ((fields, refusal) in listOf(
            listOf("", "555", "1 Main St") to R.string.name_no_empty,
            listOf("Ann", "", "1 Main St") to R.string.phone_no_empty,
            listOf("Ann", "555", "") to R.string.address_no_empty)) {
            // Each case leaves one field empty, and the matching refusal must be the latest toast
            // shown.
            Personal.saveAddress(edit, fields[0], fields[1], fields[2])
            assertEquals(edit.getString(refusal), ShadowToast.getTextOfLatestToast())
        }
        // None of the refused saves reached the server.
        assertTrue(account.addresses.isEmpty())

        val token = account.token
        // Replacing the token makes the server refuse the add and show the failure toast.
        // Restoring it lets a plain retry succeed, because the fields are still filled in.
        account.token = "revoked"
        Personal.saveAddress(edit, "Ann", "555", "1 Main St")
        AppDriver.waitFor("refused") { ShadowToast.getTextOfLatestToast() == edit.getString(R.string.add_address_failure) }
        account.token = token
        edit.findViewById<View>(R.id.btnSub).performClick()
        AppDriver.waitFor("added") { ShadowToast.getTextOfLatestToast() == edit.getString(R.string.add_address_success) && stored().size == 1 }
        // The screen now holds the id from the add reply, so this save updates the address instead
        // of adding one, and the server keeps a single address.
        edit.findViewById<View>(R.id.btnSub).performClick()
        AppDriver.waitFor("saved again") { ShadowToast.getTextOfLatestToast() == edit.getString(R.string.update_address_success) }
        assertEquals(1, account.addresses.size)
        AppDriver.waitFor("one stored") { stored().size == 1 }

        // a second tap before the add's reply adds again: it has no id to update
        val pending = Robolectric.buildActivity(EditAddressActivity::class.java).setup().get()
        Personal.saveAddress(pending, "Bo", "556", "2 Main St")
        pending.findViewById<View>(R.id.btnSub).performClick()
        // 3 counts the earlier address plus the two adds from the quick double tap.
        AppDriver.waitFor("both taps added") { account.addresses.size == 3 && stored().size == 3 }
    }

}
