package tv.mirada.iris.screens.mydownloads

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Address
import android.net.ConnectivityManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import java.time.Duration
import java.util.Locale
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack
import tv.mirada.iris.android.androidinterface.MiddlewareTestServer
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity
import tv.mirada.iris.android.televisa.live.DeviceIdentity
import tv.mirada.iris.android.televisa.purchases.IrisLauncher
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.screens.elements.cell.SnapshotView
import tv.mirada.iris.screens.extendedinfo.ExtendedInfoFragment
import tv.mirada.iris.uiframework.network.NetworkMonitorAdapter
import tv.mirada.iris.uiframework.permissions.location.IrisLocationBase
import unnamed.ServiceLocator

/** The device's geocoder (Play services' on a phone), which places every fix in Mexico. */
@Implements(Geocoder::class)
class DeviceGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale("es", "MX")).apply { countryCode = "MX"; this.latitude = latitude; this.longitude = longitude })
}

/**
 * My downloads from the Iris launcher through the welcome screen's login: a film's extended info
 * downloads it (the user allows the location, which the download asks for, and the middleware
 * gives the download's stream), the drawer's my downloads lists it when the app has started
 * again, and a tap and the delete button delete it on the middleware and from the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceIdentity::class, DeviceGeocoder::class])
class MyDownloadsFromTheStartTest {

    companion object {
        val middleware = MiddlewareTestServer()

        /** The Application class reads the server setting, so it is given before the start. */
        @BeforeClass @JvmStatic
        fun pointTheServicesHere() = middleware.serve()

        @AfterClass @JvmStatic
        fun stopServer() = middleware.stop()
    }

    private var launcher: ActivityController<ApplicationActivity>? = null
    private val frame = Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))

    @Before
    fun freshStart() {
        IrisLauncher.freshServices()
        // The app's network monitor, made once for the process, hears of this Wi-Fi as the system tells it.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        (Assemblers.getNetworkMonitor() as NetworkMonitorAdapter).monitor.onCapabilitiesChanged(connectivity.activeNetwork!!,
            connectivity.getNetworkCapabilities(connectivity.activeNetwork)!!)
        // As in a new process, the main activity makes the downloads manager over these services.
        ServiceLocator.downloadManager = null
        NavigationStack.getInstance().stack.clear()
        middleware.requests.clear()
        serveTheMiddlewaresData()
        // The phone's GPS is on.
        locationServices().forEach { shadowOf(it).setProviderEnabled(LocationManager.GPS_PROVIDER, true) }
    }

    @After
    fun close() {
        launcher?.run { pause().stop().destroy() }
        AndroidIrisInterface.backgroundTasksService?.executor?.shutdownNow()
    }

    @Test
    fun aFilmDownloadedBeforeTheAppStartsAgainIsListedAndDeleted() {
        launcher = IrisLauncher.logIn(middleware)
        var activity = launcher!!.get()

        // The film's extended info offers its download.
        waitFor("the film's cell") { IrisLauncher.allViews(activity.window.decorView).any { it is SnapshotView && it.contentDescription == "The Long Night" } }
        IrisLauncher.allViews(activity.window.decorView).first { it is SnapshotView && it.contentDescription == "The Long Night" }.performClick()
        val info = { shown<ExtendedInfoFragment>(activity.supportFragmentManager) }
        waitFor("the download button") { info()?.view?.findViewById<View>(R.id.startDownloadButton)?.isShown == true }
        info()!!.view!!.findViewById<View>(R.id.startDownloadButton)!!.performClick()
        // The system asks for the location, which the user allows; the phone gets a fix.
        waitFor("the location request") { shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList() == listOf(Manifest.permission.ACCESS_FINE_LOCATION) }
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle(500)
        locationServices().forEach { shadowOf(it).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 19.43; longitude = -99.13; time = System.currentTimeMillis() }) }

        waitFor("the download's request", 20) { middleware.hits("/downloads/request").isNotEmpty() }
        waitFor("the download held") { Assemblers.downloadManager!!.getDownloads().isNotEmpty() }
        middleware.route("/downloads", """{"err":0,"dnp":[{"id":"77","customer_id":"sub-1","asset_id":"vod-m1",
            "device_id":"${DeviceIdentity.ANDROID_ID}","created_date":"2026-01-02T03:04:05.000Z"}]}""")

        // The app starts again; its main screen's my downloads, from the drawer, lists it.
        launcher = IrisLauncher.restart(launcher!!)
        activity = launcher!!.get()
        waitFor("the main screen's menu") { activity.findViewById<ExpandableListView>(R.id.menu_list)?.expandableListAdapter?.isEmpty == false }
        IrisLauncher.openFromTheDrawer(activity, "My downloads")
        val screen = { shown<MyDownloadsFragment>(activity.supportFragmentManager) }
        waitFor("my downloads") { screen()?.view != null }
        val list = screen()!!.binding.cellsRecyclerView
        waitFor("the downloads list") { titles(list) == listOf("The Long Night") }

        // A tap selects it; the delete button, confirmed, deletes it.
        val deletions = { middleware.requests.filter { it.method == "DELETE" }.map { it.path } }
        assertEquals(emptyList<String>(), deletions())
        list.findViewHolderForAdapterPosition(1)!!.itemView.let { cell -> (IrisLauncher.allViews(cell).firstOrNull { it.hasOnClickListeners() } ?: cell).performClick() }
        idle(200)
        screen()!!.binding.editButton.performClick()
        idle(200)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the deletion on the middleware") { deletions().isNotEmpty() }
        assertEquals("/downloads/77", deletions().first())
        waitFor("the emptied list") { titles(list).isEmpty() }
    }

    /**
     * The phone's location service; the app's location manager, made once for the process, holds the one of the
     * test that first made it (its fixes arrive there).
     */
    private fun locationServices(): Set<LocationManager> = setOf(
        RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager,
        IrisLocationBase::class.java.getDeclaredField("locationManager").apply { isAccessible = true }.get(Assemblers.irisLocation.value) as LocationManager)

    private inline fun <reified T : Fragment> shown(fm: FragmentManager): T? = fragments(fm).firstNotNullOfOrNull { it as? T }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun titles(list: RecyclerView): List<String> {
        IrisLauncher.layOut(list)
        return (list.adapter as MyDownloadsAdapter).cells.drop(1).map { it.mainTitle.toString() }
    }

    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        waitFor("$millis ms") { System.currentTimeMillis() >= end }
    }

    /** Runs the main looper (its clock too) while requests come back; the window draws each frame. */
    private fun waitFor(what: String, seconds: Int = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what; dialogs: ${ShadowDialog.getShownDialogs().map { d -> IrisLauncher.views<TextView>(d.window!!.decorView).map { it.text } }}; requests: ${middleware.requests.map { it.method + " " + it.path }}")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            launcher?.get()?.window?.decorView?.draw(frame)
            Thread.sleep(20)
        }
    }

    // ---- the middleware's data ----

    /** A film's one on-demand delivery, free with the basic package and downloadable for 30 days. */
    private fun film(id: String, title: String) = """{"cid":"$id","typ":"STANDALONE","oti":"$title","dur":95,
        "loc":[{"lan":"ENG","tit":"$title","syn":"A film."}],"del":[{"oid":"vod-$id","pro":[{"pro":"p-$id","typ":"PACKAGE","com":"FREE","pkg":"basic",
        "dnp":{"dys":30,"qly":"HIGHEST"}}],"urls":[{"url":"loc-$id","sys":"MULTIRIGHTS","pro":"prov","comb":[{"packg":"dash","drm":["clear"]}]}]}]}"""

    private fun serveTheMiddlewaresData() = with(middleware) {
        // Alice's account has download and play.
        IrisLauncher.serveTheLogin(middleware, listOf("Home" to "HOME", "My downloads" to "MYDOWNLOADS"),
            films = listOf("The Long Night" to "m1", "Harbour Lights" to "m2"), features = listOf("DNP_AVAILABLE", "DNP_ENABLED"))
        route("/managetv/core/subscriber/get", """{"err":0,"subscriberId":"sub-1","type":"RESIDENTIAL","region":"MX"}""")
        route("/managetv/tvinfo/content/get?cid=m1", """{"err":0,"idx":0,"tot":1,"con":[${film("m1", "The Long Night")}]}""")
        route("/managetv/tvinfo/content/get?cid=m2", """{"err":0,"idx":0,"tot":1,"con":[${film("m2", "Harbour Lights")}]}""")
        // The account's downloads: none of this film on the devices yet, of three allowed.
        route("/downloads/limits", """{"err":0,"limits":{"devices_with_asset":{"val":0,"max":3},"standalone":{"val":1,"max":10},
            "device_downloads":{"val":1,"max":25}}}""")
        route("/downloads/request", """{"err":0,"dnp":{"id":77,"result":{"allowed":true,"provider":"prov",
            "videos":[{"url":"http://cdn.test/long-night.mpd","format":"dash"}]}}}""")
        // The account's downloads, which the app syncs with its own: none until the film's is asked for.
        route("/downloads", """{"err":0,"dnp":[]}""")
        route("/downloads/77", """{"err":0}""")
    }
}
