package tv.mirada.iris.screens.toolbar

import android.content.Context
import android.speech.SpeechRecognizer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.screens.notifications.IrisNotificationBadge
import unnamed.BindingUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import unnamed.NavigationMode
import unnamed.ParentalStatus
import unnamed.ProfileUpdateTask
import unnamed.ScreenUtils
import unnamed.ServiceLocator
import unnamed.ToolbarButtonsContract
import unnamed.ToolbarButtonsPresenter
import unnamed.ViewBindings
import unnamed.setVisible

/**
 * Toolbar action buttons (voice search, search, remote control, settings, profile, notifications)
 * whose visibility follows the navigation mode and the presenter's flags.
 */
class ToolbarButtonsView(
    context: Context,
    attrs: AttributeSet?,
) :
    FrameLayout(
        context,
        attrs,
        0,
        0,
    ),
    ToolbarButtonsContract, DefaultLifecycleObserver {

    @JvmField
    var attachmentCallback: Lifecycle? = null

    lateinit var presenter: ToolbarButtonsPresenter

    @JvmField
    var stateHolder: ParentalStatus? = null

    @JvmField
    var profileHidden = false

    @JvmField
    val binding: ViewBindings

    init {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.toolbar_buttons_view, this, false)
        addView(view)
        // Tracks the view being looked up so the exception below can name the first id that is
        // missing from the layout.
        var missingId = R.id.notificationsBadge
        val viewBindings = run {
            val notificationsBadge =
                BindingUtils.findChildViewById(R.id.notificationsBadge, view) as IrisNotificationBadge?
                    ?: return@run null
            missingId = R.id.profileButton
            val profileButton =
                BindingUtils.findChildViewById(R.id.profileButton, view) as AppCompatImageView?
                    ?: return@run null
            missingId = R.id.remoteControlButton
            val remoteControlButton =
                BindingUtils.findChildViewById(R.id.remoteControlButton, view) as AppCompatImageButton?
                    ?: return@run null
            missingId = R.id.searchButton
            val searchButton =
                BindingUtils.findChildViewById(R.id.searchButton, view) as AppCompatImageButton?
                    ?: return@run null
            missingId = R.id.settingsButton
            val settingsButton =
                BindingUtils.findChildViewById(R.id.settingsButton, view) as AppCompatImageView?
                    ?: return@run null
            missingId = R.id.voiceSearchButton
            val voiceSearchButton =
                BindingUtils.findChildViewById(R.id.voiceSearchButton, view) as AppCompatImageButton?
                    ?: return@run null
            ViewBindings(
                view as ConstraintLayout,
                notificationsBadge,
                profileButton,
                remoteControlButton,
                searchButton,
                settingsButton,
                voiceSearchButton,
            )
        }
        // A layout missing any required child fails here at construction instead of later with a
        // null view.
        binding = viewBindings
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId),
            )
    }

    fun updateProfileButton(isSidebar: Boolean) {
        // The profile button shows only in sidebar mode, and never once onStart has found the
        // profile locked.
        binding.profileButton.setVisible(isSidebar && !profileHidden)
        ServiceLocator.backgroundExecutor.execute(
            ProfileUpdateTask(this, isSidebar, 0),
        )
    }

    fun updateVisibility(state: Boolean) {
        val binding = binding
        // In sidebar mode these buttons stay visible only on a wide screen; outside sidebar mode
        // they always show.
        binding.voiceSearchButton.setVisible(!state || ScreenUtils.isWideScreen())
        binding.searchButton.setVisible(!state || ScreenUtils.isWideScreen())
        binding.settingsButton.setVisible(!state || ScreenUtils.isWideScreen())
        val notificationsBadge = binding.notificationsBadge
        // The badge is also disabled, so a hidden badge cannot take focus or clicks.
        notificationsBadge.setVisible(!state)
        notificationsBadge.setEnabled(!state)
        updateProfileButton(state)
        presenter.refresh()
    }

    /**
     * Observing follows window attachment, so a detached view gets no onStart or onStop.
     */
    override fun onAttachedToWindow() {
        attachmentCallback?.addObserver(this)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        attachmentCallback?.removeObserver(this)
        super.onDetachedFromWindow()
    }

    /**
     * Recomputes visibility each start, because navigation mode, voice recognition and the profile
     * lock can change while stopped.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        val presenter = presenter
        val sidebar =
            presenter.navigationRepository.currentNavigation()?.mode == NavigationMode.SIDEBAR
        val viewReference = presenter.viewReference
        val contract = viewReference.get()
        // Voice search needs a recognition service on the device, search not being disabled, and a
        // non-sidebar layout.
        val voiceAvailable = contract != null &&
            SpeechRecognizer.isRecognitionAvailable((contract as ToolbarButtonsView).context)
        val searchDisabled = presenter.searchDisabled
        val showVoiceSearch = voiceAvailable && !searchDisabled && !sidebar
        viewReference.get()?.let {
            (it as ToolbarButtonsView).binding.voiceSearchButton.setVisible(showVoiceSearch)
        }
        viewReference.get()?.let {
            val showSearch = !searchDisabled && !sidebar
            (it as ToolbarButtonsView).binding.searchButton.setVisible(showSearch)
        }
        // Refresh runs before attaching the callback, so the buttons reflect current data before
        // updates arrive.
        presenter.refresh()
        presenter.callback.attach(presenter)
        // A locked profile sets profileHidden, which keeps later updateProfileButton calls from
        // showing the button again.
        if (presenter.accountState.isProfileLocked()) {
            viewReference.get()?.let {
                val buttonsView = it as ToolbarButtonsView
                buttonsView.profileHidden = true
                buttonsView.binding.profileButton.setVisible(false)
            }
        }
    }

    /**
     * Pairs with the attach in onStart, so the presenter gets no updates while stopped.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        val presenter = presenter
        presenter.callback.detach(presenter)
    }

    /**
     * The profile button and notifications badge are left out here.
     */
    override fun setEnabled(state: Boolean) {
        super.setEnabled(state)
        val binding = binding
        binding.voiceSearchButton.setEnabled(state)
        binding.searchButton.setEnabled(state)
        binding.remoteControlButton.setEnabled(state)
        binding.settingsButton.setEnabled(state)
    }
}
