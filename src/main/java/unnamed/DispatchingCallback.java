/*
 * Holds an int kind and two captured objects, and implements many single-method callback
 * interfaces with them. Each interface method casts primary and secondary to the types its kind
 * expects, then forwards to player analytics, track selection, Sentry reporting, presenters,
 * repositories, an event store or task-completion handlers. A caller must pair each kind with
 * objects of the matching types, or the casts throw ClassCastException. Within a method, a kind
 * that has no case runs that method's default branch. The same number can mean different things in
 * different methods. This object never changes its own fields; any state it touches lives in the
 * captured objects.
 */
package unnamed;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import androidx.core.provider.RequestExecutor;
import tv.mirada.iris.android.androidinterface.model.Content;
import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.comms.Result;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;

import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import tv.mirada.iris.android.televisa.application.view.ApplicationActivity;
import tv.mirada.iris.screens.elements.multistrip.MultistripHandheldComponentView;
import tv.mirada.iris.screens.elements.strip.StripHandheldComponentView;

/**
 * Shared callback implementation; {@code kind} selects which behaviour each callback method runs.
 */
public final class DispatchingCallback implements OnItemSelectedListener, FileReadyCallback, ListenerSet.Event, ListenerSet.IterationFinishedEvent, DefaultTrackSelector.TrackInfo.Factory, ValueDispatcher, UiAction, io.sentry.z0, io.sentry.b2, io.sentry.util.a, io.sentry.d2, io.sentry.z1, InitTask, StoreWork, TaskCompleteListener, TaskContinuation, ResultListener, ResultProvider {
    /**
     * Chooses the branch inside each switching method. Values are only meaningful per method: 6 in
     * invoke means device info, while 6 in onResult means the multistrip presenter.
     */
    public final int kind;
    /**
     * Captured first object, typed Object; each branch casts it to the type that branch needs.
     */
    public final Object primary;
    /**
     * Captured second object, cast per branch like primary.
     */
    public final Object secondary;

