// Stand-in for the Google Mobile Ads SDK class PublisherInterstitialAd: loadAd reports a failure
// (no fill) on the main thread to the listener set by then (the app sets it after loadAd),
// through both onAdFailedToLoad(LoadAdError) and onAdFailedToLoad(int); isLoaded is false.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class PublisherInterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public PublisherInterstitialAd(Context context) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(PublisherAdRequest request) {
        LoadAdError.postNoFill(() -> adListener);
    }

    public boolean isLoaded() {
        // Always false here, whereas in the SDK it turns true once an ad has loaded.
        return false;
    }

    /** Nothing is ever loaded, so nothing is shown. */
    public void show() {
    }
}
