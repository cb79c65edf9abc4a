/*
 * Marker interface with no members; its implementation declares its methods directly.
 */
package tv.mirada.iris.domain.playable

interface GetStreamingPlayableUseCase {

}
