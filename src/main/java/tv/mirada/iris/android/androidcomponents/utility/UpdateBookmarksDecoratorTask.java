/*
 * Wraps another task: it calls delegateWork with the same arguments, then saves each given
 * bookmark through the bookmark repository. Bookmarks without an id are added and the rest are
 * updated. The service is looked up per bookmark, and a missing one aborts with an exception.
 */
package tv.mirada.iris.android.androidcomponents.utility;

import java.util.Collection;

import tv.mirada.iris.android.androidinterface.model.Bookmark;
import tv.mirada.iris.android.androidinterface.model.SessionSettings;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.BookmarkRepository;
import tv.mirada.iris.android.androidinterface.service.Service;

class UpdateBookmarksDecoratorTask extends DecoratorAsyncTask {

    public final Collection<Bookmark> bookmarks;
    public final boolean preferLocal;
    public final boolean resetProgress;

    public UpdateBookmarksDecoratorTask(DecoratorAsyncTask delegate, Collection<Bookmark> bookmarks,
                                        boolean resetProgress) {
        super(delegate);
        this.bookmarks = bookmarks;
        // preferLocal is always true here, so when progress isn't reset, a missing or zero local
        // time is written as "0".
        this.preferLocal = true;
        this.resetProgress = resetProgress;
    }

    @Override
    public final void doWork(Object... objects) throws DecoratorAsyncTaskException {
        delegateWork(objects);
        if (bookmarks != null) {
            for (Bookmark bookmark : bookmarks) {
                Service service = AndroidIrisInterface.bookmarkService;
                // With a null or empty bookmark collection this check never runs, so no exception
                // is thrown.
                if (service == null) {
                    throw new DecoratorAsyncTaskException(this.getClass());
                }
                if (bookmark.bookmarkId == null) { // no id yet, so the bookmark is added instead of updated
                    // New bookmarks always start at time "0" and get fresh SessionSettings if they
                    // have none.
                    bookmark.time = "0";
                    SessionSettings settings = bookmark.settings != null
                            ? bookmark.settings
                            : new SessionSettings();

                    Integer bookmarkId = ((BookmarkRepository) service).addBookmark(bookmark, settings);
                    // A null id from addBookmark leaves the bookmark without one, so the next run
                    // would try to add it again.
                    if (bookmarkId != null) {
                        bookmark.bookmarkId = bookmarkId;
                    }
                } else {
                    if (resetProgress) {
                        bookmark.time = "0";
                    } else if (preferLocal) {
                        Integer time = bookmark.getTimeSeconds();
                        if (time == null || time == 0) {
                            bookmark.time = "0";
                        }
                    }
                    ((BookmarkRepository) service).updateBookmark(bookmark, bookmark.settings);

                    // The delete runs after the update, using the same id, settings and series id.
                    if (bookmark.disabledContinueWatching) {
                        ((BookmarkRepository) service).deleteBookmark(bookmark.bookmarkId, bookmark.settings, bookmark.seriesCid);
                    }
                }
            }
        }
    }
}
