/*
 * Bottom sheet dialog fragment that shows a content view supplied beforehand and makes the area
 * around the sheet transparent. When the sheet is cancelled, the stored callback's owner dismisses
 * the prompt with a backdrop-click reason.
 */
package io.evdezo.bottomsheet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.evdezo.views.ViewFinder;

public final class PromptBottomSheet extends BottomSheetDialogFragment {
    public View contentView;
    public DismissCallback callback;

    public interface DismissCallback {
    }

    /**
     * Must be called before the view is created, because onCreateView returns contentView as it
     * is.
     */
    public final void setup(View view, BottomSheetPromptController.CancelCallback dismissCallback) {
        contentView = view;
        callback = dismissCallback;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes the area outside the sheet transparent when it is found.
        View outsideView = ViewFinder.findOutsideView(this);
        if (outsideView != null) {
            outsideView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        return contentView;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // After the default cancel handling, the callback is cast to CancelCallback, so setup()
        // must have stored one.
        super.onCancel(dialog);
        ((BottomSheetPromptController.CancelCallback) callback).owner.dismiss("prompt_backdrop,Nudge_backdrop_clicked", true);
    }
}
