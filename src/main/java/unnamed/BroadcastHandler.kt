package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity
import tv.mirada.iris.android.televisa.navigation.ApplicationNavigationManager
import tv.mirada.iris.android.televisa.welcome.WelcomeFragment
import tv.mirada.iris.assembler.LoginScreenAssembler

/**
 * The main activity's receiver of the screen broadcasts: a back request ("ON_BACK_REQUEST_TAG",
 * extra "BACK_REPORT_TAG") is handled as a back press; any other closes the side menu and opens
 * its screen through the navigation manager, with the broadcast's extras as the screen's
 * arguments. A user who is not logged in gets the welcome screen, where login starts.
 */
class BroadcastHandler(private val activity: ApplicationActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "ON_BACK_REQUEST_TAG") {
            activity.handleBackPress(intent.getBooleanExtra("BACK_REPORT_TAG", false))
            return
        }
        activity.closeDrawer()
        val navigation = ServiceLocator.getNavigationManager() as ApplicationNavigationManager
        val extras = intent.extras ?: Bundle()
        when (intent.action) {
            "LOGIN_SCREEN_TAG" -> navigation.replaceScreen(
                WelcomeFragment().apply { vpAuth = LoginScreenAssembler().externalLoginAPI }, false, null
            )
            "SELECT_PROFILE_TAG" -> navigation.showProfileSelection(extras)
            "HOME_SCREEN_TAG" -> navigation.showHome(false)
            "EXTENDED_INFO_SCREEN_TAG" -> navigation.showExtendedInfo(extras, null, false)
            "LIVE_TV_SCREEN_TAG" -> navigation.showLivePlayer(extras, false, null)
            "SEARCH_SCREEN_TAG" -> navigation.showSearch(false, null)
            "SETTINGS_SCREEN_TAG" -> navigation.showWhenReady(null, null, false)
            "OPERATOR_SCREEN_TAG" -> navigation.showOperatorPackage(extras, null)
            "FULL_REMOTE_SCREEN_TAG" -> navigation.showRemotePlayer(false, false, false)
        }
    }
}
