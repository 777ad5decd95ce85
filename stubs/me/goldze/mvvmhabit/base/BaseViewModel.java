// Stand-in for MVVMHabit's BaseViewModel (library not served): an AndroidViewModel that follows
// its page's lifecycle. o() is the application, v() takes the page as lifecycle provider, p()
// gives it back, n() is the page's activity, l() keeps a subscription until the model is
// cleared, x()/m() show and dismiss the page's dialog.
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

    public Application o() {
        return getApplication();
    }

    public void v(LifecycleProvider provider) {
        lifecycle = new WeakReference<>(provider);
    }

    public LifecycleProvider<?> p() {
        return lifecycle == null ? null : lifecycle.get();
    }

    public Activity n() {
        LifecycleProvider provider = p();
        return provider instanceof Activity ? (Activity) provider : null;
    }

    public void l(Disposable disposable) {
        disposables.add(disposable);
    }

    public void x(String title) {
        if (p() instanceof BaseActivity) {
            ((BaseActivity<?, ?>) p()).m(title);
        }
    }

    public void m() {
        if (p() instanceof BaseActivity) {
            ((BaseActivity<?, ?>) p()).dismissDialog();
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
