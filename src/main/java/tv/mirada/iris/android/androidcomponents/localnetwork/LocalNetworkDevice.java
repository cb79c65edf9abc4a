/*
 * Holds one discovered device's identity, name and location, and builds the URLs used to reach it;
 * two devices are equal when their uuid strings match, which lookups by uuid rely on.
 */
package tv.mirada.iris.android.androidcomponents.localnetwork;

import android.text.TextUtils;

import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;

public class LocalNetworkDevice {

    public String uuid = "";
    public String name = "";
    public String location = "";
    public String baseUrl = "";

    public final String getRemoteControlUrl() {
        if (baseUrl == null) {
            return "";
        }
        if (baseUrl.endsWith("/")) {
            return baseUrl + "MiradaIrisRC";
        }
        return baseUrl + "/MiradaIrisRC";
    }

    public final String getBaseUrl() {
        if (TextUtils.isEmpty(location)) {
            return name;
        }
        if (AndroidIrisInterface.platform.getConnectionSettings().getRemoteControlUrlIsHttps()) {
            if (location.startsWith("http://")) {
                return "https://" + location.substring(7) + "/";
            }
        } else {
            if (location.startsWith("https://")) {
                return "http://" + location.substring(8) + "/";
            }
        }
        return location + "/";
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public final boolean equals(Object o) {
        return ((o instanceof LocalNetworkDevice) && ((LocalNetworkDevice) o).uuid.equals(uuid));
    }

    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return "Local Network Device:" + uuid + ">" + name + ">" + location;
    }

}
