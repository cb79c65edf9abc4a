/*
 * Shows a one-choice list of stream qualities built from the content information handed in before
 * showing. The first entry is Auto when adaptive bitrate is supported, followed by each distinct
 * positive track bandwidth in the order found. Tapping an entry tells the listener whether
 * adaptive mode was picked and which bandwidth, then closes the dialog.
 */
package com.lanlaza.player.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lanlaza.nexplayerengine.NexContentInformation;
import com.lanlaza.nexplayerengine.NexStreamInformation;
import com.lanlaza.nexplayerengine.NexTrackInformation;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the viewer pick the stream quality: automatic (adaptive bitrate, offered only when the
 * player supports it) or one fixed bandwidth out of the tracks of the playing content.
 */
public class MultiStreamDialog extends DialogFragment {

    /**
     * isAbrEnabled is true only for the Auto entry, in which case bandWidth is 0.
     */
    public interface OnStreamSelectedListener {
        void onStreamSelected(boolean isAbrEnabled, int bandWidth);
    }

    private NexContentInformation contentInformation;
    private boolean isAbrSupported;
    private OnStreamSelectedListener listener;

    public static MultiStreamDialog getInstance() {
        return new MultiStreamDialog();
    }

    /**
     * Must run before the dialog is shown, since onCreateDialog reads these fields; they are held
     * only in memory.
     */
    public void setInformation(NexContentInformation contentInformation, boolean isAbrSupported,
                               OnStreamSelectedListener listener) {
        this.contentInformation = contentInformation;
        this.isAbrSupported = isAbrSupported;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The two lists grow in step, so the tapped index finds its bandwidth; -1 marks the Auto
        // entry because no real track uses it.
        final List<Integer> bandWidths = new ArrayList<>();
        final List<String> labels = new ArrayList<>();
        if (isAbrSupported) {
            bandWidths.add(-1);
            labels.add("Auto");
        }
        if (contentInformation != null && contentInformation.mArrStreamInformation != null) {
            for (NexStreamInformation stream : contentInformation.mArrStreamInformation) {
                if (stream == null || stream.mArrTrackInformation == null) continue;
                for (NexTrackInformation track : stream.mArrTrackInformation) {
                    // Zero or negative bandwidths are skipped, and a bandwidth already listed from
                    // another stream is not added twice.
                    if (track != null && track.mBandWidth > 0 && !bandWidths.contains(track.mBandWidth)) {
                        bandWidths.add(track.mBandWidth);
                        // Integer division drops the remainder: 1500000 becomes "1500 kbps" and
                        // 999 becomes "0 kbps".
                        labels.add((track.mBandWidth / 1000) + " kbps");
                    }
                }
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle("Quality")
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    int bandWidth = bandWidths.get(which);
                    if (listener != null) {
                        // Auto's -1 is sent as (true, 0); a tapped 800000 is sent as (false,
                        // 800000).
                        listener.onStreamSelected(bandWidth < 0, Math.max(bandWidth, 0));
                    }
                    dialog.dismiss();
                })
                .create();
    }
}
