/*
 * Shows the user's current packages and the packages they can take as upgrades in a grid, driven
 * by a view model that takes actions and publishes view states. The view model is started on every
 * resume, and item clicks go back to it as selections. A coroutine collects each state while the
 * view is at least started. From each state it redraws the loading indicator, error panel, empty
 * notice and grid sections. When a state asks to open a package, the view model is told first and
 * a local broadcast carries the package on.
 */
package tv.mirada.iris.android.televisa.upgrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talletia.iptvclient.android.idmnc.R
import kotlinx.coroutines.launch
import tv.iris.logger.Logger
import tv.mirada.iris.android.androidcomponents.container.adapters.UpgradesRecyclerAdapter
import tv.mirada.iris.android.androidcomponents.container.adapters.UpgradesRecyclerAdapterSetContentsInlinedSortedByClosure
import tv.mirada.iris.android.androidinterface.model.PackageLevelType
import tv.mirada.iris.android.androidinterface.util.IrisLogger
import tv.mirada.iris.android.televisa.databinding.FragmentUpgradeBinding
import tv.mirada.iris.presenters.subscriptions.UpgradesAction
import tv.mirada.iris.presenters.subscriptions.UpgradesViewState
import tv.mirada.iris.screens.operatorpackage.OperatorPackageFragment
import tv.mirada.iris.screens.operatorpackage.UpgradeResponseErrorHelper
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage
import tv.mirada.iris.uiframework.IrisViewModel
import tv.mirada.iris.uiframework.utils.dpToPx
import tv.mirada.iris.uiframework.utils.isLargeScreen
import tv.mirada.iris.uiframework.utils.isTablet
import tv.mirada.iris.uiframework.utils.setVisible
import tv.mirada.iris.uiframework.utils.usesWidePadding
import tv.mirada.iris.uiframework.view.InspireGridLayoutManager

class UpgradesFragment : Fragment(), UpgradesRecyclerAdapter.OnItemClickListener {

    /**
     * Built through UpgradesViewModelFactory and scoped to the fragment, so it outlives recreation
     * of the view.
     */
    private val irisViewModel by viewModels<IrisViewModel<UpgradesAction, UpgradesViewState>> { UpgradesViewModelFactory() }
    /**
     * Set only between onCreateView and onDestroyView; the non-null assertions below depend on
     * running inside that window.
     */
    private var binding: FragmentUpgradeBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentUpgradeBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held while the fragment lives on.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so coming back to this screen starts the view model again.
        irisViewModel.dispatch(UpgradesAction.Start)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val subscribedLabel = getString(R.string.SUBSCRIPTIONS_CURRENT_PLAN_TITLE)
        val tiersLabel = getString(R.string.SUBSCRIPTIONS_TIER_TITLE)
        val addonsLabel = getString(R.string.SUBSCRIPTIONS_ADDON_TITLE)
        // Tablet is checked first, so a tablet that also counts as a large screen gets 2 columns;
        // other large screens get 4, and everything else gets 3.
        val numOfColumns = if (isTablet()) 2 else if (isLargeScreen(requireContext())) 4 else 3
        val adapter = UpgradesRecyclerAdapter(subscribedLabel, tiersLabel, addonsLabel, this, numOfColumns)
        // The layout manager is handed the adapter and the recycler view directly, in addition to
        // being set on the recycler view below.
        val gridLayoutManager = InspireGridLayoutManager().apply {
            gridAdapter = adapter
            recyclerView = binding!!.gridViewUpgrades
        }
        binding!!.gridViewUpgrades.adapter = adapter
        binding!!.gridViewUpgrades.layoutManager = gridLayoutManager

