/*
 * Receives the PVR chosen in a PVR selector and continues the recording action that was waiting
 * for that choice. The action is fixed at construction, and on selection its ordinal picks the
 * branch. Ordinal 10 starts a CreateLinkedRecordingTask on the owner for the chosen PVR, matching
 * executeRecordingAction when a default PVR exists. Ordinals outside the listed cases return
 * without effect.
 */
package tv.mirada.iris.android.androidcomponents.recording;

import tv.mirada.iris.android.androidcomponents.utility.RecordingHelper;
import tv.mirada.iris.android.androidinterface.model.PVR;

class RecordingOptionsDialogFragment$2 implements PVRSelectorFragment.PVRSelectorInterface {
    public final RecordingOptionsDialogFragment owner;
    public final RecordingHelper.Action action;

    public RecordingOptionsDialogFragment$2(RecordingOptionsDialogFragment fragment, RecordingHelper.Action action) {
        this.owner = fragment;
        this.action = action;
    }

    @Override
    public final void onPvrSelected(PVR pvr) {
        int ordinal = this.action.ordinal();
        if (ordinal == 0) {
            throw null;
        }
        switch (ordinal) {
            case 10:
                this.owner.new CreateLinkedRecordingTask(pvr).execute();
                return;
            case 11:
                throw null;
            case 12:
                throw null;
            case 13:
                throw null;
            default:
                return;
        }
    }
}
