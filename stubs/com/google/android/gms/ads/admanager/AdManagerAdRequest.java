package com.google.android.gms.ads.admanager;

/**
 * Stand-in for Google Mobile Ads' ad request (com.google.android.gms.ads.admanager
 * .AdManagerAdRequest): the app builds an empty one for each load.
 */
public final class AdManagerAdRequest {
    private AdManagerAdRequest() {
    }

    public static final class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
