/*
 * Loads the PVR series bookmark for one series ID in the background and reports it to a listener
 * on the main thread. load starts a SeriesBookmarkTask unless one is still pending or running. The
 * task queries the bookmark repository and calls onBookmarkLoaded for a result or onNoBookmark for
 * null.
 */
package tv.mirada.iris.domain.content;

import android.os.AsyncTask;

import tv.mirada.iris.android.androidinterface.model.SeriesBookmark;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.BookmarkRepository;

public class GetSeriesBookmarkUseCase {

    public final String seriesId;
    public final BookmarkRepository.SeriesBookmarkScope scope;

    public GetSeriesBookmarkUseCase(String seriesId, GetSeriesBookmarkUseCaseListener listener) {
        // The scope is always PVR for this use case.
        scope = BookmarkRepository.SeriesBookmarkScope.PVR;
        this.seriesId = seriesId;
        this.listener = listener;
    }

    public final GetSeriesBookmarkUseCaseListener listener;
    public SeriesBookmarkTask task;

    public final void load() {

        // A call while the previous task is pending or running is ignored, so at most one lookup
        // is in flight; a finished task is replaced because an AsyncTask instance cannot run
        // twice.
        if (task == null || task.getStatus() == AsyncTask.Status.FINISHED) {
            task = new SeriesBookmarkTask();
            task.execute();
        }
    }

    public class SeriesBookmarkTask extends AsyncTask<Void, Void, SeriesBookmark> {

        @Override
        public final SeriesBookmark doInBackground(Void... voids) {
            return  ((BookmarkRepository) AndroidIrisInterface.bookmarkService).getSeriesBookmark(seriesId, scope, null);
        }

        @Override
        public final void onPostExecute(SeriesBookmark bookmark) {
            // A null bookmark, or no listener, means onBookmarkLoaded is not called.
            if (bookmark != null){
                processBookmark(bookmark);
            } else {
                if (listener != null) {
                    listener.onNoBookmark();
                }
            }
        }

        private void processBookmark(SeriesBookmark bookmark){
            if (listener != null){
                listener.onBookmarkLoaded(bookmark);
            }
        }
    }

    public interface GetSeriesBookmarkUseCaseListener {
        public void onNoBookmark();

        public void onBookmarkLoaded(SeriesBookmark bookmark);
    }
}
