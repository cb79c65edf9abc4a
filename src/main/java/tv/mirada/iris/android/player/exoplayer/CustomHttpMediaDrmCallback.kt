/*
 * Sends DRM key and provisioning requests as HTTP POSTs through the given HttpDataSource factory.
 * Key requests choose a URL and build headers, while provisioning requests only build a URL. Both
 * then go through doKeyRequest, which may first renew an expired URL token and write the new
 * expiry back into the shared renew details. It times the request and wraps any failure in
 * MediaDrmCallbackException.
 */
package tv.mirada.iris.android.player.exoplayer

import android.annotation.TargetApi
import android.net.Uri
import android.text.TextUtils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.MediaDrmCallback
import com.google.android.exoplayer2.drm.MediaDrmCallbackException
import com.google.android.exoplayer2.upstream.DataSourceInputStream
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.StatsDataSource
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Util
import com.google.common.collect.ImmutableMap
import com.google.common.net.HttpHeaders
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Calendar
import java.util.Collections
import java.util.UUID
import tv.mirada.iris.android.player.PlayerLogger
import tv.mirada.iris.android.player.TokenRenewDelegate
import tv.mirada.iris.android.player.TokenRenewDetailsProvider
import tv.mirada.iris.android.player.utility.VideoStartTimerHelper

/**
 * A [MediaDrmCallback] that makes requests using a [HttpDataSource.Factory] and renews
 * the license url token when it has expired.
 */
