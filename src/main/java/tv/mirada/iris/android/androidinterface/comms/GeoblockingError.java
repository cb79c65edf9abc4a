/*
 * Values a geoblocking check can report, including NONE.
 */
package tv.mirada.iris.android.androidinterface.comms;

public enum GeoblockingError {
    GEOIP_FAILED,
    GEOIP_PROXY_FAILED,
    NONE,
    PERMISSION_GEOLOC_APP,
    PERMISSION_GEOLOC_SYS,
    GEOLOC_NOT_RESOLVED;

}
