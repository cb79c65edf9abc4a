package tv.mirada.iris.screens.elements.cell

import android.app.Application
import android.os.Looper
import android.util.Base64
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.uiframework.components.Cell
import tv.mirada.iris.uiframework.core.image.ImageDownloader
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The poster and reduced cells of an Elements strip fetch their images from an image server (a
 * MockWebServer): the genre image stands in only for a main image that fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CellImagesTest {

    /** A 1x1 PNG. */
    private val png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", Base64.DEFAULT)
    private val requested = CopyOnWriteArrayList<String>()
    private val images = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requested += request.path!!
                return if (request.path!!.endsWith("missing.png")) MockResponse().setResponseCode(404)
                else MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png))
            }
        }
    }

    @Before
    fun setUp() {
        // As the application sets them up when it starts.
        Assemblers.init(RuntimeEnvironment.getApplication())
        ImageDownloader.imageSizes = Assemblers.imageSizesConfiguration.value
        images.start()
    }

    @After
    fun tearDown() = images.shutdown()

    /** Binds a laid-out cell, as its holder does, and waits for the requests that follow. */
    private fun show(view: CellView, mainImage: String, genreImage: String) {
        view.measure(200, 200)
        view.layout(0, 0, 200, 200)
        view.bind(Cell(ordinal = 0, id = "c1", imageLocator = URLImageLocator(images.url(mainImage).toString()),
            genreImageLocator = URLImageLocator(images.url(genreImage).toString())))
        // Until the genre image is asked for, or 5 s after the main image was.
        var until = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < until && !requested.contains(genreImage)) {
            if (requested.contains(mainImage) && until - System.currentTimeMillis() > 5_000) until = System.currentTimeMillis() + 5_000
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun theGenreImageStandsInOnlyForAMainImageThatFails() {
        val app = RuntimeEnvironment.getApplication()
        // Each view has images of its own, as a loaded image comes from the memory cache unasked.
        for ((name, view) in listOf<Pair<String, () -> CellView>>("poster" to { PosterView(app) }, "reduced" to { ReducedView(app) })) {
            requested.clear()
            show(view(), "/$name.png", "/$name-genre.png")
            assertEquals(listOf("/$name.png"), requested)

            requested.clear()
            show(view(), "/$name-missing.png", "/$name-genre.png")
            assertEquals(listOf("/$name-missing.png", "/$name-genre.png"), requested)
        }
    }
}
