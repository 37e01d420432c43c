// Stand-in for the Google Play services class Task: a completed result or failure;
// getResult(Class) gives the result, or throws the failure as the given exception type.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    /**
     * No listeners, unlike Play services.
     */
    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;
}
