/*
 * Implements ZoomFocusDecorator with one method, applyProgress, which takes a float progress
 * value.
 */
package tv.mirada.iris.uiframework.components

class ZoomFocusDecoratorWithLines : ZoomFocusDecorator {

    fun applyProgress(progress: Float) {
        throw NullPointerException()
    }
}
