/*
 * Turns a Facebook login outcome into presenter view states; on success it starts a Graph "me"
 * request answered by FacebookProfileCallback with the same presenter and token.
 */
package app.presenter

import android.os.Bundle
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import com.weldeza.whapps.R

class FacebookLoginCallback(private val presenter: LoginPresenter) : FacebookCallback<LoginResult> {
    override fun onCancel() {
        presenter.view?.showEmpty()
    }

    override fun onError(exception: FacebookException) {
        presenter.view?.showOffline()
    }

    override fun onSuccess(result: LoginResult) {
        // Content is shown before the profile request returns, and a later failure of that request
        // switches the view to offline.
        presenter.view?.showContent()
        val accessToken = result.accessToken
        val request = GraphRequest.newMeRequest(accessToken,FacebookProfileCallback(presenter,accessToken))
                         request.parameters = Bundle().apply {
                putString("fields", "id,name,email,picture")
            }
        request.executeAsync()
    }
}
