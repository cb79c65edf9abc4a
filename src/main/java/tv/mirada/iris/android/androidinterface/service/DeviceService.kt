/*
 * Keeps the device state for the logged-in user. It restores provisioning data, reported versions
 * and the device list from storage, refreshes them through the DeviceDataSource, and splits the
 * list into set-top boxes and PVRs, keeping a selected entry for each. loadFromCache and
 * reloadDevices both feed applyDeviceList. applyDeviceList picks the current device by hardware
 * id, saves its provisioning id, restores the PVR and STB selections and posts
 * ServiceNotifications to listeners. Remote and now-playing commands go out over a local or remote
 * path chosen by updateConnectionMode. A failed send calls retryCommand, which reloads devices at
 * most once per CACHE_TTL_MILLIS and resends with fresh addressing.
 */
package tv.mirada.iris.android.androidinterface.service

import android.text.TextUtils
import java.net.InetAddress
import java.security.InvalidParameterException
import java.util.ArrayList
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.comms.DeviceOttProvisionResponse
import tv.mirada.iris.android.androidinterface.comms.DeviceOttResponse
import tv.mirada.iris.android.androidinterface.comms.GenericResponse
import tv.mirada.iris.android.androidinterface.comms.NowPlayingCommandResponse
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.device.DeviceApiClient
import tv.mirada.iris.android.androidinterface.comms.device.DeviceError
import tv.mirada.iris.android.androidinterface.model.Device
import tv.mirada.iris.android.androidinterface.model.DeviceList
import tv.mirada.iris.android.androidinterface.model.IrisPlatform
import tv.mirada.iris.android.androidinterface.model.Module
import tv.mirada.iris.android.androidinterface.model.NPVR
import tv.mirada.iris.android.androidinterface.model.PVR
import tv.mirada.iris.android.androidinterface.model.RemoteCommand
import tv.mirada.iris.android.androidinterface.model.RemoteCommandNowPlaying
import tv.mirada.iris.android.androidinterface.model.RemoteCommandSync
import tv.mirada.iris.android.androidinterface.model.STB
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.provisioning.DeviceProvisionError
import tv.mirada.iris.domain.SondaManager

/**
 * Registers itself as a listener on userService at construction, so user notifications reach
 * onServiceNotification. Both userService and backgroundTasks may be null, and several methods
 * return early or return null when there is no user service or no logged-in user.
 */
