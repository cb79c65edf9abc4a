/*
 * Static helpers grouped on one abstract class. There are four groups: Compose composable entry
 * points (text, lazy list, fling, overscroll, selection handle), Android edge-effect and text-span
 * helpers, analytics map builders, and RSA key parsing and signature checking. The composable
 * methods work only inside an active composition. They open and close composer groups in strict
 * pairs, store values through rememberedValue/updateRememberedValue, and track parameter changes
 * in packed "dirty" bit words. The analytics builders assemble nested HashMaps from playback,
 * download and session data, reading shared values from AppGlobals. wrapAction then packages the
 * result and prunes null values and empty nested maps. Apart from the static constant arrays and
 * feature descriptors, the class keeps no state of its own.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.CorePackage;
import tv.mirada.iris.android.androidinterface.model.PackageProduct;
import androidx.compose.animation.core.DecayAnimation;
import androidx.compose.foundation.gestures.DefaultFlingBehavior;
import tv.mirada.iris.android.androidinterface.model.DownloadInfo;
import androidx.compose.foundation.text.EmptyMeasurePolicy;
import tv.mirada.iris.android.androidinterface.model.Genre;
import tv.mirada.iris.domain.network.NetworkMonitor;
import tv.mirada.iris.uiframework.metrix.OperationalInfo;
import tv.mirada.iris.android.androidinterface.model.Playable;
import tv.mirada.iris.android.androidinterface.model.metrix.PlaybackEventInfo;
import androidx.compose.runtime.saveable.SaveableHolder;
import androidx.compose.ui.semantics.ScrollAxisRange;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.runtime.SkippableUpdater;
import tv.mirada.iris.android.player.model.StreamingInfo;
import androidx.compose.foundation.text.TextMeasurePolicy;
import tv.mirada.iris.android.androidinterface.model.Content;
import kotlin.math.MathKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Base64;
import android.widget.EdgeEffect;

import androidx.compose.foundation.text.modifiers.TextAnnotatedStringElement;
import androidx.compose.foundation.text.modifiers.TextStringSimpleElement;
import androidx.compose.ui.node.LayoutNode;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Declared abstract and holding only static members, so it works as a namespace and cannot be
 * instantiated directly.
 */
public abstract class RequestBuilder2 {
    /**
     * A TypedArray obtained with one of these attribute arrays is indexed by position in the
     * array. Reordering or inserting entries therefore shifts every index that readers use.
     */
    public static final int[] vectorDrawableAttrs = {android.R.attr.name, android.R.attr.tint, android.R.attr.height,
            android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
            android.R.attr.viewportWidth, android.R.attr.viewportHeight};
    public static final int[] groupAttrs = {android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY,
            android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX,
            android.R.attr.translateY};
    public static final int[] pathAttrs = {android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData,
            android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha, android.R.attr.fillType};
    public static final int[] clipPathAttrs = {android.R.attr.name, android.R.attr.pathData};
    /**
     * Six features get their own public fields so callers can reference them directly. The other
     * five exist only as locals in the static block and are reachable only through allFeatures.
     */
    public static final ApiFeature sleepSegmentRequestFeature;
    public static final ApiFeature getCurrentLocationFeature;
    public static final ApiFeature getLastLocationWithRequestFeature;
    public static final ApiFeature setMockModeWithCallbackFeature;
    public static final ApiFeature setMockLocationWithCallbackFeature;
    public static final ApiFeature locationUpdatesWithCallbackFeature;
    public static final ApiFeature[] allFeatures;

    static {
        // The array has eleven slots. Slot 0 is filled here, before any named feature exists, and
        // slots 1 to 10 are assigned below in a fixed order. The array order, not the order of
        // creation, is what callers of allFeatures see. Every feature is built with the number 1
        // except get_current_location, which uses 2.
        ApiFeature[] features = new ApiFeature[11];
        features[0] = new ApiFeature("name_ulr_private", 1L);
        sleepSegmentRequestFeature = new ApiFeature("name_sleep_segment_request", 1L);
        ApiFeature lastActivityFeature = new ApiFeature("get_last_activity_feature_id", 1L);
        ApiFeature supportContextFeature = new ApiFeature("support_context_feature_id", 1L);
        getCurrentLocationFeature = new ApiFeature("get_current_location", 2L);
        getLastLocationWithRequestFeature = new ApiFeature("get_last_location_with_request", 1L);
        setMockModeWithCallbackFeature = new ApiFeature("set_mock_mode_with_callback", 1L);
        setMockLocationWithCallbackFeature = new ApiFeature("set_mock_location_with_callback", 1L);
        ApiFeature injectLocationFeature = new ApiFeature("inject_location_with_callback", 1L);
        locationUpdatesWithCallbackFeature = new ApiFeature("location_updates_with_callback", 1L);
        ApiFeature safeParcelableFeature = new ApiFeature("use_safe_parcelable_in_intents", 1L);
        features[1] = sleepSegmentRequestFeature;
        features[2] = lastActivityFeature;
        features[3] = supportContextFeature;
        features[4] = getCurrentLocationFeature;
        features[5] = getLastLocationWithRequestFeature;
        features[6] = setMockModeWithCallbackFeature;
        features[7] = setMockLocationWithCallbackFeature;
        features[8] = injectLocationFeature;
        features[9] = locationUpdatesWithCallbackFeature;
        features[10] = safeParcelableFeature;
        // Assigned only after all eleven slots are filled, so no reader of allFeatures sees a
        // partly filled array once class initialisation has finished.
        allFeatures = features;
    }

    /**
     * Wraps the calculation in a DerivedValueState with a null policy. The derived states built in
     * lazyList pass ReferentialPolicy instead. The calculation is not invoked here; only the
     * holder is created.
     */
    public static final DerivedValueState createDerivedState(ValueProvider calculation) {
        io.sentry.y2 nesting = SnapshotLocals.calculationNesting;
        Intrinsics.checkNotNullParameter(calculation, "calculation");
        return new DerivedValueState(null, calculation);
    }

    /**
     * Paints the paragraphs of a multi-paragraph layout top to bottom on one canvas. Each
     * paragraph receives the same brush, alpha, shadow, decoration, draw style and blend mode.
     */
    public static final void drawItems(MultiParagraphLayout layout, Canvas2 canvas, FillBrush brush, float alpha,
            ShadowStyle shadow, TextDecorationStyle decoration, DeviceBase drawStyle, int blendMode) {
        ArrayList infos = layout.paragraphInfoList;
        int size = infos.size();
        for (int i = 0; i < size; i++) {
            ParagraphEntry entry = (ParagraphEntry) infos.get(i);
            entry.paragraph.paint(canvas, brush, alpha, shadow, decoration, drawStyle, blendMode);
            // Each translation shifts the origin down by one paragraph's height, so the next
            // paragraph paints directly below the previous one. For heights 20, 30 and 10, the
            // second paragraph draws at y 20 and the third at y 50. The translations are not
            // undone, so the canvas ends shifted by the total height of 60.
            canvas.translate(0.0F, entry.paragraph.getHeight());
        }
    }

    /**
     * Builds a colour scheme from the device's dynamic system palettes. It reads every tone, 0
     * through 1000, of neutral1, neutral2, accent1, accent2 and accent3 in that order, but keeps
     * only 31 values for the constructor. The android.R.color.system_* ids used here were added in
     * API 31.
     */
    public static final ColorScheme2 dynamicColorScheme(Context context) {
        DynamicColors colors = DynamicColors.INSTANCE;
        colors.colorOf(context, android.R.color.system_neutral1_0);
        long neutral1_10 = colors.colorOf(context, android.R.color.system_neutral1_10);
        long neutral1_50 = colors.colorOf(context, android.R.color.system_neutral1_50);
        long neutral1_100 = colors.colorOf(context, android.R.color.system_neutral1_100);
        colors.colorOf(context, android.R.color.system_neutral1_200);
        colors.colorOf(context, android.R.color.system_neutral1_300);
        colors.colorOf(context, android.R.color.system_neutral1_400);
        colors.colorOf(context, android.R.color.system_neutral1_500);
        colors.colorOf(context, android.R.color.system_neutral1_600);
        colors.colorOf(context, android.R.color.system_neutral1_700);
        long neutral1_800 = colors.colorOf(context, android.R.color.system_neutral1_800);
        long neutral1_900 = colors.colorOf(context, android.R.color.system_neutral1_900);
        colors.colorOf(context, android.R.color.system_neutral1_1000);
        colors.colorOf(context, android.R.color.system_neutral2_0);
        colors.colorOf(context, android.R.color.system_neutral2_10);
        colors.colorOf(context, android.R.color.system_neutral2_50);
        long neutral2_100 = colors.colorOf(context, android.R.color.system_neutral2_100);
        long neutral2_200 = colors.colorOf(context, android.R.color.system_neutral2_200);
        colors.colorOf(context, android.R.color.system_neutral2_300);
        long neutral2_400 = colors.colorOf(context, android.R.color.system_neutral2_400);
        long neutral2_500 = colors.colorOf(context, android.R.color.system_neutral2_500);
        colors.colorOf(context, android.R.color.system_neutral2_600);
        long neutral2_700 = colors.colorOf(context, android.R.color.system_neutral2_700);
        colors.colorOf(context, android.R.color.system_neutral2_800);
        colors.colorOf(context, android.R.color.system_neutral2_900);
        colors.colorOf(context, android.R.color.system_neutral2_1000);
        long accent1_0 = colors.colorOf(context, android.R.color.system_accent1_0);
        colors.colorOf(context, android.R.color.system_accent1_10);
        colors.colorOf(context, android.R.color.system_accent1_50);
        long accent1_100 = colors.colorOf(context, android.R.color.system_accent1_100);
        long accent1_200 = colors.colorOf(context, android.R.color.system_accent1_200);
        colors.colorOf(context, android.R.color.system_accent1_300);
        colors.colorOf(context, android.R.color.system_accent1_400);
        colors.colorOf(context, android.R.color.system_accent1_500);
        long accent1_600 = colors.colorOf(context, android.R.color.system_accent1_600);
        long accent1_700 = colors.colorOf(context, android.R.color.system_accent1_700);
        long accent1_800 = colors.colorOf(context, android.R.color.system_accent1_800);
        long accent1_900 = colors.colorOf(context, android.R.color.system_accent1_900);
        colors.colorOf(context, android.R.color.system_accent1_1000);
        long accent2_0 = colors.colorOf(context, android.R.color.system_accent2_0);
        colors.colorOf(context, android.R.color.system_accent2_10);
        colors.colorOf(context, android.R.color.system_accent2_50);
        long accent2_100 = colors.colorOf(context, android.R.color.system_accent2_100);
        long accent2_200 = colors.colorOf(context, android.R.color.system_accent2_200);
        colors.colorOf(context, android.R.color.system_accent2_300);
        colors.colorOf(context, android.R.color.system_accent2_400);
        colors.colorOf(context, android.R.color.system_accent2_500);
        long accent2_600 = colors.colorOf(context, android.R.color.system_accent2_600);
        long accent2_700 = colors.colorOf(context, android.R.color.system_accent2_700);
        long accent2_800 = colors.colorOf(context, android.R.color.system_accent2_800);
        long accent2_900 = colors.colorOf(context, android.R.color.system_accent2_900);
        colors.colorOf(context, android.R.color.system_accent2_1000);
        long accent3_0 = colors.colorOf(context, android.R.color.system_accent3_0);
        colors.colorOf(context, android.R.color.system_accent3_10);
        colors.colorOf(context, android.R.color.system_accent3_50);
        long accent3_100 = colors.colorOf(context, android.R.color.system_accent3_100);
        long accent3_200 = colors.colorOf(context, android.R.color.system_accent3_200);
        colors.colorOf(context, android.R.color.system_accent3_300);
        colors.colorOf(context, android.R.color.system_accent3_400);
        colors.colorOf(context, android.R.color.system_accent3_500);
        long accent3_600 = colors.colorOf(context, android.R.color.system_accent3_600);
        long accent3_700 = colors.colorOf(context, android.R.color.system_accent3_700);
        long accent3_800 = colors.colorOf(context, android.R.color.system_accent3_800);
        long accent3_900 = colors.colorOf(context, android.R.color.system_accent3_900);
        colors.colorOf(context, android.R.color.system_accent3_1000);
        // The constructor is positional. These 31 arguments must follow ColorScheme2's parameter
        // order exactly: swapping two locals still compiles but silently exchanges the colours.
        return new ColorScheme2(neutral1_10, neutral1_50, neutral1_100, neutral1_800, neutral1_900, neutral2_100,
                neutral2_200, neutral2_400, neutral2_500, neutral2_700, accent1_0, accent1_100, accent1_200,
                accent1_600, accent1_700, accent1_800, accent1_900, accent2_0, accent2_100, accent2_200,
                accent2_600, accent2_700, accent2_800, accent2_900, accent3_0, accent3_100, accent3_200,
                accent3_600, accent3_700, accent3_800, accent3_900);
    }

    public static final boolean intsEqual(int first, int second) {
        return first == second;
    }

