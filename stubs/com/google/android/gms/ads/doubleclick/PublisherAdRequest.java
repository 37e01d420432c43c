// Stand-in for the Google Mobile Ads SDK class PublisherAdRequest: an (empty) ad request and its
// Builder.
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {
    private PublisherAdRequest() {
    }

    public static final class Builder {
        public PublisherAdRequest build() {
            // Builds a request that carries nothing, unlike the SDK's.
            return new PublisherAdRequest();
        }
    }
}
