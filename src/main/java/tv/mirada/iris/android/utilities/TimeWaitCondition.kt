/*
 * Interface that declares no members, so any class can implement it.
 */
package tv.mirada.iris.android.utilities

interface TimeWaitCondition
