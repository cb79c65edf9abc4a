/*
 * Shows the devices logged in to the account in a swipe-to-refresh list. onCreate builds the view
 * model, wires the toolbar, list, retry button and pull-to-refresh, then loads once. Every later
 * load (pull-to-refresh, retry, token refresh) goes through getLimitDeviceViewModel, which
 * observes the returned status and switches between progress bar, list and error view. A tap on a
 * row goes to removeDevice, which asks for confirmation before
 * LimitDeviceActivityRemoveDeviceViewModelClosure1x1x1 acts on the choice.
 */
package com.talletia.iptvclient.android.idmnc.ui.limitdevice

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.limitdevice.LimitDeviceAdapter
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.databinding.ActivityLimitDeviceBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage

import id.cyvobex.network.models.nextgen.limitdevice.LimitDevice
import id.cyvobex.network.repository.LimitDeviceRepository
import id.cyvobex.network.utils.ResponseStatus

/**
 * Devices logged in to the account, opened from the settings screen. Each device other than this
 * one can be logged out after a confirmation (LimitDeviceActivityRemoveDeviceViewModelClosure1x1x1),
 * which reloads the list.
 */
class LimitDeviceActivity : BaseAppCompatActivity(), NegativeScenarioView.OnRetryClickListener {

    private lateinit var binding: ActivityLimitDeviceBinding
    lateinit var limitDeviceViewModel: LimitDeviceViewModel
    private lateinit var limitDeviceAdapter: LimitDeviceAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLimitDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The repository takes the app language and this device's id. The view model must exist
        // before the first load at the end of onCreate and before the refresh or retry listeners
        // can fire.
        limitDeviceViewModel = LimitDeviceViewModel(
            LimitDeviceRepository(getLanguage(this), authSession.deviceId), this
        )
        setupToolbar()
        setupRecyclerView()
        binding.scenarioView.setOnRetryClickListener(this)
        binding.srlLimitDevice.setOnRefreshListener {
            getLimitDeviceViewModel()
        }
        getLimitDeviceViewModel()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.defaultToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.defaultToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun setupRecyclerView() {
        // The adapter gets this device's id along with the click callback, and a click passes the
        // tapped LimitDevice to removeDevice.
        limitDeviceAdapter = LimitDeviceAdapter(this, authSession.deviceId)
        limitDeviceAdapter.onClick = { device -> removeDevice(device) }
        binding.rvLimitDevice.layoutManager = LinearLayoutManager(this)
        binding.rvLimitDevice.adapter = limitDeviceAdapter
    }

    /**
     * Loads the devices logged in to the account and shows them; the count against the maximum
     * comes from the meta of the response.
     */
    fun getLimitDeviceViewModel() {
        // Each call asks the view model for a status stream for the current token and observes it
        // with the activity as lifecycle owner, so updates stop when the activity is destroyed.
        limitDeviceViewModel.getLimitDeviceLogin(authSession.token).observe(this) {
            when (it) {
                is ResponseStatus.Loading -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.scenarioView.visibility = View.GONE
                }

                is ResponseStatus.Success -> {
                    binding.progressBar.visibility = View.GONE
                    // The refresh spinner is cleared on Success and Error but not on Loading, so a
                    // pull-to-refresh keeps spinning until the result arrives.
                    binding.srlLimitDevice.isRefreshing = false
                    binding.scenarioView.visibility = View.GONE
                    binding.rvLimitDevice.visibility = View.VISIBLE
                    // A missing body or missing list becomes an empty list, so the adapter is
                    // emptied and the count shows "0".
                    val devices = it.data?.data ?: listOf()
                    limitDeviceAdapter.setList(devices)
                    val maxDevice = it.data?.meta?.maxDevice
                    // For example, 3 devices with maxDevice 5 show "3/5"; without a meta maximum
                    // only "3" is shown.
                    binding.tvLimitDevice.text =
                        if (maxDevice != null) "${devices.size}/$maxDevice" else devices.size.toString()
                }

                is ResponseStatus.Error -> {
                    binding.progressBar.visibility = View.GONE
                    binding.srlLimitDevice.isRefreshing = false
                    binding.rvLimitDevice.visibility = View.GONE
                    binding.scenarioView.visibility = View.VISIBLE
                    // Every error shows the server-busy view, whose retry button calls onRetry and
                    // reloads.
                    binding.scenarioView.showFullScreenViewServerBusy()
                }
            }
        }
    }

    private fun removeDevice(device: LimitDevice) {
        // Uses the "ya" and "tidak" strings for the two buttons. The closure gets the activity and
        // the device, so it can act on that device and call back into this screen.
        showConfirmationTwoButtonDialog(
            null,
            getString(R.string.ya),
            getString(R.string.tidak),
            device.deviceName.ifEmpty { device.deviceModel.ifEmpty { device.platform } },
            LimitDeviceActivityRemoveDeviceViewModelClosure1x1x1(this, device)
        )
    }

    /** Progress while a device is being logged out (shown over the list). */
    fun showProgressBarDialog() {
        // Uses the same progress bar as the list load.
        binding.progressBar.visibility = View.VISIBLE
    }

    fun hideProgressBarDialog() {
        binding.progressBar.visibility = View.GONE
    }

    override fun onRetry() {
        getLimitDeviceViewModel()
    }

    /**
     * Reloads after the base class refreshes the token, so the request reads the new token from
     * authSession.
     */
    override fun onRefreshTokenSuccess() {
        getLimitDeviceViewModel()
    }
}
