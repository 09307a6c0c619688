// Stand-in for the Fetch library's NetworkType, written for this app.
package com.tonyodev.fetch2;

/** ALL: any network may be used. */
public enum NetworkType {
    ALL
}
