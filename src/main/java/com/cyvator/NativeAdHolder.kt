/*
 * Loads a custom-format native ad through Google Mobile Ads and hands callers three plain
 * functions instead of the ad object. loadAd builds an AdLoader whose success callback stores the
 * ad in the companion's shared currentAd slot and passes on functions for images, clicks and
 * impressions. Failures reach the caller as a code and message.
 */
package com.cyvator

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import app.core.utils.logWarningWithCause

class NativeAdHolder {
    companion object MobileAdsWrapper {
        /**
         * Shared by every loadAd call; only the most recently delivered ad is kept, and it is
         * destroyed when the next one arrives.
         */
        private var currentAd: NativeCustomFormatAd? = null

        val isAvailable: Boolean
            get() = true

        // Replaces the previously loaded ad and hands its asset accessors to the listener.
        private fun handleAdLoaded(
            adLoadedListener: (
                (String) -> Drawable?,
                (String) -> Unit,
                () -> Unit,
            ) -> Unit,
            ad: NativeCustomFormatAd,
        ) {
            // Destroying before overwriting matters, since once replaced the earlier ad could no
            // longer be released.
            currentAd?.destroy()
            currentAd = ad
            // Each wrapper captures this specific ad instance rather than reading currentAd at
            // call time.
            adLoadedListener(AssetImageGetter(ad), AssetClickHandler(ad), ImpressionHandler(ad))
        }

        private class AssetImageGetter(private val ad: NativeCustomFormatAd) : (String) -> Drawable? {
            /**
             * Yields null when the ad has no image under that asset name.
             */
            override fun invoke(assetName: String): Drawable? = ad.getImage(assetName)?.getDrawable()
        }

        private class AssetClickHandler(private val ad: NativeCustomFormatAd) : (String) -> Unit {
            override fun invoke(assetName: String) {
                ad.performClick(assetName)
            }
        }

        private class ImpressionHandler(private val ad: NativeCustomFormatAd) : () -> Unit {
            override fun invoke() {
                ad.recordImpression()
            }
        }

        class AdLoadFailureListener(
            private val adLoadFailed: (Int, String) -> Unit,
        ) : AdListener() {
            /**
             * Only load failures are forwarded; other AdListener callbacks keep their inherited
             * behavior.
             */
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                adLoadFailed(loadAdError.getCode(), loadAdError.getMessage())
            }
        }

        /**
         * Returns false after logging a warning if MobileAds.initialize throws, otherwise true; no
         * completion listener is passed.
         */
        fun initialize(context: Context): Boolean =
            runCatching {
                MobileAds.initialize(context)
            }.onFailure { error ->
                logWarningWithCause("MobileAdsWrapper", error, "Error initializing mobile ads")
            }.isSuccess

        @SuppressLint("VisibleForTests")
        fun loadAd(
            context: Context,
            adUnitId: String,
            customFormatId: String,
            adLoadedListener: (
                (String) -> Drawable?,
                (String) -> Unit,
                () -> Unit,
            ) -> Unit,
            adLoadFailed: (Int, String) -> Unit,
        ) {
            // The null argument registers no custom click listener, and the request uses default
            // Ad Manager settings.
            AdLoader
                .Builder(context, adUnitId)
                .forCustomFormatAd(
                    customFormatId,
                    { ad -> handleAdLoaded(adLoadedListener, ad) },
                    null,
                ).withAdListener(AdLoadFailureListener(adLoadFailed))
                .build()
                .loadAd(AdManagerAdRequest.Builder().build())
        }
    }
}
