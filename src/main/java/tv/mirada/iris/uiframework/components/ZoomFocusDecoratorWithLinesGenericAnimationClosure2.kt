/*
 * Function object with no parameters whose invoke is typed to return Any?.
 */
package tv.mirada.iris.uiframework.components

internal class ZoomFocusDecoratorWithLinesGenericAnimationClosure2 : () -> Any? {
    override fun invoke(): Any? = throw NullPointerException()
}
