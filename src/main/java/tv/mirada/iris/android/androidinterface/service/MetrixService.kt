package tv.mirada.iris.android.androidinterface.service

import brireria.client.java.BrireRiaClient
import com.amazonaws.regions.Regions
import java.util.concurrent.TimeUnit
import tv.mirada.iris.android.androidinterface.comms.metrix.BrireRiaClientImpl
import tv.mirada.iris.android.androidinterface.comms.metrix.KinesisBrireRiaDataSender
import tv.mirada.iris.android.androidinterface.comms.metrix.kinesis.KinesisClient
import tv.mirada.iris.android.androidinterface.model.MetrixConfiguration

/**
 * The Metrix (BrireRia) analytics service: holds the configuration and, once started with metrix
 * enabled, the BrireRia client with its Kinesis data sender. MetrixServiceWrapper posts through
 * [instance].
 */
class MetrixService(
    private val configuration: MetrixConfiguration,
    val platformId: String?,
    val platformLabel: String?,
    val appName: String?,
    val deviceInfo: Map<String, Any?>,
    val keepAlive: Int,
    val keepAliveSession: Int,
    val sentPeriod: Int,
) {
    /** Set by [start] while metrix is enabled; null otherwise. */
    var metrixClient: BrireRiaClientImpl? = null
        private set

    val client: BrireRiaClientImpl?
        get() = metrixClient

    val settings: Settings
        get() = Settings(configuration.sendEvents, configuration.logEvents)

    fun getConfiguration(): MetrixConfiguration = configuration

    /**
     * Creates the client when the configuration enables metrix. A missing or unknown region throws
     * IllegalArgumentException and leaves the service without a client.
     */
    fun start() {
        if (!configuration.metrixServiceEnabled) {
            metrixClient = null
            return
        }
        val region = Regions.fromName(configuration.kinesisRegion)
        val kinesisClient = KinesisClient(
            configuration.kinesisAccessKey,
            configuration.kinesisSecretKey,
            configuration.kinesisStreamName,
            deviceInfo["deviceId"]?.toString() ?: (appName ?: ""),
            region
        )
        val period = if (sentPeriod > 0) sentPeriod.toLong() else DEFAULT_SENT_PERIOD
        val dataSender = KinesisBrireRiaDataSender(kinesisClient, period, TimeUnit.SECONDS)
        val clientConfig = HashMap<String, Any?>().apply {
            put("platformId", platformId)
            put("platformLabel", platformLabel)
            put("appName", appName)
            put("device", deviceInfo)
            put("keepalive", keepAlive)
            put("keepalivesession", keepAliveSession)
        }
        metrixClient = BrireRiaClientImpl(BrireRiaClient(clientConfig), dataSender)
    }

    fun stop() {
        metrixClient?.dataSender?.flush()
        metrixClient = null
    }

    data class Settings(val operationalsEnabled: Boolean, val navigationalsEnabled: Boolean)

    companion object {
        private const val DEFAULT_SENT_PERIOD = 60L

        @JvmStatic
        var instance: MetrixService? = null
    }
}
