/*
 * Shows a duration picker with an hours wheel from 0 to 4 and a minutes wheel in 5-minute steps,
 * and reports the chosen hours and minutes to a listener. onCreate reads the starting duration
 * from the arguments, or uses 2h 0m. initPickers builds both wheels and loads that value.
 * onValueChange keeps selectedHours and selectedMinutes in step with the wheels, while
 * updateMinuteRange allows only 0m at 4h and never 0m at 0h. In dialog mode the listener hears the
 * result only when Save is pressed; when the view is inflated without a dialog, it is told on
 * every wheel change.
 */
package tv.mirada.iris.android.televisa.pvr;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import tv.mirada.iris.android.androidcomponents.utility.UIPopupHelperKt;

/**
 * <p/>
 * Custom DialogFragment implementation to display duration picker
 */
public class NewRecDurationPanel extends AppCompatDialogFragment implements NumberPicker.OnValueChangeListener {

	/**
	 * Callback interface to notify listener about duration selection
	 */
	public interface DurationPanelListener {
		/**
		 * Minutes always arrive as a multiple of 5, because they are computed as the minutes wheel
		 * index times 5.
		 */
		void onDurationSelected(int hours, int minutes);
	}

	/**
	 * the hours selector
	 */
	public NumberPicker hoursPicker;

	/**
	 * minutes selector
	 */
	public NumberPicker minutesPicker;

	/**
	 * needed to update the minutes selector
	 */

	public String[] minuteLabels;
	/**
	 * title resource of the dialog
	 */
	public int titleRes;
	/**
	 * dialog builder
	 */
	public AlertDialog.Builder builder = null;

	/**
	 * The listener to notify about selected durations
	 */
	public DurationPanelListener listener;

	/**
	 * Starting duration: 2h 0m unless the arguments carry start, hours and minutes together. In
	 * that case hours and minutes are taken as given and then snapped to the wheels by
	 * initPickers.
	 */
	public int initialHours;
	public int initialMinutes;

	/**
	 * current selected hours
	 */
	public int selectedHours;

	/**
	 * current selected minutes
	 */
	public int selectedMinutes;


	@Override public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		Date startDate = new Date();
		initialHours = 2;
		initialMinutes = 0;
		titleRes = getArguments().getInt("title", 0);

		// All three keys must be present; a partial set leaves the 2h 0m default untouched.
		if (getArguments().containsKey("start") && getArguments().containsKey("hours")
				&& getArguments().containsKey("minutes")) {
			startDate.setTime(getArguments().getLong("start"));


			initialHours = getArguments().getInt("hours");
			initialMinutes =  getArguments().getInt("minutes");
		}

