/*
 * Multi-purpose handler holding two untyped slots, primary and secondary, plus an active flag. The
 * meaning of these three depends on which constructor built the instance. Each method casts the
 * slots to the types one particular constructor stores, so a method works only on an instance
 * built by its matching constructor; otherwise the casts throw. The methods cover several jobs:
 * bootstrap loading and caching, a lock-guarded task queue drained by one caller at a time, a
 * per-name logger cache, comma-separated index writing, type-parameter equivalence, reflective
 * choice of an instance factory, pointer-mark lookup, and pushing stored items to a sink.
 */
package unnamed;

import tv.mirada.iris.android.bootstrap.model.BootstrapData;
import tv.mirada.iris.android.bootstrap.comms.bootstrap.BootstrapError;
import tv.mirada.iris.android.bootstrap.comms.BootstrapResult;
import androidx.compose.ui.input.pointer.PointerEvent;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.LinkedBlockingQueue;

public final class MultiModeHandler implements ElementCallback, TypeEquality, ILoggerFactory, ProgramListener {
    /**
     * A tag set by each constructor; only toString reads it, and tag 5 prints the map held in
     * primary.
     */
    public final int mode;
    /**
     * Meaning varies by use: client initialized, drain in progress, first item still to write, or
     * JDK Unsafe allowed.
     */
    public boolean active;
    public final Object primary;
    public Object secondary;

    public MultiModeHandler(LoadAssetResultState loadAssetResultState, LoadAssetResultState loadAssetResultState2, boolean z) {
        this.mode = 6;
        this.active = z;
        this.primary = loadAssetResultState;
        this.secondary = loadAssetResultState2;
    }

    /**
     * Creates a new main-looper Handler on every call and posts a runnable that gets the given
     * value, the tag 3 and this handler.
     */
    public final void postOnMain(int i) {
        new Handler(Looper.getMainLooper()).post(new ModeRunnable(i, 3, this));
    }

    /**
     * Expects primary to be a BootstrapClient and secondary a store or null. A valid body yields a
     * result with no error and the data; an invalid body yields INVALID_RESPONSE_ERROR; a null
     * body yields NOT_DATA.
     */
    public final BootstrapResult loadBootstrap() {
        try {
            BootstrapClient client = (BootstrapClient) this.primary;
            // The flag is set only after initialize returns, so if initialize throws, the next
            // call tries it again.
            if (!this.active) {
                client.initialize();
                this.active = true;
            }
            BootstrapData bootstrapData = (BootstrapData) client.fetch().body;
            if (bootstrapData != null) {
                Boolean valid = bootstrapData.isValid();
                Intrinsics.checkNotNullExpressionValue(valid, "bootstrapData.isValid");
                if (valid) {
                    BootstrapCache cache = (BootstrapCache) this.secondary;
                    // With no store, valid data is still returned, just not saved.
                    if (cache != null) {
                        ((BootstrapStore) cache).save(bootstrapData);
                    }
                    return new BootstrapResult(null, bootstrapData);
                }
                return new BootstrapResult(BootstrapError.INVALID_RESPONSE_ERROR, null);
            }
            return new BootstrapResult(BootstrapError.NOT_DATA, null);
        } catch (Throwable th) {
            // any failure while loading is reported as a generic error
            return new BootstrapResult(BootstrapError.GENERIC_ERROR, null);
        }
    }

    /**
     * primary serves only as the lock object; the queue is created on the first enqueue.
     */
    public final void enqueue(PendingTask pendingTask) {
        synchronized (this.primary) {
            if (((Queue) this.secondary) == null) {
                this.secondary = new ArrayDeque<>();
            }
            ((Queue) this.secondary).add(pendingTask);
        }
    }

    /**
     * Runs queued tasks until the queue is empty, with at most one caller draining at a time;
     * tasks enqueued during a drain are picked up by the same loop.
     */
    public final void drain(TaskOutcome outcome) {
        synchronized (this.primary) {
            // Returns at once when no task was ever queued or another caller is already draining.
            if (((Queue) this.secondary) == null || this.active) {
                return;
            }
            this.active = true;
        }
        while (true) {
            PendingTask pendingTask;
            synchronized (this.primary) {
                pendingTask = (PendingTask) ((Queue) this.secondary).poll();
                if (pendingTask == null) {
                    // The flag is cleared under the same lock used by enqueue, so a task added
                    // after this point needs another drain call to run.
                    this.active = false;
                    return;
                }
            }
            // tasks run outside the lock
            pendingTask.run(outcome);
        }
    }

