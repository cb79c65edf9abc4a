/*
 * Declares the bootstrap-config use case as a class with no members.
 */
package tv.mirada.iris.domain.bootstrap

class GetBootstrapConfigUseCase
