/*
 * Inflates the toolbar's row of buttons, binds six required child views and wires clicks: search
 * goes out as a local broadcast, while settings, notifications and remote control go through the
 * presenter's wireframe. The owning toolbar drives what is shown by calling updateVisibility with
 * a sidebar flag; screen width and the profileHidden flag set by showFeatureButtons and cleared by
 * resetButtons also feed into it. The presenter is lateinit, so it must be assigned before any
 * click, visibility update or lifecycle callback reaches it. Lifecycle observation follows window
 * attachment: the view observes attachmentCallback while attached and stops the presenter when it
 * is detached from a started lifecycle.
 */
package tv.mirada.iris.screens.toolbar

import android.content.Context
import android.content.Intent
import android.speech.SpeechRecognizer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.presenters.toolbar.ToolbarButtonsContract
import tv.mirada.iris.presenters.toolbar.ToolbarButtonsPresenter
import tv.mirada.iris.uiframework.utils.setVisible
import unnamed.BindingUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import unnamed.ScreenUtils
import unnamed.ToolbarButtonsBinding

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
    ToolbarButtonsContract.View, DefaultLifecycleObserver {

    /**
     * Lifecycle this view observes while attached; ToolbarView assigns it right after building the
     * presenter, and a non-null value there means the presenter already exists.
     */
    @JvmField
    var attachmentCallback: Lifecycle? = null

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, and every click
     * handler, updateVisibility and both lifecycle callbacks read it.
     */
    lateinit var presenter: ToolbarButtonsPresenter

    /**
     * Set by showFeatureButtons and cleared by resetButtons; clearing does not show the profile
     * button again until the next updateProfileButton call.
     */
    @JvmField
    var profileHidden = false

    @JvmField
    val binding: ToolbarButtonsBinding

    init {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.toolbar_buttons_view, this, false)
        addView(view)
        // Holds the ID being looked up at each step, so the exception below names the first view
        // the layout lacks.
        var missingId = R.id.notificationsBadge
        val viewBindings = run {
            val notificationsBadge =
                BindingUtils.findChildViewById(R.id.notificationsBadge, view) as AppCompatTextView?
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
            ToolbarButtonsBinding(
                view as ConstraintLayout,
                notificationsBadge,
                profileButton,
                remoteControlButton,
                searchButton,
                settingsButton,
                voiceSearchButton,
            )
        }
        // A layout missing any of the six views fails here, at construction, rather than later on
        // a click.
        binding = viewBindings
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId),
            )
        // Search opens as the drawer header's search button opens it; the other buttons go to the
        // presenter's wireframe (the remote control button is the devices button, shown while
        // the user has devices).
        binding.searchButton.setOnClickListener {
            // The action string is the only payload; whatever receiver handles it opens the search
            // screen.
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("SEARCH_SCREEN_TAG"))
        }
        binding.settingsButton.setOnClickListener { presenter.wireframe?.navigateToSettings() }
        binding.notificationsBadge.setOnClickListener { presenter.wireframe?.navigateToNotifications() }
        binding.remoteControlButton.setOnClickListener { presenter.wireframe?.navigateToDevices() }
    }

    fun updateProfileButton(isSidebar: Boolean) {
        // Shown only in sidebar mode and while not hidden; for example, isSidebar true with
        // profileHidden true leaves it gone.
        binding.profileButton.setVisible(isSidebar && !profileHidden)
    }

    /**
     * state true means sidebar mode. In that mode voice search, search and settings stay visible
     * only on wide screens, and the notifications badge is hidden and disabled; with false they
     * are all shown and the badge is enabled.
     */
    fun updateVisibility(state: Boolean) {
        val binding = binding
        binding.voiceSearchButton.setVisible(!state || ScreenUtils.isWideScreen())
        binding.searchButton.setVisible(!state || ScreenUtils.isWideScreen())
        binding.settingsButton.setVisible(!state || ScreenUtils.isWideScreen())
        val notificationsBadge = binding.notificationsBadge
        notificationsBadge.setVisible(!state)
        notificationsBadge.setEnabled(!state)
        updateProfileButton(state)
        // Runs after the flags above so the presenter gets the last say on the devices button.
        presenter.updateDevicesButton()
    }

    override fun onAttachedToWindow() {
        // Adding an observer to a lifecycle already at STARTED makes it receive onStart at once,
        // so reattaching restarts the presenter.
        attachmentCallback?.addObserver(this)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        attachmentCallback?.removeObserver(this)
        // After removal no onStop will arrive, so the presenter is stopped here, but only if it
        // was started.
        if (attachmentCallback?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) {
            presenter.stop()
        }
        super.onDetachedFromWindow()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        presenter.start()
    }

    /**
     * Pairs with the registration in onStart, so the presenter gets no updates while stopped.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        presenter.stop()
    }

    /** Voice search needs a recognition service on the device. */
    override fun isToolbarVisible(): Boolean = SpeechRecognizer.isRecognitionAvailable(context)

    override fun setDevicesButtonVisible(visible: Boolean) {
        binding.voiceSearchButton.setVisible(visible)
    }

    override fun setBackButtonVisible(visible: Boolean) {
        binding.searchButton.setVisible(visible)
    }

    override fun setMenuButtonVisible(visibility: Boolean) {
        binding.remoteControlButton.setVisible(visibility)
    }

    /**
     * Hides the profile button at once and records that, so later updateProfileButton calls keep
     * it hidden.
     */
    override fun showFeatureButtons() {
        profileHidden = true
        binding.profileButton.setVisible(false)
    }

    override fun resetButtons() {
        profileHidden = false
    }

    /**
     * Only these four buttons follow the enabled state; the notifications badge gets its enabled
     * state from updateVisibility, and the profile button is not touched.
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
