/*
 * Solves a widget's horizontal extent in a node-based layout solver, where each run holds a start
 * node, an end node and a width node. update() reads the widget's measured state, dimension
 * behavior and match mode, then links those nodes to the parent's run, to anchor target nodes or
 * to the vertical run. apply() derives the width from the parent width, an aspect ratio or the
 * anchored span, then places start and end using the horizontal bias. applyDimension() copies the
 * resolved start into widget.x, and reset() or clearResolved() empty the nodes. The ratio paths
 * also resolve the vertical run's height, so the two axes share state.
 */
package unnamed;

import unnamed.SizeNode;
import java.util.ArrayList;

public final class HorizontalRun extends LayoutRun {
    /**
     * Scratch pair shared by every instance. computeSizes writes the width into index 0 and the
     * height into index 1, and apply reads both straight after. When computeSizes writes nothing,
     * the values from an earlier call remain.
     */
    public static final int[] tempSizes = new int[2];

    public HorizontalRun(LayoutWidget widget) {
        super(widget);
        this.start.type = 4;
        this.end.type = 5;
        this.orientation = 0;
    }

    // Fits a box of the given ratio into the bounds; side selects which edge stays fixed.
    public static void computeSizes(int[] sizes, int left, int right, int top, int bottom, float ratio, int side) {
        int width = right - left;
        int height = bottom - top;
        // Side -1 fits both ways, side 0 keeps the height and side 1 keeps the width. Any other
        // side leaves sizes untouched.
        if (side != -1) {
            if (side != 0) {
                if (side == 1) {
                    sizes[0] = width;
                    // Side 1 multiplies the width by the ratio, while the -1 case below divides
                    // it, so the ratio reads the other way here: width 400 at ratio 0.5 gives
                    // height 200.
                    sizes[1] = (int) ((width * ratio) + 0.5f);
                    return;
                }
                return;
            }
            sizes[0] = (int) ((height * ratio) + 0.5f);
            sizes[1] = height;
            return;
        }
        // Tries the width implied by the full height first, then the height implied by the full
        // width. For bounds of 400 by 300 at ratio 1.5, 450 exceeds 400, so the second gives
        // 400/1.5 = 266.7, rounded to 267, and sizes become 400 by 267. If neither fits, sizes is
        // left as it was.
        int ratioWidth = (int) ((height * ratio) + 0.5f);
        int ratioHeight = (int) ((width / ratio) + 0.5f);
        if (ratioWidth <= width) {
            sizes[0] = ratioWidth;
            sizes[1] = height;
        } else if (ratioHeight <= height) {
            sizes[0] = width;
            sizes[1] = ratioHeight;
        }
    }

