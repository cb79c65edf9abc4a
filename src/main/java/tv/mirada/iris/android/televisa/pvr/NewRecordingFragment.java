/*
 * Builds a form for creating or editing a PVR recording: the user picks a channel, a start date
 * and time, a duration and a repeat period, and the fragment submits the result. onCreate reads a
 * device id from the arguments and starts LoadPvrTask to resolve the PVR. If existingRecording was
 * assigned beforehand, onCreate also copies that recording's channel, duration, start and period
 * into the form fields. onCreateView binds the rows and dims those that the existing recording's
 * type does not allow to change; in the wide layout it embeds a first panel. Panel callbacks write
 * into the shared fields (channelId, calendar, hours, minutes, period) and call refreshViews,
 * which rebuilds every label and the generated title. The program button validates the form and
 * runs ProgramRecordingTask, which creates or updates the recording and shows a result dialog
 * whose retry runs the task again.
 */
package tv.mirada.iris.android.televisa.pvr;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talletia.iptvclient.android.idmnc.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import tv.mirada.iris.android.androidcomponents.navigation.NavigationAction;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEvent;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEventBuilder;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationScreen;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationSection;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack;
import tv.mirada.iris.android.androidcomponents.utility.RecordingErrorsHelper;
import tv.mirada.iris.android.androidcomponents.utility.RecordingNamingHelper;
import tv.mirada.iris.android.androidcomponents.utility.UIPopupHelperKt;
import tv.mirada.iris.android.androidinterface.comms.Result;
import tv.mirada.iris.android.androidinterface.model.Channel;
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent;
import tv.mirada.iris.android.androidinterface.model.ManualScheduledRecording;
import tv.mirada.iris.android.androidinterface.model.PVR;
import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.RecordingEntity;
import tv.mirada.iris.android.androidinterface.model.RecordingPeriod;
import tv.mirada.iris.android.androidinterface.model.ScheduledRecording;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.DeviceRepository;
import tv.mirada.iris.android.androidinterface.service.PVRs;
import tv.mirada.iris.android.androidinterface.service.RecordingRepository;
import tv.mirada.iris.android.androidinterface.service.Service;
import tv.mirada.iris.android.shared.util.TimeUtil;
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity;
import tv.mirada.iris.android.televisa.navigation.ScreenFactory;
import tv.mirada.iris.assembler.Assemblers;
import tv.mirada.iris.android.televisa.live.LiveHelper;
import tv.mirada.iris.uiframework.utils.CoreUIHelperKt;
import tv.mirada.iris.uiframework.utils.ErrorDialogFragment;

/**
 * Acts as the listener for all four selection panels. Each panel reports back through one of the
 * callback methods below, which update the form state and redraw it.
 */
