// Stand-in for Google Mobile Ads, written for this app. The ad service itself is not rebuilt:
// a request carries nothing and no ad is ever fetched from a network.
package com.google.android.gms.ads;

/** A request for ads. This stand-in's requests hold no targeting or other settings. */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
