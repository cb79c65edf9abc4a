/*
 * Loads images with Coil either into an ImageView through display or into a CanvasTarget through
 * fetchImage, choosing the path by the type of the current locator. URL locators become enqueued
 * Coil requests whose Disposables are kept so cancel can dispose them. App locators and a null
 * locator fall back to the fallback resource. The first instance constructed installs the
 * process-wide Coil image loader, so the configuration and interceptor passed to later instances
 * do not reach that loader.
 */
package tv.mirada.iris.uiframework.core.image

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap

import coil.Coil
import coil.dispose
import coil.map.Mapper
import coil.request.Disposable
import coil.request.ImageRequest
import coil.request.Options
import coil.size.Dimension
import coil.target.ImageViewTarget

import java.util.Objects

import okhttp3.Interceptor

import tv.mirada.iris.android.androidinterface.comms.interceptors.RequestMapperInterceptor
import tv.mirada.iris.android.androidinterface.model.AppImageLocator
import tv.mirada.iris.android.androidinterface.model.ImageLocator
import tv.mirada.iris.android.androidinterface.model.ImageSizesConfiguration
import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.domain.SelectImageSizeUseCase

/**
 * Image request manager, can load an image into an image view or draw it onto a canvas target
 * Also takes in an image locator which determines how to retrieve our image from sources
 */
