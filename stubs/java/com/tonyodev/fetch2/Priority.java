// Stand-in for the Fetch library's Priority, written for this app.
package com.tonyodev.fetch2;

public enum Priority {
    HIGH
}
