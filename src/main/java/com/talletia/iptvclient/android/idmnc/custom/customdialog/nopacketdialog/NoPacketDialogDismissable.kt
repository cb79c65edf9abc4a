/*
 * A closable variant of the no-package dialog that uses a layout with a close icon. Like the other
 * dialog, it passes message and mode through arguments and sets a companion listener in its
 * factories. It has no visitor check and no from-home flag. Button clicks dismiss the dialog first
 * and then forward to the listener. In mode "50" confirm starts PackageActivity without asking for
 * a result. The shared listener uses the other dialog's listener type, so the same listener
 * objects fit both dialogs.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.databinding.DialogPremiumDismisableBinding
import com.talletia.iptvclient.android.idmnc.helpers.gone
import com.talletia.iptvclient.android.idmnc.helpers.visible
import com.talletia.iptvclient.android.idmnc.ui.payment.packetpage.PackageActivity

class NoPacketDialogDismissable : DialogFragment(), OnNoPacketDismissableClickEventListener {

    /**
     * Instance-level keys; the factories write the same literal strings, so both must stay equal.
     */
    private val ARG_MSG_DIALOG = "MSG_DIALOG"
    private val ARG_MSG_MODE = "MODE_DIALOG"

    private var msg: String? = null
    private var mode: String? = "1"

    companion object {
        private const val MODE_NON_PAYTV = "49"
        private const val MODE_NON_PREMIUM = "50"

        /**
         * Shared across all instances; the one-listener factory clears it.
         */
        var listener: OnNoPacketClickEventListener? = null

        fun newInstance(msg: String?, code: String?): NoPacketDialogDismissable {
            NoPacketDialogDismissable.listener = null
            val noPacketDialog = NoPacketDialogDismissable()
            noPacketDialog.setStyle(
                STYLE_NO_TITLE, R.style.DialogThemeForCustomBackground
            )
            noPacketDialog.isCancelable = false
            val args = Bundle()
            args.putString("MSG_DIALOG", msg)
            args.putString("MODE_DIALOG", code)
            noPacketDialog.arguments = args
            return noPacketDialog
        }

        fun newInstance(msg: String?, code: String?, listener: OnNoPacketClickEventListener): NoPacketDialogDismissable {
            NoPacketDialogDismissable.listener = listener
            val noPacketDialog = NoPacketDialogDismissable()
            noPacketDialog.setStyle(
                STYLE_NO_TITLE, R.style.DialogThemeForCustomBackground
            )
            noPacketDialog.isCancelable = false
            val args = Bundle()
            args.putString("MSG_DIALOG", msg)
            args.putString("MODE_DIALOG", code)
            noPacketDialog.arguments = args
            return noPacketDialog
        }
    }

    private var _binding: DialogPremiumDismisableBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Non-cancelable comes only from the factories here.
        _binding = DialogPremiumDismisableBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.msg = arguments?.getString(ARG_MSG_DIALOG)
        this.mode = arguments?.getString(ARG_MSG_MODE)
        // Falls back to the default resource text when no message was passed.
        this.msg = this.msg ?: getString(R.string.anda_tidak_ada_paket_aktif)
        binding.tvDescription.text = msg
        // The same rule as the other dialog: only "50" shows confirm, and anything else, null
        // included, shows only cancel.
        when (mode) {
            MODE_NON_PREMIUM -> {
                binding.btnConfirmCancel.visible()
                binding.btnConfirmOke.visible()
            }

            else -> {
                binding.btnConfirmCancel.visible()
                binding.btnConfirmOke.gone()
                // This label is applied to the button that was just hidden.
                binding.btnConfirmOke.text = getString(R.string.text_download_watch_streaming)
            }
        }
        // Dismisses through the dialog's own handler first, then notifies the listener if one
        // exists.
        binding.btnConfirmOke.setOnClickListener {
            if (listener != null){
                this@NoPacketDialogDismissable.onConfirmClicked()
                listener?.onConfirmClicked()
            } else {
                this@NoPacketDialogDismissable.onConfirmClicked()
            }
        }
        binding.btnConfirmCancel.setOnClickListener {
            if (listener != null){
                this@NoPacketDialogDismissable.onCancelClicked()
                listener?.onCancelClicked()
            } else {
                this@NoPacketDialogDismissable.onCancelClicked()
            }
        }
        // The close icon dismisses directly and never reaches the listener.
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onCancelClicked() {
        this.dismiss()
    }

    override fun onConfirmClicked() {
        this.dismiss()
        when (mode) {
            MODE_NON_PREMIUM -> {
                // A plain start, so no result comes back to the host and no extra is passed.
                activity?.startActivity(Intent(activity, PackageActivity::class.java))
            }
            else -> {
            }
        }
    }
}
