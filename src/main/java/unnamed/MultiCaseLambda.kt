/*
 * Bodies cover packed-size alignment, a float callback, merging applied snapshot sets, folding
 * modifiers, and building a text input adapter. Others queue an I/O task, compose content, copy
 * HTTP headers, check a flow's emission context and forward picker results. invoke casts both
 * arguments and captured to the types the chosen case expects, so pairing a caseId with the wrong
 * captured value throws ClassCastException when called. The helper methods switch on the same
 * caseId and are reached only through matching invoke cases.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.model.Event
import androidx.compose.ui.platform.AndroidComposeView
import com.talletia.iptvclient.android.idmnc.R
import kotlin.jvm.internal.Lambda

// One class backs several two-argument lambdas; caseId selects which body runs
// and captured holds the value that body closes over.
@Suppress("UNCHECKED_CAST")
class MultiCaseLambda(
    @JvmField val captured: Any?,
    @JvmField val caseId: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * invoke reaches this from cases 6 and 9. Case 6 renders the captured block. Case 9 draws a
     * full-width forgot-password link button whose action wraps the captured LoginScreenState.
     * Both return without drawing when the masked change flags equal 2 and the composer reports
     * skipping.
     */
    fun composeContent(composer: UiComposer?, changed: Int) {
        when (caseId) {
            6 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as UiComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                (captured as ComposableBlock).render(composer, 8)
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as UiComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                LinkButton.show(
                    androidx.compose.foundation.layout.SizeKt.fillMaxWidth(ModifierCompanion.empty),
                    UiResources.stringResource(R.string.forgot_password, composer),
                    LoginAction(captured as LoginScreenState, 1),
                    composer,
                    6,
                )
            }
        }
    }

    /**
     * Case 15 forwards the event to the relay only when no result item is given. Other ids pass
     * both values to the dialog's optional listener and then dismiss the dialog, even when no
     * listener is set.
     */
    fun onResult(event: Event, result: ContentItem4?) {
        when (caseId) {
            15 -> {
                if (result == null) {
                    (captured as EventRelay).events.post(event)
                }
            }
            else -> {
                val dialog = captured as EventPickerDialog
                val listener = dialog.onResult
                listener?.invoke(event, result)
                dialog.dismiss()
            }
        }
    }

    /**
     * Case 10 never forwards Content-Length or Content-Type. For example, Cookie values a=1 and
     * b=2 become a=1; b=2, and two Accept values x and y become x,y. Cases 12 and 13 copy every
     * value unfiltered into their captured header collection.
     */
    fun applyHeader(key: String, values: List<*>) {
        when (caseId) {
            10 -> {
                if ("Content-Length" != key && "Content-Type" != key) {
                    if (HeaderRules.unfoldedHeaders.contains(key)) {
                        // each value is sent as its own header entry
                        val send = captured as Function2<String, String, Any?>
                        for (value in values as Iterable<String>) {
                            send.invoke(key, value)
                        }
                    } else {
                        // Cookie values joined by "; ", others by ","
                        val separator = if ("Cookie" == key) "; " else ","
                        (captured as Function2<String, String, Any?>).invoke(key, values.joinToString(separator))
                    }
                }
            }
            12 -> (captured as HttpRequestState).headers.addAll(values, key)
            else -> (captured as HeaderStore).addAll(values, key)
        }
    }

    /**
     * size is a packed Long. Case 0 aligns vertically on its height with x fixed at 0. Case 1
     * hands the whole size to the aligner from offset 0. Case 2 and any other id align
     * horizontally on the upper 32 bits with y fixed at 0.
     */
    fun align(size: Long, layoutDirection: LayoutDir): Long {
        return when (caseId) {
            0 -> {
                val height = PixelSize.height(size)
                ContextUtilsKt.packOffset(0, (captured as VerticalAligner).align(0, height))
            }
            1 -> (captured as Aligner).align(0L, size, layoutDirection)
            else -> ContextUtilsKt.packOffset(
                (captured as HorizontalAligner).align(0, (size shr 32).toInt(), layoutDirection),
                0,
            )
        }
    }

    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when (caseId) {
            // Cases 0 to 2 share this body and differ only in which branch of align their caseId
            // selects.
            0 -> {
                val offset = align((p0 as PixelSize).packedValue, p1 as LayoutDir)
                PixelOffset(offset)
            }
            1 -> {
                val offset = align((p0 as PixelSize).packedValue, p1 as LayoutDir)
                PixelOffset(offset)
            }
            2 -> {
                val offset = align((p0 as PixelSize).packedValue, p1 as LayoutDir)
                PixelOffset(offset)
            }
            3 -> {
                // The first argument is cast but unused; only the number, converted to Float,
                // reaches the callback.
                val scope = p0 as TaskScope
                val float = (p1 as Number).toFloat()
                (captured as Callback1<Float>).invoke(float)
                Unit
            }
            4 -> {
                val applied = p0 as Set<*>
                val snapshot = p1 as StateSnapshot
                val observer = captured as ChangeObserver
                // merge the applied set into the pending changes until the swap succeeds
                while (true) {
                    val pending = observer.pendingChanges
                    val current = pending.get()
                    // With no pending changes, the applied set is stored as is. A single pending
                    // set becomes a list of both sets. A pending list is merged with a one-element
                    // list holding the new set. Anything else aborts.
                    val next: Collection<*> = when (current) {
                        null -> applied
                        is Set<*> -> ListUtils.listOfItems(arrayOf<Set<*>>(current, applied)) as Collection<*>
                        is List<*> -> CollectionUtils.merged(ListUtils.singletonList(applied), current as Collection<*>) as Collection<*>
                        else -> UiResources.fail("Unexpected notification")
                    }
                    // A failed swap means another thread changed pendingChanges, so the loop
                    // recomputes from the newer value. After a successful swap, a true drain
                    // result schedules an EventCallback.
                    if (pending.compareAndSet(current, next)) {
                        if (ChangeObserver.drainChanges(observer)) {
                            observer.scheduler.invoke(EventCallback(observer, 10))
                        }
                        return Unit
                    }
                }
            }
            5 -> {
                val acc = p0 as UiModifier
                var element: UiModifier = p1 as UiModifierElement
                // A composed element is expanded by calling its factory with the empty modifier
                // and the captured composer before chaining. Plain elements are chained unchanged.
                if (element is ComposedElement) {
                    val factory = element.factory as Function3<UiModifier, UiComposer, Int, UiModifier>
                    val composer = captured as UiComposer
                    element = ChannelUrlParser.materialize(composer, factory.invoke(ModifierCompanion.empty, composer, 0))
                }
                acc.then(element)
            }
            6 -> {
                composeContent(p0 as UiComposer?, (p1 as Number).toInt())
                Unit
            }
            7 -> {
                val factory = p0 as TextInputFactory
                val textInput = p1 as TextInputBridge
                val view = captured as AndroidComposeView
                val viewInput = ViewTextInput(view, textInput)
                TextInputAdapter(TextInputHandle(viewInput), viewInput)
            }
            8 -> {
                // The key is not used; only the count and the captured list go into the task.
                val key = p0 as String?
                val count = p1 as Int?
                val items = captured as List<*>
                val task = TaskRunnable(count, items, 16)
                try {
                    AppExecutors.io().execute(task)
                } catch (e: Exception) {
                    // swallowed
                }
                Unit
            }
            9 -> {
                composeContent(p0 as UiComposer?, (p1 as Number).toInt())
                Unit
            }
            10 -> {
                applyHeader(p0 as String, p1 as List<*>)
                Unit
            }
            11 -> {
                val key = p0 as String
                val value = p1 as String
                // Unlike case 10, Content-Type passes through here; only Content-Length is
                // dropped.
                if (key != "Content-Length") {
                    (captured as HeaderSink).add(key, value)
                }
                Unit
            }
            12 -> {
                applyHeader(p0 as String, p1 as List<*>)
                Unit
            }
            13 -> {
                applyHeader(p0 as String, p1 as List<*>)
                Unit
            }
            14 -> {
                // counts context elements and checks that emissions come from the collecting job
                val acc = (p0 as Number).toInt()
                val element = p1 as KeyedItem
                val currentKey = element.key
                val existing = (captured as CheckedCollector).collectContext.get(currentKey)
                // Walks up from the emitting job, stepping over ResumableCoroutine wrappers. The
                // walk stops at the collector's job or at the first other job, and stopping
                // anywhere but the collector's job is treated as an emission from another
                // coroutine.
                if (currentKey === BaseViewHelper.jobKey) {
                    val emitDelegateCoroutine = existing as CancellableJob?
                    var childCoroutine: CancellableJob? = null
                    var x: CancellableJob? = element as CancellableJob
                    while (x != null) {
                        if (x === emitDelegateCoroutine || x !is ResumableCoroutine<*>) {
                            childCoroutine = x
                            break
                        }
                        x = x.getParent()
                    }
                    if (childCoroutine !== emitDelegateCoroutine) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n" +
                                "\t\tEmission from another coroutine is detected.\n" +
                                "\t\tChild of $childCoroutine, expected child of $emitDelegateCoroutine.\n" +
                                "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // The job counts toward the total only when the collecting context had one.
                    if (emitDelegateCoroutine != null) acc + 1 else acc
                } else {
                    // Any other element must be the same instance the collector saw. A mismatch
                    // yields Int.MIN_VALUE, and adding small counts keeps it negative, for example
                    // Int.MIN_VALUE + 3.
                    if (element !== existing) Int.MIN_VALUE else acc + 1
                }
            }
            15 -> {
                onResult(p0 as Event, p1 as ContentItem4?)
                Unit
            }
            else -> {
                // Every id not matched above takes the dialog branch of onResult.
                onResult(p0 as Event, p1 as ContentItem4?)
                Unit
            }
        }
    }
}
