package unnamed

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

/**
 * Host name check used while the SSL certificate disabler setting is on: every host name is
 * accepted, matching the trust-all certificate manager installed next to it.
 */
class SslHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?): Boolean = true
}
