/*
 * Declares an empty public class with no body or members.
 */
package tv.mirada.iris.android.androidcomponents.utility

public class FavouritesHelperDelegate
