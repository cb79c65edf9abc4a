/*
 * Polls module data through UnifiedPollingDataSource, extending DataSourceUpdaterService and
 * filling in its fetch, storage key and notification hooks. Listeners get a ServiceNotification of
 * type 1 before an update, 0 when one fails and 2 after a refresh is rescheduled. Each observer's
 * updated modules are handed to it on the background task service. User and profile changes are
 * passed to the data source, and a profile change can also discard stored modules and queue a new
 * check.
 */
package tv.mirada.iris.android.androidinterface.service;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import tv.iris.logger.Logger;
import tv.mirada.iris.android.androidinterface.comms.ApplicationStatusHandler;
import tv.mirada.iris.android.androidinterface.comms.Result;
import tv.mirada.iris.android.androidinterface.comms.unifiedpolling.UnifiedPollingApiClient;
import tv.mirada.iris.android.androidinterface.model.User;
import tv.mirada.iris.android.androidinterface.model.profiles.Profile;
import tv.mirada.iris.android.androidinterface.service.serialization.ModuleMapSerializer;
import tv.mirada.iris.android.utilities.Clock;


public class UnifiedPollingService extends DataSourceUpdaterService<DataSourceObserver> {
    public final UnifiedPollingDataSource dataSource;
    /**
     * Set when onDataSourceStarted runs and never cleared in this class; onProfileChanged resets
     * anything only after it is set.
     */
    public boolean pendingUpdate = false;

    public UnifiedPollingService(
            UnifiedPollingApiClient dataSource,
            ModuleMapSerializer serializer,
            BackgroundTasksService backgroundTasks,
            DynamicConfigurationService configurationService,
            ApplicationStatusHandler applicationStatusHandler,
            Clock clock,
            boolean supportsForceRefresh) {
        super("UnifiedPollingService", serializer, backgroundTasks, configurationService, applicationStatusHandler, clock, supportsForceRefresh);
        this.dataSource = dataSource;
    }

    @Override
    public final void onDataSourceStarted() {
        this.pendingUpdate = true;
    }

    @Override
    public final Result fetchData(ArrayList modules) {
        return this.dataSource.fetchData(modules);
    }

    @Override
    public final void onBeforeUpdate() {
        notifyListeners(new ServiceNotification(this, 1));
    }

    @Override
    public final void onUpdateFailed() {
        notifyListeners(new ServiceNotification(this, 0));
    }

    @Override
    public final String getStorageKey() {
        return "unifiedpolling.data";
    }

    @Override
    public final void notifyObserverVersion(Object o, String module, String version) {
        // Version changes are not forwarded to these observers
    }

    @Override
    public final void notifyObservers(Map updatedModules, Object o) {
        // Unlike VersionInfoService, this passes the whole map on without comparing versions, and
        // queues the callback on the background tasks rather than calling it directly.
        DataSourceObserver observer = (DataSourceObserver) o;
        Logger.log(getTag(), "Notify update: " + updatedModules);
        getBackgroundTasks().execute(() -> observer.onModulesUpdated(updatedModules));
    }

    public final Set<String> getObserverModules(Object o) {
        return ((DataSourceObserver) o).getObservedKeys();
    }

    @Override
    public final void onUserLogin(User user) {
        // The user id reaches the data source before the base class handles the login.
        this.dataSource.setUserId(user.getName());
        super.onUserLogin(user);
    }

    @Override
    public final synchronized void clearData() {
        // The base state is cleared first, then the data source's own cache, both while holding
        // this service's lock.
        super.clearData();
        this.dataSource.clearCache();
    }

    @Override
    public final void onProfileChanged(Profile profile) {
        Logger.log(getTag(), "active profile changed, invalidate cache and check updates");
        // A null profile clears the profile id on the data source.
        String id = profile != null ? profile.getId() : null;
        this.dataSource.setProfileId(id);
        // Both flags must be true; otherwise only the data source's profile id changes.
        if (this.getRefreshPending() && this.pendingUpdate) {
            this.resetModules();
            this.setStale(true);
            this.getSerializer().delete(this.getStorageKey());
            this.getBackgroundTasks().execute(this::checkUpdates);
        }

    }

    @Override
    public final void setEndpoint(String uri) {
        this.dataSource.setEndpoint(uri);
    }

    @Override
    public final void rescheduleRefresh(int seconds) {
        super.rescheduleRefresh(seconds);
        // Listeners are told with type 2 only after the base class has rescheduled.
        this.notifyListeners(new ServiceNotification(this, 2));
    }

    public interface UnifiedPollingDataSource extends RetrofitService {
        Result<Object, tv.mirada.iris.android.androidinterface.model.ModuleMap> fetchData(ArrayList<tv.mirada.iris.android.androidinterface.model.Module> list);

        void setUserId(String userId);

        void clearCache();

        void setProfileId(String profileId);
    }
}
