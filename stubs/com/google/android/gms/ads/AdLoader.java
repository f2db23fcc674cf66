package com.google.android.gms.ads;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

/**
 * Stand-in for Google Mobile Ads' ad loader (com.google.android.gms.ads.AdLoader). Ad services are
 * not rebuilt here: there is no ad server, so every load ends in the listener's onAdFailedToLoad
 * with "no fill". Only the members the app calls.
 */
public final class AdLoader {
    private final String adUnitId;
    @Nullable
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.adListener = builder.adListener;
    }

    public void loadAd(AdManagerAdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL,
                    "No ad available for " + adUnitId));
        }
    }

    public static final class Builder {
        private final String adUnitId;
        @Nullable
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forCustomFormatAd(String customFormatId,
                NativeCustomFormatAd.OnCustomFormatAdLoadedListener loadedListener,
                @Nullable NativeCustomFormatAd.OnCustomClickListener clickListener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
