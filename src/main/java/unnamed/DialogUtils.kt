/*
 * Gathers top-level helpers for key dispatch, canvas barriers, recording icons and menus, map and
 * DTO conversion, task waiting and Rect placement. Key dispatch and barrier insertion take a
 * reflective path below certain API levels. The reflected members are looked up once and cached in
 * top-level variables guarded by *Resolved flags, so later calls reuse the handle or do nothing if
 * the lookup failed. The add*Option helpers all append MenuAction entries to one list owned by the
 * caller, so their call order is the menu order. Each map parser has a to*Map counterpart that
 * uses the same keys.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.model.ManualScheduledRecording
import tv.mirada.iris.android.androidinterface.model.ScheduledRecording
import tv.mirada.iris.update.domain.PackageType
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.comms.device.RecordingDto
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import kotlin.jvm.internal.Intrinsics
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.SparseArray
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.internal.tasks.zza
import io.evdezo.R
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.text.ParsePosition
import java.util.ArrayDeque
import java.util.Collections
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.math.max
import kotlin.math.min
import com.talletia.iptvclient.android.idmnc.R as AppR

const val EVENT_SERVICE_NAME = "EventService3123123"

@JvmField
val EMPTY_ITEM_SPECS = arrayOf<ItemSpec>()

/**
 * Cached handle for Canvas.insertReorderBarrier, filled by insertBarrier below API 29. It stays
 * null if the lookup failed, and then barrier calls do nothing.
 */
var insertReorderBarrierMethod: Method? = null

/**
 * Handle for Canvas.insertInorderBarrier, resolved in the same attempt as the reorder handle.
 */
var insertInorderBarrierMethod: Method? = null

/**
 * Set after the first resolution attempt whether or not it succeeded, so later calls skip the
 * lookup.
 */
var barrierMethodsResolved = false

/**
 * Guards the lookup of the action bar's onMenuKeyEvent method in dispatchKeyEventCompat. The
 * result, or null on failure, is kept in onMenuKeyEventMethod.
 */
var menuKeyEventResolved = false

var onMenuKeyEventMethod: Method? = null

/**
 * Guards the lookup of Dialog's private mOnKeyListener field. The field handle stays null when the
 * class has no such field.
 */
var onKeyListenerFieldResolved = false

var onKeyListenerField: Field? = null

/**
 * Emulates the unhandled-key callback below API 28. It returns true when the event's key code has
 * a captured receiver in the tag kept on this view, and notifies that receiver if it is still
 * attached. On API 28 and above it always returns false.
 */
fun handleUnhandledKeyEvent(view: View, event: KeyEvent) : Boolean {
    if (Build.VERSION.SDK_INT < 28) {
        // Per-view state lives in a view tag, created on first use, so it lasts as long as the
        // view.
        var tag = view.getTag(R.id.tag_unhandled_key_event_manager) as UnhandledKeyTag?
        if (tag==null) {
            tag = UnhandledKeyTag()
            view.setTag(R.id.tag_unhandled_key_event_manager, tag)
        }
        // Identity check against the last event seen on this view. A second delivery of the same
        // KeyEvent object skips the block and returns false, so one event is acted on at most once
        // per view.
        if (tag.lastEventRef?.get() !== event) {
            // Held weakly, so the tag does not keep the event reachable.
            tag.lastEventRef = WeakReference(event)
            if (tag.capturedKeys == null) {
                tag.capturedKeys = SparseArray()
            }
            val capturedKeys = tag.capturedKeys!!

            var reference: Reference<*>? = null
            // A key-up ends the capture: its entry is read and removed, so a later event with the
            // same code finds nothing unless a new entry is stored.
            if (event.action == KeyEvent.ACTION_UP) {
                val indexOfKey = capturedKeys.indexOfKey(event.keyCode)
                if (indexOfKey >= 0) {
                    reference = capturedKeys.valueAt(indexOfKey) as WeakReference<*>
                    capturedKeys.removeAt(indexOfKey)
                }
            }
            // For other actions, or a key-up with no entry, the entry is only read and left in
            // place.
            if (reference == null) {
                reference = capturedKeys.get(event.keyCode) as WeakReference<*>?
            }
            // Any stored entry consumes the event, even when its view has been collected or
            // detached; only the callback is skipped in that case.
            if (reference != null) {
                val receiver = reference.get() as View?
                if (receiver != null && ViewAttachCompat.isAttachedToWindow(receiver)) {
                    UnhandledKeyTag.onUnhandledKeyEvent(receiver)
                }
                return true
            }
        }
    }
    return false
}

/**
 * Key dispatch that repeats the platform's Activity and Dialog dispatch steps below API 28 and
 * hands the event to host on API 28 and above. A null host always returns false. The result is
 * true as soon as any stage reports the event handled, and later stages do not run.
 */
fun dispatchKeyEventCompat(host: KeyDispatcherHost?, view: View?, callback: Window.Callback, event: KeyEvent) : Boolean {
    var handled = false

    if (host == null) {
        return false
    }
    if (Build.VERSION.SDK_INT >= 28) {
        return host.superDispatchKeyEvent(event)
    }
    // Activity path: user-interaction notice, then the menu key to the action bar, then the
    // window, then the decor view's unhandled-key listeners, and finally KeyEvent.dispatch with
    // the activity as receiver.
    if (callback is Activity) {
        val activity = callback
        activity.onUserInteraction()
        val window = activity.window
        if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
            val actionBar = activity.actionBar
            // Only the menu key, and only when there is an action bar, goes through the reflected
            // onMenuKeyEvent. A failed lookup or call leaves handled false and dispatch goes on.
            if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                // The method is looked up on the class of the first action bar seen and reused for
                // every later call.
                if (!menuKeyEventResolved) {
                    try {
                        onMenuKeyEventMethod = actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                    } catch (e: NoSuchMethodException) {
                    }
                    menuKeyEventResolved = true
                }
                val menuMethod = onMenuKeyEventMethod
                if (menuMethod != null) {
                    try {
                        val retVal = menuMethod.invoke(actionBar, event)
                        // A null return from the reflected call counts as not handled.
                        if (retVal != null) {
                            handled = retVal as Boolean
                        }
                    } catch (e: IllegalAccessException) {
                    } catch (e: InvocationTargetException) {
                    }
                }
                if (handled) {
                    return true
                }
            }
        }
        // Each stage runs only if the one before it returned false.
        return if (window.superDispatchKeyEvent(event)) {
            true
        } else {
            val decor = window.decorView
            if (ViewUtils2.dispatchUnhandledKey(decor, event)) {
                true
            } else {
                // keyDispatcherState is read through a safe call, so a null decor dispatches with
                // no tracking state.
                event.dispatch(activity, decor?.keyDispatcherState, activity)
            }
        }
    } else if (callback is Dialog) {
        val onKey: DialogInterface.OnKeyListener?
        val dialog = callback
        // The lookup runs once; isAccessible must be set because the field is private.
        if (!onKeyListenerFieldResolved) {
            try {
                onKeyListenerField = Dialog::class.java.getDeclaredField("mOnKeyListener")
                onKeyListenerField!!.isAccessible = true
            } catch (e: NoSuchFieldException) {
            }
            onKeyListenerFieldResolved = true
        }
        val field = onKeyListenerField
        if (field != null) {
            onKey = try {
                field.get(dialog) as DialogInterface.OnKeyListener?
            } catch (e: IllegalAccessException) {
                null
            }
        } else {
            onKey = null
        }
        return if (onKey == null || !onKey.onKey(dialog, event.keyCode, event)) {
            // Non-null asserted: a dialog with no window throws here.
            val window = dialog.window!!
            if (window.superDispatchKeyEvent(event)) {
                true
            } else {
                val decor = window.decorView
                if (ViewUtils2.dispatchUnhandledKey(decor, event)) {
                    true
                } else {
                    event.dispatch(dialog, decor?.keyDispatcherState, dialog)
                }
            }
        } else {
            true
        }
    } else if (view != null && ViewUtils2.dispatchUnhandledKey(view, event)) {
        return true
    } else {
        return host.superDispatchKeyEvent(event)
    }
}

/**
 * Starts a reorder barrier on the canvas when enableReorder is true, and an inorder barrier when
 * it is false. API 29 and above go through MediaRef.INSTANCE.enableZ; lower levels call Canvas
 * methods found by reflection.
 */
fun insertBarrier(canvas: Canvas, enableReorder: Boolean) {

    val sdk = Build.VERSION.SDK_INT
    if (sdk >= 29) {
        MediaRef.INSTANCE.enableZ(canvas, enableReorder)
    } else {
        if (!barrierMethodsResolved) {
            try {
                // On API 28 the methods are found by invoking Class.getDeclaredMethod itself
                // reflectively; older levels call getDeclaredMethod directly.
                if (sdk == 28) {
                    val getDeclaredMethodMethod = Class::class.java.getDeclaredMethod("getDeclaredMethod", String::class.java, Array<Class<*>>::class.java)
                    insertReorderBarrierMethod = getDeclaredMethodMethod.invoke(Canvas::class.java, "insertReorderBarrier", arrayOf<Class<*>>()) as Method
                    insertInorderBarrierMethod = getDeclaredMethodMethod.invoke(Canvas::class.java, "insertInorderBarrier", arrayOf<Class<*>>()) as Method
                } else {
                    insertReorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertReorderBarrier")
                    insertInorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertInorderBarrier")
                }
                // Safe-call set: a handle that failed to resolve stays null.
                insertReorderBarrierMethod?.isAccessible = true
                insertInorderBarrierMethod?.isAccessible = true
            } catch (e: IllegalAccessException) {
                // ignore
            } catch (e: InvocationTargetException) {
                // ignore
            } catch (e: NoSuchMethodException) {
                // ignore
            }
            // Set even after a failed lookup, so the attempt is not repeated and later calls
            // quietly do nothing.
            barrierMethodsResolved = true
        }
        try {
            // Exactly one of the two handles is invoked; a null handle makes the call do nothing.
            if (enableReorder) {
                insertReorderBarrierMethod?.invoke(canvas)
            }
            if (!enableReorder) {
                insertInorderBarrierMethod?.invoke(canvas)
            }
        } catch (e: IllegalAccessException) {
            // ignore
        } catch (e: InvocationTargetException) {
            // ignore
        }
    }
}


/**
 * Picks the recording-status drawable for a content item or content info, or null when none
 * applies. A recording that is found is passed to getStatusIconResource. Recordings are looked up
 * first as timeshift or multi recordings for the item, then as a series recording by the info's id
 * or seriesId. With no recording found, an upcoming, catch-up or live item under a series schedule
 * gets the double-future icon, but only if the schedule has no child Recording with status 2 for
 * the same content.
 */
