// Stand-in for the Google Mobile Ads SDK class PublisherAdView: a banner view that is a real,
// empty ViewGroup; loadAd reports a failure (no fill) to the listener on the main thread,
// through both onAdFailedToLoad(LoadAdError) and onAdFailedToLoad(int).
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

public class PublisherAdView extends FrameLayout {
    private AdSize[] adSizes = new AdSize[0];
    private String adUnitId;
    private AdListener adListener;

    public PublisherAdView(Context context) {
        super(context);
    }

    public AdSize[] getAdSizes() {
        return adSizes;
    }

    /** An array rather than varargs, so that Kotlin sees adSizes as a read-write property. */
    public void setAdSizes(AdSize[] adSizes) {
        this.adSizes = adSizes;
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
        // Ignores the request and never fetches an ad, unlike the SDK; every load ends in a
        // no-fill failure.
        LoadAdError.postNoFill(() -> adListener);
    }

    public void destroy() {
        removeAllViews();
    }
}
