/*
 * Declares an interface with no members, usable only as a marker type.
 */
package tv.mirada.iris.uiframework.utils

interface UrlShortener
