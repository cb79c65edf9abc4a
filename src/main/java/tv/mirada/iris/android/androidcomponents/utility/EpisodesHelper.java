/*
 * Orders episodes by numeric season and episode, then by title, with null entries and missing
 * numbers sorting last. compareSeasonEpisode holds the numeric rule, and episodeComparator applies
 * it to recording entities.
 */
package tv.mirada.iris.android.androidcomponents.utility;

import java.util.Comparator;

import tv.mirada.iris.android.androidinterface.model.EventScheduledRecording;
import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.RecordingEntity;

public class EpisodesHelper {

    /**
     * Compares only when at least one season is given; if both are null the result is 0 whatever
     * the episodes are. Numbers are parsed with Integer.parseInt, so non-numeric text throws
     * NumberFormatException. Example: season 1 episode 9 against season 2 episode 1 returns -1,
     * and season 2 episode 5 against season 2 with no episode also returns -1.
     */
    public static int compareSeasonEpisode(String aSeason, String aEpisode,
                                       String bSeason, String bEpisode) {
        if (aSeason != null || bSeason != null) {
            if (aSeason == null) return 1;
            if (bSeason == null) return -1;
            int diff = Integer.parseInt(aSeason) - Integer.parseInt(bSeason);
            if (diff != 0) return diff;
            if (aEpisode == null && bEpisode == null) return 0;
            if (aEpisode == null) return 1;
            if (bEpisode == null) return -1;
            return Integer.parseInt(aEpisode) - Integer.parseInt(bEpisode);
        }
        return 0;
    }

    /**
     * Raw Comparator that casts both arguments to RecordingEntity. Inactive entries, and active
     * ones of other subclasses, contribute a null season and episode, which sorts them after
     * entries that have a season.
     */
    public static Comparator episodeComparator() {
        return new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                RecordingEntity a = (RecordingEntity) o1;
                RecordingEntity b = (RecordingEntity) o2;

                if (a != null || b != null) {
                    if (a == null) return 1;
                    if (b == null) return -1;

                    String aSeason = null;
                    String aEpisodeId = null;
                    if (a.isActive()) {
                        // For an active Recording, seriesId and channelId are passed as the season
                        // and episode values; for an active EventScheduledRecording, ownerId and
                        // recordingUrl are.
                        if (a instanceof Recording) {
                            aSeason = ((Recording)a).seriesId;
                            aEpisodeId = ((Recording)a).channelId;
                        } else if (a instanceof EventScheduledRecording) {
                            aSeason = ((EventScheduledRecording)a).ownerId;
                            aEpisodeId = ((EventScheduledRecording)a).recordingUrl;
                        }
                    }

                    String bSeason = null;
                    String bEpisodeId = null;
                    if (b.isActive()) {
                        if (b instanceof Recording) {
                            bSeason = ((Recording)b).seriesId;
                            bEpisodeId = ((Recording)b).channelId;
                        } else if (b instanceof EventScheduledRecording) {
                            bSeason = ((EventScheduledRecording)b).ownerId;
                            bEpisodeId = ((EventScheduledRecording)b).recordingUrl;
                        }
                    }

                    final int seasonEpisodeComparison =
                            compareSeasonEpisode(aSeason, aEpisodeId, bSeason, bEpisodeId);
                    if (seasonEpisodeComparison != 0) return seasonEpisodeComparison;

                    // Ties fall back to title order, with null titles last.
                    if (a.getTitle() == null && b.getTitle() == null) return 0;
                    if (a.getTitle() == null) return 1;
                    if (b.getTitle() == null) return -1;
                    return a.getTitle().compareTo(b.getTitle());
                }
                return 0;
            }
        };
    }
}
