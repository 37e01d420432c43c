// Stand-in for the Google Play services class Task: a completed result or failure;
// d = getResult(Class): the result, or the failure thrown as the given exception type.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract <X extends Throwable> TResult d(Class<X> exceptionType) throws X;
}
