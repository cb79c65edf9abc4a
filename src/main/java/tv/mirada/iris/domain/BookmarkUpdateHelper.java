package tv.mirada.iris.domain;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import tv.mirada.iris.android.androidinterface.model.Bookmark;
import tv.mirada.iris.android.androidinterface.model.SessionSettings;

/**
 * Filters and enqueues bookmark updates.
 */
public class BookmarkUpdateHelper {

    /**
     * @see BookmarkUpdateHelper
     */
    public static interface BookmarkUpdateHelperDelegate {
        boolean isTrackable();
        int getDuration();
        int getPosition();
        int getStartPosition();
        int getEndOffset();
        boolean isWatched();
        String getDeviceId();
        String getSessionId();
    }

    public final ScheduledExecutorService executor;
    public final UpdateBookmarkUseCase updateBookmarkUseCase;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Retrieves most of its information from {@link BookmarkUpdateHelperDelegate}.
     */
    public BookmarkUpdateHelperDelegate delegate;

    public final Runnable updateRunnable = this::updateBookmark;

    public ScheduledFuture updateFuture;
    public Bookmark bookmark;

    public Integer lastSentPosition = 0;

    /**
     * Creates a new update helper, specifying where to execute on and what is the service to update the bookmark. The delegate is set after.
     *
     * @param executor where enqueue bookmark updates
     * @param updateBookmarkUseCase Specified bookmark update implementation related to the service used
     */
    public BookmarkUpdateHelper(ScheduledExecutorService executor, UpdateBookmarkUseCase updateBookmarkUseCase) {
        this.executor = executor;
        this.updateBookmarkUseCase = updateBookmarkUseCase;
    }

    /**
     * Reads the delegate's playback state and decides whether a new bookmark position must be
     * sent; does nothing until both a bookmark and a delegate are set.
     */
    public final void updateBookmark() {
        if (bookmark == null || delegate == null) {
            return;
        }

        int duration = delegate.getDuration();
        int position = delegate.getPosition();
        int startPosition = delegate.getStartPosition();
        int endOffset = delegate.getEndOffset();

        if (delegate.isTrackable()) {
            /*
            The following triplet:
            - sets the point before which the position is sent as 0 (3% of the duration after the start, at most 60 after it)
            - sets the distance from the end within which no position (null) is sent (3% of the duration, at most 60)
            - determines where the content ends, excluding the end offset
             */
            int earlyFilterPoint = Math.min((int)((double)startPosition + 0.03 * (double)duration), startPosition + 60);
            int nearEndFilterPoint = Math.min((int)(duration * 0.03), 60);
            int nearEnd = duration - endOffset;

            // Example: start 0, duration 1000 gives an early point of 30 and an end window of 30;
            // with duration 3000 both are capped at 60.
            boolean watchedFromStart = position < earlyFilterPoint;
            boolean closeToEnd = (nearEnd - position) < nearEndFilterPoint;
            // A position of 0 marks the content as started from the beginning, while null marks it
            // as finished.
            Integer bookmarkPosition = (watchedFromStart) ? 0 : ((closeToEnd) ? null : position);

            // Local copies keep one consistent delegate and bookmark for the rest of this call
            // even if the fields are reassigned meanwhile.
            final BookmarkUpdateHelperDelegate delegate = this.delegate;
            final Bookmark updateBookmark = bookmark;

            String audlang = delegate.getSessionId();
            String sublang = delegate.getDeviceId();
            boolean subenabled = delegate.isWatched();

            if (updateBookmark != null) {
                SessionSettings settings = updateBookmark.settings;

                if (settings == null) {
                    settings = new SessionSettings();
                    updateBookmark.settings = settings;
                }

                // Session settings are only recorded once playback has moved past the start; null
                // values leave earlier settings in place.
                if(position > 0) {
                    if(audlang != null) {
                        settings.setAudlang(audlang);
                    }

                    if(sublang != null) {
                        settings.setSublang(sublang);
                    }

                    settings.setSubenabled(subenabled);
                }
            }

            // Compares by value, a null position ordering first
            int comparison;
            if (lastSentPosition == bookmarkPosition) {
                comparison = 0;
            } else if (lastSentPosition == null) {
                comparison = -1;
            } else if (bookmarkPosition == null) {
                comparison = 1;
            } else {
                comparison = lastSentPosition.compareTo(bookmarkPosition);
            }

            // Only a changed position is enqueued, so repeated calls at the same position send
            // nothing.
            if (comparison != 0) {
                final Integer finalBookmarkPosition = bookmarkPosition;
                executor.execute(() -> {
                    updateBookmarkUseCase.updateBookmark(updateBookmark, finalBookmarkPosition);
                });

                // Recorded right after enqueueing, not after the update completes, so a failed
                // update is not retried for the same position.
                lastSentPosition = bookmarkPosition;
            }
        } else if (duration != 0 && position >= duration) {
            executor.execute(() -> {
                updateBookmarkUseCase.deleteBookmark(bookmark);
            });
        }
    }
}
