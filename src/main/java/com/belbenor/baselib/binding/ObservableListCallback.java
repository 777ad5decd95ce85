/*
 * Turns ObservableList change notifications into one onDataChanged hook with no arguments, and
 * that hook runs on the main thread. The four item-range callbacks all go through dispatchToMain.
 * It calls the hook directly when already on the main thread and otherwise posts it to the main
 * looper; onChanged does nothing.
 */
package com.belbenor.baselib.binding;

import android.os.Handler;
import android.os.Looper;

import androidx.databinding.ObservableList;

/**
 * onChanged可能在子线程回调，带来多线程问题，此类的回调可保证在主线程执行
 */
public abstract class ObservableListCallback<T extends ObservableList> extends ObservableList.OnListChangedCallback<T> {
    public abstract void onDataChanged();

    private boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    private void dispatchToMain() {
        if (isMainThread()) {
            onDataChanged();
        } else {
            // Off the main thread the hook runs after this callback has returned, so the list may
            // have changed again by then; each notification posts its own call.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onDataChanged();
                }
            });
        }
    }

    @Override
    public void onChanged(T sender) {

    }

    @Override
    public void onItemRangeChanged(T sender, int positionStart, int itemCount) {
        dispatchToMain();
    }

    @Override
    public void onItemRangeInserted(T sender, int positionStart, int itemCount) {
        dispatchToMain();
    }

    @Override
    public void onItemRangeMoved(T sender, int fromPosition, int toPosition, int itemCount) {
        dispatchToMain();
    }

    @Override
    public void onItemRangeRemoved(T sender, int positionStart, int itemCount) {
        dispatchToMain();
    }


}
