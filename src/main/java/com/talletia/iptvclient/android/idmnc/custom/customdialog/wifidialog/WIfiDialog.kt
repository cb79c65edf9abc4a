/*
 * Shows a Wi-Fi check dialog with Yes and Download now buttons, using a view binding held only
 * while the view exists. When either button is tapped, the dialog closes through this class's own
 * handler and then repeats the event on the optional outside listener. Cancelling by back press or
 * an outside tap reaches the listener as onDismissDialog.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog.wifidialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.talletia.iptvclient.android.idmnc.databinding.DialogWifiCheckBinding

class WIfiDialog(
    var listener: OnWifiDialogClickListener? = null
) : DialogFragment(), OnWifiDialogClickListener{
    private var _binding: DialogWifiCheckBinding? = null
    /**
     * Throws IllegalStateException if accessed before onCreateView or after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogWifiCheckBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so this releases the reference to the view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnYes.setOnClickListener {
            if (listener != null)
            {
                onConfirmClicked()
                listener?.onConfirmClicked()
            }else {
                onConfirmClicked()
            }
        }
        binding.btnDownloadNow.setOnClickListener {
            if (listener != null)
            {
                onDownloadNowClicked()
                listener?.onDownloadNowClicked()
            }else {
                onDownloadNowClicked()
            }
        }

    }

    override fun onConfirmClicked() {
        dismiss()
    }

    override fun onDownloadNowClicked() {
        dismiss()
    }

    /**
     * Nothing in this class calls this handler; onCancel calls the listener's onDismissDialog
     * instead.
     */
    override fun onDismissDialog() {
        dismiss()
    }

    /**
     * Closing the dialog without a choice (back or outside tap) tells the outside listener.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDismissDialog()
    }
}