class DeviceService(
    private val irisPlatform: IrisPlatform,
    _dataStorage: DataStorageService,
    private val backgroundTasks: BackgroundTasksService?,
    private val userService: UserService?,
    client: DeviceApiClient
) : Service("DeviceService", 0), DeviceRepository, RetrofitService, ServiceListener, DataSourceObserver {
    /**
     * Last app version successfully reported by syncVersions, paired with storedFirmwareVersion.
     * syncVersions skips the network call when both stored values match the current ones.
     */
    private var storedAppVersion: String? = null
    /**
     * Seeded by loadFromCache from index 1 of the two-string "DeviceService.versions" record;
     * index 0 goes to storedAppVersion.
     */
    private var storedFirmwareVersion: String? = null
    /**
     * Secondary storage that loadFromCache reads only when primary storage has no version record
     * or no device list; whatever it finds there is copied into primary storage.
     * setLocalizedStorage must be called before loadFromCache for this fallback to apply.
     */
    private var localizedStorage: DataStorageService? = null
    private var sondaManager: SondaManager? = null
    /**
     * Module received in onModulesUpdated and held until reloadDevices manages to save the device
     * settings, when it is handed to dataSourceUpdater and cleared. A failed fetchDeviceList
     * discards it. It is written by onModulesUpdated and read by refreshTask on a background task,
     * hence volatile.
     */
    @Volatile private var pendingModule: Module? = null
    /**
     * Token stored by saveProvisioningId and returned by getDeviceId2; resetDevices and reset
     * clear it and delete its stored file.
     */
    private var provisioningId: String? = null
    /**
     * Returned by isDeviceReady. saveProvisioningId sets it true for any id it is given, null
     * included, while loadFromCache sets it only for a non-empty stored id.
     */
    private var provisioned = false
    /**
     * loadFromCache posts 600 only while this is still false. Once set, saveProvisioningId writes
     * the id to storage even when it is unchanged. It is set by loadFromCache, resetDevices and
     * saveProvisioningId.
     */
    private var storagePending = false
    /**
     * Epoch milliseconds of the last reload done by retryCommand; zero means no retry has run yet.
     */
    private var lastCommandTime = 0L
    /**
     * Full list from the last applyDeviceList. _pvrs and _stbs are split from it by
     * splitDeviceList, and setActiveStb may append an STB to it.
     */
    private var deviceList: DeviceList? = null
    private var selectedDevice: Device? = null
    private var _pvrs: PVRs? = null
    private var selectedPvr: PVR? = null
    private var _stbs: DeviceList? = null
    private var selectedStb: STB? = null
    private val storage: DataStorageService = _dataStorage
    /**
     * refreshDevices and fetchDeviceInfo run their closures on this IO dispatcher through
     * withContext.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    private val scope = CoroutineScope(SupervisorJob() + dispatcher +
            CoroutineName("DeviceServiceCoroutine"))
    /**
     * Passed to every send call. updateConnectionMode recomputes it before each command and on
     * each run of PoolDirectConnection.
     */
    private var useLocalConnection = true
    /**
     * Run through backgroundTasks when a DEVICE_SETTINGS module arrives, so the network fetch in
     * reloadDevices happens off the thread that delivered the modules.
     */
    private val refreshTask = Runnable { reloadDevices() }
    /**
     * Starts as a NullDataSourceUpdater until attachPollingService installs the polling service;
     * markMissing and updateModule go to whichever updater is current.
     */
    private var dataSourceUpdater: DataSourceUpdater<*> = NullDataSourceUpdater<Any>()

    init {
        // The listener is what lets onServiceNotification react to the user service's 300 and 400
        // notifications.
        userService?.addListener(this)
    }

    /**
     * The API client seen through the DeviceDataSource interface; every network request and cached
     * device-list read or write in this class goes through it.
     */
    internal val dataSource: DeviceDataSource = client

    /**
     * Restores cached state in a fixed order: provisioning record, version record, then device
     * list, with the localized storage used as a fallback for the last two.
     */
    override fun loadFromCache() {
        val source = dataSource
        // init runs before any loadDeviceList call on this source.
        source.init()
        val dataStorage = storage
        // A single-string record. An empty first string leaves provisioned false even though a
        // record exists.
        val provisioningRead = dataStorage.readStrings(1, "DeviceService.provisioning")
        if (provisioningRead != null && provisioningRead.isNotEmpty()) {
            provisioningId = provisioningRead[0]
            provisioned = !provisioningId.isNullOrEmpty()
        }
        var versionRead = dataStorage.readStrings(2, "DeviceService.versions")
        // When primary storage has no version record, the localized one is used and also copied
        // into primary storage, so later loads find it there.
        if (versionRead == null && localizedStorage != null) {
            versionRead = localizedStorage!!.readStrings(2, "DeviceService.versions")
            val localVersions = localizedStorage!!.readStrings(2, "DeviceService.versions")
            if (localVersions != null) {
                dataStorage.writeStrings("DeviceService.versions", localVersions)
            }
        }
        // Index 0 holds the app version and index 1 the firmware value, the same order in which
        // syncVersions writes them.
        if (versionRead != null) {
            storedAppVersion = versionRead[0]
            storedFirmwareVersion = versionRead[1]
        }
        // A list found in primary storage is applied directly. Otherwise the localized list is
        // applied, and its raw bytes are copied into primary storage under the same key.
        var deviceListRead = source.loadDeviceList(dataStorage)
        if (deviceListRead == null && localizedStorage != null) {
            deviceListRead = source.loadDeviceList(localizedStorage!!)
            // applyDeviceList ignores a null list, so this is harmless when the localized storage
            // has no list either.
            applyDeviceList(deviceListRead, localizedStorage!!)
            val localDevices = localizedStorage!!.readBytes("DeviceService.devices")
            if (localDevices != null) {
                dataStorage.writeBytes("DeviceService.devices", localDevices)
            }
        } else {
            applyDeviceList(deviceListRead, dataStorage)
        }
        // With no cached list in either storage, DEVICE_SETTINGS is reported missing to
        // dataSourceUpdater.
        if (deviceListRead == null) {
            dataSourceUpdater.markMissing("DEVICE_SETTINGS")
        }
        // applyDeviceList may already have set storagePending through saveProvisioningId or
        // resetDevices; in that case no second 600 is posted here.
        if (!storagePending) {
            storagePending = true
            postNotification(ServiceNotification(this, 600))
        }
    }

    /**
     * getCurrentUser throws IllegalStateException before the hardware id is checked. Provisioning
     * state changes only for a result with no error: a successful response with a non-empty token
     * saves that token, and any other response resets provisioning. Errors leave state untouched,
     * and the raw result is returned in every case.
     */
    override fun provisionDevice(hardwareId: String, token: String?): Result<*, *> {
        val user = getCurrentUser()
        if (hardwareId.isNullOrEmpty()) {
            throw InvalidParameterException("hardwareId cannot be null!!")
        }
        val result = dataSource.provisionDeviceRequest(hardwareId, token, user.name)
        if (result.error == null) {
            val response = result.data as DeviceOttProvisionResponse?
            val status = if (response!!.isSuccess) response.token else null
            if (!status.isNullOrEmpty()) {
                saveProvisioningId(status)
            } else {
                resetDevices()
            }
        }
        return result
    }

    /**
     * Provisions a swappable hardware id alongside the main one. A failed result is only logged by
     * processServiceResult. The response is then examined: isSuccess with a non-empty token saves
     * the token, and anything else resets provisioning.
     */
    override fun provisionOtt(
        hardwareId: String,
        swappableHardwareId: String,
        token: String?
    ): DeviceOttProvisionResponse? {
        val user = getCurrentUser()
        if (hardwareId.isNullOrEmpty()) {
            throw InvalidParameterException("hardwareId cannot be null!!")
        }
        // Both ids must be non-empty; either check throws InvalidParameterException.
        if (swappableHardwareId.isNullOrEmpty()) {
            throw InvalidParameterException("hardwareId cannot be null!!")
        }
        val result = dataSource.provisionSwappableDevice(
            hardwareId, swappableHardwareId, token, user.name
        )
        processServiceResult(result, "device-service", "Failed to provision device $hardwareId")
        val response = result.data as DeviceOttProvisionResponse?
        val status = if (response!!.isSuccess) response.token else null
        if (!status.isNullOrEmpty()) {
            saveProvisioningId(status)
        } else {
            resetDevices()
        }
        return response
    }

    /**
     * Resolves the user on the calling thread, so a missing user throws before any switch. It then
     * runs DeviceServiceDeviceUnprovisionAllClosure2 on the IO dispatcher and returns its result.
     */
    override suspend fun refreshDevices(): Result<*, *> {
        val user = getCurrentUser()
        return withContext(dispatcher, DeviceServiceDeviceUnprovisionAllClosure2(this, user))!!
    }

    /**
     * Schedules PoolDirectConnection every POLL_INTERVAL_SECONDS (10) with TIMEOUT_SECONDS (1), so
     * the local-or-remote choice is re-evaluated periodically. backgroundTasks must be non-null.
     */
    fun schedulePoolConnection() {
        backgroundTasks!!.addRepeatingTask(
            PoolDirectConnection(),
            POLL_INTERVAL_SECONDS,
            TIMEOUT_SECONDS
        )
    }

    /**
     * A plain refresh only reports versions; it does not reload the device list.
     */
    override fun refresh() {
        syncVersions()
    }

    /**
     * When sync is enabled, each STB with a non-empty macAddress gets a RemoteCommandSync whose
     * sixth argument alone is true, sent on its own PushChangesNotification thread. _stbs holds no
     * NPVR, so none is notified.
     */
    override fun onSubscriberChanged() {
        if (irisPlatform.connectionSettings.syncEnabled &&
            this._stbs != null && _stbs!!.devices != null
        ) {
            for (device in _stbs!!.devices!!) {
                if (device is STB && !TextUtils.isEmpty(device.macAddress)) {
                    val stb = device
                    val sync = RemoteCommandSync(
                        stb.macAddress, stb.identityToken, stb.deviceId,
                        null, null, true
                    )
                    PushChangesNotification(sync, this).start()
                }
            }
        }
    }

    /**
     * In device-register mode this returns before touching anything, so provisioning survives.
     * Otherwise it clears the id and flag, deletes the stored record and posts 600.
     */
    override fun resetDevices() {
        if (AndroidIrisInterface.isDeviceRegisterMode) {
            return
        }
        provisioned = false
        provisioningId = null
        storage.deleteFile("DeviceService.provisioning")
        storagePending = true
        postNotification(ServiceNotification(this, 600))
    }

    /**
     * Linear search of the full device list by deviceId; returns null when there is no list or no
     * match. It shares the monitor with applyDeviceList, so it cannot run while a list is being
     * applied.
     */
    @Synchronized
    override fun findDeviceById(deviceId: String): Device? {
        return if (deviceList != null && deviceList!!.devices != null) {
            val devices = deviceList!!.devices!!
            for (i in devices.indices) {
                if ((devices[i] as Device).deviceId == deviceId) {
                    return devices[i] as Device
                }
            }
            null
        } else {
            null
        }
    }

    /**
     * Ignored while no device list is loaded. Selecting the PVR that is already selected returns
     * from inside the lock without notifying. Otherwise the PVR becomes selected, its id is cached
     * under selectedDeviceKey when PVR selection caching is on, and 300 is posted.
     */
    override fun setActivePvr(device: PVR) {
        var notify: Boolean
        // The notification is posted after the synchronized block ends, so listeners do not run
        // while this monitor is held.
        synchronized(this) {
            notify = if (deviceList != null && deviceList!!.devices != null) {
                if (device == selectedPvr) {
                    selectedPvr = device
                    return
                }
                selectedPvr = device
                val dataStorage = storage
                if (AndroidIrisInterface.getPlatform().cacheSettings.pvrSelectionCache) {
                    dataStorage.saveObject(
                        device.deviceId,
                        selectedDeviceKey()
                    )
                }
                true
            } else {
                false
            }
        }
        if (notify) {
            postNotification(ServiceNotification(this, 300))
        }
    }

    /**
     * Returns null for a null command or when there is no logged-in user. Otherwise it refreshes
     * the connection mode, looks up the target by clientId for its vendor and model, and sends. A
     * null or unsuccessful result triggers retryCommand. A NowPlayingCommandResponse from the
     * retry wins; otherwise the first result's data is returned. Any throwable falls back to one
     * retryCommand call, and a throwable from that call is rethrown.
     */
    override fun sendNowPlayingCommand(command: RemoteCommandNowPlaying?): NowPlayingCommandResponse? {
        if (command != null) {
            if (userService != null && userService.hasUser()) {
                try {
                    updateConnectionMode()
                    val device = findDeviceInList(command.clientId)
                    // A clientId that is not in the device list makes device!! throw, which sends
                    // control to the catch and its single retry.
                    val result = dataSource.sendNowPlaying(command, useLocalConnection, device!!.vendor, device.model)
                    if (result == null || !result.isSuccess) {
                        val response = retryCommand(command)
                        if (response is NowPlayingCommandResponse) {
                            return response
                        }
                    }
                    // A null result whose retry gave no NowPlayingCommandResponse throws here, and
                    // that throwable is also handled by the catch below.
                    return result!!.data as NowPlayingCommandResponse?
                } catch (e: Throwable) {
                    e.printStackTrace()
                    try {
                        val response = retryCommand(command)
                        return if (response is NowPlayingCommandResponse) {
                            response
                        } else {
                            null
                        }
                    } catch (re: Throwable) {
                        re.printStackTrace()
                        throw re
                    }
                }
            }
        }
        return null
    }

    /**
     * Same fan-out as onSubscriberChanged, but the fourth RemoteCommandSync argument is the one
     * set to true.
     */
    override fun onPurchasesChanged() {
        if (irisPlatform.connectionSettings.syncEnabled &&
            _stbs != null && _stbs!!.devices != null
        ) {
            for (device in _stbs!!.devices!!) {
                if (device is STB && !TextUtils.isEmpty(device.macAddress)) {
                    val stb = device
                    val sync = RemoteCommandSync(
                        stb.macAddress, stb.identityToken, stb.deviceId,
                        true, null, null
                    )
                    PushChangesNotification(sync, this).start()
                }
            }
        }
    }

    /**
     * Delegates entirely to fetchOttProvisioning, so it refreshes provisioning state for the id
     * and returns that response.
     */
    override fun deleteDevice(hardwareId: String): Result<*, *>? = fetchOttProvisioning(hardwareId)

    /**
     * Returns null when there is no logged-in user. On success, if the returned provisioning list
     * has hasMore set, the status of its entry for hardwareId becomes the provisioning id. A
     * missing entry, an empty status or an unset hasMore resets provisioning. A failed response
     * changes nothing. The raw response is returned either way.
     */
    fun fetchOttProvisioning(hardwareId: String): Result<*, *>? {
        val user = userService?.user ?: return null
        val response = dataSource.fetchOttProvisioning(user.name)
        if (response.isSuccess) {
            val provisionInfo = response.data as DeviceOttResponse?
            val devices = provisionInfo?.provisioningDeviceList
            if (devices!!.hasMore) {
                // This local value is distinct from the provisioningId field; only
                // saveProvisioningId updates the field.
                val provisioningId =
                    provisionInfo!!.provisioningDeviceList?.findDeviceById(hardwareId)?.status
                if (provisioningId.isNullOrEmpty()) {
                    resetDevices()
                } else {
                    saveProvisioningId(provisioningId)
                }
            } else {
                resetDevices()
            }
        }
        return response
    }

    /**
     * A null list, from no user or a failed fetch, skips applying and notifying, but syncVersions
     * still runs. Any throwable marks DEVICE_SETTINGS missing and is rethrown, so syncVersions
     * does not run after a failure.
     */
    override fun reloadDevices() {
        try {
            val deviceList = fetchDeviceList()
            if (deviceList != null) {
                applyDeviceList(deviceList, storage)
                val dataStorage = storage
                // Only a successful save of the settings hands pendingModule to dataSourceUpdater
                // and clears it. After a failed save, the module stays pending for the next
                // reload.
                synchronized(this) {
                    if (dataSource.saveDeviceSettings(dataStorage) && pendingModule != null) {
                        dataSourceUpdater.updateModule(
                            "DEVICE_SETTINGS",
                            pendingModule!!
                        )
                        pendingModule = null
                    }
                }
                // 500 is posted after every successful fetch, whether or not the pending module
                // was confirmed.
                postNotification(ServiceNotification(this, 500))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            dataSourceUpdater.markMissing("DEVICE_SETTINGS")
            throw e
        }
        syncVersions()
    }

    override fun setEndpoint(baseUrl: String) {
        dataSource.setEndpoint(baseUrl)
    }

    override fun getCurrentDevice(): Device? {
        return selectedDevice
    }

    /**
     * Only acts when a device is selected and the given value is non-empty and differs from its
     * macAddress. The value is stored locally first and then pushed. A ServiceException from the
     * push is printed, and the local change is kept. applyDeviceList calls this with the stored
     * session id.
     */
    override fun selectDevice(macAddress: String?) {
        if (selectedDevice != null && !macAddress.isNullOrEmpty() && selectedDevice!!.macAddress != macAddress) {
            selectedDevice!!.macAddress = macAddress
            try {
                pushDeviceUpdate(selectedDevice!!)
            } catch (e: ServiceException) {
                e.printStackTrace()
            }
        }
    }

    override fun attachPollingService(updater: UnifiedPollingService) {
        dataSourceUpdater = updater
    }

    /**
     * Uses the same guards and device lookup as sendNowPlayingCommand. A successful result, or one
     * with code 206 or 302, is returned without a retry. Example: code 500 is not returned
     * directly; retryCommand runs, and if it returns null the 500 result is still returned. A
     * throwable in the send path falls back to retryCommand alone.
     */
    override fun sendRemoteCommand(command: RemoteCommand?): GenericResponse? {
        if (command != null) {
            if (userService != null && userService.hasUser()) {
                try {
                    updateConnectionMode()
                    val device = findDeviceInList(command.clientId)
                    val result = dataSource.sendRemoteCommand(
                        command, useLocalConnection, device!!.vendor, device.model)
                    var response: GenericResponse? = result
                    if (result != null) {
                        if (result.isSuccess) {
                            return result
                        }
                        if (result.code == 206 || result.code == 302) {
                            return result
                        }
                    }
                    val retryResponse = retryCommand(command)
                    if (retryResponse != null) {
                        response = retryResponse
                    }
                    return response
                } catch (e: Throwable) {
                    e.printStackTrace()
                    try {
                        return retryCommand(command)
                    } catch (re: Throwable) {
                        re.printStackTrace()
                        throw re
                    }
                }
            }
        }
        return null
    }

    /**
     * Resolves the user first, so a missing user throws on the caller's thread, then runs
     * DeviceServiceDeviceUnprovisionClosure2 for the id on the IO dispatcher.
     */
    override suspend fun fetchDeviceInfo(hardwareId: String): Result<*, *> {
        val user = getCurrentUser()
        return withContext(dispatcher, DeviceServiceDeviceUnprovisionClosure2(this, hardwareId, user))!!
    }

    /**
     * Makes the same request as fetchOttProvisioning but leaves provisioning state unchanged.
     */
    override fun fetchStatus(): Result<*, *>? {
        val user = userService?.user ?: return null
        return dataSource.fetchOttProvisioning(user.name)
    }

    /**
     * Returns a new list of the STBs in _stbs, or an empty list before any split has run. Callers
     * may modify it without touching the service's state.
     */
    override fun getDeviceIds(): ArrayList<Device> {
        val deviceList = ArrayList<Device>()
        if (_stbs != null && _stbs!!.devices != null) {
            for (d in _stbs!!.devices!!) {
                if (d is STB) {
                    deviceList.add(d)
                }
            }
        }
        return deviceList
    }

    override fun getDeviceId2(): String? = provisioningId

    override fun isDeviceReady(): Boolean = provisioned

    override fun setSondaManager(manager: SondaManager?) {
        sondaManager = manager
    }

    /**
     * Reads the platform's connection mode on every call. "sdp" forces the remote path and "stb"
     * the local one. A null mode, or "auto" with no selected STB address, leaves the flag as it
     * was. With TIMEOUT_SECONDS at 1, the reachability timeout is 1000 / 2 = 500 ms.
     */
    fun updateConnectionMode() {
        val connectionMode = AndroidIrisInterface.getPlatform().connectionSettings.connectionMode
        if (connectionMode != null) {
            when (connectionMode) {
                "auto" -> try {
                    if (selectedStb != null && selectedStb!!.macAddress != null) {
                        // In "auto" mode the STB address is pinged with half of TIMEOUT_SECONDS,
                        // in milliseconds as isReachable expects. Any exception switches to the
                        // remote path. Unknown modes leave the current setting.
                        useLocalConnection =
                            InetAddress.getByName(selectedStb!!.macAddress).isReachable(TimeUnit.SECONDS.toMillis(TIMEOUT_SECONDS.toLong()).toInt() / 2)
                    }
                } catch (e: Exception) {
                    useLocalConnection = false
                    e.printStackTrace()
                }
                "sdp" -> useLocalConnection = false
                "stb" -> useLocalConnection = true
            }
        }
    }

    override fun getStb(): STB? = selectedStb

    /**
     * Passing the currently selected STB returns without notifying. Otherwise the old selection is
     * cleared first, so a null STB or a missing device list leaves nothing selected. 400 is posted
     * on every path except the early return.
     */
    override fun setActiveStb(stb: STB?) {
        if (selectedStb != null) {
            if (selectedStb == stb) {
                return
            } else {
                selectedStb = null
            }
        }

        if (stb != null && deviceList != null && deviceList!!.devices != null) {
            var found = false
            for (i in 0 until deviceList!!.devices!!.size) {
                if (stb == deviceList!!.devices!![i]) {
                    found = true
                    break
                }
            }
            if (!found) {
                // An STB not found by equals in the full device list is appended to it, so
                // findDeviceInList can resolve it later.
                deviceList!!.devices!!.add(stb)
            }
            selectedStb = stb
            storage.saveObject(stb.deviceId,
                lastUsedDeviceKey()
            )
        }
        postNotification(ServiceNotification(this, 400))
    }

    /**
     * Clears the device lists and selections through resetState, then provisioning. Unlike
     * resetDevices, this also runs in device-register mode and posts no 600.
     */
    override fun reset() {
        resetState()
        provisioned = false
        provisioningId = null
        storage.deleteFile("DeviceService.provisioning")
    }

    fun setLocalizedStorage(localizedDataStorage: DataStorageService) {
        this.localizedStorage = localizedDataStorage
    }

    /**
     * When sync is enabled, sends the PVR whose deviceId matches a RemoteCommandSync with only the
     * fifth argument true, on a separate thread; the first match is used. _pvrs must have been
     * built by splitDeviceList, and a matching PVR must exist.
     */
    override fun sendRecordingsChangedMessage(deviceId: String) {
        if (irisPlatform.connectionSettings.syncEnabled) {
            val pvrList = _pvrs!!.pvrList
            var activePvr: PVR? = null
            if (pvrList != null) {
                for (pvr in pvrList) {
                    if (pvr!!.deviceId == deviceId) {
                        activePvr = pvr
                        break
                    }
                }
            }
            if (!TextUtils.isEmpty(activePvr!!.macAddress)) {
                val sync = RemoteCommandSync(
                    activePvr.macAddress, activePvr.identityToken, activePvr.deviceId,
                    null, true, null
                )
                PushChangesNotification(sync, this).start()
            }
        }
    }

    override fun getPvrs(): PVRs? = _pvrs

    override fun getDevices(): DeviceList? {
        return deviceList
    }

    override fun getPvr(): PVR? {
        return selectedPvr
    }

    // Reloads the device list at most once per CACHE_TTL_MILLIS and resends the command
    // when the target STB's address or topic has changed.
    fun retryCommand(command: RemoteCommand?): GenericResponse? {
        // The reload path runs only when no retry has happened yet or the last one is older than
        // CACHE_TTL_MILLIS; otherwise null is returned.
        val time = System.currentTimeMillis()
        // Example with CACHE_TTL_MILLIS = 90000: last retry at 20000 and now at 100000 gives
        // 110000 < 100000, false, so it is skipped. At 115000 the test holds and devices reload.
        if (lastCommandTime == 0L || lastCommandTime + CACHE_TTL_MILLIS < time) {
            // A throw from reloadDevices propagates out before lastCommandTime is updated, so the
            // next retry attempts the reload again.
            reloadDevices()
            // Set before any resend, so the nested send's own retryCommand falls inside the window
            // and returns null instead of reloading and resending again.
            lastCommandTime = time
            var stb: STB? = null
            if (deviceList != null && deviceList!!.devices != null && command != null) {
                val clientId: String? = command.clientId
                if (clientId != null) {
                    // There is no break, so the last STB whose deviceId matches clientId is used.
                    for (device in deviceList!!.devices!!) {
                        if (device is STB) {
                            if (clientId == device.deviceId) {
                                stb = device
                            }
                        }
                    }
                }
            }
            if (command != null && stb != null) {
                val macAddress = stb.macAddress
                // Resends only when the STB has both an address and an identity token and at least
                // one of them differs from the command's requestId or responseTopic. An unchanged
                // target returns null.
                if (macAddress != null && stb.identityToken != null &&
                    (macAddress != command.requestId || stb.identityToken != command.responseTopic)) {
                    command.responseTopic = stb.identityToken
                    command.requestId = stb.macAddress
                    // The command is mutated in place and dispatched by its runtime type, so a
                    // now-playing command keeps its own response handling.
                    return if (command is RemoteCommandNowPlaying) {
                        sendNowPlayingCommand(command)
                    } else sendRemoteCommand(command)
                }
            }
        }
        return null
    }

    /**
     * Returns the STB-only list built by splitDeviceList, not the full list that getDevices
     * returns.
     */
    override fun getDeviceList(): DeviceList? {
        return _stbs
    }

    /**
     * Skips all work when both the app version and the bootstrap config value match the stored
     * pair. The stored pair is updated only after a successful server call and a successful write,
     * so any failure leads to another attempt on the next refresh or reload.
     */
    fun syncVersions() {
        if (AndroidIrisInterface.getPlatform().features.appVersion == storedAppVersion
            && AndroidIrisInterface.getBootstrapConfigValue() == storedFirmwareVersion) {
            return
        }
        // userService must be non-null whenever a device is selected.
        if (selectedDevice != null && userService!!.user != null) {
            try {
                val device = selectedDevice
                val userName = userService.user?.name
                val mainSystemVersion = AndroidIrisInterface.getBootstrapConfigValue()
                val result = dataSource.saveDeviceVersion(
                    device, userName, mainSystemVersion)
                // Throwables from the request or the write are printed and not rethrown, so
                // callers such as reloadDevices are not affected.
                if (result.isSuccess) {
                    val dataStorage = storage
                    synchronized(this) {
                        val version = AndroidIrisInterface.getPlatform().features.appVersion
                        val firmwareId = AndroidIrisInterface.getBootstrapConfigValue()
                        if (dataStorage.writeStrings("DeviceService.versions", arrayOf(version, firmwareId))) {
                            storedAppVersion = version
                            storedFirmwareVersion = firmwareId
                        }
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /**
     * Returns null with no user or on failure. A successful result's data is wrapped, unchecked,
     * in a new DeviceList.
     */
    fun fetchDeviceList(): DeviceList? {
        var deviceList: DeviceList? = null
        val user = userService?.user ?: return null
        val result = dataSource.fetchDeviceList(user.name)
        if (result.isSuccess) {
            deviceList = DeviceList()
            deviceList.devices = result.data as List<Device>?
        } else {
            // On failure the pending DEVICE_SETTINGS module is dropped, so it is never confirmed.
            // A BLOCKED_ACCOUNT error also logs and posts 700.
            pendingModule = null
            if (result.error === DeviceError.BLOCKED_ACCOUNT) {
                Logger.log(
                    tag,
                    "BLOCKED_ACCOUNT error fetching device list"
                )
                postNotification(ServiceNotification(this, 700))
            }
            dataSourceUpdater.markMissing("DEVICE_SETTINGS")
        }
        return deviceList
    }

    /**
     * The key is suffixed with the user id, so each user's last-used STB is stored separately.
     * Returns null when there is no user.
     */
    fun lastUsedDeviceKey(): String? {
        val user = userService?.user ?: return null
        return "DeviceService.lastused-device-" + user.userId
    }

    /**
     * Key for the cached PVR selection, used by setActivePvr and loadSelectedPvr; selectedDevice
     * is not stored under it. Returns null when there is no user.
     */
    fun selectedDeviceKey(): String? {
        val user = userService?.user ?: return null
        return "DeviceService.device-selected-" + user.userId
    }

    /**
     * Drops all device lists and selections under the lock and deletes every stored entry whose
     * key starts with "DeviceService.devices". Notifications follow outside the lock: 300 only if
     * a PVR had been selected, then 200 and 100. Provisioning and selectedDevice are left as they
     * are.
     */
    fun resetState() {
        var activeChanged: Boolean
        synchronized(this) {
            activeChanged = selectedPvr != null
            deviceList = null
            selectedPvr = null
            _pvrs = null
            _stbs = null
            selectedStb = null
            dataSourceUpdater.markMissing("DEVICE_SETTINGS")
            storage.deleteByPrefix("DeviceService.devices")
        }
        if (activeChanged) {
            postNotification(ServiceNotification(this, 300))
        }
        postNotification(ServiceNotification(this, 200))
        postNotification(ServiceNotification(this, 100))
    }

    /**
     * The send paths use this lookup, which takes no lock. A null clientId returns null.
     */
    fun findDeviceInList(clientId: String?): Device? {
        if (clientId == null) {
            return null
        }
        if (deviceList != null && deviceList!!.devices != null) {
            for (device in deviceList!!.devices!!) {
                if (clientId == (device as Device).deviceId) {
                    return device
                }
            }
        }
        return null
    }

    /**
     * Each call posts 600 and leaves storagePending set.
     */
    fun saveProvisioningId(provisioningId: String?) {
        provisioned = true
        // The write is skipped only while storagePending is false and the id is unchanged.
        if (storagePending || this.provisioningId != provisioningId) {
            storage.writeStrings("DeviceService.provisioning", arrayOf(provisioningId))
        }
        storagePending = true
        this.provisioningId = provisioningId
        postNotification(ServiceNotification(this, 600))
    }

    /**
     * Ignores a null list. Otherwise it replaces the full list and then, in order: selects the
     * entry matching this hardware's device id, applies the stored session id to it, updates the
     * user's timezone from the device model, splits the list, saves or resets provisioning,
     * restores the PVR and STB selections, posts 610 if the Sonda status changed, and finally
     * posts 100.
     */
    @Synchronized
    fun applyDeviceList(deviceList: DeviceList?, dataStorage: DataStorageService) {
        if (deviceList != null) {
            this.deviceList = deviceList
            val previousDevice = selectedDevice
            // Captured before selectedDevice is replaced so the Sonda state can be compared
            // afterwards; priority defaults to 10 when it is absent.
            val alreadyHadDevid = previousDevice != null
            val sondaActive = previousDevice?.configuration?.status?.active == true
            val previousPriority = previousDevice?.configuration?.status?.priority ?: 10

            val hardwareId = AndroidIrisInterface.getDeviceId()
            selectedDevice = (this.deviceList?.devices as List<Device>?)?.find(
                DeviceServiceFindDeviceByHardwareIdClosure(hardwareId)
            )
            selectDevice(AndroidIrisInterface.storedSessionId)
            val user = userService!!.user
            if (user != null && selectedDevice != null) {
                Logger.log(
                    tag,
                    "updateDevices, timezones = [device:" + selectedDevice!!.model + ", user = " + user.language + ", system = " + TimeZone.getDefault().id + "]"
                )
                userService.updateTimezone(selectedDevice!!.model)
            }
            // Must run before loadSelectedPvr and loadSelectedStb, which read _pvrs and _stbs.
            splitDeviceList(this.deviceList!!)
            if (selectedDevice != null) {
                // The selected device's ipAddress is used as the provisioning id. Losing a
                // previously matched device resets provisioning, while never having had one
                // changes nothing.
                saveProvisioningId(selectedDevice!!.ipAddress)
            } else if (alreadyHadDevid) {
                resetDevices()
            }
            val pvr = loadSelectedPvr(dataStorage)
            if (pvr != null) {
                setActivePvr(pvr)
            }
            // setActiveStb posts 400 even when no STB can be restored.
            setActiveStb(loadSelectedStb(dataStorage))
            val sondaActive1 = selectedDevice?.configuration?.status?.active == true
            val priority = selectedDevice?.configuration?.status?.priority ?: 10
            // Examples: active changing from false to true posts 610. Both true, with sondaManager
            // active and priority going from 10 to 5, posts 610. Both false with an inactive
            // manager posts nothing.
            if (sondaActive != sondaActive1 ||
                sondaManager != null && (sondaManager!!.isActive != sondaActive1 ||
                        sondaManager!!.isActive && previousPriority != priority)) {
                postNotification(ServiceNotification(this, 610))
            }
            postNotification(ServiceNotification(this, 100))
        }
    }

    /**
     * With PVR selection caching on, returns the PVR whose deviceId matches the cached id; the
     * last match wins. _pvrs and its list must exist.
     */
    fun loadSelectedPvr(dataStorage: DataStorageService): PVR? {
        var pvr: PVR? = null
        if (AndroidIrisInterface.getPlatform().cacheSettings.pvrSelectionCache) {
            val deviceId = dataStorage.loadObject(
                selectedDeviceKey()
            ) as? String
            if (!deviceId.isNullOrEmpty()) {
                if (_pvrs != null && _pvrs!!.pvrList != null) {
                    for (device in _pvrs!!.pvrList!!) {
                        if (device != null) {
                            if (deviceId == device.deviceId) {
                                pvr = device
                            }
                        }
                    }
                }
            }
        }
        // With no match or with caching off, falls back to the first PVR. In register mode,
        // splitDeviceList may have made that entry null.
        if (pvr == null) {
            pvr = if (_pvrs!!.pvrList!!.isNotEmpty()) _pvrs!!.pvrList!![0] else null
        }
        return pvr
    }

    /**
     * Returns the first STB whose id matches the last-used id, provided it is an NPVR or has a
     * non-empty macAddress.
     */
    fun loadSelectedStb(dataStorage: DataStorageService): STB? {
        var stb: STB? = null
        val deviceId = dataStorage.loadObject(
            lastUsedDeviceKey()) as? String
        if (!deviceId.isNullOrEmpty()) {
            if (_stbs != null && _stbs!!.devices != null) {
                for (device in _stbs!!.devices!! as List<Device>) {
                    if (deviceId == device.deviceId) {
                        if (device is NPVR) {
                            return device as STB
                        }
                        val macAddress = device.macAddress
                        if (macAddress != null && "" != macAddress) {
                            return device as STB
                        }
                    }
                }
            }
        }
        // Otherwise falls back to the first STB, or null when the list is empty; _stbs must
        // already be set.
        if (_stbs!!.devices!!.isNotEmpty()) {
            stb = _stbs!!.devices!![0] as STB
        }
        return stb
    }

    /**
     * Does nothing without a user service or a user, or for a device that is not an STB. Any
     * exception from the update is wrapped as ServiceException(-1, e).
     */
    @Throws(ServiceException::class)
    fun pushDeviceUpdate(device: Device?) {
        if (userService == null) {
            return
        }
        try {
            val user = userService.user ?: return
            if (device is STB && dataSource.updateDevice(device, null, user.name).code != 0) {
                throw ServiceException("Failed to update device")
            }
        } catch (e: Exception) {
            throw ServiceException(-1, e)
        }
    }

    /**
     * Only logs failures, with their error and HTTP status; nothing is thrown, so callers must
     * inspect the result themselves.
     */
    private fun processServiceResult(result: Result<*, *>, tag: String, message: String) {
        if (!result.isSuccess) {
            Logger.c(tag, "$message [error=${result.error}, httpStatus=${result.httpStatus}]")
        }
    }

    /**
     * Throws IllegalStateException when the user service is absent or has no user.
     */
    fun getCurrentUser(): User {
        val user = userService?.user
        return user ?: throw IllegalStateException("unser not logged in")
    }

    /**
     * Works like pushDeviceUpdate but passes the registration token to updateDevice.
     */
    @Throws(ServiceException::class)
    override fun registerStb(stb: STB?, token: String?) {
        if (userService == null) {
            return
        }
        try {
            val user = userService.user ?: return
            if (stb is STB && dataSource.updateDevice(stb, token, user.name).code != 0) {
                throw ServiceException("Failed to update device")
            }
        } catch (e: Exception) {
            throw ServiceException(-1, e)
        }
    }

    /**
     * Device-register mode observes only DEVICE_SETTINGS. Otherwise OTT_DEVICES is observed as
     * well, and onModulesUpdated handles it.
     */
    override fun getObservedKeys(): Set<String> {
        return if (AndroidIrisInterface.isDeviceRegisterMode) setOf("DEVICE_SETTINGS") else setOf(
            "DEVICE_SETTINGS",
            "OTT_DEVICES"
        )
    }

    /**
     * An OTT_DEVICES update refetches provisioning for this hardware. The module is confirmed only
     * when the result has no error and carries data, which a null result from a missing user never
     * does.
     */
    override fun onModulesUpdated(updatedModules: Map<String, Module>) {
        val ottModule = updatedModules["OTT_DEVICES"]
        if (ottModule != null) {
            val result = fetchOttProvisioning(AndroidIrisInterface.getDeviceId())
            if ((result?.error as DeviceProvisionError?) == null && (result?.data as DeviceOttResponse?) != null) {
                dataSourceUpdater.updateModule(
                    "OTT_DEVICES", ottModule
                )
            }
        }
        // A DEVICE_SETTINGS update is parked in pendingModule, and reloadDevices runs in the
        // background to confirm it. Without backgroundTasks the module is ignored.
        val deviceModule = updatedModules["DEVICE_SETTINGS"]
        if (deviceModule != null && backgroundTasks != null) {
            pendingModule = deviceModule
            backgroundTasks.execute(refreshTask)
        }
    }

    /**
     * Only notifications from userService are handled.
     */
    override fun onServiceNotification(notification: ServiceNotification) {
        if (notification.service === userService) {
            when (notification.type) {
                // 300 reloads devices only when no list is loaded yet. ServiceExceptions are
                // printed; other throwables propagate. 400 clears device state and then
                // provisioning.
                300 -> if (deviceList == null) {
                    try {
                        reloadDevices()
                    } catch (e: ServiceException) {
                        e.printStackTrace()
                    }
                }
                400 -> {
                    resetState()
                    resetDevices()
                }
            }
        }
    }

    /**
     * Every PVR, NPVRs included, goes to the PVR list, and every STB that is not an NPVR goes to
     * the STB list; the last NPVR seen is remembered. _stbs is rebuilt each time, while the _pvrs
     * object is kept and only its list contents are replaced.
     */
    fun splitDeviceList(deviceList: DeviceList) {
        val pvrList = ArrayList<PVR?>()
        val stbList = ArrayList<Device>()
        var npvr: NPVR? = null
        if (deviceList.devices != null) {
            for (device in deviceList.devices!!) {
                // An entry that is both a PVR and an STB, other than an NPVR, ends up in both
                // lists.
                if (device is PVR) {
                    pvrList.add(device)
                    if (device is NPVR) {
                        npvr = device
                    }
                }
                if (device is STB && device !is NPVR) {
                    stbList.add(device)
                }
            }
        }

        _stbs = DeviceList()
        _stbs!!.devices = stbList
        if (_pvrs == null) {
            _pvrs = PVRs()
        }
        // In register mode the PVR list becomes just that NPVR, or a single null entry when the
        // list had none.
        if (AndroidIrisInterface.isDeviceRegisterMode) {
            pvrList.clear()
            pvrList.add(npvr)
        }
        // This is computed before _pvrs.pvrList is cleared and refilled, because afterwards the
        // two lists would always be equal. The PVR-list notification (200) is posted only when the
        // new PVR list differs from the previous one. When the list is unchanged, the method
        // returns early without posting.
        val pvrsUnchanged = _pvrs!!.pvrList != null && _pvrs!!.pvrList!!.size == pvrList.size && _pvrs!!.pvrList == pvrList
        if (_pvrs!!.pvrList == null) {
            _pvrs!!.pvrList = ArrayList()
        } else {
            _pvrs!!.pvrList!!.clear()
        }
        _pvrs!!.pvrList!!.addAll(pvrList)
        if (pvrsUnchanged) {
            return
        }
        postNotification(ServiceNotification(this, 200))
    }

    /**
     * Sends one sync command on its own thread, so callers looping over devices are not blocked.
     * Exceptions are printed, and the thread then ends.
     */
    class PushChangesNotification(
        private val sync: RemoteCommandSync?,
        private val service: DeviceService?
    ) : Thread() {
        override fun run() {
            if (sync != null && service != null) {
                try {
                    service.sendRemoteCommand(sync)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * An inner class so it can call the outer updateConnectionMode; schedulePoolConnection
     * registers it as a repeating task.
     */
    inner class PoolDirectConnection : BackgroundTask() {
        override fun run() {
            updateConnectionMode()
        }
    }

    /**
     * The operations DeviceService needs from its backing client; DeviceApiClient must implement
     * it for the dataSource assignment to compile. loadDeviceList and saveDeviceSettings take the
     * storage used to read or write the cached list.
     */
    interface DeviceDataSource : RetrofitService {
        fun init()
        fun provisionDeviceRequest(hardwareId: String?, token: String?, userName: String?): Result<*, *>
        fun provisionSwappableDevice(
            hardwareId: String?,
            swappableHardwareId: String?,
            token: String?,
            userName: String?
        ): Result<*, *>
        fun loadDeviceList(storage: DataStorageService?): DeviceList?
        fun fetchDeviceList(userName: String?): Result<*, *>
        fun saveDeviceSettings(storage: DataStorageService?): Boolean
        fun fetchOttProvisioning(userName: String?): Result<*, *>
        fun updateDeviceSetting(hardwareDeviceId: String?, userName: String?): Result<*, *>
        fun sendNowPlaying(
            command: RemoteCommand?,
            useLocalConnection: Boolean,
            vendor: String?,
            model: String?
        ): Result<*, *>?
        fun sendRemoteCommand(command: RemoteCommand?, useLocalConnection: Boolean, vendor: String?, model: String?): Result<*, *>?
        fun saveDeviceVersion(
            device: Device?,
            userName: String?,
            mainSystemVersion: String?
        ): Result<*, *>
        fun fetchDeviceInfo(hardwareId: String?): Result<*, *>
        fun updateDevice(device: Device, token: String?, userName: String?): Result<*, *>
    }

    /**
     * POLL_INTERVAL_SECONDS is 10, TIMEOUT_SECONDS is 1 and CACHE_TTL_MILLIS is 90000; the
     * toSeconds calls leave the seconds values unchanged.
     */
    companion object {
        val POLL_INTERVAL_SECONDS = TimeUnit.SECONDS.toSeconds(10).toInt()
        val TIMEOUT_SECONDS = TimeUnit.SECONDS.toSeconds(1).toInt()
        val CACHE_TTL_MILLIS = TimeUnit.SECONDS.toMillis(90)
    }
}
