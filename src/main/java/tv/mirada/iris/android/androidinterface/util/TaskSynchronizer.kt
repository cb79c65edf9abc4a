/*
 * Declares TaskSynchronizer, a class with no members or state.
 */
package tv.mirada.iris.android.androidinterface.util

class TaskSynchronizer
