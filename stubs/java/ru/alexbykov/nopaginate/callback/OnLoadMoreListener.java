// Stand-in for the NoPaginate library's OnLoadMoreListener, written for this app.
package ru.alexbykov.nopaginate.callback;

/** Called when the list needs its next page. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
