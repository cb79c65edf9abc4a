/*
 * Comparator for Content that puts null items last and then orders by numeric season and episode
 * through EpisodesHelper.compareSeasonEpisode. It breaks ties by episode title, with null titles
 * last.
 */
package tv.mirada.iris.android.androidcomponents.utility;

import java.util.Comparator;

import tv.mirada.iris.android.androidinterface.model.Content;

class EpisodesHelperClosure implements Comparator<Content> {
    @Override
    public int compare(Content a, Content b) {
        if (a != null || b != null) {
            if (a == null) return 1;
            if (b == null) return -1;

            final int seasonEpisodeComparison =
                    EpisodesHelper.compareSeasonEpisode(a.seasonNumber, a.episodeNumber, b.seasonNumber, b.episodeNumber);
            if (seasonEpisodeComparison != 0) return seasonEpisodeComparison;

            if (a.episodeTitle == null && b.episodeTitle == null) return 0;
            if (a.episodeTitle == null) return 1;
            if (b.episodeTitle == null) return -1;
            // Titles compare with String.compareTo, so the order is case-sensitive.
            return a.episodeTitle.compareTo(b.episodeTitle);
        }
        return 0;
    }
}
