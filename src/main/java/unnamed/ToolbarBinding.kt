package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import tv.mirada.iris.screens.toolbar.ToolbarButtonsView

/** The views of the toolbar layout (toolbar_view) that ToolbarView works with. */
class ToolbarBinding(
    @JvmField val appLogo: ImageView,
    @JvmField val backButton: AppCompatImageView,
    @JvmField val buttonsView: ToolbarButtonsView,
    @JvmField val menuButton: AppCompatImageView,
    @JvmField val statusBarVeil: View,
    @JvmField val toolbarArea: View,
    @JvmField val toolbarBackground: View,
    @JvmField val toolbarTitle: TextView
)
