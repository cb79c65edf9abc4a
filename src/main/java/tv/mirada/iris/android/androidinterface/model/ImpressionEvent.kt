/*
 * Declares an empty class with no properties or members.
 */
package tv.mirada.iris.android.androidinterface.model

class ImpressionEvent
