/*
 * Serializable pair of a name and a ProbeStatus, both mutable fields.
 */
package unnamed;

import java.io.Serializable;

public final class StatusHolder implements Serializable {
    public String name;
    public ProbeStatus state;
}
