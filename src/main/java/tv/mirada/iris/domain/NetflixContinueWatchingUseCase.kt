package tv.mirada.iris.domain

/**
 * Declares a class whose only member is an empty companion object.
 */
class NetflixContinueWatchingUseCase {
    companion object {
    }
}