    // Each set bit of defaults marks an argument that takes its default value.
    public static String joinToString(ArrayList list, String separator, DispatchFunction transform, int defaults) {
        // Default resolution, the null checks and the join all run inside the try, so any
        // throwable reaches sneakyThrow and is rethrown unchanged.
        try {
            // Bit 1 supplies ", " as the separator, bit 2 an empty prefix, bit 4 an empty postfix,
            // bit 8 a limit of -1 (no limit), bit 16 the mark "..." and bit 32 drops the
            // transform.
            if ((defaults & 1) != 0) {
                separator = ", ";
            }
            String postfix = "";
            String prefix;
            if ((defaults & 2) != 0) {
                prefix = "";
            } else {
                prefix = null;
            }
            // The postfix becomes the empty string only when bit 4 is set.
            if ((defaults & 4) == 0) {
                postfix = null;
            }
            int index = 0;
            int limit;
            // With bit 8 clear the limit is 0, so even the first element counts as past it. For a
            // non-empty list and defaults 0x37, the loop writes nothing, breaks at count 1, and
            // the result is just "...". An empty list gives "" because count stays 0.
            if ((defaults & 8) != 0) {
                limit = -1;
            } else {
                limit = 0;
            }
            String truncated;
            if ((defaults & 0x10) != 0) {
                truncated = "...";
            } else {
                truncated = null;
            }
            if ((defaults & 0x20) != 0) {
                transform = null;
            }
            // These checks run after the defaults are applied. A null passed for a defaulted
            // argument is therefore accepted, since the default has already replaced it.
            Intrinsics.checkNotNullParameter(list, "<this>");
            Intrinsics.checkNotNullParameter(separator, "separator");
            Intrinsics.checkNotNullParameter(prefix, "prefix");
            Intrinsics.checkNotNullParameter(postfix, "postfix");
            Intrinsics.checkNotNullParameter(truncated, "truncated");
            StringBuilder builder = new StringBuilder();
            ((Appendable) builder).append((CharSequence) prefix);
            int size = list.size();
            int count = 0;
            // count is the 1-based position of the current element. It drives both the separator
            // and the limit test.
            for (; index < size; index++) {
                Object element = list.get(index);
                count++;
                boolean isText = true;
                // The separator is written before the limit test, so an early stop leaves the
                // separator directly in front of the truncation mark. Without a limit, [a, b] with
                // defaults 0x3f yields "a, b".
                if (count > 1) {
                    ((Appendable) builder).append((CharSequence) separator);
                }
                if (limit >= 0 && count > limit) {
                    break;
                }
                if (transform != null) {
                    ((Appendable) builder).append((CharSequence) transform.invoke(element));
                } else {
                    // Without a transform, a null or CharSequence element is appended as it is (a
                    // null becomes "null" through StringBuilder). A Character is appended as a
                    // single char, and anything else through String.valueOf.
                    if (element != null) {
                        isText = element instanceof CharSequence;
                    }
                    if (isText) {
                        ((Appendable) builder).append((CharSequence) element);
                    } else if (element instanceof Character) {
                        ((Appendable) builder).append(((Character) element).charValue());
                    } else {
                        ((Appendable) builder).append((CharSequence) String.valueOf(element));
                    }
                }
            }
            // Uses the same test as the break inside the loop. It holds only when the loop stopped
            // early, so the mark is added at most once.
            if (limit >= 0 && count > limit) {
                ((Appendable) builder).append((CharSequence) truncated);
            }
            ((Appendable) builder).append((CharSequence) postfix);
            String result = builder.toString();
            Intrinsics.checkNotNullExpressionValue(result, "fastJoinTo(StringBuilder\u2026form)\n        .toString()");
            return result;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw statement never runs. It only lets the
            // method end without a return value.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Tests the nodes returned by successive t() calls, starting with the one returned for this
     * node; the node itself is never tested. Returns the first node for which the predicate yields
     * true, or null once t() returns null.
     */
    public static final LayoutNode findAncestor(LayoutNode node, ValueMapper predicate) {
        Intrinsics.checkNotNullParameter(node, "<this>");
        for (LayoutNode parent = node.t(); parent != null; parent = parent.t()) {
            if ((Boolean) predicate.invoke(parent)) {
                return parent;
            }
        }
        return null;
    }

    /**
     * Finds the next grapheme boundary after index. When emoji support is configured and its load
     * state is 1, an emoji sequence covering index decides the answer. Otherwise, or when no emoji
     * is found, the platform character iterator decides.
     */
    public static final int findFollowingBreak(int index, String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        boolean configured = EmojiSupport.isConfigured();
        Integer result = null;
        int zero = 0;
        EmojiSupport emoji;
        // An EmojiSupport instance is used only when it is both configured and in load state 1.
        // Any other state leaves emoji null, so the iterator fallback is taken.
        if (configured) {
            emoji = EmojiSupport.get();
            if ((emoji.getLoadState() == 1 ? 1 : 0) == 0) {
                emoji = null;
            }
        } else {
            emoji = null;
        }
        if (emoji != null) {
            // Checked again before use. Because emoji is non-null only when the state was 1, this
            // throws only if the state changes between the two reads.
            if ((emoji.getLoadState() == 1 ? 1 : 0) == 0) {
                throw new IllegalStateException("Not initialized yet");
            }
            Integer emojiEnd = emoji.helper.getEmojiEnd(index, text);
            // A result of -1 from getEmojiEnd means no emoji spans index. result then stays null
            // and control falls through to the BreakIterator.
            if ((emojiEnd.intValue() == -1 ? 1 : zero) == 0) {
                result = emojiEnd;
            }
        }
        if (result != null) {
            return result;
        }
        // The character instance of BreakIterator reports user-perceived character boundaries.
        // following returns the first boundary strictly after index, or BreakIterator.DONE at the
        // end of the text. It throws IllegalArgumentException for an index outside the text.
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        characterInstance.setText(text);
        return characterInstance.following(index);
    }

    /**
     * Mirror of findFollowingBreak for the boundary before index. It uses the emoji start when one
     * is found and the character iterator otherwise.
     */
    public static final int findPrecedingBreak(int index, String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        boolean configured = EmojiSupport.isConfigured();
        Integer result = null;
        int zero = 0;
        EmojiSupport emoji;
        if (configured) {
            emoji = EmojiSupport.get();
            if ((emoji.getLoadState() == 1 ? 1 : 0) == 0) {
                emoji = null;
            }
        } else {
            emoji = null;
        }
        if (emoji != null) {
            // The emoji lookup starts one character back, clamped at 0. For index 5 it asks about
            // offset 4, so an emoji that ends exactly at index is found and its start returned.
            // For index 0 it asks about offset 0.
            int start = Math.max(0, index - 1);
            if ((emoji.getLoadState() == 1 ? 1 : 0) == 0) {
                throw new IllegalStateException("Not initialized yet");
            }
            Integer emojiStart = emoji.helper.getEmojiStart(start, text);
            if ((emojiStart.intValue() == -1 ? 1 : zero) == 0) {
                result = emojiStart;
            }
        }
        if (result != null) {
            return result;
        }
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        characterInstance.setText(text);
        // preceding returns the last boundary strictly before index, or BreakIterator.DONE when
        // index is already at the start.
        return characterInstance.preceding(index);
    }

    /**
     * Chains two remembered values. The decay animation is rebuilt only when the density value
     * changes, and the fling behaviour only when that animation instance changes. An unchanged
     * density therefore reuses both objects across recompositions. Each startGroup is closed by an
     * endGroup below in reverse order; dropping one unbalances the composer's group structure.
     */
    public static DefaultFlingBehavior rememberFlingBehavior(UiComposer composer) {
        UiComposerImpl impl = (UiComposerImpl) composer;
        impl.startGroup(1107739818);
        float decayFactor = FlingDefaults.decayFactor;
        impl.startGroup(904445851);
        TransitionContext density = (TransitionContext) impl.consume(CompositionLocals.localDensity);
        Float densityValue = density.getDensity();
        impl.startGroup(1157296644);
        boolean densityChanged = impl.changed(densityValue);
        Object remembered = impl.rememberedValue();
        io.sentry.hints.i empty = ComposerConstants.empty;
        // Comparing with the empty marker catches the first composition, when no value has been
        // stored in this slot yet.
        if (densityChanged || remembered == empty) {
            FlingDecay decay = new FlingDecay(density);
            remembered = new DecayAnimation(decay);
            impl.updateRememberedValue(remembered);
        }
        impl.endGroup(false);
        DecayAnimation animation = (DecayAnimation) remembered;
        impl.endGroup(false);
        impl.startGroup(1157296644);
        boolean animationChanged = impl.changed(animation);
        Object rememberedBehavior = impl.rememberedValue();
        if (animationChanged || rememberedBehavior == empty) {
            rememberedBehavior = new DefaultFlingBehavior(animation);
            impl.updateRememberedValue(rememberedBehavior);
        }
        impl.endGroup(false);
        DefaultFlingBehavior behavior = (DefaultFlingBehavior) rememberedBehavior;
        impl.endGroup(false);
        return behavior;
    }

    /**
     * Every branch re-checks isConnected. A disconnected monitor therefore maps to "Other"
     * whatever type it reports, and so does a connected monitor of a type other than the three
     * listed.
     */
    public static String connectionTypeName() {
        NetworkMonitor monitor = AppGlobals.networkMonitor;
        return monitor.isConnected() && monitor.getType() == ConnectionType.TYPE_WIFI ? "Wifi"
                : monitor.isConnected() && monitor.getType() == ConnectionType.TYPE_ETHERNET ? "Eth"
                : monitor.isConnected() && monitor.getType() == ConnectionType.TYPE_MOBILE ? "Mobile" : "Other";
    }

    /**
     * From API 31 this returns the distance reported for the effect by EdgeEffectApi31. On older
     * versions the effect has no queryable distance, so 0 is returned.
     */
    public static float getEdgeDistance(EdgeEffect effect) {
        Intrinsics.checkNotNullParameter(effect, "<this>");
        return Build.VERSION.SDK_INT >= 31 ? EdgeEffectApi31.instance.getDistance(effect) : 0.0F;
    }

    /**
     * Searches the modifier node chain of a layout node for the first semantics carrier that
     * merges descendants. It walks the chain head to tail and explores delegating nodes
     * depth-first. Only nodes whose kindSet has bit 8 are examined. Returns null when nothing
     * matches.
     */
    public static final SemanticsCarrier findMergingSemanticsNode(LayoutNode node) {
        Intrinsics.checkNotNullParameter(node, "<this>");
        // The walk begins at the chain head reached through x.e.
        ModifierNode current = node.x.e;
        // The code treats a clear bit 8 in aggregateChildKindSet as "no node of this kind from
        // here on". Here a clear bit skips the search entirely; at the end of each step it stops
        // the walk.
        int aggregate = current.aggregateChildKindSet & 8;
        ModifierNode found = null;
        if (aggregate != 0) {
            outer: for (; current != null; current = current.child) {
                if ((current.kindSet & 8) != 0) {
                    ModifierNode candidate = current;
                    ObjectVector stack = null;
                    // The inner loop drains one chain entry and all of its matching delegates. It
                    // uses stack only when a delegating node has two or more matching delegates.
                    while (candidate != null) {
                        if (candidate instanceof SemanticsCarrier) {
                            // A carrier that does not merge descendants is passed over. Because it
                            // takes this branch, its own delegates are never explored.
                            if (((SemanticsCarrier) candidate).mergesDescendants()) {
                                found = candidate;
                                break outer;
                            }
                        } else if (((candidate.kindSet & 8) != 0 ? 1 : 0) != 0
                                && candidate instanceof DelegatingModifierNode) {
                            ModifierNode delegate = ((DelegatingModifierNode) candidate).delegate;
                            int count = 0;
                            for (; delegate != null; delegate = delegate.child) {
                                if (((delegate.kindSet & 8) != 0 ? 1 : 0) != 0) {
                                    // The first matching delegate replaces candidate directly.
                                    // From the second one on, the held candidate and each further
                                    // delegate are pushed onto the stack, which is allocated with
                                    // room for 16 only when first needed.
                                    if (++count == 1) {
                                        candidate = delegate;
                                    } else {
                                        if (stack == null) {
                                            stack = new ObjectVector(new ModifierNode[16]);
                                        }
                                        if (candidate != null) {
                                            stack.add(candidate);
                                            candidate = null;
                                        }
                                        stack.add(delegate);
                                    }
                                }
                            }
                            // With exactly one matching delegate, that delegate is examined next
                            // without touching the stack.
                            if (count == 1) {
                                continue;
                            }
                        }
                        // Takes the most recently pushed node. Sibling delegates are therefore
                        // visited last-pushed first.
                        candidate = ObjectVectors.popLast(stack);
                    }
                }
                if ((current.aggregateChildKindSet & 8) == 0) {
                    break;
                }
            }
        }
        // The cast is safe because found is only ever assigned a candidate that passed the
        // SemanticsCarrier instanceof test.
        return (SemanticsCarrier) found;
    }

    /**
     * Turns PEM text into an RSA public key.
     */
    public static final PublicKey parsePublicKey(String pubKeyString)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Newline characters and the BEGIN/END armour lines are removed before decoding. Flag 0 is
        // Base64.DEFAULT, as the check message on the next line confirms.
        byte[] keyBytes = Base64.decode(StringUtils2.replace(StringUtils2.replace(
                StringUtils2.replace(pubKeyString, "\n", ""), "-----BEGIN PUBLIC KEY-----", ""),
                "-----END PUBLIC KEY-----", ""), 0);
        Intrinsics.checkNotNullExpressionValue(keyBytes, "decode(pubKeyString, Base64.DEFAULT)");
        // X509EncodedKeySpec expects a DER-encoded SubjectPublicKeyInfo. Bytes that are not a
        // valid RSA key make generatePublic throw InvalidKeySpecException.
        X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(spec);
        Intrinsics.checkNotNullExpressionValue(key, "kf.generatePublic(x509publicKey)");
        return key;
    }

    /**
     * Looks up a key text for the given kid by running KeyFetchTask on the SDK executor and
     * blocking the calling thread for up to five seconds.
     */
    public static final String fetchPublicKey(String kid) throws InterruptedException, MalformedURLException {
        Intrinsics.checkNotNullParameter(kid, "kid");
        SdkConfig config = SdkConfig.instance;
        String host = KtIntrinsics.stringPlus("www.", SdkConfig.domain);
        URL url = new URL("https", host, "/.well-known/oauth/openid/keys/");
        ReentrantLock lock = new ReentrantLock();
        Condition condition = lock.newCondition();
        ResultHolder result = new ResultHolder();
        // The task receives the lock and condition so it can signal the waiting thread, and the
        // holder so it can store its result there.
        SdkConfig.getExecutor().execute(new KeyFetchTask(url, result, kid, lock, condition, 0));
        // The lock is taken only after the task has been submitted. The waiting thread then holds
        // it only for the duration of the await.
        lock.lock();
        try {
            // The boolean returned by await is not examined, so a timeout and a signal lead to the
            // same return. An interrupt ends the wait with InterruptedException.
            condition.await(5000L, TimeUnit.MILLISECONDS);
        } finally {
            lock.unlock();
        }
        // Returns whatever the holder contains when the wait ends; the method does not check
        // whether the task has finished.
        return (String) result.value;
    }

    /**
     * True for POST, PATCH, PUT, DELETE and MOVE. The comparison is exact and case-sensitive, so
     * "post" returns false.
     */
    public static boolean invalidatesCache(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        return Intrinsics.areEqual(method, "POST") || Intrinsics.areEqual(method, "PATCH")
                || Intrinsics.areEqual(method, "PUT") || Intrinsics.areEqual(method, "DELETE")
                || Intrinsics.areEqual(method, "MOVE");
    }

    /**
     * Checks that the lambda takes exactly two arguments before invoking it. It then passes the
     * composer and 1 as the change flags.
     */
    public static final void invokeComposable(UiComposer composer, ComposableContent composable) {
        Intrinsics.checkNotNullParameter(composer, "composer");
        Intrinsics.checkNotNullParameter(composable, "composable");
        FragmentBindingUtils.checkFunctionArity(2, composable);
        composable.invoke(composer, 1);
    }

    /**
     * True when the handle's position lies inside the field's bounds after both bound corners are
     * converted to window coordinates. A missing state or missing layout coordinates give false.
     */
    public static final boolean isHandleInVisibleBounds(SelectionManager manager, boolean isStartHandle) {
        Intrinsics.checkNotNullParameter(manager, "<this>");
        FieldState state = manager.state;
        boolean visible = false;
        if (state != null) {
            LayoutPosition coordinates = state.layoutCoordinates;
            if (coordinates != null) {
                BoundsRect bounds = androidx.compose.ui.layout.a.g(coordinates);
                // Only the top-left and bottom-right corners are mapped. The test below therefore
                // assumes the mapped box is still axis-aligned with left not greater than right.
                long topLeft = coordinates.localToWindow(packOffset(bounds.left, bounds.top));
                long bottomRight = coordinates.localToWindow(packOffset(bounds.right, bounds.bottom));
                float left = PointOffset.getX(topLeft);
                float top = PointOffset.getY(topLeft);
                float right = PointOffset.getX(bottomRight);
                float bottom = PointOffset.getY(bottomRight);
                long position = manager.handlePosition(isStartHandle);
                float x = PointOffset.getX(position);
                // Both axes are tested inclusively. With mapped bounds 10 to 110 horizontally, an
                // x of exactly 110 still counts as inside.
                if ((left <= x && x <= right ? 1 : 0) != 0) {
                    float y = PointOffset.getY(position);
                    if ((top <= y && y <= bottom ? 1 : 0) != 0) {
                        visible = true;
                    }
                }
            }
        }
        return visible;
    }

    /**
     * Compares the packed value with the UNSPECIFIED sentinel. Any other bit pattern, including
     * the one packOffset gives for (0, 0), counts as specified.
     */
    public static final boolean isSpecified(long offset) {
        int companion = PointOffset.companionToken;
        return offset != PointOffset.UNSPECIFIED;
    }

    public static final ObservableState createStateWithPolicy(Object value, StatePolicy policy) {
        Intrinsics.checkNotNullParameter(policy, "policy");
        return new ObservableState(value, policy);
    }

    /**
     * Uses structural equality as the policy, so writing a value equal to the current one is
     * treated as no change.
     */
    public static ObservableState createState(Object value) {
        return createStateWithPolicy(value, StructuralEquality.instance);
    }

    /**
     * From API 31 the velocity is always absorbed. On older versions it is absorbed only when the
     * effect is finished, so a pull or animation in progress is not interrupted.
     */
    public static void absorbEdge(EdgeEffect effect, int velocity) {
        Intrinsics.checkNotNullParameter(effect, "<this>");
        if (Build.VERSION.SDK_INT >= 31) {
            effect.onAbsorb(velocity);
            return;
        }
        if (effect.isFinished()) {
            effect.onAbsorb(velocity);
        }
    }

    /**
     * Returns how much of deltaDistance the effect consumed. From API 31 the platform reports that
     * amount; on older versions the pull is applied and the whole delta is reported as consumed.
     */
    public static float pullEdge(EdgeEffect effect, float deltaDistance, float displacement) {
        Intrinsics.checkNotNullParameter(effect, "<this>");
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.instance.onPullDistance(effect, deltaDistance, displacement);
        }
        effect.onPull(deltaDistance, displacement);
        return deltaDistance;
    }

