package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.model.Genre
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.android.androidinterface.service.GenreService

/**
 * Finds the image of a cell's genres in the genre tree held by the genre service.
 */
class GetGenreImageUseCase(val genreService: GenreService) {

    /**
     * The image of the given type of the first genre (or its nearest parent genre) that has one,
     * or null.
     */
    fun getGenreImage(genreIds: List<*>, imageType: ImageType): URLImageLocator? {
        val roots = genreService.genres?.genres ?: return null
        for (genreId in genreIds) {
            var genre = roots.firstNotNullOfOrNull { (it as Genre).findById(genreId as? String) }
            while (genre != null) {
                genre.images?.getLocatorForType(imageType)?.let { return it }
                genre = genre.parent
            }
        }
        return null
    }
}
