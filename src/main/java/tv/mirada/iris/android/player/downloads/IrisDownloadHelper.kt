/*
 * Manages offline downloads of DASH content protected by Widevine, storing the media in an on-disk
 * cache that the app can later play from. The constructor builds the cache and the
 * DownloadManager, registers listeners and starts IrisDownloadService. Each state change the
 * manager reports goes through DownloadManagerListener into downloadsById. The state queries read
 * that map, and the same change is forwarded to every registered IrisDownloadsListener.
 * startDownload prepares a DownloadHelper asynchronously, and its callback picks the tracks and
 * sends the resulting request to the service. Key set ids come from the stored request or from
 * licensePreferences, and are used both to build playable media items and to release licenses.
 */
package tv.mirada.iris.android.player.downloads

import android.content.Context
import android.net.Uri
import android.util.Base64
import android.util.Pair
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.OfflineLicenseHelper
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.dash.DashUtil
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import java.io.File
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executor
import tv.mirada.iris.android.player.PlayerFirebaseManager
import tv.mirada.iris.android.player.PlayerLogger
import tv.mirada.iris.android.player.exoplayer.DataSourceFactoryProvider
import tv.mirada.iris.android.player.model.OfflinePlayerAsset

/**
 * Only the application context is kept in a field, so the helper holds no reference to the
 * caller's context.
 */
