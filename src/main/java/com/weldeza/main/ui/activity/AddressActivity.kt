/*
 * Lists the user's shipping addresses in a vertical RecyclerView and opens EditAddressActivity,
 * either blank to add an address or with a tapped address to edit it. onStart asks the presenter
 * to load the addresses, so the list reloads whenever this screen comes back into view after
 * editing. Loaded results arrive through showAddresses, which fills the adapter and hides the add
 * button once there is at least one address.
 */
package com.weldeza.main.ui.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BasePresenter
import app.base.ui.TitleBar
import app.presenter.AddressPresenter
import app.ui.adapters.AddressAdapter
import app.view.AddressView
import app.view.BaseView
import com.weldeza.main.base.BaseActivity
import com.weldeza.main.dao.ShippingAddress
import com.weldeza.whapps.R
import kotlinx.android.synthetic.main.activity_address.*
import java.io.Serializable

class AddressActivity : BaseActivity<AddressView, AddressPresenter>(), AddressView {
    private lateinit var titleBar: TitleBar
    lateinit var adapter: AddressAdapter
    val addresses = ArrayList<ShippingAddress>()

    /**
     * This only ever hides the add button. An empty list leaves its visibility as it was, so a
     * button hidden by an earlier non-empty load stays hidden.
     */
    override fun showAddresses(address: List<ShippingAddress>){
        adapter.setList(address)
        if (address.isNotEmpty()){
            btnAddNewAddress.visibility = View.GONE
        }
    }

    override fun createPresenter(): AddressPresenter {
        return AddressPresenter()
    }

    override fun createView(): AddressView {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_address
    }

    override fun createTitleBar(): TitleBar {
        val title = getString(R.string.address_title_text)
        titleBar = TitleBar(this, title)
        return titleBar
    }

    override fun initView() {
        // The adapter starts on the empty addresses list, and its rows come later from
        // showAddresses.
        adapter = AddressAdapter(addresses)
        // child views whose clicks are reported to the adapter's listener
        val viewIds = intArrayOf(R.id.ivEdit)
        for (viewId in viewIds) {
            adapter.addChildClickViewIds(viewId)
        }
        rcvAddress.adapter = adapter
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        rcvAddress.layoutManager = manager
        btnAddNewAddress.setOnClickListener {
            val intent = Intent(this@AddressActivity, EditAddressActivity::class.java)
            startActivity(intent)
        }
        // Tapping a row's edit icon passes that row's address under the "address" key, which
        // EditAddressActivity reads back with getSerializableExtra. The cast throws if the item is
        // not Serializable.
        adapter.setOnItemChildClickListener { _, _, position ->
            val intent = Intent(this@AddressActivity, EditAddressActivity::class.java)
            intent.putExtra("address", adapter.data[position] as Serializable)
            startActivity(intent)
        }
    }

    override fun onStart() {
        super.onStart()
        // The presenter is copied into a local so the nullable property can be smart-cast and
        // checked once.
        val presenter = presenter
        if (presenter != null){
            presenter.loadAddresses()
        }
    }

    override fun showAdOnBack() {

    }

    override fun hideLoading() {
    }

}
