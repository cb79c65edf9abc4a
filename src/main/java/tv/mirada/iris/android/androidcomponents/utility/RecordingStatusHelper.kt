/*
 * Declares RecordingStatusHelper, a class with no members or behavior.
 */
package tv.mirada.iris.android.androidcomponents.utility

class RecordingStatusHelper
