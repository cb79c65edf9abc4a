package tv.mirada.iris.uiframework.components

import unnamed.LineHelper

/**
 * applyProgress always throws.
 */
class ZoomFocusDecoratorWithLines : ZoomFocusDecorator {

    fun applyProgress(progress: Float) {
        throw NullPointerException()
    }

    companion object {
        private val lineHelper = LineHelper(0)
    }
}
