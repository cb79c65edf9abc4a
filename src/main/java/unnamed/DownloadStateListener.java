/*
 * Receives download lifecycle events: ready, progress, complete, cancelled, paused, resumed and
 * failed.
 */
package unnamed;

public interface DownloadStateListener {
    void onReady();

    void onProgress(Float progress);

    void onComplete();

    void onCancelled();

    void onPaused();

    void onResumed();

    void onFailed();
}