@SuppressWarnings("unused")
public class NewRecordingFragment extends Fragment implements View.OnClickListener,
        NewRecChannelListPanel.ChannelListPanelListener, NewRecDatePanel.DatePanelListener,
        NewRecPeriodPanel.PeriodPanelListener, NewRecDurationPanel.DurationPanelListener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Gives the day, month and year part of the start-date label in refreshViews. It uses the
     * default locale.
     */
    public final SimpleDateFormat dateFormat;
    /**
     * Formats the start time as an HH:mm:ss string, which createRecordingEntity passes to
     * LinkedRecordingParent for repeating recordings.
     */
    public final SimpleDateFormat timeFormat;
    /**
     * Holds the selected start date and time. It is read by the panels, the labels, the start-time
     * check in onClick and entity creation.
     */
    public final GregorianCalendar calendar = new GregorianCalendar();
    /**
     * Together with minutes, holds the recording duration; the default is 2h 0m. Entities store it
     * as hours * 3600 + minutes * 60 seconds.
     */
    public Integer hours = 2;
    public Integer minutes = 0;
    /**
     * ONCE produces a ManualScheduledRecording; any other period produces a LinkedRecordingParent.
     */
    public RecordingPeriod period = RecordingPeriod.ONCE;
    /**
     * Stored in title3 on ManualScheduledRecording and in seriesId on LinkedRecordingParent.
     */
    public String channelId;
    /**
     * Filled asynchronously by LoadPvrTask. While it is null, ProgramRecordingTask submits
     * nothing, and a repeating preview entity cannot be built, so updateTitle falls back to its
     * channel and date title.
     */
    public PVR pvr;
    /**
     * Assigned in ProgramRecordingTask.onPreExecute and dismissed in onPostExecute.
     */
    public AlertDialog progressDialog;
    /**
     * True when the inflated layout contains two_view_container. It decides whether panels are
     * embedded or opened separately.
     */
    public boolean twoPane;
    /**
     * When non-null, the form edits this recording instead of creating one. It must be set before
     * onCreate, since the copy into the form fields happens there.
     */
    public RecordingEntity existingRecording;

    /**
     * View references bound in onCreateView. Most of them are cleared in onDestroyView, which is
     * why refreshViews and updateTitle null-check them.
     */
    public TextView panelTitle;
    public TextView recordingTitle;
    public RelativeLayout channelButton;
    public RelativeLayout repeatButton;
    public TextView selectedChannelName;
    public TextView selectedStartDate;
    public TextView selectedDuration;
    public TextView selectedRepeat;
    public View programRecordingButton;

    /**
     * Creates both formatters once per fragment instance.
     */
    public NewRecordingFragment() {
        SimpleDateFormat sdf = null;
        try {
            sdf = new SimpleDateFormat("d MMM yy");
        } catch (NullPointerException e) {
            // Will never happen
        }

        this.dateFormat = sdf;

        sdf = null;
        try {
            sdf = new SimpleDateFormat("HH:mm:ss");
        } catch (NullPointerException e) {
            // Will never happen
        }
        this.timeFormat = sdf;
    }

    /**
     * Does nothing when there are no arguments: in that case no PVR is loaded and no existing
     * recording is copied.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            String state = arguments.getString("pvr-device-id");
            final LoadPvrTask loadPvrTask = new LoadPvrTask(state);

            // Copies the channel from the type-specific field. An active Recording or
            // LinkedRecordingParent leaves channelId unchanged.
            if (existingRecording != null) {
                if (existingRecording instanceof ManualScheduledRecording) {
                    channelId = ((ManualScheduledRecording) existingRecording).title3;
                } else if (existingRecording instanceof Recording && !existingRecording.isActive()) {
                    channelId = ((Recording) existingRecording).channelId;
                } else if (existingRecording instanceof LinkedRecordingParent && !existingRecording.isActive()) {
                    channelId = ((LinkedRecordingParent) existingRecording).seriesId;
                }

                // Duration is in seconds, and minutes still holds its initial 0 here. Example:
                // 5400 s gives hours = 5400 / 3600 = 1 by integer division, then minutes = 5400 /
                // 60 - 60 = 30.
                hours = (existingRecording.duration - minutes) / 3600;
                minutes = existingRecording.duration / 60 - hours * 60;
                calendar.setTime(existingRecording.getStart());
                period = existingRecording.getPeriod();
            }

            // Runs asynchronously, so pvr stays null until onPostExecute matches the device.
            loadPvrTask.execute();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_recording, container, false);
        panelTitle = view.findViewById(R.id.panel_title);
        recordingTitle = view.findViewById(R.id.new_recording_title);
        TextView channelRowTitle = view.findViewById(R.id.channel_row_title);
        TextView startDateRowTitle = view.findViewById(R.id.start_date_row_title);
        TextView repeatRowTitle = view.findViewById(R.id.repeat_row_title);
        channelButton = view.findViewById(R.id.channel_button);
        View dateButton = view.findViewById(R.id.date_button);

        View durationButton = view.findViewById(R.id.duration_button);
        repeatButton = view.findViewById(R.id.repeat_button);
        programRecordingButton = view.findViewById(R.id.program_recording_button);

        selectedChannelName = view.findViewById(R.id.selected_channel_name);
        selectedStartDate = view.findViewById(R.id.selected_start_date);
        selectedDuration = view.findViewById(R.id.selected_duration);
        selectedRepeat = view.findViewById(R.id.selected_repeat);

        // The start date can be changed only for ScheduledRecording or LinkedRecordingParent, or
        // when creating. Otherwise the date button gets no listener and its row is dimmed to 0.3
        // alpha.
        if (existingRecording != null && !(existingRecording instanceof ScheduledRecording) && !(existingRecording instanceof LinkedRecordingParent)) {
            startDateRowTitle.setAlpha(0.3f);
            selectedStartDate.setAlpha(0.3f);
        } else {
            dateButton.setOnClickListener(this);
        }
        durationButton.setOnClickListener(this);
        programRecordingButton.setOnClickListener(this);

        // The channel can be chosen only when creating. In edit mode the channel row is shown
        // dimmed.
        if (existingRecording == null) {
            channelButton.setOnClickListener(this);
        } else {
            channelRowTitle.setAlpha(0.3f);
            selectedChannelName.setAlpha(0.3f);
        }

        // The repeat period is locked for ManualScheduledRecording and Recording; any other type,
        // or a new recording, can change it.
        if (existingRecording == null || !(existingRecording instanceof ManualScheduledRecording || existingRecording instanceof Recording)) {
            repeatButton.setOnClickListener(this);
        } else {
            repeatRowTitle.setAlpha(0.3f);
            selectedRepeat.setAlpha(0.3f);
        }

        // Runs after every view field is bound, so the labels reflect the state set in onCreate.
        refreshViews();

        // Only the wide layout contains this container. Its presence alone decides the
        // presentation mode for the whole fragment.
        View twoViewContainer = view.findViewById(R.id.two_view_container);
        twoPane = twoViewContainer != null;
        if (twoPane) {
            // Picks the first embedded panel: the channel list for a new recording, the duration
            // for a Recording, and the date panel otherwise.
            if (existingRecording == null) {
                showPanel(CHANNEL_PANEL, TWO_PANES);
            } else if (existingRecording instanceof Recording) {
                showPanel(DURATION_PANEL, TWO_PANES);
            } else {
                showPanel(DATE_PANEL, TWO_PANES);
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        channelButton = null;
        repeatButton = null;
        selectedChannelName = null;
        selectedStartDate = null;
        selectedDuration = null;
        selectedRepeat = null;
        recordingTitle = null;
        programRecordingButton = null;
    }

    /**
     * In single-pane mode, the channel and repeat panels open as separate screens, while the date
     * and duration panels open as dialogs. In two-pane mode all four replace the embedded panel.
     */
    @Override
    public void onClick(View view) {
        int closeMode = twoPane ? TWO_PANES : ONE_PANE;

        switch (view.getId()) {
            case R.id.channel_button:
                showPanel(CHANNEL_PANEL, closeMode);
                break;
            case R.id.date_button:
                int mode = twoPane ? TWO_PANES : DIALOG;
                // Hides the soft keyboard before the date panel opens.
                CoreUIHelperKt.hideKeyboard(getContext());
                showPanel(DATE_PANEL, mode);
                break;
            case R.id.duration_button:
                showPanel(DURATION_PANEL, twoPane ? TWO_PANES : DIALOG);
                break;
            case R.id.repeat_button:
                showPanel(REPEAT_PANEL, closeMode);
                break;
            case R.id.program_recording_button:
                // Recording is refused for mosaic channels.
                Channel selectedChannel = LiveHelper.findChannel(channelId);
                if (selectedChannel != null && selectedChannel.type == Channel.ChannelType.MOSAIC_CHANNEL) {
                    UIPopupHelperKt.showSingleErrorDialog(getChildFragmentManager(), R.string.iris_warning_content_protected_for_recorded, R.string.iris_warning_content_protected_for_recorded_code);
                    break;
                }

                // For an existing recording flagged as deleted soon, the new duration may not be
                // shorter than the stored one. Example: 1h 30m gives 5,400,000 ms, which is 5400
                // s; if the stored duration is 7200, the error dialog is shown and nothing is
                // submitted.
                if (existingRecording != null && !(existingRecording instanceof LinkedRecordingParent) && existingRecording.isDeletedSoon()) {
                    if (existingRecording.duration != null) {
                        long duration = (hours * 60L * 60L * 1000L) + (minutes * 60L * 1000L);
                        long seconds = duration / 1000;
                        if (seconds < existingRecording.duration) {
                            UIPopupHelperKt.showSingleErrorDialog(getChildFragmentManager(), R.string.iris_warning_pvr_ongoing_lower_duration, R.string.iris_warning_pvr_ongoing_lower_duration_code);
                            break;
                        }
                    }
                }

                // For a one-off recording, new or ScheduledRecording, the start may lie at most
                // five minutes in the past, compared in whole minutes. Example: now = minute 1000,
                // so nowMinusN = 995. A start at minute 994 is rejected; a start at 995 passes.
                if ((existingRecording == null || existingRecording instanceof ScheduledRecording) && period == RecordingPeriod.ONCE) {
                    long now = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis());
                    long nowMinusN = now - 5;
                    long startTime = TimeUnit.MILLISECONDS.toMinutes(calendar.getTimeInMillis());

                    if (nowMinusN > startTime) {
                        UIPopupHelperKt.showSingleErrorDialog(getChildFragmentManager(), R.string.iris_warning_recording_min_duration, R.string.iris_warning_recording_min_duration_code);
                        break;
                    }
                }

                new ProgramRecordingTask().execute();
                break;
            default:

        }
    }

    /**
     * Applies the form to the result of recordingEntity.clone(). If clone throws, it builds a
     * fresh entity from the form instead. Start, duration and period are always written; title and
     * channel are written only for the two combinations below.
     */
    public static RecordingEntity applyFormToEntity(NewRecordingFragment fragment, RecordingEntity recordingEntity) {
        RecordingEntity recording;

        try {
            recording = (RecordingEntity) recordingEntity.clone();
        } catch (Exception e) {
            e.printStackTrace();
            recording = fragment.createRecordingEntity();
        }

        // Despite its name, this is the duration in seconds. Example: 2h 0m gives 7200.
        int startSeconds = (fragment.hours * 60 * 60) + (fragment.minutes * 60);
        recording.setStart(fragment.calendar.getTime());
        recording.duration = startSeconds;
        recording.setPeriod(fragment.period);

        // A one-off ManualScheduledRecording, or an inactive Recording, gets the typed title. The
        // title is empty if the view is already gone, and a ManualScheduledRecording also gets the
        // channel in title3.
        if ((recording instanceof ManualScheduledRecording || ((recording instanceof Recording) && !recording.isActive()))
                && fragment.period.equals(RecordingPeriod.ONCE)) {
            String recordingTitle = fragment.recordingTitle != null ? fragment.recordingTitle.getText().toString() : "";
            recording.setTitle(recordingTitle);
            if (recording instanceof ManualScheduledRecording) {
                ((ManualScheduledRecording) recording).title3 = fragment.channelId;
            }
        } else if (recording instanceof LinkedRecordingParent && !recording.isActive()
                && !fragment.period.equals(RecordingPeriod.ONCE)) {
            recording.setTitle(fragment.recordingTitle.getText().toString());
            if (recording instanceof LinkedRecordingParent) {
                ((LinkedRecordingParent) recording).seriesId = fragment.channelId;
                recording.isActive = Boolean.TRUE;
            }
        }

        return recording;
    }

    /**
     * Builds an unsaved entity from the current form. ProgramRecordingTask uses it to create a
     * recording, and updateTitle uses it to preview the generated name. The repeating branch reads
     * pvr.deviceId, so it needs LoadPvrTask to have finished.
     */
    public final RecordingEntity createRecordingEntity() {
        int startSeconds = (hours * 60 * 60) + (minutes * 60);

        RecordingEntity entity;
        // A one-off recording becomes a ManualScheduledRecording with zero start and end padding
        // and status code 0.
        if (period.equals(RecordingPeriod.ONCE)) {
            String recordingTitle = this.recordingTitle != null ? this.recordingTitle.getText().toString() : "";

            ManualScheduledRecording scheduled = new ManualScheduledRecording();
            scheduled.title3 = this.channelId;
            scheduled.startPadding = 0;
            scheduled.endPadding = 0;
            entity = scheduled;

            entity.start = calendar.getTime();
            entity.duration = startSeconds;
            entity.title = recordingTitle;
            entity.statusCode = 0;
        } else {
            // A repeating recording becomes a LinkedRecordingParent. It is built from the device
            // id, the HH:mm:ss start time, the period and the typed title.
            String startTimeSimple = timeFormat.format(calendar.getTime());
            LinkedRecordingParent scheduled = new LinkedRecordingParent(pvr.deviceId, startTimeSimple, period, recordingTitle.getText().toString());
            scheduled.seriesId = channelId;
            entity = scheduled;
            entity.start = calendar.getTime();
            entity.duration = startSeconds;
            entity.isActive = Boolean.TRUE;
        }

        return entity;
    }

    /**
     * Panel identifiers accepted by showPanel.
     */
    private static final int CHANNEL_PANEL = 0;
    private static final int DATE_PANEL = 1;
    private static final int DURATION_PANEL = 2;
    private static final int REPEAT_PANEL = 3;

    // Panel embedded in the two-pane container
    private static final int TWO_PANES = 0;
    // Panel opened as a separate screen
    private static final int ONE_PANE = 1;
    /**
     * Panel shown as a dialog over this fragment.
     */
    private static final int DIALOG = 2;

    /**
     * Builds the requested panel and seeds it with the current form state, either through a Bundle
     * or through its fields. It sets this fragment as the panel's listener, then presents it in
     * the given mode. An unknown panel id leaves the fragment null and the title 0.
     */
    public final void showPanel(int panel, int presentationMode) {
        AppCompatDialogFragment dialogFragment = null;
        int title = 0;

        switch (panel) {
            case CHANNEL_PANEL: {
                title = R.string.new_recording_panel_channels;
                NewRecChannelListPanel channelPanel = new NewRecChannelListPanel();
                Bundle arguments = new Bundle();
                arguments.putString("channel-id", channelId);
                // Tells the panel whether an existing recording is being edited.
                arguments.putBoolean("edit-mode", existingRecording != null);
                arguments.putInt("title", title);
                channelPanel.setArguments(arguments);
                channelPanel.listener = NewRecordingFragment.this;
                dialogFragment = channelPanel;
                break;
            }
            case DATE_PANEL: {
                title = R.string.new_recording_panel_date_and_time;
                NewRecDatePanel datePanel = new NewRecDatePanel();
                Bundle arguments = new Bundle();
                arguments.putLong("start", calendar.getTime().getTime());
                arguments.putInt("hours", hours);
                arguments.putInt("minutes", minutes);
                // The date panel is told whether the recording repeats, derived from the current
                // period.
                arguments.putBoolean("repeat", period != RecordingPeriod.ONCE);
                arguments.putBoolean("edit-mode", existingRecording != null);
                arguments.putInt("title", title);
                datePanel.setArguments(arguments);
                datePanel.listener = NewRecordingFragment.this;
                dialogFragment = datePanel;
                break;
            }
            case DURATION_PANEL: {
                title = R.string.new_recording_panel_duration;
                NewRecDurationPanel durationPanel = new NewRecDurationPanel();
                Bundle arguments = new Bundle();
                arguments.putLong("start", calendar.getTime().getTime());
                arguments.putInt("hours", hours);
                arguments.putInt("minutes", minutes);
                arguments.putBoolean("edit-mode", existingRecording != null);
                arguments.putInt("title", title);
                durationPanel.setArguments(arguments);
                durationPanel.listener = NewRecordingFragment.this;
                dialogFragment = durationPanel;
                break;
            }
            case REPEAT_PANEL: {
                title = R.string.new_recording_panel_period;
                // Falls back to ONCE if period has been cleared.
                final RecordingPeriod recordingPeriod = period != null ? period : RecordingPeriod.ONCE;
                NewRecPeriodPanel periodPanel = new NewRecPeriodPanel();
                periodPanel.titleRes = title;
                periodPanel.period = recordingPeriod;
                // The once option is offered only when creating a recording. Every repeat option
                // is always shown.
                periodPanel.showOnce = existingRecording == null;
                periodPanel.showRepeats = true;
                periodPanel.startDate = calendar.getTime();
                periodPanel.listener = NewRecordingFragment.this;
                dialogFragment = periodPanel;
                break;
            }
            default:
        }

        switch (presentationMode) {
            case TWO_PANES:
                // Shows the panel's title above the embedded container, when the layout has one.
                if (panelTitle != null) {
                    panelTitle.setText(title);
                }
                // Each selection replaces the previously embedded panel in the same container.
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.two_view_container, dialogFragment, null);
                fragmentTransaction.commit();
                break;
            case DIALOG:
                // Opens the dialog only when a panel was built.
                if (dialogFragment != null) {
                    dialogFragment.show(getChildFragmentManager(), null);
                }
                break;
            case ONE_PANE:
                ui(title, dialogFragment);
                break;
            default:
        }
    }

    /**
     * Opens the panel as a secondary screen through the navigation manager. It then pushes a
     * matching navigation event for the Recordings section, labelled with the panel title, onto
     * NavigationStack.
     */
    private void ui(int title, AppCompatDialogFragment dialogFragment) {
        Assemblers.getNavigationManager().showFragment(ScreenFactory.INSTANCE.createSecondaryScreen(dialogFragment, getContext().getString(title)));
        NavigationEventBuilder eventBuilder = new NavigationEventBuilder();
        eventBuilder.setAction(NavigationAction.NEW_RECORDING);
        eventBuilder.setName("Recordings");
        eventBuilder.setLabel(getString(title));
        eventBuilder.setView(NavigationScreen.GENERIC);
        eventBuilder.setRoot(false);
        eventBuilder.setSection(NavigationSection.Recordings);
        NavigationEvent event = eventBuilder.build();
        NavigationStack.getInstance().push(event);
    }

    /**
     * Rebuilds every label from the shared fields. The whole body sits in a try block, so any
     * exception is printed instead of propagating to the caller.
     */
    public final void refreshViews() {
        try {
            if (selectedRepeat != null) {
                // Repeat label by period ordinal
                switch (period.ordinal()) {
                    case 0:
                        selectedRepeat.setText(getString(R.string.new_recording_repeat_no));
                        break;
                    case 2:
                        Date startDate = calendar.getTime();
                        selectedRepeat.setText(RecordingNamingHelper.getWeekdayLabel(requireContext(), startDate));
                        break;
                    case 1:
                        selectedRepeat.setText(getString(R.string.new_recording_repeat_every_day));
                        break;
                    case 3:
                        selectedRepeat.setText(getString(R.string.new_recording_repeat_mon_fri));
                        break;
                    case 4:
                        selectedRepeat.setText(getString(R.string.new_recording_repeat_sat_sun));
                        break;
                }
            }

            String startDateString = null;
            String endDateString = null;

            if (calendar != null) {
                // Joins the dateFormat output with TimeUtil.formatDate for the same instant.
                startDateString = dateFormat.format(calendar.getTime()) + " " + TimeUtil.formatDate(calendar.getTime());
            }
            if (startDateString != null && selectedStartDate != null) {
                selectedStartDate.setText(startDateString);
            }

            if (hours != null && minutes != null && calendar != null) {
                long startTime = calendar.getTimeInMillis();
                // End time = start + duration. Example: a start of 18:00 with 1h 30m ends at 19:30
                // and shows "1h 30m"; with minutes at 0 the label is just "2h ".
                long duration = (hours * 60L * 60L * 1000L) + (minutes * 60L * 1000L);
                Date endDate = new Date(startTime + duration);

                String durationString = minutes > 0 ? hours + "h " + minutes + "m" : hours + "h ";
                if (selectedDuration != null) {
                    selectedDuration.setText(durationString);
                }

                endDateString = TimeUtil.formatDate(endDate);
            }

            String channelName = null;
            // The channel label changes only when the channel id resolves to a known channel.
            if (channelId != null) {
                Channel selectedChannel = LiveHelper.findChannel(channelId);
                if (selectedChannel != null) {
                    channelName = selectedChannel.name;
                }
            }
            if (channelName != null && selectedChannelName != null) {
                selectedChannelName.setText(channelName);
            }

            if (programRecordingButton != null) {
                // The program button is active only when every form field is set. On a new
                // recording, channelId is null, so the button stays dimmed and unclickable until a
                // channel is picked.
                if (channelId != null && hours != null && minutes != null && period != null && calendar != null) {
                    programRecordingButton.setAlpha(1f);
                    programRecordingButton.setClickable(true);
                } else {
                    programRecordingButton.setAlpha(0.3f);
                    programRecordingButton.setClickable(false);
                }
            }

            // Passes the start and end strings through as the fallback for the title.
            updateTitle(startDateString, endDateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers the name that RecordingNamingHelper generates from a preview entity. If that name is
     * empty or building it throws, it composes "channel start end" from whichever parts are
     * available.
     */
    public final void updateTitle(String startDate, String endDate) {
        String title;

        try {
            RecordingEntity newRecording = createRecordingEntity();

            title = RecordingNamingHelper.getRecordingName(getActivity(), newRecording);
        } catch (Exception e) {
            e.printStackTrace();
            title = "";
        }

        if (TextUtils.isEmpty(title)) {
            if (channelId != null) {
                final Channel channel = LiveHelper.findChannel(channelId);
                if (channel != null) {
                    // Adds the channel name and a separator only when the channel resolves.
                    title = title.concat(channel.name + " ");
                }
            }

            if (startDate != null) {
                title = title.concat(startDate.concat(" "));
            }
            if (endDate != null) {
                title = title.concat(endDate);
            }
        }

        // Skips writing the title once the view has been destroyed.
        if (recordingTitle != null) {
            recordingTitle.setText(title);
        }
    }

    /**
     * Called by the duration panel. It stores the duration and redraws every label.
     */
    @Override
    public void onDurationSelected(int hours, int minutes) {
        this.hours = hours;
        this.minutes = minutes;

        refreshViews();
    }

    @Override
    public void onChannelSelected(Channel channel) {
        channelId = channel.id;

        refreshViews();

        // In single-pane mode the channel list is its own screen, so a back request closes it. In
        // two-pane mode the list stays embedded.
        if (!twoPane) {
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(ApplicationActivity.createBackRequestIntent(true));
        }
    }

    /**
     * Stores the new start, then keeps weekday-based periods consistent with the chosen day.
     * Example: MONDAY_TO_FRIDAY with a Saturday start becomes WEEKEND, and WEEKEND with a
     * Wednesday start becomes MONDAY_TO_FRIDAY. The day is read with the default time zone.
     */
    @Override
    public void onDateSelected(Date startDate) {
        calendar.setTime(startDate);

        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        boolean weekend = dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY;

        boolean isFromMonToFri = period.equals(RecordingPeriod.MONDAY_TO_FRIDAY);

        if (isFromMonToFri && weekend) {
            period = RecordingPeriod.WEEKEND;
        } else if (period.equals(RecordingPeriod.WEEKEND) && !weekend) {
            period = RecordingPeriod.MONDAY_TO_FRIDAY;
        }

        refreshViews();
    }

    @Override
    public void onPeriodSelected(RecordingPeriod period) {
        this.period = period;

        refreshViews();

        // As with the channel list, a back request closes the separate period screen.
        if (!twoPane) {
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(ApplicationActivity.createBackRequestIntent(true));
        }
    }

    /**
     * Fetches the PVR list off the main thread. Back on the main thread it keeps the item whose
     * deviceId equals the argument; when several match, the last one wins. With an empty id, a
     * null list or no match, pvr is left unchanged.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadPvrTask extends AsyncTask<Void, Void, PVRs> {
        public final String deviceId;

        public LoadPvrTask(String deviceId) {
            this.deviceId = deviceId;
        }

        @Override
        public PVRs doInBackground(Void... voids) {
            // Assumes deviceService is a DeviceRepository; the cast throws otherwise.
            return ((DeviceRepository) AndroidIrisInterface.deviceService).getPvrs();
        }

        @Override
        public void onPostExecute(PVRs pvrs) {
            super.onPostExecute(pvrs);
            if (!TextUtils.isEmpty(deviceId)) {
                if (pvrs != null && pvrs.getItems() != null) {
                    for (int i = 0; i < pvrs.getItems().size(); i++) {
                        if (deviceId.equals(pvrs.getItems().get(i).deviceId)) {
                            PVR selectedPvr = pvrs.getItems().get(i);
                            pvr = selectedPvr;
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a loading dialog, creates or updates the recording in the background, then dismisses
     * the loader and shows a dialog built from the Result.
     */
    @SuppressLint("StaticFieldLeak")
    public class ProgramRecordingTask extends AsyncTask<Void, Void, Result> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = UIPopupHelperKt.showLoadingDialogForFragment(NewRecordingFragment.this);
        }

        @Override
        public Result doInBackground(Void... voids) {
            Result result = null;
            Service recordingService = AndroidIrisInterface.recordingService;

            // Without a resolved PVR nothing is sent, and a null Result reaches the dialog
            // helpers.
            if (pvr != null) {
                // A new one-off recording is scheduled manually on the PVR's device. A new
                // repeating one is sent through setLinkedParentName.
                if (existingRecording == null) {
                    RecordingEntity recording = createRecordingEntity();
                    if (recording instanceof ManualScheduledRecording) {
                        result = ((RecordingRepository) recordingService).scheduleManualRecording((ManualScheduledRecording) recording, pvr.deviceId);
                    } else if (recording instanceof LinkedRecordingParent) {
                        result = ((RecordingRepository) recordingService).setLinkedParentName((LinkedRecordingParent) recording, pvr.deviceId);
                    }
                } else {
                    // The edit branches match the conditions in applyFormToEntity. Any other
                    // combination of type, active state and period sends nothing and leaves the
                    // result null.
                    if ((existingRecording instanceof ManualScheduledRecording || (existingRecording instanceof Recording && !existingRecording.isActive())) && period.equals(RecordingPeriod.ONCE)) {
                        RecordingEntity recording = NewRecordingFragment.applyFormToEntity(NewRecordingFragment.this, existingRecording);
                        if (recording instanceof ManualScheduledRecording) {
                            result = ((RecordingRepository) recordingService).scheduleRecording((ManualScheduledRecording) recording);
                        } else if (recording instanceof Recording) {
                            result = ((RecordingRepository) recordingService).updateRecording((Recording) recording);
                        }
                    } else if (existingRecording instanceof LinkedRecordingParent && !existingRecording.isActive() && !period.equals(RecordingPeriod.ONCE)) {
                        LinkedRecordingParent recording = (LinkedRecordingParent) NewRecordingFragment.applyFormToEntity(NewRecordingFragment.this, existingRecording);
                        // Sends two fixed data-type strings along with the linked parent.
                        ArrayList<String> dataTypes = new ArrayList<>();
                        dataTypes.add("pro");
                        dataTypes.add("wat");
                        result = ((RecordingRepository) recordingService).linkRecordingsToParent(recording, dataTypes);
                    }
                }
            }

            return result;
        }

        @Override
        public void onPostExecute(Result result) {
            super.onPostExecute(result);

            // Dismisses the loader before the resumed check, so it is closed even when no result
            // dialog follows.
            UIPopupHelperKt.dismissDialogIfShowing(progressDialog);

            // The outcome dialog is shown only while the fragment is resumed and attached;
            // otherwise the result is dropped.
            if (isResumed() && getActivity() != null) {
                ErrorDialogFragment dialogFragment;
                if (existingRecording != null) {
                    dialogFragment = RecordingErrorsHelper.getEditRecordingDialog(NewRecordingFragment.this, result);
                } else {
                    dialogFragment = RecordingErrorsHelper.getRecordingCreateDialog(NewRecordingFragment.this, result);
                }

                // Retry runs a fresh task against the current form state.
                dialogFragment.listener = () -> new ProgramRecordingTask().execute();
                dialogFragment.show(getChildFragmentManager(), null);
            }
        }
    }
}
