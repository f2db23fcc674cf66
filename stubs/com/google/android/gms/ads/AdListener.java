package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad listener (com.google.android.gms.ads.AdListener): told when a
 * load fails. Only the members the app overrides.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
