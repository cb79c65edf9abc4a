/*
 * Shows radio buttons for how a recording repeats: once, weekly on the start date's weekday,
 * Monday to Friday, weekend, or daily. Each choice is reported to a listener. The caller sets
 * startDate and period before the view is built. onSaveInstanceState and onCreate carry them,
 * along with the title and the visibility flags, across recreation. onCreateView checks the button
 * matching period and shows or hides the once and repeat options. It then hides whichever of the
 * weekday or weekend option does not fit the start date, and the superclass's default dialog hosts
 * the view.
 */
package tv.mirada.iris.android.televisa.pvr;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.Calendar;
import java.util.Date;

import tv.mirada.iris.android.androidcomponents.utility.RecordingNamingHelper;
import tv.mirada.iris.android.androidcomponents.utility.UIPopupHelperKt;
import tv.mirada.iris.android.androidinterface.model.RecordingPeriod;

/**
 * <p/>
 * DialogFragment implementation to display Period Selection
 * When the start date is a weekend, repeat mon-fry will be omitted
 * When the start date is during the week, the repeat sat-sun option will be omitted
 */
public class NewRecPeriodPanel extends AppCompatDialogFragment implements  View.OnClickListener {

	/**
	 * Called on every button click with the period held at that moment, so it can fire several
	 * times while the panel stays open.
	 */
	public interface PeriodPanelListener {
		void onPeriodSelected(RecordingPeriod period);
	}

	public RadioButton onceButton;
	public RadioButton weeklyButton;
	public RadioButton monFriButton;
	public RadioButton satSunButton;
	public RadioButton dailyButton;

	/**
	 * the start date of the recording
	 */
	public Date startDate;

	/**
	 * the initial recording period
	 */
	public RecordingPeriod period;

	/**
	 * title resource of the dialog
	 */
	public int titleRes = 0;

	/**
	 * Listener to notify about selected period
	 */
	public PeriodPanelListener listener;

	/**
	 * whether to display once option
	 */
	public boolean showOnce = true;

	/**
	 * whether to display the repeat options
	 */
	public boolean showRepeats = true;

	/**
	 * Bundle keys for the fields that must survive recreation. The listener is not among them, so
	 * after recreation it stays null until the caller sets it again.
	 */
	private static final String STATE_START_DATE = "startDate";
	private static final String STATE_PERIOD = "period";
	private static final String STATE_TITLE_RES = "titleRes";
	private static final String STATE_SHOW_ONCE = "showOnce";
	private static final String STATE_SHOW_REPEATS = "showRepeats";

