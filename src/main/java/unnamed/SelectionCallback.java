/*
 * Receives the EpisodeParams of a chosen item and returns nothing.
 */
package unnamed;

public interface SelectionCallback {
    void onSelected(EpisodeParams episodeParams);
}
