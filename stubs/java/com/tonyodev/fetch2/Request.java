// Stand-in for the Fetch library's Request, written for this app.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Extras;

/** A file to download: the URL to fetch and the path to write it to. */
public class Request {
    private final String url;
    private final String file;
    private Priority priority = Priority.HIGH;
    private NetworkType networkType = NetworkType.ALL;
    private Extras extras;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    /** Kept with the request; this stand-in runs downloads in the order they were enqueued. */
    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    /** Kept with the request; ALL, the only type, lets any network be used. */
    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }
}
