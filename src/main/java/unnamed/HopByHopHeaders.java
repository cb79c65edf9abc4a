/*
 * Holds a fixed list of two header names: Transfer-Encoding and Upgrade.
 */
package unnamed;

import java.util.List;

public abstract class HopByHopHeaders {
    public static final List HEADERS = ListUtils2.r2(new String[]{"Transfer-Encoding", "Upgrade"});
}
