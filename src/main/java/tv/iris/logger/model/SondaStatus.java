/*
 * Serializable, mutable record of one subscription: active flag, module list, log level, hardware
 * id, end time, enabled flag and priority. Defaults are an empty module list, enabled true and
 * priority 0.
 */
package tv.iris.logger.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Object to hold the subscription values.
 **/
public class SondaStatus implements Serializable
{
    public boolean active;
    /**
     * Non-null by default, but the public field can be set to null; equals copes through
     * Objects.equals.
     */
    public ArrayList<String> modules = new ArrayList<>(0);
    public String logLevel;
    public String hardwareId;
    public long endTime;
    public boolean enabled = true;

    /**
     * Left out of equals, hashCode and toString, so two statuses that differ only in priority are
     * equal and hash alike.
     */
    public int priority = 0;

    public SondaStatus() {}

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SondaStatus that = (SondaStatus) o;
        return active == that.active && endTime == that.endTime && enabled == that.enabled && Objects.equals(modules, that.modules) && Objects.equals(logLevel, that.logLevel) && Objects.equals(hardwareId, that.hardwareId);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(active, modules, logLevel, hardwareId, endTime, enabled);
    }

    @Override
    public final String toString() {
        return "SondaStatus{" +
                "active=" + active +
                ", modules=" + modules +
                ", logLevel='" + logLevel + '\'' +
                ", hardwareId='" + hardwareId + '\'' +
                ", endTime=" + endTime +
                ", enabled=" + enabled +
                '}';
    }
}
