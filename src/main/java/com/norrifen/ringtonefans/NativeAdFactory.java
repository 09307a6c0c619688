package com.norrifen.ringtonefans;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the native ads once for the whole app and keeps every ad that arrives, so that each list
 * can mix them in between its rows.
 */
public class NativeAdFactory {

    private static final int NUMBER_OF_ADS = 3;
    private static NativeAdFactory instance;

    private final List<UnifiedNativeAd> adArrayList = new ArrayList<>();

    private NativeAdFactory(Context context) {
        AdLoader adLoader = new AdLoader.Builder(context, context.getString(R.string.admob_app_native_id))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        adArrayList.add(unifiedNativeAd);
                    }
                })
                .build();
        adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);
    }

    public static NativeAdFactory getInstance(Context context) {
        if (instance == null) {
            instance = new NativeAdFactory(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The ads loaded so far; empty until the first one arrives.
     */
    public List<UnifiedNativeAd> getAdArrayList() {
        return adArrayList;
    }
}
