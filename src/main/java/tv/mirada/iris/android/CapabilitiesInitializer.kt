/*
 * Declares a bodiless class with no state or methods of its own.
 */
package tv.mirada.iris.android

class CapabilitiesInitializer
