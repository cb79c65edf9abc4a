/*
 * Keeps version info for the module names that observers subscribe to, and has a subclass fetch
 * updates for them on a schedule. modules maps each name to the ModuleInfo sent to the server,
 * where a null version means none is known. observerMaps indexes observers by name and is matched
 * by prefix. state holds the latest ModuleMap, from storage or server, including refresh times per
 * player state. onReset schedules refreshTask; checkUpdates runs updateModules, which sends the
 * observed modules through requestModules, replaces state, reapplies the refresh period and
 * notifies each observer once with its modules. Version changes from putVersion or
 * clearModuleVersion schedule retryTask 200 ms later.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.comms.Result;
import android.os.Debug;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import tv.mirada.iris.android.androidinterface.comms.IrisInterfaceException;

public abstract class ModuleUpdater extends ServiceBase
        implements ModuleVersionRegistry, SessionAware, AuthenticatedRepository {

    /**
     * Cleared by start and clearCache; volatile, so other threads see the write.
     */
    public volatile boolean ready;
    public int refreshSeconds;
    public ModuleMap state;
    public final ObserverIndex observerMaps;
    /**
     * -1 until checkUpdates records a time after clockConfig.minTime; getRemainingTime uses it.
     */
    public long lastCheckTime;
    public boolean firstRun;
    public final ModuleTask refreshTask;
    public final ModuleTask retryTask;
    public final KeyValueStorage storage;
    public final ImageLoader scheduler;
    public final ConfigRepository executor;
    public final AnalyticsHub rateCalculator;
    public final ConcurrentHashMap modules;
    public final PlayerHolder statusHolder;
    public final ClockConfig clockConfig;
    public final boolean debug;

    public ModuleUpdater(String tag, StorageSerializer serializer, ImageLoader scheduler, IrisConfig config,
            PlayerHolder pm, ClockConfig c, Boolean isDebug) {
        super(tag, 0);

        this.state = new ModuleMap();
        this.observerMaps = new ObserverIndex(null, null, null, 127);
        this.lastCheckTime = -1L;
        this.firstRun = true;
        this.refreshTask = new ModuleTask(this, 0);
        this.retryTask = new ModuleTask(this, 1);

        this.storage = serializer;
        this.scheduler = scheduler;
        this.executor = config;
        this.rateCalculator = new AnalyticsHub();
        this.modules = new ConcurrentHashMap();
        this.statusHolder = pm;
        this.clockConfig = c;
        this.debug = isDebug;
    }

    public abstract void onUpdateStart();

    public void onUpdateFailed() {
    }

    public abstract String getStorageKey();

    public abstract Result requestModules(ArrayList arrayList);

    public abstract void notifyObserver(Object obj, String str, String str2);

    public abstract void notifyObservers(Map map, Object obj);

    /**
     * resetModules runs first, so every observed name is present with a null version before the
     * stored state is read. Modules are copied in and observers notified only if at least one
     * stored module has a version; otherwise only state is replaced.
     */
    @Override
    public final void onStop() {
        resetModules();
        this.modules.toString();
        this.observerMaps.toString();
        this.state = (ModuleMap) this.storage.read(getStorageKey());
        if (this.state == null) {
            this.state = new ModuleMap();
        }
        boolean hasVersions = false;
        Iterator it = this.state.byName.values().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (((ModuleInfo) it.next()).version != null) {
                hasVersions = true;
                break;
            }
        }
        if (hasVersions) {
            this.firstRun = false;
            AppLogger.log(2, this.name, "init: modules read from storage: " + this.state.byName.size());
            // Same lock as putVersion and clearModuleVersion, so the refresh period and the module
            // entries change together.
            synchronized (this) {
                applyRefreshTime();
                for (ModuleInfo module : (Collection<ModuleInfo>) this.state.byName.values()) {
                    this.modules.put(module.name, module);
                }
            }
            for (String str : (Set<String>) this.state.byName.keySet()) {
                Set observersFor = getObserversFor(str);
                if (observersFor != null) {
                    ModuleMap moduleMap = this.state;
                    ModuleInfo module = (ModuleInfo) moduleMap.byName.get(str);
                    String version = module == null ? null : module.version;
                    Iterator it2 = observersFor.iterator();
                    while (it2.hasNext()) {
                        Object next = it2.next();
                        String message = CommonHelpers.concat("initObserversVersion {name: ", str, ", version: ",
                                version, "}");
                        AppLogger.log(1, this.name, message);
                        notifyObserver(next, str, version);
                    }
                }
            }
            AppLogger.log(2, this.name, "init: updated modules=" + this.modules);
            AppLogger.log(2, this.name, "init: updated observers=" + this.observerMaps);
        }
    }

    @Override
    public final synchronized void putVersion(String str, ModuleInfo module) {
        AppLogger.log(2, this.name, "Update version {name=" + str + ", module=" + module);
        if (!Objects.equals(module, (ModuleInfo) this.modules.put(str, module))) {
            this.scheduler.runDelayed(this.retryTask, 200, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public final synchronized void clearModuleVersion(String str) {
        AppLogger.log(2, this.name, "Clear version for module " + str);
        ModuleInfo module = (ModuleInfo) this.modules.put(str, new ModuleInfo(str, null));
        if (module != null && module.version != null) {
            this.scheduler.runDelayed(this.retryTask, 200, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public final boolean isServiceLocatorsReady() {
        ModuleInfo module = (ModuleInfo) this.modules.get("serviceLocators");
        return module != null && module.version != null;
    }

    @Override
    public final void refreshNow() {
        checkUpdates();
        synchronized (this) {
            setRefreshTime(getRefreshSeconds());
        }
    }

    @Override
    public final synchronized void start() {
        this.ready = false;
        resetModules();
        this.firstRun = true;
        this.storage.remove(getStorageKey());
    }

    @Override
    public final void onReset() {
        this.refreshSeconds = getRefreshSeconds();
        if (this.refreshSeconds < 30) {
            this.refreshSeconds = this.executor.getInt(ConfigKey.POOLING_RATE);
            if (this.refreshSeconds < 30) {
                this.refreshSeconds = 30;
            }
        }

        this.scheduler.schedule(this.refreshTask, getRemainingTime(this.refreshSeconds), this.refreshSeconds);
    }

    @Override
    public final void removeObserver(TreeSet names, Object observer) {
        BiMultiMap inverse = this.observerMaps.inverse();
        for (Object name : names) {
            BiMultiMap.removeEntry(inverse.forward, observer, name);
            BiMultiMap.removeEntry(inverse.backward, name, observer);
        }
        ConcurrentHashMap modules = this.modules;
        for (Iterator iterator = ((AbstractMap) modules).keySet().iterator(); iterator.hasNext();) {
            String s = (String) iterator.next();
            for (String prefix : (TreeSet<String>) names) {
                Set watchers = s.startsWith(prefix) ? getObserversFor(s) : null;
                if (s.startsWith(prefix) && (watchers == null || watchers.isEmpty())) {
                    modules.remove(s);
                }
            }
        }
    }

    @Override
    public final void addObserver(Set names, Object observer) {
        BiMultiMap inverse = this.observerMaps.inverse();
        Map forward = inverse.forward;
        Set observed = (Set) forward.get(observer);
        if (observed == null) {
            observed = (Set) ((ObserverIndex) inverse).forwardSetFactory.invoke();
            forward.put(observer, observed);
        }
        observed.addAll((Collection) names);
        for (Object name : names) {
            Map backward = inverse.backward;
            Set observers = (Set) backward.get(name);
            if (observers == null) {
                observers = (Set) ((ObserverIndex) inverse).backwardSetFactory.invoke();
                backward.put(name, observers);
            }
            observers.add(observer);
        }
        HashSet matching = new HashSet<>();
        ConcurrentHashMap modules = this.modules;
        for (Iterator iterator1 = ((AbstractMap) modules).keySet().iterator(); iterator1.hasNext();) {
            String s = (String) iterator1.next();
            Iterator iterator = names.iterator();
            while (iterator.hasNext()) {
                if (s.startsWith((String) iterator.next())) {
                    matching.add(s);
                }
            }
        }
        for (String s : (HashSet<String>) matching) {
            modules.put(s, new ModuleInfo(s, null));
        }
        for (String s : (Set<String>) names) {
            modules.put(s, new ModuleInfo(s, null));
        }
    }

    public final void checkUpdates() {
        // When the clock is not past minTime, the old value, possibly -1, is kept, and
        // getRemainingTime keeps using the initial delay.
        if (System.currentTimeMillis() > this.clockConfig.minTime) {
            this.lastCheckTime = System.currentTimeMillis();
        }
        try {
            // keeps the catch below valid, updateModules throws this without declaring it
            if (false) {
                throw (IrisInterfaceException) null;
            }
            updateModules();
        } catch (IrisInterfaceException e) {
            e.printStackTrace();
            // Only logged at level 3; onUpdateFailed is not called for this exception.
            String message = "checkUpdates: " + ErrorFormatter.describe(e);
            AppLogger.log(3, this.name, message);
        }
    }

    @Override
    public synchronized void clearCache() {
        AppLogger.log(1, this.name, "clearData!!! ");
        this.ready = false;
        this.refreshSeconds = this.executor.getInt(ConfigKey.POOLING_RATE);
        this.modules.clear();
        this.state = new ModuleMap();
        resetModules();
        this.storage.remove(getStorageKey());
    }

    public final void resetModules() {
        // Only names keyed in observerMaps are overwritten; other entries keep their versions.
        for (String str : (Set<String>) this.observerMaps.forward.keySet()) {
            this.modules.put(str, new ModuleInfo(str, null));
        }
    }

    /**
     * Seconds left of period i since the last check, never below 0. With i = 60, 45 s since the
     * check gives 15 and 90 s gives 0. Before any check it uses AnalyticsHub.initialDelay.
     */
    public final int getRemainingTime(int i) {
        if (this.lastCheckTime < 0) {
            return AnalyticsHub.initialDelay(i);
        }

        return Math.max(i - ((int) ((System.currentTimeMillis() - this.lastCheckTime) / 1000)), 0);
    }

    /**
     * refreshSeconds is updated even when refreshTask is not scheduled, and the method then
     * returns without scheduling it. The delay is worked out from the new rate.
     */
    public void scheduleRefresh(int newRefreshRate) {
        int delay = getRemainingTime(newRefreshRate);
        this.refreshSeconds = newRefreshRate;
        ImageLoader loader = this.scheduler;
        ScheduledTask task = this.refreshTask;

        // The lock covers only the contains check; the cancel and reschedule run outside it.
        synchronized (loader.tasks) {
            if (!loader.tasks.contains(task)) {
                return;
            }
        }
        task.cancel(false);
        task.period = newRefreshRate;
        task.delay = delay;
        loader.reschedule(task, newRefreshRate, delay);
    }

    /**
     * Does nothing when the current period already matches state, to avoid needless rescheduling.
     */
    public final synchronized void applyRefreshTime() {
        int refreshSeconds = getRefreshSeconds();
        if (refreshSeconds == this.refreshSeconds) {
            return;
        }
        setRefreshTime(refreshSeconds);
    }

    /**
     * Unlike onReset, values under 30 are not clamped; they are only logged and the schedule stays
     * as it is.
     */
    public final void setRefreshTime(int newRefreshRate) {
        String str = this.name;
        if (newRefreshRate >= 30) {
            scheduleRefresh(newRefreshRate);
            AppLogger.info(str, "updateRefreshTime: refresh time changed to " + newRefreshRate + "s");
            return;
        }
        AppLogger.warn(str, "updateRefreshTime: refresh time ignored because it is under the min value");
    }

    /**
     * Looks up the period for the player's current status. A missing or negative entry falls back
     * to defaultRefreshTime. Example: refreshTimes {PLAYING: 60} gives 60 while PLAYING and the
     * default otherwise.
     */
    public final int getRefreshSeconds() {
        ModuleMap moduleMap = this.state;
        PlayerState status = this.statusHolder.status;
        Integer integer = (Integer) moduleMap.refreshTimes.get(status);
        int i;
        if (integer == null) {
            i = -1;
        } else {
            i = integer;
        }
        return i < 0 ? this.state.defaultRefreshTime : i;
    }

    public final void updateModules() {
        if (IrisRuntime.isTvDevice) {
            long nativeHeapSize = Debug.getNativeHeapSize() - Debug.getNativeHeapFreeSize();
            AppLogger.log(1, this.name,
                    "Memory used -> " + nativeHeapSize + " (" + (nativeHeapSize / 1000000L) + " MB)");
            Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
            Debug.getMemoryInfo(memoryInfo);
            StringBuilder sb = new StringBuilder("More Memory Info -> dalvikPrivateDirty: ");
            sb.append(memoryInfo.dalvikPrivateDirty);
            sb.append(" dalvikPss: ");
            sb.append(memoryInfo.dalvikPss);
            sb.append(" dalvikSharedDirty: ");
            sb.append(memoryInfo.dalvikSharedDirty);
            sb.append(" nativePrivateDirty: ");
            sb.append(memoryInfo.nativePrivateDirty);
            sb.append(" nativePss: ");
            sb.append(memoryInfo.nativePss);
            sb.append(" nativeSharedDirty: ");
            sb.append(memoryInfo.nativeSharedDirty);
            sb.append(" otherPrivateDirty: ");
            sb.append(memoryInfo.otherPrivateDirty);
            sb.append(" otherPss: ");
            sb.append(memoryInfo.otherPss);
            sb.append(" otherSharedDirty: ");
            sb.append(memoryInfo.otherSharedDirty);
            AppLogger.log(1, this.name, sb.toString());
        }
        ArrayList arrayList = new ArrayList(this.modules.values());
        // drop modules that no observer is registered for
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            ModuleInfo module = (ModuleInfo) iterator.next();
            // The match is on the exact key only. A module such as "epg.now", added because it
            // starts with an observed "epg", is left out unless "epg.now" is itself observed.
            if (!this.observerMaps.forward.containsKey(module.name)) {
                iterator.remove();
            }
        }
        arrayList.toString();
        Result apiResult = requestModules(arrayList);
        // Anything other than a success with data, including success with null data, counts as a
        // failure.
        if (apiResult.isSuccess() && apiResult.data != null) {
            this.firstRun = false;
            onUpdateStart();
            this.state = (ModuleMap) apiResult.data;
            synchronized (this) {
                applyRefreshTime();
            }
            if (!this.state.byName.isEmpty()) {
                HashMap hashMap = new HashMap();
                for (String str : (Set<String>) this.state.byName.keySet()) {
                    Set observersFor = getObserversFor(str);
                    if (observersFor == null) {
                        continue;
                    }
                    Iterator it = observersFor.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        // Builds one map per observer, so each observer gets a single
                        // notifyObservers call with all its matched modules in a read-only view.
                        Map observerModules = (Map) hashMap.computeIfAbsent(next, new ObserverFactory());
                        ModuleMap moduleMap = this.state;
                        observerModules.put(str, (ModuleInfo) moduleMap.byName.get(str));
                    }
                }
                for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                    notifyObservers(Collections.unmodifiableMap((Map) entry.getValue()), entry.getKey());
                }
            }
            return;
        }
        onUpdateFailed();
    }

    /**
     * Collects the observers of every key that is a strict prefix of str; plain startsWith, so
     * "ep" also matches "epg". Only when that set is empty is the exact entry returned, which may
     * be null. Keys "epg" and "epg.now" with query "epg.now" give only the observers of "epg".
     */
    public final Set getObserversFor(String str) {
        BiMultiMap index = this.observerMaps;
        Set hashSet = new HashSet(index.forward.size());
        for (Map.Entry entry : (Set<Map.Entry>) index.forward.entrySet()) {
            String str2 = (String) entry.getKey();
            if (str.length() > str2.length() && str.startsWith(str2)) {
                hashSet.addAll((Collection) entry.getValue());
            }
        }
        if (hashSet.isEmpty()) {
            return (Set) index.forward.get(str);
        }
        return hashSet;
    }
}
