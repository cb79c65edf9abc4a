/*
 * Shows a dialog where the user picks a season from a popup list and then sees that season's
 * episodes in a horizontal strip. newInstance packs the seasons and indices into the arguments
 * bundle, and onCreate reads them back. onViewCreated binds the views, opens the season picker and
 * wires the close button. Picking a season updates the button label and rebuilds the episode
 * strip, which is also rebuilt after a token refresh succeeds.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailseries.binge

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseDialogFragment
import com.talletia.iptvclient.android.idmnc.databinding.FragmentBingeBinding
import com.talletia.iptvclient.android.idmnc.ui.detailseries.EpisodeBingeAdapter
import com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.seriesplayer.ListSeasonAdapter

import id.cyvobex.network.models.legacy.Episode
import id.cyvobex.network.models.legacy.Season

class BingeFragment: BaseDialogFragment(), EpisodeBingeAdapter.OnEpisodesClickListener {

    private var _binding: FragmentBingeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Index into seasons of the season whose episodes are listed; the season picker overwrites it.
     */
    private var selectedSessionIndex = 0
    /**
     * Together with startEpisodeIndex, marks where the listing begins: only the season at this
     * index is trimmed.
     */
    private var startSessionIndex = 0
    private var startEpisodeIndex = 0
    private lateinit var seasons: List<Season>

    private lateinit var viewSelectEpisode: ConstraintLayout
    private lateinit var ibBack: TextView
    private lateinit var btnSelectEpisode: TextView
    private lateinit var rvBingeEpisode: RecyclerView
    private lateinit var tvTitle: TextView
    private lateinit var tvSeasonEpisode: TextView
    private lateinit var viewDim: View

    companion object {
        private const val BINGE_KEY_SEASONS = "binge_seasons"
        private const val BINGE_KEY_SELECTED_SESSION_INDEX = "binge_selectedSessionIndex"
        private const val BINGE_KEY_START_SESSION_INDEX = "binge_startSessionIndex"
        private const val BINGE_KEY_START_EPISODE_INDEX = "binge_startEpisodeIndex"

        /**
         * Values go through the arguments bundle rather than fields, so they are restored when the
         * system recreates the fragment and onCreate reads them again.
         */
        fun newInstance(
            seasons: ArrayList<Season>,
            selectedSessionIndex: Int,
            startSessionIndex: Int,
            startEpisodeIndex: Int
        ): BingeFragment {
            val args = Bundle()
            val fragment = BingeFragment()
            args.run {
                putParcelableArrayList(BINGE_KEY_SEASONS, seasons)
                putInt(BINGE_KEY_SELECTED_SESSION_INDEX, selectedSessionIndex)
                putInt(BINGE_KEY_START_SESSION_INDEX, startSessionIndex)
                putInt(BINGE_KEY_START_EPISODE_INDEX, startEpisodeIndex)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            seasons = bundle.getParcelableArrayList<Season>(BINGE_KEY_SEASONS)!!
            selectedSessionIndex = bundle.getInt(BINGE_KEY_SELECTED_SESSION_INDEX)
            startSessionIndex = bundle.getInt(BINGE_KEY_START_SESSION_INDEX)
            startEpisodeIndex = bundle.getInt(BINGE_KEY_START_EPISODE_INDEX)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentBingeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed.
        _binding = null
    }

    @SuppressLint("WrongConstant")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // request a window without the title
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    private fun initView() {
        viewSelectEpisode = binding.viewSelectEpisode
        ibBack = binding.ibBack
        tvTitle = binding.tvTitle
        tvSeasonEpisode = binding.tvSeasonEpisode
        btnSelectEpisode = binding.btnSelectEpisode
        rvBingeEpisode = binding.rvBingeEpisode
        viewDim = binding.viewDim
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because selectedEpisode and onCloseClicked read the lateinit view fields
        // it assigns.
        initView()
        selectedEpisode()
        onCloseClicked()
    }

    override fun onRefreshTokenSuccess() {
        initRecyclerView()
    }

    override fun onEpisodeClick(content: Episode) {
    }

    override fun onRefreshTokenFailed(message: String?, code: Int) {
        TODO("Not yet implemented")
    }

    override fun onGetTokenVisitor() {
        TODO("Not yet implemented")
    }

    private fun onCloseClicked() {
        ibBack.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun selectedEpisode() {
        val adapter = ListSeasonAdapter(context, seasons, selectedSessionIndex)
        // Dims the fragment while the picker is open; the dismiss listener below hides the dim
        // again.
        viewDim.visibility = View.VISIBLE
        val alertDialog = AlertDialog.Builder(requireContext(), R.style.CustomAlertDialogTheme)
            .setTitle("")
            .setAdapter(adapter.seasonAdapter()) { dialog, which ->
                selectedSessionIndex = which
                // which is the tapped row's position in the adapter and is used directly as an
                // index into seasons.
                btnSelectEpisode.text = seasons[selectedSessionIndex].title
                initRecyclerView()
            }.create()
        alertDialog.show()
        // Set after show, but still called when the picker closes, whether by a selection or by
        // cancelling.
        alertDialog.setOnDismissListener {
            viewDim.visibility = View.GONE
        }
    }

    private fun initRecyclerView() {
        // Each call builds a new adapter from the current selection instead of updating the old
        // one.
        val adapter = EpisodeBingeAdapter().apply {
            addEpisodes(episodeList())
            setListener(this@BingeFragment)
        }
        val linearManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        rvBingeEpisode.apply {
            setHasFixedSize(true)
            layoutManager = linearManager
            this.adapter = adapter
        }
    }

    // in the starting season, skip the episodes before the starting one
    private fun episodeList(): List<Episode> {
        val episodes = seasons[selectedSessionIndex].episodes
        // With startSessionIndex 1 and startEpisodeIndex 2, selecting season 1 with 5 episodes
        // lists the last 3, while selecting season 0 lists all of its episodes. A start index past
        // the end gives an empty list, and a negative one makes drop throw.
        if (startSessionIndex == selectedSessionIndex) return episodes.drop(startEpisodeIndex)
        return episodes
    }


}
