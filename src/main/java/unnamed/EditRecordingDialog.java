/*
 * Dialog fragment that carries out the tapped option on a PlaybackDeliveryPresenter. The
 * presenter's pending flag is set while the view is created and cleared on dismissal. A tap reads
 * the ordinal of the entry's action: 0 turns continuity on in the presenter's view, 1 runs a
 * parental check and selection, 2 clears continuity, and any other value leaves the dialog open.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.List;

/**
 * Dialog that lists the playback continuity options.
 */
public class EditRecordingDialog extends BaseDialogFragment implements AdapterView.OnItemClickListener {

    public static final int DEFAULT_OPTION = 0;

    public ListView optionsList;
    public PlaybackDeliveryPresenter viewModel;
    /**
     * Must be set before the view is created, since ArrayAdapter.addAll fails on null; each entry
     * must be an ActionEntry for the cast in onItemClick.
     */
    public List options;
    /**
     * Cast to PlaybackDeliveryPresenter when the view is created and when the dialog is dismissed,
     * so it must be one and must be set before either happens.
     */
    public PlaybackContract2 listener;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // Intrinsics throws if the base class returned no dialog, so callers never receive null.
        Intrinsics.checkNotNull(onCreateDialog);
        return onCreateDialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_edit_recording, container, false);
        getDialog().setCanceledOnTouchOutside(true);
        this.optionsList = (ListView) rootView.findViewById(R.id.editRecordingOptionsList);
        getDialog().setTitle(getResources().getString(R.string.playback_continuity_dialog_title));
        // An ArrayAdapter given only a layout id expects that layout's root to be a TextView and
        // fills it with each option's toString text; it is built on the application context.
        ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity().getApplicationContext(), R.layout.simple_list_item_1);
        arrayAdapter.addAll(this.options);
        this.optionsList.setAdapter(arrayAdapter);
        this.optionsList.setOnItemClickListener(this);
        ((PlaybackDeliveryPresenter) this.listener).pending = true;
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the destroyed list view be collected while the fragment
        // object lives on.
        this.optionsList = null;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ((PlaybackDeliveryPresenter) this.listener).pending = false;
        super.onDismiss(dialog);
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        boolean flag = false;
        // Ordinal 0 is handled at the end of the method, 1 and 2 in the nested branches; any other
        // value returns without dismissing.
        int ordinal = EnumOrdinals.ordinalOf(((ActionEntry) parent.getItemAtPosition(position)).action);
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    PlaybackView2 playbackView2 = this.viewModel.view;
                    if (playbackView2 != null) {
                        playbackView2.clearContinuity();
                    }
                    getDialog().dismiss();
                    return;
                }
                return;
            }
            PlaybackDeliveryPresenter playbackDeliveryPresenter = this.viewModel;
            // flag is always false here, so the callback is built with 0.
            BooleanCallback booleanCallback = new BooleanCallback(flag ? 1 : 0);
            ContentInfo contentInfo = playbackDeliveryPresenter.content;
            // True exactly when the presenter has content; only then does the parental check run,
            // with the presenter's request state.
            if ((contentInfo == null ? flag : true)) {
                playbackDeliveryPresenter.checkParentalAndSelect(contentInfo, playbackDeliveryPresenter.requestState, booleanCallback);
                getDialog().dismiss();
                return;
            }
            // With no content the callback gets false directly, and the dialog still closes.
            booleanCallback.invoke(false);
            getDialog().dismiss();
            return;
        }
        PlaybackView2 playbackView22 = this.viewModel.view;
        if (playbackView22 != null) {
            playbackView22.setContinuity(true);
        }
        getDialog().dismiss();
    }
}
