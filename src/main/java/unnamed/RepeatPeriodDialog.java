/*
 * Dialog fragment for choosing how a recording repeats: once, weekly, weekdays, weekends or daily.
 * The caller sets startDate, period, listener and the visibility and title fields before the view
 * is created. onCreateView builds the radio buttons from them. Each click stores the chosen
 * EnumMapper value and pushes it straight into the listener, which must be a
 * RecordingPanelFragment.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.Calendar;
import java.util.Date;

import tv.mirada.iris.android.televisa.application.view.ApplicationActivity;

public class RepeatPeriodDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Cast to RecordingPanelFragment on every click, so other PeriodListener implementations fail
     * there.
     */
    public PeriodListener listener;
    /**
     * Must be non-null by onCreateView: it labels the weekly button and decides which of the
     * weekday or weekend options is shown.
     */
    public Date startDate;
    /**
     * Must be non-null by onCreateView, since a switch on a null enum throws; clicks overwrite it.
     */
    public EnumMapper period;
    public RadioButton buttonNo;
    public RadioButton buttonWeek;
    public RadioButton buttonMonFri;
    public RadioButton buttonSatSun;
    public boolean noRepeatVisible = true;
    public boolean repeatOptionsVisible=true;

    public RadioButton buttonEveryDay;
    /**
     * A value of 0 or less leaves the dialog title unset.
     */
    public int titleResId = 0;

    @Override
    public void onClick(View v) {
        // Unknown ids leave period as it was, but the listener is still notified.
        switch (v.getId()) {
            case R.id.buttonRepeatNo:
                period = EnumMapper.ONCE;
                break;
            case R.id.buttonRepeatWeek:
                period = EnumMapper.WEEKLY;
                break;
            case R.id.buttonRepeatMonFry:
                period = EnumMapper.MONDAY_TO_FRIDAY;
                break;
            case R.id.buttonRepeatSatSun:
                period = EnumMapper.WEEKEND;
                break;
            case R.id.buttonRepeatEveryDay:
                period = EnumMapper.DAILY;
                break;
            default:
                break;
        }
        if (listener != null) {
            RecordingPanelFragment fragment = (RecordingPanelFragment) listener;
            fragment.period = period;
            fragment.onPeriodChanged();
            // Unless the fragment suppresses it, a broadcast of
            // ApplicationActivity.buildIntent(true) follows every period change.
            if (!fragment.suppressBroadcast) {
                BroadcastHelper.getInstance(fragment.getActivity()).send(ApplicationActivity.buildIntent(true));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Checks.setupDialog(dialog);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_rec_period_panel, container, false);
        buttonNo = view.findViewById(R.id.buttonRepeatNo);
        buttonWeek = view.findViewById(R.id.buttonRepeatWeek);
        buttonMonFri = view.findViewById(R.id.buttonRepeatMonFry);
        buttonSatSun = view.findViewById(R.id.buttonRepeatSatSun);
        buttonEveryDay = view.findViewById(R.id.buttonRepeatEveryDay);
        buttonWeek.setText(TitleFormatter.format(requireContext(), startDate));

        buttonNo.setOnClickListener(this);
        buttonWeek.setOnClickListener(this);
        buttonMonFri.setOnClickListener(this);
        buttonSatSun.setOnClickListener(this);
        buttonEveryDay.setOnClickListener(this);

        // When getDialog() returns null, no title is set.
        if(titleResId > 0 && getDialog() != null){
            getDialog().setTitle(titleResId);
        }

        // All buttons are cleared first, so only the button matching period stays checked, or none
        // for any other value.
        buttonNo.setChecked(false);
        buttonWeek.setChecked(false);
        buttonMonFri.setChecked(false);
        buttonSatSun.setChecked(false);
        buttonEveryDay.setChecked(false);

        switch (period) {
            case ONCE:
                buttonNo.setChecked(true);
                break;
            case WEEKLY:
                buttonWeek.setChecked(true);
                break;
            case MONDAY_TO_FRIDAY:
                buttonMonFri.setChecked(true);
                break;
            case WEEKEND:
                buttonSatSun.setChecked(true);
                break;
            case DAILY:
                buttonEveryDay.setChecked(true);
        }

        if(noRepeatVisible){
            buttonNo.setVisibility(View.VISIBLE);
        }else{
            buttonNo.setVisibility(View.GONE);
        }

        if (repeatOptionsVisible) {
            buttonWeek.setVisibility(View.VISIBLE);
            buttonMonFri.setVisibility(View.VISIBLE);
            buttonSatSun.setVisibility(View.VISIBLE);
            buttonEveryDay.setVisibility(View.VISIBLE);

        }
        else{
            buttonWeek.setVisibility(View.GONE);
            buttonMonFri.setVisibility(View.GONE);
            buttonSatSun.setVisibility(View.GONE);
            buttonEveryDay.setVisibility(View.GONE);
        }

        // checks whether the start date falls on a weekend and hides the option that does not match it
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        boolean week;
        week = (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY);


        // Runs after the visibility flags, so it overrides them for one button. Example: a
        // Saturday start hides Mon-Fri and leaves Sat-Sun as repeatOptionsVisible set it.
        if (week) {
            buttonMonFri.setVisibility(View.GONE);
        } else {
            buttonSatSun.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the destroyed views are not held; clicks use none of these
        // fields.
        buttonNo = null;
        buttonWeek = null;
        buttonMonFri = null;
        buttonSatSun = null;
        buttonEveryDay = null;

    }


}
