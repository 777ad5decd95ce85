// Stand-in for MVVMHabit's BaseViewModel (library not served): an AndroidViewModel that follows
// its page's lifecycle. injectLifecycleProvider() takes the page as lifecycle provider,
// getLifecycleProvider() gives it back, getActivity() is the page's activity, addSubscribe() keeps a
// subscription until the model is cleared, showDialog()/dismissDialog() show and dismiss the page's
// dialog.
package me.goldze.mvvmhabit.base;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class BaseViewModel extends AndroidViewModel implements LifecycleObserver {
    private WeakReference<LifecycleProvider> lifecycle;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public void injectLifecycleProvider(LifecycleProvider provider) {
        lifecycle = new WeakReference<>(provider);
    }

    public LifecycleProvider<?> getLifecycleProvider() {
        return lifecycle == null ? null : lifecycle.get();
    }

    public Activity getActivity() {
        LifecycleProvider provider = getLifecycleProvider();
        return provider instanceof Activity ? (Activity) provider : null;
    }

    public void addSubscribe(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * In this stub, showDialog() and dismissDialog() call the page directly, and only when the
     * lifecycle provider is a BaseActivity; MVVMHabit's view model instead posts a UI-change event
     * that the page observes.
     */
    public void showDialog(String title) {
        if (getLifecycleProvider() instanceof BaseActivity) {
            ((BaseActivity<?, ?>) getLifecycleProvider()).showDialog(title);
        }
    }

    public void dismissDialog() {
        if (getLifecycleProvider() instanceof BaseActivity) {
            ((BaseActivity<?, ?>) getLifecycleProvider()).dismissDialog();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
