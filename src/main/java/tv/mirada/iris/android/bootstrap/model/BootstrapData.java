/*
 * Holds the bootstrap configuration, with Gson filling each annotated field from the JSON key
 * named in its annotation. isValid reports whether the seven required scalar fields are present.
 * getNestedValue reads free-form settings from the values map by a dotted path and falls back to a
 * caller-supplied default. equals and hashCode cover the same eleven fields and leave values out,
 * so two instances that differ only in their free-form settings compare equal.
 */
package tv.mirada.iris.android.bootstrap.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;
import java.util.Objects;

import tv.mirada.iris.android.bootstrap.comms.bootstrap.DvbInstallationParams;
import tv.mirada.iris.android.bootstrap.comms.bootstrap.OttInstalationParams;

public class BootstrapData {
    /**
     * Gson matches the JSON string to the constant name, OTT or DVB.
     */
    public enum EnabledMode { OTT, DVB }

    @SerializedName("version")              public final String version;
    @SerializedName("environment")          public final String environment;
    @SerializedName("baseUrl")              public final String baseUrl;
    @SerializedName("baseImageUrl")         public final String baseImageUrl;
    @SerializedName("mqttUrl")              public final String mqttUrl;
    /**
     * The JSON key is "enableMode" while the field is enabledMode; when the key is absent the
     * field stays null and isValid returns false.
     */
    @SerializedName("enableMode")           public final EnabledMode enabledMode;
    @SerializedName("region")               public final String region;
    @SerializedName("OttParams")            public final OttInstalationParams ottInstalationParams;
    @SerializedName("DvbParams")            public final DvbInstallationParams installationParams;
    /**
     * Unlike the other fields it is not final, so it can be replaced after construction; typed
     * Object, so its shape is whatever the JSON holds.
     */
    @SerializedName("assistantCloudToCloud") public Object assistantCloudToCloud;
    @SerializedName("epgPrefetchDisabled")  public final boolean epgPrefetchDisabled;
    /**
     * Has no annotation, so Gson uses the field name "values"; a raw Map whose nested maps
     * getNestedValue walks.
     */
    public final Map values;

    public BootstrapData( String version,
                          String environment,
                          String baseUrl,
                          String baseImageUrl,
                          String mqttUrl,
                          EnabledMode enabledMode,
                          String region,
                          OttInstalationParams ottInstalationParams,
                          DvbInstallationParams installationParams,
                          Object assistantCloudToCloud,
                          boolean epgPrefetchDisabled,
                          Map values) {
        this.version = version;
        this.environment = environment;
        this.baseUrl = baseUrl;
        this.baseImageUrl = baseImageUrl;
        this.mqttUrl = mqttUrl;
        this.enabledMode = enabledMode;
        this.region = region;
        this.ottInstalationParams = ottInstalationParams;
        this.installationParams = installationParams;
        this.assistantCloudToCloud = assistantCloudToCloud;
        this.epgPrefetchDisabled = epgPrefetchDisabled;
        this.values = values;
    }

    // Looks up a dot-separated key in the nested values map; returns the fallback when missing or of another type.
    @SuppressWarnings("unchecked")
    public final <T> T getNestedValue(Class<T> clazz, String key, T fallback) {
        // Returned whenever the path cannot be resolved.
        T defaultValue = fallback;

        // String.split takes a regex, so the dot is escaped; "a.b.c" becomes ["a", "b", "c"].
        String[] pathElements = key.split("\\.");
        Map value = values;
        T result = null;

        // Trace for key "ui.menu.timeout" with Integer.class: values.get("ui") must be a Map, then
        // its "menu" entry must be a Map, then its "timeout" entry must be an Integer to be
        // returned.
        for (int i = 0; i < pathElements.length; i++) {
            String element = pathElements[i];

            // On the last segment the entry is kept only if it is an instance of clazz, so a
            // Double stored where Integer is asked for yields the fallback.
            if (i == pathElements.length - 1) {
                Object object = value != null ? value.get(element) : null;
                result = clazz.isInstance(object) ? clazz.cast(object) : null;
            } else {
                Object object = value != null ? value.get(element) : null;
                // A missing or non-map intermediate sets value to null; later segments then read
                // null and the loop still runs to the end.
                value = Map.class.isInstance(object) ? Map.class.cast(object) : null;
            }
        }

        // A stored null, a wrong type or a broken path all return fallback, which may itself be
        // null.
        return result != null ? result : defaultValue;
    }

    /**
     * Only these seven fields are required; the OTT and DVB parameter objects,
     * assistantCloudToCloud and values may be null. The result is a boxed Boolean but is never
     * null.
     */
    public final Boolean isValid() {
        return version != null &&
                environment != null &&
                baseUrl != null &&
                baseImageUrl != null &&
                enabledMode != null &&
                region != null &&
                mqttUrl != null;
    }

    @Override
    public final String toString() {
        // The values map is left out of the text.
        return "BootstrapData{" +
                "version='" + version + '\'' +
                ", environment='" + environment + '\'' +
                ", baseUrl='" + baseUrl + '\'' +
                ", mqttUrl='" + mqttUrl + '\'' +
                ", baseImageUrl='" + baseImageUrl + '\'' +
                ", enabledMode=" + enabledMode +
                ", region='" + region + '\'' +
                ", ottInstalationParams=" + ottInstalationParams +
                ", installationParams=" + installationParams +
                ", assistantCloudToCloud=" + assistantCloudToCloud+
                ", epgPrefetchDisabled=" + epgPrefetchDisabled +
                '}';
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BootstrapData that = (BootstrapData) o;
        // enabledMode is compared with == because enum constants are singletons; the values map is
        // not compared.
        return epgPrefetchDisabled == that.epgPrefetchDisabled &&
                Objects.equals(version, that.version) &&
                Objects.equals(environment, that.environment) &&
                Objects.equals(baseUrl, that.baseUrl) &&
                Objects.equals(mqttUrl, that.mqttUrl) &&
                Objects.equals(baseImageUrl, that.baseImageUrl) &&
                        enabledMode == that.enabledMode &&
                Objects.equals(region, that.region) &&
                Objects.equals(ottInstalationParams, that.ottInstalationParams) &&
                Objects.equals(installationParams, that.installationParams) &&
                Objects.equals(assistantCloudToCloud, that.assistantCloudToCloud);
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields that equals compares, so equal objects get equal hashes; values
        // is excluded here as well.
        return Objects.hash(
                version, environment,
                baseUrl, mqttUrl, baseImageUrl,
                enabledMode,
                region,
                ottInstalationParams,
                installationParams, assistantCloudToCloud, epgPrefetchDisabled);
    }
}
