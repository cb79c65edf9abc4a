/*
 * Registers one collector per type in a HandlerRegistry so the collectors chain together.
 * ApplicationCollector yields the Application, whose collector yields its top Activity, then the
 * activity's root View, then ViewGroup children. The constructor registers the collectors and runs
 * every supplied Initializer while the registry is still open between begin and end. It then sets
 * this engine as listener and closes the registry. findHandler resolves a target to the handler
 * registered for its nearest class.
 */
package io.evdezo.viewtrace;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import io.evdezo.core.module.IMessageBroker;
import io.evdezo.engine.BaseEngine;
import io.evdezo.viewtree.EventHandler;
import io.evdezo.viewtree.HandlerRegistry;
import io.evdezo.viewtree.Initializer;
import io.evdezo.viewtree.LifecycleListener;
import io.evdezo.viewtree.TypeHandler;

import java.util.List;

public final class EvdezoEngine extends BaseEngine implements LifecycleListener,
        TypeHandler.Callback {

    public final HandlerRegistry dispatcher;
    public final ApplicationCollector applicationCollector;

    public EvdezoEngine(Application app, IMessageBroker messageBroker,
                        List<Initializer> collectors, MainThreadExecutor mainThreadExecutor) {
        super(mainThreadExecutor);
        applicationCollector = new ApplicationCollector(app);
        dispatcher = new HandlerRegistry()
                .begin()
                .register(ApplicationCollector.class, applicationCollector)
                .register(Application.class, new ActivityTracker(messageBroker))
                .register(Activity.class, new ActivityViewCollector())
                .register(View.class, new ViewStateTracker())
                .register(ViewGroup.class, new ViewGroupCollector());

        for (Initializer collector : collectors) {
            collector.initialize();
        }
        dispatcher.setListener(this).end();
    }

    @Override
    public final EventHandler findHandler(Object target) {
        // This runs before the null check, so every lookup calls flush, even one for a null
        // target.
        taskRunner.flush();
        if (target == null) {
            return null;
        }
        HandlerRegistry registry = dispatcher;
        Class<?> type = target.getClass();
        // Lookups are refused while the registry is still between begin and end.
        if (registry.building) {
            throw new IllegalStateException();
        }
        // walk up the class hierarchy until a registered handler is found
        for (; type != null; type = type.getSuperclass()) {
            // Only superclasses are checked, not interfaces. A LinearLayout matches
            // ViewGroup.class and a TextView matches View.class, while a type with no registered
            // ancestor reaches Object and then returns null.
            TypeHandler handler = (TypeHandler) registry.handlers.get(type);
            if (handler != null) {
                return handler;
            }
        }
        return null;
    }
}
