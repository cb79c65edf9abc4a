/*
 * Shows the user's purchases as a grid, leaving out tier-level subscriptions, with a loading view
 * and a no-results message. Each onResume registers for purchase and profile notifications and
 * starts an UpdateUITask. The task reads purchases off the main thread, then in onPostExecute
 * filters, sorts and maps them to adapter cells and picks the display. onPause undoes the
 * registrations, saves the scroll position and cancels an unfinished task. The state field
 * remembers the last display, so onResume can redraw it before fresh data arrives, and
 * pull-to-refresh starts a forced task.
 */
package tv.mirada.iris.android.televisa.pvr.view

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import com.talletia.iptvclient.android.idmnc.R

import tv.mirada.iris.android.androidcomponents.rentals.RentalsRecyclerAdapter
import tv.mirada.iris.android.androidcomponents.utility.DeliveryHelper
import tv.mirada.iris.android.androidinterface.model.ElementsCell
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.android.androidinterface.model.PackageLevelType
import tv.mirada.iris.android.androidinterface.model.Purchase
import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.PurchaseRepository
import tv.mirada.iris.android.androidinterface.service.ServiceListener
import tv.mirada.iris.android.androidinterface.service.ServiceNotification
import tv.mirada.iris.android.televisa.databinding.ComponentsErrorPageBinding
import tv.mirada.iris.android.televisa.databinding.FragmentMyContentMyRentalsBinding
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.NotificationTypes
import tv.mirada.iris.domain.ServiceNotificationListener
import tv.mirada.iris.domain.model.ProductImage
import tv.mirada.iris.presenters.model.ElementsNode
import tv.mirada.iris.uiframework.components.Cell
import tv.mirada.iris.uiframework.presenter.ExtendedInfoContract
import tv.mirada.iris.uiframework.utils.CoreDeliveryHelper
import tv.mirada.iris.uiframework.utils.isPhone
import tv.mirada.iris.uiframework.utils.isLandscape
import tv.mirada.iris.uiframework.utils.getScreenWidth
import tv.mirada.iris.uiframework.utils.isDefaultImageEnabled
import tv.mirada.iris.uiframework.utils.runOnMainThread
import tv.mirada.iris.uiframework.utils.dpToPx

import unnamed.PurchaseSelectionListener
import unnamed.PurchaseSortComparator

/**
 * A [Fragment] that shows rentals.
 */
