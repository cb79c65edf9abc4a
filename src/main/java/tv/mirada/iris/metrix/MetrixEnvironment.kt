/*
 * Sealed root type, so its subclasses must be declared in this package and module.
 */
package tv.mirada.iris.metrix

sealed class MetrixEnvironment
