/*
 * Keeps the logged-in user's device list in memory and in DataStorage, splits it into PVR and STB
 * lists, and picks the current device, PVR and STB from it. Lists come from loadFromCache (the
 * cache, with migration from a legacy localized storage) or from refreshDevices and
 * fetchDeviceList (network calls through RetrofitDeviceService). Both paths go through
 * applyDeviceList, which picks this device's entry, updates provisioning, then runs applyStbs,
 * choosePvr with setSelectedPvr, and chooseStb with setSelectedStb. saveProvisioning and
 * clearProvisioning hold the provisioning token state, persist it under PROVISIONING and notify
 * listeners. syncDevice and resolveDeviceRequest call STBs and fall back to refreshDeviceAuth,
 * which refreshes at most once per CACHE_TTL_MILLIS and resends to a changed host and port.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.model.IrisPlatform
import tv.mirada.iris.android.androidinterface.comms.Result

import android.text.TextUtils
import java.net.HttpURLConnection
import java.net.InetAddress
import java.security.InvalidParameterException
import java.util.ArrayList
import java.util.HashMap
import java.util.TimeZone
import java.util.TreeMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import tv.mirada.iris.android.androidinterface.service.ServiceException

/**
 * Maintains the devices, STBs and PVRs of the logged in user.
 * Device data is refreshed at most once per TTL period when a request needs it.
 */
