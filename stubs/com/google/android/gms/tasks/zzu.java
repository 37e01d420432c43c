// Stand-in for the Google Play services task implementation (obfuscated name zzu): a Task that
// is completed once, with a result or (i = setException) with an exception.
package com.google.android.gms.tasks;

public final class zzu<TResult> extends Task<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;

    public zzu() {
    }

    /** setException: completes the task with a failure. */
    public void i(Exception exception) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.exception = exception;
        complete = true;
    }

    void setResult(TResult result) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.result = result;
        complete = true;
    }

    @Override
    public <X extends Throwable> TResult d(Class<X> exceptionType) throws X {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            if (exceptionType.isInstance(exception)) {
                throw exceptionType.cast(exception);
            }
            throw new RuntimeException(exception);
        }
        return result;
    }
}
