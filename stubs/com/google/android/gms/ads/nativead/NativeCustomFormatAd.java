package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * Stand-in for Google Mobile Ads' custom-format native ad (com.google.android.gms.ads.nativead
 * .NativeCustomFormatAd): the members the app calls on a loaded ad, and the listeners it passes to
 * the AdLoader. The stand-in loader loads none.
 */
public interface NativeCustomFormatAd {
    @Nullable
    Image getImage(String assetName);

    void performClick(String assetName);

    void recordImpression();

    void destroy();

    interface Image {
        @Nullable
        Drawable getDrawable();
    }

    interface OnCustomFormatAdLoadedListener {
        void onCustomFormatAdLoaded(NativeCustomFormatAd ad);
    }

    interface OnCustomClickListener {
        void onCustomClick(NativeCustomFormatAd ad, String assetName);
    }
}
