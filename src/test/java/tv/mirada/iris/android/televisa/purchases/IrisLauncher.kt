package tv.mirada.iris.android.televisa.purchases

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.fragment.app.FragmentManager
import com.talletia.iptvclient.android.idmnc.R
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack
import tv.mirada.iris.android.androidinterface.MiddlewareTestServer
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.player.downloads.DownloadsAssembler
import tv.mirada.iris.android.player.downloads.IrisDownloadHelper
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity
import tv.mirada.iris.android.televisa.navigation.ApplicationNavigationManager
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.presenters.model.MenuItemModel
import unnamed.ServiceLocator

/**
 * The Iris launcher through the program's own start, as a user meets it: the welcome screen's
 * login opens the auth pages, the token they hand back logs alice in, and the main screen comes
 * up with the drawer's menu. The middleware is a MiddlewareTestServer that [serveTheLogin] fills
 * with what the start asks for.
 */
object IrisLauncher {

    /**
     * The middleware's answers to the start and the login (alice's user has the given features and
     * usage); the home page holds the drawer's menu (title to appReference) and, when given, a strip
     * of films (title to content id), rated as given (content id to rating).
     */
    fun serveTheLogin(middleware: MiddlewareTestServer, menu: List<Pair<String, String>>, films: List<Pair<String, String>> = emptyList(),
                      features: List<String> = emptyList(), ratings: Map<String, Int> = emptyMap()) = with(middleware) {
        route("/managetv/core/compatibility", """{"err":0,"ver":"1.0","enabled":true}""")
        route("/oauth2/token", """{"err":0,"access_token":"acc-1","refresh_token":"ref-1","token_type":"Bearer"}""")
        route("/managetv/core/user/get", """{"err":0,"username":"alice","region":"MX","subscriberId":"sub-1",
            "fea":[${features.joinToString(",") { "\"$it\"" }}],"lastModified":"2024-01-02T03:04:05.678Z"}""")
        route("/elements/page", """{"err":0,"id":"home","version":"1","display":{"localisation":[{"title":"Home"}]},
            "components":[{"id":"menu","type":"MENU","menuType":"SIDEBAR","contents":[{"load":{"url":"/elements/menu"}}]}""" +
            (if (films.isEmpty()) "" else """,{"id":"new","type":"STRIP","contents":[{"display":{"localisation":[{"title":"New films"}]},"load":{"url":"/elements/new"}}]}""") +
            "]}")
        route("/elements/menu", """{"err":0,"id":"menu","global":[""" + menu.mapIndexed { i, (title, app) ->
            """{"ordinal":$i,"display":{"localisation":[{"title":"$title"}]},"interaction":{"select":{"type":"APP","appReference":"$app"}}}"""
        }.joinToString(",") + """],"nodes":[""" + menu.indices.joinToString(",") { """{"ordinal":$it,"globalOrdinalToUse":$it}""" } + "]}")
        route("/elements/new", """{"err":0,"id":"new","nodes":[""" + films.mapIndexed { i, (title, cid) ->
            """{"type":"CELL","cellType":"CONTENT","ordinal":$i,"display":{"localisation":[{"title":"$title"}]${ratings[cid]?.let { ",\"parentalRating\":$it" } ?: ""}},
            "interaction":{"select":{"type":"CONTENT"}},"additional":{"contentReference":"$cid"}}"""
        }.joinToString(",") + "]}")
    }

