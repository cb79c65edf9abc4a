/*
 * Reports the device's DRM security level for a Playable.DRM kind as a level name string, by
 * querying Android's MediaDrm for the scheme given by a fixed UUID. getLicenseUrl asks
 * determineSecurityLevel, which first checks a per-instance cache. On a miss it either opens a
 * session and reads its security level code (API 28 and later) or reads the "securityLevel"
 * property string (older releases). The two mapping helpers turn either answer into a
 * SecurityLevel. Only the WV kind is queried, and every exception the code catches becomes
 * SECURITY_LEVEL_UNKNOWN.
 */
package tv.mirada.iris.domain

import android.media.MediaDrm
import android.media.NotProvisionedException
import android.media.ResourceBusyException
import android.media.UnsupportedSchemeException
import android.os.Build
import java.util.UUID
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.domain.DrmInfoHelper.SecurityLevel

class DrmInfoHelperImpl : DrmInfoHelper {

    companion object {
        /**
         * Scheme identifier passed to the MediaDrm constructor on both query paths.
         */
        private val drmSchemeUuid = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
    }

    /**
     * Holds the level computed for each DRM kind so later calls for that kind skip MediaDrm;
     * UNKNOWN results from caught exceptions are stored too, so they are not retried.
     */
    private val securityLevelCache = mutableMapOf<Playable.DRM, SecurityLevel>()

    /**
     * SECURITY_LEVEL_HW_SECURE_ALL gives "L1", UNKNOWN gives null, and any other level, including
     * hardware crypto-only or decode-only, gives "L3".
     */
    override fun getLicenseUrl(drm: Playable.DRM): String? =
        when (determineSecurityLevel(drm)) {
            SecurityLevel.SECURITY_LEVEL_HW_SECURE_ALL -> "L1"
            SecurityLevel.SECURITY_LEVEL_UNKNOWN -> null
            else -> "L3"
        }

    private fun determineSecurityLevel(drm: Playable.DRM): SecurityLevel {
        val cachedValue = securityLevelCache[drm]
        if (cachedValue != null) return cachedValue
        // Non-WV kinds leave the whole function through the else branch's return, so their UNKNOWN
        // is never written to the cache.
        val value = with(drm) {
            when (this) {
                Playable.DRM.WV -> with(Build.VERSION.SDK_INT) {
                    var mediaDrm: MediaDrm? = null
                    // MediaDrm.getSecurityLevel(sessionId) exists only from API 28, so older
                    // releases fall back to the property string.
                    if (this >= Build.VERSION_CODES.P) {
                        try {
                            mediaDrm = MediaDrm(drmSchemeUuid)
                            mediaDrm.getSecurityLevel(mediaDrm.openSession()).let(::securityLevelFromCode)
                        } catch (throwable: UnsupportedSchemeException) {
                            SecurityLevel.SECURITY_LEVEL_UNKNOWN
                        } catch (throwable: NotProvisionedException) {
                            SecurityLevel.SECURITY_LEVEL_UNKNOWN
                        } catch (throwable: MediaDrm.MediaDrmStateException) {
                            SecurityLevel.SECURITY_LEVEL_UNKNOWN
                        } catch (throwable: IllegalArgumentException) {
                            SecurityLevel.SECURITY_LEVEL_UNKNOWN
                        } catch (throwable: ResourceBusyException) {
                            SecurityLevel.SECURITY_LEVEL_UNKNOWN
                        } finally {
                            // mediaDrm stays null if the constructor threw, so release runs only
                            // on an instance that was actually created.
                            mediaDrm?.release()
                        }
                    } else {
                        try {
                            mediaDrm = MediaDrm(drmSchemeUuid)
                            securityLevelFromName(mediaDrm.getPropertyString("securityLevel"))
                        } catch (throwable: UnsupportedSchemeException) {
                            SecurityLevel.SECURITY_LEVEL_UNKNOWN
                        } catch (throwable: NotProvisionedException) {
                            SecurityLevel.SECURITY_LEVEL_UNKNOWN
                        } finally {
                            mediaDrm?.release()
                        }
                    }
                }
                else -> return SecurityLevel.SECURITY_LEVEL_UNKNOWN
            }
        }
        securityLevelCache[drm] = value
        return value
    }

    /**
     * Only the property values "L1" and "L3" are recognised; any other string yields UNKNOWN.
     */
    private fun securityLevelFromName(name: String): SecurityLevel =
        when (name) {
            "L1" -> SecurityLevel.SECURITY_LEVEL_HW_SECURE_ALL
            "L3" -> SecurityLevel.SECURITY_LEVEL_SW_SECURE_DECODE
            else -> SecurityLevel.SECURITY_LEVEL_UNKNOWN
        }

    /**
     * Maps the integer returned by MediaDrm.getSecurityLevel onto the enum; codes outside 1 to 5
     * yield UNKNOWN.
     */
    private fun securityLevelFromCode(code: Int): SecurityLevel =
        when (code) {
            5 -> SecurityLevel.SECURITY_LEVEL_HW_SECURE_ALL
            3 -> SecurityLevel.SECURITY_LEVEL_HW_SECURE_CRYPTO
            4 -> SecurityLevel.SECURITY_LEVEL_HW_SECURE_DECODE
            1 -> SecurityLevel.SECURITY_LEVEL_SW_SECURE_CRYPTO
            2 -> SecurityLevel.SECURITY_LEVEL_SW_SECURE_DECODE
            else -> SecurityLevel.SECURITY_LEVEL_UNKNOWN
        }
}
