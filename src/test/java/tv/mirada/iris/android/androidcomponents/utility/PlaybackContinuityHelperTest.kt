/*
 * Wires a PlaybackContinuityHelper by hand from real services, including one
 * BackgroundTasksService shared with the channel service, and records what it tells its delegate.
 * The delegate and the channel data source are java.lang.reflect.Proxy objects whose handlers
 * return null for every call. The delegate's handler also appends each method name and argument
 * array in arrival order. startPlayback finishes off the main thread, so the test pumps the main
 * looper until resumePlayback appears or ten seconds pass, then checks the calls.
 */
package tv.mirada.iris.android.androidcomponents.utility

import android.app.Application
import android.os.Looper
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.UIPublisherImpl
import tv.mirada.iris.android.androidinterface.comms.content.ContentApiClient
import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.ChannelList
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.BackgroundTasksService
import tv.mirada.iris.android.androidinterface.service.BookmarkServiceStub
import tv.mirada.iris.android.androidinterface.service.ChannelDataSource
import tv.mirada.iris.android.androidinterface.service.ChannelService
import tv.mirada.iris.android.androidinterface.service.ContentService
import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProviderImpl
import tv.mirada.iris.android.androidinterface.service.PartitionProvider
import tv.mirada.iris.android.androidinterface.service.RecordingServiceStub
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.domain.GetPreviousNextEpisodeUseCase
import tv.mirada.iris.domain.parental.ParentalControlStub

/**
 * Starting a VOD episode through the playback continuity helper: its bookmark is fetched in the
 * background (none stored, so a new one is built for the delivery) and the delegate is told to
 * resume playback with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackContinuityHelperTest {

    @Test
    fun startPlaybackFetchesTheBookmarkAndResumes() {
        // Assemblers is initialised with the Robolectric application before any service is built.
        Assemblers.init(RuntimeEnvironment.getApplication())
        // Installed globally; it holds no bookmark, so the helper has to build a new one.
        AndroidIrisInterface.bookmarkService = BookmarkServiceStub()
        val executor = BackgroundTasksService(UIPublisherImpl())
        val settings = PlatformConnectionSettings(null, "http://localhost/", null, null, false, "yyyy-MM-dd'T'HH:mm:ssZ", null, "UTC", false, null, false, null)
        val partitions = object : PartitionProvider { override fun getPartitionName(): String? = null }
        // Every ChannelDataSource call returns null; a method with a primitive return type would
        // throw instead, as Proxy cannot unbox null.
        val channels = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChannelDataSource::class.java)) { _, _, _ -> null } as ChannelDataSource
        val contentService = ContentService(ContentApiClient(RetrofitServiceFactory(), settings, Iso3CodeLanguageProviderImpl("eng"), partitions),
            ChannelService(object : ChannelService.OttFilter { override fun accepts(list: ChannelList?) = true }, channels, executor, false))
        // Reports the screen as resumed at all times.
        val lifecycle = object : MiradaLifecycle { override fun isResumed() = true }
        val helper = PlaybackContinuityHelper(lifecycle, executor,
            GetPreviousNextEpisodeUseCase(contentService, RecordingServiceStub(), "profile"), ParentalControlStub, true)
        val calls = ArrayList<Pair<String, Array<Any?>?>>()
        // Returns null, so any delegate method that returns an object gets null.
        helper.delegate = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlaybackContinuityHelper.PlaybackContinuityDelegate::class.java)) { _, m, args ->
            calls += m.name to args
            null
        } as PlaybackContinuityHelper.PlaybackContinuityDelegate
        val delivery = VODProgramme().apply { deliveryId = "vod-7"; content = Content("c-7", "Episode 7", null) }
        // Its content and on-demand ids match the delivery's.
        val initial = Bookmark(null, null, "c-7", "vod-7", null, null, null, "90", null, null, null, null, false, null)

        helper.startPlayback(delivery, null, initial)

        // Each round runs main-looper work due within the next 50 ms, then sleeps 20 ms so
        // background threads can progress. The 10 s bound keeps a missing callback from hanging
        // the test.
        val end = System.currentTimeMillis() + 10_000
        while (calls.none { it.first == "resumePlayback" } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertEquals(listOf("setLoadingIndicator", "resumePlayback"), calls.map { it.first })
        // The loading indicator is switched off (false) before playback resumes.
        assertEquals(false, calls[0].second!![0])
        val (_, args) = calls[1]
        // Argument 0 is the very delivery passed in, and argument 2 is the bookmark.
        assertSame(delivery, args!![0])
        val bookmark = args[2] as Bookmark
        assertEquals("c-7", bookmark.contentId)
        assertEquals("vod-7", bookmark.onDemandId)
    }
}
