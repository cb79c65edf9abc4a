/*
 * Fetches module versions through VersionInfoDataSource, sending the country and session id
 * captured at login, and passes version changes to VersionInfoDataSourceObserver instances. It
 * extends DataSourceUpdaterService and fills in the fetch, storage key and notification hooks;
 * before an update, listeners get a ServiceNotification of type 100. notifyObservers gives each
 * observer only the modules whose version differs from the stored one, queued on the background
 * task service, while notifyObserverVersion calls the observer directly.
 */
package tv.mirada.iris.android.androidinterface.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import tv.iris.logger.Logger;
import tv.mirada.iris.android.androidinterface.comms.ApplicationStatusHandler;
import tv.mirada.iris.android.androidinterface.comms.Result;
import tv.mirada.iris.android.androidinterface.comms.versioninfo.VersionInfoApiClient;
import tv.mirada.iris.android.androidinterface.model.Module;
import tv.mirada.iris.android.androidinterface.model.User;
import tv.mirada.iris.android.androidinterface.model.profiles.Profile;
import tv.mirada.iris.android.androidinterface.service.serialization.ModuleMapSerializer;
import tv.mirada.iris.android.utilities.Clock;


public class VersionInfoService extends DataSourceUpdaterService<VersionInfoDataSourceObserver> {
    public final VersionInfoDataSource dataSource;
    public String userId;
    public String userToken;

    public VersionInfoService(ModuleMapSerializer serializer, BackgroundTasksService backgroundTasks, DynamicConfigurationService configurationService,
                              VersionInfoApiClient dataSource, ApplicationStatusHandler applicationStatusHandler, Clock clock, boolean supportsForceRefresh) {
        super("VersionInfoService", serializer, backgroundTasks, configurationService, applicationStatusHandler, clock, supportsForceRefresh);
        this.dataSource = dataSource;
    }

    @Override
    public final Result fetchData(ArrayList modules) {
        // Both values stay null until onUserLogin runs and are passed exactly as stored.
        return this.dataSource.fetchData(modules, this.userId, this.userToken);
    }

    @Override
    public final String getStorageKey() {
        return "version_info_cache";
    }

    @Override
    public final void onBeforeUpdate() {
        this.notifyListeners(new ServiceNotification(this, 100));
    }

    @Override
    public final void notifyObserverVersion(Object o, String module, String version) {
        VersionInfoDataSourceObserver observer = (VersionInfoDataSourceObserver) o;
        observer.onVersionInfoChanged(module, version);
    }

    @Override
    public final void notifyObservers(Map wantedModules, Object o) {
        VersionInfoDataSourceObserver observer = (VersionInfoDataSourceObserver) o;
        HashMap<String, Module> updatedModules = new HashMap();
        Iterator iterator = wantedModules.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry e = (Map.Entry) iterator.next();
            Module newModule = (Module) e.getValue();
            // Matches by module name against getModules(), ignoring the keys of the incoming map.
            Module oldModule = this.getModules().get(newModule.getName());
            // Example: with lineUp stored at version 5, an incoming lineUp at 6 or a module not
            // yet stored is passed on, while lineUp at 5 is dropped. An incoming module with a
            // null version throws NullPointerException.
            if (oldModule == null || !newModule.getVersion().equals(oldModule.getVersion())) {
                updatedModules.put(newModule.getName(), newModule);
            }
        }

        Logger.log(getTag(), "Notify update: " + updatedModules);
        // The filtered map may be empty; the observer is called with it anyway.
        this.getBackgroundTasks().execute(() -> observer.onModulesUpdated(updatedModules));
    }

    public final Set<String> getObserverModules(Object o) {
        return ((VersionInfoDataSourceObserver) o).getObservedModules();
    }

    @Override
    public final void onUserLogin(User user) {
        // The country, not the name, is stored as userId; both values are set before the base
        // class handles the login.
        this.userId = user.getCountry();
        this.userToken = user.getSessionId();
        super.onUserLogin(user);
    }

    @Override
    public final void onProfileChanged(Profile profile) {
    }

    @Override
    public final void setEndpoint(String uri) {
        this.dataSource.setEndpoint(uri);
    }

    public interface VersionInfoDataSource extends RetrofitService {
        Result fetchData(ArrayList<String> modules, String userId, String userToken);
    }
}
