/*
 * A class with no members besides an empty companion object.
 */
package tv.mirada.iris.android.netflixtoken.api

class Receptor {

    companion object
}
