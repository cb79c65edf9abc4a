/*
 * Picks what each interface method returns from the integer mode fixed at construction, and also
 * parses settings JSON and builds login bundles and tokens in static helpers. The primary
 * constructor sets mode directly; the two-argument form keeps only 1 to 3 and maps anything else
 * to 0; the no-argument form uses 22, which no branch names, so every method takes its fallback
 * branch. The mode-driven methods read mode and nothing else, so one instance answers the same way
 * until mode is reassigned from outside. The companion helpers read only their arguments and the
 * clock.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.model.SessionSettings
import android.content.Context
import android.os.Bundle
import android.util.Base64
import com.facebook.FacebookException
import java.io.UnsupportedEncodingException
import java.security.KeyFactory
import java.security.Provider
import java.security.Signature
import java.util.ArrayDeque
import java.util.Date
import java.util.TreeSet
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.Mac
import org.json.JSONException
import org.json.JSONObject

class ObjectFactory(  var mode : Int) : CipherProvider, SettingsParser, VersionComparator, ObjectSupplier, RequestFilter, CollectionSupplier, BundleFactory {
    /**
     * Always returns null and never reads the argument, whatever the mode.
     */
    override fun ignoreRequest(rateLimits: BaseCallback): Any? {
        return null;
    }

    /**
     * Each call returns a new empty container: mode 27 gives a sorted set, 28 a deque, and any
     * other mode, such as the default 22, a concurrent sorted map.
     */
    override fun createCollection(): Any {
        return when (mode) {
            27 -> TreeSet<Any>()
            28 -> ArrayDeque<Any>()
            else -> ConcurrentSkipListMap<Any, Any>()
        };
    }

    /**
     * Each branch fills a new VersionResult. Comparison is 1 when the id side wins, -1 when the
     * type side wins, and 0 when nothing resolves.
     */
    override fun compareInstalledVersions(context: Context, appPackage: String, resourceResolver: ResourceResolver2): VersionResult {
        return when (mode) {
            11 -> {
                val newResult = VersionResult()
                newResult.idValue = resourceResolver.resolveId(context, appPackage, true)
                // Mode 11 asks for the type only when the id lookup gives 0, so a found id always
                // yields 1 and leaves typeId unset.
                if (newResult.idValue != 0) {
                    newResult.comparison = 1
                } else {
                    newResult.typeId = resourceResolver.resolveType(context, appPackage)
                    if (newResult.typeId != 0) {
                        newResult.comparison = -1
                    }
                }
                newResult
            }

            12 -> {
                val newResult = VersionResult()
                newResult.idValue = resourceResolver.resolveId(context, appPackage, false)
                // Mode 12 never resolves the type and passes false as the flag. The comparison is
                // 0 or 1 only.
                newResult.comparison = if (newResult.idValue == 0) 0 else 1
                newResult
            }

            13 -> {
                val newResult = VersionResult()
                newResult.typeId = resourceResolver.resolveType(context, appPackage)
                // The flag passed to resolveId is true only when no type was found, so the id
                // lookup depends on the type lookup that runs first.
                newResult.idValue = resourceResolver.resolveId(context, appPackage, newResult.typeId == 0)
                if (newResult.typeId == 0 && newResult.idValue == 0) {
                    newResult.comparison = 0
                } else {
                    // Ties go to the type side here, for example typeId 5 and idValue 5 give -1.
                    newResult.comparison = if (newResult.typeId >= newResult.idValue) -1 else 1
                }
                newResult
            }

            else -> {
                val newResult = VersionResult()
                newResult.typeId = resourceResolver.resolveType(context, appPackage)
                newResult.idValue = resourceResolver.resolveId(context, appPackage, newResult.typeId == 0)
                if (newResult.typeId == 0 && newResult.idValue == 0) {
                    newResult.comparison = 0
                } else {
                    // This matches mode 13 except that ties go to the id side: typeId 5 and
                    // idValue 5 give 1 here but -1 in mode 13.
                    newResult.comparison = if (newResult.idValue >= newResult.typeId) 1 else -1
                }
                newResult
            }
        }
    }

    /**
     * The first argument is not read. Every numeric field falls back to a default when its key is
     * absent, for example 10.0 uploads per minute, a backoff base of 1.2 and 60-second steps.
     */
    override fun parseSettings(first: ObjectFactory, settingsJSON: JSONObject): AppSettings {
        var expiresAt: Long
        val settingsVersion = settingsJSON.optInt("settings_version", 0)
        val cacheDuration = settingsJSON.optInt("cache_duration", 3600)
        val onDemandUploadRatePerMinute = settingsJSON.optDouble(
            "on_demand_upload_rate_per_minute",
            10.0
        )
        val onDemandBackoffBase = settingsJSON.optDouble(
            "on_demand_backoff_base",
            1.2
        )
        val onDemandBackoffStepDurationSeconds = settingsJSON.optInt(
            "on_demand_backoff_step_duration_seconds",
            60
        )
        val sessionData = if (settingsJSON.has("session")) {
            SessionSettings(settingsJSON.getJSONObject("session").optInt("max_custom_exception_events", 8), 4)
        } else {
            // Without a "session" object, optInt on an empty object yields the default 8, so both
            // branches produce the same limit shape; the second argument is always 4.
            SessionSettings(JSONObject().optInt("max_custom_exception_events", 8), 4)
        }
        // Unlike the optional keys, "features" is required: getJSONObject throws JSONException
        // when it is missing, before any expiry is computed.
        val featuresJSON = settingsJSON.getJSONObject("features")
        val featureFlags = FeatureFlags(
            featuresJSON.optBoolean("collect_reports", true),
            featuresJSON.optBoolean("collect_anrs", false),
            featuresJSON.optBoolean("collect_build_ids", false)
        )
        expiresAt = if (settingsJSON.has("expires_at")) {
            settingsJSON.optLong("expires_at")
        } else {
            // With no explicit expiry, the cache duration in seconds is added to the current time
            // in milliseconds, for example 3600 becomes now plus 3,600,000 ms.
            cacheDuration.toLong() * 1000L + System.currentTimeMillis()
        }
        return AppSettings(
            expiresAt,
            sessionData,
            featureFlags,
            onDemandUploadRatePerMinute,
            onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds
        )
    }

    /**
     * Mode 19 looks up a KeyFactory, 18 a Cipher, 20 a Mac and any other mode a Signature. A null
     * provider uses the default provider lookup, and an unknown algorithm name raises the standard
     * lookup exception.
     */
    override fun getCipherOrSignatureInstance(transformation: String, provider: Provider?): Any {
        return when (mode) {
            19 -> {
                provider?.let { KeyFactory.getInstance(transformation, it) } ?: KeyFactory.getInstance(
                    transformation
                )
            }

            18 -> {
                provider?.let { Cipher.getInstance(transformation, it) } ?: Cipher.getInstance(transformation)
            }

            20 -> {
                provider?.let {
                    Mac.getInstance(transformation, it)
                } ?: Mac.getInstance(transformation)
            }

            else -> provider?.let { Signature.getInstance(transformation, it) }
                    ?: Signature.getInstance(transformation)
        }

    }

    /**
     * Mode 5 returns the shared constant, while mode 4 builds a new single-thread executor on
     * every call, so each call's wrapper owns its own thread. Other modes return a new
     * ValueProvider(1).
     */
    override fun get(): Any {
        return when (mode) {
            5 -> ConstantHolder.DEFAULT
            4 -> ExecutorWrapper(
                Executors.newSingleThreadExecutor(), 1
            )
            else -> ValueProvider(1)
        }
    }

    /**
     * The second argument is ignored. For example, (2, 9) gives mode 2 and (7, 0) gives mode 0.
     */
    constructor( i: Int , j: Int) : this(if ((1..3).contains(i)) i else 0)

    /**
     * Mode 22 matches no branch in any when, so every method takes its else path.
     */
    constructor() : this(22)

    companion object {
        /**
         * Creates the bundle used to log one authorization attempt, with empty method, result, error and extras.
         */
        fun newAuthLoggingBundle(authLoggerId: String?): Bundle {
            // The numeric prefixes are part of the key names, and readers must use them exactly.
            // Only the timestamp and logger id carry values at creation.
            val bundle = Bundle()
            bundle.putLong("1_timestamp_ms", System.currentTimeMillis())
            bundle.putString("0_auth_logger_id", authLoggerId)
            bundle.putString("3_method", "")
            bundle.putString("2_result", "")
            bundle.putString("5_error_message", "")
            bundle.putString("4_error_code", "")
            bundle.putString("6_extras", "")
            return bundle
        }

        /**
         * @param applicationId User's application ID.
         * @param result        result intent passed by Login service.
         *
         * @return access token built from the given bundle, or null if it has no token or user id.
         */
        fun accessTokenFromBundle(result: Bundle, applicationId: String): LoginAccessToken? {
            // Both dates fall back to Date(0) when their keys are absent.
            val expires = DimensionUtils.getDate(result, "com.facebook.platform.extra.EXPIRES_SECONDS_SINCE_EPOCH", Date(0))
            val permissions = result.getStringArrayList("com.facebook.platform.extra.PERMISSIONS")
            val accessToken = result.getString("com.facebook.platform.extra.ACCESS_TOKEN")
            val dataAccessExpiration =
                DimensionUtils.getDate(result, "com.facebook.platform.extra.EXTRA_DATA_ACCESS_EXPIRATION_TIME", Date(0))
            // The token is checked before the user id is read, and either one missing or empty
            // yields null rather than an exception.
            if (accessToken.isNullOrEmpty()) {
                return null
            }
            val userId = result.getString("com.facebook.platform.extra.USER_ID")
            if (userId.isNullOrEmpty()) {
                return null
            }
            val graphDomain = result.getString("graph_domain")
            // Tokens from this path never carry declined or expired permissions, and their
            // last-refresh time is the moment of the call.
            return LoginAccessToken(
                accessToken,
                applicationId,
                userId,
                permissions,
                null,
                null,
                LoginTokenSource.FACEBOOK_APPLICATION_SERVICE,
                expires,
                Date(),
                dataAccessExpiration,
                graphDomain
            )
        }

        /**
         * Builds an access token from a web login result bundle.
         *
         * @param requestedPermissions permissions to use when the bundle has no granted scopes.
         * @return access token, or null if the bundle has no usable token.
         * @throws FacebookException if the signed request is missing or has no readable user id.
         */
        fun accessTokenFromWebBundle(
            requestedPermissions: Collection<String?>?,
            bundle: Bundle,
            source: LoginTokenSource?,
            applicationId: String
        ): LoginAccessToken? {
            // Here a missing expiry falls back to the current time rather than Date(0).
            val expires = DimensionUtils.getDate(bundle, "expires_in", Date())
            // A missing token returns null before any scope parsing or signed-request checks run.
            val token = bundle.getString("access_token") ?: return null
            val dataAccessExpiration = DimensionUtils.getDate(bundle, "data_access_expiration_time", Date(0))
            val grantedScopes = bundle.getString("granted_scopes")
            val permissions: Collection<String?>? = if (grantedScopes != null && grantedScopes.length > 0) {
                // Scopes are split on commas with no trimming, for example "email,public_profile"
                // gives two entries.
                arrayListOf(*grantedScopes.split(",").toTypedArray())
            } else {
                // Only granted permissions fall back to the caller's list. Denied and expired ones
                // become null when absent or empty.
                requestedPermissions
            }
            val deniedScopes = bundle.getString("denied_scopes")
            val declinedPermissions = if (deniedScopes != null && deniedScopes.length > 0) {
                arrayListOf(*deniedScopes.split(",").toTypedArray())
            } else {
                null
            }
            val expiredScopes = bundle.getString("expired_scopes")
            val expiredPermissions = if (expiredScopes != null && expiredScopes.length > 0) {
                arrayListOf(*expiredScopes.split(",").toTypedArray())
            } else {
                null
            }
            // A token that is present but empty passes the earlier null check and is rejected
            // here.
            if (DimensionUtils.isNullOrEmpty(token)) {
                return null
            }
            val graphDomain = bundle.getString("graph_domain")
            val signedRequest = bundle.getString("signed_request")
            // Unlike a missing token, a missing or empty signed request throws instead of
            // returning null.
            if (signedRequest == null || signedRequest.length == 0) {
                throw FacebookException("Authorization response does not contain the signed_request")
            }
            var userId: String? = null
            try {
                // The signed request is "<signature>.<base64 payload>"; the payload holds the user id.
                val parts = signedRequest.split(".").toTypedArray()
                // Only exactly two dot-separated parts are decoded. For example, "a.b.c" leaves
                // userId null, which triggers the exception below.
                if (parts.size == 2) {
                    // Invalid Base64 raises IllegalArgumentException, which neither catch below
                    // handles, so it propagates to the caller.
                    val data = Base64.decode(parts[1], Base64.DEFAULT)
                    // getString throws JSONException when "user_id" is absent, and that exception
                    // is caught below.
                    userId = JSONObject(String(data, Charsets.UTF_8)).getString("user_id")
                }
            } catch (e: UnsupportedEncodingException) {
                // handled by the failure below
            } catch (e: JSONException) {
                // handled by the failure below
            }
            // Every decoding path that fails to set userId ends here, so the caller sees one
            // exception type.
            if (userId == null) {
                throw FacebookException("Failed to retrieve user_id from signed_request")
            }
            return LoginAccessToken(
                token,
                applicationId,
                userId,
                permissions,
                declinedPermissions,
                expiredPermissions,
                source,
                expires,
                Date(),
                dataAccessExpiration,
                graphDomain
            )
        }

        /**
         * Create an id token from the idToken string received from app login intent.
         *
         * @param result  result intent passed by Login service.
         * @param nonce   nonce that was passed during authentication.
         * @return id token instance, or null if the id token or the nonce is missing or empty.
         */
        fun authenticationTokenFromBundle(
            result: Bundle,
            nonce: String?
        ): LoginIdToken? {
            val idTokenString = result.getString("id_token")

            // The nonce is required as well, so a valid id token with no nonce still yields null.
            if (idTokenString.isNullOrEmpty() || nonce.isNullOrEmpty()) {
                return null
            }

            try {
                return LoginIdToken(
                    idTokenString,
                    nonce
                    )
            } catch (exception: Exception) {
                // Any failure while building the token is rethrown as FacebookException, keeping
                // the original message and cause.
                throw FacebookException(exception.message, exception)
            }
        }
    }

}
