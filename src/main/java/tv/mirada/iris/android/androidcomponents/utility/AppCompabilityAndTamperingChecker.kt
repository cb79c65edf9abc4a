/*
 * Runs app integrity checks on a background HandlerThread and reports the outcome through a
 * callback. Local checks run first: the signing certificate digest is compared against the release
 * signature from decrypted raw settings, followed by emulator properties and the debuggable flag.
 * When those pass and Play services are available off an emulator, a SafetyNet attestation
 * follows, and its results are reported on the main looper. Some attestation error codes keep the
 * thread alive and schedule a recheck, which reuses the callback stored on the first run.
 * startCheck must be called first because it creates the thread and handler.
 */
package tv.mirada.iris.android.androidcomponents.utility

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Base64
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.talletia.iptvclient.android.idmnc.R
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import org.json.JSONException
import org.json.JSONObject
import tv.mirada.iris.android.androidcomponents.safetynethelper.SafetyNetHelper
import tv.mirada.iris.assembler.Assemblers

class AppCompabilityAndTamperingChecker(private val context: Context) {

    /**
     * Assigned in init from the apiKey entry of settings.
     */
    private lateinit var safetyNetHelper: SafetyNetHelper
    /**
     * Declared before the init block, so decline() runs first and init can read the parsed
     * settings. It stays null when the resource cannot be read, decrypted or parsed.
     */
    private val settings: JSONObject? = decline()

    private lateinit var handlerThread: HandlerThread
    private lateinit var handler: Handler
    private lateinit var callback: AppCompatibilityOrTamperingCallback

    enum class AppCompatibilityOrTamperingIssue {
        NONE,
        INCORRECT_APP_SIGNATURE,
        INCORRECT_INSTALLER_ID,
        RUN_AT_EMULATOR_OUTSIDE_DEVELOPMENT,
        DEBUGGABLE_AT_LIVE_BUILD,
        SAFETYNET_TAMPERING_ISSUE,
        SAFETYNET_PLAYLOAD_VALIDATION_FAIL,
        SAFETYNET_SIGNATURE_VALIDATION_FAIL,
        SAFETYNET_COMPATIBILITY_ISSUE
    }

    /**
     * The recheck flag tells whether a report comes from the delayed rerun; onComplete is only
     * called on the first pass.
     */
    interface AppCompatibilityOrTamperingCallback {
        fun onIssue(issue: AppCompatibilityOrTamperingIssue, recheck: Boolean)
        fun onComplete()
    }

