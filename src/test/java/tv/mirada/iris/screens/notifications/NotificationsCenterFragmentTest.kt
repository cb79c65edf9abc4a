package tv.mirada.iris.screens.notifications

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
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
import tv.mirada.iris.android.televisa.navigation.RecordingNavigationManager
import tv.mirada.iris.assembler.Assemblers

/**
 * The notification centre screen: on start it loads the notifications from the push server and
 * lists them, each row showing its title, with the loading view hidden.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsCenterFragmentTest {

    private val iris = MiddlewareTestServer(setOf(IrisPlatformConfigurationKey.SDP_GENERIC_CHANNELSERVICE_ENABLED,
        IrisPlatformConfigurationKey.SDP_GENERIC_CONTENTSERVICE_ENABLED, IrisPlatformConfigurationKey.SDP_GENERIC_RECORDINGSERVICE_ENABLED))

    @Before
    fun setUp() = iris.start(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = iris.stop()

    @Test
    fun listsTheNotificationsOfThePushServer() {
        iris.route("/push/notifications", """{"err":0,"bdg":2,"not":[
            {"nid":"n1","node":{"ordinal":0,"display":{"localisation":[{"title":"New season"}]}}},
            {"nid":"n2","node":{"ordinal":1,"display":{"localisation":[{"title":"Match tonight"}]}}}]}""")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        Assemblers.init(activity.application)
        Assemblers.setNavigationManager(RecordingNavigationManager())

        val screen = NotificationsCenterFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val list = screen.binding.notificationsList
        iris.waitFor("the notifications") { (list.adapter?.itemCount ?: 0) == 2 }

        val adapter = list.adapter as NotificationsAdapter
        list.layoutManager = LinearLayoutManager(activity)
        val titles = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
                .binding.title.text.toString()
        }
        assertEquals(listOf("New season", "Match tonight"), titles)
        assertEquals(View.GONE, screen.binding.loadingView.visibility)
    }
}
