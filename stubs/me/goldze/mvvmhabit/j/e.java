// Stand-in for MVVMHabit's Rx utility (library not served): a() subscribes upstream on the io
// scheduler and observes on the main thread.
package me.goldze.mvvmhabit.j;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class e {
    public static <T> ObservableTransformer<T, T> a() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
