/*
 * Entry contract that adds a timestamp and an integer size to BaseEntry.
 */
package unnamed;

public interface SizedTimestamped extends BaseEntry {
   long getTimestamp();

   int getSize();
}
