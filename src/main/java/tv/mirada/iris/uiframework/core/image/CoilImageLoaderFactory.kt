package tv.mirada.iris.uiframework.core.image

import android.content.Context
import coil.ImageLoader
import coil.ImageLoaderFactory
import okhttp3.OkHttpClient
import tv.mirada.iris.android.androidinterface.comms.interceptors.RequestMapperInterceptor
import tv.mirada.iris.android.androidinterface.model.ImageSizesConfiguration

/**
 * Builds the shared Coil image loader: URL image locators are mapped to the URL of the best size,
 * request URLs go through the request mapper rules when there are any, and the OkHttp client gets
 * the interceptors registered in [CoilRequestManager.interceptors] at the time it is first built.
 */
class CoilImageLoaderFactory(
    private val context: Context,
    private val imageSizesConfiguration: ImageSizesConfiguration,
    private val requestMapperInterceptor: RequestMapperInterceptor?
) : ImageLoaderFactory {

    override fun newImageLoader(): ImageLoader =
        ImageLoader.Builder(context)
            .components {
                add(CoilRequestManager.URLImageLocatorMapper(imageSizesConfiguration))
                requestMapperInterceptor?.let { add(CoilRequestMapperInterceptor(it)) }
            }
            .okHttpClient {
                OkHttpClient.Builder().apply {
                    CoilRequestManager.interceptors.forEach { addInterceptor(it) }
                }.build()
            }
            .build()
}
