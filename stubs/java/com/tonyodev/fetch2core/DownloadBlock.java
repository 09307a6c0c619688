// Stand-in for the Fetch library's DownloadBlock, written for this app.
package com.tonyodev.fetch2core;

/**
 * A part of a download fetched on its own. This stand-in fetches each file as one stream, so it
 * never creates blocks; the type exists for the FetchListener signatures.
 */
public interface DownloadBlock {
}