    @Override // unnamed.TypeEquality
    public final boolean equalTypes(TypeNode typeNode, TypeNode typeNode2) {
        // Expects the two LoadAssetResultState values stored by the three-argument constructor,
        // with the flag passed through to the equivalence check.
        boolean z = this.active;
        LoadAssetResultState loadAssetResultState = (LoadAssetResultState) this.primary;
        LoadAssetResultState loadAssetResultState2 = (LoadAssetResultState) this.secondary;
        Intrinsics.checkNotNullParameter(loadAssetResultState, "$a");
        Intrinsics.checkNotNullParameter(loadAssetResultState2, "$b");
        Intrinsics.checkNotNullParameter(typeNode, "c1");
        Intrinsics.checkNotNullParameter(typeNode2, "c2");
        // Equal nodes match immediately; otherwise, only two type-parameter descriptors can match,
        // decided by the shared check with a lambda that captures both stored states.
        if (Intrinsics.areEqual(typeNode, typeNode2)) {
            return true;
        }
        Classifier classifier = typeNode.getDescriptor();
        Classifier classifier2 = typeNode2.getDescriptor();
        if ((classifier instanceof TypeParameter) && (classifier2 instanceof TypeParameter)) {
            return PlaybackListener.shared.areEquivalent((TypeParameter) classifier, (TypeParameter) classifier2, z, new SwitchLambda(loadAssetResultState, loadAssetResultState2, 14));
        }
        return false;
    }

    @Override
    public final synchronized AppLogger getLogger(String name) {
        // Synchronized, so each name maps to exactly one logger; a repeated name returns the
        // cached instance, and every logger shares the one queue and flag.
        QueuedLogger logger = (QueuedLogger) ((Map) this.primary).get(name);
        if (logger == null) {
            logger = new QueuedLogger(name, (LinkedBlockingQueue) this.secondary, this.active);
            ((Map) this.primary).put(name, logger);
        }
        return logger;
    }

    @Override
    public final void appendIndex(JoinedItem joinedItem, int i) {
        // The flag starts true from the StringBuilder constructor. The first call writes the bare
        // number and clears the flag; later calls prefix a comma and a space, so 3, 5, 8 become
        // "3, 5, 8".
        boolean z = this.active;
        Object obj = this.primary;
        if (z) {
            this.active = false;
        } else {
            ((StringBuilder) obj).append(", ");
        }
        ((StringBuilder) obj).append(i);
    }

    @Override
    public final void onItemsChanged(PurchasableItem purchasableItem, PurchasableItem purchasableItem2) {
    }

    @Override
    public final void onMediaInput(MediaInput mediaInput) {
    }

