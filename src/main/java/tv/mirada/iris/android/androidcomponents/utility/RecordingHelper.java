/*
 * Maps recordings and schedules to status icon drawables and builds the options menu for a
 * recording. It reads the current device and stored recordings from repositories exposed as static
 * fields of AndroidIrisInterface. getRecordingIcon looks for the entity that matches an event or a
 * series/season content item, or decides that an active series recording will pick up an upcoming
 * event. It passes any entity it finds to getStatusIcon, where the IconStyle decides which checks
 * run and in what priority. getRecordingOptions picks entries by exact device class (local PVR or
 * network NPVR) and by entity kind, using add...Option helpers that each append at most one
 * RecordingOptionElement, so the order of the calls is the menu order. showRecordingOptionsDialog
 * wires a RecordingOptionsDialogFragment with the entity and its linked parent and shows it at
 * once.
 */
package tv.mirada.iris.android.androidcomponents.utility;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.List;

import tv.mirada.iris.android.androidcomponents.recording.RecordingOptionsDialogFragment;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.ContentDelivery;
import tv.mirada.iris.android.androidinterface.model.Device;
import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent;
import tv.mirada.iris.android.androidinterface.model.NPVR;
import tv.mirada.iris.android.androidinterface.model.PVR;
import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.RecordingEntity;
import tv.mirada.iris.android.androidinterface.model.ScheduledRecording;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.DeviceRepository;
import tv.mirada.iris.android.androidinterface.service.RecordingRepository;
import tv.mirada.iris.android.androidinterface.comms.EventUtil;
import tv.mirada.iris.assembler.UseCaseAssembler;

/**
 * Stateless static helpers. Every device and recording lookup casts
 * AndroidIrisInterface.deviceService to DeviceRepository and recordingService to
 * RecordingRepository, so a service of another type makes these methods throw ClassCastException.
 */
public class RecordingHelper {

    /**
     * Selects the branch of getStatusIcon. RECORDED ranks new, error and protected states first,
     * while SCHEDULED and GENERAL rank ongoing and conflict states first. GENERAL also gives
     * future icons in places where SCHEDULED may give none. getRecordingIcon passes RECORDED for a
     * Recording and GENERAL for any other entity.
     */
    public enum IconStyle {
        SCHEDULED,
        RECORDED,
        GENERAL;
    }

    public enum IconSize {
        SMALL,
        BIG;
    }

    /**
     * Menu actions carried by RecordingOptionElement. showRecordingOptionsDialog stores EMPTY in
     * RecordingOptionsDialogFragment.pendingAction as the reset value before each dialog.
     */
    public enum Action {
        RECORD,
        STOP,
        DELETE,
        CANCEL,
        MODIFY,
        RESOLVE,
        PROTECT,
        UNPROTECT,
        UNSCHEDULE,
        RESCHEDULE,
        RECORD_SERIES,
        RECORD_SERIES_FROM_THIS_EPISODE,
        RECORD_SERIES_FROM_LAST_SEASON,
        RECORD_SERIES_FROM_CURRENT_SEASON,
        STOP_SERIES,
        STOP_PERIODIC,
        DELETE_SERIES,
        DELETE_SEASON,
        DELETE_PERIODIC,
        EMPTY;
    }

    /**
     * One menu entry: the label, already resolved from string resources, and the Action to run
     * when the entry is chosen. Both fields are final, so an entry cannot change after it is
     * built.
     */
    public static class RecordingOptionElement {
        public final String text;
        public final Action action;

        public RecordingOptionElement(final String text, final Action action) {
            this.text = text;
            this.action = action;
        }

        /**
         * Returns the label, so anything that renders an entry through toString shows the menu
         * text; the method is final, so subclasses keep that behaviour.
         */
        @Override
        public final String toString() {
            return text;
        }
    }

