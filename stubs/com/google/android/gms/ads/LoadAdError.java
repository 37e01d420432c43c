// Stand-in for the Google Mobile Ads SDK class LoadAdError: the error every ad load of these
// stand-ins reports (code 3, no fill), so the app's no-ad paths run.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class LoadAdError extends AdError {
    /** The code of a load that found no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /**
     * The SDK constructor also takes a cause and a ResponseInfo.
     */
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The failure the stand-in loaders report. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    /**
     * Reports this failure on the main thread, through both onAdFailedToLoad overloads, to the
     * listener that {@code listener} gives when the post runs.
     */
    public static void postNoFill(final Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener target = listener.get();
            if (target != null) {
                LoadAdError error = noFill();
                target.onAdFailedToLoad(error);
                target.onAdFailedToLoad(error.getCode());
            }
        });
    }
}
