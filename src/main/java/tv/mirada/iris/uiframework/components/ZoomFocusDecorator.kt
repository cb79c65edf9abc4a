/*
 * Interface with no members, implemented by this package's zoom focus decorators.
 */
package tv.mirada.iris.uiframework.components

interface ZoomFocusDecorator {
}
