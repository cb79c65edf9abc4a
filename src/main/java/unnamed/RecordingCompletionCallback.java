/*
 * Declares a no-argument completion callback that carries no result value.
 */
package unnamed;

public interface RecordingCompletionCallback {
    void onComplete();
}
