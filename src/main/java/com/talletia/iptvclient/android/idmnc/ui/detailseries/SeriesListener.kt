/*
 * Callback contracts for the series detail screen. Episodes covers per-episode play, download and
 * pause/resume actions with the item's position, plus onDownloadVisitor. Activity carries a scroll
 * notification.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailseries

import id.cyvobex.network.models.legacy.Episode

interface SeriesListener {

    interface Episodes {
        fun onPlayEpisode(episode: Episode, position: Int)
        fun onDownloadEpisode(episode: Episode, position: Int)
        fun onPauseResumeDownload(
            episode: Episode,
            isPaused: Boolean,
            isDownloaded: Boolean,
            isDownloading: Boolean,
            position: Int
        )

        fun onDownloadVisitor()
    }

    interface Activity {
        fun onScroll()
    }
}
