// Stand-in for the Facebook SDK class AccessToken: the token of a login, with the user id; here
// it also carries the profile fields (name, email, picture URL) that the login result held,
// which the me-request (GraphRequest.newMeRequest) answers from.
package com.facebook;

public final class AccessToken {
    private final String token;
    private final String userId;
    final String name;
    final String email;
    final String pictureUrl;

    /**
     * The SDK constructor instead takes application id, permissions and expiry, not profile
     * fields.
     */
    public AccessToken(String token, String userId, String name, String email, String pictureUrl) {
        this.token = token;
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.pictureUrl = pictureUrl;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
