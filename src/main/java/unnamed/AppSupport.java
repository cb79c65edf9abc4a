/*
 * Collects unrelated app helpers behind one stateless class that implements many small interfaces:
 * fixed-answer stubs, a user id lookup, analytics screen events, crash-report logging, a Compose
 * background drawer and static mappers from numeric codes or strings to enums. Static builders
 * read Android resources into ConfigValues maps keyed by PlatformKey, ConfigKey or MetrixKey. The
 * crash helpers go through the shared CrashReporting instance and hand their work to its
 * controller's worker rather than doing it on the caller's thread. Two static helpers edit Compose
 * SlotWriter tables directly, moving a group between writers or re-pointing recompose scopes. The
 * text-style cache and the cache-room check keep static state that each call reads and may
 * replace.
 */
package unnamed;

import androidx.compose.runtime.Anchor;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.unit.Density;
import tv.mirada.iris.android.androidinterface.model.IrisPlatform;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.layout.LayoutInfo;
import androidx.compose.foundation.text.modifiers.MinLinesConstrainer;
import tv.mirada.iris.android.androidinterface.comms.purchases.PurchaseError;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.RecomposeScopeOwner;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.internal.measurement.zzoj;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import kotlin.NoWhenBranchMatchedException;

public final class AppSupport implements UserIdProvider, LayoutInfo, BitmapService, ResultMapper, ScreenTracker, MessageLogger, BackgroundContent, ProfileEvent, ErrorReporter, io.sentry.n0, io.sentry.transport.i, Supplier2 {
    /**
     * The class declares no instance fields, so all eight shared instances behave identically; the
     * separate constants only let callers hold distinct references.
     */
    public static final AppSupport DEFAULT = new AppSupport();
    public static final AppSupport SHARED = new AppSupport();
    public static final AppSupport EMPTY = new AppSupport();
    public static final AppSupport NO_OP = new AppSupport();
    public static final AppSupport STUB = new AppSupport();
    public static final AppSupport FALLBACK = new AppSupport();
    public static final AppSupport DISABLED = new AppSupport();
    public static final AppSupport BASIC = new AppSupport();

    private AppSupport() {
    }

    /**
     * The context argument is ignored; the instance is as stateless as the shared constants.
     */
    public AppSupport(Context context) {
    }

    @Override
    public final Object get() {
        List list = EmptyLists.DEFAULT;
        return zzoj.zzp();
    }

    /**
     * As a LayoutInfo this object always describes an empty layout: both offsets are 0, the item
     * list is EmptyList.INSTANCE and the item count is 0.
     */
    @Override
    public final int getStartOffset() {
        return 0;
    }

    @Override
    public final int getEndOffset() {
        return 0;
    }

    @Override
    public final List getItems() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final void d(long timeout) {
    }

    @Override
    public final int getItemCount() {
        return 0;
    }

    @Override
    public final String getUserId() {
        // Returns null when AppContext has no user service yet, rather than failing, so callers
        // must handle a missing id.
        UserService ser = AppContext.getUserService();
        return ser == null ? null : ser.getUserId();
    }

    @Override
    public final boolean isConnected() {
        return true;
    }

    /**
     * Returns a new FutureTask wrapping TaggedCallable(3); it is not run here, so get() on it
     * blocks until some caller invokes run().
     */
    @Override
    public final Future h(Runnable command, long delay) {
        return new FutureTask(new TaggedCallable(3));
    }

    /**
     * Same shape as h, but the wrapped callable is built with tag 2.
     */
    @Override
    public final Future submit(Runnable command) {
        return new FutureTask(new TaggedCallable(2));
    }

    @Override
    public final void setCurrentScreen(Context context, Activity activity, String screenName, String screenClass) {
        // Both arguments must be non-null; screenName and screenClass may be null and are then
        // left out of the event bundle.
        Intrinsics.B(context, "context");
        Intrinsics.B(activity, "activity");
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Each optional value is added only when present, so an event with both null carries an
        // empty bundle.
        Bundle bundle = new Bundle();
        if (screenName != null) {
            bundle.putString("screen_name", screenName);
        }
        if (screenClass != null) {
            bundle.putString("screen_class", screenClass);
        }
        // The screen view is logged as a "screen_view" event through the analytics instance's a
        // field, using the bundle built above.
        firebaseAnalytics.a.zzy("screen_view", bundle);
    }

