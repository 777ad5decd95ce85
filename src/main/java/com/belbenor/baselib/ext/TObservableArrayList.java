/*
 * Extends ObservableArrayList with clear(boolean), which empties the list either through the
 * notifying clear or through removeIf, which bypasses the list callbacks.
 */
package com.belbenor.baselib.ext;

import androidx.databinding.ObservableArrayList;

/**
 * The observable list a page's list view shows; it is also passed on whole in a Bundle.
 */
public class TObservableArrayList<T> extends ObservableArrayList<T> {

    /**
     * Empties the list; only with notify are the list callbacks told.
     */
    public void clear(boolean notify) {
        if (notify) {
            clear();
        } else {
            // removeIf works on the backing array and tells no callback
            removeIf(item -> true);
        }
    }
}
