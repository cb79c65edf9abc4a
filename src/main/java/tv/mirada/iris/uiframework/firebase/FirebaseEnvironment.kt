/*
 * Contract with a single initialize() method for setting up a Firebase environment.
 */
package tv.mirada.iris.uiframework.firebase

interface FirebaseEnvironment {

    fun initialize()
}