    /** As in a new process: the services that the Application class built, over no storage of an earlier test. */
    fun freshServices() = with(AndroidIrisInterface) {
        backgroundTasksService?.executor?.shutdownNow()
        services.clear(); ignoredServices.clear()
        dataStorage = null; localizedDataStorage = null; backgroundTasksService = null
        initialiseServices(ArrayList())
        // The device is on a Wi-Fi network, which the system tells the app's network monitor.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }

    /**
     * The app started anew, as after the user closed it, and its launcher opened: the process state
     * goes (as freshServices, with the downloads manager, its hold on the downloads folder and the
     * screens' stack that the process made) and the Application class starts again over the
     * storage the app kept.
     */
    fun restart(launcher: ActivityController<ApplicationActivity>): ActivityController<ApplicationActivity> {
        launcher.pause().stop().destroy()
        with(AndroidIrisInterface) {
            backgroundTasksService?.executor?.shutdownNow()
            services.clear(); ignoredServices.clear()
            dataStorage = null; localizedDataStorage = null; backgroundTasksService = null
        }
        (DownloadsAssembler.downloadHelper as? IrisDownloadHelper)?.downloadCache?.release()
        ServiceLocator.downloadManager = null
        NavigationStack.getInstance().stack.clear()
        RuntimeEnvironment.getApplication().onCreate()
        return Robolectric.buildActivity(ApplicationActivity::class.java).setup()
    }

    /**
     * Starts the launcher, logs in through the welcome screen and waits for the main screen's
     * toolbar and the served menu in the drawer (which holds the stored or default menu until then).
     */
    fun logIn(middleware: MiddlewareTestServer): ActivityController<ApplicationActivity> =
        logIn(middleware) { activity ->
            until(middleware, "the main screen's menu", 30) { activity.findViewById<View>(R.id.settingsButton) != null &&
                middleware.hits("/elements/menu").isNotEmpty() && menu(activity).expandableListAdapter?.isEmpty == false }
            idle(300)
        }

    /** Starts the launcher, logs in through the welcome screen and waits for what follows the login. */
    fun logIn(middleware: MiddlewareTestServer, next: (ApplicationActivity) -> Unit): ActivityController<ApplicationActivity> {
        val controller = Robolectric.buildActivity(ApplicationActivity::class.java).setup()
        val activity = controller.get()
        middleware.waitFor("the welcome screen") { activity.findViewById<View>(R.id.login_button)?.isShown == true }
        activity.findViewById<View>(R.id.login_button)!!.performClick()
        val authPages = shadowOf(activity).nextStartedActivityForResult.intent
        // The auth pages finish a login: the success extras and the token.
        shadowOf(activity).receiveResult(authPages, Activity.RESULT_FIRST_USER, Intent().putExtra("result", "success")
            .putExtra("result_code", "SUCCESS").putExtra("token", "ext-1"))
        middleware.waitFor("the login") { AndroidIrisInterface.getUserService().hasUser() }
        // The home page and its menu come once the segments are known, or after 10 s without them.
        next(activity)
        return controller
    }

    fun menu(activity: ApplicationActivity) = activity.findViewById<ExpandableListView>(R.id.menu_list)!!

    /** Opens the drawer and taps the menu entry of the given title. */
    fun openFromTheDrawer(activity: ApplicationActivity, title: String) {
        activity.drawerLayout.openDrawer(GravityCompat.START)
        idle(100)
        val menu = menu(activity)
        layOut(menu)
        val position = (0 until menu.expandableListAdapter.groupCount)
            .first { (menu.expandableListAdapter.getGroup(it) as MenuItemModel).section.title == title }
        menu.performItemClick(menu.getChildAt(position - menu.firstVisiblePosition), position, menu.getItemIdAtPosition(position))
        idle(500)
    }

    /** Waits for the condition, running the main looper (its clock included) meanwhile. */
    fun until(middleware: MiddlewareTestServer, what: String, seconds: Int = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what; screens: ${screens()}; requests: ${middleware.requests.map { it.path }}")
            idle(50)
        }
    }

    /** The screens and dialogs that show, for a failure's message. */
    private fun screens(): String {
        val activity = (Assemblers.navigationManager() as ApplicationNavigationManager).activity
        fun shown(fm: FragmentManager): List<String> = fm.fragments.filter { it.isVisible }.flatMap { listOf(it.javaClass.simpleName) + shown(it.childFragmentManager) }
        return shown(activity.supportFragmentManager).toString() + ShadowDialog.getShownDialogs().filter { it.isShowing }
            .map { d -> views<TextView>(d.window!!.decorView).map { it.text.toString() }.filter { it.isNotEmpty() } }
    }

    /** Runs the main looper for the given time (its clock included), letting background work answer meanwhile. */
    fun idle(millis: Long) {
        for (step in 0 until millis / 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Measures and lays out a list as a phone screen would, so it makes its item views. */
    fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 800)
    }

    inline fun <reified T : View> views(root: View): List<T> = allViews(root).filterIsInstance<T>()

    fun allViews(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { allViews(root.getChildAt(it)) } else emptyList()
}
