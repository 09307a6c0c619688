// Stand-in for Google Mobile Ads, written for this app. The ad service itself is not rebuilt:
// no load ever fails here, so onAdFailedToLoad is never called by this stand-in.
package com.google.android.gms.ads;

/** Callbacks about ad loading. Override only what is needed. */
public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }
}
