/*
 * Holds the bookmark repository passed at construction in a public final field and has no other
 * behaviour.
 */
package tv.mirada.iris.domain;

import tv.mirada.iris.android.androidinterface.service.BookmarkRepository;

public class GetRecordingBookmarkUseCase {

    public final BookmarkRepository bookmarkRepository;

    public GetRecordingBookmarkUseCase(BookmarkRepository bookmarkRepository) {
        this.bookmarkRepository = bookmarkRepository;
    }
}
