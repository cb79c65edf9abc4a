/*
 * Holds one optional Netflix identifier, with default reference equality.
 */
package tv.mirada.iris.android.androidinterface.model

class NetflixInfo(
        val netflixId: String?)
