/*
 * Shows the account's devices in a list, with a "disconnect all" button added below it, and
 * reports presenter results by switching between the list, a loading view and an error page.
 * onViewCreated wires the adapter, builds the button and creates the presenter with the view
 * lifecycle's coroutine scope. onStart shows the loading view and starts the presenter. Tapping a
 * device pushes a DeviceDetailFragment through the parent settings fragment, which must first be
 * supplied by bindPreferenceFragment.
 */
package tv.mirada.iris.screens.settings.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import com.talletia.iptvclient.android.idmnc.R
import java.lang.ref.WeakReference
import tv.mirada.iris.android.androidinterface.model.DeviceModel
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.android.televisa.databinding.FragmentManageDevicesBinding
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.domain.DeviceProvisionUseCase
import tv.mirada.iris.presenters.SettingFragmentManageDevicesContract
import tv.mirada.iris.presenters.SettingFragmentManageDevicesPresenter
import tv.mirada.iris.screens.settings.interfaces.SettingsSubFragment
import tv.mirada.iris.screens.settings.views.DeviceListAdapter
import tv.mirada.iris.screens.settings.views.DisconnectAllDevicesButtonView
import tv.mirada.iris.uiframework.utils.viewBinding

class SettingFragmentManageDevices : Fragment(R.layout.fragment_manage_devices),
    SettingFragmentManageDevicesContract.View, SettingsSubFragment {
    private val binding by viewBinding(FragmentManageDevicesBinding::bind)
    lateinit var presenter: SettingFragmentManageDevicesPresenter
    /**
     * Row clicks go to the presenter's view, which is given this fragment when the presenter is
     * built, so they end in removeDevice; a click before onViewCreated would hit the uninitialised
     * presenter.
     */
    private val deviceListAdapter: DeviceListAdapter = DeviceListAdapter { presenter.view.removeDevice(it) }
    /**
     * Must be set through bindPreferenceFragment before removeDevice runs, or reading it throws;
     * the weak reference lets the parent be collected without this fragment keeping it alive.
     */
    lateinit var settingsFragmentRef: WeakReference<SettingsFragment>
    /**
     * Set in onViewCreated; stays null until then, so the enable and disable calls below do
     * nothing before the view exists.
     */
    private var disconnectButton: Button? = null

    override fun showProgress() {
        disconnectButton?.apply {
            isClickable = false
            isEnabled = false
        }
    }

    /**
     * Empties the list and shows the error page with the no-devices text, hiding the error code
     * line.
     */
    override fun hideProgress() {
        deviceListAdapter.submitList(null)
        binding.componentsErrorPage.errorView.visibility = View.GONE
        binding.componentsErrorPage.loadingView.visibility = View.GONE
        binding.componentsErrorPage.errorView.visibility = View.VISIBLE
        binding.componentsErrorPage.loadingView.visibility = View.GONE

        binding.componentsErrorPage.errorTextView.setText(R.string.SETTINGS_MANAGE_DEVICES_NO_DEVICES)
        binding.componentsErrorPage.errorCodeTextView.visibility = View.INVISIBLE
    }

    override fun bindPreferenceFragment(settingsFragment: PreferenceFragment) {
        // The cast throws if the parent is any other kind of PreferenceFragment.
        settingsFragmentRef = WeakReference(settingsFragment as SettingsFragment)
    }

    override fun showError() {
        binding.componentsErrorPage.errorView.visibility = View.VISIBLE
        binding.componentsErrorPage.loadingView.visibility = View.GONE
    }

    override fun showDevices(deviceList: List<DeviceModel>) {
        deviceListAdapter.submitList(deviceList)
        binding.componentsErrorPage.errorView.visibility = View.GONE
        binding.componentsErrorPage.loadingView.visibility = View.GONE
    }

    override fun showNoDevices() {
        disconnectButton?.apply {
            isClickable = true
            isEnabled = true
        }
    }

    /**
     * onViewCreated runs before onStart, so the presenter exists here; each start shows the
     * loading view again before asking the presenter to load.
     */
    override fun onStart() {
        super.onStart()
        binding.componentsErrorPage.errorView.visibility = View.GONE
        binding.componentsErrorPage.loadingView.visibility = View.VISIBLE
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        // Fails early if the presenter was never created.
        presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()

        // The button view is built in code and appended to the root view as the last step of this
        // method, after its click listener is set.
        val disconnectAllDevicesButtonView = DisconnectAllDevicesButtonView(context)
        disconnectButton = disconnectAllDevicesButtonView.button

        binding.deviceList.adapter = deviceListAdapter
        binding.deviceList.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                // The `!!` throws if the separator drawable cannot be loaded.
                setDrawable(
                    ContextCompat.getDrawable(
                        view.context, R.drawable.list_separator
                    )!!
                )
            });

        activity?.actionBar?.setTitle(getString(R.string.SETTINGS_DEVICES_MANAGE_TITLE))

        // A new presenter is made for each created view, bound to the view lifecycle's scope so
        // its coroutines stop when the view is destroyed.
        val playbackConcurrencyUseCase = Assemblers.useCaseAssembler.createPlaybackConcurrencyUseCase()
        val deviceProvisionUseCase =
            DeviceProvisionUseCase(AndroidIrisInterface.getDeviceRepository() as DeviceRepository)
        presenter = SettingFragmentManageDevicesPresenter(
            lifecycleScope = viewLifecycleOwner.lifecycleScope,
            view = this,
            playbackConcurrencyUseCase = playbackConcurrencyUseCase,
            deviceProvisionUseCase = deviceProvisionUseCase
        )

        disconnectButton?.setOnClickListener { presenter.unprovisionAll() }

        (view as ViewGroup).addView(disconnectAllDevicesButtonView)
    }

    /**
     * If the parent settings fragment has already been collected, the push is skipped and nothing
     * happens.
     */
    override fun removeDevice(device: DeviceModel) {
        val fragment = DeviceDetailFragment(device)
        settingsFragmentRef.get()?.pushFragment(fragment, null, null)
    }
}
