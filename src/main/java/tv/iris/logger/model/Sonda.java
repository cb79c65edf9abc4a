/*
 * Immutable value holding the active flag, end time and property map, with Gson field names.
 * Equality, hashing and the string form cover all three fields.
 */
package tv.iris.logger.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;
import java.util.Objects;

/**
 * Object containing general sonda settings,
 * used to define what logs a platform will gather and send to the Sonda backend.
 */
public class Sonda  {
    @SerializedName("active")
    public final boolean active;
    @SerializedName("properties")
    public final Map<String, String> properties;
    @SerializedName("endTime")
    public final long endTime;

    public Sonda(boolean active, long endTime, Map<String, String> properties) {
        this.active = active;
        // Stores the caller's map reference, so later changes to that map show here and alter
        // equals and hashCode.
        this.properties = properties;
        this.endTime = endTime;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Sonda sonda = (Sonda) o;
        // Objects.equals lets two instances with null properties compare equal.
        return active == sonda.active && endTime == sonda.endTime && Objects.equals(properties, sonda.properties);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(active, endTime, properties);
    }

    @Override
    public final String toString() {
        return "Sonda{" +
                "active=" + active +
                ", endTime=" + endTime +
                ", properties=" + properties +
                '}';
    }
}
