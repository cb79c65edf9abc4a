package tv.mirada.iris.android.androidinterface.comms.metrix.brireria;

/**
 * Provides current time for BrireRia events.
 */
public interface BrireRiaTimeProvider {
  public long getCurrentTime();
}
