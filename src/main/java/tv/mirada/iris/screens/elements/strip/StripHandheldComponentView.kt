package tv.mirada.iris.screens.elements.strip

import android.os.Parcelable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.mirada.iris.screens.elements.ComponentViewHandheld
import unnamed.ActionFactory
import unnamed.AppContext
import unnamed.Artwork
import org.apache.commons.lang3.BooleanUtils
import unnamed.CardMapper
import unnamed.ChannelState
import unnamed.ComponentNavigator
import unnamed.ComponentPresenter
import unnamed.ComponentState
import unnamed.ElementsLink
import unnamed.ElementsLoader
import unnamed.ElementsType
import unnamed.EventType
import unnamed.LinkLoadCallback
import unnamed.PresenterAction
import unnamed.PresenterCallbacks
import unnamed.ServiceFactory
import unnamed.ServiceLocator
import unnamed.StripActionClickListener
import unnamed.StripAdapter
import unnamed.StripBinding
import unnamed.StripData
import unnamed.StripPresenter
import unnamed.StripSelectionHandler
import unnamed.StripState
import unnamed.StripView
import unnamed.BindingUtils
import unnamed.setVisible
import unnamed.showDialog

class StripHandheldComponentView(wrapper: ContextThemeWrapper) : ComponentViewHandheld(wrapper, null, 0, 0), StripView {

	override fun getPresenter(): ComponentPresenter? {
		return presenter
	}

	override fun isResumed(): Boolean {
		// The view counts as resumed only while bound, since release clears the presenter.
		return lifecycle.isResumed && presenter != null
	}

	private var presenter: StripPresenter? = null
	override fun handleEvent(type: EventType) {
		if (type == EventType.SERVICE) {
			// Only strips of kind 7 react to service events. A missing strip counts as kind 0.
			if ((stripData?.kind ?: 0) == 7) {
				pendingServiceRefresh = true
			}
		}
	}

	private var stripData: StripData? = null
	private var savedState: Parcelable? = null
	override fun saveState(): Parcelable? {
		// A scroll state handed in by bind and not yet restored takes priority over reading the
		// layout manager. Nothing is saved while a service refresh is pending, so the next bind
		// starts from the top.
		return (savedState ?: binding.stripRecyclerView.layoutManager?.onSaveInstanceState()?.let {
				parcellable ->
			val hash: Int = stripAdapter.items.map { it.id }.hashCode()
			StripState(hash, parcellable)
		}).takeUnless { pendingServiceRefresh }
	}

	override fun release() {
		super.release()
		presenter?.release()
		presenter = null
		stripData = null
		// Stops the kind 8 refresh timer so it cannot call populateStrip on a released view.
		loadJob?.cancel()
	}

	override fun showDeleteItemError() {
		val context = context
		showDialog(context, R.string.alert_dialog_warning_title,
			context.getString(R.string.iris_error_cw_delete_item_code),
			context.getString(R.string.iris_error_cw_delete_item),
			R.string.iris_dialog_ok, {_, _ -> }, null, null)
	}

	private val timeoutMillis: Long = 5 * 60 * 1000L

	private var loadJob: Job? = null

