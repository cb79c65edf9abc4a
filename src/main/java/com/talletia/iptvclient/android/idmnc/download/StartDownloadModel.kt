/*
 * Groups the objects needed to start a download into one value: DRM session manager, fragment
 * manager, ExoPlayer download helper, local download cache and its model, HTTP data source
 * factory, the media item and its length in minutes.
 */
package com.talletia.iptvclient.android.idmnc.download

import androidx.fragment.app.FragmentManager
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.talletia.iptvclient.android.idmnc.data.local.cache.download.CacheDownloadManagement
import com.talletia.iptvclient.android.idmnc.data.local.cache.download.DownloadModel

data class StartDownloadModel(
    val drmSessionManager: DefaultDrmSessionManager,
    val fragmentManager: FragmentManager,
    val downloadHelper: DownloadHelper,
    val cacheDownloadManagement: CacheDownloadManagement,
    val downlaodModel: DownloadModel,
    val httpDataSource: HttpDataSource.Factory,
    val mediaItem: MediaItem,
    val durationMinutes: Int
)