    /**
     * A DensityEdgeEffect builds up pullDistance across calls and releases only once its magnitude
     * exceeds releaseThreshold. With a threshold of 10, deltas of 4 then 7 reach 11 and trigger
     * the release on the second call. Other effects release at once.
     */
    public static void releaseEdge(EdgeEffect effect, float delta) {
        Intrinsics.checkNotNullParameter(effect, "<this>");
        if (effect instanceof DensityEdgeEffect) {
            DensityEdgeEffect densityEffect = (DensityEdgeEffect) effect;
            // pullDistance is not reset here, so later calls keep adding to the same running
            // total.
            if (Math.abs(densityEffect.pullDistance += delta) > densityEffect.releaseThreshold) {
                densityEffect.onRelease();
            }
        } else {
            effect.onRelease();
        }
    }

    /**
     * Returns an Android overscroll effect when an overscroll config is provided through the
     * composition, and the no-op instance when it is null. The effect is rebuilt only when the
     * context or the config changes.
     */
    public static OverscrollHandler rememberOverscrollEffect(UiComposer composer) {
        UiComposerImpl impl = (UiComposerImpl) composer;
        impl.startGroup(1809802212);
        UiModifier clipModifier = OverscrollModifiers.clipModifier;
        impl.startGroup(-81138291);
        Context context = (Context) impl.consume(AndroidLocals.localContext);
        OverscrollConfig config = (OverscrollConfig) impl.consume(OverscrollLocals.localConfig);
        OverscrollHandler handler;
        if (config != null) {
            impl.startGroup(511388516);
            // A non-short-circuit "|" is used on purpose. Each changed call records its key in the
            // composer's slots, and both must run on every composition to keep those slots
            // aligned.
            boolean changed = impl.changed(context) | impl.changed(config);
            Object remembered = impl.rememberedValue();
            if (changed || remembered == ComposerConstants.empty) {
                remembered = new AndroidOverscroll(context, config);
                impl.updateRememberedValue(remembered);
            }
            impl.endGroup(false);
            handler = (OverscrollHandler) remembered;
        } else {
            handler = NoOverscroll.instance;
        }
        impl.endGroup(false);
        impl.endGroup(false);
        return handler;
    }

    /**
     * Every method except GET and HEAD may carry a body, including OPTIONS and DELETE. The
     * comparison is case-sensitive.
     */
    public static final boolean permitsRequestBody(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        return !Intrinsics.areEqual(method, "GET") && !Intrinsics.areEqual(method, "HEAD");
    }

    /**
     * Builds the action map for a playback event. Content, delivery, channel, product,
     * subscription and playback state become nested maps, and operational data is added when
     * present. Both eventInfo and operational can be modified along the way: a delivery may be
     * created, and a track list may be emptied. The result is wrapped under "new-playback", and
     * the null values and empty nested maps are pruned.
     */
    public static final HashMap buildPlaybackEvent(PlaybackEventInfo eventInfo, OperationalInfo operational) {
        Intrinsics.checkNotNullParameter(eventInfo, "eventInfo");
        ChannelInfo channel = eventInfo.channel;
        if (channel != null) {
            ChannelKind mosaic = ChannelKind.MOSAIC_CHANNEL;
            // For a mosaic channel the operational track list is replaced by an empty list. This
            // mutates the caller's operational object, so the "tracks" entry built further down
            // comes out empty.
            if (channel.kind == mosaic && operational != null) {
                TrackSummary summary = operational.trackSummary;
                if (summary != null) {
                    summary.tracks = new ArrayList<>();
                    operational.trackSummary = summary;
                }
            }
        }
        HashMap map = new HashMap<>();
        map.put("content", contentInfo(eventInfo.content));
        int deliveryContext = eventInfo.deliveryContext;
        // A missing delivery is created and stored back into eventInfo. Contexts 1 and 6 produce a
        // live delivery that carries the channel's serviceId, and context 5 produces a VOD
        // delivery. Any other context leaves it null, so the "delivery" entry is null and pruned
        // later.
        if (eventInfo.delivery == null) {
            if (deliveryContext != 1 && deliveryContext != 6) {
                if (deliveryContext == 5) {
                    eventInfo.delivery = new VodDelivery();
                }
            } else {
                LiveDelivery live = new LiveDelivery();
                ChannelInfo liveChannel = eventInfo.channel;
                if (liveChannel != null) {
                    live.serviceId = liveChannel.serviceId;
                }
                eventInfo.delivery = live;
            }
        }
        Playable playable = eventInfo.playable;
        map.put("delivery", deliveryInfo(eventInfo.delivery, deliveryContext, playable));
        String pageName = eventInfo.pageName;
        if (pageName != null) {
            map.put("pageName", pageName);
        }
        int appSection = eventInfo.appSection;
        if (appSection != 0) {
            map.put("appSection", EnumNames.appSectionName(appSection));
        }
        ChannelInfo currentChannel = eventInfo.channel;
        HashMap attributes = null;
        HashMap channelMap;
        if (currentChannel != null) {
            channelMap = new HashMap<>();
            channelMap.put("serviceId", currentChannel.serviceId);
            channelMap.put("channelName", currentChannel.name);
            channelMap.put("channelNumber", String.valueOf(currentChannel.number));
        } else {
            channelMap = null;
        }
        // A null channel map is stored here and then removed by removeEmptyEntries through
        // wrapAction.
        map.put("channel", channelMap);
        Product product = eventInfo.product;
        map.put("product", productInfo(product));
        // A "package" entry is added only for package products. A package without a name is
        // reported as "undefined".
        if (product instanceof PackageProduct) {
            ProductPackage productPackage = ((PackageProduct) product).productPackage;
            HashMap packageMap;
            if (productPackage != null) {
                packageMap = new HashMap<>();
                packageMap.put("packageId", productPackage.id);
                String packageName = productPackage.name;
                packageMap.put("packageName", packageName == null ? "undefined" : packageName);
            } else {
                packageMap = null;
            }
            map.put("package", packageMap);
        }
        map.put("subscription", subscriptionInfo(eventInfo.subscription));
        // The playback-state entries are merged at the top level of this map. Any of their keys
        // written later in this method, such as "reason", overwrite them.
        map.putAll(playbackState(eventInfo));
        String clientIp = eventInfo.clientIp;
        StreamPlayable stream;
        // The tracking attributes below apply only to stream playables that have tracking info.
        // Otherwise "attributes" stays null and is pruned.
        if (playable instanceof StreamPlayable) {
            stream = (StreamPlayable) eventInfo.playable;
        } else {
            stream = null;
        }
        if (stream != null && stream.trackingInfo != null) {
            // A provider equal to the literal tested here gets its token and content id under one
            // key. Null values for either fail the checks that follow. Every other provider gets
            // token, playback URL and client IP under the other key, and any of those may be null.
            if (Intrinsics.areEqual("foxplay", stream.provider)) {
                TrackingInfo tracking = stream.trackingInfo;
                Intrinsics.checkNotNullExpressionValue(tracking, "playable.trackingInfo");
                attributes = new HashMap<>();
                HashMap info = new HashMap<>();
                String userToken = tracking.userToken;
                Intrinsics.checkNotNullExpressionValue(userToken, "trackingInfo.userToken");
                info.put("token", userToken);
                String contentId = tracking.contentId;
                Intrinsics.checkNotNullExpressionValue(contentId, "trackingInfo.contentId");
                info.put("contentId", contentId);
                attributes.put("foxInfo", info);
            } else {
                String sessionUrl = stream.url;
                Intrinsics.checkNotNullExpressionValue(sessionUrl, "playable.urlPlaybackSession");
                TrackingInfo tracking = stream.trackingInfo;
                Intrinsics.checkNotNullExpressionValue(tracking, "playable.trackingInfo");
                attributes = new HashMap<>();
                HashMap info = new HashMap<>();
                info.put("token", tracking.userToken);
                info.put("playbackUrl", sessionUrl);
                info.put("ip", clientIp);
                attributes.put("hboInfo", info);
            }
        }
        map.put("attributes", attributes);
        // Runs after the playback state was merged, so "cancel" replaces any reason taken from
        // eventInfo.reason.
        if (eventInfo.cancelled) {
            map.put("reason", "cancel");
        }
        if (operational != null) {
            HashMap operationalMap = new HashMap<>();
            operationalMap.put("connectionType", connectionTypeName());
            HashMap vstTimes = operational.vstTimes;
            int index = 0;
            // Copies the VST timings but drops entries whose value is exactly 0; null values pass
            // this test. For {a: 0, b: 120, c: null}, the map built here is {b: 120, c: null}.
            // Pruning in wrapAction then removes c, leaving {b: 120}.
            if (vstTimes != null && vstTimes.size() > 0) {
                HashMap vstMap = new HashMap<>();
                ArrayList keys = new ArrayList<>((Collection) vstTimes.keySet());
                int size = keys.size();
                for (int i = 0; i < size; i++) {
                    Long value = (Long) vstTimes.get(keys.get(i));
                    if (value == null || value.longValue() != 0L) {
                        Object key = keys.get(i);
                        Intrinsics.checkNotNullExpressionValue(key, "keys[i]");
                        vstMap.put(key, vstTimes.get(keys.get(i)));
                    }
                }
                operationalMap.put("vst", vstMap);
            }
            TrackSummary summary = operational.trackSummary;
            if (summary != null) {
                ArrayList tracks = new ArrayList<>();
                ArrayList trackInfos = (ArrayList) summary.tracks;
                if (trackInfos != null) {
                    int size = trackInfos.size();
                    for (; index < size; index++) {
                        Object element = trackInfos.get(index);
                        Intrinsics.checkNotNullExpressionValue(element, "tracksInfo[i]");
                        TrackInfo track = (TrackInfo) element;
                        HashMap trackMap = new HashMap<>();
                        // Track kind 2 is reported as "video" and every other kind as "audio". A
                        // missing codec is reported as "unknown", while missing resolution,
                        // language or aspect ratio are simply left out.
                        trackMap.put("type", track.kind == 2 ? "video" : "audio");
                        String codec = track.codec;
                        if (codec != null) {
                            trackMap.put("coding", codec);
                        } else {
                            trackMap.put("coding", "unknown");
                        }
                        String resolution = track.resolution;
                        if (resolution != null) {
                            trackMap.put("resolution", resolution);
                        }
                        String language = track.language;
                        if (language != null) {
                            trackMap.put("language", language);
                        }
                        String aspectRatio = track.aspectRatio;
                        if (aspectRatio != null) {
                            trackMap.put("aspectRatio", aspectRatio);
                        }
                        tracks.add(trackMap);
                    }
                }
                // "tracks" is added whenever a summary exists, even as an empty list. Pruning only
                // descends into HashMaps, so an empty list stays in the output.
                operationalMap.put("tracks", tracks);
                StreamingInfo streaming = (StreamingInfo) summary.streaming;
                if (streaming != null) {
                    operationalMap.put("streaming", streamingInfo(streaming));
                }
            }
            map.put("operational", operationalMap);
        }
        // The edge IP is reported only for events that carry an error code.
        if (eventInfo.errorCode != null) {
            String edgeIp = eventInfo.edgeIp;
            if (edgeIp != null) {
                map.put("edgeIp", edgeIp);
            }
        }
        return wrapAction("new-playback", map);
    }

