/*
 * Declares a use case class with no members or constructor parameters.
 */
package tv.mirada.iris.domain

class GetOtherAppsUseCase {
}
