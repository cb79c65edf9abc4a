/*
 * Keeps a logging session switched on or off and carries that state across restarts in a JSON file
 * saved through the serializer. At construction the cached state is read back, and start() runs on
 * its own when the live user or device status is active, or when the cache is active with an end
 * time still ahead. The session type picks the path: STB arms a handler runnable that keeps
 * calling onPublish, while USER flags the user's status and calls onStart or onStop. persistCache
 * copies the in-memory status into the cache after each start.
 */
package tv.mirada.iris.domain

import android.os.Handler
import com.google.gson.Gson
import kotlin.math.min
import tv.iris.logger.SondaStatusProvider
import tv.iris.logger.SondaType
import tv.iris.logger.model.SondaStatus
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.android.androidinterface.service.Serializer
import tv.mirada.iris.android.androidinterface.service.ServiceListener
import tv.mirada.iris.android.androidinterface.service.StringSerializer
import tv.mirada.iris.android.androidinterface.service.UserService
import tv.mirada.iris.android.utilities.Clock
import tv.mirada.iris.android.utilities.SystemCurrentTime

class SondaManager(
        clock: SystemCurrentTime,
        userService: UserService,
        deviceService: DeviceRepository,
        serializer: StringSerializer,
        listener: ServiceListener,
        private val callback: SondaManagerCallback,
        private val handler: Handler,
        private val hardwareId: String
) : SondaStatusProvider {

    private val clock: Clock = clock
    private val userService: UserService = userService
    private val deviceRepository: DeviceRepository = deviceService
    private val serializer: Serializer<String> = serializer

    private val alwaysActive = false

    /**
     * Each run publishes and then reposts itself. publishDelay is recomputed at that moment, so a
     * priority or end-time change applies to the next interval. It repeats until stop() removes it
     * from the handler.
     */
    private val publishingLogRunnableCode = object : Runnable {
        override fun run() {
            callback.onPublish()
            handler.postDelayed(this, publishDelay)
        }
    }

    companion object {
        private const val PERSISTENT_FILE = "SondaManager.persistent_file"
    }

    private val gson: Gson = Gson()
    /**
     * Assigned in the init block: parsed from the persisted JSON when present, otherwise a fresh
     * inactive cache.
     */
    private val cache: SondaManagerCache

    private val status = SondaStatus()

    private var running = false
    override fun getHardwareId(): String = hardwareId

    override fun isRunning(): Boolean {
        return this.running
    }

    /**
     * Must stay above the init block: init may call start(), which reads this value, and Kotlin
     * runs initializers in source order.
     */
    private var sondaType = SondaType.USER

    init {
        val cacheString: String? = serializer.load(PERSISTENT_FILE) as String?
        cache = if (cacheString != null) {
            gson.fromJson(cacheString, SondaManagerCache::class.java)
        } else {
            SondaManagerCache().apply {
                isActive = false
                endTime = 0
                nextSentTime = 0
            }
        }

        // The in-memory status always begins inactive; only start() marks it active and fills in
        // its end time.
        status.active = false
        status.endTime = 0

        deviceRepository.addListener(listener)
        userService.addListener(listener)

        val defaultStatus = currentStatus
        // && binds tighter than ||, so this reads (live status present and active) or (cache
        // active and its end time later than now). A cache whose end time has passed does not
        // restart the session.
        if (defaultStatus != null && defaultStatus.active || cache.isActive && cache.endTime > System.currentTimeMillis()) {
            start()
        }
    }

    /**
     * The public stop never forces a final publish.
     */
    override fun stop() = stop(false)

    override fun getEndTime(): Long {
        return status.endTime
    }

    override fun getType(): SondaType {
        return sondaType
    }

    /**
     * The argument reaches persistCache as the send time from which the next STB send time is
     * counted; the cached end time comes from status.
     */
    override fun updateCache(endTime: Long) {
        persistCache(endTime)
    }

    /**
     * Takes end time and priority from the live status, or from the cache with priority 10 when
     * there is none. It then arms publishing for the session type and persists the result.
     */
    fun start() {
        val defaultStatus = currentStatus

        val sondaCache = cache
        val sondaStatus = status

        if (defaultStatus != null) {
            sondaStatus.endTime = defaultStatus.endTime
            sondaStatus.priority = defaultStatus.priority
        } else {
            sondaStatus.endTime = sondaCache.endTime
            sondaStatus.priority = 10
        }

        if (sondaType == SondaType.STB) {
            deviceRepository.getCurrentDevice()?.configuration?.status?.active = true
            // Resumes the pending interval after a restart. For example, a cached nextSentTime
            // 120000 ms ahead gives a first publish in 120000 ms, while a past or zero time falls
            // back to a full publishDelay.
            var delay = if (sondaCache.nextSentTime > clock.currentTimeMillis()) {
                sondaCache.nextSentTime - clock.currentTimeMillis()
            } else {
                publishDelay
            }
            handler.postDelayed(publishingLogRunnableCode, delay)
        } else {
            userService.user?.apply {
                this.sondaStatus.active = true
                userService.serializer.save(this, "user")
            }
            callback.onStart()
        }

        sondaStatus.active = true
        running = true
        // cache.isActive still holds its value from before this start, so an immediate publish
        // happens only for a new session, not a restored one. persistCache must stay after this
        // check.
        if (!sondaCache.isActive) {
            callback.onPublish()
        }

        persistCache(clock.currentTimeMillis())
    }

    /**
     * Resets both status and cache and writes the cleared cache, so the next construction does not
     * resume the session.
     */
    private fun stop(forceSend: Boolean) {
        running = false
        if (forceSend) {
            callback.onPublish()
        }
        if (sondaType == SondaType.STB) {
            deviceRepository.getCurrentDevice()?.configuration?.status?.active = false
            handler.removeCallbacks(publishingLogRunnableCode)
        } else {
            userService.user?.apply {
                this.sondaStatus.active = false
                userService.serializer.save(this, "user")
            }
            callback.onStop()
        }

        cache.isActive = false
        cache.endTime = 0
        cache.nextSentTime = 0

        status.active = false
        status.endTime = 0L

        val json: String = gson.toJson(cache)
        serializer.save(json, PERSISTENT_FILE)
    }

    /**
     * Null when there is no current device (STB) or no signed-in user.
     */
    private val currentStatus: SondaStatus?
        get() = if (sondaType == SondaType.STB) {
            deviceRepository.getCurrentDevice()?.configuration?.status
        } else userService.user?.sondaStatus

    /**
     * Priority is read as minutes, and null, zero or negative means 10; priority 5 gives 300000
     * ms. If an end time is set and would come first, the remainder is used instead, so an end
     * 120000 ms away gives 120000. A remainder of zero or less gives 600000.
     */
    private val publishDelay: Long
        get() {
            val defaultStatus = currentStatus
            val priority = defaultStatus?.priority

            val delay = (if (priority == null || priority == 0) 10 else priority).let {
                if (it > 0) it else 10
            }

            var result = (delay * 60 * 1000).toLong()

            val status = status
            if (status.endTime > 0 && clock.currentTimeMillis() + result > status.endTime) {
                result = status.endTime - clock.currentTimeMillis()
                if (result <= 0) {
                    result = 10 * 60 * 1000L /* 10mins default */
                }
            }

            return result
        }

    /**
     * Used by app.
     */
    val isActive: Boolean
        get() = alwaysActive || status.active

    /**
     * Persist in cache for next restart
     */
    private fun persistCache(sentTime: Long) {
        // For STB, the next send time is sentTime plus priority minutes, capped at the end time.
        // Priority 5 with an end at sentTime+120000 gives sentTime+120000, and an end time of 0
        // gives 0, which start() treats as nothing pending. Expects priority to be set, as start()
        // does.
        val status = status
        cache.endTime = status.endTime
        cache.isActive = status.active

        if (sondaType == SondaType.STB) {
            var nextTime = status.priority!!
            if (nextTime <= 0) {
                nextTime = 10
            }

            cache.nextSentTime = min(nextTime * 60 * 1000 + sentTime, status.endTime)
        }

        val json: String = gson.toJson(cache)
        serializer.save(json, PERSISTENT_FILE)
    }
}
