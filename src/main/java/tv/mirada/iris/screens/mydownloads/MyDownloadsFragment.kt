/*
 * Runs the downloads screen as the view side of a presenter and forwards user input to it. The
 * presenter is built together with the fragment and gets the fragment, a wireframe, an executor,
 * the download manager and the use cases. It is started in onStart and its tasks are cancelled in
 * onStop. While it runs, it calls back into the view methods here to fill the grid, switch
 * toolbars and content, report storage and progress, and ask for confirmation dialogs. Updates
 * that may come from the executor go through runOnUi. The back key only leaves edit mode.
 */
package tv.mirada.iris.screens.mydownloads

import android.os.Bundle
import android.os.Handler
import android.text.format.Formatter
import android.view.KeyEvent
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.talletia.iptvclient.android.idmnc.R
import java.util.Date
import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidinterface.model.ElementsSection
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.televisa.databinding.FragmentMyDownloadsBinding
import tv.mirada.iris.android.televisa.utility.InspireKeyEvent
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.MyDownloadsAssemblerProvideMyDownloadsPresenterClosure
import tv.mirada.iris.domain.ObtainSubscribableUpgradesUseCase
import tv.mirada.iris.uiframework.utils.CoreDeliveryHelper
import tv.mirada.iris.uiframework.utils.dpToPx
import tv.mirada.iris.uiframework.utils.isCompactLayout
import tv.mirada.iris.uiframework.utils.isLargeLayout
import tv.mirada.iris.uiframework.utils.isTabletDevice
import tv.mirada.iris.uiframework.utils.runOnUi
import tv.mirada.iris.uiframework.utils.setGone
import tv.mirada.iris.uiframework.utils.setVisible
import tv.mirada.iris.uiframework.utils.toPx
import tv.mirada.iris.uiframework.utils.viewBinding
import unnamed.ConfirmClickListener
import unnamed.DismissClickListener
import unnamed.LifecycleProvider

class MyDownloadsFragment : Fragment(R.layout.fragment_my_downloads), MyDownloadsContract.View, InspireKeyEvent {

    /**
     * Bound through the viewBinding delegate, so it is usable only while the fragment's view
     * exists. Every view-method call from the presenter must come between onViewCreated and view
     * destruction.
     */
    val binding: FragmentMyDownloadsBinding by viewBinding(FragmentMyDownloadsBinding::bind, null)
    /**
     * Built when the fragment is constructed, before any view exists. The !! on
     * Assemblers.downloadManager throws at construction if no download manager has been assembled
     * yet.
     */
    val presenter: MyDownloadsPresenter = MyDownloadsPresenter(
        this,
        MyDownloadsWireframe(this),
        Assemblers.provideExecutor(),
        Assemblers.downloadManager!!,
        Assemblers.useCaseAssembler.createUserFeaturesUseCase(),
        ObtainSubscribableUpgradesUseCase(
            AndroidIrisInterface.getSubscriptionsService()
        ),
        MyDownloadsAssemblerProvideMyDownloadsPresenterClosure()
    )

    override fun getScreenTitle(): String {
        // Returns an empty string when the fragment is detached and has no context.
        return context?.resources?.getString(R.string.dnp_label_download_in_progress) ?: ""
    }

    override fun setButtonsVisible(isVisible: Boolean, isEntitled: Boolean) {
        // The button text is replaced only for users who are not entitled; for entitled users the
        // text from the layout stays.
        if (!isEntitled) {
            binding.impulsiveButton.text =
                getString(R.string.dnp_section_discover_how_buttontitle)
        }

        binding.impulsiveSubscriptionScreen.setGone(!isVisible)
    }

