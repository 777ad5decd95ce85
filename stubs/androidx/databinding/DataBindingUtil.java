// Stand-in for the androidx data-binding runtime (not served): DataBindingUtil, which inflates a
// layout and creates its binding through the app's mappers.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataBindingUtil {

    // the top-level mapper and every mapper it depends on, directly or not, each once
    private static List<DataBinderMapper> mappers;

    private DataBindingUtil() {
    }

    /** Sets the activity's content to layoutId and returns the layout's binding. */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Binds with a null component, as inflate does; the library passes its default component,
        // which setDefaultComponent can set.
        return bindAdded(null, content, 0, layoutId);
    }

    /** Inflates layoutId (into parent when attachToParent) and returns its binding. */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        boolean added = parent != null && attachToParent;
        int firstAdded = added ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (added) {
            return bindAdded(null, parent, firstAdded, layoutId);
        }
        return bind(null, view, layoutId);
    }

    /** The binding of layoutId for its root view root, from the first mapper that knows the layout. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(component, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(DataBindingComponent component, View[] roots, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(component, roots, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    // the views inflating layoutId added to parent from index first: one root, or a merge's views
    private static <T extends ViewDataBinding> T bindAdded(DataBindingComponent component, ViewGroup parent,
            int first, int layoutId) {
        int count = parent.getChildCount() - first;
        if (count == 1) {
            return bind(component, parent.getChildAt(first), layoutId);
        }
        View[] roots = new View[count];
        for (int i = 0; i < count; i++) {
            roots[i] = parent.getChildAt(first + i);
        }
        return bind(component, roots, layoutId);
    }

    private static synchronized List<DataBinderMapper> mappers() {
        if (mappers == null) {
            // the app's top-level mapper
            DataBinderMapper top = new com.pelnemex.picwish.DataBinderMapperImpl();
            List<DataBinderMapper> found = new ArrayList<>();
            Set<Class<?>> seen = new HashSet<>();
            found.add(top);
            seen.add(top.getClass());
            // breadth first: a mapper's dependencies after the mappers found before them
            for (int i = 0; i < found.size(); i++) {
                for (DataBinderMapper dependency : found.get(i).collectDependencies()) {
                    if (seen.add(dependency.getClass())) {
                        found.add(dependency);
                    }
                }
            }
            mappers = found;
        }
        return mappers;
    }
}
