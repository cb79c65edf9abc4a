/*
 * Shows one voucher's details in a dialog: a title built from its quantity, discount and
 * description, an availability line, and a button that closes the dialog. The voucher must be
 * assigned before the view is created, since onViewCreated reads it to fill both texts.
 */
package tv.mirada.iris.screens.settings.vouchers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.talletia.iptvclient.android.idmnc.R

import java.text.SimpleDateFormat
import java.util.Locale

import tv.mirada.iris.android.androidinterface.model.Voucher
import tv.mirada.iris.android.televisa.databinding.DialogVouchersDetailBinding
import tv.mirada.iris.uiframework.utils.VoucherTimeHelper
import tv.mirada.iris.uiframework.utils.viewBinding

class VouchersDetailDialog : DialogFragment(), VoucherDialogInterface {

    private val binding by viewBinding(DialogVouchersDetailBinding::bind)

    /**
     * Must be set before onViewCreated runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var voucher: Voucher

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.dialog_vouchers_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The texts are filled only while the fragment has an activity, but the accept button
        // listener is set either way.
        activity?.run {
            binding.tvTitle.text = baseContext.run {
                // Amount and quantity both use the voucher's count, for the plural choice and as
                // the text passed in.
                val amount = resources?.getQuantityString(
                    R.plurals.label_voucher_amount,
                    voucher.quantity,
                    voucher.quantity.toString().format()
                )
                val quantity = resources?.getQuantityString(
                    R.plurals.label_voucher_quantity,
                    voucher.quantity,
                    voucher.quantity.toString().format()
                )
                // An empty voucher id selects the rewarded title. Both titles get amount, quantity,
                // discount and description as format arguments.
                getString(
                    if (voucher.id.isEmpty()) R.string.lbl_vouchers_dialog_title_rewarded
                    else R.string.lbl_vouchers_dialog_title_single,
                    amount,
                    quantity,
                    voucher.discount,
                    voucher.description ?: getString(R.string.lbl_voucher_detail_not_available)
                )
            }
            // Availability follows the adapter's order. A redeemed voucher shows its used date,
            // and one that is not valid shows expiry text. Otherwise it shows a valid-until date
            // as day and short month name in the default locale, or a not-available text when
            // there is no expiration.
            binding.tvAvailability.text = baseContext.run {
                with(voucher) {
                    redemptionTime?.let { redemptionTime ->
                        VoucherTimeHelper.formatUsedDate(baseContext, redemptionTime, contentTitleRedeemed)
                    } ?: if (!isValid) {
                        VoucherTimeHelper.formatExpiryDate(baseContext, expirationTime)
                    } else {
                        expirationTime?.let {
                            resources.getString(
                                R.string.label_voucher_valid_until,
                                SimpleDateFormat("d' 'MMM", Locale.getDefault()).format(it)
                            )
                        } ?: baseContext.resources.getString(R.string.lbl_voucher_detail_not_available)
                    }
                }
            }
        }

        binding.btnAccept.setOnClickListener {
            dismiss()
        }
    }

    companion object
}
