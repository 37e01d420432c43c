// Stand-in for the Google Play services class Tasks; a = forResult: a task completed with the
// result.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> a(TResult result) {
        zzu<TResult> task = new zzu<>();
        task.setResult(result);
        return task;
    }
}
