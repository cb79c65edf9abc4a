/*
 * Declares an empty factory class with no members or behaviour.
 */
package tv.mirada.iris.uiframework.components

class ZoomFocusDecoratorFactory {
}
