/*
 * Turns an EPGEvent into the Event model in one pass. It first builds a Content from the event's
 * EPGCon, taking directory, image path, episode title and images from the first location only,
 * then copies the content metadata. It then creates the Event, copies flags and dates, and merges
 * the audio and subtitle lists into de-duplicated string lists. Image data combines the platform
 * connection settings read from AndroidIrisInterface with the location's own image block. The
 * object holds no state of its own, so calls depend on nothing but their argument and that shared
 * platform setting.
 */
package tv.mirada.iris.android.androidinterface.model.epg

import tv.mirada.iris.android.androidinterface.model.Audio
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.ImageCountBySize
import tv.mirada.iris.android.androidinterface.model.Images
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface

object EPGEventConverter {

    fun convert(epgEvent: EPGEvent): Event {

        val epgCon = epgEvent.content

        // With no locations, directory, image path and episode title fall back to empty strings
        // and no Images are set.
        val platformDir: String
        if (!epgCon.locations.isEmpty()) {
            platformDir = epgCon.locations[0].dir
        } else {
            platformDir = ""
        }

        val imagePath: String
        if (!epgCon.locations.isEmpty()) {
            imagePath = epgCon.locations[0].imagePath
        } else {
            imagePath = ""
        }

        val content = Content(epgCon.contentId, platformDir, imagePath)

        content.parentalRating = epgCon.parentalRating
        content.type = Content.Type.valueOf(epgCon.type)
        content.genreIds = epgCon.genreIds
        content.rating = epgCon.rating
        content.duration = epgCon.duration
        content.episodeNumber = epgCon.contentId
        content.originalVersion = epgCon.originalVersion
        content.yearOfProduction = epgCon.yearOfProduction
        content.trickplaysDisabled = epgCon.trickplaysDisabled
        content.seasonNumber = epgCon.seasonNumber
        content.episodeNumber = epgCon.episodeNumber
        content.seriesId = epgCon.seriesId
        content.seasonMaximum = epgCon.seasonMaximum
        content.seriesContainerId = epgCon.seriesContainerId
        content.seasonId = epgCon.seasonId

        // Copies the countries into a new list, so later changes to either list don't reach the
        // other; null becomes an empty list.
        content.countriesOfOrigin = if (epgCon.countriesOfOrigin != null) ArrayList(epgCon.countriesOfOrigin) else ArrayList()

        var episodeTitle = ""
        if(!epgCon.locations.isEmpty()) {
            episodeTitle = epgCon.locations[0].episodeTitle
        }

        content.episodeTitle = episodeTitle

        // Images are built only when the first location carries an images block.
        if(!epgCon.locations.isEmpty()) {
            val aImages = epgCon.locations[0].images
            if (null != aImages) {
                // URL base and image path come from the platform settings (passed first, as
                // Images expects); the location gives the image directory.
                val dir = AndroidIrisInterface.platform?.connectionSettings?.baseUrl ?: ""
                val imgPath = AndroidIrisInterface.platform?.connectionSettings?.imagePath ?: ""
                val urlBase = aImages.urlBase ?: ""

                val counts = aImages.imageCounts

                // Each set maps the size keys s, m, l and xl to counts, and a missing map or key
                // counts as 0. For example, a set of {s=2, l=1} becomes (2, 0, 1, 0).
                val countsSetA = ImageCountBySize(
                        counts?.countsSetA?.get("s") ?: 0,
                        counts?.countsSetA?.get("m") ?: 0,
                        counts?.countsSetA?.get("l") ?: 0,
                        counts?.countsSetA?.get("xl") ?: 0
                    )

                val countsSetB = ImageCountBySize(
                        counts?.countsSetB?.get("s") ?: 0,
                        counts?.countsSetB?.get("m") ?: 0,
                        counts?.countsSetB?.get("l") ?: 0,
                        counts?.countsSetB?.get("xl") ?: 0
                    )

                val countsSetC = ImageCountBySize(
                        counts?.countsSetC?.get("s") ?: 0,
                        counts?.countsSetC?.get("m") ?: 0,
                        counts?.countsSetC?.get("l") ?: 0,
                        counts?.countsSetC?.get("xl") ?: 0
                    )



                // Passes the count sets in B, A, C order, with null as the final argument.
                val images = Images(dir, imgPath, urlBase, countsSetB, countsSetA, countsSetC, null)

                content.images = images

            }
        }

        // The Event is created only after its content is complete, from 0, the event's own ids and
        // dates, and that content.
        val event = Event(0, epgEvent.eid, epgEvent.sid, epgEvent.startDate, epgEvent.endDate, content)
        event.startOverAvailable = epgEvent.subtitled
        event.isHd = epgEvent.hd
        event.copyProtected = epgEvent.copyProtected

        // Audio descriptions and languages are merged into one HashSet, so {en, fr} plus {en}
        // gives two entries in no fixed order. The casts are unchecked, so non-string elements are
        // not caught here.
        val audioDescriptions: MutableSet<String> = HashSet()
        epgEvent.audioAudioDescriptions?.let { audioDescriptions.addAll(it as Collection<String>) }
        epgEvent.audioLanguages?.let { audioDescriptions.addAll(it as Collection<String>) }
        event.audioLanguages = ArrayList(audioDescriptions)

        @Suppress("UNCHECKED_CAST")
        val audiotracks = epgEvent.audioTracks ?: emptyList<Audio>()
        event.audio = ArrayList(audiotracks as List<Audio>)


        // Subtitle descriptions and languages are merged the same way; either list may be null and
        // is then skipped.
        val subtitles = HashSet<String>()

        epgEvent.subtitleAudioDescriptions?.let { subtitles.addAll(it as Collection<String>) }
        epgEvent.subtitleLanguages?.let { subtitles.addAll(it as Collection<String>) }

        event.subtitles = ArrayList(subtitles)

        // The event's mirroring flag becomes the blocking flag directly.
        event.isMirroringBlocked = epgEvent.mirroring

        // A missing trickplay setting on the source ends as false on the Event's content rather
        // than null.
        if (epgCon.trickplaysDisabled == null) {
            event.content?.trickplaysDisabled = false
        }

        // Catch-up times are copied as given and stay null when the source has none.
        event.catchUpEndTime = epgEvent.catchUpEnd
        event.catchUpStartTime = epgEvent.catchUpStart

        val aAudioTracks = epgEvent.audioTracks ?: null
        @Suppress("UNCHECKED_CAST")
        event.audio = if (null != aAudioTracks) ArrayList(aAudioTracks as List<Audio>) else null

        return event
    }

}
