/*
 * Declares an empty class with no constructor parameters, properties or methods.
 */
package tv.mirada.iris.uiframework.utils

class SimpleSpringAnimation