fun getRecordingStatusIcon(actionContext: ContentActionContext?, info: ContentInfo?) : Int? {

    val service = AppContext.liveTvService
    val timeshiftService = AppContext.timeshiftService
    // Captured before any branching; later it lets a content item look up series recordings even
    // when its info has the VOD flag.
    val isContentItem = actionContext is ContentItem2

    var recording: RecordingEntity? = null
    var showRecordIconDoubleFuture = false
    var icon : Int? = null
    var contentHasSeries = true

    // Expired items skip the whole lookup, leaving recording null and the double-future flag
    // false.
    if (actionContext is ContentItem2) {
        if (!actionContext.isExpired()) {
            val device = (service as LiveTvService).currentDevice()
            // Without a current device nothing is queried, and the list is treated as empty.
            val recordings = if (device != null) {
                (timeshiftService as TimeshiftService).getProgramTimeshiftOrMultiRecording(actionContext.id, device.id)
            } else {
                null
            }

            // Only the first entry of the list is used.
            if (recordings != null && recordings.size > 0) {
                recording = recordings[0] as RecordingEntity
            } else {
                val currentDevice = (AppContext.liveTvService as LiveTvService).currentDevice()
                // The same query is repeated with a fresh read of the device; the series fallback
                // runs only when the result is still empty.
                if ((actionContext.isUpcoming() || actionContext.isCatchup() || actionContext.isLive()) && currentDevice != null
                    && (AppContext.timeshiftService as TimeshiftService).getProgramTimeshiftOrMultiRecording(actionContext.id, currentDevice.id).size == 0) {
                    val content = actionContext.content
                    val seriesDevice = (AppContext.liveTvService as LiveTvService).currentDevice()
                    var series: RecordingSchedule? = null
                    val seriesId = content?.seriesId
                    if (seriesId != null && seriesDevice != null) {
                        series = (AppContext.timeshiftService as TimeshiftService).findSeriesRecording(seriesId, seriesDevice.id)
                        // A schedule that is found but is not a series is discarded, so the branch
                        // below only sees series schedules.
                        if (series != null && !series.isSeries) {
                            series = null
                        }
                    }
                    if (series != null && series.isSeries) {
                        var alreadyRecorded = false
                        // Scans the children for a Recording with this same content id and status
                        // 2; finding one suppresses the double-future icon.
                        for (child in series.children()) {
                            if (child !is Recording) {
                                continue
                            }
                            val childContent = child.content
                            if (childContent == null || !childContent.content.id.equals(content.id) || child.status != 2) {
                                continue
                            }
                            alreadyRecorded = true
                            break
                        }
                        // The item must also pass ContentRules.isRecordable.
                        if (!alreadyRecorded && ContentRules.isRecordable(actionContext)) {
                            val season = actionContext.content.seasonNumber
                            // A season older than the series' current season does not count as pending.
                            if (!(season != null && series.seasonNumber != null && season.toInt() < series.seasonNumber.toInt())) {
                                showRecordIconDoubleFuture = true
                            }
                        }
                    }
                }
            }
        }
    }

    // contentHasSeries ends true when the info's flags include VOD, or when there are no flags but
    // vodAssetId is non-empty. It is false when there is no info.
    if (info != null && info.flags() != null) {
        contentHasSeries = info.flags().contains(ContentFlag.VOD)
    } else if (info != null) {
        val vodAssetId = info.vodAssetId
        if (vodAssetId == null || vodAssetId.isEmpty()) {
            contentHasSeries = false
        }
    } else {
        contentHasSeries = false
    }


    // Series fallback, for SERIES or SEASON info only, and only for a content item or info without
    // the VOD flag. The series is tried by the info's own id, then by its seriesId.
    if (recording == null && info != null) {
        val kind = info.kind
        if (kind != null && (kind == ContentKind.SERIES || info.kind == ContentKind.SEASON) && (isContentItem || !contentHasSeries)) {
            val device = (service as LiveTvService).currentDevice()
            if (device != null) {
                val deviceId = device.id
                recording = (timeshiftService as TimeshiftService).findSeriesRecording(info.id, deviceId)
                if (recording == null) {
                    recording = timeshiftService.findSeriesRecording(info.seriesId, deviceId)
                }
            }
        }
    }

    if (recording != null) {
        // A Recording uses mode 2 and anything else, such as a schedule, uses mode 3. kind is
        // passed as null, so the EPISODE exclusions in getStatusIconResource do not apply.
        val iconType = if (recording is Recording) 2 else 3
        icon = getStatusIconResource(recording, iconType, null)
    } else if (showRecordIconDoubleFuture) {
        icon = AppR.drawable.icon_recording_status_double_future
    }
    return icon
}


/**
 * Returns a task that has already failed with e; nothing is run.
 */
fun createFailedTask(e: Exception) : TaskImpl {
    val t = TaskImpl()
    t.setException(e)
    return t
}


/**
 * Returns a task that has already completed with result, which may be null.
 */
fun createCompletedTask(result: Any?) : TaskImpl {
    val t = TaskImpl()
    t.setResult(result)
    return t
}


/**
 * Builds the context-menu actions for a recording on the current device. The device's exact
 * runtime class picks the rule set, MediaSource or EmptyHolder. Subclasses of either, any other
 * device, and no device at all give an empty list. Within a set the first matching branch decides,
 * and the add* helpers append in call order.
 */
fun buildRecordingMenuItems(activity: FragmentActivity, recording: RecordingEntity?, related: RecordingEntity?, schedule: RecordingSchedule?) : ArrayList<Any> {
    val menuItems : ArrayList<Any> = arrayListOf()
    val device = (AppContext.liveTvService as LiveTvService).currentDevice()
    if (device == null) return menuItems

    // Exact class comparison, not an is-check.
    if (MediaSource::class.java == device.javaClass) {
        // A not-recorded entry offers only the record action, whatever its type.
        if (recording != null && recording.isNotRecorded()) {
            menuItems.add(MenuAction(activity.resources.getString(AppR.string.button_text_record), 10))
        } else if (recording is ScheduledRecording) {
            addRecordingOptions(activity, recording, related, menuItems)
        } else if (recording is Recording && recording.status == 1 && recording.isSeries && (related == null || !related.isSeries)) {
            addRecordingOptions(activity, recording, related, menuItems)
        } else if (recording is RecordingSchedule && recording.isSeries) {
            val seriesSchedule : RecordingSchedule = recording
            if (seriesSchedule.isReadOnly) {
                addStopSeriesOption(activity, seriesSchedule, menuItems)
                addProtectOption(activity, seriesSchedule, menuItems)
            } else if (seriesSchedule.isSeriesBased()) {
                addStopSeriesOption(activity, seriesSchedule, menuItems)
                addProtectOption(activity, seriesSchedule, menuItems)
            } else {
                addStopPeriodicOption(activity, seriesSchedule, menuItems)
                addProtectOption(activity, seriesSchedule, menuItems)
                addModifyOption(activity, seriesSchedule, menuItems)
            }
        } else if (recording is Recording) {
            if (recording.isReadOnly) {
                addDeleteOption(activity, recording, menuItems)
                addProtectOption(activity, recording, menuItems)
            } else if (related == null) {
                if (recording.isSeriesBased()) {
                    addDeleteOption(activity, recording, menuItems)
                    addProtectOption(activity, recording, menuItems)
                } else {
                    addDeleteOption(activity, recording, menuItems)
                    addProtectOption(activity, recording, menuItems)
                }
            } else if (recording.isSeriesBased()) {
                addCancelRecordingOption(activity, recording, menuItems)
                addDeleteOption(activity, recording, menuItems)
                addProtectOption(activity, recording, menuItems)
                addModifyOption(activity, recording, menuItems)
                addStopSeriesOption(activity, related, menuItems)
                if (!TextUtils.isEmpty(recording.seasonNumber)) {
                    menuItems.add(MenuAction(activity.getString(AppR.string.button_text_delete_series_season), 18))
                }
                addDeleteSeriesOption(activity, menuItems)
                addResolveConflictOption(activity, recording, menuItems)
            } else {
                addCancelRecordingOption(activity, recording, menuItems)
                addDeleteOption(activity, recording, menuItems)
                addProtectOption(activity, recording, menuItems)
                addModifyOption(activity, recording, menuItems)
                addStopPeriodicOption(activity, related, menuItems)
                menuItems.add(MenuAction(activity.resources.getString(AppR.string.button_text_delete_periodic_recording), 19))
                addResolveConflictOption(activity, recording, menuItems)
            }
        }
    } else if (device.javaClass == EmptyHolder::class.java) {
        if (recording is Recording) {
            if (recording.isSeriesBased()) {
                addDeleteOption(activity, recording, menuItems)
                if (related != null) {
                    addDeleteSeriesOption(activity, menuItems)
                }
            }
        } else if (recording is RecordingSchedule && recording.isSeries) {
            addDeleteSeriesOption(activity, menuItems)
        } else if (recording is ScheduledRecording) {
            addRecordingOptions(activity, recording, related, menuItems)
        }
    }

    return menuItems
}


/**
 * Maps a recording's type, its state and a display mode to a drawable id, or null. Modes 1 and 3
 * share one path and mode 2 has its own; any other mode gives null for non-schedules. Schedules
 * are handled only when they are a series or mode is 2. A non-series schedule in mode 1 or 3
 * returns null without reaching the other branches. kind matters only for schedules, where EPISODE
 * turns off the ongoing and new child scans.
 */
