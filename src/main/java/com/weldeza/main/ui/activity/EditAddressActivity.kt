/*
 * Edits one shipping address, creating it on the server when it has no id and updating it
 * otherwise. An address passed as the "address" extra fills the three text fields; without one the
 * form starts blank. The submit button checks that name, phone and address are all non-empty,
 * copies the fields into the address object through fillAddressFromInputs, and calls the add or
 * update API, handing results to the presenter's handler objects. The address property carries
 * state between taps: a successful add replaces it with the server's reply, and a failed add
 * clears it.
 */
package com.weldeza.main.ui.activity

import app.base.ui.BasePresenter
import app.base.ui.TitleBar
import app.network.ApiClient
import app.presenter.AddAddressFailureHandler
import app.presenter.AddAddressHandler
import app.presenter.AddressPresenter
import app.presenter.UpdateAddressFailureHandler
import app.presenter.UpdateAddressHandler
import com.weldeza.main.net.ApiUtil
import app.view.AddressView
import app.view.BaseView
import com.weldeza.main.base.BaseActivity
import com.weldeza.main.dao.ShippingAddress
import com.weldeza.whapps.R
import common.util.toast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.android.synthetic.main.activity_edit_address.*

class EditAddressActivity : BaseActivity<AddressView, AddressPresenter>(), AddressView {
    private lateinit var titleBar: TitleBar
    // This is null until it is filled from the intent or built by the create path, and its id
    // decides between add and update.
    var address: ShippingAddress? = null

    override fun showAddresses(address: List<ShippingAddress>) {

    }

    override fun createPresenter(): AddressPresenter {
        return AddressPresenter()
    }

    override fun createView(): AddressView {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_address
    }

    override fun createTitleBar(): TitleBar {
        val title = getString(R.string.address_title_text)
        titleBar = TitleBar(this, title)
        return titleBar
    }

    override fun initView() {
        val intentAddress = intent.getSerializableExtra("address")
        if (intentAddress != null && intentAddress is ShippingAddress){
            address = intentAddress
            // Each field is filled from the loaded address, then the name cursor is moved to the
            // end of its text.
            etName.setText(address!!.name.toCharArray(), 0, address!!.name.length)
            etPhone.setText(address!!.phone.toCharArray(), 0, address!!.phone.length)
            etAddress.setText(address!!.address.toCharArray(), 0, address!!.address.length)
            etName.setSelection(address!!.name.length)
        }
        btnSub.setOnClickListener {
            // The checks run in field order and stop at the first empty field, so each tap shows
            // at most one toast.
            if (etName.text.isEmpty()){
                toast(getString(R.string.name_no_empty))
                return@setOnClickListener
            }else if (etPhone.text.isEmpty()){
                toast(getString(R.string.phone_no_empty))
                return@setOnClickListener
            }
            else if (etAddress.text.isEmpty()){
                toast(getString(R.string.address_no_empty))
                return@setOnClickListener
            }
            // Create path, also for a tap while the add is pending or after it failed. Once the
            // server's reply gives the address its id, later taps take the update branch.
            if (address?.id == null){
                address = ShippingAddress()
                // The default flag is read from cbDef only here. The update path sends def as the
                // address already holds it.
                address?.def = if (cbDef.isChecked) 1 else 0
                fillAddressFromInputs(this)
                val presenter = presenter
                if (presenter != null){
                    val shippingAddress = address!!
                    // Results move to the main thread before unwrapping, so the doOnNext and
                    // doOnError writes to address and both handlers run on the UI thread.
                    val observable = ApiClient.getApi()
                        .addAddress(shippingAddress.name, shippingAddress.phone, shippingAddress.address, shippingAddress.def)
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap { ApiUtil.flatResponse(it) }
                        .doOnNext { address = it }
                        .doOnError { address = null }
                    observable.subscribeBy(onError = AddAddressFailureHandler(presenter), onNext = AddAddressHandler(presenter))
                }
            }else{
                // This overwrites name, phone and address on the existing object in place, which
                // keeps its id for the update call.
                fillAddressFromInputs(this)
                val presenter = presenter
                if (presenter != null){
                    val shippingAddress = address!!
                    val observable = ApiClient.getApi()
                        .updateAddress(shippingAddress.id.toInt(), shippingAddress.name, shippingAddress.phone, shippingAddress.address, shippingAddress.def)
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap { ApiUtil.flatResponse(it) }
                    observable.subscribeBy(onError = UpdateAddressFailureHandler(presenter), onNext = UpdateAddressHandler(presenter))
                }
            }
        }
    }

    // This also loads the address list, but showAddresses here does nothing with it.
    override fun onStart() {
        super.onStart()
        val presenter = presenter
        if (presenter != null){
            presenter.loadAddresses()
        }
    }

    override fun showAdOnBack() {

    }

    override fun hideLoading() {
    }

    companion object{
        /**
         * Copies the three text fields into activity.address. It does nothing when address is
         * null, so callers must set it first.
         */
        fun fillAddressFromInputs(activity: EditAddressActivity){
            activity.address?.let {
                it.name = activity.etName.text.toString()
            }
            activity.address?.let {
                it.phone = activity.etPhone.text.toString()
            }
            activity.address?.let {
                it.address = activity.etAddress.text.toString()
            }
        }
    }

}
