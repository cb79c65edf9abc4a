/*
 * Shows a non-cancelable message dialog whose message, mode code and from-home flag travel through
 * the fragment arguments, so they are restored when the fragment is re-created. The factory
 * methods fill those arguments and set a companion-held listener. onViewCreated reads the
 * arguments back, fills the text, chooses the confirm label from whether the session is a visitor
 * user, and shows or hides buttons by mode. Each click runs the dialog's own handler, which
 * dismisses it, and then forwards the click to the listener if one is set; in mode "50" confirm
 * also opens PackageActivity for a result.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.databinding.DialogBuyPackageBinding
import com.talletia.iptvclient.android.idmnc.helpers.gone
import com.talletia.iptvclient.android.idmnc.helpers.visible
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.ui.payment.packetpage.PackageActivity

class NoPacketDialog : DialogFragment(), OnNoPacketClickEventListener {

    /**
     * These start as placeholders and are overwritten from the arguments in onViewCreated, so mode
     * becomes null when no code was passed.
     */
    private var msg: String? = null
    private var mode: String? = "1"
    private var isFromHome: Boolean = false

    companion object {
        private const val ARG_MSG_DIALOG = "MSG_DIALOG"
        private const val ARG_MSG_MODE = "MODE_DIALOG"

        /**
         * Public because it is both an argument key and the extra name on the PackageActivity
         * intent.
         */
        const val FROM_HOME = "FROM_HOME"

        private const val MODE_NON_PAYTV = "49"
        private const val MODE_NON_PREMIUM = "50"

        /**
         * Held in the companion, so it outlives any single dialog and is shared by all instances;
         * the no-listener factory clears any earlier value.
         */
        var listener: OnNoPacketClickEventListener? = null

        /**
         * isFromHome defaults to false, so existing two-argument calls still compile.
         */
        fun newInstance(
            msg: String?,
            code: String?,
            isFromHome: Boolean = false
        ): NoPacketDialog {
            NoPacketDialog.listener = null
            val noPacketDialog = NoPacketDialog()
            noPacketDialog.setStyle(
                STYLE_NO_TITLE, R.style.DialogThemeForCustomBackground
            )
            noPacketDialog.isCancelable = false
            val args = Bundle()
            args.putString(ARG_MSG_DIALOG, msg)
            args.putString(ARG_MSG_MODE, code)
            args.putBoolean(FROM_HOME, isFromHome)
            // Logs the flag under the tag FROM_HOME.
            Log.d(FROM_HOME, isFromHome.toString())
            noPacketDialog.arguments = args
            return noPacketDialog
        }

        /**
         * This factory does not store FROM_HOME, so onViewCreated reads false for it.
         */
        fun newInstance(msg: String?, code: String?, listener: OnNoPacketClickEventListener): NoPacketDialog {
            NoPacketDialog.listener = listener
            val noPacketDialog = NoPacketDialog()
            noPacketDialog.setStyle(
                STYLE_NO_TITLE, R.style.DialogThemeForCustomBackground
            )
            noPacketDialog.isCancelable = false
            val args = Bundle()
            args.putString(ARG_MSG_DIALOG, msg)
            args.putString(ARG_MSG_MODE, code)
            noPacketDialog.arguments = args
            return noPacketDialog
        }
    }

    private var _binding: DialogBuyPackageBinding? = null
    /**
     * Throws if read outside the span between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogBuyPackageBinding.inflate(inflater, container, false)
        // Set here as well as in the factories, so a dialog built directly also ignores back
        // presses and outside taps.
        isCancelable = false
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped because the view is destroyed while the fragment itself may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.msg = arguments?.getString(ARG_MSG_DIALOG)
        this.mode = arguments?.getString(ARG_MSG_MODE)
        // getBoolean already returns false for a missing key, and the elvis covers absent
        // arguments.
        this.isFromHome = arguments?.getBoolean(FROM_HOME) ?: false
        this.msg = this.msg ?: getString(R.string.anda_tidak_ada_paket_aktif)
        binding.tvDescription.text = msg
        // The label is chosen before the mode switch, which can overwrite it in its else branch.
        if(AuthSession(activity).isVisitorUser()){
            binding.btnConfirmOke.text = getString(R.string.masuk)
        } else {
            binding.btnConfirmOke.text = getString(R.string.btn_buy_package)
        }
        // Only "50" shows the confirm button; any other code, null included, leaves cancel as the
        // only visible button.
        when (mode) {
            MODE_NON_PREMIUM -> {
                binding.btnConfirmCancel.visible()
                binding.btnConfirmOke.visible()
            }

            else -> {
                binding.btnConfirmCancel.visible()
                binding.btnConfirmOke.gone()
                binding.btnConfirmOke.text = getString(R.string.title_back_to_menu)
            }
        }
        // The dialog's own handler runs first and dismisses it; only then is the shared listener
        // told.
        binding.btnConfirmOke.setOnClickListener {
            if (listener != null){
                this@NoPacketDialog.onConfirmClicked()
                listener?.onConfirmClicked()
            } else {
                this@NoPacketDialog.onConfirmClicked()
            }
        }
        binding.btnConfirmCancel.setOnClickListener {
            if (listener != null){
                this@NoPacketDialog.onCancelClicked()
                listener?.onCancelClicked()
            } else {
                this@NoPacketDialog.onCancelClicked()
            }
        }
    }

    override fun onCancelClicked() {
        this.dismiss()
    }

    override fun onConfirmClicked() {
        this.dismiss()
        when (mode) {
            MODE_NON_PREMIUM -> {
                // Started from the host activity, so request code 321 returns to that activity; if
                // the fragment is already detached, activity is null and nothing is launched.
                activity?.startActivityForResult(Intent(activity, PackageActivity::class.java).putExtra(FROM_HOME, isFromHome), 321)
            }

            else -> {
            }
        }

    }
}