fun getStatusIconResource(recording: RecordingEntity, mode: Int, kind: ContentKind?): Int? {
    var icon: Int? = null

    if (recording is RecordingSchedule) {
        if (recording.isSeries || mode == 2) {
            val related = recording.children()
            // Outside mode 2, any ongoing child Recording gives the double-ongoing icon.
            if (mode != 2 && kind != ContentKind.EPISODE) {
                for (child in related) {
                    if (child is Recording && child.isOngoing()) {
                        icon = AppR.drawable.icon_recording_status_double_ongoing
                        break
                    }
                }
            }
            // In mode 2 only the first child Recording that is not ongoing and whose status is not
            // 3 is examined. It gives the new icon when unviewed, and the scan stops there either
            // way.
            if (icon == null && mode == 2 && kind != ContentKind.EPISODE) {
                for (child in recording.children()) {
                    if (child is Recording && !child.isOngoing() && child.status != 3) {
                        if (!child.isViewed) {
                            icon = AppR.drawable.icon_recording_status_new
                        }
                        break
                    }
                }
            }
            // Modes 1 and 3 then look for any scheduled child with a conflict.
            if (icon == null && (mode == 1 || mode == 3)) {
                for (child in related) {
                    if (child is ScheduledRecording && child.hasConflict()) {
                        icon = AppR.drawable.icon_recording_status_double_conflict
                        break
                    }
                }
            }
            // Protection is shown only when the current device is not an EmptyHolder; the same
            // test repeats in every branch below.
            if (icon == null && recording.isProtected
                && (AppContext.liveTvService as LiveTvService).currentDevice() !is EmptyHolder) {
                icon = AppR.drawable.icon_edit_mode_protect
            }
            // A mode-3 schedule with nothing else to show falls back to double-future, so mode 3
            // never returns null here; modes 1 and 2 can.
            if (icon == null && mode == 3) {
                icon = AppR.drawable.icon_recording_status_double_future
            }
            return icon
        }
    } else if (mode == 1 || mode == 3) {
        // First pass, for recorded Recordings only. An ongoing recording whose conflictState is
        // neither 0 nor 2 gets a conflict icon when conflictCount is positive and the error icon
        // otherwise. An ongoing recording without such a state gets the ongoing icon. The double
        // variant is used whenever seriesRef is set.
        if (recording is Recording && !recording.isNotRecorded()) {
            val conflictState = recording.conflictState
            if (recording.isOngoing() && conflictState != 0 && conflictState != 2) {
                val conflictCount = recording.conflictCount
                icon = if (conflictCount != null && conflictCount > 0) {
                    if (recording.seriesRef != null) {
                        AppR.drawable.icon_recording_status_double_conflict
                    } else {
                        AppR.drawable.icon_recording_status_conflict
                    }
                } else {
                    AppR.drawable.icon_recording_status_error
                }
            } else if (recording.isOngoing()) {
                icon = if (recording.seriesRef != null) {
                    AppR.drawable.icon_recording_status_double_ongoing
                } else {
                    AppR.drawable.icon_recording_status_ongoing
                }
            }
        }
        // Second pass, when nothing has been chosen yet. Any conflict or error gives the conflict
        // icon; otherwise protection comes before the future icons. A ScheduledRecording gets a
        // future icon in mode 3 (double when seriesRef is set). In mode 1 it gets the plain future
        // icon only when conflictState is 0.
        if (icon == null && !recording.isNotRecorded()) {
            if (!recording.hasConflict() && !recording.hasError()) {
                if (recording.isProtected && (AppContext.liveTvService as LiveTvService).currentDevice() !is EmptyHolder) {
                    icon = AppR.drawable.icon_edit_mode_protect
                } else if (recording is ScheduledRecording && mode == 3) {
                    icon = if (recording.seriesRef != null) {
                        AppR.drawable.icon_recording_status_double_future
                    } else {
                        AppR.drawable.icon_recording_status_future
                    }
                } else if (recording is ScheduledRecording && recording.conflictState == 0 && !recording.isNotRecorded()) {
                    icon = AppR.drawable.icon_recording_status_future
                }
            } else {
                icon = AppR.drawable.icon_recording_status_conflict
            }
        }
        // Status 2 overrides every earlier choice, including conflict and ongoing. Example: an
        // ongoing, conflicted recording with status 2 in mode 1 shows the new icon.
        if (recording.status == 2) {
            icon = AppR.drawable.icon_recording_status_new
        }
        return icon
    } else if (mode == 2) {
        if (recording is Recording && !recording.isNotRecorded()) {
            if (recording.hasError()) {
                return AppR.drawable.icon_recording_status_error
            }
            if (recording.isOngoing()) {
                val conflictState = recording.conflictState
                if (conflictState != 0 && conflictState != 2) {
                    val conflictCount = recording.conflictCount
                    if (conflictCount != null && conflictCount > 0) {
                        if (recording.seriesRef != null) {
                            return AppR.drawable.icon_recording_status_double_conflict
                        }
                        return AppR.drawable.icon_recording_status_conflict
                    }
                    return AppR.drawable.icon_recording_status_error
                }
            }
            if (recording.isOngoing()) {
                if (recording.seriesRef != null) {
                    return AppR.drawable.icon_recording_status_double_ongoing
                }
                return AppR.drawable.icon_recording_status_ongoing
            }
            if (!recording.isViewed) {
                return AppR.drawable.icon_recording_status_new
            }
            if (recording.isProtected && (AppContext.liveTvService as LiveTvService).currentDevice() !is EmptyHolder) {
                return AppR.drawable.icon_edit_mode_protect
            }
            if (recording.status == 4) {
                if (recording.seriesRef != null) {
                    return AppR.drawable.icon_recording_status_double_conflict
                }
                return AppR.drawable.icon_recording_status_conflict
            }
        } else if (recording is ScheduledRecording && !recording.isNotRecorded()) {
            if (recording.hasConflict()) {
                return AppR.drawable.icon_recording_status_conflict
            }
            if (recording.isProtected && (AppContext.liveTvService as LiveTvService).currentDevice() !is EmptyHolder) {
                return AppR.drawable.icon_edit_mode_protect
            }
            if (recording.seriesRef != null) {
                return AppR.drawable.icon_recording_status_double_future
            }
            return AppR.drawable.icon_recording_status_future
        }
    }
    return null
}


/**
 * Feeds every annotation declared directly on klass, excluding inherited ones, to the visitor.
 * visitor.start is called only after all of them have been visited.
 */
fun processClassAnnotations(klass: Class<*>, visitor: ContentPresenter2) {
    for (annotation in klass.declaredAnnotations) {
        visitAnnotation(visitor, annotation)
    }
    visitor.start()
}

/**
 * False for a null throwable or a null message; otherwise a plain substring test on this
 * throwable's message only, not on its causes.
 */
fun messageContains(s: String, e: Throwable?) : Boolean {
    if (e == null) {
        return false
    }
    val message = e.message
    return message != null && message.contains(s)
}


/**
 * Posts an ExtendedInfo event for content through the event bus. Bit 2 of mask drops the action
 * context and bit 4 drops the scope, so mask 6 sends both as null. Nothing is posted once the
 * presenter's fragment reference is empty, since the description needs that fragment's context.
 */
fun showContentDetails(presenter: ContentPresenter, content: ContentInfo, actionContext: ContentActionContext?, scope: ExtendedInfoScope?, mask: Int) {
    var contextValue = actionContext
    var scopeValue = scope

    if (mask and 2 != 0) {
        contextValue = null
    }
    if (mask and 4 != 0) {
        scopeValue = null
    }

    val fragment = presenter.fragmentRef.get() as Fragment?

    if (fragment != null) {
        ServiceLocator.eventBus().post(
            ExtendedInfo.create(content.id,
                contextValue?.id,
                Checks.describeContent(content, fragment.requireContext()), scopeValue))
    }
}

/**
 * The four setRect* helpers move the rect so the given edge lands on the value, keeping its size.
 * Example: top 10, bottom 50 and setRectBottom(100) give top 60, bottom 100, height still 40.
 */
fun setRectBottom(bottom: Int, rect: Rect) {
    rect.top = rect.top + (bottom - rect.bottom)
    rect.bottom = bottom
}

/**
 * Shifts right by the same amount as left, keeping the width.
 */
fun setRectLeft(left: Int, rect: Rect) {
    rect.right = rect.right + (left - rect.left)
    rect.left = left
}

/**
 * Moves left by the same delta before right is overwritten, keeping the width.
 */
fun setRectRight(right: Int, rect: Rect) {
    rect.left = rect.left + (right - rect.right)
    rect.right = right
}

/**
 * Moves bottom by the same delta as top; centerRectVertically and centerRectVerticallyAt place
 * rects through this helper.
 */
fun setRectTop(top: Int, rect: Rect) {
    rect.bottom = rect.bottom + (top - rect.top)
    rect.top = top
}

/**
 * Reports one annotation to the visitor by its class id. Its arguments are walked only if the
 * visitor returns an argument visitor, so a null return skips them.
 */
fun visitAnnotation(visitor: ContentPresenter2, annotation: Annotation) {
    val annotationType = annotation.annotationClass.java
    val argumentVisitor = visitor.visitAnnotation(ContentSource3Holder.classIdOf(annotationType), ReflectAnnotationSource(annotation))
    if (argumentVisitor != null) {
        visitAnnotationArguments(argumentVisitor, annotation, annotationType)
    }
}

/**
 * Reports every member of annotationType with its value taken from annotation, choosing the
 * visitor call by the value's runtime class, then calls visitEnd once. Members that throw
 * IllegalAccessException are skipped. A value of any type not matched below throws
 * UnsupportedOperationException.
 */
fun visitAnnotationArguments(visitor: PresenterResult, annotation: Annotation, annotationType: Class<*>) {
    for (method in annotationType.declaredMethods) {
        val value: Any
        value = try {
            method.invoke(annotation)!!
        } catch (e: IllegalAccessException) {
            continue
        }
        val name = PropertyName.identifier(method.name)
        var valueClass: Class<*> = value.javaClass
        // Class values become ClassLiteral descriptors through toDescriptorClass.
        if (valueClass == Class::class.java) {
            visitor.visitClassLiteral(name, toDescriptorClass(value as Class<*>))
        } else if (AnnotationSupport.supportedTypes.contains(valueClass)) {
            visitor.visit(value, name)
        } else if (Enum::class.java.isAssignableFrom(valueClass)) {
            // An enum constant with its own body belongs to an anonymous subclass whose isEnum is
            // false. The enclosing class is the enum type, and its class id is the one reported.
            if (!valueClass.isEnum) {
                valueClass = valueClass.enclosingClass
            }
            visitor.visitEnum(name, ContentSource3Holder.classIdOf(valueClass), PropertyName.identifier((value as Enum<*>).name))
        } else if (Annotation::class.java.isAssignableFrom(valueClass)) {
            // At runtime an annotation value is a proxy; its one implemented interface is the
            // annotation type, and single() throws if there is not exactly one.
            val annotationClass = valueClass.interfaces.single()
            val nestedVisitor = visitor.visitAnnotation(ContentSource3Holder.classIdOf(annotationClass), name)
            if (nestedVisitor != null) {
                visitAnnotationArguments(nestedVisitor, value as Annotation, annotationClass)
            }
        } else if (valueClass.isArray) {
            val arrayVisitor = visitor.visitArray(name)
            if (arrayVisitor != null) {
                val componentType = valueClass.componentType
                if (componentType.isEnum) {
                    val enumClassId = ContentSource3Holder.classIdOf(componentType)
                    for (element in value as Array<*>) {
                        arrayVisitor.visitEnum(enumClassId, PropertyName.identifier((element as Enum<*>).name))
                    }
                } else if (componentType == Class::class.java) {
                    for (element in value as Array<*>) {
                        arrayVisitor.visitClassLiteral(toDescriptorClass(element as Class<*>))
                    }
                } else if (Annotation::class.java.isAssignableFrom(componentType)) {
                    for (element in value as Array<*>) {
                        val nestedVisitor = arrayVisitor.visitAnnotation(ContentSource3Holder.classIdOf(componentType))
                        if (nestedVisitor != null) {
                            visitAnnotationArguments(nestedVisitor, element as Annotation, componentType)
                        }
                    }
                } else {
                    // Any other component type is passed through element by element.
                    for (element in value as Array<*>) {
                        arrayVisitor.visit(element)
                    }
                }
                arrayVisitor.visitEnd()
            }
        } else {
            throw UnsupportedOperationException("Unsupported annotation argument value ($valueClass): $value")
        }
    }
    visitor.visitEnd()
}

