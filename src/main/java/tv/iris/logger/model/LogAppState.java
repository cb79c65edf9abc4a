package tv.iris.logger.model;

/**
 * The values sent as headers with a log publish.
 */
public class LogAppState
{
    public String authorization;
    public String hardwareDeviceId;
    public String deviceClass;
    public String deviceType;
    public String appName;

    public LogAppState() {}
}
