/*
 * Fetches a configuration over Retrofit and returns a Result that carries either a
 * DynamicConfigurationError or ConfigurationData. setEndpoint must run first to fill the service
 * field, and it uses a stub when the factory returns null. Before that call the null assertion
 * fails and GENERIC_ERROR comes back. A good body is decoded, parsed into NavigableJson and, when
 * a certificate and a signature are both given, checked by verifySignature. Every exception is
 * caught and mapped to an error value.
 */
package tv.mirada.iris.android.androidinterface.comms.configuration

import com.google.gson.stream.MalformedJsonException
import java.io.ByteArrayInputStream
import java.io.EOFException
import java.io.IOException
import java.security.Signature
import java.security.cert.CertificateFactory
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.ConfigurationData
import tv.mirada.iris.android.androidinterface.service.DynamicConfigurationService
import tv.mirada.iris.android.androidinterface.service.RetrofitService
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory
import tv.mirada.iris.android.utilities.NavigableJson
import unnamed.Decoder

class DynamicConfigurationApiClient(
    private val serviceFactory: RetrofitServiceFactory,
    private val decoder: Decoder
) : RetrofitService, DynamicConfigurationService.ConfigurationDataSource {

    override fun fetchConfiguration(
        target: String,
        region: String,
        version: String
    ): Result<Any?, ConfigurationData> = try {

        // Runs the request synchronously on the calling thread with no extra headers, and the
        // arguments travel as the controlvn, region and target query values.
        val response = service!!.getConfiguration(
            emptyMap(),
            version,
            region,
            target
        ).execute()

        if (response.isSuccessful) {
            // A successful response with no body is reported as NETWORK_ERROR.
            response.body()
                ?.let { configurationDto ->
                    val configString = decoder(configurationDto.config)
                    // This is built before the signature check, so an IllegalStateException or
                    // IllegalArgumentException raised while building yields BAD_JSON rather than
                    // BAD_SIGNATURE.
                    val navigableJson = NavigableJson.Builder()
                        .apply { json = configString.toString(Charsets.UTF_8) }
                        .build()

                    // The signature is only checked when the server supplies both certificate and signature
                    if (configurationDto.certificate != "UNDEFINED" && configurationDto.signature != "UNDEFINED") {
                        val cert = decoder(configurationDto.certificate)
                        val signature = decoder(configurationDto.signature)

                        if (!verifySignature(configString, signature, cert)) {
                            // let is inline, so this return leaves fetchConfiguration itself and
                            // no ConfigurationData is built.
                            return Result(DynamicConfigurationError.BAD_SIGNATURE, null)
                        }
                    }

                    Result(
                        null,
                        ConfigurationData(
                            navigableJson,
                            configurationDto.version.ifBlank { version },
                            region
                        )
                    )
                } ?: Result(DynamicConfigurationError.NETWORK_ERROR, null)
        } else {
            val error = when (response.code()) {
                in 200..299 -> null
                400 -> DynamicConfigurationError.BAD_REQUEST
                401 -> DynamicConfigurationError.UNAUTHORIZED
                403 -> DynamicConfigurationError.FORBIDDEN
                404 -> DynamicConfigurationError.NOT_FOUND
                405 -> DynamicConfigurationError.BAD_METHOD
                500 -> DynamicConfigurationError.INTERNAL_SERVER_ERROR
                503 -> DynamicConfigurationError.TOO_MANY_REQUESTS
                else -> DynamicConfigurationError.GENERIC_ERROR
            }
            Result(error, null)
        }
    } catch (ise: IllegalStateException) {
        Result(DynamicConfigurationError.BAD_JSON, null)
    } catch (iae: IllegalArgumentException) {
        Result(DynamicConfigurationError.BAD_JSON, null)
    } catch (mje: MalformedJsonException) {
        // MalformedJsonException and EOFException both extend IOException, so their catches must
        // stay above the IOException catch or they would be reported as NETWORK_ERROR.
        Result(DynamicConfigurationError.BAD_JSON, null)
    } catch (eof: EOFException) {
        Result(DynamicConfigurationError.BAD_RESPONSE, null)
    } catch (ioe: IOException) {
        Result(DynamicConfigurationError.NETWORK_ERROR, null)
    } catch (t: Throwable) {
        Result(DynamicConfigurationError.GENERIC_ERROR, null)
    }

    override fun setEndpoint(baseUrl: String) {
        serviceFactory.baseUrl = baseUrl
        service = serviceFactory.createService<DynamicConfigurationRetrofitService>()
            ?: DynamicConfigurationRetrofitServiceStub()
    }

    private var service: DynamicConfigurationRetrofitService? = null

    private companion object {
        /**
         * Verifies an RSA signature over MD5 with the public key of the X.509 certificate; any
         * exception, such as unparseable certificate bytes, returns false, which the caller turns
         * into BAD_SIGNATURE.
         */
        fun verifySignature(data: ByteArray, signature: ByteArray, certificate: ByteArray): Boolean = try {
            Signature.getInstance("MD5withRSA").apply {
                initVerify(
                    CertificateFactory.getInstance("X.509")
                        .generateCertificate(ByteArrayInputStream(certificate))
                )
                update(data)
            }.verify(signature)
        } catch (e: Exception) {
            false
        }
    }
}
