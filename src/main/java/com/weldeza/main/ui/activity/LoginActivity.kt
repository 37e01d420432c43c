/*
 * Signs the user in with Google or Facebook and finishes once a successful login is reported
 * through showRetry. The Google button builds a sign-in client once, keeps it on customApplication
 * and starts the sign-in screen with request code 291. onActivityResult then copies the account's
 * email, id, photo and name into the shared app user and calls presenter.login. The Facebook
 * button calls showLoading, which here starts the Facebook login, and registers a
 * FacebookLoginCallback on the application's callback manager. Both buttons stay unclickable while
 * a login runs; showEmpty, showOffline and showRetry re-enable them for cancel, failure and
 * success.
 */
package com.weldeza.main.ui.activity

import android.content.Intent
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import app.base.ui.BasePresenter
import app.base.ui.TitleBar
import app.presenter.FacebookLoginCallback
import app.presenter.LoginPresenter
import app.view.BaseView
import app.view.ProgressView
import com.weldeza.main.base.BaseActivity
import com.weldeza.whapps.R
import common.util.toast
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity<ProgressView, LoginPresenter>(), ProgressView {

    override fun createPresenter(): LoginPresenter {
        return LoginPresenter()
    }

    override fun createView(): ProgressView {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun createTitleBar(): TitleBar {
        val title = getString(R.string.login_title_text)
        return TitleBar(this, title)
    }

    override fun initView() {
        btnGpLogin.setOnClickListener {
            // build the Google sign-in client once, requesting an id token and the email scope
            if (customApplication.googleSignInClient == null) {
                val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                val serverClientId = getString(R.string.default_web_client_id)
                builder.requestIdToken(serverClientId)
                builder.requestEmail()
                val options = builder.build()
                customApplication.googleSignInClient = GoogleSignIn.getClient(this, options)
            }
            val client = customApplication.googleSignInClient
            val signInIntent: Intent? = client?.signInIntent
            // Both buttons are disabled until one of the show callbacks re-enables them, so a
            // second login cannot start while this one is running.
            startActivityForResult(signInIntent, 291)
            btnGpLogin.isClickable = false
            btnFbLogin.isClickable = false
        }
        btnFbLogin.setOnClickListener {
            // An exception here shows the failure toast and leaves the buttons clickable, because
            // the lines that disable them are skipped.
            try
            {
                val presenter = presenter
                if (presenter != null) {
                    // When the view is this activity, showLoading starts the Facebook login. The
                    // callback is registered just after, on the same callback manager that
                    // onActivityResult forwards every result to.
                    presenter.view?.showLoading()
                    LoginManager.getInstance().registerCallback(presenter.app.callbackManager, FacebookLoginCallback(presenter))
                }
                btnGpLogin.isClickable = false
                btnFbLogin.isClickable = false
            }catch (e: Exception){
                toast(getString(R.string.login_failure))
            }
        }
    }

    // This is overridden to start the Facebook login for the public_profile permission rather than
    // to show progress. The progress dialog comes from the showLoading(String) overload called in
    // showContent.
    override fun showLoading() {
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile"))
    }

    override fun showAdOnBack() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to the Facebook callback manager first, so the Facebook flow can
        // complete even though only code 291 is handled below.
        customApplication.callbackManager.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 291) {
            // turn the returned intent into a completed sign-in task
            // Without an account the task holds an exception built from the result status instead,
            // which is the path into the ApiException handler.
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            val presenter = presenter
            if (presenter != null) {
                try {
                    val account = task.getResult(ApiException::class.java)
                    if (account != null) {
                        presenter.app.user.loginType = 1
                        val user = presenter.app.user
                        user.userEmail = account.email
                        user.userUID = account.id
                        // A missing photo URL is stored as the literal text "null", not as a
                        // Kotlin null.
                        user.userPhoto = account.photoUrl?.toString() ?: "null"
                        // This is the same user object as above, fetched again; the display name
                        // completes it before login.
                        val signedInUser = presenter.app.user
                        signedInUser.userName = account.displayName
                        presenter.login(signedInUser)
                    } else {
                        // A null account is treated as a failure.
                        presenter.view?.showOffline()
                    }
                } catch (e: ApiException) {
                    // 12501: the user cancelled the sign-in
                    if (e.statusCode != 12501) {
                        presenter.view?.showOffline()
                    } else {
                        presenter.view?.showEmpty()
                    }
                }
            }
        }
    }

    override fun showEmpty() {
        btnGpLogin.isClickable = true
        btnFbLogin.isClickable = true
        toast(getString(R.string.login_cancel))
        dismissLoading()
    }

    override fun showOffline() {
        btnGpLogin.isClickable = true
        btnFbLogin.isClickable = true
        toast(getString(R.string.login_failure))
        dismissLoading()
    }

    // On success this re-enables the buttons, shows the success toast and posts finish to the
    // button's message queue, so the activity closes after the current UI work has run.
    override fun showRetry() {
        btnGpLogin.isClickable = true
        btnFbLogin.isClickable = true
        dismissLoading()
        toast(getString(R.string.login_success))
        btnGpLogin.post {
            finish()
        }
    }

    // Shows the progress dialog with the loading text through the String overload of showLoading.
    override fun showContent() {
        showLoading(getString(R.string.loading))
    }

    companion object{
        const val defaultCode = 0
    }

}
