package tv.mirada.iris.domain

/**
 * Wraps an image type enum, snapshot or poster, in an otherwise empty class.
 */
class NetflixDiscoveryUseCase {
    enum class ImageType {
        SNAPSHOT,
        POSTER
    }
}