    /**
     * Returns a drawable resource id for the recording state of an event or content item, or null
     * when no rule applies. An unfinished Event is first matched against stored recordings for the
     * current device. If there are none, an upcoming, soon-starting or live event whose series has
     * an active linked parent sets hasMultipleRecordingsForSeries. If still no entity is found and
     * the content is a SERIES or SEASON, the linked parent is looked up by contentId and then by
     * seriesId. With both arguments null the result is null.
     */
    public static Integer getRecordingIcon(@Nullable final ContentDelivery contentDelivery, @Nullable final Content content) {
        final DeviceRepository deviceRepository = (DeviceRepository) AndroidIrisInterface.deviceService;
        final RecordingRepository recordingRepository = (RecordingRepository) AndroidIrisInterface.recordingService;

        // recEntity holds the entity whose icon wins. hasMultipleRecordingsForSeries is only a
        // fallback, used when no entity is found at all.
        RecordingEntity recEntity = null;
        @DrawableRes Integer iconResId = null;
        boolean hasMultipleRecordingsForSeries = false;
        // Only an Event delivery is checked against per-event recordings; any other
        // ContentDelivery goes straight to the content lookup further down.
        if (contentDelivery instanceof Event) {
            final Event event = (Event) contentDelivery;
            // Ended events skip every per-event lookup, so their icon can come only from the
            // series/season content lookup below.
            if (!event.hasEnded()) {
                // With no current device, existingRecordings stays null. The else branch then
                // fetches the device again and does nothing unless it gets one.
                final Device device = deviceRepository.getCurrentDevice();
                final List<RecordingEntity> existingRecordings = device != null
                        ? recordingRepository.findRecordingsByIds(event.deliveryId, device.deviceId) : null;

                // A non-empty result means the event has its own entity, so the series check is
                // skipped. Only the first match is used when several recordings share the delivery
                // and device.
                if (existingRecordings != null && existingRecordings.size() > 0) {
                    recEntity = existingRecordings.get(0);
                } else {
                    // An active series recording that will pick up this event is shown as a future series icon
                    final Device currentDevice = deviceRepository.getCurrentDevice();
                    // The event qualifies if it has not started, starts soon according to
                    // EventUtil.isStartingSoon, or is live. The repository is queried again for
                    // the same delivery and device, and any match stops the series check.
                    if ((!event.hasStarted() || EventUtil.isStartingSoon(event.start) || event.isLive()) && currentDevice != null
                            && recordingRepository.findRecordingsByIds(event.deliveryId, currentDevice.deviceId).size() == 0) {
                        final Content eventContent = event.content;
                        final Device seriesDevice = deviceRepository.getCurrentDevice();
                        LinkedRecordingParent seriesParent = null;
                        // seriesParent stays null when the event has no content, the content has
                        // no seriesId, or there is no device.
                        if (eventContent != null && eventContent.seriesId != null && seriesDevice != null) {
                            seriesParent = recordingRepository.findLinkedRecordingParent(eventContent.seriesId, seriesDevice.deviceId);
                            // An inactive parent is discarded, so only an active series recording
                            // can produce the future series icon.
                            if (seriesParent != null && !seriesParent.isActive) {
                                seriesParent = null;
                            }
                        }
                        if (seriesParent != null && seriesParent.isActive) {
                            final Content seriesContent = event.content;
                            boolean alreadyRecorded = false;
                            // Children that are not Recording instances are skipped, so they never
                            // mark this episode as already recorded.
                            for (final RecordingEntity child : seriesParent.getLinkedRecordings()) {
                                if (child instanceof Recording) {
                                    final Recording childRecording = (Recording) child;
                                    final ContentDelivery childDelivery = childRecording.event;
                                    // A child with status 2 whose delivery is for the same content
                                    // means this episode already has a recording, so the future
                                    // series icon is not shown. A child delivery without content
                                    // is skipped.
                                    if (childDelivery != null && childDelivery.content != null
                                            && childDelivery.content.contentId.equals(seriesContent.contentId)
                                            && childRecording.statusCode == 2) {
                                        alreadyRecorded = true;
                                        break;
                                    }
                                }
                            }
                            // canRecord is asked about the event with a null second argument. A
                            // false answer leaves the flag false, so an event that cannot be
                            // recorded shows no future series icon.
                            if (!alreadyRecorded && UseCaseAssembler.createCanRecordUseCase().canRecord(event, null)) {
                                final String season = event.content.seasonNumber;
                                // Season numbers are parsed with Integer.valueOf, so a non-numeric
                                // season on the event throws NumberFormatException, while one on
                                // the series parent gives false. A missing season on either side
                                // counts as covered by the series, and otherwise the event must be
                                // in the same or a later season, e.g. event season 3 against parent
                                // season 2 gives true, season 1 against parent season 2 gives
                                // false.
                                hasMultipleRecordingsForSeries = season == null || seriesParent.seriesName == null
                                        || seriesParent.seriesName.matches("\\d+") && Integer.valueOf(season) >= Integer.valueOf(seriesParent.seriesName);
                            }
                        }
                    }
                }
            }
        }
        // Whether the content is available as VOD
        boolean hasVODForContentID = content != null && content.getDeliveryTypes().contains(Content.DeliveryType.VOD);
        // This lookup runs only when no per-event entity was found, so a direct recording of the
        // event always outranks its series parent.
        if (recEntity == null && content != null) {
            // For SERIES or SEASON content, the parent lookup runs when the caller passed an Event
            // or when the content has no VOD delivery. Example: a SEASON item with a VOD delivery
            // and a null contentDelivery gives (false || false), so the lookup is skipped and the
            // result is null.
            if (content.type != null && (content.type.equals(Content.Type.SERIES) || content.type.equals(Content.Type.SEASON)) &&
                    (contentDelivery instanceof Event || !hasVODForContentID)) {
                final Device device = deviceRepository.getCurrentDevice();
                if (device != null) {
                    // first try to find the entity with this specific contentId
                    recEntity = recordingRepository.findLinkedRecordingParent(content.contentId, device.deviceId);
                    // if not found check if we have anything else with the same series ID
                    if (recEntity == null) {
                        // Falls back to the seriesId, so a season or series item with no parent of
                        // its own shows the state of a parent registered under its series.
                        recEntity = recordingRepository.findLinkedRecordingParent(content.seriesId, device.deviceId);
                    }
                }
            }
        }

        if (recEntity != null) {
            // contentType is passed as null, so getStatusIcon never treats this entity as an
            // episode and runs its checks across all children of a parent.
            iconResId = getStatusIcon(recEntity, recEntity instanceof Recording ? IconStyle.RECORDED : IconStyle.GENERAL, null);
        } else if (hasMultipleRecordingsForSeries) {
            // Reached only for an unfinished event that has no entity of its own and that an
            // active series parent will pick up, according to the checks above.
            iconResId = R.drawable.icon_recording_status_double_future;
        }
        // Null here means no icon, for example for an ended event whose content is neither a
        // SERIES nor a SEASON.
        return iconResId;
    }

