/*
 * Platform TLS support that hands per-socket work to the first matching adapter in a list built
 * once at construction. configureProtocols and getSelectedProtocol search that list in order.
 * Certificate chain cleaning prefers an X509TrustManagerExtensions wrapper and falls back to the
 * base class. Cleartext rules come from Android's NetworkSecurityPolicy.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

public final class TlsSocketProvider extends SocketProviderBase {
    public static final Companion companion = new Companion(21, 0);
    /**
     * True only when the companion's own check passes and the device runs SDK 29 or newer.
     */
    public static final boolean supported = Companion.isSupported() && Build.VERSION.SDK_INT >= 29;
    public final ArrayList providers;

    /**
     * Tries four adapters in a fixed order: a platform adapter and three that delegate to SSL
     * providers. Only adapters whose isSupported returns true are kept, so providers can hold
     * fewer than four entries.
     */
    public TlsSocketProvider() {
        SocketAdapter[] socketAdapterArr = new SocketAdapter[4];
        // The platform adapter is created only when its static check passes; otherwise its slot
        // holds null.
        SocketAdapter platformAdapter = PlatformSocketAdapter.instance.isSupported() ? new PlatformSocketAdapter() : null;
        socketAdapterArr[0] = platformAdapter;
        socketAdapterArr[1] = new DelegatingSslSocketAdapter(ProviderHolderA.defaultProvider);
        socketAdapterArr[2] = new DelegatingSslSocketAdapter(ProviderHolderB.instance.getSslProvider());
        socketAdapterArr[3] = new DelegatingSslSocketAdapter(ProviderHolderC.instance.getSslProvider());
        ArrayList socketAdapters = CollectionUtils2.toArrayList(socketAdapterArr);
        ArrayList result = new ArrayList();
        // Filtering keeps the array order, so an earlier adapter wins over a later one that also
        // matches a socket.
        for (Object next : socketAdapters) {
            if (((SocketAdapter) next).isSupported()) {
                result.add(next);
            }
        }
        providers = result;
    }

    /**
     * Returns an ExtensionsCleaner when the trust manager can be wrapped in
     * X509TrustManagerExtensions, and otherwise whatever the base class builds.
     */
    @Override
    public final ComposeHelpers buildCertificateChainCleaner(X509TrustManager trustManager) {
        Intrinsics.checkNotNullParameter(trustManager, "trustManager");
        ComposeHelpers out = null;
        X509TrustManagerExtensions returningExtendedTrustManager;
        try {
            // X509TrustManagerExtensions throws IllegalArgumentException for a trust manager it
            // can't work with. That case is caught and leaves the wrapper null, which leads to the
            // fallback below.
            returningExtendedTrustManager = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException e) {
            returningExtendedTrustManager = null;
        }
        if (returningExtendedTrustManager != null) {
            out = new ExtensionsCleaner(trustManager, returningExtendedTrustManager);
        }
        return out == null ? super.buildCertificateChainCleaner(trustManager) : out;
    }

    /**
     * Configures the socket with the first adapter whose matchesSocket accepts it.
     */
    @Override
    public final void configureProtocols(SSLSocket sslSocket, String hostname, List protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        Iterator it = providers.iterator();
        Object next;
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (((SocketAdapter) next).matchesSocket(sslSocket)) {
                break;
            }
        }
        SocketAdapter platformTrust = (SocketAdapter) next;
        // When no adapter matches, the socket is left unconfigured and no error is raised.
        if (platformTrust != null) {
            platformTrust.configureProtocols(sslSocket, hostname, protocols);
        }
    }

    /**
     * Uses the same first-match search as configureProtocols to ask the matching adapter for the
     * negotiated protocol.
     */
    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        Iterator it = providers.iterator();
        Object next;
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (((SocketAdapter) next).matchesSocket(sslSocket)) {
                break;
            }
        }
        SocketAdapter platformTrust = (SocketAdapter) next;
        if (platformTrust != null) {
            return platformTrust.getSelectedProtocol(sslSocket);
        }
        // No matching adapter means no protocol can be reported, so null is returned.
        return null;
    }

    /**
     * The answer is per host and comes from the app's network security configuration via
     * NetworkSecurityPolicy.
     */
    @Override
    public final boolean isCleartextPermitted(String hostname) {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }
}
