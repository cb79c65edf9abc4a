/*
 * Observer of module versions: it names the modules it wants, receives the changed ones, and is
 * given the VersionInfoService it reports back to.
 */
package tv.mirada.iris.android.androidinterface.service;

import java.util.Map;
import java.util.Set;

import tv.mirada.iris.android.androidinterface.model.Module;

public interface VersionInfoDataSourceObserver {

    void onModulesUpdated(Map<String, Module> map);

    Set<String> getObservedModules();

    void setVersionInfoService(VersionInfoService versionInfoService);

    void onVersionInfoChanged(String module, String version);
}
