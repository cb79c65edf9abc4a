/*
 * Keeps a set of named modules and their versions up to date by polling a data source on a
 * repeating background task, and tells registered observers about the modules they watch.
 * Observers register key prefixes through updateAll and leave through updateSorted; a
 * bidirectional map links prefixes to observers, and the live modules map holds one entry per
 * known module. A user login starts polling through scheduleRefresh, each tick calls fetchData via
 * checkUpdates, and a successful result replaces the cached module map and is split per observer.
 * Module changes are saved shortly afterwards by saveTask, and init restores that saved map and
 * reports stored versions to observers. Most state changes run under the instance lock, while
 * fetchData runs outside it.
 */
package tv.mirada.iris.android.androidinterface.service

import android.os.Debug

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import org.apache.commons.collections.CollectionUtils
import org.apache.commons.lang3.exception.ExceptionUtils

import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.comms.ApplicationStatusHandler
import tv.mirada.iris.android.androidinterface.comms.IrisInterfaceException
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.IrisConfiguration
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.model.Module
import tv.mirada.iris.android.androidinterface.model.ModuleMap
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.service.serialization.ModuleMapSerializer
import tv.mirada.iris.android.androidinterface.util.struct.bidimultimap.HashBidiMultiMap
import tv.mirada.iris.android.androidinterface.util.struct.bidimultimap.removeValueFromSet
import tv.mirada.iris.android.utilities.Clock

