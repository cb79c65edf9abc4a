/*
 * Declares a UrlShortener implementation that has no members of its own.
 */
package tv.mirada.iris.uiframework.firebase

import tv.mirada.iris.uiframework.utils.UrlShortener

class FirebaseUrlShortener : UrlShortener
