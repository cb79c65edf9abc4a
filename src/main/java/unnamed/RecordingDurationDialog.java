/*
 * Lets the user pick a recording duration in five-minute steps from two NumberPickers: hours 0 to
 * 4 and minutes 0 to 55. The starting values come from the arguments or fall back to 2h0m. In
 * dialog mode, onCreateDialog builds the dialog and hands its Save and Cancel buttons to
 * ButtonClickListener. In embedded mode, onCreateView returns the view, and each picker change is
 * pushed straight to the callback. setupPickers fills both pickers, and updateMinuteOptions
 * narrows the minute range so the picked duration is at least 5 minutes and at most 4 hours.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.Date;
import java.util.concurrent.TimeUnit;
import tv.mirada.iris.android.androidcomponents.utility.UIPopupHelperKt;

public class RecordingDurationDialog extends BaseDialogFragment implements NumberPicker.OnValueChangeListener {
    /**
     * Receives live updates only in embedded mode; onValueChange casts it to
     * RecordingSettingsFragment, so any other implementation fails at that cast.
     */
    public DurationListener callback;
    /**
     * Set only by onCreateDialog; non-null means dialog mode, which both onCreateView and
     * onValueChange test.
     */
    public AlertDialogBuilder dialogBuilder = null;
    public NumberPicker hoursPicker;
    public int initialHours;
    public int initialMinutes;
    /**
     * Twelve labels built by setupPickers, "0m" to "55m"; picker value v stands for v * 5 minutes.
     */
    public String[] minuteLabels;
    public NumberPicker minutesPicker;
    public int selectedHours;
    /**
     * Holds real minutes (a multiple of 5), not a picker index.
     */
    public int selectedMinutes;
    public int titleResId;

    public final void setupPickers(View view) {
        this.hoursPicker = (NumberPicker) view.findViewById(R.id.number_picker_hours);
        // 393216 is ViewGroup.FOCUS_BLOCK_DESCENDANTS, which keeps the picker's inner text field
        // from taking focus, so values change by scrolling rather than typing.
        this.hoursPicker.setDescendantFocusability(393216);
        this.minutesPicker = (NumberPicker) view.findViewById(R.id.number_picker_minutes);
        this.minutesPicker.setDescendantFocusability(393216);
        String[] strArr = new String[5];
        for (int i = 0; i < 5; i++) {
            strArr[i] = i + "h";
        }
        this.hoursPicker.setDisplayedValues(strArr);
        this.hoursPicker.setMaxValue(4);
        this.hoursPicker.setMinValue(0);
        this.hoursPicker.setWrapSelectorWheel(false);
        this.hoursPicker.setOnValueChangedListener(this);
        long minutes = TimeUnit.HOURS.toMinutes(1L);
        // 60 minutes / 5 gives 12 labels: index 0 is "0m" and index 11 is "55m".
        this.minuteLabels = new String[((int) minutes) / 5];
        int i2 = 0;
        while (true) {
            String[] strArr2 = this.minuteLabels;
            if (i2 >= strArr2.length) {
                break;
            }
            strArr2[i2] = (i2 * 5) + "m";
            i2++;
        }
        this.minutesPicker.setDisplayedValues(this.minuteLabels);
        this.minutesPicker.setMaxValue(this.minuteLabels.length - 1);
        this.minutesPicker.setMinValue(0);
        this.minutesPicker.setOnValueChangedListener(this);
        // Applies only when a Dialog already exists. While onCreateDialog is still building,
        // getDialog() is null, and the title goes through the builder instead.
        if (this.titleResId > 0 && getDialog() != null) {
            getDialog().setTitle(this.titleResId);
        }
        this.hoursPicker.setValue(this.initialHours);
        // The minute picker holds an index, so 30 initial minutes become value 6.
        // updateMinuteOptions then trims the range for the initial hour, which can clamp this
        // value.
        this.minutesPicker.setValue(this.initialMinutes / 5);
        updateMinuteOptions(this.initialHours);
    }

    /**
     * Takes the new hour value. At 4 hours only value 0 ("0m") is allowed, capping the duration at
     * 4h0m. At 0 hours the "0m" label is dropped and the range becomes 1..11, so the shortest
     * choice is 5 minutes. Any other hour restores the full 0..11 range.
     */
    public final void updateMinuteOptions(int i) {
        if (i == 4) {
            this.minutesPicker.setDisplayedValues(this.minuteLabels);
            this.minutesPicker.setMaxValue(0);
            this.minutesPicker.setMinValue(0);
            this.minutesPicker.setValue(0);
            return;
        }
        if (i != 0) {
            // The full label array is restored before the range is widened, so each value the
            // picker can reach has a label.
            this.minutesPicker.setDisplayedValues(this.minuteLabels);
            this.minutesPicker.setMaxValue(this.minuteLabels.length - 1);
            this.minutesPicker.setMinValue(0);
            return;
        }
        String[] strArr = this.minuteLabels;
        // Min and max are set before the 11-label array replaces the 12-label one. With min 1,
        // value v shows trimmed label v - 1, which is "5m" for v = 1 and "55m" for v = 11,
        // matching v * 5 minutes.
        String[] strArr2 = new String[strArr.length - 1];
        System.arraycopy(strArr, 1, strArr2, 0, strArr2.length);
        this.minutesPicker.setMinValue(1);
        this.minutesPicker.setMaxValue(strArr2.length);
        this.minutesPicker.setDisplayedValues(strArr2);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        Date date = new Date();
        // Defaults of 2 hours 0 minutes stay unless start, hours and minutes are all in the
        // arguments. getArguments() is read without a check and must be non-null.
        this.initialMinutes = 0;
        this.initialHours = 2;
        this.titleResId = getArguments().getInt("title", 0);
        if (getArguments().containsKey("start") && getArguments().containsKey("hours") && getArguments().containsKey("minutes")) {
            date.setTime(getArguments().getLong("start"));
            this.initialHours = getArguments().getInt("hours");
            this.initialMinutes = getArguments().getInt("minutes");
        }
        // Selections start equal to the initial values so the selection state matches the pickers
        // before any change event.
        this.selectedHours = this.initialHours;
        this.selectedMinutes = this.initialMinutes;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        this.dialogBuilder = new AlertDialogBuilder(getActivity());
        // A null parent is passed because the view goes into the AlertDialog through setView, not
        // into an existing container.
        View viewInflate = getActivity().getLayoutInflater().inflate(R.layout.new_rec_duration_panel, (ViewGroup) null);
        setupPickers(viewInflate);
        this.dialogBuilder.setView(viewInflate);
        this.dialogBuilder.setTitle(this.titleResId);
        this.dialogBuilder.setPositiveButton(getActivity().getResources().getString(R.string.GENERIC_SAVE), new ButtonClickListener(this, 0));
        this.dialogBuilder.setNegativeButton(getActivity().getResources().getString(R.string.GENERIC_CANCEL), new ButtonClickListener(this, 1));
        Dialog dialogCreate = this.dialogBuilder.create();
        // Feature 1 is Window.FEATURE_NO_TITLE.
        dialogCreate.requestWindowFeature(1);
        dialogCreate.setCanceledOnTouchOutside(true);
        UIPopupHelperKt.setPopupBackground(dialogCreate);
        return dialogCreate;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A DialogFragment calls onCreateDialog before onCreateView. A builder here therefore
        // means the pickers already sit in the dialog's view, and no second view is inflated.
        if (this.dialogBuilder != null) {
            return super.onCreateView(layoutInflater, viewGroup, bundle);
        }
        View viewInflate = layoutInflater.inflate(R.layout.new_rec_duration_panel, viewGroup, false);
        setupPickers(viewInflate);
        return viewInflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the pickers releases the destroyed view hierarchy; setupPickers rebuilds them
        // when the next view is created.
        this.hoursPicker = null;
        this.minutesPicker = null;
    }

    @Override // android.widget.NumberPicker.OnValueChangeListener
    public final void onValueChange(NumberPicker numberPicker, int i, int i2) {
        int id = numberPicker.getId();
        // i is the old value and i2 the new one; both pickers share this listener, so their ids
        // tell them apart.
        if (id != R.id.number_picker_hours) {
            if (id == R.id.number_picker_minutes) {
                this.selectedMinutes = i2 * 5;
            }
        } else {
            // Programmatic setValue does not call this listener, so the minute selection is fixed
            // up here by hand. It becomes 0 at 4 hours, and it becomes 5 when moving to 0 hours
            // with 0 minutes selected, since "0m" is no longer offered.
            this.selectedHours = i2;
            if (i != i2) {
                if (i2 == 4) {
                    this.selectedMinutes = 0;
                } else if (i2 == 0 && this.selectedMinutes == 0) {
                    this.selectedMinutes = 5;
                }
                updateMinuteOptions(i2);
            }
        }
        // Live reporting happens only in embedded mode; in dialog mode the values wait in
        // selectedHours and selectedMinutes.
        if (this.dialogBuilder == null) {
            DurationListener durationListener = this.callback;
            if (durationListener != null) {
                int i3 = this.selectedHours;
                int i4 = this.selectedMinutes;
                RecordingSettingsFragment recordingSettingsFragment = (RecordingSettingsFragment) durationListener;
                recordingSettingsFragment.hours = i3;
                recordingSettingsFragment.minutes = i4;
                recordingSettingsFragment.applyDuration();
            }
        }
    }
}
