/*
 * Serves DASH thumbnails. getTile finds the image adaptation set of the current period, chooses a
 * multi-segment representation by thumbnail size and bitrate, and maps a time to the segment that
 * covers it, returning a tile descriptor. getThumbnailAt gets a tile through the manager's
 * thumbnailPlayer, then crops one thumbnail from the tile's bitmap if that tile is already in the
 * manager's tileMap. Otherwise it requests the tile and its neighbours before and after, and
 * returns null. onTileLoaded, the manager's listener callback, forwards to the presenter set by
 * setPresenter.
 */
package tv.mirada.iris.android.player.exoplayer

import android.graphics.Bitmap
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.dash.manifest.Representation
import tv.mirada.iris.android.player.DashThumbnailsManager
import tv.mirada.iris.android.player.Player
import tv.mirada.iris.android.player.ThumbnailsControl
import tv.mirada.iris.android.player.model.DashThumbnailsTile
import tv.mirada.iris.android.player.model.PlayerAsset
import tv.mirada.iris.android.player.model.StreamingPlayerAsset
import tv.mirada.iris.android.player.model.Thumbnail

class ExoPlayerMThumbnailsControlClosure(private val player: ExoPlayer) : ThumbnailsControl,
    DashThumbnailsManager.ThumbnailPlayer, DashThumbnailsManager.Listener {

    /**
     * Passes this object for both constructor arguments, which matches the two manager interfaces
     * it implements.
     */
    internal val thumbnailsManager = DashThumbnailsManager(this, this)

    /**
     * Returns null unless the current manifest is DASH and a thumbnail track is available.
     * Parameters are ordered width, time, height, and time is in microseconds from the period
     * start.
     */
    override fun getTile(width: Int, time: Long, height: Int): DashThumbnailsTile? {
        val mediaPlayer = player.mediaPlayer
        if (mediaPlayer != null && mediaPlayer.currentManifest is DashManifest) {
            if (isAvailable()) {
                val manifest = mediaPlayer.currentManifest as DashManifest
                var adaptationSet: AdaptationSet? = null
                val ap = player.mediaPlayer
                if (ap != null && ap.currentManifest is DashManifest) {
                    if (isAvailable()) {
                        val mf = ap.currentManifest as DashManifest
                        // Keeps the first image adaptation set whose first representation has a
                        // thumbnail format. It reads representations[0], so every image set is
                        // expected to have at least one representation.
                        val a = mf.getPeriod(ap.currentPeriodIndex).adaptationSets
                        for (s in a) {
                            if (s.type == C.TRACK_TYPE_IMAGE) {
                                if (ExoPlayer.isThumbnailFormat(s.representations[0].format)) {
                                    adaptationSet = s
                                    break
                                }
                            }
                        }
                    }
                }
                val representations = adaptationSet?.representations
                if (representations != null && representations.size > 0) {
                    // The first MultiSegmentRepresentation seeds the choice, and representations
                    // of any other kind are never chosen.
                    var selectedRfep: Representation.MultiSegmentRepresentation? = null
                    for (rep in representations) {
                        if (selectedRfep == null) {
                            if (rep is Representation.MultiSegmentRepresentation)
                                selectedRfep = rep
                        } else {
                            val format = rep.format
                            // size of a single thumbnail: track height and width divided by the tile counts
                            val trackHeight = format.height / format.tileCountVertical
                            val trackWidth = format.width / format.tileCountHorizontal

                            val sf = selectedRfep.format
                            // The size test looks only at the candidate. If its thumbnails exceed
                            // the request in both dimensions, a lower bitrate wins; otherwise a
                            // higher bitrate wins. For example, a 1600x900 image with 10x5 tiles
                            // gives 160x180 thumbnails, which beats a 120x90 request.
                            if (trackHeight > height && trackWidth > width) {
                                if (sf.bitrate > format.bitrate && rep is Representation.MultiSegmentRepresentation) {
                                    selectedRfep = rep
                                }
                            } else if (sf.bitrate < format.bitrate && rep is Representation.MultiSegmentRepresentation)
                                selectedRfep = rep
                        }
                    }
                    // A selection without a segment index yields no tile.
                    if (selectedRfep != null && selectedRfep.getIndex() != null) {
                        // Segment lookups are relative to the period start, so time is used as given.
                        val defaultStartPositionUs = 0L
                        // C.TIME_UNSET as the period duration tells the index that the period
                        // length is unknown.
                        val segmentNum = selectedRfep.getSegmentNum(defaultStartPositionUs + time, C.TIME_UNSET)
                        val tileUri = selectedRfep.getSegmentUrl(segmentNum)
                            .resolveUri(selectedRfep.baseUrls.get(0).url)
                        val repFormat = selectedRfep.format
                        // Builds the descriptor from the URI, a null second argument, the
                        // segment's duration and start time in microseconds, the vertical and
                        // horizontal tile counts, and the full image width and height.
                        return DashThumbnailsTile(tileUri, null, selectedRfep.getIndex().getDurationUs(segmentNum, C.TIME_UNSET),
                            selectedRfep.getIndex().getTimeUs(segmentNum), repFormat.tileCountVertical,
                            repFormat.tileCountHorizontal, repFormat.width, repFormat.height)
                    }
                }
            }
        }
        return null
    }

    override fun getThumbnailAt(width: Int, mposition: Long, height: Int): Thumbnail? {
        val asset = player.currentAsset
        if (asset is StreamingPlayerAsset) {
            if (asset.packaging == PlayerAsset.Packaging.DASH) {
                // mposition is in milliseconds and is scaled to microseconds to match tile times.
                val position = mposition * 1000
                if (isAvailable()) {
                    // This local shadows the player property, so from here on player means the
                    // manager's thumbnailPlayer.
                    val player = thumbnailsManager.thumbnailPlayer
                    val tile = player.getTile(width, position, height)
                    val tileMap = thumbnailsManager.tileMap
                    if (tile != null) {
                        val key = tile.uri.toString()
                        if (tileMap.containsKey(key)) {
                            tileMap[tile.uri.toString()]!!.let {
                                val vh = it.verticalThumbnails
                                val hw = it.horizontalThumbnails
                                val thumbnails = vh * hw
                                val tileDuration = it.duration
                                val duration = tileDuration / thumbnails
                                val tilePosition = it.startPosition
                                // Example: a 10x5 grid (50 thumbnails) lasting 100,000,000 us from
                                // 0 gives 2,000,000 us per thumbnail, and position 5,000,000 gives
                                // index 2. Subtracting 1 puts an exact boundary such as 4,000,000
                                // in the earlier thumbnail, index 1. The result is clamped to
                                // 0..49.
                                var thumbIndex = ((position - 1 - tilePosition)/duration).toInt()
                                if(thumbIndex > thumbnails - 1)
                                    thumbIndex = thumbnails - 1
                                if(thumbIndex < 0)
                                    thumbIndex = 0

                                // get partial width, partial height, start x, start y
                                val partialWidth = it.width / hw
                                val fullHeight = it.height
                                val partialHeight = fullHeight / vh

                                // The grid is read row by row. Index 12 in a 10-wide grid is
                                // column 2, row 1, so the crop starts at 2 * partialWidth and 1 *
                                // partialHeight.
                                val startX = (thumbIndex % hw) * partialWidth
                                val startY = (thumbIndex / hw) * partialHeight
                                // Entries in tileMap are expected to hold image data. Thumbnail
                                // sizes use integer division, so pixels left over from uneven
                                // division are never cropped.
                                val rthumb = it.imageData!!
                                val xbitmap = Bitmap.createBitmap(rthumb, startX, startY, partialWidth, partialHeight)

                                val correctedVPartialSize = fullHeight / it.verticalThumbnails

                                // The thumbnail's start is the tile start plus index times the
                                // per-thumbnail duration; index 2 above gives 4,000,000 us.
                                val rvalue = Thumbnail(xbitmap, duration, tilePosition + (thumbIndex * duration), partialWidth, correctedVPartialSize)
                                return rvalue
                            }
                        }
                    }
                    if (tile != null) {
                        // A cached tile returns earlier, so this line is reached only when the
                        // covering tile is not yet in tileMap.
                        thumbnailsManager.requestThumbnail(tile)
                    }
                    // The prefetch walks outward one tile duration per step. It requests uncached
                    // tiles ahead, and behind while the position stays above zero. The loop runs
                    // at least once and continues while (counter + 1) * duration < 40,000,000 us.
                    // With 10,000,000 us tiles, counter runs from 1 to 3, which is three tiles
                    // each way.
                    var counter = 0
                    if (tile != null) {
                        do {
                            val positionUpload = position + (++counter) * tile.duration
                            val tileToPosition = player.getTile(width, positionUpload, height)
                            if (tileToPosition != null) {
                                val key = tileToPosition.uri.toString()
                                if (!tileMap.containsKey(key))
                                    thumbnailsManager.requestThumbnail(tileToPosition)
                            }
                            val positionRev = position - (counter) * tile.duration
                            if (positionRev > 0) {
                                val tileRev = player.getTile(width, positionRev, height)
                                if (tileRev != null) {
                                    val key = tileRev.uri.toString()
                                    if (!tileMap.containsKey(key))
                                        thumbnailsManager.requestThumbnail(tileRev)
                                }
                            }
                        } while (((counter + 1) * tile.duration) < 40000000L)
                    }
                }
            }
        }
        return null
    }

    private var listener: ThumbnailsControl.Listener? = null

    override fun setPresenter(listener: ThumbnailsControl.Listener) {
        this.listener = listener
    }

    /**
     * True when any available track has the thumbnail type; an empty track list gives false.
     */
    override fun isAvailable(): Boolean {
        for (track in player.availableTracks) {
            if (track.trackType == Player.TrackType.THUMBNAIL)
                return true
        }
        return false
    }

    override fun onTileLoaded() {
        // Does nothing before setPresenter or after release, because listener is then null.
        listener?.onThumbnailsUpdated()
    }

    override fun release() {
        // Only drops the presenter; the manager and its tileMap stay as they are.
        listener = null
    }
}