/**
 * Shows a BulkActionDialog for the given items. An ordinal of 0 uses the bulk-delete title and
 * confirmation, 1 the bulk-cancel ones, and any other ordinal leaves both null. The
 * ConfirmListener gets the fragment, list, mode, listener and the dialog itself.
 */
fun showRecordingBulkDialog(fragment: Fragment, list: List<Any?>, mode: DeleteMode, listener: ResultListener2) {
    var dialogTitle: String? = null
    var dialogText: String? = null

    when (mode.ordinal) {
        0 -> {
            dialogTitle = fragment.getString(AppR.string.recordings_bulk_delete_dialog_title)
            dialogText =
                fragment.getString(AppR.string.recordings_bulk_delete_dialog_confirmation)
        }

        1 -> {
            dialogTitle = fragment.getString(AppR.string.recordings_bulk_cancel_dialog_title)
            dialogText =
                fragment.getString(AppR.string.recordings_bulk_cancel_dialog_confirmation)
        }
    }
    val bulkDialog: BulkActionDialog = BulkActionDialog()
    val args = Bundle()
    args.putString("confirm-msg", dialogText)
    args.putString("confirm-title", dialogTitle)
    bulkDialog.arguments = (args)
    bulkDialog.arguments = (args)
    bulkDialog.listener = ConfirmListener(fragment, list, mode, listener, bulkDialog)
    bulkDialog.show(fragment.fragmentManager, null)
}

/**
 * Opens RecordingDialog to edit a recording. requestCode is set on RecordingDialog itself before
 * the instance is created, so it applies to every dialog shown after this call. A schedule serves
 * as its own schedule; any other recording gets its parent schedule from the timeshift service.
 */
fun showEditRecordingDialog(fragment: Fragment, recording: RecordingEntity, callback: ItemPlayCallback?) {
    RecordingDialog.requestCode = 20
    val editDialog = RecordingDialog()
    editDialog.recording = recording
    editDialog.hostFragment = fragment
    if (recording is RecordingSchedule){
        editDialog.schedule = recording
    } else {
        editDialog.schedule = (AppContext.timeshiftService as TimeshiftService).findParentSchedule(recording)
    }
    editDialog.callback = callback
    editDialog.show(fragment.fragmentManager, "edit-recording-dialog")
    editDialog.dialog

}

/**
 * Scrambles an int by multiplying by a constant, rotating left 15 bits, and multiplying by a
 * second constant; the arithmetic wraps on overflow. Zero maps to zero.
 */
fun mixHashCode(i: Int): Int {
    val i2 = i * -862048943
    return (Integer.rotateLeft(i2, 15) * 461845907).toInt()
}

/**
 * A null object hashes as 0, which mixHashCode keeps at 0.
 */
fun hashObject(o: Any?): Int {
    return mixHashCode(if (o == null) 0 else o.hashCode())
}

/**
 * Centers two stacked rects as one block inside containerRect: the leftover height is split evenly
 * above and below, and rect2 starts where rect1 ends. Example: a container with top 0 and height
 * 100, and heights 30 and 20, give gap 25, rect1 at 25–55 and rect2 at 55–75. If they do not fit,
 * the gap is negative and the block reaches above the container.
 */
fun centerRectVertically(rect1: Rect, rect2: Rect, containerRect: Rect) {
    val gap = (containerRect.height() - rect1.height() - rect2.height()) / 2
    setRectTop(containerRect.top + gap, rect1)
    // Must follow the first call, since it reads rect1's updated bottom.
    setRectTop(rect1.bottom, rect2)
}

/**
 * Copies the fields that every recording type shares from dto. Missing booleans become false and
 * missing status and conflictState become 0. duration, serviceId and conflictCount are copied as
 * given. Only the first title info supplies the title and image, and the image is resolved against
 * the configured image base.
 */
fun copyCommonFields(recording: RecordingEntity, dto: RecordingDto) {
    recording.id = dto.id()
    recording.date = parseDate(dto.date())
    recording.isProtected = dto.isProtected() ?: false
    recording.setEndDate(parseDate(dto.endDate()))
    recording.duration = dto.duration()
    recording.status = dto.status() ?: 0
    recording.isReadOnly = dto.isReadOnly() ?: false
    recording.conflictState = dto.conflictState() ?: 0
    recording.isSeries = dto.isSeries() ?: false
    recording.isViewed = dto.isViewed() ?: false
    recording.serviceId = dto.serviceId()
    val recurrence = dto.recurrence()
    recording.setRecurrenceRule(if (recurrence == null) null else Recurrence.fromValue(recurrence))
    recording.isHidden = dto.isHidden() ?: false
    recording.isRestricted = dto.isRestricted() ?: false
    recording.conflictCount = dto.conflictCount()
    recording.isAutoDelete = dto.isAutoDelete() ?: false
    val titleInfoList = dto.titleInfos()
    if (titleInfoList != null) {
        // An empty or missing list leaves title and image unset.
        val title = titleInfoList.firstOrNull() as TitleInfoDto?
        if (title != null) {
            recording.setTitleText(title.title())
            val image = title.image()
            recording.image = if (image == null) null else Checks.resolveImage(image, AppContext.config.imageBase)
        }
    }
    recording.metadata = dto.metadata()
}

@Throws(IOException::class)
fun readAllBytes(reader: ByteReader): ByteArray {
    val buffers = ArrayDeque<ByteArray>(20)
    // highestOneBit(0) is 0, so this evaluates to min(8192, 128): a first chunk of 128 bytes.
    var bufSize = min(8192, max(128, Integer.highestOneBit(0) * 2))
    // Largest array size the VM reliably allows.
    val limit = 2147483639
    var capacity = 0

    while (capacity < limit) {
        // The last chunk is shortened so the total never goes past limit.
        val bytesToRead = min(bufSize, limit - capacity)
        val nextBuffer = ByteArray(bytesToRead)
        buffers.add(nextBuffer)
        var bytesRead = 0
        while (bytesRead < bytesToRead) {
            val count = reader.read(nextBuffer, bytesRead, bytesToRead - bytesRead)
            // End of input: capacity holds the exact byte count, which joinChunks uses to size the
            // result.
            if (count == -1) {
                return joinChunks(buffers, capacity)
            }
            bytesRead += count
            capacity += count
        }
        // Growth is computed as a Long and clamped to the Int range, so the multiply cannot wrap.
        val grown = bufSize.toLong() * (if (bufSize < 4096) 4 else 2)
        if (grown > Int.MAX_VALUE) {
            bufSize = Int.MAX_VALUE
        } else if (grown < Int.MIN_VALUE) {
            bufSize = Int.MIN_VALUE
        } else {
            bufSize = grown.toInt()
        }
    }

    // verify end of stream
    if ((reader.read()) != -1) {
        throw OutOfMemoryError("input is too large to fit in a byte array")
    }
    return joinChunks(buffers, limit)
}

/**
 * Null, empty and whitespace-only strings give null; any other string is parsed by DateFormats
 * starting at position 0.
 */
fun parseDate(s: String?) : Date? {
    return if (s == null || s.isBlank()) {
        null
    } else {
        DateFormats.parse(s, ParsePosition(0))
    }
}

/**
 * Builds the id, date and flag triple for a recording. A non-null date is formatted with the false
 * variant of DateFormats.format in DateFormats.timeZone; a null date stays null.
 */
fun toRecordingEntity(recording: RecordingEntity, value: Boolean?) : RecordingEntityData {
    val date = recording.date
    return RecordingEntityData(recording.id, when (date) {
        null -> null
        else -> DateFormats.format(date, false, DateFormats.timeZone)
    }, value)
}

/**
 * Appends the delete action (id 3) when recording is non-null. The other add*Option helpers follow
 * the same append-only pattern on the caller's list.
 */
fun addDeleteOption(activity: FragmentActivity, recording: RecordingEntity?, list: ArrayList<Any>) {
    if (recording != null) {
        list.add(MenuAction(activity.resources.getString(AppR.string.button_text_delete_recording), 3))
    }

}

/**
 * Builds the request fields that every recording type shares; toRecordingInfo calls it first and
 * then adds fields by type. Start time and date use the true variant of DateFormats.format, unlike
 * toRecordingEntity.
 */
fun toRecordingSummary(recording: RecordingEntity) : RecordingsRequestDto {
    val request = RecordingsRequestDto(0)
    val startTime = recording.startTime()
    request.setStartTime(when (startTime) {
        null -> null
        else -> DateFormats.format(startTime, true, DateFormats.timeZone)
    })
    request.setDuration(recording.duration)
    request.setRecurrence(recording.recurrenceRule()?.value)
    request.setServiceId(recording.serviceId)
    request.setId(recording.id)
    val date = recording.date
    request.setDate(when (date) {
        null -> null
        else -> DateFormats.format(date, true, DateFormats.timeZone)
    })
    request.setTitle(recording.displayTitle())
    request.setSeries(recording.isSeries)
    request.setProtected(recording.isProtected)
    request.setViewed(recording.isViewed)
    return request
}

/**
 * Always appends; callers decide when delete-series applies.
 */
fun addDeleteSeriesOption(activity: FragmentActivity, list: ArrayList<Any>) {
    list.add(MenuAction(activity.resources.getString(AppR.string.button_text_delete_series_recording), 17))
}

/**
 * Builds BannerVideo from a map, using the keys toAutoPlayMap writes. playables stays null, not
 * empty, when the list is missing, and each entry must be a map for Checks.parsePlayable.
 */
fun parseAutoPlayConfig(map: Map<String, Any?>) : BannerVideo {
    val videoType = MapReader.requireEnum(map, "videoType", VideoType::class.java) as VideoType
    val playableMaps = MapReader.optList("playables", map)
    val playables = when{
        playableMaps!=null -> playableMaps.map { entry -> Checks.parsePlayable(entry as Map<*, *>) }
        else -> null
    }
    val bannerAutoPlay = MapReader.getBoolean("bannerAutoPlay", map)
    val bannerAutoPlayDelay = MapReader.getInt("bannerAutoPlayDelay", map)
    val autoPlayMaxReps = MapReader.getInt("autoPlayMaxReps", map)
    val channelServiceId = MapReader.optString("channelServiceId", map)
    val autoPlayDurationOverride = MapReader.optInt("autoPlayDurationOverride", map)

    return BannerVideo(videoType,
        playables,
        bannerAutoPlay,
        bannerAutoPlayDelay,
        autoPlayMaxReps,
        channelServiceId,
        autoPlayDurationOverride)
}

