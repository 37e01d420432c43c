/*
 * Shows the activity_tip_exchange layout under an empty title bar with no back button. initView
 * and showAdOnBack are empty, and the activity acts as its own BaseView.
 */
package com.weldeza.main.ui.activity

import app.base.ui.BasePresenter
import app.base.ui.TitleBar
import app.view.BaseView
import com.weldeza.main.base.BaseActivity
import com.weldeza.whapps.R

class TipExchangeActivity : BaseActivity<BaseView, BasePresenter<BaseView>>(), BaseView {
    override fun initView() {
    }

    override fun createTitleBar(): TitleBar {
        return TitleBar(this, "", showBack = false)
    }

    override fun getLayoutId(): Int
        = R.layout.activity_tip_exchange

    override fun showAdOnBack() {
    }

    override fun createView(): BaseView {
        return this
    }


}
