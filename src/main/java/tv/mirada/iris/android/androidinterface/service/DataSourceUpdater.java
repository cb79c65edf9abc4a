/*
 * Sets the contract for recording module state: per-module updates, marking modules missing,
 * refreshing, and bulk updates over plain or sorted name sets carrying a payload of type T.
 */
package tv.mirada.iris.android.androidinterface.service;

import java.util.Set;
import java.util.TreeSet;

public interface DataSourceUpdater<T> {

    boolean isActive();

    void updateModule(String moduleName, tv.mirada.iris.android.androidinterface.model.Module module);

    void markMissing(String moduleName);

    void refresh();

    void updateAll(Set<String> modules, T all);

    void updateSorted(TreeSet<String> modules, T all);

    interface IntensivePolling {
    }
}
