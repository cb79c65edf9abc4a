/*
 * Describes how a connection may be set up: whether TLS is used, which cipher suites and TLS
 * versions are allowed, and whether TLS extensions are supported. A null suite or version array
 * means any suite or version the socket enables is accepted. The static block builds preset
 * configurations, among them MODERN_TLS with sixteen suites and TLS 1.3 and 1.2, and CLEARTEXT,
 * constructed with false. Equality, hashing and toString treat every non-TLS spec as the same.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

public final class ConnectionSpec {
    public static final ConnectionSpec MODERN_TLS;
    public static final ConnectionSpec CLEARTEXT;
    public final boolean tls;
    public final boolean supportsTlsExtensions;
    public final String[] cipherSuites;
    public final String[] tlsVersions;

    static {
        // The first nine entries here are the same nine suites, in the same order, as the shorter
        // list below.
        fy0[] tlsSuites16 = new fy0[]{
                fy0.r,
                fy0.s,
                fy0.t,
                fy0.l,
                fy0.n,
                fy0.m,
                fy0.o,
                fy0.q,
                fy0.p,
                fy0.j,
                fy0.k,
                fy0.h,
                fy0.i,
                fy0.f,
                fy0.g,
                fy0.e
        };
        fy0[] tlsSuites9 = new fy0[]{
                fy0.r,
                fy0.s,
                fy0.t,
                fy0.l,
                fy0.n,
                fy0.m,
                fy0.o,
                fy0.q,
                fy0.p
        };
        pa1 builder = new pa1(true);
        builder.b(tlsSuites9);
        builder.e(la9.TLS_1_3, la9.TLS_1_2);
        builder.d();
        builder.a();
        pa1 builder2 = new pa1(true);
        builder2.b(tlsSuites16);
        builder2.e(la9.TLS_1_3, la9.TLS_1_2);
        builder2.d();
        // MODERN_TLS uses the sixteen-suite list with TLS 1.3 and 1.2 only.
        MODERN_TLS = builder2.a();
        pa1 builder3 = new pa1(true);
        builder3.b(tlsSuites16);
        // This configuration lists TLS 1.1 and 1.0 in addition to 1.3 and 1.2.
        builder3.e(la9.TLS_1_3, la9.TLS_1_2, la9.TLS_1_1, la9.TLS_1_0);
        builder3.d();
        builder3.a();
        CLEARTEXT = new pa1(false).a();
    }

    public ConnectionSpec(boolean tls, boolean supportsTlsExtensions, String[] cipherSuites, String[] tlsVersions) {
        this.tls = tls;
        this.supportsTlsExtensions = supportsTlsExtensions;
        this.cipherSuites = cipherSuites;
        this.tlsVersions = tlsVersions;
    }

    /**
     * Maps each stored suite name in order, one element per name. A null array gives null rather
     * than an empty list, and toString prints that as "[all enabled]".
     */
    public final List javaCipherSuites() {
        List result;
        if (this.cipherSuites != null) {
            List suites = new ArrayList(this.cipherSuites.length);
            for (String name : this.cipherSuites) {
                suites.add(fy0.b.n(name));
            }

            result = CollectionUtils.toList(suites);
        } else {
            result = null;
        }

        return result;
    }

    /**
     * A non-TLS spec returns false for any socket. For a TLS spec, each non-null list is checked
     * with qr9.j against the socket's enabled protocols or cipher suites. A null list skips its
     * check, so a TLS spec with both lists null accepts any socket.
     */
    public final boolean isCompatible(SSLSocket socket) {
        if (!this.tls) {
            return false;
        } else {
            return (this.tlsVersions == null
                || qr9.j(this.tlsVersions, socket.getEnabledProtocols(), st5.a))
                && (this.cipherSuites == null
                || qr9.j(this.cipherSuites, socket.getEnabledCipherSuites(), fy0.c));
        }
    }

    /**
     * Same shape as javaCipherSuites: each version name goes through TypeCode.fromJavaName, and a
     * null array yields null.
     */
    public final List javaTlsVersions() {
        List result;
        if (this.tlsVersions != null) {
            List versions = new ArrayList(this.tlsVersions.length);
            for (String name : this.tlsVersions) {
                versions.add(TypeCode.fromJavaName(name));
            }

            result = CollectionUtils.toList(versions);
        } else {
            result = null;
        }

        return result;
    }

    @Override
    public final boolean equals(Object other) {
        // The type check comes first, so null is never equal.
        if (!(other instanceof ConnectionSpec)) {
            return false;
        } else if (other == this) {
            return true;
        } else {
            ConnectionSpec that = (ConnectionSpec) other;
            if (this.tls != that.tls) {
                return false;
            } else if (this.tls) {
                if (!Arrays.equals(this.cipherSuites, that.cipherSuites)) {
                    return false;
                } else if (!Arrays.equals(this.tlsVersions, that.tlsVersions)) {
                    return false;
                } else {
                    return this.supportsTlsExtensions == that.supportsTlsExtensions;
                }
            } else {
                // Two non-TLS specs are equal whatever their suites, versions or extension flag
                // hold. hashCode matches this by returning 17 for them.
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Example: a TLS spec with both arrays null and extensions supported gives 17*31=527, then
        // 527*31=16337, then 16337*31=506447. With extensions unsupported it gives 506448, because
        // a false flag adds 1.
        int result;
        if (this.tls) {
            result = 17;
            result = 31 * result + (this.cipherSuites != null ? Arrays.hashCode(this.cipherSuites) : 0);
            result = 31 * result + (this.tlsVersions != null ? Arrays.hashCode(this.tlsVersions) : 0);
            result = 31 * result + (!this.supportsTlsExtensions ? 1 : 0);
        } else {
            result = 17;
        }

        return result;
    }

    @Override
    public final String toString() {
        if (!this.tls) {
            return "ConnectionSpec()";
        } else {
            // Null suite or version lists print as "[all enabled]".
            StringBuilder builder = (new StringBuilder("ConnectionSpec(cipherSuites=")).append(Objects.toString(this.javaCipherSuites(), "[all enabled]")).append(", tlsVersions=").append(Objects.toString(this.javaTlsVersions(), "[all enabled]")).append(", supportsTlsExtensions=");
            builder.append(this.supportsTlsExtensions);
            builder.append(')');
            return builder.toString();
        }
    }
}
