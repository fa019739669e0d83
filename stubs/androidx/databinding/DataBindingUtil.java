// Stand-in for androidx.databinding (databinding-runtime is not served): the members this app calls.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Inflates a layout and asks the app's mapper, and the mappers it depends on, for its binding. */
public class DataBindingUtil {
    private static List<DataBinderMapper> sMappers;

    private static synchronized List<DataBinderMapper> mappers() {
        if (sMappers == null) {
            List<DataBinderMapper> found = new ArrayList<>();
            collect(new com.model.creative.launcher.DataBinderMapperImpl(), found);
            sMappers = found;
        }
        return sMappers;
    }

    private static void collect(DataBinderMapper mapper, List<DataBinderMapper> found) {
        for (DataBinderMapper known : found) {
            if (known.getClass() == mapper.getClass()) return;
        }
        found.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) collect(dependency, found);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        int before = attachToParent && parent != null ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (!attachToParent || parent == null) return bind(view, layoutId);
        int added = parent.getChildCount() - before;
        if (added == 1) return bind(parent.getChildAt(before), layoutId);
        View[] roots = new View[added];
        for (int i = 0; i < added; i++) roots[i] = parent.getChildAt(before + i);
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(null, roots, layoutId);
            if (binding != null) return (T) binding;
        }
        return null;
    }

    /** Binds a root inflated elsewhere, by the layout its tag names. */
    public static <T extends ViewDataBinding> T bind(View root) {
        // Unlike the library, which first returns a binding already attached to root, this stub
        // always asks the mappers for a new binding. It also throws without naming the tag.
        Object tag = root.getTag();
        for (DataBinderMapper mapper : mappers()) {
            int layoutId = tag instanceof String ? mapper.getLayoutId((String) tag) : 0;
            if (layoutId != 0) return bind(root, layoutId);
        }
        throw new IllegalArgumentException("View is not a binding layout");
    }

    public static String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers()) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) return name;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(null, root, layoutId);
            if (binding != null) return (T) binding;
        }
        return null;
    }
}
