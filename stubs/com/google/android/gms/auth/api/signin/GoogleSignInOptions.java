// Stand-in for the Google Sign-In class GoogleSignInOptions: what a sign-in asks for.
// q = DEFAULT_SIGN_IN, m = the email scope; Builder fields: a = scopes, d = request an id token,
// e = server client id; Builder.a() = build().
package com.google.android.gms.auth.api.signin;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {
    public static final String m = "email";
    public static final GoogleSignInOptions q = new GoogleSignInOptions(new HashSet<String>(), false, null);

    final Set<String> scopes;
    final boolean idTokenRequested;
    final String serverClientId;

    GoogleSignInOptions(Set<String> scopes, boolean idTokenRequested, String serverClientId) {
        this.scopes = scopes;
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
    }

    public static final class Builder {
        public Set<String> a;
        public boolean d;
        public String e;

        public Builder(GoogleSignInOptions options) {
            a = new HashSet<>(options.scopes);
            d = options.idTokenRequested;
            e = options.serverClientId;
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions(new HashSet<>(a), d, e);
        }
    }
}
