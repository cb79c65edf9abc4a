/*
 * Turns drag callbacks into text-selection changes on a TextSelectionController, with two
 * behaviours chosen by kind: 0 moves the cursor handle and any other value runs press-and-drag
 * selection. Both record the start in dragBeginPosition, reset dragTotalDistance, then add each
 * onDragUpdate delta to it, so begin plus total gives the finger position stored in
 * currentDragPosition. Changes reach the field only through onValueChange or updateSelection.
 * onStop and onCancel clear the dragging handle and position, and the selection kind also restores
 * toolbar state.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionGestureHandler implements SelectionDragObserver {
    /**
     * 0 selects the cursor-handle behaviour and every other value selects the selection behaviour.
     */
    public final int kind;
    public final TextSelectionController controller;

    public SelectionGestureHandler(TextSelectionController selectionManager, int i) {
        this.kind = i;
        this.controller = selectionManager;
    }

    @Override
    public final void onCancel() {
        int i = this.kind;
        TextSelectionController selectionManager = this.controller;
        switch (i) {
            case 0:
                TextSelectionController.setDraggingHandle(selectionManager, null);
                selectionManager.currentDragPosition.setValue(null);
                return;
            default:
                TextSelectionController.setDraggingHandle(selectionManager, null);
                selectionManager.currentDragPosition.setValue(null);
                // Re-enables the floating toolbar that onDragUpdate turned off during the drag.
                FieldState fieldState = selectionManager.state;
                if (fieldState != null) {
                    fieldState.showFloatingToolbar = true;
                }
                ToolbarHost toolbarHost = selectionManager.textToolbar;
                // A null toolbar host counts as status 0, so the selection toolbar is shown only
                // when a host exists and reports status 2.
                if ((toolbarHost != null ? ((PlatformToolbar) toolbarHost).status : 0) == 2) {
                    selectionManager.showSelectionToolbar();
                }
                // With the start offset cleared, a later drag without a layout falls back to the
                // offset at dragBeginPosition.
                selectionManager.dragBeginOffset = null;
                return;
        }
    }

    @Override
    public final void onDrag(long j) {
        int i2 = this.kind;
        TextSelectionController selectionManager = this.controller;
        switch (i2) {
            case 0:
                // The drag starts from the cursor's own handle position, adjusted by
                // adjustHandleOffset, rather than from j.
                long adjustHandleOffset = SelectionHandleDefaults.adjustHandleOffset(selectionManager.getHandlePosition(true));
                selectionManager.dragBeginPosition = adjustHandleOffset;
                PackedOffset startOffset = new PackedOffset(adjustHandleOffset);
                MutableStateHolder mutableStateHolder = selectionManager.currentDragPosition;
                mutableStateHolder.setValue(startOffset);
                // Resetting the total means deltas from an earlier drag never leak into this one.
                selectionManager.dragTotalDistance = PackedOffset.ZERO;
                selectionManager.draggingHandleState.setValue(DragHandle.Cursor);
                return;
            default:
                // Only one handle drags at a time; a press while a handle is already dragging is
                // ignored.
                if (((DragHandle) selectionManager.draggingHandleState.getValue()) == null) {
                    selectionManager.draggingHandleState.setValue(DragHandle.SelectionEnd);
                    selectionManager.hideSelectionToolbar();
                    FieldState fieldState = selectionManager.state;
                    boolean z = false;
                    // z becomes true only when the press lies between the left and right edges of
                    // the line at its height, after being clamped to the visible area and
                    // converted to text coordinates.
                    if (fieldState != null) {
                        LayoutProxy c = fieldState.layoutResult();
                        if (c != null) {
                            long c2 = c.relativeToText(c.coerceInVisibleBounds(j));
                            float d = PackedOffset.getY(c2);
                            LineLayout lineLayout = c.layout;
                            int h = lineLayout.getLineForVerticalPosition(d);
                            if (PackedOffset.getX(c2) >= lineLayout.getLineLeft(h) && PackedOffset.getX(c2) <= lineLayout.getLineRight(h)) {
                                z = true;
                            }
                        }
                    }
                    // A press beside the text selects the end of the touched line.
                    if (!z) {
                        FieldState fieldState2 = selectionManager.state;
                        if (fieldState2 != null) {
                            LayoutProxy c3 = fieldState2.layoutResult();
                            if (c3 != null) {
                                OffsetMapper offsetMapper = selectionManager.offsetMapping;
                                // x is forced to 0 so that only the press height picks the line;
                                // that line's end offset is then mapped back through offsetMapping
                                // to the original text.
                                float y = PackedOffset.getY(c3.relativeToText(c3.coerceInVisibleBounds(Geometry.offsetOf(0.0F, PackedOffset.getY(j)))));
                                LineLayout lineLayout2 = c3.layout;
                                int B = offsetMapper.toOriginal(lineLayout2.getLineEnd(lineLayout2.getLineForVerticalPosition(y), false));
                                HapticsHandle haptics = selectionManager.hapticFeedback;
                                if (haptics != null) {
                                    ((AndroidHaptics) haptics).perform();
                                }
                                // The collapsed range (B, B) places a caret at the line end rather
                                // than selecting text.
                                FieldValue e = TextSelectionController.createValue(selectionManager.getCurrentValue().annotatedText, ComposeUtils2.textRange(B, B));
                                selectionManager.enterSelectionMode();
                                selectionManager.onValueChange.invoke(e);
                                return;
                            }
                        }
                    }
                    // An empty field gets no selection, and the handle state set above stays
                    // SelectionEnd.
                    if (selectionManager.getCurrentValue().annotatedText.text.length() != 0) {
                        selectionManager.enterSelectionMode();
                        FieldState fieldState3 = selectionManager.state;
                        if (fieldState3 != null) {
                            LayoutProxy c4 = fieldState3.layoutResult();
                            if (c4 != null) {
                                // The offset under the press becomes both ends of the selection
                                // and is kept as dragBeginOffset, so later updates anchor there.
                                int b = c4.getOffsetForPosition(j, true);
                                TextSelectionController.updateSelection(selectionManager, selectionManager.getCurrentValue(), b, b, false, SensitiveInputDetector.SECOND_TYPE);
                                selectionManager.dragBeginOffset = Integer.valueOf(b);
                            }
                        }
                        // These lines run even without a layout, so onDragUpdate still has a start
                        // position.
                        selectionManager.dragBeginPosition = j;
                        PackedOffset pressOffset = new PackedOffset(j);
                        MutableStateHolder mutableStateHolder2 = selectionManager.currentDragPosition;
                        mutableStateHolder2.setValue(pressOffset);
                        selectionManager.dragTotalDistance = PackedOffset.ZERO;
                    }
                }
                return;
        }
    }

    @Override
    public final void onDragUpdate(long j) {
        int i = this.kind;
        TextSelectionController selectionManager = this.controller;
        switch (i) {
            case 0:
                // Deltas accumulate: a begin of (100, 20) with updates (5, 0) and (7, 0) gives a
                // total of (12, 0) and a drag position of (112, 20).
                selectionManager.dragTotalDistance = PackedOffset.plus(selectionManager.dragTotalDistance, j);
                FieldState fieldState = selectionManager.state;
                if (fieldState != null) {
                    LayoutProxy c = fieldState.layoutResult();
                    if (c != null) {
                        LineLayout lineLayout = c.layout;
                        if (lineLayout != null) {
                            long f = PackedOffset.plus(selectionManager.dragBeginPosition, selectionManager.dragTotalDistance);
                            PackedOffset dragOffset = new PackedOffset(f);
                            MutableStateHolder mutableStateHolder = selectionManager.currentDragPosition;
                            mutableStateHolder.setValue(dragOffset);
                            // The screen position becomes a layout offset, then offsetMapping
                            // turns it into an index in the original text.
                            OffsetMapper offsetMapper = selectionManager.offsetMapping;
                            PackedOffset currentOffset = (PackedOffset) mutableStateHolder.getValue();
                            Intrinsics.checkNotNull(currentOffset);
                            int B = offsetMapper.toOriginal(lineLayout.getOffsetForPosition(currentOffset.packedValue));
                            long h = ComposeUtils2.textRange(B, B);
                            // Haptics and onValueChange fire only when the caret moves to a new
                            // offset, not on every small movement.
                            if (!TextRangeOps.rangeEquals(h, selectionManager.getCurrentValue().selection)) {
                                HapticsHandle haptics = selectionManager.hapticFeedback;
                                if (haptics != null) {
                                    ((AndroidHaptics) haptics).perform();
                                }
                                selectionManager.onValueChange.invoke(TextSelectionController.createValue(selectionManager.getCurrentValue().annotatedText, h));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // On an empty field, updates are ignored entirely, including the distance total.
                if (selectionManager.getCurrentValue().annotatedText.text.length() != 0) {
                    selectionManager.dragTotalDistance = PackedOffset.plus(selectionManager.dragTotalDistance, j);
                    FieldState fieldState2 = selectionManager.state;
                    if (fieldState2 != null) {
                        LayoutProxy c2 = fieldState2.layoutResult();
                        if (c2 != null) {
                            long f2 = PackedOffset.plus(selectionManager.dragBeginPosition, selectionManager.dragTotalDistance);
                            PackedOffset dragOffset2 = new PackedOffset(f2);
                            MutableStateHolder mutableStateHolder2 = selectionManager.currentDragPosition;
                            mutableStateHolder2.setValue(dragOffset2);
                            Integer num = selectionManager.dragBeginOffset;
                            // The start offset is the one saved at press time; if none was saved,
                            // it is recomputed from dragBeginPosition.
                            int b = num != null ? num.intValue() : c2.getOffsetForPosition(selectionManager.dragBeginPosition, false);
                            PackedOffset currentOffset2 = (PackedOffset) mutableStateHolder2.getValue();
                            Intrinsics.checkNotNull(currentOffset2);
                            // For example, pressing at offset 4 and dragging over offset 10 calls
                            // updateSelection with 4 and 10.
                            int b2 = c2.getOffsetForPosition(currentOffset2.packedValue, false);
                            TextSelectionController.updateSelection(selectionManager, selectionManager.getCurrentValue(), b, b2, false, SensitiveInputDetector.SECOND_TYPE);
                        }
                    }
                    // The floating toolbar stays hidden while dragging, even without a layout;
                    // onCancel turns it back on.
                    FieldState fieldState3 = selectionManager.state;
                    if (fieldState3 != null) {
                        fieldState3.showFloatingToolbar = false;
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Neither kind does any work here; setup happens in onDrag and onSelectionStart.
     */
    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
        int i = this.kind;
        TextSelectionController selectionManager = this.controller;
        switch (i) {
            case 0:
                TextSelectionController.setDraggingHandle(selectionManager, null);
                selectionManager.currentDragPosition.setValue(null);
                return;
            // The selection kind releases its drag state on stop, as on cancel.
            default:
                onCancel();
                return;
        }
    }

    @Override
    public final void onSelectionStart() {
        int i = this.kind;
        TextSelectionController selectionManager = this.controller;
        switch (i) {
            case 0:
                // Only the cursor kind reacts here: it marks the cursor handle as dragging and
                // places it at its adjusted position before any movement.
                TextSelectionController.setDraggingHandle(selectionManager, DragHandle.Cursor);
                long adjustHandleOffset = SelectionHandleDefaults.adjustHandleOffset(selectionManager.getHandlePosition(true));
                PackedOffset handleOffset = new PackedOffset(adjustHandleOffset);
                selectionManager.currentDragPosition.setValue(handleOffset);
                return;
            default:
                return;
        }
    }
}
