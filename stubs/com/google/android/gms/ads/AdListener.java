package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener: the stand-ins only ever call onAdFailedToLoad.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
