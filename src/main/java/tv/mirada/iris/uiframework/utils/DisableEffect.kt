/*
 * Declares an empty class with no members, state or behaviour.
 */
package tv.mirada.iris.uiframework.utils

class DisableEffect
