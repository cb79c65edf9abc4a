/*
 * Two-value enum giving a link's side; LEFT has ordinal 0, RIGHT ordinal 1.
 */
package tv.mirada.iris.android.androidinterface.model

enum class LinkPosition {
    LEFT, RIGHT
}
