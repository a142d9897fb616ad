package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' MobileAds: no requests are sent, so the configuration is
 * dropped.
 */
public class MobileAds {

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