    /**
     * Chooses the icon for one entity under the given style, or returns null when no rule matches.
     * A linked parent is judged first by its children (ongoing, new, conflict) and then by its own
     * protection, and only when it is active or the style is RECORDED. A single entity is judged
     * by its own flags, error code and status code. No protect icon is ever returned while the
     * current device is an NPVR.
     */
    public static Integer getStatusIcon(@NonNull final RecordingEntity entity, final IconStyle style, final Content.Type contentType) {
        // A parent that is inactive and not requested in RECORDED style skips this whole block and
        // reaches the final return null.
        if (entity instanceof LinkedRecordingParent) {
            if (entity.isActive || (style == IconStyle.RECORDED)) {
                final LinkedRecordingParent lrp = (LinkedRecordingParent) entity;
                final ArrayList<RecordingEntity> children = lrp.getLinkedRecordings();
                Integer iconResId = null;

                // contentType is used only to detect an episode. An EPISODE skips the ongoing and
                // new checks, which look across all children, but it can still get the conflict,
                // protect or future icon.
                final boolean isEpisode = contentType == Content.Type.EPISODE;

                // Look for an ongoing recording...
                if (style != RecordingHelper.IconStyle.RECORDED) {
                    // Runs for every style except RECORDED. The first child Recording that is
                    // ongoing gives the double ongoing icon.
                    if (isEpisode == false) {
                        for (final RecordingEntity child : children) {
                            if (child instanceof Recording) {
                                final Recording recording = (Recording) child;
                                if (recording.isOngoing()) {
                                    iconResId = R.drawable.icon_recording_status_double_ongoing;
                                    break;
                                }
                            }
                        }
                    }
                }

                // Look for a new recording
                if (iconResId == null && style == RecordingHelper.IconStyle.RECORDED) {
                    if (isEpisode == false) {
                        // Looks for the first child that is a Recording, is not isDeletedSoon and
                        // does not have statusCode 3. If that child is unwatched, the new icon is
                        // used.
                        for (final RecordingEntity child : lrp.getLinkedRecordings()) {
                            if (child instanceof Recording && !child.isDeletedSoon() && child.statusCode != 3) {
                                final Recording recording = (Recording) child;
                                if (!recording.watched) {
                                    iconResId = R.drawable.icon_recording_status_new;
                                }
                                // The loop stops at the first qualifying child even when it is
                                // watched, so the new icon reflects that child alone.
                                break;
                            }
                        }
                    }
                }

                // Look for a conflict
                if (iconResId == null && (style == RecordingHelper.IconStyle.SCHEDULED || style == RecordingHelper.IconStyle.GENERAL)) {
                    // Any rejected ScheduledRecording child gives the double conflict icon. This
                    // check runs only for SCHEDULED and GENERAL, so under RECORDED a conflict
                    // among the children is not shown.
                    for (final RecordingEntity child : children) {
                        if (child instanceof ScheduledRecording) {
                            if (child.isRejected()) {
                                iconResId = R.drawable.icon_recording_status_double_conflict;
                                break;
                            }
                        }
                    }
                }

                // Check if the recording is protected
                if (iconResId == null && entity.isProtected
                        && (((DeviceRepository) AndroidIrisInterface.deviceService).getCurrentDevice() instanceof NPVR == false)) {
                    // The parent's own protection shows only when no child state was found. With
                    // no current device, the NPVR test is false, so the icon still appears.
                    iconResId = R.drawable.icon_edit_mode_protect;
                }

                // Under GENERAL an active parent always gets an icon, falling back to the double
                // future one. Under SCHEDULED and RECORDED the result can still be null here.
                if (iconResId == null && style == RecordingHelper.IconStyle.GENERAL) {
                    iconResId = R.drawable.icon_recording_status_double_future;
                }

                return iconResId;
            }
        } else {
            // For a single entity, SCHEDULED and GENERAL share one path where each later check
            // runs only while no icon is set. The exception is the statusCode 2 check at the end,
            // which overrides any earlier choice.
            if (style == RecordingHelper.IconStyle.SCHEDULED || style == RecordingHelper.IconStyle.GENERAL) {
                Integer iconResId = null;
                // Recording icons
                if (entity instanceof Recording && !entity.isScheduleBlocked()) {

                    // Look for an ongoing recording...
                    if (entity.isDeletedSoon() && (entity.errorCode != 0 && entity.errorCode != 2)) {
                        // For an entity that isDeletedSoon with an errorCode other than 0 or 2, a
                        // positive recDuration gives a conflict icon (the double variant when
                        // durationMs is set), and a null or non-positive recDuration gives the
                        // error icon. Example: errorCode 5 with recDuration 0 gives the error
                        // icon, while errorCode 2 falls to the plain ongoing icons below.
                        if (entity.recDuration != null && entity.recDuration.intValue() > 0) {
                            if ((((Recording) entity).durationMs != null)) {
                                iconResId = R.drawable.icon_recording_status_double_conflict;
                            } else {
                                iconResId = R.drawable.icon_recording_status_conflict;
                            }
                        } else {
                            iconResId = R.drawable.icon_recording_status_error;
                        }
                    } else if (entity.isDeletedSoon()) {
                        // When isDeletedSoon holds with errorCode 0 or 2, the ongoing icon is
                        // used; a non-null durationMs selects the double variant.
                        if ((((Recording) entity).durationMs != null)) {
                            iconResId = R.drawable.icon_recording_status_double_ongoing;
                        } else {
                            iconResId = R.drawable.icon_recording_status_ongoing;
                        }
                    }
                }

                // A schedule-blocked entity gets no icon from these checks and can only get the
                // new icon below.
                if (iconResId == null && !entity.isScheduleBlocked()) {
                    // Look for a conflict.
                    if (entity.isRejected() || entity.isCompleted()) {
                        // On this path rejected and completed entities share the single conflict
                        // icon, whereas the RECORDED path shows a completed Recording as an error.
                        iconResId = R.drawable.icon_recording_status_conflict;
                    } else if (entity.isProtected
                            && (((DeviceRepository) AndroidIrisInterface.deviceService).getCurrentDevice() instanceof NPVR) == false) {
                        iconResId = R.drawable.icon_edit_mode_protect;
                    } else if (entity instanceof ScheduledRecording && style == RecordingHelper.IconStyle.GENERAL) {
                        // Under GENERAL an unprotected, non-rejected ScheduledRecording always
                        // gets a future icon here, whatever its errorCode. A non-null seriesId
                        // selects the double variant.
                        final ScheduledRecording sr = (ScheduledRecording) entity;
                        if (sr.seriesId != null) {
                            iconResId = R.drawable.icon_recording_status_double_future;
                        } else {
                            iconResId = R.drawable.icon_recording_status_future;
                        }
                    } else if (entity instanceof ScheduledRecording && entity.errorCode == 0 && !entity.isScheduleBlocked()) {
                        // Reached only under SCHEDULED, since GENERAL takes the branch above. Only
                        // errorCode 0 gives the future icon; any other code leaves the result
                        // null.
                        iconResId = R.drawable.icon_recording_status_future;
                    }
                }

                // Look for a new recording.
                if (entity.statusCode == 2) {
                    // statusCode 2 wins over every earlier result, including error, conflict and
                    // schedule-blocked cases, because it is checked last and with no other
                    // condition.
                    iconResId = R.drawable.icon_recording_status_new;
                }
                // Null when no rule matched, for example a schedule-blocked entity whose
                // statusCode is not 2.
                return iconResId;
            } else if (style == RecordingHelper.IconStyle.RECORDED) {
                // recording section
                if (entity instanceof Recording && !entity.isScheduleBlocked()) {
                    // a failed Recording===error
                    if (entity.isCompleted()) {
                        // This path returns on the first match, so the order of checks is the
                        // priority: completed gives error, then the isDeletedSoon cases,
                        // unwatched, protected, and finally statusCode 4.
                        return R.drawable.icon_recording_status_error;
                    }

                    // Look for an ongoing recording...
                    if (entity.isDeletedSoon() && (entity.errorCode != 0 && entity.errorCode != 2)) {
                        if (entity.recDuration != null && entity.recDuration.intValue() > 0) {
                            if ((((Recording) entity).durationMs != null)) {
                                return R.drawable.icon_recording_status_double_conflict;
                            } else {
                                return R.drawable.icon_recording_status_conflict;
                            }
                        } else {
                            return R.drawable.icon_recording_status_error;
                        }
                    } else if (entity.isDeletedSoon()) {
                        if ((((Recording) entity).durationMs != null)) {
                            return R.drawable.icon_recording_status_double_ongoing;
                        } else {
                            return R.drawable.icon_recording_status_ongoing;
                        }
                    }

                    // Look for a new recording.
                    else if (!entity.watched) {
                        // Unwatched is checked before protection, so a protected but unwatched
                        // recording shows the new icon.
                        return R.drawable.icon_recording_status_new;
                    }

                    // Look for a protected recording.
                    else if (entity.isProtected
                            && (((DeviceRepository) AndroidIrisInterface.deviceService).getCurrentDevice() instanceof NPVR) == false) {
                        return R.drawable.icon_edit_mode_protect;
                    }

                    // Look for a conflict.
                    else if (entity.statusCode == 4) {
                        // statusCode 4 gives a conflict icon, the double variant when durationMs
                        // is set. A watched, unprotected Recording with any other status falls
                        // through to the final null.
                        if ((((Recording) entity).durationMs != null)) {
                            return R.drawable.icon_recording_status_double_conflict;
                        } else {
                            return R.drawable.icon_recording_status_conflict;
                        }
                    }
                } else if (entity instanceof ScheduledRecording && !entity.isScheduleBlocked()) {
                    // Look for a conflict.
                    if (entity.isRejected()) {
                        // For an unblocked ScheduledRecording under RECORDED the order is
                        // rejected, then protected, then future. Every branch returns, so such an
                        // entity always gets an icon.
                        return R.drawable.icon_recording_status_conflict;
                    }

                    // Look for a protected recording.
                    else if (entity.isProtected
                            && (((DeviceRepository) AndroidIrisInterface.deviceService).getCurrentDevice() instanceof NPVR) == false) {
                        return R.drawable.icon_edit_mode_protect;
                    }

                    // Look for any other recording.
                    final ScheduledRecording sr = (ScheduledRecording) entity;
                    if (sr.seriesId != null) {
                        return R.drawable.icon_recording_status_double_future;
                    } else {
                        return R.drawable.icon_recording_status_future;
                    }
                }
            }
        }
        // Reached by an inactive parent outside RECORDED, by a schedule-blocked or unmatched
        // single entity under RECORDED, and by a single entity when style is null.
        return null;
    }

