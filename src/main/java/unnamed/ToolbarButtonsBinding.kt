package unnamed

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of the toolbar buttons layout (toolbar_buttons_view) that ToolbarButtonsView works with. */
class ToolbarButtonsBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val notificationsBadge: AppCompatTextView,
    @JvmField val profileButton: AppCompatImageView,
    @JvmField val remoteControlButton: AppCompatImageButton,
    @JvmField val searchButton: AppCompatImageButton,
    @JvmField val settingsButton: AppCompatImageView,
    @JvmField val voiceSearchButton: AppCompatImageButton
)
