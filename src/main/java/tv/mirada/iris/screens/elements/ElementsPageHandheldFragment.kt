/*
 * Shows an elements page as a vertical list of components, driven by a PagePresenter that the
 * fragment builds in onCreate from service-backed use cases. Arguments read in onCreate are handed
 * to the presenter in onViewCreated just before loadPage, and the presenter answers through the
 * PageContract.View callbacks to show the list, an error or the loading view, or to record
 * navigation. Per-component saved states move from the adapter into pageState at onStop, into the
 * instance bundle, and back into the adapter with the next submitted list. The back key first
 * steps the page's menu one level up, scrolling to it if needed, and otherwise may pop the
 * fragment back stack.
 */
package tv.mirada.iris.screens.elements

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import tv.mirada.iris.android.androidcomponents.navigation.NavigationAction
import tv.mirada.iris.android.androidcomponents.navigation.NavigationAttribute
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEventBuilder
import tv.mirada.iris.android.androidcomponents.navigation.NavigationScreen
import tv.mirada.iris.android.androidcomponents.navigation.NavigationSection
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack
import tv.mirada.iris.android.androidcomponents.utility.OrientationMode
import tv.mirada.iris.android.androidcomponents.utility.setScreenOrientation
import tv.mirada.iris.Environments
import tv.mirada.iris.android.androidinterface.comms.notifications.NotificationOrigin
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.televisa.databinding.ComponentsErrorPageBinding
import tv.mirada.iris.android.televisa.databinding.ComponentsPageBinding
import tv.mirada.iris.android.televisa.navigation.ApplicationNavigationManager
import tv.mirada.iris.android.televisa.toolbar.ToolbarController
import tv.mirada.iris.android.televisa.utility.InspireKeyEvent
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.ElementsAssemblerImpl
import tv.mirada.iris.assembler.ToolbarAssembler
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.GetElementsPageUseCase
import tv.mirada.iris.domain.ObtainSubscribableUpgradesUseCase
import tv.mirada.iris.domain.VideoBannersConfigurationUseCase
import tv.mirada.iris.presenters.PageContract
import tv.mirada.iris.presenters.PagePresenter
import tv.mirada.iris.presenters.model.ComponentWrapper
import tv.mirada.iris.screens.elements.menu.MenuComponentHandheld
import tv.mirada.iris.uiframework.components.pagecomponent.Component
import tv.mirada.iris.uiframework.components.pagecomponent.MenuComponent
import tv.mirada.iris.uiframework.components.pagecomponent.PageAdapter
import tv.mirada.iris.uiframework.utils.runWhenViewReady
import tv.mirada.iris.uiframework.utils.setVisible
import tv.mirada.iris.uiframework.utils.viewBinding
import tv.mirada.iris.uiframework.view.mappings.DefaultElementsDataModelMapper

/**
 * Implements InspireKeyEvent so the host can forward key presses to onKeyEvent; a true result
 * means the press was consumed here.
 */