    /**
     * Creates and shows the options dialog for one entity. Every dialog field is assigned before
     * showNow, so each one is set when the fragment starts its lifecycle. listener may be null.
     */
    public static void showRecordingOptionsDialog(@NonNull final Fragment parentFragment, @NonNull final RecordingEntity recording, @Nullable final RecordingOptionsDialogFragment.RecordingOptionsDialogFragmentListener listener) {
        // pendingAction is static and shared by all dialog instances, so it is reset before each
        // new dialog and a value left by an earlier dialog does not carry over.
        RecordingOptionsDialogFragment.pendingAction = Action.EMPTY;
        RecordingOptionsDialogFragment recordingDialog = new RecordingOptionsDialogFragment();
        recordingDialog.recording = recording;
        recordingDialog.parentFragment = parentFragment;
        // A linked parent serves as its own series recording; for any other entity the parent is
        // fetched from the recording repository.
        recordingDialog.seriesRecording = recording instanceof LinkedRecordingParent ? (LinkedRecordingParent) recording : ((RecordingRepository) AndroidIrisInterface.recordingService).getLinkedRecordingParent(recording);
        recordingDialog.listener = listener;
        // showNow commits the fragment transaction synchronously, so getDialog on the next line
        // returns the dialog that was just created.
        recordingDialog.showNow(parentFragment.getFragmentManager(), "edit-recording-dialog");
        // Styles the dialog window. This needs the dialog that showNow has just created.
        UIPopupHelperKt.setPopupBackground(recordingDialog.getDialog());
    }

