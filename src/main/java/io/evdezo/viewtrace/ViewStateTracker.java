/*
 * Keeps one ViewState per registered View in a synchronized identity map, created on register and
 * removed on unregister.
 */
package io.evdezo.viewtrace;

import android.view.View;

import io.evdezo.viewtree.ViewCollector;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

public final class ViewStateTracker extends ViewCollector {

    public final Map<View, ViewState> viewStates;


    public final class ViewState {
        public View view;
    }

    public ViewStateTracker() {
        // Identity keys keep views that compare equal as separate entries.
        viewStates = Collections.synchronizedMap(new IdentityHashMap<View, ViewState>());
    }

    @Override
    public final void register(Object target) {
        View v = (View) target;
        ViewState state = new ViewState();
        state.view = v;
        viewStates.put(v, state);
    }

    @Override
    public final void unregister(Object target) {
        View v = (View) target;
        ViewState state = viewStates.remove(v);
        // Clearing the field drops the state's reference to the unregistered View, in case
        // anything else still holds this ViewState.
        if (state.view != null) {
            state.view = null;
        }
    }
}
