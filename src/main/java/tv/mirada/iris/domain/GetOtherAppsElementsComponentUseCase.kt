/*
 * Declares a use case with no constructor parameters or members.
 */
package tv.mirada.iris.domain

class GetOtherAppsElementsComponentUseCase() {
}