/**
 * Modify is offered for scheduled recordings, ongoing recordings, and series schedules that are
 * not series-based; null adds nothing.
 */
fun addModifyOption(activity: FragmentActivity, recording: RecordingEntity?, list: ArrayList<Any>) {
    if (recording != null && (recording is ScheduledRecording || recording.isOngoing() || recording is RecordingSchedule && recording.isSeries && !recording.isSeriesBased())) {
        list.add(MenuAction(activity.resources.getString(AppR.string.button_text_modify_record), 5))
    }
}

/**
 * Builds MatrixData from a page map; modifications and tags are always empty lists here. Each
 * section entry must be a map and becomes a RowSection, with its select map turned into a
 * SelectAction when present. Items become SubSections through parseSubSection, recursively.
 */
fun parsePageResponse(map: Map<String, Any?>) : MatrixData {
    val id = MapReader.requireString("id", map)
    val page = MapReader.optString("page", map)
    val version = MapReader.optString("version", map)
    val title = MapReader.optString("title", map)
    val modifications = emptyList<Any>()

    val sizeMap = MapReader.optMap("size", map)
    val size = when {
        sizeMap!=null -> {
            val width = MapReader.getInt("width", sizeMap)
            val height = MapReader.getInt("height", sizeMap)
            Size2(width, height)
        }
        else -> null
    }

    // Cast to Iterable: a value of any other type throws here.
    val sectionMaps = MapReader.require("sections", map) as Iterable<*>
    val sections = sectionMaps.map { entry ->
        val sectionMap = entry as Map<*, *>
        val selectMap = MapReader.optMap("select", sectionMap)
        RowSection(MapReader.getInt("ordinal", sectionMap),
            MapReader.optString("imagePath", sectionMap),
            MapReader.optString("imageUrl", sectionMap),
            MapReader.optString("focusedImagePath", sectionMap),
            MapReader.optString("focusedImageUrl", sectionMap),
            MapReader.optString("selectedImagePath", sectionMap),
            MapReader.optString("selectedImageUrl", sectionMap),
            MapReader.optString("title", sectionMap),
            if (selectMap != null) parseActionLink(selectMap as Map<String, Any?>) else null,
            MapReader.optEnum(sectionMap, "remoteKey", RemoteKey::class.java) as RemoteKey?,
            MapReader.getBoolean("hideSectionName", sectionMap),
            MapReader.optString("packageId", sectionMap),
            MapReader.optInt("parentalRating", sectionMap),
            MapReader.getBoolean("isAdult", sectionMap))
    }

    val itemMaps = MapReader.require("items", map) as Iterable<*>
    val subSections = itemMaps.map { entry -> parseSubSection(entry as Map<String, Any?>) }

    val revision = MapReader.optInt("revision", map)
    val total = MapReader.optInt("total", map)
    val tags = emptyList<Any>()
    val expires = MapReader.requireDate("expires", map)
    val refreshStart = MapReader.optDate("refreshStart", map)
    val refreshPeriod = MapReader.optInt("refreshPeriod", map)
    return MatrixData(id,
        page,
        version,
        tags,
        title,
        size,
        sections,
        subSections,
        revision,
        total,
        modifications,
        expires,
        refreshStart,
        refreshPeriod)
}

/**
 * Status 3 suppresses the entry entirely. Otherwise the action toggles: unprotect (8) for
 * protected recordings, protect (7) for the rest.
 */
fun addProtectOption(activity: FragmentActivity, recording: RecordingEntity?, list: ArrayList<Any>) {
    if (recording != null && recording.status != 3) {
        if (recording.isProtected) {
            list.add(MenuAction(activity.resources.getString(AppR.string.button_text_unprotect_record),
                8))
        } else {
            list.add(MenuAction(activity.resources.getString(AppR.string.button_text_protect_record), 7))
        }
    }

}

/**
 * Recursive: each level reads its own subSections list, so every nested entry needs that key too,
 * with an empty list at the leaves.
 */
fun parseSubSection(map: Map<String, Any?>) : SubSection {
    val ordinal = MapReader.getInt("ordinal", map)
    val sectionOrdinal = MapReader.getInt("sectionOrdinal", map)
    val maps = MapReader.require("subSections", map) as Iterable<*>
    val subSections = maps.map { entry -> parseSubSection(entry as Map<String, Any?>) }
    return SubSection(subSections, ordinal, sectionOrdinal)
}

/**
 * Added only when the recording reports a conflict.
 */
fun addResolveConflictOption(activity: FragmentActivity, recording: RecordingEntity?, list: ArrayList<Any>) {
    if (recording != null && recording.hasConflict()) {
        list.add(MenuAction(activity.resources.getString(AppR.string.button_text_resolve_conflict), 6))
    }
}

/**
 * Mirror of toNodeRefMap.
 */
fun parseNodeRef(map: Map<String, Any?>) : NodeRef {
    val componentOrdinal = MapReader.getInt("componentOrdinal", map)
    val nodeOrdinal = MapReader.getInt("nodeOrdinal", map)
    return NodeRef(componentOrdinal, nodeOrdinal)
}

/**
 * Shared option set for scheduled entries and some series recordings; read-only entries get delete
 * and protect only. Series-based entries also get stop-series, taken from related only when it is
 * a RecordingSchedule. The safe cast gives null otherwise, which adds nothing.
 */
fun addRecordingOptions(activity: FragmentActivity, recording: RecordingEntity, related: RecordingEntity?, list: ArrayList<Any>) {
    if (recording.isReadOnly) {
        addDeleteOption(activity, recording, list)
        addProtectOption(activity, recording, list)
    } else if (recording.isSeriesBased()) {
        addCancelRecordingOption(activity, recording, list)
        addDeleteOption(activity, recording, list)
        addProtectOption(activity, recording, list)
        addModifyOption(activity, recording, list)
        addStopSeriesOption(activity, related as? RecordingSchedule, list)
        addResolveConflictOption(activity, recording, list)
    } else {
        addCancelRecordingOption(activity, recording, list)
        addDeleteOption(activity, recording, list)
        addProtectOption(activity, recording, list)
        addModifyOption(activity, recording, list)
        addResolveConflictOption(activity, recording, list)
    }
}

/**
 * Builds DeliveryProduct from a map, using the keys toPurchasePackageMap writes. The image and the
 * core packages are optional; corePackageList is null, not empty, when absent, and each package
 * entry must be a map.
 */
fun parsePurchasePackage(map: Map<String, Any?>) : DeliveryProduct {
    val type = MapReader.requireEnum(map, "type", DeliveryType::class.java) as DeliveryType
    val id = MapReader.requireString("id", map)
    val purchaseWindowStart = MapReader.requireDate("purchaseWindowStart", map)
    val purchaseWindowEnd = MapReader.requireDate("purchaseWindowEnd", map)
    val commercialModel = MapReader.requireEnum(map, "commercialModel", CommercialModel::class.java) as CommercialModel
    val coreServiceId = MapReader.optInt("coreServiceId", map)
    val price = MapReader.optInt("price", map)

    val imageMap = MapReader.optMap("image", map)
    val image = when{
            imageMap!=null -> DtoMappers.parseImage(imageMap)
            else -> null
    }

    val packageMaps = MapReader.optList("corePackageList", map)
    val packages = when{
        packageMaps!=null -> packageMaps.map { entry ->
            val packageMap = entry as Map<*, *>
            val packageImage = MapReader.optMap("image", packageMap)
            PackageItem(
                MapReader.requireString("id", packageMap),
                MapReader.requireString("name", packageMap),
                MapReader.requireEnum(packageMap, "type", PackageType::class.java) as PackageType,
                MapReader.optInt("level", packageMap),
                MapReader.optString("context", packageMap),
                if (packageImage != null) DtoMappers.parseImage(packageImage) else null,
                MapReader.getBoolean("hideLogo", packageMap))
        }
        else -> null
    }

    val hideLogo = MapReader.getBoolean("hideLogo", map)
    return DeliveryProduct(type,
        id,
        purchaseWindowStart,
        purchaseWindowEnd,
        commercialModel,
        coreServiceId,
        price,
        image,
        packages,
        hideLogo)
}

/**
 * Added only for ongoing recordings.
 */
fun addCancelRecordingOption(activity: FragmentActivity, recording: RecordingEntity?, list: ArrayList<Any>) {
    if (recording != null && recording.isOngoing()) {
        list.add(MenuAction(activity.resources.getString(AppR.string.button_text_delete_recording), 3))
    }
}

/**
 * Builds SelectAction from a map. type is read with requireEnum and every other field with an opt*
 * reader. Keys match toActionLinkMap.
 */
fun parseActionLink(map: Map<String, Any?>) : SelectAction {
    val type = MapReader.requireEnum(map, "type", ActionType::class.java) as ActionType
    val context = MapReader.optEnum(map, "context", ContextType::class.java) as ContextType?
    val url = MapReader.optString("url", map)
    val appReference = MapReader.optString("appReference", map)
    val appFriendlyName = MapReader.optString("appFriendlyName", map)
    val channelId = MapReader.optString("channelId", map)
    val pageId = MapReader.optString("pageId", map)
    val personalised = MapReader.optBoolean("personalised", map)
    val requestMethod = MapReader.optEnum(map, "requestMethod", HttpMethod2::class.java) as HttpMethod2?
    val params = MapReader.optMap("params", map)
    val packageId = MapReader.optString("packageId", map)
    val operatorPackageId = MapReader.optString("operatorPackageId", map)
    return SelectAction(type,
        context,
        url,
        appReference,
        appFriendlyName,
        channelId,
        pageId,
        personalised,
        requestMethod,
        params,
        packageId,
        operatorPackageId)
}

/**
 * Only series entries get stop-periodic (16); stop-series below uses the same test with id 15.
 */
fun addStopPeriodicOption(activity: FragmentActivity, recording: RecordingEntity?, list: ArrayList<Any>) {
    if (recording != null && recording.isSeries) {
        list.add(MenuAction(activity.resources.getString(AppR.string.button_text_stop_periodic_recording), 16))
    }
}

/**
 * Inverse of parseAutoPlayConfig: same keys, with playables turned back into maps by
 * Checks.playableToMap and kept null when absent.
 */
fun toAutoPlayMap(video: BannerVideo) : Map<String, Any?> {

    val videoType = video.videoType
    val source = video.playables

    val playables = source?.map { playable -> Checks.playableToMap(playable) }
    return mapOf(
        "videoType" to videoType,
        "playables" to playables,
        "bannerAutoPlay" to video.bannerAutoPlay,
        "bannerAutoPlayDelay" to video.bannerAutoPlayDelay,
        "autoPlayMaxReps" to video.autoPlayMaxReps,
        "channelServiceId" to video.channelServiceId,
        "autoPlayDurationOverride" to video.autoPlayDurationOverride
    )
}

