// Stand-in for the Google Mobile Ads SDK class LoadAdError: the error every ad load of these
// stand-ins reports (code 3, no fill), so the app's no-ad paths run.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The code of a load that found no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The failure the stand-in loaders report. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
