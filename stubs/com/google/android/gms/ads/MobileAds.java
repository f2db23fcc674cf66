package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Mobile Ads' entry point (com.google.android.gms.ads.MobileAds; the served
 * play-services-ads-lite holds no classes and its ads-api is not served). Ad services are not
 * rebuilt here: initializing only logs.
 */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
        Log.i("Ads", "Mobile ads stand-in initialized; no ads are served");
    }
}
