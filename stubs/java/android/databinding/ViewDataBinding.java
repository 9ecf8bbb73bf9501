// Stand-in for the data binding runtime: the base of the generated binding classes.
package android.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.R;

import java.lang.ref.WeakReference;

public abstract class ViewDataBinding extends BaseObservable {
    private final View root;
    private final FieldListener[] fieldListeners;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable rebind = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        // Runs whether or not the root is attached to a window; from API 19 the library instead
        // waits for the root to be attached.
        executePendingBindings();
    };
    private ViewDataBinding containingBinding;
    private boolean pendingRebind;
    private boolean executing;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.root = root;
        fieldListeners = new FieldListener[localFieldCount];
    }

    public View getRoot() {
        return root;
    }

    public abstract boolean setVariable(int variableId, Object value);

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    // Nothing here observes LiveData, so the owner is not needed.
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    }

    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (pendingRebind) return;
            pendingRebind = true;
        }
        // Always posted through a main-looper Handler, while the library uses a Choreographer
        // frame callback from API 16 and skips the request while a set lifecycle owner is not
        // started.
        handler.post(rebind);
    }

    public void executePendingBindings() {
        if (containingBinding != null) containingBinding.executePendingBindings();
        else executeBindingsInternal();
    }

    private void executeBindingsInternal() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) return;
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) included.containingBinding = this;
    }

    protected void updateRegistration(int localFieldId, Observable observable) {
        FieldListener listener = fieldListeners[localFieldId];
        if (listener != null) {
            if (listener.target == observable) return;
            listener.target.removeOnPropertyChangedCallback(listener);
            fieldListeners[localFieldId] = null;
        }
        if (observable == null) return;
        fieldListeners[localFieldId] = listener = new FieldListener(this, localFieldId, observable);
        observable.addOnPropertyChangedCallback(listener);
    }

    protected void setRootTag(View view) {
        view.setTag(R.id.dataBinding, this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) view.setTag(R.id.dataBinding, this);
    }

    protected static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    protected static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    protected static int getColorFromResource(View view, int resourceId) {
        // Calls Context.getColor on every SDK, whereas the library falls back to
        // Resources.getColor below API 23.
        return view.getContext().getColor(resourceId);
    }

    protected static Drawable getDrawableFromResource(View view, int resourceId) {
        // Calls Context.getDrawable on every SDK, whereas the library falls back to
        // Resources.getDrawable below API 21.
        return view.getContext().getDrawable(resourceId);
    }

    protected static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(component, new View[] {root}, numBindings, includes, viewsWithIds);
    }

    /**
     * A root tagged "layout/<name>_<n>" goes to index n, a view tagged "binding_<n>" to index n, a view
     * whose id is in viewsWithIds to the index given there. A child tagged "layout/<name>_<n>" is an
     * included layout: its binding goes to the next unused slot of that name among the includes of
     * its parent's index; its views are left to that binding.
     */
    protected static Object[] mapBindings(DataBindingComponent component, View[] roots, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) mapBindings(component, root, true, bindings, includes, viewsWithIds);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent component, View view, boolean isRoot, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        String tag = tagOf(view);
        int index = -1;
        if (isRoot && tag.startsWith("layout/")) index = Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
        else if (tag.startsWith("binding_")) index = Integer.parseInt(tag.substring(8));
        else if (viewsWithIds != null) index = viewsWithIds.get(view.getId(), -1);
        if (index >= 0 && bindings[index] == null) bindings[index] = view;
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        String[] names = includes != null && index >= 0 ? includes.layouts[index] : null;
        boolean[] used = names != null ? new boolean[names.length] : null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            String childTag = tagOf(child);
            if (!childTag.startsWith("layout/")) {
                mapBindings(component, child, false, bindings, includes, viewsWithIds);
            } else if (names != null) {
                String name = childTag.substring(7, childTag.lastIndexOf('_'));
                for (int j = 0; j < names.length; j++) {
                    if (!used[j] && names[j].equals(name)) {
                        used[j] = true;
                        bindings[includes.indexes[index][j]] = DataBindingUtil.bind(child, component);
                        break;
                    }
                }
            }
        }
    }

    private static String tagOf(View view) {
        return view.getTag() instanceof String ? (String) view.getTag() : "";
    }

    protected static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
        }
    }

    private static class FieldListener extends Observable.OnPropertyChangedCallback {
        final WeakReference<ViewDataBinding> binding;
        final int localFieldId;
        final Observable target;

        FieldListener(ViewDataBinding binding, int localFieldId, Observable target) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding b = binding.get();
            if (b == null) target.removeOnPropertyChangedCallback(this);
            else if (b.onFieldChange(localFieldId, sender, propertyId)) b.requestRebind();
        }
    }
}
