/*
 * Sets the contract for components that name the module keys they watch, receive updated modules
 * keyed by name, and accept a polling service.
 */
package tv.mirada.iris.android.androidinterface.service;

import java.util.Map;
import java.util.Set;

public interface DataSourceObserver {
    Set getObservedKeys();

    void onModulesUpdated(Map<String, tv.mirada.iris.android.androidinterface.model.Module> values);

    void attachPollingService(UnifiedPollingService unifiedPollingService);
}
