// Stand-in for the NoPaginate library's OnRepeatListener, written for this app.
package ru.alexbykov.nopaginate.callback;

/** Handed to the error row; calling it retries the failed page. */
public interface OnRepeatListener {
    void onClickRepeat();
}
