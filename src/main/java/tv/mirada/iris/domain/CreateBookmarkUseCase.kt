/*
 * Holds a BookmarkRepository; the class declares no members of its own.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.service.BookmarkRepository

class CreateBookmarkUseCase(val bookmarkRepository: BookmarkRepository)
