/*
 * Declares MetrixDynamicSettings with no constructor parameters, fields or methods.
 */
package tv.mirada.iris.android.androidinterface.model

class MetrixDynamicSettings