    /**
     * Older overload of basic text without the ninth parameter. It resolves its own defaults and
     * forwards everything to basicText. The dirty word tracks eight parameters at three bits each,
     * starting at bit 1.
     */
    public static final void basicTextLegacy(String text, UiModifier modifier, TextStyling style,
            ValueMapper onTextLayout, int overflow, boolean softWrap, int maxLines, int minLines,
            UiComposer composer, int changedFlags, int defaults) {
        Intrinsics.checkNotNullParameter(text, "text");
        UiComposerImpl impl = (UiComposerImpl) composer;
        impl.startRestartGroup(1542716361);
        int dirty;
        // For each parameter slot: a defaulted argument sets both low slot bits (6 shifted into
        // place), which counts as unchanged. Flags the caller already set for the slot are kept.
        // Otherwise the composer is asked, giving 4 for changed and 2 for the same value. The text
        // slot uses 6, 4 or 2; the modifier slot uses 0x30, 32 or 16.
        if ((defaults & 1) != 0) {
            dirty = changedFlags | 6;
        } else if ((changedFlags & 0xe) == 0) {
            dirty = (impl.changed(text) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        int defModifier = defaults & 2;
        if (defModifier != 0) {
            dirty |= 0x30;
        } else if ((changedFlags & 0x70) == 0) {
            dirty |= impl.changed(modifier) ? 32 : 16;
        }
        int defStyle = defaults & 4;
        if (defStyle != 0) {
            dirty |= 0x180;
        } else if ((changedFlags & 0x380) == 0) {
            dirty |= impl.changed(style) ? 256 : 128;
        }
        int defOnLayout = defaults & 8;
        if (defOnLayout != 0) {
            dirty |= 0xc00;
        } else if ((changedFlags & 0x1c00) == 0) {
            dirty |= impl.changedInstance(onTextLayout) ? 2048 : 1024;
        }
        int defOverflow = defaults & 0x10;
        if (defOverflow != 0) {
            dirty |= 0x6000;
        } else if ((changedFlags & 0xe000) == 0) {
            dirty |= impl.changedInt(overflow) ? 16384 : 8192;
        }
        int defSoftWrap = defaults & 0x20;
        if (defSoftWrap != 0) {
            dirty |= 0x30000;
        } else if ((changedFlags & 0x70000) == 0) {
            dirty |= impl.changedBoolean(softWrap) ? 131072 : 65536;
        }
        int defMaxLines = defaults & 0x40;
        if (defMaxLines != 0) {
            dirty |= 0x180000;
        } else if ((changedFlags & 0x380000) == 0) {
            dirty |= impl.changedInt(maxLines) ? 1048576 : 524288;
        }
        int defMinLines = defaults & 0x80;
        if (defMinLines != 0) {
            dirty |= 0xc00000;
        } else if ((changedFlags & 0x1c00000) == 0) {
            dirty |= impl.changedInt(minLines) ? 8388608 : 4194304;
        }
        UiModifier modifierValue;
        TextStyling styleValue;
        ValueMapper onLayoutValue;
        // The expected value 4793490 is the OR of all eight "same" marks:
        // 2|16|128|1024|8192|65536|524288|4194304. The body is skipped only when no parameter was
        // found changed and the composer permits skipping.
        if ((dirty & 0x16db6db) == 4793490 && impl.isSkipping()) {
            impl.skipToGroupEnd();
            modifierValue = modifier;
            styleValue = style;
            onLayoutValue = onTextLayout;
        } else {
            if (defModifier != 0) {
                modifierValue = Modifiers.empty;
            } else {
                modifierValue = modifier;
            }
            if (defStyle != 0) {
                styleValue = TextStyling.defaultStyle;
            } else {
                styleValue = style;
            }
            if (defOnLayout != 0) {
                onLayoutValue = null;
            } else {
                onLayoutValue = onTextLayout;
            }
            if (defOverflow != 0) {
                overflow = 1;
            }
            if (defSoftWrap != 0) {
                softWrap = true;
            }
            if (defMaxLines != 0) {
                maxLines = Integer.MAX_VALUE;
            }
            if (defMinLines != 0) {
                minLines = 1;
            }
            // Passes only the eight slot groups of dirty, dropping bit 0. The defaults value 256
            // sets just bit 0x100, so basicText applies its ninth default and takes every other
            // argument as given.
            basicText(text, modifierValue, styleValue, onLayoutValue, overflow, softWrap, maxLines, minLines, impl,
                    dirty & 0xe | dirty & 0x70 | dirty & 0x380 | dirty & 0x1c00 | 0xe000 & dirty | 0x70000 & dirty
                    | dirty & 0x380000 | dirty & 0x1c00000, 256);
        }
        // The restart block captures the resolved values and the original flags, so a later
        // recomposition of this scope replays the call with the same inputs.
        RestartScope restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new LegacyTextRestart(text, modifierValue, styleValue, onLayoutValue, overflow,
                    softWrap, maxLines, minLines, changedFlags, defaults);
        }
    }

    /**
     * The holder survives configuration changes and process restore through its saver.
     * parentRegistry is reassigned on every composition, so it always points at the registry
     * currently provided.
     */
    public static final SaveableHolder rememberStateHolder(UiComposer composer) {
        UiComposerImpl impl = (UiComposerImpl) composer;
        impl.startGroup(15454635);
        SaveableHolder holder = (SaveableHolder) FragmentBindingUtils.rememberSaveable(new Object[0],
                SaveableHolder.companion.saver(), Initializers.stateHolderInit, impl, 4);
        holder.parentRegistry = (StateRegistry) impl.consume(StateRegistryLocals.current);
        impl.endGroup(false);
        return holder;
    }

    /**
     * Composes a text node for annotated text. When no annotation marks inline content within the
     * text, it builds one layout node with an empty measure policy. Otherwise it builds a node
     * measured by TextMeasurePolicy from a remembered layout result and adds the inline children.
     * Dirty tracking follows the same three-bit scheme as basicTextLegacy.
     */
    public static final void basicAnnotatedText(AnnotatedText text, UiModifier modifier, TextStyling style,
            ValueMapper onTextLayout, int overflow, boolean softWrap, int maxLines, int minLines, Map inlineContent,
            UiComposer composer, int changedFlags, int defaults) {
        Intrinsics.checkNotNullParameter(text, "text");
        UiComposerImpl impl = (UiComposerImpl) composer;
        impl.startRestartGroup(-1064305212);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changedFlags | 6;
        } else if ((changedFlags & 0xe) == 0) {
            dirty = (impl.changed(text) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        int defModifier = defaults & 2;
        if (defModifier != 0) {
            dirty |= 0x30;
        } else if ((changedFlags & 0x70) == 0) {
            dirty |= impl.changed(modifier) ? 32 : 16;
        }
        int defStyle = defaults & 4;
        if (defStyle != 0) {
            dirty |= 0x180;
        } else if ((changedFlags & 0x380) == 0) {
            dirty |= impl.changed(style) ? 256 : 128;
        }
        int defOnLayout = defaults & 8;
        if (defOnLayout != 0) {
            dirty |= 0xc00;
        } else if ((changedFlags & 0x1c00) == 0) {
            dirty |= impl.changedInstance(onTextLayout) ? 2048 : 1024;
        }
        int defOverflow = defaults & 0x10;
        if (defOverflow != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changedFlags) == 0) {
            dirty |= impl.changedInt(overflow) ? 16384 : 8192;
        }
        int defSoftWrap = defaults & 0x20;
        if (defSoftWrap != 0) {
            dirty |= 0x30000;
        } else if ((0x70000 & changedFlags) == 0) {
            dirty |= impl.changedBoolean(softWrap) ? 131072 : 65536;
        }
        int defMaxLines = defaults & 0x40;
        if (defMaxLines != 0) {
            dirty |= 0x180000;
        } else if ((changedFlags & 0x380000) == 0) {
            dirty |= impl.changedInt(maxLines) ? 1048576 : 524288;
        }
        int defMinLines = defaults & 0x80;
        if (defMinLines != 0) {
            dirty |= 0xc00000;
        } else if ((changedFlags & 0x1c00000) == 0) {
            dirty |= impl.changedInt(minLines) ? 8388608 : 4194304;
        }
        // The inline-content argument has no changed test of its own. Its slot is marked unchanged
        // only when it is defaulted.
        int defInline = defaults & 0x100;
        if (defInline != 0) {
            dirty |= 0x2000000;
        }
        // Bit 0x200 of defaults marks the tenth slot as unchanged in the same way.
        int dirtyFull = (defaults & 0x200) != 0 ? dirty | 0x10000000 : dirty;
        UiModifier modifierValue;
        TextStyling styleValue;
        ValueMapper onLayoutValue;
        Map inlineValue;
        // Skipping also requires defaults bits 0x100 and 0x200 (768). The value 306783378 adds the
        // marks 0x2000000 and 0x10000000 for those two slots to the eight "same" marks.
        if ((defaults & 0x300) == 768 && (dirtyFull & 0x5b6db6db) == 306783378 && impl.isSkipping()) {
            impl.skipToGroupEnd();
            modifierValue = modifier;
            styleValue = style;
            onLayoutValue = onTextLayout;
            inlineValue = inlineContent;
        } else {
            if (defModifier != 0) {
                modifierValue = Modifiers.empty;
            } else {
                modifierValue = modifier;
            }
            if (defStyle != 0) {
                styleValue = TextStyling.defaultStyle;
            } else {
                styleValue = style;
            }
            if (defOnLayout != 0) {
                onLayoutValue = null;
            } else {
                onLayoutValue = onTextLayout;
            }
            if (defOverflow != 0) {
                overflow = 1;
            }
            if (defSoftWrap != 0) {
                softWrap = true;
            }
            if (defMaxLines != 0) {
                maxLines = Integer.MAX_VALUE;
            }
            if (defMinLines != 0) {
                minLines = 1;
            }
            if (defInline != 0) {
                inlineValue = EmptyMaps.empty;
            } else {
                inlineValue = inlineContent;
            }
            // Runs on every non-skipped composition, before any node is emitted.
            TextValidation.validateMinMaxLines(minLines, maxLines);
            EnumNames.consumeValue(impl.consume(SelectionLocals.localSelectionRegistrar));
            impl.startGroup(959242448);
            int index = 0;
            impl.endGroup(false);
            ListPair emptyPair = InlineContentSupport.emptyPair;
            String rawText = text.text;
            int length = rawText.length();
            List annotations = text.annotations;
            int hasInline;
            // Finds whether any annotation marks inline content inside the text. The labelled
            // break leaves as soon as one is found, so hasInline is 1 on that path and 0
            // otherwise.
            scan: {
                if (annotations != null) {
                    int size = annotations.size();
                    for (; index < size; index++) {
                        AnnotationRange range = (AnnotationRange) annotations.get(index);
                        int isInline;
                        // An annotation counts as inline content only if its item is a String, its
                        // tag equals the inline-content tag, and its range intersects 0 to the
                        // text length.
                        if (range.item instanceof String
                                && Intrinsics.areEqual("androidx.compose.foundation.text.inlineContent", range.tag)
                                && Ranges.intersects(0, length, range.start, range.end)) {
                            isInline = 1;
                        } else {
                            isInline = 0;
                        }
                        if (isInline != 0) {
                            hasInline = 1;
                            break scan;
                        }
                    }
                }
                hasInline = 0;
            }
            NodeApplier applier = impl.applier;
            // The no-inline path composes one reusable layout node whose measure policy, locals
            // and materialized modifier are pushed through the node setters.
            if (hasInline == 0) {
                impl.startGroup(959242835);
                UiModifier textMod = textModifier(
                        androidx.compose.ui.graphics.a.k(modifierValue, 0.0F, null, false, 131071), text,
                        styleValue, onLayoutValue, overflow, softWrap, maxLines, minLines,
                        (FontResolver) impl.consume(CompositionLocals.localFontResolver), null, null);
                EmptyMeasurePolicy measurePolicy = EmptyMeasurePolicy.instance;
                impl.startGroup(544976794);
                int keyHash = impl.compoundKeyHash;
                UiModifier materialized = LayoutSupport.materializeModifier(impl, textMod);
                LocalsMap locals = impl.currentLocals();
                ComposeUiNodeStatics.companion.getClass();
                NodeFactory factory = NodeSetters.constructor;
                impl.startGroup(1405779621);
                // Nodes can be emitted only through a NodeApplier. Any other applier ends
                // composition here with an exception.
                if (!(applier instanceof NodeApplier)) {
                    UiSupport.illegalApplier();
                    throw null;
                }
                impl.startReusableNode();
                // While inserting, a new node is created from the factory; otherwise the existing
                // node at this position is reused.
                if (impl.inserting) {
                    impl.createNode(new NodeFactoryWrapper(0, factory));
                } else {
                    impl.useNode();
                }
                Updater.applyUpdate(impl, measurePolicy, NodeSetters.setMeasurePolicy);
                Updater.applyUpdate(impl, locals, NodeSetters.setLocals);
                Updater.applyUpdate(impl, materialized, NodeSetters.setModifier);
                KeyHashSetter hashSetter = NodeSetters.setCompositeKeyHash;
                // The composite key hash is written on insertion, or whenever the stored value
                // differs from the current hash.
                if (impl.inserting || !Intrinsics.areEqual(impl.rememberedValue(), keyHash)) {
                    ComposeSupport.updateKeyHash(keyHash, impl, keyHash, hashSetter);
                }
                MiscSupport.endNodeGroups(impl, true, false, false, false);
            } else {
                impl.startGroup(959243694);
                ListPair resolved;
                // A null or empty inline-content map yields the empty placeholder pair, so no
                // placeholders are laid out.
                if ((inlineValue != null && !inlineValue.isEmpty() ? 0 : 1) != 0) {
                    resolved = InlineContentSupport.emptyPair;
                } else {
                    int textLength = rawText.length();
                    List inlineRanges;
                    if (annotations != null) {
                        ArrayList filtered = new ArrayList<>(annotations.size());
                        inlineRanges = filtered;
                        int size = annotations.size();
                        for (int i = 0; i < size; i++) {
                            Object element;
                            Object item = element = annotations.get(i);
                            AnnotationRange range = (AnnotationRange) element;
                            if ((range.item instanceof String
                                    && Intrinsics.areEqual("androidx.compose.foundation.text.inlineContent", range.tag)
                                    && Ranges.intersects(0, textLength, range.start, range.end) ? 1 : 0) != 0) {
                                filtered.add(item);
                            }
                        }
                    } else {
                        inlineRanges = EmptyLists.empty;
                    }
                    ArrayList placeholders = new ArrayList<>();
                    ArrayList contents = new ArrayList<>();
                    int size = inlineRanges.size();
                    for (int i = 0; i < size; i++) {
                        EnumNames.consumeValue(inlineValue.get(((AnnotationRange) inlineRanges.get(i)).item));
                    }
                    resolved = new ListPair(placeholders, contents);
                }
                List placeholders = (List) resolved.first;
                List inlineComposables = (List) resolved.second;
                // Holds the latest text layout result. It is created once per call site, starting
                // with null.
                impl.startGroup(-492369756);
                Object remembered = impl.rememberedValue();
                io.sentry.hints.i empty = ComposerConstants.empty;
                if (remembered == empty) {
                    remembered = createState(null);
                    impl.updateRememberedValue(remembered);
                }
                impl.endGroup(false);
                MutableValue layoutResult = (MutableValue) remembered;
                UiModifier layered = androidx.compose.ui.graphics.a.k(modifierValue, 0.0F, null, false, 131071);
                FontResolver fontResolver = (FontResolver) impl.consume(CompositionLocals.localFontResolver);
                // The callback and the provider below are each remembered with the layout-result
                // state as their key. They are rebuilt only if that state object changes.
                impl.startGroup(1157296644);
                boolean resultChanged = impl.changed(layoutResult);
                Object callback = impl.rememberedValue();
                if (resultChanged || callback == empty) {
                    callback = new LayoutResultCallback(layoutResult, 1);
                    impl.updateRememberedValue(callback);
                }
                impl.endGroup(false);
                UiModifier textMod = textModifier(layered, text, styleValue, onLayoutValue, overflow, softWrap,
                        maxLines, minLines, fontResolver, placeholders, (ValueMapper) callback);
                impl.startGroup(1157296644);
                boolean resultChangedAgain = impl.changed(layoutResult);
                Object provider = impl.rememberedValue();
                if (resultChangedAgain || provider == empty) {
                    provider = new PlaceholderProvider(layoutResult, 0);
                    impl.updateRememberedValue(provider);
                }
                impl.endGroup(false);
                ValueProvider layoutProvider = (ValueProvider) provider;
                // Built on every composition around the remembered provider, so measuring reads
                // the current layout result.
                TextMeasurePolicy measurePolicy = new TextMeasurePolicy(layoutProvider);
                impl.startGroup(-1323940314);
                int keyHash = impl.compoundKeyHash;
                LocalsMap locals = impl.currentLocals();
                ComposeUiNodeStatics.companion.getClass();
                NodeFactory factory = NodeSetters.constructor;
                MaterializedContent content = androidx.compose.ui.layout.a.n(textMod);
                if (!(applier instanceof NodeApplier)) {
                    UiSupport.illegalApplier();
                    throw null;
                }
                impl.startReusableNode();
                if (impl.inserting) {
                    impl.createNode(factory);
                } else {
                    impl.useNode();
                }
                Updater.applyUpdate(impl, measurePolicy, NodeSetters.setMeasurePolicy);
                Updater.applyUpdate(impl, locals, NodeSetters.setLocals);
                KeyHashSetter hashSetter = NodeSetters.setCompositeKeyHash;
                if (impl.inserting || !Intrinsics.areEqual(impl.rememberedValue(), keyHash)) {
                    ComposeSupport.updateKeyHash(keyHash, impl, keyHash, hashSetter);
                }
                ComposeSupport.invokeMaterialized(0, content, new SkippableUpdater(impl), impl, 2058660585);
                // Passes the text slot bits of the dirty word, plus 0x40, into the inline-children
                // call.
                InlineContentSupport.inlineChildren(text, inlineComposables, impl, dirtyFull & 0xe | 0x40);
                impl.endGroup(false);
                // Closes the node group, the only one ended with true. The three calls after it
                // close the groups opened earlier on this path.
                impl.endGroup(true);
                impl.endGroup(false);
                impl.endGroup(false);
            }
        }
        RestartScope restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new AnnotatedTextRestart(text, modifierValue, styleValue, onLayoutValue,
                    overflow, softWrap, maxLines, minLines, inlineValue, changedFlags, defaults);
        }
    }

