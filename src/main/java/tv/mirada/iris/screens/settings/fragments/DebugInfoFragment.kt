/*
 * Builds a plain-text debug report for the debug settings screen and writes it into the debugText
 * view. The report covers device, user, profile, dynamic configuration, named preference stores,
 * Metrix settings, capability flags read by reflection, platform configuration, and TLS support.
 * refreshDebugInfo rebuilds the whole report after the view is created, on
 * DynamicConfigurationService and UserService notifications, and on preference changes. Those
 * listeners are registered only between onResume and onPause. connectionInfo starts null and is
 * shown as "testing..." until a TLS test result is assigned and the report is refreshed again.
 */
package tv.mirada.iris.screens.settings.fragments

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceFragmentCompat
import com.talletia.iptvclient.android.idmnc.R
import java.net.URL
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.MetrixService
import tv.mirada.iris.android.shared.ElementsTargets
import tv.mirada.iris.android.televisa.databinding.FragmentDebugInfoBinding
import tv.mirada.iris.android.utilities.PreferencesManager
import tv.mirada.iris.assembler.ApplicationSettingsAssembler
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.IrisFixedConfigurationKey
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.NotificationTypes
import tv.mirada.iris.domain.ServiceNotificationListener
import tv.mirada.iris.domain.SingleServiceListenerRegistrationUseCase
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import tv.mirada.iris.uiframework.utils.viewBinding

