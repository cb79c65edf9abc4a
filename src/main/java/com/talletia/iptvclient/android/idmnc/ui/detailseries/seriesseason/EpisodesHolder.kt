/*
 * Binds one episode row: image, title, duration, synopsis, play control and download control. The
 * download state read at bind time decides which icons show. While that state is downloading, a
 * runnable on the holder's main-thread handler rereads the tracker every 3 seconds and updates the
 * percentage. Clicks go to SeriesListener.Episodes. Play works only for episodes that are not
 * upcoming. A download click sends visitors to sign-in, pauses or resumes an existing download, or
 * otherwise starts a new one.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailseries.seriesseason

import android.content.Intent
import android.os.Handler
import android.os.Looper

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.offline.Download
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.databinding.ItemHolderSerieEpisodeBinding
import com.talletia.iptvclient.android.idmnc.download.DownloadTracker
import com.talletia.iptvclient.android.idmnc.helpers.gone
import com.talletia.iptvclient.android.idmnc.helpers.visible
import com.talletia.iptvclient.android.idmnc.ui.auth.IntroductionAuthActivity
import com.talletia.iptvclient.android.idmnc.ui.detailseries.SeriesListener
import com.talletia.iptvclient.android.idmnc.utils.StringUtils

import id.cyvobex.network.models.legacy.Episode

class EpisodesHolder(private val binding: ItemHolderSerieEpisodeBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Uses the main looper so the polling runnable changes views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun bindView(
        episode: Episode,
        downloadTracker: DownloadTracker, isVisitor: Boolean, userId: String, listener: SeriesListener.Episodes
    ) {
        // Downloads are keyed per user: "<episodeId>_<userId>"
        val download = downloadTracker.getDownload(episode.id + "_" + userId)
        binding.apply {
            // "None" marks a missing image; clearing stops a recycled row from showing the
            // previous episode's picture.
            if (episode.imageUrl != "None") {
                Glide.with(itemView.context).load(episode.imageUrl).centerCrop().into(ivEpisode)
            } else {
                Glide.with(itemView.context).clear(ivEpisode)
            }

            // Trailers show their raw title and no download control; other types get a title from
            // StringUtils.getSeriesTitle.
            if (episode.type == "Trailer") {
                textViewTagEpisode.text = episode.title
                lytDownloadEpisode.gone()
            }else{
                textViewTagEpisode.text = StringUtils.getSeriesTitle(episode)
                lytDownloadEpisode.visible()
            }

            tvDuration.text = StringUtils.getDuration(episode.durationMinute)

            if (!episode.synopsis.isNullOrEmpty()) {
                textViewSynopsisEpisode.text = episode.synopsis
                textViewSynopsisEpisode.visible()
            } else {
                // Hidden here and shown again above when a synopsis is present.
                textViewSynopsisEpisode.gone()
            }

            // Both branches set alpha, enabled and the click listener, so a recycled row never
            // keeps an upcoming row's dimmed, disabled state.
            if (episode.isUpcoming) {
                itemView.alpha = 0.5f
                itemView.isEnabled = false
                layoutPlay.setOnClickListener(null)
            } else {
                itemView.alpha = 1.0f
                itemView.isEnabled = true
                layoutPlay.setOnClickListener {
                    // adapterPosition is read at click time, so it still matches after rows are
                    // inserted, for example by addAds.
                    listener.onPlayEpisode(episode, adapterPosition)
                }
            }

            // The click uses the download snapshot from this bind, not the tracker's current
            // state, until the row is bound again.
            lytDownloadEpisode.setOnClickListener {
                if (isVisitor) {
                    val intent = Intent(itemView.context, IntroductionAuthActivity::class.java)
                    intent.putExtra("KEY_SHOULD_FINISH", true)
                    itemView.context.startActivity(intent)
                    listener.onDownloadVisitor()
                } else if (download != null) {
                    // For a queued download the listener gets isQueued true, completed false and
                    // active true; for a downloading one it gets false, false and true.
                    val isDownloading = download.state == Download.STATE_DOWNLOADING
                    val isQueued = download.state == Download.STATE_QUEUED
                    listener.onPauseResumeDownload(episode, isQueued, download.state == Download.STATE_COMPLETED, isDownloading || isQueued, adapterPosition)
                } else {
                    // The spinner stays until the row is rebound, for example through
                    // dismissProgressDownload.
                    ivIconDownload.gone()
                    progressLoadingDownload.visible()
                    listener.onDownloadEpisode(episode, adapterPosition)
                }
            }

            // The holder keeps one handler; clearing it here stops a runnable posted by an earlier
            // bind.
            handler.removeCallbacksAndMessages(null)
            // Refreshes the progress every 3 seconds while the download is running
            val runnable = object : Runnable {
                override fun run() {
                    // Rereads the tracker with the same per-user key on each run, so the progress
                    // reflects the live download.
                    val download = downloadTracker.getDownload(episode.id + "_" + userId)
                    if (download != null) {
                        if (download.state == Download.STATE_DOWNLOADING) {
                            binding.progressCircularDownload.progress =
                                download.percentDownloaded.toInt()
                            binding.tvProgressDownload.text =
                                "${download.percentDownloaded.toInt()}%"
                            // Clearing before posting keeps at most one pending callback on this
                            // handler.
                            handler.removeCallbacksAndMessages(null)
                            handler.postDelayed(this, 3000)
                        } else {
                            // When the download stops or disappears, polling ends; the icons
                            // update only on the next bind.
                            handler.removeCallbacks(this)
                        }
                    } else {
                        handler.removeCallbacks(this)
                    }
                }
            }

            if (download != null) {
                progressLoadingDownload.gone()
                when (download.state) {
                    // Shows the paused background with the last percentage and no polling; 42.7
                    // percent displays as "42%" because toInt truncates.
                    Download.STATE_QUEUED, Download.STATE_STOPPED, Download.STATE_FAILED -> {
                        handler.removeCallbacks(runnable)
                        ivIconDownload.gone()
                        binding.progressCircularDownload.progress = 0
                        binding.tvProgressDownload.text =
                            "${download.percentDownloaded.toInt()}%"
                        binding.progressCircularDownload.setBackgroundResource(R.drawable.ic_bg_progress_paused)
                        hideDownloadButton()
                    }

                    Download.STATE_DOWNLOADING -> {
                        // Runs the runnable on the next loop, which then repeats every 3000 ms.
                        handler.post(runnable)
                        binding.progressCircularDownload.setBackgroundResource(R.drawable.ic_bg_progress_downloading)
                        hideDownloadButton()
                    }

                    Download.STATE_COMPLETED -> {
                        // Shows the done icon with the plain download label and hides the progress
                        // ring.
                        handler.removeCallbacks(runnable)
                        ivIconDownload.visible()
                        binding.ivIconDownload.setBackgroundResource(R.drawable.ic_download_done_new)
                        binding.tvProgressDownload.text =
                            itemView.context.getString(R.string.text_download)
                        showDownloadButton()
                    }

                    // Any other state, such as restarting, falls through without a branch
                    // and keeps the previous row's icons.
                    Download.STATE_REMOVING -> {
                        // No removeCallbacks is needed here, because the handler was already
                        // cleared earlier in this bind.
                        ivIconDownload.gone()
                        progressLoadingDownload.visible()
                        binding.tvProgressDownload.text =
                            itemView.context.getString(R.string.text_download_removing)
                        progressCircularDownload.gone()
                    }
                }
            } else {
                // With no download, the row returns to the plain download icon, with spinner and
                // ring hidden.
                handler.removeCallbacks(runnable)
                progressLoadingDownload.gone()
                progressCircularDownload.gone()
                ivIconDownload.visible()
                binding.ivIconDownload.setBackgroundResource(R.drawable.ic_download_new)
                binding.tvProgressDownload.text =
                    itemView.context.getString(R.string.text_download)
            }
        }
    }

    /**
     * Shows the progress ring instead of the icon; showDownloadButton does the reverse, so only
     * one of the two is visible.
     */
    private fun hideDownloadButton() {
        binding.ivIconDownload.gone()
        binding.progressCircularDownload.visible()
    }

    private fun showDownloadButton() {
        binding.ivIconDownload.visible()
        binding.progressCircularDownload.gone()
    }
}
