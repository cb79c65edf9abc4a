/*
 * Holds a view's four padding values as captured at one moment.
 */
package tv.mirada.iris.android.androidcomponents.utility

public data class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)