	@Override public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// Only restored state is read here; on first creation the fields keep whatever the caller
		// assigned.
		if (savedInstanceState != null) {
			startDate = (Date) savedInstanceState.getSerializable(STATE_START_DATE);
			period = (RecordingPeriod) savedInstanceState.getSerializable(STATE_PERIOD);
			titleRes = savedInstanceState.getInt(STATE_TITLE_RES, titleRes);
			showOnce = savedInstanceState.getBoolean(STATE_SHOW_ONCE, showOnce);
			showRepeats = savedInstanceState.getBoolean(STATE_SHOW_REPEATS, showRepeats);
		}
	}

	@Override public void onSaveInstanceState(@NonNull final Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(STATE_START_DATE, startDate);
		outState.putSerializable(STATE_PERIOD, period);
		outState.putInt(STATE_TITLE_RES, titleRes);
		outState.putBoolean(STATE_SHOW_ONCE, showOnce);
		outState.putBoolean(STATE_SHOW_REPEATS, showRepeats);
	}

	@NonNull @Override public final Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
		// The content comes from onCreateView, so only the popup background is applied to the
		// default dialog.
		Dialog alertDialog = super.onCreateDialog(savedInstanceState);


		UIPopupHelperKt.setPopupBackground(alertDialog);

		return alertDialog;
	}

	@Nullable @Override public final View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
			@Nullable final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.new_rec_period_panel, container, false);

		// The five buttons share this fragment as click listener; onClick tells them apart by view
		// id.
		onceButton = (RadioButton) view.findViewById(R.id.buttonRepeatNo);
		weeklyButton = (RadioButton) view.findViewById(R.id.buttonRepeatWeek);
		monFriButton = (RadioButton) view.findViewById(R.id.buttonRepeatMonFry);
		satSunButton = (RadioButton) view.findViewById(R.id.buttonRepeatSatSun);
		dailyButton = (RadioButton) view.findViewById(R.id.buttonRepeatEveryDay);

		// get weekday label
		weeklyButton.setText(RecordingNamingHelper.getWeekdayLabel(requireContext(), startDate));

		onceButton.setOnClickListener(this);
		weeklyButton.setOnClickListener(this);
		monFriButton.setOnClickListener(this);
		satSunButton.setOnClickListener(this);
		dailyButton.setOnClickListener(this);

		if (titleRes > 0 && getDialog() != null) {
			getDialog().setTitle(titleRes);
		}

		// All buttons are cleared before one is checked. period must be non-null here, because a
		// switch on a null enum throws a NullPointerException.
		onceButton.setChecked(false);
		weeklyButton.setChecked(false);
		monFriButton.setChecked(false);
		satSunButton.setChecked(false);
		dailyButton.setChecked(false);

		switch (period) {
			case ONCE:
				onceButton.setChecked(true);
				break;
			case WEEKLY:
				weeklyButton.setChecked(true);
				break;
			case MONDAY_TO_FRIDAY:
				monFriButton.setChecked(true);
				break;
			case WEEKEND:
				satSunButton.setChecked(true);
				break;
			case DAILY:
				dailyButton.setChecked(true);
				break;
			default:
				break;
		}

		if (showOnce) {
			onceButton.setVisibility(View.VISIBLE);
		}
		else {
			onceButton.setVisibility(View.GONE);

		}

		if (showRepeats) {
			weeklyButton.setVisibility(View.VISIBLE);
			monFriButton.setVisibility(View.VISIBLE);
			satSunButton.setVisibility(View.VISIBLE);
			dailyButton.setVisibility(View.VISIBLE);

		}
		else {
			weeklyButton.setVisibility(View.GONE);
			monFriButton.setVisibility(View.GONE);
			satSunButton.setVisibility(View.GONE);
			dailyButton.setVisibility(View.GONE);

		}

		// This runs after the showRepeats block, so one of the two options is hidden even when
		// repeats are shown. For example, a Wednesday start hides Sat-Sun and a Saturday start
		// hides Mon-Fri. The weekday comes from a Calendar in the default time zone.
		boolean omit;
		Date d = startDate;
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		int nday = cal.get(Calendar.DAY_OF_WEEK);
		omit = nday == Calendar.SUNDAY || nday == Calendar.SATURDAY;
		if (omit) {
			monFriButton.setVisibility(View.GONE);
		}
		else {
			satSunButton.setVisibility(View.GONE);
		}

		return view;
	}

	/**
	 * Drops the button references so a destroyed view is not held while the fragment lives on.
	 */
	@Override public final void onDestroyView() {
		super.onDestroyView();
		onceButton = null;
		weeklyButton = null;
		monFriButton = null;
		satSunButton = null;
		dailyButton = null;
	}

	/**
	 * Maps the clicked button to a period. An unknown id leaves period unchanged but still
	 * notifies the listener. The panel is not dismissed here.
	 */
	@Override public final void onClick(final View v) {
		switch (v.getId()) {
			case R.id.buttonRepeatNo:
				period = RecordingPeriod.ONCE;
				break;
			case R.id.buttonRepeatWeek:
				period = RecordingPeriod.WEEKLY;
				break;
			case R.id.buttonRepeatMonFry:
				period = RecordingPeriod.MONDAY_TO_FRIDAY;
				break;
			case R.id.buttonRepeatSatSun:
				period = RecordingPeriod.WEEKEND;
				break;
			case R.id.buttonRepeatEveryDay:
				period = RecordingPeriod.DAILY;
				break;
			default:
				break;
		}

		if (listener != null) {
			listener.onPeriodSelected(period);
		}
	}
}
