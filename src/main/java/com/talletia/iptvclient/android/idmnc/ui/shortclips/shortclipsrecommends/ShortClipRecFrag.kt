/*
 * Shows recommendations below a short clip in one of two modes, fixed by the factory that built
 * it: related single clips, or recommended playlists. onViewCreated reads the arguments, builds a
 * ShortClipRecPresenter, sets up the list for the mode and asks the presenter for data. The
 * presenter answers through the View callbacks, which hide the progress bar and fill the adapter.
 * Clicks from either adapter go on to the listener given through setListener. onDestroyView
 * cancels the requests and drops the binding, so every callback first checks that the binding
 * still exists.
 */
package com.talletia.iptvclient.android.idmnc.ui.shortclips.shortclipsrecommends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talletia.iptvclient.android.idmnc.adapters.clips.ShortClipsRecPlaylistAdapter
import com.talletia.iptvclient.android.idmnc.adapters.clips.ShortClipsRecSingularAdapter
import com.talletia.iptvclient.android.idmnc.base.BaseFragment
import com.talletia.iptvclient.android.idmnc.databinding.FragmentShortClipRecBinding
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.helpers.content.ContentBundleUtils

import id.cyvobex.network.api.response.WrapperResponsePlaylistRecommend
import id.cyvobex.network.api.response.WrapperResponseSingularRecClips
import id.cyvobex.network.models.legacy.shortclips.detail.Episode
import id.cyvobex.network.models.legacy.shortclips.detail.PlaylistRecommend
import id.cyvobex.network.models.legacy.shortclips.detail.SingularRecommend

/**
 * Recommendations under the short clip detail screen: related clips for a single clip
 * (clipsInstance), or recommended playlists for a playlist episode (playlistInstance), where the
 * episode playing is taken out of the first playlist that holds it.
 */
class ShortClipRecFrag : BaseFragment(), ShortClipRecPresenter.View {

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws through !! outside that
     * span, so the asynchronous callbacks test _binding instead.
     */
    private var _binding: FragmentShortClipRecBinding? = null
    private val binding get() = _binding!!

    /**
     * Read from the arguments in onViewCreated; contentCoreId is only set by playlistInstance and
     * stays null in clips mode.
     */
    private var contentID: String? = null
    private var contentCoreId: String? = null
    private var contentIs: String? = null

    private lateinit var presenter: ShortClipRecPresenter
    /**
     * Null until the host calls setListener; while it is null, taps on items are dropped.
     */
    private var listener: OnItemContentListener? = null
    private var singularAdapter: ShortClipsRecSingularAdapter? = null
    private var playlistAdapter: ShortClipsRecPlaylistAdapter? = null

    companion object {
        private const val ARG_CONTENT_ID = "CONTENT_ID"
        private const val ARG_CONTENT_CORE_ID = "CONTENT_CORE_ID"
        /**
         * Values stored under CONTENT_IS that pick the mode in onViewCreated and
         * onRefreshTokenSuccess.
         */
        private const val CONTENT_CLIPS = "CLIPS"
        private const val CONTENT_CLIPSPLAYLIST = "CLIPSPLAYLIST"
        private const val CONTENT_IS = "CONTENT_IS"

        /**
         * Clips mode stores only the clip id, so no episode is taken out later.
         */
        @JvmStatic
        fun clipsInstance(contentID: String?): ShortClipRecFrag = ShortClipRecFrag().apply {
            arguments = Bundle().apply {
                putString(ARG_CONTENT_ID, contentID)
                putString(CONTENT_IS, CONTENT_CLIPS)
            }
        }

        /**
         * Playlist mode: contentID is sent with the playlist request, and contentCoreId is the id
         * of the episode playing, which onPlaylistRecSuccess compares with episode ids.
         */
        @JvmStatic
        fun playlistInstance(contentID: String?, contentCoreId: String?): ShortClipRecFrag = ShortClipRecFrag().apply {
            arguments = Bundle().apply {
                putString(ARG_CONTENT_ID, contentID)
                putString(ARG_CONTENT_CORE_ID, contentCoreId)
                putString(CONTENT_IS, CONTENT_CLIPSPLAYLIST)
            }
        }
    }

    interface OnItemContentListener {
        fun onItemContentClicked(singularRecommend: SingularRecommend, view: View)
        fun onItemContentClicked(episode: Episode, playlistRecommend: PlaylistRecommend)
        fun onMoreInfoItemClicked(singularRecommend: SingularRecommend, view: View)
        fun onMoreInfoItemClicked(playlistRecommend: PlaylistRecommend)
    }

