/*
 * Shows a payment result dialog whose texts and success or failure look come from arguments set in
 * newInstance. The click callback lives in a companion field rather than in the arguments bundle.
 * newInstance sets that field and onDestroy clears it. onViewCreated reads the bundle, fills the
 * views and picks the styling. The button dismisses the dialog and then notifies the shared
 * listener.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog.successpayplaydialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.talletia.iptvclient.android.idmnc.R

class SuccessPayPlayDialog : DialogFragment(), OnClickOKListener {

    private lateinit var tvPackageName: TextView
    private lateinit var tvDescription: TextView
    private lateinit var ivIllustration: ImageView
    private lateinit var btnOke: Button

    private var name: String? = null
    private var msg: String? = null
    private var isFailed: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_pay_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)

        msg = arguments?.getString(ARG_MSG_DIALOG)
        name = arguments?.getString(ARG_NAME_PACKAGE)
        // checkNotNull throws if the dialog was created without arguments, that is, not through
        // newInstance. A missing key reads as false.
        isFailed = checkNotNull(arguments).getBoolean(ARG_IS_FAILED)
        if (name != null) {
            tvPackageName.text = name
        }

        if (msg != null) {
            tvDescription.text = msg
        }

        // On failure, the close image is set but the image view is hidden, and the button gets the
        // "no" background and the back label.
        if (isFailed) {
            ivIllustration.setImageResource(R.drawable.ic_close_popup)
            ivIllustration.visibility = View.GONE
            btnOke.setBackgroundResource(R.drawable.background_button_dialog_no_new_ui)
            btnOke.text = getString(R.string.back)
        } else {
            ivIllustration.setImageResource(R.drawable.ic_success)
        }

        btnOke.setOnClickListener {
            dismiss()
            // Reads the companion field, which any instance's onDestroy may already have set to
            // null. In that case no callback runs.
            listener?.onConfirmClicked()
        }
    }

    private fun initView(view: View) {
        tvPackageName = view.findViewById<TextView>(R.id.tv_package_name)!!
        tvDescription = view.findViewById<TextView>(R.id.tv_description)!!
        ivIllustration = view.findViewById<ImageView>(R.id.illustration)!!
        btnOke = view.findViewById<Button>(R.id.btn_confirm_oke)!!
    }


    companion object {
        private const val ARG_MSG_DIALOG = "MSG_DIALOG"
        private const val ARG_NAME_PACKAGE = "PACKET"
        private const val ARG_IS_FAILED = "ISFAILED"

        /**
         * Shared by every instance. Each newInstance call replaces it, and each instance's
         * onDestroy clears it.
         */
        var listener: OnClickOKListener? = null

        fun newInstance(
            msg: String?,
            name: String?,
            isFailed: Boolean?,
            listener: OnClickOKListener
        ): SuccessPayPlayDialog {
            this.listener = listener
            val dialog = SuccessPayPlayDialog()
            dialog.setStyle(STYLE_NO_TITLE, R.style.DialogThemeForCustomBackground)
            // Back press and outside taps cannot close the dialog, so only the button does.
            dialog.isCancelable = false

            val args = Bundle().apply {
                putString(ARG_MSG_DIALOG, msg)
                putString(ARG_NAME_PACKAGE, name)
                // Throws IllegalStateException when isFailed is null, even though the parameter
                // type is nullable.
                putBoolean(ARG_IS_FAILED, checkNotNull(isFailed))
            }
            dialog.arguments = args
            return dialog
        }
    }

    override fun onConfirmClicked() {
        dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }
}
