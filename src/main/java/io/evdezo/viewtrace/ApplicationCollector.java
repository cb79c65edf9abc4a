/*
 * Serves as the top of the collected tree: whatever target it is given, it reports as the only
 * child the one non-null Application it was built with.
 */
package io.evdezo.viewtrace;

import android.app.Application;

import io.evdezo.util.AddableArrayList;
import io.evdezo.util.Preconditions;
import io.evdezo.viewtree.ViewCollector;

public final class ApplicationCollector extends ViewCollector<ApplicationCollector> {

    public final Application application;

    public ApplicationCollector(Application application) {
        this.application = Preconditions.checkNotNull(application);
    }

    @Override
    public final void collectChildren(Object target, AddableArrayList app) {
        app.add(application);
    }
}
