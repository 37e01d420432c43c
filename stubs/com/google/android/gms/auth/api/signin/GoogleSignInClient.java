// Stand-in for the Google Sign-In class GoogleSignInClient (made by GoogleSignIn.getClient):
// getSignInIntent is an ordinary Intent with the action
// "com.google.android.gms.auth.GOOGLE_SIGN_IN" (no activity here answers it: a test returns the
// result, which GoogleSignIn.getSignedInAccountFromIntent reads).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        // Unlike the SDK's intent, nothing here answers this one.
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
