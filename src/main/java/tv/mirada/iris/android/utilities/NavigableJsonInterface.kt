/*
 * Marker interface with no members, implemented by NavigableJson in this package.
 */
package tv.mirada.iris.android.utilities

interface NavigableJsonInterface
