/*
 * Reads the Graph profile reply into the app's shared user object and passes it to
 * LoginPresenter.login; a reply with an error shows offline instead.
 */
package app.presenter

import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONObject

class FacebookProfileCallback(private val presenter: LoginPresenter,private val accessToken:AccessToken): GraphRequest.GraphJSONObjectCallback {
    override fun onCompleted(jsonObject: JSONObject?, response: GraphResponse) {
        if (response.error == null) {
            // Fields come from response.jsonObject rather than the jsonObject argument, and
            // optString yields an empty string for an absent field.
            val picture = response.jsonObject.optJSONObject("picture")
            val url = picture?.getJSONObject("data")?.getString("url") ?: ""
            val accountName = response.jsonObject.optString("name")
            val email = response.jsonObject.optString("email")
            val userid = accessToken.userId
            // apply edits presenter.app.user in place rather than building a new User.
            val fbuser = presenter.app.user.apply {
                loginType = 2
                userEmail = email ?: ""
                userUID = userid
                userPhoto = url
                userName = accountName ?: ""
            }
            presenter.login(fbuser)
        } else {
            presenter.view?.showOffline()
        }
    }
}