class ElementsPageHandheldFragment() : Fragment(R.layout.components_page), PageContract.View,
    InspireKeyEvent {

    /**
     * The lambda handed to viewBinding sets the list's adapter to null, and viewBinding decides
     * when it runs.
     */
    private val binding by viewBinding(ComponentsPageBinding::bind) { binding ->
        binding.pageRecyclerView.adapter = null
    }

    /**
     * Both bindings read their views from the same fragment root, so showing the list, the loading
     * view or the error view means hiding the other two by hand.
     */
    private val errorBinding: ComponentsErrorPageBinding by viewBinding(ComponentsErrorPageBinding::bind)

    private lateinit var presenter: PagePresenter

    private var pageId: String? = null
    private var pageUrl: String? = null
    private var personalised: Boolean = true
    private var activated = true
    /**
     * Copied into presenter.keepHistory before the page loads.
     */
    private var directKey = false

    private var notificationOrigin: NotificationOrigin? = null
    private var toolbarController: ToolbarController? = null
    private var restored = false
    /**
     * Per-component view states keyed by adapter item id; null once they have been handed to the
     * adapter.
     */
    private var pageState: SparseArray<Parcelable?>? = null
    /**
     * Set by playContent and kept across recreation; while it is null and a page id exists, the
     * back key pops this fragment.
     */
    private var analyticsRef: String? = null
    /**
     * Menu position waiting for a smooth scroll to settle; the scroll listener reads it once and
     * clears it.
     */
    private var selectedMenuPosition: Int? = null
    private var scale = 1f

    /**
     * Used both by the adapter's component factory and by showSources to turn component wrappers
     * into components.
     */
    private val dataModelMapper = DefaultElementsDataModelMapper(
        parentalControl = AndroidIrisInterface.getParentalControl(),
        genreImageUseCase = UseCaseAssembler.createGetGenreImageUseCase(),
        recordingIconUseCase = UseCaseAssembler.createGetElementsRecordingIconUseCase(),
        clock = Assemblers.systemCurrentTime,
    )

    /**
     * Valid only between onViewCreated and view teardown; a null adapter fails the cast with an
     * exception.
     */
    private val pageAdapter: PageAdapter
        get() = binding.pageRecyclerView.adapter as PageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must exist before onViewCreated, because the adapter's component factory uses it as the
        // component listener. It runs on the fragment's lifecycleScope, so the refresh scheduler
        // outlives a recreated view.
        presenter = PagePresenter(
            view = this,
            getElementsPageUseCase = GetElementsPageUseCase(AndroidIrisInterface.getElementsService()),
            getElementsMenuUseCase = UseCaseAssembler.createGetElementsMenuUseCase(),
            obtainSubscribableUpgradesUseCase = ObtainSubscribableUpgradesUseCase(
                AndroidIrisInterface.getSubscriptionsService(),
            ),
            parentalControl = AndroidIrisInterface.getParentalControl(),
            elementsListenerRegistration = UseCaseAssembler.createSingleServiceListenerRegistrationUseCase(
                "ElementsService",
            ),
            bookmarkListenerRegistration = UseCaseAssembler.createSingleServiceListenerRegistrationUseCase(
                "BookmarkService",
            ),
            subscriptionListenerRegistration = UseCaseAssembler.createSingleServiceListenerRegistrationUseCase(
                "SubscriptionsService",
            ),
            videoBannersConfigurationUseCase = VideoBannersConfigurationUseCase(
                AndroidIrisInterface.getApplicationStatusHandler(),
                Assemblers.getNetworkMonitor(),
                AndroidIrisInterface.getIrisDynamicConfigurationProvider(),
            ),
            elementsRefreshScheduler = ElementsAssemblerImpl.createRefreshScheduler(lifecycleScope),
            coroutineScope = lifecycleScope,
        ).also {
            // Arguments may be null; then every value falls back, for example personalised to true
            // and directKey to false.
            with(arguments) {
                pageId = this?.getString("pageid")
                pageUrl = this?.getString("pageUrl")
                personalised = this?.getBoolean("personalised", true) ?: true
                directKey = this?.getBoolean("direct_key", false) ?: false
                notificationOrigin = this?.getSerializable("notification") as NotificationOrigin?
            }
            // A bundle value wins over the field here, while for analyticsRef on the next line an
            // already set field wins over the bundle.
            pageState = savedInstanceState?.getSparseParcelableArray<Parcelable>("page_state") ?: pageState
            analyticsRef = analyticsRef ?: savedInstanceState?.getString("KEY_ANALYTICS_REF")
        }

        // May be null; every later use goes through a null-safe call.
        toolbarController = ToolbarAssembler.findToolbarController(this)
    }

    override fun onResume() {
        super.onResume()
        requireActivity().setScreenOrientation(OrientationMode.DEVICE_TYPE)

        // With a null or empty page id the fragment is passed to
        // mncRootIntentProcessor.showFragment on every resume.
        if (pageId.isNullOrEmpty()) {
            Environments.mncRootIntentProcessor.showFragment(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Keys must match the ones read back in onCreate.
        outState.putSparseParcelableArray("page_state", pageState)
        outState.putString("KEY_ANALYTICS_REF", analyticsRef)
    }

    override fun onStop() {
        // The presenter stops before the list's states are captured.
        presenter.stop()
        // This is the in-memory copy that onSaveInstanceState writes and that the adapter is handed
        // back with the next components.
        pageState = pageAdapter.saveState(binding.pageRecyclerView)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        with(binding.pageRecyclerView) {
            // An anonymous subclass with no overrides, so it lays items out like a plain vertical
            // LinearLayoutManager.
            layoutManager = object : LinearLayoutManager(this@ElementsPageHandheldFragment.context) {}
            requestDisallowInterceptTouchEvent(true)

            // The fragment reaches the factory only through a WeakReference.
            adapter = PageAdapter(
                componentsFactory = PageComponentsFactoryImpl(
                    dataModelMapper = dataModelMapper,
                    fragmentRef = WeakReference(this@ElementsPageHandheldFragment),
                    componentListener = presenter,
                ),
                lifecycle = lifecycle,
                listener = null,
            )
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Finishes a back press that first had to bring the menu into view.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The position is cleared before refreshMenu, so each back press triggers
                        // at most one menu step even if refreshMenu returns false.
                        selectedMenuPosition?.let { position ->
                            selectedMenuPosition = null
                            refreshMenu(position)
                        }
                    }
                }
            })
            addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                // Returning true intercepts the gesture, so while activated is false no touch
                // reaches the list's items.
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = !activated
            })
            addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    if (view is MenuComponentHandheld) {
                        // The toolbar is enabled only while the attached menu has a submenu
                        // selected.
                        toolbarController?.setEnabled(view.state.selectedMenuId != null)
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {}
            })
        }

        // Looks up the menu component's saved state by its item id, the same key saveState and
        // onKeyEvent use, and enables the toolbar when a submenu was selected.
        val menuIndex = pageAdapter.currentList.indexOfFirst { it is MenuComponent }
        if (menuIndex >= 0) {
            val menuState = pageAdapter.savedStates.get(pageAdapter.getItemId(menuIndex).toInt())
                as? MenuComponentHandheld.State
            if (menuState?.selectedMenuId != null) {
                toolbarController?.setEnabled(true)
            }
        }

        requireActivity().setScreenOrientation(OrientationMode.DEVICE_TYPE)

        // Runs in the view's scope; the presenter fields must be set before loadPage reads them.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.pageId = pageId
            presenter.pageVariant = pageUrl
            presenter.keepHistory = directKey
            presenter.notificationOrigin = notificationOrigin
            presenter.loadPage(silent = false)
        }
    }

    /**
     * The title goes to the error code text and the message to the main error text; the list and
     * the loading view are hidden.
     */
    private fun showError(@StringRes title: Int, @StringRes message: Int) {
        errorBinding.errorTextView.setText(message)
        errorBinding.errorCodeTextView.setText(title)
        binding.pageRecyclerView.setVisible(false)
        errorBinding.loadingView.setVisible(false)
        errorBinding.errorView.setVisible(true)
    }

    // Steps the menu shown at the given position back to its parent level, if it is on screen.
    private fun refreshMenu(position: Int): Boolean {
        val view = binding.pageRecyclerView.findViewHolderForAdapterPosition(position)?.itemView
        // False when the position has no bound view (off screen) or is not a menu, which sends
        // onKeyEvent to its scroll path.
        val menuComponent = view as? MenuComponentHandheld ?: return false

        val selectedMenuId = menuComponent.state.selectedMenuId ?: return false
        val menuPresenter = menuComponent.menuPresenter ?: return false
        val menuItems = menuPresenter.menuItems ?: return false
        // Example: selected item C with parent P gives selectedMenuId P.id and shows P's
        // subsections; a top-level item, or an id not found, gives null and the top-level
        // menuItems.
        val newSelectedMenu = menuPresenter.getMenuItemById(selectedMenuId)

        val selectedMenuParent = newSelectedMenu?.parent
        menuComponent.state.selectedMenuId = selectedMenuParent?.id

        val level2MenuItems = selectedMenuParent?.subsections ?: menuItems
        menuComponent.adapter.menuItems = level2MenuItems
        menuComponent.component?.also {
            // Reports the menu component as focused so the presenter sees the new level.
            menuComponent.componentListener.onComponentFocused(it.id)
        }
        return true
    }

    /**
     * Null events and keys other than back return false so the host can handle them.
     */
    override fun onKeyEvent(event: KeyEvent?): Boolean = event?.let {
        return when (event.keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                val index = pageAdapter.currentList.indexOfFirst { it is MenuComponent }

                if (index >= 0) {
                    val handled = refreshMenu(index)
                    if (handled) {
                        return true
                    }

                    // The menu is off screen: scroll to it and finish once the scroll settles.
                    val menuState = pageAdapter.saveState(binding.pageRecyclerView)
                        .get(pageAdapter.getItemId(index).toInt()) as? MenuComponentHandheld.State
                    menuState?.selectedMenuId?.let {
                        selectedMenuPosition = index
                        binding.pageRecyclerView.smoothScrollToPosition(index)
                        return true
                    }
                }

                // Example: analyticsRef null and pageId "42" pops the back stack; once playContent
                // has set analyticsRef, false is returned instead.
                if (analyticsRef == null && !pageId.isNullOrEmpty()) {
                    activity?.supportFragmentManager?.popBackStack()
                    return true
                }

                return false
            }

            else -> false
        }
    } ?: false

    /**
     * Shows the page-loading error texts.
     */
    override fun showOffline() {
        runOnView {
            showError(R.string.page_loading_error_title, R.string.page_loading_error_message)
        }
    }

    /**
     * Shows the page-deleted error texts.
     */
    override fun showContent() {
        runOnView {
            showError(R.string.page_deleted_error_title, R.string.page_deleted_error_message)
        }
    }

    /**
     * Does nothing; the loading view appears only through setRefreshing.
     */
    override fun showLoading() {
    }

    override fun hideProgress() {
    }

    /**
     * Reports an analytics transition and then pushes or replaces a navigation event for this
     * page. Example: analyticsRef "ERROR", replace false, direct true and origin null give name
     * "000_Error", attribute id "000", type "Direct" and reason "000_Error".
     */
    override fun playContent(
        id: String?,
        analyticsRef: String,
        root: Boolean,
        replace: Boolean,
        origin: NotificationOrigin?,
        direct: Boolean,
    ) {
        var name = analyticsRef
        this.analyticsRef = analyticsRef
        val section: NavigationSection
        val attributeId: String?

        if (analyticsRef == "DEFAULT_HOME") {
            section = NavigationSection.HOME
            name = "HOME"
            attributeId = id
            ApplicationNavigationManager.reportAppTransition(
                name,
                false,
                origin,
            )
        } else {
            section = NavigationSection.Page
            attributeId = if (analyticsRef == "ERROR") {
                name = "000_Error"
                "000"
            } else {
                id
            }
            // replace is checked first, so an update with a notification origin is still reported
            // as "Update".
            val type = when {
                replace -> {
                    "Update"
                }

                direct || origin != null -> {
                    "Direct"
                }

                else -> {
                    "Nav"
                }
            }

            ApplicationNavigationManager.reportTransition(
                name,
                "PAGE",
                false,
                type,
                when {
                    name == "000_Error" -> {
                        "000_Error"
                    }

                    origin != null -> {
                        "Notification"
                    }

                    else -> ""
                },
                attributeId,
                origin,
            )
        }

        with(NavigationEventBuilder()) {
            setAction(
                if (root) NavigationAction.NO_ACTION else NavigationAction.PAGE_SELECTED,
            )
            setName(name)
            setView(if (root) NavigationScreen.MAIN else NavigationScreen.GENERIC)
            setRoot(root)
            setSubsection(false)
            setSection(section)
            this.event.setAttribute(NavigationAttribute.ID, attributeId)
            val event = build()

            // A root page with no current section first pops the navigation manager's back stack.
            if (root && NavigationStack.getInstance().getCurrentSection() == null) {
                Assemblers.getNavigationManager().popBackStack()
            }

            // replace swaps the top stack entry so repeated updates do not grow the stack.
            if (replace) {
                NavigationStack.getInstance().replaceTop(event)
            } else {
                NavigationStack.getInstance().push(event)
            }
        }
    }

    /**
     * Each source is cast to ComponentWrapper, so a null or different element throws.
     */
    override fun showSources(id: String?, sources: List<Any?>?, isPlayable: Boolean) {
        // The presenter hands over its component wrappers; each becomes the component its view
        // shows, and those with no view are left out.
        val components: List<Component> = sources.orEmpty().mapNotNull {
            (it as ComponentWrapper).let { wrapper -> dataModelMapper.mapComponent(wrapper.component, wrapper.refreshHash) }
        }
        runOnView {
            errorBinding.loadingView.setVisible(false)
            errorBinding.errorView.setVisible(false)
            binding.pageRecyclerView.setVisible(true)
            // The states kept from an earlier view are restored with the first list.
            pageAdapter.submitComponents(components, pageState)
            // Cleared so later lists from refreshes do not reapply the old states.
            pageState = null
        }
    }

    /**
     * Shows the loading view and hides the list and the error view.
     */
    override fun setRefreshing(refreshing: Boolean) {
        runOnView {
            binding.pageRecyclerView.setVisible(false)
            errorBinding.errorView.setVisible(false)
            errorBinding.loadingView.setVisible(true)
        }
    }

    /**
     * Shows the empty-page error texts.
     */
    override fun hideError() {
        runOnView {
            showError(R.string.page_empty_error_title, R.string.page_empty_error_message)
        }
    }

    /**
     * Every view callback goes through here, so its changes wait on runWhenViewReady instead of
     * touching the bindings directly.
     */
    private fun runOnView(block: () -> Unit) {
        runWhenViewReady { block() }
    }

    /**
     * Scrolls to the component with the given id and sets the toolbar from its saved state; a
     * component that is not a menu casts to null, which disables the toolbar.
     */
    override fun showTitle(componentId: String) {
        val index =
            pageAdapter.currentList.indexOfFirst { it.id == componentId }

        if (index >= 0) {
            val menuState = pageAdapter.saveState(binding.pageRecyclerView)
                .get(pageAdapter.getItemId(index).toInt()) as? MenuComponentHandheld.State
            toolbarController?.setEnabled(
                menuState?.selectedMenuId != null,
            )
            binding.pageRecyclerView.smoothScrollToPosition(index)
        }
    }

    companion object
}
