// Stand-in for the Fetch library's FetchConfiguration, written for this app.
package com.tonyodev.fetch2;

import android.content.Context;

/** Settings for a Fetch instance: how many downloads may run at once. */
public class FetchConfiguration {
    private final int downloadConcurrentLimit;

    private FetchConfiguration(int downloadConcurrentLimit) {
        this.downloadConcurrentLimit = downloadConcurrentLimit;
    }

    int getDownloadConcurrentLimit() {
        return downloadConcurrentLimit;
    }

    public static class Builder {
        private int downloadConcurrentLimit = 1;

        public Builder(Context context) {
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            this.downloadConcurrentLimit = limit;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(downloadConcurrentLimit);
        }
    }
}
