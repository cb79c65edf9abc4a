/*
 * Keeps the player's track state: the available tracks, the selected track for each TrackType, and
 * selections requested before any tracks are known. selectTrack either queues a request in
 * pendingSelections while no tracks are loaded or updates selectedTracks. Any real change triggers
 * applySelections, which pushes the selection to each registered observer's presenter and player.
 * findTrack is a static lookup by type and name, with a first-of-type fallback.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class TrackSelectionState implements TrackRegistry {
    public final PlayerConfigSource host;
    /**
     * Observers notified by applySelections; reset leaves them in place.
     */
    public final LinkedHashSet sessions;
    public final ArrayList availableTracks;
    /**
     * One selected track per TrackType, keyed by the type.
     */
    public final LinkedHashMap selectedTracks;
    /**
     * Track names requested while availableTracks was empty, keyed by type; a later request for
     * the same type replaces the earlier one.
     */
    public final LinkedHashMap pendingSelections;
    public final LinkedHashMap pendingTracks;

    public TrackSelectionState(PlayerConfigSource host) {
        this.host = host;
        this.sessions = new LinkedHashSet();
        this.availableTracks = new ArrayList();
        this.selectedTracks = new LinkedHashMap();
        this.pendingSelections = new LinkedHashMap();
        this.pendingTracks = new LinkedHashMap();
    }

    /**
     * Finds a track of trackType whose name matches trackName under TextMatching.textEquals(...,
     * true); the first match in list order wins.
     */
    public static TrackInfo findTrack(List list, TrackType trackType, String trackName) {
        Object fallback = null;
        TrackInfo match;
        if (trackName != null) {
            Iterator iterator = ((Iterable) list).iterator();
            Object candidate;
            TrackInfo track;
            do {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
                track = (TrackInfo) candidate;
            } while ((track.type == trackType && TextMatching.textEquals(track.name, trackName, true) ? 1 : 0) == 0);
            match = (TrackInfo) candidate;
            if (match == null) {
                match = null;
            }
        } else {
            match = null;
        }
        // Falls back to the first track of trackType when no name matched and either the type is
        // AUDIO or VIDEO or a name was given; for example, AUDIO with a null name returns the
        // first AUDIO track, while any other type with a null name returns null. The result is
        // also null when no track has that type.
        if (match == null && (trackType == TrackType.AUDIO || trackType == TrackType.VIDEO || trackName != null)) {
            for (Object item : list) {
                Object current;
                Object kept = current = item;
                if ((((TrackInfo) current).type == trackType ? 1 : 0) != 0) {
                    fallback = kept;
                    break;
                }
            }
            TrackInfo firstOfType = (TrackInfo) fallback;
            if (firstOfType != null) {
                match = firstOfType;
            }
            return match;
        }
        return match;
    }

    /**
     * Clears the tracks and all selection maps but keeps the registered sessions.
     */
    public final void reset() {
        this.availableTracks.clear();
        this.selectedTracks.clear();
        this.pendingSelections.clear();
        this.pendingTracks.clear();
    }

    /**
     * Returns a new list of the tracks of trackType in availableTracks order, which is empty when
     * none match.
     */
    public final ArrayList getTracks(TrackType trackType) {
        Intrinsics.checkNotNullParameter(trackType, "trackType");
        ArrayList tracks = this.availableTracks;
        ArrayList list = new ArrayList();
        for (Object item : tracks) {
            Object current;
            Object kept = current = item;
            if ((((TrackInfo) current).type == trackType ? 1 : 0) != 0) {
                list.add(kept);
            }
        }
        return list;
    }

    public final TrackInfo getSelectedTrack(TrackType trackType) {
        Intrinsics.checkNotNullParameter(trackType, "trackType");
        // Returns null when nothing is selected for that type.
        return (TrackInfo) this.selectedTracks.get(trackType);
    }

    public final void applySelections() {
        this.selectedTracks.size();
        for (TrackSelectionObserver observer : (Set<TrackSelectionObserver>) CollectionUtils.toSet(this.sessions)) {
            PlayerPresenter presenter = observer.presenter;
            // Each observer's presenter reads its own registry, which need not be this instance.
            LinkedHashMap selected = ((TrackSelectionState) presenter.trackRegistry).selectedTracks;
            CrashReporter reporter = CoroutineLauncher.getCrashReporter();
            // The selection map's string form is recorded as crash key SelectedTracks, even when
            // the presenter has no player.
            String summary = selected.toString();
            ((AppSupport) reporter).setCrashKey("SelectedTracks", summary);
            if (presenter.player != null) {
                for (TrackType type : TrackType.values()) {
                    String currentId = presenter.player.getSelectedTrackId(type);
                    TrackInfo selectedTrack = ((TrackSelectionState) presenter.trackRegistry).getSelectedTrack(type);
                    String selectedId;
                    if (selectedTrack != null) {
                        selectedId = selectedTrack.id;
                    } else {
                        selectedId = null;
                    }
                    // Ids are compared with !=, which is reference identity; when they differ, the
                    // presenter's initial track and the player's selected id are both set to
                    // selectedId, which may be null.
                    if (selectedId != currentId) {
                        type.name();
                        presenter.setInitialTrack(presenter.playable, type, selectedId);
                        presenter.player.setSelectedTrackId(type, selectedId);
                    }
                }
            }
        }
    }

    public final void selectTrack(TrackType trackType, String trackName) {
        Intrinsics.checkNotNullParameter(trackType, "trackType");
        ArrayList tracks = this.availableTracks;
        boolean empty = tracks.isEmpty();
        int changed = 0;
        // While no tracks are loaded, the request is only queued and no observer is notified.
        if (empty) {
            this.pendingSelections.put(trackType, trackName);
        } else {
            LinkedHashMap selected = this.selectedTracks;
            if (trackName != null) {
                Iterator iterator = tracks.iterator();
                Object candidate;
                TrackInfo track;
                do {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                    track = (TrackInfo) candidate;
                } while ((Intrinsics.areEqual(track.id, trackName) && track.type == trackType ? 1 : 0) == 0);
                TrackInfo match = (TrackInfo) candidate;
                // changed is set only when the found track differs from the current one, so
                // selecting the same track again does not call applySelections.
                if (match != null && !Intrinsics.areEqual(selected.get(trackType), match)) {
                    selected.put(trackType, match);
                    changed = 1;
                }
            } else if (selected.remove(trackType) != null) {
                changed = 1;
            }
        }
        if (changed != 0) {
            applySelections();
        }
    }
}