    public static String instantiationError(Class cls) {
        // Interfaces are tested first because their modifiers also carry the abstract bit; any
        // concrete class gets null.
        int modifiers = cls.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: ".concat(cls.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: ".concat(cls.getName());
        }
        return null;
    }

    public final InstanceFactory createConstructor(TypeRef typeRef) {
        // Looks up the full type and then the raw class in the map from primary before trying the
        // built-in strategies in a fixed order: the enum set and enum map factories, a no-args
        // constructor, default containers, an error for interfaces and abstract classes, and
        // finally the Unsafe-based or disabled-Unsafe factory.
        Type type = typeRef.type;
        Map map = (Map) this.primary;
        Guards.check(map.get(type));
        Class cls = typeRef.rawType;
        Guards.check(map.get(cls));
        InstanceFactory enumFactory;
        if (EnumSet.class.isAssignableFrom(cls)) {
            enumFactory = new EnumSetFactory(type);
        } else if (cls == EnumMap.class) {
            enumFactory = new EnumMapFactory(type);
        } else {
            enumFactory = null;
        }
        if (enumFactory != null) {
            return enumFactory;
        }
        // Runs the reflection filter list from secondary before any constructor is looked up.
        ReflectionFilters.verify((List) this.secondary);
        InstanceFactory constructorFactory = null;
        // Abstract classes skip the constructor search entirely; a class without a no-args
        // constructor leaves the lookup null and falls through to the container checks.
        if (!Modifier.isAbstract(cls.getModifiers())) {
            Constructor declaredConstructor = null;
            try {
                declaredConstructor = cls.getDeclaredConstructor();
            } catch (NoSuchMethodException e) {
            }
            if (declaredConstructor != null) {
                AccessorHelper accessor = ReflectionHelper.ACCESSOR;
                String failure;
                try {
                    declaredConstructor.setAccessible(true);
                    failure = null;
                } catch (Exception e) {
                    failure = "Failed making constructor '" + ReflectionHelper.describe(declaredConstructor)
                            + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: "
                            + e.getMessage();
                }
                // A failure to make the constructor accessible does not throw here; it becomes a
                // factory that carries the message.
                if (failure != null) {
                    constructorFactory = new FailingFactory(failure, 5, 0);
                } else {
                    constructorFactory = new DefaultConstructorFactory(declaredConstructor);
                }
            }
        }
        if (constructorFactory != null) {
            return constructorFactory;
        }
        InstanceFactory containerFactory = null;
        // Subtypes are tested before their supertypes: a TreeSet matches SortedSet before Set, and
        // a ConcurrentSkipListMap matches ConcurrentNavigableMap before ConcurrentMap. Any other
        // Collection falls to the last branch.
        if (Collection.class.isAssignableFrom(cls)) {
            if (SortedSet.class.isAssignableFrom(cls)) {
                containerFactory = new ModeFactory(27);
            } else if (Set.class.isAssignableFrom(cls)) {
                containerFactory = new ModeSupplier(27);
            } else if (Queue.class.isAssignableFrom(cls)) {
                containerFactory = new ModeFactory(28);
            } else {
                containerFactory = new ModeSupplier(28);
            }
        } else if (Map.class.isAssignableFrom(cls)) {
            if (ConcurrentNavigableMap.class.isAssignableFrom(cls)) {
                containerFactory = new ModeFactory(29);
            } else if (ConcurrentMap.class.isAssignableFrom(cls)) {
                containerFactory = new ModeSupplier(29);
            } else if (SortedMap.class.isAssignableFrom(cls)) {
                containerFactory = new MapFactory(0);
            } else if ((type instanceof ParameterizedType)
                    && !String.class.isAssignableFrom(new TypeRef<>(((ParameterizedType) type).getActualTypeArguments()[0]).rawType)) {
                // maps whose keys are not strings
                containerFactory = new LinkedMapFactory(0);
            } else {
                // Reached for raw maps and for maps whose first type argument is String or a
                // subtype of it; for example, Map<Integer, X> takes the branch above instead.
                containerFactory = new MapFactory(1);
            }
        }
        if (containerFactory != null) {
            return containerFactory;
        }
        String strConcat = instantiationError(cls);
        if (strConcat != null) {
            return new ErrorFactory(strConcat, 1);
        }
        InstanceFactory unsafeFactory;
        // The flag from the map constructor decides whether to fall back to allocation without a
        // constructor or to return a factory that reports the failure.
        if (this.active) {
            unsafeFactory = new ModeCallable(this, cls, 12);
        } else {
            unsafeFactory = new ErrorFactory("Unable to create instance of " + cls + "; usage of JDK Unsafe is disabled. Registering an InstanceCreator or a TypeAdapter for this type, adding a no-args constructor, or enabling usage of JDK Unsafe may fix this problem.", 0);
        }
        return unsafeFactory;
    }

    public final BootstrapData readCachedBootstrap() {
        // Returns null when there is no store, when the stored text cannot be parsed, or when the
        // parsed data is not valid.
        BootstrapCache cache = (BootstrapCache) this.secondary;
        BootstrapData result = null;
        if (cache != null) {
            Context context = ((BootstrapStore) cache).context;
            BootstrapData cached;
            try {
                // A missing setting fails the not-null check just below and is handled by the same
                // catch as a parse error.
                String string = Settings.Secure.getString(context.getContentResolver(), "bootstrap_data");
                Intrinsics.checkNotNullExpressionValue(string, "data");
                cached = DataParser.parse(string, null, null, null);
            } catch (Exception e) {
                // unreadable data is cleared
                Settings.Secure.putString(context.getContentResolver(), "bootstrap_data", null);
                cached = null;
            }
            if (cached != null) {
                Boolean valid = cached.isValid();
                Intrinsics.checkNotNullExpressionValue(valid, "it.isValid");
                if (valid) {
                    result = cached;
                }
            }
        }
        return result;
    }

    public final boolean isMarked(long id) {
        // Does a linear search of the pointer event's changes for the first one whose id matches,
        // and reports its marked flag; an id not present gives false.
        List changes = (List) ((PointerEvent) this.secondary).changes;
        int size = changes.size();
        Object found = null;
        for (int i = 0; i < size; i++) {
            Object change = changes.get(i);
            if (PointerIds.equal(((PointerChange) change).id, id)) {
                found = change;
                break;
            }
        }
        PointerChange pointerChange = (PointerChange) found;
        return pointerChange != null ? pointerChange.marked : false;
    }

    public final void pushPendingData() {
        ItemBatch batch;
        // The flag picks both the source and the profile: true reads the current preferences batch
        // and the active profile, while false reads the controller's stored batch and the default
        // profile.
        if (this.active) {
            ((PreferencesSource) this.secondary).getClass();
            batch = PreferencesSource.current();
        } else {
            ((PreferencesSource) this.secondary).getClass();
            batch = ((PlaybackState) IrisRuntime.controller).getStoredBatch();
        }
        List items;
        // A missing batch or item list is replaced with an empty list, so the sink always receives
        // a list.
        if (batch == null || (items = batch.items) == null) {
            items = new ArrayList<>();
        }
        ((ProgramSink) this.primary).update(items, this.active ? ((PlaybackState) IrisRuntime.controller).getActiveProfile() : ((PlaybackState) IrisRuntime.controller).getDefaultProfile());
    }

    @Override
    public final String toString() {
        // Only tag 5 overrides the default; every other tag uses Object's text.
        switch (this.mode) {
            case 5:
                return ((Map) this.primary).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Tag 10: the flag starts false, so the first loadBootstrap call initializes the client.
     */
    public MultiModeHandler(BootstrapClient bootstrapClient, BootstrapStore bootstrapStore) {
        this.mode = 10;
        this.primary = bootstrapClient;
        this.secondary = bootstrapStore;
    }

    /**
     * Tag 0: keeps the map and the pointer event used by isMarked.
     */
    public MultiModeHandler(LinkedHashMap linkedHashMap, PointerEvent pointerEvent) {
        this.mode = 0;
        this.primary = linkedHashMap;
        this.secondary = pointerEvent;
    }

    /**
     * Tag 8: starts in the non-active mode, so pushPendingData reads the controller's batch and
     * default profile.
     */
    public MultiModeHandler(ProgramSink programSink) {
        this.mode = 8;
        this.active = false;
        this.primary = programSink;
        this.secondary = new PreferencesSource(null);
    }

    /**
     * Tag 5: the flag controls the Unsafe fallback in createConstructor.
     */
    public MultiModeHandler(Map map, boolean z, List list) {
        this.mode = 5;
        this.primary = map;
        this.active = z;
        this.secondary = list;
    }

    public MultiModeHandler(PlaybackController playbackController, ConfigProvider2 configProvider2, boolean z) {
        this.mode = 9;
        this.secondary = playbackController;
        this.primary = configProvider2;
        this.active = z;
    }

    /**
     * Tag 4: the flag starts true so that the first appended index gets no separator.
     */
    public MultiModeHandler(JoinedList joinedList, StringBuilder sb) {
        this.mode = 4;
        this.secondary = joinedList;
        this.primary = sb;
        this.active = true;
    }

    /**
     * Tag 3 sets only the lock object, leaving the queue null until enqueue; tag 7 sets up the
     * logger map and shared queue; any other tag leaves both slots empty.
     */
    public MultiModeHandler(int i) {
        this.mode = i;
        if (i == 3) {
            this.primary = new Object();
            return;
        }
        if (i != 7) {
            this.active = false;
            this.primary = null;
            return;
        }
        this.active = false;
        this.primary = new HashMap<>();
        this.secondary = new LinkedBlockingQueue<>();
    }
}
