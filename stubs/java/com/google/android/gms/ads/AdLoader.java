// Stand-in for Google Mobile Ads, written for this app. The ad service itself is not rebuilt:
// the loader hands out plain placeholder native ads instead of fetching any.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Loads native ads for a listener. Each ad is a placeholder numbered in the order loaded across
 * the whole process ("Ad 1", "Ad 2", ...), delivered on the main thread, one post per ad.
 */
public class AdLoader {
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener;

    private AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener) {
        this.adLoadedListener = adLoadedListener;
    }

    /** Loads one ad. */
    public void loadAd(AdRequest request) {
        loadAds(request, 1);
    }

    /** Loads count ads, each handed to the listener in its own main-thread post. */
    public void loadAds(AdRequest request, int count) {
        for (int i = 0; i < count; i++) {
            UnifiedNativeAd ad = new PlaceholderAd(COUNTER.incrementAndGet());
            mainHandler.post(() -> {
                if (adLoadedListener != null) {
                    adLoadedListener.onUnifiedNativeAdLoaded(ad);
                }
            });
        }
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener;

        /** The ad unit names an ad service account; with no service, it is not used. */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.adLoadedListener = listener;
            return this;
        }

        /** Placeholder ads never fail to load, so the listener is never called. */
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adLoadedListener);
        }
    }

    private static class PlaceholderAd extends UnifiedNativeAd {
        private final int number;

        PlaceholderAd(int number) {
            this.number = number;
        }

        @Override
        public String getHeadline() {
            return "Ad " + number;
        }

        @Override
        public String getBody() {
            return "Placeholder ad " + number + " from the Google Mobile Ads stand-in";
        }

        @Override
        public NativeAd.Image getIcon() {
            return null;
        }
    }
}
