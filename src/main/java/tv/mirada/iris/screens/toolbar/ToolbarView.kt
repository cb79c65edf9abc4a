/*
 * Hosts the screen toolbar: it inflates and binds the layout, then hands the ToolbarState fields
 * (page, overlay, back navigation, custom title) to a lazily built ToolbarPresenter, which calls
 * back through the ToolbarContract.View methods to show the logo, back and menu buttons, title and
 * nested ToolbarButtonsView. setup must run once with a lifecycle; it stores the lifecycle, pushes
 * the state, installs the back and menu click handlers and registers as an observer. The first
 * setSidebarMode call that comes with a lifecycle builds the buttons view's presenter and shares
 * the same lifecycle with it. The enabled state and lifecycle stops also lock or unlock the
 * hosting activity's navigation drawer.
 */
package tv.mirada.iris.screens.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import com.talletia.iptvclient.android.idmnc.R
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import tv.mirada.iris.android.androidcomponents.utility.doWhenStatusBarHeightChanges
import tv.mirada.iris.android.androidinterface.model.ElementsMenuComponent
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.presenters.toolbar.ToolbarButtonsPresenter
import tv.mirada.iris.presenters.toolbar.ToolbarContract
import tv.mirada.iris.presenters.toolbar.ToolbarPresenter
import tv.mirada.iris.domain.GetDeviceListUseCase
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import tv.mirada.iris.uiframework.utils.dpToPx
import tv.mirada.iris.uiframework.utils.findFragmentActivity
import tv.mirada.iris.uiframework.utils.setVisible
import unnamed.BindingUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import unnamed.NavigationMode
import unnamed.PageType
import unnamed.ScreenUtils
import unnamed.ToolbarBinding
import unnamed.ToolbarPresenterFactory
import unnamed.ToolbarState