	override fun bind(state: ComponentState, saved: Parcelable?, position: Int) {
		super.bind(state, saved, position)

		state as StripData
		val link = state.link as ElementsLink
		val flagNotPremium = state.kind == 8

		// save local state
		stripData = state
		this.savedState = saved

		// define dependencies
		val appContext = ServiceLocator.applicationContext
		val actionFactory = ActionFactory()
		val navigator = ComponentNavigator(context, this)
		val componentListener = componentListener
		val fragmentRef = getFragmentRef()
		val componentScope = componentScope!!
		val executor = ServiceLocator.getExecutor()
		val elementsLoader = ServiceFactory.createElementsLoader()
		val recordingService = ServiceFactory.createRecordingService()
		val purchaseService = ServiceFactory.createPurchaseService()
		val parentalControl = AppContext.parentalControl
		val elementsService = AppContext.elementsService
		val configLoader = ElementsLoader(elementsService, 0)
		val remoteElementsService = ServiceFactory.createElementsService()
		val serviceList = ServiceFactory.createServicesList("ChannelService")
		val profiles = ServiceFactory.createServicesList("ProfileService")
		val nodeActionHandler = actionFactory.createNodeHandler(this, fragmentRef, navigator)
		val platformSettings = AppContext.config.platformSettings
		val sourceFactory = ServiceLocator.stripSourceFactory
		val emptyCollection = ActionFactory.emptyCollection()
		val loaderFactory = ActionFactory.createLoader(componentScope)
		val isResumed = fragmentRef != null && fragmentRef.get()?.isResumed == true

		// create presenter
		presenter = StripPresenter(this, componentListener, executor, elementsLoader, recordingService, purchaseService, parentalControl, configLoader, remoteElementsService, serviceList, profiles, nodeActionHandler, platformSettings, sourceFactory, emptyCollection, loaderFactory, isResumed, PresenterCallbacks(4))

		// configure adapter
		stripAdapter.selectionHandler = StripSelectionHandler(this, flagNotPremium, 2)
		// The adapter is emptied on every bind so items from a recycled strip are not shown while
		// loading.
		stripAdapter.loader = sourceFactory.createLoader(this.componentScope!!)
		stripAdapter.items = emptyList()
		stripAdapter.notifyDataSetChanged()

		// update dom
		binding.apply {
			errorTextView.text = null
			errorCodeTextView.text = null
			stripActionButton.setVisible(false)
			stripTitle.text = state.title
			stripSubtitle.setVisible(false)

			stripProgressBar.setVisible(true)

			val presenter = presenter
			if (presenter != null) {
				presenter.selectedLink = link

				val source = link.contentId?.let { contentId ->
					presenter.sourceFactory?.load(contentId, link)
				}
				if (source != null) {
					presenter.loadingJob = source
					source.addListener(presenter.listener)
					// A cached source is refreshed at the strip position. If it has no items yet,
					// the link is loaded by name.
					source.refresh(state.position)
					if (source.items.size == 0) {
						presenter.selectedLink?.linkName?.let { linkName ->
							presenter.loadLink(linkName)
						}
					}
				} else {
					// Without a source, a locally resolved node is shown at once and then fetched
					// by id. Otherwise the link is loaded remotely.
					val node = presenter.resolver.findNode(link)
					if (node != null) {
						val channelState = presenter.stateBuilder.build(node, true)
						presenter.populate(channelState, link)
						channelState.id?.let { id ->
							presenter.fetch(id, node)
						}
					} else {
						// The presenter drops both subscriptions before a remote load and clears
						// the flag, so it is never unsubscribed twice.
						if (presenter.subscribed) {
							presenter.dataSyncSubscriber.unsubscribe(presenter)
							presenter.pageSubscriber.unsubscribe(presenter)
							presenter.subscribed = false
						}
						val details = PresenterAction(presenter, 2)
						val onSuccess = LinkLoadCallback(presenter, link)
						val onError = LinkLoadCallback(presenter, link)
						presenter.imageLoader.load(details, onSuccess, onError)
					}
				}
			}
		}
	}

