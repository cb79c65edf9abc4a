/*
 * Packs many unrelated roles into one class with two untyped slots, primary and secondary, whose
 * meaning is fixed by the constructor used and recorded as a numeric kind. Each interface method
 * or helper casts the slots to the types it expects. A holder therefore works only with the
 * methods that match how it was built; any other pairing fails with a ClassCastException or finds
 * a null slot. Some helpers build other holders internally: serializeKeyset writes into a
 * buffer-backed holder, and createPrimitive chains into createPrimitiveFromProto using the same
 * key manager and class.
 */
package unnamed;

import tv.mirada.iris.domain.network.NetworkMonitor;
import kotlin.jvm.internal.Intrinsics;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.SparseIntArray;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.cast.zza;
import com.google.android.gms.internal.measurement.zzci;
import com.google.android.gms.internal.measurement.zzo;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.CharConversionException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

public final class MultiTypeHolder
        implements DeferredTask, BitmapCallback, TaskContinuation, InstanceFactory, zzo, ClientCall, UploadCallback {

    /**
     * Tag naming which role the holder was built for. Besides the constructors that branch on it,
     * only toString reads it, and only kind 19 changes its output.
     */
    public int kind;

    public Object primary;
    public Object secondary;

    /**
     * Kind 20: starts an empty version-to-result cache in primary and stores the shared
     * availability checker in secondary, both as resolvePlayServicesVersion expects.
     */
    public MultiTypeHolder() {
        ServicesAvailability availability = ServicesAvailability.instance;
        kind = 20;
        primary = new SparseIntArray();
        secondary = availability;
    }

    /**
     * Expects primary to be a map name and secondary a ConfigStore. Returns null both when no map
     * has that name and when the map lacks the key.
     */
    @Override
    public final String zza(String key) {
        Map map = (Map) ((ConfigStore) secondary).configMaps.get((String) primary);
        if (map != null && map.containsKey(key)) {
            return (String) map.get(key);
        }
        return null;
    }

    /**
     * Sets only the kind; both slots stay null.
     */
    public MultiTypeHolder(int kind, EnumNames marker) {
        this.kind = kind;
    }

    /**
     * Initial slot contents depend on kind. Kind 9 gets an empty string and an empty list, kind 10
     * an empty HashMap in secondary, and kind 11 false in primary. Kind 26 opens the Android key
     * store, and every other kind leaves both slots null.
     */
    public MultiTypeHolder(int kind, Object ignored) {
        this.kind = kind;
        if (kind != 26) {
            switch (kind) {
                case 9:
                    primary = "";
                    secondary = new ArrayList<>();
                    return;
                case 10:
                    secondary = new HashMap<>();
                    return;
                case 11:
                    primary = Boolean.FALSE;
                    return;
                default:
                    return;
            }
        }
        primary = null;
        secondary = null;
        int sdkLevel = BuildInfo.sdkLevel;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            secondary = keyStore;
            // The Android key store must be loaded before it can be queried. Any load failure is
            // rethrown unchecked as IllegalStateException, so construction fails rather than
            // leaving a half-built holder.
            keyStore.load(null);
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Primary must be another holder and secondary a BitmapTask. The bitmap goes into the inner
     * holder, and that holder becomes the task result before complete is called, so the result is
     * in place when the task finishes.
     */
    @Override
    public final void zza(Bitmap bitmap) {
        MultiTypeHolder holder = (MultiTypeHolder) this.primary;
        holder.secondary = bitmap;
        BitmapTask task = (BitmapTask) this.secondary;
        task.result = holder;
        task.complete();
    }

    /**
     * The platform fragment goes into secondary while the androidx fragment below goes into
     * primary. Both use kind 2, so only the non-null slot shows which fragment type was given.
     */
    public MultiTypeHolder(Fragment impl) {
        kind = 2;
        Intrinsics.checkNotNullParameter(impl, "fragment");
        secondary = impl;
    }

    /**
     * Kind 16: picks the messenger type from the binder's interface descriptor. A platform
     * messenger fills primary and a compat messenger fills secondary, so exactly one slot is set.
     * Any other descriptor throws RemoteException.
     */
    public MultiTypeHolder(IBinder b) throws RemoteException {
        kind = 16;
        String remote = b.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(remote)) {
            primary = new Messenger(b);
            secondary = null;
        } else if ("com.google.android.gms.iid.IMessengerCompat".equals(remote)) {
            primary = null;
            secondary = new BinderMessenger(b);
        } else {
            String msg = String.valueOf(remote);
            if (msg.length() != 0) {
                "Invalid interface descriptor: ".concat(msg);
            }
            throw new RemoteException();
        }
    }

    public MultiTypeHolder(androidx.fragment.app.Fragment impl) {
        kind = 2;
        Intrinsics.checkNotNullParameter(impl, "fragment");
        primary = impl;
    }

    /**
     * The first argument goes into secondary and the second into primary. The four-argument
     * constructor below keeps them in argument order, so pick the overload that matches the slots
     * the target method reads.
     */
    public MultiTypeHolder(Object config, Object other, int modeTag) {
        kind = modeTag;
        this.secondary = config;
        this.primary = other;
    }

    public MultiTypeHolder(Object nat, Object next, int modeTag, int ignored) {
        kind = modeTag;
        primary = nat;
        secondary = next;
    }

    public MultiTypeHolder(PendingOperation operation) {
        kind = 22;
        secondary = operation;
    }

    /**
     * Kind 14: keeps only the image's source, or null when no image is given.
     */
    public MultiTypeHolder(RemoteImage img) {
        kind = 14;
        primary = (img == null) ? null : (Object) img.source;
    }

    /**
     * Kind 19: secondary holds the described object, and primary collects "tag=value" strings from
     * appendEntry for toString.
     */
    public MultiTypeHolder(Object target) {
        kind = 19;
        AppDetailsMapperKt.checkNotNull(target);
        secondary = target;
        primary = new ArrayList<>();
    }

    /**
     * Kind 11: the false placed in primary is immediately replaced by box.flag. box.getClass()
     * makes a null box fail with a NullPointerException before either field is read.
     */
    public MultiTypeHolder(FeatureOptions box) {
        kind = 11;
        primary = Boolean.FALSE;
        FeatureOptions defaultBox = FeatureOptions.defaults;
        box.getClass();
        primary = box.flag;
        secondary = box.value;
    }

    /**
     * Kind 3: the latch is stored before the task is submitted, so the callable, which receives
     * this holder, can already find it. The constructor returns without waiting for the background
     * job.
     */
    public MultiTypeHolder(BackgroundJob job) {
        kind = 3;
        secondary = new CountDownLatch(1);
        FutureTask ft = new FutureTask(new BackgroundJobCallable(this, job, 0));
        ExecutorHolder.backgroundExecutor().execute(ft);
    }

    /**
     * Kind 25: the requested primitive class must be one of the key manager's primitive factory
     * keys. Void is also accepted here, but createPrimitiveFromProto later rejects it.
     */
    public MultiTypeHolder(InternalKey engine, Class resultType) {
        kind = 25;
        if (!((Map) engine.primitiveFactories).keySet().contains(resultType)
                && !Void.class.equals(resultType)) {
            throw new IllegalArgumentException(
                    String.format(
                            "Given internalKeyMananger %s does not support primitive class %s",
                            engine.toString(), resultType.getName()));
        }
        this.primary = engine;
        this.secondary = resultType;
    }

    /**
     * Kind 28 stores an editor for the preferences file; every other kind stores the preferences
     * themselves. readKeysetFromPrefs casts primary to SharedPreferences, so on a kind 28 holder
     * that cast fails and is reported as CharConversionException.
     */
    public MultiTypeHolder(int kind, Context ctx, String prefKey, String prefFile) {
        this.kind = kind;
        if (kind != 28) {
            secondary = prefKey;
            primary = ctx.getApplicationContext().getSharedPreferences(prefFile, 0);
            return;
        }
        secondary = prefKey;
        primary = ctx.getApplicationContext().getSharedPreferences(prefFile, 0).edit();
    }

    /**
     * Kind 7: secondary starts null so loadBackendFactory knows it still has to scan metadata on
     * its first call.
     */
    public MultiTypeHolder(Context ctx) {
        kind = 7;
        secondary = null;
        primary = ctx;
    }

    /**
     * The second argument is ignored; this only delegates to the buffer constructor.
     */
    public MultiTypeHolder(int capacity, int unused) {
        this(capacity);
    }

    /**
     * Kind 29: secondary is a byte array of exactly capacity bytes, and primary is an output
     * buffer writing into that same array. Reading secondary after writing through primary yields
     * the written bytes.
     */
    public MultiTypeHolder(int capacity) {
        kind = 29;
        byte[] buffer = new byte[capacity];
        this.secondary = buffer;
        this.primary = new ArrayOutputBuffer(buffer, capacity);
    }

    /**
     * Secondary must be an AlarmJobService. A 200 or 204 with no error deletes the uploaded rows
     * and may start the next upload. Any other code, or an error alongside a success code, records
     * a failure and marks the batch for retry. In every case the finally block clears the
     * uploading flag and calls finishUpload.
     */
    @Override
    public final void onUploadComplete(String url, int httpCode, Throwable t,
                                       byte[] payload, Map headers) {
        AlarmJobService job = (AlarmJobService) this.secondary;
        job.scheduler().checkOnWorkerThread();
        job.checkStarted();
        try {
            // A null body becomes an empty array so the size logged below is 0 rather than a
            // crash.
            if (payload == null) payload = new byte[0];
            ArrayList<Long> batch = job.pendingUploadIds;
            AppDetailsMapperKt.checkNotNull(batch);
            // The batch is taken and the pending field cleared before any branch runs, so both the
            // success and retry paths work on this local copy.
            job.pendingUploadIds = null;

            switch (httpCode) {
                case 200:
                case 204:
                    // A success code that arrives with a throwable falls through to the failure
                    // path.
                    if (t != null) break;
                    try {
                        TimestampSetting timer = job.uploadTimes.successTime;
                        job.clock();
                        timer.set(System.currentTimeMillis());
                        job.uploadTimes.failureTime.set(0L);
                        job.updateSchedule();
                        job.logger().verbose.log(
                                httpCode, payload.length,
                                "Successful upload. Got network response. code, size");
                        UploadQueueStore raw = job.store;
                        AlarmJobService.checkInitialized(raw);
                        // All deletions share one transaction. setTransactionSuccessful is reached
                        // only if no exception escapes the loop; otherwise endTransaction in the
                        // finally block ends the transaction without marking it successful.
                        raw.beginTransaction();
                        try {
                            for (Long id : batch) {
                                try {
                                    UploadQueueStore store = job.store;
                                    AlarmJobService.checkInitialized(store);
                                    long rid = id;
                                    store.checkOnWorkerThread();
                                    store.ensureInitialized();
                                    SQLiteDatabase database = store.getDatabase();
                                    String[] args = {String.valueOf(rid)};
                                    try {
                                        // Each row id must delete exactly one row; zero or several
                                        // deleted rows is treated as a database error.
                                        if (database.delete("queue", "rowid=?", args) != 1) {
                                            throw new SQLiteException(
                                                    "Deleted fewer rows from queue than expected");
                                        }
                                    } catch (SQLiteException ex) {
                                        EventLogger logger = ((MeasurementHost) store.host).logger;
                                        MeasurementHost.checkInitialized(logger);
                                        logger.error.log(ex, "Failed to delete a bundle in a queue table");
                                        throw ex;
                                    }
                                } catch (SQLiteException ex) {
                                    // Ids listed for retry may fail to delete without aborting the batch.
                                    ArrayList retry = job.retryIds;
                                    if (retry == null || !retry.contains(id)) {
                                        throw ex;
                                    }
                                }
                            }
                            UploadQueueStore store = job.store;
                            AlarmJobService.checkInitialized(store);
                            store.setTransactionSuccessful();
                        } finally {
                            UploadQueueStore store = job.store;
                            AlarmJobService.checkInitialized(store);
                            store.endTransaction();
                        }
                        // Runs only after the whole batch was handled, so the retry list applies
                        // to this batch alone.
                        job.retryIds = null;
                        NetworkMonitor network = job.network;
                        AlarmJobService.checkInitialized(network);
                        // Uploads again straight away only when the network is up and more work is
                        // queued. Otherwise it clears the next upload time and reschedules.
                        if (network.isNetworkConnected() && job.hasPendingUploads()) job.uploadPending();
                        else { job.nextUploadTime = -1L; job.updateSchedule(); }
                        job.uploadDisabledSince = 0L;
                    } catch (SQLiteException ex) {
                        job.logger().error.log(ex,
                                "Database error while trying to delete uploaded bundles");
                        job.clock();
                        // A database failure during cleanup records the elapsed-realtime moment
                        // uploads were disabled; a later full success resets this to 0.
                        job.uploadDisabledSince = SystemClock.elapsedRealtime();
                        job.logger().verbose.log(job.uploadDisabledSince, "Disable upload, time");
                    }
                    // Returning here skips the failure bookkeeping below, which would otherwise
                    // also run after a successful upload.
                    return;
                default:
                    break;
            }
            job.logger().verbose.log(httpCode, t, "Network upload failed. Will retry later. code, error");
            TimestampSetting i = job.uploadTimes.failureTime; job.clock();
            i.set(System.currentTimeMillis());
            // Codes 503 and 429 also record a throttle time on top of the failure time; other
            // failure codes record only the failure time.
            if (httpCode == 503 || httpCode == 429) {
                TimestampSetting g = job.uploadTimes.throttleTime; job.clock();
                g.set(System.currentTimeMillis());
            }
            UploadQueueStore store = job.store;
            AlarmJobService.checkInitialized(store);
            store.markForRetry(batch);
            job.updateSchedule();
        } finally {
            job.uploading = false;
            job.finishUpload();
        }
    }

    /**
     * Primary is the device connection and secondary the id string sent to the service. The
     * request parcel is sent before the lock is taken, so even a call that is turned away has
     * already reached the service. Any throwable, checked or not, is rethrown as is.
     */
    @Override
    public final void accept(Object request, Object callback) {
        try {
            DeviceConnection self = (DeviceConnection) this.primary;
            String serialId = (String) this.secondary;
            ServiceClient service = (DeviceServiceClient) request;
            ResultSource holder = (ResultSource) callback;

            AppDetailsMapperKt.checkState(self.isConnected(), "Not connected to device");
            zza api = (DeviceService) service.getService();
            Parcel p = api.zza();
            p.writeString(serialId);
            api.zzd(5, p);

            synchronized (self.lock) {
                // Only one pending request at a time; a second one fails right away.
                if (self.pendingResult != null) {
                    holder.trySetException(LazyUtils.fromStatus(new Status(2001, null)));
                } else {
                    self.pendingResult = holder;
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Adds one "tag=value" string in call order; for example, obj 3 with tag "id" adds "id=3", and
     * a null obj gives "id=null".
     */
    public final void appendEntry(Object obj, String tag) {
        ((List) primary).add(tag + "=" + obj);
    }

    /**
     * Missing slots are filled with defaults and written back, so later calls reuse the same
     * converter and looper.
     */
    public final ApiSettings createHandlerAndLooper() {
        if (this.primary == null) this.primary = new DefaultErrorConverter(9);
        if (this.secondary == null) this.secondary = Looper.getMainLooper();
        return new ApiSettings((ErrorConverter) this.primary, (Looper) this.secondary);
    }

    /**
     * Primary must be a Context. The first call reads the metadata of the backend discovery
     * service, requested with the GET_META_DATA flag, and caches a map from backend name to class
     * name in secondary. A missing package manager, service or metadata caches an empty map
     * instead.
     */
    public final CctBackendFactory loadBackendFactory(String tag) {
        if (this.secondary == null) {
            Context context = (Context) this.primary;
            BaseBundle metaData;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(
                            new ComponentName(context, TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        metaData = serviceInfo.metaData;
                    } else {
                        metaData = null;
                    }
                } else {
                    metaData = null;
                }
            } catch (PackageManager.NameNotFoundException e) {
                metaData = null;
            }
            Map backends;
            if (metaData == null) {
                backends = Collections.emptyMap();
            } else {
                HashMap found = new HashMap<>();
                for (String key : metaData.keySet()) {
                    Object value = metaData.get(key);
                    if (value instanceof String && key.startsWith("backend:")) {
                        // A limit of -1 keeps trailing empty pieces, which the blank check then
                        // skips. For example, key "backend:a.B" with value "x, ,y" maps both x and
                        // y to "a.B".
                        String[] names = ((String) value).split(",", -1);
                        for (String name : names) {
                            String trimmed = name.trim();
                            if (!trimmed.isEmpty()) {
                                // value is the key without its "backend:" prefix
                                found.put(trimmed, key.substring(8));
                            }
                        }
                    }
                }
                backends = found;
            }
            this.secondary = backends;
        }
        // An unknown name returns null. A known name is created through its public no-argument
        // constructor, and any reflection failure also returns null.
        String clsName = (String) ((Map) secondary).get(tag);
        if (clsName == null) return null;
        try {
            return (CctBackendFactory) Class.forName(clsName)
                                    .asSubclass(CctBackendFactory.class)
                                    .getDeclaredConstructor()
                                    .newInstance();
        } catch (ClassNotFoundException e) {
            String.format("Class %s is not found.", clsName);
        } catch (IllegalAccessException e) {
            String.format("Could not instantiate %s.", clsName);
        } catch (InstantiationException e) {
            String.format("Could not instantiate %s.", clsName);
        } catch (NoSuchMethodException e) {
            String.format("Could not instantiate %s", clsName);
        } catch (InvocationTargetException e) {
            String.format("Could not instantiate %s", clsName);
        }
        return null;
    }

    /**
     * Parses the bytes with the key manager in primary and builds the primitive for the class in
     * secondary. A parse failure becomes GeneralSecurityException naming the key class.
     */
    public final Object createPrimitive(Bytes key) throws GeneralSecurityException {
        try {
            return this.createPrimitiveFromProto(((InternalKey) this.primary).parseKey(key));
        } catch (InvalidProtocolBufferException parse) {
            throw new GeneralSecurityException(
                    "Failures parsing proto of type " + ((Class) ((InternalKey) primary).keyClass).getName(),
                    parse);
        }
    }

    /**
     * Primary receives the event with the timestamp passed last. A RemoteException is logged as a
     * warning only when the service in secondary has a host; otherwise it is dropped.
     */
    public final void interceptEvent(long timestampMillis, String origin, String eventName, Bundle params) {
        try {
            ((zzci) this.primary).zze(origin, eventName, params, timestampMillis);
        } catch (RemoteException warn) {
            MeasurementHost host = ((AppMeasurementDynamiteService) secondary).a;
            if (host != null) {
                EventLogger logger = host.logger;
                MeasurementHost.checkInitialized(logger);
                logger.warning.log(warn, "Event interceptor threw exception");
            }
        }
    }

    /**
     * Parses and validates a key format from the bytes, creates a new key from it, and returns a
     * record holding the key type, the serialized key and its material kind. copyOnWrite runs
     * before each setter on the builder's instance.
     */
    public final KeyRecord serializeKeyset(Bytes key) throws GeneralSecurityException {
        com.google.crypto.tink.shaded.protobuf.e msg;
        KeyRecordBuilder b;
        try {
            KeyFactoryHolder adapter = new KeyFactoryHolder(((InternalKey) this.primary).keyFactory(), 15);
            com.google.crypto.tink.shaded.protobuf.e format = ((ProtoKeyFactory) adapter.factory).parseKeyFormat(key);
            ((ProtoKeyFactory) adapter.factory).validateKeyFormat(format);
            msg = ((ProtoKeyFactory) adapter.factory).createKey(format);
            b = KeyRecord.newBuilder();
            String keyType = ((InternalKey) this.primary).getKeyType();
            b.copyOnWrite();
            KeyRecord.setKeyType((KeyRecord) b.instance, keyType);
            msg.getClass();
        } catch (InvalidProtocolBufferException parse) {
            throw new GeneralSecurityException("Unexpected proto", parse);
        }
        ArrayBytes raw;
        try {
            if (false) {
                throw (IOException) null;
            }
            // Serializes through a kind 29 holder sized by msg.a(), so the record's value wraps
            // the holder's own byte array.
            MultiTypeHolder buf = new MultiTypeHolder(msg.a(), 0);
            msg.e((ArrayOutputBuffer) buf.primary);
            ArrayOutputBuffer out = (ArrayOutputBuffer) buf.primary;
            // The write must fill the array exactly; any space left over means fewer bytes were
            // written than msg.a() reported.
            if (out.limit - out.position != 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
            raw = new ArrayBytes((byte[]) buf.secondary);
        } catch (IOException e) {
            throw new RuntimeException(msg.c("ByteString"), e);
        }
        b.copyOnWrite();
        KeyRecord.setValue((KeyRecord) b.instance, raw);
        KeyMaterialKind kinfo = ((InternalKey) this.primary).getMaterialKind();
        b.copyOnWrite();
        KeyRecord.setMaterialKind((KeyRecord) b.instance, kinfo);
        return (KeyRecord) b.build();
    }

    /**
     * Both slots are value providers, read in order as a Context and a service config. Each call
     * builds a new ContextService.
     */
    @Override
    public final Object get() {
        Context arg0 = (Context) ((ValueProvider) this.primary).get();
        Object arg1 = ((ValueProvider) this.secondary).get();
        return new ContextService(arg0, (ServiceConfig) arg1);
    }

    /**
     * Primary must be SharedPreferences and secondary the preference key. A missing value gives
     * FileNotFoundException. A value stored as another type, or one that is not valid hex, gives
     * CharConversionException naming the key.
     */
    public final byte[] readKeysetFromPrefs() throws CharConversionException, FileNotFoundException {
        try {
            SharedPreferences sp = (SharedPreferences) primary;
            String value = sp.getString((String) secondary, null);
            if (value == null) {
                throw new FileNotFoundException(
                        String.format("can't read keyset; the pref value %s does not exist",
                                (String) secondary));
            }
            return CoroutineScopes.decodeHex(value);
        } catch (ClassCastException | IllegalArgumentException e) {
            throw new CharConversionException(
                    String.format(
                            "can't read keyset; the pref value %s is not a valid hex string",
                            (String) secondary));
        }
    }

    /**
     * Secondary is the primitive class. The key is validated before the primitive is built, so an
     * invalid key never reaches getPrimitive.
     */
    public final Object createPrimitiveFromProto(com.google.crypto.tink.shaded.protobuf.a proto)
            throws GeneralSecurityException {
        Class prim = (Class) this.secondary;
        if (Void.class.equals(prim))
            throw new GeneralSecurityException("Cannot create a primitive for Void");
        ((InternalKey) primary).validateKey(proto);
        return ((InternalKey) primary).getPrimitive(proto, prim);
    }

    /**
     * Returns 0 when the client does not need the services. Otherwise it caches one result per
     * minimum version. On a miss, any cached higher version with result 0 also answers 0 without a
     * check. For example, with {12000:0} cached, asking for 11000 gives 0 directly, while 13000
     * calls checkAvailability. The result is then stored under the asked version.
     */
    public final int resolvePlayServicesVersion(Context ctx, ClientSpec avail) {
        AppDetailsMapperKt.checkNotNull(ctx);
        AppDetailsMapperKt.checkNotNull(avail);
        if (!avail.requiresGooglePlayServices()) return 0;
        int apkVersion = avail.getMinApkVersion();
        int cached = ((SparseIntArray) primary).get(apkVersion, -1);
        if (cached == -1) {
            cached = -1;
            for (int i = 0; i < ((SparseIntArray) primary).size(); ++i) {
                int key = ((SparseIntArray) primary).keyAt(i);
                if (key > apkVersion && ((SparseIntArray) primary).get(key) == 0) {
                    // a newer required version is already known to be available
                    cached = 0;
                    break;
                }
            }
            if (cached == -1) {
                cached = ((ServicesAvailabilityBase) secondary).checkAvailability(ctx, apkVersion);
            }
            ((SparseIntArray) primary).put(apkVersion, cached);
        }
        return cached;
    }

    @Override
    public final Object then(PendingTask task) {
        MessengerRpc self = (MessengerRpc) this.primary;
        Bundle extras = (Bundle) this.secondary;
        MessengerRpc that = self;
        Bundle nextData = extras;
        // A failed task is passed through unchanged. A successful result is resent only when its
        // bundle has the "google.messenger" key, in which case the stored extras go out again and
        // errors are mapped on the calling thread.
        if (!task.isSuccessful()) return task;
        BaseBundle bundle = (Bundle) task.getResult();
        boolean requiresIpc = true;
        if (bundle != null && bundle.containsKey("google.messenger")) {
            requiresIpc = false;
        }
        return requiresIpc
                ? task
                : that.sendRequest(nextData).continueWithTask(ImmediateExecutor.INSTANCE, ErrorMapper.continuation);
    }

    @Override
    public final String toString() {
        // Only kind 19 gets a custom form: the target's simple class name followed by the
        // collected entries. For example, entries "a=1" and "b=2" give "Name{a=1, b=2}".
        switch (kind) {
            case 19: {
                StringBuilder sb = new StringBuilder(100);
                sb.append(secondary.getClass().getSimpleName()).append('{');
                int size = ((List) primary).size();
                for (int i = 0; i < size; ++i) {
                    sb.append((String) ((List) primary).get(i));
                    if (i < size - 1) sb.append(", ");
                }
                return sb.append('}').toString();
            }
            default:
                return super.toString();
        }
    }

    // Rethrows checked exceptions from the binder call without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable leaves
        // untouched. The RuntimeException return type only lets callers write throw at the call
        // site.
        throw (T) thrown;
    }
}
