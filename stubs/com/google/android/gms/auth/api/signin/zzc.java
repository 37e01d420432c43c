// Stand-in for a Google Sign-In internal table (obfuscated name zzc): a maps
// GoogleSignInClient.f() - 1 to the kind of sign-in intent (1 fallback, 2 normal, 3 no
// implementation).
package com.google.android.gms.auth.api.signin;

public final class zzc {
    public static final int[] a = {1, 2, 3};

    private zzc() {
    }
}