    /**
     * Builds the menu entries for a recording, in display order. The exact class of the current
     * device is compared, so a subclass of PVR or NPVR, or no device, gets an empty list.
     */
    public static ArrayList<RecordingOptionElement> getRecordingOptions(@NonNull final FragmentActivity fragmentActivity,
                                                                        @Nullable RecordingEntity recording,
                                                                        @Nullable RecordingEntity seriesRecording,
                                                                        @Nullable LinkedRecordingParent parent) {
        // Filled in display order and returned even when empty.
        final ArrayList<RecordingOptionElement> items = new ArrayList<>();
        final Device device = ((DeviceRepository) AndroidIrisInterface.deviceService).getCurrentDevice();
        // With no current device there are no options.
        if (device == null) return items;

        // Local PVR options
        if (PVR.class.equals(device.getClass())) {
            // On a local PVR, a schedule-blocked entity of any kind gets only a RESCHEDULE entry,
            // labelled with the record text.
            if (recording != null && recording.isScheduleBlocked()) {
                items.add(new RecordingOptionElement(fragmentActivity.getResources().getString(R.string.button_text_record), Action.RESCHEDULE));
            } else {
                if (recording instanceof ScheduledRecording) {
                    // A ScheduledRecording gets the full set from addRecordingOptions.
                    addRecordingOptions(fragmentActivity, recording, seriesRecording, items);
                } else if ((recording instanceof Recording) == true && recording.statusCode == 1 && recording.isActive && (seriesRecording == null || !seriesRecording.isActive)) {
                    // A Recording with statusCode 1 that is active and has no active series parent
                    // gets the same set as a schedule.
                    addRecordingOptions(fragmentActivity, recording, seriesRecording, items);
                } else if ((recording instanceof LinkedRecordingParent) && recording.isActive) {
                    final LinkedRecordingParent linkedParent = (LinkedRecordingParent) recording;

                    // A forced parent gets the same two entries as a series parent. A periodic
                    // parent (isSeries false) gets STOP_PERIODIC in place of STOP_SERIES, plus
                    // MODIFY.
                    if (linkedParent.forced) { // unconfirmed parent
                        addStopSeriesOption(fragmentActivity, linkedParent, items);
                        addProtectOption(fragmentActivity, linkedParent, items);
                    } else if (linkedParent.isSeries()) {
                        addStopSeriesOption(fragmentActivity, linkedParent, items);
                        addProtectOption(fragmentActivity, linkedParent, items);
                    } else {
                        addStopPeriodicOption(fragmentActivity, linkedParent, items);
                        addProtectOption(fragmentActivity, linkedParent, items);
                        addModifyOption(fragmentActivity, linkedParent, items);
                    }
                } else if (recording instanceof Recording) {
                    // The forced and single-shot cases all give DELETE followed by PROTECT or
                    // UNPROTECT. The protect entry is left out when statusCode is 3.
                    if (((Recording) recording).forced) { // unconfirmed single shot
                        addDeleteOption(fragmentActivity, recording, items);
                        addProtectOption(fragmentActivity, recording, items);
                    } else {
                        if (seriesRecording == null) { // single shot
                            if (recording.isSeries()) {
                                addDeleteOption(fragmentActivity, recording, items);
                                addProtectOption(fragmentActivity, recording, items);
                            } else {
                                addDeleteOption(fragmentActivity, recording, items);
                                addProtectOption(fragmentActivity, recording, items);
                            }
                        } else {
                            if (recording.isSeries()) {
                                // For a series episode with a parent, the entries after any
                                // isDeletedSoon DELETE are: DELETE, PROTECT or UNPROTECT, MODIFY,
                                // STOP_SERIES for the parent, DELETE_SEASON, DELETE_SERIES, and
                                // RESOLVE. Each conditional entry appears only when its own
                                // condition holds.
                                addOngoingDeleteOption(fragmentActivity, recording, items);
                                addDeleteOption(fragmentActivity, recording, items);
                                addProtectOption(fragmentActivity, recording, items);
                                addModifyOption(fragmentActivity, recording, items);
                                // STOP_SERIES is added for the parent rather than the episode, and
                                // only when the parent is active.
                                addStopSeriesOption(fragmentActivity, seriesRecording, items);
                                final ContentDelivery recordingEvent = ((Recording) recording).event;
                                // DELETE_SEASON is offered only when the episode's event carries
                                // content with a season number. TextUtils.isEmpty treats null and
                                // "" alike.
                                if (recordingEvent != null && recordingEvent.content != null
                                        && !TextUtils.isEmpty(recordingEvent.content.seasonNumber)) {
                                    final String text = fragmentActivity.getString(R.string.button_text_delete_series_season);
                                    items.add(new RecordingOptionElement(text, Action.DELETE_SEASON));
                                }
                                // DELETE_SERIES is added with no condition once the episode has a
                                // series parent.
                                addDeleteSeriesOption(fragmentActivity, items);
                                addResolveOption(fragmentActivity, recording, items);
                            } else {
                                addOngoingDeleteOption(fragmentActivity, recording, items);
                                addDeleteOption(fragmentActivity, recording, items);
                                addProtectOption(fragmentActivity, recording, items);
                                addModifyOption(fragmentActivity, recording, items);
                                // A periodic episode gets STOP_PERIODIC for its parent when the
                                // parent is active, and always gets DELETE_PERIODIC instead of the
                                // season and series deletes.
                                addStopPeriodicOption(fragmentActivity, seriesRecording, items);
                                final String text = fragmentActivity.getResources().getString(R.string.button_text_delete_periodic_recording);
                                items.add(new RecordingOptionElement(text, Action.DELETE_PERIODIC));
                                addResolveOption(fragmentActivity, recording, items);
                            }
                        }
                    }
                }
            }
        } else if (device.getClass().equals(NPVR.class)) {
            // On an NPVR device, recordings and parents get no protect, modify, stop or resolve
            // entries. A ScheduledRecording still gets the full addRecordingOptions set.
            if (recording instanceof Recording) {
                if (((Recording) recording).isSeries()) {
                    addDeleteOption(fragmentActivity, recording, items);
                    // DELETE_SERIES needs a known series recording. Without one, a series episode
                    // gets only DELETE.
                    if (seriesRecording != null) {
                        addDeleteSeriesOption(fragmentActivity, items);
                    }
                } else {
                    addDeleteOption(fragmentActivity, recording, items);
                }
            } else if (recording instanceof LinkedRecordingParent && recording.isActive) { // linked recordings
                // An active parent is offered only series deletion.
                addDeleteSeriesOption(fragmentActivity, items);
            } else if (recording instanceof ScheduledRecording) {
                addRecordingOptions(fragmentActivity, recording, seriesRecording, items);
            }
        }
        return items;
    }

