/*
 * Shows one redeemable item received through the "COMMODITY_INFO" extra and exchanges it for
 * delivery to a saved address. onStart queries the stored address on an IO thread every time the
 * screen becomes visible, so returning from EditAddressActivity refreshes it. The query's handler
 * then calls showAddress or showNoAddress. btnExchange relies on tvAddress being non-empty, and
 * only showAddress fills it, so shippingAddress is set by then. The exchange reply reaches the
 * presenter, which calls showEmpty or showSuccess.
 */
package com.weldeza.main.ui.activity

import android.content.Intent
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.weldeza.main.base.BaseActivity
import com.weldeza.main.dao.ShippingAddress
import com.weldeza.whapps.R

import app.network.ApiClient
import app.base.ui.TitleBar
import app.presenter.ExchangeErrorHandler
import app.presenter.PointsSyncCallback
import app.presenter.ShippingAddressErrorHandler
import app.presenter.ShippingAddressHandler
import app.presenter.ClaimPresenter
import com.weldeza.main.net.ApiUtil
import app.repository.ShippingAddressQuery
import app.reward.TatterInfo
import app.view.WelfareDetailsView

import common.util.showLongToast

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_welfare_details.*

class WelfareDetailsActivity : BaseActivity<WelfareDetailsView, ClaimPresenter>(), WelfareDetailsView {

    override fun createPresenter() = ClaimPresenter()

    override fun createView() = this

    override fun showAdOnBack() {

    }

    override fun getLayoutId() = R.layout.activity_welfare_details

    // Stays null when the extra is missing or is not a TatterInfo. An exchange attempt then only
    // shows the no_error toast.
    var commodity: TatterInfo? = null
    // Assigned only in showAddress. It is safe to read only after an address has been displayed.
    lateinit var shippingAddress: ShippingAddress

    override fun createTitleBar(): TitleBar {
        return TitleBar(this, getString(R.string.details_title_text))
    }

    override fun initView() {
        val commodity = intent.getSerializableExtra("COMMODITY_INFO")
        if (commodity is TatterInfo) {
            this.commodity = commodity
            tvCommName.text = commodity.name
            Glide.with(this).load(commodity.image).apply(RequestOptions().placeholder(R.mipmap.bg_commodity)).into(ivIcon)
        }

        btnAdd.setOnClickListener {
            startActivity(Intent(this, EditAddressActivity::class.java))
        }

        btnExchange.setOnClickListener {
            // An empty address label stands for "no address loaded", which guards the lateinit
            // shippingAddress read below.
            val address = tvAddress.text
            if (address.isEmpty()) {
                showLongToast(getString(R.string.details_tip_address_text))
            } else {
                val commodity = this.commodity
                if (commodity != null) {
                    // The loading indicator stays up until one of the result callbacks hides it.
                    showLoading("")
                    val presenter = this.presenter
                    if (presenter != null) {
                        val addressId = shippingAddress.id.toInt()
                        ApiClient.getApi().exchange(commodity.commodityId, addressId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .flatMap { ApiUtil.flatResponse(it) }
                                .subscribeBy(onError = ExchangeErrorHandler(presenter), onNext = PointsSyncCallback(presenter))
                    }
                } else {
                    showLongToast(getString(R.string.no_error))
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val presenter = presenter
        if (presenter != null) {
            Observable.create(ShippingAddressQuery(presenter.model))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = ShippingAddressErrorHandler(presenter), onNext = ShippingAddressHandler(presenter))
        }
    }

    // Both result callbacks hide loading first, so the indicator from the exchange click ends once
    // the presenter reports back.
    override fun showEmpty() {
        hideLoading()

        showLongToast(getString(R.string.details_tip_successfully_redeemed))
    }

    override fun showSuccess() {
        hideLoading()

        showLongToast(getString(R.string.details_tip_failure_redeemed))
    }

    // btnAdd and llAddress are kept mutually exclusive. Either the user is offered to add an
    // address or the current one is shown.
    override fun showNoAddress() {
        btnAdd.visibility = View.VISIBLE
        llAddress.visibility = View.GONE
    }

    override fun showAddress(shippingAddress: ShippingAddress) {
        btnAdd.visibility = View.GONE
        llAddress.visibility = View.VISIBLE
        // Storing the address here is what gives btnExchange an id to send.
        this.shippingAddress = shippingAddress

        tvName.text = shippingAddress.name
        tvPhone.text = shippingAddress.phone
        tvAddress.text = shippingAddress.address
    }

}
