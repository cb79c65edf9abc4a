/*
 * Bundles many small one-argument callbacks into a single Function1 whose behaviour is chosen by
 * switchId, with up to three captured objects held in first, second and third. invoke either
 * handles an id inline or hands it to a helper (layoutContent, createEffect, dispatchScroll,
 * handleError or onItemAction), and each helper switches on the same id again, so a helper gives
 * the right result only for the ids invoke sends to it. The bodies place measured children with
 * padding, offsets or flow lines, set up a graphics layer, dispatch scroll deltas, sync and draw a
 * text field, run keyboard editing commands with undo and redo, resolve navigation entries, filter
 * input, react to a location permission result, read from a channel and act on recording options.
 * The captured fields are final, and their types depend on switchId, so an instance built with a
 * mismatched id fails with a ClassCastException at the first cast.
 */
package unnamed;

import tv.mirada.iris.android.utilities.Coroutines;
import androidx.compose.ui.text.style.ColorStyle;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.foundation.layout.FlowMeasurePolicy;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Measured;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.text.ParagraphIntrinsics;
import androidx.compose.ui.layout.Placeable;
import tv.mirada.iris.domain.recording.RecordingOption;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.android.TextLayout;
import androidx.compose.ui.text.TextLayoutInput;
import androidx.compose.ui.text.TextLayoutResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.view.ViewTreeObserver;

import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.internal.UndeliveredElementException;

// One class for several lambdas; switchId picks the body that runs.
public final class MultiLambda extends TaskBase implements Function1 {
    /**
     * Chooses the body that runs. invoke dispatches on it, and each helper method switches on it a
     * second time. An id with no case in invoke, such as 14, anything above 24 or a negative
     * value, ends in the default branch of onItemAction.
     */
    public final int switchId;
    /**
     * The three captured values have no fixed type; each branch casts them by position. For id 4,
     * first is the padding node, second the Placeable and third the MeasureScope. Id 7 swaps them,
     * with the Placeable in first and the padding modifier in third, so positions must be checked
     * per id before a branch is edited.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiLambda(int switchId, Object first, Object second, Object third) {
        super(1);
        this.switchId = switchId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Runs inside a layout placement block for ids 4 to 8. Ids 4 to 7 place one child at a padding
     * or offset position, and id 8 falls through to the default branch, which places a whole flow
     * line of children.
     */
    public final void layoutContent(PlacementScope scope) {
        switch(this.switchId) {
            case 4: {
                Intrinsics.checkNotNullParameter(scope, "$this$layout");
                // With rtl set, the child goes through placeRelative, so the start offset is
                // mirrored for right-to-left layouts. Otherwise place treats it as a fixed left
                // offset with zero z-index. Both offsets are converted through the MeasureScope
                // held in third.
                if(((PaddingModifierNode)this.first).rtl) {
                    PlacementScope.placeRelative(scope, ((Placeable)this.second), ((MeasureScope)this.third).toPixels(((PaddingModifierNode)this.first).startOffset), ((MeasureScope)this.third).toPixels(((PaddingModifierNode)this.first).topOffset));
                    return;
                }
                PlacementScope.place(((Placeable)this.second), ((MeasureScope)this.third).toPixels(((PaddingModifierNode)this.first).startOffset), ((MeasureScope)this.third).toPixels(((PaddingModifierNode)this.first).topOffset), 0.0f);
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(scope, "$this$layout");
                OffsetLayoutModifier offsetLayoutModifier = (OffsetLayoutModifier)this.first;
                // The offset function is evaluated against the MeasureScope at placement time, not
                // when the lambda is built. The packed long carries x in its high 32 bits, read by
                // the shift: a packed value whose high half is 10 places the child at x 10. The y
                // value is read through OffsetValue.getY.
                long packedOffset = ((OffsetValue)offsetLayoutModifier.offset.invoke(((MeasureScope)this.second))).packedValue;
                if(offsetLayoutModifier.rtlAware) {
                    PlacementScope.placeRelativeAt(scope, ((Placeable)this.third), ((int)(packedOffset >> 0x20)), OffsetValue.getY(packedOffset));
                }
                else {
                    // Without RTL awareness the child goes through placeWithLayer$default, with
                    // null passed for the layer argument and 12 as the mask that marks the omitted
                    // trailing parameters as defaulted.
                    PlacementScope.placeWithLayer$default(scope, ((Placeable)this.third), ((int)(packedOffset >> 0x20)), OffsetValue.getY(packedOffset), null, 12);
                }
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(scope, "$this$layout");
                PaddingModifier2 paddingModifier = (PaddingModifier2)this.first;
                // Same rule as id 4, but the flag and the start and top paddings come from a
                // PaddingModifier2 instead of the padding node.
                if(paddingModifier.rtlAware) {
                    PlacementScope.placeRelative(scope, ((Placeable)this.second), ((MeasureScope)this.third).toPixels(paddingModifier.startPadding), ((MeasureScope)this.third).toPixels(paddingModifier.topPadding));
                    return;
                }
                PlacementScope.place(((Placeable)this.second), ((MeasureScope)this.third).toPixels(paddingModifier.startPadding), ((MeasureScope)this.third).toPixels(paddingModifier.topPadding), 0.0f);
                return;
            }
            case 7: {
                Intrinsics.checkNotNullParameter(scope, "$this$layout");
                PaddingValues paddingValues = ((PaddingModifier)this.third).paddingValues;
                MeasureScope measureScope = (MeasureScope)this.second;
                // This branch always uses place and never placeRelative. The left padding is
                // therefore resolved up front by calculateLeftPadding using the scope's layout
                // direction instead of being mirrored at placement, while top padding does not
                // depend on direction.
                PlacementScope.place(((Placeable)this.first), measureScope.toPixels(paddingValues.calculateLeftPadding(measureScope.getLayoutDirection())), measureScope.toPixels(((PaddingValues)((PaddingModifier)this.third).paddingValues).calculateTopPadding()), 0.0f);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(scope, "$this$layout");
                // Places the children of one flow line, at indices startIndex up to but not
                // including endIndex. One coordinate comes from the precomputed crossAxisPositions
                // array, and the other is the offset the item's alignment returns.
                FlowMeasurePolicy flowMeasurePolicy = (FlowMeasurePolicy)this.first;
                FlowMeasureResult flowMeasureResult = (FlowMeasureResult)this.second;
                LayoutDirection layoutDirection = ((MeasureScope)this.third).getLayoutDirection();
                flowMeasurePolicy.getClass();
                Intrinsics.checkNotNullParameter(flowMeasureResult, "measureResult");
                Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
                int startIndex = flowMeasureResult.startIndex;
                for(int index = startIndex; index < flowMeasureResult.endIndex; ++index) {
                    Placeable placeable = flowMeasurePolicy.placeables[index];
                    // Every index in the line's range must already hold a Placeable from
                    // measuring. A null slot makes checkNotNull throw here, before anything is
                    // placed for that index.
                    Intrinsics.checkNotNull(placeable);
                    Object value = ((Measured)flowMeasurePolicy.items.get(index)).value();
                    FlowItem flowItem;
                    // A measured value that is not a FlowItem, including null, counts as having no
                    // alignment. That item, or a FlowItem whose alignment is null, falls back to
                    // the policy's defaultAlignment.
                    if(value instanceof FlowItem) {
                        flowItem = (FlowItem)value;
                    }
                    else {
                        flowItem = null;
                    }
                    ActionBuilder alignment = flowItem == null || (flowItem.alignment == null) ? flowMeasurePolicy.defaultAlignment : flowItem.alignment;
                    int itemSize = flowMeasurePolicy.itemMainAxisSize(placeable);
                    // The space left over for alignment is the result's mainAxisSize minus this
                    // item's size. For example, 40 minus 30 passes 10 to readItem.
                    int remainingSize = flowMeasureResult.mainAxisSize - itemSize;
                    // For orientation 1 the alignment is always computed left-to-right, so only
                    // the other orientation lets the real layout direction affect the offset.
                    int crossPosition = alignment.readItem(remainingSize, (flowMeasurePolicy.orientation == 1 ? LayoutDirection.Ltr : layoutDirection), placeable) + 0;
                    int[] positions = flowMeasureResult.crossAxisPositions;
                    if(flowMeasurePolicy.orientation == 1) {
                        // positions is indexed relative to startIndex, so the first item of the
                        // line reads slot 0. With startIndex 3, index 5 reads positions[2]. For
                        // orientation 1 the array supplies x and the alignment offset supplies y;
                        // the else branch swaps them.
                        PlacementScope.place(placeable, positions[index - startIndex], crossPosition, 0.0f);
                    }
                    else {
                        PlacementScope.place(placeable, crossPosition, positions[index - startIndex], 0.0f);
                    }
                }
                return;
            }
        }
    }