    /**
     * Appends the standard entries for one entity. recording must not be null because forced is
     * read from it directly. A forced entity gets only DELETE and PROTECT or UNPROTECT. Otherwise
     * each helper adds its entry only when its own condition holds.
     */
    public static void addRecordingOptions(final FragmentActivity fragmentActivity, final RecordingEntity recording, final RecordingEntity seriesRecording, ArrayList<RecordingOptionElement> items) {
        if (recording.forced) { // unconfirmed recording
            addDeleteOption(fragmentActivity, recording, items);
            addProtectOption(fragmentActivity, recording, items);
        } else if (recording.isSeries()) {
            addOngoingDeleteOption(fragmentActivity, recording, items);
            addDeleteOption(fragmentActivity, recording, items);
            addProtectOption(fragmentActivity, recording, items);
            addModifyOption(fragmentActivity, recording, items);
            // seriesRecording is passed on only when it is a LinkedRecordingParent, so STOP_SERIES
            // appears only for an active parent of that type.
            addStopSeriesOption(fragmentActivity, (seriesRecording instanceof LinkedRecordingParent) ? (LinkedRecordingParent) seriesRecording : null, items);
            addResolveOption(fragmentActivity, recording, items);
        } else {
            addOngoingDeleteOption(fragmentActivity, recording, items);
            addDeleteOption(fragmentActivity, recording, items);
            addProtectOption(fragmentActivity, recording, items);
            addModifyOption(fragmentActivity, recording, items);
            addResolveOption(fragmentActivity, recording, items);
        }
    }

