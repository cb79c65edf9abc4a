package tv.mirada.iris.uiframework

import coil.Coil
import coil.request.Options
import coil.size.Size
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tv.mirada.iris.android.androidinterface.model.ImageSize
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.uiframework.core.image.ImageDownloader

/** Iris image requests: the application start gives them the image sizes they pick a URL by. */
@RunWith(RobolectricTestRunner::class)
class ImageRequestTest {

    @Test
    fun posterRequestPicksTheSmallestSizeThatFillsTheView() {
        val app = RuntimeEnvironment.getApplication()
        // Sets up the shared image loader with the sizes the application start configured.
        ImageDownloader.createRequestManager(app)

        val sizes = ImageDownloader.imageSizes
        val width = sizes.getWidth(ImageType.POSTER, ImageSize.M)
        val height = sizes.getHeight(ImageType.POSTER, ImageSize.M)
        val locator = URLImageLocator(
            "https://images.example/poster_{image-size}.jpg",
            ImageType.POSTER,
            arrayOf(ImageSize.XL, ImageSize.S, ImageSize.L, ImageSize.M)
        )

        val mapped = Coil.imageLoader(app).components.map(locator, Options(app, size = Size(width, height)))

        assertEquals("https://images.example/poster_m.jpg", mapped.toString())
    }
}
