/*
 * Shows one horizontal strip of elements on a handheld screen. bindComponent stores the
 * StripComponent and any saved scroll state, builds a SimpleStripPresenter from assembler use
 * cases and starts it with a StripModel; the presenter then calls showElements with the node list.
 * populateStrip picks out the contextual action link, maps the remaining cells for stripAdapter,
 * sets the titles and applies the saved scroll position once. Kind 8 strips keep only enabled
 * cells, capped at nodesCount and placed around links by linkPosition, and render themselves again
 * every five minutes. reset releases the presenter and cancels that timer, and saveState gives
 * nothing while a service refresh is pending.
 */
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
import tv.mirada.iris.android.androidcomponents.utility.LaunchContentHelper
import tv.mirada.iris.android.androidcomponents.utility.showAlertDialogFromResId
import tv.mirada.iris.android.androidinterface.model.ElementsCell
import tv.mirada.iris.android.androidinterface.model.ElementsLink
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.assembler.ElementsAssemblerImpl
import tv.mirada.iris.assembler.ElementsProviderFactoryDefault
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.ExecuteSelectNodeActionUseCase
import tv.mirada.iris.presenters.SimpleStripContract
import tv.mirada.iris.presenters.SimpleStripPresenter
import tv.mirada.iris.presenters.model.ElementsNode
import tv.mirada.iris.presenters.model.ElementsNodeList
import tv.mirada.iris.presenters.model.StripModel
import tv.mirada.iris.screens.elements.ComponentViewHandheld
import org.apache.commons.lang3.BooleanUtils
import tv.mirada.iris.uiframework.components.Cell
import tv.mirada.iris.uiframework.components.pagecomponent.Component
import tv.mirada.iris.uiframework.components.pagecomponent.StripComponent
import tv.mirada.iris.uiframework.utils.setVisible
import tv.mirada.iris.uiframework.utils.toPixels
import unnamed.EventType
import unnamed.BindingUtils

class StripHandheldComponentView(wrapper: ContextThemeWrapper) : ComponentViewHandheld(wrapper, null, 0, 0), SimpleStripContract.View {

	/**
	 * Between reset and the next bind the presenter is null, so the view never counts as resumed
	 * then, whatever the lifecycle says.
	 */
	override fun isResumed(): Boolean {
		return lifecycle.isResumed && presenter != null
	}

	override var presenter: SimpleStripPresenter<StripHandheldComponentView>? = null
	/**
	 * Only kind 7 strips are marked stale; an unbound strip has kind 0 and ignores the event. The
	 * flag blocks saveState until bindComponent clears it.
	 */
	fun handleEvent(type: EventType) {
		if (type == EventType.SERVICE) {
			if ((stripData?.kind() ?: 0) == 7) {
				pendingServiceRefresh = true
			}
		}
	}

	private var stripData: StripComponent? = null
	private var savedState: Parcelable? = null
	/**
	 * A state handed to bindComponent but not yet applied by populateStrip wins over a fresh
	 * layout-manager snapshot. A snapshot is paired with the hash of the current cell ids, and
	 * List.hashCode depends on order, so ids [a, b] and [b, a] hash differently.
	 */
	override fun saveState(): Parcelable? {
		return (savedState ?: binding.stripRecyclerView.layoutManager?.onSaveInstanceState()?.let {
				parcellable ->
			val hash: Int = cells.map { it.id }.hashCode()
			StripState(hash, parcellable)
		}).takeUnless { pendingServiceRefresh }
	}

	/**
	 * The presenter is released before its reference is dropped. Once stripData is null, a
	 * populateStrip that still arrives returns at once.
	 */
	override fun reset() {
		super.reset()
		presenter?.release()
		presenter = null
		stripData = null
		loadJob?.cancel()
	}

	override fun showPopUp() {
		val context = context
		showAlertDialogFromResId(context, R.string.alert_dialog_warning_title,
			context.getString(R.string.iris_error_cw_delete_item_code),
			context.getString(R.string.iris_error_cw_delete_item),
			R.string.iris_dialog_ok, {_, _ -> }, null, null)
	}