class CoilRequestManager(private val context: Context, private val imageSizesConfiguration: ImageSizesConfiguration, requestMapperInterceptor: RequestMapperInterceptor?) :
    ImageRequestManager() {

    /**
     * The view from the most recent display call.
     */
    private var imageView: ImageView? = null

    private val appImageProvider: AppImageProvider? = null

    /**
     * Collects the Disposable of every request enqueued by display, fetchImage and preload until
     * cancel disposes and clears them.
     */
    private val disposables = mutableListOf<Disposable?>()

    init {
        // The shared Coil image loader is only set up once
        if (!initialized) {
            // Double-checked on the companion so that only one constructor installs the loader
            // when several run concurrently.
            synchronized(Companion) {
                if (!initialized) {
                    Coil.setImageLoader(CoilImageLoaderFactory(context, imageSizesConfiguration, requestMapperInterceptor))
                    initialized = true
                }
            }
        }
    }

    /**
     * Clearing locator makes a later display or fetchImage take the null-locator path.
     */
    override fun cancel() {
        locator = null
        for (disposable in disposables) {
            disposable?.let { disposable.dispose() }
        }
        disposables.clear()
    }

    override fun display(imageView: ImageView) {
        this.imageView = imageView
        val imageLocator = locator
        // With no locator, the view is emptied and any Coil request attached to it is disposed
        // before the fallback is applied.
        if (imageLocator == null) {
            imageView.setImageDrawable(null)
            imageView.dispose()
            fallbackResId?.let { fallbackResId ->
                applyFallback(imageView)
            }
        } else if (imageLocator is URLImageLocator) {
            // Hardware bitmaps are only requested for accelerated views, because a software canvas
            // cannot draw them.
            val hardwareBitmapAllowed = imageView.isHardwareAccelerated
            this.imageView?.let { imageView ->
                placeholderScaleType?.let {
                    imageView.scaleType = it
                }
                val imageLoader = Coil.imageLoader(context)

                val requestBuilder = ImageRequest.Builder(imageView.context).apply {
                    // The locator object itself is the request data, so the loader must resolve it
                    // into a URL, as URLImageLocatorMapper does with the request size.
                    data(imageLocator)
                    target(ImageViewTarget(imageView))
                    placeholderResId?.let {
                        placeholder(it.toInt())
                    }
                    fallbackResId?.let {
                        error(it.toInt())
                    }
                    allowHardware(hardwareBitmapAllowed)
                    // errorCallback and loadCallback are read when the request finishes, not when
                    // it is built.
                    listener(
                        onError = { _, _ ->
                            errorCallback?.get()?.onError()
                        },
                        onSuccess = { _, _ ->
                            loadCallback?.get()?.onLoad()
                        }
                    )
                }

                val disposable = imageLoader.enqueue(requestBuilder.build())
                disposables.add(disposable)
            }
        } else if (imageLocator is AppImageLocator) {
            placeholderScaleType?.let {
                imageView.scaleType = it
            }
            // TODO: Fix proper loading
            appImageProvider?.loadAppImage(imageLocator.packageName, imageLocator.imageType)
            // The fallback drawable is shown immediately. A failed resource lookup is caught by
            // runCatching and becomes null, which leaves the view empty.
            imageView.setImageDrawable(lazy { runCatching { fallbackResId?.let { AppCompatResources.getDrawable(context, it) } }.getOrNull() }.value)  // Add a placeholder in case we can't load the application
        }
    }

    override fun fetchImage(
        target: CanvasTarget?,
        imageWidth: Int,
        imageHeight: Int,
        allowHardware: Boolean
    ) {
        val imageLocator = locator
        if (imageLocator is URLImageLocator) {
            val requestBuilder = ImageRequest.Builder(context)

            imageLocator.type?.let {
                // When the locator has a type, SelectImageSizeUseCase picks a URL for the
                // requested size. Otherwise the raw url is used.
                requestBuilder.data(SelectImageSizeUseCase(imageSizesConfiguration, it).getImageUrl(imageLocator, imageWidth, imageHeight))
            } ?: requestBuilder.data(imageLocator.url)

            requestBuilder.allowHardware(allowHardware)

            placeholderResId?.let {
                requestBuilder.placeholder(it.toInt())
            }

            fallbackResId?.let {
                requestBuilder.error(it.toInt())
            }

            // A width or height that is zero or less falls back to the drawable's intrinsic size.
            // For example, imageWidth 150 and imageHeight 0 with a 300x200 drawable produce a
            // 150x200 bitmap.
            requestBuilder.target(
                onSuccess = { drawable ->
                    val width = if (imageWidth <= 0) drawable.intrinsicWidth else imageWidth
                    val height = if (imageHeight <= 0) drawable.intrinsicHeight else imageHeight
                    val bitmap = drawable.toBitmap(width, height, Bitmap.Config.ARGB_8888)
                    target?.let {
                        // Passing only the bitmap clears the placeholder and error, then onLoaded
                        // signals completion.
                        it.update(bitmap = bitmap)
                        it.onLoaded()
                    }
                },
                onError = { error ->
                    target?.onError(error)
                },
                onStart = { placeholder ->
                    target?.let {
                        // update also runs the target's onStart.
                        it.update(placeholder = placeholder)
                    }
                }
            )

            disposables.add(Coil.imageLoader(context).enqueue(requestBuilder.build()))
        } else if (imageLocator is AppImageLocator && target != null) {
            // TODO: Fix proper loading
            appImageProvider?.loadAppImage(imageLocator.packageName, imageLocator.imageType)
            // The fallback is sent through onError, so the target draws it as its error image and
            // its onFailure runs.
            target.onError(lazy { runCatching { fallbackResId?.let { AppCompatResources.getDrawable(context, it) } }.getOrNull() }.value)  // Add a placeholder in case we can't load the application
        } else if (imageLocator == null) {
            // With no fallback id, or one that does not resolve, the target is left unchanged.
            fallbackResId?.let {
                val drawable = AppCompatResources.getDrawable(context, it)
                if (drawable != null) {
                    target?.onError(drawable)
                }
            }
        }
    }

    override fun startLoad() {
    }

    /**
     * Enqueues a request with no target, placeholder or error so the image is fetched ahead of
     * display. Its Disposable is kept so cancel can stop it.
     */
    fun preload(imageLocator: ImageLocator?, imageWidth: Int, imageHeight: Int) {
        if (imageLocator is URLImageLocator) {
            val requestBuilder = ImageRequest.Builder(context)

            imageLocator.type?.let {
                requestBuilder.data(SelectImageSizeUseCase(imageSizesConfiguration, it).getImageUrl(imageLocator, imageWidth, imageHeight))
            } ?: requestBuilder.data(imageLocator.url)

            disposables.add(Coil.imageLoader(context).enqueue(requestBuilder.build()))
        } else if (imageLocator is AppImageLocator) {
            // TODO: Fix proper loading
            appImageProvider?.loadAppImage(imageLocator.packageName, imageLocator.imageType)
        }
    }

    class URLImageLocatorMapper(private val imageSizesConfiguration: ImageSizesConfiguration) : Mapper<URLImageLocator, String> {
        override fun map(data: URLImageLocator, options: Options): String? {
            // Sizes that are not pixel dimensions become 0 before the size selection.
            val width = (options.size.width as? Dimension.Pixels)?.px ?: 0
            val height = (options.size.height as? Dimension.Pixels)?.px ?: 0

            val imageType = data.type

            val url = if (imageType != null) {
                SelectImageSizeUseCase(imageSizesConfiguration, imageType).getImageUrl(
                    data,
                    width,
                    height
                )
            } else {
                data.url
            }
            Objects.toString(imageType)
            return url
        }
    }

    companion object {
        /**
         * Shared by every instance and read by the constructor to install the Coil loader only
         * once.
         */
        var initialized = false
        /**
         * Read by CoilRequestManagerCompanionInitializeClosure1x2 when it builds the OkHttpClient,
         * so only entries present at that point are added.
         */
        val interceptors = mutableListOf<Interceptor>()
    }
}
