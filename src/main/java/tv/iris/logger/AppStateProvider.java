package tv.iris.logger;

/**
 * What the app tells the logger about itself when logs are published.
 */
public interface AppStateProvider
{
    String getDeviceClassName();

    String getDeviceInfo();

    String getUserId();

    String getUserName();
}
