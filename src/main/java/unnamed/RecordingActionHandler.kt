/*
 * Turns a recording action chosen for an event, a content item or both into dialogs, option sheets
 * or background requests. handleAction resolves the event through recordingMapper into a result
 * whose first slot is read as a RecordingEntity and whose third as a LinkedRecordingParent, and
 * maps the content through queryFor; each branch then acts on whichever inputs are non-null.
 * Background work goes through executeAsync, which wraps a success callback and an error handler
 * and passes them to source. The result handlers open dialogs on the view fragment's parent
 * FragmentManager.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.Event
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * recordingMapper resolves events and content for handleAction, protectionChecker decides whether
 * createRecording may send a request, and onDismiss must pass ensureAvailable before the modify
 * and resolve dialogs open.
 */
class RecordingActionHandler(
    val view: RecordingView,
    val source: AsyncExecutor,
    val recordingMapper: BannersConfigUseCase,
    val onDismiss: DeviceProvider,
    val contentMapper: BannersConfigUseCase,
    val contentCallback: ContentCallback,
    val protectionChecker: BannersConfigUseCase,
    val protectionCallback: ContentCallback,
    val linkedRecordings: LinkedRecordings
) {

    /**
     * Either argument may be null, and a branch whose inputs are null does nothing; when both are
     * given, the event part runs before the content part.
     */
    fun handleAction(lf: RecordingAction, k: Content? = null, l: Event? = null) {

        // Computed for every action, even for branches that ignore it; if a slot cast by a branch
        // is null, that branch's event part is skipped.
        val cf = l?.let { recordingMapper.resolveLinkedPair(it) }
        val ey = k?.let { recordingMapper.queryFor(it) }
        val d = onDismiss
        val a = view
        when (lf) {
            // With an event, createRecording applies the protection check; with content,
            // cancelRecording is sent instead.
            RecordingAction.SCHEDULE_EPISODE_RECORDING,
            RecordingAction.SCHEDULE_SERIES_RECORDING,
            RecordingAction.SCHEDULE_MANY_RECORDING -> {
                if (l != null) {
                    createRecording(l)
                }
                if (k != null) {
                    cancelRecording(k)
                }
            }
            // With an event, shows its entry with RecordingCallback code 6; with content, opens
            // showRecordingRemoval, which shows a recording action with code 8.
            RecordingAction.MULTI_EDIT_SCHEDULE -> {
                if (l != null && cf != null) {
                    val a1: RecordingEntity? = cf.first as RecordingEntity?
                    if (a1 != null) {
                        a.showRecordingAction(a1, RecordingCallback(this, a1, 6))
                    }
                }
                if (k != null && ey != null) {
                    showRecordingRemoval(k, ey)
                }
            }
            // An event entry gets a removal sheet with code 3, while content goes through
            // showRecordingOptions, which shows a removal action with code 5.
            RecordingAction.MULTI_REMOVE_SCHEDULE -> {
                if (l != null && cf != null) {
                    val a1: RecordingEntity? = cf.first as RecordingEntity?
                    if (a1 != null) {
                        a.showRemovalAction(a1, RecordingCallback(this, a1, 3))
                    }
                }
                if (k != null && ey != null) {
                    showRecordingOptions(k, ey)
                }
            }
            RecordingAction.MODIFY_RECORDING -> {
                if (cf != null) {
                    val a1 = cf.first as RecordingEntity?
                    if (a1 != null) {
                        // The !! throws NullPointerException when ensureAvailable returns null, so
                        // in that case the dialog is never created.
                        d.ensureAvailable()!!
                        val um = RecordingModifyDialog()
                        um.setEntity(a1)
                        um.setContent(k)
                        um.setEvent(l)
                        um.setFragment(a.fragment)
                        um.show(a.fragment.parentFragmentManager, "modify-recording-dialog")
                    }
                }
            }
            // ItemPlayCallback is built from the view rather than this handler, with code 3.
            RecordingAction.RESOLVE_STATE -> {
                if (cf != null) {
                    val a1 = cf.first as RecordingEntity?
                    if (a1 != null) {
                        d.ensureAvailable()!!
                        val pr = ResumableDialog()
                        pr.setEntity(a1)
                        pr.setFragment(a.fragment)
                        pr.setCallback(ItemPlayCallback(a, a1, 3))
                        pr.show(a.fragment.parentFragmentManager, "resolve-recording-dialog")
                    }
                }
            }
            // Cancel and reserve differ only in the flag passed to updateRecordingState: true
            // here, and false for SCHEDULE_MANY_RESERVE.
            RecordingAction.CANCEL_MANY_RECORDING -> {
                if (l != null && cf != null) {
                    val a1: RecordingEntity? = cf.first as RecordingEntity?
                    if (a1 != null) {
                        updateRecordingState(a1, true)
                    }
                }
                if (k != null && ey != null) {
                    updateRecordingState(ey, true)
                }
            }
            RecordingAction.SCHEDULE_MANY_RESERVE -> {
                if (l != null && cf != null) {
                    val a1: RecordingEntity? = cf.first as RecordingEntity?
                    if (a1 != null) {
                        updateRecordingState(a1, false)
                    }
                }
                if (k != null && ey != null) {
                    updateRecordingState(ey, false)
                }
            }
            // Only the event's entry is removed; content passed without an event is ignored,
            // because this branch reads cf only.
            RecordingAction.REMOVE_SCHEDULE -> {
                if (cf != null) {
                    val a1: RecordingEntity? = cf.first as RecordingEntity?
                    if (a1 != null) {
                        executeAsync(
                            RecordingCallback(this, a1, 2),
                            ItemCallback(this, 24)
                        )
                    }
                }
            }
            // Schedules with DeliveryCallback code 2, while the single variant below uses code 1
            // and createRecording uses 0; unlike createRecording, no protectionChecker test runs
            // here.
            RecordingAction.SCHEDULE_ALL_RECORDING -> {
                if (l != null) {
                    executeAsync(
                        DeliveryCallback(this, l, 2),
                        ErrorCallback(this, 20)
                    )
                }
                if (k != null) {
                    cancelRecording(k)
                }
            }
            RecordingAction.SCHEDULE_SINGLE_RECORDING -> {
                if (l != null) {
                    executeAsync(
                        DeliveryCallback(this, l, 1),
                        ErrorCallback(this, 19)
                    )
                }
            }
            // For an event, the parent from the third slot is shown together with the event's own
            // content in place of k.
            RecordingAction.MULTI_EPISODE_REMOVE -> {
                if (l != null && cf != null) {
                    val c1:LinkedRecordingParent? = cf.third as LinkedRecordingParent?
                    if (c1 != null) {
                        val a1: Content = l.content
                        showRecordingOptions(a1, c1)
                    }
                }
                if (k != null && ey != null) {
                    showRecordingOptions(k, ey)
                }
            }
            RecordingAction.MULTI_EPISODE_EDIT -> {
                if (ey != null) {
                    a.showRemovalAction(ey, RecordingCallback(this, ey, 4))
                }
            }
            RecordingAction.MULTI_EPISODE_CANCEL -> {
                if (l != null && cf != null) {
                    val c1:LinkedRecordingParent? = cf.third as LinkedRecordingParent?
                    if (c1 != null) {
                        val a1: Content = l.content
                        showRecordingRemoval(a1, c1)
                    }
                }
                if (k != null && ey != null) {
                    showRecordingRemoval(k, ey)
                }
            }
            // Runs only when the event's linked parent exists and its season number parses as an
            // integer; for example, "3" loads the list for season 3, while "S3" or null shows
            // nothing.
            RecordingAction.MANY_EPISODE_RELATED_SCHEDULE -> {
                if ((if (cf != null) cf.third as LinkedRecordingParent? else null) != null) {
                    var integer:Int? = null
                    if (l != null) {
                        val a1: Content? = l.content
                        if (a1 != null) {
                            val v = a1.seasonNumber
                            if (v != null) {
                                integer = v.toIntOrNull()
                            }
                        }
                    }
                    if (integer != null) {
                        val ey1: LinkedRecordingParent = cf!!.third as LinkedRecordingParent
                        val v = l!!.content.seasonNumber
                        // toInt cannot throw here, because toIntOrNull already accepted this same
                        // value in the check above.
                        val parsed: Int = v.toInt()
                        a.showRecordingAction(
                            ey1,
                            RecordingListLoader(this, ey1, parsed, 1)
                        )
                    }
                }
            }
            // Makes the same view call as the event part of MULTI_EDIT_SCHEDULE, but with the
            // content result and code 7.
            RecordingAction.MULTI_EPISODE_RELATED_REMOVE -> {
                if (ey != null) {
                    a.showRecordingAction(ey, RecordingCallback(this, ey, 7))
                }
            }
            else -> {}
        }
    }

    /**
     * A null ot throws at the !!; on success the dialog gets no response, otherwise it carries ot,
     * and the view is dismissed in both cases.
     */
    fun showCreateRecordingDialog(ot: ApiResponse?) {
        if (ot!!.isSuccess()) {
            val dialog:CreateRecordingDialog =
                CreateRecordingDialog.newInstance(view.fragment, null as ApiResponse?)
            val parentFragmentManager1: FragmentManager = view.fragment.parentFragmentManager
            val tag3 = "create-recording"
            dialog.show(parentFragmentManager1, tag3)
            view.onDismiss()
        } else {
            val dialog2:CreateRecordingDialog = CreateRecordingDialog.newInstance(
                view.fragment, ot
            )
            val parentFragmentManager2: FragmentManager = view.fragment.parentFragmentManager
            val tag4 = "create-recording"
            dialog2.show(parentFragmentManager2, tag4)
            view.onDismiss()
        }
    }

    /**
     * Unlike the create path, success leaves the view open and shows ErrorDialogFragment with a
     * callback built from the view and code 27; failure shows DeleteRecordingDialog and dismisses
     * the view.
     */
    fun showDeleteRecordingDialog(ot: ApiResponse?) {
        if (ot!!.isSuccess()) {
            val h: Fragment = view.fragment
            val d: ErrorDialogFragment = ErrorDialogFragment.newInstance()
            d.callback = io.sentry.util.h(view, 27)
            val tag9 = "delete-recording"
            d.show(h.parentFragmentManager, tag9)
        } else {
            val d2: DeleteRecordingDialog = DeleteRecordingDialog.newInstance()
            val parentFragmentManager3: FragmentManager = view.fragment.parentFragmentManager
            val tag10 = "delete-recording"
            d2.show(parentFragmentManager3, tag10)
            view.onDismiss()
        }
    }

    /**
     * Uses code 0 for both callbacks, while removeRecording uses code 1 with the same two callback
     * types.
     */
    fun scheduleRecording(recordingEntity: RecordingEntity) {
        executeAsync(
            RecordingCallback(this, recordingEntity, 0),
            RecordingErrorCallback(this, recordingEntity, 0)
        )
    }

    /**
     * Both callbacks receive the same flag; handleAction passes true for CANCEL_MANY_RECORDING and
     * false for SCHEDULE_MANY_RESERVE.
     */
    fun updateRecordingState(ye: RecordingEntity, z: Boolean) {
        executeAsync(
            ConfigCallback(6, this, ye, z),
            ConfigurableAction(this, z, 6)
        )
    }

    /**
     * When canRecord refuses, no request is sent; the create dialog opens with a CONTENT_PROTECTED
     * response and the view is dismissed, matching the failure path of showCreateRecordingDialog.
     */
    fun createRecording(event: Event) {
        if (protectionChecker.canRecord(event, null)) {
            executeAsync(DeliveryCallback(this, event, 0), ErrorCallback(this, 18))
        } else {
            val ot = ApiResponse(AgeRating.CONTENT_PROTECTED, null)
            val dialog: CreateRecordingDialog = CreateRecordingDialog.newInstance(view.fragment, ot)
            dialog.show(view.fragment.parentFragmentManager, "create-recording")
            view.onDismiss()
        }
    }

    fun removeRecording(recordingEntity: RecordingEntity) {
        executeAsync(RecordingCallback(this, recordingEntity, 1), RecordingErrorCallback(this, recordingEntity, 1))
    }

    fun cancelRecording(sc: Content?) {
        executeAsync(KeyCallback(this, sc, 4), ErrorCallback(this, 21))
    }

    /**
     * content is unused here and in showRecordingRemoval; only ey and the coded callback (5 here,
     * 8 there) reach the view.
     */
    fun showRecordingOptions(content: Content, ey: LinkedRecordingParent?) {
        val af = RecordingCallback(this, ey, 5)
        view.showRemovalAction(ey, af)
    }

    fun showRecordingRemoval(content: Content, ey: LinkedRecordingParent?) {
        val af = RecordingCallback(this, ey, 8)
        view.showRecordingAction(ey, af)
    }

    /**
     * Resolves through the view's handler rather than this instance, so that handler's
     * recordingMapper and linkedRecordings are the ones used.
     */
    fun showConflictList(xo: Event) {
        val a = view
        val b = a.handler
        val cf = b.recordingMapper.resolveLinkedPair(xo)
        val a1 = cf.first as RecordingEntity?
        val c1 = cf.third as LinkedRecordingParent?
        val a2 = xo.content
        // The same list goes into ListCallback, so the callback works on exactly the events that
        // are displayed.
        val list: List<Event> = b.linkedRecordings.getEvents(a1, c1, a2, xo)
        a.showEventList(list, ListCallback(24, a, xo, list))
    }

    /**
     * fe may be null and ie receives failures; the cast throws ClassCastException unless source is
     * a TaskExecutor at runtime.
     */
    fun executeAsync(fe: Invocable?, ie: Function1<Any?, Any?>) {
        val i = ResumedChecker(this, 11)
        val k = InvocableWrapper(3, fe)
        val p = CallbackDispatcher(13, ie)
        (source as TaskExecutor).execute(i, k, p)
    }
}
