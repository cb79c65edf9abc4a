package tv.mirada.iris.android.androidinterface.model;

/**
 * A set-top box that records: its storage figures as the middleware reports them.
 */
public class PVR extends STB {

    private static final long serialVersionUID = 1L;

    public long recordingCapacityBytes;
    public long freeMinutes;
    public long scheduledMinutes;
    public long recordedBytes;
    public long capacityBytes;
    public long capacityMinutes;
    public long freeBytes;
    public long scheduledBytes;
    public long recordedMinutes;

    public PVR(String deviceId, String manufacturer, String osVersion) {
        super(deviceId, manufacturer, osVersion);
    }
}
