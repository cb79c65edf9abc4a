/*
 * Connects an outgoing request: it checks that the call is live and has no open exchange, finds a
 * connection and a codec for it, then records a new exchange on the call and passes a copy of the
 * request carrying that exchange on to the rest of the chain. Connection failures are recorded on
 * the connection finder before being rethrown, and every throwable, checked ones included, leaves
 * resolve unchanged through sneakyThrow.
 */
package unnamed;

import tv.mirada.iris.android.utilities.resourcemanager.ResourceRequest;
import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;

import okhttp3.internal.connection.RouteException;

/**
 * Stateless, so the single INSTANCE is shared by all requests.
 */
public final class ConnectInterceptor implements ResourceResolver {
    public static final ConnectInterceptor INSTANCE = new ConnectInterceptor();

    @Override
    public final ApiResponseMeta resolve(ResourceRequest resourceRequest) {
        try {
            ActiveCall call = resourceRequest.call;
            // All three checks run under the call's lock, so they see the same flags that the
            // lock-guarded block further down sets.
            synchronized (call) {
                if (!call.active) {
                    throw new IllegalStateException("released".toString());
                }
                if (call.responseOpen) {
                    throw new IllegalStateException("Check failed.".toString());
                }
                if (call.requestOpen) {
                    throw new IllegalStateException("Check failed.".toString());
                }
            }
            ConnectionFinder connectionFinder = call.connectionFinder;
            Intrinsics.checkNotNull(connectionFinder);
            HttpClient2 client = call.client;
            Intrinsics.checkNotNullParameter(client, "client");
            StreamCodec codec;
            // The last argument is true for any method other than GET; the found connection then
            // makes the codec for this client and request.
            try {
                codec = connectionFinder.findConnection(resourceRequest.connectTimeout, resourceRequest.readTimeout, resourceRequest.writeTimeout, client.pingInterval, client.retryOnFailure, Intrinsics.areEqual(resourceRequest.request.method, "GET") ^ true).newCodec(client, resourceRequest);
            } catch (RouteException e) {
                // Both failure paths call trackFailure before rethrowing, so the finder knows
                // about the failure on a later attempt; a plain IOException is wrapped so callers
                // only ever see RouteException from this step.
                connectionFinder.trackFailure(e.c);
                throw e;
            } catch (IOException e2) {
                connectionFinder.trackFailure(e2);
                throw new RouteException(e2);
            }
            // The same exchange is stored in both call fields before the request is forwarded.
            ExchangeHandle exchange = new ExchangeHandle(call, call.listener, connectionFinder, codec);
            call.scopedExchange = exchange;
            call.exchange = exchange;
            // Marks both request and response as open under the lock, which makes the checks at
            // the top fail if resolve runs again on this call.
            synchronized (call) {
                call.requestOpen = true;
                call.responseOpen = true;
            }
            // Cancellation is checked only after the exchange is recorded, so a canceled call
            // still has its exchange attached when the IOException leaves.
            if (call.canceled) {
                throw new IOException("Canceled");
            }
            return ResourceRequest.copy(resourceRequest, 0, exchange, null, 61).proceed(resourceRequest.request);
        } catch (Throwable throwable) {
            // Rethrows the original throwable as it is, whatever its type, rather than wrapping
            // it.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
