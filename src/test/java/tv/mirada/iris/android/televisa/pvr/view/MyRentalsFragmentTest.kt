package tv.mirada.iris.android.televisa.pvr.view

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidinterface.model.CorePackage
import tv.mirada.iris.android.androidinterface.model.Package
import tv.mirada.iris.android.androidinterface.model.PackageLevelType
import tv.mirada.iris.android.androidinterface.model.Purchase
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.PurchaseRepository
import tv.mirada.iris.android.androidinterface.service.PurchaseServiceStub
import tv.mirada.iris.android.androidinterface.service.Service
import tv.mirada.iris.android.televisa.application.InspireApplication
import okhttp3.mockwebserver.MockWebServer
import tv.mirada.iris.android.androidinterface.IrisTestStart
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey

/**
 * My rentals: the purchases of the user are listed in the grid, under a header row, with the
 * tier subscriptions left out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = InspireApplication::class)
class MyRentalsFragmentTest {

    private val server = MockWebServer()

    /** The Iris services with channels, genres and subscriptions on; every request is answered 404. */
    @Before
    fun setUp() {
        server.start()
        IrisTestStart.start(RuntimeEnvironment.getApplication(), server.url("/").toString(),
            setOf(IrisPlatformConfigurationKey.SDP_GENERIC_CHANNELSERVICE_ENABLED, IrisPlatformConfigurationKey.SDP_GENERIC_GENRESERVICE_ENABLED,
                IrisPlatformConfigurationKey.SDP_GENERIC_SUBSCRIPTIONSSERVICE_ENABLED))
    }

    @After
    fun tearDown() {
        AndroidIrisInterface.backgroundTasksService?.executor?.shutdownNow()
        server.shutdown()
    }

    private class Purchases(private val list: ArrayList<Purchase>) : Service("PurchaseServiceStub"),
        PurchaseRepository by PurchaseServiceStub() {
        override val purchases: ArrayList<Purchase> get() = list
    }

    @Test
    fun listsRentalsWithoutSubscriptions() {
        AndroidIrisInterface.purchaseService = Purchases(arrayListOf(
            purchase("RENT-A", null), purchase("ADDON-B", PackageLevelType.ADDON), purchase("TIER-C", PackageLevelType.TIER)))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = MyRentalsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        val grid = screen.requireView().findViewById<RecyclerView>(R.id.gridView)!!
        val deadline = System.currentTimeMillis() + 10_000
        while ((grid.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The header row and one cell for each of the two rentals.
        assertEquals(3, grid.adapter!!.itemCount)
    }

    private fun purchase(code: String, level: PackageLevelType?) = Purchase().apply {
        pkg = Package().apply { this.code = code }
        if (level != null) corePackage = CorePackage().apply { this.level = level }
    }
}
