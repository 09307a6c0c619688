// Stand-in for Google Mobile Ads, written for this app. The ad service itself is not rebuilt:
// only the image type used by the app's native ad rows is here.
package com.google.android.gms.ads.formats;

import android.net.Uri;

/** A native ad: assets the app lays out itself. */
public abstract class NativeAd {

    /** An image asset of an ad, such as its icon. */
    public abstract static class Image {
        public abstract Uri getUri();
    }
}
