/*
 * Talks to the device backend through Retrofit services and turns each HTTP reply into a Result.
 * Each public call runs synchronously with execute() and catches any Throwable into a Result whose
 * two codes are -1. Successful responses go to a parse method that reads the DTO's error field,
 * where 0 means success. Most calls use defaultRetrofitService, built by init or setEndpoint,
 * while remote commands may use a lazily built TLS client from getRetrofitService2. The last
 * device list fetched is kept in lastDeviceResponse so saveDeviceSettings can persist it and
 * loadDeviceList can rebuild it.
 */
package tv.mirada.iris.android.androidinterface.comms.device

import com.google.gson.Gson

import java.io.InterruptedIOException
import java.nio.charset.Charset
import java.security.SecureRandom
import java.util.Collections
import java.util.HashMap
import java.util.TimeZone
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import org.apache.commons.lang3.StringUtils

import retrofit2.Response

import tv.mirada.iris.android.androidinterface.comms.CustomHostnameVerifier
import tv.mirada.iris.android.androidinterface.comms.DeviceOttProvisionResponse
import tv.mirada.iris.android.androidinterface.comms.DeviceOttResponse
import tv.mirada.iris.android.androidinterface.comms.GenericResponse
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.NowPlayingCommandResponse
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.register.DeviceRetrofitService
import tv.mirada.iris.android.androidinterface.model.Device
import tv.mirada.iris.android.androidinterface.model.DeviceList
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings
import tv.mirada.iris.android.androidinterface.model.ProvisioningDevice
import tv.mirada.iris.android.androidinterface.model.ProvisioningDeviceList
import tv.mirada.iris.android.androidinterface.model.RemoteCommand
import tv.mirada.iris.android.androidinterface.model.provisioning.DeviceProvisionError
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.DataStorageService
import tv.mirada.iris.android.androidinterface.service.DeviceService
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory

/**
 * platformConnectionSettings is only handed on to each DeviceResponseParser this client creates.
 * retrofitFactory builds both Retrofit services and holds the base URL they share.
 */
