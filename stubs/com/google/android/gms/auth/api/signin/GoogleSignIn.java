// Stand-in for the Google Sign-In class GoogleSignIn: getClient makes the sign-in client, and
// getSignedInAccountFromIntent reads a sign-in result intent into a completed task. The result
// intent carries the account as the Parcelable extra "googleSignInAccount" and, on failure, may
// carry the status as "googleSignInStatus". A null intent, or one without an account, fails with
// an ApiException of that status (RESULT_INTERNAL_ERROR when there is none).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        // Ignores the activity and the options, unlike the SDK, whose client is configured by
        // them.
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return new SignInTask(null, Status.RESULT_INTERNAL_ERROR);
        }
        GoogleSignInAccount account = data.getParcelableExtra("googleSignInAccount");
        if (account == null) {
            Status status = data.getParcelableExtra("googleSignInStatus");
            return new SignInTask(null, status != null ? status : Status.RESULT_INTERNAL_ERROR);
        }
        return new SignInTask(account, null);
    }

    /** A completed task: the account, or the failure of the status. */
    private static final class SignInTask extends Task<GoogleSignInAccount> {
        private final GoogleSignInAccount account;
        private final Status failure;

        SignInTask(GoogleSignInAccount account, Status failure) {
            this.account = account;
            this.failure = failure;
        }

        @Override
        public <X extends Throwable> GoogleSignInAccount getResult(Class<X> exceptionType) throws X {
            if (failure != null) {
                ApiException exception = new ApiException(failure);
                if (exceptionType.isInstance(exception)) {
                    throw exceptionType.cast(exception);
                }
                // A plain RuntimeException here, where Play services throws a
                // RuntimeExecutionException for a failure of another type.
                throw new RuntimeException(exception);
            }
            return account;
        }
    }
}