    /**
     * Compose function that draws an EmptyBox sized by a thickness and filled with a color.
     * changedFlags holds three bits per parameter (bits 1-3 modifier, 4-6 thickness, 7-9 color)
     * and defaultFlags has bit 1, 2 or 4 set when the caller omitted that parameter.
     */
    public final void DrawBackground(Modifier2 modifier, float thickness, long color, Composer composer, int changedFlags, int defaultFlags) {
        ComposerImpl container = (ComposerImpl) composer;
        container.e0(1454716052);
        // For the modifier, 6 marks a default, 4 a value the composer reports as changed and 2 an
        // unchanged one; the check is only made when the caller left the low bits 0xe empty.
        int modifierDefault = defaultFlags & 1;
        int dirty;
        Modifier2 resolvedModifier;
        if (modifierDefault != 0) {
            dirty = changedFlags | 6;
            resolvedModifier = modifier;
        } else if ((changedFlags & 0xe) == 0) {
            resolvedModifier = modifier;
            dirty = (container.g(modifier) ? 4 : 2) | changedFlags;
        } else {
            resolvedModifier = modifier;
            dirty = changedFlags;
        }
        // Thickness uses the same scheme shifted left by three bits: 0x30 for default, 32 changed,
        // 16 unchanged.
        int thicknessDefault = defaultFlags & 2;
        if (thicknessDefault != 0) {
            dirty |= 0x30;
        } else if ((changedFlags & 0x70) == 0) {
            dirty |= container.d(thickness) ? 32 : 16;
        }
        // A defaulted color is always marked 128, the unchanged value, because its real value is
        // only chosen further down.
        if ((changedFlags & 0x380) == 0) {
            dirty |= ((defaultFlags & 4) == 0 && container.f(color)) ? 256 : 128;
        }
        // Mask 0x2db picks bit 0 plus the low two bits of each parameter group; 146 is 2 + 16 +
        // 128, so the body is skipped only when every parameter is marked unchanged and
        // container.D() holds.
        if ((dirty & 0x2db) == 146 && container.D()) {
            container.Y();
        } else {
            container.a0();
            // Defaults are filled in only on this path; when bit 0 of changedFlags is set and
            // container.C() is false the previously stored values are reused instead.
            if ((changedFlags & 1) != 0 && !container.C()) {
                container.Y();
            } else {
                // An omitted modifier becomes ModifierCompanion.INSTANCE, an omitted thickness
                // LayoutDimens.SMALL_GAP and an omitted color token 20 of the current theme
                // colors.
                if (modifierDefault != 0) {
                    resolvedModifier = ModifierCompanion.INSTANCE;
                }
                if (thicknessDefault != 0) {
                    thickness = LayoutDimens.SMALL_GAP;
                }
                if ((defaultFlags & 4) != 0) {
                    ThemeColors colors = ContextUtilsKt.currentColors(container);
                    float gap = LayoutDimens.SMALL_GAP;
                    color = ColorTokens.colorFor(colors, 20);
                }
            }
            container.w();
            // The resolved modifier is wrapped first with the thickness and then with the color,
            // and the result is the only thing passed to EmptyBox.
            Modifier2 drawModifier = androidx.compose.foundation.a.d(androidx.compose.foundation.layout.c.e(androidx.compose.foundation.layout.c.d(resolvedModifier), thickness), color);
            EmptyBox.Draw(drawModifier, container, 0);
        }
        // When a scope is returned, it stores a ScaleTransitionContent holding this call's
        // resolved modifier, thickness, color and both flag words, so a later restart calls back
        // with these same values.
        RecomposeScopeImpl scope = container.x();
        if (scope != null) {
            scope.d = new ScaleTransitionContent(this, resolvedModifier, thickness, color, changedFlags, defaultFlags);
        }
    }

    /**
     * Maps a numeric error to an ApiErrors value. 0 gives null, the listed codes give their own
     * constant, and any other number falls to OTHER; for example 5 yields OTHER and 98 yields
     * CODE_98.
     */
    public static ApiError getMediaType(int error) {
        ApiErrors apiErrors = ApiErrors.CODE_1;
        ApiErrors result = null;
        switch (error) {
            case 0:
                break;
            case 1:
                result = apiErrors;
                break;
            case 2:
                result = ApiErrors.CODE_2;
                break;
            case 3:
                result = ApiErrors.CODE_3;
                break;
            case 4:
                result = ApiErrors.CODE_4;
                break;
            case 98:
                result = ApiErrors.CODE_98;
                break;
            case 100:
                result = ApiErrors.CODE_100;
                break;
            case 101:
                result = ApiErrors.CODE_101;
                break;
            case 104:
                result = ApiErrors.CODE_104;
                break;
            // Code 106 shares the CODE_1 result with code 1.
            case 106:
                result = apiErrors;
                break;
            default:
                result = ApiErrors.OTHER;
                break;
        }
        return result;
    }

    /**
     * Queues an exception for the crash reporter. Time and thread are captured here on the calling
     * thread, before the handoff, so the record names the thread that reported the error rather
     * than the worker's thread.
     */
    public final void recordException(Throwable throwable) {
        Intrinsics.B(throwable, "throwable");
        CrashController controller = CrashReporting.getInstance().core.controller;
        Thread currentThread = Thread.currentThread();
        // getClass() makes a null controller fail right here with a NullPointerException, before
        // any task is built.
        controller.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        ExceptionLogTask callable = new ExceptionLogTask(controller, currentTimeMillis, throwable, currentThread);
        BackgroundWorker worker = controller.worker;
        worker.getClass();
        // The task is wrapped in a ProfileKeyBlock with tag 3 and submitted, so the call returns
        // without waiting for the write.
        worker.submit(new ProfileKeyBlock(worker, callable, 3));
    }

    /**
     * Adds a log line to the crash report, stamped with milliseconds since core.startTime; for
     * example a start of 1000 and a current time of 4500 give 3500.
     */
    public final void logMessage(String message) {
        Intrinsics.B(message, "message");
        CrashCore core = CrashReporting.getInstance().core;
        long elapsedMillis = System.currentTimeMillis() - core.startTime;
        CrashController controller = core.controller;
        controller.getClass();
        DiskWriteTask diskWriteTask = new DiskWriteTask(controller, elapsedMillis, message);
        // The DiskWriteTask is submitted directly to the worker, with no ProfileKeyBlock wrapper
        // as recordException uses.
        controller.worker.submit(diskWriteTask);
    }

    /**
     * Only the value is null-checked here; the key is passed through to the custom key store as
     * given.
     */
    public final void setCrashKey(String key, String value) {
        Intrinsics.B(value, "value");
        CrashController controller = CrashReporting.getInstance().core.controller;
        controller.getClass();
        try {
            ((CustomKeyStore) controller.metadata.customKeys).setKey(key, value);
        } catch (IllegalArgumentException e) {
            // Bit 2 of ApplicationInfo.flags is the debuggable flag; in other builds the rejected
            // key is dropped without error.
            Context context = controller.context;
            // Only debuggable builds rethrow invalid keys.
            if (context != null && (context.getApplicationInfo().flags & 2) != 0) {
                throw e;
            }
        }
    }

