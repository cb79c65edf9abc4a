package unnamed

import tv.mirada.iris.android.androidinterface.model.Voucher
import tv.mirada.iris.screens.settings.fragments.VouchersFragment
import tv.mirada.iris.uiframework.utils.setVisible

/**
 * Shows the user's vouchers in the list of the vouchers screen, in place of the loading view.
 */
class ShowVoucherGroupsTask(
    private val fragment: VouchersFragment,
    private val vouchers: List<Voucher>
) : () -> Unit {
    override fun invoke() {
        fragment.adapter.vouchers = vouchers.toMutableList()
        fragment.adapter.notifyDataSetChanged()
        fragment.binding.loadingScreen.root.setVisible(false)
        fragment.binding.textView.setVisible(false)
        fragment.binding.recyclerView.setVisible(true)
    }
}
