/*
 * Keeps the bookmark repository given at construction and declares a one-value error enum,
 * UNKNOWN; it makes no calls itself.
 */
package tv.mirada.iris.domain;

import tv.mirada.iris.android.androidinterface.service.BookmarkRepository;

public class GetSeriesBookmarkUseCase {

    public final BookmarkRepository bookmarkRepository;

    public static enum Error {
        UNKNOWN;
    }

    public GetSeriesBookmarkUseCase(BookmarkRepository bookmarkRepository) {
        this.bookmarkRepository = bookmarkRepository;
    }

}