    @Override
    public final void apply(NodeDependency dependency) {
        // Ordinal 3 skips all sizing and goes straight to centering between the left and right
        // anchors at the end. Every other state sizes and places the run here and then returns.
        if (RunStates.ordinal(this.state) != 3) {
            SizeNode dimension = this.dimension;
            boolean dimensionResolved = dimension.resolved;
            RunNode start = this.start;
            RunNode end = this.end;
            // Only an unresolved width with behavior 3 is derived here; otherwise the method moves
            // on to placing the edges.
            if (!dimensionResolved && this.dimensionBehavior == 3) {
                LayoutWidget widget = this.widget;
                int mode = widget.horizontalMatchMode;
                // Mode 2 scales the parent's resolved width by widthPercent and rounds half up, so
                // 720 at 0.25 gives 180. If the parent or its width is missing, the width stays
                // unresolved for now.
                if (mode == 2) {
                    LayoutWidget parent = widget.parent;
                    if (parent != null) {
                        RunNode parentSize = parent.horizontalRun.dimension;
                        if (parentSize.resolved) {
                            dimension.resolve((int) ((parentSize.value * widget.widthPercent) + 0.5f));
                        }
                    }
                } else if (mode == 3) {
                    int verticalMode = widget.verticalMatchMode;
                    if (verticalMode != 0 && verticalMode != 3) {
                        // Width follows the known height through the ratio.
                        int ratioSide = widget.ratioSide;
                        int size;
                        // ratioSide 1 divides the height by the ratio; -1 and 0 multiply. Height
                        // 300 at ratio 1.5 gives 200 or 450, and any other side gives 0.
                        if (ratioSide == 1) {
                            size = (int) ((widget.verticalRun.dimension.value / widget.ratio) + 0.5f);
                        } else if (ratioSide == -1 || ratioSide == 0) {
                            size = (int) ((widget.verticalRun.dimension.value * widget.ratio) + 0.5f);
                        } else {
                            size = 0;
                        }
                        dimension.resolve(size);
                    } else {
                        // Vertical mode 0 or 3: the width comes from the anchored span, so which
                        // case runs depends on which of the four anchors have targets.
                        LayoutRun verticalRun = widget.verticalRun;
                        RunNode top = verticalRun.start;
                        RunNode bottom = verticalRun.end;
                        boolean hasLeft = widget.leftAnchor.target != null;
                        boolean hasTop = widget.topAnchor.target != null;
                        boolean hasRight = widget.rightAnchor.target != null;
                        boolean hasBottom = widget.bottomAnchor.target != null;
                        int ratioSide = widget.ratioSide;
                        // With all four anchors set, computeSizes fits the ratio box inside the
                        // available bounds, and each margin shrinks its bound inward. Resolved
                        // vertical edges are used first, then resolved horizontal edges.
                        if (hasLeft && hasTop && hasRight && hasBottom) {
                            float ratio = widget.ratio;
                            int[] sizes = tempSizes;
                            if (top.resolved && bottom.resolved) {
                                if (start.ready && end.ready) {
                                    computeSizes(sizes, ((RunNode) start.targets.get(0)).value + start.margin, ((RunNode) end.targets.get(0)).value - end.margin, top.value + top.margin, bottom.value - bottom.margin, ratio, ratioSide);
                                    dimension.resolve(sizes[0]);
                                    this.widget.verticalRun.dimension.resolve(sizes[1]);
                                }
                                // Once the vertical edges are resolved, this path ends here even
                                // when the horizontal targets are not yet ready.
                                return;
                            }
                            // If only the horizontal edges are resolved, their own values are used
                            // with the vertical edges' first targets.
                            if (start.resolved && end.resolved) {
                                if (!top.ready || !bottom.ready) {
                                    return;
                                }
                                computeSizes(sizes, start.value + start.margin, end.value - end.margin, ((RunNode) top.targets.get(0)).value + top.margin, ((RunNode) bottom.targets.get(0)).value - bottom.margin, ratio, ratioSide);
                                dimension.resolve(sizes[0]);
                                this.widget.verticalRun.dimension.resolve(sizes[1]);
                            }
                            // Otherwise each bound comes from its edge's first target, which
                            // requires all four edges to be ready.
                            if (!start.ready || !end.ready || !top.ready || !bottom.ready) {
                                return;
                            }
                            computeSizes(sizes, ((RunNode) start.targets.get(0)).value + start.margin, ((RunNode) end.targets.get(0)).value - end.margin, ((RunNode) top.targets.get(0)).value + top.margin, ((RunNode) bottom.targets.get(0)).value - bottom.margin, ratio, ratioSide);
                            dimension.resolve(sizes[0]);
                            this.widget.verticalRun.dimension.resolve(sizes[1]);
                        } else if (hasLeft && hasRight) {
                            if (!start.ready || !end.ready) {
                                return;
                            }
                            float ratio = widget.ratio;
                            int left = ((RunNode) start.targets.get(0)).value + start.margin;
                            int right = ((RunNode) end.targets.get(0)).value - end.margin;
                            if (ratioSide == -1 || ratioSide == 0) {
                                int width = clampSize(right - left, 0);
                                int height = (int) ((width * ratio) + 0.5f);
                                int clampedHeight = clampSize(height, 1);
                                dimension.resolve(height != clampedHeight ? (int) ((clampedHeight / ratio) + 0.5f) : width);
                                this.widget.verticalRun.dimension.resolve(clampedHeight);
                            } else if (ratioSide == 1) {
                                int width = clampSize(right - left, 0);
                                int height = (int) ((width / ratio) + 0.5f);
                                int clampedHeight = clampSize(height, 1);
                                dimension.resolve(height != clampedHeight ? (int) ((clampedHeight * ratio) + 0.5f) : width);
                                this.widget.verticalRun.dimension.resolve(clampedHeight);
                            }
                        } else if (hasTop && hasBottom) {
                            if (!top.ready || !bottom.ready) {
                                return;
                            }
                            float ratio = widget.ratio;
                            int topValue = ((RunNode) top.targets.get(0)).value + top.margin;
                            int bottomValue = ((RunNode) bottom.targets.get(0)).value - bottom.margin;
                            if (ratioSide == 0) {
                                int height = clampSize(bottomValue - topValue, 1);
                                int width = (int) ((height * ratio) + 0.5f);
                                int clampedWidth = clampSize(width, 0);
                                int finalHeight = width != clampedWidth ? (int) ((clampedWidth / ratio) + 0.5f) : height;
                                dimension.resolve(clampedWidth);
                                this.widget.verticalRun.dimension.resolve(finalHeight);
                            } else if (ratioSide == -1 || ratioSide == 1) {
                                int height = clampSize(bottomValue - topValue, 1);
                                int width = (int) ((height / ratio) + 0.5f);
                                int clampedWidth = clampSize(width, 0);
                                int finalHeight = width != clampedWidth ? (int) ((clampedWidth * ratio) + 0.5f) : height;
                                dimension.resolve(clampedWidth);
                                this.widget.verticalRun.dimension.resolve(finalHeight);
                            }
                        }
                    }
                }
            }
            // Placement needs both edges ready; until then the method returns with at most the
            // width resolved.
            if (start.ready && end.ready) {
                if (start.resolved && end.resolved && dimension.resolved) {
                    return;
                }
                boolean sizeResolved = dimension.resolved;
                ArrayList startTargets = start.targets;
                ArrayList endTargets = end.targets;
                if (!sizeResolved && this.dimensionBehavior == 3) {
                    LayoutWidget widget = this.widget;
                    // Match mode 0 outside a chain stretches the run between the anchor targets.
                    // Targets 0 and 500 with margins 16 and -16 put start at 16, end at 484 and
                    // the width at 468.
                    if (widget.horizontalMatchMode == 0 && !widget.isInHorizontalChain()) {
                        RunNode startTarget = (RunNode) startTargets.get(0);
                        RunNode endTarget = (RunNode) endTargets.get(0);
                        int startValue = startTarget.value + start.margin;
                        int endValue = endTarget.value + end.margin;
                        start.resolve(startValue);
                        end.resolve(endValue);
                        dimension.resolve(endValue - startValue);
                        return;
                    }
                }
                // The run's own matchMode 1 takes the smaller of the span and the wrap width,
                // raises it to minWidth, then caps it at maxWidth when that is positive, so
                // maxWidth wins over minWidth. Span 500, wrap 300, minWidth 350 and maxWidth 320
                // yield 320.
                if (!dimension.resolved && this.dimensionBehavior == 3 && this.matchMode == 1 && startTargets.size() > 0 && endTargets.size() > 0) {
                    RunNode startTarget = (RunNode) startTargets.get(0);
                    RunNode endTarget = (RunNode) endTargets.get(0);
                    int startValue = startTarget.value + start.margin;
                    int available = Math.min(endTarget.value + end.margin - startValue, dimension.wrapValue);
                    LayoutWidget widget = this.widget;
                    int maxWidth = widget.maxWidth;
                    int size = Math.max(widget.minWidth, available);
                    dimension.resolve(maxWidth > 0 ? Math.min(maxWidth, size) : size);
                }
                // Without a width the edges cannot be placed.
                if (!dimension.resolved) {
                    return;
                }
                RunNode startTarget = (RunNode) startTargets.get(0);
                RunNode endTarget = (RunNode) endTargets.get(0);
                int startPosition = startTarget.value;
                int startWithMargin = start.margin + startPosition;
                int endPosition = endTarget.value;
                int endWithMargin = end.margin + endPosition;
                float bias = this.widget.horizontalBias;
                // When both edges share one target, the bias is forced to 0.5 and the unmargined
                // positions are kept, so the widget centers on that node.
                if (startTarget == endTarget) {
                    bias = 0.5f;
                } else {
                    startPosition = startWithMargin;
                    endPosition = endWithMargin;
                }
                // Start is the leading position plus the bias share of the free space, rounded
                // half up, and end follows at start plus width. A span of 0 to 500 with width 200
                // and bias 0.3 gives start 90 and end 290.
                start.resolve((int) (((endPosition - startPosition - dimension.value) * bias) + (startPosition + 0.5f)));
                end.resolve(start.value + dimension.value);
            }
            return;
        }
        LayoutWidget widget = this.widget;
        resolveCentered(widget.leftAnchor, widget.rightAnchor, 0);
    }

