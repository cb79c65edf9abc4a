/*
 * Declares an empty class with no members and no constructor parameters.
 */
package tv.mirada.iris.domain

class ServiceListenerRegistrationUseCase
