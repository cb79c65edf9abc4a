/*
 * Declares an interface with no members, so any class can implement it.
 */
package tv.mirada.iris.android.androidinterface.model

interface MetrixFixedSettingsProvider
