// Stand-in for the Google Play services class Preconditions, with the two checks the sign-in
// code calls: e = checkNotEmpty, b = checkArgument.
package com.google.android.gms.common.internal;

import android.text.TextUtils;

public final class Preconditions {
    private Preconditions() {
    }

    /** Returns the string, or throws IllegalArgumentException when it is null or empty. */
    public static String e(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }

    /** Throws IllegalArgumentException with the message when the expression is false. */
    public static void b(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }
}
