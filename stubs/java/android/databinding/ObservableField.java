// Stand-in for the data binding runtime: a value that notifies when it is set.
package android.databinding;

public class ObservableField<T> extends BaseObservable {
    private T value;

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value == this.value) return;
        this.value = value;
        notifyChange();
    }
}
