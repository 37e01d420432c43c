// Stand-in for a Google Sign-In internal helper (obfuscated name zzg): a(context, options) builds
// the sign-in intent, an ordinary Intent with the action
// "com.google.android.gms.auth.GOOGLE_SIGN_IN" (no activity here answers it: a test returns the
// result, see LoginActivity.onActivityResult); the field a is its debug logger.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class zzg {
    public static final Logger a = new Logger();

    private zzg() {
    }

    public static Intent a(Context context, GoogleSignInOptions options) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public static final class Logger {
        /** Writes a debug line. */
        public void a(String message) {
            Log.d("GoogleSignIn", message);
        }
    }
}
