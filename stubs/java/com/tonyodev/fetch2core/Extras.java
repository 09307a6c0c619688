// Stand-in for the Fetch library's Extras, written for this app.
package com.tonyodev.fetch2core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Key-value strings attached to a request. The map is copied, so later changes do not leak in. */
public class Extras {
    private final Map<String, String> map;

    public Extras(Map<String, String> map) {
        this.map = Collections.unmodifiableMap(new HashMap<>(map));
    }
}
