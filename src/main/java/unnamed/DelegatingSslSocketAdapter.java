/*
 * Lazily creates a real SSL socket adapter from a factory and forwards protocol calls to it. The
 * first socket the factory accepts triggers creation under the object lock, so at most one
 * delegate is ever made. c and d then forward outside the lock, and b always reports true.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * This is an adapter which delegates to an adapter created by the provided factory
 * and will initialize on first access once a matching socket is seen.
 */
public final class DelegatingSslSocketAdapter implements cl8 {
    public final uu1 provider;
    /**
     * Null until the first accepted socket; once set it is never replaced and serves every later
     * socket, including ones the factory would not accept.
     */
    public cl8 delegate;

    public DelegatingSslSocketAdapter(uu1 factory) {
        this.provider = factory;
    }

    @Override // cl8
    public boolean a(SSLSocket sslSocket) {
        return this.provider.a(sslSocket);
    }

    @Override // cl8
    public boolean b() {
        return true;
    }

    @Override // cl8
    public String c(SSLSocket sslSocket) {
        cl8 socket = null;
        synchronized (this) {
            if (this.delegate == null && this.provider.a(sslSocket)) {
                this.delegate = this.provider.b(sslSocket);
            }
            cl8 sslSocketAdapter = this.delegate;
            if (sslSocketAdapter != null) {
                socket = sslSocketAdapter;
            }
        }
        // Returns null while no delegate exists.
        return socket != null ? socket.c(sslSocket) : null;
    }

    @Override // cl8
    public void d(SSLSocket sslSocket, String str, List list) {
        Intrinsics.checkNotNullParameter(list, "protocols");
        cl8 sslSocketAdapter = null;
        synchronized (this) {
            if (this.delegate == null && this.provider.a(sslSocket)) {
                this.delegate = this.provider.b(sslSocket);
            }
            if (this.delegate != null) {
                sslSocketAdapter = this.delegate;
            }
        }
        // With no delegate the protocol list is dropped and nothing happens.
        if (sslSocketAdapter != null) {
            sslSocketAdapter.d(sslSocket, str, list);
        }
    }
}
