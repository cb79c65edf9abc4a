/*
 * Bundles many unrelated no-argument callbacks into one class, picking the behavior by the integer
 * kind fixed at construction and reading two payload objects, receiver and argument, by casting
 * them to whatever that kind expects. invoke is the entry point: kinds that only cause side
 * effects forward to execute and return fn9.a, kinds 4 and 6 forward to evaluateTrigger and return
 * Boolean.TRUE, and the remaining kinds compute and return a value inline. The kind must match the
 * payload types supplied, since each branch casts without checking and a mismatch ends in a
 * ClassCastException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public final class CallbackTask extends yo4 implements fe3 {

    // Selects which of the merged callbacks runs.
    public final int kind;
    /**
     * Second payload; its expected type depends on kind, for example a node for kind 11 or an m73
     * for kind 0.
     */
    public final Object argument;
    /**
     * First payload, usually the object acted on; null is tolerated only where a branch checks for
     * it, as kind 2 does and as kind 19 does for both payloads.
     */
    public final Object receiver;

    /**
     * Fixes kind at 11, the branch that walks the node's chain and stores the n78 it builds in
     * holder.a.
     */
    public CallbackTask(androidx.compose.ui.node.a node, xh7 holder) {
        super(0);
        this.kind = 11;
        this.argument = node;
        this.receiver = holder;
    }

    /**
     * Parameters arrive as receiver, argument, kind, an order that differs from the field
     * declarations.
     */
    public CallbackTask(Object receiver, Object argument, int kind) {
        super(0);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Kind 4 has its own branch and every other kind falls to the sheet branch; invoke routes only
     * kinds 4 and 6 here, and both branches report TRUE.
     */
    public final Boolean evaluateTrigger() {
        int kind = this.kind;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (kind) {
            case 4: {
                // Wraps the hy3's e value in a gy3 and hands it to the j69's s callback.
                qg1 onEvent = ((j69) receiver).s;
                int value = ((hy3) argument).e;
                onEvent.invoke(new gy3(value));
                return Boolean.TRUE;
            }
            default: {
                bf8 sheetState = (bf8) receiver;
                // p33.F runs only when sheetState.c.b accepts PartiallyExpanded; a false answer
                // still returns TRUE.
                if ((Boolean) sheetState.c.b.invoke(cf8.PartiallyExpanded)) {
                    p33.F((qh1) argument, null, 0, new yk5(sheetState, null), 3);
                }
                return Boolean.TRUE;
            }
        }
    }

    /**
     * Runs the side-effect kinds that invoke forwards here; any kind without its own case,
     * including 20, lands in the dialog branch at the end.
     */
    public final void execute() {
        int kind = this.kind;
        // Shared counter for the second child loops of kinds 12 and 13; their first loops use a
        // local j instead.
        int index = 0;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (kind) {
            // Stores fg0.X of the m73 and lm6.a in the holder, replacing any earlier value.
            case 0:
                ((xh7) receiver).a = fg0.X((m73) argument, lm6.a);
                return;
            // Writes the new s69 into state only when it differs from the current one: b equal per
            // q79.a and c equal skip the write, and a difference in either one replaces the value.
            case 3: {
                s69 value = (s69) receiver;
                long selection = value.b;
                kq5 state = (kq5) argument;
                if (q79.a(selection, ((s69) state.getValue()).b)) {
                    q79 composition = ((s69) state.getValue()).c;
                    if (Intrinsics.areEqual(value.c, composition)) {
                        return;
                    }
                }
                state.setValue(value);
                return;
            }
            case 7:
                py8.a((py8) receiver, argument);
                return;
            case 8: {
                ((vm0) receiver).q.invoke((wm0) argument);
                return;
            }
            // Fills the same holder slot as kind 0, this time from d73.E0().
            case 9:
                ((xh7) receiver).a = ((d73) argument).E0();
                return;
            // Builds the n78 for a node by visiting every modifier in its chain that carries flag
            // 8, including ones nested inside jv1 delegates.
            case 11: {
                tz5 nodes = ((androidx.compose.ui.node.a) argument).x;
                xh7 holder = (xh7) receiver;
                // The aggregated bits on nodes.e gate the whole walk: without flag 8 there, no
                // node in the chain is visited.
                if ((nodes.e.e & 8) != 0) {
                    // Follows the chain from nodes.d through f and enters only nodes whose own d_2
                    // carries flag 8.
                    for (gm5 node = nodes.d; node != null; node = node.f) {
                        if ((node.d_2 & 8) != 0) {
                            gm5 current = node;
                            // Created only once a delegate has two or more flagged children,
                            // starting with an array of 16.
                            qq5 stack = null;
                            while (current != null) {
                                // A q78 is applied and not descended into.
                                if (current instanceof q78) {
                                    q78 modifier = (q78) current;
                                    // When E() is true, a fresh n78 marked d replaces what the
                                    // holder had, and later modifiers add to that one; o0() true
                                    // sets c on the current config before v receives it.
                                    if (modifier.E()) {
                                        n78 config = new n78();
                                        holder.a = config;
                                        config.d = true;
                                    }
                                    if (modifier.o0()) {
                                        ((n78) holder.a).c = true;
                                    }
                                    modifier.v((n78) holder.a);
                                } else if ((current.d_2 & 8) != 0 && current instanceof jv1) {
                                    // A jv1 delegate is descended into: its first flagged child
                                    // becomes current directly, and from the second one on,
                                    // current and each later flagged child are pushed onto stack
                                    // so none is lost.
                                    gm5 child = ((jv1) current).p;
                                    int count = 0;
                                    for (; child != null; child = child.g) {
                                        if ((child.d_2 & 8) != 0) {
                                            if (++count == 1) {
                                                current = child;
                                            } else {
                                                if (stack == null) {
                                                    stack = new qq5(new gm5[16]);
                                                }
                                                if (current != null) {
                                                    stack.b(current);
                                                    current = null;
                                                }
                                                stack.b(child);
                                            }
                                        }
                                    }
                                    // Exactly one flagged child means current already points at
                                    // it, so the loop resumes without consulting stack; zero or
                                    // several fall through to fg0.L.
                                    if (count == 1) {
                                        continue;
                                    }
                                }
                                // Also reached after a q78; the inner loop ends once fg0.L(stack)
                                // returns null.
                                current = fg0.L(stack);
                            }
                        }
                    }
                }
                return;
            }
            // Before the pass, each child's i is copied into h and i is set to Integer.MAX_VALUE,
            // so afterwards a child whose i is still MAX_VALUE got no new value from the pass.
            case 12: {
                sq4 delegate = (sq4) receiver;
                wq4 layoutDelegate = delegate.v;
                layoutDelegate.i = 0;
                qq5 children = layoutDelegate.a_3.w();
                int size = children.d;
                if (size > 0) {
                    Object[] content = children.a;
                    int j = 0;
                    do {
                        sq4 child = ((androidx.compose.ui.node.a) content[j]).y.o;
                        // Each child must have a y.o here; a null one throws NullPointerException.
                        Intrinsics.checkNotNull(child);
                        child.h = child.i;
                        child.i = Integer.MAX_VALUE;
                        // A j of 2 becomes 3 before the pass; other j values are left as they are.
                        if (child.j == 2) {
                            child.j = 3;
                        }
                    } while (++j < size);
                }
                // E(w49.x) and E(w49.y) bracket the pass that u0().b() on the argument runs.
                delegate.E(w49.x);
                ((s75) argument).u0().b();
                qq5 updated = delegate.v.a_3.w();
                int updatedSize = updated.d;
                if (updatedSize > 0) {
                    Object[] content = updated.a;
                    do {
                        sq4 child = ((androidx.compose.ui.node.a) content[index]).y.o;
                        Intrinsics.checkNotNull(child);
                        int previous = child.h;
                        int place = child.i;
                        // f0 runs only for a child whose i moved from a real value to MAX_VALUE;
                        // for example h 2 with i MAX_VALUE triggers it, while h and i both
                        // MAX_VALUE do not.
                        if (previous != place && place == Integer.MAX_VALUE) {
                            child.f0();
                        }
                    } while (++index < updatedSize);
                }
                delegate.E(w49.y);
                return;
            }
            // Same shape as kind 12 for the vq4 side, using n and l, with the pass run by the
            // node's x.b_3.
            case 13: {
                vq4 delegate = (vq4) receiver;
                wq4 layoutDelegate = delegate.y;
                layoutDelegate.j = 0;
                qq5 children = layoutDelegate.a_3.w();
                int size = children.d;
                if (size > 0) {
                    Object[] content = children.a;
                    int j = 0;
                    do {
                        vq4 child = ((androidx.compose.ui.node.a) content[j]).y.n;
                        child.h = child.i;
                        child.i = Integer.MAX_VALUE;
                        if (child.l == 2) {
                            child.l = 3;
                        }
                    } while (++j < size);
                }
                delegate.E(w49.A);
                ((androidx.compose.ui.node.a) argument).x.b_3.u0().b();
                androidx.compose.ui.node.a parent = delegate.y.a_3;
                qq5 updated = parent.w();
                int updatedSize = updated.d;
                if (updatedSize > 0) {
                    Object[] content = updated.a;
                    do {
                        androidx.compose.ui.node.a node = (androidx.compose.ui.node.a) content[index];
                        // Each child whose u() changed since the pass started makes the parent run
                        // K and z, once per changed child; f0 follows only when u() is MAX_VALUE,
                        // so h 1 and u() 0 causes K and z but no f0.
                        if (node.y.n.h != node.u()) {
                            parent.K();
                            parent.z();
                            if (node.u() == Integer.MAX_VALUE) {
                                node.y.n.f0();
                            }
                        }
                    } while (++index < updatedSize);
                }
                delegate.E(tq4.d);
                return;
            }
            case 14: {
                zz5 coordinator = (zz5) receiver;
                bq0 canvas = (bq0) argument;
                ou7 unusedCompanion = zz5.A;
                coordinator.F0(canvas);
                return;
            }
            case 15:
                ((s22) receiver).e((xt5) argument, false);
                return;
            case 17: {
                ((ie3) receiver).invoke((ci1) argument);
                return;
            }
            // Logs the click event with its category, action and platform before the connectivity
            // check, so it is recorded even when offline.
            case 18: {
                HashMap map = CommonHelpers.mapOfPairs("event_category", "login register", "event_action", "click login gmail");
                map.put("platform", "android");
                AnalyticsLogger.logEvent("click_button_logo", map);
                Context context = (Context) receiver;
                // The argument callback runs only when SharedUtils.isOnline reports a connection;
                // otherwise the no_internet string is shown instead.
                if (SharedUtils.isOnline(context)) {
                    ((fe3) argument).invoke();
                } else {
                    String string = context.getString(R.string.no_internet);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    ListUtils.showMessage(context, string);
                }
                return;
            }
            // Both callbacks are optional and run in order, receiver first; a null one is skipped.
            case 19: {
                fe3 first = (fe3) receiver;
                if (first != null) {
                    first.invoke();
                }
                fe3 second = (fe3) argument;
                if (second != null) {
                    second.invoke();
                }
                return;
            }
            // Receives kind 20 and every kind without its own case; a buttonText of exactly OK
            // sends dismiss, and any other text, including null, sends positif.
            default:
                if (Intrinsics.areEqual(((DialogConfig) receiver).buttonText, "OK")) {
                    ((ie3) argument).invoke(DialogAction.dismiss);
                } else {
                    ((ie3) argument).invoke(DialogAction.positif);
                }
                return;
        }
    }

    /**
     * Kind 10 and any kind above 27 fall to the last branch, which builds a vr4.
     */
    @Override
    public final Object invoke() {
        fn9 unit = fn9.a;
        int kind = this.kind;
        int index = 0;
        // Stays null for kind 2 when no bounds were given and no coordinates are available.
        qg7 bounds = null;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                execute();
                return unit;
            // Sums an offset and a base: when pagerState.a.d() holds, the base is 1 and the offset
            // comes from info.c(); otherwise both come from state.a, with d scaled down, so c 2
            // and d 50000 give 2 + 0.5 = 2.5.
            case 1: {
                eu4 info = (eu4) ((fe3) receiver).invoke();
                st4 pagerState = (st4) argument;
                float offset;
                float base;
                if (pagerState.a.d()) {
                    offset = ((gu4) info).c();
                    base = 1.0F;
                } else {
                    uu4 state = pagerState.a;
                    base = ((ck8) (xp5) state.a.c).b();
                    offset = ((ck8) (xp5) state.a.d).b() / 100000.0F;
                }
                return offset + base;
            }
            // Prefers the bounds in the receiver; otherwise derives them from the xg0's E0
            // coordinates, sized by gs.Y0 of k() and placed at o46.b.
            case 2: {
                qg7 given = (qg7) receiver;
                if (given == null) {
                    vp4 coordinates = ((xg0) argument).E0();
                    if (coordinates != null) {
                        long size = gs.Y0(coordinates.k());
                        bounds = wr8.f(o46.b, size);
                    }
                } else {
                    bounds = given;
                }
                return bounds;
            }
            case 3:
                execute();
                return unit;
            case 4:
                return evaluateTrigger();
            // Computes a position for the handle held in manager.o and returns it as an o46; each
            // failure path returns o46.d.
            case 5: {
                d69 manager = (d69) receiver;
                long handleSize = ((m54) ((kq5) argument).getValue()).a;
                Intrinsics.checkNotNullParameter(manager, "manager");
                long position;
                // Empty text yields o46.d without consulting the handle.
                if (manager.j().a.a.length() == 0) {
                    position = o46.d;
                } else {
                    gm3 handle = (gm3) manager.o.getValue();
                    int handleIndex;
                    // No handle in manager.o maps to -1, which also yields o46.d.
                    if (handle == null) {
                        handleIndex = -1;
                    } else {
                        handleIndex = g69.$SwitchMap$unnamed$gm3[handle.ordinal()];
                    }
                    if (handleIndex != -1) {
                        int offset;
                        // Handle indices 1 and 2 read the selection's upper 32 bits and index 3
                        // reads q79.c of it; any other index throws NoWhenBranchMatchedException.
                        if (handleIndex != 1 && handleIndex != 2) {
                            if (handleIndex != 3) {
                                throw new NoWhenBranchMatchedException();
                            }
                            offset = q79.c(manager.j().b);
                        } else {
                            long selection = manager.j().b;
                            int unusedRange = q79.c;
                            offset = (int) (selection >> 32);
                        }
                        // The offset is mapped through manager.b.P and then passed with ns8.V0 of
                        // the text through ui1.j before the layout is queried.
                        int transformed = manager.b.P(offset);
                        j69 state = manager.d;
                        m79 layoutResult;
                        l79 layout;
                        // Each missing piece, whether state, layout result, layout, text,
                        // coordinates, inner coordinates or drag position, ends in o46.d.
                        if (state != null && (layoutResult = state.c()) != null && (layout = layoutResult.a) != null) {
                            j69 textState = manager.d;
                            p39 textDelegate;
                            qm text;
                            if (textState != null && (textDelegate = textState.a_3) != null && (text = textDelegate.a) != null) {
                                int clamped = ui1.j(transformed, ns8.V0(text));
                                long lineBox = layout.b(clamped).a();
                                j69 coordinatesState = manager.d;
                                vp4 coordinates;
                                if (coordinatesState != null && (coordinates = coordinatesState.g) != null) {
                                    m79 result = coordinatesState.c();
                                    vp4 innerCoordinates;
                                    if (result != null && (innerCoordinates = result.b) != null) {
                                        o46 dragPosition = (o46) manager.p.getValue();
                                        if (dragPosition != null) {
                                            float x = o46.c(innerCoordinates.A(coordinates, dragPosition.a));
                                            int line = layout.g(clamped);
                                            int lineStart = layout.k(line);
                                            int lineEnd = layout.f(line, true);
                                            boolean reversed;
                                            // reversed is set when the selection's upper 32 bits
                                            // exceed q79.c of it.
                                            if ((int) (manager.j().b >> 32) > q79.c(manager.j().b)) {
                                                reversed = true;
                                            } else {
                                                reversed = false;
                                            }
                                            // start and end come from w06.E at the line's first
                                            // and last offsets, so taking min and max gives the
                                            // line's span whichever way it runs.
                                            float start = w06.E(layout, lineStart, true, reversed);
                                            float end = w06.E(layout, lineEnd, false, reversed);
                                            float clampedX = ui1.h(x, Math.min(start, end), Math.max(start, end));
                                            // A drag more than half the handle width outside the
                                            // span gives o46.d; with width 40 (or 41, by integer
                                            // division) the allowance is 20, so x 130 against a
                                            // span ending at 100 is rejected, while x 115 snaps to
                                            // 100 and is mapped back through coordinates.A.
                                            position = Math.abs(x - clampedX) > (int) (handleSize >> 32) / 2 ? o46.d
                                                    : coordinates.A(innerCoordinates, xv4.e(clampedX, o46.d(lineBox)));
                                        } else {
                                            position = o46.d;
                                        }
                                    } else {
                                        position = o46.d;
                                    }
                                } else {
                                    position = o46.d;
                                }
                            } else {
                                position = o46.d;
                            }
                        } else {
                            position = o46.d;
                        }
                    } else {
                        position = o46.d;
                    }
                }
                return new o46(position);
            }
            case 6:
                return evaluateTrigger();
            case 7:
                execute();
                return unit;
            case 8:
                execute();
                return unit;
            case 9:
                execute();
                return unit;
            case 11:
                execute();
                return unit;
            case 12:
                execute();
                return unit;
            case 13:
                execute();
                return unit;
            case 14:
                execute();
                return unit;
            case 15:
                execute();
                return unit;
            case 16:
                // Hands tl2.a the name AuthConfig, the receiver's masterKey, the context argument
                // and the AES256_SIV and AES256_GCM constants, and returns its result.
                return tl2.a("AuthConfig", ((ConfigManager) receiver).masterKey, (Context) argument, rl2.AES256_SIV, sl2.AES256_GCM);
            case 17:
                execute();
                return unit;
            case 18:
                execute();
                return unit;
            case 19:
                execute();
                return unit;
            case 20:
                execute();
                return unit;
            // Returns the c field of what c50.q2 yields for kj3.a, the scope, false and a j56
            // wrapping the flow.
            case 21: {
                kj3 context = kj3.a;
                ih1 scope = (ih1) receiver;
                hb6 flow = (hb6) argument;
                return c50.q2(context, scope, false, new j56(flow, null)).c;
            }
            case 22: {
                ti4 caller = (ti4) receiver;
                qi4 container = caller.c;
                String name = (String) argument;
                container.getClass();
                Intrinsics.checkNotNullParameter(name, "name");
                String signature = caller.d;
                Intrinsics.checkNotNullParameter(signature, "signature");
                // The name <init> selects the container's h() collection; any other name selects
                // the members container.i finds for it.
                Iterable members = (Iterable) (Intrinsics.areEqual(name, "<init>") ? (Collection) v21.n1((Iterable) container.h())
                        : container.i(ft5.j(name)));
                ArrayList matches = new ArrayList<>();
                for (Object member : members) {
                    // Keeps only members whose nx7.c(...).f() equals caller.d exactly.
                    if (Intrinsics.areEqual(nx7.c((lf3) member).f(), signature)) {
                        matches.add(member);
                    }
                }
                // Exactly one match is required; zero, two or more throw o06, whose message lists
                // every candidate one per line, or says no members found when there are none.
                if (matches.size() != 1) {
                    String joined = v21.T0(members, "\n", null, null, 0, null, iq2.l, 30);
                    String message = CommonHelpers.buildStringBuilder("Function '", name, "' (JVM signature: ", signature, ") not resolved in ").append(container)
                            .append(':')
                            .append(joined.length() == 0 ? " no members found" : "\n".concat(joined))
                            .toString();
                    throw new o06(message, 2);
                }
                return (lf3) v21.f1(matches);
            }
            case 23: {
                wk4 ownerType = (wk4) receiver;
                List arguments = ownerType.a.H0();
                Object projected;
                // With no type arguments, ok2.a is returned and parameterizedType is never built.
                if (arguments.isEmpty()) {
                    projected = ok2.a;
                } else {
                    // Built once before the loop and shared by every yz8, each of which records
                    // its own argument index.
                    ir4 parameterizedType = dha.I(mv4.PUBLICATION, new vk4(ownerType, 0));
                    Iterable iterable = (Iterable) arguments;
                    fe3 computeJavaType = (fe3) argument;
                    int capacity = e11.u0(iterable, 10);
                    ArrayList projections = new ArrayList<>(capacity);
                    for (Object item : iterable) {
                        int next = index + 1;
                        // index turns negative only after int overflow, which goes to
                        // ListUtils.throwIndexOverflow.
                        if (index < 0) {
                            ListUtils.throwIndexOverflow();
                            throw null;
                        }
                        hj9 typeProjection = (hj9) item;
                        bl4 projection;
                        // A projection whose c() is true becomes bl4.c and no wk4 is built for it.
                        if (typeProjection.c()) {
                            projection = bl4.c;
                        } else {
                            Object unusedLock = wk4.e;
                            tn4 argumentType = typeProjection.getType();
                            Intrinsics.checkNotNullExpressionValue(argumentType, "typeProjection.type");
                            // The yz8 is attached only when a computeJavaType callback was given;
                            // otherwise the wk4 carries null.
                            yz8 javaType = computeJavaType == null ? null : new yz8(ownerType, index, parameterizedType);
                            wk4 argumentKType = new wk4(argumentType, javaType);
                            // Ordinal 0 goes through ai5.w, 1 pairs the type with IN, 2 with OUT,
                            // and any other ordinal throws.
                            int ordinal = typeProjection.b().ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 2) {
                                        throw new NoWhenBranchMatchedException();
                                    }
                                    Object unusedStar = bl4.c;
                                    dl4 variance = dl4.OUT;
                                    projection = new bl4(variance, argumentKType);
                                } else {
                                    Object unusedStar = bl4.c;
                                    dl4 variance = dl4.IN;
                                    projection = new bl4(variance, argumentKType);
                                }
                            } else {
                                bl4 unusedStar = bl4.c;
                                projection = ai5.w(argumentKType);
                            }
                        }
                        projections.add(projection);
                        index = next;
                    }
                    projected = projections;
                }
                return projected;
            }
            // Starts with @ and the canonical class name, then passes the entries to v21.S0 with
            // separator ", ", prefix "(", suffix ")" and iq2.q.
            case 24: {
                Class annotationClass = (Class) receiver;
                Map values = (Map) argument;
                StringBuilder builder = new StringBuilder();
                builder.append('@');
                builder.append(annotationClass.getCanonicalName());
                v21.S0((Iterable) values.entrySet(), builder, ", ", "(", ")", iq2.q, 48);
                String s = builder.toString();
                Intrinsics.checkNotNullExpressionValue(s, "StringBuilder().apply(builderAction).toString()");
                return s;
            }
            // Creates an abstract uy0 named wf4.g inside the declaration that settings.b computes
            // for the module, with module.k().f() as its single supertype, then finishes it
            // through H0 with a u01 over the same storage manager and xk2.a.
            case 25: {
                wf4 settings = (wf4) receiver;
                ie3 computeContainer = settings.b;
                zm5 module = settings.a;
                fp1 containingDeclaration = (fp1) computeContainer.invoke(module);
                ft5 className = wf4.g;
                sl5 modality = sl5.ABSTRACT;
                Collection supertypes = (Collection) ListUtils.singletonListOf(module.k().f());
                wq8 storageManager = (wq8) argument;
                uy0 descriptor = new uy0(containingDeclaration, className, modality, 2, supertypes, storageManager);
                descriptor.H0(new u01(storageManager, descriptor), xk2.a, null);
                return descriptor;
            }
            // Builds an fg4 from the built-ins module and the storage manager, passing a
            // SwitchTask of kind 19 over the same built-ins as computeSettings.
            case 26: {
                Object unusedProperties = fg4.i;
                en4 builtIns = (yf4) receiver;
                bn5 builtInsModule = builtIns.l();
                Intrinsics.checkNotNullExpressionValue(builtInsModule, "builtInsModule");
                wq8 storageManager = (wq8) argument;
                SwitchTask computeSettings = new SwitchTask(builtIns, 19);
                return new fg4(builtInsModule, storageManager, computeSettings);
            }
            // Looks up wf4.h in owner.b().a through SharedUtils.resolve with a w98 built on the
            // same module, and returns p() of the result.
            case 27: {
                fg4 owner = (fg4) receiver;
                kk4[] unusedProperties = fg4.i;
                zm5 module = owner.b().a;
                wf4.d.getClass();
                xy0 classId = wf4.h;
                wq8 storageManager = (wq8) argument;
                zm5 builtInsModule = owner.b().a;
                return SharedUtils.resolve(module, classId, new w98(storageManager, builtInsModule)).p();
            }
            // Builds a child vr4 for owner: the outer context's components are copied field by
            // field into a new nb4 and paired with the same type resolver and qualifiers, while
            // the outer declaration and javaClass are reused.
            default: {
                vr4 outer = (vr4) receiver;
                ry0 owner = (ry0) argument;
                outer.getClass();
                jm1 context = outer.l;
                nb4 components = (nb4) context.c_2;
                components.getClass();
                wq8 a = components.a;
                ri7 b = components.b;
                gn4 c = components.c;
                iz1 d = components.d;
                gg8 e = components.e;
                mo2 f = components.f;
                lb4 h = components.h;
                yy7 i = components.i;
                tb4 j = components.j;
                bi8 k = components.k;
                fd6 l = components.l;
                iw8 m = components.m;
                w75 n = components.n;
                zm5 o = components.o;
                zj7 p = components.p;
                jn q = components.q;
                yc5 r = components.r;
                ta4 s = components.s;
                ob4 t = components.t;
                ry5 u = components.u;
                cc4 v = components.v;
                so7 w = components.w;
                nb4 copy = new nb4(a, b, c, d, e, f, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w);
                bj9 typeResolver = (bj9) context.d;
                ir4 qualifiers = (ir4) context.e;
                jm1 childContext = new jm1(copy, typeResolver, qualifiers);
                fp1 containingDeclaration = outer.l_3();
                Intrinsics.checkNotNullExpressionValue(containingDeclaration, "containingDeclaration");
                na4 javaClass = outer.j;
                return new vr4(childContext, containingDeclaration, javaClass, owner);
            }
        }
    }
}
