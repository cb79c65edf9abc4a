/*
 * Publishes sonda logs. The constructor builds a SondaManager, passing this object as both its
 * AppStateProvider and its SondaManagerCallback, and hands the manager to the device repository.
 * It then calls Logger.publish at once if the cache shows an overdue schedule. Later publishes go
 * through the static publishLogs, which reads the shared instance field, and are triggered by
 * onPublish or by polling-service notifications. Listening lasts from onStart to onStop, and
 * notification type 610 reloads the sonda status and starts, stops or reschedules publishing.
 */
package tv.mirada.iris.android.televisa.application;

import android.os.Handler;

import java.util.concurrent.Executor;

import org.apache.commons.lang3.StringUtils;

import tv.iris.logger.AppStateProvider;
import tv.iris.logger.Logger;
import tv.iris.logger.SondaType;
import tv.iris.logger.dataaccess.CacheLogDataAccess;
import tv.iris.logger.model.SondaStatus;
import tv.mirada.iris.android.androidinterface.model.User;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.DataStorageService;
import tv.mirada.iris.android.androidinterface.service.DeviceRepository;
import tv.mirada.iris.android.androidinterface.service.ServiceListener;
import tv.mirada.iris.android.androidinterface.service.ServiceNotification;
import tv.mirada.iris.android.androidinterface.service.StringSerializer;
import tv.mirada.iris.android.androidinterface.service.UserService;
import tv.mirada.iris.android.utilities.Clock;
import tv.mirada.iris.android.utilities.devicetype.DeviceInfoProvider;
import tv.mirada.iris.assembler.Assemblers;
import tv.mirada.iris.domain.SondaManager;
import tv.mirada.iris.domain.SondaManagerCache;
import tv.mirada.iris.domain.SondaManagerCallback;
import tv.mirada.iris.uiframework.core.AppConfig;
import tv.mirada.iris.uiframework.core.DeviceClass;


/**
 * This class allows publishing logs and session information via the SondaManager.
 */

public class LogPublisher implements ServiceListener, AppStateProvider, SondaManagerCallback {

    /**
     * publishLogs does nothing while this is null or its sondaManager is null.
     */
    public static LogPublisher instance;

    public final UserService userService;
    public final DeviceInfoProvider deviceInfoProvider;
    public final SondaManager sondaManager;

