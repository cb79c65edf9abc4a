/*
 * Declares a preferences use-case class that has no fields or methods.
 */
package tv.mirada.iris.domain.preferences;

public class PlatformChoicesUseCase {
}
