/*
 * Calls the player helper classes directly and checks their results. PlayerUtil turns a
 * PlayerConfig into a media item for streaming or for a stored download, and PlaylistHelper moves
 * through a list of configs. ManifestUtils parses a DASH manifest whose DRM data DrmUtils then
 * reads, and LicenseFileUtils stores licence bytes keyed by manifest URL.
 * PlayerErrorMessageProvider maps playback exceptions to texts.
 */
package id.brisaza.exoplayer

import android.app.Application
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil
import com.google.android.exoplayer2.util.MimeTypes
import id.brisaza.exoplayer.helper.PlayerUtil
import id.brisaza.exoplayer.helper.errormessage.PlayerErrorMessageProvider
import id.brisaza.exoplayer.helper.playlist.PlaylistHelper
import id.brisaza.exoplayer.model.NewSubtitles
import id.brisaza.exoplayer.model.PlayerConfig
import id.brisaza.exoplayer.utils.DrmUtils
import id.brisaza.exoplayer.utils.LicenseFileUtils
import id.brisaza.exoplayer.utils.ManifestUtils
import java.io.IOException
import java.nio.file.Files
import java.util.Base64
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The player helpers' rules: the media item made from a player config, playlist stepping, DRM
 * data read from a manifest for offline licences, the licence files, and the error texts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExoPlayerHelpersTest {

    @Test
    fun mediaItemFromConfigForStreamAndDownload() {
        val config = PlayerConfig(title = "Film", urlContent = "https://cdn.test/v/master.mpd", contentCoreId = "core-1",
            drmUrl = "https://lic.test/wv", subtitles = listOf(NewSubtitles(vttfile = "https://cdn.test/id.vtt", label = "Indonesia")))

        // The second argument is joined to the content core id to form the media id, here "core-1"
        // and "u1" give "core-1_u1". false marks a stream, so the null prefix is not used.
        val stream = PlayerUtil().generateMediaItem(config, "u1", false, null)
        assertEquals("core-1_u1", stream.mediaId)
        // The MIME type follows the .mpd ending of the URL; the DRM licence URI and the subtitle
        // labels are copied from the config.
        assertEquals(MimeTypes.APPLICATION_MPD, stream.localConfiguration!!.mimeType)
        assertEquals("https://lic.test/wv", stream.localConfiguration!!.drmConfiguration!!.licenseUri.toString())
        assertEquals(listOf("Indonesia"), stream.localConfiguration!!.subtitleConfigurations.map { it.label })

        // A download plays the stored copy: the offline prefix and the path (with query) of the URL.
        config.urlContent = "https://cdn.test/v/index.m3u8?t=1"
        val download = PlayerUtil().generateMediaItem(config, "u1", true, "file:///data/dl")
        assertEquals("file:///data/dl/v/index.m3u8?t=1", download.localConfiguration!!.uri.toString())
        assertEquals(MimeTypes.APPLICATION_M3U8, download.localConfiguration!!.mimeType)
        // An HLS stream whose path holds the letters "mpd" stays HLS.
        config.urlContent = "https://cdn.test/mpdtv/index.m3u8"
        assertEquals(MimeTypes.APPLICATION_M3U8, PlayerUtil().generateMediaItem(config, "u1", false, null).localConfiguration!!.mimeType)
    }

    @Test
    fun playlistNextWrapsAndPreviousStopsAtFirst() {
        val items = listOf(PlayerConfig(title = "1"), PlayerConfig(title = "2"), PlayerConfig(title = "3"))
        // Starts at index 1, the config titled "2".
        val playlist = PlaylistHelper(items, 1)
        // Reading nextContent moves the index and returns the new item, so each read advances:
        // from 1 to 2 here, then past the end back to 0 below.
        assertEquals("3", playlist.nextContent.title)
        // At the last index there is no next item, although a further nextContent still wraps
        // around.
        assertFalse(playlist.isHasNextContent)
        assertEquals("1", playlist.nextContent.title)
        // At the first index previousContent stays on the first item and does not wrap.
        assertEquals("1", playlist.previousContent.title)
        // An index past the end of the three items gives the first item as current.
        playlist.setIndex(7)
        assertEquals("1", playlist.currentContent.title)
    }

    @Test
    fun widevineDataIsReadFromDashManifest() {
        // The atom wraps three bytes of init data under the Widevine system id. It is
        // Base64-encoded into the manifest's cenc:pssh element below.
        val pssh = PsshAtomUtil.buildPsshAtom(C.WIDEVINE_UUID, byteArrayOf(1, 2, 3))
        val mpd = """<?xml version="1.0"?>
            <MPD xmlns="urn:mpeg:dash:schema:mpd:2011" xmlns:cenc="urn:mpeg:cenc:2013" type="static" mediaPresentationDuration="PT10S">
              <Period><AdaptationSet mimeType="video/mp4">
                <ContentProtection schemeIdUri="urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed">
                  <cenc:pssh>${Base64.getEncoder().encodeToString(pssh)}</cenc:pssh>
                </ContentProtection>
                <Representation id="v" bandwidth="1000" codecs="avc1.42c01e" width="640" height="360"><BaseURL>v.mp4</BaseURL></Representation>
              </AdaptationSet></Period>
            </MPD>"""

        val schemeDatas = ManifestUtils.parseMpdManifest(mpd.toByteArray()).schemeDatas
        val widevine = DrmUtils.getSchemeData(schemeDatas, C.WIDEVINE_UUID)!!
        // The init data that comes back is the whole PSSH atom, not only the three bytes inside
        // it.
        assertArrayEquals(pssh, DrmUtils.getSchemeInitData(widevine))
        // The MIME type comes from the adaptation set's mimeType attribute.
        assertEquals(MimeTypes.VIDEO_MP4, DrmUtils.getSchemeMimeType(widevine, C.WIDEVINE_UUID))
        // The manifest declares no PlayReady protection, so the lookup gives null rather than any
        // other system's data.
        assertNull(DrmUtils.getSchemeData(schemeDatas, C.PLAYREADY_UUID))
    }

    @Test
    fun licenceIsStoredPerManifest() {
        // The "offline" subfolder is not created here, so the first write has to create it.
        val folder = Files.createTempDirectory("licences").resolve("offline").toString()
        LicenseFileUtils.writeLicenseFile(folder, "https://cdn.test/a.mpd", byteArrayOf(9, 8))
        assertArrayEquals(byteArrayOf(9, 8), LicenseFileUtils.readLicenseFile(folder, "https://cdn.test/a.mpd"))
        // Licences are looked up by manifest URL; another URL gives null, not an error.
        assertNull(LicenseFileUtils.readLicenseFile(folder, "https://cdn.test/b.mpd"))
        LicenseFileUtils.deleteLicenseFile(folder, "https://cdn.test/a.mpd")
        assertNull(LicenseFileUtils.readLicenseFile(folder, "https://cdn.test/a.mpd"))
    }

    @Test
    fun playbackErrorsGetTheirTexts() {
        val context = RuntimeEnvironment.getApplication()
        val provider = PlayerErrorMessageProvider(context)
        val source = ExoPlaybackException.createForSource(IOException("gone"), PlaybackException.ERROR_CODE_IO_UNSPECIFIED)
        // An IO source error gets the fixed retry text from resources, not the exception message;
        // the text is the pair's second value.
        assertEquals(context.getString(R.string.error_source_retry), provider.getErrorMessage(source).second)
        val unexpected = ExoPlaybackException.createForUnexpected(IllegalStateException("broken state"))
        // An unexpected error shows its exception message as it is.
        assertEquals("broken state", provider.getErrorMessage(unexpected).second)
    }
}