    /**
     * Sets the scope owner for each listed anchor. For every anchor it reads slot 0 of the group
     * that anchor locates and, when that slot holds a RecomposeScopeImpl, assigns updater to the
     * scope's b field; slots holding anything else are skipped.
     */
    public static void applyToAnchors(SlotWriter slots, List anchors, RecomposeScopeOwner updater) {
        Intrinsics.B(slots, "slots");
        // An empty list returns before any slot lookup; slots is checked for null first, but
        // anchors itself is not.
        if (anchors.isEmpty()) {
            return;
        }
        int size = anchors.size();
        for (int i = 0; i < size; i++) {
            Anchor anchor = (Anchor) anchors.get(i);
            Intrinsics.B(anchor, "anchor");
            Object slot = slots.H(slots.c(anchor), 0);
            RecomposeScopeImpl scope = slot instanceof RecomposeScopeImpl ? (RecomposeScopeImpl) slot : null;
            if (scope != null) {
                scope.b = updater;
            }
        }
    }

    /**
     * A pure cast: any object that is not a ResponseBodyHolder throws ClassCastException, while
     * null passes through unchanged.
     */
    @Override
    public final Object convert(Object obj) {
        return (ResponseBodyHolder) obj;
    }

    /**
     * Returns a MinLinesConstrainer for the inputs, reusing one where possible. It first tries the
     * caller's previous instance, then the single instance kept in MinLinesConstrainer.h, and only
     * builds a new one when neither matches.
     */
    public static MinLinesConstrainer cachedTextStyle(MinLinesConstrainer previous, LayoutDirection layoutDirection, TextStyle paramStyle, Density density, FontFamilyResolver fontFamilyResolver) {
        Intrinsics.B(paramStyle, "paramStyle");
        Intrinsics.B(fontFamilyResolver, "fontFamilyResolver");
        // A match needs the same layout direction and font resolver by identity, an equal style
        // and an equal getDensity() value; no other part of Density is compared.
        boolean sameAsPrevious = previous != null && layoutDirection == previous.a && Intrinsics.t(paramStyle, previous.b) && density.getDensity() == previous.c.getDensity() && fontFamilyResolver == previous.d;
        if (sameAsPrevious) {
            return previous;
        }
        // The static instance is shared by every caller, so reuse also works across different call
        // sites that pass the same inputs.
        MinLinesConstrainer last = MinLinesConstrainer.h;
        boolean sameAsLast = last != null && layoutDirection == last.a && Intrinsics.t(paramStyle, last.b) && density.getDensity() == last.c.getDensity() && fontFamilyResolver == last.d;
        if (sameAsLast) {
            return last;
        }
        // The new constrainer gets the style after ComposeSupport.resolveDefaults has been applied
        // for this layout direction, and then replaces the static instance.
        MinLinesConstrainer created = new MinLinesConstrainer(layoutDirection, ComposeSupport.resolveDefaults(paramStyle, layoutDirection), density, fontFamilyResolver);
        MinLinesConstrainer.h = created;
        return created;
    }

    /**
     * Exact string match, so a different case or surrounding spaces fall to OtherBilling.INSTANCE,
     * like any unrecognised method.
     */
    public static BillingMethod billingMethodFor(String method) {
        Intrinsics.B(method, "method");
        return Intrinsics.t(method, "impulse") ? ImpulseBilling.INSTANCE : Intrinsics.t(method, "google") ? GoogleBilling.INSTANCE : OtherBilling.INSTANCE;
    }

    /**
     * Reports whether a watched directory holds fewer than 800 entries. The answer is cached in
     * static FileDescriptorCounter state and updated under its lock, so concurrent callers see one
     * consistent count and at most one of them rescans.
     */
    @Override
    public final boolean hasCacheRoom() {
        boolean hasRoom;
        synchronized (FileDescriptorCounter.a) {
            // The counter is read before it is incremented, so after a rescan resets it to 0 the
            // thirty-first following call is the next to rescan.
            int checks = FileDescriptorCounter.c;
            FileDescriptorCounter.c = checks + 1;
            // Re-count the directory entries only every 30 calls or after 30 seconds.
            if (checks >= 30 || SystemClock.uptimeMillis() > FileDescriptorCounter.d + 30000) {
                FileDescriptorCounter.c = 0;
                FileDescriptorCounter.d = SystemClock.uptimeMillis();
                String[] entries = FileDescriptorCounter.b.list();
                // File.list() returns null when the directory can't be read; that case counts as
                // zero entries, which reports room.
                if (entries == null) {
                    entries = new String[0];
                }
                // For example 799 entries give true and 800 give false; between rescans every call
                // returns this stored result.
                FileDescriptorCounter.e = entries.length < 800;
            }
            hasRoom = FileDescriptorCounter.e;
        }
        return hasRoom;
    }

    @Override
    public final boolean isClosed() {
        return false;
    }

