/*
 * Settings page that lists the user's vouchers and opens a detail dialog when one is tapped.
 * onCreateView builds a presenter from the background tasks service, a voucher use case and this
 * fragment. onStart installs an adapter and starts the presenter, which reports back through
 * showVoucherGroups or dismissDialog. Item taps come back through the adapter callback.
 */
package tv.mirada.iris.screens.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidinterface.model.Voucher
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.VouchersRepository
import tv.mirada.iris.android.televisa.databinding.FragmentSettingsVouchersBinding
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.domain.VouchersUseCase
import tv.mirada.iris.presenters.VoucherGroup
import tv.mirada.iris.presenters.VoucherSettingsContract
import tv.mirada.iris.screens.settings.vouchers.VouchersAdapter
import tv.mirada.iris.screens.settings.vouchers.VouchersDetailDialog
import tv.mirada.iris.screens.settings.vouchers.VouchersFragmentPresenter
import tv.mirada.iris.uiframework.utils.runOnUiThread
import tv.mirada.iris.uiframework.utils.setVisible
import tv.mirada.iris.uiframework.utils.shouldUseDarkBackground
import tv.mirada.iris.uiframework.utils.viewBinding
import unnamed.ShowVoucherGroupsTask

public class VouchersFragment : Fragment(), VoucherSettingsContract.View, VouchersAdapter.Callback {
    /**
     * Built with FragmentSettingsVouchersBinding::bind, so it needs the fragment's view to exist.
     * It is first read in onViewCreated and onStart.
     */
    internal val binding by viewBinding(FragmentSettingsVouchersBinding::bind)
    private lateinit var presenter: VouchersFragmentPresenter
    internal lateinit var adapter: VouchersAdapter

    override fun showVoucherGroups(
        vouchers: List<Voucher>,
        expired: List<VoucherGroup>
    ) {
        // The list update is not done inline. It is wrapped in a task that holds this fragment and
        // the vouchers, and that task is handed to runOnUiThread.
        runOnUiThread(ShowVoucherGroupsTask(this, vouchers))
    }

    override fun dismissDialog() {
        // Only the text view stays visible; the loading screen and the list are both hidden.
        binding.loadingScreen.root.setVisible(false)
        binding.recyclerView.setVisible(false)
        binding.textView.setVisible(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The presenter must exist before onStart calls presenter.start. The cast throws
        // ClassCastException if the repository returned is not a VouchersRepository.
        this.presenter = VouchersFragmentPresenter(
            AndroidIrisInterface.getBackgroundTasksService(),
            this,
            Assemblers.run {
                VouchersUseCase(
                    AndroidIrisInterface.getVouchersRepository() as VouchersRepository,
                    AndroidIrisInterface.getUserService()
                )
            }
        )

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_settings_vouchers, container, false)
    }

    override fun onStart() {
        super.onStart()
        // A new adapter is set on every start; the divider is added only once per view.
        binding.button.setVisible(false)
        adapter = VouchersAdapter(this)
        binding.recyclerView.adapter = adapter
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }
        presenter.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (shouldUseDarkBackground()) {
            view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.bg_dark))
        }
    }

    /**
     * The voucher is passed to the dialog unchanged.
     */
    override fun onVoucherClicked(voucher: Voucher) {
        // requireActivity throws IllegalStateException if the fragment is not attached. The dialog
        // is shown on the activity's fragment manager under the tag vouchers-popup.
        requireActivity().also { activity ->
            VouchersDetailDialog().apply { this.voucher = voucher }.also {
                it.show(activity.supportFragmentManager, "vouchers-popup")
            }
        }
    }
}
