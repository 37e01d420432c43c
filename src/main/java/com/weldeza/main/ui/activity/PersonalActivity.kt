/*
 * Personal screen that serves as its own BaseView. It wires three text views to navigation and
 * refreshes the shown points each time it starts.
 */
package com.weldeza.main.ui.activity

import android.content.Intent
import android.widget.TextView
import app.base.ui.BasePresenter
import app.base.ui.TitleBar
import app.ui.listeners.PersonalClickListener
import app.view.BaseView
import com.weldeza.main.base.BaseActivity
import com.weldeza.whapps.R

/**
 * Personal screen: the points, the way to the prizes (exchange tip or welfare), the shipping
 * addresses and the login.
 */
class PersonalActivity : BaseActivity<BaseView, BasePresenter<BaseView>>(), BaseView {
    override fun createView(): BaseView {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_personal
    }

    override fun createTitleBar(): TitleBar {
        return TitleBar(this, getString(R.string.personal_title_text))
    }

    override fun initView() {
        // Welfare navigation is left to PersonalClickListener, which receives this activity. The
        // address and login rows start their screens directly with explicit intents.
        findViewById<TextView>(R.id.tvWelfare).setOnClickListener(PersonalClickListener(this))
        findViewById<TextView>(R.id.tvAddress).setOnClickListener {
            startActivity(Intent(this, AddressActivity::class.java))
        }
        findViewById<TextView>(R.id.tvLogin).setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    /**
     * Re-read on every start, so points earned elsewhere show on return.
     */
    override fun onStart() {
        super.onStart()
        // Reads integral from the application's in-memory user, so the shown points are only as
        // current as that object.
        findViewById<TextView>(R.id.tvPoints).text = customApplication.user.integral.toString()
    }
}
