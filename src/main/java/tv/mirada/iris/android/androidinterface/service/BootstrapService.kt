/*
 * Supplies the BootstrapConfig. loadFromCache uses the cached copy when one exists and otherwise
 * starts a fetch on the executor. A failed fetch schedules another fetch after a random delay
 * between 20 and 120 seconds, so retries continue until one succeeds. Each fetch first cancels any
 * pending retry. On failure, the bootstrapPending flag lets an already known config be announced
 * once. clearCache removes only the stored copy through the data source.
 */
package tv.mirada.iris.android.androidinterface.service

import java.util.Random
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.bootstrap.BootstrapDatasourceImpl
import tv.mirada.iris.android.androidinterface.model.BootstrapConfig

/**
 * The executor runs both the first fetch and every scheduled retry.
 */
class BootstrapService(private val executor: ScheduledThreadPoolExecutor, datasource: BootstrapDatasourceImpl) : Service("BootstrapService", 0) {

    private val dataSource: DataSource = datasource
    private val requireDeviceType: Boolean = false
    private var retryTask: ScheduledFuture<*>? = null
    /**
     * The bounds are inclusive in seconds.
     */
    private val minRetrySeconds: Int = 20
    private val maxRetrySeconds: Int = 120

    var bootstrapConfig: BootstrapConfig? = null
    /**
     * Stays true until a config is applied, or until a failure finds an existing config. It limits
     * the failure-path notification to a single time.
     */
    private var bootstrapPending = true

    /**
     * The cached copy is applied and announced directly. Otherwise a fetch runs on the executor.
     */
    public override fun loadFromCache() {
        val cachedBootstrap = dataSource.getCachedBootstrap()
        if (cachedBootstrap == null) {
            Logger.f(serviceName, "There is no Bootstrap in cache.")
            executor.execute(retrieveSystemInfoRunnable())
            return
        } else if (this.requireDeviceType && cachedBootstrap.deviceType == null) {
            Logger.a(serviceName, "Device type missing in Bootstrap.")
            executor.execute(retrieveSystemInfoAndBootstrapRunnable())
            return

        } else {
            Logger.a(serviceName, "Bootstrap read from cache: " + cachedBootstrap.toString())
            updateBootstrapConfig(cachedBootstrap)
            bootstrapPending = false
            handleNotification(ServiceNotification(this, 1))
        }
    }

    private fun retrieveSystemInfoRunnable(): Runnable {
        return object : Runnable {
            override fun run() {
                Logger.a(this@BootstrapService.javaClass.simpleName, "Update Bootstrap")
                fetchBootstrap()
            }
        }
    }

    private fun retrieveSystemInfoAndBootstrapRunnable(): Runnable {
        return object : Runnable {
            override fun run() {
                Logger.a(this@BootstrapService.javaClass.simpleName, "Update Bootstrap")
                // we need to retrieve bootstrap data in that case
                fetchBootstrap()
            }
        }
    }

    /**
     * cancel(false) does not interrupt a retry that is already running. The monitor makes the
     * initial fetch and a retry run one at a time on the calling thread.
     */
    @Synchronized
    fun fetchBootstrap() {
        retryTask?.cancel(false)
        Logger.a(serviceName, "Retrieving bootstrap data... ")
        val result = dataSource.requestBootstrap()
        handleBootstrapResult(result)
    }

    /**
     * Applies a successful bootstrap result, otherwise schedules a retry
     */
    fun handleBootstrapResult(result: Result<*, *>): Boolean {
        // Data of another type throws ClassCastException here instead of counting as a failure.
        val config = result.data as BootstrapConfig?
        if (result.isSuccess && config != null) {
            Logger.a(serviceName, "Handling successful bootstrap result...")
            updateBootstrapConfig(config)
            // notify that bootstrap has been loaded
            bootstrapPending = false
            handleNotification(ServiceNotification(this, 1))
            return true
        } else {
            // response failed but there is bootstrap already -> take that one
            if (bootstrapConfig != null && bootstrapPending) {
                // A config already exists, so it is announced once. A retry is still scheduled
                // below.
                bootstrapPending = false
                handleNotification(ServiceNotification(this, 1))
            }
        }
        // schedule new task to retry fetching bootstrap later
        retryTask?.cancel(false)
        // Success returns earlier, so scheduling a retry happens only on failure.
        var maxSeconds = maxRetrySeconds
        var minSeconds = minRetrySeconds
        // fall back to the default range if the configured one is invalid
        if (!(1 <= minSeconds && minSeconds < maxSeconds)) {
            // With the field values 20 and 120 the range check passes, and the fallback equals
            // those same values.
            minSeconds = 20
            maxSeconds = 120
        }
        // nextInt(1 + 120 - 20) yields 0 to 100, and adding 20 gives a delay of 20 to 120 seconds.
        val delay = Random().nextInt(1 + maxSeconds - minSeconds) + minSeconds
        Logger.f(serviceName, "schedule bootstrap request retry in $delay seconds.");
        // The future is kept so that the next fetch can cancel it.
        retryTask = executor.schedule(fetchBootstrapRunnable(), delay.toLong(), TimeUnit.SECONDS)
        return false
    }

    private fun updateBootstrapConfig(config: BootstrapConfig) {
        Logger.c(serviceName, "updateBootstrapConfig --> $config")
        bootstrapConfig = config
    }

    private fun fetchBootstrapRunnable(): Runnable {
        return object : Runnable {
            override fun run() {
                Logger.a(this@BootstrapService.javaClass.simpleName, "Update Bootstrap")
                fetchBootstrap()
            }
        }
    }

    /**
     * The in-memory bootstrapConfig is kept; only the stored copy is removed.
     */
    override fun clearCache() {
        dataSource.remove()
    }

    /**
     * requestBootstrap is expected to return a BootstrapConfig as data on success.
     */
    interface DataSource {
        fun requestBootstrap(): Result<*, *>
        fun requestBootstrapWithRetry(): Result<*, *>
        fun getCachedBootstrap(): BootstrapConfig?
        fun remove()
    }

    companion object
}