internal abstract class DataSourceUpdaterService<T>(
    name: String,
    serializer: ModuleMapSerializer,
    protected val backgroundTasks: BackgroundTasksService,
    configuration: DynamicConfigurationService,
    statusProvider: ApplicationStatusHandler,
    private val clock: Clock,
    val forceRefresh: Boolean,
) : Service(name, 0), DataSourceUpdater<T>, UserSessionBasedService, RetrofitService {

    protected val serializer: Serializer<ModuleMap> = serializer

    private val configuration: IrisConfiguration<IrisDynamicConfigurationKey> = configuration

    private val statusProvider: ApplicationStatusProvider = statusProvider

    private val randomUtil = RandomUtil()

    /**
     * Live module entries keyed by name. A versionless Module marks a module as known but not yet
     * fetched. The map is concurrent because updateModules copies its values before taking the
     * lock.
     */
    protected val modules: MutableMap<String, Module> = ConcurrentHashMap()

    /**
     * Last module map that was fetched or loaded from storage. It supplies the status-specific
     * refresh rates and is the object saveTask writes.
     */
    private var moduleMap = ModuleMap()

    /**
     * Read by refreshTask on a background thread. Login sets it and session removal or clearData
     * clears it, so polling stops calling checkUpdates unless forceRefresh is set.
     */
    @Volatile
    protected var refreshPending = false

    /**
     * Current polling period in seconds. saveTask stores it in the saved map as the revision.
     */
    private var refreshRate = 0

    /**
     * Bidirectional map whose forward direction maps modules to observers corresponding to each
     * module and whose reverse direction maps observers to modules they are interested in.
     *
     *
     * Contains modules currently in use by observers.
     */
    private val observers = HashBidiMultiMap<String, Any>()

    /**
     * Wall-clock time of the last update attempt in milliseconds. -1 means no attempt has been
     * made with a valid clock, which makes the first delay random.
     */
    private var lastUpdateTime = -1L

    var stale = true
        protected set

    private val refreshTask: BackgroundTask = object : BackgroundTask() {
        override fun run() {
            if (refreshPending || forceRefresh) {
                checkUpdates()
            }
        }
    }

    /**
     * Merges the live modules into moduleMap, stamps it with the current rate and writes it under
     * getStorageKey(). Callers schedule it 200 ms after a change.
     */
    internal val saveTask: BackgroundTask = object : BackgroundTask() {
        override fun run() {
            moduleMap.apply {
                revision = refreshRate
                modules.putAll(this@DataSourceUpdaterService.modules)
            }
            Logger.c(
                name,
                "saveData: data saved? " + serializer.save(moduleMap, getStorageKey()),
            )
        }
    }

    protected abstract fun getStorageKey(): String

    protected abstract fun notifyObservers(moduleMap: Map<String, Module?>?, observer: Any?)

    protected abstract fun notifyObserverVersion(observer: Any?, name: String?, version: String?)

    protected abstract fun fetchData(modules: ArrayList<Module>): Result<Any?, ModuleMap>

    /**
     * Method invoked before a successful update is applied
     */
    protected open fun onBeforeUpdate() {
        // No-op
    }

    /**
     * Method invoked after updateModules has failed
     */
    protected open fun onUpdateFailed() {
        // No-op
    }

    /**
     * Method invoked once refreshing has been scheduled for the session
     */
    protected open fun onDataSourceStarted() {
        // No-op
    }

    fun scheduleRefresh() {
        // Falls back in two steps. For example, with no status rate and a revision of 0, the
        // configured POOLING_RATE is tried, and if that is 10 the floor of 30 is used.
        refreshRate = refreshRateForStatus
        if (refreshRate < MIN_REFRESH_RATE) {
            refreshRate = configuration.getInt(IrisDynamicConfigurationKey.POOLING_RATE)
            if (refreshRate < MIN_REFRESH_RATE) {
                refreshRate = MIN_REFRESH_RATE
            }
        }
        // If nothing has been fetched yet, the first run is spread randomly within one period.
        // Otherwise it waits only for the time left since the last update.
        val randomInitial = remainingRefreshTime(refreshRate)
        backgroundTasks.addRepeatingTask(
            refreshTask,
            randomInitial,
            refreshRate,
        )
        onDataSourceStarted()
    }

    @Synchronized
    final override fun markMissing(moduleName: String) {
        Logger.c(name, "Clear version for module $moduleName")
        // The previous entry is replaced by a versionless one. A save is scheduled only when the
        // replaced entry had a version, so marking an already-missing module writes nothing.
        val module = modules.put(moduleName, Module(moduleName, null))
        if (module != null && module.version != null) {
            backgroundTasks.scheduleOnce(saveTask, 200, TimeUnit.MILLISECONDS)
        }
    }

    @Synchronized
    final override fun onUserSessionRemoved() {
        // Only observed modules are reset, so observers stay registered for the next session. The
        // stored copy is deleted so init cannot restore the previous user's versions.
        refreshPending = false
        resetModules()
        stale = true
        serializer.delete(getStorageKey())
    }

    protected fun checkUpdates() {
        // The time is recorded only when the clock is valid, so remainingRefreshTime is never
        // based on an unset clock. Only IrisInterfaceException is caught and logged; other
        // exceptions reach the caller.
        if (clock.isTimeValid()) {
            lastUpdateTime = clock.currentTimeMillis()
        }
        try {
            updateModules()
        } catch (e: IrisInterfaceException) {
            e.printStackTrace()
            Logger.f(
                name,
                "checkUpdates: ${ExceptionUtils.getStackTrace(e)}",
            )
        }
    }

    /**
     * Resets all modules to a non-existent state
     */
    @Synchronized
    protected fun resetModules() {
        // Iterates only keys that have observers, so modules without observers keep their current
        // versions.
        for (moduleName in observers.forwardMap.keys) {
            modules[moduleName] = Module(moduleName, null)
        }
    }

    /**
     * Get the time we need to wait until an update based on the last time
     * we updated module versions and the number of seconds between updates
     *
     * @param secondsUntilRefresh
     * Total time between updates
     * @return
     * Time, in seconds, to wait for the next update
     */
    private fun remainingRefreshTime(secondsUntilRefresh: Int): Int {
        return if (lastUpdateTime < 0) {
            RandomUtil.randomUpTo(secondsUntilRefresh)
        } else {
            // For example, with a 60 s rate and a last update 45 s ago the wait is 15 s. After 90
            // s it is max(-30, 0) = 0, so the task runs at once.
            Math.max(
                secondsUntilRefresh - ((clock.currentTimeMillis() - lastUpdateTime) / 1000).toInt(),
                0,
            )
        }
    }

    @Synchronized
    final override fun updateModule(name: String, module: Module) {
        Logger.c(this.name, "Update version {name=$name, module=$module")
        // Put returns the previous entry, so a save is scheduled only when the module actually
        // changed by equals.
        if (!Objects.equals(module, modules.put(name, module))) {
            backgroundTasks.scheduleOnce(saveTask, 200, TimeUnit.MILLISECONDS)
        }
    }

    @Synchronized
    private fun getObserversFor(key: String): Set<Any>? {
        val observers = observers
        val allObservers = HashSet<Any>(observers.forwardMap.size)
        for ((observerKey, partialObservers) in observers.forwardMap) {
            // Matches only registered keys that are strict prefixes of key. With observers on
            // "epg", key "epg.list" returns those observers. If no prefix matches, only the
            // observers registered for exactly key are returned, which may be null.
            if (key.length > observerKey.length && key.startsWith(observerKey)) {
                allObservers.addAll(partialObservers)
            }
        }
        return if (allObservers.isEmpty()) observers.forwardMap[key] else allObservers
    }

    /**
     * @return
     * The module update pooling rate to use based on the current
     * application status, in seconds. This may be different than
     * `[ModuleMap.revision]`.
     *
     *
     * Defaults to `[ModuleMap.revision]` if no application-status-specific
     * value has been provided.
     */
    private val refreshRateForStatus: Int
        get() {
            val moduleMap = moduleMap
            val applicationStatus = statusProvider.getApplicationStatus()
            // A status with no entry or a negative rate uses the map's revision. For example,
            // statuses {A=60} with status B gives the revision.
            val rate = moduleMap.statuses.getOrElse(applicationStatus) { -1 }
            return if (rate < 0) moduleMap.revision else rate
        }

    private fun updateModules() {
        if (AndroidIrisInterface.isDeviceRegisterMode) {
            val allocated = Debug.getNativeHeapSize()
            val free = Debug.getNativeHeapFreeSize()
            val usedMemInBytes = allocated - free
            Logger.a(
                name,
                "Memory used -> " + usedMemInBytes + " (" + usedMemInBytes / 1000000 + " MB)",
            )

            val dalvikMemory = Debug.MemoryInfo()
            Debug.getMemoryInfo(dalvikMemory)
            Logger.a(
                name,
                "More Memory Info -> dalvikPrivateDirty: ${dalvikMemory.dalvikPrivateDirty} dalvikPss: ${dalvikMemory.dalvikPss} dalvikSharedDirty: ${dalvikMemory.dalvikSharedDirty} nativePrivateDirty: ${dalvikMemory.nativePrivateDirty} nativePss:  nativeSharedDirty: ${dalvikMemory.nativeSharedDirty} otherPrivateDirty: ${dalvikMemory.otherPrivateDirty} otherPss: ${dalvikMemory.otherPss} otherSharedDirty: ${dalvikMemory.otherSharedDirty}",
            )
        }
        // Takes a snapshot first, then under the lock keeps only modules whose exact name has
        // observers. This lets fetchData run without holding the lock.
        val modules = ArrayList(modules.values)
        synchronized(this) {
            CollectionUtils.filter(modules) { module ->
                observers.forwardMap.containsKey((module as Module).name)
            }
        }

        val result = fetchData(modules)
        if (result.isSuccess && result.data != null) {
            stale = false
            onBeforeUpdate()
            // Only the cached map is replaced here; the live modules map is not changed by a
            // fetch.
            moduleMap = result.data!!
            synchronized(this) { applyRefreshRate() }

            // Create detached collection of modules respective to their observers
            if (moduleMap.modules.isNotEmpty()) {
                // Groups the fetched modules by observer, so each observer gets a single
                // unmodifiable map with every module it matches, not one call per module.
                val observerModules = HashMap<Any, MutableMap<String, Module?>>()
                for (moduleName in moduleMap.modules.keys) {
                    (getObserversFor(moduleName) ?: continue).forEach { observer ->
                        observerModules.computeIfAbsent(observer) {
                            HashMap()
                        }[moduleName] = moduleMap.modules[moduleName]
                    }
                }

                for (observers in observerModules) {
                    notifyObservers(Collections.unmodifiableMap(observers.value), observers.key)
                }
            }
        } else {
            onUpdateFailed()
        }
    }

    @Synchronized
    override fun onUserLogin(user: User?) {
        // Only the first login while polling is inactive schedules the repeating task; later
        // logins do nothing. Scheduling runs through backgroundTasks.execute instead of on the
        // calling thread.
        if (!refreshPending) {
            refreshPending = true
            backgroundTasks.execute { scheduleRefresh() }
        }
    }

    protected open fun rescheduleRefresh(rate: Int) {
        // The initial delay uses the new rate against the last update time. For example, switching
        // to 120 s twenty seconds after an update waits 100 s.
        val initialRefreshRate = remainingRefreshTime(rate)
        refreshRate = rate
        backgroundTasks.scheduleFixedDelay(refreshTask, rate, initialRefreshRate)
    }

    @Synchronized
    private fun applyRefreshRate() {
        val rate = refreshRateForStatus
        // Skips rescheduling when the rate has not changed, which keeps the task's current timing.
        if (rate == refreshRate) {
            return
        }
        updateRefreshTime(rate)
    }

    /**
     * Updates the refresh rate in seconds if the given refresh rate is not lower than `[MIN_REFRESH_RATE]`
     * @param refreshRate Refresh rate in seconds
     */
    private fun updateRefreshTime(refreshRate: Int) {
        // Rates under 30 s are logged and dropped, so refreshRate and the running task stay as
        // they were.
        if (refreshRate >= MIN_REFRESH_RATE) {
            rescheduleRefresh(refreshRate)
            Logger.c(name, "updateRefreshTime: refresh time changed to ${refreshRate}s")
        } else {
            Logger.f(
                name,
                "updateRefreshTime: refresh time ignored because it is under the min value",
            )
        }
    }

    @Synchronized
    override fun clearData() {
        Logger.a(
            name,
            "clearData!!! ",
        )
        refreshPending = false
        // The rate goes back to the configured pooling rate. All modules are cleared, then
        // resetModules adds versionless entries for observed keys, so observers survive the wipe.
        refreshRate = configuration.getInt(IrisDynamicConfigurationKey.POOLING_RATE)
        modules.clear()
        moduleMap = ModuleMap()
        resetModules()
        serializer.delete(getStorageKey())
    }

    final override fun refresh() {
        checkUpdates()
        synchronized(this) {
            // Unlike applyRefreshRate, this path reschedules even when the rate is unchanged, so
            // the next tick is timed from this refresh.
            updateRefreshTime(refreshRateForStatus)
        }
    }

    final override fun init() {
        // Creates versionless entries for observed keys before loading, so they exist even when
        // storage is empty.
        resetModules()

        // Restore previously saved module map.
        moduleMap = serializer.load(getStorageKey()) ?: ModuleMap()
        // A stored map where no module has a version is still kept as moduleMap for its rates. Its
        // modules are not copied in, and stale stays true.
        val hasData = moduleMap.modules.any { (_, module) -> module.version != null }
        if (hasData) {
            stale = false
            Logger.c(name, "init: modules read from storage: ${moduleMap.modules.size}")
            synchronized(this) {
                applyRefreshRate()
                moduleMap.modules.values.forEach {
                    modules[it.name] = it
                }
            }

            // Initialize any observers interested in these modules
            for (moduleName in moduleMap.modules.keys) {
                getObserversFor(moduleName)?.let { observers ->
                    val module = moduleMap.modules[moduleName]
                    val version = module?.version
                    observers.forEach { observer ->
                        Logger.a(
                            name,
                            "initObserversVersion {name: $moduleName, version: $version}",
                        )
                        notifyObserverVersion(
                            observer,
                            moduleName,
                            version,
                        )
                    }
                }
            }
            Logger.c(name, "init: updated modules=$modules")
            Logger.c(name, "init: updated observers=$observers")
        }
    }

    @Synchronized
    final override fun updateAll(keys: Set<String>, value: T) {
        // Registers value as an observer of every key. Existing modules that start with any key
        // are reset to versionless, and each key gets a versionless entry of its own.
        observers.putSet(
            keys,
            value as Any,
        )

        val impactedModuleKeys = HashSet<String>()
        for (moduleKey in modules.keys) {
            for (observerKey in keys) {
                if (moduleKey.startsWith(observerKey)) {
                    impactedModuleKeys.add(moduleKey)
                }
            }
        }

        for (impactedModule in impactedModuleKeys) {
            modules[impactedModule] = Module(impactedModule, null)
        }

        for (observerKey in keys) {
            modules[observerKey] = Module(observerKey, null)
        }
    }

    @Synchronized
    final override fun updateSorted(keys: TreeSet<String>, value: T) {
        val observers = observers
        for (keyAdded in keys) {
            // Removes value from both directions for each key so the two maps stay in step.
            observers.backwardMap.removeValueFromSet(value as Any, keyAdded)
            observers.forwardMap.removeValueFromSet(keyAdded, value as Any)
        }

        for (moduleKey in modules.keys) {
            for (observerKey in keys) {
                if (moduleKey.startsWith(observerKey) && getObserversFor(moduleKey).isNullOrEmpty()) {
                    // Modules under a removed prefix are dropped, unless another observer still
                    // watches them.
                    modules.remove(moduleKey)
                }
            }
        }
    }

    final override fun isActive(): Boolean {
        val module = modules["serviceLocators"]
        // Active only once the "serviceLocators" module has a version, whether fetched, restored
        // or set by updateModule.
        return module != null && module.version != null
    }

    companion object {
        /**
         * Lower bound in seconds for any polling period, checked when a rate is first scheduled
         * and when it is changed.
         */
        internal const val MIN_REFRESH_RATE = 30
    }
}