    /**
     * Adds DELETE only for an entity that isDeletedSoon. Null adds nothing.
     */
    public static void addOngoingDeleteOption(final FragmentActivity fragmentActivity, final RecordingEntity recording, ArrayList<RecordingOptionElement> items) {
        if (recording != null && recording.isDeletedSoon()) {
            final String text = fragmentActivity.getResources().getString(R.string.button_text_delete_recording);
            items.add(new RecordingOptionElement(text, Action.DELETE));
        }
    }

    /**
     * Adds DELETE for any non-null entity.
     */
    public static void addDeleteOption(final FragmentActivity fragmentActivity, final RecordingEntity recording, ArrayList<RecordingOptionElement> items) {
        if (recording != null) {
            final String text = fragmentActivity.getResources().getString(R.string.button_text_delete_recording);
            items.add(new RecordingOptionElement(text, Action.DELETE));
        }
    }

    /**
     * Always adds DELETE_SERIES. It takes no entity, so the callers decide when it applies.
     */
    public static void addDeleteSeriesOption(final FragmentActivity fragmentActivity, ArrayList<RecordingOptionElement> items) {
        final String text = fragmentActivity.getResources().getString(R.string.button_text_delete_series_recording);
        items.add(new RecordingOptionElement(text, Action.DELETE_SERIES));
    }

