/*
 * Three channel choices: last watched, most watched, or standard.
 */
package unnamed;

public enum ChannelPreference {
   LAST_WATCHED_CHANNEL,
   MOST_WATCHED_CHANNEL,
   STANDARD;

   private ChannelPreference() {
   }
}
