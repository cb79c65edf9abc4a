/*
 * Lists a ViewGroup's children in index order. A child can be reported as a different object held
 * weakly in its map entry. The entry falls back to the child itself when that object is gone or
 * the child's parent is no longer this group.
 */
package io.evdezo.viewtrace;

import android.view.View;
import android.view.ViewGroup;

import io.evdezo.util.AddableArrayList;
import io.evdezo.viewtree.ViewCollector;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class ViewGroupCollector extends ViewCollector<ViewGroup> {

    // a child maps either to this collector (meaning itself) or to a weak reference to its stand-in
    public final Map<View, Object> childViewMap;


    public ViewGroupCollector() {
        childViewMap = Collections.synchronizedMap(new WeakHashMap<View, Object>());
    }

    @Override
    public final void collectChildren(Object target, AddableArrayList children) {
        final ViewGroup parent = (ViewGroup) target;
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            final View baseChild = parent.getChildAt(i);
            final Object entry = childViewMap.get(baseChild);
            Object child;
            if (entry != null) {
                // For example, take child A mapped to a live reference to B, with A still under
                // this parent: it is reported as B. Once B has been collected, A is reset to map
                // to this collector and is reported itself.
                if (entry == this) {
                    child = baseChild;
                } else {
                    child = ((WeakReference<?>) entry).get();
                }
                if (child == null) {
                    childViewMap.remove(baseChild);
                    childViewMap.put(baseChild, this);
                    child = baseChild;
                } else if (baseChild.getParent() != parent) {
                    childViewMap.remove(baseChild);
                    childViewMap.put(baseChild, this);
                    child = baseChild;
                }
            } else {
                childViewMap.put(baseChild, this);
                child = baseChild;
            }
            children.add(child);
        }
    }
}
