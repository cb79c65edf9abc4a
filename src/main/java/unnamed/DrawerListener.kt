package unnamed

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity

/**
 * Moves the focus into the side menu when it opens, so a remote or keyboard can walk it.
 */
class DrawerListener(private val activity: ApplicationActivity) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerOpened(drawerView: View) {
        activity.navigationView?.requestFocus()
    }
}
