/*
 * Lists the account's devices and wires up a presenter that loads them and handles selection and
 * add-device clicks. onViewCreated sets up the list, creates the presenter and attaches a view
 * holding a button to the root. onStart shows progress and asks the presenter to load, and onStop
 * forwards to the presenter. showNoDevices switches the status layout to an empty-state message. A
 * screen-open analytics event is tracked once per resume, because screenView is cleared in
 * onPause.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.talletia.iptvclient.android.idmnc.R
import java.lang.ref.WeakReference
import tv.mirada.iris.uiframework.utils.viewBinding

class ManageDevicesFragment : Fragment(R.layout.fragment_manage_devices), ManageDevicesView, ChildFragmentHost {

    private val binding: ManageDevicesBinding by viewBinding(ManageDevicesBinding::bind, null)

    private var screenView: ScreenOpenEvent? = null
    /**
     * The lambda reads presenter only when a row is picked, so the lateinit must already have been
     * set in onViewCreated.
     */
    private val adapter: ObjectListAdapter = ObjectListAdapter(1) { presenter.onDeviceSelected(it) }

    private lateinit var presenter: ManageDevicesPresenter
    private var accountButton: Button? = null
    private var settingsFragmentRef: WeakReference<SettingsFragment>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val alertDialog = ButtonProvider(requireContext())
        this.accountButton = alertDialog.getButton()

        binding.deviceList.adapter = adapter
        // The !! throws if the separator drawable cannot be loaded.
        binding.deviceList.addItemDecoration(
            ListDividerDecoration(
                context
            ).apply { divider = ContextCompat.getDrawable(view.context, R.drawable.list_separator)!! }
        )
        (activity?.actionBar)?.title = getString(R.string.SETTINGS_DEVICES_MANAGE_TITLE)
        // The view lifecycle scope cancels the presenter's coroutines when the view is destroyed,
        // even if the fragment itself lives on.
        val scope = viewLifecycleOwner.lifecycleScope
        presenter = ManageDevicesPresenter(
            scope,
            this,
            ServiceHolder2.instance(),
            DeviceRepository(
                AppContext.getDeviceRepository() as DeviceDataSource, 0
            ), ResultMapper(2))

        // The button's view is added to the root below, so the root must be a ViewGroup.
        accountButton?.setOnClickListener { _ -> presenter.onAddDeviceClicked() }
        (view as ViewGroup).addView(alertDialog)
    }

    override fun setSettingsFragment(settingsFragment: SettingsSectionHost) {
        // A weak reference keeps this fragment from holding the settings host alive; the cast
        // requires a SettingsFragment.
        this.settingsFragmentRef = WeakReference(settingsFragment as SettingsFragment)
    }

    override fun onStart() {
        super.onStart()
        // Each start resets the status area to loading before the load result arrives.
        binding.statusLayout.emptyView.visibility = View.GONE
        binding.statusLayout.progressView.visibility = View.VISIBLE
        presenter.loadDevices()
    }

    override fun onStop() {
        super.onStop()
        // Paired with loadDevices in onStart, so the presenter sees every start and stop.
        presenter.onStop()
    }

    override fun onResume() {
        super.onResume()
        // screenView acts as a flag, so repeated resumes with no pause in between track only once.
        if (screenView == null) {
            val screenView = ScreenOpenEvent("ManageDevices", "ManageDevices")
            AnalyticsHub.getInstance().track(screenView)
            this.screenView = screenView
        }
    }

    override fun onPause() {
        super.onPause()
        screenView = null
    }

    fun showNoDevices() {
        // Submitting null empties the list; INVISIBLE keeps the action view's space in the layout.
        adapter.submitItems(null)
        binding.statusLayout.emptyView.visibility = View.GONE
        binding.statusLayout.progressView.visibility = View.GONE
        binding.statusLayout.emptyView.visibility = View.VISIBLE
        binding.statusLayout.progressView.visibility = View.GONE
        binding.statusLayout.messageText.setText(R.string.SETTINGS_MANAGE_DEVICES_NO_DEVICES)
        binding.statusLayout.actionView.visibility = View.INVISIBLE
    }
}
