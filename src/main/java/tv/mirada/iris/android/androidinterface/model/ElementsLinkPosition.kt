/*
 * Lists the two sides, LEFT and RIGHT, for a link position.
 */
package tv.mirada.iris.android.androidinterface.model

enum class ElementsLinkPosition {
    LEFT,
    RIGHT;
}