class ToolbarView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(
    context,
    attrs,
    0,
    0,
), ToolbarContract.View, DefaultLifecycleObserver {

    /**
     * Inputs for the presenter; after changing a field, call refreshState so the presenter sees
     * it.
     */
    @JvmField
    val state = ToolbarState()

    /**
     * Non-null once setup has run, and setup uses it to ignore any later call.
     */
    @JvmField
    var lifecycle: Lifecycle? = null

    /**
     * Lazy so the factory gets this view after construction; it is first created by refreshState
     * or a lifecycle callback.
     */
    val presenterLazy: Lazy<ToolbarPresenter> = lazy { ToolbarPresenterFactory.create(this) }
    private val presenter: ToolbarPresenter
        get() = this.presenterLazy.value

    @JvmField
    val binding: ToolbarBinding

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.toolbar_view, this, false
        )
        addView(view)
        // Same lookup pattern as the buttons view; the two barriers are only checked for presence
        // and are not stored in the binding.
        var missingId = R.id.actionButtonBarrier
        val toolbarBinding = run {
            BindingUtils.findChildViewById(R.id.actionButtonBarrier, view) as Barrier?
                ?: return@run null
            missingId = R.id.appLogo
            val appLogo = BindingUtils.findChildViewById(R.id.appLogo, view) as ImageView?
                ?: return@run null
            missingId = R.id.backButton
            val backButton = BindingUtils.findChildViewById(R.id.backButton, view) as AppCompatImageView?
                ?: return@run null
            missingId = R.id.buttonsView
            val buttonsView = BindingUtils.findChildViewById(R.id.buttonsView, view) as ToolbarButtonsView?
                ?: return@run null
            missingId = R.id.menuButton
            val menuButton = BindingUtils.findChildViewById(R.id.menuButton, view) as AppCompatImageView?
                ?: return@run null
            missingId = R.id.menuButtonBarrier
            BindingUtils.findChildViewById(R.id.menuButtonBarrier, view) as Barrier?
                ?: return@run null
            missingId = R.id.statusBarVeil
            val statusBarVeil = BindingUtils.findChildViewById(R.id.statusBarVeil, view)
                ?: return@run null
            missingId = R.id.toolbarArea
            val toolbarArea = BindingUtils.findChildViewById(R.id.toolbarArea, view)
                ?: return@run null
            missingId = R.id.toolbarBackground
            val toolbarBackground = BindingUtils.findChildViewById(R.id.toolbarBackground, view)
                ?: return@run null
            missingId = R.id.toolbarTitle
            val toolbarTitle = BindingUtils.findChildViewById(R.id.toolbarTitle, view) as TextView?
                ?: return@run null
            ToolbarBinding(
                appLogo,
                backButton,
                buttonsView,
                menuButton,
                statusBarVeil,
                toolbarArea,
                toolbarBackground,
                toolbarTitle,
            )
        }
        binding = toolbarBinding
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
    }

    fun setup(lifecycle: Lifecycle, pageType: PageType?, overlay: Boolean) {
        // setup takes effect only once; later calls keep the first lifecycle, page and overlay.
        if (this.lifecycle != null) return

        val binding = binding
        // Keeps the veil as tall as the status bar; an unknown height collapses it to 0.
        binding.statusBarVeil.doWhenStatusBarHeightChanges(false) { veil, height, _ ->
            veil.layoutParams = veil.layoutParams.also { it.height = height ?: 0 }
        }

        isSaveEnabled = true

        // Lifecycle is stored before refreshState, because setSidebarMode sets up the buttons view
        // only when a lifecycle is present.
        this.lifecycle = lifecycle
        state.page = pageType
        state.overlay = overlay

        refreshState()

        binding.run {
            // Does nothing when no FragmentActivity is found for this context.
            backButton.setOnClickListener { findFragmentActivity(context)?.onBackPressed() }
            // Opens the drawer from the start edge; nothing happens if the activity has no
            // drawer_layout.
            menuButton.setOnClickListener { drawerLayout?.openDrawer(GravityCompat.START) }
        }

        // If the lifecycle is already started, this delivers onStart at once, so the presenter
        // starts during setup.
        lifecycle.addObserver(this)
    }

    /** The drawer of the activity hosting this toolbar, if it has one. */
    private val drawerLayout: DrawerLayout?
        get() = findFragmentActivity(context)?.findViewById(R.id.drawer_layout)

    /**
     * Sends every state field plus the current large-screen flag in a single call; setup and
     * setCustomTitle both go through here.
     */
    fun refreshState() {
        val state = this.state
        presenter.setSection(
            state.page,
            state.overlay,
            ScreenUtils.isLargeScreen(),
            state.navigationBackEnabled,
            state.customTitle,
        )
    }

    override fun setLogoVisible(visible: Boolean) {
        binding.appLogo.setVisible(visible)
    }

    override fun setBackVisible(visible: Boolean) {
        binding.backButton.setVisible(visible)
    }

    override fun setMenuVisible(visible: Boolean) {
        binding.menuButton.setVisible(visible)
    }

    /**
     * Sidebar mode here is read straight from the menu, without the live-as-home exception used in
     * refreshState.
     */
    override fun setComponentType(componentType: ElementsMenuComponent.Type?) {
        binding.buttonsView.updateVisibility(componentType == NavigationMode.SIDEBAR)
    }

    override fun setSidebarMode(sidebarMode: Boolean) {
        // Before setup there is no lifecycle, so only the buttons' visibility changes and no
        // presenter is built for them.
        val sidebar = sidebarMode
        val toolbarView = this
        val lifecycle = toolbarView.lifecycle
        val binding = toolbarView.binding
        if (lifecycle != null) {
            val buttonsView = binding.buttonsView
            // A null attachmentCallback means the buttons view's presenter was never built, so it
            // is created at most once.
            if (buttonsView.attachmentCallback == null) {
                val menuUseCase = UseCaseAssembler.createGetElementsMenuUseCase()
                buttonsView.presenter = ToolbarButtonsPresenter(
                    buttonsView,
                    ToolbarButtonsWireframe(),
                    UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("DeviceService"),
                    GetDeviceListUseCase(),
                    CapabilityDecisions.getDefault().remoteEnabled,
                    false,
                    menuUseCase,
                    UseCaseAssembler.createUserFeaturesUseCase(),
                    ScreenUtils.isLargeScreen(),
                )
                // The presenter is assigned first, because addObserver on a started lifecycle
                // calls onStart on the buttons view straight away and that starts its presenter.
                buttonsView.attachmentCallback = lifecycle
                lifecycle.addObserver(buttonsView)
            }
        }
        binding.buttonsView.updateVisibility(sidebar)
    }

    /**
     * The logo and title are centered unless a large screen shows them beside the navigation.
     */
    override fun setCentered(centered: Boolean) {
        val toolbarView = this
        // Example: on a screen that is not wide and not centered, with the menu button visible,
        // both paddings are 60dp and the bias is 0, so the logo sits at the start after the
        // button; centered gives 60dp on both sides with bias 0.5, and a wide screen raises the
        // end padding to 200dp.
        val defaultPadding = 60
        val endPadding = if (ScreenUtils.isWideScreen()) {
            200.dpToPx(toolbarView.resources)
        } else {
            defaultPadding.dpToPx(toolbarView.resources)
        }
        val binding = toolbarView.binding
        val startPadding = if (centered) {
            endPadding
        } else if (binding.backButton.visibility != View.VISIBLE &&
            binding.menuButton.visibility != View.VISIBLE
        ) {
            12.dpToPx(toolbarView.resources)
        } else {
            defaultPadding.dpToPx(toolbarView.resources)
        }
        val horizontalBias = if (centered) 0.5f else 0.0f

        val appLogo: View = binding.appLogo
        // The cast needs a ConstraintLayout parent; reassigning the params is what makes the new
        // bias apply.
        val logoParams = appLogo.layoutParams as ConstraintLayout.LayoutParams
        logoParams.horizontalBias = horizontalBias
        appLogo.layoutParams = logoParams
        appLogo.setPadding(startPadding, 0, endPadding, 0)

        val toolbarTitle: View = binding.toolbarTitle
        val titleParams = toolbarTitle.layoutParams as ConstraintLayout.LayoutParams
        titleParams.horizontalBias = horizontalBias
        toolbarTitle.layoutParams = titleParams
        toolbarTitle.setPadding(startPadding, 0, endPadding, 0)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-registering on reattach gets onStart again from a started lifecycle, which restarts
        // the presenter.
        lifecycle?.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        // Once removed, the observer gets no onStop, so a started presenter is stopped here
        // instead.
        lifecycle?.let {
            it.removeObserver(this)
            if (it.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                presenter.stop()
            }
        }
        super.onDetachedFromWindow()
    }

    /**
     * Sidebar mode here is read straight from the menu, without the live-as-home exception used in
     * refreshState.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // A new use case reads the menu on each start; a null menu counts as not sidebar.
        val shouldUseView =
            UseCaseAssembler.createGetElementsMenuUseCase().getMenu()?.type == NavigationMode.SIDEBAR

        binding.buttonsView.updateVisibility(shouldUseView)

        // Registers for network and menu changes and sets the enabled state right after, so it
        // matches the network state before the first callback.
        presenter.start()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        presenter.stop()

        // 1 is DrawerLayout's locked-closed mode, so the drawer cannot be opened while stopped;
        // setEnabled unlocks it again.
        drawerLayout
            ?.setDrawerLockMode(1)
    }

    fun setCustomTitle(customTitle: String?) {
        // The title change reaches the screen only through the presenter, which calls setTitle
        // back.
        state.customTitle = customTitle
        refreshState()
    }

    override fun setEnabled(state: Boolean) {
        super.setEnabled(state)

        binding.run {
            menuButton.setEnabled(state)
            backButton.setEnabled(state)
            buttonsView.setEnabled(state)

            // The drawer may open only when the menu button is visible and the
            // toolbar is enabled; otherwise it is locked and closed.
            val setEnabled = menuButton.visibility == View.VISIBLE && state
            drawerLayout
                ?.setDrawerLockMode(if (setEnabled) 0 else 1)

            if (!setEnabled) {
                drawerLayout?.closeDrawers()
            }
        }
    }

    fun setOpacity(alpha: Float) {
        binding.run {
            // Only the background and title fade; the logo and buttons keep full opacity.
            toolbarBackground.alpha = alpha
            toolbarTitle.alpha = alpha
        }
    }

    override fun setTitle(title: String?) {
        binding.run {
            // The title is kept only when the logo is hidden and either the buttons are hidden or
            // the screen is not large; for example, a visible logo turns any title into null.
            // Because it reads current visibility, setLogoVisible must run first.
            val titleText = title
                ?.takeIf {
                    !appLogo.isVisible
                            && (!buttonsView.isVisible || !ScreenUtils.isLargeScreen())
                }

            toolbarTitle.text = titleText
            // A null, filtered-out or blank title hides the view instead of showing it empty.
            toolbarTitle.setVisible(toolbarTitle.text.isNullOrBlank().not())
        }
    }
}
