/*
 * Drives ManageExoPlayerErrorHelper through a recording PlayerInterface whose active and reset
 * flags the tests flip, then compares the "category code" strings it reported. Held errors are let
 * go by calling notifyObservers on the shared status observable that getStatusObservable hands to
 * the helper. Each test idles the main looper before asserting, so that any report posted to it
 * has run.
 */
package tv.mirada.iris.android.player.exoplayer

import android.app.Application
import android.net.Uri
import android.os.Looper
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.drm.MediaDrmCallbackException
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * What the viewer is told when playback fails: the player's exception mapped to an error category
 * and code; errors raised before the player is active wait for it, and the most important is told.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManageExoPlayerErrorHelperTest {

    /**
     * Each report is stored as "category code", for example "NETWORK 1027", so a whole sequence of
     * reports compares as one list.
     */
    private val reported = mutableListOf<String>()
    /**
     * Returned by isActive; while it is false the helper keeps errors instead of reporting them,
     * as the second and third tests show.
     */
    private var active = true
    /**
     * Returned by isReset; the third test sets it only around one notification, which makes the
     * helper drop what it was holding.
     */
    private var reset = false
    private val status = ExoPlayerMPlayerStatusObservableClosure()
    private val helper = ManageExoPlayerErrorHelper(object : ManageExoPlayerErrorHelper.PlayerInterface {
        override fun reportError(category: ExoPlayerError.ErrorCategory, errorCode: Int) { reported += "$category $errorCode" }
        override fun getStatusObservable() = status
        override fun isActive() = active
        override fun isReset() = reset
    })
    private val spec = DataSpec(Uri.parse("http://cdn/film.mpd"))

    /**
     * A source error wrapping an HTTP 403 response under ERROR_CODE_IO_BAD_HTTP_STATUS; every test
     * expects it to be reported as NETWORK 1027.
     */
    private fun forbidden() = ExoPlaybackException.createForSource(
        HttpDataSource.InvalidResponseCodeException(403, "Forbidden", null, emptyMap(), spec, ByteArray(0)),
        PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS)

    /**
     * A DRM licence callback failure with response code 0 and an IOException cause; reported on
     * its own, it comes out as DRM 48.
     */
    private fun licenceFailure() = MediaDrmCallbackException(spec, spec.uri, emptyMap(), 0, IOException("licence"))

    @Test
    fun aRefusedStreamIsReportedAsTheForbiddenNetworkError() {
        // manageError returns true for this error; the report itself is only checked after the
        // looper runs.
        assertTrue(helper.manageError(forbidden(), ManageExoPlayerErrorHelper.PlayerErrorSource.DATASOURCE))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("NETWORK 1027"), reported)
    }

    @Test
    fun errorsBeforeThePlayerIsActiveWaitAndOnlyTheMostImportantIsReported() {
        active = false
        helper.manageError(licenceFailure(), ManageExoPlayerErrorHelper.PlayerErrorSource.DRMSESSIONMANAGER)
        helper.manageError(forbidden(), ManageExoPlayerErrorHelper.PlayerErrorSource.DATASOURCE)
        shadowOf(Looper.getMainLooper()).idle()
        // Both errors came while inactive, so nothing is reported even after idling.
        assertTrue(reported.isEmpty())

        active = true
        status.notifyObservers()
        // Two notifications but one entry expected: the held pair is reported once, and the 403
        // wins over the licence failure although it came second.
        status.notifyObservers()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("NETWORK 1027"), reported)
    }

    @Test
    fun aResetPlayerDropsTheErrorsItWasHolding() {
        active = false
        helper.manageError(licenceFailure(), ManageExoPlayerErrorHelper.PlayerErrorSource.DRMSESSIONMANAGER)
        reset = true
        status.notifyObservers()
        reset = false
        active = true
        // This notification finds the player active but nothing left to report, because the reset
        // notification already dropped the licence failure.
        status.notifyObservers()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(reported.isEmpty())
        // A new error after the reset is reported normally, so the reset cleared the held errors
        // without silencing the helper.
        helper.manageError(licenceFailure(), ManageExoPlayerErrorHelper.PlayerErrorSource.DRMSESSIONMANAGER)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("DRM 48"), reported)
    }
}
