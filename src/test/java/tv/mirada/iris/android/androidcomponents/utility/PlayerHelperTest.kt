/*
 * Runs PlayerHelper.playDelivery from a real fragment in a Robolectric activity, after
 * IrisTestStart has started the platform with only the channel service flag set. The listener
 * keeps the arguments of every onPlayDelivery call and ignores onStartOver. The bookmark arrives
 * off the main thread, so the test pumps the main looper until a play call is recorded or ten
 * seconds pass. It then expects exactly one call carrying the same delivery, playable and fragment
 * objects and a new bookmark.
 */
package tv.mirada.iris.android.androidcomponents.utility

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidinterface.IrisTestStart
import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.DownloadManagerStub
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.StreamingPlayable
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.model.metrix.PlaybackEventInfo
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.BookmarkServiceStub
import tv.mirada.iris.assembler.Assemblers

/**
 * Playing a VOD delivery through the player helper from a resumed screen: its bookmark is fetched
 * in the background (none stored, so a new one at zero is built for the delivery and saved) and the
 * player is asked to play the delivery's streaming playable from it, with no resume prompt.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerHelperTest {

    @Test
    fun playingAVodDeliveryFetchesItsBookmarkAndStartsThePlayer() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // An AppCompat activity needs an AppCompat theme, and it is set before setup creates the
        // activity.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        IrisTestStart.start(activity.application, "http://127.0.0.1:9/", setOf(IrisPlatformConfigurationKey.SDP_GENERIC_CHANNELSERVICE_ENABLED))
        Assemblers.init(activity.application)
        Assemblers.downloadManager = DownloadManagerStub()
        AndroidIrisInterface.bookmarkService = BookmarkServiceStub()
        val screen = Fragment()
        // commitNow attaches the fragment at once, so it is already in the resumed activity when
        // playDelivery runs.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val played = ArrayList<Array<Any?>>()
        val listener = object : PlayerHelper.PlayerHelperListener {
            override fun onStartOver(channelId: String, contentId: String, event: Event, playable: Playable, fragment: Fragment, isStartOver: Boolean, startPosition: Int) {}
            // Only the first five arguments are kept, in signature order.
            override fun onPlayDelivery(delivery: ContentDelivery?, recording: Recording?, bookmark: Bookmark?, playable: Playable?, fragment: Fragment, extendedInfoListener: PlaybackContinuityHelper.OnExtendedInfoChangedListener?, trackingId: String?, isAutoPlay: Boolean) {
                played += arrayOf(delivery, recording, bookmark, playable, fragment)
            }
        }
        // The only playable of the delivery; the listener is expected to receive this same object.
        val stream = StreamingPlayable("http://localhost/vod-7.mpd", "sys", "provider")
        val delivery = VODProgramme().apply {
            deliveryId = "vod-7"; content = Content("c-7", "Episode 7", null); playableList.add(stream)
        }

        // The delivery, the VOD playback type and the content id c-7 describe the case; the
        // remaining arguments are null or fixed flags.
        PlayerHelper(screen, listener, null).playDelivery(null, PlaybackEventInfo.PlaybackType.VOD, delivery, null, null, null, true, null, null, "c-7", false)

        val end = System.currentTimeMillis() + 10_000
        // Each round runs 50 ms of main-looper work and sleeps 20 ms, for up to 10 s.
        while (played.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertEquals(1, played.size)
        // Kotlin destructures an Array through component1 to component5, which covers the five
        // kept arguments.
        val (playedDelivery, recording, bookmark, playable, fragment) = played[0]
        assertSame(delivery, playedDelivery)
        assertEquals(null, recording)
        assertSame(stream, playable)
        assertSame(screen, fragment)
        bookmark as Bookmark
        assertEquals("vod-7", bookmark.onDemandId)
        // No stored bookmark exists, so the new one starts at 0 seconds.
        assertEquals(0, bookmark.timeSeconds)
    }
}
