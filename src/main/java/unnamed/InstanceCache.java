/*
 * Holds one process-wide concurrent map, shared by every subclass and thread.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class InstanceCache {
   public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();
}
