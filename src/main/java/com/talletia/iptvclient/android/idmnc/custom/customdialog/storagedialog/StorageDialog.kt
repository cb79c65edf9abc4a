/*
 * Shows a storage dialog with Delete and Back buttons, built from a view binding that exists only
 * between onCreateView and onDestroyView. When either button is tapped, the dialog first closes
 * itself through its own handler. It then passes the same event to the optional outside listener.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog.storagedialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.talletia.iptvclient.android.idmnc.databinding.DialogStorageBinding

class StorageDialog(
    var listener: StorageDialogListener? = null,
) : DialogFragment(), StorageDialogListener {

    private var _binding: DialogStorageBinding? = null
    /**
     * Throws IllegalStateException if read outside the view lifecycle, while _binding is null.
     */
    private val binding get() = checkNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogStorageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so clearing here drops the reference to the destroyed
        // view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnDelete.setOnClickListener {
            if (listener != null) {
                onDeleteFilesClicked()
                listener?.onDeleteFilesClicked()
            } else {
                onDeleteFilesClicked()
            }
        }
        binding.btnBack.setOnClickListener {
            if (listener != null) {
                onBtnBackClicked()
                listener?.onBtnBackClicked()
            } else {
                onBtnBackClicked()
            }
        }
    }

    override fun onDeleteFilesClicked() {
        dismiss()
    }

    override fun onBtnBackClicked() {
        dismiss()
    }

}
