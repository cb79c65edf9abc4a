/*
 * Checks how DownloadTracker sorts downloads that were written straight into an ExoPlayer download
 * index. Five downloads of one user, each in a different state, are stored first. Only then is the
 * tracker built over the same database, so it reads them exactly as stored. The assertions compare
 * which ids count as in progress and which ids give back a playable request.
 */
package com.talletia.iptvclient.android.idmnc.download

import android.app.Application
import android.net.Uri
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.nio.file.Files
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The download states the screens act on, as DownloadTracker reads them from the download index:
 * only queued, running and removing downloads hold up the logout (getCurrentDownloading), and the
 * player plays a stored download by "coreId_userId" unless it failed (getDownloadRequest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadStatesTest {

    @Test
    fun stateDecidesWhatIsInProgressAndWhatCanBePlayed() {
        val context = RuntimeEnvironment.getApplication()
        val database = StandaloneDatabaseProvider(context)
        val index = DefaultDownloadIndex(database)
        // Stores one download with times 0, content length 100, stop reason 0 and a URI built from
        // its id. The failed state is paired with a failure reason and every other state with
        // none, so the index holds a consistent pair.
        fun put(id: String, state: Int) = index.putDownload(Download(
            DownloadRequest.Builder(id, Uri.parse("https://cdn.example/$id.m3u8")).build(), state, 0, 0, 100, 0,
            if (state == Download.STATE_FAILED) Download.FAILURE_REASON_UNKNOWN else Download.FAILURE_REASON_NONE))
        put("c1_u9", Download.STATE_COMPLETED)
        put("c2_u9", Download.STATE_DOWNLOADING)
        put("c3_u9", Download.STATE_QUEUED)
        put("c4_u9", Download.STATE_FAILED)
        put("c5_u9", Download.STATE_STOPPED)
        // The cache shares the index's database and never evicts. A fresh temporary directory
        // keeps each run's cache apart from the last.
        val cache = SimpleCache(Files.createTempDirectory("dl").toFile(), NoOpCacheEvictor(), database)
        val factory = DefaultHttpDataSource.Factory()
        // The DownloadManager is given the same database, so the tracker sees the five rows put
        // above.
        val tracker = DownloadTracker(context, factory,
            DownloadManager(context, database, cache, factory, Executors.newSingleThreadExecutor()))

        // Of the five states, only downloading (c2) and queued (c3) count as in progress.
        // Completed, failed and stopped ones do not.
        assertEquals(setOf("c2_u9", "c3_u9"), tracker.currentDownloading.map { it.request.id }.toSet())
        // A completed download hands back the request it was stored with, URI included.
        assertEquals("https://cdn.example/c1_u9.m3u8", tracker.getDownloadRequest("c1_u9")!!.uri.toString())
        assertNotNull(tracker.getDownloadRequest("c5_u9"))
        // A failed download gives no request, so the player will not try to play it.
        assertNull(tracker.getDownloadRequest("c4_u9"))
        // Same content for another user id: no row has that id, so nothing is found.
        assertNull(tracker.getDownloadRequest("c1_u8"))
    }
}
