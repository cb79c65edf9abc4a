package tv.mirada.iris.domain

import javax.inject.Inject
import tv.mirada.iris.android.androidinterface.service.BookmarkRepository

/**
 * Holds its dependencies only and declares no operations.
 */
class UpdateBookmarkUseCase @Inject constructor(
    private val bookmarkRepository: BookmarkRepository,
    private val createBookmarkUseCase: CreateBookmarkUseCase
)
