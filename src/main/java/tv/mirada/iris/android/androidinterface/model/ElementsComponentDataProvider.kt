/*
 * Declares an empty class with no constructor parameters, members or behavior.
 */
package tv.mirada.iris.android.androidinterface.model

class ElementsComponentDataProvider
