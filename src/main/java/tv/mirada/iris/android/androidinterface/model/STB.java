package tv.mirada.iris.android.androidinterface.model;

/**
 * A set-top box registered to the account (class STB or ZAPPER, no tuner for recordings).
 */
public class STB extends Device {

    private static final long serialVersionUID = 1L;

    /** Token the box identifies itself with to the middleware. */
    public String identityToken;

    public STB(String deviceId, String manufacturer, String osVersion) {
        super(deviceId, manufacturer, osVersion);
    }
}