    /**
     * Builds the disposable-effect result for ids 0 and 1. For id 0 the scope is not read at all.
     */
    public final EffectResult createEffect(DisposableEffectScope scope) {
        switch(this.switchId) {
            // The registration call on first runs before the handle is built, with the lifecycle
            // owner and remover from second and third. The returned CallbackRemoval is given that
            // same ObserverRemover, which keeps the pair together for disposal.
            case 0: {
                ((androidx.activity.b)this.first).a(((LifecycleOwner)this.second), ((ObserverRemover)this.third));
                return new CallbackRemoval(((ObserverRemover)this.third), 1);
            }
            default: {
                Intrinsics.checkNotNullParameter(scope, "$this$DisposableEffect");
                // Id 1 and any other id return an EffectHandle that captures first, second and the
                // NavBackStackEntry in third.
                return new EffectHandle(((EffectOwner)this.first), this.second, ((NavBackStackEntry)this.third));
            }
        }
    }

    /**
     * Handles one scroll delta. Id 3 applies it synchronously through the ScrollState, and id 15,
     * or any id other than 3, hands it to a coroutine.
     */
    public final void dispatchScroll(float delta) {
        if(this.switchId != 3) {
            // The delta is given to a coroutine launched in the captured scope, and a completion
            // handler built from the same TaskRunner and the third value is attached to that job.
            // The trailing 3 marks the null context and the 0 start arguments as defaulted.
            Coroutines.launch$default(((CoroutineScope)this.first), null, 0, new AnimatableRunContinuation(((TaskRunner)this.second), delta, null), 3).invokeOnCompletion(new AnimationCompletion(((TaskRunner)this.second), ((Invocable)this.third), 1));
            return;
        }
        // The delta's sign is flipped unless reverseScrolling is set, and the consumed amount is
        // flipped back, so both numbers compare in the caller's direction. With reverseScrolling
        // false, a delta of 10 goes to consume as -10, and a consumed -10 comes back as 10.
        float scaled = (((ScrollState)this.first).reverseScrolling ? 1.0f : -1.0f) * delta;
        float consumed = ((ScrollAnimation)this.second).consume(scaled) * (((ScrollState)this.first).reverseScrolling ? 1.0f : -1.0f);
        // If less than the whole delta was consumed, for example 4 of 10, the running job in third
        // is cancelled with a message naming both amounts. A full consumption of 10 of 10 leaves
        // the job running.
        if(Math.abs(consumed) < Math.abs(delta)) {
            ((CancellableJob)this.third).cancel(Coroutines.cancellationException((("Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + delta) + ')'), null));
        }
    }

    /**
     * Failure and completion handlers for ids 17, 22 and 23. None of the branches reads the cause;
     * each acts only on the captured values.
     */
    public final void handleError(Throwable cause) {
        switch(this.switchId) {
            case 17: {
                ViewObserverHolder viewObserverHolder = (ViewObserverHolder)this.first;
                ViewTreeObserver viewTreeObserver = (ViewTreeObserver)this.second;
                PreDrawListener preDrawListener = (PreDrawListener)this.third;
                viewObserverHolder.getClass();
                // A ViewTreeObserver that is no longer alive rejects calls, so the listener is
                // removed from the view's current observer instead. In both cases exactly one
                // removal is attempted.
                if(viewTreeObserver.isAlive()) {
                    viewTreeObserver.removeOnPreDrawListener(preDrawListener);
                    return;
                }
                viewObserverHolder.view.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                return;
            }
            case 22: {
                // When first is the EMPTY sentinel this branch does nothing.
                if(this.first != Sentinel.EMPTY) {
                    Function1 callback = ((ResultHolder)this.second).callback;
                    Reflection.checkNullObject(this.third);
                    throw null;
                }
                return;
            }
            default: {
                // For id 23 and any other id, the element in second goes to the captured callback.
                // If that yields an UndeliveredElementException, it is reported to the coroutine
                // context in third instead of being thrown, so the handler returns normally.
                UndeliveredElementException undeliveredException = DisplayUtils.callUndelivered(((Function1)this.first), this.second, null);
                if(undeliveredException != null) {
                    BinaryEncoder.reportUndelivered(((CoroutineContext)this.third), undeliveredException);
                }
                return;
            }
        }
    }

    /**
     * Dispatches on switchId. Ids with a helper cast the argument to that helper's parameter type,
     * and the other ids are handled inline. Most branches return Unit, but ids 0 and 1 return the
     * effect result, id 9 returns Boolean.TRUE and id 16 returns a back-stack entry or null.
     */
    @Override
    public final Object invoke(Object input) {
        Object filtered;
        switch(this.switchId) {
            case 0: {
                return this.createEffect(((DisposableEffectScope)input));
            }
            case 1: {
                return this.createEffect(((DisposableEffectScope)input));
            }
            case 2: {
                // Copies state into the layer each time the block runs. Alpha comes from first,
                // and the single value in second drives both scaleX and scaleY, so scaling stays
                // uniform. The shape is unwrapped from the holder in third.
                Intrinsics.checkNotNullParameter(((GraphicsLayerScope)input), "$this$graphicsLayer");
                LayerDefault layerDefault = LayerDefaults.DEFAULT;
                ((GraphicsLayerScope)input).alpha = ((Number)((Repository)this.first).getValue()).floatValue();
                ((GraphicsLayerScope)input).scaleX = ((Number)((Repository)this.second).getValue()).floatValue();
                ((GraphicsLayerScope)input).scaleY = ((Number)((Repository)this.second).getValue()).floatValue();
                ((GraphicsLayerScope)input).shape = ((ShapeHolder)((Repository)this.third).getValue()).value;
                return Unit.INSTANCE;
            }
            case 3: {
                this.dispatchScroll(((Number)input).floatValue());
                return Unit.INSTANCE;
            }
            case 4: {
                this.layoutContent(((PlacementScope)input));
                return Unit.INSTANCE;
            }
            case 5: {
                this.layoutContent(((PlacementScope)input));
                return Unit.INSTANCE;
            }
            case 6: {
                this.layoutContent(((PlacementScope)input));
                return Unit.INSTANCE;
            }
            case 7: {
                this.layoutContent(((PlacementScope)input));
                return Unit.INSTANCE;
            }
            case 8: {
                this.layoutContent(((PlacementScope)input));
                return Unit.INSTANCE;
            }
            case 9: {
                // Scroll-to-index request. The item provider is fetched through first at call
                // time, so the bounds check uses the item count at that moment, not the count when
                // the lambda was made.
                int index = ((Number)input).intValue();
                ItemProvider itemProvider = (ItemProvider)((Invocable)this.first).invoke();
                int inBounds = 1;
                // Valid indices run from 0 to size minus 1. With 5 items, an index of 5 or -1
                // throws IllegalArgumentException before any coroutine is launched.
                if(index < 0 || index >= ((Sizeable)itemProvider).size()) {
                    inBounds = 0;
                }
                if(inBounds == 0) {
                    throw new IllegalArgumentException(("Can\'t scroll to index " + index + ", it is out of bounds [0, " + ((Sizeable)itemProvider).size() + ')'));
                }
                // The scroll runs in the captured scope, so TRUE means only that it was launched,
                // not that it finished. The trailing 3 marks the null context and 0 start as
                // defaulted.
                Coroutines.launch$default(((CoroutineScope)this.second), null, 0, new DefaultDispatchContinuation(((ScrollingState)this.third), index, null), 3);
                return Boolean.TRUE;
            }
            case 10: {
                TextFieldValue newValue = (TextFieldValue)input;
                Intrinsics.checkNotNullParameter(newValue, "newTextFieldValueState");
                ((MutableState)this.second).setValue(newValue);
                MutableState textState = (MutableState)this.third;
                // The comparison reads third before it is overwritten, so the callback in first
                // fires only when the text itself changes. Moving the cursor within "abc" updates
                // both states without calling it.
                boolean changed = !Intrinsics.areEqual(((String)textState.getValue()), newValue.annotatedText.text);
                String text = newValue.annotatedText.text;
                textState.setValue(text);
                if(changed) {
                    ((Function1)this.first).invoke(text);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                // Draws behind a text field: the selection highlight first, then the text. It uses
                // the state's latest layout, so nothing is drawn while layoutResult is still null.
                Intrinsics.checkNotNullParameter(((DrawScope)input), "$this$drawBehind");
                TextFieldState textFieldState = (TextFieldState)this.first;
                LayoutHolder layoutHolder = textFieldState.layoutResult();
                if(layoutHolder != null) {
                    TextFieldValue textFieldValue = (TextFieldValue)this.second;
                    OffsetMapping offsetMapping = (OffsetMapping)this.third;
                    Canvas2 canvas = ((DrawScope)input).getDrawContext().getCanvas();
                    Intrinsics.checkNotNullParameter(canvas, "canvas");
                    Intrinsics.checkNotNullParameter(textFieldValue, "value");
                    Intrinsics.checkNotNullParameter(offsetMapping, "offsetMapping");
                    TextLayoutResult textLayoutResult = layoutHolder.layout;
                    Intrinsics.checkNotNullParameter(textLayoutResult, "textLayoutResult");
                    Paint2 selectionPaint = textFieldState.selectionPaint;
                    Intrinsics.checkNotNullParameter(selectionPaint, "selectionPaint");
                    long selection = textFieldValue.selection;
                    // A collapsed selection is just a cursor, with nothing to highlight, so
                    // painting goes straight to the text.
                    if(!TextRange.isCollapsed(selection)) {
                        // Selection ends are mapped from original to transformed offsets because
                        // the layout was built from the transformed text. Two distinct original
                        // ends that map to the same offset also leave nothing to highlight.
                        int selectionStart = offsetMapping.originalToTransformed(TextRange.getStart(selection));
                        int selectionEnd = offsetMapping.originalToTransformed(TextRange.getEnd(selection));
                        if(selectionStart != selectionEnd) {
                            MultiParagraph multiParagraph = textLayoutResult.multiParagraph;
                            multiParagraph.getClass();
                            ParagraphIntrinsics intrinsics = multiParagraph.intrinsics;
                            // The transformed range must satisfy 0 <= start <= end <= text length.
                            // For a 5-character text, 2..6 or 4..3 throws
                            // IllegalArgumentException.
                            if(selectionStart < 0 || selectionStart > selectionEnd || selectionEnd > intrinsics.annotatedText.text.length()) {
                                throw new IllegalArgumentException(("Start(" + selectionStart + ") or End(" + selectionEnd + ") is out of range [0.." + intrinsics.annotatedText.text.length() + "), or start > end!"));
                            }
                            Path2 selectionPath;
                            if(selectionStart != selectionEnd) {
                                ArrayList paragraphInfoList = multiParagraph.paragraphInfoList;
                                // The loop starts at the paragraph holding selectionStart and
                                // walks forward, adding each paragraph's share of the selection.
                                // It stops at the first paragraph that begins at or after
                                // selectionEnd.
                                int paragraphIndex = ParagraphUtils.findParagraphByIndex(selectionStart, paragraphInfoList);
                                selectionPath = androidx.compose.ui.graphics.a.g();
                                int paragraphCount = paragraphInfoList.size();
                                for(; paragraphIndex < paragraphCount; ++paragraphIndex) {
                                    ParagraphInfo paragraphInfo = (ParagraphInfo)paragraphInfoList.get(paragraphIndex);
                                    int paragraphStart = paragraphInfo.startIndex;
                                    if(paragraphStart >= selectionEnd) {
                                        break;
                                    }
                                    // An empty paragraph, one whose start equals its end, adds no
                                    // path.
                                    if(paragraphStart != paragraphInfo.endIndex) {
                                        int localStart = paragraphInfo.toLocalIndex(selectionStart);
                                        int localEnd = paragraphInfo.toLocalIndex(selectionEnd);
                                        TextParagraph paragraph = paragraphInfo.paragraph;
                                        paragraph.getClass();
                                        CharSequence charSequence = paragraph.charSequence;
                                        // After conversion to paragraph-local offsets, the same
                                        // ordering rule is checked against this paragraph's own
                                        // character sequence, and a violation throws
                                        // AssertionError.
                                        if(localStart < 0 || localStart > localEnd || localEnd > charSequence.length()) {
                                            throw new AssertionError(("Start(" + localStart + ") or End(" + localEnd + ") is out of Range(0.." + charSequence.length() + "), or start > end!"));
                                        }
                                        Path path = new Path();
                                        TextLayout textLayout = paragraph.layout;
                                        textLayout.getClass();
                                        // The platform layout writes the outline of the local
                                        // range into the new android Path.
                                        textLayout.layout.getSelectionPath(localStart, localEnd, path);
                                        int topPadding = textLayout.topPadding;
                                        // The outline is shifted down by the layout's topPadding.
                                        // The shift is skipped when the padding is zero or the
                                        // path is empty.
                                        if(topPadding != 0 && !path.isEmpty()) {
                                            path.offset(0.0f, ((float)topPadding));
                                        }
                                        Path2 paragraphPath = new Path2(path);
                                        // Each paragraph's path is then translated down by that
                                        // paragraph's top, so the pieces stack in document order.
                                        // A second paragraph with top 48 moves 48 units on y.
                                        long translation = RequestBuilder2.Float(0.0f, paragraphInfo.top);
                                        Matrix matrix = paragraphPath.matrix;
                                        matrix.reset();
                                        matrix.setTranslate(Offset.getX(translation), Offset.getY(translation));
                                        Path translatedPath = paragraphPath.path;
                                        translatedPath.transform(matrix);
                                        long origin = Offset.ZERO;
                                        float originX = Offset.getX(origin);
                                        float originY = Offset.getY(origin);
                                        // The translation is already baked into translatedPath, so
                                        // it is added to the combined path at offset zero.
                                        selectionPath.path.addPath(translatedPath, originX, originY);
                                    }
                                }
                            }
                            else {
                                selectionPath = androidx.compose.ui.graphics.a.g();
                            }
                            canvas.drawPath(selectionPath, selectionPaint);
                        }
                    }
                    // Clipping happens only when the text overflows and the overflow setting is
                    // not 3. The clip box runs from the origin to the layout size, with the width
                    // taken from the high 32 bits of size.
                    boolean hasOverflow = textLayoutResult.hasOverflow();
                    TextLayoutInput textLayoutInput = textLayoutResult.layoutInput;
                    boolean clip = hasOverflow && textLayoutInput.overflow != 3;
                    if(clip) {
                        long size = textLayoutResult.size;
                        Shader2 clipBounds = Logger2.rectOf(Offset.ZERO, SizeFactory.createSize(((int)(size >> 0x20)), SizeUtils.heightOf(size)));
                        // Every save is matched by exactly one restore, in the catch block or
                        // after painting, so the canvas state is rolled back whether painting
                        // succeeds or throws.
                        canvas.save();
                        Canvas2.applyShader(canvas, clipBounds);
                    }
                    TextStyleHolder textStyleHolder = textLayoutInput.textStyle.holder;
                    TextDecorationSpec textDecorationSpec = textStyleHolder.decoration;
                    // A missing decoration, alignment or device setting falls back to a default
                    // before painting, so the paint calls never receive null for them.
                    if(textDecorationSpec == null) {
                        textDecorationSpec = TextDecorationSpec.NONE;
                    }
                    TextAlignSpec textAlignSpec = textStyleHolder.align;
                    if(textAlignSpec == null) {
                        textAlignSpec = TextAlignSpec.DEFAULT;
                    }
                    DeviceBase deviceBase = textStyleHolder.device;
                    if(deviceBase == null) {
                        deviceBase = DefaultDeviceSettings.INSTANCE;
                    }
                    try {
                        Shade shade = textStyleHolder.brushOrNull();
                        StyleNone styleNone = StyleNone.NONE;
                        ColorStyle colorStyle = textStyleHolder.colorStyle;
                        // A brush takes precedence over a solid color. With StyleNone, the brush
                        // is painted at alpha 1 and the color path uses ColorValue.UNSPECIFIED.
                        if(shade != null) {
                            float alpha = colorStyle == styleNone ? 1.0f : colorStyle.alpha();
                            MultiParagraph.paintBrush(textLayoutResult.multiParagraph, canvas, shade, alpha, textAlignSpec, textDecorationSpec, deviceBase);
                        }
                        else {
                            long color = colorStyle == styleNone ? ColorValue.UNSPECIFIED : colorStyle.color();
                            MultiParagraph.paintColor(textLayoutResult.multiParagraph, canvas, color, textAlignSpec, textDecorationSpec, deviceBase);
                        }
                    }
                    catch(Throwable throwable) {
                        if(clip) {
                            canvas.restore();
                        }
                        // The throwable is rethrown after the restore, so a painting failure still
                        // propagates to the caller.
                        throw throwable;
                    }
                    if(clip) {
                        canvas.restore();
                    }
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Intrinsics.checkNotNullParameter(((List)input), "it");
                io.sentry.hints.i.g(((List)input), ((EditAction)this.first), ((Function1)this.second), ((TextInputSession)((RequestParams)this.third).target));
                return Unit.INSTANCE;
            }
            case 13: {
                Intrinsics.checkNotNullParameter(((CommandContext)input), "$this$commandExecutionContext");
                // Runs one editing command chosen by the ordinal of first against the command
                // context in input. Ordinals with no case do nothing. Ordinals 26 to 41 call
                // notifyChange after their move, and no other ordinal does.
                switch(((CommandType)this.first).ordinal()) {
                    case 0: {
                        EditCommands moveLeft = EditCommands.MOVE_LEFT;
                        ((CommandContext)input).cache.cachedX = null;
                        if(((CommandContext)input).text.text.length() > 0) {
                            // With no selection the caret moves one step left. With a selection,
                            // it collapses to the left edge, which is start in left-to-right text
                            // and end otherwise: 2..5 becomes 2..2 in LTR and 5..5 in RTL.
                            if(TextRange.isCollapsed(((CommandContext)input).selection)) {
                                moveLeft.invoke(((CommandContext)input));
                                break;
                            }
                            if(((CommandContext)input).isLtr()) {
                                int start = TextRange.getStart(((CommandContext)input).selection);
                                ((CommandContext)input).setSelection(start, start);
                                break;
                            }
                            int end = TextRange.getEnd(((CommandContext)input).selection);
                            ((CommandContext)input).setSelection(end, end);
                        }
                        break;
                    }
                    case 1: {
                        EditCommands moveRight = EditCommands.MOVE_RIGHT;
                        ((CommandContext)input).cache.cachedX = null;
                        if(((CommandContext)input).text.text.length() > 0) {
                            // Mirror of ordinal 0. A collapsed selection moves one step right, and
                            // a selection collapses to end in left-to-right text and to start
                            // otherwise.
                            if(TextRange.isCollapsed(((CommandContext)input).selection)) {
                                moveRight.invoke(((CommandContext)input));
                                break;
                            }
                            if(((CommandContext)input).isLtr()) {
                                int end = TextRange.getEnd(((CommandContext)input).selection);
                                ((CommandContext)input).setSelection(end, end);
                                break;
                            }
                            int start = TextRange.getStart(((CommandContext)input).selection);
                            ((CommandContext)input).setSelection(start, start);
                        }
                        break;
                    }
                    case 2: {
                        ((CommandContext)input).moveCursorLeft();
                        break;
                    }
                    case 3: {
                        ((CommandContext)input).moveCursorRight();
                        break;
                    }
                    case 4: {
                        ((CommandContext)input).moveCursorUp();
                        break;
                    }
                    case 5: {
                        ((CommandContext)input).moveCursorDown();
                        break;
                    }
                    case 6: {
                        ((CommandContext)input).moveToLineStart();
                        break;
                    }
                    case 7: {
                        ((CommandContext)input).moveToLineEnd();
                        break;
                    }
                    case 8: {
                        ((CommandContext)input).moveToStart();
                        break;
                    }
                    case 9: {
                        ((CommandContext)input).moveToEnd();
                        break;
                    }
                    case 10: {
                        // Line moves need both text and a layout; without a layout the command is
                        // skipped. The -1 and 1 arguments pick the direction.
                        if(((CommandContext)input).text.text.length() > 0 && ((CommandContext)input).layout != null) {
                            int lineOffset = ((CommandContext)input).findLineOffset(((CommandContext)input).layout, -1);
                            ((CommandContext)input).setSelection(lineOffset, lineOffset);
                        }
                        break;
                    }
                    case 11: {
                        if(((CommandContext)input).text.text.length() > 0 && ((CommandContext)input).layout != null) {
                            int lineOffset = ((CommandContext)input).findLineOffset(((CommandContext)input).layout, 1);
                            ((CommandContext)input).setSelection(lineOffset, lineOffset);
                        }
                        break;
                    }
                    case 12: {
                        // Same pattern as the line moves, but it uses the holder instead of the
                        // layout and is skipped when the holder is null.
                        if(((CommandContext)input).text.text.length() > 0 && ((CommandContext)input).holder != null) {
                            int holderOffset = ((CommandContext)input).findHolderOffset(((CommandContext)input).holder, -1);
                            ((CommandContext)input).setSelection(holderOffset, holderOffset);
                        }
                        break;
                    }
                    case 13: {
                        if(((CommandContext)input).text.text.length() > 0 && ((CommandContext)input).holder != null) {
                            int holderOffset = ((CommandContext)input).findHolderOffset(((CommandContext)input).holder, 1);
                            ((CommandContext)input).setSelection(holderOffset, holderOffset);
                        }
                        break;
                    }
                    case 14: {
                        ((CommandContext)input).cache.cachedX = null;
                        // Puts the caret at offset 0, but only when text exists.
                        if(((CommandContext)input).text.text.length() > 0) {
                            ((CommandContext)input).setSelection(0, 0);
                        }
                        break;
                    }
                    case 15: {
                        ((CommandContext)input).moveCursorToEnd();
                        break;
                    }
                    case 16: {
                        ((TextFieldController)this.second).session.setSoftKeyboard(false);
                        break;
                    }
                    case 17: {
                        ((TextFieldController)this.second).session.showKeyboard();
                        break;
                    }
                    case 18: {
                        ((TextFieldController)this.second).session.hideKeyboard();
                        break;
                    }
                    case 19: {
                        // The context computes edit ranges for the command. A null result sends
                        // nothing; otherwise the ranges are applied through the controller in
                        // second.
                        List ranges = ((CommandContext)input).collectRanges(EditCommands.PREVIOUS_PARAGRAPH);
                        if(ranges != null) {
                            ((TextFieldController)this.second).sendEvents(ranges);
                        }
                        break;
                    }
                    case 20: {
                        List ranges = ((CommandContext)input).collectRanges(EditCommands.NEXT_PARAGRAPH);
                        if(ranges != null) {
                            ((TextFieldController)this.second).sendEvents(ranges);
                        }
                        break;
                    }
                    case 21: {
                        List ranges = ((CommandContext)input).collectRanges(EditCommands.LINE_BOUNDS);
                        if(ranges != null) {
                            ((TextFieldController)this.second).sendEvents(ranges);
                        }
                        break;
                    }
                    case 22: {
                        List ranges = ((CommandContext)input).collectRanges(DeleteCommands.DELETE_WORD);
                        if(ranges != null) {
                            ((TextFieldController)this.second).sendEvents(ranges);
                        }
                        break;
                    }
                    case 23: {
                        List ranges = ((CommandContext)input).collectRanges(DeleteCommands.DELETE_LINE_START);
                        if(ranges != null) {
                            ((TextFieldController)this.second).sendEvents(ranges);
                        }
                        break;
                    }
                    case 24: {
                        List ranges = ((CommandContext)input).collectRanges(DeleteCommands.DELETE_LINE_END);
                        if(ranges != null) {
                            ((TextFieldController)this.second).sendEvents(ranges);
                        }
                        break;
                    }
                    case 25: {
                        ((CommandContext)input).cache.cachedX = null;
                        if(((CommandContext)input).text.text.length() > 0) {
                            ((CommandContext)input).setSelection(0, ((CommandContext)input).text.text.length());
                        }
                        break;
                    }
                    case 26: {
                        ((CommandContext)input).collapse();
                        ((CommandContext)input).notifyChange();
                        break;
                    }
                    case 27: {
                        ((CommandContext)input).selectNext();
                        ((CommandContext)input).notifyChange();
                        break;
                    }
                    case 28: {
                        if(((CommandContext)input).text.text.length() > 0 && ((CommandContext)input).layout != null) {
                            int lineOffset = ((CommandContext)input).findLineOffset(((CommandContext)input).layout, -1);
                            ((CommandContext)input).setSelection(lineOffset, lineOffset);
                        }
                        ((CommandContext)input).notifyChange();
                        break;
                    }
                    case 29: {
                        if(((CommandContext)input).text.text.length() > 0 && ((CommandContext)input).layout != null) {
                            int lineOffset = ((CommandContext)input).findLineOffset(((CommandContext)input).layout, 1);
                            ((CommandContext)input).setSelection(lineOffset, lineOffset);
                        }
                        ((CommandContext)input).notifyChange();
                        break;
                    }
                    case 30: {
                        if(((CommandContext)input).text.text.length() > 0 && ((CommandContext)input).holder != null) {
                            int holderOffset = ((CommandContext)input).findHolderOffset(((CommandContext)input).holder, -1);
                            ((CommandContext)input).setSelection(holderOffset, holderOffset);
                        }
                        ((CommandContext)input).notifyChange();
                        break;
                    }
                    case 31: {
                        if(((CommandContext)input).text.text.length() > 0 && ((CommandContext)input).holder != null) {
                            int holderOffset = ((CommandContext)input).findHolderOffset(((CommandContext)input).holder, 1);
                            ((CommandContext)input).setSelection(holderOffset, holderOffset);
                        }
                        ((CommandContext)input).notifyChange();
                        break;
                    }
                    case 32: {
                        ((CommandContext)input).cache.cachedX = null;
                        if(((CommandContext)input).text.text.length() > 0) {
                            ((CommandContext)input).setSelection(0, 0);
                        }
                        ((CommandContext)input).notifyChange();
                        break;
                    }
                    case 33: {
                        ((CommandContext)input).moveCursorToEnd();
                        ((CommandContext)input).notifyChange();
                        break;
                    }
                    case 34: {
                        ((CommandContext)input).moveCursorRight();
                        ((CommandContext)input).notifyChange();
                        break;
                    }
                    case 35: {
                        ((CommandContext)input).moveCursorLeft();
                        ((CommandContext)input).notifyChange();
                        break;
                    }
                    case 36: {
                        ((CommandContext)input).moveCursorUp();
                        ((CommandContext)input).notifyChange();
                        break;
                    }
                    case 37: {
                        ((CommandContext)input).moveCursorDown();
                        ((CommandContext)input).notifyChange();
                        break;
                    }
                    case 38: {
                        ((CommandContext)input).moveToLineStart();
                        ((CommandContext)input).notifyChange();
                        break;
                    }
                    case 39: {
                        ((CommandContext)input).moveToLineEnd();
                        ((CommandContext)input).notifyChange();
                        break;
                    }
                    case 40: {
                        ((CommandContext)input).moveToStart();
                        ((CommandContext)input).notifyChange();
                        break;
                    }
                    case 41: {
                        ((CommandContext)input).moveToEnd();
                        ((CommandContext)input).notifyChange();
                        break;
                    }
                    case 42: {
                        ((CommandContext)input).cache.cachedX = null;
                        if(((CommandContext)input).text.text.length() > 0) {
                            // Collapses the selection to its cursor index, leaving one caret
                            // position.
                            int cursorIndex = TextRange.getCursorIndex(((CommandContext)input).selection);
                            ((CommandContext)input).setSelection(cursorIndex, cursorIndex);
                        }
                        break;
                    }
                    case 43: {
                        TextFieldController textFieldController = (TextFieldController)this.second;
                        // When the controller is enabled, its action callback gets a
                        // SelectionAction built from its anchor. When it is disabled, a newline is
                        // sent as a one-element text edit instead.
                        if(textFieldController.enabled) {
                            textFieldController.editor.onAction.invoke(new SelectionAction(textFieldController.anchor));
                        }
                        else {
                            textFieldController.sendEvents(ResponseUtils.singletonListOf(new TextChunk("\n", 1)));
                        }
                        break;
                    }
                    case 44: {
                        TextFieldController textFieldController = (TextFieldController)this.second;
                        // When enabled, this only clears the Flag held in third. When disabled, a
                        // tab character is sent as a text edit.
                        if(textFieldController.enabled) {
                            ((Flag)this.third).enabled = false;
                        }
                        else {
                            textFieldController.sendEvents(ResponseUtils.singletonListOf(new TextChunk("\t", 1)));
                        }
                        break;
                    }
                    case 45: {
                        TextFieldController textFieldController = (TextFieldController)this.second;
                        UndoManager undoManager = textFieldController.undo;
                        // Undo. The current value, with its text and selection, is pushed first.
                        // head then advances to the node read from the old head's c, the old
                        // head's value is put onto tail as a new node, and totalLength drops by
                        // that value's text length, from 10 to 7 for "abc". The new head's value
                        // goes to onRestore. A head with no next node leaves everything unchanged
                        // and restores nothing.
                        if(undoManager != null) {
                            undoManager.push(TextFieldValue.of(((CommandContext)input).value, ((CommandContext)input).text, ((CommandContext)input).selection, 4));
                        }
                        UndoManager currentUndoManager = textFieldController.undo;
                        TextFieldValue restoredValue = null;
                        if(currentUndoManager != null) {
                            io.sentry.y2 headNode = currentUndoManager.head;
                            if(headNode != null) {
                                io.sentry.y2 nextNode = (io.sentry.y2)headNode.c;
                                if(nextNode != null) {
                                    currentUndoManager.head = nextNode;
                                    currentUndoManager.totalLength -= ((TextFieldValue)headNode.d).annotatedText.text.length();
                                    currentUndoManager.tail = new io.sentry.y2(currentUndoManager.tail, ((TextFieldValue)headNode.d));
                                    restoredValue = (TextFieldValue)nextNode.d;
                                }
                            }
                            if(restoredValue != null) {
                                textFieldController.onRestore.invoke(restoredValue);
                            }
                        }
                        break;
                    }
                    case 46: {
                        TextFieldController textFieldController = (TextFieldController)this.second;
                        UndoManager undoManager = textFieldController.undo;
                        TextFieldValue restoredValue = null;
                        // Redo. The tail node's value is moved onto head, tail becomes the node
                        // read from its c, and totalLength grows by that value's text length, from
                        // 7 to 10 for "abc". The value goes to onRestore. An empty tail changes
                        // nothing.
                        if(undoManager != null) {
                            io.sentry.y2 tailNode = undoManager.tail;
                            if(tailNode != null) {
                                undoManager.tail = (io.sentry.y2)tailNode.c;
                                undoManager.head = new io.sentry.y2(undoManager.head, ((TextFieldValue)tailNode.d));
                                undoManager.totalLength = ((TextFieldValue)tailNode.d).annotatedText.text.length() + undoManager.totalLength;
                                restoredValue = (TextFieldValue)tailNode.d;
                            }
                            if(restoredValue != null) {
                                textFieldController.onRestore.invoke(restoredValue);
                            }
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
                return Unit.INSTANCE;
            }
            case 15: {
                this.dispatchScroll(((Number)input).floatValue());
                return Unit.INSTANCE;
            }
            case 16: {
                // Resolves a back-stack entry through the navigator in first. It returns the entry
                // itself when the navigator finds the same destination, a newly navigated entry
                // when it finds a different one, and null when it finds none or the entry has no
                // destination.
                Intrinsics.checkNotNullParameter(((NavEntryState)input), "backStackEntry");
                NavDestination navDestination = ((NavEntryState)input).destination;
                if(!(navDestination instanceof NavDestination)) {
                    navDestination = null;
                }
                Object resultEntry = null;
                if(navDestination != null) {
                    Navigator2 navigator = (Navigator2)this.first;
                    ((NavEntryState)input).prepare();
                    Reflection.checkNullObject(this.third);
                    NavDestination foundDestination = navigator.findDestination(navDestination);
                    if(foundDestination != null) {
                        if(Intrinsics.areEqual(foundDestination, navDestination)) {
                            resultEntry = (NavEntryState)input;
                        }
                        else {
                            // The entry's prepared arguments are resolved against the found
                            // destination before navigating to it.
                            resultEntry = navigator.getState().navigate(foundDestination, foundDestination.resolveArgs(((NavEntryState)input).prepare()));
                        }
                    }
                }
                return resultEntry;
            }
            case 17: {
                this.handleError(((Throwable)input));
                return Unit.INSTANCE;
            }
            case 18: {
                Intrinsics.checkNotNullParameter(((String)input), "value");
                // Empty input passes through unchanged because the loop ends at once.
                // Character.isDigit accepts any Unicode digit, not only ASCII 0 to 9.
                Function1 onValueChange = (Function1)this.first;
                int index = 0;
                // Only input made of digits is passed on; anything else becomes empty.
                while(true) {
                    if(index >= ((String)input).length()) {
                        filtered = ((String)input);
                        break;
                    }
                    if(!Character.isDigit(((String)input).charAt(index))) {
                        filtered = "";
                        break;
                    }
                    ++index;
                }
                onValueChange.invoke(filtered);
                ((Function1)this.second).invoke(((ErrorState)((MutableState)this.third).getValue()).message);
                return Unit.INSTANCE;
            }
            case 19: {
                this.onItemAction(((Number)input).intValue());
                return Unit.INSTANCE;
            }
            case 20: {
                // Permission result. A grant starts a location request whose callback holds second
                // and the state in third. A denial writes a message into third and calls second
                // with two nulls.
                if(((Boolean)input).booleanValue()) {
                    ResponseUtils.requestLocation(((Context)this.first), new LocationCallback(((Function2)this.second), ((MutableState)this.third), 1));
                }
                else {
                    ((MutableState)this.third).setValue("Location permission denied");
                    ((Function2)this.second).invoke(null, null);
                }
                return Unit.INSTANCE;
            }
            case 21: {
                Intrinsics.checkNotNullParameter(((ByteBuffer)input), "buffer");
                try {
                    ((ReadResult)this.first).count = ((ByteChannel)this.second).read(((ByteBuffer)input));
                    return Unit.INSTANCE;
                }
                catch(Throwable throwable) {
                    // A SocketTimeoutException is first mapped using the call context in third,
                    // and any other throwable is rethrown unchanged. sneakyThrow lets checked
                    // exceptions leave invoke, which declares none.
                    throw MultiLambda.sneakyThrow(throwable instanceof SocketTimeoutException ? ErrorMapper.mapError(((CallContext)this.third), throwable) : throwable);
                }
            }
            case 22: {
                this.handleError(((Throwable)input));
                return Unit.INSTANCE;
            }
            case 23: {
                this.handleError(((Throwable)input));
                return Unit.INSTANCE;
            }
            case 24: {
                this.onItemAction(((Number)input).intValue());
                return Unit.INSTANCE;
            }
            default: {
                this.onItemAction(((Number)input).intValue());
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Acts on a chosen index for id 19, id 24 and every other id that reaches it, which covers 14,
     * 25 and higher.
     */
    public final void onItemAction(int index) {
        switch(this.switchId) {
            case 19: {
                ((SelectionState)this.third).select(index);
                ((Function1)this.first).invoke("");
                ((Function1)this.second).invoke("");
                return;
            }
            case 24: {
                RecordingActionHandler recordingActionHandler = ((RecordingHolder)this.first).handler;
                ContentItem2 event = (ContentItem2)this.second;
                // The index picks a RecordingOption from the list in third, so it must lie within
                // that list or get throws IndexOutOfBoundsException.
                RecordingOption recordingOption = (RecordingOption)((List)this.third).get(index);
                recordingActionHandler.getClass();
                Intrinsics.checkNotNullParameter(event, "event");
                Intrinsics.checkNotNullParameter(recordingOption, "recordingOption");
                // On the event path, null stands in for the content argument, and the mask 2 marks
                // it as defaulted.
                RecordingActionHandler.handleAction$default(recordingActionHandler, recordingOption, null, event, 2);
                return;
            }
            default: {
                RecordingActionHandler recordingActionHandler = ((RecordingHolder)this.first).handler;
                RecordingContent content = (RecordingContent)this.second;
                RecordingOption recordingOption = (RecordingOption)((List)this.third).get(index);
                recordingActionHandler.getClass();
                Intrinsics.checkNotNullParameter(content, "content");
                Intrinsics.checkNotNullParameter(recordingOption, "recordingOption");
                // On the content path, the event argument is null and the mask 4 marks it as
                // defaulted instead.
                RecordingActionHandler.handleAction$default(recordingActionHandler, recordingOption, content, null, 4);
                return;
            }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked exception passes without being
        // declared. The RuntimeException return type lets callers write throw sneakyThrow(...),
        // although the method never returns normally.
        throw (T) thrown;
    }
}
