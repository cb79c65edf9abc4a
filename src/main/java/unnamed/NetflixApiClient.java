/*
 * Client holding an HttpTransport that is both requester and listener; callback is public, mutable
 * and null until assigned.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NetflixApiClient implements ApiRequester, ApiListener {

    static {
        // The static block only checks that the class's toString is non-null and keeps no result.
        Intrinsics.checkNotNullExpressionValue(NetflixApiClient.class.toString(), "NetflixApiClient::class.java.toString()");
    }

    public final HttpTransport transport;
    public ApiCallback callback;

    public NetflixApiClient(HttpTransport transport) {
        this.transport = transport;
    }


}