    /**
     * The player listener arrives as obj, primary is the event time and secondary is the event
     * payload. Kinds 5 to 7 and 9 to 14 have their own cases; every other kind, including 8, runs
     * the default case with a List payload.
     */
    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 5:
                DefaultAnalyticsCollector.D((AnalyticsListener.EventTime) this.primary, (Metadata) this.secondary, (AnalyticsListener) obj);
                return;
            case 6:
                DefaultAnalyticsCollector.m((AnalyticsListener.EventTime) this.primary, (DeviceInfo) this.secondary, (AnalyticsListener) obj);
                return;
            case 7:
                DefaultAnalyticsCollector.g((AnalyticsListener.EventTime) this.primary, (TrackSelectionParameters) this.secondary, (AnalyticsListener) obj);
                return;
            case 9:
                DefaultAnalyticsCollector.h((AnalyticsListener.EventTime) this.primary, (VideoSize) this.secondary, (AnalyticsListener) obj);
                return;
            case 10:
                DefaultAnalyticsCollector.Z((AnalyticsListener.EventTime) this.primary, (Tracks) this.secondary, (AnalyticsListener) obj);
                return;
            case 11:
                DefaultAnalyticsCollector.L((AnalyticsListener.EventTime) this.primary, (AudioAttributes) this.secondary, (AnalyticsListener) obj);
                return;
            case 12:
                DefaultAnalyticsCollector.S((AnalyticsListener.EventTime) this.primary, (Player.Commands) this.secondary, (AnalyticsListener) obj);
                return;
            case 13:
                DefaultAnalyticsCollector.N((AnalyticsListener.EventTime) this.primary, (CueGroup) this.secondary, (AnalyticsListener) obj);
                return;
            case 14:
                DefaultAnalyticsCollector.t((AnalyticsListener.EventTime) this.primary, (PlaybackParameters) this.secondary, (AnalyticsListener) obj);
                return;
            // The default cast expects secondary to be a List, so a kind meant for another payload
            // type that reaches here throws ClassCastException.
            default:
                DefaultAnalyticsCollector.s((AnalyticsListener.EventTime) this.primary, (List) this.secondary, (AnalyticsListener) obj);
                return;
        }
    }

    /**
     * Ignores kind. Primary is the collector and secondary the player, and the flags gathered
     * during one listener iteration are passed through with the listener.
     */
    @Override
    public void invoke(Object obj, FlagSet flagSet) {
        DefaultAnalyticsCollector.h0((DefaultAnalyticsCollector) this.primary, (Player) this.secondary, (AnalyticsListener) obj, flagSet);
    }

    /**
     * The arguments are stored in the order primary, secondary, kind, so kind is the last argument
     * even though it is the first field assigned.
     */
    public DispatchingCallback(Object obj, Object secondary, int kind) {
        this.kind = kind;
        this.primary = obj;
        this.secondary = secondary;
    }

    /**
     * Primary is a holder whose field c is the picker fragment, and secondary is the dialog that
     * shows the list. The view model receives the chosen package before the dialog is dismissed.
     */
    @Override
    public void onItemSelected(OperatorPackage it) {
        io.sentry.util.h outer = (io.sentry.util.h) this.primary;
        Dialog $this_apply = (Dialog) this.secondary;
        OperatorPickerFragment this$0 = (OperatorPickerFragment) outer.c;
        PropertyReference[] delegatedProperties = OperatorPickerFragment.delegatedProperties;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        this$0.viewModel.onOperatorSelected(it);
        $this_apply.dismiss();
    }

    /**
     * Writes the last reported ANR timestamp to disk. The first log goes through the logger of
     * secondary, while the cache directory and later logs come from the options held by the cache
     * in primary.
     */
    @Override
    public void accept(Object obj) {
        io.sentry.cache.b cache = (io.sentry.android.core.cache.a) this.primary;
        SentryOptions options = (SentryAndroidOptions) this.secondary;
        Object[] objArr = new Object[1];
        io.sentry.android.core.v hint = (io.sentry.android.core.v) obj;
        int i = io.sentry.android.core.cache.a.j;
        cache.getClass();
        // The timestamp is stored into the varargs array for the %d format and also kept for the
        // file write, so both use the same value.
        Long timestamp = (Long) (objArr[0] = hint.a());
        options.getLogger().log(SentryLevel.DEBUG, "Writing last reported ANR marker with timestamp %d", objArr);
        SentryOptions cacheOptions = cache.a;
        String cacheDirPath = cacheOptions.getCacheDirPath();
        // Without a cache directory nothing is written, and the method returns after a debug log.
        if (cacheDirPath == null) {
            cacheOptions.getLogger().log(SentryLevel.DEBUG, "Cache dir path is null, the ANR marker will not be written");
            return;
        }
        // FileOutputStream truncates an existing file, so the file only ever holds the latest
        // timestamp as decimal text.
        File file = new File(cacheDirPath, "last_anr_report");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // Encodes the text with the charset constant from io.sentry.cache.b.
                fileOutputStream.write(String.valueOf(timestamp).getBytes(io.sentry.cache.b.h));
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (Throwable th) {
                try {
                    fileOutputStream.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
        } catch (Throwable th3) {
            // Every failure, including opening the file, ends here as an ERROR log, so accept does
            // not throw for disk problems.
            cacheOptions.getLogger().log(SentryLevel.ERROR, "Error writing the ANR marker to the disk", th3);
        }
    }

    /**
     * Primary is the download slave and secondary the callback to attach.
     */
    @Override
    public void onFileReady(File file) {
        DownloadSlave this$0 = (DownloadSlave) this.primary;
        SlaveCallback $callback = (SlaveCallback) this.secondary;
        Intrinsics.checkNotNullParameter(this$0, "$slave");
        Intrinsics.checkNotNullParameter(file, "file");
        // Callback and file are assigned before the pending action runs, so an action that reads
        // them sees the new values. pendingAction is not cleared here, so it runs again on each
        // later call.
        this$0.callback = $callback;
        this$0.file = file;
        Runnable $this$apply = this$0.pendingAction;
        if ($this$apply != null) {
            $this$apply.run();
        }
    }

    /**
     * Calls d() on the scope in secondary only when the finished transaction is the same instance
     * (==) as the expected one. Kinds 22 and 24 compare against primary itself; any other kind
     * compares against field f of the gesture object in primary.
     */
    @Override
    public void c(io.sentry.q0 transaction) {
        switch (this.kind) {
            case 22:
                if (transaction == ((io.sentry.r3) this.primary)) {
                    ((io.sentry.l0) this.secondary).d();
                    return;
                }
                return;
            // A default label placed before case 24 is still only used when no case matches, so
            // kind 24 reaches its own branch.
            default:
                if (transaction == ((io.sentry.android.core.internal.gestures.f) this.primary).f) {
                    ((io.sentry.l0) this.secondary).d();
                    return;
                }
                return;
            case 24:
                if (transaction == ((io.sentry.q0) this.primary)) {
                    ((io.sentry.l0) this.secondary).d();
                    return;
                }
                return;
        }
    }

    /**
     * Kind 16 passes a String as the extra selector argument; every other kind passes an int
     * array. The selection parameters in primary are used in both cases.
     */
    @Override
    public List create(int i, TrackGroup trackGroup, int[] iArr) {
        switch (this.kind) {
            case 16:
                return DefaultTrackSelector.d((DefaultTrackSelector.Parameters) this.primary, (String) this.secondary, i, trackGroup, iArr);
            default:
                return DefaultTrackSelector.c((DefaultTrackSelector.Parameters) this.primary, (int[]) this.secondary, i, trackGroup, iArr);
        }
    }

    /**
     * Primary supplies options and secondary the scope. The context's baggage is created on first
     * use, and its sentry entries are filled only while its flag c is set.
     */
    @Override
    public void d(ContentPresenter context) {
        SentryOptions options = (SentryOptions) this.primary;
        io.sentry.l0 scope = (io.sentry.l0) this.secondary;
        io.sentry.c a = (io.sentry.c) context.baggage;
        // A missing baggage object is created with the options logger and stored on the context,
        // so later calls reuse it.
        if (a == null) {
            a = new io.sentry.c(options.getLogger());
            context.baggage = a;
        }
        // After the fill, c is cleared, so later calls leave the entries as they are.
        if (a.c) {
            ContentPresenter c = scope.i();
            io.sentry.protocol.c0 s = scope.s();
            a.e("sentry-trace_id", ((io.sentry.protocol.s) c.traceId).toString());
            // The public key is read from an object built from the DSN string.
            a.e("sentry-public_key", (String) new ContentPresenter(options.getDsn()).publicKey);
            a.e("sentry-release", options.getRelease());
            a.e("sentry-environment", options.getEnvironment());
            // With no user on the scope, the user segment entry is given null.
            a.e("sentry-user_segment", s != null ? io.sentry.c.d(s) : null);
            // The transaction, sample rate and sampled entries are set to null here.
            a.e("sentry-transaction", null);
            a.e("sentry-sample_rate", null);
            a.e("sentry-sampled", null);
            a.c = false;
        }
    }

    /**
     * Kinds 6 and 10 ignore the result and use the node list captured at creation. Kind 7 handles
     * a token result, kind 11 an episode page, and every other kind delivers a channel's data.
     */
    @Override
    public void onResult(Result apiResult) {
        switch (this.kind) {
            case 6: {
                MultistripPresenter this$0 = (MultistripPresenter) this.primary;
                ChannelState nodeList = (ChannelState) this.secondary;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(nodeList, "$nodeList");
                MultistripView c = (MultistripView) this$0.getView();
                // A null view skips the update, so a result that arrives with no view attached is
                // dropped.
                if (c != null) {
                    // At most maxStrips strips are passed on to the view.
                    ChannelState limited = NodeLists.limit(nodeList, this$0.maxStrips);
                    ((MultistripHandheldComponentView) c).updateStrips(limited);
                    return;
                }
                return;
            }
            case 7: {
                NetflixLinkPresenter this$02 = (NetflixLinkPresenter) this.primary;
                String str = (String) this.secondary;
                int i2 = NetflixLinkPresenter.STABILITY;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // A failed result shows an error on the view held by viewRef, if that view is
                // still present. A successful result with a null token does nothing.
                if (apiResult.isSuccess()) {
                    NetflixToken token = (NetflixToken) apiResult.data;
                    if (token != null) {
                        String url = "https://www.netflix.com";
                        this$02.tokenRepository.getClass();
                        if (new Result(null, url).isSuccess()) {
                            // The token is always added as ptoken, and movieId only when the
                            // captured string is non-empty. For example, "123" yields both
                            // parameters, while null or an empty string yields ptoken alone.
                            String l = ListUtils.addParameterToUrl("https://www.netflix.com", "ptoken", token.value);
                            Intrinsics.checkNotNullExpressionValue(l, "addParameterToUrl(finalUrl, \"ptoken\", token)");
                            if (!(str == null || str.length() == 0)) {
                                l = ListUtils.addParameterToUrl(l, "movieId", str);
                                Intrinsics.checkNotNullExpressionValue(l, "addParameterToUrl(finalUrl, \"movieId\", movieId)");
                            }
                            this$02.navigator.openUrl(l);
                            return;
                        }
                        return;
                    }
                    return;
                }
                ErrorDisplay errorDisplay = (EmptyMarker4) this$02.viewRef.get();
                if (errorDisplay != null) {
                    errorDisplay.showError();
                    return;
                }
                return;
            }
            case 10: {
                StripPresenter this$03 = (StripPresenter) this.primary;
                ChannelState nodeList2 = (ChannelState) this.secondary;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter(nodeList2, "$nodeList");
                StripView stripView = (StripView) this$03.getView();
                if (stripView != null) {
                    ((StripHandheldComponentView) stripView).populateStrip(nodeList2);
                    return;
                }
                return;
            }
            case 11: {
                SeasonEpisodesPresenter this$04 = (SeasonEpisodesPresenter) this.primary;
                Content season = (Content) this.secondary;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                Intrinsics.checkNotNullParameter(season, "$season");
                boolean z = false;
                List list = null;
                EpisodePage page = (EpisodePage) apiResult.data;
                Content contentItem3 = this$04.selectedSeason;
                // The page is applied only if the selected season's id still equals the id of the
                // season captured for the request; otherwise the response is dropped. When nothing
                // is selected, null is compared with that id.
                if (Intrinsics.areEqual(contentItem3 != null ? contentItem3.id : null, season.id)) {
                    if (page != null) {
                        int i3 = this$04.pageSize;
                        // More pages exist when offset plus pageSize is below total. With pageSize
                        // 20 and total 45, offset 20 gives 40 < 45, so true; offset 40 gives 60,
                        // so false. A null page leaves this false.
                        if (page.offset + i3 < page.total) {
                            z = true;
                        }
                    }
                    Collection episodes = (Collection) this$04.episodes;
                    if (page != null) {
                        list = page.items;
                    }
                    // The new page items go after the episodes already held. A missing page
                    // contributes an empty list, so the current list is shown again with paging
                    // reset to idle.
                    this$04.showEpisodes(CollectionUtils.concat(episodes, (Collection) (list == null ? EmptyCollection.instance : list)), this$04.selection, PagingState.IDLE, z);
                    return;
                }
                return;
            }
            default: {
                ListScreenState this$05 = (ListScreenState) this.primary;
                String channelId = (String) this.secondary;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                Intrinsics.checkNotNullParameter(channelId, "$channelId");
                ((ConcurrentHashMap) this$05.pendingRequests).remove(channelId);
                Callback1 callback1 = (Callback1) this$05.onLoaded;
                Object obj = apiResult.data;
                Intrinsics.checkNotNull(obj);
                callback1.invoke(obj);
                return;
            }
        }
    }

    /**
     * Tries reader.e0(), then reader.q(), then reader.q0(), and returns the first result that does
     * not throw. An exception from the third call propagates to the caller.
     */
    @Override
    public Object f() {
        io.sentry.d deserializer = (io.sentry.d) this.primary;
        io.sentry.f1 reader = (io.sentry.f1) this.secondary;
        deserializer.getClass();
        try {
            return reader.e0();
        } catch (Exception unused) {
            try {
                return reader.q();
            } catch (Exception unused2) {
                return reader.q0();
            }
        }
    }

    /**
     * Passes each value to both dispatchers, primary first. If primary throws, secondary never
     * receives the value.
     */
    @Override
    public void dispatch(ValueProvider2 value) {
        ((ValueDispatcher) this.primary).dispatch(value);
        ((ValueDispatcher) this.secondary).dispatch(value);
    }

    /**
     * Kind 0 launches the captured deferred action on the captured activity. Every other kind
     * handles a back or close request for the detail fragment.
     */
    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                FragmentActivity activity = (FragmentActivity) this.primary;
                DeferredAction2 action = (DeferredAction2) this.secondary;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                ActivityLauncher.launch(activity, action);
                return;
            }
            default: {
                BooleanHolder $goBack = (BooleanHolder) this.primary;
                DetailFragment this$0 = (DetailFragment) this.secondary;
                PropertyReference[] delegatedProperties = DetailFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter($goBack, "$goBack");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // When goBack is set, a back request intent is sent through the tracker, and
                // nothing happens if the fragment has no activity. Otherwise a close event goes to
                // the view model.
                if ($goBack.value) {
                    FragmentActivity activity = this$0.getActivity();
                    if (activity != null) {
                        AnalyticsTracker.getInstance(activity).send(ApplicationActivity.createBackRequestIntent(true));
                        return;
                    }
                    return;
                }
                this$0.getViewModel().onEvent(CloseRequest.INSTANCE);
                return;
            }
        }
    }

    /**
     * Kind 26 queues a TransactionScopeTask (kind 7) on the scope. Every other kind builds a
     * nested callback of kind 29 and stores the result of scope.o on the holder.
     */
    @Override
    public void i(io.sentry.l0 scope) {
        switch (this.kind) {
            case 26: {
                io.sentry.android.core.internal.gestures.f this$0 = (io.sentry.android.core.internal.gestures.f) this.primary;
                io.sentry.q0 txn = (io.sentry.q0) this.secondary;
                this$0.getClass();
                scope.p(new TransactionScopeTask(7, this$0, scope, txn));
                return;
            }
            default: {
                PropagationHolder this$02 = (PropagationHolder) this.primary;
                SentryOptions options = (SentryOptions) this.secondary;
                // The nested callback gets options as primary and the scope as secondary, which
                // are the types the d(ContentPresenter) method casts to. That method does not
                // switch on kind.
                this$02.propagationContext = scope.o(new DispatchingCallback(options, scope, 29));
                return;
            }
        }
    }

    /**
     * Kinds 3 and 4 load menu and app details, 5 and 9 delegate a selection, 8 runs a request, and
     * every other kind loads an icon from a path.
     */
    @Override
    public Result compute() {
        switch (this.kind) {
            case 3: {
                MenuRepository this$0 = (MenuRepository) this.primary;
                MenuLink $link = (MenuLink) this.secondary;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($link, "$link");
                Result apiResutlToDummyResult = this$0.menuSource.load($link);
                Object data = apiResutlToDummyResult.data;
                MenuResponse menu = (MenuResponse) data;
                Number version;
                // True only when the menu and its version are non-null and the version differs
                // from the stored menuVersion. For example, stored 3 and loaded 4 calls
                // onVersionChanged(4); a null version makes no call.
                boolean versionChanged = menu != null && (version = menu.version) != null && version.intValue() != this$0.menuVersion;
                if (versionChanged) {
                    this$0.onVersionChanged(menu != null ? menu.version : null);
                }
                Object islandPromoDummy;
                // If mapping throws, the whole result becomes MenuParseError with no data, and the
                // load error is discarded. Otherwise the load error is returned together with the
                // mapped data, which is null when nothing loaded.
                try {
                    MenuResponse loaded = (MenuResponse) data;
                    islandPromoDummy = loaded != null ? this$0.menuMapper.map(loaded, false) : null;
                } catch (Throwable unused) {
                    MenuParseError error = MenuParseError.INSTANCE;
                    return new Result(error, null);
                }
                return new Result(apiResutlToDummyResult.error, islandPromoDummy);
            }
            case 4: {
                AppDetailsPresenter this$02 = (AppDetailsPresenter) this.primary;
                AppDetails2 $appDetails = (AppDetails2) this.secondary;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter($appDetails, "$appDetails");
                AppDetailsRepository repository = this$02.appsRepository;
                repository.getClass();
                AvatarOption details = $appDetails.details;
                AppReference reference = $appDetails.reference;
                Result result;
                // With a reference and no details URL, the details are fetched from the service.
                // With neither a URL nor a package name, the result is GENERIC_ERROR. In any other
                // case the existing details are returned unchanged with no error.
                if (reference != null && (details != null ? details.url : null) == null) {
                    Result fetched = ((AppDetailsService) repository.service).fetchDetails(reference);
                    Object error = fetched.error;
                    AvatarOption avatarOptionData = (AvatarOption) fetched.data;
                    AvatarOption merged = null;
                    if (avatarOptionData != null) {
                        // The fetched fields are copied, but the label comes from the captured app
                        // details, not from the service.
                        merged = new AvatarOption(avatarOptionData.metadata, avatarOptionData.id, avatarOptionData.title, avatarOptionData.url, avatarOptionData.packageName, $appDetails.label);
                    }
                    result = new Result(error, merged);
                } else if ((details != null ? details.url : null) == null && (details != null ? details.packageName : null) == null) {
                    result = new Result(AppDetailsError.GENERIC_ERROR, null);
                } else {
                    result = new Result(null, details);
                }
                return result;
            }
            case 5: {
                MultistripPresenter this$03 = (MultistripPresenter) this.primary;
                SelectAction $select = (SelectAction) this.secondary;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter($select, "$select");
                return this$03.selectionHandler.select($select);
            }
            case 8: {
                NodeActionHandler this$04 = (NodeActionHandler) this.primary;
                String url = (String) this.secondary;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                Insets2 retry = Insets2.of(0, 5, 0);
                RequestExecutor executor = this$04.featureFlags;
                // Runs the request for the captured URL with the timeout from the executor's
                // network config and the retry object built just above.
                return executor.execute(url, null, executor.config.network.timeout, retry);
            }
            case 9: {
                StripPresenter this$05 = (StripPresenter) this.primary;
                SelectAction $select2 = (SelectAction) this.secondary;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                Intrinsics.checkNotNullParameter($select2, "$select");
                return this$05.selectionHandler.select($select2);
            }
            default: {
                String $path = (String) this.primary;
                IconCache this$06 = (IconCache) this.secondary;
                Intrinsics.checkNotNullParameter($path, "$path");
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                // createFromPath gives null when the file cannot be decoded. Only non-null
                // drawables go into the cache, and either way the result carries no error.
                Drawable iconDrawable = Drawable.createFromPath($path);
                if (iconDrawable != null) {
                    this$06.drawables.put($path, iconDrawable);
                }
                return new Result(null, iconDrawable);
            }
        }
    }

    /**
     * Primary is the app settings (may be null) and secondary the app id. Auto logging starts only
     * when both the app setting and the user setting are on, and each level's failures go to
     * CrashShieldHandler instead of being thrown.
     */
    public void initAnalytics() {
        AppSettings settings = (AppSettings) this.primary;
        String str = (String) this.secondary;
        if (!CrashShieldHandler.isObjectCrashing(AutoLogInitializer.class)) {
            try {
                Intrinsics.checkNotNullParameter(str, "$appId");
                boolean z = false;
                // Null settings count as disabled.
                boolean z2 = settings != null && settings.autoLogEnabled;
                SdkRuntime sdkRuntime = SdkRuntime.INSTANCE;
                UserSettings userSettings = UserSettings.INSTANCE;
                // If UserSettings is marked as crashing, or reading it throws, z stays false and
                // nothing starts.
                if (!CrashShieldHandler.isObjectCrashing(UserSettings.class)) {
                    try {
                        UserSettings.INSTANCE.ensureInitialized();
                        z = UserSettings.autoLogSetting.getValue();
                    } catch (Throwable th2) {
                        CrashShieldHandler.handleThrowable(th2, UserSettings.class);
                    }
                }
                if (z2 && z) {
                    AutoLogInitializer initializer = AutoLogInitializer.INSTANCE;
                    if (!CrashShieldHandler.isObjectCrashing(initializer)) {
                        try {
                            if (!AutoLogInitializer.started) {
                                // The static started flag is set before the task is submitted. A
                                // later call therefore skips the start, even if execute threw.
                                AutoLogInitializer.started = true;
                                SdkRuntime.getExecutor().execute(new AppIdRunnable(str, 13));
                            }
                        } catch (Throwable th4) {
                            CrashShieldHandler.handleThrowable(th4, initializer);
                        }
                    }
                }
            } catch (Throwable th5) {
                CrashShieldHandler.handleThrowable(th5, AutoLogInitializer.class);
            }
        }
    }

    /**
     * Kind 3 deletes uploaded events. Every other kind records dropped-event counts per file.
     */
    @Override
    public Object execute() {
        switch (this.kind) {
            case 3: {
                UploadCoordinator this$0 = (UploadCoordinator) this.primary;
                Iterable $backendRequests = (Iterable) this.secondary;
                EventStore eventStore = (EventStore) this$0.eventStore;
                eventStore.getClass();
                // An empty iterable issues no SQL.
                if ($backendRequests.iterator().hasNext()) {
                    // toIdList supplies the text of the IN clause from the requests.
                    String str = "DELETE FROM events WHERE _id in " + EventStore.toIdList($backendRequests);
                    SQLiteDatabase database = eventStore.getDatabase();
                    database.compileStatement(str).execute();
                    return null;
                }
                return null;
            }
            default: {
                UploadCoordinator this$02 = (UploadCoordinator) this.primary;
                Map map = (Map) this.secondary;
                this$02.getClass();
                for (Map.Entry next : (Set<Map.Entry>) map.entrySet()) {
                    // Each entry's Integer count is widened to long and recorded in its own
                    // transaction with reason INVALID_PAYLOD. For example, {"a":2,"b":5} runs two
                    // transactions.
                    long longValue = ((Integer) next.getValue()).intValue();
                    DropReason reason = DropReason.INVALID_PAYLOD;
                    String filepath = (String) next.getKey();
                    EventStore metricsStore = (EventStore) this$02.metricsStore;
                    metricsStore.getClass();
                    metricsStore.runInTransaction(new DroppedEventRecord(longValue, filepath, reason));
                }
                return null;
            }
        }
    }

    /**
     * Kind 0 passes the captured intent to its handler, kind 1 handles an FCM token task, and
     * every other kind handles a short-link task.
     */
    @Override
    public void onComplete(PendingTask it) {
        switch (this.kind) {
            case 0:
                ((IntentHandler) this.primary).handle((Intent) this.secondary);
                return;
            case 1: {
                FirebaseTokenProvider this$0 = (FirebaseTokenProvider) this.primary;
                Application $context = (Application) this.secondary;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($context, "$context");
                Intrinsics.checkNotNullParameter(it, "task");
                // A token counts only when the task succeeded and the string is non-empty; such a
                // token is registered and the method returns.
                PendingTask successfulTask = it.isSuccessful() ? it : null;
                String token = successfulTask != null ? (String) successfulTask.getResult() : null;
                boolean z = token == null || token.length() == 0;
                if (!z) {
                    Logger2.log(1, "FirebaseTokenProvider", "FCM token received");
                    this$0.registerToken($context, token);
                    return;
                }
                // On failure, a token stored in preferences is handed to the listener if it is
                // non-empty. A retry is then still scheduled, whether or not a stored token was
                // found.
                Logger2.log(3, "FirebaseTokenProvider", "Fetching FCM registration token failed: " + it.getException());
                ContextPreferences preferences = (ContextPreferences) this$0.preferences;
                String prefName = "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT";
                String str = preferences.getString(prefName, "PUSH_TOKEN_KEY", null);
                Logger2.log(3, "FirebaseTokenProvider", "Read Firebase token from app preferences");
                z = str == null || str.length() == 0;
                if (!z) {
                    this$0.tokenListener.onToken(str);
                }
                RetryBackoff backoff = this$0.retryPolicy;
                long a = backoff.nextDelay();
                // A positive delay schedules another retrieval (runnable kind 28); zero or less
                // ends the retries.
                if (a > 0) {
                    Logger2.log(1, "FirebaseTokenProvider", "Schedule FCM token retrieval, delay=" + a + " count=" + backoff.attempts);
                    DispatchRunnable dispatchRunnable = new DispatchRunnable(this$0, $context, 28);
                    this$0.scheduler.postDelayed(dispatchRunnable, a);
                    return;
                }
                Logger2.log(3, "FirebaseTokenProvider", "FCM token retries limit reached, count=" + backoff.attempts);
                return;
            }
            default: {
                Uri $uri = (Uri) this.primary;
                Callback1 $callback = (Callback1) this.secondary;
                Intrinsics.checkNotNullParameter($uri, "$uri");
                Intrinsics.checkNotNullParameter($callback, "$callback");
                Intrinsics.checkNotNullParameter(it, "task");
                // An exception is only logged. The captured URI is kept unless the task succeeded
                // with a short link, and the callback runs once in either case.
                Exception i = it.getException();
                if (i != null) {
                    Logger2.log(1, "FirebaseUrlShortener", "Error: " + i);
                }
                ShortLinkResult j = it.isSuccessful() ? (ShortLinkResult) it.getResult() : null;
                Uri uri = j != null ? ((ShortLinkData) j).shortLink : null;
                if (uri != null) {
                    $uri = uri;
                }
                Logger2.log(1, "FirebaseUrlShortener", "ShortLink: " + $uri);
                $callback.invoke($uri);
                return;
            }
        }
    }

    /**
     * Kind 19: when the task's integer result is 402, the intent is sent again through bindAndSend
     * and that task's converted result is returned; otherwise the task is returned as is. Every
     * other kind clears the session's in-flight entry and passes the task through.
     */
    @Override
    public Object then(PendingTask it) {
        switch (this.kind) {
            case 19: {
                Context context = (Context) this.primary;
                Intent intent = (Intent) this.secondary;
                Object obj = ServiceStarter.LOCK;
                return ((Integer) it.getResult()).intValue() == 402 ? ServiceStarter.bindAndSend(context, intent).continueWith(new InlineExecutor(10), new ResultConverter(10)) : it;
            }
            default: {
                RequestTracker this$0 = (RequestTracker) this.primary;
                String sessionId = (String) this.secondary;
                // The removal holds the tracker's monitor, so it cannot interleave with other code
                // that synchronizes on the same tracker.
                synchronized (this$0) {
                    this$0.inFlight.remove(sessionId);
                }
                return it;
            }
        }
    }
}
