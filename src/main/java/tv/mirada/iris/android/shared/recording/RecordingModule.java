/*
 * Declares RecordingModule, a class with no fields or methods.
 */
package tv.mirada.iris.android.shared.recording;

public class RecordingModule {
}