class DeviceApiClient(
    val retrofitFactory: RetrofitServiceFactory,
    val platformConnectionSettings: PlatformConnectionSettings
) : DeviceService.DeviceDataSource {

    /**
     * Written by parseDevicesResponse on every successful HTTP reply, even when the body's error
     * code is non-zero, and read by saveDeviceSettings. It stays null until such a reply arrives.
     */
    var lastDeviceResponse: DeviceResponseDto? = null

    /**
     * Built by init or setEndpoint. Most calls dereference it with !!, so calling them before
     * either of these throws, and the call returns a Result with a generic error.
     */
    var defaultRetrofitService: DeviceRetrofitService? = null

    /**
     * Built on first use by getRetrofitService2 and replaced when the requested URL changes.
     * httpClient holds the TLS client it was made with, so a URL change can reuse that client.
     */
    var secureRetrofitService: DeviceRetrofitService? = null
    var httpClient: OkHttpClient? = null

    /**
     * Base headers for requests. Methods that add a header copy this map first, so one call's
     * additions never reach the next call.
     */
    val headers = ConcurrentHashMap<String, String>()

    override fun init() {
        defaultRetrofitService = retrofitFactory.createService() as DeviceRetrofitService
    }

    /**
     * The command's requestId is passed to getRetrofitService2 as the base URL, and sslUnverified
     * chooses the TLS service. A null command gets past toJson but fails at command!! and comes
     * back as GENERIC_ERROR.
     */
    override fun sendRemoteCommand(
        command: RemoteCommand?,
        sslUnverified: Boolean,
        hwidStbConnected: String?,
        groupType: String?
    ): Result<*, *> {
        return try {
            val headers = buildHeaders(hwidStbConnected, groupType)
            val commandPayload = DeviceRemoteCommandRequestBuilder.toJson(command)
            val service = getRetrofitService2(command!!.requestId, sslUnverified)
            val response = service!!.sendRemoteCommand(
                headers,
                command.commandName,
                command.requestId,
                command.clientId,
                command.needsResponse,
                commandPayload,
                command.responseTopic
            ).execute()
            // toGenericResult counts the call as successful only when the HTTP status is
            // successful and the body's error is 0.
            toGenericResult(response)
        } catch (th: Throwable) {
            th.printStackTrace()
            Result<Any?, Any?>(-1, -1, DeviceError.GENERIC_ERROR, null, th)
        }
    }

    /**
     * Follows the same request path as sendRemoteCommand, but the reply body is read as a
     * DeviceRemoteCommandDto and parsed into a now-playing result.
     */
    override fun sendNowPlaying(
        command: RemoteCommand?,
        sslUnverified: Boolean,
        hwidStbConnected: String?,
        groupType: String?
    ): Result<*, *> {
        return try {
            val headers = buildHeaders(hwidStbConnected, groupType)
            val commandPayload = DeviceRemoteCommandRequestBuilder.toJson(command)
            val service = getRetrofitService2(command!!.requestId, sslUnverified)
            val response = service!!.sendRemoteCommandNowPlaying(
                headers,
                command.commandName,
                command.requestId,
                command.clientId,
                command.needsResponse,
                commandPayload,
                command.responseTopic
            ).execute()
            parseNowPlayingResponse(response)
        } catch (th: Throwable) {
            th.printStackTrace()
            Result<Any?, Any?>(-1, -1, DeviceError.GENERIC_ERROR, null, th)
        }
    }

    /**
     * Adds the remote hardware id and group type headers only when they are non-empty, so a null
     * or empty argument leaves the base headers unchanged. Copying keeps these additions out of
     * the shared map.
     */
    fun buildHeaders(hwidStbConnected: String?, groupType: String?): ConcurrentHashMap<String, String> {
        val headers = ConcurrentHashMap(this.headers)
        if (!StringUtils.isEmpty(hwidStbConnected)) {
            headers["IRIS-REMOTE-HWID"] = hwidStbConnected!!
        }
        if (!StringUtils.isEmpty(groupType)) {
            headers["IRIS-DEVICE-GROUPTYPE"] = groupType!!
        }
        return headers
    }

    override fun updateDevice(device: Device, userEmail: String?, stbBootstrapVersion: String?): Result<*, *> {
        return try {
            // Rebuild headers to include timezone
            val ctx1 = HashMap(headers)
            // The zone ID is read from the default TimeZone at call time, so a change of zone
            // shows on the next call.
            ctx1["IRIS-TIMEZONE"] = TimeZone.getDefault().id

            // When no user email is given, the device serial number is sent in the email slot
            // instead.
            val email = if (userEmail.isNullOrEmpty()) device!!.serialNumber else userEmail
            val response = defaultRetrofitService!!.updateDevice(ctx1, device!!.deviceId, email, device.macAddress,
                device.configuration?.key, stbBootstrapVersion).execute()
            toGenericResult(response)
        } catch (th: Throwable) {
            th.printStackTrace()
            Result<Any?, Any?>(-1, -1, DeviceError.GENERIC_ERROR, null, th)
        }
    }

    override fun saveDeviceVersion(device: Device?, userEmail: String?, stbBootstrapVersion: String?): Result<*, *> {
        return try {
            // TreeMap keeps the form fields in sorted key order. It accepts null values, so a null
            // email or bootstrap version reaches the service as a null field.
            val data: MutableMap<String?, String?> = TreeMap()
            data["identityToken"] = userEmail
            data["label"] = device!!.serialNumber
            data["ipAddress"] = device.macAddress
            data["did"] = device.deviceId
            val version = AndroidIrisInterface.getPlatform().features.appVersion ?: ""
            // Whitespace in the app version becomes underscores, so "2.1 beta" is sent as
            // "2.1_beta". A missing version becomes an empty string.
            data["miradaAppVersion"] = version.replace("\\s".toRegex(), "_")
            data["bootstrapVersion"] = stbBootstrapVersion
            // always send 0 activity register
            data["activityRegister"] = "0"
            val ctx1 = HashMap(headers)
            ctx1["IRIS-TIMEZONE"] = TimeZone.getDefault().id
            val response = defaultRetrofitService!!.updateDevice(ctx1, data).execute()
            toGenericResult(response)
        } catch (th: Throwable) {
            th.printStackTrace()
            Result<Any?, Any?>(-1, -1, DeviceError.GENERIC_ERROR, null, th)
        }
    }

    override fun fetchDeviceInfo(userEmail: String?): Result<*, *> {
        return try {
            // Calls the unprovision-all endpoint for the user and reads the reply as an OTT
            // response. A thrown error is returned without printing its stack trace.
            val response = defaultRetrofitService!!.deviceOttUnprovisionAll(headers, userEmail).execute()
            parseOttResponse(response)
        } catch (th: Throwable) {
            Result<Any?, Any?>(-1, -1, DeviceProvisionError.GENERIC_ERROR, null, th)
        }
    }

    override fun fetchOttProvisioning(identityToken: String?): Result<*, *> {
        return try {
            val response = defaultRetrofitService!!.getDeviceOtt(headers, identityToken).execute()
            parseOttResponse(response)
        } catch (th: Throwable) {
            th.printStackTrace()
            // Interruption, whether of the thread or of blocked I/O, is reported as INTERRUPTED,
            // so callers can tell a cancelled fetch from a failed one.
            if (th is InterruptedException || th is InterruptedIOException) {
                return Result<Any?, Any?>(-1, -1, DeviceProvisionError.INTERRUPTED, null, th)
            }
            return Result<Any?, Any?>(-1, -1, DeviceProvisionError.GENERIC_ERROR, null, th)
        }
    }

    /**
     * A null body gives error -1, so reaching the error-0 branch means dto is non-null and the
     * later dto!! cannot fail. Any non-zero error is mapped through DeviceProvisionError.fromCode
     * and carries no data.
     */
    fun parseOttResponse(response: Response<*>): Result<*, *> {
        return if (response.isSuccessful) {
            val dto = response.body() as DeviceResponseDto?
            val error: Short = dto?.error ?: -1
            return if (error == 0.toShort()) {
                val ottResponse = DeviceOttResponse()
                // the counts are parsed, only the cooldown is kept
                dto?.maxOTTDevices?.toInt()
                dto?.remaining?.toInt()
                // Cooldown is narrowed to Int here. For list data it is also copied below into the
                // list's token.
                dto?.cooldown?.let { ottResponse.cooldown = it.toInt() }

                // Parse device list if present
                if (dto!!.deviceDto != null) {
                    val parser = DeviceResponseParser(platformConnectionSettings)
                    var deviceList: ProvisioningDeviceList? = null
                    try {
                        // Device fields are copied across crosswise from the DTO names, for
                        // example provisioned comes from allowChangesOtt. A null allowChangesOtt
                        // throws and is swallowed below.
                        val provisioningDevices = ArrayList<ProvisioningDevice>(dto.deviceDto!!.size)
                        for (deviceDto in dto.deviceDto!!) {
                            val device = ProvisioningDevice()
                            device.model = deviceDto.deviceId
                            device.name = deviceDto.deviceClass
                            device.status = deviceDto.deviceType
                            device.manufacturer = deviceDto.hardwareId
                            // A null lastOttChanged also throws at this line, and one bad entry
                            // discards the whole list.
                            device.registeredDate = parser.parseDate(deviceDto.lastOttChanged!!)
                            device.serialNumber = deviceDto.provisioningData
                            device.deviceId = deviceDto.label
                            device.provisioned = deviceDto.allowChangesOtt!!
                            provisioningDevices.add(device)
                        }
                        deviceList = ProvisioningDeviceList()
                        // The list fields are also mapped crosswise: token takes the cooldown,
                        // hasMore takes nonCacheable with null read as false, and customerId takes
                        // maxOTTDevices.
                        deviceList.token = dto.cooldown
                        deviceList.hasMore = dto.nonCacheable ?: false
                        deviceList.customerId = dto.maxOTTDevices
                        // Wrapped read-only, so holders of the list cannot add or remove entries.
                        deviceList.devices = Collections.unmodifiableList(provisioningDevices)
                    } catch (e: Exception) {
                        // After any parse failure deviceList is still null here, so the OTT
                        // response is returned as a success with a null device list.
                        print("device-response-parser Error parsing extractDevicesOtt")
                    }
                    ottResponse.deviceList = deviceList
                }
                Result(response.code(), error, null, ottResponse, null)
            } else {
                Result(
                    response.code(),
                    error,
                    DeviceProvisionError.fromCode(error.toInt()),
                    null,
                    null
                )
            }
        } else {
            // A failed HTTP status is classified by toProvisionResult from the status code and the
            // error body.
            toProvisionResult(response)
        }
    }

    override fun provisionSwappableDevice(deviceId: String?, serialNumber: String?, platformService: String?, userEmail: String?): Result<*, *> {
        return try {
            // Both provisioning calls use the same service method with the fixed "WV" argument.
            // Here the platform service takes the fourth slot and the serial number goes last.
            val response = defaultRetrofitService!!.deviceOttProvision(headers, userEmail, deviceId, platformService, "WV", serialNumber).execute()
            parseProvisionResponse(response)
        } catch (th: Throwable) {
            th.printStackTrace()
            Result<Any?, Any?>(-1, -1, DeviceProvisionError.GENERIC_ERROR, null, th)
        }
    }

    override fun provisionDeviceRequest(deviceId: String?, serialNumber: String?, userEmail: String?): Result<*, *> {
        return try {
            // Here the serial number takes the fourth slot, where provisionSwappableDevice puts
            // the platform service, and the last argument is null.
            val response = defaultRetrofitService!!.deviceOttProvision(headers, userEmail, deviceId, serialNumber, "WV", null).execute()
            parseProvisionResponse(response)
        } catch (th: Throwable) {
            th.printStackTrace()
            Result<Any?, Any?>(-1, -1, DeviceProvisionError.GENERIC_ERROR, null, th)
        }
    }

    override fun fetchDeviceList(identityToken: String?): Result<*, *> {
        return try {
            val ctx1 = HashMap(headers)
            // The time zone header is added to a copy of the shared headers, as in updateDevice.
            ctx1["IRIS-TIMEZONE"] = TimeZone.getDefault().id
            val response = defaultRetrofitService!!.getDevices(ctx1, identityToken).execute()
            parseDevicesResponse(response)
        } catch (th: Throwable) {
            th.printStackTrace()
            Result<Any?, Any?>(-1, -1, DeviceError.GENERIC_ERROR, null, th)
        }
    }

    /**
     * The body is stored in lastDeviceResponse before its error is checked, so even a rejected
     * list is what saveDeviceSettings will later write.
     */
    fun parseDevicesResponse(response: Response<*>): Result<*, *> {
        if (response.isSuccessful) {
            val dto = response.body() as DeviceResponseDto?
            lastDeviceResponse = dto
            val error: Short = dto?.error ?: -1
            // Error 0 gives no error type and 13 gives BLOCKED_ACCOUNT. Any other value, including
            // -1 for a missing body, gives GENERIC_ERROR.
            val code = if (error == 0.toShort()) null else if (error == 13.toShort()) DeviceError.BLOCKED_ACCOUNT else DeviceError.GENERIC_ERROR
            var data: List<*> = ArrayList<Device>()
            // Devices are parsed whatever the error code, so a non-zero error can still come back
            // with data. With no body or no devices the data is an empty list.
            if (lastDeviceResponse != null && lastDeviceResponse!!.deviceDto != null) {
                val parser = DeviceResponseParser(platformConnectionSettings)
                data = parser.parseDevices(lastDeviceResponse)!!
            }
            return Result(response.code(), error, code, data, null)
        } else {
            return toErrorResult(response)
        }
    }

    /**
     * Serialises the last fetched response with Gson under the key "DeviceService.devices", which
     * loadDeviceList reads. Returns false when nothing has been fetched or writing throws;
     * otherwise it returns what writeBytes reports.
     */
    override fun saveDeviceSettings(settingsService: DataStorageService?): Boolean {
        if (lastDeviceResponse != null) {
            try {
                val gson = Gson()
                val json = gson.toJson(lastDeviceResponse)
                val charset = Charset.defaultCharset()
                val buffer = json.toByteArray(charset)
                return settingsService!!.writeBytes("DeviceService.devices", buffer)
            } catch (ioe: Throwable) {
                // not cached; reported as false below
            }
        }
        return false
    }

    /**
     * Decodes the bytes saved by saveDeviceSettings as UTF-8 JSON and runs them through the same
     * DeviceResponseParser as a live fetch. Returns null when nothing is stored or parsing throws.
     * A null settingsService throws before the try and is not caught.
     */
    override fun loadDeviceList(settingsService: DataStorageService?): DeviceList? {
        val bytes = settingsService!!.readBytes("DeviceService.devices")
        if (bytes != null) {
            var devices: ArrayList<Device>? = null
            try {
                val jsonText = bytes.toString(Charsets.UTF_8)
                val gson = Gson()
                val jsonDevicedata = gson.fromJson(jsonText, DeviceResponseDto::class.java)
                val deviceResponseParser = DeviceResponseParser(platformConnectionSettings)
                devices = deviceResponseParser.parseDevices(jsonDevicedata)
                val result = DeviceList()
                try {
                    result.devices = devices
                    return result
                } catch (e: Throwable) {
                    return result
                }
            } catch (ex: Throwable) {
                return null
            }
        }
        return null
    }

    /**
     * Points the factory at a new base URL and rebuilds only the default service.
     * getRetrofitService2 also writes retrofitFactory.baseUrl, so the factory holds whichever URL
     * was set last, and the next secure call compares its URL against that value.
     */
    override fun setEndpoint(baseUrl: String) {
        retrofitFactory.baseUrl = baseUrl
        defaultRetrofitService = retrofitFactory.createService() as DeviceRetrofitService
    }

    override fun updateDeviceSetting(userEmail: String?, device: String?): Result<*, *> {
        return try {
            // Unprovisions one device for the user and reads the reply as an OTT response, so any
            // device list in the reply is parsed as in fetchOttProvisioning.
            val response = defaultRetrofitService!!.deviceOttUnprovision(headers, device, userEmail).execute()
            parseOttResponse(response)
        } catch (th: Throwable) {
            Result<Any?, Any?>(-1, -1, DeviceProvisionError.GENERIC_ERROR, null, th)
        }
    }

    /**
     * As in parseOttResponse, error 0 implies a non-null body. The provisioning data string
     * becomes the response token, and a non-zero error gives a DeviceProvisionError with no data.
     */
    fun parseProvisionResponse(response: Response<*>): Result<*, *> {
        return if (response.isSuccessful) {
            val dto = response.body() as DeviceResponseDto?
            val error: Short = dto?.error ?: -1
            if (error == 0.toShort()) {
                val ottProvisionResponse = DeviceOttProvisionResponse()

                // Parse OTT provisioning data if present
                if (dto!!.provisioningData != null) {
                    ottProvisionResponse.token = dto.provisioningData
                }
                return Result(response.code(), error, null, ottProvisionResponse, null)
            } else {
                Result(
                    response.code(),
                    error,
                    DeviceProvisionError.fromCode(error.toInt()),
                    null,
                    null
                )
            }
        } else {
            toProvisionResult(response)
        }
    }

    /**
     * A non-zero or missing error code, or a parse failure, is mapped through
     * DeviceError.fromStatusCode together with the HTTP code. A parse failure also carries its
     * Throwable.
     */
    fun parseNowPlayingResponse(response: Response<*>): Result<*, *> {
        if (response.isSuccessful) {
            val dto = response.body() as DeviceRemoteCommandDto?
            val error: Short = dto?.error ?: -1
            if (error.toInt() != 0) {
                return Result<Any?, Any?>(
                    response.code(),
                    error,
                    DeviceError.fromStatusCode(response.code(), error.toInt()),
                    null,
                    null
                )
            }
            val parser = DeviceResponseParser(platformConnectionSettings)
            return try {
                val data = parser.parseRemoteCommand(dto!!)
                Result<Any?, NowPlayingCommandResponse>(response.code(), error, null, data, null)
            } catch (th: Throwable) {
                th.printStackTrace()
                Result<Any?, Any?>(
                    response.code(),
                    error,
                    DeviceError.fromStatusCode(response.code(), error.toInt()),
                    null,
                    th
                )
            }
        } else {
            return toErrorResult(response)
        }
    }

    /**
     * When cleanurl is true and url is non-empty, returns a service whose base URL is url, over a
     * TLS client built from the platform key store. Otherwise it returns the default service and
     * creates it if init was never called. For example, calls with "A", "A", "B" build the client
     * and service once, reuse them, then build a new service for "B" over the same client.
     */
    fun getRetrofitService2(url: String?, cleanurl: Boolean): DeviceRetrofitService? {
        return if (cleanurl && !url.isNullOrEmpty()) {
            if (secureRetrofitService == null) {
                val okHttpBuilder = retrofitFactory.createClientBuilder()
                try {
                    // Trust the certificates of the platform key store
                    val trustStore = retrofitFactory.platform.connectionSettings.keyStore
                    val hostsValidator: HostnameVerifier = if (!StringUtils.isEmpty("stb")) {
                        // The verifier is created once and then shared through the
                        // CustomHostnameVerifier cache under the "stb" key.
                        CustomHostnameVerifier.cache.getOrPut("stb") { CustomHostnameVerifier() } as HostnameVerifier
                    } else {
                        HttpsURLConnection.getDefaultHostnameVerifier()
                    }
                    val sc = SSLContext.getInstance("TLS")
                    val tmf: TrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    tmf.init(trustStore)
                    sc.init(null, tmf.trustManagers, SecureRandom())
                    // OkHttp pairs the socket factory with the first trust manager. The cast
                    // throws if that manager is not an X509TrustManager, and the throw is caught
                    // below.
                    okHttpBuilder.sslSocketFactory(sc.socketFactory, tmf.trustManagers[0] as X509TrustManager)
                    // Set hostnameVerifier
                    okHttpBuilder.hostnameVerifier(hostsValidator)
                } catch (e: Exception) {
                    // If any TLS step throws, the client is still built from the builder with
                    // whatever settings were applied before the throw.
                    e.printStackTrace()
                }
                val client = okHttpBuilder.build()
                // The client is kept, so a later URL change can build a new service on it without
                // repeating this setup.
                this.httpClient = client
                retrofitFactory.baseUrl = url
                secureRetrofitService = retrofitFactory.createServiceWithClient(client) as DeviceRetrofitService
            } else if (url != retrofitFactory.baseUrl) {
                // Only the Retrofit service is rebuilt for the new URL, over the cached client.
                retrofitFactory.baseUrl = url
                secureRetrofitService = retrofitFactory.createServiceWithClient(httpClient) as DeviceRetrofitService
            }
            secureRetrofitService
        } else {
            if (defaultRetrofitService == null) {
                defaultRetrofitService = retrofitFactory.createService() as DeviceRetrofitService
            }
            defaultRetrofitService
        }
    }

    companion object {

        /**
         * Success needs both a successful HTTP status and an error of 0. A missing body gives -1,
         * which is mapped with the status code by DeviceError.fromStatusCode.
         */
        fun toGenericResult(response: Response<*>): Result<*, *> {
            val dto = response.body() as GenericResponseDto?
            val error: Short = dto?.error ?: -1
            return if (error == 0.toShort() && response.isSuccessful) {
                Result<Any?, Any?>(response.code(), error, null, GenericResponse(), null)
            } else {
                Result<Any?, Any?>(
                    response.code(),
                    error,
                    DeviceError.fromStatusCode(response.code(), error.toInt()),
                    null,
                    null
                )
            }
        }

    }
    /**
     * The parse methods call this for non-successful responses. Statuses 500, 503, 400, 401, 403
     * and 404 each get their own type, and any other status gets GENERIC_ERROR. The numeric code
     * comes from the error body, so a 503 whose body has error 7 gives SERVER_THROTTLING with code
     * 7.
     */
    fun toProvisionResult(response: Response<*>): Result<*, *> {
        val code = when (response.code()) {
            200 -> null
            500 -> DeviceProvisionError.INTERNAL_SERVER_ERROR
            503 -> DeviceProvisionError.SERVER_THROTTLING
            400 -> DeviceProvisionError.BAD_REQUEST
            401 -> DeviceProvisionError.UNAUTHORIZED
            403 -> DeviceProvisionError.FORBIDDEN
            404 -> DeviceProvisionError.NOT_FOUND
            else -> DeviceProvisionError.GENERIC_ERROR
        }
        val errorCode: Short = readStatusCode(response.errorBody())
        return Result<Any?, Any?>(response.code(), errorCode, code, null, null)
    }

    /**
     * Works like toProvisionResult but classifies through DeviceError.fromStatusCode, using both
     * the HTTP status and the body's error code.
     */
    fun toErrorResult(response: Response<*>): Result<*, *> {
        val errorCode: Short = readStatusCode(response.errorBody())
        return Result(
            response.code(),
            errorCode,
            DeviceError.fromStatusCode(response.code(), errorCode.toInt()),
            null,
            null
        )
    }

    /**
     * Reads the error field from a JSON error body. A null body, unparsable JSON or a missing
     * field all give -1. string() consumes the body, so it can be read only once.
     */
    fun readStatusCode(responseBody: ResponseBody?): Short {
        return try {
            val gson = Gson()
            val dto =
                gson.fromJson(StringUtils.defaultString(responseBody?.string()), DeviceResponseDto::class.java)
            dto?.error ?: -1
        } catch (e: Throwable) {
            -1
        }
    }
}
