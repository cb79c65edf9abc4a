/*
 * The single shared instance of the one subtype shown for the sealed environment.
 */
package tv.mirada.iris.metrix

object MetrixEnvironmentData : MetrixEnvironment()
