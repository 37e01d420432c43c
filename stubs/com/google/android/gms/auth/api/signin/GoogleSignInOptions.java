// Stand-in for the Google Sign-In class GoogleSignInOptions: what a sign-in asks for
// (DEFAULT_SIGN_IN, then the Builder's requestIdToken and requestEmail).
package com.google.android.gms.auth.api.signin;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {
    /**
     * Starts with no scopes, unlike the SDK, whose default sign-in already asks for the user id
     * and basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(new HashSet<String>(), false, null);

    final Set<String> scopes;
    final boolean idTokenRequested;
    final String serverClientId;

    GoogleSignInOptions(Set<String> scopes, boolean idTokenRequested, String serverClientId) {
        this.scopes = scopes;
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
    }

    public static final class Builder {
        private final Set<String> scopes;
        private boolean idTokenRequested;
        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
            scopes = new HashSet<>(options.scopes);
            idTokenRequested = options.idTokenRequested;
            serverClientId = options.serverClientId;
        }

        /**
         * Asks for an id token for this server client id; IllegalArgumentException when it is
         * empty or differs from one given before.
         */
        public Builder requestIdToken(String serverClientId) {
            idTokenRequested = true;
            if (TextUtils.isEmpty(serverClientId)) {
                throw new IllegalArgumentException("Given String is empty or null");
            }
            if (this.serverClientId != null && !this.serverClientId.equals(serverClientId)) {
                throw new IllegalArgumentException("two different server client ids provided");
            }
            this.serverClientId = serverClientId;
            return this;
        }

        /** Asks for the email scope. */
        public Builder requestEmail() {
            scopes.add("email");
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(new HashSet<>(scopes), idTokenRequested, serverClientId);
        }
    }
}
