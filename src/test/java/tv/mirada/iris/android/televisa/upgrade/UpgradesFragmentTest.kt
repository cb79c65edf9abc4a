package tv.mirada.iris.android.televisa.upgrade

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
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
import tv.mirada.iris.android.androidcomponents.container.adapters.UpgradesRecyclerAdapter
import tv.mirada.iris.android.androidinterface.MiddlewareTestServer
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.assembler.Assemblers

/**
 * The upgrades screen: it asks the subscriptions service for the packages and lists the subscribed
 * ones, then the tiers and the add-ons on offer, each under its title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpgradesFragmentTest {

    private val iris = MiddlewareTestServer(setOf(IrisPlatformConfigurationKey.SDP_GENERIC_SUBSCRIPTIONSSERVICE_ENABLED))

    @Before
    fun setUp() = iris.start(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = iris.stop()

    @Test
    fun listsSubscribedTierAndAddonPackagesUnderTheirTitles() {
        iris.login()
        iris.route("/managetv/subscriptions/listUpgrades", """{"err":0,
            "spkt":[{"nam":"Mine","typ":"BROADCAST","pks":[{"opi":"basic","tit":"Basic","typ":"tier"}]}],
            "pkt":[{"nam":"Offers","typ":"BROADCAST","pks":[{"opi":"sports","tit":"Sports","typ":"tier"},
                {"opi":"movies","tit":"Movies","typ":"addon"}]}]}""")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        Assemblers.init(activity.application)

        val screen = UpgradesFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val grid = screen.requireView().findViewById<RecyclerView>(R.id.gridViewUpgrades)!!
        val adapter = grid.adapter as UpgradesRecyclerAdapter
        iris.waitFor("the package list") { adapter.itemCount > 0 }

        assertEquals(listOf(activity.getString(R.string.SUBSCRIPTIONS_CURRENT_PLAN_TITLE), "basic",
            activity.getString(R.string.SUBSCRIPTIONS_TIER_TITLE), "sports",
            activity.getString(R.string.SUBSCRIPTIONS_ADDON_TITLE), "movies"),
            adapter.items.map { it.title ?: it.operatorPackage!!.id })
        assertEquals(android.view.View.VISIBLE, grid.visibility)
    }
}
