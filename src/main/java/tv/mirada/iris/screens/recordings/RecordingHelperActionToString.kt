/*
 * Turns recording options into labels the user sees, read from the string resources of the given
 * context. The option overload maps each RecordingOption to a resource and reads it through the
 * resource-id overload, so each label comes from context.getString, except EMPTY, which gives an
 * empty string. The when has no else branch and is used as a value, so adding a RecordingOption
 * value stops compilation until it gets a label here.
 */
package tv.mirada.iris.screens.recordings

import android.content.Context
import androidx.annotation.StringRes
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.domain.recording.RecordingOption

class RecordingHelperActionToString(@JvmField val context: Context) {

    /** The text of a string resource, such as the title of the recording options dialog. */
    fun getText(@StringRes resId: Int): String = context.getString(resId)

    /** The label of a recording option as the options dialog lists it; EMPTY has none. */
    fun getText(option: RecordingOption): String = when (option) {
        // Some options share a resource: RECORD and RESCHEDULE_EPISODE_IN_SERIES both return the
        // text of button_text_record.
        RecordingOption.RECORD -> getText(R.string.button_text_record)
        RecordingOption.RECORD_EPISODE -> getText(R.string.recording_option_record_episode)
        RecordingOption.RECORD_THIS -> getText(R.string.recording_option_record_this)
        RecordingOption.SEE_OTHER_EVENTS -> getText(R.string.recording_option_see_other_events)
        RecordingOption.STOP -> getText(R.string.recording_option_stop)
        RecordingOption.DELETE -> getText(R.string.button_text_delete_recording)
        RecordingOption.CANCEL -> getText(R.string.recording_option_cancel)
        RecordingOption.MODIFY -> getText(R.string.button_text_modify_record)
        RecordingOption.RESOLVE -> getText(R.string.button_text_resolve_conflict)
        RecordingOption.PROTECT -> getText(R.string.button_text_protect_record)
        RecordingOption.UNPROTECT -> getText(R.string.button_text_unprotect_record)
        RecordingOption.UNSCHEDULE -> getText(R.string.recording_option_unschedule)
        // Rescheduling a cancelled episode is offered as recording it again.
        RecordingOption.RESCHEDULE_EPISODE_IN_SERIES -> getText(R.string.button_text_record)
        RecordingOption.RECORD_SERIES -> getText(R.string.recording_option_record_series)
        RecordingOption.RECORD_SERIES_FROM_THIS_EPISODE -> getText(R.string.recording_option_record_series_from_this_episode)
        RecordingOption.RECORD_SERIES_FROM_LAST_SEASON -> getText(R.string.recording_option_record_series_from_last_season)
        RecordingOption.RECORD_SERIES_FROM_CURRENT_SEASON -> getText(R.string.recording_option_record_series_from_current_season)
        // The series and periodic variants of STOP and DELETE each have their own resource,
        // separate from plain STOP and DELETE.
        RecordingOption.STOP_SERIES -> getText(R.string.button_text_stop_series_recording)
        RecordingOption.STOP_PERIODIC -> getText(R.string.button_text_stop_periodic_recording)
        RecordingOption.DELETE_SERIES -> getText(R.string.button_text_delete_series_recording)
        RecordingOption.DELETE_SEASON -> getText(R.string.button_text_delete_series_season)
        RecordingOption.DELETE_PERIODIC -> getText(R.string.button_text_delete_periodic_recording)
        // Returned without a resource lookup, so EMPTY never reads the context.
        RecordingOption.EMPTY -> ""
    }
}
