package tv.mirada.iris.screens.extendedinfo

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.talletia.iptvclient.android.idmnc.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidinterface.MiddlewareTestServer
import tv.mirada.iris.android.androidinterface.model.DownloadManagerStub
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.televisa.navigation.RecordingNavigationManager
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.uiframework.core.image.ImageDownloader
import tv.mirada.iris.uiframework.presenter.ExtendedInfoContract

/**
 * The extended info screen (its dense variant, which the navigation opens unless the light one is
 * on) opened for a film: its presenter loads the film from the Iris content service, and the
 * screen shows the title and leaves its loading state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExtendedInfoFragmentTest {

    private val iris = MiddlewareTestServer(
        setOf(IrisPlatformConfigurationKey.SDP_GENERIC_CHANNELSERVICE_ENABLED, IrisPlatformConfigurationKey.SDP_GENERIC_GENRESERVICE_ENABLED,
            IrisPlatformConfigurationKey.SDP_GENERIC_CONTENTSERVICE_ENABLED, IrisPlatformConfigurationKey.SDP_GENERIC_RECORDINGSERVICE_ENABLED,
            IrisPlatformConfigurationKey.SDP_GENERIC_SUBSCRIPTIONSSERVICE_ENABLED),
        mapOf(IrisDynamicConfigurationKey.PUSH_ENABLED to false))
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The screen builds its wishlist use cases on the wishlist service, which the start
        // builds only when on.
        AndroidIrisInterface.isWishlistEnabled = true
        iris.start(app)
    }

    @After
    fun tearDown() {
        AndroidIrisInterface.isWishlistEnabled = false
        iris.stop()
    }

    @Test
    fun openedForAFilmShowsItsTitle() {
        iris.route("/managetv/tvinfo/content/get",
            """{"err":0,"idx":0,"tot":1,"con":[{"cid":"m1","typ":"STANDALONE","oti":"The Long Night"}]}""")
        Assemblers.init(app)
        Assemblers.downloadManager = DownloadManagerStub()
        ImageDownloader.imageSizes = Assemblers.imageSizesConfiguration.value
        // ApplicationActivity registers the navigation manager; the "more like this" row needs it.
        Assemblers.setNavigationManager(RecordingNavigationManager())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        val screen = ExtendedInfoDenseFragment().apply {
            arguments = ExtendedInfoContract.createExtendedInfoBundle("m1", null, "The Long Night", ExtendedInfoContract.Scope.VOD)
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val view = screen.requireView()
        // The "more like this" row has its own R.id.title; the screen's title is the one in titleLayout.
        iris.waitFor("the title") {
            view.findViewById<View>(R.id.titleLayout)?.findViewById<TextView>(R.id.title)?.text?.toString() == "The Long Night"
        }

        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.container)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.loadingView)!!.visibility)
        assertEquals("m1", iris.hits("/managetv/tvinfo/content/get").last().requestUrl!!.queryParameter("cid"))
    }
}
