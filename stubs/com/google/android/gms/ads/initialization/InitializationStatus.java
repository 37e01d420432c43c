// Stand-in for the Google Mobile Ads SDK class InitializationStatus: what initialize hands to
// its listener (it carries nothing here).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
