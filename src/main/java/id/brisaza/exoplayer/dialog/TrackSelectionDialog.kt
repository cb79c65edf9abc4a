/*
 * Lists the handled video tracks of a DefaultTrackSelector as single-choice items after an Auto
 * entry; a pick replaces the selector's video overrides and tells the DataSaverPlayerListener to
 * refresh. The dialog gets its selector, listeners and flags only from createForTrackSelector.
 * willHaveContent lets callers check first whether there are any tracks at all.
 */
package id.brisaza.exoplayer.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import id.brisaza.exoplayer.listener.DataSaverPlayerListener

/**
 * The player's track dialog: the video qualities of the current content, plus "Auto" (adaptive).
 * Picking one sets the track selector's override for video and asks the host to refresh.
 */
class TrackSelectionDialog : AppCompatDialogFragment() {

    private var listener: DataSaverPlayerListener? = null
    private var trackSelector: DefaultTrackSelector? = null
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    private var isTablet = false
    private var isLogin = false

    /**
     * labels and overrides are parallel lists: index 0 is Auto with a null override, and each
     * later index is one video track.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val selector = trackSelector
        val info = selector?.currentMappedTrackInfo
        val labels = ArrayList<String>()
        val overrides = ArrayList<TrackSelectionOverride?>()
        labels.add("Auto")
        overrides.add(null)
        var checked = 0
        // With no selector or no mapped track info, only Auto is listed.
        if (selector != null && info != null) {
            val current = selector.parameters
            for (renderer in 0 until info.rendererCount) {
                if (info.getRendererType(renderer) != C.TRACK_TYPE_VIDEO) continue
                val groups = info.getTrackGroups(renderer)
                for (g in 0 until groups.length) {
                    val group = groups.get(g)
                    for (t in 0 until group.length) {
                        // Tracks the renderer cannot handle are left out.
                        if (info.getTrackSupport(renderer, g, t) != C.FORMAT_HANDLED) continue
                        val format = group.getFormat(t)
                        val override = TrackSelectionOverride(group, t)
                        // A format of height 720 reads "720p"; one with no height but a bitrate of
                        // 2500000 reads "2500 kbps".
                        labels.add(if (format.height > 0) "${format.height}p" else "${format.bitrate / 1000} kbps")
                        overrides.add(override)
                        // The current override counts as this track only if it names this group
                        // with just this track index; otherwise Auto stays checked at index 0.
                        if (current.overrides[group] == override) {
                            checked = overrides.size - 1
                        }
                    }
                }
            }
        }
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(labels.toTypedArray(), checked) { dialog, which ->
                selector?.let { applySelection(it, overrides[which]) }
                listener?.onDataSaverUpdateList()
                dialog.dismiss()
            }
            .create()
    }

    private fun applySelection(selector: DefaultTrackSelector, override: TrackSelectionOverride?) {
        // Clearing every video override first leaves at most one in place; for Auto none is added
        // and the selector picks tracks itself.
        val builder = selector.buildUponParameters().clearOverridesOfType(C.TRACK_TYPE_VIDEO)
        if (override != null) {
            builder.addOverride(override)
        }
        selector.setParameters(builder)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Passes the dismissal on to the host's listener after the fragment's own handling.
        onDismissListener?.onDismiss(dialog)
    }

    companion object {
        /** Whether the selector's current content has a video, audio or text track to choose. */
        @JvmStatic
        fun willHaveContent(trackSelector: DefaultTrackSelector): Boolean {
            // No mapped info, as before the tracks are known, means false; otherwise the result is
            // true at the first video, audio or text renderer with at least one track group.
            val info: MappingTrackSelector.MappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return false
            for (renderer in 0 until info.rendererCount) {
                val type = info.getRendererType(renderer)
                if ((type == C.TRACK_TYPE_VIDEO || type == C.TRACK_TYPE_AUDIO || type == C.TRACK_TYPE_TEXT)
                    && info.getTrackGroups(renderer).length != 0
                ) {
                    return true
                }
            }
            return false
        }

        /**
         * The only place the fields are set; a dialog made with the plain constructor has no
         * selector and lists only Auto.
         */
        @JvmStatic
        fun createForTrackSelector(
            listener: DataSaverPlayerListener,
            isTablet: Boolean,
            isLogin: Boolean,
            trackSelector: DefaultTrackSelector,
            onDismissListener: DialogInterface.OnDismissListener
        ): TrackSelectionDialog {
            val dialog = TrackSelectionDialog()
            dialog.listener = listener
            dialog.isTablet = isTablet
            dialog.isLogin = isLogin
            dialog.trackSelector = trackSelector
            dialog.onDismissListener = onDismissListener
            return dialog
        }
    }
}
