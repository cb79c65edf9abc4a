package tv.mirada.iris.android.televisa.application.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ExpandableListView
import androidx.core.view.GravityCompat
import com.talletia.iptvclient.android.idmnc.R
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import tv.mirada.iris.android.androidinterface.MiddlewareTestServer
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.presenters.model.MenuItemModel

/**
 * The Iris launcher through the program's own start, as a user meets it: the welcome screen's
 * login opens the auth pages, the token they hand back logs alice in, and the main screen comes
 * up with the drawer's menu. The middleware is a MiddlewareTestServer that [serveTheLogin] fills
 * with what the start asks for.
 */
object IrisMainScreen {

    /** The middleware's answers to the start and the login; the drawer's menu opens the given apps (title to appReference). */
    fun serveTheLogin(middleware: MiddlewareTestServer, menu: List<Pair<String, String>>) = with(middleware) {
        route("/managetv/core/compatibility", """{"err":0,"ver":"1.0","enabled":true}""")
        route("/oauth2/token", """{"err":0,"access_token":"acc-1","refresh_token":"ref-1","token_type":"Bearer"}""")
        route("/managetv/core/user/get", """{"err":0,"username":"alice","region":"MX","subscriberId":"sub-1",
            "lastModified":"2024-01-02T03:04:05.678Z"}""")
        route("/elements/page", """{"err":0,"id":"home","version":"1","display":{"localisation":[{"title":"Home"}]},
            "components":[{"id":"menu","type":"MENU","menuType":"SIDEBAR","contents":[{"load":{"url":"/elements/menu"}}]}]}""")
        route("/elements/menu", """{"err":0,"id":"menu","global":[""" + menu.mapIndexed { i, (title, app) ->
            """{"ordinal":$i,"display":{"localisation":[{"title":"$title"}]},"interaction":{"select":{"type":"APP","appReference":"$app"}}}"""
        }.joinToString(",") + """],"nodes":[""" + menu.indices.joinToString(",") { """{"ordinal":$it,"globalOrdinalToUse":$it}""" } + "]}")
    }

    /** As in a new process: the services that the Application class built, over no storage of an earlier test. */
    fun freshServices() = with(AndroidIrisInterface) {
        backgroundTasksService?.executor?.shutdownNow()
        services.clear(); ignoredServices.clear()
        dataStorage = null; localizedDataStorage = null; backgroundTasksService = null
        initialiseServices(ArrayList())
    }

    /** Starts the launcher, logs in through the welcome screen and waits for the main screen's drawer menu. */
    fun logIn(middleware: MiddlewareTestServer): ActivityController<ApplicationActivity> {
        val controller = Robolectric.buildActivity(ApplicationActivity::class.java).setup()
        val activity = controller.get()
        middleware.waitFor("the welcome screen") { activity.findViewById<View>(R.id.login_button)?.isShown == true }
        activity.findViewById<View>(R.id.login_button)!!.performClick()
        val authPages = shadowOf(activity).nextStartedActivityForResult.intent
        // The auth pages finish a login: the success extras and the token.
        shadowOf(activity).receiveResult(authPages, Activity.RESULT_FIRST_USER, Intent().putExtra("result", "success")
            .putExtra("result_code", "SUCCESS").putExtra("token", "ext-1"))
        // The home page and its menu come once the segments are known, or after 10 s without them.
        middleware.waitFor("the main screen's menu", seconds = 30) {
            AndroidIrisInterface.getUserService().hasUser() && menu(activity).expandableListAdapter?.isEmpty == false
        }
        return controller
    }

    fun menu(activity: ApplicationActivity) = activity.findViewById<ExpandableListView>(R.id.menu_list)!!

    /** Opens the drawer and taps the menu entry of the given title. */
    fun openFromTheDrawer(activity: ApplicationActivity, title: String) {
        activity.drawerLayout.openDrawer(GravityCompat.START)
        idle(100)
        val menu = menu(activity)
        val position = (0 until menu.expandableListAdapter.groupCount)
            .first { (menu.expandableListAdapter.getGroup(it) as MenuItemModel).section.title == title }
        menu.performItemClick(menu.getChildAt(position - menu.firstVisiblePosition), position, menu.getItemIdAtPosition(position))
        idle(500)
    }

    /** Runs the main looper for the given time (its clock included), letting background work answer meanwhile. */
    fun idle(millis: Long) {
        for (step in 0 until millis / 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