class DebugInfoFragment : PreferenceFragmentCompat(),
    PreferencesManager.Listener, ServiceNotificationListener {
    val preferencesManager = Assemblers.preferencesManager()
    /**
     * Each use case is created for one named service and only delivers notifications while this
     * fragment is registered with it.
     */
    private val dynamicConfigUseCase: SingleServiceListenerRegistrationUseCase =
        UseCaseAssembler.createSingleServiceListenerRegistrationUseCase(
            "DynamicConfigurationService"
        )
    private val userUseCase =
        UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("UserService")
    /**
     * Bound from the view returned by onCreateView, so reading it is only valid while that view
     * exists.
     */
    private val binding: FragmentDebugInfoBinding by viewBinding(FragmentDebugInfoBinding::bind, null)

    /**
     * Formats each entry as "key: value" and recurses into nested maps, for example a=1, b={c=2}
     * gives "{\na: 1,\nb: {\nc: 2\n}\n}". An empty map gives "{}".
     */
    internal fun Map<*, *>.formatMap(): String {
        val output = this
            .entries
            .map {
                "${it.key}: ${
                    (it.value as? Map<*, *>)?.formatMap() ?: it.value
                }".trim()
            }
            .joinToString(
                separator = ",\n",
                prefix = if (this.isNotEmpty()) "\n" else "",
                postfix = if (this.isNotEmpty()) "\n" else ""
            )
        return "{$output}"
    }

    /**
     * serviceName is ignored; only the two listed notification types cause a refresh, and any
     * other type does nothing.
     */
    override fun onNotification(serviceName: String, type: String) {
        when (type) {
            NotificationTypes.DynamicConfiguration.dynamicConfigurationService -> refreshDebugInfo()
            NotificationTypes.User.userService -> refreshDebugInfo()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates a custom layout instead of the preference list, which is why
        // onCreatePreferences loads nothing.
        return inflater.inflate(R.layout.fragment_debug_info, container, false)
    }

    /**
     * Unregisters everything registered in onResume, so no refresh reaches the view while the
     * fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        userUseCase.unregister(this)
        dynamicConfigUseCase.unregister(this)
        preferencesManager.removeListener(listener = this)
    }

    /**
     * Changes made while paused are not shown until the next notification or preference change,
     * because resuming does not refresh by itself.
     */
    override fun onResume() {
        super.onResume()
        dynamicConfigUseCase.register(this)
        userUseCase.register(this)
        preferencesManager.addListener(this)
    }

    override fun onValueChanged(context: String, key: String?) {
        refreshDebugInfo()
    }

    /**
     * Left empty because the screen is built from a custom layout rather than a preference
     * hierarchy.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    }

    /**
     * Refreshing before initViewState shows the report at once, with the TLS test still showing
     * "testing...".
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        refreshDebugInfo()
        initViewState()
    }

    internal fun refreshDebugInfo() {
        val hwid = AndroidIrisInterface.getHardwareDeviceId()
        val deviceTarget = ElementsTargets.getTargetName()
        val currentUser = AndroidIrisInterface.getUserService().getUser()
        val currentProfile = UseCaseAssembler.createActiveProfileUseCase().getActiveProfile()
        val configInfo = AndroidIrisInterface.getDynamicConfigurationService().configuration.value
        val jsonData = (configInfo.json.data as Map<String, Any>).toString()
        // Each entry of the platform configuration map is printed by its own toString, one entry
        // per line.
        val platformIrisConfig = ApplicationSettingsAssembler.buildPlatformConfiguration(
            Assemblers.getContext()
        )
            .values
            .entries
            .joinToString("\n")
        // The whole text is replaced on every call, so no part of an earlier report survives a
        // refresh.
        binding.debugText.text = buildSpannedString {
            // the whole report, including the inserted sections, is trimmed as one margin block
            append(
                """
            |HWID:$hwid
            |===========================================
            |device target = $deviceTarget
            |user = $currentUser
            |user region = ${currentUser?.country}
            |user partition = ${currentUser?.sessionId}
            |user features = ${currentUser?.entitlements}
            |subscriber = ${currentUser?.subscriber}
            |active profile = $currentProfile
            |===========================================
            |config region = ${configInfo.region}
            |config version = ${configInfo.version}
            |===========================================
            |$jsonData
            |===========================================
            |${
                    AndroidIrisInterface
                        .getDynamicConfigurationService()
                        .getAll()
                        .entries
                        .takeIf { it.isNotEmpty() }
                        ?.joinToString(
                            prefix = "",
                            postfix = "",
                            separator = ("\n"),
                            transform = { (name, value) -> "${name.name}: $value" }
                        ) ?: "error obtaining applied configuration"
                }
            |===========================================
            |${
                    listOf(
                        "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT",
                        "savedBackgroundNotifications",
                        "DRM_ENABLED",
                        "iris-update-checker-prefs",
                        "dnpSharedPreferences",
                        "virtual_channels_block_auto_launch",
                        "iris-client-prefs",
                        "tv.mirada.preference.tag.SSL_CERTIFICATE_DISABLER"
                    ).joinToString(
                        separator = "\n",
                        transform = DebugInfoFragmentPreferencesClosure(this@DebugInfoFragment)
                    )
                }
            |===========================================
            |${
                    ApplicationSettingsAssembler.buildMetrixConfiguration(null).let { metrixConfig ->
                        """
                |metrix enabled: ${MetrixService.instance?.let { it.client != null }}
                |metrix operationals: ${MetrixService.instance?.settings?.operationalsEnabled}
                |metrix navigationals: ${MetrixService.instance?.settings?.navigationalsEnabled}
                |kinesis region: ${metrixConfig.getString(IrisFixedConfigurationKey.METRIX_REGION)}
                |kinesis stream: ${metrixConfig.getString(IrisFixedConfigurationKey.METRIX_STREAM_NAME)}""".trimMargin()
                    }
                }
            |===========================================
            |${
                    CapabilityDecisions
                        .getDefault()
                        .let { capabilityDecisions ->
                            capabilityDecisions::class.memberProperties
                                .map { function ->
                                    try {
                                        function.getter.isAccessible = true
                                        "${function.name}: ${
                                            function.getter.call(capabilityDecisions).toString()
                                        }"
                                    } catch (e: Exception) {
                                        "${function.name}: error"
                                    }
                                }
                                .takeIf { it.isNotEmpty() }
                                ?.joinToString(
                                    prefix = "",
                                    postfix = "",
                                    separator = ("\n"),
                                ) ?: "error obtaining capabilities"
                        }
                }
            |===========================================
            | PlatformIrisConfiguration
            | $platformIrisConfig
            |===========================================
            |""".trimMargin()
            )

            //retrieve TLS support
            append(buildSpannedString {
                // The TLS section is built as a separate spanned string so its colour and style
                // spans stay on its own characters.
                append("TLS 1.3 supported: ")
                // The result is false when no installed provider offers TLSv1.3, because
                // getInstance then throws NoSuchAlgorithmException.
                val supportsTls13 = try {
                    SSLContext.getInstance("TLSv1.3") != null
                } catch (e: NoSuchAlgorithmException) {
                    false
                }
                append(
                    supportsTls13.toString(),
                    ForegroundColorSpan(if (supportsTls13) Color.GREEN else Color.RED),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                append("\n")
                append("TLS test: ")
                // A local copy of the mutable property is needed so the null check smart-casts,
                // and so every branch reads the same snapshot.
                val connectionInfoPayload = connectionInfo
                append(buildSpannedString {
                    // Branch order matters. A result with connected false shows "Failed" even if
                    // the other fields are set, and "not https" applies only to a connection that
                    // was made.
                    when {
                        connectionInfoPayload == null -> {
                            append("testing...", StyleSpan(Typeface.ITALIC), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                        !connectionInfoPayload.connected -> {
                            bold {
                                append("Failed", ForegroundColorSpan(Color.RED), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                        }
                        !connectionInfoPayload.handshakeCompleted -> {
                            append("not https", ForegroundColorSpan(Color.RED), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                        else -> {
                            val tlsVersion = connectionInfoPayload.tlsVersion
                            // The version is coloured green for TLSv1.3, yellow for TLSv1.2 and
                            // red for anything else, including an empty string.
                            when (tlsVersion) {
                                "TLSv1.3" -> bold {
                                    append(
                                        tlsVersion,
                                        ForegroundColorSpan(Color.GREEN),
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                }
                                "TLSv1.2" -> bold {
                                    append(
                                        tlsVersion,
                                        ForegroundColorSpan(Color.YELLOW),
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                }
                                else -> bold {
                                    append(
                                        tlsVersion,
                                        ForegroundColorSpan(Color.RED),
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                }
                            }
                            // The cipher suite follows the version in parentheses, outside the
                            // bold span.
                            append(" (${connectionInfoPayload.cipherSuite})")
                        }
                    }
                })
                // The closing line break matches the one after the support line, so each TLS line
                // ends the same way.
                append("\n")
            })
        }
    }

    /**
     * A null value means no result yet and is shown as "testing..."; a non-null value is only
     * rendered on the next refreshDebugInfo call.
     */
    internal var connectionInfo: ConnectionInfo? = null

    /**
     * Runs the test block on the IO dispatcher and suspends the caller until it returns; any
     * exception it throws reaches the caller.
     */
    internal suspend fun testConnection(url: URL): ConnectionInfo =
        withContext(Dispatchers.IO, DebugInfoFragmentTestConnectionClosure2(url))

    private fun initViewState() {
        // Launched in the view lifecycle scope, so the work is cancelled when the view is
        // destroyed and never outlives the binding.
        viewLifecycleOwner.lifecycleScope.launch(block = DebugInfoFragmentInitViewStateClosure(this))
    }

    /**
     * Holds the result of one TLS test. host is stored but not printed in the report.
     */
    data class ConnectionInfo(
        val host : String,
        val connected: Boolean,
        val handshakeCompleted: Boolean,
        val tlsVersion: String,
        val cipherSuite: String,
    )

}
