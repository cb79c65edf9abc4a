/*
 * Shows a bottom sheet of download actions. Its button labels depend on the constructor flags, and
 * its taps go to the caller's listener. onCreateView inflates the binding, onViewCreated picks the
 * labels and wires the clicks, and onDestroyView drops the binding, so binding may only be read
 * between those calls. Each action button reports its event and then dismisses, and the overridden
 * dismiss then reports onDismiss.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog.downloadsheet

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseBottomSheetDialogFragment
import com.talletia.iptvclient.android.idmnc.databinding.FragmentDownloadSheetBinding

class DownloadSheetFragment(
    private val fromDetail: Boolean,
    val isDownloading: Boolean,
    private val isPaused: Boolean,
    private val reDownload: Boolean,
    private val listener: OnDownloadSheetSelectedListener
) : BaseBottomSheetDialogFragment() {

    /**
     * No-argument form for when the framework recreates the fragment: every flag is false and the
     * listener ignores every event.
     */
    constructor() : this(false, false, false, false, object : OnDownloadSheetSelectedListener {
        override fun onPlayOrPauseSelected() {}
        override fun onDeleteOrCancelSelected() {}
        override fun onDownloadListSelected() {}
        override fun onDismiss() {}
    })

    private var _binding: FragmentDownloadSheetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    interface OnDownloadSheetSelectedListener {
        fun onPlayOrPauseSelected()
        fun onDeleteOrCancelSelected()
        fun onDownloadListSelected()
        fun onDismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDownloadSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The see-downloads button stays visible only when the sheet is opened with fromDetail
        // true.
        if (!fromDetail) {
            binding.btnSeeDownloads.visibility = View.GONE
        }
        // reDownload takes priority over the download state. For example, reDownload=false,
        // isDownloading=true and isPaused=true give the resume and cancel labels, while
        // reDownload=true gives the redownload and delete labels whatever the other flags are.
        if (!reDownload) {
            if (isDownloading) {
                binding.btnPlay.text = if (isPaused) getText(R.string.text_download_resume)
                else getText(R.string.text_download_pause)
                binding.btnDelete.text = getText(R.string.text_download_cancel)

            } else {
                binding.btnPlay.text = getText(R.string.txt_play)
                binding.btnDelete.text = getText(R.string.text_download_delete)
            }
        } else {
            binding.btnPlay.text = getText(R.string.text_download_redownload)
            binding.btnDelete.text = getText(R.string.text_download_delete)
        }

        binding.btnPlay.setOnClickListener {
            listener.onPlayOrPauseSelected()
            dismiss()
        }
        binding.btnDelete.setOnClickListener {
            listener.onDeleteOrCancelSelected()
            dismiss()
        }
        binding.btnSeeDownloads.setOnClickListener {
            listener.onDownloadListSelected()
            dismiss()
        }
        // The close icon reports no action, but the overridden dismiss still calls onDismiss.
        binding.ivClose.setOnClickListener { dismiss() }
    }

    /**
     * Adds the sheet with commitAllowingStateLoss so it can be added after state is saved; an
     * IllegalStateException is only logged and the sheet is not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            Log.d("ABSDIALOGFRAG", "Exception", e)
        }
    }

    /**
     * Every button and the close icon pass through here, so onDismiss follows any action callback.
     */
    override fun dismiss() {
        super.dismiss()
        listener.onDismiss()
    }
}
