package tv.mirada.iris.android.televisa.pvr;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import tv.mirada.iris.android.androidcomponents.utility.UIPopupHelperKt;
import tv.mirada.iris.uiframework.utils.CoreUIHelperKt;

/**
 * <p/>
 * Implementation of a DialogFragment to show date and time picker
 */
public class NewRecDatePanel extends AppCompatDialogFragment implements DatePicker.OnDateChangedListener,
		TimePicker.OnTimeChangedListener {

	/**
	 * Callback interface to notify when date and time has been selected
	 */
	public interface DatePanelListener {
		/**
		 * Called when a new date and time has been selected
		 */
		void onDateSelected(Date date);
	}

	/**
	 * The date picker widget
	 */
	public DatePicker datePicker;

	/**
	 * The time picker widget
	 */
	public TimePicker timePicker;

	/**
	 * Frame hosting the date picker (based on design)
	 */
	public RelativeLayout datePickerFrame;

	/**
	 * Frame hosting the time picker (based on design)
	 */
	public RelativeLayout timePickerFrame;

	/**
	 * The initial start time passed via the fragment arguments
	 */
	public Date startDate = new Date();

	/**
	 * The currently selected date and time
	 */
	public Date selectedDate = new Date();

	/**
	 * helper object
	 */
	public final GregorianCalendar calendar = new GregorianCalendar();

	/**
	 * dialog builder
	 */
	public AlertDialog.Builder builder;

	/**
	 * Title resource of the dialog
	 */
	public int titleRes;

	/**
	 * Listener to be notified about date and time selections
	 */
	public DatePanelListener listener;

	/**
	 * step 0 : date selection dialog -> will switch to time if set
	 * step 1 : time selection show
	 */
	public int step;


	/**
	 * Flag that indicates whether this panel is in repeat mode or not.
	 * Outside repeat mode, times earlier than the current time are auto corrected
	 */
	public boolean repeat;


	/**
	 * Reads its setup from the fragment arguments, which must be set: getArguments() is
	 * dereferenced without a null check. Both dates start at the current time and are moved to
	 * "start" only when "start", "hours" and "minutes" are all present.
	 */
	@Override public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		startDate = new Date();
		selectedDate = new Date();
		// Default end is two hours after the start (7200000 ms). This local is computed but never
		// leaves the method.
		Date selectedEndDate = new Date(startDate.getTime() + 7200000L);

		titleRes = getArguments().getInt("title", 0);

		repeat = getArguments().getBoolean("repeat", false);

		if (getArguments().containsKey("start") && getArguments().containsKey("hours")
				&& getArguments().containsKey("minutes")) {
			startDate.setTime(getArguments().getLong("start"));
			selectedDate.setTime(getArguments().getLong("start"));


			int hours = getArguments().getInt("hours");
			int minutes = getArguments().getInt("minutes");

			// End is start plus the duration, e.g. hours 1 and minutes 30 give start + 3600000 +
			// 1800000 = start + 5400000 ms.
			selectedEndDate.setTime(startDate.getTime() + (hours * 3600000L) + (minutes * 60000L));
		}
	}


	//
	// ############################## lifecycle ##############################
	//

	@NonNull @Override public final Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {

			View view = getActivity().getLayoutInflater().inflate(R.layout.new_rec_date_panel, null);

			datePicker = (DatePicker) view.findViewById(R.id.datePicker);
			timePicker = (TimePicker) view.findViewById(R.id.timePicker);
			datePickerFrame = (RelativeLayout) view.findViewById(R.id.frameDatePicker);
			timePickerFrame = (RelativeLayout) view.findViewById(R.id.frameTimePicker);
			Calendar startCal = new GregorianCalendar();
			startCal.setTime(startDate);

			timePicker.setHour(startCal.get(Calendar.HOUR_OF_DAY));
			timePicker.setMinute(startCal.get(Calendar.MINUTE));
			timePicker.setOnTimeChangedListener(this);

			datePicker.init(startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH), startCal.get(Calendar.DAY_OF_MONTH),
					this);

			// Days before today cannot be picked; the one second margin keeps today itself
			// selectable even though the minimum is taken a moment before the picker checks it.
			datePicker.setMinDate(System.currentTimeMillis() - 1000);

			builder = new AlertDialog.Builder(getActivity());


		AlertDialog alertDialog;
			// On phones one dialog shows the date picker first and then the time picker. Otherwise
			// both pickers share one dialog with a single save step.
			if (CoreUIHelperKt.isPhone()) {
				builder.setView(view);
				builder.setTitle(R.string.new_recording_panel_date);
				step = 0;

				datePickerFrame.setVisibility(View.VISIBLE);
				timePickerFrame.setVisibility(View.GONE);

				// override it later cf few lines
				builder.setPositiveButton(R.string.GENERIC_SAVE, null);
				builder.setNegativeButton(R.string.GENERIC_CANCEL, null);

				alertDialog = builder.create();
				alertDialog.setCanceledOnTouchOutside(true);

				UIPopupHelperKt.setPopupBackground(alertDialog);

				final AlertDialog dialog = alertDialog;
				alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
					@Override public void onShow(final DialogInterface dialogInterface) {
						Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
						button.setOnClickListener(new View.OnClickListener() {
							@Override public void onClick(final View view) {
								// manage click for OK according to step
								if (step != 0) {
									// 2 step (should be time)
									if (step == 1) {
										step = 0;// re-init step on second pass
										if (listener != null) {
											listener.onDateSelected(selectedDate);
										}
										dialog.dismiss();
									}
								}
								else {
									// first step (should be date)
									step++;
									datePickerFrame.setVisibility(View.GONE);
									timePickerFrame.setVisibility(View.VISIBLE);
									if (listener != null) {
										// The listener is told about the chosen date already after
										// the first step, so it receives selectedDate twice on
										// phones.
										listener.onDateSelected(selectedDate);
									}
									if (null != getDialog()) {
										getDialog().setTitle(R.string.new_recording_panel_time);
									}
								}
							}
						});

					}
				});
			}
			else {
				builder = new AlertDialog.Builder(getActivity());
				builder.setView(view);
				// two button ok + cancel
				builder.setTitle(titleRes);
				builder.setPositiveButton(R.string.GENERIC_SAVE, new DialogInterface.OnClickListener() {
					@Override public void onClick(final DialogInterface dialog, final int which) {
						if (listener != null) {
							listener.onDateSelected(selectedDate);
						}
						if (dialog != null) {
							dialog.dismiss();
						}
					}
				});
				builder.setNegativeButton(R.string.GENERIC_CANCEL, null);
				alertDialog = builder.create();
				alertDialog.setCanceledOnTouchOutside(true);

				UIPopupHelperKt.setPopupBackground(alertDialog);
			}




		return alertDialog;
	}

	@Nullable @Override public final View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
			@Nullable final Bundle savedInstanceState) {
		// Once onCreateDialog has run, builder is set and the view lives inside the AlertDialog.
		// The inflate below runs only when the fragment is embedded without a dialog.
		if (builder != null) {

			return super.onCreateView(inflater, container, savedInstanceState);
		}

		final View view = inflater.inflate(R.layout.new_rec_date_panel, container, false);

		datePicker = (DatePicker) view.findViewById(R.id.datePicker);
		timePicker = (TimePicker) view.findViewById(R.id.timePicker);
		datePickerFrame = (RelativeLayout) view.findViewById(R.id.frameDatePicker);
		timePickerFrame = (RelativeLayout) view.findViewById(R.id.frameTimePicker);
		Calendar startCal = new GregorianCalendar();
		startCal.setTime(startDate);

		timePicker.setHour(startCal.get(Calendar.HOUR_OF_DAY));
		timePicker.setMinute(startCal.get(Calendar.MINUTE));
		timePicker.setOnTimeChangedListener(this);

		datePicker.init(startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH), startCal.get(Calendar.DAY_OF_MONTH),
				this);

		datePicker.setMinDate(System.currentTimeMillis() - 1000);

		return view;
	}

	@Override public final void onDestroyView() {
		super.onDestroyView();

		// Views are released here because the fragment can outlive its view.
		datePicker = null;
		timePicker = null;
		datePickerFrame = null;
		timePickerFrame = null;
	}

	@Override public final void onTimeChanged(final TimePicker view, final int hourOfDay, final int minute) {
		// always update the time
		calendar.setTime(selectedDate);
		// Keeps the date part of selectedDate and replaces only hour and minute.
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
				hourOfDay,
				minute);

		// outside repeat mode, the time must not be in the past
		if (!repeat) {
			// if the selected time is in the past, change the time selection to the current time
			if (calendar.getTimeInMillis() < (System.currentTimeMillis())) {
				calendar.setTimeInMillis(System.currentTimeMillis());
				timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
				timePicker.setMinute(calendar.get(Calendar.MINUTE));
			}

		}

		// reset selected date
		selectedDate.setTime(calendar.getTimeInMillis());

		// notify the date and time has changed
		if (builder == null) {
			if (listener != null) {
				listener.onDateSelected(selectedDate);
			}
		}
	}

	@Override public final void onDateChanged(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
		// reset date
		calendar.setTime(selectedDate);
		// Keeps the current hour and minute and replaces the date. Outside repeat mode, a result in
		// the past is moved to the current time as in onTimeChanged.
		calendar.set(year, monthOfYear, dayOfMonth, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));

		if (!repeat && calendar.getTimeInMillis() < System.currentTimeMillis()) {
			calendar.setTimeInMillis(System.currentTimeMillis());
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);
			selectedDate.setTime(calendar.getTimeInMillis());
			timePicker.setHour(hour);
			timePicker.setMinute(minute);
		}

		// set new date
		selectedDate.setTime(calendar.getTimeInMillis());

		// notify the date and time has changed
		if (builder == null) {
			if (listener != null) {
				listener.onDateSelected(selectedDate);
			}
		}
	}
}
