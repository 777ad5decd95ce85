// Stand-in for the androidx data-binding runtime (not served): ObservableField, a value holder
// whose set notifies its observers (field id 0) when the value is replaced.
package androidx.databinding;

public class ObservableField<T> extends BaseObservable {

    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    /** Setting the same instance again notifies nobody: callers use notifyChange for that. */
    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
