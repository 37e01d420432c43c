/*
 * Non-instantiable holder of one public int constant, a, equal to zero.
 */
package com.google.android.gms.internal.ads_identifier;

/**
 * Parcel helper of the advertising-id proxy (zzg). Its marker {@code a} carries no data.
 */
public final class zzc {
    public static final int a = 0;

    private zzc() {
    }
}