    /**
     * True only when both width and height exceed 100 pixels. A dimension that is not a
     * PixelDimension counts as Integer.MAX_VALUE and so passes; for example 120 by 80 pixels
     * fails, while 200 pixels wide with a non-pixel height passes.
     */
    @Override
    public final boolean isLargeEnough(Size endOperation) {
        Dimension width = endOperation.a;
        boolean widthInPixels = width instanceof PixelDimension;
        int fallback = Integer.MAX_VALUE;
        if ((widthInPixels ? ((PixelDimension) width).px : Integer.MAX_VALUE) > 100) {
            Dimension height = endOperation.b;
            if ((height instanceof PixelDimension ? ((PixelDimension) height).px : fallback) > 100) {
                return true;
            }
        }
        return false;
    }

    /**
     * Linear search of ContentType3.ALL in order, returning the first entry whose label equals the
     * argument, or null when none does.
     */
    public static ContentType3 qualityFromLabel(String label) {
        ContentType3[] qualities = ContentType3.ALL;
        for (ContentType3 quality : qualities) {
            if (Intrinsics.t(quality.label, label)) {
                return quality;
            }
        }
        return null;
    }

    /**
     * The result depends on declaration order: ordinals 0 to 3 give 480, 720, 1080 and
     * Integer.MAX_VALUE.
     */
    public static int qualityHeight(ContentType3 quality) {
        Intrinsics.B(quality, "quality");
        int ordinal = quality.ordinal();
        if (ordinal == 0) {
            return 480;
        }
        if (ordinal == 1) {
            return 720;
        }
        if (ordinal == 2) {
            return 1080;
        }
        if (ordinal == 3) {
            return Integer.MAX_VALUE;
        }
        // Reached only if ContentType3 gains a fifth constant without a matching branch here.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Moves the group at index, with all its nested groups, slot data and anchors, from slots into
     * writerTo at writerTo's current group and slot positions. Each group takes five ints in the
     * groups array: offset 2 holds the parent and offset 4 the data index. Returns the moved
     * anchors, already shifted to their new positions.
     */
    public static List moveLayoutGroup(SlotWriter slots, int index, SlotWriter writerTo, boolean updateFromCursor, boolean updateToCursor, boolean removeSourceGroup) {
        int groupSize = slots.o(index);
        int groupEnd = index + groupSize;
        int[] sourceGroups = slots.b;
        // dataStart and dataEnd bound the moved group's slot data, taken from the first group and
        // from the group just after the moved range.
        int dataStart = slots.g(slots.n(index), sourceGroups);
        int[] sourceGroupsAtEnd = slots.b;
        int dataEnd = slots.g(slots.n(groupEnd), sourceGroupsAtEnd);
        int moveDataLen = dataEnd - dataStart;
        // Read before any change to slots; if bits 0xc000000 are set on the group, writerTo.N is
        // called with the new parent at the end.
        boolean hasMarks = index >= 0 && (slots.b[slots.n(index) * 5 + 1] & 0xc000000) != 0;
        // The target writer is given the group count and data length first, so the copies below
        // write into arrays already sized for them.
        writerTo.q(groupSize);
        writerTo.r(moveDataLen, writerTo.r);
        if (slots.e < groupEnd) {
            slots.v(groupEnd);
        }
        if (slots.j < dataEnd) {
            slots.w(dataEnd, groupEnd);
        }
        int[] groups = writerTo.b;
        int currentGroup = writerTo.r;
        int[] movedGroups = slots.b;
        int groupsOffset = currentGroup * 5;
        // Copies groupSize groups, five ints each, from the source to the target starting at the
        // target's current group, then copies the slot objects to the target's current slot.
        list_item_convert.copyIntRange(groupsOffset, index * 5, groupEnd * 5, movedGroups, groups);
        Object[] slotData = writerTo.c;
        int currentSlot = writerTo.h;
        list_item_convert.copyObjectRange(currentSlot, dataStart, slots.c, dataEnd, slotData);
        int parent = writerTo.s;
        // The moved root takes the target writer's current parent; its children keep their
        // relative links through parentDelta below.
        groups[groupsOffset + 2] = parent;
        // For example moving a three-group subtree from index 10 to target position 4 gives
        // parentDelta -6 and a moved range of groups 4 to 6.
        int parentDelta = currentGroup - index;
        int moveEnd = currentGroup + groupSize;
        int dataIndexDelta = currentSlot - writerTo.g(currentGroup, groups);
        int slotsGapOwner = writerTo.l;
        int slotsGapLen = writerTo.k;
        int slotsCapacity = slotData.length;
        // Rebase parent and data anchors of every moved group into the target writer.
        for (int group = currentGroup; group < moveEnd; group++) {
            if (group != currentGroup) {
                groups[group * 5 + 2] += parentDelta;
            }
            // Each moved group's data index is shifted by the distance between where its data was
            // copied and where it had started.
            int dataIndex = writerTo.g(group, groups) + dataIndexDelta;
            int gapStart;
            if (slotsGapOwner < group) {
                gapStart = 0;
            } else {
                gapStart = writerTo.j;
            }
            if (dataIndex > gapStart) {
                // Indexes past the gap are stored as a negative offset from the end; with capacity
                // 100, gap length 20 and data index 50 the stored value is -(100 - 20 - 50 + 1) =
                // -31.
                dataIndex = -(slotsCapacity - slotsGapLen - dataIndex + 1);
            }
            groups[group * 5 + 4] = dataIndex;
            // The gap owner advances with the loop while it sits on the current group, and the
            // final value is written back to writerTo.l.
            if (group == slotsGapOwner) {
                slotsGapOwner++;
            }
        }
        writerTo.l = slotsGapOwner;
        // anchorStart and anchorEnd bound the source anchors that fall inside the moved range;
        // equal positions mean none move.
        int anchorStart = ComposeSupport.locationOf(slots.d, index, slots.m());
        int anchorEnd = ComposeSupport.locationOf(slots.d, groupEnd, slots.m());
        List movedAnchors;
        if (anchorStart < anchorEnd) {
            ArrayList sourceAnchors = slots.d;
            ArrayList anchorList = new ArrayList<>(anchorEnd - anchorStart);
            movedAnchors = anchorList;
            for (int anchorIndex = anchorStart; anchorIndex < anchorEnd; anchorIndex++) {
                Object sourceAnchor = sourceAnchors.get(anchorIndex);
                Intrinsics.A(sourceAnchor, "sourceAnchors[anchorIndex]");
                Anchor movingAnchor = (Anchor) sourceAnchor;
                // Each anchor is shifted by the same delta as the groups, so it still points at
                // the same group after the move.
                movingAnchor.a += parentDelta;
                anchorList.add(movingAnchor);
            }
            // Moved anchors are inserted at the target's current position to keep the target's
            // anchor list in location order, and only then cut from the source list.
            int insertIndex = ComposeSupport.locationOf(writerTo.d, writerTo.r, writerTo.m());
            writerTo.d.addAll(insertIndex, movedAnchors);
            sourceAnchors.subList(anchorStart, anchorEnd).clear();
        } else {
            movedAnchors = EmptyList.INSTANCE;
        }
        int parentGroup = slots.y(index);
        boolean anchorsRemoved;
        // With removeSourceGroup false the source keeps its copy of the group, and the cursor
        // flags only affect the target.
        if (!removeSourceGroup) {
            anchorsRemoved = false;
        } else if (updateFromCursor) {
            boolean hasParent = parentGroup >= 0;
            // When the group has a parent, that parent is entered around the removal and both
            // levels are closed afterwards, so the cursor ends where it began.
            if (hasParent) {
                slots.J();
                slots.a(parentGroup - slots.r);
                slots.J();
            }
            slots.a(index - slots.r);
            anchorsRemoved = slots.B();
            if (hasParent) {
                slots.G();
                slots.i();
                slots.G();
                slots.i();
            }
        } else {
            // Without cursor updates the groups and their data are removed by position, with the
            // data removal attributed to group index - 1.
            anchorsRemoved = slots.C(index, groupSize);
            slots.D(dataStart, moveDataLen, index - 1);
        }
        // The removal must not report anchors, since they were already moved above; a true result
        // calls z64.u with the message, so the method never returns normally in that case.
        if (anchorsRemoved) {
            z64.u("Unexpectedly removed anchors".toString());
            throw null;
        }
        // The target's node count grows by 1 when the moved root is itself a node, otherwise by
        // the node count stored for it.
        writerTo.n += ComposeSupport.isNode(currentGroup, groups) ? 1 : ComposeSupport.nodeCount(currentGroup, groups);
        // With updateToCursor the target cursor moves past the inserted groups and data, so the
        // next insertion lands after them.
        if (updateToCursor) {
            writerTo.r = moveEnd;
            writerTo.h = currentSlot + moveDataLen;
        }
        if (hasMarks) {
            writerTo.N(parent);
        }
        return movedAnchors;
    }

    /**
     * Builds the credential map for the stream name: a null argument falls back to the configured
     * platform name and then to "Default".
     */
    public static ConfigValues metrixCredentials(String str) {
        MetrixCredentials metrixCreds;
        boolean skipDevAccount = false;
        if (str == null) {
            IrisPlatform config = AppContext.getConfig();
            str = config != null ? config.name : null;
            if (str == null) {
                str = "Default";
            }
        }
        // The stream key is the value of a StreamName built from the name and the number 6.
        String streamKey = new StreamName(str, 6).value;
        if (StringUtils2.startsWith(streamKey, "Default", false)) {
            boolean notDefault = !StringUtils2.startsWith(streamKey, "Default", false);
            // Inside this block notDefault is false, so skipDevAccount becomes true exactly when
            // the stored preference is unset or false; for example a key starting with "Default"
            // and no saved preference gives true.
            if (!(((PreferenceStore) AppServices.preferences).getBoolean("iris-client-prefs", "pref_use_metrix_dev_account", notDefault) || notDefault)) {
                skipDevAccount = true;
            }
        }
        // Both accounts currently resolve to the same credential set.
        if (skipDevAccount) {
            metrixCreds = new MetrixCredentials();
        } else {
            metrixCreds = new MetrixCredentials();
        }
        // Five entries in fixed order, each taken from one credential field, become the
        // ConfigValues map.
        Pair2[] pairs = new Pair2[5];
        pairs[0] = new Pair2(MetrixKey.METRIX_STREAM_NAME, metrixCreds.streamName);
        pairs[1] = new Pair2(MetrixKey.METRIX_APP_NAME, metrixCreds.appName);
        pairs[2] = new Pair2(MetrixKey.METRIX_REGION, metrixCreds.region);
        pairs[3] = new Pair2(MetrixKey.METRIX_ACCESS_KEY, metrixCreds.accessKey);
        pairs[4] = new Pair2(MetrixKey.METRIX_SECRET_KEY, metrixCreds.secretKey);
        Map map = MapBuilderKt.mapOfPairs(pairs);
        return new ConfigValues(map);
    }

    /**
     * A zero code means success and gives null; 3, 20 and 700 map to specific errors and every
     * other value to GENERIC_ERROR.
     */
    public static PurchaseError toPurchaseError(short number) {
        if (number == 0) {
            return null;
        }
        return number == 3 ? PurchaseError.ERROR_INSUFFICIENT_CREDIT : number == 20 ? PurchaseError.ALREADY_PURCHASED_ERROR : number == 700 ? PurchaseError.ERROR_VOUCHER_ALREADY_REDEEMED : PurchaseError.GENERIC_ERROR;
    }

    /**
     * Reads 44 platform settings from app resources into one ConfigValues map; a missing resource
     * makes the Resources getter throw, so the map is never partly built.
     */
    public static ConfigValues appConfig(Context context) {
        Intrinsics.B(context, "context");
        Resources resources = context.getResources();
        Pair2[] pairs = new Pair2[44];
        pairs[0] = new Pair2(PlatformKey.SDP_CONN_IMAGEPATH, resources.getString(R.string.sdp_conn_ImagePath));
        pairs[1] = new Pair2(PlatformKey.SDP_CONN_ISIMAGEHTTPS, Boolean.valueOf(resources.getBoolean(R.bool.sdp_conn_isImageHTTPs)));
        pairs[2] = new Pair2(PlatformKey.SDP_CONN_DATEFORMAT, resources.getString(R.string.sdp_conn_DateFormat));
        pairs[3] = new Pair2(PlatformKey.SDP_CONN_DATEFORMATACCURATED, resources.getString(R.string.sdp_conn_DateFormatAccurated));
        pairs[4] = new Pair2(PlatformKey.SDP_CONN_DATETIMEZONE, resources.getString(R.string.sdp_conn_DateTimeZone));
        pairs[5] = new Pair2(PlatformKey.SDP_CACHE_TONIGHTSTARTHOUR, Integer.valueOf(resources.getInteger(R.integer.sdp_cache_TonightStartHour)));
        pairs[6] = new Pair2(PlatformKey.SDP_CACHE_NOWINTERVAL, Integer.valueOf(resources.getInteger(R.integer.sdp_cache_NowInterval)));
        pairs[7] = new Pair2(PlatformKey.SDP_CACHE_NOWPERIODDURATION, Integer.valueOf(resources.getInteger(R.integer.sdp_cache_NowPeriodDuration)));
        pairs[8] = new Pair2(PlatformKey.SDP_CACHE_CHANNELGROUPHOURS, Integer.valueOf(resources.getInteger(R.integer.sdp_cache_ChannelGroupHours)));
        pairs[9] = new Pair2(PlatformKey.SDP_CACHE_CHANNELGROUPOFFSETTIMEHOURS, Integer.valueOf(resources.getInteger(R.integer.sdp_cache_ChannelGroupOffsetTimeHours)));
        pairs[10] = new Pair2(PlatformKey.SDP_CACHE_CHANNELGROUPORIGINHOUR, Integer.valueOf(resources.getInteger(R.integer.sdp_cache_channelGroupOriginHour)));
        pairs[11] = new Pair2(PlatformKey.SDP_CACHE_PVRSELECTIONCACHE_ENABLED, Boolean.valueOf(resources.getBoolean(R.bool.sdp_cache_PvrSelectionCacheEnabled)));
        pairs[12] = new Pair2(PlatformKey.SHARE_MICRO_SERVICE_PATH, resources.getString(R.string.share_micro_service_path));
        pairs[13] = new Pair2(PlatformKey.SHARE_MICRO_SERVICE_METHOD, resources.getString(R.string.share_micro_service_method));
        pairs[14] = new Pair2(PlatformKey.SDP_GENERIC_ADULTCONTENTFILTER, Boolean.valueOf(resources.getBoolean(R.bool.sdp_generic_adultContentFilter)));
        pairs[15] = new Pair2(PlatformKey.SDP_CONN_ISREMOTECONTROLHTTPS, Boolean.valueOf(resources.getBoolean(R.bool.sdp_conn_isRemoteControlHTTPs)));
        pairs[16] = new Pair2(PlatformKey.SDP_CONN_REMOTE_CONTROL_MODE, resources.getString(R.string.sdp_conn_remote_control_mode));
        pairs[17] = new Pair2(PlatformKey.SDP_CONN_PUSHCHANGESOVERSYNCREMOTECOMMAND, Boolean.valueOf(resources.getBoolean(R.bool.sdp_conn_pushChangesOverSyncRemoteCommand)));
        pairs[18] = new Pair2(PlatformKey.TIME_PERIOD_ADD_NOW, Boolean.valueOf(resources.getBoolean(R.bool.time_period_add_now)));
        pairs[19] = new Pair2(PlatformKey.TIME_PERIOD_ADD_TONIGHT, Boolean.valueOf(resources.getBoolean(R.bool.time_period_add_tonight)));
        pairs[20] = new Pair2(PlatformKey.SDP_GENERIC_CHANNELSERVICE_ENABLED, Boolean.valueOf(resources.getBoolean(R.bool.sdp_generic_channelServiceEnabled)));
        pairs[21] = new Pair2(PlatformKey.SDP_GENERIC_GENRESERVICE_ENABLED, Boolean.valueOf(resources.getBoolean(R.bool.sdp_generic_genreServiceEnabled)));
        pairs[22] = new Pair2(PlatformKey.SDP_GENERIC_CONTENTSERVICE_ENABLED, Boolean.valueOf(resources.getBoolean(R.bool.sdp_generic_contentServiceEnabled)));
        pairs[23] = new Pair2(PlatformKey.SDP_GENERIC_EVENTSERVICE_ENABLED, Boolean.valueOf(resources.getBoolean(R.bool.sdp_generic_eventServiceEnabled)));
        pairs[24] = new Pair2(PlatformKey.SDP_GENERIC_RECORDINGSERVICE_ENABLED, Boolean.valueOf(resources.getBoolean(R.bool.sdp_generic_recordingServiceEnabled)));
        pairs[25] = new Pair2(PlatformKey.SDP_GENERIC_DEVICESERVICE_ENABLED, Boolean.valueOf(resources.getBoolean(R.bool.sdp_generic_deviceServiceEnabled)));
        pairs[26] = new Pair2(PlatformKey.SDP_GENERIC_PURCHASESERVICE_ENABLED, Boolean.valueOf(resources.getBoolean(R.bool.sdp_generic_purchaseServiceEnabled)));
        pairs[27] = new Pair2(PlatformKey.SDP_GENERIC_BOOKMARKSERVICE_ENABLED, Boolean.valueOf(resources.getBoolean(R.bool.sdp_generic_bookmarkServiceEnabled)));
        pairs[28] = new Pair2(PlatformKey.SDP_GENERIC_COMPATIBILITYSERVICE_ENABLED, Boolean.valueOf(resources.getBoolean(R.bool.sdp_generic_compatibilityServiceEnabled)));
        pairs[29] = new Pair2(PlatformKey.SDP_GENERIC_PLAYABLESERVICE_ENABLED, Boolean.valueOf(resources.getBoolean(R.bool.sdp_generic_playableServiceEnabled)));
        pairs[30] = new Pair2(PlatformKey.SDP_GENERIC_SUBSCRIPTIONSSERVICE_ENABLED, Boolean.valueOf(resources.getBoolean(R.bool.sdp_generic_subscriptionsServiceEnabled)));
        pairs[31] = new Pair2(PlatformKey.SDP_GENERIC_PLAYBACKCONCURRENCYSERVICE_ENABLED, Boolean.valueOf(resources.getBoolean(R.bool.sdp_generic_playbackConcurrencyServiceEnabled)));
        pairs[32] = new Pair2(PlatformKey.SDP_GENERIC_ERRORMESSAGESSERVICE_ENABLED, Boolean.valueOf(resources.getBoolean(R.bool.sdp_generic_errorMessagesServiceEnabled)));
        pairs[33] = new Pair2(PlatformKey.SDP_GENERIC_OPERATORINVOICESERVICE_ENABLED, Boolean.valueOf(resources.getBoolean(R.bool.sdp_generic_operatorInvoiceServiceEnabled)));
        pairs[34] = new Pair2(PlatformKey.SDP_GENERIC_MOSAICSERVICE_ENABLED, Boolean.valueOf(resources.getBoolean(R.bool.sdp_generic_mosaicServiceEnabled)));
        pairs[35] = new Pair2(PlatformKey.SDP_GENERIC_VOUCHERSSERVICE_ENABLED, Boolean.valueOf(resources.getBoolean(R.bool.sdp_generic_vouchersServiceEnabled)));
        pairs[36] = new Pair2(PlatformKey.SDP_GENERIC_DOWNLOADSERVICE_ENABLED, Boolean.valueOf(resources.getBoolean(R.bool.sdp_generic_downloadServiceEnabled)));
        pairs[37] = new Pair2(PlatformKey.SDP_GENERIC_DEEPLINKSERVICE_ENABLED, Boolean.valueOf(resources.getBoolean(R.bool.sdp_generic_deepLinkServiceEnabled)));
        pairs[38] = new Pair2(PlatformKey.SDP_GENERIC_VIRTUALCHANNELSSERVICE_ENABLED, Boolean.valueOf(resources.getBoolean(R.bool.sdp_generic_virtualChannelsServiceEnabled)));
        pairs[39] = new Pair2(PlatformKey.BRAND_NAME, resources.getString(R.string.brand_name));
        pairs[40] = new Pair2(PlatformKey.IRIS_APPLICATION_VERSION_NAME, resources.getString(R.string.iris_application_version_name));
        pairs[41] = new Pair2(PlatformKey.APP_NAME, resources.getString(R.string.app_name));
        // The last two billing entries are fixed literals, not resource values, so changing
        // resources does not affect them.
        pairs[42] = new Pair2(PlatformKey.BILLING_METHOD_SUBSCRIPTION, "google");
        pairs[43] = new Pair2(PlatformKey.BILLING_METHOD_TRANSACTIONAL, "disabled");
        Map map = MapBuilderKt.mapOfPairs(pairs);
        return new ConfigValues(map);
    }

    /**
     * Reads 25 service settings from resources into a ConfigValues map; the key names and resource
     * names don't always match, so check each pair when editing.
     */
    public static ConfigValues metrixConfig(Context context) {
        Intrinsics.B(context, "context");
        Resources resources = context.getResources();
        Pair2[] pairs = new Pair2[25];
        pairs[0] = new Pair2(ConfigKey.POOLING_RATE, Integer.valueOf(resources.getInteger(R.integer.platform_unified_polling_rate)));
        pairs[1] = new Pair2(ConfigKey.METRIX_ENABLED, Boolean.valueOf(resources.getBoolean(R.bool.sdp_generic_metrixServiceRunning)));
        pairs[2] = new Pair2(ConfigKey.METRIX_NAVIGATIONALS_ENABLED, Boolean.valueOf(resources.getBoolean(R.bool.sdp_generic_metrixNavigationals)));
        pairs[3] = new Pair2(ConfigKey.METRIX_NAVIGATIONALS_INTRASCREEN_ENABLED, Boolean.valueOf(resources.getBoolean(R.bool.sdp_generic_metrixNavigationalsIntrascreen)));
        pairs[4] = new Pair2(ConfigKey.METRIX_OPERATIONALS_ENABLED, Boolean.valueOf(resources.getBoolean(R.bool.sdp_generic_metrixOperationals)));
        pairs[5] = new Pair2(ConfigKey.METRIX_KEEP_ALIVE, Integer.valueOf(resources.getInteger(R.integer.sdp_generic_metrixKeepAlive)));
        pairs[6] = new Pair2(ConfigKey.METRIX_KEEP_ALIVE_SESSION, Integer.valueOf(resources.getInteger(R.integer.sdp_generic_metrixKeepAliveSession)));
        pairs[7] = new Pair2(ConfigKey.METRIX_SENT_PERIOD, Integer.valueOf(resources.getInteger(R.integer.sdp_generic_metrixSentPeriod)));
        pairs[8] = new Pair2(ConfigKey.PUSH_ENABLED, Boolean.valueOf(resources.getBoolean(R.bool.push_enable)));
        pairs[9] = new Pair2(ConfigKey.PUSH_SHOW_HINTS_IN_LIVE, Boolean.valueOf(resources.getBoolean(R.bool.push_show_hints_in_live)));
        pairs[10] = new Pair2(ConfigKey.PUSH_HINT, resources.getString(R.string.push_hints));
        pairs[11] = new Pair2(ConfigKey.EXTENDED_INFO_AUTOPLAY_TRAILED, Boolean.valueOf(resources.getBoolean(R.bool.extended_info_autoplay_trailer)));
        pairs[12] = new Pair2(ConfigKey.EXTENDED_INFO_TRAILER_DELAY_SEC, Integer.valueOf(resources.getInteger(R.integer.extended_info_trailer_delay)));
        // The retro days come from the catch-up visibility resource and the future days from the
        // cache days resource.
        pairs[13] = new Pair2(ConfigKey.EPG_RETRO_EPG_DAYS, Integer.valueOf(resources.getInteger(R.integer.catchup_days_ago_visible)));
        pairs[14] = new Pair2(ConfigKey.EPG_FUTURE_DAYS, Integer.valueOf(resources.getInteger(R.integer.sdp_cache_DaysCached)));
        pairs[15] = new Pair2(ConfigKey.EPG_CHANNELS_GROUP_SIZE, Integer.valueOf(resources.getInteger(R.integer.epg_channels_group_size)));
        // The device-identification list and, further down, the network rules are always
        // EmptyList.INSTANCE, never read from resources.
        pairs[16] = new Pair2(ConfigKey.PLAYER_IDENTIFY_DEVICE_IN_REQUESTS_FOR, EmptyList.INSTANCE);
        pairs[17] = new Pair2(ConfigKey.WHATS_ON_VIDEO_PREVIEW, Boolean.valueOf(resources.getBoolean(R.bool.whats_on_video_preview)));
        pairs[18] = new Pair2(ConfigKey.GEOLOCATION_GPS_ENABLED, Boolean.valueOf(resources.getBoolean(R.bool.geolocation_gps_enabled)));
        pairs[19] = new Pair2(ConfigKey.TVADS_VIDEO_PLAYBACK_ENABLED, Boolean.valueOf(resources.getBoolean(R.bool.tvads_video_playback_enabled)));
        pairs[20] = new Pair2(ConfigKey.TVADS_VIDEO_AUTOPLAY_ENABLED, Boolean.valueOf(resources.getBoolean(R.bool.tvads_video_autoplay_enabled)));
        pairs[21] = new Pair2(ConfigKey.TVADS_VIDEO_MAX_CHANNEL_DURATION, Integer.valueOf(resources.getInteger(R.integer.tvads_video_max_channel_duration)));
        pairs[22] = new Pair2(ConfigKey.DYNAMIC_SERVICE_VERSION, resources.getString(R.string.platform_version));
        pairs[23] = new Pair2(ConfigKey.NETWORK_RULES, EmptyList.INSTANCE);
        pairs[24] = new Pair2(ConfigKey.SETTINGS_VOUCHER_ENABLED, Boolean.valueOf(resources.getBoolean(R.bool.voucherEnabled)));
        Map map = MapBuilderKt.mapOfPairs(pairs);
        return new ConfigValues(map);
    }

    /**
     * Maps a response to a ListOperationError. Any status other than 200 decides the result by
     * itself: 400, 401, 403, 404, 405 and 500 have their own values and any other status gives
     * GENERIC_ERROR, with opCode ignored.
     */
    public static ListOperationError toErrorCode(int httpStatus, int opCode) {
        if (httpStatus != 200) {
            if (httpStatus == 400) {
                return ListOperationError.BAD_REQUEST;
            }
            if (httpStatus == 401) {
                return ListOperationError.UNAUTHORIZED;
            }
            if (httpStatus != 403) {
                if (httpStatus == 404) {
                    return ListOperationError.NOT_FOUND;
                }
                if (httpStatus == 405) {
                    return ListOperationError.BAD_METHOD;
                }
                if (httpStatus != 500) {
                    return ListOperationError.GENERIC_ERROR;
                }
                return ListOperationError.INTERNAL_SERVER_ERROR;
            }
            return ListOperationError.FORBIDDEN;
        }
        // With status 200 the operation code decides: 287, 7 and 9 have their own errors, 0 is
        // success, and any other code gives GENERIC_ERROR; for example 200 with 7 gives
        // CONCURRENT_MODIFICATION.
        if (opCode == 287) {
            return ListOperationError.ALREADY_EXISTS;
        }
        if (opCode != 0) {
            if (opCode == 7) {
                return ListOperationError.CONCURRENT_MODIFICATION;
            }
            if (opCode != 9) {
                return ListOperationError.GENERIC_ERROR;
            }
            return ListOperationError.LIST_DOESNT_EXISTS;
        }
        // Null is returned only for status 200 with operation code 0.
        return null;
    }
}
