/*
 * Packs many unrelated two-argument callbacks into one class. Each instance holds two captured
 * values and an integer kind, and invoke switches on kind to cast the captures and the arguments
 * to the types that kind expects, then runs its body. Kinds 1 and 6 forward to updateOffset, and
 * kinds 2, 5 and 7 to 12 forward to renderContent; both helpers switch on kind again, so a new
 * kind routed to a helper needs its own branch there or it lands in that helper's else branch. The
 * other kinds run inline, and any kind not listed reaches the biometric-error branch at the end of
 * invoke. If kind does not match the types of the captures or arguments, the matching cast throws
 * a ClassCastException.
 */
package unnamed

import tv.mirada.iris.android.utilities.Coroutines
import com.talletia.iptvclient.android.idmnc.R

// Several two-argument lambdas share this class; [kind] selects the body that runs.
class SwitchLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int
): TaskBase(2), Function2<Any?, Any?, Any?> {
    /**
     * Reached only from invoke with kind 1 or 6, and kind 6 runs the else branch here.
     */
    fun updateOffset(x: Float, y: Float) {
        when (kind) {
            1 -> {
                val anchored = first as FloatHolder
                val from = anchored.value
                // Moves the holder toward x by whatever the easing makes of the remaining
                // distance. For example, with a stored value of 10 and x of 30, transform receives
                // 20 and its result is added to 10.
                anchored.value = from + (second as FloatEasing).transform(x - from)
            }
            else -> {
                // Kind 6: x is written to both the controller's xState and the second holder
                // before y is written, so the two x copies already agree when yState changes.
                val typedFirst = first as SheetController
                typedFirst.xState.value = x
                (second as FloatHolder).value = x
                typedFirst.yState.value = y
            }
        }
    }

    /**
     * Runs the composable body for kinds 2, 5 and 7 to 12, with kind 12 handled by the else
     * branch. Every branch first lets the composer skip the whole group when the changed flags
     * report nothing new.
     */
    fun renderContent(composer: Composer, changed: Int) {
        when (kind) {
            2 -> {
                val key = (second as SavedItemState).key
                // Nothing changed: skip the group if the composer allows it.
                if ((changed and 11) == 2) {
                    val skipping = composer as ComposerImpl
                    if (skipping.skipping()) {
                        skipping.skipToGroupEnd()
                        return
                    }
                }
                val interval = first as ItemProvider
                val items = interval.provider.invoke() as ItemList
                val items2 = items as ItemListImpl
                // The item's index is cached in the second capture and reused while it still
                // points at an item with the same key.
                var index = second.index
                // The cached index is stale when it is past the end or names another key. For
                // example, a cached index of 5 in a list of 3 items falls back to the key map
                // lookup.
                if (index >= items2.count() || items2.keyAt(index) != key) {
                    index = items2.keyIndexMap.indexOf(key)
                    // The cache is written back only on a hit, so a missing item keeps its old
                    // index and a later pass looks it up again.
                    if (index != -1) {
                        second.index = index
                    }
                }
                val found = index != -1
                val changing = composer as ComposerImpl
                // Reusable group: its content is deactivated instead of removed while the item is missing.
                changing.startReusableGroup(found)
                val activeChanged = changing.changed(found)
                if (found) {
                    // Composes the item only while its key is present; otherwise the group content
                    // is deactivated and not removed.
                    ListUtils.placeItem(items2, interval.stateHolder, index, second.key, composer, 0)
                } else {
                    changing.deactivateToEndGroup(activeChanged)
                }
                changing.endReusableGroup()
                // The effect is remembered under the item key, so it is tied to that key rather
                // than to the item's position.
                ExtendedWriter.rememberEffect(key, KeyChangeEffect(second, 14), composer)
            }
            5 -> {
                // The masked flags are tested for exactly 2. For example, changed 6 gives 6 and 11
                // = 2, so skipping is tried, while changed 3 gives 3 and the body always runs.
                if ((changed and 11) == 2) {
                    val skipping = composer as ComposerImpl
                    if (skipping.skipping()) {
                        skipping.skipToGroupEnd()
                        return
                    }
                }
                // The modifier chain is semantics, then the insets modifier, then a composed
                // factory step, and it becomes the content of the node emitted below.
                val modifier = SemanticsModifiers.semantics(ModifierCompanion.instance, false, InsetsSemantics.properties)
                val insets = first as InsetsHolder
                val directionLayout = LayoutDirection.defaultValue
                val inspector = InspectorLambda.instance
                val modifierWithIntender = ListUtils.composed(
                        modifier.then(InsetsModifier(insets, inspector)),
                        inspector,
                        ModifierFactoryLambda(10)
                )
                val layoutDirection = second as StateHolder
                val typedComposer2 = composer as ComposerImpl
                // Opens nested replaceable groups whose keys must match on every recomposition.
                // endLayoutGroups closes them after the content runs.
                typedComposer2.startReplaceableGroup(733328855)
                val measure = BoxMeasurePolicies.remember(Alignments.topStart, false, composer)
                typedComposer2.startReplaceableGroup(-1323940314)
                val densityProvider = typedComposer2.consume(CompositionLocals.density) as TransitionContext
                val windowLayoutProvider = typedComposer2.consume(CompositionLocals.layoutDirection) as WindowProvider
                val viewConfiguration = typedComposer2.consume(CompositionLocals.viewConfiguration) as ViewConfig
                val nodeAccessor = Constants.nodeConstructor
                val generateContent = androidx.compose.ui.layout.a.m(modifierWithIntender)
                // The node can only be emitted through a ListMutator applier. Any other applier is
                // logged and then aborts with a NullPointerException.
                if (typedComposer2.applier !is ListMutator) {
                    Logger2.invalidApplier()
                    throw NullPointerException()
                }
                typedComposer2.startApplier()
                // On the first composition a new node is created from the constructor; on later
                // passes the existing node is reused.
                if (typedComposer2.inserting) {
                    typedComposer2.createNode(nodeAccessor)
                } else {
                    typedComposer2.useNode()
                }
                // Reusing stays off while the measure policy, density, layout direction and view
                // configuration are written into the node, and is switched back on afterwards.
                typedComposer2.reusing = false
                ViewUtils2.update(composer, measure, Constants.setMeasurePolicy)
                ViewUtils2.update(composer, densityProvider, Constants.setDensity)
                ViewUtils2.update(composer, windowLayoutProvider, Constants.setLayoutDirection)
                ViewUtils2.update(composer, viewConfiguration, Constants.setViewConfiguration)
                typedComposer2.enableReusing()
                generateContent.invoke(ContentLambda(composer), composer, 0)
                typedComposer2.startReplaceableGroup(2058660585)
                (layoutDirection.value as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                TaskRunnerHelpers.endLayoutGroups(typedComposer2, false, true, false, false)
            }
            7 -> {
                if ((changed and 11) == 2) {
                    val skipping = composer as ComposerImpl
                    if (skipping.skipping()) {
                        skipping.skipToGroupEnd()
                        return
                    }
                }
                val vectorAnimator = second as AnimatedVectorPainter
                (first as ComposableContent2).invoke(
                        vectorAnimator.vector.viewportWidth,
                        vectorAnimator.vector.viewportHeight,
                        composer,
                        0
                )
            }
            8 -> {
                if ((changed and 11) == 2) {
                    val skipping = composer as ComposerImpl
                    if (skipping.skipping()) {
                        skipping.skipToGroupEnd()
                        return
                    }
                }
                MapRenderer.render(first as ComposeDestinationHolder, second as Map<*, *>, composer, 64, 0)
            }
            9 -> {
                if ((changed and 11) == 2) {
                    val skipping = composer as ComposerImpl
                    if (skipping.skipping()) {
                        skipping.skipToGroupEnd()
                        return
                    }
                }
                // The boolean is read from state during composition, so a change to it recomposes
                // this group.
                val backstack = (first as BooleanState).state.value as Boolean
                val insets2 = second as Function2<Any?, Any?, Any?>
                val continuation = composer as ComposerImpl
                // The reusable group is keyed on the boolean. Content runs while it is true and is
                // deactivated, not discarded, while it is false.
                continuation.startReusableGroup(backstack)
                val activeChanged = continuation.changed(backstack)
                if (backstack) {
                    insets2.invoke(composer, 0)
                } else {
                    continuation.deactivateToEndGroup(activeChanged)
                }
                continuation.endReusableGroup()
            }
            10 -> {
                val interaction = second as StateHolder
                // Kind 10 casts its captures before the skip check, so a wrong capture type fails
                // even when the group would be skipped.
                val nodeConfiguration = first as PositionTracker
                if ((changed and 11) == 2) {
                    val skipping = composer as ComposerImpl
                    if (skipping.skipping()) {
                        skipping.skipToGroupEnd()
                        return
                    }
                }
                // The node is fully opaque when the tracker can calculate a position and fully
                // transparent otherwise.
                val node =
                        androidx.compose.ui.draw.a.a(
                                SemanticsModifiers.semantics(ModifierCompanion.instance, false, TrackerSemantics.properties)
                                        .then(
                                                LambdaModifier(
                                                        PositionLambda(nodeConfiguration, 1)
                                                )
                                        ),
                                if (nodeConfiguration.getCanCalculatePosition()) 1.0f else 0.0f
                        )
                val content =
                        ComposableLambdas.composableLambda(
                                composer,
                                606497925,
                                StateContentLambda(interaction, 2)
                        )
                val composer2 = composer as ComposerImpl
                composer2.startReplaceableGroup(1406149896)
                val measure = FixedMeasurePolicy.instance
                composer2.startReplaceableGroup(-1323940314)
                val compoundHashKey = composer2.compoundKeyHash
                val local = composer2.currentCompositionLocalMap()
                val nodeAccessor = Constants.nodeConstructor
                val generateContent2 = androidx.compose.ui.layout.a.n(node)
                if (composer2.applier !is ListMutator) {
                    Logger2.invalidApplier()
                    throw NullPointerException()
                }
                composer2.startApplier()
                if (composer2.inserting) {
                    composer2.createNode(nodeAccessor)
                } else {
                    composer2.useNode()
                }
                ViewUtils2.update(composer, measure, Constants.setMeasurePolicy)
                ViewUtils2.update(composer, local, Constants.setCompositionLocalMap)
                val setHashKey = Constants.setCompositeKeyHash
                // The composite key hash is written on insertion, or when the remembered value
                // differs from the current hash, so an unchanged hash is not written again on
                // recomposition.
                if (composer2.inserting || composer2.rememberedValue() != compoundHashKey) {
                    EnumOrdinals.applyCompositeKeyHash(compoundHashKey, composer2, compoundHashKey, setHashKey)
                }
                generateContent2.invoke(ContentLambda(composer), composer, 0)
                composer2.startReplaceableGroup(2058660585)
                content.invoke(composer, 6)
                // These four end calls close, in reverse order, the three groups and the node
                // opened above.
                composer2.endReplaceableGroup(false)
                composer2.endReplaceableGroup(true)
                composer2.endReplaceableGroup(false)
                composer2.endReplaceableGroup(false)
            }
            11 -> {
                if ((changed and 11) == 2) {
                    val skipping = composer as ComposerImpl
                    if (skipping.skipping()) {
                        skipping.skipToGroupEnd()
                        return
                    }
                }
                val entry = second as NavEntryState
                val composable = first as NavHost
                composable.content.invoke(entry, composer, 8)
            }
            else -> {
                if ((changed and 11) == 2) {
                    val skipping = composer as ComposerImpl
                    if (skipping.skipping()) {
                        skipping.skipToGroupEnd()
                        return
                    }
                }
                // Kind 12: the entry's destination is cast to a compose destination, and its
                // content receives the host state and the entry itself.
                val entry2 = first as NavEntryState
                val screenSize = second as NavHostState
                (entry2.destination as ComposeDestination).content.invoke(
                        screenSize,
                        entry2,
                        composer,
                        72
                )
            }
        }
    }

    /**
     * Kinds 3 and 14 return a computed value; every other kind returns Unit once its side effects
     * are done.
     */
    override operator fun invoke(left: Any?, right: Any?): Any? {
        when (kind) {
            0 -> {
                val host: ActionHost = first as ActionHost
                val target: ButtonItem = left as ButtonItem
                // The LongHolder value is read before tracking and consume run, and is then stored
                // into the second capture's state.
                val earliestReuseFrame = (right as LongHolder).value
                EventTracking.track(host, target)
                target.consume()
                (second as LongState).value = earliestReuseFrame
                return Unit
            }
            1 -> {
                this.updateOffset(
                    (left as Number).toFloat(),
                    (right as Number).toFloat()
); return Unit
            }
            2 -> {
                this.renderContent(left as Composer, (right as Number).toInt()); return Unit
            }
            3 -> {
                val prefetchItem = left as SubcomposeScope
                val itemProvider = ItemMeasureScope(first as ItemProvider, prefetchItem)
                val function = second as Function2<Any?, Any?, Any?>
                // A new ConstraintHolder is built from the incoming holder's value, and the
                // wrapped function's result is returned as this call's result.
                return function.invoke(itemProvider, ConstraintHolder((right as ConstraintHolder).value))
            }
            4 -> {
                val state: SheetValue = left as SheetValue
                val offset = (right as Number).toFloat()
                // Launches the sheet animation in the captured scope with the target sheet value
                // and offset. The invoke call itself returns without waiting for the animation.
                Coroutines.launch(
                    first as CoroutineScope, null, 0, AnimateAlphaContinuation(second as SheetState, state, offset, null),
                    3
                )
                return Unit
            }
            5 -> {
                this.renderContent(left as Composer, (right as Number).toInt()); return Unit
            }
            6 -> {
                this.updateOffset(
                    (left as Number).toFloat(),
                    (right as Number).toFloat()
); return Unit
            }
            7 -> {
                this.renderContent(left as Composer, (right as Number).toInt()); return Unit
            }
            8 -> {
                this.renderContent(left as Composer, (right as Number).toInt()); return Unit
            }
            9 -> {
                this.renderContent(left as Composer, (right as Number).toInt()); return Unit
            }
            10 -> {
                this.renderContent(left as Composer, (right as Number).toInt()); return Unit
            }
            11 -> {
                this.renderContent(left as Composer, (right as Number).toInt()); return Unit
            }
            12 -> {
                this.renderContent(left as Composer, (right as Number).toInt()); return Unit
            }
            13 -> {
                val typedRight = right as KeyedItem
                val destination = first as Array<CoroutineContext>
                // Uses the shared counter as the next free slot and advances it. For example, a
                // counter of 2 writes slot 2 and leaves 3 for the next call.
                val index = (second as IntHolder).value
                (second as IntHolder).value = second.value + 1
                destination[index] = typedRight
                return Unit
            }
            14 -> {
                val item = left as FlexibleHolder
                val other = right as FlexibleHolder
                // Returns true only when both arguments equal their captured counterparts, in
                // order.
                return item == first as ElementSpec && other == second as ElementSpec
            }
            else -> {
                // Any kind not listed above lands here. A failure is logged on every call, even
                // when the reason is null.
                val reason = left as Int?
                val message = right as CharSequence
                Logger.log(1, "InspireBiometricManager", "Fingerprint invalid")
                // A null reason returns at once, without showing anything.
                if (reason != null) {
                    val controller = first as BiometricState
                    // Nothing is shown while a dialog is already present, so repeated failures do
                    // not stack dialogs.
                    if (controller.dialog == null) {
                        val manager = reason
                        val context = controller.context
                        when (manager) {
                            // Reasons 7, 9 and 15 each show an error built from a message string
                            // and a code string, with the second capture passed as the callback.
                            7 -> {
                                val text = context.getString(R.string.biometrics_error_lockout)
                                val number = context.getString(R.string.iris_error_biometrics_lockout_code)
                                controller.showError(text, number, second as Invocable)
                            }
                            9 -> {
                                val text = context.getString(R.string.biometrics_error_lockout_permanent)
                                val number = context.getString(R.string.iris_error_biometrics_lockout_permanent_code)
                                controller.showError(text, number, second as Invocable)
                            }
                            15 -> {
                                val update = context.getString(R.string.biometrics_error_security_update)
                                val number = context.getString(R.string.iris_error_biometrics_update_required_code)
                                controller.showError(update, number, second as Invocable)
                            }
                            else -> {
                                // Any other reason posts the second capture's callback to the UI
                                // thread, and does so only when an activity is attached.
                                val activity = controller.activity
                                if (activity != null) {
                                    activity.runOnUiThread(CallbackRunnable(6, second as Invocable))
                                    return Unit
                                }
                            }
                        }
                    }
                } else {
                    return Unit
                }
                return Unit
            }
        }
    }
}