		selectedHours = initialHours;
		selectedMinutes = initialMinutes;
	}

	@NonNull @Override public final Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
		Dialog alertDialog;

		// Assigning builder is what puts the fragment in dialog mode: onCreateView then defers to
		// the superclass, and onValueChange no longer notifies the listener on each change.
		builder = new AlertDialog.Builder(getActivity());
			View view = getActivity().getLayoutInflater().inflate(R.layout.new_rec_duration_panel, null);
			initPickers(view);

			builder.setView(view);
			builder.setTitle(titleRes);
			// Save dismisses first and then reports the current selection. Cancel only dismisses,
			// so the listener hears nothing.
			builder.setPositiveButton(getActivity().getResources().getString(R.string.GENERIC_SAVE), new DialogInterface.OnClickListener() {
				@Override public void onClick(final DialogInterface dialog, final int which) {
					if (getDialog() != null) {
						getDialog().dismiss();
					}
					if (listener != null) {
						listener.onDurationSelected(selectedHours, selectedMinutes);
					}
				}
			});
			builder.setNegativeButton(getActivity().getResources().getString(R.string.GENERIC_CANCEL), new DialogInterface.OnClickListener() {
				@Override public void onClick(final DialogInterface dialog, final int which) {
					if (getDialog() != null) {
						getDialog().dismiss();
					}
				}
			});

			alertDialog = builder.create();
			alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alertDialog.setCanceledOnTouchOutside(true);

			UIPopupHelperKt.setPopupBackground(alertDialog);

		return alertDialog;
	}

	@Nullable @Override public final View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
			@Nullable final Bundle savedInstanceState) {
		if (builder != null) {
			return super.onCreateView(inflater, container, savedInstanceState);
		}

		View view = inflater.inflate(R.layout.new_rec_duration_panel, container, false);
		initPickers(view);

		return view;
	}

	@Override public final void onDestroyView() {
		super.onDestroyView();
		hoursPicker = null;
		minutesPicker = null;
	}

	@Override public final void onValueChange(final NumberPicker picker, final int oldVal, final int newVal) {
		switch (picker.getId()) {
			case R.id.number_picker_hours:
				selectedHours = newVal;
				// Changing hours can leave the current minutes out of range, so they are corrected
				// before the range is narrowed. Moving to 4h forces 0m. Moving to 0h with 0m
				// selected gives 5m, which is the value the wheel is clamped to once its minimum
				// becomes 1.
				if (oldVal != newVal) {
					// if hours are set to max, reset minutes to zero too
					if (newVal == 4) {
						selectedMinutes = 0;
					}
					// if hours are set to zero, minutes must be at least 5
					else if (newVal == 0 && selectedMinutes == 0) {
						selectedMinutes = 5;
					}
					updateMinuteRange(newVal);
				}
				break;
			case R.id.number_picker_minutes:
				// Wheel values are indices of 5-minute steps, so index 7 means 35 minutes. In the
				// 0h range the indices start at 1, which keeps this mapping unchanged.
				selectedMinutes = newVal * 5;
				break;
			default:
				break;
		}
		// The listener is told on each change only when there is no dialog builder. In a dialog,
		// the Save button reports instead.
		if (builder == null) {
			if (listener != null) {
				listener.onDurationSelected(selectedHours, selectedMinutes);
			}
		}
	}

	public final void initPickers(View view) {
		hoursPicker = (NumberPicker) view.findViewById(R.id.number_picker_hours);
		hoursPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		minutesPicker = (NumberPicker) view.findViewById(R.id.number_picker_minutes);
		minutesPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		String[] hoursValues = new String[5]; // 0h-4h display
		for (int i = 0; i < hoursValues.length; i++) {
			hoursValues[i] = Integer.toString(i) + "h";
		}
		hoursPicker.setDisplayedValues(hoursValues);
		hoursPicker.setMaxValue(4);
		hoursPicker.setMinValue(0);
		hoursPicker.setWrapSelectorWheel(false);
		hoursPicker.setOnValueChangedListener(this);

		// 60 minutes in 5-minute steps gives 12 labels, 0m to 55m, for wheel indices 0 to 11.
		minuteLabels = new String[(int) TimeUnit.HOURS.toMinutes(1) / 5];// in 5 minute steps
		for (int i = 0; i < minuteLabels.length; i++) {
			minuteLabels[i] = Integer.toString(i * 5) + "m";
		}
		minutesPicker.setDisplayedValues(minuteLabels);
		minutesPicker.setMaxValue(minuteLabels.length - 1);// in 5 minute steps
		minutesPicker.setMinValue(0);
		minutesPicker.setOnValueChangedListener(this);

		if (titleRes > 0 && getDialog() != null) {
			getDialog().setTitle(titleRes);
		}

		// The minute index truncates, so an initial 37 minutes selects 35m. updateMinuteRange then
		// applies the 0h or 4h limits, and the selection is read back from the wheels so it
		// matches what is shown; for example, 0h 0m becomes 0h 5m.
		hoursPicker.setValue(initialHours);
		minutesPicker.setValue(initialMinutes / 5);

		updateMinuteRange(initialHours);

		selectedHours = hoursPicker.getValue();
		selectedMinutes = minutesPicker.getValue() * 5;
	}

	/**
	 * Narrows the minutes wheel to what the given hours allow, while keeping every index equal to
	 * minutes divided by 5.
	 */
	public final void updateMinuteRange(int hours) {
		if (hours == 4) {
			// full label list, but 0 is the only option
			minutesPicker.setDisplayedValues(minuteLabels);
			minutesPicker.setMaxValue(0);
			minutesPicker.setMinValue(0);
			minutesPicker.setValue(0);

		}
		else if (hours == 0) {

			// Drops the 0m label so the remaining 11 labels, 5m to 55m, line up with indices 1 to
			// 11.
			String[] displayedValues = new String[minuteLabels.length - 1];

			System.arraycopy(minuteLabels, 1, displayedValues, 0, displayedValues.length);

			// in 5 minutesPicker steps
			minutesPicker.setMinValue(1);// offset
			minutesPicker.setMaxValue(displayedValues.length);
			minutesPicker.setDisplayedValues(displayedValues);
		}
		else {
			minutesPicker.setDisplayedValues(minuteLabels);
			minutesPicker.setMaxValue(minuteLabels.length - 1);// in 5 minutesPicker steps
			minutesPicker.setMinValue(0);
		}
	}
}