	/**
	 * 5 * 60 * 1000 = 300,000 ms, the wait before a kind 8 strip renders again.
	 */
	private val timeoutMillis: Long = 5 * 60 * 1000L

	private var loadJob: Job? = null

	override fun bindComponent(component: Component, saved: Parcelable?, position: Int) {
		super.bindComponent(component, saved, position)

		// Both casts throw ClassCastException unless the component is a StripComponent whose extra
		// is an ElementsLink.
		val state = component as StripComponent
		val link = state.extra as ElementsLink
		val flagNotPremium = state.kind() == 8

		// save local state
		stripData = state
		this.savedState = saved
		// Clearing the flag here is what lets saveState return a state again after a SERVICE
		// event.
		pendingServiceRefresh = false

		// define dependencies
		val launchContentView = LaunchContentHelper.View(context, lifecycle)
		val componentListener = componentListener
		val fragmentRef = fragmentRef
		// Binding needs componentScope to be set already; a null scope throws here.
		val componentScope = componentScope!!
		val executor = AndroidIrisInterface.getBackgroundTasksService()
		val elementsLoader = UseCaseAssembler.createGetElementsComponentUseCase()
		val recordingService = UseCaseAssembler.createSelectDeliveryToBeShownUseCase()
		val purchaseService = UseCaseAssembler.createResolveCoverProductImageUseCase()
		val parentalControl = AndroidIrisInterface.getParentalControl()
		val elementsService = AndroidIrisInterface.getElementsService()
		val configLoader = ExecuteSelectNodeActionUseCase(elementsService)
		val remoteElementsService = UseCaseAssembler.createExcludeBookmarkUseCase()
		val serviceList = UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("ProfileService")
		val profiles = UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("PersonalChannelListsService")
		val nodeActionHandler = ElementsAssemblerImpl().provideSelectActionPresenter(this, fragmentRef, launchContentView)
		val platformSettings = AndroidIrisInterface.getPlatform().connectionSettings
		val sourceFactory = ElementsProviderFactoryDefault()
		val emptyCollection = emptyList<Nothing>()
		val loaderFactory = ElementsAssemblerImpl.createRefreshScheduler(componentScope)
		// Only true when a fragment reference exists and its fragment is resumed; a cleared
		// reference counts as not resumed.
		val isResumed = fragmentRef != null && fragmentRef.get()?.isResumed == true

		// create presenter
		presenter = SimpleStripPresenter(this, componentListener, executor, elementsLoader, recordingService, purchaseService, parentalControl, configLoader, remoteElementsService, serviceList, profiles, nodeActionHandler, platformSettings, sourceFactory, emptyCollection, loaderFactory, isResumed)

		// configure adapter
		stripAdapter.viewBinder = { _, index, cell ->
			// A tap on a cell selects it; continue watching cells resume their content.
			presenter?.selectNode(true, index, null, flagNotPremium, state.population == StripComponent.Population.CONTINUE_WATCHING)
			Unit
		}
		stripAdapter.presenter = sourceFactory.createChannelNodesPresenter(this.componentScope!!)
		// The cell list is emptied before start so the old strip's cells are neither shown nor
		// hashed while the new data loads.
		cells = emptyList()
		stripAdapter.setCells(cells)

		// update dom
		binding.apply {
			errorTextView.text = null
			errorCodeTextView.text = null
			stripActionButton.setVisible(false)
			stripTitle.text = state.title
			stripSubtitle.setVisible(false)

			// The bar stays visible until populateStrip hides it after the cells are dispatched.
			stripProgressBar.setVisible(true)

			// A cached strip is shown at once; otherwise the presenter loads the link in the
			// background and hands the cells to showElements.
			presenter?.start(StripModel(state.nodesCount, state.query, link))
		}
	}

	override fun showElements(elements: ElementsNodeList) = populateStrip(elements)

