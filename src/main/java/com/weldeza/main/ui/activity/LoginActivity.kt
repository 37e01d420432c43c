package com.weldeza.main.ui.activity

import android.content.Intent
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.auth.api.signin.internal.zzg
import com.google.android.gms.auth.api.signin.zzc
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.tasks.zzu
import app.base.ui.BasePresenter
import app.base.ui.TitleBar
import app.presenter.FacebookLoginCallback
import app.presenter.LoginPresenter
import app.view.BaseView
import app.view.ProgressView
import com.weldeza.main.base.BaseActivity
import com.weldeza.whapps.R
import common.util.Toasts
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity<ProgressView, LoginPresenter>(), ProgressView {
    private val session get() = customApplication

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
        // Each click disables both login buttons to block a second attempt. showEmpty, showOffline
        // and showRetry re-enable them.
        btnGpLogin.setOnClickListener {
            // build the Google sign-in client once, requesting an id token and the email scope
            if (session.googleSignInClient == null) {
                val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.q)
                val serverClientId = getString(R.string.default_web_client_id)
                builder.d = true
                Preconditions.e(serverClientId)
                val previousClientId = builder.e
                Preconditions.b(previousClientId == null || previousClientId == serverClientId, "two different server client ids provided")
                builder.e = serverClientId
                builder.a.add(GoogleSignInOptions.m)
                val options = builder.a()
                session.googleSignInClient = GoogleSignInClient(this, options)
            }
            val client = session.googleSignInClient
            val signInIntent: Intent? = if (client != null) {
                val context = client.a
                // The three branches build the intent the same way and differ only in the action
                // they set: the APPAUTH sign-in action, none, or the NO_IMPL action.
                when (zzc.a[client.f() - 1]) {
                    1 -> {
                        val options = client.c
                        zzg.a.a("getFallbackSignInIntent()")
                        val fallbackIntent = zzg.a(context, options)
                        fallbackIntent.action = "com.google.android.gms.auth.APPAUTH_SIGN_IN"
                        fallbackIntent
                    }
                    2 -> zzg.a(context, client.c)
                    else -> {
                        val options = client.c
                        zzg.a.a("getNoImplementationSignInIntent()")
                        val noImplIntent = zzg.a(context, options)
                        noImplIntent.action = "com.google.android.gms.auth.NO_IMPL"
                        noImplIntent
                    }
                }
            } else {
                null
            }
            // 291 is the request code that onActivityResult matches to pick out the Google result.
            startActivityForResult(signInIntent, 291)
            btnGpLogin.isClickable = false
            btnFbLogin.isClickable = false
        }
        btnFbLogin.setOnClickListener {
            try
            {
                val presenter = presenter
                if (presenter != null) {
                    presenter.view?.showLoading()
                    // showLoading here starts the Facebook login, and this callback receives its
                    // result through the callback manager.
                    LoginManager.getInstance().registerCallback(presenter.session.callbackManager, FacebookLoginCallback(presenter))
                }
                btnGpLogin.isClickable = false
                btnFbLogin.isClickable = false
            }catch (e: Exception){
                Toasts.toast(this, getString(R.string.login_failure))
            }
        }
    }

    override fun showLoading() {
        // In this screen showLoading starts the Facebook login rather than showing progress.
        // showContent shows the loading dialog.
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile"))
    }

    override fun showAdOnBack() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to the Facebook callback manager first, so Facebook login results
        // reach the callback registered on click.
        session.callbackManager.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 291) {
            // turn the returned intent into a completed sign-in task
            val result: GoogleSignInResult = if (data == null) {
                GoogleSignInResult(null, Status.h)
            } else {
                val status = data.getParcelableExtra<Status>("googleSignInStatus")
                val signInAccount = data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
                if (signInAccount == null) {
                    GoogleSignInResult(null, status ?: Status.h)
                } else {
                    GoogleSignInResult(signInAccount, Status.f)
                }
            }
            val signedInAccount = result.c
            // Without an account the task holds an exception built from the result status instead,
            // which is the path into the ApiException handler.
            val task: Task<GoogleSignInAccount> = if (result.b.k() && signedInAccount != null) {
                Tasks.a(signedInAccount)
            } else {
                val exception = ApiExceptionUtil.a(result.b)
                val failedTask = zzu<GoogleSignInAccount>()
                failedTask.i(exception)
                failedTask
            }
            val presenter = presenter as LoginPresenter?
            if (presenter != null) {
                try {
                    val account = task.d(ApiException::class.java)
                    if (account != null) {
                        // The session user is filled in place, and that same object is passed to
                        // login.
                        presenter.session.user.loginType = 1
                        val user = presenter.session.user
                        user.userEmail = account.e
                        user.userUID = account.c
                        user.userPhoto = account.g?.toString() ?: "null"
                        val signedInUser = presenter.session.user
                        signedInUser.userName = account.f
                        presenter.login(signedInUser)
                    } else {
                        // A missing account is reported like any non-cancel failure.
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
        Toasts.toast(this, getString(R.string.login_cancel))
        dismissLoading()
    }

    override fun showOffline() {
        btnGpLogin.isClickable = true
        btnFbLogin.isClickable = true
        Toasts.toast(this, getString(R.string.login_failure))
        dismissLoading()
    }

    override fun showRetry() {
        btnGpLogin.isClickable = true
        btnFbLogin.isClickable = true
        // Dismisses loading before the success toast.
        dismissLoading()
        Toasts.toast(this, getString(R.string.login_success))
        // Posting defers finish until after the current pass on the UI thread, so the toast and
        // dismissal are issued first.
        btnGpLogin.post {
            finish()
        }
    }

    override fun showContent() {
        showLoading(getString(R.string.loading))
    }

    companion object{
        const val defaultCode = 0
    }

}