class MyRentalsFragment : Fragment(),
        SwipeRefreshLayout.OnRefreshListener,
        ServiceListener,
        ServiceNotificationListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    private var binding: FragmentMyContentMyRentalsBinding? = null

    // Recycler view state
    private var recyclerState: Parcelable? = null
    /**
     * Holds the last display applied by updateUI: UNDEFINED, NO_RESULTS or DATA. Only updateUI
     * writes it, and onResume replays it.
     */
    private var state = 0
    /**
     * Starts empty and is replaced by UpdateUITask on a background thread, then read on the main
     * thread in onPostExecute. A failed fetch leaves the previous list in place.
     */
    private var purchases: List<Purchase>? = ArrayList()
    /**
     * Created once in onViewCreated and not cleared in onDestroyView, so a recreated view reuses
     * the same adapter and items.
     */
    private var adapter: RentalsRecyclerAdapter? = null
    /**
     * True only until the first onResume, which passes it to its task as forceRefresh.
     */
    private var firstLoad = true

    /**
     * Holds the most recently started task; onPause cancels it if it has not finished.
     */
    private var updateTask: UpdateUITask? = null
    private val gridPadding = 16

    override fun onNotification(type: String, value: String) {
        // Compares by reference, so only the profileService100 instance itself matches. A match
        // shows the loading view until updateUI is next called.
        if (value === NotificationTypes.Profiles.profileService100) {
            runOnMainThread(this) { updateUI(initialStatus) }
        }
    }

    override fun onServiceNotification(notification: ServiceNotification) {
        val purchaseService = AndroidIrisInterface.purchaseService
        // Reacts only to the purchase service instance itself; type 100 switches to the no-results
        // display (status 1).
        if (notification.service === purchaseService) {
            if (notification.type == 100) {
                runOnMainThread(this) { updateUI(initialStatus + 1) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_my_content_my_rentals, null, false)

        // missingId is moved forward before each lookup, so the exception names the first child
        // not found. For example, a layout without gridView reports gridView.
        var missingId = R.id.components_error_page
        val errorPage = ViewBindings.findChildViewById<View>(view, R.id.components_error_page)
        if (errorPage != null) {
            val errorPageBinding = ComponentsErrorPageBinding.bind(errorPage)
            missingId = R.id.gridView
            val rentalsList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.gridView)
            if (rentalsList != null) {
                missingId = R.id.swipeRefresh
                val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipeRefresh)
                if (refreshLayout != null) {
                    // The root must be a RelativeLayout; any other root type throws
                    // ClassCastException here.
                    val root = view as RelativeLayout
                    binding = FragmentMyContentMyRentalsBinding(root, errorPageBinding, rentalsList, refreshLayout)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // updateUI and onPostExecute reach views through binding?, so they skip view work after
        // this.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        if (binding != null && binding!!.rentalsList.layoutManager != null) {
            binding!!.rentalsList.layoutManager?.let {
                recyclerState = it.onSaveInstanceState()
            }
        }
        (AndroidIrisInterface.purchaseService as PurchaseRepository).removeListener(this)
        UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("ProfileService").unregister(this)

        updateTask?.let {
            // cancel(true) may interrupt doInBackground, and a cancelled AsyncTask runs
            // onCancelled instead of onPostExecute, so no cells are built after the pause.
            if (it.status != AsyncTask.Status.FINISHED) {
                it.cancel(true)
            }
        }

    }

    override fun onResume() {
        super.onResume()

        // Restores the position saved in onPause or read from savedInstanceState.
        if (recyclerState != null && binding!!.rentalsList.layoutManager != null) {
            binding!!.rentalsList.layoutManager?.onRestoreInstanceState(recyclerState)
        }

        // State values and status codes differ: DATA (3) is redrawn with status 2, NO_RESULTS (1)
        // with status 1 and UNDEFINED (0) with status 0.
        if (state == UNDEFINED) {
            updateUI(initialStatus)
        } else if (state == DATA) {
            updateUI(initialStatus + 2)
        } else if (state == NO_RESULTS) {
            updateUI(initialStatus + 1)
        }

        (AndroidIrisInterface.purchaseService as PurchaseRepository).addListener(this)
        UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("ProfileService").register(this)
        // The first resume passes true and later ones false, because firstLoad is cleared only
        // after the task is built.
        updateTask = UpdateUITask(firstLoad).also { it.execute() }

        if (firstLoad) {
            firstLoad = false
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.refreshLayout.setOnRefreshListener(this)
        binding!!.refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(requireContext(), R.color.feature),
                ContextCompat.getColor(requireContext(), R.color.feature_60),
                ContextCompat.getColor(requireContext(), R.color.feature_60),
                ContextCompat.getColor(requireContext(), R.color.bg_dark))

        // Phones use dpToPx(16). Other devices pass 16 (landscape) or 8 (portrait) through dpToPx
        // twice.
        var leftSpacing = dpToPx(gridPadding)
        if (!isPhone()) {
            leftSpacing = when {
                isLandscape(requireContext()) -> dpToPx(dpToPx(16))
                else -> dpToPx(dpToPx(8))
            }
        }

        // Phones get 2 columns; other devices get 4 in landscape and 3 in portrait.
        val numColumns = when {
            isPhone() -> 2
            isLandscape(requireContext()) -> 4
            else -> 3
        }
        // The screen width minus spacing on both sides. For example, 1080 px with 40 px spacing
        // gives 1000 px, which goes to the adapter with the column count.
        val cellSize = (getScreenWidth(requireContext()) - 2 * leftSpacing)

        binding!!.rentalsList.setPadding(
                dpToPx(16),
                binding!!.rentalsList.paddingTop,
                0,
                binding!!.rentalsList.paddingBottom
        )

        // setHasStableIds must be called before the adapter is attached to a RecyclerView, so it
        // runs here, before rentalsList.adapter is set.
        if (adapter == null) {
            adapter = RentalsRecyclerAdapter()
            // Runs only when the adapter is created, so a later view keeps the first cell size and
            // column count.
            adapter!!.updateCellSize(Cell.ImageType.SNAPSHOT, cellSize, numColumns)
            adapter!!.setHasStableIds(true)
        }
        val layoutManager = GridLayoutManager(activity, numColumns)
        layoutManager.orientation = GridLayoutManager.VERTICAL
        // The first item spans the whole row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With 3 columns, item 0 fills row one and items 1 to 3 share row two.
                return if (position == 0) numColumns else 1
            }
        }
        binding!!.rentalsList.adapter = adapter
        binding!!.rentalsList.layoutManager = layoutManager

        // A saved RECYCLER_STATUS entry is applied at once and kept in recyclerState for onResume.
        savedInstanceState?.let {
            if (it.containsKey(RECYCLER_STATUS)) {
                recyclerState = it.getParcelable(RECYCLER_STATUS)
                layoutManager.onRestoreInstanceState(recyclerState)
            }
        }
    }

    /**
     * Open rental
     * @param purchase
     */
    fun openPurchase(purchase: Purchase) {
        // Programme content wins over event content, and a package is used only when both are
        // missing. Nothing is sent while the fragment has no activity.
        val content = purchase.vodProgramme ?: purchase.event
        if (content != null && activity != null) {
            val broadcastManager = LocalBroadcastManager.getInstance(activity!!)
            val deliveryTitle = DeliveryHelper.getContentTitleDetails(content.content, context)
            // Goes through LocalBroadcastManager, so only receivers registered inside this app's
            // process get it.
            val intent = ExtendedInfoContract.createDeliveryIntent(content, deliveryTitle)
            broadcastManager.sendBroadcast(intent)
        } else if (purchase.pkg != null && activity != null) {
            val localBroadcastManager = LocalBroadcastManager.getInstance(activity!!)
            val packageObject = purchase.pkg!!
            val packageCode = packageObject.code
            val i = Intent("PACKAGE_SCREEN_TAG")
            val b = Bundle()
            b.putSerializable("PACKAGE_EXTRA_KEY", packageObject)
            b.putString("PACKAGE_EXTRA_LABEL", packageCode)
            i.putExtras(b)
            localBroadcastManager.sendBroadcast(i)
        }
    }

    /**
     * Refresh layout
     */
    override fun onRefresh() {
        // A forced refresh; onPostExecute stops the spinner.
        updateTask = UpdateUITask(true).also { it.execute() }
    }

    /**
     * Update ui depending on status code.
     */
    private fun updateUI(status: Int) {
        // Status 1 shows the no-results text, 2 hides both views and any other value shows
        // loading. Note that status 2 stores DATA (3).
        when (status) {
            1 -> {
                state = 1
                binding?.apply {
                    errorPage.noResultsTextView.visibility = View.VISIBLE
                    errorPage.loadingView.visibility = View.INVISIBLE
                }
            }
            2 -> {
                state = DATA
                binding?.apply {
                    errorPage.noResultsTextView.visibility = View.INVISIBLE
                    errorPage.loadingView.visibility = View.INVISIBLE
                }
            }
            else -> {
                state = UNDEFINED
                binding?.apply {
                    errorPage.noResultsTextView.visibility = View.INVISIBLE
                    errorPage.loadingView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Update UI task
     */
    inner class UpdateUITask(private val forceRefresh: Boolean) : AsyncTask<Void, Void, Void>() {
        override fun doInBackground(vararg params: Void?): Void? {
            // Retrieve purchases from repository
            val purchaseService = AndroidIrisInterface.purchaseService
            try {
                val currentTime = System.currentTimeMillis()
                // Records a forced refresh only when more than 30 seconds have passed. For
                // example, last 100,000 ms and now 120,000 ms leaves lastUpdateTime unchanged.
                // Purchases are read in either case.
                if (forceRefresh && currentTime > lastUpdateTime + 30000) {
                    lastUpdateTime = currentTime
                }
                // A failed cast or fetch is caught below, and purchases keeps its last value.
                purchases = (purchaseService as PurchaseRepository).purchases
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            // The spinner stops whether or not the fetch succeeded.
            binding?.refreshLayout?.isRefreshing = false
            // adapter must be initialized.
            val currentPurchases = purchases
            // With no purchases or no adapter, the display is left unchanged, so the loading view
            // can stay visible.
            if (currentPurchases != null && adapter != null) {
                val purchasesFiltered = arrayListOf<Purchase>()
                for (purchase: Purchase in currentPurchases) {
                    // Subscriptions (tier packages) are left out; only rentals and package purchases
                    // are shown.
                    if (purchase.corePackage?.level != PackageLevelType.TIER) {
                        // Purchases with a null corePackage are kept, since null is not TIER.
                        purchasesFiltered.add(purchase)
                    }
                }

                // Sort purchases
                purchasesFiltered.sortWith(PurchaseSortComparator())

                // Build node data
                val showDefaultImage = isDefaultImageEnabled()
                // Here event content wins over programme content. A purchase with neither content
                // nor a package gives null and is dropped. Positions index the sorted, filtered
                // list.
                val mediaContentNodes: List<ElementsNode> = purchasesFiltered.withIndex().mapNotNull { (position, purchase) ->
                    val content = purchase.event?.content ?: purchase.vodProgramme?.content
                    content?.let { mediaContent ->
                        return@mapNotNull adapter!!.nodeListBuilder.buildContentNode(mediaContent, ImageType.SNAPSHOT, position, null)
                    }
                    purchase.pkg?.let { pkg ->
                        val cell = ElementsCell(
                                type = ElementsCell.Type.CELL,
                                ordinalValue = position,
                                name = pkg.code,
                                imageLocator = pkg.images?.getLocatorForType(ImageType.SNAPSHOT),
                                imageFormat = ElementsCell.ImageFormat.BACKGROUND
                        )
                        // Package cells get a default image only when default images are enabled.
                        return@mapNotNull ElementsNode(
                                cell,
                                if (showDefaultImage) ProductImage(null, ProductImage.DefaultImage.VOD_SERIES, false) else null,
                                ElementsNode.State.OTHER
                        )
                    }
                    null
                }

                // Build grid cells
                adapter?.let { adapter ->
                    val context = requireContext()

                    // Cells are paired with purchasesFiltered by index. This holds only while each
                    // purchase yields one node and mapNodes returns one cell per node.
                    adapter.items = adapter.elementsDataModelMapper.mapNodes(mediaContentNodes).mapIndexed { index, cell ->
                        val purchase = purchasesFiltered[index]
                        // Here programme content is checked first. Only content purchases gain a
                        // duration and remaining-time subtitle from purchaseDate, with the last
                        // argument set by isPhone(); package cells stay as built.
                        val mediaContent = purchase.vodProgramme?.content ?: purchase.event?.content
                        if (mediaContent != null) {
                            cell.copy(
                                    cellSubtitle = DeliveryHelper.formatDurationMinutes(context, mediaContent.duration),
                                    cellSubtitleEnd = if (isPhone()) CoreDeliveryHelper.formatRemainingTime(purchase.purchaseDate, context, true) else CoreDeliveryHelper.formatRemainingTime(purchase.purchaseDate, context, false)
                            )
                        } else {
                            cell
                        }
                    }

                    // Redraws every cell, because items was replaced as a whole.
                    adapter.notifyDataSetChanged()
                    // The binder gets the same sorted, filtered list the cells came from.
                    adapter.viewBinder = PurchaseSelectionListener(this@MyRentalsFragment, purchasesFiltered)
                }

                // Calculate ui state
                if (purchasesFiltered.isNotEmpty()) {
                    // Status 2 stores DATA and status 1 stores NO_RESULTS.
                    updateUI(initialStatus + 2)
                } else {
                    updateUI(initialStatus + 1)
                }
            }
        }
    }

    /**
     * lastUpdateTime lives here, so every instance of this fragment shares it and it outlives view
     * recreation.
     */
    companion object {
        const val RECYCLER_STATUS = "MyRentalsFragmentRecyclerStatus"

        /**
         * Base for updateUI status codes: +0 loading, +1 no results, +2 data.
         */
        const val initialStatus = 0

        // You have to manage 3 states:
        // UNDEFINED when the screen is loading
        // NO_RESULTS when there are no results to show
        // DATA when there are results

        // Undefined
        const val UNDEFINED = 0

        // No results
        const val NO_RESULTS = 1

        // Results shown
        const val DATA = 3

        // Time of the last forced refresh
        var lastUpdateTime: Long = 0
    }

}
