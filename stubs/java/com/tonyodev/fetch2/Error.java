// Stand-in for the Fetch library's Error, written for this app.
package com.tonyodev.fetch2;

/** Why a request could not be queued or a download failed. */
public enum Error {
    /** The request's URL cannot be parsed as an http or https URL. */
    INVALID_URL,
    /** The server answered with a status outside 200-299. */
    HTTP_ERROR,
    /** Connecting, reading the body or writing the file threw. */
    DOWNLOAD_FAILED
}
