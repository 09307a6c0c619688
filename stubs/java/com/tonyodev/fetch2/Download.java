// Stand-in for the Fetch library's Download, written for this app.
package com.tonyodev.fetch2;

/**
 * A download's state at the moment of one event: its request and the bytes written by then. Each
 * event gets its own Download, so a listener running later on the main thread still sees the
 * state the event was sent for.
 */
public class Download {
    private final Request request;
    private final long downloaded;
    private final long total;

    Download(Request request, long downloaded, long total) {
        this.request = request;
        this.downloaded = downloaded;
        this.total = total;
    }

    public Request getRequest() {
        return request;
    }

    public String getUrl() {
        return request.getUrl();
    }

    public String getFile() {
        return request.getFile();
    }

    /** Bytes written to the file so far. */
    public long getDownloaded() {
        return downloaded;
    }

    /** The body's length in bytes, or -1 while it is unknown. */
    public long getTotal() {
        return total;
    }

    /** Percent done, 0-100. With an unknown length it is 0 until the download completes. */
    public int getProgress() {
        return percent(downloaded, total);
    }

    /** Percent of total that downloaded is, 0-100; 0 while total is unknown. */
    static int percent(long downloaded, long total) {
        if (total <= 0) {
            return 0;
        }
        return (int) Math.min(100, downloaded * 100 / total);
    }
}