    /**
     * The state is created once, starting with the first value. Every composition then writes the
     * current value into it. Readers therefore always see the argument of the most recent
     * composition while keeping the same state object.
     */
    public static final MutableValue rememberMutableState(Object value, UiComposer composer) {
        UiComposerImpl impl = (UiComposerImpl) composer;
        impl.startGroup(-1058319986);
        impl.startGroup(-492369756);
        Object remembered = impl.rememberedValue();
        if (remembered == ComposerConstants.empty) {
            remembered = createState(value);
            impl.updateRememberedValue(remembered);
        }
        impl.endGroup(false);
        MutableValue state = (MutableValue) remembered;
        state.setValue(value);
        impl.endGroup(false);
        return state;
    }

    /**
     * Composes a plain-string text node. With an onTextLayout callback it goes through the
     * annotated text element so layout results can be reported. Without one it uses the lighter
     * string element. Dirty tracking follows the same three-bit scheme as basicTextLegacy.
     */
    public static final void basicText(String text, UiModifier modifier, TextStyling style, ValueMapper onTextLayout,
            int overflow, boolean softWrap, int maxLines, int minLines, UiComposer composer, int changedFlags,
            int defaults) {
        Intrinsics.checkNotNullParameter(text, "text");
        UiComposerImpl impl = (UiComposerImpl) composer;
        impl.startRestartGroup(-1186827822);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changedFlags | 6;
        } else if ((changedFlags & 0xe) == 0) {
            dirty = (impl.changed(text) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        int defModifier = defaults & 2;
        if (defModifier != 0) {
            dirty |= 0x30;
        } else if ((changedFlags & 0x70) == 0) {
            dirty |= impl.changed(modifier) ? 32 : 16;
        }
        int defStyle = defaults & 4;
        if (defStyle != 0) {
            dirty |= 0x180;
        } else if ((changedFlags & 0x380) == 0) {
            dirty |= impl.changed(style) ? 256 : 128;
        }
        int defOnLayout = defaults & 8;
        if (defOnLayout != 0) {
            dirty |= 0xc00;
        } else if ((changedFlags & 0x1c00) == 0) {
            dirty |= impl.changedInstance(onTextLayout) ? 2048 : 1024;
        }
        int defOverflow = defaults & 0x10;
        if (defOverflow != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changedFlags) == 0) {
            dirty |= impl.changedInt(overflow) ? 16384 : 8192;
        }
        int defSoftWrap = defaults & 0x20;
        if (defSoftWrap != 0) {
            dirty |= 0x30000;
        } else if ((0x70000 & changedFlags) == 0) {
            dirty |= impl.changedBoolean(softWrap) ? 131072 : 65536;
        }
        int defMaxLines = defaults & 0x40;
        if (defMaxLines != 0) {
            dirty |= 0x180000;
        } else if ((changedFlags & 0x380000) == 0) {
            dirty |= impl.changedInt(maxLines) ? 1048576 : 524288;
        }
        int defMinLines = defaults & 0x80;
        if (defMinLines != 0) {
            dirty |= 0xc00000;
        } else if ((changedFlags & 0x1c00000) == 0) {
            dirty |= impl.changedInt(minLines) ? 8388608 : 4194304;
        }
        int defColor = defaults & 0x100;
        UiModifier modifierValue;
        TextStyling styleValue;
        ValueMapper onLayoutValue;
        // Skipping requires the ninth default bit (256). The value 38347922 is the eight "same"
        // marks plus 0x2000000 for that ninth slot.
        if (defColor == 256 && ((defColor != 0 ? dirty | 0x2000000 : dirty) & 0xb6db6db) == 38347922
                && impl.isSkipping()) {
            impl.skipToGroupEnd();
            modifierValue = modifier;
            styleValue = style;
            onLayoutValue = onTextLayout;
        } else {
            if (defModifier != 0) {
                modifierValue = Modifiers.empty;
            } else {
                modifierValue = modifier;
            }
            if (defStyle != 0) {
                styleValue = TextStyling.defaultStyle;
            } else {
                styleValue = style;
            }
            if (defOnLayout != 0) {
                onLayoutValue = null;
            } else {
                onLayoutValue = onTextLayout;
            }
            if (defOverflow != 0) {
                overflow = 1;
            }
            if (defSoftWrap != 0) {
                softWrap = true;
            }
            if (defMaxLines != 0) {
                maxLines = Integer.MAX_VALUE;
            }
            if (defMinLines != 0) {
                minLines = 1;
            }
            TextValidation.validateMinMaxLines(minLines, maxLines);
            EnumNames.consumeValue(impl.consume(SelectionLocals.localSelectionRegistrar));
            impl.startGroup(959238473);
            impl.endGroup(false);
            UiModifier textMod;
            // Each branch opens a group with its own key, so switching between a callback and no
            // callback does not reuse the other branch's slots.
            if (onLayoutValue != null) {
                impl.startGroup(959238907);
                textMod = textModifier(androidx.compose.ui.graphics.a.k(modifierValue, 0.0F, null, false, 131071),
                        new AnnotatedText(text, null, 6), styleValue, onLayoutValue, overflow, softWrap, maxLines,
                        minLines, (FontResolver) impl.consume(CompositionLocals.localFontResolver), null, null);
                impl.endGroup(false);
            } else {
                impl.startGroup(959239577);
                textMod = androidx.compose.ui.graphics.a.k(modifierValue, 0.0F, null, false, 131071)
                        .then(new TextStringSimpleElement(text, styleValue,
                                (FontResolver) impl.consume(CompositionLocals.localFontResolver), overflow, softWrap,
                                maxLines, minLines));
                impl.endGroup(false);
            }
            EmptyMeasurePolicy measurePolicy = EmptyMeasurePolicy.instance;
            impl.startGroup(544976794);
            int keyHash = impl.compoundKeyHash;
            UiModifier materialized = LayoutSupport.materializeModifier(impl, textMod);
            LocalsMap locals = impl.currentLocals();
            ComposeUiNodeStatics.companion.getClass();
            NodeFactory factory = NodeSetters.constructor;
            impl.startGroup(1405779621);
            if (!(impl.applier instanceof NodeApplier)) {
                UiSupport.illegalApplier();
                throw null;
            }
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(new NodeFactoryWrapper(1, factory));
            } else {
                impl.useNode();
            }
            Updater.applyUpdate(impl, measurePolicy, NodeSetters.setMeasurePolicy);
            Updater.applyUpdate(impl, locals, NodeSetters.setLocals);
            Updater.applyUpdate(impl, materialized, NodeSetters.setModifier);
            KeyHashSetter hashSetter = NodeSetters.setCompositeKeyHash;
            if (impl.inserting || !Intrinsics.areEqual(impl.rememberedValue(), keyHash)) {
                ComposeSupport.updateKeyHash(keyHash, impl, keyHash, hashSetter);
            }
            // Closes the node group, then the two groups opened before it.
            impl.endGroup(true);
            impl.endGroup(false);
            impl.endGroup(false);
        }
        RestartScope restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new BasicTextRestart(text, modifierValue, styleValue, onLayoutValue, overflow,
                    softWrap, maxLines, minLines, changedFlags, defaults);
        }
    }

    /**
     * Converts a packed text size to pixels. The first unit tag goes through density.toPx. The
     * second is a multiplier of baseSize, so 1.5 with a baseSize of 16 gives 24. Any other tag
     * gives NaN.
     */
    public static final float resolveTextSize(long size, float baseSize, TransitionContext density) {
        long type = TextUnits.getRawType(size);
        return TextUnitTypes.isEqualRaw(type, 4294967296L) ? density.toPx(size)
                : TextUnitTypes.isEqualRaw(type, 8589934592L) ? TextUnits.getValue(size) * baseSize : Float.NaN;
    }

    /**
     * Composes a lazy list. It remembers an item provider, a semantic state and a measure policy,
     * runs the prefetch update, and builds the modifier chain: semantics, axis clip, beyond-bounds
     * handling, overscroll and scrolling. It finally hands everything to the lazy layout. Thirteen
     * parameters are tracked: ten slots in the first dirty word and three in the second.
     */
    public static final void lazyList(UiModifier modifier, ListScrollState state, ContentPadding contentPadding,
            boolean reverseLayout, boolean isVertical, DefaultFlingBehavior flingBehavior, boolean userScrollEnabled,
            int beyondBoundsItemCount, HorizontalAlign horizontalAlignment, VerticalArrange verticalArrangement,
            VerticalAlign verticalAlignment, HorizontalArrange horizontalArrangement, ValueMapper content,
            UiComposer composer, int changedFlags, int changedFlags1, int defaults) {
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(contentPadding, "contentPadding");
        Intrinsics.checkNotNullParameter(flingBehavior, "flingBehavior");
        Intrinsics.checkNotNullParameter(content, "content");
        UiComposerImpl impl = (UiComposerImpl) composer;
        impl.startRestartGroup(620764179);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changedFlags | 6;
        } else if ((changedFlags & 0xe) == 0) {
            dirty = (impl.changed(modifier) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        int unchanged16 = 16;
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changedFlags & 0x70) == 0) {
            dirty |= impl.changed(state) ? 32 : 16;
        }
        int unchanged128 = 128;
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changedFlags & 0x380) == 0) {
            dirty |= impl.changed(contentPadding) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changedFlags & 0x1c00) == 0) {
            dirty |= impl.changedBoolean(reverseLayout) ? 2048 : 1024;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changedFlags) == 0) {
            dirty |= impl.changedBoolean(isVertical) ? 16384 : 8192;
        }
        int flingBits;
        if ((defaults & 0x20) != 0) {
            flingBits = 196608;
            dirty |= flingBits;
        } else if ((0x70000 & changedFlags) == 0) {
            flingBits = impl.changed(flingBehavior) ? 131072 : 65536;
            dirty |= flingBits;
        }
        int scrollBits;
        if ((defaults & 0x40) != 0) {
            scrollBits = 1572864;
            dirty |= scrollBits;
        } else if ((0x380000 & changedFlags) == 0) {
            scrollBits = impl.changedBoolean(userScrollEnabled) ? 1048576 : 524288;
            dirty |= scrollBits;
        }
        int defBeyondBounds = defaults & 0x80;
        if (defBeyondBounds != 0) {
            dirty |= 0xc00000;
        } else if ((changedFlags & 0x1c00000) == 0) {
            dirty |= impl.changedInt(beyondBoundsItemCount) ? 8388608 : 4194304;
        }
        int defHorizontalAlignment = defaults & 0x100;
        if (defHorizontalAlignment != 0) {
            dirty |= 0x6000000;
        } else if ((changedFlags & 0xe000000) == 0) {
            dirty |= impl.changed(horizontalAlignment) ? 67108864 : 33554432;
        }
        int defVerticalArrangement = defaults & 0x200;
        if (defVerticalArrangement != 0) {
            dirty |= 0x30000000;
        } else if ((changedFlags & 0x70000000) == 0) {
            dirty |= impl.changed(verticalArrangement) ? 536870912 : 268435456;
        }
        // Parameters eleven to thirteen restart at bit 1 of a second dirty word, built from the
        // second caller flag word with the same 6, 4 or 2 scheme.
        int defVerticalAlignment = defaults & 0x400;
        int dirty1;
        if (defVerticalAlignment != 0) {
            dirty1 = changedFlags1 | 6;
        } else if ((changedFlags1 & 0xe) == 0) {
            dirty1 = changedFlags1 | (impl.changed(verticalAlignment) ? 4 : 2);
        } else {
            dirty1 = changedFlags1;
        }
        int defHorizontalArrangement = defaults & 0x800;
        if (defHorizontalArrangement != 0) {
            dirty1 |= 0x30;
        } else if ((changedFlags1 & 0x70) == 0) {
            dirty1 |= impl.changed(horizontalArrangement) ? 32 : unchanged16;
        }
        if ((defaults & 0x1000) != 0) {
            dirty1 |= 0x180;
        } else if ((changedFlags1 & 0x380) == 0) {
            dirty1 |= impl.changedInstance(content) ? 256 : unchanged128;
        }
        HorizontalAlign horizontalAlignmentValue;
        VerticalArrange verticalArrangementValue;
        VerticalAlign verticalAlignmentValue;
        HorizontalArrange horizontalArrangementValue;
        // 306783378 holds the "same" marks for all ten slots of the first word, and 146 (2|16|128)
        // those of the three slots in the second.
        if ((0x5b6db6db & dirty) == 306783378 && (dirty1 & 0x2db) == 146 && impl.isSkipping()) {
            impl.skipToGroupEnd();
            horizontalAlignmentValue = horizontalAlignment;
            verticalArrangementValue = verticalArrangement;
            verticalAlignmentValue = verticalAlignment;
            horizontalArrangementValue = horizontalArrangement;
        } else {
            if (defBeyondBounds != 0) {
                beyondBoundsItemCount = 0;
            }
            if (defHorizontalAlignment != 0) {
                horizontalAlignmentValue = null;
            } else {
                horizontalAlignmentValue = horizontalAlignment;
            }
            if (defVerticalArrangement != 0) {
                verticalArrangementValue = null;
            } else {
                verticalArrangementValue = verticalArrangement;
            }
            if (defVerticalAlignment != 0) {
                verticalAlignmentValue = null;
            } else {
                verticalAlignmentValue = verticalAlignment;
            }
            if (defHorizontalArrangement != 0) {
                horizontalArrangementValue = null;
            } else {
                horizontalArrangementValue = horizontalArrangement;
            }
            impl.startGroup(-343736148);
            // The content lambda lives in a state updated every composition. The item provider
            // therefore sees new content without being rebuilt.
            MutableValue latestContent = rememberMutableState(content, impl);
            impl.startGroup(1157296644);
            boolean stateChanged = impl.changed(state);
            Object remembered = impl.rememberedValue();
            io.sentry.hints.i empty = ComposerConstants.empty;
            // The provider chain is keyed only on the list state. Content changes reach it through
            // the derived state built over latestContent.
            if (stateChanged || remembered == empty) {
                NearestRangeState nearestRange = new NearestRangeState();
                LatestContentProvider contentProvider = new LatestContentProvider(latestContent, 3);
                ReferentialPolicy policy = ReferentialPolicy.instance;
                io.sentry.y2 nesting = SnapshotLocals.calculationNesting;
                DerivedValueState contentState = new DerivedValueState(policy, contentProvider);
                ItemProviderFactory providerFactory = new ItemProviderFactory(contentState, state, nearestRange);
                DerivedValueState providerState = new DerivedValueState(policy, providerFactory);
                remembered = new ItemProviderLambda(providerState, 0);
                impl.updateRememberedValue(remembered);
            }
            impl.endGroup(false);
            ItemProviderSource itemProvider = (ItemProviderSource) remembered;
            impl.endGroup(false);
            impl.startGroup(596174919);
            Boolean verticalKey = isVertical;
            impl.startGroup(511388516);
            boolean semanticStateChanged = impl.changed(state);
            // A non-short-circuit "|" keeps both changed calls running on every composition, so
            // the composer's key slots stay aligned.
            boolean semanticsChanged = impl.changed(verticalKey) | semanticStateChanged;
            Object rememberedSemanticState = impl.rememberedValue();
            if (semanticsChanged || rememberedSemanticState == empty) {
                rememberedSemanticState = new SemanticState(state, isVertical);
                impl.updateRememberedValue(rememberedSemanticState);
            }
            impl.endGroup(false);
            SemanticState semanticState = (SemanticState) rememberedSemanticState;
            impl.endGroup(false);
            impl.startGroup(183156450);
            Object[] policyKeys = new Object[8];
            policyKeys[0] = state;
            policyKeys[1] = contentPadding;
            Boolean reverseKey = reverseLayout;
            Boolean orientationKey = isVertical;
            int stateBits = dirty & 0x70;
            policyKeys[2] = reverseKey;
            policyKeys[3] = orientationKey;
            policyKeys[4] = horizontalAlignmentValue;
            policyKeys[5] = verticalAlignmentValue;
            policyKeys[6] = horizontalArrangementValue;
            policyKeys[7] = verticalArrangementValue;
            impl.startGroup(-568225417);
            boolean policyKeysChanged = false;
            // All eight keys are checked with "|=" and never stopped early, for the same
            // slot-alignment reason. A change in any one rebuilds the measure policy.
            for (int i = 0; i < 8; i++) {
                policyKeysChanged |= impl.changed(policyKeys[i]);
            }
            Object rememberedPolicy = impl.rememberedValue();
            if (policyKeysChanged || rememberedPolicy == empty) {
                MeasurePolicyFactory policyFactory;
                policyFactory = new MeasurePolicyFactory(isVertical, contentPadding, reverseLayout, state,
                        itemProvider, verticalArrangementValue, horizontalArrangementValue, beyondBoundsItemCount,
                        horizontalAlignmentValue, verticalAlignmentValue);
                impl.updateRememberedValue(policyFactory);
                rememberedPolicy = policyFactory;
            }
            impl.endGroup(false);
            ComposableContent measurePolicy = (ComposableContent) rememberedPolicy;
            impl.endGroup(false);
            // Passes only the state slot of the dirty word, so updatePrefetch can reuse what was
            // already found about the state.
            updatePrefetch(itemProvider, state, impl, stateBits);
            OverscrollHandler overscroll = rememberOverscrollEffect(impl);
            ScrollAxis verticalAxis = ScrollAxis.Vertical;
            ScrollAxis axis;
            if (isVertical) {
                axis = verticalAxis;
            } else {
                axis = ScrollAxis.Horizontal;
            }
            // The state's remeasurement and await-layout modifiers come right after the caller's
            // modifier, ahead of the semantics and clip added below.
            UiModifier withState = modifier.then(state.remeasurementModifier).then(state.awaitLayoutModifier);
            Intrinsics.checkNotNullParameter(withState, "<this>");
            Intrinsics.checkNotNullParameter(itemProvider, "itemProviderLambda");
            Intrinsics.checkNotNullParameter(semanticState, "state");
            impl.startGroup(1070136913);
            impl.startGroup(773894976);
            impl.startGroup(-492369756);
            // The coroutine scope is created once per call site and kept across recompositions. It
            // is used by the scroll actions built below.
            Object rememberedScope = impl.rememberedValue();
            if (rememberedScope == empty) {
                CompositionScope compositionScope = EffectSupport.rememberScope(impl);
                ScopeHolder holder = new ScopeHolder(compositionScope);
                impl.updateRememberedValue(holder);
                rememberedScope = holder;
            }
            impl.endGroup(false);
            ScopeHandle scope = ((ScopeHolder) rememberedScope).scope;
            impl.endGroup(false);
            Object[] semanticsKeys = {itemProvider, semanticState, axis, userScrollEnabled};
            impl.startGroup(-568225417);
            boolean semanticsKeysChanged = false;
            for (int i = 0; i < 4; i++) {
                semanticsKeysChanged |= impl.changed(semanticsKeys[i]);
            }
            Object rememberedSemantics = impl.rememberedValue();
            if (semanticsKeysChanged || rememberedSemantics == empty) {
                boolean isVerticalAxis;
                if (axis == verticalAxis) {
                    isVerticalAxis = true;
                } else {
                    isVerticalAxis = false;
                }
                ItemCountProvider countProvider = new ItemCountProvider(0, itemProvider);
                ScrollAxisRange axisRange = new ScrollAxisRange(new ScrollValueProvider(semanticState, 5),
                        new MaxScrollProvider(itemProvider, semanticState, 1), reverseLayout);
                // With user scrolling disabled, both scroll actions are null, so accessibility
                // services get no way to scroll the list.
                ScrollByAction scrollBy = userScrollEnabled ? new ScrollByAction(isVerticalAxis, scope, semanticState)
                        : null;
                ScrollToIndexAction scrollToIndex = userScrollEnabled
                        ? new ScrollToIndexAction(9, itemProvider, scope, semanticState) : null;
                CollectionInfoSpec collectionInfo = semanticState.isVertical ? new CollectionInfoSpec(-1, 1)
                        : new CollectionInfoSpec(1, -1);
                rememberedSemantics = SemanticsSupport.semantics(Modifiers.empty, false, new SemanticsConfigurer(
                        countProvider, isVerticalAxis, axisRange, scrollBy, scrollToIndex, collectionInfo));
                impl.updateRememberedValue(rememberedSemantics);
            }
            impl.endGroup(false);
            UiModifier withSemantics = withState.then((UiModifier) rememberedSemantics);
            impl.endGroup(false);
            float maxElevation = ClipDefaults.maxSupportedElevation;
            Intrinsics.checkNotNullParameter(withSemantics, "<this>");
            // Clips along the scrolling axis only: the vertical clip for a vertical list, the
            // horizontal clip otherwise.
            UiModifier clipped = withSemantics
                    .then(axis == verticalAxis ? ClipDefaults.verticalClip : ClipDefaults.horizontalClip);
            Intrinsics.checkNotNullParameter(clipped, "<this>");
            impl.startGroup(1452310458);
            LayoutDir layoutDirection = (LayoutDir) impl.consume(CompositionLocals.localLayoutDirection);
            Integer beyondBoundsKey = beyondBoundsItemCount;
            impl.startGroup(511388516);
            boolean beyondStateChanged = impl.changed(state);
            boolean beyondChanged = impl.changed(beyondBoundsKey) | beyondStateChanged;
            Object rememberedBeyondState = impl.rememberedValue();
            int beyondCount;
            // The beyond-bounds state is rebuilt when the list state or the item count changes.
            // beyondCount always ends up equal to beyondBoundsItemCount.
            if (!beyondChanged && rememberedBeyondState != empty) {
                beyondCount = beyondBoundsItemCount;
            } else {
                rememberedBeyondState = new BeyondBoundsState(state, beyondCount = beyondBoundsItemCount);
                impl.updateRememberedValue(rememberedBeyondState);
            }
            impl.endGroup(false);
            Object[] beyondKeys = new Object[5];
            BeyondBoundsState beyondState = (BeyondBoundsState) rememberedBeyondState;
            beyondKeys[0] = beyondState;
            BeyondBoundsInfo beyondInfo = state.beyondBoundsInfo;
            beyondKeys[1] = beyondInfo;
            beyondKeys[2] = reverseLayout;
            beyondKeys[3] = layoutDirection;
            beyondKeys[4] = axis;
            impl.startGroup(-568225417);
            boolean beyondKeysChanged = false;
            for (int i = 0; i < 5; i++) {
                beyondKeysChanged |= impl.changed(beyondKeys[i]);
            }
            Object rememberedBeyondModifier = impl.rememberedValue();
            int one;
            if (!beyondKeysChanged && rememberedBeyondModifier != empty) {
                one = 1;
            } else {
                one = 1;
                impl.updateRememberedValue(rememberedBeyondModifier = new BeyondBoundsModifier(beyondState,
                        beyondInfo, reverseLayout, layoutDirection, axis));
            }
            impl.endGroup(false);
            UiModifier withBeyondBounds = clipped.then((UiModifier) rememberedBeyondModifier);
            impl.endGroup(false);
            Intrinsics.checkNotNullParameter(withBeyondBounds, "<this>");
            Intrinsics.checkNotNullParameter(overscroll, "overscrollEffect");
            UiModifier withOverscroll = withBeyondBounds.then(overscroll.effectModifier());
            LayoutDir direction = (LayoutDir) impl.consume(CompositionLocals.localLayoutDirection);
            Intrinsics.checkNotNullParameter(direction, "layoutDirection");
            // The scrollable receives the inverse of reverseLayout, except in a right-to-left
            // horizontal list, where it receives reverseLayout itself. A vertical list with
            // reverseLayout false therefore passes true.
            boolean reverseDirection = !reverseLayout;
            LayoutSupport.lazyLayout(itemProvider, ScrollableSupport.scrollable(withOverscroll, state, axis,
                    overscroll, userScrollEnabled,
                    (direction != LayoutDir.Rtl ? 0 : one) != 0 && axis != verticalAxis ? !reverseDirection
                            : reverseDirection,
                    flingBehavior, state.interactionSource), state.prefetchState, measurePolicy, impl, 0, 0);
            beyondBoundsItemCount = beyondCount;
        }
        // The restart block captures the resolved alignment and arrangement values together with
        // the original flags.
        RestartScope restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new LazyListRestart(modifier, state, contentPadding, reverseLayout, isVertical,
                    flingBehavior, userScrollEnabled, beyondBoundsItemCount, horizontalAlignmentValue,
                    verticalArrangementValue, verticalAlignmentValue, horizontalArrangementValue, content,
                    changedFlags, changedFlags1, defaults);
        }
    }

    /**
     * An unspecified colour adds no span; any other colour becomes a platform colour value on a
     * background span.
     */
    public static final void setBackgroundColor(Spannable spannable, long color, int start, int end) {
        if ((color != ColorValue.unspecified ? 1 : 0) != 0) {
            setSpan(spannable, new BackgroundColorSpan(androidx.compose.ui.graphics.a.p(color)), start, end);
        }
    }

    /**
     * Packs x into the high 32 bits and y into the low 32 bits of one long. For (1f, 2f) this
     * gives 0x3F80000040000000.
     */
    public static final long packOffset(float x, float y) {
        long xBits = Float.floatToIntBits(x);
        // The mask stops the sign extension of a negative y's bits from overwriting x. For y =
        // -1f, without the mask the upper 32 bits would become all ones.
        long packed = Float.floatToIntBits(y) & 0xffffffffL | xBits << 32;
        int companion = PointOffset.companionToken;
        return packed;
    }

    public static final void setForegroundColor(Spannable spannable, long color, int start, int end) {
        if ((color != ColorValue.unspecified ? 1 : 0) != 0) {
            setSpan(spannable, new ForegroundColorSpan(androidx.compose.ui.graphics.a.p(color)), start, end);
        }
    }

    /**
     * When the list has items, reads the first visible index and passes it, with the provider, to
     * updateScrollPosition. It is skipped when neither the provider nor the state changed.
     */
    public static final void updatePrefetch(ValueProvider itemProvider, ListScrollState state, UiComposer composer,
            int changedFlags) {
        UiComposerImpl impl = (UiComposerImpl) composer;
        impl.startRestartGroup(-331135862);
        int dirty;
        if ((changedFlags & 0xe) == 0) {
            dirty = (impl.changedInstance(itemProvider) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        // 18 is the "same" mark for both slots (2|16). The state's changed test runs only when the
        // caller gave no flags for that slot.
        if ((((changedFlags & 0x70) == 0 ? dirty | (impl.changed(state) ? 32 : 16) : dirty) & 0x5b) == 18
                && impl.isSkipping()) {
            impl.skipToGroupEnd();
        } else {
            ListItemProvider provider = (ListItemProvider) (ItemProviderBase) itemProvider.invoke();
            if (provider.getItemCount() > 0) {
                io.sentry.hints.i companion = ListScrollState.companion;
                SnapshotHandle snapshot = io.sentry.hints.i.c();
                int firstIndex;
                try {
                    // The index is read with a separate snapshot made current. The previous
                    // current snapshot is restored in the inner finally, and the snapshot is
                    // disposed in the outer finally, even if the read throws.
                    SnapshotHandle previous = snapshot.makeCurrent();
                    try {
                        firstIndex = ((IndexHolderImpl) (IndexHolder) state.scrollPosition.indexState).getIntValue();
                    } finally {
                        SnapshotHandle.restoreCurrent(previous);
                    }
                } finally {
                    snapshot.dispose();
                }
                state.updateScrollPosition(provider, firstIndex);
            }
        }
        RestartScope restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new PrefetchRestart(itemProvider, state, changedFlags, 3);
        }
    }

    /**
     * The first unit tag becomes an absolute size in rounded pixels, so 14.6 px becomes 15. The
     * second becomes a relative size span. Any other tag adds no span.
     */
    public static final void setFontSize(Spannable spannable, long size, TransitionContext density, int start,
            int end) {
        Intrinsics.checkNotNullParameter(density, "density");
        long type = TextUnits.getRawType(size);
        if (TextUnitTypes.isEqualRaw(type, 4294967296L)) {
            setSpan(spannable, new AbsoluteSizeSpan(MathKt.roundToInt(density.toPx(size)), false), start, end);
        } else if (TextUnitTypes.isEqualRaw(type, 8589934592L)) {
            setSpan(spannable, new RelativeSizeSpan(TextUnits.getValue(size)), start, end);
        }
    }

    /**
     * Same chain walk as findMergingSemanticsNode, but it accepts the first semantics carrier
     * whether or not it merges descendants. The result is wrapped together with the layout node's
     * p() configuration.
     */
    public static final SemanticsTreeNode findNodeCoordinator(LayoutNode layoutNode, boolean mergingEnabled) {
        Intrinsics.checkNotNullParameter(layoutNode, "layoutNode");
        ModifierNode current = layoutNode.x.e;
        int aggregate = current.aggregateChildKindSet & 8;
        ModifierNode found = null;
        if (aggregate != 0) {
            outer: for (; current != null; current = current.child) {
                if ((current.kindSet & 8) != 0) {
                    ModifierNode candidate = current;
                    ObjectVector stack = null;
                    while (candidate != null) {
                        if (candidate instanceof SemanticsCarrier) {
                            found = candidate;
                            break outer;
                        }
                        if (((candidate.kindSet & 8) != 0 ? 1 : 0) != 0
                                && candidate instanceof DelegatingModifierNode) {
                            ModifierNode delegate = ((DelegatingModifierNode) candidate).delegate;
                            int count = 0;
                            for (; delegate != null; delegate = delegate.child) {
                                if (((delegate.kindSet & 8) != 0 ? 1 : 0) != 0) {
                                    if (++count == 1) {
                                        candidate = delegate;
                                    } else {
                                        if (stack == null) {
                                            stack = new ObjectVector(new ModifierNode[16]);
                                        }
                                        if (candidate != null) {
                                            stack.add(candidate);
                                            candidate = null;
                                        }
                                        stack.add(delegate);
                                    }
                                }
                            }
                            if (count == 1) {
                                continue;
                            }
                        }
                        candidate = ObjectVectors.popLast(stack);
                    }
                }
                if ((current.aggregateChildKindSet & 8) == 0) {
                    break;
                }
            }
        }
        // Throws when no carrier was found. The same applies below when p() returns null.
        Intrinsics.checkNotNull(found);
        ModifierNode semanticsNode = ((ModifierNode) (SemanticsCarrier) found).node;
        SemanticsSettings config = layoutNode.p();
        Intrinsics.checkNotNull(config);
        return new SemanticsTreeNode(semanticsNode, mergingEnabled, layoutNode, config);
    }

    /**
     * Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the range is
     * not covered by the span.
     */
    public static final void setSpan(Spannable spannable, Object span, int start, int end) {
        Intrinsics.checkNotNullParameter(spannable, "<this>");
        Intrinsics.checkNotNullParameter(span, "span");
        spannable.setSpan(span, start, end, 33);
    }

    /**
     * Draws one selection handle for a text field, wired to a drag observer. The observer is
     * remembered with isStartHandle and the manager as keys, so it is rebuilt only when one of
     * them changes.
     */
    public static final void textFieldSelectionHandle(boolean isStartHandle, ResolvedDirection direction,
            SelectionManager manager, UiComposer composer, int changedFlags) {
        Intrinsics.checkNotNullParameter(direction, "direction");
        Intrinsics.checkNotNullParameter(manager, "manager");
        UiComposerImpl impl = (UiComposerImpl) composer;
        impl.startRestartGroup(-1344558920);
        Boolean startKey = isStartHandle;
        impl.startGroup(511388516);
        boolean keysChanged = impl.changed(startKey) | impl.changed(manager);
        Object remembered = impl.rememberedValue();
        if (keysChanged || remembered == ComposerConstants.empty) {
            remembered = new HandleDragObserver(manager, isStartHandle);
            impl.updateRememberedValue(remembered);
        }
        impl.endGroup(false);
        DragObserver observer = (DragObserver) remembered;
        long position = manager.handlePosition(isStartHandle);
        boolean collapsed = SelectionRanges.isCollapsed(manager.currentValue().selection);
        UiModifier gestureModifier = PointerSupport.pointerInput(Modifiers.empty, observer,
                new HandleGestureBlock(observer, null));
        // Shifting the caller flags by 3 moves them into the parameter slots of the draw call.
        // Only two slot groups are kept, and 0x30000 is added as a fixed mark.
        int shifted = changedFlags << 3;
        UiSupport.drawSelectionHandle(position, isStartHandle, direction, collapsed, gestureModifier, null, impl,
                shifted & 0x70 | 0x30000 | shifted & 0x380);
        RestartScope restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new SelectionHandleRestart(isStartHandle, direction, manager, changedFlags);
        }
    }

    /**
     * Only wraps the block; nothing runs until the returned flow is collected.
     */
    public static final FlowWrapper createEffectScope(ValueProvider block) {
        SnapshotFlowBlock flowBlock = new SnapshotFlowBlock(block, null);
        return new FlowWrapper(flowBlock);
    }

    /**
     * Cancels the job only if it is still active. Any throwable from that step is caught and
     * handed to createFailure, whose result is dropped. The observer is then removed from the
     * lifecycle either way.
     */
    public static final void disposeObserver(LifecycleHost owner, LifecycleCallback observer, CancellableJob job) {
        try {
            if (job.isActive()) {
                job.cancel(null);
            }
        } catch (Throwable e) {
            ErrorSupport.createFailure(e);
        }
        owner.getLifecycle().removeObserver(observer);
    }

    /**
     * Adds the empty modifier and then the annotated text element after the caller's modifier. The
     * element carries all the layout inputs, including the placeholders and their layout callback.
     */
    public static final UiModifier textModifier(UiModifier modifier, AnnotatedText text, TextStyling style,
            ValueMapper onTextLayout, int overflow, boolean softWrap, int maxLines, int minLines,
            FontResolver fontResolver, List placeholders, ValueMapper onPlaceholderLayout) {
        TextAnnotatedStringElement element = new TextAnnotatedStringElement(text, style, fontResolver, onTextLayout,
                overflow, softWrap, maxLines, minLines, placeholders, onPlaceholderLayout);
        return modifier.then(Modifiers.empty).then(element);
    }

    /**
     * Builds the content section of an event map, or returns null when content is null. The title
     * falls back to content.title when there is no display title. Genres are looked up only when
     * there is a genre key and a content repository.
     */
    public static HashMap contentInfo(Content content) {
        GenreSet genreSet = null;
        HashMap map = null;
        if (content != null) {
            map = new HashMap<>();
            map.put("contentId", content.contentId);
            String displayTitle = content.displayTitle;
            map.put("title", displayTitle == null ? content.title : displayTitle);
            if (content.genreKey != null && AppGlobals.contentRepository() != null) {
                genreSet = AppGlobals.contentRepository().findGenreSet(content.genreKey);
            }
            if (genreSet != null) {
                Set genres = genreSet.genres;
                if (genres != null) {
                    ArrayList list = new ArrayList<>();
                    for (Genre genre : (Set<Genre>) genres) {
                        Intrinsics.checkNotNullExpressionValue(genre, "genre");
                        ArrayList names = new ArrayList<>();
                        Set subGenres = genre.subGenres;
                        String name = genre.name;
                        // A genre with subgenres adds one "parent/sub" entry per subgenre, and a
                        // genre without them adds its own name. "Sports" with "Football" and
                        // "Tennis" yields "Sports/Football" and "Sports/Tennis".
                        if (subGenres != null && subGenres.size() != 0) {
                            Iterator iterator = subGenres.iterator();
                            while (iterator.hasNext()) {
                                names.add(name + "/" + ((Genre) iterator.next()).name);
                            }
                        } else {
                            Intrinsics.checkNotNullExpressionValue(name, "genre.name");
                            names.add(name);
                        }
                        list.addAll(names);
                    }
                    map.put("genres", list);
                }
            }
            Integer parentalRating = content.parentalRating;
            if (parentalRating != null) {
                map.put("parentalRating", Integer.toString(parentalRating.intValue()));
            }
            Integer duration = content.duration;
            if (duration != null) {
                map.put("duration", duration);
            }
            ContentType type = content.type;
            // Series data is reported only for seasons, series and episodes, as a list holding a
            // single map.
            if (type == ContentType.SEASON || type == ContentType.SERIES || type == ContentType.EPISODE) {
                HashMap seriesMap = new HashMap<>();
                String title = content.title;
                Intrinsics.checkNotNullExpressionValue(title, "content.title");
                seriesMap.put("name", title);
                String episodeNumber = content.episodeNumber;
                if (episodeNumber != null) {
                    // Integer.valueOf throws NumberFormatException for text that is not a number,
                    // such as "1a". That exception escapes this method and the event builder
                    // calling it.
                    Integer episode = Integer.valueOf(episodeNumber);
                    Intrinsics.checkNotNullExpressionValue(episode, "valueOf(content.episodeNumber)");
                    seriesMap.put("episode", episode);
                }
                String seasonNumber = content.seasonNumber;
                if (seasonNumber != null) {
                    Integer season = Integer.valueOf(seasonNumber);
                    Intrinsics.checkNotNullExpressionValue(season, "valueOf(content.seasonNumber)");
                    seriesMap.put("season", season);
                }
                ArrayList list = new ArrayList<>();
                list.add(seriesMap);
                map.put("series", list);
            }
        }
        return map;
    }

    /**
     * String.getChars copies characters startIndex up to endIndex - 1. It throws
     * IndexOutOfBoundsException if either array would be overrun or if startIndex exceeds
     * endIndex.
     */
    public static final void copyChars(String text, char[] destination, int destinationOffset, int startIndex,
            int endIndex) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        text.getChars(startIndex, endIndex, destination, destinationOffset);
    }

    /**
     * Returns null when there is no delivery. Times are added only for timed deliveries and
     * serviceId only for live ones, and the playable's provider, system id and URL only when they
     * are non-null.
     */
    public static HashMap deliveryInfo(Delivery delivery, int deliveryContext, Playable playable) {
        HashMap map;
        if (delivery != null) {
            map = new HashMap<>();
            map.put("deliveryId", delivery.deliveryId);
            if (deliveryContext != 0) {
                map.put("deliveryContext", EnumNames.deliveryContextName(deliveryContext));
            }
            if (delivery instanceof TimedDelivery) {
                TimedDelivery timed = (TimedDelivery) delivery;
                map.put("startTime", timed.getStartTime());
                map.put("endTime", timed.getEndTime());
                if (delivery instanceof LiveDelivery) {
                    ChannelInfo channel = ((LiveDelivery) delivery).getChannel();
                    if (channel != null) {
                        map.put("serviceId", channel.serviceId);
                    }
                }
            }
            ArrayList audioLanguages = delivery.audioLanguages;
            if (audioLanguages != null) {
                map.put("audioLanguages", audioLanguages);
            }
            ArrayList subtitleLanguages = delivery.subtitleLanguages;
            if (subtitleLanguages != null) {
                map.put("subtitleLanguages", subtitleLanguages);
            }
            ArrayList audioFormats = delivery.audioFormats;
            if (audioFormats != null) {
                map.put("audioFormats", audioFormats);
            }
            if (playable != null) {
                String provider = playable.provider;
                String systemId = playable.systemId;
                String url = playable.url;
                if (provider != null) {
                    map.put("provider", provider);
                }
                if (systemId != null) {
                    map.put("systemId", systemId);
                }
                if (url != null) {
                    map.put("url", url);
                }
            }
        } else {
            map = null;
        }
        return map;
    }

    /**
     * Checks an RSA signature using SHA-256 over data encoded with TextCharsets.defaultCharset.
     * Any exception, from a bad key to malformed Base64, yields false instead of propagating.
     */
    public static final boolean verifySignature(PublicKey key, String data, String signature) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(signature, "signature");
        try {
            Signature instance = Signature.getInstance("SHA256withRSA");
            instance.initVerify(key);
            byte[] bytes = data.getBytes(TextCharsets.defaultCharset);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            instance.update(bytes);
            // Flag 8 is Base64.URL_SAFE, so the signature is expected in the '-' and '_' alphabet.
            byte[] signatureBytes = Base64.decode(signature, 8);
            Intrinsics.checkNotNullExpressionValue(signatureBytes, "decode(signature, Base64.URL_SAFE)");
            return instance.verify(signatureBytes);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds the device section. Missing class, make, model and device id become empty strings,
     * while IP and status are left out when unavailable.
     */
    public static HashMap deviceInfo() {
        HashMap map = new HashMap<>();
        String deviceClass = AppGlobals.deviceClass;
        map.put("class", deviceClass == null ? "" : deviceClass);
        map.put("platform", "Android");
        map.put("platformVersion", "" + Build.VERSION.SDK_INT);
        String manufacturer = Build.MANUFACTURER;
        map.put("make", manufacturer == null ? "" : manufacturer);
        String model = Build.MODEL;
        map.put("model", model == null ? "" : model);
        String deviceId = DeviceIds.deviceId;
        map.put("deviceId", deviceId != null ? deviceId : "");
        String deviceIp = AppGlobals.deviceIp;
        if (deviceIp != null) {
            map.put("ip", deviceIp);
        }
        DeviceStatus status = AppGlobals.deviceStatus;
        if (status != null) {
            map.put("status", status.state.toString());
        }
        return map;
    }

    /**
     * Builds a download action. Content and product are merged into the parameters next to "event"
     * = "download" and a details map, and the result is wrapped under "new-action".
     */
    public static HashMap buildDownloadEvent(DownloadInfo download) {
        HashMap map = new HashMap<>();
        map.put("content", contentInfo(download.content));
        map.put("product", productInfo(download.product));
        HashMap details = new HashMap<>();
        details.put("id", download.id);
        details.put("start", download.start);
        Date end = download.end;
        if (end != null) {
            details.put("end", end);
        }
        details.put("status", MiscSupport.statusName(download.status));
        String error = download.error;
        if (error != null) {
            details.put("error", error);
        }
        details.put("percent", download.percent);
        details.put("quality", download.quality.label);
        details.put("url", download.url);
        HashMap params = new HashMap<>();
        params.put("event", "download");
        params.putAll(map);
        params.put("details", details);
        return wrapAction("new-action", params);
    }

    /**
     * Underscores become hyphens, and the same text is used for both errorCode and reason.
     * "NETWORK_ERROR" gives "NETWORK-ERROR" twice. A null code gives null.
     */
    public static HashMap errorInfo(String errorCode) {
        HashMap map;
        if (errorCode != null) {
            String code = StringUtils2.replace(errorCode, "_", "-");
            map = MiscSupport.mapOf("errorCode", code, "reason", code);
        } else {
            map = null;
        }
        return map;
    }

    /**
     * "isSubsection" is added only when true, and "id" only when non-null and non-empty.
     */
    public static HashMap sectionInfo(String key, String type, String id, boolean isSubsection) {
        HashMap map = new HashMap<>(2);
        map.put("key", key);
        map.put("type", type);
        if (isSubsection) {
            map.put("isSubsection", isSubsection);
        }
        if (id != null && (id.length() == 0 ? 1 : 0) == 0) {
            map.put("id", id);
        }
        return map;
    }

    /**
     * Derives a commercial type from the product's type and kind. RENTAL+PPV gives PPV, RENTAL+VOD
     * TVOD, FREE FVOD, SUBSCRIPTION+VOD with a subscription SVOD, and RENTAL+PACKAGE GVOD. Every
     * other combination gives FVOD.
     */
    public static HashMap productInfo(Product product) {
        HashMap map = null;
        Object rentalPeriod = null;
        if (product != null) {
            map = new HashMap<>();
            map.put("productId", product.productId);
            map.put("productName", product.name);
            map.put("system", product.system);
            boolean isRental = Intrinsics.areEqual("RENTAL", product.type);
            String commercialType = "PPV";
            int one = 1;
            if ((isRental && Intrinsics.areEqual("PPV", product.kind) ? 1 : 0) == 0) {
                if ((Intrinsics.areEqual("RENTAL", product.type) && Intrinsics.areEqual("VOD", product.kind) ? 1 : 0)
                        != 0) {
                    commercialType = "TVOD";
                } else if (!Intrinsics.areEqual("FREE", product.type)) {
                    if ((Intrinsics.areEqual("SUBSCRIPTION", product.type) && Intrinsics.areEqual("VOD", product.kind)
                            && product.subscription != null ? 1 : 0) != 0) {
                        commercialType = "SVOD";
                    } else if ((!Intrinsics.areEqual("RENTAL", product.type)
                            || !Intrinsics.areEqual("PACKAGE", product.kind) ? 0 : one) != 0) {
                        commercialType = "GVOD";
                    } else {
                        commercialType = "FVOD";
                    }
                } else {
                    commercialType = "FVOD";
                }
            }
            map.put("commercialType", commercialType);
            map.put("price", product.getPrice());
            String period = product.rentalPeriod;
            if (period != null) {
                // A period that cannot be parsed as a float leaves rentalPeriod null. The
                // "rentalPeriod" entry is still stored and is pruned later when this map is nested
                // under wrapAction.
                try {
                    rentalPeriod = Float.parseFloat(period);
                } catch (NumberFormatException e) {}
                map.put("rentalPeriod", rentalPeriod);
            }
            rentalPeriod = map;
        }
        return map;
    }

    /**
     * Enum ordinals 0 to 3 map to ADULT, MINOR, HOSPITALITY and LEGACY. Any other ordinal leaves
     * "type" out, so reordering the enum changes the reported types.
     */
    public static HashMap profileInfo(UserProfile profile) {
        HashMap map = new HashMap<>();
        map.put("id", profile.id);
        int ordinal = profile.kind.ordinal();
        String type;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        type = null;
                    } else {
                        type = "LEGACY";
                    }
                } else {
                    type = "HOSPITALITY";
                }
            } else {
                type = "MINOR";
            }
        } else {
            type = "ADULT";
        }
        if (type != null) {
            map.put("type", type);
        }
        return map;
    }

    /**
     * Builds the playback-state entries that buildPlaybackEvent merges into its top level. They
     * are options, playtime, position, trickplay mode, error, device and reason.
     */
    public static HashMap playbackState(PlaybackEventInfo eventInfo) {
        HashMap map = new HashMap<>();
        PlaybackOptions options = eventInfo.options;
        HashMap optionsMap = null;
        if (options != null) {
            optionsMap = new HashMap<>();
            optionsMap.put("audioLanguage", options.audioLanguage);
            optionsMap.put("audioFormat", options.audioFormat);
            optionsMap.put("audioMode", options.audioMode);
            optionsMap.put("subtitleLanguage", options.subtitleLanguage);
            optionsMap.put("videoFormat", options.videoFormat);
            // The three screen fields are always null, so pruning removes them from the options
            // map.
            optionsMap.put("screenFormat", null);
            optionsMap.put("screenMode", null);
            optionsMap.put("screenResolution", null);
        }
        map.put("options", optionsMap);
        Date playtime = eventInfo.playtime;
        if (playtime != null) {
            map.put("playtime", playtime);
        }
        map.put("playposition", eventInfo.playPosition);
        int trickplayMode = eventInfo.trickplayMode;
        HashMap trickplay = new HashMap<>();
        // Mode 0 is reported as "PLAY"; any other mode gets its name from EnumNames.
        if (trickplayMode != 0) {
            trickplay.put("trickplayMode", EnumNames.trickplayName(trickplayMode));
        } else {
            trickplay.put("trickplayMode", "PLAY");
        }
        map.put("trickplay", trickplay);
        map.put("error", errorInfo(eventInfo.errorCode));
        map.put("device", deviceInfo());
        String reason = eventInfo.reason;
        if (reason != null) {
            map.put("reason", reason);
        }
        return map;
    }

    /**
     * Prunes only the params map, recursively. The outer map keeps its two entries even when
     * params ends up empty.
     */
    public static HashMap wrapAction(String action, HashMap params) {
        HashMap map = new HashMap<>();
        map.put("action", action);
        map.put("params", params);
        removeEmptyEntries(params);
        return map;
    }

    /**
     * Builds the session map: language, user name, subscriber details, device and bootstrap info.
     * A null packages array throws when its length is read.
     */
    public static HashMap sessionInfo(String language, UserAccount account, String[] packages, UserProfile profile) {
        HashMap map = new HashMap<>();
        map.put("language", language);
        HashMap user = new HashMap<>();
        user.put("username", account.username);
        map.put("user", user);
        HashMap subscriber = new HashMap<>();
        subscriber.put("subscriberId", account.subscriberId);
        if (profile != null) {
            subscriber.put("profile", profileInfo(profile));
        }
        String usage = account.usage;
        if (usage != null) {
            subscriber.put("usage", usage);
        }
        AddressInfo address = account.address;
        String emptyRegion = "";
        String zipcode;
        if (address != null) {
            String addressUsage = address.usage;
            if (addressUsage != null) {
                // The address usage overwrites the account usage when both are present.
                subscriber.put("usage", addressUsage);
            }
            zipcode = address.zipcode;
            if (zipcode == null) {
                zipcode = "";
            }
        } else {
            zipcode = "";
        }
        subscriber.put("zipcode", zipcode);
        String region = account.region;
        subscriber.put("region", region != null ? region : emptyRegion);
        // The packages are copied, so later changes to the caller's array do not reach the map.
        subscriber.put("subscriptionPackages",
                new ArrayList<>((Collection) Arrays.asList(Arrays.copyOf(packages, packages.length))));
        map.put("subscriber", subscriber);
        map.put("device", deviceInfo());
        map.put("bootstrap", AppGlobals.bootstrapInfo());
        return map;
    }

    /**
     * All three source fields are dereferenced or cast without checks. A missing profile therefore
     * throws NullPointerException.
     */
    public static HashMap streamingInfo(StreamingInfo streaming) {
        HashMap map = new HashMap<>();
        map.put("streamURI", (String) streaming.streamUri);
        map.put("availableBitrates", (ArrayList) streaming.bitrates);
        VideoProfile profile = (VideoProfile) streaming.profile;
        HashMap profileMap = new HashMap<>();
        profileMap.put("bitrate", profile.bitrate);
        profileMap.put("resolution", profile.resolution);
        profileMap.put("frameRate", profile.frameRate);
        map.put("profile", profileMap);
        return map;
    }

    /**
     * A core package takes precedence: the operator package is reported only when there is no core
     * package. A null subscription gives null.
     */
    public static HashMap subscriptionInfo(SubscriptionInfo subscription) {
        HashMap map;
        if (subscription != null) {
            map = new HashMap<>();
            SubscriptionService service = subscription.service;
            if (service != null) {
                map.put("subscriptionServiceId", service.id);
                map.put("subscriptionServiceName", service.name);
            }
            CorePackage corePackage = subscription.corePackage;
            if (corePackage != null) {
                map.put("subscriptionPackageId", corePackage.id);
                map.put("subscriptionPackageName", corePackage.name);
                map.put("type", "CORE_PACKAGE");
            } else {
                OperatorPackage operatorPackage = subscription.operatorPackage;
                if (operatorPackage != null) {
                    map.put("subscriptionPackageId", operatorPackage.id);
                    map.put("subscriptionPackageName", operatorPackage.name);
                    map.put("type", "OPERATOR_PACKAGE");
                    Number price = operatorPackage.price;
                    if (price != null) {
                        // The price is truncated toward zero, so 9.99 is reported as 9.
                        map.put("price", (int) price.doubleValue());
                    }
                }
            }
        } else {
            map = null;
        }
        return map;
    }

    /**
     * Removes null values and nested HashMaps that end up empty, recursing first so that a map
     * containing only nulls is emptied and then removed. For {a: null, b: {c: null}, d: 1} only d
     * remains. Maps inside lists are not visited.
     */
    public static void removeEmptyEntries(HashMap map) {
        ArrayList emptyKeys = new ArrayList<>(map.size());
        Set entries = map.entrySet();
        Intrinsics.checkNotNullExpressionValue(entries, "map.entries");
        for (Map.Entry entry : (Set<Map.Entry>) entries) {
            Intrinsics.checkNotNullExpressionValue(entry, "entries");
            Object key = entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                Intrinsics.checkNotNullExpressionValue(key, "key");
                emptyKeys.add(key);
                continue;
            }
            if (value instanceof HashMap) {
                HashMap nested = (HashMap) value;
                removeEmptyEntries(nested);
                if (nested.isEmpty()) {
                    Intrinsics.checkNotNullExpressionValue(key, "key");
                    emptyKeys.add(key);
                }
            }
        }
        // Removal runs after iteration finishes; removing keys during the entrySet loop would
        // throw ConcurrentModificationException.
        for (Object key : emptyKeys) {
            FragmentBindingUtils.asMutableMap(map).remove(key);
        }
    }

    /**
     * Returns a state that starts at initial and is updated by a collection effect keyed on the
     * flow and context. A different flow or context restarts collection while keeping the same
     * state object.
     */
    public static final MutableValue collectAsState(ValueFlow flow, Object initial, CoroutineCtx context,
            UiComposer composer, int defaults) {
        Intrinsics.checkNotNullParameter(flow, "<this>");
        UiComposerImpl impl = (UiComposerImpl) composer;
        impl.startGroup(-606625098);
        if ((defaults & 2) != 0) {
            context = EmptyContext.instance;
        }
        FlowCollectBlock collectBlock = new FlowCollectBlock(context, flow, null);
        impl.startGroup(-1703169085);
        impl.startGroup(-492369756);
        Object remembered = impl.rememberedValue();
        if (remembered == ComposerConstants.empty) {
            remembered = createState(initial);
            impl.updateRememberedValue(remembered);
        }
        impl.endGroup(false);
        MutableValue result = (MutableValue) remembered;
        // The effect runs in the given context, which is the empty context when defaults bit 2 is
        // set.
        EffectSupport.launchEffect(flow, context, new ProduceStateBlock(collectBlock, result, null), impl);
        impl.endGroup(false);
        impl.endGroup(false);
        return result;
    }

    /**
     * From API 31 the platform effect is used. Older versions get a DensityEdgeEffect, which is
     * the type releaseEdge treats specially.
     */
    public static EdgeEffect createEdgeEffect(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return Build.VERSION.SDK_INT >= 31 ? EdgeEffectApi31.instance.create(context, null)
                : new DensityEdgeEffect(context);
    }

    /**
     * If t() on the observer holder yields no vector, an empty one is created and stored through
     * D(). Later calls then receive the same vector.
     */
    public static final ObjectVector derivedStateObservers() {
        io.sentry.y2 observers = SnapshotLocals.derivedObservers;
        ObjectVector vector = (ObjectVector) observers.t();
        if (vector == null) {
            vector = new ObjectVector(new DerivedObserver[0]);
            observers.D(vector);
        }
        return vector;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged and
        // the method never returns normally.
        throw (T) thrown;
    }
}