@TargetApi(18)
class CustomHttpMediaDrmCallback(
    private var licenseUrl: String?,
    private val dataSourceFactory: HttpDataSource.Factory,
    private val requestHeaders: ImmutableMap<String, String>?,
    private val tokenRenewDelegate: TokenRenewDelegate?,
    private val tokenRenewDetailsProvider: TokenRenewDetailsProvider?,
) : MediaDrmCallback {
    /**
     * Returns the raw response body. The request goes to url, unless a token renewal succeeds;
     * then it goes to renewalUrl with ^auth^ replaced by the new token.
     */
    @Throws(MediaDrmCallbackException::class)
    private fun doKeyRequest(
        url: String?,
        data: ByteArray?,
        headers: Map<String, String>
    ): ByteArray {
        var updatedUrl = url

        // Renewal needs both the delegate and the details provider. With either missing, or with
        // null details, url is used unchanged.
        if (tokenRenewDetailsProvider != null && tokenRenewDelegate != null) {
            val tokenRenewDetails = tokenRenewDetailsProvider.getTokenRenewDetails()

            if (tokenRenewDetails != null) {
                PlayerLogger.debug(TAG, "License url includes a token")

                val now = Calendar.getInstance()

                if (now.time.after(tokenRenewDetails.tokenExpiration)) {
                    PlayerLogger.debug(TAG, "License url token is expired, fetching a new token")

                    // Token is expired so we need to get a new token before continuing
                    val newToken =
                        tokenRenewDelegate.renewToken(tokenRenewDetails.renewToken)

                    // On a null token the original url is used and the stored expiry stays in the
                    // past, so the next request tries renewal again.
                    if (newToken != null) {
                        PlayerLogger.error(TAG, "New license url token available")

                        // There is a new token, so we need to update the license url
                        updatedUrl = tokenRenewDetails.renewalUrl.replace("^auth^", newToken)

                        // We also set a new token expiration date
                        now.add(Calendar.SECOND, tokenRenewDetails.tokenExpirationInSecs)
                        // E.g. a renewal at 10:00:00 with tokenExpirationInSecs 3600 stores
                        // 11:00:00, so requests before then skip renewal.
                        tokenRenewDetails.tokenExpiration = now.time

                        PlayerLogger.error(
                            TAG, "New license expiration time: " + now.time
                        )
                        PlayerLogger.error(TAG, "New license url available")
                    } else {
                        // New token is unavailable
                        PlayerLogger.error(TAG, "Error trying to obtain a new token")
                    }
                } else {
                    PlayerLogger.debug(TAG, "License url token is still valid")
                }
            } else {
                PlayerLogger.debug(TAG, "License url token renew is not required")
            }
        } else {
            PlayerLogger.warn(TAG, "License url token renew is not supported")
        }

        // StatsDataSource records the last opened URI, response headers and bytes read, which the
        // catch block puts into the thrown exception.
        val source = StatsDataSource(dataSourceFactory.createDataSource())
        // A null url fails at this assertion, before the try block, so it is not wrapped in
        // MediaDrmCallbackException.
        val dataSpec = DataSpec.Builder().setUri(updatedUrl!!)
            .setHttpRequestHeaders(headers)
            .setHttpMethod(DataSpec.HTTP_METHOD_POST)
            .setHttpBody(data)
            .setFlags(DataSpec.FLAG_ALLOW_GZIP)
            .build()

        try {
            val licenceMustReturnBeforeTimerEnds = true
            // The drm_license_request timer is started or resumed with the must-return flag set,
            // and is suspended once the full response has been read.
            VideoStartTimerHelper.getInstance()
                .startOrResume("drm_license_request", licenceMustReturnBeforeTimerEnds)
            DataSourceInputStream(source, dataSpec).use { inputStream ->
                val response = Util.toByteArray(inputStream)
                VideoStartTimerHelper.getInstance().suspend("drm_license_request")
                return response
            }
        } catch (e: Exception) {
            throw MediaDrmCallbackException(
                dataSpec,
                Assertions.checkNotNull(source.lastOpenedUri) as Uri,
                source.responseHeaders,
                source.bytesRead,
                e
            )
        }
    }

    override fun executeProvisionRequest(
        uuid: UUID,
        request: ExoMediaDrm.ProvisionRequest
    ): ByteArray {
        // The provisioning data is decoded with the platform default charset and appended as the
        // signedRequest query parameter; no body or headers are sent.
        val url = request.getDefaultUrl() + "&signedRequest=" + String(request.getData())

        return doKeyRequest(
            url,  /* httpBody= */
            null,
            Collections.emptyMap()
        )
    }

    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray {
        var url: String? = request.getLicenseServerUrl()

        // The request's own license server URL wins; licenseUrl is only the fallback when it is
        // null or empty.
        if (TextUtils.isEmpty(url)) {
            url = licenseUrl
        }

        // With no URL at all, fails with an empty URI and zero bytes loaded, without any network
        // call.
        if (TextUtils.isEmpty(url)) {
            throw MediaDrmCallbackException(
                DataSpec.Builder().setUri(Uri.EMPTY).build(), Uri.EMPTY, ImmutableMap.of(),  /* bytesLoaded= */
                0, IllegalStateException("No license URL")
            )
        }
        // Later puts override earlier ones. The octet-stream content type goes in first, and for
        // PlayReady the defaults replace it with text/xml. The caller's headers then override
        // both.
        val headers: MutableMap<String, String> = HashMap<String, String>()
        headers[HttpHeaders.CONTENT_TYPE] = "application/octet-stream"
        if (C.PLAYREADY_UUID.equals(uuid)) {
            headers.putAll(defaultRequestHeaders)
        }

        if (requestHeaders != null) {
            headers.putAll(requestHeaders)

            // The header value is URL-decoded as UTF-8 and replaces the raw copy added just above;
            // e.g. a%3Db becomes a=b.
            if (requestHeaders.containsKey("Conax-Custom-Data")) {
                try {
                    headers["Conax-Custom-Data"] = URLDecoder.decode(
                        requestHeaders["Conax-Custom-Data"], "UTF-8"
                    )
                } catch (e: UnsupportedEncodingException) {
                    throw MediaDrmCallbackException(
                        DataSpec.Builder().setUri(url!!).build(),
                        Uri.parse(url),
                        ImmutableMap.of(),  /* bytesLoaded= */
                        0,
                        e
                    )
                }
            }
        }

        return doKeyRequest(
            url,
            request.getData(),
            headers
        )
    }

    companion object {
        private const val TAG = "DrmDataSource"

        /**
         * Shared by all instances and filled once by the init block with the PlayReady content
         * type and SOAPAction.
         */
        private val defaultRequestHeaders: MutableMap<String, String> = HashMap<String, String>()

        init {
            defaultRequestHeaders.put(HttpHeaders.CONTENT_TYPE, "text/xml")
            defaultRequestHeaders.put(
                "SOAPAction", "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense"
            )
        }
    }
}