    public LogPublisher(UserService userService,
                        DeviceRepository deviceRepository,
                        DataStorageService dataStorageService,
                        DeviceInfoProvider deviceInfoProvider) {
        this.userService = userService;
        // new Handler() binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one, such as the main thread, or it throws.
        this.sondaManager = new SondaManager(
                Assemblers.getSystemCurrentTime(),
                userService,
                deviceRepository,
                new StringSerializer(dataStorageService),
                this,
                this,
                new Handler(),
                AndroidIrisInterface.hardwareDeviceId
        );

        deviceRepository.setSondaManager(sondaManager);

        this.deviceInfoProvider = deviceInfoProvider;

        // Publish right away when a cached publish time has already passed.
        boolean shouldPublish = false;
        if (!sondaManager.isPublishing()) {
            SondaManagerCache cache = sondaManager.cache;
            if (cache.isEnabled()) {
                long nextPublishTime = cache.getNextPublishTime();
                Clock clock = sondaManager.clock;
                // && binds tighter than ||. With now at 2000, a next publish time of 1500
                // publishes and a next time of 0 never does. For an STB sonda type, a next time of
                // 5000 still publishes once the expiration time, say 1800, has passed.
                if (nextPublishTime > 0L && cache.getNextPublishTime() < clock.now()
                        || sondaManager.sondaType == SondaType.STB && cache.getNextPublishTime() > 0L
                        && cache.getExpirationTime() < clock.now()) {
                    shouldPublish = true;
                }
            }
        }
        if (shouldPublish) {
            try {
                // Any Throwable from queuing the trim or from publishing is printed and swallowed,
                // so construction still completes.
                Logger.executor.execute(Logger.cacheLogDataAccess::trimCache);
                Logger.publish(this, sondaManager);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static entry point shared by onPublish and notification handling; errors are printed and
     * swallowed here, so those callers never see a failure.
     */
    static public void publishLogs() {
        final LogPublisher logPublisher = instance;
        if (logPublisher == null || logPublisher.sondaManager == null) {
            return;
        }

        try {
            Executor executor = Logger.executor;
            CacheLogDataAccess cacheLogDataAccess = Logger.cacheLogDataAccess;
            // Queues the trimming of the cached logs on the logger's executor before publishing.
            executor.execute(cacheLogDataAccess::trimCache);
            final LogPublisher current = instance;
            Logger.publish(current, current.sondaManager);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers for the notifications handled in onServiceNotification; onStop removes the same
     * registration.
     */
    @Override
    public final void onStart() {
        AndroidIrisInterface.unifiedPollingService.addListener(this);
    }

    @Override
    public final void onStop() {
        AndroidIrisInterface.unifiedPollingService.removeListener(this);
    }

    @Override
    public final void onPublish() {
        publishLogs();
    }

    public final String getDeviceClassName() {
        return AppConfig.deviceClass.toString();
    }

    public final String getDeviceInfo() {
        return deviceInfoProvider.getDeviceType();
    }

    public final String getUserId() {
        // Empty string when no user is present, otherwise the user's name field.
        return userService.hasUser() ? userService.user.name : "";
    }

    /**
     * On STB devices the user's zipCode is reported, on other device classes userId; a null user
     * or a null field gives an empty string, never null.
     */
    public final String getUserName() {
        User user = userService.user;
        if (user == null) {
            return "";
        }

        String userName;
        if (AppConfig.deviceClass == DeviceClass.STB) {
            userName = user.zipCode;
        } else {
            userName = user.userId;
        }
        return StringUtils.defaultString(userName);
    }

    @Override
    public final void onServiceNotification(ServiceNotification notification) {
        // Type 610 enables logging and re-evaluates the sonda status; other notifications publish
        // only when their source is the unified polling service, and the rest are ignored.
        if (notification.type == 610) {
            Logger.enabled = true;
            SondaStatus currentStatus = sondaManager.sondaStatus;
            if (SondaType.USER != sondaManager.sondaType && (currentStatus == null || !currentStatus.enabled)) {
                sondaManager.sondaType = SondaType.USER;
            }
            SondaStatus status = sondaManager.loadStatus();
            // Unchanged means both statuses exist and the old enabled flag, the new one and the
            // cache's flag all agree; any other case, including a null status, takes the else
            // branch.
            if (status != null && currentStatus != null && currentStatus.enabled == status.enabled
                    && status.enabled == sondaManager.cache.isEnabled()) {
                // Same state: only reschedule when the STB publish interval changed.
                if (sondaManager.sondaType == SondaType.STB && currentStatus.enabled
                        && currentStatus.publishInterval != status.publishInterval) {
                    // removeCallbacks drops every pending post of the runnable before a single
                    // repost with the manager's current delay, so one timed publish stays queued.
                    sondaManager.publishTimer.reset();
                    Handler handler = sondaManager.handler;
                    Runnable publishingLogRunnable = sondaManager.publishingLogRunnableCode;
                    handler.removeCallbacks(publishingLogRunnable);
                    handler.postDelayed(publishingLogRunnable, sondaManager.getPublishDelay());
                }
            } else {
                // The status is loaded again; if it is enabled, publishing starts, and if it is
                // null or disabled, publishing stops with true passed to stopPublishing.
                SondaStatus reloadedStatus = sondaManager.loadStatus();
                if (reloadedStatus != null && reloadedStatus.enabled) {
                    sondaManager.startPublishing();
                } else {
                    sondaManager.stopPublishing(true);
                }
            }
        } else if (AndroidIrisInterface.unifiedPollingService == notification.source) {
            publishLogs();
        }
    }
}
