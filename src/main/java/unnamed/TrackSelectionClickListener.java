/*
 * Applies the tracks picked in a two-list selection dialog to a media client, then dismisses the
 * dialog. If the chooser is not ready or the client is inactive, it only dismisses. Otherwise it
 * collects the f values of the selected tracks, plus any currently active values found in neither
 * track list, into a sorted array. It enqueues a SetTracksTask with that array only when the
 * client is connected.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import com.google.android.gms.cast.MediaTrack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public final class TrackSelectionClickListener implements DialogInterface.OnClickListener {

    public final TrackListAdapter leftAdapter;
    public final TrackListAdapter rightAdapter;
    public final TrackChooser controller;

    public TrackSelectionClickListener(TrackChooser controller, TrackListAdapter leftAdapter, TrackListAdapter rightAdapter) {
        this.controller = controller;
        this.leftAdapter = leftAdapter;
        this.rightAdapter = rightAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        long[] activeTrackIds;
        TrackChooser chooser = this.controller;
        boolean ready = chooser.ready;
        // Each early exit cancels the dialog and clears the chooser's reference to it, so it is
        // not dismissed twice.
        if (!ready) {
            Dialog dialog = chooser.dialog;
            if (dialog != null) {
                dialog.cancel();
                chooser.dialog = null;
            }
            return;
        }

        CastMediaClient mediaClient = chooser.mediaClient;
        AppDetailsMapper.checkNotNull(mediaClient);

        if (!mediaClient.isActive()) {
            Dialog dialog2 = chooser.dialog;
            if (dialog2 != null) {
                dialog2.cancel();
                chooser.dialog = null;
            }
            return;
        }

        ArrayList trackIds = new ArrayList();

        TrackListAdapter adapter = this.leftAdapter;
        int position = adapter.selectedPosition;

        MediaTrack track = null;
        // A negative or past-the-end selectedPosition yields no track from that adapter.
        if (position >= 0 && position < adapter.getCount()) {
            track = (MediaTrack) adapter.getItem(adapter.selectedPosition);
        }
        // The left track contributes only when its f value is not -1.
        if (track != null && track.f != -1) {
            trackIds.add(Long.valueOf(track.f));
        }

        adapter = this.rightAdapter;
        position = adapter.selectedPosition;

        track = null;
        if (position >= 0 && position < adapter.getCount()) {
            track = (MediaTrack) adapter.getItem(adapter.selectedPosition);
        }
        if (track != null) {
            trackIds.add(Long.valueOf(track.f));
        }

        // Example: active values {3, 9}, lists holding 1, 3 and 5, and selections 1 and 5 give [1,
        // 5, 9]. The 3 is dropped because it belongs to a list but is not selected.
        long[] currentIds = chooser.activeTrackIds;
        if (currentIds != null && currentIds.length > 0) {
            HashSet hashSet = new HashSet();

            for (MediaTrack listed : (ArrayList<MediaTrack>) chooser.primaryTracks) {
                hashSet.add(listed.f);
            }

            for (MediaTrack listed : (ArrayList<MediaTrack>) chooser.secondaryTracks) {
                hashSet.add(listed.f);
            }

            // keep active ids that belong to neither track list
            for (long id : currentIds) {
                Long boxedId = id;
                if (!hashSet.contains(boxedId)) {
                    trackIds.add(boxedId);
                }
            }
        }

        // The boxed values are copied into a primitive array and sorted ascending before being
        // sent.
        activeTrackIds = new long[trackIds.size()];

        for (int index = 0; index < trackIds.size(); ++index) {
            activeTrackIds[index] = (Long) trackIds.get(index);
        }
        Arrays.sort(activeTrackIds);
        AppDetailsMapper.checkMainThread("Must be called from the main thread.");

        // When not connected, CastMediaClient.notConnected() runs instead of enqueuing the task,
        // and the dialog is still dismissed below.
        if (!mediaClient.isConnected()) {
            CastMediaClient.notConnected();
        } else {
            CastMediaClient.enqueue(new SetTracksTask(0, mediaClient, activeTrackIds));
        }

        Dialog dialog = chooser.dialog;
        if (dialog != null) {
            dialog.cancel();
            chooser.dialog = null;
        }
    }
}