class DeviceService(
    irisPlatform: IrisPlatform,
    _dataStorage: DataStorage,
    scheduler: TaskExecutor?,
    userSession: UserSession?,
    retrofitService: RetrofitDeviceService
) :
        ServiceBase("DeviceService", 0), DeviceProvider, AuthenticatedRepository, ServiceLifecycle, ModuleConsumer {

    private val irisPlatform: IrisPlatform = irisPlatform
    private val dataStorage: DataStorage = _dataStorage
    private val scheduler: TaskExecutor? = scheduler
    private val userSession: UserSession? = userSession
    /**
     * fetchDevices and loadDevice run their tasks on this dispatcher through withContext.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Whether the selected STB is reachable on the local network.
     */
    private var localNetwork = true
    /**
     * Task handed to the scheduler in onModulesUpdated whenever a DEVICE_SETTINGS update arrives.
     */
    private val settingsRefresher = SettingsRefresher(this, 14)
    /**
     * Starts as DefaultModuleUpdater until setUpdater replaces it. markUpdated acknowledges a
     * module, and invalidate marks DEVICE_SETTINGS so that it is fetched again.
     */
    private var updater: ModuleUpdater = DefaultModuleUpdater()
    /**
     * Set in onModulesUpdated, cleared in refreshDevices once devices are stored, or in
     * fetchDeviceList on failure. Volatile makes each write visible to the other threads that read
     * it.
     */
    @Volatile
    private var pendingSettings: ModuleInfo? = null
    private var provisioningId: String? = null
    private var provisioned = false
    /**
     * Turns true after the first loadFromCache, saveProvisioning or clearProvisioning.
     * loadFromCache sends its provisioning event only while this is false, and saveProvisioning
     * uses it to decide whether to write.
     */
    private var provisioningInitialized = false
    /**
     * Milliseconds of the last refresh made by refreshDeviceAuth. 0 means none yet, so the first
     * call refreshes at once.
     */
    private var lastRefreshTime: Long = 0
    /**
     * Full list from the last applyDeviceList. A null value means no list is loaded, and onEvent
     * checks for that before it refreshes.
     */
    private var _devices: DeviceList? = null
    /**
     * Entry of _devices picked by the DeviceIdPredicate built from AppContext.deviceId. It is null
     * when no entry matches.
     */
    private var selectedDevice: Device? = null
    /**
     * Rebuilt by applyStbs from the MediaSource entries. The same PvrList object is kept, and only
     * its contents are replaced.
     */
    private var _pvrs: PvrList? = null
    private var currentPvr: MediaSource? = null
    /**
     * Rebuilt as a new DeviceList by each applyStbs call. It holds PurchasableItem entries that
     * are not EmptyHolder.
     */
    private var _stbs: DeviceList? = null
    private var currentStb: PurchasableItem? = null
    private var appVersion: String? = null
    private var bootstrapVersion: String? = null
    /**
     * Legacy storage set through setLocalizedDataStorage. loadFromCache reads it only when the
     * main storage lacks versions or devices, then copies that data across.
     */
    private var localizedDataStorage: DataStorage? = null
    /**
     * Set through setStandbyState. applyDeviceList compares its enabled state with the new
     * recovery setting to decide whether to send the recovery event.
     */
    private var refreshTimer: RefreshTimer? = null

    init {
        CoroutineScope(SupervisorJob() + dispatcher + CoroutineName("DeviceServiceCoroutine"))
        // Registers for session events. onEvent ignores every event whose source is not this
        // session.
        userSession?.addListener(this)
    }

    /**
     * Kept as the provider type, so each use casts it back to RetrofitDeviceService.
     */
    private val retrofitService: RetrofitServiceProvider = retrofitService

    /**
     * Returns null when there is no session or no current user. Otherwise it makes a status call
     * on the caller's thread with the user's identity token.
     */
    override val deviceStatus: Result?
        get() {
            val user = userSession?.currentUser ?: return null
            return (retrofitService as RetrofitDeviceService).getDeviceStatus(user.identityToken)
        }

    override val ownDevice: Device?
        get() = selectedDevice

    override val provisioningToken: String?
        get() = provisioningId

    /**
     * Determines if the device has been successfully provisioned.
     */
    override val isProvisioned: Boolean
        get() = provisioned

    /**
     * Hands out the live DeviceList, so changes to it change this service's STB state. Compare
     * stbList, which copies.
     */
    override val stbListForWrite: DeviceList?
        get() = _stbs

    /**
     * Builds a new list on each call, keeping only PurchasableItem entries. It is empty when _stbs
     * or its devices are null, and changing it leaves _stbs untouched.
     */
    override val stbList: ArrayList<Device>
        get() {
            val devices = ArrayList<Device>()
            if (_stbs != null && _stbs!!.devices != null) {
                val list = _stbs!!.devices!!
                for (i in 0 until list.size) {
                    val device = list[i]
                    if (device is PurchasableItem) {
                        devices.add(device)
                    }
                }
            }
            return devices
        }

    /**
     * Pushes versions on init. updateVersions returns early when nothing changed, when there is no
     * selected device or when no user is logged in.
     */
    override fun onInit() {
        updateVersions()
    }

    override val moduleNames: Set<String>
        get() {
            // Standalone mode subscribes only to DEVICE_SETTINGS, so OTT_DEVICES updates never
            // reach onModulesUpdated there.
            return if (AppContext.isStandalone) setOf("DEVICE_SETTINGS") else setOf("DEVICE_SETTINGS", "OTT_DEVICES")
        }

    /**
     * For OTT_DEVICES, fetchProvisioning runs synchronously with AppContext.deviceId as the lookup
     * key. If it fails, the module stays unacknowledged.
     */
    override fun onModulesUpdated(updatedModules: Map<String, ModuleInfo>) {
        val wrapper = updatedModules.get("OTT_DEVICES")
        if (wrapper != null) {
            val provisioning = fetchProvisioning(AppContext.deviceId)
            if (provisioning?.error == null && provisioning?.data != null) {
                // the module is only acknowledged once provisioning succeeded
                updater.markUpdated("OTT_DEVICES", wrapper)
            }
        }

        // DEVICE_SETTINGS is not acknowledged here. It is parked in pendingSettings, and
        // refreshDevices marks it updated after the fetched devices are stored. With no scheduler
        // the update is dropped.
        val settings = updatedModules.get("DEVICE_SETTINGS")
        if (settings != null && scheduler != null) {
            pendingSettings = settings
            scheduler.execute(settingsRefresher)
        }
    }

    /**
     * Creates a fresh API instance before any cached data is read.
     */
    override fun loadFromCache() {
        val service = retrofitService as RetrofitDeviceService
        service.retrofitService = service.serviceFactory.create() as RetrofitDeviceApi
        val dataStorage: DataStorage = dataStorage
        // Provisioning is stored as a one-element array. provisioned becomes true only when that
        // element is non-empty.
        var values = dataStorage.getStrings(1, PROVISIONING)
        if (values != null && values.isNotEmpty()) {
            provisioningId = values[0]
            provisioned = StringUtils.isNotEmpty(provisioningId)
        }
        // Versions are stored as a two-element array: index 0 is the app version and index 1 is
        // the bootstrap version.
        values = dataStorage.getStrings(2, VERSIONS)
        if (values == null) {
            //transfer versions from legacy storage.
            if (localizedDataStorage != null) {
                // The legacy values are used at once and also written to the main storage, so the
                // next load finds them there.
                values = localizedDataStorage!!.getStrings(2, VERSIONS)
                val legacyValues = localizedDataStorage!!.getStrings(2, VERSIONS)
                if (legacyValues != null) {
                    dataStorage.putStrings(VERSIONS, legacyValues)
                }
            }
        }
        if (values != null) {
            appVersion = values[0]
            bootstrapVersion = values[1]
        }
        // If the main storage has no list and a legacy storage is set, the legacy list is applied
        // and its raw DEVICES bytes are copied across. Otherwise the main list is applied, and
        // applyDeviceList ignores a null list.
        var list = service.loadDevices(dataStorage)
        if (list == null && localizedDataStorage != null) {
            list = service.loadDevices(localizedDataStorage!!)
            applyDeviceList(list, localizedDataStorage!!)
            val fileCaches = localizedDataStorage!!.getBytes(DEVICES)
            if (fileCaches != null) {
                dataStorage.putBytes(DEVICES, fileCaches)
            }
        } else {
            applyDeviceList(list, dataStorage)
        }
        if (list == null) {
            //invalidate the settings module to force us to fetch data at the first opportunity.
            updater.invalidate("DEVICE_SETTINGS")
        }
        if (!provisioningInitialized) {
            provisioningInitialized = true
            // Sent only on the first load, so a later saveProvisioning or clearProvisioning does
            // not trigger a second one from here.
            notifyListeners(ChangeEvent(600, 14, this))
        }
    }

    /**
     * Pushes the app and bootstrap versions to the backend when they changed.
     */
    fun updateVersions() {
        // Compares the current versions with those last stored after a successful push. Because
        // the cached fields change only after the backend accepts the push, a failed push is
        // retried on the next call.
        if (StringUtils.equals(AppContext.config.versionInfo.appVersion, appVersion)
                && StringUtils.equals(AppContext.getBootstrapVersion(), bootstrapVersion)) {
            //already up to date
            return
        }
        if (selectedDevice == null) {
            //no device, so don't bother pushing
            return
        }
        if (userSession!!.currentUser == null) {
            //user is not logged in
            return
        }
        try {
            // A synchronous network call that sends the selected device's label, address, id and
            // versions.
            val result = updateDeviceSettings()
            if (result.isSuccess()) {
                val storage = dataStorage
                // The fields change under the lock and only if putStrings reports success, so
                // memory and storage stay the same.
                synchronized(this@DeviceService) {
                    val version = AppContext.config.versionInfo.appVersion
                    val bootstrap = AppContext.getBootstrapVersion()
                    if (storage.putStrings(VERSIONS, arrayOf(version, bootstrap))) {
                        appVersion = version
                        bootstrapVersion = bootstrap
                    }
                }
            }
        } catch (e: Throwable) {
            // Errors are printed and swallowed, so a caller such as refreshDevices carries on
            // normally.
            e.printStackTrace()
        }

    }

    /**
     * Stores the provisioning token and notifies listeners.
     */
    fun saveProvisioning(token: String?) {
        // Set before the token is compared, whatever its value.
        provisioned = true

        val tokenChanged = provisioningId != token
        // Writes to storage except on a first call whose token equals the one already held.
        // Example: provisioningInitialized false, provisioningId "a", token "a" gives no write,
        // but token "b" is written.
        if (provisioningInitialized || tokenChanged) {
            dataStorage.putStrings(PROVISIONING, arrayOf(token))
        }
        provisioningInitialized = true
        provisioningId = token
        // Listeners are notified on every call, even when the token is unchanged.
        notifyListeners(ChangeEvent(600, 14, this))
    }

    /**
     * Clears the stored provisioning token.
     */
    override fun clearProvisioning() {
        // In standalone mode provisioning state is kept and no event is sent.
        if (AppContext.isStandalone) {
            return
        }
        provisioned = false
        provisioningId = null
        dataStorage.removeStrings(PROVISIONING)
        // Marked initialized, so a later loadFromCache will not send its first-load provisioning
        // event.
        provisioningInitialized = true
        notifyListeners(ChangeEvent(600, 14, this))
    }


    /**
     * Looks up a device based on its UUID.
     */
    @Synchronized
    override fun getDevice(deviceId: String): Device? {
        // Returns the first entry whose id equals deviceId. It returns null when no list is loaded
        // or nothing matches. Synchronized, unlike findDeviceById.
        return if (_devices != null && _devices!!.devices != null) {
            val devices = _devices!!.devices
            for (i in devices!!.indices) {
                if (devices[i].id == deviceId) {
                    return devices[i]
                }
            }
            null
        } else {
            null
        }
    }

    /**
     * Finds a device based on the UUID.
     */
    fun findDeviceById(id: String?): Device? {
        // A null id never matches, even if an entry has a null id.
        if (id == null) {
            return null
        }
        if (_devices != null && _devices!!.devices != null) {
            val iterator = _devices!!.devices!!.iterator()
            while (iterator.hasNext()) {
                val device = iterator.next()
                if (id == device.id) {
                    return device
                }
            }
        }
        return null
    }

    override fun setUpdater(updater: ModuleRegistry) {
        this.updater = updater
    }

    /**
     * The timer is read by applyDeviceList when deciding whether recovery settings changed.
     */
    override fun setStandbyState(timer: RefreshTimer?) {
        refreshTimer = timer
    }

    /**
     * Simple hook to force a device refresh.
     * Does nothing if the session is not logged in.
     */
    @Throws(ServiceException::class)
    override fun refreshDevices() {
        try {
            // A null result means no session, no user or a failed fetch. fetchDeviceList has
            // already invalidated settings in the failure case.
            val list = fetchDeviceList()
            if (list != null) {
                applyDeviceList(list, dataStorage)
                val storage = dataStorage
                // The pending settings module is acknowledged only if the devices were stored, and
                // in the same lock as clearing it, so one update is not acknowledged twice.
                synchronized(this@DeviceService) {
                    if ((retrofitService as RetrofitDeviceService).storeDevices(storage) && pendingSettings != null) {
                        updater.markUpdated("DEVICE_SETTINGS", pendingSettings)
                        pendingSettings = null
                    }
                }
                notifyListeners(ChangeEvent(500, 14, this))
            }
        } catch (e: Throwable) {
            // Any failure re-invalidates DEVICE_SETTINGS and is rethrown as a ServiceException, so
            // updateVersions below is skipped.
            e.printStackTrace()
            updater.invalidate("DEVICE_SETTINGS")
            ServiceBase.rethrowAsServiceException(e)
        }

        // Runs after a successful refresh or a null list, using the newly selected device.
        updateVersions()
    }

    /**
     * Downloads the device list from the service.
     */
    fun fetchDeviceList(): DeviceList? {
        val session = userSession
        var value: DeviceList? = null
        if (session != null) {
            val user = session.currentUser
            if (user != null) {
                val token = user.identityToken
                val service = retrofitService as RetrofitDeviceService

                var result: Result
                try {
                    // Copies the shared headers so that adding the timezone header leaves the
                    // service's own map unchanged.
                    val headers = HashMap(service.headers)
                    headers["IRIS-TIMEZONE"] = TimeZone.getDefault().id
                    // A blocking call on the caller's thread, taking the user's identity token.
                    val response = service.retrofitService!!.getDevices(headers, token).execute()
                    result = service.toDeviceListResult(response)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    // Exceptions become a generic-error Result, so they take the same failure path
                    // as a rejected response.
                    result = Result(-1, (-1).toShort(), CoreError.GENERIC_ERROR, null, e)
                }

                if (result.isSuccess()) {
                    value = DeviceList()
                    value.devices = result.data as MutableList<Device>?
                } else {
                    // On failure any parked settings module is dropped, so it is never
                    // acknowledged. A BLOCKED_ACCOUNT error also sends the 700 event.
                    pendingSettings = null
                    if (result.error == CoreError.BLOCKED_ACCOUNT) {
                        Logger2.warn(name,
                                "BLOCKED_ACCOUNT error fetching device list")
                        notifyListeners(ChangeEvent(700, 14, this))
                    }
                    updater.invalidate("DEVICE_SETTINGS")
                }
            }
        }
        return value
    }

    /**
     * Synchronized, so readers of the shared lists never see a half-applied list. A null list
     * leaves all state unchanged.
     */
    @Synchronized
    fun applyDeviceList(data: DeviceList?, dataStorage: DataStorage) {
        if (data != null) {
            _devices = data
            // Captures the previous device's recovery settings before selectedDevice is replaced.
            // A missing setting defaults to 10 days, the same as recoveryDays below, so
            // missing-to-missing compares equal.
            val previous = selectedDevice
            val hadDevice = previous != null
            val hadRecoverySupport = previous?.settings?.recovery?.enabled == true
            val hadRecoveryCached = previous?.settings?.recovery?.cachedDays ?: 10

            // find the entry describing this device
            val deviceId = AppContext.deviceId
            val iterable: Iterable<Any?>? = _devices?.devices
            // The loop keeps the first entry the predicate accepts. If none matches,
            // selectedDevice becomes null.
            val filter = PredicateHolder(9, DeviceIdPredicate(deviceId, 0))
            val iterator = iterable?.iterator() ?: emptyList<Any?>().iterator()
            var found: Any? = null
            while (iterator.hasNext()) {
                val candidate = iterator.next()
                if (filter.predicate.invoke(candidate) as Boolean) {
                    found = candidate
                    break
                }
            }
            selectedDevice = found as Device?
            setDeviceHardwareId(AppContext.localIpAddress)
            // The selected device's time zone is pushed into the user session after each apply.
            val user = userSession!!.currentUser
            if (user != null && selectedDevice != null) {
                Logger2.log(1, name,
                        "updateDevices, " +
                                "timezones = [device:" + selectedDevice!!.timeZone +
                                ", user = " + user.timeZone +
                                ", system = " + TimeZone.getDefault().id +
                                "]")

                userSession!!.setTimeZone(selectedDevice!!.timeZone)
            }
            // Must run before choosePvr and chooseStb, which read _pvrs and _stbs.
            applyStbs(_devices!!)

            //process provisioning information.
            if (selectedDevice != null) {
                saveProvisioning(selectedDevice!!.provisioningToken)
            } else if (hadDevice) {
                clearProvisioning()
            }

            // setSelectedPvr is called only with a non-null choice, so an empty PVR list keeps the
            // previous PVR.
            val selectedPvr = choosePvr(dataStorage)
            if (selectedPvr != null) {
                setSelectedPvr(selectedPvr)
            }

            // Unlike the PVR, setSelectedStb is called even with null, which clears currentStb.
            setSelectedStb(chooseStb(dataStorage))
            var hasRecoverySupport = false
            var recoveryDays = 10
            if (selectedDevice != null
                    && selectedDevice!!.settings != null
                    && selectedDevice!!.settings!!.recovery != null) {
                val recovery = selectedDevice!!.settings!!.recovery
                if (recovery!!.enabled) {
                    hasRecoverySupport = true
                }
                recoveryDays = selectedDevice!!.settings!!.recovery!!.cachedDays
            }
            val timer = refreshTimer
            // The 610 event is sent when the enabled flag changes, when an attached timer's
            // enabled state differs from the new flag, or when an enabled timer sees a new day
            // count. Example: timer enabled, 10 cached days before and 7 now, so the event is
            // sent.
            if (hadRecoverySupport != hasRecoverySupport
                    || (timer != null && (timer.isEnabled() != hasRecoverySupport
                    || (refreshTimer!!.isEnabled() && hadRecoveryCached != recoveryDays)))) {
                // only fire event if recovery settings change
                notifyListeners(ChangeEvent(610, 14, this))
            }

            // Sent after every non-null apply, after the PVR and STB events.
            notifyListeners(ChangeEvent(100, 14, this))
        }
    }

    /**
     * Splits the device list into PVRs and STBs.
     */
    fun applyStbs(data: DeviceList) {
        // Every MediaSource goes into the PVR list. An EmptyHolder is a PVR but is kept out of the
        // STBs, and the last one seen is remembered for standalone mode.
        val pvrs = ArrayList<Device?>()
        val stbs = ArrayList<Device>()
        var emptyPvr: EmptyHolder? = null
        if (data.devices != null) {
            for (`in` in data.devices!!) {
                if (`in` is MediaSource) {
                    pvrs.add(`in`)
                    if (`in` is EmptyHolder) {
                        emptyPvr = `in`
                    }
                }
                if (`in` is PurchasableItem && `in` !is EmptyHolder) {
                    stbs.add(`in`)
                }
            }
        }
        _stbs = DeviceList()
        _stbs!!.devices = stbs

        // The existing PvrList object is reused, so holders of getPvrs keep a current reference.
        if (_pvrs == null) {
            _pvrs = PvrList()
        }
        // Standalone mode replaces the PVRs with just the remembered EmptyHolder, which is a null
        // entry if there was none.
        if (AppContext.isStandalone) {
            pvrs.clear()
            pvrs.add(emptyPvr)
        }
        val u = _pvrs
        // unchanged is true only when the new PVR list equals the old one, and the 200 event is
        // sent only when it is false.
        val unchanged = u!!.pvrList != null && u.pvrList!!.size == pvrs.size && u.pvrList!!.equals(pvrs)
        // Contents are replaced in place after the comparison above, which had to read the old
        // list first.
        if (u.pvrList == null) {
            u.pvrList = ArrayList()
        } else {
            u.pvrList!!.clear()
        }
        u.pvrList!!.addAll(pvrs)
        if (!unchanged) {
            notifyListeners(ChangeEvent(200, 14, this))
        }
    }

    //**************************************************************************************************//
    //                        Support selection of PVRs                                                 //
    //**************************************************************************************************//

    /**
     * Determines the PVR we want to use for PVR operations.
     *
     * @param dataStorage the storage engine
     * @return MediaSource
     */
    fun choosePvr(dataStorage: DataStorage): MediaSource? {
        var chosenPvr: MediaSource? = null
        // The remembered selection is looked up under the per-user selectedDeviceKey. The loop has
        // no break, so the last matching PVR wins.
        if (AppContext.config.pvrSettings.rememberSelection) {
            val key = selectedDeviceKey()
            val did = dataStorage.getValue(key)
            val selectedDevice = did as? String

            // A PVR matching the remembered selection
            if (!TextUtils.isEmpty(selectedDevice)) {
                if (_pvrs != null && _pvrs!!.getPvrList() != null) {
                    for (pvr in _pvrs!!.getPvrList()!!) {
                        if (pvr != null && selectedDevice == pvr.id) {
                            chosenPvr = pvr
                        }
                    }
                }
            }
        }

        // Fall back to the first PVR in the list.
        if (chosenPvr == null && _pvrs!!.pvrList!!.isNotEmpty()) {
            chosenPvr = _pvrs!!.pvrList!![0] as MediaSource?
        }
        return chosenPvr
    }

    override val selectedPvr: MediaSource?
        get() = currentPvr

    override fun setSelectedPvr(device: MediaSource) {
        synchronized(this@DeviceService) {
            // Ignored when no device list is loaded. No event is sent and nothing is stored.
            if (_devices == null || _devices!!.devices == null) {
                return
            }
            // Selecting the current PVR again neither writes storage nor notifies.
            if (device == currentPvr) {
                currentPvr = device
                //already set.
                return
            } else {
                currentPvr = device
                val storage = dataStorage
                // Persists the id under the per-user key so choosePvr can restore it after the
                // next list arrives.
                if (AppContext.config.pvrSettings.rememberSelection) {
                    val key = selectedDeviceKey()
                    storage.putString(device.id, key)
                }
            }
        }
        // Listeners are notified outside the lock.
        notifyListeners(ChangeEvent(300, 14, this))
    }

    /**
     * Example: user id "42" gives the key "DeviceService.device-selected-42". The result is null
     * with no logged-in user.
     */
    fun selectedDeviceKey(): String? {
        val user = userSession?.currentUser ?: return null
        return SELECTED_STB + user.userId
    }

    /**
     * Determines the STB to use: the last used one if it is still registered and reachable,
     * otherwise the first one in the list.
     *
     * @param dataStorage used to load remembered device selection. Will not be used to save.
     * @return the chosen STB
     */
    fun chooseStb(dataStorage: DataStorage): PurchasableItem? {
        var chosenStb: PurchasableItem? = null
        // Saved ID matches one of these
        val selectedDevice = dataStorage.getValue(lastUsedDeviceKey()) as? String
        val invalidId = TextUtils.isEmpty(selectedDevice)

        if (!invalidId) {
            if (_stbs != null && _stbs!!.devices != null) {
                for (d in _stbs!!.devices!!) {
                    if (selectedDevice == d.id) {
                        if (d is EmptyHolder) {
                            return d as PurchasableItem
                        } else if (!TextUtils.isEmpty(d.ipAddress)) {//only present live connections.
                            return d as PurchasableItem
                        }
                    }
                }
            }
        }

        // The first STB in the list.
        if (_stbs!!.devices!!.isNotEmpty()) {
            chosenStb = _stbs!!.devices!![0] as PurchasableItem
        }
        return chosenStb
    }

    override val selectedStb: PurchasableItem?
        get() = currentStb

    override fun setSelectedStb(newStb: PurchasableItem?) {
        // Choosing the current STB again returns without storing or notifying. Otherwise
        // currentStb is cleared first, so a null STB or a missing list leaves it null.
        if (currentStb != null) {
            if (currentStb == newStb) {
                // chose the same device
                return
            }
            currentStb = null
        }

        if (newStb != null && _devices != null) {
            if (_devices!!.devices != null) {
                var validList = false
                for (device in _devices!!.devices!!) {
                    if (newStb == device) {
                        validList = true
                        break
                    }
                }

                // An STB not found in the full list is appended to it, so getDevice and
                // findDeviceById can find it afterwards.
                if (!validList) {
                    _devices!!.devices!!.add(newStb)
                }

                currentStb = newStb
                val lastUsed = lastUsedDeviceKey()
                // Stored under the per-user last-used key that chooseStb reads on the next apply.
                dataStorage.putString(
                        newStb.id,
                        lastUsed)
            }
        }
        // notify all listeners that the device has changed.
        notifyListeners(ChangeEvent(400, 14, this))
    }

    /**
     * Example: user id "42" gives "DeviceService.lastused-device-42". The result is null with no
     * logged-in user.
     */
    fun lastUsedDeviceKey(): String? {
        val user = userSession?.currentUser ?: return null
        return "DeviceService.lastused-device-" + user.userId
    }

    /**
     * Returns silently with no session or no user, and ignores a null item. The ServiceException
     * for a nonzero code is caught below too, so every failure reaches callers wrapped with code
     * -1.
     */
    @Throws(ServiceException::class)
    override fun updateStb(ay: PurchasableItem?, value: String?) {
        val session = userSession
        if (session != null) {
            try {
                val user = session.currentUser ?: return
                if (ay is PurchasableItem) {
                    val result = (retrofitService as RetrofitDeviceService).saveDevice(ay, value,
                            user.identityToken)
                    if (result.code != 0) {
                        throw ServiceException("Failed to update device")
                    }
                }
            } catch (e: Exception) {
                throw ServiceException(-1, e)
            }
        }
    }

    /**
     * Same flow as updateStb, but only PurchasableItem devices are sent and no value is passed.
     * Other device types are skipped without error.
     */
    @Throws(ServiceException::class)
    fun saveDevice(device: Device?) {
        val session = userSession
        if (session != null) {
            try {
                val user = session.currentUser ?: return
                if (device is PurchasableItem) {
                    val result = (retrofitService as RetrofitDeviceService).saveDevice(device,
                            null, user.identityToken)
                    if (result.code != 0) {
                        throw ServiceException("Failed to update device")
                    }
                }
            } catch (e: Exception) {
                throw ServiceException(-1, e)
            }
        }
    }

    //**************************************************************************************************//
    //                              Support for sourcing our data.                                      //
    //**************************************************************************************************//

    override fun provisionDevice(hardwareId: String, label: String?): Result {
        // Throws IllegalStateException without a logged-in user, and InvalidParameterException for
        // an empty hardware id.
        val user = requireSession()
        if (StringUtils.isEmpty(hardwareId)) {
            throw InvalidParameterException("hardwareId cannot be null!!")
        }
        val token = user.identityToken
        val service = retrofitService as RetrofitDeviceService
        var result: Result
        try {
            val response = service.retrofitService!!.deviceProvisioning(service.headers, token,
                    hardwareId, label, "WV", null).execute()
            result = service.toProvisioningResult(response)
        } catch (e: Throwable) {
            e.printStackTrace()
            result = Result(-1, (-1).toShort(), ProvisioningError.GENERIC_ERROR, null, e)
        }
        // Only an error-free result changes state. A successful response with a non-empty token is
        // saved, and anything else clears provisioning. Errors are returned, not thrown.
        if (result.error == null) {
            val response: ProvisioningResponse? = result.data as ProvisioningResponse?
            val value: String?
            if (response!!.isSuccessful()) {
                value = response.provisioningToken
            } else {
                value = null
            }
            if (StringUtils.isNotEmpty(value)) {
                saveProvisioning(value)
            } else {
                clearProvisioning()
            }
        }
        return result
    }

    @Throws(ServiceException::class)
    override fun registerDevice(hardwareId: String,
                                swappableHardwareId: String,
                                label: String?): ProvisioningResponse {
        val user = requireSession()
        if (StringUtils.isEmpty(hardwareId)) {
            throw InvalidParameterException("hardwareId cannot be null!!")
        }
        // The swappable id is required here, with the same message as the hardware id check.
        if (StringUtils.isEmpty(swappableHardwareId)) {
            throw InvalidParameterException("hardwareId cannot be null!!")
        }
        val token = user.identityToken
        val service = retrofitService as RetrofitDeviceService
        var result: Result
        try {
            val response = service.retrofitService!!.deviceProvisioning(service.headers, token,
                    hardwareId, label, "WV", swappableHardwareId).execute()
            result = service.toProvisioningResult(response)
        } catch (e: Throwable) {
            e.printStackTrace()
            result = Result(-1, (-1).toShort(), ProvisioningError.GENERIC_ERROR, null, e)
        }
        // The result is checked before its data is read as a ProvisioningResponse.
        checkResult(result, "device-service", "Failed to provision device " + hardwareId)
        val response = result.data as ProvisioningResponse?
        val value: String?
        if (response!!.isSuccessful()) {
            value = response.provisioningToken
        } else {
            value = null
        }
        if (StringUtils.isNotEmpty(value)) {
            saveProvisioning(value)
        } else {
            clearProvisioning()
        }
        return response
    }

    /**
     * The parameter is the key passed to findDevice. onModulesUpdated passes the device id.
     */
    override fun fetchProvisioning(user: String?): Result? {
        var value: String? = null
        // Returns null without a logged-in user. A failed status call leaves provisioning
        // unchanged and is still returned.
        val session = userSession?.currentUser ?: return null
        val token = session.identityToken
        val result = (retrofitService as RetrofitDeviceService).getDeviceStatus(
                token)
        if (result.isSuccess()) {
            val statusList = result.data as DeviceStatusList?
            if (!statusList?.provisioningData!!.isProvisioningDataCacheable) {
                val provisioning = statusList!!.provisioningData?.findDevice(user)
                if (provisioning != null) {
                    value = provisioning.provisioningToken
                }
                if (StringUtils.isNotEmpty(value)) {
                    saveProvisioning(value)
                } else {
                    clearProvisioning()
                }
            } else {
                clearProvisioning()
            }
        }
        return result
    }

    /**
     * Throws IllegalStateException when no session or user exists, so callers fail before any
     * network work.
     */
    fun requireSession(): UserProfile
    {
        val user = userSession?.currentUser
        return user ?: throw IllegalStateException("unser not logged in")
    }

    override fun getDevices(): DeviceList? {
        return _devices
    }

    /**
     * The session is checked on the caller's context. The task then runs as the block on the IO
     * dispatcher, and its value is returned.
     */
    override suspend fun fetchDevices(): Any? {
        val user = requireSession()
        return withContext(dispatcher, FetchDevicesTask(
                this, user, null))
    }

    override suspend fun loadDevice(deviceId: String?): Any? {
        val user = requireSession()
        return withContext(dispatcher, LoadDeviceTask(
                this, deviceId, user, null))
    }

    override fun getPvrs(): PvrList? {
        return _pvrs
    }

    /**
     * Triggered download for the PVR.
     */
    override fun startPvrDownload(pvrId: String?) {
        // Does nothing when the platform's downloads feature is off.
        if (!irisPlatform.features.downloadsEnabled) {
            return
        }
        var downloadMe: MediaSource? = null
        val sources = _pvrs?.pvrList
        if (sources != null) {
            for (source in sources) {
                // Each entry is cast to MediaSource while searching for the requested id.
                if ((source as MediaSource).id == pvrId) {
                    downloadMe = source
                    break
                }
            }
        }
        // Nothing starts when pvrId matches no PVR. Downloads start only for a PVR with an IP address.
        if (downloadMe != null && !TextUtils.isEmpty(downloadMe.ipAddress)) {
            val request = DownloadRequest(downloadMe.ipAddress,
                    downloadMe.port, downloadMe.id, null, true, null)
            // Each request gets its own new thread.
            DownloadThread(request, this).start()
        }
    }

    /**
     * Starts one thread per STB that has a non-empty IP address. This differs from
     * startStbDownloads only in which DownloadRequest flag is set.
     */
    override fun startStbChecks() {
        if (!irisPlatform.features.downloadsEnabled) {
            return
        }
        if (_stbs == null || _stbs!!.devices == null) {
            return
        }
        for (device in _stbs!!.devices!!) {
            if (device is PurchasableItem) {
                if (!TextUtils.isEmpty(device.ipAddress)) {
                    val request = DownloadRequest(device.ipAddress, device.port, device.id,
                            true, null, null)
                    DownloadThread(request, this).start()
                }
            }
        }
    }

    /**
     * Same loop as startStbChecks, with the last DownloadRequest flag set instead of the fourth.
     */
    override fun startStbDownloads() {
        if (!irisPlatform.features.downloadsEnabled) {
            return
        }
        if (_stbs == null || _stbs!!.devices == null) {
            return
        }
        for (device in _stbs!!.devices!!) {
            if (device is PurchasableItem) {
                if (!TextUtils.isEmpty(device.ipAddress)) {
                    val request = DownloadRequest(device.ipAddress, device.port, device.id,
                            null, null, true)
                    DownloadThread(request, this).start()
                }
            }
        }
    }

    /**
     * Returns null for a null request or a logged-out session.
     */
    override fun syncDevice(device: DeviceRequest?): ServiceResult? {
        if (device != null && userSession != null && userSession.isLoggedIn()) {
            try {
                // Decides localNetwork before the request, which is sent with it.
                applyNetworkMode()

                //find out which device this is.
                val pvr = findDeviceById(device.deviceId)
                // The request's deviceId must match an entry in _devices, because the external id
                // and session key come from it.
                val response: Result = (retrofitService as RetrofitDeviceService).syncRequest(device, localNetwork, pvr!!.externalId, pvr.sessionKey)
                if (response.isSuccess()) {
                    return response
                }
                // Responses with code 206 or 302 are returned as is. Other failures try
                // refreshDeviceAuth and return the original response when that yields null.
                when (response.code) {
                    HttpURLConnection.HTTP_PARTIAL -> return response
                    HttpURLConnection.HTTP_MOVED_TEMP -> return response
                    else -> return refreshDeviceAuth(device) ?: response
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                try {
                    // After an exception, the refresh result is returned, which may be null. A
                    // failure there is rethrown as a ServiceException.
                    return refreshDeviceAuth(device)
                } catch (e2: Throwable) {
                    e2.printStackTrace()
                    ServiceBase.rethrowAsServiceException(e2)
                }

            }

        } else {
            return null
        }
    }

    override fun resolveDeviceRequest(request: TokenRequest?): TokenResponse? {
        if (request != null && userSession != null && userSession.isLoggedIn()) {
            try {
                applyNetworkMode()
                //find out which device this is.
                val pvr = findDeviceById(request.deviceId)
                // Same lookup and network-mode rules as syncDevice.
                val response = (retrofitService as RetrofitDeviceService).resolveRequest(request, localNetwork,
                        pvr!!.externalId, pvr.sessionKey)
                // On failure, a refreshed TokenResponse wins. Otherwise the original response data
                // is returned, and it may be null.
                if (!response.isSuccess()) {
                    val `in` = refreshDeviceAuth(request)
                    if (`in` is TokenResponse) {
                        return `in`
                    }
                }
                return response.data as TokenResponse?
            } catch (e: Throwable) {
                e.printStackTrace()
                try {
                    // Recursion is bounded: refreshDeviceAuth sets lastRefreshTime before
                    // resending, so a nested refreshDeviceAuth within 90 seconds returns null.
                    val `in` = refreshDeviceAuth(request)
                    return if (`in` is TokenResponse) `in` else null
                } catch (e2: Throwable) {
                    e2.printStackTrace()
                    ServiceBase.rethrowAsServiceException(e2)
                }

            }

        } else {
            return null
        }
    }

    override fun setBaseUrl(baseUrl: String) {
        (retrofitService as RetrofitDeviceService).setBaseUrl(baseUrl)
    }

    /**
     * Called from applyDeviceList with the local IP. The selected device is changed and saved to
     * the backend only when the value is non-empty and differs from the stored address.
     */
    override fun setDeviceHardwareId(hardwareId: String?) {
        if (selectedDevice != null) {
            if (!StringUtils.isEmpty(hardwareId)) {
                if (!StringUtils.equals(selectedDevice!!.ipAddress, hardwareId)) {
                    //update binding.
                    selectedDevice!!.ipAddress = hardwareId
                    try {
                        // Save failures are printed and ignored. The new address stays set in
                        // memory.
                        saveDevice(selectedDevice)
                    } catch (e: ServiceException) {
                        e.printStackTrace()
                    }

                }
            }
        }
    }

    override fun onReset() {
        // Schedules ReconnectTask, passing SHORT_TIMEOUT_SECONDS (10) and PING_TIMEOUT_SECONDS (1)
        // as the timing arguments.
        scheduler!!.schedule(
                ReconnectTask(this, 0),
                SHORT_TIMEOUT_SECONDS, PING_TIMEOUT_SECONDS)
    }

    override fun onEvent(wt: ChangeEvent) {
        // Compares by identity, so only events from this exact session object are handled.
        if (wt.source !== userSession) {
            // only listening to the user session.
            return
        }
        // Session event 300 triggers a refresh only when no list is loaded. Errors are printed and
        // dropped.
        if (wt.type == 300) {
            if (_devices == null) {
                try {
                    refreshDevices()
                } catch (e: ServiceException) {
                    e.printStackTrace()
                }

            }
        } else if (wt.type == 400) {
            // clean all data.
            clearDevices()
            clearProvisioning()
        }
    }

    /**
     * Sets the legacy storage that cached data is migrated from.
     * @param localizedDataStorage
     */
    fun setLocalizedDataStorage(localizedDataStorage: DataStorage) {
        this.localizedDataStorage = localizedDataStorage
    }

    /**
     * Unlike clearProvisioning, this also applies in standalone mode, sends no provisioning event
     * and leaves provisioningInitialized as it is.
     */
    override fun clearCache() {
        clearDevices()
        provisioned = false
        provisioningId = null
        dataStorage.removeStrings(PROVISIONING)
    }

    /**
     * Clears all device data and notifies listeners.
     */
    fun clearDevices() {
        val clearedPvrs: Boolean
        // State and the cached DEVICES bytes are cleared under the lock. Listeners are notified
        // after it is released.
        synchronized(this@DeviceService) {
            clearedPvrs = currentPvr != null
            _devices = null
            currentPvr = null
            _pvrs = null
            _stbs = null
            currentStb = null
            // allow fetching.
            updater.invalidate("DEVICE_SETTINGS")
            // remove from cache.
            dataStorage.removeBytes(DEVICES)
        }
        // The 300 event is sent only if a PVR was selected. The 200 and 100 events are sent on
        // every call.
        if (clearedPvrs) {
            notifyListeners(ChangeEvent(300, 14, this))
        }
        notifyListeners(ChangeEvent(200, 14, this))
        notifyListeners(ChangeEvent(100, 14, this))
    }

    fun refreshDeviceAuth(request: DeviceRequest?): ServiceResult? {
        val now = System.currentTimeMillis()
        // check every 90 seconds
        if (lastRefreshTime == 0L || lastRefreshTime + CACHE_TTL_MILLIS < now) {
            // If this throws, lastRefreshTime is not updated, so the next call tries again.
            refreshDevices()
            lastRefreshTime = now
            var stbRegistered: PurchasableItem? = null
            if (_devices != null && _devices!!.devices != null && request != null) {
                val id = request.deviceId
                if (id != null) {
                    // Finds the PurchasableItem whose id matches the request. The loop has no
                    // break, so the last match wins.
                    for (device in _devices!!.devices!!) {
                        if (device is PurchasableItem) {
                            if (id == device.id) {
                                stbRegistered = device
                            }
                        }
                    }
                }
            }
            if (request != null && stbRegistered != null) {
                if (stbRegistered.ipAddress != null && stbRegistered.port != null) {
                    // The request is resent only when the registered address or port differs from
                    // the request's. Its host and port are overwritten first, and it goes back
                    // through the matching entry point.
                    if (stbRegistered.ipAddress != request.host || stbRegistered.port != request.port) {
                        request.port = stbRegistered.port
                        request.host = stbRegistered.ipAddress
                        if (request is TokenRequest) {
                            return resolveDeviceRequest(request)
                        } else {
                            return syncDevice(request)
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Syncs our network mode with the network.
     */
    fun applyNetworkMode() {
        // An absent network mode leaves localNetwork unchanged.
        val clientNetworkMode = AppContext.config.networkSettings.networkMode as String?
        if (clientNetworkMode == null) {
            return
        }
        // Unknown modes leave localNetwork as it is. In auto mode with no current STB or address,
        // the value is also unchanged.
        when (clientNetworkMode) {
            "auto" -> try {
                // ping the selected STB to see if the app is on the same network.
                if (currentStb != null && currentStb!!.ipAddress != null) {
                    // With PING_TIMEOUT_SECONDS at 1, the reachability timeout is 500 ms.
                    val address = InetAddress.getByName(currentStb!!.ipAddress)
                    // The timeout passed is half of PING_TIMEOUT_SECONDS, converted to
                    // milliseconds as isReachable expects.
                    localNetwork = address.isReachable((TimeUnit.SECONDS.toMillis(PING_TIMEOUT_SECONDS.toLong()) / 2).toInt())
                }
            } catch (e: Exception) {
                // Any failure, such as an unresolvable host, means the STB is treated as not
                // local.
                localNetwork = false
                e.printStackTrace()
            }

            "stb" -> localNetwork = true
            "sdp" -> localNetwork = false
        }
    }

    /**
     * Pushes this device's label, address and versions to the backend.
     */
    fun updateDeviceSettings(): Result {
        // With no selected device, the !! below throws inside the try, and the result is the
        // generic error.
        val device = selectedDevice
        val token = userSession!!.currentUser?.identityToken
        val version = AppContext.getBootstrapVersion()
        val service = retrofitService as RetrofitDeviceService
        var result: Result
        try {
            // TreeMap keeps the parameters sorted by key. A null token or address is put in as is.
            val params = TreeMap<String, String?>()
            params["identityToken"] = token
            params["label"] = device!!.label
            params["ipAddress"] = device.ipAddress
            params["did"] = device.id
            params["miradaAppVersion"] = AppContext.getMiradaAppVersion()
            params["bootstrapVersion"] = version
            params["activityRegister"] = "0"
            // Copies the shared headers before adding the timezone, as fetchDeviceList does.
            val headers = HashMap(service.headers)
            headers["IRIS-TIMEZONE"] = TimeZone.getDefault().id
            val response = service.retrofitService!!.updateDevice(headers, params).execute()
            result = RetrofitDeviceService.toResult(response)
        } catch (e: Throwable) {
            e.printStackTrace()
            result = Result(-1, (-1).toShort(), CoreError.GENERIC_ERROR, null, e)
        }
        return result
    }

    companion object {

        /**
         * Storage keys. SELECTED_STB is only a prefix, and the user id is appended in
         * selectedDeviceKey.
         */
        private val PROVISIONING = "DeviceService.provisioning"
        private val SELECTED_STB = "DeviceService.device-selected-"
        private val VERSIONS = "DeviceService.versions"
        private val DEVICES = "DeviceService.devices"
        /**
         * toSeconds on a seconds value is the identity, so this is 10, and PING_TIMEOUT_SECONDS is
         * 1.
         */
        val SHORT_TIMEOUT_SECONDS = TimeUnit.SECONDS.toSeconds(10).toInt()
        val PING_TIMEOUT_SECONDS = TimeUnit.SECONDS.toSeconds(1).toInt()
        /**
         * 90,000 ms. This is the minimum spacing between refreshes in refreshDeviceAuth.
         */
        val CACHE_TTL_MILLIS = TimeUnit.SECONDS.toMillis(90L)
    }
}