	/**
	 * Returns early when the view has been reset. indexOfFirst gives -1 when no LINK or DELETE
	 * node exists, getOrNull(-1) gives null, and the action button is then hidden with no text.
	 */
	fun populateStrip(state: ElementsNodeList) {
		val stripData = stripData ?: return

		// find view all item link
		val stripViewAllLinkIndex = state.nodes.indexOfFirst { artwork ->
			artwork.cell.type == ElementsCell.Type.LINK || artwork.cell.type == ElementsCell.Type.DELETE
		}

		// extract view all item link
		val calculated = state.nodes.getOrNull(stripViewAllLinkIndex)
		// update dom
		binding.apply {

			stripActionButton.setVisible(calculated != null)
			stripActionButton.setOnClickListener { calculated?.let { presenter?.selectViewMore(it, null) } }

			// map contextual action button
			stripActionButton.text = when (calculated?.cell?.type) {
				ElementsCell.Type.LINK -> context.getString(R.string.view_all)
				ElementsCell.Type.DELETE -> context.getString(R.string.container_magazine_remove_strip_button_text)
				else -> null
			}

			// map items
			var dataList = state.nodes
				.filter { artwork -> artwork.cell.type == ElementsCell.Type.CELL }

			// isEnabled passes only when it is true, so null counts as disabled; links always
			// pass. The filtered list is written back to the presenter's nodeList, so the delayed
			// re-render below works on it.
			val mappedDataList = if (stripData.kind() == 8) {
				val dataLink = state.nodes.filter { artwork ->
					BooleanUtils.isTrue(artwork.cell.isEnabled) || artwork.cell.type == ElementsCell.Type.LINK
				}
				presenter?.nodeList?.nodes = dataLink
				val mapper = dataModelMapper
				dataList = dataLink.filter { artwork -> artwork.cell.type == ElementsCell.Type.CELL }

				// nodesCount must be non-null here. Example: nodesCount 10, 4 enabled cells, one
				// link, linkPosition "RIGHT": the cap drops to 4, giving the 4 cells then the
				// link, 5 cells in all.
				var linkInItems = stripData.nodesCount!!
				val direction = stripData.linkPosition
				if (linkInItems >= dataList.size) {
					linkInItems = dataList.size
				}
				val itemExcludingNodeLink: List<ElementsNode> = dataList
					.filter { artwork -> artwork.cell.type == ElementsCell.Type.CELL }
					.take(linkInItems)

				val listOfLinks = dataLink.filter { artwork -> artwork.cell.type == ElementsCell.Type.LINK }

				val finalList = ArrayList<ElementsNode>()
				// With no enabled cells, or nodesCount at or below zero, the strip is empty even
				// if links exist. A linkPosition other than LEFT, RIGHT or null also leaves
				// finalList empty.
				if (linkInItems <= 0) {
					emptyList<Cell>()
				} else {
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
					finalList.map { mapper.toCell(it) }
				}
			} else {
				// Other kinds drop every link and DELETE node and map only the CELL nodes.
				val mapper = dataModelMapper
				mapper.mapNodes(dataList.filter { artwork -> artwork.cell.type == ElementsCell.Type.CELL }) as List<Cell>
			}

			val title = state.title
			// A title in the node list replaces the component title; a null one keeps it.
			title?.let {
				stripTitle.text = it
			}

			val kind = stripData.kind()
			// For kinds other than 0 and 8 with a non-blank list title, the component title moves
			// down to the subtitle, which is shown only when it is not blank.
			if (kind != 0 && !title.isNullOrBlank() && kind != 8) {
				stripSubtitle.text = stripData.title
				stripSubtitle.setVisible(!stripSubtitle.text.isNullOrBlank())
				stripTitle.text = title
			}

			// fix action button parent alignment
			stripActionButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
				// Anchors the button under whichever heading is the lowest one shown, so it does
				// not overlap a visible subtitle.
				topToBottom = (if (stripSubtitle.visibility == View.VISIBLE) stripSubtitle else stripTitle).id
			}

			// dispatch mapped data
			cells = mappedDataList
			stripAdapter.setCells(cells)
			stripProgressBar.setVisible(false)

			// restore scroll position if available
			val layoutManager = stripRecyclerView.layoutManager
			// The saved position is dropped only for kind 7 when the cell ids hash differently
			// from when it was saved; other kinds restore it even if the cells changed.
			val savedState = (savedState as? StripState)
				?.takeUnless { kindCode ->
					kindCode.hash != cells.map { it.id }.hashCode()
						&& kind == 7
				}?.recyclerViewState
			layoutManager?.onRestoreInstanceState(savedState)
			// The saved state is used once; after this, saveState snapshots the layout manager.
			this@StripHandheldComponentView.savedState = null

			// Cancelling first keeps at most one pending job. Each delayed run calls
			// populateStrip, which schedules the next, so a bound kind 8 strip renders again every
			// 300,000 ms.
			if (kind == 8) {
				loadJob?.cancel()
				// re-apply the strip content after a delay
				loadJob = componentScope?.launch {
					delay(timeoutMillis)
					presenter?.nodeList?.let { populateStrip(it) }
				}
			}
		}
	}

	override fun showDialog(text: String, action: () -> Unit) = showRemoveDialog(text, action)

	/**
	 * Nothing to bring up to date: the strip's scroll state is read as it is saved.
	 */
	override fun refresh() {
	}

	/**
	 * With a null item name the dialog has no message. OK runs the callback; cancel does nothing.
	 */
	fun showRemoveDialog(itemName: String?, callback: () -> Unit) {
		showAlertDialogFromResId(
			context,
			R.string.container_magazine_remove_strip_popup_title,
			null,
			itemName?.let { context.getString(R.string.container_magazine_remove_strip_popup_text, it) },
			R.string.iris_dialog_ok, { _, _ -> callback() }, R.string.GENERIC_CANCEL, { _, _ -> })
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// Refresh scheduling follows window attachment: it starts on attach and is cancelled on
		// detach.
		stripAdapter.scheduleRefresh(binding.stripRecyclerView)
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		stripAdapter.cancelRefresh()
	}

	/**
	 * Must be assigned before bindComponent or attachment; reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var stripAdapter: StripAdapter

	// The cells the adapter shows, read back for the saved state's hash.
	private var cells: List<Cell> = emptyList()

	/**
	 * Set by handleEvent for kind 7 strips and cleared by bindComponent.
	 */
	private var pendingServiceRefresh = false

	val binding: StripBinding

	/**
	 * The views of elements_strip_layout.
	 */
	class StripBinding(val errorCodeTextView: TextView, val errorTextView: TextView, val stripActionButton: TextView, val stripProgressBar: ProgressBar, val stripRecyclerView: RecyclerView, val stripSubtitle: TextView, val stripTitle: TextView)

	companion object {
		const val DEFAULT_FLAG: Int = 0
	}

	/**
	 * Puts a fixed gap between neighbouring cells of a strip, none after the last one.
	 */
	class InBetweenStripsDecorator(resources: android.content.res.Resources) : RecyclerView.ItemDecoration() {
		/**
		 * The gap is 8 converted by toPixels for the given resources.
		 */
		private val gap = 8.toPixels(resources)

		override fun getItemOffsets(outRect: android.graphics.Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
			// A view being removed has no adapter position (-1), which falls outside the range and
			// gets no gap. Example: with 3 items, positions 0 and 1 get the gap and 2 gets none;
			// with 0 items the range is empty.
			val position = parent.getChildAdapterPosition(view)
			val count = parent.adapter?.itemCount ?: 0
			outRect.right = if (position in 0 until count - 1) gap else 0
		}
	}

	/**
	 * Keeps the component's population as a number: 0 for none, otherwise its place in the
	 * population list counted from 1, so 7 is the last channels and 8 the most watched channels.
	 */
	private fun StripComponent.kind(): Int = population?.let { it.ordinal + 1 } ?: 0

	init {
		// Inflating with attachToRoot false returns the layout root itself, which is then added as
		// the only child.
		val view = LayoutInflater.from(wrapper).inflate(R.layout.elements_strip_layout, this, false)
		this.addView(view)
		// every child view is required; the id of the first missing one is reported
		binding = run {
			// id is moved to each view before it is looked up, so the exception names the first
			// missing one.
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
										// Throws ClassCastException if the layout root is not a
										// ConstraintLayout.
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