    fun setListener(listener: OnItemContentListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentShortClipRecBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            contentID = it.getString(ARG_CONTENT_ID)
            contentCoreId = it.getString(ARG_CONTENT_CORE_ID)
            contentIs = it.getString(CONTENT_IS)
        }
        // Built only after the arguments are read; the token and language are taken once here and
        // kept by the presenter for every later request.
        presenter = ShortClipRecPresenter(authSession.token, this, LocaleHelper.getLanguage(mContext))
        setPresenter(presenter)
        // Any mode other than CLIPS, including a missing CONTENT_IS, takes the playlist path.
        if (contentIs == CONTENT_CLIPS) initClipsRec() else initPlaylistRec()
    }

    private fun initClipsRec() {
        // The progress bar stays up until a success or failure callback hides it; if contentID is
        // null no request is sent and it stays visible.
        binding.pbContentClips.visibility = View.VISIBLE
        val adapter = ShortClipsRecSingularAdapter(mContext, object : ShortClipsRecSingularAdapter.OnItemClickListener {
            override fun onItemClick(data: SingularRecommend, view: View) {
                listener?.onItemContentClicked(data, view)
            }

            override fun onMoreInfoClicked(data: SingularRecommend, view: View) {
                listener?.onMoreInfoItemClicked(data, view)
            }
        })
        singularAdapter = adapter
        // The clip list keeps a fixed size and no nested scrolling, while the playlist list turns
        // both the other way.
        binding.rvData.setHasFixedSize(true)
        binding.rvData.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        binding.rvData.isNestedScrollingEnabled = false
        binding.rvData.adapter = adapter
        contentID?.let { presenter.getClipsRecommend(it) }
    }

    private fun initPlaylistRec() {
        binding.pbContentClips.visibility = View.VISIBLE
        val adapter = ShortClipsRecPlaylistAdapter(mContext, object : ShortClipsRecPlaylistAdapter.OnItemClickListener {
            override fun onChildItemClicked(item: Episode, playlist: PlaylistRecommend) {
                listener?.onItemContentClicked(item, playlist)
            }

            override fun onShowMoreClicked(item: PlaylistRecommend) {
                listener?.onMoreInfoItemClicked(item)
            }
        })
        playlistAdapter = adapter
        binding.rvData.setHasFixedSize(false)
        binding.rvData.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        binding.rvData.isNestedScrollingEnabled = true
        binding.rvData.adapter = adapter
        contentID?.let { presenter.getPlaylistRecommend(it) }
    }

    override fun onClipsRecSuccess(singularData: WrapperResponseSingularRecClips) {
        // A response can come after onDestroyView has cleared the binding; returning here keeps it
        // from touching views.
        if (_binding == null) return
        binding.pbContentClips.visibility = View.GONE
        // The filtered list replaces all rows the adapter held.
        singularAdapter?.replaceData(
            ContentBundleUtils.filterBundleSingularClips(mContext, singularData.recomendations)
        )
    }

    override fun onClipsRecFailed() {
        if (_binding == null) return
        binding.pbContentClips.visibility = View.GONE
    }

    override fun onPlaylistRecSuccess(playlistData: WrapperResponsePlaylistRecommend) {
        if (_binding == null) return
        binding.pbContentClips.visibility = View.GONE
        val playlists = ContentBundleUtils.filterBundlePlaylistClips(mContext, playlistData.playlistRecommends)
        // Each playlist keeps only its first season; the episode playing now is taken out of the
        // first playlist holding it, and the playlists after that one are left as they are.
        for (recommend in playlists) {
            // A playlist with no seasons is skipped and keeps its empty season list.
            val season = recommend.seasons.firstOrNull() ?: continue
            val episodes = season.episodes
            // Ids are compared as strings: an episode with id 123 matches a contentCoreId of
            // "123"; a null contentCoreId matches none, so every playlist is then cut to its first
            // season.
            val playing = episodes.firstOrNull { it.id.toString() == contentCoreId }
            // Example with playlists A, B and C and the playing episode in B: A is cut to its
            // first season, B loses the episode but keeps all its seasons because the break skips
            // the trim, and C is not touched.
            if (playing != null) {
                episodes.remove(playing)
                // remove already changed the list in place; this assigns the same list back.
                season.episodes = episodes
                break
            }
            recommend.seasons = arrayListOf(season)
        }
        playlistAdapter?.replaceData(playlists)
    }

    override fun onPlaylistRecFailed() {
        if (_binding == null) return
        binding.pbContentClips.visibility = View.GONE
        // Besides the progress bar, the adapter's own progress row is removed.
        playlistAdapter?.removeProgressView()
    }

    /**
     * Repeats the request of the current mode, with the same choice of mode as onViewCreated.
     */
    override fun onRefreshTokenSuccess() {
        if (contentIs == CONTENT_CLIPS) contentID?.let { presenter.getClipsRecommend(it) }
        else contentID?.let { presenter.getPlaylistRecommend(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling first makes pending calls end in onFailure, where the presenter's isCanceled
        // check keeps them from reaching this fragment.
        presenter.cancelAllRequest()
        _binding = null
    }
}