internal class IrisDownloadHelper(
    context: Context
) : IrisDownloadHelperInterface {

    private val context = context.applicationContext
    /**
     * A single database provider backs both the cache index and the manager's download index,
     * since initIrisDownloadHelper passes it to both.
     */
    private val databaseProvider = ExoDatabaseProvider(context.applicationContext)
    /**
     * Holds Base64 strings keyed by download id. getKeySetId decodes an entry when the request has
     * no key set id, and removeDownload deletes the entry.
     */
    private val licensePreferences = context.applicationContext.getSharedPreferences("licenses_preferences", Context.MODE_PRIVATE)

    /**
     * Holds the last known Download for each request id. It is filled by the seeding in
     * initIrisDownloadHelper and by DownloadManagerListener, and an entry is dropped on removal.
     * For an id missing from the map, every query falls back to false, 0 or null.
     */
    private val downloadsById = HashMap<String, Download>()
    /**
     * This is set only in initIrisDownloadHelper, which init calls, so it is assigned before the
     * constructor returns.
     */
    lateinit var downloadCache: SimpleCache
    private lateinit var downloadManager: DownloadManager
    /**
     * Created on the first call to getNotificationHelper and reused after that.
     */
    private var notificationHelper: DownloadNotificationHelper? = null
    /**
     * A copy-on-write set lets listeners be added while a callback loop is iterating, and adding
     * the same listener twice keeps one copy.
     */
    private val listeners = CopyOnWriteArraySet<IrisDownloadsListener>()
    private val logger = IrisDownloadLogger()

    /**
     * The order matters here: the cache must exist before the manager that writes into it.
     */
    @Synchronized
    private fun initIrisDownloadHelper() {
        // The handler is captured first so the later seeding runs on this thread's looper, or on
        // the main looper if this thread has none.
        val handler = Util.createHandlerForCurrentOrMainLooper()
        // Content goes in filesDir/downloads, and NoOpCacheEvictor never evicts, so downloaded
        // data stays until it is removed.
        downloadCache = SimpleCache(File(getDownloadDirectory(), "downloads"), NoOpCacheEvictor(), databaseProvider)
        // This executor runs each submitted task directly on the thread that submits it.
        val downloadExecutor = Executor(Runnable::run)
        downloadManager = DownloadManager(context, databaseProvider, downloadCache, getHttpDataSourceFactory(), downloadExecutor)

        downloadManager.addListener(DownloadManagerListener())
        downloadManager.addListener(TerminalStateNotificationHelper(context, getNotificationHelper()))

        // The seeding is posted, not run inline, so downloadsById stays empty until the looper
        // handles it. A query made right after construction on the same thread sees no downloads.
        handler.post {
            // Seed the known download states from the manager.
            downloadManager.currentDownloads.forEach { download ->
                downloadsById[download.request.id] = download
            }
        }
    }

    /**
     * init runs after every property initializer above, so databaseProvider, licensePreferences
     * and listeners already exist when initIrisDownloadHelper runs.
     */
    init {
        initIrisDownloadHelper()
        // The service is first started as a background service. If that throws, for example
        // because the platform limits background starts, a foreground start is tried.
        try {
            DownloadService.start(this.context, IrisDownloadService::class.java)
        } catch (e: Exception) {
            PlayerLogger.debug(IrisDownloadHelper::class.java.simpleName, "Error starting the IrisDownloadService in background: ${e.stackTraceToString()}")
            try {
                DownloadService.startForeground(this.context, IrisDownloadService::class.java)
            } catch (e: Exception) {
                PlayerLogger.warn(IrisDownloadHelper::class.java.simpleName, "Error starting the IrisDownloadService: ${e.stackTraceToString()}")
                // A second failure is passed to PlayerFirebaseManager.listener if one is set.
                // Construction still finishes, but with no service running.
                PlayerFirebaseManager.listener?.onError(e)
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds a fresh factory on each call, reading from downloadCache; no upstream factory is set
     * here.
     */
    override fun getDataSourceFactory(): DataSource.Factory {
        return CacheDataSource.Factory().setCache(downloadCache)
    }

    override fun getDownloadDirectory(): File {
        return context.filesDir
    }

    /**
     * Every network access in this class, including manifests, media and licenses, goes through
     * the factory from DataSourceFactoryProvider.
     */
    fun getHttpDataSourceFactory(): HttpDataSource.Factory {
        return DataSourceFactoryProvider.getDataSourceFactory(context)
    }

    /**
     * Returns an empty string when downloadsById has no request for the id.
     */
    override fun getDownloadUri(downloadId: String): String {
        return getDownloadRequest(downloadId)?.uri?.toString() ?: ""
    }

    /**
     * The helper is created lazily on channel "download_channel", and this method does no locking.
     */
    override fun getNotificationHelper(): DownloadNotificationHelper {
        if (notificationHelper == null) {
            notificationHelper = DownloadNotificationHelper(context, "download_channel")
        }
        return notificationHelper!!
    }

    override fun getDownloadManager(): DownloadManager {
        return downloadManager
    }

    /**
     * This is true whenever downloadsById holds any entry for the id, whatever its state.
     * isDownloadAvailable is the method that checks for STATE_COMPLETED.
     */
    override fun isCompleted(downloadId: String): Boolean {
        return downloadsById[downloadId] != null
    }

    fun getDownloadRequest(downloadId: String): DownloadRequest? {
        return downloadsById[downloadId]?.request
    }

    /**
     * Returns the pair from getLicenseDurationRemainingSec, which is the remaining license
     * duration and playback duration in seconds for the id's key set id. Any exception gives (0,
     * 0).
     */
    override fun getDownloadSize(downloadId: String): Pair<Long, Long> {
        return try {
            val offlineLicenseHelper = OfflineLicenseHelper.newWidevineInstance("", getHttpDataSourceFactory(), DrmSessionEventListener.EventDispatcher())
            offlineLicenseHelper.getLicenseDurationRemainingSec(getKeySetId(downloadId))
        } catch (e: Exception) {
            Pair(0L, 0L)
        }
    }

    /**
     * The call returns as soon as preparation starts. The request is sent later from
     * IrisDownloadCallback.onPrepared, and a preparation failure is only logged. The video height
     * is capped at maxHeight while the width is left unbounded, and the highest bitrate within
     * that cap is chosen. For example, with maxHeight 720 and variants at 480, 720 and 1080, the
     * 720 track is picked.
     */
    override fun startDownload(downloadId: String, downloadUrl: String, title: String, maxHeight: Int, keySetId: ByteArray?) {
        val mediaItem = MediaItem.fromUri(Uri.parse(downloadUrl))
        val renderersFactory = DefaultRenderersFactory(context)
        // The DRM session manager lets DownloadHelper prepare protected content and map its
        // tracks.
        val drmSessionManagerBuilder = DefaultDrmSessionManager.Builder().build(HttpMediaDrmCallback("", getHttpDataSourceFactory()))

        val trackSelectionParameters = DefaultTrackSelector.Parameters.getDefaults(context).buildUpon()
            .setForceHighestSupportedBitrate(true)
            .setMaxVideoSize(Int.MAX_VALUE, maxHeight)
            .build()

        // The key set id is carried through and attached to a new download request.
        val callback = IrisDownloadCallback(downloadId, title, keySetId)
        // The parameters above set the initial video selection, and onPrepared adds the audio and
        // text selections on top of it.
        val downloadHelper = DownloadHelper.forMediaItem(mediaItem, trackSelectionParameters, renderersFactory, getHttpDataSourceFactory(), drmSessionManagerBuilder)

        downloadHelper.prepare(callback)
    }

    /**
     * This is an inner class so onPrepared can reach context, isCompleted and getDownloadRequest
     * of the enclosing helper.
     */
    inner class IrisDownloadCallback(private val downloadId: String, private val title: String, private val keySetId: ByteArray?) : DownloadHelper.Callback {
        override fun onPrepared(downloadHelper: DownloadHelper) {
            // Select every fully supported audio and text track.
            for (periodIndex in 0 until downloadHelper.periodCount) {
                val mappedTrackInfo = downloadHelper.getMappedTrackInfo(periodIndex)
                for (renderIndex in 0 until mappedTrackInfo.rendererCount) {
                    if (mappedTrackInfo.getRendererType(renderIndex) == C.TRACK_TYPE_AUDIO || mappedTrackInfo.getRendererType(renderIndex) == C.TRACK_TYPE_TEXT) {
                        val supported = mutableListOf<DefaultTrackSelector.SelectionOverride>()
                        // One override is built per track, but only tracks reported as
                        // FORMAT_HANDLED are added. Tracks that exceed capabilities or have
                        // unsupported types or DRM are skipped.
                        for (groupIndex in 0 until mappedTrackInfo.getTrackGroups(renderIndex).length) {
                            val trackGroup = mappedTrackInfo.getTrackGroups(renderIndex)[groupIndex]
                            for (trackIndex in 0 until trackGroup.length) {
                                val selectionOverride = DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex)
                                if (mappedTrackInfo.getTrackSupport(renderIndex, groupIndex, trackIndex) == C.FORMAT_HANDLED) {
                                    supported.add(selectionOverride)
                                }
                            }
                        }
                        // The list holds one override per handled track in this renderer, and all
                        // of them are passed in a single call for this period.
                        downloadHelper.addTrackSelectionForSingleRenderer(periodIndex, renderIndex, DefaultTrackSelector.Parameters.getDefaults(context), supported)
                    }
                }
            }

            // This second pass only writes log output. It runs after the selections are added, so
            // the [X] marks show the final choice.
            for (periodIndex in 0 until downloadHelper.periodCount) {
                val mappedTrackInfo: MappingTrackSelector.MappedTrackInfo = downloadHelper.getMappedTrackInfo(periodIndex)
                Log.d("IrisDownloadLogger", "Tracks [")
                // Log tracks associated to renderers.
                for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                    val rendererTrackGroups: TrackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex)
                    val trackSelections: List<ExoTrackSelection?> = downloadHelper.getTrackSelections(periodIndex, rendererIndex)
                    if (rendererTrackGroups.length > 0) {
                        Log.d("IrisDownloadLogger", "  Renderer:$rendererIndex [")
                        for (groupIndex in 0 until rendererTrackGroups.length) {
                            val trackGroup: TrackGroup = rendererTrackGroups[groupIndex]
                            // Passing false leaves out tracks that exceed renderer capabilities
                            // when adaptiveness is judged.
                            val adaptiveSupport = mappedTrackInfo.getAdaptiveSupport(rendererIndex, groupIndex, false)
                            // A group with fewer than two tracks cannot switch between tracks, so
                            // it is reported as "N/A" whatever adaptiveSupport says.
                            val adaptiveSupportString: String = if (trackGroup.length < 2) {
                                "N/A"
                            } else when (adaptiveSupport) {
                                RendererCapabilities.ADAPTIVE_SEAMLESS -> "YES"
                                RendererCapabilities.ADAPTIVE_NOT_SUPPORTED -> "NO"
                                RendererCapabilities.ADAPTIVE_NOT_SEAMLESS -> "YES_NOT_SEAMLESS"
                                else -> "?"
                            }
                            Log.d(
                                "IrisDownloadLogger",
                                "    Group:" + groupIndex + ", adaptive_supported=" + adaptiveSupportString + " ["
                            )
                            for (trackIndex in 0 until trackGroup.length) {
                                // A track is marked when a selection of this group contains this
                                // index.
                                val status: String = if (
                                    trackSelections.any { it?.trackGroup == trackGroup && it.indexOf(trackIndex) != C.INDEX_UNSET }
                                ) "[X]" else "[ ]"
                                val supportString: String = when (mappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex)) {
                                    C.FORMAT_EXCEEDS_CAPABILITIES -> "NO_EXCEEDS_CAPABILITIES"
                                    C.FORMAT_HANDLED -> "YES"
                                    C.FORMAT_UNSUPPORTED_DRM -> "NO_UNSUPPORTED_DRM"
                                    C.FORMAT_UNSUPPORTED_SUBTYPE -> "NO_UNSUPPORTED_TYPE"
                                    C.FORMAT_UNSUPPORTED_TYPE -> "NO"
                                    else -> "?"
                                }
                                Log.d(
                                    "IrisDownloadLogger",
                                    ("      " + status + " Track:" + trackIndex + ", "
                                            + Format.toLogString(trackGroup.getFormat(trackIndex)) + ", supported=" + supportString)
                                )
                            }
                            Log.d("IrisDownloadLogger", "    ]")
                        }
                    }
                }
            }

            // If downloadsById already has an entry for the id, in any state, the stored request
            // is sent again. In that case the newly prepared selections and keySetId are not used.
            val downloadRequest: DownloadRequest = if (isCompleted(downloadId)) {
                getDownloadRequest(downloadId)!!
            } else {
                if (keySetId != null) {
                    // The title's UTF-8 bytes become the request's data field. When keySetId is
                    // given, it is attached so playback can use the already-acquired offline
                    // license.
                    downloadHelper.getDownloadRequest(downloadId, Util.getUtf8Bytes(title)).copyWithKeySetId(keySetId)
                } else downloadHelper.getDownloadRequest(downloadId, Util.getUtf8Bytes(title))
            }

            // The last argument is false, so the service is started without being asked to run in
            // the foreground.
            DownloadService.sendAddDownload(context, IrisDownloadService::class.java, downloadRequest, false)

            // The helper is released only after the request is built, because building it reads
            // the helper's prepared selections.
            downloadHelper.release()
        }

        /**
         * Preparation errors are only logged, and the helper released; no listener is told.
         */
        override fun onPrepareError(helper: DownloadHelper, e: IOException) {
            Log.e("IrisDownloadHelper", "Failed to start download: ", e)
            helper.release()
        }
    }

    override fun addListener(listener: IrisDownloadsListener) {
        listeners.add(listener)
    }

    /**
     * The license is released first, and any failure is printed and ignored. The preference entry
     * is removed in finally, so it goes even if the release throws. A removal is sent to the
     * service only when downloadsById has a request for the id. Otherwise the manager is not asked
     * to remove anything.
     */
    override fun removeDownload(downloadId: String) {
        try {
            val offlineLicenseHelper = OfflineLicenseHelper.newWidevineInstance(
                "", getHttpDataSourceFactory(), DrmSessionEventListener.EventDispatcher()
            )
            offlineLicenseHelper.releaseLicense(getKeySetId(downloadId))
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (licensePreferences.contains(downloadId)) licensePreferences.edit().remove(downloadId).apply()
        }
        // The map is keyed by request id, so this id equals downloadId whenever a request is
        // found.
        getDownloadRequest(downloadId)?.id?.let { id ->
            DownloadService.sendRemoveDownload(context, IrisDownloadService::class.java, id, false)
        }
    }

    override fun stopAndRemoveDownload(downloadId: String) {
        // Stop reason 1 is sent first, then the license release and removal in removeDownload run
        // for the same id.
        DownloadService.sendSetStopReason(context, IrisDownloadService::class.java, downloadId, 1, false)
        removeDownload(downloadId)
    }

    override fun pauseDownloads() {
        downloadManager.pauseDownloads()
    }

    /**
     * Resumes every download paused by pauseDownloads.
     */
    override fun resumeDownloads() {
        downloadManager.resumeDownloads()
    }

    /**
     * The key set id stored on the download request is used first. Only when there is none does
     * the method fall back to the Base64 string saved in licensePreferences.
     */
    fun getKeySetId(downloadId: String): ByteArray {
        return getDownloadRequest(downloadId)?.keySetId ?: Base64.decode(licensePreferences.getString(downloadId, ""), Base64.DEFAULT)
    }

    /**
     * The media item is declared as DASH with Widevine DRM and the stored offline key set id, so
     * playback uses the downloaded license instead of requesting a new one. Multi-session is
     * enabled.
     */
    override fun createMediaItem(playerAsset: OfflinePlayerAsset): MediaItem {
        return MediaItem.Builder()
            .setUri(playerAsset.url)
            .setDrmConfiguration(
                MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                    .setKeySetId(getKeySetId(playerAsset.downloadId)).setMultiSession(true).build()
            )
            .setMimeType(MimeTypes.APPLICATION_MPD).build()
    }

    /**
     * Downloads the manifest, takes the DRM-bearing format of the first period, and fetches an
     * offline license for it, returning the key set id bytes. This is blocking network I/O. Any
     * exception, including a null licenseUrl hitting !! or a null format failing checkNotNull, is
     * caught and yields null.
     */
    override fun requestLicense(downloadId: String, downloadUrl: String, licenseUrl: String?): ByteArray? {
        try {
            val httpDataSourceFactory = getHttpDataSourceFactory()
            val dataSource: DataSource = httpDataSourceFactory.createDataSource()

            // Only period 0 is read, so DRM init data from any later period is not used.
            val period = DashUtil.loadManifest(dataSource, Uri.parse(downloadUrl)).getPeriod(0)
            val format = DashUtil.loadFormatWithDrmInitData(dataSource, period)
            checkNotNull(format)

            val offlineLicenseHelper = OfflineLicenseHelper.newWidevineInstance(licenseUrl!!, httpDataSourceFactory, DrmSessionEventListener.EventDispatcher())
            return offlineLicenseHelper.downloadLicense(format)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Each change overwrites the stored entry before the listeners are called, so a listener that
     * queries the helper sees the new state. Failed, completed and downloading states map to their
     * own callbacks. Every other state, such as queued, stopped, removing or restarting, is
     * reported as paused.
     */
    inner class DownloadManagerListener : DownloadManager.Listener {
        override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, err: Exception?) {
            downloadsById[download.request.id] = download

            listeners.forEach { listener ->
                when (download.state) {
                    Download.STATE_FAILED -> listener.onDownloadFailed(download.request.id)
                    Download.STATE_COMPLETED -> listener.onDownloadCompleted(download.request.id)
                    Download.STATE_DOWNLOADING -> listener.onDownloadStarted(download.request.id)
                    else -> listener.onDownloadPaused(download.request.id)
                }
            }
        }

        /**
         * Once the entry is dropped, every query for this id returns false, 0 or null until the
         * manager reports the id again.
         */
        override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
            downloadsById.remove(download.request.id)
            listeners.forEach { listener ->
                listener.onDownloadRemoved(download.request.id)
            }
        }
    }

    /**
     * This is true only for STATE_COMPLETED, unlike isCompleted, which accepts any stored state.
     */
    override fun isDownloadAvailable(downloadId: String): Boolean {
        return downloadsById[downloadId]?.state == Download.STATE_COMPLETED
    }

    /**
     * Returns the bytes downloaded so far for the last reported state, or 0 for an unknown id.
     */
    override fun getDownloadedBytes(downloadId: String): Long {
        return downloadsById[downloadId]?.bytesDownloaded ?: 0L
    }

    override fun isDownloading(downloadId: String): Boolean {
        return downloadsById[downloadId]?.state == Download.STATE_DOWNLOADING
    }

    override fun isQueued(downloadId: String): Boolean {
        return downloadsById[downloadId]?.state == Download.STATE_QUEUED
    }

    /**
     * This is true only while the manager is in the middle of removing the download.
     */
    override fun isRemovable(downloadId: String): Boolean {
        return downloadsById[downloadId]?.state == Download.STATE_REMOVING
    }

    /**
     * Returns a percentage from 0 to 100; for example, 50 MB of 200 MB gives 25. It is
     * C.PERCENTAGE_UNSET when the total size is unknown, and 0 for an unknown id.
     */
    override fun getDownloadProgress(downloadId: String): Float {
        return downloadsById[downloadId]?.percentDownloaded ?: 0f
    }

    override fun isFailed(downloadId: String): Boolean {
        return downloadsById[downloadId]?.state == Download.STATE_FAILED
    }

    override fun isRestarting(downloadId: String): Boolean {
        return downloadsById[downloadId]?.state == Download.STATE_RESTARTING
    }

    override fun isStopped(downloadId: String): Boolean {
        return downloadsById[downloadId]?.state == Download.STATE_STOPPED
    }

}