	fun populateStrip(state: ChannelState) {
		val stripData = stripData ?: return

		// find view all item link
		val stripViewAllLinkIndex = state.items.indexOfFirst { artwork ->
			artwork.node.type() == ElementsType.LINK || artwork.node.type() == ElementsType.DELETE
		}

		// extract view all item link
		val calculated = state.items.getOrNull(stripViewAllLinkIndex)
		// update dom
		binding.apply {

			stripActionButton.setVisible(calculated != null)
			// fix action button parent alignment
			stripActionButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
				// The button sits under the subtitle when it is visible, otherwise under the
				// title, so it stays aligned with the visible heading.
				topToBottom = (if (stripSubtitle.visibility == View.VISIBLE) stripSubtitle else stripTitle).id
			}
			stripActionButton.setOnClickListener(StripActionClickListener(calculated, this@StripHandheldComponentView, 4))

			// map contextual action button
			stripActionButton.text = when (calculated?.node?.type()) {
				ElementsType.LINK -> context.getString(R.string.view_all)
				ElementsType.DELETE -> context.getString(R.string.container_magazine_remove_strip_button_text)
				else -> null
			}

			// map items
			var dataList = state.items
				.filter { artwork -> artwork.node.type() == ElementsType.CELL }

			// Kind 8 keeps flagged elements and links, and stores that subset back on the
			// presenter state.
			val mappedDataList = if (stripData.kind == 8) {
				val dataLink = state.items.filter { artwork ->
					BooleanUtils.isTrue(artwork.element?.m) || artwork.node.type() == ElementsType.LINK
				}
				presenter?.state?.items = dataLink
				val mapper = dataModelMapper as CardMapper
				dataList = dataLink.filter { artwork -> artwork.node.type() == ElementsType.CELL }

				// Position caps how many cells are shown. It is clamped to the list size, for
				// example position 10 with 4 cells takes all 4.
				var linkInItems = stripData.position!!
				val direction = stripData.direction
				if (linkInItems >= dataList.size) {
					linkInItems = dataList.size
				}
				val itemExcludingNodeLink: List<Artwork> = dataList
					.filter { artwork -> artwork.node.type() == ElementsType.CELL }
					.take(linkInItems)

				val listOfLinks = dataList.filter { artwork -> artwork.node.type() == ElementsType.LINK }

				val finalList = ArrayList<Artwork>()
				// A position of zero or less shows no items at all.
				if (linkInItems <= 0) {
					emptyList()
				} else {
					// Direction decides whether the link cards go before or after the cells.
					// Without a direction, only cells are shown.
					when {
						direction == "LEFT" -> {
							finalList.addAll(listOfLinks)
							finalList.addAll(itemExcludingNodeLink)}
						direction == "RIGHT" -> {
							finalList.addAll(itemExcludingNodeLink)
							finalList.addAll(listOfLinks)}
						direction == null -> {
							finalList.addAll(itemExcludingNodeLink)}
					}
					finalList.map { mapper.toElementModel(it) }
				}
			} else {
				val mapper = dataModelMapper as CardMapper
				mapper.mapElements(dataList.filter { artwork -> artwork.node.type() == ElementsType.CELL })
			}

			val title = state.title
			title?.let {
				stripTitle.text = it
			}

			val kind = stripData.kind
			// For kinds other than 0 and 8 with a non-blank loaded title, the loaded title becomes
			// the heading and the strip's own title moves to the subtitle. The subtitle is shown
			// only if that title is not blank.
			if (kind != 0 && !title.isNullOrBlank() && kind != 8) {
				stripSubtitle.text = stripData.title
				stripSubtitle.setVisible(!stripSubtitle.text.isNullOrBlank())
				stripTitle.text = title
			}

			// dispatch mapped data
			stripAdapter.items = mappedDataList
			stripAdapter.notifyDataSetChanged()
			stripProgressBar.setVisible(false)

			// restore scroll position if available
			val layoutManager = stripRecyclerView.layoutManager
			// For kind 7 the saved scroll position is dropped when the item ids differ from those
			// at save time, because offsets into a different list would land on the wrong items.
			// Other kinds always restore.
			val savedState = (savedState as? StripState)
				?.takeUnless { kindCode ->
					kindCode.hash != stripAdapter.items.map { it.id }.hashCode()
						&& kind == 7
				}?.recyclerViewState
			layoutManager?.onRestoreInstanceState(savedState)
			// The saved state is used once. Later populates, such as the kind 8 timer, keep the
			// current scroll.
			this@StripHandheldComponentView.savedState = null

			if (kind == 8) {
				// Cancelling first keeps a single pending refresh, so repeated populates do not
				// pile up timers.
				loadJob?.cancel()
				// re-apply the strip content after a delay
				loadJob = componentScope?.launch {
					// 5 * 60 * 1000 = 300000 ms, so a kind 8 strip re-populates from the presenter
					// state every five minutes while the scope lives.
					delay(timeoutMillis)
					presenter?.state?.let { populateStrip(it) }
				}
			}
		}
	}

	fun showRemoveDialog(itemName: String?, callback: () -> Unit) {
		showDialog(
			context,
			R.string.container_magazine_remove_strip_popup_title,
			null,
			itemName?.let { context.getString(R.string.container_magazine_remove_strip_popup_text, it) },
			R.string.iris_dialog_ok, { _, _ -> callback() }, R.string.GENERIC_CANCEL, { _, _ -> })
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		stripAdapter.attach(binding.stripRecyclerView)
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		stripAdapter.detach()
	}

	lateinit var stripAdapter: StripAdapter

	private var pendingServiceRefresh = false

	val binding: StripBinding

	companion object {
		const val DEFAULT_FLAG: Int = 0
	}

	init {
		val view = LayoutInflater.from(wrapper).inflate(R.layout.elements_strip_layout, this, false)
		this.addView(view)
		// every child view is required; the id of the first missing one is reported
		binding = run {
			// The id is advanced before each lookup, so the exception names the first view that is
			// missing.
			var id = R.id.errorCodeTextView
			val errorCodeTextView = BindingUtils.findChildViewById(R.id.errorCodeTextView, view) as TextView?
			if (errorCodeTextView != null) {
				id = R.id.errorTextView
				val errorTextView = BindingUtils.findChildViewById(R.id.errorTextView, view) as TextView?
				if (errorTextView != null) {
					id = R.id.stripActionButton
					val stripActionButton = BindingUtils.findChildViewById(R.id.stripActionButton, view) as TextView?
					if (stripActionButton != null) {
						id = R.id.stripProgressBar
						val stripProgressBar = BindingUtils.findChildViewById(R.id.stripProgressBar, view) as ProgressBar?
						if (stripProgressBar != null) {
							id = R.id.stripRecyclerView
							val stripRecyclerView = BindingUtils.findChildViewById(R.id.stripRecyclerView, view) as RecyclerView?
							if (stripRecyclerView != null) {
								id = R.id.stripSubtitle
								val stripSubtitle = BindingUtils.findChildViewById(R.id.stripSubtitle, view) as TextView?
								if (stripSubtitle != null) {
									id = R.id.stripTitle
									val stripTitle = BindingUtils.findChildViewById(R.id.stripTitle, view) as TextView?
									if (stripTitle != null) {
										view as ConstraintLayout
										return@run StripBinding(errorCodeTextView, errorTextView, stripActionButton, stripProgressBar, stripRecyclerView, stripSubtitle, stripTitle)
									}
								}
							}
						}
					}
				}
			}
			throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
		}
	}

}
