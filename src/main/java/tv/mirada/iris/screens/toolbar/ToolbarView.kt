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
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity
import unnamed.AppConfiguration
import unnamed.BindingUtils
import unnamed.BoundClickListener
import unnamed.ButtonClickListener
import unnamed.ButtonsDataSource
import unnamed.ButtonsInteractor
import unnamed.InsetsMode
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import unnamed.NavigationMode
import unnamed.PageType
import unnamed.ScreenUtils
import unnamed.ServiceLocator
import unnamed.StaticClickListener
import unnamed.ToolbarBinding
import unnamed.ToolbarButtonsPresenter
import unnamed.ToolbarContract
import unnamed.ToolbarPresenter
import unnamed.ToolbarPresenterFactory
import unnamed.ToolbarPresenterImpl
import unnamed.ToolbarState
import unnamed.applyInsets
import unnamed.dpToPx
import unnamed.findService
import unnamed.isDisplayed
import unnamed.navigationRepository
import unnamed.sessionRepository
import unnamed.setVisible

/**
 * Top bar holding logo, title, back and menu buttons and the ToolbarButtonsView; layout follows
 * page type, overlay mode and navigation mode.
 */
class ToolbarView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(
    context,
    attrs,
    0,
    0,
), ToolbarContract, DefaultLifecycleObserver {

    val state = ToolbarState()

    @JvmField
    var lifecycle: Lifecycle? = null

    /**
     * Lazy so the presenter is built on first use, after the binding exists.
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
        // Tracks the view being looked up so the exception below names the first missing id; the
        // two barriers are only checked for presence.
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

    fun attach(lifecycle: Lifecycle, pageType: PageType?, overlay: Boolean) {
        // Only the first attach has effect; later calls return without changing page, overlay or
        // listeners.
        if (this.lifecycle != null) return

        val binding = binding
        binding.statusBarVeil.applyInsets(false, InsetsMode.STATUS_BAR)

        isSaveEnabled = true

        // Lifecycle is stored before updateUi, because updateUi sets up the buttons view only when
        // a lifecycle is present.
        this.lifecycle = lifecycle
        state.page = pageType
        state.overlay = overlay

        updateUi()

        binding.run {
            backButton.setOnClickListener(StaticClickListener(4))
            menuButton.setOnClickListener(BoundClickListener(this@ToolbarView, 26))
        }

        // Added last; if the lifecycle is already started this delivers onStart at once, after the
        // UI is set up.
        lifecycle.addObserver(this)
    }

    fun updateUi() {
        val presenter = presenter as ToolbarPresenterImpl
        val state = this.state
        val page = state.page
        val overlay = state.overlay
        val largeScreen = ScreenUtils.isLargeScreen()
        val forceBackButton = state.forceBackButton
        val customTitle = state.customTitle
        val liveAsHome = presenter.liveAsHome
        // Live counts as home when the presenter treats live as home; in that case the sidebar is
        // also ignored.
        val isHome = page == PageType.HOME || (page == PageType.LIVE && liveAsHome)
        val sidebar =
            presenter.navigationRepository.currentNavigation()?.mode == NavigationMode.SIDEBAR && !liveAsHome
        val pageTitle = page?.let { presenter.pageRepository.findPage(it) }?.title

        presenter.view?.let {
            val showLogo = isHome && !forceBackButton
            (it as ToolbarView).binding.appLogo.setVisible(showLogo)
        }
        presenter.view?.let {
            // Back shows when forced, outside overlay mode, or in overlay mode on a non-home page
            // without a sidebar.
            val showBack = forceBackButton || !overlay || (!sidebar && !isHome)
            (it as ToolbarView).binding.backButton.setVisible(showBack)
        }
        presenter.view?.let {
            val showMenu = overlay && sidebar
            (it as ToolbarView).binding.menuButton.setVisible(showMenu)
        }
        // Re-applied on each update because it also sets the drawer lock from the menu button's
        // new visibility.
        presenter.view?.setEnabled(presenter.drawerState.isEnabled)
        presenter.view?.let {
            val toolbarView = it as ToolbarView
            val lifecycle = toolbarView.lifecycle
            val binding = toolbarView.binding
            if (lifecycle != null) {
                val buttonsView = binding.buttonsView
                // attachmentCallback is null only before the first setup, so the buttons
                // presenter, listeners and observer are created once.
                if (buttonsView.attachmentCallback == null) {
                    buttonsView.presenter = ToolbarButtonsPresenter(
                        buttonsView,
                        ButtonsInteractor(),
                        ServiceLocator.findService("DeviceService"),
                        ButtonsDataSource(null),
                        AppConfiguration.instance().isSearchRestricted(),
                        AppConfiguration.instance().isProfileSwitchEnabled(),
                        ServiceLocator.navigationRepository(),
                        ServiceLocator.sessionRepository(),
                        ScreenUtils.isLargeScreen(),
                    )
                    buttonsView.attachmentCallback = lifecycle
                    val buttonsBinding = buttonsView.binding
                    buttonsBinding.voiceSearchButton.setOnClickListener(ButtonClickListener(buttonsView, 0))
                    buttonsBinding.searchButton.setOnClickListener(ButtonClickListener(buttonsView, 1))
                    buttonsBinding.remoteControlButton.setOnClickListener(ButtonClickListener(buttonsView, 2))
                    buttonsBinding.settingsButton.setOnClickListener(ButtonClickListener(buttonsView, 3))
                    buttonsBinding.profileButton.setOnClickListener(ButtonClickListener(buttonsView, 4))
                    lifecycle.addObserver(buttonsView)
                }
            }
            binding.buttonsView.updateVisibility(sidebar)
        }
        // Runs after the logo and buttons visibility is set, since setTitle checks whether they
        // are displayed.
        presenter.view?.setTitle(customTitle ?: pageTitle)
        presenter.view?.let {
            // The logo and title are centered unless a large screen shows them beside the navigation.
            val centered = sidebar || !largeScreen
            val toolbarView = it as ToolbarView
            // Values are in dp: 60 dp normally, 200 dp end padding on a wide screen, and 12 dp
            // start padding when neither back nor menu shows.
            val defaultPadding = 60
            val endPadding = if (ScreenUtils.isWideScreen()) {
                200.dpToPx(toolbarView.resources)
            } else {
                defaultPadding.dpToPx(toolbarView.resources)
            }
            val binding = toolbarView.binding
            // Centered layouts use equal padding on both sides so the bias of 0.5 lands in the
            // middle; otherwise content starts at the left edge.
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
    }

    override fun onDetachedFromWindow() {
        lifecycle?.removeObserver(this)
        super.onDetachedFromWindow()
    }

    /**
     * Sidebar mode here is read straight from the repository, without the live-as-home exception
     * used in updateUi.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        val shouldUseView =
            ServiceLocator.navigationRepository().currentNavigation()?.mode == NavigationMode.SIDEBAR

        binding.buttonsView.updateVisibility(shouldUseView)

        val presenter = presenter as ToolbarPresenterImpl

        val callback = presenter.drawerState
        callback.register(presenter)
        presenter.navigationListener.register(presenter)

        // Sets the enabled state right after registering, so it matches the drawer state before
        // the first callback.
        presenter.view?.setEnabled(callback.isEnabled)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        val presenter = presenter as ToolbarPresenterImpl
        val callback = presenter.drawerState
        callback.unregister(presenter)
        presenter.navigationListener.unregister(presenter)

        (ApplicationActivity.activityHolder.current as ApplicationActivity)
            .drawerLayout
            ?.setDrawerLockMode(1)
    }

    fun setCustomTitle(customTitle: String?) {
        state.customTitle = customTitle
        updateUi()
    }

    override fun setEnabled(state: Boolean) {
        super.setEnabled(state)

        binding.run {
            menuButton.setEnabled(state)
            backButton.setEnabled(state)
            buttonsView.setEnabled(state)

            // The drawer may open only when the menu button is visible (0 is VISIBLE) and the
            // toolbar is enabled; otherwise it is locked and closed.
            val setEnabled = menuButton.visibility == 0 && state
            (ApplicationActivity.activityHolder.current as ApplicationActivity)
                .drawerLayout
                ?.setDrawerLockMode(if (setEnabled) 0 else 1)

            if (!setEnabled) {
                (ApplicationActivity.activityHolder.current as ApplicationActivity)
                    .closeDrawer()
            }
        }
    }

    fun setOpacity(alpha: Float) {
        binding.run {
            toolbarBackground.alpha = alpha
            toolbarTitle.alpha = alpha
        }
    }

    override fun setTitle(title: String?) {
        binding.run {
            // The title is dropped when the logo shows, or when the buttons view shows on a large
            // screen.
            val titleText = title
                ?.takeIf {
                    !appLogo.isDisplayed()
                            && (!buttonsView.isDisplayed() || !ScreenUtils.isLargeScreen())
                }

            toolbarTitle.text = titleText
            // Hidden when empty or blank, so an empty title takes no space.
            toolbarTitle.setVisible(toolbarTitle.text.isNullOrBlank().not())
        }
    }
}
