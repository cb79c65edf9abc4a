/*
 * Holds one mutable FirebaseEnvironment reference, which stays null until a caller assigns it.
 */
package tv.mirada.iris.uiframework.utils

import tv.mirada.iris.uiframework.firebase.FirebaseEnvironment

object UrlShortenerFactory {

    var environment: FirebaseEnvironment? = null

}
