// Stand-in for the Google Sign-In class GoogleSignInClient: a = the context, c = the options,
// f() = which sign-in intent to build (an index into zzc.a: 1 fallback, 2 normal, 3 no
// implementation). This stand-in always answers 2, the ordinary sign-in intent.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

public class GoogleSignInClient {
    public final Context a;
    public final GoogleSignInOptions c;

    public GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.a = activity;
        this.c = options;
    }

    public int f() {
        return 2;
    }
}