fun addStopSeriesOption(activity: FragmentActivity, recording: RecordingEntity?, list: ArrayList<Any>) {
    if (recording != null && recording.isSeries) {
        list.add(MenuAction(activity.resources.getString(AppR.string.button_text_stop_series_recording), 15))
    }
}

/**
 * Recursive inverse of parseSubSection; every level gets a subSections list, empty at the leaves.
 */
fun toSubSectionMap(section: SubSection) : Map<String, Any?> {
    val ordinal = section.ordinal
    val sectionOrdinal = section.sectionOrdinal
    val list = section.subSections
    return mapOf("ordinal" to ordinal,
        "sectionOrdinal" to sectionOrdinal,
        "subSections" to list
            .map { subSection ->
                toSubSectionMap(subSection)
            })
}

@Throws(ExecutionException::class)
fun awaitTask(task: BaseTask?): Any? {
    CommonUtils.checkNotMainThread("Must not be called on the main application thread")
    if (task == null) {
        throw NullPointerException("Task must not be null")
    }

    if (task.isDone()) {
        return getTaskResult(task)
    }

    val listener = LatchListener()
    val executor = TaskRunners.immediate

    task.addSuccessListener(executor, listener)
    task.addFailureListener(executor, listener)
    // The cast means a task that is not yet done must be a TaskImpl; any other BaseTask throws
    // here.
    val taskImpl = task as TaskImpl
    taskImpl.listenerQueue.enqueue(ForwardingListener(executor, listener))
    taskImpl.flushIfComplete()

    listener.awaitLatch()
    return getTaskResult(task)
}

/**
 * Mirror of parseNodeRef.
 */
fun toNodeRefMap(node: NodeRef) : Map<String, Any?> {
    val componentOrdinal = node.componentOrdinal
    val nodeOrdinal = node.nodeOrdinal
    return mapOf("componentOrdinal" to componentOrdinal,
        "nodeOrdinal" to nodeOrdinal)
}

@Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
fun awaitTaskWithTimeout(task: BaseTask?, timeout: Long, unit: TimeUnit?): Any? {
    CommonUtils.checkNotMainThread("Must not be called on the main application thread")
    if (task == null) {
        throw NullPointerException("Task must not be null")
    }
    if (unit == null) {
        throw NullPointerException("TimeUnit must not be null")
    }


    if (task.isDone()) {
        return getTaskResult(task)
    }

    val listener = LatchListener()

    val executor = TaskRunners.immediate

    task.addSuccessListener(executor, listener)
    task.addFailureListener(executor, listener)
    val taskImpl = task as TaskImpl
    taskImpl.listenerQueue.enqueue(ForwardingListener(executor, listener))
    taskImpl.flushIfComplete()


    // await returns false when the time runs out, which becomes TimeoutException. An interrupt
    // while waiting propagates as InterruptedException.
    if (!(listener.latch as CountDownLatch).await(timeout, unit)) {
        throw TimeoutException("Timed out waiting for Task")
    }
    return getTaskResult(task)
}

/**
 * Flattens DeliveryProduct into the map shape parsePurchasePackage reads. Enums become their
 * names, images go through DtoMappers.imageToMap, and dates are stored as the objects the product
 * holds.
 */
fun toPurchasePackageMap(product: DeliveryProduct) : Map<String, Any?> {
    val type = product.type.name
    val id = product.id
    val purchaseWindowStart = product.purchaseWindowStart
    val purchaseWindowEnd = product.purchaseWindowEnd
    val commercialModel = product.commercialModel.name
    val coreServiceId = product.coreServiceId
    val price = product.price
    val imageRef = product.image
    val image = if (imageRef != null) DtoMappers.imageToMap(imageRef) else null
    val corePackageList: List<Map<String, Any?>>? = product.corePackages?.map { pcPackage ->
        val id = pcPackage.id
        val name = pcPackage.name
        val type = pcPackage.type.name
        val level = pcPackage.level
        val context = pcPackage.context
        val packageImage = pcPackage.image
        val image = if (packageImage != null) DtoMappers.imageToMap(packageImage) else null
        val hideLogo = pcPackage.hideLogo
        mapOf("id" to id,
            "name" to name,
            "type" to type,
            "level" to level,
            "context" to context,
            "image" to image,
            "hideLogo" to hideLogo)
    }
    val hideLogo = product.hideLogo
    return mapOf("type" to type,
        "id" to id,
        "purchaseWindowStart" to purchaseWindowStart,
        "purchaseWindowEnd" to purchaseWindowEnd,
        "commercialModel" to commercialModel,
        "coreServiceId" to coreServiceId,
        "price" to price,
        "image" to image,
        "corePackageList" to corePackageList,
        "hideLogo" to hideLogo)
}

/**
 * Builds the out-of-range message for checkPositionIndex and checkPositionIndexes. A negative
 * index is reported first. A negative size throws IllegalArgumentException instead of returning a
 * message. Otherwise the index is reported as above size; example: index 5, size 3 and desc
 * "index" give "index (5) must not be greater than size (3)".
 */
fun awaitTaskTimeoutMessage(index: Int, size: Int, desc: String?) : String {
    return if (index < 0) {
        CommonUtils.lenientFormat("%s (%s) must not be negative", desc, index)
    } else if (size < 0) {
        throw IllegalArgumentException(StringBuilder(26).append("negative size: ").append(size).toString())
    } else {
        CommonUtils.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
    }
}

fun toActionLinkMap(action: SelectAction) : Map<String, Any?> {
    val type = action.type.name
    val context = action.context?.name
    val url = action.url
    val appReference = action.appReference
    val appFriendlyName = action.appFriendlyName
    val channelId = action.channelId
    val pageId = action.pageId
    val personalised = action.personalised
    val requestMethod = action.requestMethod?.name
    val params = action.params
    val packageId = action.packageId
    val operatorPackageId = action.operatorPackageId
    return mapOf("type" to type,
        "context" to context,
        "url" to url,
        "appReference" to appReference,
        "appFriendlyName" to appFriendlyName,
        "channelId" to channelId,
        "pageId" to pageId,
        "personalised" to personalised,
        "requestMethod" to requestMethod,
        "params" to params,
        "packageId" to packageId,
        "operatorPackageId" to operatorPackageId)
}

/**
 * Runs callable on executor through a CallableRunner that reports into the returned task. The task
 * is returned right after execute, so it may still be pending. executor is checked before
 * callable.
 */
fun submitTask(callable: Callable<*>?, executor: Executor?): TaskImpl {
    if (executor == null) {
        throw NullPointerException("Executor must not be null")
    }
    if (callable == null) {
        throw NullPointerException("Callback must not be null")
    }

    val task = TaskImpl()
    executor.execute(CallableRunner(task, callable, 9))
    return task
}

fun toSizeMap(size: Size2) : Map<String, Any?> {
    val width = size.width
    val height = size.height
    return mapOf("width" to width,
        "height" to height)
}

/**
 * Places rect horizontally by f1 and vertically by f2 relative to containerRect. f1 scales left +
 * right, so 0.5 puts the rect's center on the container's midpoint: a container at 0–200 and a
 * width of 40 give left 80. Half the width is integer-divided before the subtraction.
 */
fun centerRectAt(rect: Rect, containerRect: Rect, f1: Float, f2: Float) {
    setRectLeft(((f1 * (containerRect.left + containerRect.right) - (rect.width() / 2)).toInt()), rect)
    centerRectVerticallyAt(f2, rect, containerRect)
}

/**
 * Flattens MessageSource into the map shape parsePurchase reads. The voucher becomes a nested map
 * or null, and the core service goes through CommonUtils.serviceToMap.
 */
fun toPurchaseMap(purchase: MessageSource) : Map<String, Any?> {
    val system = purchase.system
    val id = purchase.id
    val type = purchase.type
    val commercialModel = purchase.commercialModel
    val rentalPeriod = purchase.rentalPeriod
    val viewPeriod = purchase.viewPeriod
    val price = purchase.price
    val purchaseWindowStart = purchase.purchaseWindowStart
    val purchaseWindowEnd = purchase.purchaseWindowEnd
    val service = purchase.coreService
    val coreService = if (service != null) CommonUtils.serviceToMap(service) else null
    val name = purchase.name
    val voucher = purchase.voucher.let { voucher ->
        if (voucher != null) {
            val id = voucher.id
            val price = voucher.price
            val discount = voucher.discount
            val productId = voucher.productId
            val description = voucher.description
            val contentTitleRedeemed = voucher.contentTitleRedeemed
            val expirationTime = voucher.expirationTime
            val redemptionTime = voucher.redemptionTime
            val quantity = voucher.quantity
            mapOf("id" to id,
                "price" to price,
                "discount" to discount,
                "productId" to productId,
                "description" to description,
                "contentTitleRedeemed" to contentTitleRedeemed,
                "expirationTime" to expirationTime,
                "redemptionTime" to redemptionTime,
                "quantity" to quantity)
        } else {
            null
        }
    }
    val isDownloadable = purchase.isDownloadable
    return mapOf("system" to system,
        "id" to id,
        "type" to type,
        "commercialModel" to commercialModel,
        "rentalPeriod" to rentalPeriod,
        "viewPeriod" to viewPeriod,
        "price" to price,
        "purchaseWindowStart" to purchaseWindowStart,
        "purchaseWindowEnd" to purchaseWindowEnd,
        "coreService" to coreService,
        "name" to name,
        "voucher" to voucher,
        "isDownloadable" to isDownloadable)
}

/**
 * The vertical form of centerRectAt's horizontal step, applied through setRectTop so the height is
 * kept.
 */
fun centerRectVerticallyAt(f1: Float, rect: Rect, containerRect: Rect) {
    setRectTop(((f1 * (containerRect.top + containerRect.bottom) - (rect.height() / 2)).toInt()), rect)
}

/**
 * Builds MessageSource from a map; every top-level field is read with an opt* or get* reader. A
 * voucher map, when present, must hold id and price, read as required strings, and is stored as an
 * ImageUrl.
 */
