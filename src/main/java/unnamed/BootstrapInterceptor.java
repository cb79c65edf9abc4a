package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

import tv.mirada.iris.android.bootstrap.comms.bootstrap.BootstrapApiClient;

/**
 * Network interceptor of the bootstrap client: sends back the SDP values the client has received
 * (enabled mode, region, device type) as request headers, so later bootstrap requests name the
 * same device profile. Values not received yet are not sent.
 */
public final class BootstrapInterceptor implements Interceptor {

    public final BootstrapApiClient bootstrapApiClient;

    public BootstrapInterceptor(BootstrapApiClient bootstrapApiClient) {
        this.bootstrapApiClient = bootstrapApiClient;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (StringUtils.isNotEmpty(bootstrapApiClient.sdpEnabledMode)) {
            builder.header("SDP-ENABLED-MODE", bootstrapApiClient.sdpEnabledMode);
        }
        if (StringUtils.isNotEmpty(bootstrapApiClient.sdpRegion)) {
            builder.header("SDP-REGION", bootstrapApiClient.sdpRegion);
        }
        if (StringUtils.isNotEmpty(bootstrapApiClient.sdpDeviceType)) {
            builder.header("SDP-DEVICE-TYPE", bootstrapApiClient.sdpDeviceType);
        }
        return chain.proceed(builder.build());
    }
}