        // Only the horizontal padding is widened, to 62 dp; the existing top and bottom padding is
        // kept.
        if(usesWidePadding() && isLargeScreen(requireContext())) {
            val padding = dpToPx(62, binding!!.gridViewUpgrades.resources)
            binding!!.gridViewUpgrades.setPadding(
                padding,
                binding!!.gridViewUpgrades.paddingTop,
                padding,
                binding!!.gridViewUpgrades.paddingBottom
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below started and launched again when it
            // returns, and the whole scope ends with the view lifecycle.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                irisViewModel.getState()?.collect { state ->
                    IrisLogger.debug(TAG, "New view state: $state")

                    binding!!.loading.setVisible(state.loading)

                    val error = state.error
                    if (error != null) {
                        // Resolve error message
                        val (_, errorMessage) = UpgradeResponseErrorHelper.resolveErrorMessage(requireContext(), null, error)
                        // The second value of the resolved pair is the error code.
                        val errorCodeMessage = errorMessage as String
                        Logger.f(TAG, "Showing $errorCodeMessage for Error: $error")

                        binding!!.upgradeErrorCodeTextView.text = errorCodeMessage
                        // The error layout is made visible here and hidden again by a later state
                        // without an error.
                        binding!!.errorLayout.visibility = View.VISIBLE
                    } else {
                        binding!!.errorLayout.visibility = View.GONE
                    }

                    val subscribable = state.subscribablePackages.orEmpty()
                    val subscribed = state.subscribedPackages.orEmpty()

                    // The empty notice needs both lists empty, no error and no loading; for
                    // example, a state with loading true and no packages shows the spinner but not
                    // this notice.
                    binding!!.layoutNoUpgradesAvailable.setVisible(
                        subscribable.isEmpty() && subscribed.isEmpty() && error == null && !state.loading)

                    val adapter = binding!!.gridViewUpgrades.adapter as UpgradesRecyclerAdapter
                    val items = adapter.items

                    // Each state rebuilds the grid from scratch, so the adapter's current list is
                    // emptied before any section is added.
                    items.clear()

                    if (subscribed.isNotEmpty()) {
                        adapter.addTitle(subscribedLabel)
                        // Only the current-plan section is sorted; tier and add-on packages keep
                        // the order the state gives them.
                        adapter.addOperatorPackages(subscribed.sortedWith(UpgradesRecyclerAdapterSetContentsInlinedSortedByClosure()), false)
                    }

                    if (subscribable.isNotEmpty()) {
                        // Sections come from separate filters, so a package that is both a tier
                        // and an add-on appears under both titles, and one that is neither is not
                        // shown.
                        val tierPackages = subscribable.filter { it.levelType == PackageLevelType.TIER }
                        if (tierPackages.isNotEmpty()) {
                            adapter.addTitle(tiersLabel)
                            adapter.addOperatorPackages(tierPackages, true)
                        }

                        val addonPackages = subscribable.filter { it.isAddon }
                        if (addonPackages.isNotEmpty()) {
                            adapter.addTitle(addonsLabel)
                            adapter.addOperatorPackages(addonPackages, true)
                        }
                    }


                    adapter.updateItems(items)
                    // An error hides the grid even when packages are present; focus is requested
                    // only if the grid does not already hold it.
                    if ((subscribed.isNotEmpty() || subscribable.isNotEmpty()) && error == null) {
                        binding!!.gridViewUpgrades.visibility = View.VISIBLE
                        if (!binding!!.gridViewUpgrades.hasFocus()) {
                            binding!!.gridViewUpgrades.requestFocus()
                        }
                    } else {
                        binding!!.gridViewUpgrades.visibility = View.GONE
                    }

                    val navigation = state.navigation
                    if (navigation is UpgradesViewState.Navigation.PackageDetail) {
                        // The view model is notified before the broadcast is sent, and the
                        // broadcast is skipped when the fragment has no activity.
                        irisViewModel.dispatch(UpgradesAction.NavigationLaunched)
                        activity?.let {
                            LocalBroadcastManager.getInstance(it)
                                .sendBroadcast(OperatorPackageFragment.createIntent(navigation.pkg))
                        }
                    }
                }
            }
        }
    }

    override fun onItemClick(operatorPackage: OperatorPackage) {
        // Clicks only dispatch a selection; any navigation that follows arrives through the state
        // collected in onViewCreated.
        irisViewModel.dispatch(UpgradesAction.PackageSelected(operatorPackage))
    }

    companion object {
        private const val TAG = "UpgradesFragment"
    }
}
