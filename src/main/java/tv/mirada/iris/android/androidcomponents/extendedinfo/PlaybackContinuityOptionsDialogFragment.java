/*
 * Dialog that lists playback continuity options and acts on the one tapped. The caller must set
 * options, helper and visibilityListener before the dialog is shown, because onCreateView,
 * onItemClick and onDismiss use them without null checks. onCreateView fills an ArrayAdapter with
 * the options, registers the fragment as the click listener and reports the dialog as shown.
 * onItemClick runs the action for the tapped option and dismisses the dialog, which reaches
 * onDismiss and reports it as dismissed.
 */
package tv.mirada.iris.android.androidcomponents.extendedinfo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.List;

import kotlin.Unit;

import tv.mirada.iris.android.androidcomponents.utility.PlaybackContinuityHelper;
import tv.mirada.iris.android.androidcomponents.utility.UIPopupHelperKt;

/**
 * Dialog listing the playback continuity options
 */
public class PlaybackContinuityOptionsDialogFragment extends AppCompatDialogFragment implements AdapterView.OnItemClickListener {

    public static final int defaultOption = 0;

    public ListView optionsList;

    /**
     * Play Continuity Helper
     */
    public PlaybackContinuityHelper helper;

    /**
     * Options shown in the list
     */
    public List options;

    /**
     * Play Continuity Options Dialog Listener
     */
    public OnPlaybackContinuityOptionsDialogVisibilityChanged visibilityListener;

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //Set popup background
        UIPopupHelperKt.setPopupBackground(dialog);
        return dialog;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
        final Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.dialog_edit_recording, container, false);
        getDialog().setCanceledOnTouchOutside(true);
        optionsList = (ListView) layout.findViewById(R.id.editRecordingOptionsList);
        getDialog().setTitle(getResources().getString(R.string.playback_continuity_dialog_title));

        // An ArrayAdapter given no text field id expects this layout's root to be a TextView, and
        // shows each option's toString().
        ArrayAdapter<Object> adapter = new ArrayAdapter<>(getActivity().getApplicationContext(), R.layout.simple_list_item_1);
        adapter.addAll(options);
        optionsList.setAdapter(adapter);
        optionsList.setOnItemClickListener(PlaybackContinuityOptionsDialogFragment.this);
        // Runs on every view creation, so a recreated view reports the dialog as shown again.
        visibilityListener.onDialogShown();
        return layout;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the list reference so the destroyed view hierarchy is not kept alive by the
        // fragment.
        optionsList = null;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The listener is notified before the framework dismiss handling runs.
        visibilityListener.onDialogDismissed();
        super.onDismiss(dialog);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Each option must be a PlaybackContinuityOptionElement, or this cast throws.
            final PlaybackContinuityHelper.PlaybackContinuityOptionElement info = (PlaybackContinuityHelper.PlaybackContinuityOptionElement) parent
                .getItemAtPosition(position);

        // Every option dismisses the dialog; only the side effects differ, and those of
        // CONTINUE_WATCHING and STOP_PLAYER depend on helper.delegate being set.
        switch (info.getAction()) {
            case CONTINUE_WATCHING: {
                if (helper.getDelegate() != null) {
                    helper.getDelegate().setLoadingIndicator(true);
                }
                // Dismissing triggers onDismiss, which notifies visibilityListener.
                getDialog().dismiss();
            }
            break;
            case START_NEXT_EPISODE: {
                // Play previous episode / content.
                helper.playPreviousEpisode(started -> Unit.INSTANCE);
                getDialog().dismiss();
            }
            break;
            case STOP_PLAYER: {
                if (helper.getDelegate() != null) {
                    helper.getDelegate().dismissPopups();
                }
                getDialog().dismiss();
            }
            break;
        }
    }

    /**
     * Play Continuity Options Listener
     */
    public interface OnPlaybackContinuityOptionsDialogVisibilityChanged {
        /**
         * Callback used when dialog is shown
         */
        void onDialogShown();

        /**
         * Callback used when dialog is dismissed
         */
        void onDialogDismissed();
    }

}