    @Override
    public final void applyDimension() {
        RunNode start = this.start;
        if (start.resolved) {
            // Only the start is copied, and only once it is resolved; the width is not written
            // here.
            this.widget.x = start.value;
        }
    }

    @Override
    public final void reset() {
        // Clears the group, all three nodes and the run's resolved flag so the next pass starts
        // over.
        this.group = null;
        this.start.clear();
        this.end.clear();
        this.dimension.clear();
        this.resolved = false;
    }

    @Override
    public final boolean canBeResolved() {
        // Only behavior 3 with a nonzero horizontal match mode reports that it cannot be resolved;
        // every other behavior returns true.
        if (this.dimensionBehavior != 3) {
            return true;
        }
        return this.widget.horizontalMatchMode == 0;
    }

    /**
     * Unlike reset, this keeps the group and leaves the width node uncleared, dropping only its
     * resolved flag. Start and end are cleared and their flags are also set to false explicitly.
     */
    public final void clearResolved() {
        this.resolved = false;
        RunNode start = this.start;
        start.clear();
        start.resolved = false;
        RunNode end = this.end;
        end.clear();
        end.resolved = false;
        this.dimension.resolved = false;
    }

    @Override
    public final void update() {
        LayoutWidget widget = this.widget;
        boolean measured = widget.measured;
        SizeNode dimension = this.dimension;
        // A measured widget fixes the width from getWidth before anything else, so the branches
        // below can find it resolved.
        if (measured) {
            dimension.resolve(widget.getWidth());
        }
        boolean dimensionResolved = dimension.resolved;
        RunNode end = this.end;
        RunNode start = this.start;
        if (!dimensionResolved) {
            LayoutWidget current = this.widget;
            // The behavior is read from entry 0 and cached in the run only while the width is
            // unresolved; a resolved width keeps the cached value from before.
            int behavior = current.dimensionBehaviors[0];
            this.dimensionBehavior = behavior;
            if (behavior != 3) {
                // Behavior 4 under a parent with behavior 1 or 4 fills the parent minus both
                // margins and ties each edge to the matching parent edge: a parent of 1080 with
                // margins of 24 and 24 gives 1032.
                if (behavior == 4) {
                    LayoutWidget parent = current.parent;
                    if (parent != null) {
                        int parentBehavior = parent.dimensionBehaviors[0];
                        if (parentBehavior == 1 || parentBehavior == 4) {
                            int width = (parent.getWidth() - this.widget.leftAnchor.getMargin()) - this.widget.rightAnchor.getMargin();
                            LayoutRun.connect(start, parent.horizontalRun.start, this.widget.leftAnchor.getMargin());
                            LayoutRun.connect(end, parent.horizontalRun.end, -this.widget.rightAnchor.getMargin());
                            dimension.resolve(width);
                            return;
                        }
                    }
                }
                // Behavior 4 without a suitable parent ends here with its width unresolved, since
                // only behavior 1 takes the widget's width.
                if (behavior == 1) {
                    dimension.resolve(current.getWidth());
                }
            }
        } else if (this.dimensionBehavior == 4) {
            LayoutWidget current = this.widget;
            LayoutWidget parent = current.parent;
            if (parent != null) {
                int parentBehavior = parent.dimensionBehaviors[0];
                if (parentBehavior == 1 || parentBehavior == 4) {
                    LayoutRun.connect(start, parent.horizontalRun.start, current.leftAnchor.getMargin());
                    LayoutRun.connect(end, parent.horizontalRun.end, -this.widget.rightAnchor.getMargin());
                    return;
                }
            }
        }
        if (dimension.resolved) {
            LayoutWidget current = this.widget;
            // For a measured widget every branch below returns, so the match-mode wiring further
            // down does not run.
            if (current.measured) {
                WidgetAnchor[] anchors = current.anchors;
                WidgetAnchor leftAnchor = anchors[0];
                WidgetAnchor leftTarget = leftAnchor.target;
                if (leftTarget != null && anchors[1].target != null) {
                    // In a chain only the margins are stored, with the end margin negated, and no
                    // links are made.
                    if (current.isInHorizontalChain()) {
                        start.margin = this.widget.anchors[0].getMargin();
                        end.margin = -this.widget.anchors[1].getMargin();
                        return;
                    }
                    RunNode startTarget = LayoutRun.targetNode(this.widget.anchors[0]);
                    if (startTarget != null) {
                        LayoutRun.connect(start, startTarget, this.widget.anchors[0].getMargin());
                    }
                    RunNode endTarget = LayoutRun.targetNode(this.widget.anchors[1]);
                    if (endTarget != null) {
                        LayoutRun.connect(end, endTarget, -this.widget.anchors[1].getMargin());
                    }
                    start.delegateToRun = true;
                    end.delegateToRun = true;
                    return;
                } else if (leftTarget != null) {
                    RunNode startTarget = LayoutRun.targetNode(leftAnchor);
                    if (startTarget != null) {
                        LayoutRun.connect(start, startTarget, this.widget.anchors[0].getMargin());
                        // End follows start by the width; the right-only case below mirrors this
                        // with start at end minus the width.
                        LayoutRun.connect(end, start, dimension.value);
                        return;
                    }
                    return;
                } else {
                    WidgetAnchor rightAnchor = anchors[1];
                    if (rightAnchor.target != null) {
                        RunNode endTarget = LayoutRun.targetNode(rightAnchor);
                        if (endTarget != null) {
                            LayoutRun.connect(end, endTarget, -this.widget.anchors[1].getMargin());
                            LayoutRun.connect(start, end, -dimension.value);
                            return;
                        }
                        return;
                    } else if (!(current instanceof HelperWidget) && current.parent != null && current.getAnchor(AnchorKind.CENTER).target == null) {
                        LayoutRun.connect(start, this.widget.parent.horizontalRun.start, this.widget.getX());
                        LayoutRun.connect(end, start, dimension.value);
                        return;
                    } else {
                        return;
                    }
                }
            }
        }
        // Behavior 3 links the width node into the graph instead of resolving it, leaving the
        // value to apply.
        if (this.dimensionBehavior == 3) {
            LayoutWidget current = this.widget;
            int mode = current.horizontalMatchMode;
            ArrayList dependents = dimension.dependents;
            ArrayList targets = dimension.targets;
            // Mode 2 makes the width depend on the parent's width, and makes the edges depend on
            // the width.
            if (mode == 2) {
                LayoutWidget parent = current.parent;
                if (parent != null) {
                    RunNode parentSize = parent.horizontalRun.dimension;
                    targets.add(parentSize);
                    parentSize.dependents.add(dimension);
                    dimension.delegateToRun = true;
                    dependents.add(start);
                    dependents.add(end);
                }
            } else if (mode == 3) {
                // When both axes use mode 3, this run becomes owner of its own edges and width and
                // of both vertical edges. The links made next depend on which chain, if any, the
                // widget is in.
                if (current.verticalMatchMode == 3) {
                    start.owner = this;
                    end.owner = this;
                    LayoutRun verticalRun = current.verticalRun;
                    verticalRun.start.owner = this;
                    verticalRun.end.owner = this;
                    dimension.owner = this;
                    // In a vertical chain the width depends on the vertical height and both
                    // vertical edges, and this run also becomes owner of the vertical height node.
                    if (current.isInVerticalChain()) {
                        targets.add(this.widget.verticalRun.dimension);
                        this.widget.verticalRun.dimension.dependents.add(dimension);
                        LayoutRun vertical = this.widget.verticalRun;
                        vertical.dimension.owner = this;
                        targets.add(vertical.start);
                        targets.add(this.widget.verticalRun.end);
                        this.widget.verticalRun.start.dependents.add(dimension);
                        this.widget.verticalRun.end.dependents.add(dimension);
                    } else if (this.widget.isInHorizontalChain()) {
                        this.widget.verticalRun.dimension.targets.add(dimension);
                        dependents.add(this.widget.verticalRun.dimension);
                    } else {
                        this.widget.verticalRun.dimension.targets.add(dimension);
                    }
                } else {
                    // For any other vertical mode the width depends on the vertical height and
                    // edges, and the edges both list the width as a target and appear among its
                    // dependents.
                    RunNode verticalSize = current.verticalRun.dimension;
                    targets.add(verticalSize);
                    verticalSize.dependents.add(dimension);
                    this.widget.verticalRun.start.dependents.add(dimension);
                    this.widget.verticalRun.end.dependents.add(dimension);
                    dimension.delegateToRun = true;
                    dependents.add(start);
                    dependents.add(end);
                    start.targets.add(dimension);
                    end.targets.add(dimension);
                }
            }
        }
        // Anchor linking, reached unless a branch above returned.
        LayoutWidget current = this.widget;
        WidgetAnchor[] anchors = current.anchors;
        WidgetAnchor leftAnchor = anchors[0];
        WidgetAnchor leftTarget = leftAnchor.target;
        // With both anchors set outside a chain, the run adds itself as a dependent of both target
        // nodes and sets state 4 instead of linking its edges directly.
        if (leftTarget != null && anchors[1].target != null) {
            if (current.isInHorizontalChain()) {
                start.margin = this.widget.anchors[0].getMargin();
                end.margin = -this.widget.anchors[1].getMargin();
                return;
            }
            RunNode startTarget = LayoutRun.targetNode(this.widget.anchors[0]);
            RunNode endTarget = LayoutRun.targetNode(this.widget.anchors[1]);
            if (startTarget != null) {
                startTarget.addDependent(this);
            }
            if (endTarget != null) {
                endTarget.addDependent(this);
            }
            this.state = 4;
        } else if (leftTarget != null) {
            RunNode startTarget = LayoutRun.targetNode(leftAnchor);
            if (startTarget != null) {
                LayoutRun.connect(start, startTarget, this.widget.anchors[0].getMargin());
                // connectWithDimension gets 1 here and -1 in the right-only case, matching the
                // +width and -width offsets of the measured path above.
                connectWithDimension(end, start, 1, dimension);
            }
        } else {
            WidgetAnchor rightAnchor = anchors[1];
            if (rightAnchor.target != null) {
                RunNode endTarget = LayoutRun.targetNode(rightAnchor);
                if (endTarget != null) {
                    LayoutRun.connect(end, endTarget, -this.widget.anchors[1].getMargin());
                    connectWithDimension(start, end, -1, dimension);
                }
            } else if (!(current instanceof HelperWidget)) {
                LayoutWidget parent = current.parent;
                if (parent != null) {
                    LayoutRun.connect(start, parent.horizontalRun.start, current.getX());
                    connectWithDimension(end, start, 1, dimension);
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "HorizontalRun " + this.widget.debugName;
    }
}
