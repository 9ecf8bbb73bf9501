// Stand-in for the data binding runtime: a boolean that notifies when it changes.
package android.databinding;

public class ObservableBoolean extends BaseObservable {
    private boolean value;

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        if (value == this.value) return;
        this.value = value;
        notifyChange();
    }
}
