// Stand-in for the Google Mobile Ads SDK class FullScreenContentCallback: the events of a shown
// full-screen ad (no-ops; the stand-in never loads one).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