    /**
     * An entity with statusCode 3 gets no protect entry. Otherwise the label and action follow
     * isProtected: a protected recording gets UNPROTECT, an unprotected one gets PROTECT.
     */
    public static void addProtectOption(final FragmentActivity fragmentActivity, final RecordingEntity recording, ArrayList<RecordingOptionElement> items) {
        if (recording != null && recording.statusCode != 3) {
            if (recording.isProtected) {
                final String text = fragmentActivity.getResources().getString(R.string.button_text_unprotect_record);
                items.add(new RecordingOptionElement(text, Action.UNPROTECT));
            } else {
                final String text = fragmentActivity.getResources().getString(R.string.button_text_protect_record);
                items.add(new RecordingOptionElement(text, Action.PROTECT));
            }
        }
    }

    /**
     * MODIFY is added for a ScheduledRecording, for an entity that isDeletedSoon, or for an active
     * linked parent that is not a series. A series parent, or a Recording that is not
     * isDeletedSoon, gets none.
     */
    public static void addModifyOption(final FragmentActivity fragmentActivity, @Nullable RecordingEntity recording, ArrayList<RecordingOptionElement> items) {
        if (recording != null) {
            if (recording instanceof ScheduledRecording || recording.isDeletedSoon() || (recording instanceof LinkedRecordingParent && recording.isActive && !recording.isSeries())) {
                final String text = fragmentActivity.getResources().getString(R.string.button_text_modify_record);
                items.add(new RecordingOptionElement(text, Action.MODIFY));
            }
        }
    }

    /**
     * RESOLVE appears only for a rejected entity.
     */
    public static void addResolveOption(final FragmentActivity fragmentActivity, final RecordingEntity recording, ArrayList<RecordingOptionElement> items) {
        if (recording != null && recording.isRejected()) {
            final String text = fragmentActivity.getResources().getString(R.string.button_text_resolve_conflict);
            items.add(new RecordingOptionElement(text, Action.RESOLVE));
        }
    }

    /**
     * Adds STOP_PERIODIC for an active entity. An inactive or null entity adds nothing.
     */
    public static void addStopPeriodicOption(final FragmentActivity fragmentActivity, final RecordingEntity recording, ArrayList<RecordingOptionElement> items) {
        if (recording != null && recording.isActive) {
            final String text = fragmentActivity.getResources().getString(R.string.button_text_stop_periodic_recording);
            items.add(new RecordingOptionElement(text, Action.STOP_PERIODIC));
        }
    }

    /**
     * Follows the same rule as the periodic variant but adds STOP_SERIES. Callers pass the series
     * parent here, so the parent's isActive decides.
     */
    public static void addStopSeriesOption(final FragmentActivity fragmentActivity, final RecordingEntity recording, ArrayList<RecordingOptionElement> items) {
        if (recording != null && recording.isActive) {
            final String text = fragmentActivity.getResources().getString(R.string.button_text_stop_series_recording);
            items.add(new RecordingOptionElement(text, Action.STOP_SERIES));
        }
    }
}
