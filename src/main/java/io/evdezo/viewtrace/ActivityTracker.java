/*
 * Supplies each tracked Application's current top activity as its only child, asking the shared
 * EventBroker's message broker for it. register and unregister add and drop a per-application
 * ActivityState, and collectChildren looks that state up.
 */
package io.evdezo.viewtrace;

import android.app.Activity;
import android.app.Application;

import io.evdezo.core.module.IMessageBroker;
import io.evdezo.util.AddableArrayList;
import io.evdezo.viewtree.EventBroker;
import io.evdezo.viewtree.ViewCollector;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

public final class ActivityTracker extends ViewCollector {

    public final EventBroker broker;

    public final Map<Application, ActivityState> activityStates;

    public final class ActivityState {
        Object getTopActivity() {
            return broker.messageBroker.returnEventData("GET_TOP_ACTIVITY", null);
        }
    }

    public ActivityTracker(IMessageBroker messageBroker) {
        broker = EventBroker.INSTANCE;
        // Identity keys give each Application object its own entry regardless of equals. The
        // synchronized wrapper lets registration and collection run on different threads.
        activityStates = Collections.synchronizedMap(new IdentityHashMap<Application, ActivityState>());
        broker.setMessageBroker(messageBroker);
    }

    @Override
    public final void register(Object target) {
        Application application = (Application) target;
        activityStates.put(application, new ActivityState());
    }

    @Override
    public final void collectChildren(Object target, AddableArrayList activities) {
        Application application = (Application) target;
        // The application must already be registered. The broker's reply is passed on only if it
        // is an Activity; any other reply, including null, adds a null child.
        final Object extra = activityStates.get(application).getTopActivity();
        activities.add(extra instanceof Activity ? (Activity) extra : null);

    }

    @Override
    public final void unregister(Object target) {
        Application application = (Application) target;
        activityStates.remove(application);
    }
}
