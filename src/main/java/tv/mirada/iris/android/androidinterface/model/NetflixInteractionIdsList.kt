/*
 * Declares an empty class with no fields or methods.
 */
package tv.mirada.iris.android.androidinterface.model

class NetflixInteractionIdsList {
}
