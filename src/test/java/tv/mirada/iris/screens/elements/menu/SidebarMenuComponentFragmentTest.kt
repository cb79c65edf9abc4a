package tv.mirada.iris.screens.elements.menu

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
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
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.android.androidinterface.model.Module
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.DataSourceObserver
import tv.mirada.iris.android.androidinterface.service.SegmentationProvider
import tv.mirada.iris.android.televisa.navigation.RecordingNavigationManager
import tv.mirada.iris.assembler.Assemblers

/**
 * The side menu: once the login has loaded the home page and its sidebar menu, the menu screen
 * lists the menu's sections in the menu's order, each section under its title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SidebarMenuComponentFragmentTest {

    private val iris = MiddlewareTestServer(setOf(IrisPlatformConfigurationKey.SDP_GENERIC_CHANNELSERVICE_ENABLED,
        IrisPlatformConfigurationKey.SDP_GENERIC_GENRESERVICE_ENABLED, IrisPlatformConfigurationKey.SDP_GENERIC_CONTENTSERVICE_ENABLED))

    @Before
    fun setUp() = iris.start(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = iris.stop()

    @Test
    fun showsTheSectionsOfTheSidebarMenu() {
        iris.route("/segmentation", """{"version":1,"segmentation_for_page":{"home":"kids"}}""")
        iris.route("/elements/page", """{"err":0,"id":"home","version":"5","display":{"localisation":[{"title":"Home"}]},
            "components":[{"id":"menu1","type":"MENU","menuType":"SIDEBAR","contents":[{"load":{"url":"/elements/menu"}}]}]}""")
        iris.route("/elements/menu", """{"err":0,
            "global":[{"ordinal":7,"display":{"localisation":[{"title":"Movies"}]}},{"ordinal":8,"display":{"localisation":[{"title":"Series"}]}}],
            "nodes":[{"ordinal":0,"globalOrdinalToUse":8},{"ordinal":1,"globalOrdinalToUse":7}]}""")
        (AndroidIrisInterface.services.filterIsInstance<SegmentationProvider>().single() as DataSourceObserver)
            .onModulesUpdated(mapOf("SEGMENTATION" to Module("SEGMENTATION", "1")))
        iris.login()
        iris.waitFor("the menu") { AndroidIrisInterface.getElementsService().getComponentData() != null }

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        Assemblers.init(activity.application)
        Assemblers.setNavigationManager(RecordingNavigationManager())
        val menu = SidebarMenuComponentFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, menu).commitNow()
        val list = menu.requireView().findViewById<android.widget.ExpandableListView>(com.talletia.iptvclient.android.idmnc.R.id.menu_list)!!
        iris.waitFor("the menu items") { (list.expandableListAdapter?.groupCount ?: 0) == 2 }

        val adapter = list.expandableListAdapter as SidebarMenuAdapter
        assertEquals(listOf("Series", "Movies"), adapter.items.map { it.section.title })
    }
}
