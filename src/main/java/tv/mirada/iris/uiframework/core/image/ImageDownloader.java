package tv.mirada.iris.uiframework.core.image;

import android.content.Context;

import tv.mirada.iris.android.androidinterface.comms.interceptors.RequestMapperInterceptor;
import tv.mirada.iris.android.androidinterface.model.ImageSizesConfiguration;

/**
 * Helpers for interacting with a network image downloader. Currently is only using
 * {@link CoilRequestManager}.
 */
public class ImageDownloader {

    /**
     * Instance of {@link ImageSizesConfiguration}.
     */
    public static ImageSizesConfiguration imageSizes;

    /**
     * Instance of {@link RequestMapperInterceptor}.
     */
    public static RequestMapperInterceptor requestMapperInterceptor;

    /**
     * Creates a request manager using the configured image sizes and request interceptor.
     *
     * @param context Current context.
     * @return A new {@link CoilRequestManager}.
     */
    public static CoilRequestManager createRequestManager(Context context) {
        // Uses whatever imageSizes and requestMapperInterceptor hold at call time, which may be
        // null if they were never assigned.
        return new CoilRequestManager(context, imageSizes, requestMapperInterceptor);
    }
}
