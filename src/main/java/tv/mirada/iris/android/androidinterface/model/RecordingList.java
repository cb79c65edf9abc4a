/*
 * Holds recordings in a synchronized list and offers lookup by recordingId and a filter that both
 * selects and orders, with one Filter object serving as predicate and comparator.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RecordingList implements Serializable {

    public interface Filter extends Comparator<RecordingEntity> {
        boolean accept(RecordingEntity recording);
    }

    public final List<RecordingEntity> recordings;

    public RecordingList() {
        this.recordings = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * Wraps the given list without copying it, so changes made through either reference are seen
     * by both.
     */
    public RecordingList(ArrayList recordings) {
        this.recordings = Collections.synchronizedList(recordings);
    }

    /**
     * Returns the first recording whose recordingId equals the argument, or null when none
     * matches.
     */
    public final RecordingEntity findById(long recordingId) {
        for (RecordingEntity recording : recordings) {
            if (recording.recordingId.equals(recordingId)) {
                return recording;
            }
        }
        return null;
    }

    /**
     * Returns a new list in the filter's order; recordings is left unchanged. An empty list gives an
     * empty result.
     */
    public final ArrayList filter(Filter filter) {
        ArrayList filteredItems = new ArrayList();
        RecordingEntity rec;
        for (int i = 0; i < recordings.size(); i++) {
            rec = recordings.get(i);
            if (filter.accept(rec)) {
                filteredItems.add(rec);
            }
        }

        // Collections.sort is stable, so recordings the filter compares as equal keep their list
        // order.
        Collections.sort(filteredItems, filter);

        return filteredItems;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || this.getClass() != o.getClass()) return false;
        RecordingList that = (RecordingList) o;
        // Compares the lists element by element, and RecordingEntity equality uses recordingId
        // alone.
        return Objects.equals(recordings, that.recordings);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(recordings);
    }

}
