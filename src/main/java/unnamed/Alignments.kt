/*
 * Gathers several unrelated roles in one class: no-op start and cancel handles, a retry policy
 * keyed by error source, a supertype-neighbour function, a response-body copier and a defaults
 * builder. The companion holds the only shared state: getComponent builds one ContentFetcher
 * lazily while holding the LOCK instance, and afterwards hands back that same cached object. The
 * other companion functions keep no state. They turn config JSON into ParsedConfig, numeric server
 * codes into error enums, the form factor into a device-type string and a string into
 * 4000-character chunks. The companion also holds preset alignment and bias constants and a set of
 * plain instances.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.google.android.gms.internal.measurement.zzoj
import tv.mirada.iris.android.androidinterface.comms.recordings.RecordingsError

class Alignments :
    Cancellable,
    TaskHandle,
    NeighborProvider,
    ErrorHandlingPolicy,
    ValueConverter,
    ControlHandle,
    ResponseConverter,
    io.sentry.backpressure.a,
    DefaultsBuilder {

    override fun b(): Int = 0

    /**
     * The error category depends only on the source, and a null or any other source falls to
     * CONTENT. The two numbers are the same in all three results.
     */
    override fun getRetryPolicy(e: Throwable?, source: ErrorContext?): ErrorInfo =
        when (source) {
            ErrorContext.DATASOURCE -> ErrorInfo(ErrorCategory.NETWORK, 1, Int.MAX_VALUE)
            ErrorContext.DRMSESSIONMANAGER -> ErrorInfo(ErrorCategory.DRM, 1, Int.MAX_VALUE)
            else -> ErrorInfo(ErrorCategory.CONTENT, 1, Int.MAX_VALUE)
        }

    override fun start() { }

    override fun cancel() {}

    // Neighbours of a class node are the classes of its direct supertypes
    override fun invoke(node: Any?): Iterable<*> =
        (node as ConfigurationBase).typeConstructor.supertypes
            .asSequence()
            .map(SupertypeClassMapper.INSTANCE)
            .asIterable()

    // Copies the whole body into memory so it can be read after the source is closed
    override fun mapRequest(value: Any?): Any? {
        // Reading happens inside try so that the finally block closes the original body even when
        // readAll throws. On success the copy keeps the original content type and length.
        val body = value as ResponseBodyHolder
        try {
            val buffer = DataBuffer()
            body.source().readAll(buffer)
            return ResponseBody2(body.contentType(), body.contentLength(), buffer)
        } finally {
            body.close()
        }
    }

    override fun buildDefaults(): Any? =
        zzoj.zzr()

    companion object {

        // Serves as the monitor for getComponent's synchronized block, so every caller locks this
        // one instance.
        @JvmField
        val LOCK = Alignments()

        @JvmField
        var lastInstance: Alignments? = null

        @JvmField
        var pendingFactory: ComponentFactory? = null

        // Volatile lets the unlocked first check in getComponent see a component that another
        // thread has just published.
        @JvmField
        @Volatile
        var cachedComponent: ContentFetcher? = null

        @JvmStatic
        fun getComponent(context: android.content.Context): ContentFetcher {
            // This is double-checked initialisation. The fast path skips locking once a component
            // exists, and the second check inside the lock stops two racing threads from each
            // building one.
            cachedComponent?.let { return it }
            synchronized(LOCK) {
                cachedComponent?.let { return it }
                // Choices go in priority order: a factory placed in pendingFactory beforehand,
                // then the application context if it implements ComponentFactory, and last a
                // DefaultComponentFactory.
                val component = pendingFactory?.create()
                    ?: (context.applicationContext as? ComponentFactory)?.create()
                    ?: DefaultComponentFactory(context).create()
                // The pending factory is used at most once. It is cleared whether or not it was
                // the source, so it can't affect later calls.
                pendingFactory = null
                cachedComponent = component
                return component
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun parseConfig(
            jsonResponse: String?,
            enableMode: String?,
            region: String?,
            deviceType: String?
        ): ParsedConfig? {
            // Any failure gives null instead of a partial config. This covers parsing, a top level
            // that is not a map, and any later step.
            val parser = JsonParser()
            return try {
                val jsonParsedMap = parser
                    .parse(Any::class.java, jsonResponse) as MutableMap<Any, Any>

                try {
                    // Only non-empty overrides replace the JSON values. A null or empty string
                    // leaves whatever the response held.
                    enableMode?.takeIf { it.isNotEmpty() }?.also { mode ->
                        jsonParsedMap["enableMode"] = mode
                    }

                    region?.takeIf { it.isNotEmpty() }?.also { reg ->
                        jsonParsedMap["region"] = reg
                    }

                    deviceType?.takeIf { it.isNotEmpty() }?.also { type ->
                        jsonParsedMap["deviceType"] = type
                    }

                    // The check tests for non-null, not non-empty. For example, region "" with
                    // enableMode null writes no region, yet it still adds the serialization
                    // version key.
                    if (enableMode != null || region != null) {
                        jsonParsedMap["bootstrapDataBuilderSerializationVersion"] = "1.0"
                    }

                    // Each field falls back from its first key to an alternate key and then to "".
                    // So {"baseUrl":"x"} with no "url" gives baseUrl "x".
                    val version = jsonParsedMap["version"] as? String ?: ""
                    val env = jsonParsedMap["env"] as? String
                        ?: jsonParsedMap["environment"] as? String ?: ""
                    val baseUrl = jsonParsedMap["url"] as? String
                        ?: jsonParsedMap["baseUrl"] as? String ?: ""
                    val baseImageUrl = jsonParsedMap["imageUrl"] as? String
                        ?: jsonParsedMap["baseImageUrl"] as? String ?: ""
                    val mqttUrl = jsonParsedMap["mqttUrl"] as? String ?: ""
                    // The comparison ignores case, so "dvb" also selects DVB. A missing or
                    // non-string enableMode selects OTT.
                    val deliveryMode = if ("DVB".equals(jsonParsedMap["enableMode"] as? String, ignoreCase = true)) {
                        DeliveryMode.DVB
                    } else {
                        DeliveryMode.OTT
                    }
                    val regionStr = jsonParsedMap["region"] as? String
                    val ottPlaybackConfigRaw = jsonParsedMap["housecheck"]
                        ?: jsonParsedMap["OttParams"]
                    // The nested section goes through a JSON tree and is then read as
                    // VideoPlaybackConfig. Any exception here nulls only this field, and the rest
                    // of the config is still built.
                    val housecheckProps: VideoPlaybackConfig? = try {
                        val tree: JsonNode = if (ottPlaybackConfigRaw == null) {
                            JsonNullNode.INSTANCE
                        } else {
                            val builder = JsonTreeBuilder()
                            parser.writeTree(ottPlaybackConfigRaw, ottPlaybackConfigRaw.javaClass, builder)
                            builder.result()
                        }
                        val read = parser.read(JsonTreeSource(tree.asObject()), TypeRef(VideoPlaybackConfig::class.java))
                        BoxedTypes.wrap(VideoPlaybackConfig::class.java).cast(read)
                    } catch (_: Exception) {
                        null
                    }
                    val dvbRaw = jsonParsedMap["dvbInstallationParams"] ?:
                        jsonParsedMap["DvbParams"]
                    // This is the same tree round-trip as the playback config. It reads
                    // dvbInstallationParams, or DvbParams as a fallback, and any failure gives a
                    // null field.
                    val dvbParams: DvbInstallationParams? = try {
                        val tree: JsonNode = if (dvbRaw == null) {
                            JsonNullNode.INSTANCE
                        } else {
                            val builder = JsonTreeBuilder()
                            parser.writeTree(dvbRaw, dvbRaw.javaClass, builder)
                            builder.result()
                        }
                        val read = parser.read(JsonTreeSource(tree.asObject()), TypeRef(DvbInstallationParams::class.java))
                        BoxedTypes.wrap(DvbInstallationParams::class.java).cast(read)
                    } catch (_: Exception) {
                        null
                    }
                    val assistantCloudToCloud = jsonParsedMap["assistantCloudToCloud"]
                    // A missing or non-boolean value counts as false.
                    val epgPrefetchDisabled = jsonParsedMap["epgPrefetchDisabled"] as? Boolean ?: false
                    // The whole map goes in as the last argument, including the overrides written
                    // above.
                    ParsedConfig(
                        version, env, baseUrl, baseImageUrl, mqttUrl,
                        deliveryMode, regionStr, housecheckProps, dvbParams,
                        assistantCloudToCloud, epgPrefetchDisabled, jsonParsedMap
                    )
                } catch (_: Exception) {
                    null
                }
            } catch (_: Exception) {
                null
            }
        }

        @JvmStatic
        fun toRecordingError(code: Int): RecordingsError? =
            when (code) {
                0 -> null
                3 -> RecordingsError.DEVICE_NOT_PROVISIONED
                4 -> RecordingsError.UNAUTHORIZED
                6 -> RecordingsError.USER_NOT_LOGGEDIN
                7 -> RecordingsError.RECORDING_UPDATED_FROM_ANOTHER_DEVICE
                8 -> RecordingsError.USER_DOESNT_OWN_RECORDING
                9 -> RecordingsError.RECORDING_NOT_FOUND
                11 -> RecordingsError.REMOTE_MANAGEMENT_DISALLOWED
                12 -> RecordingsError.RECORDING_DOESNT_EXIST
                14 -> RecordingsError.USER_NOT_FOUND
                15 -> RecordingsError.ATTEMPT_DELETE_PROTECTED_RECORDING
                258 -> RecordingsError.INTERVAL_PAST_SCHEDULE_NOT_PERIODICAL
                259 -> RecordingsError.SCHEDULE_SAME_EVENT_ALREADY_EXISTS
                260 -> RecordingsError.NO_BROADCAST_EVENT_FOUND
                261 -> RecordingsError.NO_BROADCAST_SERVICE_FOUND
                263 -> RecordingsError.RECORDING_HAS_CHILDREN
                267 -> RecordingsError.ATTEMPT_FUTURE_DATE_RECORDING
                269 -> RecordingsError.RECORDING_WITH_CONFLICT
                270 -> RecordingsError.NPVR_NO_FREE_QUOTA
                else -> RecordingsError.GENERIC_ERROR
            }

        @JvmStatic
        fun toProvisioningError(code: Int): ProvisioningError? =
            when (code) {
                0 -> null
                4 -> ProvisioningError.MISSING_TOKEN
                8 -> ProvisioningError.NOT_OWNER
                9 -> ProvisioningError.OBJECT_NOT_FOUND
                13 -> ProvisioningError.SUBSCRIBER_DEACTIVATED
                99 -> ProvisioningError.INTERNAL_SERVER_ERROR
                110 -> ProvisioningError.DEVICE_IS_NOT_PROVISIONED
                111 -> ProvisioningError.DEVICE_ALREADY_PROVISIONED
                112 -> ProvisioningError.DEVICE_IN_PROVISIONING_COOLDOWN
                113 -> ProvisioningError.NO_MORE_ALLOCATED_SLOTS_REMAINING
                else -> ProvisioningError.GENERIC_ERROR
            }

        @JvmStatic
        fun mapHttpError(code: Int?, responseCode: Short?): RemoteErrorType? =
            when (code) {
                200, 201 -> if (responseCode != null && responseCode == 0.toShort()) null else RemoteErrorType.UNHANDLED_ERROR
                400 -> RemoteErrorType.BAD_REQUEST
                401 -> RemoteErrorType.UNAUTHORIZED
                403 -> RemoteErrorType.FORBIDDEN
                404 -> RemoteErrorType.NOT_FOUND
                405 -> RemoteErrorType.BAD_METHOD
                500 -> RemoteErrorType.INTERNAL_SERVER_ERROR
                else -> RemoteErrorType.GENERIC_ERROR
            }

        @JvmStatic
        fun getAudioLanguagePref(): String? {
            val profile = AppContext.userService.userProfile
            // A missing profile, a missing key or a blank value all give null, so callers never
            // receive an empty preference.
            return profile?.toJson()?.optString("audLanPref")?.takeIf { it.isNotBlank() }
        }

        @JvmStatic
        fun getSubtitleLanguagePref(): String? {
            val profile = AppContext.userService.userProfile
            return profile?.toJson()?.optString("subLangPref")?.takeIf { it.isNotBlank() }
        }

        @JvmStatic
        fun getDeviceType(): String {
            val formFactor = DeviceInfo.formFactor
            // 0 stands for an unset form factor
            val mapped = if (formFactor == 0) -1 else FormFactorMappings.mapping[EnumOrdinals.ordinalOf(formFactor)]
            // Every mapped value except 1 and 2 gives ANDROIDTV, including the -1 used for an
            // unset form factor.
            return when (mapped) {
                1 -> "SMARTPHONE"
                2 -> "TABLET"
                else -> "ANDROIDTV"
            }
        }

        @JvmStatic
        fun newFragmentWithArgs(
            serviceType: ServiceType,
            sidInfo: String?,
            channelServiceIds: ArrayList<String>?
        ): SubscribeOptionsDialog =
            SubscribeOptionsDialog().apply {
                // Null arguments are left out of the bundle rather than stored as null, so the
                // dialog sees those keys as absent.
                arguments = Bundle().apply {
                    putString("type", serviceType.name)
                    sidInfo?.let { putString("coreServicesIds", it) }
                    channelServiceIds?.let { putStringArrayList("channelServiceId", it) }
                }
            }

        @JvmStatic
        fun splitIntoChunks(str: String): ArrayList<String> {
            val length = str.length
            // This is a ceiling division. For example, 9000 characters gives 2 + 1 = 3 slots, and
            // an empty string gives 0, so the loop below never runs.
            val count = length / 4000 + (if (length % 4000 == 0) 0 else 1)
            val result = ArrayList<String>(count)

            var index = 0
            while (index >= 0 && index < length) {
                val end = index + 4000
                // The last chunk is cut at the string's length. For 9000 characters the chunks are
                // 0–4000, 4000–8000 and 8000–9000. If index + 4000 overflows to a negative value,
                // the chunk ends at length, and the negative index then ends the loop.
                val endIndex = if (end >= 0 && end <= length) end else length
                val chunk = str.subSequence(index, endIndex).toString()
                result.add(chunk)
                index = end
            }

            return result
        }

        @JvmField val TOP_LEFT = Alignment(-1f, -1f)
        @JvmField val TOP_CENTER = Alignment(0f, -1f)
        @JvmField val CENTER = Alignment(0f, 0f)
        @JvmField val CENTER_RIGHT = Alignment(1f, 0f)
        @JvmField val BOTTOM_LEFT = Alignment(-1f, 1f)
        @JvmField val BOTTOM_RIGHT = Alignment(1f, 1f)
        @JvmField val ALIGN_START = VerticalBias(-1.0f)
        @JvmField val ALIGN_CENTER = VerticalBias(0.0f)
        @JvmField val ALIGN_START_SHORT = HorizontalBias(-1.0f)
        @JvmField val ALIGN_CENTER_SHORT = HorizontalBias(0.0f)

        @JvmField val sentinelO = Alignments()
        @JvmField val sentinelP = Alignments()
        @JvmField val sentinelQ = Alignments()
        @JvmField val sentinelR = Alignments()
        @JvmField val sentinelS = Alignments()
        @JvmField val sentinelT = Alignments()
        @JvmField val sentinelV = Alignments()
        @JvmField val sentinelW = Alignments()
        @JvmField val sentinelX = Alignments()

    }
}