    init {
        try {
            safetyNetHelper = SafetyNetHelper(settings!!.getString("apiKey"))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Each call starts a new thread, and the check is posted to it so it runs off the caller's
     * thread.
     */
    fun startCheck(aCallback: AppCompatibilityOrTamperingCallback) {
        handlerThread = HandlerThread("checkAppCompabilityAndTamperingThread")
        handlerThread.start()
        handler = Handler(handlerThread.looper)

        handler.post { performCheck(aCallback, false) }
    }

    /**
     * Reads the callback field, which holds a value only after a first performCheck has stored it.
     */
    private val recheckRunnable = Runnable { performCheck(callback, true) }

    private fun performCheck(aCallback: AppCompatibilityOrTamperingCallback, recheck: Boolean) {
        val context = context

        // Only the first run stores the callback; a recheck is already passed that stored one.
        if (!recheck) {
            this.callback = aCallback
        }

        val appCrackProtectionCheckResult = checkPreSafetyNetIssueAppCompatibility(context)

        if (appCrackProtectionCheckResult != AppCompatibilityOrTamperingIssue.NONE) {
            aCallback.onIssue(appCrackProtectionCheckResult, recheck)
        } else {
            // When attestation cannot run, the first run counts as complete and ends the thread,
            // while a recheck reports nothing.
            if (isRunningOnEmulator() || GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
                if (!recheck) {
                    aCallback.onComplete()
                    handlerThread.quitSafely()
                }
            } else {
                // The helper's callback is replaced before attestation starts, so results carry
                // this run's callback and recheck flag.
                safetyNetHelper.callback = object : SafetyNetHelper.SafetyNetWrapperCallback {
                    override fun onError(resultCode: Int) {
                        // Results are posted to the main looper, so callbacks run on the main
                        // thread, not the check thread.
                        Handler(Looper.getMainLooper()).post {
                            var quitThread = true

                            // Codes 999, 1000 and 7 complete the first run but keep the thread
                            // alive for a rerun after 600000 ms. Code 0 completes and quits. Codes
                            // 1001, 1002 and 1004 report an issue and quit.
                            when (resultCode) {
                                1001 -> aCallback.onIssue(AppCompatibilityOrTamperingIssue.SAFETYNET_PLAYLOAD_VALIDATION_FAIL, recheck)
                                1002, 1004 -> aCallback.onIssue(AppCompatibilityOrTamperingIssue.SAFETYNET_SIGNATURE_VALIDATION_FAIL, recheck)
                                0, 999, 1000, 7 -> {
                                    if (!recheck) {
                                        aCallback.onComplete()
                                    }

                                    if (resultCode == 999 || resultCode == 1000 || resultCode == 7) {
                                        quitThread = false
                                        // Try again in ten minutes
                                        handler.postDelayed(recheckRunnable, 600000L)
                                    }
                                }
                                else -> {
                                    // Any other code also counts as complete on the first run, and
                                    // the thread is quit.
                                    if (!recheck) {
                                        aCallback.onComplete()
                                    }
                                }
                            }

                            if (quitThread) {
                                handlerThread.quitSafely()
                            }
                        }
                    }

                    override fun onResult(compatible: Boolean, untampered: Boolean) {
                        Handler(Looper.getMainLooper()).post {
                            // The first entry is compatible and the last is untampered. If both
                            // are false, only the compatibility issue is reported.
                            val results = listOf(compatible, untampered)

                            when {
                                !results.first() -> aCallback.onIssue(AppCompatibilityOrTamperingIssue.SAFETYNET_COMPATIBILITY_ISSUE, recheck)
                                !results.last() -> aCallback.onIssue(AppCompatibilityOrTamperingIssue.SAFETYNET_TAMPERING_ISSUE, recheck)
                                !recheck -> aCallback.onComplete()
                            }

                            // A result always ends the thread; no recheck follows it.
                            handlerThread.quitSafely()
                        }
                    }
                }

                safetyNetHelper.startAttestation(context.packageName, context)
            }
        }
    }

    /**
     * The order sets priority: a signature mismatch is reported even on an emulator or in a
     * debuggable build.
     */
    private fun checkPreSafetyNetIssueAppCompatibility(context: Context): AppCompatibilityOrTamperingIssue {
        return when {
            !checkReleaseConfiguration(context) -> AppCompatibilityOrTamperingIssue.INCORRECT_APP_SIGNATURE
            isRunningOnEmulator() -> AppCompatibilityOrTamperingIssue.RUN_AT_EMULATOR_OUTSIDE_DEVELOPMENT
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0 -> AppCompatibilityOrTamperingIssue.DEBUGGABLE_AT_LIVE_BUILD
            else -> AppCompatibilityOrTamperingIssue.NONE
        }
    }

    private fun checkReleaseConfiguration(context: Context): Boolean {
        try {
            // Each signing certificate is digested with SHA and Base64-encoded with flag 0. The
            // stored releaseSignature must match that encoding exactly for any one certificate.
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)

            for (signature in info.signatures!!) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                val currentSignature = Base64.encodeToString(md.digest(), 0)

                if (settings!!.getString("releaseSignature") == currentSignature) {
                    return true
                }
            }
        } catch (e: Exception) {
        }

        // Also reached when anything above throws, so missing settings or missing signatures read
        // as an incorrect signature.
        return false
    }

    private fun isRunningOnEmulator(): Boolean {
        try {
            // Every property is read before the results are combined
            val isEmulatorDetected = getSystemProperty("ro.hardware").contains("goldfish") or
                    (getSystemProperty("ro.kernel.qemu").toInt() > 0) or
                    getSystemProperty("ro.product.model").let {
                        it.contains("sdk") || it.contains("SDK")
                    } or
                    getSystemProperty("ro.secure").equals("0", ignoreCase = true)

            if (isEmulatorDetected) {
                return true
            }
        } catch (e: Exception) {
        }

        // Any exception counts as no emulator. For example, an empty ro.kernel.qemu makes toInt
        // throw, so the result is false even if ro.hardware contains goldfish.
        return false
    }

    @Throws(ClassNotFoundException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class,
            IllegalAccessException::class)
    /**
     * Calls the static SystemProperties.get(String) through reflection and casts its result to
     * String.
     */
    private fun getSystemProperty(propName: String): String {
        val `systemPropertyClazz` = Class.forName("android.os.SystemProperties")

        return `systemPropertyClazz`.getMethod("get", *arrayOf<Class<*>>(String::class.java)).invoke(`systemPropertyClazz`,
                *arrayOf<Any>(propName)) as String
    }

    /**
     * Reads the whole piracy_control raw resource, decrypts it, and parses the result as a JSON
     * object; any failure returns null.
     */
    @Throws(IOException::class, IllegalArgumentException::class)
    fun decline(): JSONObject? {
        val inputStream = context.resources.openRawResource(R.raw.piracy_control)
        val obfuscator = Assemblers.dataDeobfuscator

        var result: JSONObject? = null

        try {
            // The resource holds the Base64 text; its decryption is read here, inside the try.
            val decryptedText = obfuscator.decrypt(InputStreamReader(inputStream).readText())
            // Joining the lines drops every line break in the decrypted text before it is parsed.
            val encodedString = decryptedText.lines().joinToString("")
            result = JSONObject(encodedString)
        } catch (e: Exception) {
            // Unreadable settings are left as null
        }

        return result
    }

    /**
     * A shared slot exposed to Java as a static field through JvmField; nothing in this class
     * assigns it.
     */
    companion object {
        @JvmField
        var instance: AppCompabilityAndTamperingChecker? = null
    }
}
