/*
 * An empty class with no constructor parameters, fields or functions.
 */
package tv.mirada.iris.domain.otherapps

class PackagesModificationUseCase
