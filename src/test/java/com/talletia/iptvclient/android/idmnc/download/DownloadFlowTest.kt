/*
 * Runs DownloadTracker's download path under Robolectric against a MockWebServer that serves an
 * HLS master playlist with a 480p and a 1080p variant, each a one-segment VOD playlist. A fake
 * renderers factory makes the video formats selectable, and idleUntil pumps the main looper while
 * loader threads work. The quality sheet found in the fragment manager is driven by setting its
 * index and clicking its download button. The test then checks the service intents sent and the
 * Room row written; the other tests check that the sheets survive recreation and check
 * DownloadUtil's helpers.
 */
package com.talletia.iptvclient.android.idmnc.download

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.BaseRenderer
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.util.MimeTypes
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.custom.customdialog.downloadsheet.DownloadSheetFragment
import com.talletia.iptvclient.android.idmnc.data.local.cache.download.DownloadDatabase
import com.talletia.iptvclient.android.idmnc.data.local.cache.download.DownloadModel
import id.cyvobex.network.models.nextgen.DownloadQuality
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/**
 * The download flow as a detail screen starts it (DownloadTracker.toggleDownload ->
 * StartDownloadDialogHelper -> ExoDownloadService): the qualities of an HLS stream are offered, a
 * quality larger than the free storage is refused, a fitting one is queued with its size; and the
 * rules of which media can be downloaded and how sizes are counted.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadFlowTest {

    private val server = MockWebServer()
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The master lists two variants by bandwidth and resolution; both variant paths return the
        // same media playlist.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/master.m3u8" -> MockResponse().setBody(
                    "#EXTM3U\n" +
                        "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=854x480,CODECS=\"avc1.4d401f\"\nlow.m3u8\n" +
                        "#EXT-X-STREAM-INF:BANDWIDTH=8000000,RESOLUTION=1920x1080,CODECS=\"avc1.4d401f\"\nhigh.m3u8\n")
                "/low.m3u8", "/high.m3u8" -> MockResponse().setBody(
                    "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXTINF:10.0,\nseg0.ts\n#EXT-X-ENDLIST\n")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        System.setProperty("cyvobex.server.url", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("cyvobex.server.url")
        server.shutdown()
    }

    /** A video renderer that takes every video format, as a device with a decoder does. */
    private val videoRenderers = RenderersFactory { _: Handler, _, _, _, _ ->
        arrayOf(object : BaseRenderer(C.TRACK_TYPE_VIDEO) {
            override fun getName() = "video"
            override fun supportsFormat(format: Format) = RendererCapabilities.create(
                if (MimeTypes.isVideo(format.sampleMimeType)) C.FORMAT_HANDLED else C.FORMAT_UNSUPPORTED_TYPE)
            override fun render(positionUs: Long, elapsedRealtimeUs: Long) {}
            override fun isReady() = true
            override fun isEnded() = true
        })
    }

    /**
     * idleFor advances the paused main looper's clock by 100 ms per pass. The sleep lets
     * background loads progress. After 15 s the AssertionError names what was awaited.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Every TrackSelectionSheetFragment currently in the manager, in its fragment order.
     */
    private fun sheets(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<TrackSelectionSheetFragment>()

    @Test
    fun qualityChoiceIsCheckedAgainstStorageThenQueuedWithItsSize() {
        // 1 GB free: 90 minutes at 0.8 Mbit/s (about 515 MB) fit, at 8 Mbit/s (about 5 GB) do not.
        ShadowStatFs.registerStats(context.filesDir, 1024 * 256, 1024 * 256, 1024 * 256)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tracker = DownloadUtil.getDownloadTracker(context)
        val events = mutableListOf<String>()
        tracker.addListener(object : DownloadTracker.Listener {
            override fun onDownloadsChanged(download: Download) {}
            override fun onDownloadRemoved(download: Download) {}
            override fun onRequirementStateChanged(requirements: Requirements) {}
            // Records the duration string, size string and chosen position the tracker reports.
            override fun onTrackSelected(videoDuration: String, videoSize: String, position: Int) {
                events += "selected $videoDuration $videoSize $position"
            }
            override fun onSelectionTrackDismissed() { events += "dismissed" }
            override fun onStorageFull() { events += "full" }
        })
        val mediaItem = MediaItem.Builder().setUri(server.url("/master.m3u8").toString())
            .setMediaId("movie-7").setMimeType(MimeTypes.APPLICATION_M3U8).build()
        val model = DownloadModel("u1", "movie-7", "movie", "", "Gundala", "90", 0)

        tracker.toggleDownload(null, activity.supportFragmentManager, mediaItem, videoRenderers, "90", model, 1)
        idleUntil("the quality sheet") { sheets(activity).isNotEmpty() }
        val sheet = sheets(activity).single()
        // Maps each quality label to its track index; the labels come from the variants' heights,
        // 480 and 1080.
        val qualities = sheet.data!!.associate { it.quality to it.index }
        assertEquals(setOf("480p", "1080p"), qualities.keys)
        // Selects 1080p by setting the sheet's index before the click.
        sheet.index = qualities["1080p"]
        sheet.requireView().findViewById<View>(R.id.btn_download)!!.performClick()
        // Only "full" arrives: the 1080p size exceeds the registered free space, so nothing is
        // selected.
        assertEquals(listOf("full"), events)

        // A fresh start (the refused one was released), then the quality that fits.
        events.clear()
        tracker.toggleDownload(null, activity.supportFragmentManager, mediaItem, videoRenderers, "90", model, 1)
        // Waits for a sheet other than the first, since the first may still be listed in the
        // manager.
        idleUntil("the second sheet") { sheets(activity).any { it !== sheet } }
        val second = sheets(activity).last()
        val low = second.data!!.single { it.quality == "480p" }.index
        second.index = low
        second.requireView().findViewById<View>(R.id.btn_download)!!.performClick()
        // The reported size is "515.0 MB", and the position equals the chosen track index.
        assertEquals(listOf("selected 90 515.0 MB $low"), events)

        tracker.sendStartDownload(low)
        // Drains every service intent Robolectric captured, in start order.
        val started = generateSequence { shadowOf(context).nextStartedService }.toList()
        val add = started.single { it.action == DownloadService.ACTION_ADD_DOWNLOAD }
        @Suppress("DEPRECATION")
        val request = add.getParcelableExtra<DownloadRequest>(DownloadService.KEY_DOWNLOAD_REQUEST)!!
        assertEquals("movie-7", request.id)
        // The request's keySetId carries the size, 515, read back through fromByteArray.
        assertEquals(515, DownloadUtil.fromByteArray(request.keySetId))
        // The download is queued with network as its only requirement.
        val requirements = started.single { it.action == DownloadService.ACTION_SET_REQUIREMENTS }
        @Suppress("DEPRECATION")
        assertEquals(Requirements.NETWORK,
            requirements.getParcelableExtra<Requirements>(DownloadService.KEY_REQUIREMENTS)!!.requirements)
        val dao = DownloadDatabase.getDatabase(context)!!.getCacheDao()
        // Room refuses the main thread; the row is read from another one.
        fun cached(): DownloadModel? {
            var row: DownloadModel? = null
            // join makes the read synchronous; runCatching turns a failed read into null so
            // polling goes on.
            kotlin.concurrent.thread { row = runCatching { dao.getDownloadById("movie-7") }.getOrNull() }.join()
            return row
        }
        // The row is written asynchronously, so it is polled until present.
        idleUntil("the cached download") { cached() != null }
        // The cached row holds the same 515 that the request carried.
        assertEquals(515, cached()!!.size)
    }

    @Test
    fun theQualitySheetComesBackAfterTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val qualities = arrayListOf(DownloadQuality(0, "480p"), DownloadQuality(1, "1080p"))
        TrackSelectionSheetFragment.newInstance(qualities, object : TrackSelectionSheetFragment.OnTrackSelectedListener {
            override fun onTrackSelected(index: Int) {}
            override fun onTrackDismissed() {}
        }).show(controller.get().supportFragmentManager, null)
        idleUntil("the quality sheet") { sheets(controller.get()).isNotEmpty() }

        // Destroys and rebuilds the activity; the restored sheet must still hold both qualities in
        // their order.
        controller.recreate()
        assertEquals(listOf("480p", "1080p"), sheets(controller.get()).single().data!!.map { it.quality })

        // The download item's action sheet, likewise.
        DownloadSheetFragment(true, false, false, false, object : DownloadSheetFragment.OnDownloadSheetSelectedListener {
            override fun onPlayOrPauseSelected() {}
            override fun onDeleteOrCancelSelected() {}
            override fun onDownloadListSelected() {}
            override fun onDismiss() {}
        }).show(controller.get().supportFragmentManager, null)
        idleUntil("the download sheet") { controller.get().supportFragmentManager.fragments.any { it is DownloadSheetFragment } }
        controller.recreate()
        // Exactly one DownloadSheetFragment after recreation: it is restored, not duplicated.
        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<DownloadSheetFragment>().size)
    }

    @Test
    fun onlyPlainWebStreamsDownloadAndSizesAreCountedInBytes() {
        // 0 means downloadable: an https HLS URI passes, while a file URI, a null item and a
        // PlayReady-protected item all get exo_download_failed.
        assertEquals(0, DownloadUtil.getDownloadUnsupportedStringId(MediaItem.fromUri("https://cdn.example/a.m3u8")))
        assertEquals(R.string.exo_download_failed, DownloadUtil.getDownloadUnsupportedStringId(MediaItem.fromUri("file:///sdcard/a.mp4")))
        assertEquals(R.string.exo_download_failed, DownloadUtil.getDownloadUnsupportedStringId(null))
        val playReady = MediaItem.Builder().setUri("https://cdn.example/a.mpd")
            .setDrmConfiguration(MediaItem.DrmConfiguration.Builder(C.PLAYREADY_UUID).build()).build()
        assertEquals(R.string.exo_download_failed, DownloadUtil.getDownloadUnsupportedStringId(playReady))

        // Sizes under 1024 show as whole bytes; 1536 × 1024 = 1,572,864 bytes shows as "1.5 MB",
        // so units step by 1024.
        assertEquals("0 B", DownloadUtil.formatFileSize(0))
        assertEquals("512 B", DownloadUtil.formatFileSize(512))
        assertEquals("1.5 MB", DownloadUtil.formatFileSize(1536L * 1024))
        // The assertions expect fewer than four bytes to give 0, and 0,0,1,2 to give 1 × 256 + 2 =
        // 258 with the fifth byte not counted.
        assertEquals(0, DownloadUtil.fromByteArray(byteArrayOf(1, 2)))
        assertEquals(258, DownloadUtil.fromByteArray(byteArrayOf(0, 0, 1, 2, 9)))
    }
}
