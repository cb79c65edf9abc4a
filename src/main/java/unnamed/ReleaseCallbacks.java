/*
 * Three no-argument callbacks for start, pause and release events.
 */
package unnamed;

public interface ReleaseCallbacks {

  void onStarted();

  void onPaused();

  void onReleased();
}
