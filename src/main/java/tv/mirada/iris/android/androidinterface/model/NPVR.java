package tv.mirada.iris.android.androidinterface.model;

/**
 * The network recorder of the account: recordings kept on the operator's side.
 */
public class NPVR extends PVR {

    private static final long serialVersionUID = 1L;

    public NPVR(String deviceId, String manufacturer, String osVersion) {
        super(deviceId, manufacturer, osVersion);
    }
}
