/*
 * Reacts to a DownloadHelper finishing or failing preparation for one piece of content. On success
 * it adds, for every period, an explicit selection of each format-handled track on every audio and
 * text renderer. It then logs the resulting track table, builds or reuses a DownloadRequest for
 * contentId, and sends it to IrisDownloadService. On failure it only logs the IOException. On both
 * paths the helper is released as the final step.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import static com.google.android.exoplayer2.C.TRACK_TYPE_AUDIO;
import static com.google.android.exoplayer2.C.TRACK_TYPE_TEXT;
import static com.google.android.exoplayer2.RendererCapabilities.FORMAT_EXCEEDS_CAPABILITIES;
import static com.google.android.exoplayer2.RendererCapabilities.FORMAT_HANDLED;
import static com.google.android.exoplayer2.RendererCapabilities.FORMAT_UNSUPPORTED_DRM;
import static com.google.android.exoplayer2.RendererCapabilities.FORMAT_UNSUPPORTED_SUBTYPE;
import static com.google.android.exoplayer2.RendererCapabilities.FORMAT_UNSUPPORTED_TYPE;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import tv.mirada.iris.android.player.downloads.IrisDownloadService;

public final class IrisDownloadCallback implements DownloadHelper.Callback {

    /**
     * Supplies the context used for selector parameters and for starting the service, and the
     * lookup of existing downloads by contentId.
     */
    public final IrisDownloadManager downloadManager;
    public final String contentId;
    public final String title;
    /**
     * DRM key set id attached to a newly built request. Null leaves the request without one, and
     * the id is ignored when a download for contentId already exists.
     */
    public final byte[] keySetId;

    public IrisDownloadCallback(IrisDownloadManager downloadManager, String contentId, String title, byte[] keySetId) {
        this.downloadManager = downloadManager;
        this.contentId = contentId;
        this.title = title;
        this.keySetId = keySetId;
    }

    @Override
    public void onPrepared(final DownloadHelper downloadHelper) {
        Intrinsics.checkNotNullParameter(downloadHelper, "downloadHelper");
        for (int i = 0; i < downloadHelper.getPeriodCount(); i++) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = downloadHelper.getMappedTrackInfo(i);
            Intrinsics.checkNotNullExpressionValue(mappedTrackInfo, "getMappedTrackInfo(periodIndex)");
            int rendererCount = mappedTrackInfo.getRendererCount();
            for (int j = 0; j < rendererCount; j++) {
                // Only audio and text renderers get extra selections here; other renderer types
                // get nothing added.
                if (mappedTrackInfo.getRendererType(j) == TRACK_TYPE_AUDIO || mappedTrackInfo.getRendererType(j) == TRACK_TYPE_TEXT) {
                    List list = new ArrayList<>();
                    TrackGroupArray rendererTrackGroups = mappedTrackInfo.getTrackGroups(j);
                    Intrinsics.checkNotNullExpressionValue(rendererTrackGroups, "mappedTrackInfo.getTrackGroups(rendererIndex)");
                    int trackGroupCount = rendererTrackGroups.length;
                    for (int k = 0; k < trackGroupCount; k++) {
                        TrackGroup trackGroup = rendererTrackGroups.get(k);
                        Intrinsics.checkNotNullExpressionValue(trackGroup, "rendererTrackGroups.get(groupIndex)");
                        int trackCount = trackGroup.length;
                        for (int l = 0; l < trackCount; l++) {
                            // Each override names one group index k and one track l, so every
                            // handled track is added on its own. For example, group 0 with tracks
                            // 0 and 2 handled yields overrides (0,0) and (0,2).
                            DefaultTrackSelector.SelectionOverride selectionOverride = new DefaultTrackSelector.SelectionOverride(k, l);
                            int trackFormatSupport = mappedTrackInfo.getTrackSupport(j, k, l);
                            // Tracks that exceed the renderer's capabilities or are unsupported
                            // are left out.
                            if (trackFormatSupport == FORMAT_HANDLED) {
                                list.add(selectionOverride);
                            }
                        }
                    }
                    // Adds the collected overrides for renderer j of period i, using default
                    // selector parameters built from the manager's context.
                    downloadHelper.addTrackSelectionForSingleRenderer(i, j, DefaultTrackSelector.Parameters.getDefaults(downloadManager.context), list);
                }
            }
        }

        // getClass() only dereferences trackLogger, so a null logger throws NullPointerException
        // here, before logging and before any request is sent.
        downloadManager.trackLogger.getClass();
        // Logs after the selections above were added, so the [X] markers reflect them.
        logTrackLevels(downloadHelper);

        DownloadRequest request;
        // An existing download wins: its stored request is resent as it is, so the title, keySetId
        // and the selections just made on the helper are not used.
        if (downloadManager.hasDownload(contentId)) {
            request = downloadManager.getDownloadRequest(contentId);
            Intrinsics.checkNotNull(request);
        } else if (keySetId != null) {
            // The title's UTF-8 bytes become the request data, and copyWithKeySetId returns a copy
            // that carries the DRM key set.
            request = downloadHelper.getDownloadRequest(contentId, Util.getUtf8Bytes(title)).copyWithKeySetId(keySetId);
            Intrinsics.checkNotNullExpressionValue(request, "{\n                downlo\u2026d(keySetId)\n            }");
        } else {
            request = downloadHelper.getDownloadRequest(contentId, Util.getUtf8Bytes(title));
            Intrinsics.checkNotNullExpressionValue(request, "{\n                downlo\u2026tes(title))\n            }");
        }
        // Hands the request to IrisDownloadService; false asks for it not to be started as a
        // foreground service.
        DownloadService.sendAddDownload(downloadManager.context, IrisDownloadService.class, request, false);

        // Released only after the request has been taken from it; nothing uses the helper after
        // this.
        downloadHelper.release();
    }

    /**
     * For each period, prints each renderer that has track groups and each group with its adaptive
     * support. Each track gets a line with a selected marker, its format and its support level,
     * all under the IrisDownloadLogger tag.
     */
    private void logTrackLevels(DownloadHelper downloadHelper) {
        for (int periodIndex = 0; periodIndex < downloadHelper.getPeriodCount(); periodIndex++) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = downloadHelper.getMappedTrackInfo(periodIndex);

            Intrinsics.checkNotNullExpressionValue(mappedTrackInfo, "downloadHelper.getMappedTrackInfo(periodIndex)");
            Log.d("IrisDownloadLogger", "Tracks [");
            int rendererCount = mappedTrackInfo.getRendererCount();

            for (int rendererIndex = 0; rendererIndex < rendererCount; rendererIndex++) {
                TrackGroupArray rendererTrackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
                Intrinsics.checkNotNullExpressionValue(rendererTrackGroups, "mappedTrackInfo.getTrackGroups(rendererIndex)");
                // The selections the helper now holds for this period and renderer; these decide
                // which tracks get the [X] marker.
                List<ExoTrackSelection> trackSelections = downloadHelper.getTrackSelections(periodIndex, rendererIndex);
                Intrinsics.checkNotNullExpressionValue(trackSelections, "downloadHelper.getTrackS…riodIndex, rendererIndex)");

                if (rendererTrackGroups.length > 0) {
                    Log.d("IrisDownloadLogger", "  Renderer:" + rendererIndex + " [");

                    for (int groupIndex = 0; groupIndex < rendererTrackGroups.length; ++groupIndex) {
                        TrackGroup trackGroup = rendererTrackGroups.get(groupIndex);
                        Intrinsics.checkNotNullExpressionValue(trackGroup, "rendererTrackGroups.get(groupIndex)");
                        int adaptiveSupport = mappedTrackInfo.getAdaptiveSupport(rendererIndex, groupIndex, false);
                        // Groups with fewer than two tracks print N/A. Otherwise the literals 0, 8
                        // and 16 map to NO, YES_NOT_SEAMLESS and YES, and any other value prints
                        // ?.
                        String adaptiveSupportString = trackGroup.length < 2 ? "N/A" : (adaptiveSupport == 0 ? "NO" : (adaptiveSupport == 8 ? "YES_NOT_SEAMLESS" : (adaptiveSupport == 16 ? "YES" : "?")));
                        Log.d("IrisDownloadLogger", "    Group:" + groupIndex + ", adaptive_supported=" + adaptiveSupportString + " [");

                        for (int trackIndex = 0; trackIndex < trackGroup.length; ++trackIndex) {
                            int trackFormatSupport = mappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex);
                            Iterable<ExoTrackSelection> selections = trackSelections;
                            boolean found;

                            groupSearch:
                            {
                                // The first pass only asks whether any selection targets this
                                // group. An empty collection skips the loop and leaves found
                                // false.
                                if (!(selections instanceof Collection) || !((Collection) selections).isEmpty()) {
                                    for (Object element : selections) {
                                        ExoTrackSelection selection = (ExoTrackSelection) element;
                                        // A null selection gives a null group, which never equals
                                        // the non-null trackGroup, so it cannot satisfy this first
                                        // pass.
                                        TrackGroup selectedGroup = selection != null ? selection.getTrackGroup() : null;

                                        if (Intrinsics.areEqual(selectedGroup, trackGroup)) {
                                            found = true;
                                            break groupSearch;
                                        }
                                    }
                                }

                                found = false;
                            }

                            String isTrackSelected;
                            // Only when the group is selected does the second pass check the track
                            // itself; otherwise the track prints [ ].
                            if ((found)) {
                                trackSearch:
                                {
                                    selectionsExhausted:
                                    {
                                        selections = trackSelections;
                                        if (!((selections instanceof Collection) && ((Collection) selections).isEmpty())) {
                                            Iterator iterator = selections.iterator();

                                            while (true) {
                                                if (!iterator.hasNext()) {
                                                    break selectionsExhausted;
                                                }

                                                Object element = iterator.next();
                                                ExoTrackSelection selection = (ExoTrackSelection) element;

                                                // a null selection counts as containing the track
                                                boolean missing;
                                                if (selection != null) {
                                                    // indexOf takes the track's index within the group
                                                    // and returns -1 when the selection does not include
                                                    // it. For example, a selection of tracks {0, 2} in
                                                    // this group marks track 2 [X] and track 1 [ ].
                                                    if (Intrinsics.areEqual(selection.getTrackGroup(), trackGroup) && selection.indexOf(trackIndex) != -1) {
                                                        missing = false;
                                                    } else {
                                                        missing = true;
                                                    }
                                                } else {
                                                    missing = false;
                                                }

                                                if (!missing) {
                                                    found = true;
                                                    break trackSearch;
                                                }
                                            }
                                        }
                                    }

                                    // Reached when the iterator runs out, or the collection is
                                    // empty, with no selection containing the track.
                                    found = false;
                                }

                                if (found) {
                                    isTrackSelected = "[X]";
                                } else {
                                    isTrackSelected = "[ ]";
                                }
                            } else {
                                isTrackSelected = "[ ]";
                            }

                            String isTrackSupported;
                            // Maps the renderer's support constant to a label; unknown values
                            // print ?.
                            switch (trackFormatSupport) {
                                case FORMAT_HANDLED:
                                    isTrackSupported = "YES";
                                    break;
                                case FORMAT_EXCEEDS_CAPABILITIES:
                                    isTrackSupported = "NO_EXCEEDS_CAPABILITIES";
                                    break;
                                case FORMAT_UNSUPPORTED_DRM:
                                    isTrackSupported = "NO_UNSUPPORTED_DRM";
                                    break;
                                case FORMAT_UNSUPPORTED_SUBTYPE:
                                    isTrackSupported = "NO_UNSUPPORTED_TYPE";
                                    break;
                                case FORMAT_UNSUPPORTED_TYPE:
                                    isTrackSupported = "NO";
                                    break;
                                default:
                                    isTrackSupported = "?";
                            }

                            Format trackFormat = trackGroup.getFormat(trackIndex);
                            // One line per track: the marker, the index, the format's log string
                            // and the support label.
                            Log.d("IrisDownloadLogger", "      " + isTrackSelected + " Track:" + trackIndex + ", " + Format.toLogString(trackFormat) + ", supported=" + isTrackSupported);
                        }

                        Log.d("IrisDownloadLogger", "    ]");

                    }

                }
            }
        }
    }

    /**
     * Logs the failure and releases the helper. No request is sent and downloadManager is not
     * told.
     */
    @Override
    public void onPrepareError(DownloadHelper helper, IOException e) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(e, "e");
        Log.e("IrisDownloadHelper", "Failed to start download: ", e);
        helper.release();

    }


}
