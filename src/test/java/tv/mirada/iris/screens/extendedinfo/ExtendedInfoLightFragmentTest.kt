package tv.mirada.iris.screens.extendedinfo

import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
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
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.DownloadManagerStub
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.televisa.navigation.RecordingNavigationManager
import tv.mirada.iris.android.televisa.navigation.ScreenFactory
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import tv.mirada.iris.uiframework.core.image.ImageDownloader
import tv.mirada.iris.uiframework.presenter.ExtendedInfoContract

/**
 * A title picked on a screen goes through the extended info wireframe to the navigation, which
 * opens the light extended info screen (with the capability on); the screen loads the content from
 * the Iris content service and shows its title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExtendedInfoLightFragmentTest {

    private val iris = MiddlewareTestServer(
        setOf(IrisPlatformConfigurationKey.SDP_GENERIC_CHANNELSERVICE_ENABLED, IrisPlatformConfigurationKey.SDP_GENERIC_GENRESERVICE_ENABLED,
            IrisPlatformConfigurationKey.SDP_GENERIC_CONTENTSERVICE_ENABLED, IrisPlatformConfigurationKey.SDP_GENERIC_RECORDINGSERVICE_ENABLED,
            IrisPlatformConfigurationKey.SDP_GENERIC_SUBSCRIPTIONSSERVICE_ENABLED),
        mapOf(IrisDynamicConfigurationKey.PUSH_ENABLED to false))
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The screen adds the title to the wishlist service, which the start builds only when on.
        AndroidIrisInterface.isWishlistEnabled = true
        iris.start(app)
    }

    private var opened: org.robolectric.android.controller.ActivityController<FragmentActivity>? = null

    @After
    fun tearDown() {
        // The screen listens to the app's permissions while it is started (the process-wide manager kept it).
        opened?.run { pause().stop().destroy() }
        AndroidIrisInterface.isWishlistEnabled = false
        // The capability has no switch back in the app; the later tests' app opens the full screen.
        CapabilityDecisions::class.java.getDeclaredField("extendedInfoLightEnabled").apply { isAccessible = true }
            .setBoolean(CapabilityDecisions.getDefault(), false)
        Assemblers.setNavigationManager(null)
        iris.stop()
    }

    @Test
    fun aPickedTitleOpensTheLightScreenShowingIt() {
        iris.route("/managetv/tvinfo/content/get",
            """{"err":0,"idx":0,"tot":1,"con":[{"cid":"m1","typ":"STANDALONE","oti":"The Long Night"}]}""")
        Assemblers.init(app)
        Assemblers.downloadManager = DownloadManagerStub()
        ImageDownloader.imageSizes = Assemblers.imageSizesConfiguration.value
        val navigation = RecordingNavigationManager()
        Assemblers.setNavigationManager(navigation)
        // The navigation opens the light screen from here on.
        CapabilityDecisions.getDefault().enableExtendedInfoLightEnabled()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { opened = it }.get()
        val picker = Fragment()
        activity.supportFragmentManager.beginTransaction().add(picker, null).commitNow()

        val film = Content("m1", "The Long Night", null).apply { type = Content.Type.STANDALONE }
        ExtendedInfoWireframe(picker).navigateToContentAction(film, null, ExtendedInfoContract.Scope.VOD)

        val arguments = navigation.calls.single { it.name == "openExtendedInfo" }.args[0] as Bundle
        val frame = ScreenFactory.createExtendedInfoScreen(arguments)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, frame).commitNow()
        val screen = frame.contentFragment as ExtendedInfoLightFragment
        // The "more like this" row has its own R.id.title; the screen's title is the one in titleLayout.
        iris.waitFor("the title") {
            screen.view?.findViewById<View>(R.id.titleLayout)?.findViewById<TextView>(R.id.title)?.text?.toString() == "The Long Night"
        }

        assertEquals("m1", iris.hits("/managetv/tvinfo/content/get").last().requestUrl!!.queryParameter("cid"))
    }
}
