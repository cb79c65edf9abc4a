package tv.mirada.iris.android.televisa.purchases

import android.content.DialogInterface
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import tv.mirada.iris.android.androidcomponents.container.adapters.UpgradesRecyclerAdapter
import tv.mirada.iris.android.androidcomponents.player.BasicPlayerUIPresenter
import tv.mirada.iris.android.androidcomponents.player.VODPlayerUIFragment
import tv.mirada.iris.android.androidinterface.MiddlewareTestServer
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.player.model.StreamingPlayerAsset
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity
import tv.mirada.iris.android.televisa.purchases.IrisLauncher.idle
import tv.mirada.iris.android.televisa.purchases.IrisLauncher.layOut
import tv.mirada.iris.android.televisa.purchases.IrisLauncher.openFromTheDrawer
import tv.mirada.iris.android.televisa.purchases.IrisLauncher.until
import tv.mirada.iris.android.televisa.purchases.IrisLauncher.views
import tv.mirada.iris.screens.elements.cell.SnapshotView
import tv.mirada.iris.uiframework.utils.ErrorDialogFragment

/**
 * Purchases from the Iris launcher, through the program's own start and the welcome screen's
 * login: the drawer's rentals page lists the films alice rented and opens one; the drawer's
 * upgrades list the operator's packages, one opens its package screen, whose subscription goes to
 * the store's billing, which stays unpaid; a film of the home page is rented from its extended
 * info on the middleware and then plays in the VOD player. The middleware is a MiddlewareTestServer.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PurchasesFromTheStartTest {

    companion object {
        val middleware = MiddlewareTestServer()

        /** The Application class reads the server setting, so it is given before the start. */
        @BeforeClass @JvmStatic
        fun pointTheServicesHere() = middleware.serve()

        @AfterClass @JvmStatic
        fun stopServer() = middleware.stop()
    }

    private val menu = listOf("Home" to "HOME", "Rentals" to "RENTALS", "Upgrades" to "SUBSCRIPTION")

    @Before
    fun freshServices() {
        // The device's id, which the Application class reads as it starts (Robolectric's device has none).
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "d-1")
        RuntimeEnvironment.getApplication()
        middleware.requests.clear()
        IrisLauncher.freshServices()
    }

    private var launcher: ActivityController<ApplicationActivity>? = null

    /** The launcher is closed even when a test fails, so its screen receivers go with it. */
    @After
    fun stopServices() {
        launcher?.pause()?.stop()?.destroy()
        AndroidIrisInterface.backgroundTasksService?.executor?.shutdownNow()
    }

    private fun rental(cid: String, title: String, end: String) = """{"purId":"pur-$cid","prdId":"$cid","username":"alice",
        "typ":"RENTAL","dat":"$end","sta":"2024-01-01T00:00:00Z","end":"$end","vod":{"oid":"vod-$cid","con":{"cid":"$cid","typ":"STANDALONE","oti":"$title"}}}"""

    /** A film on demand whose one delivery is rented for 48 hours at the given price. */
    private fun film(cid: String, title: String, price: String) = """{"err":0,"idx":0,"tot":1,"con":[{"cid":"$cid","typ":"STANDALONE","oti":"$title",
        "del":[{"oid":"vod-$cid","sta":"2024-01-01T00:00:00Z","end":"2099-01-01T00:00:00Z","urls":[{"url":"loc-$cid","sys":"MULTIRIGHTS","pro":"prov","comb":[{"packg":"dash","drm":["clear"]}]}],
        "pro":[{"pro":"$cid","sys":"vod-$cid","typ":"VOD","com":"RENTAL","pri":$price,"win":48}]}]}]}"""

    private fun title(activity: ApplicationActivity) =
        activity.findViewById<View>(R.id.titleLayout)?.findViewById<TextView>(R.id.title)?.text?.toString()

    @Test
    fun theRentalsPageListsTheRentedFilmsSoonestEndingFirstAndOpensOne() {
        IrisLauncher.serveTheLogin(middleware, menu)
        middleware.route("/managetv/purchase/filter", """{"err":0,"pur":[${rental("m1", "Blue River", "2099-03-01T00:00:00Z")},
            ${rental("m2", "Green Hill", "2099-02-01T00:00:00Z")}]}""")
        middleware.route("/managetv/tvinfo/content/get", film("m2", "Green Hill", "2.5"))
        val activity = IrisLauncher.logIn(middleware).also { launcher = it }.get()

        openFromTheDrawer(activity, "Rentals")
        val grid = activity.findViewById<RecyclerView>(R.id.gridView)!!
        until(middleware, "the rentals") { grid.adapter?.itemCount == 3 }
        layOut(grid)
        // A header row over one cell a film, the rental ending soonest first.
        assertEquals(listOf("Green Hill", "Blue River"), views<SnapshotView>(grid).map { it.contentDescription.toString() })

        views<SnapshotView>(grid).first().performClick()
        until(middleware, "the rented film's extended info") { title(activity) == "Green Hill" }
        assertEquals("m2", middleware.hits("/managetv/tvinfo/content/get").last().requestUrl!!.queryParameter("cid"))
    }

    @Test
    fun anUpgradeOpensItsPackageWhoseStoreSubscriptionStaysUnpaid() {
        // The upgrades of the menu are offered to a user with impulse subscriptions.
        IrisLauncher.serveTheLogin(middleware, menu, features = listOf("IMPULSE_SUBSCRIPTION"))
        middleware.route("/managetv/subscriptions/listUpgrades", """{"err":0,
            "spkt":[{"nam":"Mine","typ":"BROADCAST","pks":[{"opi":"basic","tit":"Basic","typ":"tier"}]}],
            "pkt":[{"nam":"Offers","typ":"BROADCAST","pks":[{"opi":"sports","tit":"Sports","typ":"tier"},
                {"opi":"movies","tit":"Movies","typ":"addon"}]}]}""")
        val activity = IrisLauncher.logIn(middleware).also { launcher = it }.get()

        openFromTheDrawer(activity, "Upgrades")
        val grid = activity.findViewById<RecyclerView>(R.id.gridViewUpgrades)!!
        until(middleware, "the packages") { (grid.adapter?.itemCount ?: 0) > 0 }
        layOut(grid)
        // The subscribed plan, then the tiers and the add-ons on offer, each under its title.
        val adapter = grid.adapter as UpgradesRecyclerAdapter
        assertEquals(listOf(activity.getString(R.string.SUBSCRIPTIONS_CURRENT_PLAN_TITLE), "Basic",
            activity.getString(R.string.SUBSCRIPTIONS_TIER_TITLE), "Sports", activity.getString(R.string.SUBSCRIPTIONS_ADDON_TITLE), "Movies"),
            adapter.items.map { it.title ?: it.operatorPackage!!.title })
        assertEquals(6, grid.childCount)

        views<SnapshotView>(grid)[1].performClick()
        until(middleware, "the package screen") { activity.findViewById<TextView>(R.id.subscriptionTitle)?.text?.toString() == "Sports" }
        val requestsBefore = middleware.requests.size

        // The subscription goes to the store's billing, which answers unpaid: an error shows and
        // the package is not bought.
        activity.findViewById<View>(R.id.subscribeButton)!!.performClick()
        until(middleware, "the billing's answer") {
            activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .flatMap { it.childFragmentManager.fragments }.any { it is ErrorDialogFragment }
        }
        val message = ShadowDialog.getShownDialogs().flatMap { views<TextView>(it.window!!.decorView) }.map { it.text.toString() }
        assertTrue(message.toString(), activity.getString(R.string.iris_error_subscription_error) in message)
        assertEquals(emptyList<String>(), middleware.requests.drop(requestsBefore).map { it.path }
            .filter { it!!.contains("subscriptions") || it.contains("purchase/make") })
    }

    @Test
    fun aFilmOfTheHomePageIsRentedFromItsExtendedInfo() {
        // Films are rented by a user with impulse subscriptions.
        IrisLauncher.serveTheLogin(middleware, menu, films = listOf("Night Train" to "m3", "Blue River" to "m1"),
            features = listOf("IMPULSE_SUBSCRIPTION"))
        middleware.route("/managetv/purchase/filter", """{"err":0,"pur":[${rental("m1", "Blue River", "2099-03-01T00:00:00Z")}]}""")
        middleware.route("/managetv/tvinfo/content/get", film("m3", "Night Train", "3.99"))
        middleware.route("/managetv/purchase/make", """{"err":0,"pur":[${rental("m3", "Night Train", "2099-01-03T00:00:00Z")}]}""")
        val activity = IrisLauncher.logIn(middleware).also { launcher = it }.get()

        val strip = { activity.findViewById<RecyclerView>(R.id.stripRecyclerView) }
        until(middleware, "the home page's films") { strip()?.let { views<SnapshotView>(it).size } == 2 }
        views<SnapshotView>(strip()!!).first().performClick()
        until(middleware, "the film's extended info") { title(activity) == "Night Train" }
        val rent = activity.findViewById<TextView>(R.id.rentButton)!!
        until(middleware, "the rent button") { rent.isShown }

        // The film is rented on the middleware; the rentals then hold it.
        middleware.route("/managetv/purchase/filter", """{"err":0,"pur":[${rental("m1", "Blue River", "2099-03-01T00:00:00Z")},
            ${rental("m3", "Night Train", "2099-01-03T00:00:00Z")}]}""")
        rent.performClick()
        until(middleware, "the purchase") { middleware.hits("/managetv/purchase/make").isNotEmpty() }
        val make = middleware.hits("/managetv/purchase/make").single().requestUrl!!
        assertEquals(listOf("m3", "vod-m3"), listOf(make.queryParameter("productId"), make.queryParameter("provider")))
        // The purchase is confirmed with its reminder, and the film, rented now, has no rent button.
        until(middleware, "the purchase's reminder") {
            ShadowDialog.getShownDialogs().flatMap { views<TextView>(it.window!!.decorView) }
                .any { it.text.toString() == activity.getString(R.string.purchase_reminder) }
        }
        until(middleware, "the rented film") { !rent.isShown }

        // Past the reminder, the rented film's watch consumes the rental and opens the VOD player with the
        // stream its locator gives.
        middleware.route("/managetv/purchase/consume", """{"err":0}""")
        middleware.route("/concurrency/subscribers/sub-1/devices/d-1/reservations", """{"err":0,"reservation":{"deviceId":"d-1","duration":600}}""")
        middleware.route("/streamlocators/multirights/getPlayableUrlClear",
            """{"err":0,"allowed":true,"provider":"prov","videos":[{"packg":"dash","url":"http://cdn.test/m3.mpd","format":"dash"}]}""")
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().single { d -> d.isShowing &&
            views<TextView>(d.window!!.decorView).any { it.text.toString() == activity.getString(R.string.purchase_reminder) } }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val watch = activity.findViewById<View>(R.id.watchButton)!!
        until(middleware, "the watch button") { watch.isShown }
        watch.performClick()
        val player = { activity.supportFragmentManager.findFragmentById(R.id.application_screen_container) as? VODPlayerUIFragment }
        val asset = { (player()?.basicPlayerFragment?.presenter as BasicPlayerUIPresenter?)?.player?.getAsset() as StreamingPlayerAsset? }
        until(middleware, "the film's stream in the player", 20) { asset() != null }
        assertEquals("pur-m3", middleware.hits("/managetv/purchase/consume").single().requestUrl!!.queryParameter("purId"))
        assertEquals("loc-m3", middleware.hits("/streamlocators/multirights/getPlayableUrlClear").last().requestUrl!!.queryParameter("url"))
        assertEquals("http://cdn.test/m3.mpd", asset()!!.url)
    }
}
