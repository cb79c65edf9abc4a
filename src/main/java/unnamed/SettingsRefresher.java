/*
 * Runs one deferred job chosen by an integer kind on a payload fixed at construction, so one
 * Runnable type can be handed to handlers and executors for many unrelated jobs. Each branch of
 * run() casts the payload to the type that job expects and calls into it, so a payload of the
 * wrong type raises ClassCastException. Several branches read or write shared static state on
 * AppContext, such as the service list, the status holder and the device provider. Branches also
 * create further instances: service startup queues one kind 11 instance per service on the
 * background executor, and the panel branch reposts the refresher stored on its panel.
 */
package unnamed;

import tv.mirada.iris.uiframework.utils.UIExtensionsKt;
import tv.mirada.iris.android.androidinterface.service.BackgroundTask;
import tv.mirada.iris.android.androidinterface.service.EventService;
import tv.mirada.iris.android.player.downloads.IrisDownloadHelper;
import tv.mirada.iris.android.androidinterface.model.PlaybackStatus;
import tv.mirada.iris.android.player.model.Thumbnail;
import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.televisa.navigation.ApplicationNavigationManager;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.util.Log;
import com.talletia.iptvclient.android.idmnc.R;

import io.sentry.IOptionsObserver;
import io.sentry.SentryOptions;
import io.sentry.cache.PersistingOptionsObserver;
import io.sentry.protocol.SdkVersion;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.mirada.iris.android.androidinterface.service.ServiceException;
import tv.mirada.iris.android.cast.MyMiniControllerFragment;
import tv.mirada.iris.android.televisa.application.InspireApplication;

// Runs one of several deferred tasks on its payload, selected by kind.
public final class SettingsRefresher implements Runnable {
    /**
     * Selects the branch of run(); 0 to 28 have their own case and any other value, negative ones
     * included, falls to the default event reload.
     */
    public final int kind;
    /**
     * Typed per kind; it must match the cast in the chosen branch.
     */
    public final Object payload;

