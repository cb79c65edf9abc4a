package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.service.GenreService

/**
 * Holds the genre service and exposes no operations of its own.
 */
class GetGenreImageUseCase(val genreService: GenreService) {}
