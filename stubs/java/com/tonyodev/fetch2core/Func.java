// Stand-in for the Fetch library's Func callback, written for this app.
package com.tonyodev.fetch2core;

import androidx.annotation.NonNull;

/** A one-method callback, called on the main thread with a result. */
public interface Func<T> {
    void call(@NonNull T result);
}