    /**
     * The payload comes first and the kind second, which is the reverse of the field order.
     */
    public SettingsRefresher(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Used only by the platform update branch, where it stays 0 if the package lookup fails.
        int versionCode = 0;
        switch (this.kind) {
            case 0:
                com.pritanor.android.j.c.c((com.pritanor.android.j.c) this.payload);
                return;
            case 1:
                com.pritanor.android.j.e.c((NetcoreJob) this.payload);
                return;
            case 2:
                // Every registered observer is cast to PersistingOptionsObserver, so this branch
                // requires that all observers of these options have that type.
                SentryOptions options = (SentryOptions) this.payload;
                ThreadLocal threadLocal = io.sentry.j2.a;
                for (IOptionsObserver optionsObserver : options.getOptionsObservers()) {
                    String release = options.getRelease();
                    PersistingOptionsObserver observer = (PersistingOptionsObserver) optionsObserver;
                    observer.getClass();
                    observer.b(new io.sentry.cache.d(observer, release, 2));
                    String proguardUuid = options.getProguardUuid();
                    observer.b(new io.sentry.cache.d(observer, proguardUuid, 0));
                    SdkVersion sdkVersion = options.getSdkVersion();
                    observer.b(new TaskRunnable(observer, sdkVersion, 25));
                    String dist = options.getDist();
                    observer.b(new io.sentry.cache.d(observer, dist, 1));
                    String environment = options.getEnvironment();
                    observer.b(new io.sentry.cache.d(observer, environment, 3));
                    Map<String, String> map = options.getTags();
                    observer.b(new TaskRunnable(observer, map, 26));
                }
                return;
            case 3:
                EventBatch eventBatch = (EventBatch) this.payload;
                // The count check, send and eviction all happen while holding the batch's monitor;
                // the inner block on the same object reenters that lock rather than blocking.
                synchronized (eventBatch) {
                    if (((EventCache) eventBatch.cache).size() > 0) {
                        eventBatch.prepare();
                        Analytics2 analytics2 = (Analytics2) eventBatch.analytics;
                        // The cache is evicted only after sendEvents returns, so if sending
                        // throws, the exception leaves run() and the cached events stay in place.
                        analytics2.sendEvents(((EventCache) eventBatch.cache).snapshot().values());
                        synchronized (eventBatch) {
                            ((EventCache) eventBatch.cache).evictAll();
                        }
                    }
                }
                return;
            case 4:
                ThumbnailPreview thumbnailPreview = (ThumbnailPreview) this.payload;
                // A pending position of -1 means no thumbnail is waiting to be shown.
                if (thumbnailPreview.pendingPosition.longValue() != -1) {
                    // The thumbnail is requested at the frame's layout width and height for the
                    // pending position.
                    Thumbnail thumbnail = ((PlaybackPresenter2) thumbnailPreview.controls.presenter).getThumbnail(thumbnailPreview.pendingPosition, thumbnailPreview.frame.getLayoutParams().width, thumbnailPreview.frame.getLayoutParams().height);
                    if (thumbnail != null) {
                        // The pending position is cleared only when a thumbnail was found; a null
                        // result leaves it pending, so a later run asks again.
                        thumbnailPreview.pendingPosition = -1L;
                        thumbnailPreview.thumbnailView.setImageBitmap(thumbnail.bitmap);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                // The payload must be a PlayerControlsPresenter, although it is used only through
                // the base presenter's fields.
                BasePlayerPresenter playerPresenter = (PlayerControlsPresenter) this.payload;
                // Steps back ten seconds, never before the start.
                int position = playerPresenter.playback == null ? 0 : (int) (Math.max(0L, ((PlaybackPresenter2) playerPresenter.playback).getPosition() - 10000));
                PlayerAction playerAction = PlayerAction.STEP_BACKWARD;
                // Without a playback nothing is dispatched, but the view still moves to the new
                // position. The position read above falls back to 0 without a playback.
                if (playerPresenter.playback != null) {
                    playerPresenter.dispatch(new DispatchRunnable2(playerPresenter, position, playerAction, 4));
                }
                ((SeekBarView) playerPresenter.view).showSeekPosition(position);
                playerPresenter.view.seekTo(position);
                return;
            case 6:
                ProgressHolder progressHolder = (ProgressHolder) this.payload;
                Intrinsics.checkNotNullParameter(progressHolder, "this$0");
                // The handle returned by showProgress is stored on the holder, replacing any
                // earlier one.
                progressHolder.progress = Checks.showProgress((Context) progressHolder.contextRef.get(), true, null);
                return;
            case 7:
                ConnectivityMonitor connectivityMonitor = (ConnectivityMonitor) this.payload;
                DelegatedProperty[] delegatedProperties = ConnectivityMonitor.delegatedProperties;
                Intrinsics.checkNotNullParameter(connectivityMonitor, "this$0");
                // The result of this first call is discarded; the value stored below comes from
                // the second call.
                connectivityMonitor.isConnected();
                ConnectionState connectionState = connectivityMonitor.connectionState;
                if (connectionState != null) {
                    boolean connected = connectivityMonitor.isConnected();
                    // The flag is written and the task posted while holding the state's monitor,
                    // but the presenter task itself runs later on the presenter's handler thread,
                    // outside this lock.
                    synchronized (connectionState) {
                        connectionState.connected = connected;
                        ValueHolder valueHolder = connectionState.listener;
                        if (valueHolder != null) {
                            PlaybackPresenter2 playbackPresenter = valueHolder.presenter;
                            playbackPresenter.getClass();
                            PresenterTask presenterTask = new PresenterTask(playbackPresenter, 6);
                            playbackPresenter.handler.post(presenterTask);
                        }
                    }
                }
                return;
            case 8:
                ((PendingTask) this.payload).execute();
                return;
            case 9:
                PlaybackStatus playbackStatus = (PlaybackStatus) this.payload;
                PlayerHolder playerHolder = AppContext.statusHolder;
                playerHolder.getClass();
                Intrinsics.checkNotNullParameter(playbackStatus, "status");
                // The status is stored before either updater is notified, so both see the new
                // value.
                playerHolder.status = playbackStatus;
                ModuleUpdater moduleUpdater = AppContext.primaryUpdater;
                if (moduleUpdater != null) {
                    // Each updater is optional; a null one is skipped without affecting the other.
                    moduleUpdater.onStatusChanged();
                }
                ModuleUpdater moduleUpdater2 = AppContext.secondaryUpdater;
                if (moduleUpdater2 != null) {
                    moduleUpdater2.onStatusChanged();
                    return;
                }
                return;
            case 10:
                AppContext.publishContent((ContentMetadata) this.payload);
                return;
            case 11:
                BaseService baseService = (BaseService) this.payload;
                Application application = AppContext.getApplication();
                try {
                    System.currentTimeMillis();
                    Objects.toString(baseService);
                    // A failure is swallowed here, so one service failing to initialize does not
                    // affect the others, each of which has its own task.
                    baseService.initializeInBackground();
                    System.currentTimeMillis();
                    return;
                } catch (Exception unused) {
                    Objects.toString(baseService);
                    return;
                }
            case 12:
                BackgroundTask backgroundTask = (BackgroundTask) this.payload;
                Intrinsics.checkNotNullParameter(backgroundTask, "$task");
                try {
                    // Any Throwable, Errors included, is caught below.
                    backgroundTask.run();
                    // Bookkeeping is updated only on success: a failure leaves failureCount and
                    // lastRunTime unchanged and logs the stack trace under "background-tasks".
                    backgroundTask.failureCount = 0;
                    backgroundTask.lastRunTime = System.currentTimeMillis();
                    return;
                } catch (Throwable th) {
                    SondaParser.logError("background-tasks", "Background task failed: \n".concat(ResponseUtils.getStackTraceString(th)));
                    return;
                }
            case 13:
                ModuleUpdater moduleUpdater3 = (ModuleUpdater) this.payload;
                // The update is skipped only when the updater is busy and no restart was
                // requested. Not busy runs it, and busy with a restart requested also runs it.
                if (moduleUpdater3.busy && !moduleUpdater3.restartRequested) {
                    return;
                }
                moduleUpdater3.update();
                return;
            case 14:
                DeviceService deviceService = (DeviceService) this.payload;
                int i = DeviceService.stable;
                Intrinsics.checkNotNullParameter(deviceService, "this$0");
                try {
                    // Only ServiceException is caught and printed; any other exception leaves
                    // run().
                    deviceService.reload();
                    return;
                } catch (ServiceException e) {
                    e.printStackTrace();
                    return;
                }
            case 15:
                EventService eventService = (EventService) this.payload;
                Intrinsics.checkNotNullParameter(eventService, "this$0");
                eventService.sendEvent(new ServiceEvent(100, 14, eventService));
                return;
            case 16:
                ((ViewRefresher) this.payload).refresh();
                return;
            case 17:
                CompletionListener completionListener = (CompletionListener) this.payload;
                Intrinsics.checkNotNullParameter(completionListener, "$listener");
                completionListener.onComplete();
                return;
            case 18:
                MyMiniControllerFragment.refreshControls((MyMiniControllerFragment) this.payload);
                return;
            case 19:
                IrisDownloadHelper downloadHelper = (IrisDownloadHelper) this.payload;
                Intrinsics.checkNotNullParameter(downloadHelper, "this$0");
                try {
                    DownloadManager downloadManager = downloadHelper.downloadManager;
                    if (downloadManager == null) {
                        // An unset download manager throws an unchecked exception, which the
                        // IOException handler below does not catch.
                        Intrinsics.throwUninitializedPropertyAccessException("downloadManager");
                        throw null;
                    }
                    DownloadCursor download = downloadManager.getDownloadIndex().getDownloads();
                    Intrinsics.checkNotNullExpressionValue(download, "downloadManager.downloadIndex.getDownloads()");
                    try {
                    // The cursor is closed in the finally block even if reading a row fails.
                    // Entries are keyed by request id, so a repeated id replaces the earlier
                    // download. The map is not cleared first, so entries already present remain.
                    while (download.moveToNext()) {
                        Download download2 = download.getDownload();
                        Intrinsics.checkNotNullExpressionValue(download2, "loadedDownloads.download");
                        HashMap<String, Download> map2 = downloadHelper.downloads;
                        String str = download2.request.id;
                        Intrinsics.checkNotNullExpressionValue(str, "download.request.id");
                        map2.put(str, download2);
                    }
                    } finally {
                        download.close();
                    }
                    return;
                } catch (IOException e2) {
                    Log.w("IrisDownloadHelper", "Failed to query downloads: ", e2);
                    return;
                }
            case 20:
                InspireApplication inspireApplication = (InspireApplication) this.payload;
                int i2 = InspireApplication.stable;
                inspireApplication.getClass();
                PreferenceStore preferences = CoreHolder.getPreferences();
                UpdateRegistry registry;
                // The registry is created lazily under the class lock, so concurrent callers share
                // one instance.
                synchronized (UpdateRegistry.class) {
                    if (UpdateRegistry.instance == null) {
                        UpdateRegistry.instance = new UpdateRegistry();
                    }
                    registry = UpdateRegistry.instance;
                }
                if (AppConfig.buildType != 4) {
                    registry.updates.add(new PlatformUpdate(new UpdateAction(19)));
                }
                registry.getClass();
                // Defaults to -1 when no platform version has been saved yet.
                int savedVersion = preferences.getInt(-1, "iris-update-checker-prefs", "current.platform.version");
                try {
                    PackageInfo packageInfo = inspireApplication.getPackageManager().getPackageInfo(inspireApplication.getPackageName(), 0);
                    if (packageInfo != null) {
                        // On API 28 and later the long version code is used, and its low 32 bits
                        // are kept. For example, 0x100000005 becomes 5.
                        versionCode = (int) ((Build.VERSION.SDK_INT >= 28 ? PackageInfoHelper.getLongVersionCode(packageInfo) : packageInfo.versionCode) & 4294967295L);
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                // Runs the updates registered for versions after the saved one, up to the installed one.
                if (savedVersion == -1 || versionCode != savedVersion) {
                    for (PlatformUpdate platformUpdate : registry.updates) {
                        if (platformUpdate.version > savedVersion && platformUpdate.version <= versionCode) {
                            try {
                                // For each qualifying update, every registered service is told
                                // through onPlatformUpdated. An exception stops the remaining
                                // services for that update, but later updates still run.
                                platformUpdate.action.getClass();
                                Iterator it = AppContext.registeredServices.iterator();
                                while (it.hasNext()) {
                                    ((BaseService) it.next()).onPlatformUpdated();
                                }
                            } catch (Exception e4) {
                                e4.printStackTrace();
                            }
                        }
                    }
                }
                // The installed version is saved only when it differs, so the next launch with the
                // same version skips the update loop.
                if (versionCode != savedVersion) {
                    preferences.putInt(versionCode, "iris-update-checker-prefs", "current.platform.version");
                    return;
                }
                return;
            case 21:
                ((JsBridge) this.payload).flush();
                return;
            case 22:
                Runnable runnable = (Runnable) this.payload;
                int i3 = InspireApplication.stable;
                // Services are created in order, then initialized on the background executor and started.
                ArrayList<BaseService> services = AppContext.getServices();
                System.currentTimeMillis();
                // Creation runs on the calling thread one service at a time, in list order; an
                // exception from onCreate is swallowed so later services are still created.
                for (BaseService baseService2 : services) {
                    Objects.toString(baseService2);
                    System.currentTimeMillis();
                    try {
                        baseService2.onCreate();
                        System.currentTimeMillis();
                    } catch (Exception unused2) {
                        Objects.toString(baseService2);
                    }
                }
                System.currentTimeMillis();
                Iterator it2 = AppContext.getServices().iterator();
                while (it2.hasNext()) {
                    // Each service gets its own kind 11 task. Because these run on the executor,
                    // onStarted below can be called before a service's background initialization
                    // finishes.
                    AppContext.getBackgroundExecutor().execute(new SettingsRefresher(it2.next(), 11));
                }
                Iterator it3 = AppContext.getServices().iterator();
                while (it3.hasNext()) {
                    BaseService baseService3 = (BaseService) it3.next();
                    try {
                        // As with creation, a failing onStarted is swallowed and the loop
                        // continues.
                        baseService3.onStarted();
                    } catch (Exception unused3) {
                        Objects.toString(baseService3);
                    }
                }
                // The completion callback runs only after every service has been created, queued
                // for initialization and started.
                runnable.run();
                return;
            case 23:
                PanelRefresher panelRefresher = (PanelRefresher) this.payload;
                int i4 = PanelRefresher.stable;
                panelRefresher.refreshPanel();
                Handler handler = panelRefresher.handler;
                SettingsRefresher settingsRefresher = panelRefresher.refresher;
                // Removing pending callbacks before posting leaves a single pending run of the
                // stored refresher, so the panel refreshes once every 60000 ms rather than
                // stacking posts.
                handler.removeCallbacks(settingsRefresher);
                handler.postDelayed(settingsRefresher, 60000L);
                return;
            case 24:
                FragmentActivity activity = (FragmentActivity) this.payload;
                int i5 = ApplicationNavigationManager.stable;
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Fragment fragment = supportFragmentManager.findFragmentById(R.id.application_screen_container);
                // The warning is shown only if the screen container holds a resumed fragment;
                // otherwise it is dropped without retry.
                if (fragment != null && fragment.isResumed()) {
                    int i6 = R.string.iris_warning_grid_no_channel_list;
                    String string = activity.getString(i6);
                    int i7 = R.string.iris_warning_grid_no_channel_list_code;
                    Checks.showWarning(supportFragmentManager, string, i7);
                    return;
                }
                return;
            case 25:
                ContentFragment contentFragment = (ContentFragment) this.payload;
                int i8 = ContentFragment.stable;
                Context requireContext = contentFragment.requireContext();
                int i9 = R.string.alert_dialog_warning_title;
                int i10 = R.string.iris_warning_content_expired_code;
                String string2 = contentFragment.getString(i10);
                String string3 = contentFragment.getString(R.string.iris_warning_content_expired);
                // The dialog's second text is the expired-content code string and its third is the
                // message; the action object is attached to the OK button.
                Checks.showAlertDialog(requireContext, i9, string2, string3, R.string.popup_ok, new DialogAction(26), null, null);
                return;
            case 26:
                DevicePickerFragment pickerFragment = (DevicePickerFragment) this.payload;
                int i11 = DevicePickerFragment.stable;
                Intrinsics.checkNotNullParameter(pickerFragment, "this$0");
                ChannelInfo currentChannel = ((DeviceProvider) AppContext.deviceProvider).getCurrentChannel();
                DevicePickerState pickerState = pickerFragment.state;
                Intrinsics.checkNotNull(pickerState);
                boolean z = pickerState.useCache;
                ((DeviceCache) pickerState.cache).getClass();
                // The cache flag on the picker state chooses between cached devices and a fresh
                // list from the device provider.
                DeviceList deviceList = z ? DeviceCache.getCachedDevices() : ((DeviceProvider) AppContext.deviceProvider).getDevices();
                List list;
                // A null list or null entries becomes an empty list, so showDevices always
                // receives a list.
                if (deviceList == null || (list = deviceList.entries) == null) {
                    list = new ArrayList<>();
                }
                pickerFragment.showDevices(list, currentChannel);
                DevicePresenter devicePresenter = pickerFragment.presenter;
                if (devicePresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                // The presenter receives both the new channel and the previous one; lastChannel is
                // updated only afterwards, so the next run compares against this channel.
                devicePresenter.onChannelChanged(currentChannel, false, pickerFragment.lastChannel);
                pickerFragment.lastChannel = currentChannel;
                return;
            case 27:
                RemoteControlHost remoteControlHost = (RemoteControlHost) this.payload;
                int i12 = RemoteControlHost.stable;
                Intrinsics.checkNotNullParameter(remoteControlHost, "this$0");
                ChannelInfo currentChannel2 = ((DeviceProvider) AppContext.deviceProvider).getCurrentChannel();
                // The current channel is pushed to the channel manager only while a session
                // exists; otherwise this run does nothing.
                if (remoteControlHost.session != null) {
                    ChannelManager.getInstance().setChannel(currentChannel2);
                    return;
                }
                return;
            case 28:
                SearchFragment searchFragment = (SearchFragment) this.payload;
                SearchCompanion companion = SearchFragment.Companion;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                String str2 = searchFragment.query;
                // A null query does nothing. A blank query shows the empty state without searching
                // or recording. Any other query is recorded, searched, and the suggestions panel
                // is hidden.
                if (str2 != null) {
                    if (StringUtils.isBlank(str2)) {
                        searchFragment.showEmptyState();
                        return;
                    }
                    String str3 = searchFragment.query;
                    if (str3 != null) {
                        // The entry pairs the query with the fragment's current search type.
                        SearchEntry searchEntry = new SearchEntry(str3, searchFragment.searchType);
                        BridgeFactory.getInstance().record(searchEntry);
                    }
                    searchFragment.searchHandler.search(str2);
                    SuggestionsPanel suggestionsPanel = searchFragment.suggestionsPanel;
                    if (suggestionsPanel != null) {
                        UIExtensionsKt.setVisible(suggestionsPanel, false);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Reloads the events of every channel, notifies listeners and schedules the next run.
                EventLoader eventLoader = (EventLoader) this.payload;
                Intrinsics.checkNotNullParameter(eventLoader, "this$0");
                // One timestamp is shared by every load in this run.
                Date date = new Date();
                Iterator it4 = eventLoader.channelIds.iterator();
                boolean z2 = false;
                while (it4.hasNext()) {
                    String channelId = (String) it4.next();
                    Intrinsics.checkNotNullExpressionValue(channelId, "channelId");
                    // loadEvents is called before the flag is combined, so every channel is loaded
                    // even after one has already reported a change.
                    boolean resourceURI = eventLoader.loadEvents(channelId, date);
                    if (z2 || resourceURI) {
                        z2 = true;
                    }
                }
                CopyOnWriteArrayList copyOnWriteArrayList = eventLoader.listeners;
                // Listeners hear onEventsUpdated only when at least one channel load returned
                // true.
                if (z2) {
                    Iterator it5 = copyOnWriteArrayList.iterator();
                    while (it5.hasNext()) {
                        ((ChannelSelectionListener) it5.next()).onEventsUpdated();
                    }
                }
                String str4 = eventLoader.selectedChannelId;
                if (str4 != null) {
                    // The selected channel is loaded again after listeners were told, and its
                    // result does not affect the notification above.
                    eventLoader.loadEvents(str4, date);
                }
                // onRefreshCompleted reaches every listener on every run, whether or not anything
                // changed.
                Iterator it6 = copyOnWriteArrayList.iterator();
                while (it6.hasNext()) {
                    ((ChannelSelectionListener) it6.next()).onRefreshCompleted();
                }
                // The next reload is queued 10000 ms after this run ends, so runs repeat as long
                // as each one reaches this line.
                eventLoader.handler.postDelayed(eventLoader.refreshTask, 10000L);
                return;
        }
    }
}
