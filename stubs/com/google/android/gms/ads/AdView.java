package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' AdView: a banner view that serves no ads.
 */
public final class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
