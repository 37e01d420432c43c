package com.google.android.gms.internal.ads_identifier;

/**
 * Parcel helper of the advertising-id proxy (zzg). zzg reads only its marker {@code a} before
 * writing or reading a parcel; the marker carries no data.
 */
public final class zzc {
    public static final int a = 0;

    private zzc() {
    }
}
