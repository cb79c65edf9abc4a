/*
 * Declares a playback use-case class that has no fields or methods.
 */
package tv.mirada.iris.domain.playback;

public class CheckChannelSubscribedUseCase {
}