    override fun onStart() {
        super.onStart()
        // The presenter starts every time the screen becomes visible again, and onStop cancels its
        // tasks, so work never outlives the visible period.
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.cancelAllTasks()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.myContentToolbarView.setup(
            viewLifecycleOwner.lifecycle,
            ElementsSection.Type.MYDOWNLOADS,
            true
        )

        // Recycler view setup
        binding.cellsRecyclerView.adapter = MyDownloadsAdapter().apply {
            listener = MyDownloadsFragmentOnViewCreatedClosure1x1(this@MyDownloadsFragment)
        }

        // On a large layout the vertical padding is 48dp, otherwise 24dp.
        val paddingVertical = if (isLargeLayout()) 48.dpToPx(resources) else 24.dpToPx(resources)

        // Order matters: a compact layout is checked before the tablet test, so a compact tablet
        // still gets 10dp. A non-compact phone gets 80dp.
        val paddingHorizontal = when {
            isCompactLayout() -> 10.dpToPx(resources)
            requireContext().isTabletDevice() -> 64.dpToPx(resources)
            else -> 80.dpToPx(resources)
        }

        // This object becomes the grid's span size lookup. The cast below throws
        // ClassCastException unless the layout supplies a GridLayoutManager.
        val helper = MyDownloadsFragmentOnViewCreatedClosure2(this)

        (binding.cellsRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        (binding.cellsRecyclerView.layoutManager as GridLayoutManager).spanSizeLookup = helper
        // The right padding is the horizontal value minus 16 px-converted units. For example, a
        // tablet gets 64dp on the left and 64dp minus that amount on the right, which leaves room
        // for the cell margins added here.
        binding.cellsRecyclerView.addItemDecoration(MarginBetweenCells(resources))
        binding.cellsRecyclerView.setPadding(
            paddingHorizontal,
            paddingVertical,
            paddingHorizontal - 16.toPx,
            paddingVertical
        )

        // The RecyclerView's own size does not depend on its contents, so adapter changes skip a
        // relayout of the list itself.
        binding.cellsRecyclerView.setHasFixedSize(true)

        binding.swipeRefresh.setOnRefreshListener(RefreshListener(this))
        // Starts the progress bar at zero width, so nothing stale shows before the presenter
        // reports storage.
        setProgressWidth(0f)

        // Each of the five buttons gets a listener built with a different index, 0 to 4. The index
        // is the only thing that tells these listeners apart.
        binding.storageLayout.storageButton.setOnClickListener(MyDownloadsClickListener(this, 0))
        binding.editToolbarSpaceButton.setOnClickListener(MyDownloadsClickListener(this, 1))
        binding.cancelEditButton.setOnClickListener(MyDownloadsClickListener(this, 2))
        binding.editButton.setOnClickListener(MyDownloadsClickListener(this, 3))
        binding.impulsiveButton.setOnClickListener(MyDownloadsClickListener(this, 4))
    }

    override fun setVisibleState(isVisible: Boolean) {
        binding.myContentTabContainer.setVisible(isVisible)
    }

    override fun getMiradaLifecycle(): MiradaLifecycle {
        // Builds a lifecycle wrapper around this fragment with the index 13.
        return LifecycleProvider(this, 13)
    }

    override fun updateCell(index: Int, cell: MyDownloadsContract.Companion.CellViewInfo) {
        // Posted through runOnUi because the presenter may report cell changes from its executor
        // thread. Change animations are off, so the cell redraws in place.
        runOnUi(this, CellRefreshAction(this, index, cell, 5))
    }

    /**
     * Replaces the whole array and rebinds every cell. Unlike updateCell, this touches the adapter
     * directly, so the caller must already be on the main thread.
     */
    override fun setCells(cells: Array<MyDownloadsContract.Companion.CellViewInfo>) {
        (binding.cellsRecyclerView.adapter as MyDownloadsAdapter).let {
            it.cells = cells
            it.notifyDataSetChanged()
        }
    }

    override fun setEditToolbarVisible(isVisible: Boolean) {
        binding.editToolbar.setVisible(isVisible)
    }

    override fun setToolbarVisible(isVisible: Boolean) {
        // Each toolbar part is toggled one by one rather than hiding the toolbar view itself. Only
        // when the toolbar is shown again is its state refreshed, so a hidden toolbar never
        // refreshes.
        val toolbar = binding.myContentToolbarView
        val toolbarBinding = toolbar.binding
        toolbarBinding.toolbarBackground.setVisible(isVisible)
        toolbarBinding.toolbarArea.setVisible(isVisible)
        toolbarBinding.menuButton.setVisible(isVisible)
        toolbarBinding.backButton.setVisible(isVisible)
        toolbarBinding.appLogo.setVisible(isVisible)
        toolbarBinding.toolbarTitle.setVisible(isVisible)
        toolbarBinding.buttonsView.setVisible(isVisible)
        if (isVisible) toolbar.refreshState()
    }

    override fun setContentVisible(isVisible: Boolean) {
        // Hiding the content uses gone, so the swipe-refresh area also gives up its layout space.
        binding.swipeRefresh.setGone(!isVisible)
    }

    override fun setBusy(busy: Boolean) {
        // Busy state can change off the main thread, so it is posted through runOnUi.
        runOnUi(this, BusyStateAction(3, this, busy))
    }

    fun showDiscoverHowPopup() {
        val alertDialog = AlertDialog.Builder(requireContext())
        alertDialog.setTitle(getString(R.string.dnp_section_discover_how_buttontitle))
        alertDialog.setMessage(getString(R.string.iris_error_subscription_not_packages))
        alertDialog.setPositiveButton(
            getString(R.string.GENERIC_ACCEPT), DismissClickListener(
                14
            )
        )
        alertDialog.show()
    }

    override fun onKeyEvent(event: KeyEvent?): Boolean {

        // Only the release of the back key counts; its press, and every other key, return false
        // here.
        val isKeyHandled =
            event?.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
        if (isKeyHandled) {
            // In edit mode the back release leaves edit mode and returns true, so the host does
            // not navigate. Outside edit mode it returns false, and the host handles back as
            // usual.
            if (this.presenter.editMode) {
                this.presenter.setEditMode(false)
            } else {
                return false
            }
        }
        return isKeyHandled
    }

    override fun setProgressWidth(width: Float) {
        runOnUi(this, ProgressAction(this, width))
    }

    fun showErrorPopup() {
        val alertDialog = AlertDialog.Builder(requireContext())
        alertDialog.setTitle(getString(R.string.alert_dialog_error_title))
        alertDialog.setMessage(getString(R.string.iris_error_dnp))
        alertDialog.setPositiveButton(
            getString(R.string.popup_ok), DismissClickListener(
                15
            )
        )
        alertDialog.show()
    }

    override fun showSubscribePopup(
        onConfirmAction: () -> Unit,
        onCancelAction: () -> Unit
    ) {
        val alertDialog = AlertDialog.Builder(requireContext())
        alertDialog.setTitle(getString(R.string.title_subscribe_download_dialog))
        alertDialog.setMessage(getString(R.string.dnp_popup_desc_service_not_subscribed))
        alertDialog.setPositiveButton(
            getString(R.string.button_subscribe_download_dialog),
            ConfirmClickListener(
                11,
                onConfirmAction
            )
        )
        alertDialog.setNegativeButton(
            getString(R.string.GENERIC_CANCEL), ConfirmClickListener(
                12,
                onCancelAction
            )
        )
        alertDialog.show()
    }

    override fun showDeleteDownloadConfirmationPopup(
        contentTitle: String,
        onConfirmAction: () -> Unit,
        onCancelAction: () -> Unit
    ) {
        val alertDialog = AlertDialog.Builder(requireContext())
        alertDialog.setTitle(getString(R.string.dnp_popup_title_delete_download))
        // The content title fills the message's format argument.
        alertDialog.setMessage(getString(R.string.dnp_popup_desc_delete_download, contentTitle))
        alertDialog.setPositiveButton(
            getString(R.string.GENERIC_DELETE),
            ConfirmClickListener(13, onConfirmAction)
        )
        alertDialog.setNegativeButton(
            getString(R.string.my_downloads_delete_confirmation_dialog_button_cancel),
            ConfirmClickListener(14, onCancelAction)
        )
        alertDialog.show()
    }

    override fun showCancelDownloadConfirmationPopup(
        contentTitle: String,
        onConfirmAction: () -> Unit,
        onCancelAction: () -> Unit
    ) {
        val alertDialog = AlertDialog.Builder(requireContext())
        alertDialog.setTitle(getString(R.string.dnp_popup_title_cancel_download))
        alertDialog.setMessage(getString(R.string.dnp_popup_desc_cancel_download, contentTitle))
        // The positive button carries the cancel label and runs onConfirmAction, which means
        // confirming the cancellation. The negative button is labelled resume and runs
        // onCancelAction, so the download keeps going.
        alertDialog.setPositiveButton(
            getString(R.string.my_downloads_delete_confirmation_dialog_button_cancel),
            ConfirmClickListener(
                15,
                onConfirmAction
            )
        )
        alertDialog.setNegativeButton(
            getString(R.string.dnp_label_btn_resume), ConfirmClickListener(
                16,
                onCancelAction
            )
        )
        alertDialog.show()
    }


    override fun showBulkDeleteDownloadConfirmationPopup(onConfirmAction: () -> Unit, onCancelAction: () -> Unit) {
        val alertDialog = AlertDialog.Builder(requireContext())
        alertDialog.setTitle(getString(R.string.dnp_popup_title_bulk_delete_download))
        alertDialog.setMessage(getString(R.string.dnp_popup_desc_bulk_delete_download))
        alertDialog.setPositiveButton(
            getString(R.string.GENERIC_DELETE),
            ConfirmClickListener(8, onConfirmAction)
        )
        alertDialog.setNegativeButton(
            getString(R.string.my_downloads_delete_confirmation_dialog_button_cancel),
            ConfirmClickListener(9, onCancelAction)
        )
        alertDialog.show()
    }

    fun showRetryDownloadPopup(onConfirmAction: (() -> Unit)?) {
        val alertDialog = AlertDialog.Builder(requireContext())
        alertDialog.setTitle(getString(R.string.dnp_popup_title_retry_download))
        alertDialog.setMessage(getString(R.string.dnp_popup_desc_retry_download))
        // Only retry gets the caller's action. The cancel button just dismisses the dialog.
        alertDialog.setPositiveButton(
            getString(R.string.retry_key),
            ConfirmClickListener(10, onConfirmAction)
        )
        alertDialog.setNegativeButton(
            getString(R.string.my_downloads_delete_confirmation_dialog_button_cancel),
            DismissClickListener(13)
        )
        alertDialog.show()
    }

    fun showSubscriptionErrorPopup() {
        val alertDialog = AlertDialog.Builder(requireContext())
        alertDialog.setTitle(getString(R.string.alert_dialog_error_title))
        alertDialog.setMessage(getString(R.string.iris_error_subscription_not_packages))
        alertDialog.setPositiveButton(
            getString(R.string.popup_ok), DismissClickListener(
                16
            )
        )
        alertDialog.show()
    }

    override fun formatDate(date: Date): String {
        // Both branches differ only in the flag passed to formatRemainingTime: true for a compact
        // layout, false otherwise.
        return if (isCompactLayout()) {
            CoreDeliveryHelper.formatRemainingTime(
                date,
                requireContext(),
                true
            )
        } else {
            CoreDeliveryHelper.formatRemainingTime(
                date,
                requireContext(),
                false
            )
        }
    }

    override fun formatBytes(bytes: Long): String {
        // Produces a short, locale-aware size with a unit, rounded to a few digits.
        return Formatter.formatShortFileSize(context, bytes)
    }

    override fun formatCount(count: Int): String {
        // The count picks the plural form and also fills the format argument, so 3 yields the
        // plural form with 3 in it. A detached fragment yields an empty string.
        return context?.resources?.getQuantityString(
            R.plurals.label_items_selected,
            count,
            count
        ) ?: ""
    }

    fun getStorageLabel(): String {
        return context?.resources?.getString(R.string.dnp_popup_label_storage) ?: ""
    }

    fun getErrorLabel(): String {
        return context?.resources?.getString(R.string.label_error) ?: ""
    }

    override fun showDownloadStats(
        totalCapacityBytes: Long,
        freeBytes: Long,
        downloadsBytes: Long
    ) {
        // The presenter may report stats from a background thread, so the view update is posted
        // through runOnUi.
        runOnUi(this, StorageAction(this, totalCapacityBytes, freeBytes, downloadsBytes))
    }

    fun showStorageDetails(
        title: CharSequence?,
        totalCapacityBytes: Long,
        freeBytes: Long,
        downloadsBytes: Long
    ) {
        // Shown with the child fragment manager, so the dialog is tied to this fragment. The byte
        // counts travel as arguments, which a fragment keeps when it is recreated.
        val fragmentManager = childFragmentManager
        val fragment = MyDownloadsStorageFragment()
        fragment.arguments = bundleOf(
            "totalCapacityBytes" to totalCapacityBytes,
            "freeBytes" to freeBytes,
            "downloadsBytes" to downloadsBytes
        )
        // The tag lets the dialog be found again in the child fragment manager.
        fragment.show(fragmentManager, "MyDownloadsStorageFragment")
    }

    fun showBulkActionsMenu(onMenuClicked: (() -> Unit)?) {
        // Anchored to the edit toolbar's space button, so the menu opens next to it.
        val popupMenu = PopupMenu(requireContext(), binding.editToolbarSpaceButton)
        popupMenu.inflate(R.menu.bulk_selection_actions)
        popupMenu.setOnMenuItemClickListener(MenuItemClickListener(this))

        popupMenu.show()
    }

    override fun showMessage(text: CharSequence) {
        binding.editToolbarSpaceButton.text = text
    }

    override fun showItems(items: List<Any>) {
        val context = requireContext()
        val onUpgradeSelected = UpgradeSelectedCallback(this, 16)
        // The title view is looked up right after the title is set. The !! throws if the dialog's
        // layout has no view with the id title.
        val dialog = AppCompatDialog(context, 0)
        dialog.setTitle(context.resources.getString(R.string.impulsive_subscription_subscribe_options))
        // Lets a long options title wrap onto several lines instead of being cut to one.
        dialog.findViewById<TextView>(R.id.title)!!.setSingleLine(false)

        // The options dialog is filled and shown on the main thread
        Handler(context.mainLooper).post(
            UpgradeOptionsRunnable(context, dialog, 8, items, onUpgradeSelected)
        )
    }

    // The contract's names for what this screen shows.
    override val cancelLabel: String
        get() = context?.resources?.getString(R.string.my_downloads_delete_confirmation_dialog_button_cancel) ?: ""

    override val deleteLabel: String
        get() = getErrorLabel()

    override fun showTimeLeft(prefix: CharSequence, days: Long, hours: Long, minutes: Long) =
        showStorageDetails(prefix, days, hours, minutes)

    /**
     * Showing the downloads and showing the empty state both come down to whether the
     * swipe-refresh content is visible.
     */
    override fun showDownloadsScreen() = setContentVisible(true)

    override fun showEmptyState() = setContentVisible(false)

    override fun hideLoading() = setEditToolbarVisible(false)

    override fun showOneOffPopup(onRent: () -> Unit) = showRetryDownloadPopup(onRent)

    override fun showErrorPopup(onRetry: () -> Unit) = showSubscriptionErrorPopup()
}
