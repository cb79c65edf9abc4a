/*
 * Finds the episodes before and after a given content item or recording within its series, and
 * loads the series bookmark so that single episode bookmarks can be looked up. loadNeighbours
 * starts two AsyncTasks on the default executor. One fetches an indexed episode list and reports
 * the neighbours to the listener on the main thread. The other stores the series bookmark in the
 * shared seriesBookmark field, which findBookmark reads. A non-null recording switches both tasks
 * to PVR mode.
 */
package tv.mirada.iris.domain.content;

import android.os.AsyncTask;

import java.util.List;

import tv.mirada.iris.android.androidinterface.model.Bookmark;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.IndexedEpisode;
import tv.mirada.iris.android.androidinterface.model.IndexedEpisodesList;
import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.SeriesBookmark;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.BookmarkRepository;
import tv.mirada.iris.android.androidinterface.service.ContentService;
import tv.mirada.iris.android.player.utility.VideoStartTimerHelper;

public class GetPreviousNextEpisodeUseCase {

    public final Content content;
    public final Recording recording;
    public final GetPreviousNextEpisodeUseCaseListener listener;

    /**
     * Written on a background thread by UpdateSeriesBookmarkTask and null until that task
     * completes, so findBookmark returns null if called earlier.
     */
    public SeriesBookmark seriesBookmark;

    public GetPreviousNextEpisodeUseCase(Content content, Recording recording, GetPreviousNextEpisodeUseCaseListener listener) {
        this.content = content;
        this.recording = recording;
        this.listener = listener;
    }


    /**
     * Returns the first bookmark whose content ID equals the episode ID, or null when none matches
     * or no series bookmark is loaded yet.
     */
    public final Bookmark findBookmark(String episodeId) {
        Bookmark findedBookmark = null;
        if (seriesBookmark != null) {
            for (Bookmark bookmark : seriesBookmark.getBookmarks()) {
                if (bookmark.contentId != null && bookmark.contentId.equals(episodeId)) {
                    findedBookmark = bookmark;
                    break;
                }
            }
        }
        return findedBookmark;
    }

    public final void loadNeighbours() {

        // Without a content item or series ID nothing starts, and the listener is never called.
        if (content != null && content.seriesId != null) {
            new GetEpisodesFromSDPTask(content, (recording != null)).execute();
            new UpdateSeriesBookmarkTask(content, recording != null).execute();
        }

    }

    public class UpdateSeriesBookmarkTask extends AsyncTask<Void, Void, Boolean> {

        public final Content content;
        public final BookmarkRepository.SeriesBookmarkScope scope;

        public UpdateSeriesBookmarkTask(Content content, boolean isPVR) {
            this.content = content;
            scope = isPVR ? BookmarkRepository.SeriesBookmarkScope.PVR : BookmarkRepository.SeriesBookmarkScope.VOD;
        }

        @Override
        public final Boolean doInBackground(Void... params) {
            boolean succes = false;
            if (content != null) {
                // The bookmarkTime timer is started before the repository call and suspended once
                // the call returns.
                VideoStartTimerHelper timerHelper = VideoStartTimerHelper.getInstance();
                synchronized (timerHelper) {
                    timerHelper.start("bookmarkTime", false);
                }
                seriesBookmark = ((BookmarkRepository) AndroidIrisInterface.bookmarkService).getSeriesBookmark(content.seriesId, scope, 18);
                VideoStartTimerHelper.getInstance().suspend("bookmarkTime");
                succes = true;
            }
            return succes;
        }

        @Override
        public final void onPostExecute(Boolean result) {
            super.onPostExecute(result);
        }
    }

    public class GetEpisodesFromSDPTask extends AsyncTask<Void, Void, IndexedEpisodesList> {

        public final Content content;
        public final boolean isPvr;

        public GetEpisodesFromSDPTask(Content content, boolean isPvr) {
            this.content = content;
            this.isPvr = isPvr;
        }

        @Override
        public final IndexedEpisodesList doInBackground(Void... params) {

            if (content != null) {

                ContentService contentService = AndroidIrisInterface.getContentService();
                try {
                    return (IndexedEpisodesList) contentService.getContentsDataSource().getIndexedEpisodes(content.seriesId, content.contentId, 3, isPvr).getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(IndexedEpisodesList indexedEpisodesList) {

            boolean noNeighbours = true;
            IndexedEpisode nextIndexedEpisode = null;
            IndexedEpisode previousIndexedEpisode = null;

            if (indexedEpisodesList != null) {
                try {
                    boolean found = false;
                    // currentPosition takes the position of each episode visited, and the loop
                    // stops right after a match, so it ends as the matched episode's position; in
                    // PVR mode the match compares the recording's genre with the content ID.
                    int currentPosition = indexedEpisodesList.index;
                    for (int i1 = 0; !found && i1 < indexedEpisodesList.size; i1++) {
                        found = isPvr ? indexedEpisodesList.episodes.get(i1).recording.genre.equals(content.contentId)
                                : indexedEpisodesList.episodes.get(i1).content.contentId.equals(content.contentId);
                        currentPosition = indexedEpisodesList.episodes.get(i1).position;
                    }

                    if (found) {
                        // Next is the first episode with a greater position, and the loop stops
                        // there; previous is the last lower-positioned episode seen before that.
                        // For positions 4, 5, 6 with current 5, j=0 sets previous to 4, j=1
                        // matches neither, and j=2 sets next to 6.
                        for (int j = 0; j < indexedEpisodesList.size && nextIndexedEpisode == null; j++) {

                            if (currentPosition > indexedEpisodesList.episodes.get(j).position) {
                                previousIndexedEpisode = indexedEpisodesList.episodes.get(j);
                            }
                            if (currentPosition < indexedEpisodesList.episodes.get(j).position) {
                                nextIndexedEpisode = indexedEpisodesList.episodes.get(j);
                            }
                        }
                        // A matched episode with no neighbours still counts here, so the listener
                        // gets a call with two nulls instead of onNoNeighbour.
                        noNeighbours = false;
                    }

                } catch (Exception e) {
                    // a malformed episode list is treated as having no neighbours
                }
            }

            if (listener != null) {
                if (!noNeighbours) {
                    // PVR mode reports the neighbours' recordings, otherwise their content items;
                    // a missing side is passed as null.
                    if (isPvr) {
                        listener.onPreviousNextRecording(previousIndexedEpisode != null ? previousIndexedEpisode.recording : null, nextIndexedEpisode != null ? nextIndexedEpisode.recording : null);
                    } else {
                        listener.onPreviousNextContent(previousIndexedEpisode != null ? previousIndexedEpisode.content : null, nextIndexedEpisode != null ? nextIndexedEpisode.content : null);
                    }
                } else {
                    // Reached when the fetch failed, no episode matched, or an exception was
                    // thrown before a match was confirmed.
                    listener.onNoNeighbour();
                }
            }

        }

    }


    public interface GetPreviousNextEpisodeUseCaseListener {
        public void onNoNeighbour();

        public void onPreviousNextContent(Content previous, Content next);

        public void onPreviousNextRecording(Recording previous, Recording next);
    }

}