fun parsePurchase(map: Map<String, Any?>) : MessageSource {
    val purchase = MessageSource()
    purchase.system = MapReader.optString("system", map)
    purchase.id = MapReader.optString("id", map)
    purchase.type = MapReader.optString("type", map)
    purchase.commercialModel = MapReader.optString("commercialModel", map)
    purchase.rentalPeriod = MapReader.optString("rentalPeriod", map)
    purchase.viewPeriod = MapReader.optString("viewPeriod", map)
    purchase.price = MapReader.optString("price", map)
    purchase.purchaseWindowStart = MapReader.optDate("purchaseWindowStart", map)
    purchase.purchaseWindowEnd = MapReader.optDate("purchaseWindowEnd", map)
    val serviceMap = MapReader.optMap("coreService", map)
    purchase.coreService = when{
        serviceMap!=null -> CommonUtils.parseService(serviceMap)
        else -> null
    }
    purchase.name = MapReader.optString("name", map)

    val voucherMap = MapReader.optMap("voucher", map)
    val voucher = when {
        voucherMap!=null ->  ImageUrl(
            MapReader.requireString("id", voucherMap),
            MapReader.requireString("price", voucherMap),
            MapReader.getInt("discount", voucherMap),
            MapReader.optString("productId", voucherMap),
            MapReader.optString("description", voucherMap),
            MapReader.optString("contentTitleRedeemed", voucherMap),
            MapReader.optDate("expirationTime", voucherMap),
            MapReader.optDate("redemptionTime", voucherMap),
            MapReader.getInt("quantity", voucherMap))
        else->null
    }
    purchase.voucher = voucher
    purchase.isDownloadable = MapReader.getBoolean("isDownloadable", map)
    return purchase
}


/**
 * Throws IllegalArgumentException, with no message, when expression is false.
 */
fun checkArgument(expression: Boolean) {
    if (!expression) {
        throw IllegalArgumentException()
    }
}

/**
 * Turns a device RecordingDto into the model type its fields call for. A non-empty seriesId makes
 * a RecordingSchedule. Otherwise status 0 makes a scheduled recording: tracked when programId is
 * non-empty, manual when not. Every other case, including a null status, makes a plain Recording.
 * copyCommonFields runs on each before the fields for its type are set, and index is used only for
 * the tracked recording's content item.
 */
fun toRecordingItem(dto: RecordingDto, index: Int?) : RecordingEntity {

    val recording: RecordingEntity
    val seriesId = dto.seriesId()
    if (seriesId != null && dto.seriesId().length > 0) {
        val schedule = RecordingSchedule()
        recording = schedule
        copyCommonFields(recording, dto)
        schedule.name = dto.name()
        schedule.seriesId = dto.seriesId()
        val recurrence = dto.recurrence()
        schedule.recurrence = if (recurrence == null) null else Recurrence.fromValue(recurrence)
        val genres = dto.genres()
        schedule.genres = if (genres == null) null else ArrayList(genres)
        schedule.seriesName = dto.seriesName()
        schedule.seasonNumber = dto.seasonNumber()
    } else {
        var kind = ContentKind.STANDALONE
        if (dto.status() != null) {
            val status = dto.status()
            if (status != null && status == 0) {
                val scheduled: ScheduledRecording
                val programId = dto.programId()
                if (programId != null && dto.programId().length > 0) {
                    val tracked = TrackedRecording()
                    scheduled = tracked
                    copyCommonFields(tracked, dto)
                    val startTime = tracked.startTime()
                    // The end time treats duration as seconds: a 10:00 start with duration 1800
                    // ends at 10:30. No start means no end.
                    val endTime = if (startTime == null) {
                        null
                    } else {
                        Date(startTime.time + tracked.duration * 1000)
                    }

                    val titleInfoList = dto.titleInfos()
                    val titleInfo = titleInfoList?.firstOrNull() as TitleInfoDto?
                    val episodeTitle = titleInfo?.episodeTitle()
                    val season = dto.season()
                    val episodeNumber = dto.episodeNumber()
                    // Any one of episode number, episode title or season marks the content as
                    // EPISODE; otherwise it stays STANDALONE.
                    if (!episodeNumber.isNullOrEmpty() || !episodeTitle.isNullOrEmpty() || !season.isNullOrEmpty()) {
                        kind = ContentKind.EPISODE
                    }

                    val contentId = dto.contentId()
                    // A ContentInfo is built only when the DTO carries a contentId.
                    val info = when{
                        contentId!=null -> ContentInfo(contentId, tracked.displayTitle(), null).let {
                            it.episodeTitle = episodeTitle
                            it.seasonNumber = season
                            it.episodeNumber = episodeNumber
                            it.seriesName = dto.seriesName()
                            it.kind = kind
                            it.genres = dto.genres()
                            it
                        }
                        else -> null
                    }
                    val item = ContentItem2(index, dto.programId(), dto.name(), tracked.startTime(), endTime, info)
                    item.seriesRecordingId = dto.seriesId()
                    tracked.content = item
                    tracked.isSeriesChannel = dto.seriesId() != null
                    tracked.episodeTitle = episodeTitle
                    tracked.seasonNumber = season
                    tracked.episodeNumber = episodeNumber
                    val genres = dto.genres()
                    tracked.genres = if (genres == null) null else ArrayList(genres)
                } else {
                    val manual = ManualScheduledRecording()
                    scheduled = manual
                    copyCommonFields(manual, dto)
                    manual.channelId = dto.channelId()
                    manual.name = dto.name()
                }
                // Fields common to tracked and manual entries are set after the split.
                scheduled.seriesRef = dto.seriesRef()
                scheduled.options = dto.options()
                scheduled.channelLogo = dto.channelLogo()
                return scheduled
            }
        }
        val single = Recording(dto.name(), dto.programId(), dto.contentId(), dto.channelId())
        recording = single
        copyCommonFields(single, dto)
        val titleInfoList = dto.titleInfos()
        val titleInfo = titleInfoList?.firstOrNull() as TitleInfoDto?
        val episodeTitle = titleInfo?.episodeTitle()
        val season = dto.season()
        val episodeNumber = dto.episodeNumber()
        if (!episodeNumber.isNullOrEmpty() || !episodeTitle.isNullOrEmpty() || !season.isNullOrEmpty()) {
            kind = ContentKind.EPISODE
        }

        val item: ContentItem2?
        if (!single.isSeriesBased() && dto.programInfo() == null) {
            item = null
        } else {
            val start = single.start
            val end = when{
                // Same seconds-to-milliseconds end time as in the tracked branch.
                start!=null -> Date(start.time + single.duration * 1000)
                else -> null
            }
            val info = ContentInfo(single.contentId, single.title, null)
            info.seriesName = dto.seriesName()
            info.seasonNumber = season
            info.episodeNumber = episodeNumber
            info.episodeTitle = episodeTitle
            info.kind = kind
            info.genres = dto.genres()
            item = ContentItem2(null, single.programId, single.name, single.start, end, info)
        }
        single.content = item
        single.seriesRef = dto.seriesRef()
        single.seasonNumber = season
        single.episodeNumber = episodeNumber
        val genres = dto.genres()
        single.genres = if (genres != null) ArrayList(genres) else null
        single.channelLogo = dto.channelLogo()
        single.options = dto.options()
        val expiresAt = dto.expiresAt()
        single.expiresAt = when {
            expiresAt != null -> parseDate(expiresAt)
            else->null
        }
        val markers = dto.markers()
        single.markers = when {
            markers != null -> DtoMappers.parseMarkers(markers)
            else->null
        }
    }
    return recording
}

/**
 * Accepts 0 <= index < size. Example: index 3 and size 3 throw "index (3) must be less than size
 * (3)". A negative index reports the sign instead, and a negative size with a non-negative index
 * throws IllegalArgumentException.
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index >= 0 && index < size) {
        return
    }
    val message: String
    if (index >= 0) {
        if (size < 0) {
            throw IllegalArgumentException(StringBuilder(26).append("negative size: ").append(size).toString())
        }
        message = CommonUtils.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
    } else {
        message = CommonUtils.lenientFormat("%s (%s) must not be negative", "index", index)
    }
    throw IndexOutOfBoundsException(message)
}

/**
 * Builds the request body for a recording: shared fields from toRecordingSummary, then fields by
 * type. The branches are tested in order and the first matching type wins; a type that matches
 * none gets only the shared fields.
 */
fun toRecordingInfo(recording: RecordingEntity) : RecordingsRequestDto {
    val request : RecordingsRequestDto
    when (recording) {
        is ScheduledRecording -> {
            request = toRecordingSummary(recording)
            // Manual entries overwrite the recurrence that toRecordingSummary set, using their own
            // recurrence value or "once" when there is none.
            if (recording is ManualScheduledRecording) {
                request.setRecurrence( when (val recurrence = recording.recurrence) {
                    null -> null
                    else -> recurrence.value
                } ?: "once"
                )
            } else if (recording is TrackedRecording) {
                // Tracked entries must have content; a null content throws here. A series-channel
                // entry sends the content's seriesId and the recurrence "series-channel"; any
                // other tracked entry sends "once".
                val content = recording.content!!
                request.setProgramId(content.id)
                when  {
                    recording.isSeriesChannel -> {
                        request.setSeriesId(recording.content.content.seriesId)
                        request.setRecurrence("series-channel")
                    }
                    else -> request.setRecurrence("once")
                }
                request.setSeasonNumber(recording.seasonNumber)
                request.setEpisodeTitle(recording.episodeTitle)
                request.setEpisodeNumber(recording.episodeNumber)
            }
            request.setName(recording.displayName())
            request.setOptions(recording.options)
            request.setChannelLogo(recording.channelLogo)
            // Mode 0 is set for every scheduled entry.
            request.setMode(0)
            request.setSeriesRef(recording.seriesRef)
        }

        is RecordingSchedule -> {
            val schedule = recording
            request = toRecordingSummary(schedule)
            request.setName(schedule.name)
            request.setSeriesId(schedule.seriesId)
            request.setChannels(schedule.channels)
            request.setSeriesSeason(schedule.seasonNumber)
        }

        is Recording -> {
            request = toRecordingSummary(recording)
            val single = recording
            request.setName(single.name)
            request.setProgramId(single.programId)
            request.setSeriesRef(single.seriesRef)
            request.setSeasonNumber(single.seasonNumber)
            request.setEpisodeNumber(single.episodeNumber)
            request.setChannelLogo(single.channelLogo)
        }

        else -> request = toRecordingSummary(recording)
     }
    return request
}

/**
 * Throws NullPointerException carrying message when reference is null.
 */
fun checkNotNull(reference: Any?, message: String?) {
    if (reference == null) {
        throw NullPointerException(message)
    }
}

/**
 * Labels for sync-mode values 0 to 2; any other value is echoed inside the Invalid label.
 */
fun describeSyncMode(i: Int): String {
    return when (i) {
        0 -> "Blocking"
        1 -> "Optional"
        2 -> "Async"
        else -> "Invalid(value=$i)"
    }
}

/**
 * Accepts 0 <= index <= size, so index == size is valid here, unlike in checkElementIndex.
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException(awaitTaskTimeoutMessage(index, size, "index"))
    }
}

/**
 * Labels for overflow values 1 to 3; any other value, including 0, is "Invalid".
 */
