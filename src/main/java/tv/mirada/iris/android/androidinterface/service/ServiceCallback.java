package tv.mirada.iris.android.androidinterface.service;

import tv.iris.logger.Logger;
import tv.mirada.iris.android.androidinterface.comms.HeadersInterceptor;

/**
 * The callbacks RetrofitServiceFactory wires into its clients, one kind per id: 9 and 10 pass the
 * disconnection-timeout and source-address response headers on to the factory's listeners; 2 and
 * 3 are those listeners' defaults, which log what they are told.
 */
final class ServiceCallback implements HeadersInterceptor.HeadersInterceptorListener,
        RetrofitServiceFactory.DisconnectionTimeoutListener, RetrofitServiceFactory.SourceIpListener {

    private static final String TAG = "RetrofitServiceFactory";

    private final int id;

    ServiceCallback(int id) {
        this.id = id;
    }

    @Override
    public void onHeaderReceived(String headerName, String headerValue) {
        switch (id) {
            case 9:
                RetrofitServiceFactory.DisconnectionTimeoutListener timeoutListener = RetrofitServiceFactory.disconnectionTimeoutListener;
                if (timeoutListener != null) {
                    timeoutListener.onDisconnectionTimeout();
                }
                break;
            case 10:
                RetrofitServiceFactory.SourceIpListener ipListener = RetrofitServiceFactory.sourceIpListener;
                if (ipListener != null) {
                    ipListener.onSourceIp(headerValue);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDisconnectionTimeout() {
        if (id == 2) {
            Logger.info(TAG, "The middleware reports a disconnection timeout");
        }
    }

    @Override
    public void onSourceIp(String sourceIp) {
        if (id == 3) {
            Logger.info(TAG, "Source address seen by the middleware: " + sourceIp);
        }
    }
}
