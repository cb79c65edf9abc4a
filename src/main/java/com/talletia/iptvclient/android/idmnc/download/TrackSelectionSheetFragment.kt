/*
 * Bottom sheet that lists download qualities and reports the chosen one to a listener. newInstance
 * puts the list in the arguments bundle, and onViewCreated reads it back and binds a RecyclerView.
 * The adapter's click callback stores the tapped id in index. The download button passes that
 * stored value to onTrackSelected only after a row has been tapped. Closing the sheet reports
 * onTrackDismissed while the fragment is still attached.
 */
package com.talletia.iptvclient.android.idmnc.download

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.talletia.iptvclient.android.idmnc.adapters.download.DownloadTrackAdapter
import com.talletia.iptvclient.android.idmnc.base.BaseBottomSheetDialogFragment
import com.talletia.iptvclient.android.idmnc.databinding.FragmentTrackSelectionSheetBinding
import id.cyvobex.network.models.nextgen.DownloadQuality

class TrackSelectionSheetFragment(
    private val listener: OnTrackSelectedListener,
) : BaseBottomSheetDialogFragment() {

    /**
     * Android re-creates fragments through a no-argument constructor, and a sheet built this way
     * gets a listener that ignores both callbacks.
     */
    constructor() : this(object : OnTrackSelectedListener {
        override fun onTrackSelected(index: Int) {}
        override fun onTrackDismissed() {}
    })

    companion object {
        fun newInstance(
            data: ArrayList<DownloadQuality>,
            listener: OnTrackSelectedListener
        ): TrackSelectionSheetFragment {
            val bundle = Bundle()
            val fragment = TrackSelectionSheetFragment(listener)
            bundle.putParcelableArrayList("data", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    var data: ArrayList<DownloadQuality>? = null
    /**
     * Stays null until the adapter reports a tap, so the download button does nothing before then.
     */
    var index: Int? = null

    interface OnTrackSelectedListener {
        fun onTrackSelected(index: Int)
        fun onTrackDismissed()
    }

    private var _binding: FragmentTrackSelectionSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTrackSelectionSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
        setupView()
    }

    private fun setup() {
        arguments?.let {
            data = it.getParcelableArrayList<DownloadQuality>("data")
        }
    }

    fun setupView() {
        // data is sorted ascending in place, but the adapter gets a descending copy, so indices 0,
        // 1, 2 are shown as 2, 1, 0.
        data?.let {
            if (it.size > 1) {
                it.sortBy { it.index }
            }
        }

        binding.rvContent.layoutManager = LinearLayoutManager(context)
        binding.rvContent.setHasFixedSize(true)
        binding.rvContent.adapter =
            DownloadTrackAdapter(requireActivity(), data?.sortedByDescending { it.index }) { id ->
                index = id
            }

        binding.btnDownload.setOnClickListener {
            index?.let {
                listener.onTrackSelected(it)
            }
        }

        binding.icClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // If the fragment is no longer attached, the listener is not told about the dismiss.
        if (!this.isAdded) {
            return
        }
        listener.onTrackDismissed()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // commitAllowingStateLoss lets the sheet be added even after the host has saved its
            // state, and any IllegalStateException is only logged.
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (ex: IllegalStateException) {
            Log.d("DOWNLAOD_DIALOG", "Exception", ex)
        }
    }

}