fun describeOverflowMode(i: Int): String {
    return when(i) {
        1 -> "Clip"
        2 -> "Ellipsis"
        3 -> "Visible"
        else -> "Invalid"
    }
}

/**
 * Accepts 0 <= start <= end <= size. The message names the first bad bound: start if it is out of
 * range, then end, and otherwise the ordering. Example: start 2, end 1 and size 5 give "end index
 * (1) must not be less than start index (2)".
 */
fun checkPositionIndexes(start: Int, end: Int, size: Int) {
    if (start < 0 || end < start || end > size) {
        throw IndexOutOfBoundsException(
            if (start in 0..size) {
                if (end in 0..size) CommonUtils.lenientFormat("end index (%s) must not be less than start index (%s)",
                    end, start) else awaitTaskTimeoutMessage(end, size, "end index")
            } else {
                awaitTaskTimeoutMessage(start, size, "start index")
            }
        )
    }
}

/**
 * Bit 2 of mask drops the bookmark; the presenter's third flag is always false.
 */
fun showWithDefaults(presenter: ContentPresenter, list: List<Any?>, bookmark: Bookmark?, autoPlay: Boolean, mask: Int) {
    presenter.showItems(list, if (mask and 2 != 0) null else bookmark, false)
}

/**
 * Throws IllegalStateException carrying message when expression is false.
 */
fun checkState(expression: Boolean, message: String?) {
    if (!expression) {
        throw IllegalStateException(message)
    }
}

/**
 * Combines tasks into one TaskImpl, which a CombinedListener sized to the list reports into. A
 * null or empty list gives a task that has already completed with a null result. Every element is
 * checked for null before any listener is attached, so a rejected list leaves all tasks untouched.
 * Each task gets the same listener attached three ways, as in awaitTask, and must be a TaskImpl.
 */
fun combineTasks(list: List<BaseTask?>?): TaskImpl {
    if (list != null && !list.isEmpty()) {
        for (task in list) {
            if (task == null) {
                throw NullPointerException("null tasks are not accepted")
            }
        }

        val combined = TaskImpl()
        val listener = CombinedListener(list.size, combined)

        for (task in list as List<BaseTask>) {
            val executor = TaskRunners.immediate
            task.addSuccessListener(executor, listener)
            task.addFailureListener(executor, listener)
            val taskImpl = task as TaskImpl
            taskImpl.listenerQueue.enqueue(ForwardingListener(executor, listener))
            taskImpl.flushIfComplete()
        }
        return combined
    }
    return createCompletedTask(null)
}

/**
 * Describes a Class as a ClassLiteral made of a class id and an array depth. Arrays are unwrapped
 * to count dimensions, and void maps to the unit name. For primitives one array level is folded
 * into the primitive array type: int[][] gives the int-array name with depth 1, and int gives the
 * int name with depth 0. Other classes use their Java class id, replaced by a Kotlin id when
 * JavaToKotlinMap has one.
 */
fun toDescriptorClass(type: Class<*>): ClassLiteral {
    var dimensions = 0
    var current: Class<*> = type
    while (current.isArray) {
        dimensions++
        current = current.componentType
    }
    if (current.isPrimitive) {
        if (current == Void.TYPE) {
            return ClassLiteral(ClassRef.topLevel(BuiltinNames.unitName.toSafe()), dimensions)
        }

        val primitiveType = JvmPrimitiveKind.byName(current.name).primitiveType()
        if (dimensions > 0) {
            return ClassLiteral(ClassRef.topLevel(primitiveType.arrayTypeFqName.value as FqNameRef), --dimensions)
        }

        return ClassLiteral(ClassRef.topLevel(primitiveType.typeFqName.value as FqNameRef), dimensions)
    }
    val javaClassId = ContentSource3Holder.classIdOf(current)
    val fqName = javaClassId.asSingleFqName()
    val kotlinClassId = JavaToKotlinMap.mapJavaToKotlin(fqName)
    return ClassLiteral(kotlinClassId ?: javaClassId, dimensions)
}

/**
 * Like combineTasks, but null or empty input completes at once with an empty list. A non-empty
 * list continues on TaskRunners.mainThread with a ResultsCollector over the original list.
 */
fun combineTasksOrEmpty(list: List<BaseTask?>?): TaskImpl {

    if (list == null) {
        return createCompletedTask(Collections.emptyList<Any>())
    }
    if (list.isEmpty()) {
        return createCompletedTask(Collections.emptyList<Any>())
    }

    return combineTasks(list).continueWith(TaskRunners.mainThread, ResultsCollector(list, 0))
}

/**
 * Rounds expectedSize up to a power of two, at least 2. Example: 5 gives 8, 8 stays 8, and 0 or 1
 * give 2. When doubling would pass Int.MAX_VALUE, which happens when highestOneBit is already
 * 2^30, the result is capped at 2^30.
 */
fun tableSizeFor(expectedSize: Int): Int {
    val capacity = Math.max(expectedSize, 2)
    val highestOneBit = Integer.highestOneBit(capacity)
    if (capacity > (1.0 * highestOneBit).toInt()) {
        val doubled = highestOneBit shl 1
        return if (doubled <= 0) 1073741824 else doubled
    }
    return highestOneBit
}

/**
 * Returns a new task linked to task and a delay, not task itself. The timeout must be positive and
 * unit non-null. A TimeoutRunnable is posted on the Handler built from the main looper, after the
 * timeout converted to milliseconds. A TimeoutCompleteListener on task gets the same handler,
 * completion source and cancel source, so both paths report into completionSource.
 */
fun withTimeout(task: TaskImpl?, timeout: Long, unit: TimeUnit?): TaskImpl {
    if (task == null) {
        throw NullPointerException("Task must not be null")
    }
    CommonUtils.checkArgument(timeout > 0L, "Timeout must be positive")
    if (unit == null) {
        throw NullPointerException("TimeUnit must not be null")
    }
    val cancelSource = CancelSource()

    val completionSource = CompletionSource(cancelSource)
    val handler: Handler = zza(Looper.getMainLooper())
    handler.postDelayed(TimeoutRunnable(completionSource, 1), unit.toMillis(timeout))
    task.addCompleteListener(TimeoutCompleteListener(1, handler, completionSource, cancelSource))

    return completionSource.task
}

/**
 * Concatenates chunk buffers into one array of i bytes. The first chunk is returned as it is when
 * it holds exactly i bytes, and is cut down by copyOf when i is smaller. Otherwise it is widened
 * to i and the later chunks are copied after it until i bytes are filled. Example: chunks of 128
 * and 512 with i = 228 copy 100 bytes of the second chunk at offset 128.
 */
fun joinChunks(deque: ArrayDeque<ByteArray>, i: Int): ByteArray {

    if (deque.isEmpty()) {
        return ByteArray(0)
    }
    var result = deque.remove()
    if (result.size == i) {
        return result
    }

    // Bytes still needed after the first chunk. It is negative when i is below the first chunk's
    // size, which skips the loop.
    val totalBytesRead = i - result.size
    result = result.copyOf(i)

    // Equals the first chunk's original length.
    var offset =i - totalBytesRead
    var remaining = totalBytesRead

    while (remaining > 0) {
        val buffer = deque.remove()
        val bytesToCopy = min(remaining, buffer.size)
        System.arraycopy(buffer, 0, result, offset, bytesToCopy)
        offset += bytesToCopy
        remaining -= bytesToCopy
    }
    return result
}

@Throws(ExecutionException::class)
fun getTaskResult(task: BaseTask): Any? {
    return when {
        task.succeeded() -> task.result()
        (task as TaskImpl).canceled -> throw CancellationException("Task is already canceled")
        else -> throw ExecutionException(task.failure())
    }
}

/**
 * Derives screen-grid margins from the display size, the status bar and the action bar. Example: a
 * 1920x1080 display with a 48 px status bar and a 96 px action bar gives content height 936 and
 * side margins of 96. Inner width is 1728, top margin is 93 + 96 = 189, bottom margin is 46, inner
 * height is 701 and top gap is 93.
 */
fun computeLayoutSize(activity: FragmentActivity): Gridmetrics {

    val point = Point()
    activity.windowManager.defaultDisplay.getSize(point)
    val width = point.x
    val height = point.y

    // getIdentifier returns 0 when the platform resource is missing, and then the app's own
    // dimension is used.
    val statusBarHeightId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeight =
        activity.resources.getDimensionPixelSize(when (statusBarHeightId) {
            0 -> AppR.dimen.statusbar_height
            else -> statusBarHeightId
        })
    var actionBarHeight = 0
    val value = TypedValue()
    // Action bar height stays 0 if the theme does not resolve actionBarSize.
    if (activity.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
        actionBarHeight =
            TypedValue.complexToDimensionPixelSize(value.data, activity.resources.displayMetrics)
    }

    val availableHeight = height - (statusBarHeight + actionBarHeight)

    var availableWidth = width
    var gridmetrics = Gridmetrics()

    gridmetrics.screenWidth = width
    gridmetrics.contentWidth = availableWidth
    gridmetrics.contentHeight = availableHeight

    // The horizontal margin is subtracted twice, once for each side.
    gridmetrics.horizontalMargin = (availableWidth * 0.05).toInt()
    gridmetrics.innerWidth = availableWidth - gridmetrics.horizontalMargin
    gridmetrics.innerWidth = gridmetrics.innerWidth - gridmetrics.horizontalMargin

    // The action bar height is part of the top margin; topGap below removes it again.
    gridmetrics.topMargin = (availableHeight * 0.1).toInt() + actionBarHeight
    gridmetrics.bottomMargin = (availableHeight * 0.05).toInt()
    gridmetrics.innerHeight = availableHeight - gridmetrics.topMargin - gridmetrics.bottomMargin

    gridmetrics.topGap = gridmetrics.topMargin - actionBarHeight
    gridmetrics.actionBarHeight = actionBarHeight

    return gridmetrics
}


/**
 * Rebuilds a Parcelable from a byte-array extra. It returns null when the extra is absent, and a
 * null creator fails Intrinsics.checkNotNull. The bytes are unmarshalled into a Parcel from
 * Parcel.obtain and rewound to position 0 so the creator reads from the start. The parcel is
 * recycled after the object is built.
 */
fun readParcelableExtra(intent: Intent, name: String?, creator: Parcelable.Creator<*>?): ParcelPayload? {
    val byteArrayExtra = intent.getByteArrayExtra(name) ?: return null
    Intrinsics.checkNotNull(creator)
    val parcel = Parcel.obtain()

    parcel.unmarshall(byteArrayExtra, 0, byteArrayExtra.size)
    parcel.setDataPosition(0)
    val payload = creator!!.createFromParcel(parcel) as ParcelPayload
    parcel.recycle()

    return payload
}
