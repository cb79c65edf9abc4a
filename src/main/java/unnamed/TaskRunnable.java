/*
 * A Runnable whose kind field picks one of six small jobs; each job acts on target with the
 * boolean flag as its one parameter. Kinds 0 and 2 hand both to static helpers on the target's
 * class, and kind 1 brings up the soft keyboard for a View. Kind 3 syncs a RecordingListManager's
 * cached recordings through a blocking Retrofit call, then saves and announces the merged list.
 * Kind 4 toggles a fragment's loading view. Any other kind, including the 5 set by the EpgFragment
 * constructor, clears the search text when the flag is false.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.comms.Result;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.pritanor.android.Smartech;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; every value above 4 takes the default branch.
     */
    public final int kind;
    /**
     * The single flag given to whichever branch runs; its meaning depends on kind, for example
     * forced refresh in kind 3 or visibility in kind 4.
     */
    public final boolean rebuildListRequired;
    /**
     * Each branch casts this to its own expected type, so kind and target must be paired correctly
     * by the caller.
     */
    public final Object target;

    public TaskRunnable(boolean z, EpgFragment epgFragment) {
        this.kind = 5;
        this.rebuildListRequired = z;
        this.target = epgFragment;
    }

    /**
     * General constructor; the caller must pass a target of the type that the chosen kind casts
     * to.
     */
    public TaskRunnable(Object obj, boolean z, int i) {
        this.kind = i;
        this.target = obj;
        this.rebuildListRequired = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Target and flag go straight to the static helper, with nothing else done here.
                AudioRendererEventListener.EventDispatcher.a((AudioRendererEventListener.EventDispatcher) this.target, this.rebuildListRequired);
                return;
            case 1: {
                // With the flag false, the keyboard is requested straight from InputMethodManager;
                // with it true, a window insets controller is tried first.
                View view = (View) this.target;
                if (this.rebuildListRequired) {
                    WeakHashMap animators = ViewSupport.animatorMap;
                    InsetsController controller = null;
                    // Before API 30, the controller is built from the hosting Activity's window,
                    // found by unwrapping ContextWrapper layers. The loop stops at the first
                    // Activity, even one with no window.
                    if (Build.VERSION.SDK_INT < 30) {
                        for (Context context = view.getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
                            if (context instanceof Activity) {
                                Window window = ((Activity) context).getWindow();
                                if (window != null) {
                                    controller = new InsetsController(window, view);
                                }
                                break;
                            }
                        }
                    } else {
                        controller = ViewInsetsApi30.getInsetsController(view);
                    }
                    // With no controller, for example when no Activity is found in the context
                    // chain, control falls through to the InputMethodManager path below.
                    if (controller != null) {
                        // show the keyboard through the window insets controller
                        controller.impl.show(8);
                        return;
                    }
                }
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                ContextHelper.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                return;
            }
            case 2:
                Smartech.b((Smartech) this.target, this.rebuildListRequired);
                return;
            case 3: {
                RecordingListManager manager = (RecordingListManager) this.target;
                boolean forceRefresh = this.rebuildListRequired;
                // The whole sync is skipped unless the session is active.
                Intrinsics.checkNotNullParameter(manager, "this$0");
                if (manager.session.isActive()) {
                    RecordingsList current = manager.recordingsList;
                    Date latest;
                    if (current != null) {
                        List recordings = current.recordings;
                        if (recordings != null) {
                            // newest modification date among the cached recordings
                            Iterator iterator = recordings.iterator();
                            Object newest;
                            // An empty list leaves no date, and a single recording is taken as
                            // newest without a comparison. With two or more recordings, every
                            // modified value must be non-null, since compareTo is called on it.
                            if (!iterator.hasNext()) {
                                newest = null;
                            } else {
                                newest = iterator.next();
                                if (iterator.hasNext()) {
                                    Comparable maxDate = ((Recording) newest).modified;
                                    do {
                                        Object next = iterator.next();
                                        Comparable date = ((Recording) next).modified;
                                        if (maxDate.compareTo(date) < 0) {
                                            newest = next;
                                            maxDate = date;
                                        }
                                    } while (iterator.hasNext());
                                }
                            }
                            Recording newestRecording = (Recording) newest;
                            if (newestRecording != null) {
                                latest = newestRecording.modified;
                            } else {
                                latest = null;
                            }
                        } else {
                            latest = null;
                        }
                    } else {
                        latest = null;
                    }
                    RecordingRetrofitService service = manager.service;
                    Result result;
                    try {
                        RecordingApi api = service.retrofitService;
                        if (api == null) {
                            // This throw sits inside the try, so an uninitialized API becomes an
                            // error result from handleError like any other failure.
                            Intrinsics.throwUninitializedPropertyAccessException("retrofitService");
                            throw null;
                        }
                        ConcurrentHashMap headers = service.headers;
                        // With no cached date, the flag is FALSE and no since value is sent. With
                        // a date, the flag is null and since carries the date as an ISO 8601 UTC
                        // string.
                        Boolean syncFlag = latest == null ? Boolean.FALSE : null;
                        String since;
                        if (latest != null) {
                            since = Iso8601Format.format(latest, true, Iso8601Format.UTC);
                            Intrinsics.checkNotNullExpressionValue(since, "format(date, millis)");
                        } else {
                            since = null;
                        }
                        // The Authorization value goes in the header map and also as its own
                        // argument. execute blocks until the response arrives, so this kind holds
                        // its thread for the whole request.
                        ApiResponse response = api.getRecordings(headers, syncFlag, since, (String) headers.get("Authorization")).execute();
                        Intrinsics.checkNotNullExpressionValue(response, "response");
                        result = service.handleResponse(response);
                    } catch (Throwable e) {
                        result = service.handleError(e);
                    }
                    RecordingsList fetched = (RecordingsList) result.data;
                    if (fetched != null) {
                        // When a cached list exists, fetched changes are merged into that same
                        // list object; otherwise a new list is used.
                        RecordingsList merged = manager.recordingsList;
                        if (merged == null) {
                            merged = new RecordingsList();
                        }
                        boolean changed = false;
                        List fetchedRecordings = fetched.recordings;
                        if (fetchedRecordings != null) {
                            // Each fetched recording is matched by id with a linear search, and
                            // merged.recordings must be non-null. Example: cache A, B plus fetched
                            // A marked deleted and new C gives B, C, with changed true. A fetched
                            // copy equal in every compared field leaves the list as it is and does
                            // not set changed.
                            for (Recording recording : (List<Recording>) fetchedRecordings) {
                                List origRecordings = merged.recordings;
                                Intrinsics.checkNotNullExpressionValue(origRecordings, "orig.recordings");
                                Iterator iterator = origRecordings.iterator();
                                Object found;
                                do {
                                    if (!iterator.hasNext()) {
                                        found = null;
                                        break;
                                    }
                                    found = iterator.next();
                                } while (!Intrinsics.areEqual(((Recording) found).id, recording.id));
                                Recording existing = (Recording) found;
                                List targetRecordings = merged.recordings;
                                if (existing != null) {
                                    if (recording.deleted) {
                                        targetRecordings.remove(existing);
                                    } else {
                                        // unchanged recording: keep the cached entry
                                        if (Objects.equals(existing.id, recording.id) && existing.deleted == recording.deleted
                                                && Objects.equals(existing.startTime, recording.startTime) && Objects.equals(existing.endTime, recording.endTime)
                                                && Objects.equals(existing.duration, recording.duration) && Objects.equals(existing.channelId, recording.channelId)
                                                && Objects.equals(existing.title, recording.title) && Objects.equals(existing.programId, recording.programId)
                                                && existing.status == recording.status && existing.type == recording.type
                                                && Objects.equals(existing.seriesId, recording.seriesId)
                                                && Objects.equals(existing.modified, recording.modified)) {
                                            continue;
                                        }
                                        // A changed recording is replaced by removal and append,
                                        // so it moves to the end of the list.
                                        targetRecordings.remove(existing);
                                        targetRecordings.add(recording);
                                    }
                                } else {
                                    // A deletion for an unknown id needs no work and does not
                                    // count as a change.
                                    if (recording.deleted) {
                                        continue;
                                    }
                                    targetRecordings.add(recording);
                                }
                                changed = true;
                            }
                        }
                        // The manager adopts the merged list only when the cache save reports
                        // success.
                        if (manager.cache.save(merged, "RecordingRetrofitService.RecordingsList-retrofit")) {
                            manager.recordingsList = merged;
                            if (changed) {
                                // The pending update is published on the first saved sync that
                                // changes something, and is then cleared so it goes out once.
                                UpdateEvent pending = manager.pendingUpdate;
                                if (pending != null) {
                                    manager.events.publish("RECORDING_LIST", pending);
                                    manager.pendingUpdate = null;
                                }
                            }
                            // The follow-up runnable is posted when the merge changed something or
                            // when the flag forced a refresh.
                            if (changed || forceRefresh) {
                                manager.post(new ActionRunnable(100, 14, manager));
                            }
                        }
                    }
                }
                return;
            }
            case 4: {
                BoundFragment fragment = (BoundFragment) this.target;
                PropertyRef[] properties = BoundFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View loadingView = fragment.getBinding().loadingView;
                Intrinsics.checkNotNullExpressionValue(loadingView, "binding.loadingView");
                // A true flag shows the loading view; false makes it invisible while keeping its
                // layout space, unlike GONE.
                loadingView.setVisibility(!this.rebuildListRequired ? View.INVISIBLE : View.VISIBLE);
                return;
            }
            default: {
                EpgFragment epgFragment = (EpgFragment) this.target;
                EpgCompanion companion = EpgFragment.companion;
                Intrinsics.checkNotNullParameter(epgFragment, "this$0");
                // Only a false flag clears the search input; a missing binding, input or text
                // skips the clearing without error.
                if (!this.rebuildListRequired) {
                    EpgBinding binding = epgFragment.getBinding();
                    if (binding != null) {
                        EditText input = binding.searchInput;
                        if (input != null) {
                            Editable text = input.getText();
                            if (text != null) {
                                text.clear();
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
