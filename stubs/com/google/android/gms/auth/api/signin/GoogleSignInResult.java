// Stand-in for the Google Sign-In class GoogleSignInResult: c = the account (null on failure),
// b = the status.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public class GoogleSignInResult {
    public final GoogleSignInAccount c;
    public final Status b;

    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        this.c = account;
        this.b = status;
    }
}
