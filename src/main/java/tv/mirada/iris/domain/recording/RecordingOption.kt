/*
 * Names the actions that BuildRecordingOptionsUseCase.build returns. The order of options in its
 * list comes from build's calls, not from the order of these constants.
 */
package tv.mirada.iris.domain.recording

enum class RecordingOption {
    RECORD,
    RECORD_EPISODE,
    RECORD_THIS,
    SEE_OTHER_EVENTS,
    STOP,
    DELETE,
    CANCEL,
    MODIFY,
    RESOLVE,
    PROTECT,
    UNPROTECT,
    UNSCHEDULE,
    RESCHEDULE_EPISODE_IN_SERIES,
    RECORD_SERIES,
    RECORD_SERIES_FROM_THIS_EPISODE,
    RECORD_SERIES_FROM_LAST_SEASON,
    RECORD_SERIES_FROM_CURRENT_SEASON,
    STOP_SERIES,
    STOP_PERIODIC,
    DELETE_SERIES,
    DELETE_SEASON,
    DELETE_PERIODIC,
    EMPTY
}
