// Stand-in for Google Mobile Ads, written for this app. The ad service itself is not rebuilt:
// the only ads made are the AdLoader's placeholders.
package com.google.android.gms.ads.formats;

/** A native ad with a headline, a body and an optional icon. */
public abstract class UnifiedNativeAd extends NativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    /** The ad's icon, or null when it has none. */
    public abstract NativeAd.Image getIcon();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
