// Stand-in for the Google Mobile Ads SDK class AdListener: the banner and interstitial events,
// all no-ops here. A failed load of the stand-in views calls both onAdFailedToLoad methods.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
