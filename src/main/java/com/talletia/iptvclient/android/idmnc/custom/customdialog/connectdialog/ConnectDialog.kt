/*
 * Shows the result popup for connecting an operator account, built through newInstance, which
 * stores the operator, message and code in the fragment arguments. onViewCreated reads them back
 * and picks the icon, status text and body text by whether the code equals 200. Because the values
 * live in the arguments, they come back when the fragment is recreated.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog.connectdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.databinding.DialogConnectNotificationBinding

/**
 * Result popup of connecting a pay-TV operator account: code 200 shows the success state, any
 * other code the failed state with the server's message. A tap on the popup closes it.
 */
class ConnectDialog : DialogFragment() {

    private var _binding: DialogConnectNotificationBinding? = null
    private val binding get() = checkNotNull(_binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.DialogThemeForCustomBackground)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogConnectNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val operator = requireArguments().getString(ARG_OPERATOR).orEmpty()
        val message = requireArguments().getString(ARG_MESSAGE)
        // Only exactly 200 counts as success. Example: 201, or a missing code, which reads as 0,
        // shows the failed state.
        val success = requireArguments().getInt(ARG_CODE) == 200

        binding.ivConnectStatus.setImageResource(
            if (success) R.drawable.ic_payment_success else R.drawable.ic_payment_failed
        )
        binding.tvConnectStatus.text =
            getString(if (success) R.string.txt_success else R.string.txt_failed)
        // On success the body shows the operator name. On failure it shows the message, which may
        // be null and then leaves the text empty.
        binding.tvConnectMessage.text = if (success) operator else message
        binding.ivProvider.contentDescription = operator
        // dismissAllowingStateLoss lets the tap close the popup even after the activity's state
        // has been saved.
        binding.layoutPopupNotif.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val ARG_OPERATOR = "operator"
        private const val ARG_MESSAGE = "message"
        private const val ARG_CODE = "code"

        @JvmStatic
        fun newInstance(operator: String, message: String, code: Int): ConnectDialog =
            ConnectDialog().apply {
                // The values go into arguments rather than constructor fields because a recreated
                // fragment gets only its arguments back.
                arguments = Bundle().apply {
                    putString(ARG_OPERATOR, operator)
                    putString(ARG_MESSAGE, message)
                    putInt(ARG_CODE, code)
                }
            }
    }
}
