/*
 * Shows a welcome screen in the language returned by CustomApplication.getLanguage(), applied to
 * its context before any layout is inflated. If the stored rating_value is above zero it shows a
 * welcome-back tip and hides the title. A tap on any main view, or the back key, starts
 * MainActivity and finishes this screen.
 */
package com.weldeza.main.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import common.prefs.SP
import com.weldeza.main.CustomApplication
import com.weldeza.whapps.R
import java.util.Locale

class WelcomeActivity : AppCompatActivity(), View.OnClickListener {
    private val ratingKey = "rating_value"

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // On API 25 and below, the locale is written straight into the resources' configuration
        // instead of being passed to super. Newer versions keep the default handling.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            overrideConfiguration?.setLocale(Locale(CustomApplication.getLanguage()))
            val dm = resources.displayMetrics
            resources.updateConfiguration(overrideConfiguration, dm)
        } else {
            super.applyOverrideConfiguration(overrideConfiguration)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        val locale = Locale(CustomApplication.getLanguage())
        val configuration: Configuration
        // On API 24 and up, the locale is set as a LocaleList, which also becomes the process-wide
        // default, and a new configuration context is attached. Older versions update newBase's
        // resources in place and attach newBase itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration = newBase.resources.configuration
            configuration.setLocale(locale)
            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)
            val context = newBase.createConfigurationContext(configuration)
            super.attachBaseContext(context)
        } else {
            configuration = newBase.resources.configuration
            configuration.setLocale(locale)
            val dm = newBase.resources.displayMetrics
            newBase.resources.updateConfiguration(configuration, dm)
            super.attachBaseContext(newBase)
        }

    }

    override fun onBackPressed() {
        // After the default back handling, MainActivity is started and this screen finished, so
        // back leads to the main screen.
        super.onBackPressed()
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onClick(view: View?) {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        // A value above zero switches to the returning-user text. Zero or less keeps the layout's
        // own texts.
        val value = SP.getInt(this, ratingKey)
        if (value > 0) {
            findViewById<TextView>(R.id.tvTip).text = getString(R.string.welcome_back)
            findViewById<TextView>(R.id.tvTitle).visibility = View.INVISIBLE
        }
        // All five views share this activity as their listener, so tapping any of them leaves the
        // screen.
        findViewById<TextView>(R.id.tvGo).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivBg).setOnClickListener(this)
        findViewById<TextView>(R.id.tvTip).setOnClickListener(this)
        findViewById<TextView>(R.id.tvTitle).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.layout).setOnClickListener(this)
    }

}
