// Stand-in for the data binding runtime: finds a layout's binding class from its root tag.
package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.R;

import java.lang.reflect.InvocationTargetException;

public class DataBindingUtil {
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent component) {
        boolean attach = parent != null && attachToParent;
        int start = attach ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (!attach) return (T) create(component, new View[] {view});
        View[] roots = new View[parent.getChildCount() - start];
        for (int i = 0; i < roots.length; i++) roots[i] = parent.getChildAt(start + i);
        return (T) create(component, roots);
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, DataBindingComponent component) {
        Object bound = root.getTag(R.id.dataBinding);
        return (T) (bound != null ? bound : create(component, new View[] {root}));
    }

    /** "layout/lobby_filters_0" on the first root gives com.bralevo.live.databinding.LobbyFiltersBinding. */
    private static ViewDataBinding create(DataBindingComponent component, View[] roots) {
        Object tag = roots[0].getTag();
        // A root without a layout/ tag gives null here, while the library's bind throws
        // IllegalArgumentException for a view that is not a binding layout; the class is also
        // found here by name from the tag, not by layout id.
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) return null;
        String layout = (String) tag;
        StringBuilder name = new StringBuilder("com.bralevo.live.databinding.");
        for (String part : layout.substring(7, layout.lastIndexOf('_')).split("_")) {
            if (!part.isEmpty()) name.append(Character.toUpperCase(part.charAt(0))).append(part, 1, part.length());
        }
        try {
            Class<?> type = Class.forName(name.append("Binding").toString());
            try {
                return (ViewDataBinding) type.getConstructor(DataBindingComponent.class, View[].class).newInstance(component, roots);
            } catch (NoSuchMethodException e) {
                return (ViewDataBinding) type.getConstructor(DataBindingComponent.class, View.class).newInstance(component, roots[0]);
            }
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
