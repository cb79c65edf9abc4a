/*
 * Stores the bookmark repository handed to its constructor and defines no other members.
 */
package tv.mirada.iris.domain;

import tv.mirada.iris.android.androidinterface.service.BookmarkRepository;

public class GetVODBookmarkUseCase {

    public final BookmarkRepository bookmarkRepository;

    public GetVODBookmarkUseCase(BookmarkRepository bookmarkRepository) {
        this.bookmarkRepository = bookmarkRepository;
    }
}
