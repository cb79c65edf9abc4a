/*
 * Lists magazine issues and lets the user open or download each PDF. onViewCreated creates the
 * presenter with the session token and language, wires the adapter's open and download callbacks,
 * then calls getData. getData either asks the presenter for magazines or shows the no-internet
 * view. The presenter answers through onMagazinesLoaded or onMagazinesFailed, and both return
 * early once the view is gone. onDestroyView cancels the pending call, then drops the binding.
 */
package com.talletia.iptvclient.android.idmnc.ui.magazine

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.talletia.iptvclient.android.idmnc.adapters.MagazineAdapter
import com.talletia.iptvclient.android.idmnc.base.BaseFragment
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.databinding.FragmentMagazineBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.models.MagazineGeneral

import id.cyvobex.network.models.legacy.Magazine

/**
 * Magazine page of the explore screen: the monthly issues of the Play and Vision magazines. An
 * issue opens its PDF, and its download button saves the PDF to the downloads folder.
 */
class MagazineFragment : BaseFragment(), MagazinePresenter.View, NegativeScenarioView.OnRetryClickListener {

    /**
     * Set only between onCreateView and onDestroyView. The binding getter throws outside that
     * window, which is why the presenter callbacks check this field first.
     */
    private var _binding: FragmentMagazineBinding? = null
    private val binding get() = _binding!!
    private lateinit var presenter: MagazinePresenter
    private lateinit var magazineAdapter: MagazineAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMagazineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = MagazinePresenter(authSession.token, this, mContext.getLanguage())
        setPresenter(presenter)
        magazineAdapter = MagazineAdapter(mContext)
        magazineAdapter.setOnMagazineClickListener { linkPdf -> openPdf(linkPdf) }
        magazineAdapter.setOnDwnMagazineClickListener { magazine -> downloadPdf(magazine) }
        binding.recyclerMagazine.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerMagazine.adapter = magazineAdapter
        binding.scenarioView.setOnRetryClickListener(this)
        getData()
    }

    private fun getData() {
        // When offline, the request is never made and only the no-internet view is shown.
        if (mContext.isNetworkAvailable()) {
            binding.scenarioView.visibility = View.GONE
            binding.progressBarMagazine.visibility = View.VISIBLE
            presenter.getMagazines()
        } else {
            binding.progressBarMagazine.visibility = View.GONE
            binding.scenarioView.visibility = View.VISIBLE
            binding.scenarioView.showFullScreenViewNoInternet()
        }
    }

    override fun onMagazinesLoaded(magazines: List<Magazine>) {
        // A response that arrives after onDestroyView would otherwise throw through the binding
        // getter.
        if (_binding == null) return
        binding.progressBarMagazine.visibility = View.GONE
        // Each Magazine record can hold a Play issue and a Vision issue, and each becomes its own
        // row only when its PDF link is non-empty. For example, a record with a Play PDF and an
        // empty Vision PDF gives one row. Two full records give four rows, in the order Play,
        // Vision, Play, Vision.
        val issues = ArrayList<MagazineGeneral>()
        for (magazine in magazines) {
            if (!magazine.playPdf.isNullOrEmpty()) {
                issues.add(MagazineGeneral(magazine.playOwner, magazine.playMonth, magazine.playYear, magazine.playImage, magazine.playPdf))
            }
            if (!magazine.visionPdf.isNullOrEmpty()) {
                issues.add(MagazineGeneral(magazine.visionOwner, magazine.visionMonth, magazine.visionYear, magazine.visionImage, magazine.visionPdf))
            }
        }
        magazineAdapter.replaceData(issues)
    }

    override fun onMagazinesFailed() {
        if (_binding == null) return
        binding.progressBarMagazine.visibility = View.GONE
        binding.scenarioView.visibility = View.VISIBLE
        binding.scenarioView.showFullScreenViewServerBusy()
    }

    private fun openPdf(linkPdf: String?) {
        // A null or empty link does nothing, so no view intent is sent.
        if (linkPdf.isNullOrEmpty()) return
        // Hands the link to whichever app handles the URI.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(linkPdf)))
    }

    private fun downloadPdf(magazine: MagazineGeneral) {
        // A row without a PDF URL cannot be downloaded and is ignored.
        val url = magazine.pdfUrl ?: return
        // Built from owner, month and year: owner "A", month "B", year "C" gives "A_B_C.pdf". A
        // null field appears as "null" in the name.
        val fileName = "${magazine.owner}_${magazine.month}_${magazine.year}.pdf"
        // The system DownloadManager does the transfer in the background and keeps its
        // notification after completion. It saves the file under that name in the public Downloads
        // folder. The returned download id is not kept.
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(fileName)
            .setMimeType("application/pdf")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        (mContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }

    override fun onRetry() {
        getData()
    }

    override fun onRefreshTokenSuccess() {
        getData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling before the binding is dropped means the presenter's onFailure sees a
        // cancelled call and does not report it to the view.
        presenter.cancelAllRequest()
        _binding = null
    }
}
