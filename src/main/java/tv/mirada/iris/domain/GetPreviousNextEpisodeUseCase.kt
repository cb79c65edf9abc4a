/*
 * Finds the episodes before and after a given one, using an indexed episode list fetched through
 * contentService. load re-fetches both neighbours by id and keeps each one only if it has
 * deliveries. loadRecording instead keeps each neighbour's recording only when the repository
 * holds a matching local one that getPlayableRecording accepts. Both use findAdjacentEpisodes,
 * which finds the episode by predicate and picks its nearest lower and higher positions; neither
 * ever sets an error in the Result.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.elements.ElementsError
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentList
import tv.mirada.iris.android.androidinterface.model.DeliveryLimitParams
import tv.mirada.iris.android.androidinterface.model.IndexedEpisode
import tv.mirada.iris.android.androidinterface.model.IndexedEpisodesList
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.service.ContentService
import tv.mirada.iris.android.androidinterface.service.RecordingRepository

class GetPreviousNextEpisodeUseCase(
    private val contentService: ContentService,
    private val recordingRepository: RecordingRepository,
    private val profileId: String) {

    /**
     * Data is null when no indexed list comes back or the episode is not in it; otherwise it is a
     * pair, or null when the by-id fetch returns nothing.
     */
    fun load(episode: Content): Result<ElementsError, Pair<Content?, Content?>?> {
        contentService.contentsDataSource.getIndexedEpisodes(episode.seriesId, episode.contentId,
            3, false).data?.let { indexedEpisodesList ->
            indexedEpisodesList as IndexedEpisodesList

            findAdjacentEpisodes(indexedEpisodesList) { indexedEpisode ->
                indexedEpisode.content.contentId == episode.contentId
            }?.let { pair ->

                val before = pair.first?.content
                val after = pair.second?.content

                // Holds at most two ids, previous first; it is empty when the episode has no
                // neighbours, and the fetch still runs.
                val episodesToRetrieve = ArrayList<Content>()

                before?.let { episodesToRetrieve.add(it) }
                after?.let { episodesToRetrieve.add(it) }

                val list = (contentService.contentsDataSource.getContentsByIds(
                    ArrayList(episodesToRetrieve.map { it.contentId }), DeliveryLimitParams.DEFAULT, profileId,
                    ContentService.ContentEntityOrdering.EPISODE.toString()).data as ContentList?)?.items as List<Content>?

                val adjacent = if (list != null && list.isNotEmpty()) {
                    var beforeContent: Content? = null
                    var afterContent: Content? = null
                    // Matching is by contentId and not by position in the list, so the fetch may
                    // return items in any order; a neighbour without deliveries stays null.
                    for (content in list) {
                        if (content.contentId == before?.contentId && !content.deliveries.isNullOrEmpty()) {
                            beforeContent = content
                        }
                        if (content.contentId == after?.contentId && !content.deliveries.isNullOrEmpty()) {
                            afterContent = content
                        }
                    }
                    Pair(beforeContent, afterContent)
                } else null

                // Non-local return out of load from inside the let lambdas.
                return Result(null, adjacent)
            }
        }
        return Result(null, null)
    }

    fun loadRecording(content: Content): Result<ElementsError, Pair<Recording?, Recording?>?> {
        contentService.contentsDataSource.getIndexedEpisodes(content.seriesId, content.contentId,
            3, true).data?.let { indexedEpisodesList ->
            indexedEpisodesList as IndexedEpisodesList
            findAdjacentEpisodes(indexedEpisodesList) { episode -> episode.recording.genre == content.contentId }?.let {
                // A found episode yields a pair even when both sides are unplayable, giving (null,
                // null) rather than null data.
                return Result(null, Pair(getPlayableRecording(it.first?.recording),
                    getPlayableRecording(it.second?.recording)))
            }
        }
        return Result(null, null)
    }

    fun getPlayableRecording(recording: Recording?): Recording? {
        val localRecording = recording?.recordingId?.let {
            // Null if the id is absent from getAllRecordings.
            recordingRepository.allRecordings.findById(it) as Recording?
        }

        // Only the repository's own object is returned, never the argument, and only when its
        // statusCode is 2 and isNpvr() is false.
        return if (localRecording != null && localRecording.statusCode == 2 &&
            localRecording.isNpvr().not()) {
            localRecording
        } else null
    }

    companion object {
        /**
         * Relies on episodes ascending by position. For positions [4, 5, 6] with 5 matched, the
         * second loop sets before to 4, then sets after to 6 and stops, giving (4, 6). For [6, 4,
         * 5] it stops at 6 first, and before stays null.
         */
        private fun findAdjacentEpisodes(indexedList: IndexedEpisodesList, predicate: (IndexedEpisode) -> Boolean): Pair<IndexedEpisode?, IndexedEpisode?>? {
            var currentPos: Int = indexedList.index
            var found = false;
            var i = 0

            while(!found && i < indexedList.size){
                found = predicate(indexedList.episodes[i])
                // Records the position of the last episode tested, which is the matched one once
                // found; when nothing matches, the result is null anyway.
                currentPos = indexedList.episodes[i].position
                i++
            }

            var before: IndexedEpisode? = null
            var after: IndexedEpisode? = null
            i = 0
            while(found && after == null && i < indexedList.size){
                if (currentPos > indexedList.episodes[i].position)
                    before = indexedList.episodes[i]
                if (currentPos < indexedList.episodes[i].position)
                    after = indexedList.episodes[i]
                i++
            }

            return if (found)
                Pair(before, after)
            else null

        }
    }
}
