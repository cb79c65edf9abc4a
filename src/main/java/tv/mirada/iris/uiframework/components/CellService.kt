/*
 * Declares an empty component class with no members or behaviour.
 */
package tv.mirada.iris.uiframework.components

class CellService {
}
