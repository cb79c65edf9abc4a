/*
 * Callback object whose behavior is fixed by the kind code chosen at construction and whose
 * untyped state field is cast to whatever each method needs. Each interface method assumes state
 * holds the matching type: a map of sessions keyed by SessionKey for the event-buffering methods,
 * a MediaInfoWrapper for media validation, a pending result for request callbacks, a
 * SessionManager for the session-timing methods. Besides the constructors, only accept switches on
 * kind; the other methods cast state directly, so calling one that does not match the construction
 * fails on that cast. The map-based methods synchronize on this holder.
 */
package unnamed;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import androidx.compose.ui.unit.IntSize;
import tv.mirada.iris.android.androidinterface.model.SessionSettings;
import kotlin.jvm.internal.Intrinsics;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.internal.cast.zzae;
import com.google.android.gms.internal.cast.zzbm;
import com.google.android.gms.internal.cast.zzdn;
import com.google.android.gms.internal.cast.zzds;
import com.google.android.gms.internal.cast.zzf;
import com.google.android.gms.internal.measurement.zzos;
import com.google.android.gms.internal.measurement.zzqu;
import com.google.android.gms.internal.safetynet.zzaf;
import com.google.android.gms.internal.safetynet.zzh;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class MediaInfoHolder implements ResultListener, SuccessListener, RemoteCallHandler, RequestCallback, ValueProvider, CallbackBinder, ConnectionListener, BitmapListener {
   /**
    * Set once by the constructor; accept uses it to pick the cast request path (21) over the
    * SafetyNet path.
    */
   public final int kind;
   /**
    * Payload the methods cast to the type they need; which type it holds depends on the
    * constructor that ran, e.g. kind 14 gets a MediaInfoWrapper and kind 24 the given component.
    */
   public Object state;


   /**
    * Accepts any payload with any kind; the caller must pair them so the methods used later find
    * the type they cast to.
    */
   public MediaInfoHolder(Object state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   public MediaInfoHolder(SignInHubActivity activity) {
      this.kind = 11;
      this.state = activity;
   }

   /**
    * Kind 14 builds a MediaInfoWrapper, from JSON here or from a MediaInfo below, for
    * getValidatedMedia to check; JSON parse errors surface as JSONException.
    */
   public MediaInfoHolder(JSONObject json) throws JSONException {
      this.kind = 14;
      this.state = new MediaInfoWrapper(json);
   }

   public MediaInfoHolder(MediaInfo mediaInfo) {
      this.kind = 14;
      this.state = new MediaInfoWrapper(mediaInfo, 0, true, Double.NaN, Double.POSITIVE_INFINITY, 0.0D, null, null);
   }

   public MediaInfoHolder(ManagedComponent component) {
      this.kind = 24;
      AppDetailsMapper.checkNotNull(component);
      this.state = component;
   }

   public MediaInfoHolder(int kind, int unused) {
      this.kind = kind;
      Object initialState;
      // Picks the starting state by kind: 9 starts with null, 13 with a fresh QueueState, and
      // every other kind with a new HashMap, which the session map methods cast state to.
      switch(kind) {
      case 9:
         initialState = null;
         break;
      case 13:
         initialState = new QueueState();
         break;
      default:
         initialState = new HashMap();
      }

      this.state = initialState;
   }

   public MediaInfoHolder() {
      // State stays null here, so a method that dereferences state fails unless state is assigned
      // first.
      this.kind = 2;
   }

   @Override
   public final void accept(Object client, Object resultHolder) {
      try {
         // Kind 21 sends the CastRequest from state plus the result holder to the cast service;
         // every other kind makes the SafetyNet call, which uses only the result holder and never
         // reads state.
         switch(this.kind) {
         case 21:
            CastRequest request = (CastRequest)this.state;
            zzdn castClient = (zzdn)client;
            ResultHolder castResult = (ResultHolder)resultHolder;
            CastCallback castCallback = new CastCallback(request, castResult);
            ((zzds)castClient.getService()).zzi(castCallback);
            return;
         default:
            zzaf safetyNetClient = (zzaf)client;
            ResultHolder safetyNetResult = (ResultHolder)resultHolder;
            SafetyNetCallback safetyNetCallback = new SafetyNetCallback(safetyNetResult);
            ((zzh)safetyNetClient.getService()).zzf(safetyNetCallback);
         }
      } catch (Throwable thrown) {
         // Any throwable, checked ones included, leaves unchanged through rethrowUnchecked; the
         // throw keyword here only satisfies the compiler, since that call never returns normally.
         throw rethrowUnchecked(thrown);
      }
   }

   public final synchronized Set getKeys() {
      // HashMap.keySet is a live view, so later puts into the map show through the returned set.
      Set keys = ((HashMap)this.state).keySet();
      Intrinsics.A(keys, "stateMap.keys");
      return keys;
   }

   /**
    * Looks up the session for key and, if absent, builds one from the application context's device
    * identifiers; with no identifiers it returns null and stores nothing. Found or new, the
    * session is put back into the map, so later calls with an equal key return the same handler.
    */
   public final synchronized SessionHandler getOrCreateSession(SessionKey key) {
      SessionHandler existing = (SessionHandler)((HashMap)this.state).get(key);
      SessionHandler session;
      if (existing == null) {
         Context context = SdkContext.getApplicationContext();
         DeviceIdentifiers identifiers = IntSize.getIdentifiers(context);
         session = existing;
         if (identifiers != null) {
            IntSize shared = ViewHelper.instance;
            String deviceId = IntSize.getDeviceId(context);
            session = new SessionHandler(identifiers, deviceId);
         }
      } else {
         session = existing;
      }

      if (session == null) {
         return null;
      } else {
         ((HashMap)this.state).put(key, session);
         return session;
      }
   }

   /**
    * Sums pendingEvents sizes over all sessions, locking each session while reading it; a session
    * flagged by CrashShieldHandler, or whose read throws, adds 0.
    */
   public final synchronized int getTotalSize() {
      int total = 0;
      for (SessionHandler session : (Collection<SessionHandler>)((HashMap)this.state).values()) {
         int size = 0;
         synchronized(session) {
            if (!CrashShieldHandler.isObjectCrashing(session)) {
               try {
                  size = session.pendingEvents.size();
               } catch (Throwable e) {
                  CrashShieldHandler.handleThrowable(e, session);
                  size = 0;
               }
            }
         }

         total += size;
      }

      return total;
   }

   /**
    * Routes each event list in eventMap to the session for its key, creating sessions as needed;
    * events whose key yields no session are dropped.
    */
   public final synchronized void dispatchEvents(EventMap eventMap) {
      Set entries;
      if (!CrashShieldHandler.isObjectCrashing(eventMap)) {
         try {
            entries = eventMap.events.entrySet();
            Intrinsics.A(entries, "events.entries");
         } catch (Throwable e) {
            CrashShieldHandler.handleThrowable(e, eventMap);
            entries = null;
         }
      } else {
         entries = null;
      }

      for (Map.Entry entry : (Set<Map.Entry>)entries) {
         SessionHandler session = this.getOrCreateSession((SessionKey)entry.getKey());
         if (session != null) {
            for (AppEvent event : (List<AppEvent>)entry.getValue()) {
               session.addEvent(event);
            }
         }
      }
   }

   /**
    * Checks run in order and the first failure throws: startTime may be NaN but not negative,
    * playbackDuration may be anything but NaN (infinity passes), and preloadTime must be a
    * non-negative number. E.g. startTime -1 fails, startTime NaN passes.
    */
   public final MediaInfoWrapper getValidatedMedia() {
      MediaInfoWrapper wrapper = (MediaInfoWrapper)this.state;
      if (wrapper.media == null) {
         throw new IllegalArgumentException("media cannot be null.");
      } else if (!Double.isNaN(wrapper.startTime) && wrapper.startTime < 0.0D) {
         throw new IllegalArgumentException("startTime cannot be negative or NaN.");
      } else if (Double.isNaN(wrapper.playbackDuration)) {
         throw new IllegalArgumentException("playbackDuration cannot be NaN.");
      } else if (Double.isNaN(wrapper.preloadTime) || wrapper.preloadTime < 0.0D) {
         throw new IllegalArgumentException("preloadTime cannot be negative or Nan.");
      } else {
         return (MediaInfoWrapper)this.state;
      }
   }

   @Override
   public final Object get() {
      // Returns the package name of the context from the provider in state; a null name becomes a
      // NullPointerException instead of a null result.
      String packageName = ((Context)((ContextProvider)this.state).get()).getPackageName();
      if (packageName == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
      }
      return packageName;
   }

   @Override
   public final Object setCallback(BaseCallback callback) {
      // Attaches the callback to the CallbackHolder in state and returns that same holder, not a
      // new object.
      Object holder = this.state;
      ((CallbackHolder)holder).callback = callback;
      return (CallbackHolder)holder;
   }

   @Override
   public final void onRequestCompleted(int statusCode, long requestId, RequestInfo info) {
      if (true != (info instanceof RequestInfo)) {
      }

      // Completes the pending result with a Status built from statusCode; a second completion
      // throws IllegalStateException, which is only logged, so a duplicate callback does not
      // propagate.
      try {
         ((PendingMediaResult)this.state).setResult(new StatusResult(new Status(statusCode, null)));
      } catch (IllegalStateException e) {
         MediaClientLog.logger.log("Result already set when calling onRequestCompleted");
      }
   }

   @Override
   public final void onRequestReplaced(long requestId) {
      try {
         BasePendingResult pendingResult = (PendingMediaResult)this.state;
         // Completes with the fixed status 2103 wrapped in a CodedStatusResult; as above, an
         // already-set result is only logged.
         Status status = new Status(2103, null);
         pendingResult.setResult(new CodedStatusResult(status, 1));
      } catch (IllegalStateException e) {
         MediaClientLog.logger.log("Result already set when calling onRequestReplaced");
      }
   }

   @Override
   public final void handleResult(Object result) {
      ResultPayload payload = (ResultPayload)result;
   }

   /**
    * This and onConnectionSuspended pass connection events straight to the ConnectionClient in
    * state; the connection hint is not used.
    */
   @Override
   public final void onConnected(Bundle connectionHint) {
      ((ConnectionClient)this.state).handleConnected();
   }

   @Override
   public final void onConnectionSuspended(int cause) {
      ((ConnectionClient)this.state).onConnectionSuspended(cause);
   }

   @Override
   public final void onSuccess(Object result) {
      // Every argument besides the bundle comes from the RouteSelectorHolder in state, and a new
      // object is built by the zzf.zza call on each success; a result that is not a Bundle fails
      // on the cast.
      RouteSelectorHolder holder = (RouteSelectorHolder)this.state;
      Bundle bundle = (Bundle)result;
      Context context = holder.context;
      zzbm statsReporter = holder.statsReporter;
      zzae routeSelector = holder.routeSelector;
      zzf.zza(context, holder.options, holder.sessionState, statsReporter, routeSelector).zzc(bundle);
   }

   /**
    * Joins the billing result and purchase list into one PurchasesResult and completes the
    * deferred held in state with it.
    */
   public final void onPurchasesUpdated(BillingResult billingResult, ArrayList purchases) {
      Intrinsics.A(billingResult, "billingResult");
      PurchasesResult purchasesResult = new PurchasesResult(billingResult, purchases);
      ((CompletableDeferredHolder)((DeferredResult)this.state)).complete(purchasesResult);
   }

   @Override
   public final void onBitmapLoaded(Bitmap bitmap) {
      // Forwards the loaded bitmap to the BitmapTarget in state with the fixed code 3.
      BitmapTarget target = (BitmapTarget)this.state;
      CastLogger logger = BitmapTarget.LOG;
      target.onImageLoaded(bitmap, 3);
   }

   /**
    * Runs on the worker thread: if the stored session has expired at the current wall-clock time,
    * it marks a start as pending, and starts a session at once only when the process importance is
    * 100 (IMPORTANCE_FOREGROUND); otherwise the pending flag is left for onSessionResumed to act
    * on.
    */
   public final void checkForegroundSession() {
      ((SessionManager)this.state).checkOnWorkerThread();
      SessionSettings settings = ((LoggerHost)((SessionManager)this.state).host).settings;
      LoggerHost.checkSettings(settings);
      ((LoggerHost)((SessionManager)this.state).host).clock.getClass();
      if (settings.isSessionExpired(System.currentTimeMillis())) {
         settings = ((LoggerHost)((SessionManager)this.state).host).settings;
         LoggerHost.checkSettings(settings);
         settings.startPending.set(true);
         ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
         ActivityManager.getMyMemoryState(processInfo);
         if (processInfo.importance == 100) {
            AppLogger logger = ((LoggerHost)((SessionManager)this.state).host).logger;
            LoggerHost.checkLogger(logger);
            logger.debug.log("Detected application was in foreground");
            ((LoggerHost)((SessionManager)this.state).host).clock.getClass();
            this.startSession(System.currentTimeMillis(), false);
         }
      }

   }

   /**
    * An expired session first sets the pending start flag and, when RESET_ON_EXPIRY is on, resets
    * the identity tracker; then lastActiveTime becomes timestamp, and a pending start, whether set
    * now or by an earlier call, begins a session at this timestamp.
    */
   public final void onSessionResumed(long timestamp, boolean foreground) {
      ((SessionManager)this.state).checkOnWorkerThread();
      ((SessionManager)this.state).checkInitialized();
      SessionSettings settings = ((LoggerHost)((SessionManager)this.state).host).settings;
      LoggerHost.checkSettings(settings);
      if (settings.isSessionExpired(timestamp)) {
         settings = ((LoggerHost)((SessionManager)this.state).host).settings;
         LoggerHost.checkSettings(settings);
         settings.startPending.set(true);
         zzqu.zzc();
         if (((LoggerHost)((SessionManager)this.state).host).config.getBoolean(null, EmptyLists.RESET_ON_EXPIRY)) {
            ((LoggerHost)((SessionManager)this.state).host).getIdentityTracker().reset();
         }
      }

      settings = ((LoggerHost)((SessionManager)this.state).host).settings;
      LoggerHost.checkSettings(settings);
      settings.lastActiveTime.set(timestamp);
      settings = ((LoggerHost)((SessionManager)this.state).host).settings;
      LoggerHost.checkSettings(settings);
      if (settings.startPending.get()) {
         this.startSession(timestamp, foreground);
      }

   }

   /**
    * Does nothing unless measurement is enabled; otherwise it records the new session id and
    * lastActiveTime, clears the pending flag and logs a start event.
    */
   public final void startSession(long timestamp, boolean foreground) {
      ((SessionManager)this.state).checkOnWorkerThread();
      if (((LoggerHost)((SessionManager)this.state).host).isMeasurementEnabled()) {
         SessionSettings settings = ((LoggerHost)((SessionManager)this.state).host).settings;
         LoggerHost.checkSettings(settings);
         settings.lastActiveTime.set(timestamp);
         ((LoggerHost)((SessionManager)this.state).host).clock.getClass();
         // Time since boot, used only for the debug log line and not for the session id.
         long elapsedRealtime = SystemClock.elapsedRealtime();
         AppLogger logger = ((LoggerHost)((SessionManager)this.state).host).logger;
         LoggerHost.checkLogger(logger);
         logger.debug.logValue(elapsedRealtime, "Session started, time");
         // Session id is the start time in whole seconds: 1,234,567 ms gives 1234, so two starts
         // within one second share an id.
         long sessionId = timestamp / 1000L;
         EventLogger eventLogger = ((LoggerHost)((SessionManager)this.state).host).eventLogger;
         LoggerHost.checkEventLogger(eventLogger);
         eventLogger.setSessionProperty(timestamp, sessionId, "auto", "");
         settings = ((LoggerHost)((SessionManager)this.state).host).settings;
         LoggerHost.checkSettings(settings);
         settings.sessionId.set(sessionId);
         settings = ((LoggerHost)((SessionManager)this.state).host).settings;
         LoggerHost.checkSettings(settings);
         settings.startPending.set(false);
         Bundle params = new Bundle();
         params.putLong("", sessionId);
         if (((LoggerHost)((SessionManager)this.state).host).config.getBoolean(null, EmptyLists.MARK_FOREGROUND_START) && foreground) {
            params.putLong("", 1L);
         }

         eventLogger = ((LoggerHost)((SessionManager)this.state).host).eventLogger;
         LoggerHost.checkEventLogger(eventLogger);
         eventLogger.logEvent(timestamp, "auto", "", params);
         zzos.zzc();
         // When LOG_PENDING_VALUE is on, a non-empty pendingEventValue from settings is logged as
         // one more event at the same timestamp.
         if (((LoggerHost)((SessionManager)this.state).host).config.getBoolean(null, EmptyLists.LOG_PENDING_VALUE)) {
            settings = ((LoggerHost)((SessionManager)this.state).host).settings;
            LoggerHost.checkSettings(settings);
            String pendingValue = settings.pendingEventValue.get();
            if (!TextUtils.isEmpty(pendingValue)) {
               Bundle pendingParams = EnumUtils.bundleOf("", pendingValue);
               eventLogger = ((LoggerHost)((SessionManager)this.state).host).eventLogger;
               LoggerHost.checkEventLogger(eventLogger);
               eventLogger.logEvent(timestamp, "auto", "", pendingParams);
            }
         }
      }

   }

   // Lets checked exceptions from the service calls pass through unchanged.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The unchecked cast to the type parameter makes the compiler treat any throwable as
      // unchecked; no check happens at runtime, so the original object is thrown as it is.
      throw (T)thrown;
   }
}
