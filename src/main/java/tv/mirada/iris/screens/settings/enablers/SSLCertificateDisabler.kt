/*
 * Binds a settings switch to a stored boolean preference and, while it is on, replaces the
 * process-wide HttpsURLConnection default socket factory and hostname verifier with ones that
 * accept any server certificate. Switching it off puts back the defaults captured before the first
 * replacement. The constructor attaches itself as the switch's listener and only then loads the
 * stored value, so a stored true goes through onCheckedChanged. Companion fields hold the flag and
 * saved defaults, so every instance in the process shares them.
 */
package tv.mirada.iris.screens.settings.enablers

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import unnamed.SslHostnameVerifier

class SSLCertificateDisabler(toggle: SwitchCompat) : CompoundButton.OnCheckedChangeListener {
    @JvmField
    var toggle: SwitchCompat? = null

    init {
        // The field initializer runs before this block, so previous is null here and the new
        // switch is always wired up.
        val previous: CompoundButton? = this.toggle
        if (previous !== toggle) {
            // remove any old listener
            if (previous != null) {
                previous.setOnCheckedChangeListener(null)
            }

            // add new listener
            this.toggle = toggle
            toggle.setOnCheckedChangeListener(this)
            val current = this.toggle!!
            toggle.context
            val manager = Assemblers.preferencesManager()
            // Set after the listener is attached: if the stored value differs from the switch's
            // current state, onCheckedChanged fires, applies it and writes it back.
            current.isChecked = manager.getBoolean(
                    "tv.mirada.preference.tag.SSL_CERTIFICATE_DISABLER",
                    "tv.mirada.preference.tag.SSL_CERTIFICATE_DISABLER",
                    CapabilityDecisions.getDefault().ignoreSslErrorsEnabled)
        }
    }

    override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
        // disable SSL certificate checks the first time the toggle is set checked=true
        if (isChecked && !certsNuked) {
            // Captured only once, so a later on-toggle never saves the replacement factory as the
            // default to restore.
            if (savedFactory == null) {
                savedFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
                savedVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
            }
            NukeSSLCerts.nuke()
        } else if (!isChecked && certsNuked) {
            restoreCerts()
        }
        view.context
        // Runs on every change, including the one the constructor triggers.
        Assemblers.preferencesManager()
                .putBoolean("tv.mirada.preference.tag.SSL_CERTIFICATE_DISABLER",
                        "tv.mirada.preference.tag.SSL_CERTIFICATE_DISABLER", isChecked)
    }

    private fun restoreCerts() {
        // If nothing was saved in this process, the method returns early and certsNuked keeps its
        // value.
        val factory = savedFactory ?: return
        val verifier = savedVerifier ?: return
        HttpsURLConnection.setDefaultSSLSocketFactory(factory)
        HttpsURLConnection.setDefaultHostnameVerifier(verifier)
        certsNuked = false
    }

    /**
     * Static, so the state outlives any single switch and is shared by all of them.
     */
    companion object {
        @JvmField
        var certsNuked = false
        private var savedFactory: SSLSocketFactory? = null
        private var savedVerifier: HostnameVerifier? = null
    }

    object NukeSSLCerts {
        // installs a trust manager that accepts every certificate as the process-wide default
        @JvmStatic
        fun nuke() {
            try {
                val trustAllCerts = arrayOf<TrustManager>(object : X509TrustManager {
                    override fun checkClientTrusted(x509Certificates: Array<X509Certificate>, s: String) {
                    }

                    override fun checkServerTrusted(x509Certificates: Array<X509Certificate>, s: String) {
                    }

                    override fun getAcceptedIssuers(): Array<X509Certificate> {
                        return arrayOf()
                    }
                })
                certsNuked = true
                val sslContext = SSLContext.getInstance("SSL")
                sslContext.init(null, trustAllCerts, SecureRandom())
                HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.socketFactory)
                HttpsURLConnection.setDefaultHostnameVerifier(SslHostnameVerifier())
            } catch (e: Exception) {
            }
        }
    }
}
