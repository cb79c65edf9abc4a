/*
 * Packs many unrelated one-argument callbacks into one Function1. The kind field selects the
 * behaviour, and the target field holds the captured object. invoke casts p1 and target to the
 * types each kind expects and returns Unit, a Boolean, a String or some other result; pairing a
 * kind with the wrong target or argument type throws ClassCastException. Several kinds share
 * helpers: 0 and 6 use disposableEffect, 2, 14, 16, 19, 20, 23 and 24 use onCompletion, and 25 and
 * 26 use setLongValue. Any kind outside 0 to 28 falls through to the type-projection formatter.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.service.CallbackAdapter
import android.content.Context
import android.os.Bundle
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

/** Single-argument function whose behaviour is selected by [kind], applied to [target]. */
class DispatchFunction(@JvmField val target: Any?, @JvmField val kind: Int) :
    Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Kind 0 wraps an EffectSubject target in DisposeAction with code 8. Every other kind, which
     * from invoke means 6, wraps an EffectHandle with code 10. The scope argument is not read.
     */
    fun disposableEffect(scope: DisposableEffectScope): DisposableEffectResult {
        return when (kind) {
            0 -> DisposeAction(target as EffectSubject, 8)
            else -> DisposeAction(target as EffectHandle, 10)
        }
    }

    /**
     * Kind 25 writes the value to field i of the target. Any other kind, which from invoke means
     * 26, writes it to field e.
     */
    fun setLongValue(value: Long) {
        when (kind) {
            25 -> (target as io.sentry.protocol.n).i = value
            else -> (target as io.sentry.protocol.o).e = value
        }
    }

    fun onCompletion(e: Throwable?) {
        when (kind) {
            // Kind 2 cancels any pending continuation with the cause and then clears it, so a
            // repeated call finds null and does nothing.
            2 -> {
                val holder = target as RequestHolder
                val continuation = holder.continuation
                continuation?.cancel(e)
                holder.continuation = null
            }
            // Kind 14 mirrors completion into a future. A null cause requires the future to be
            // done already, or require throws IllegalArgumentException. A CancellationException
            // cancels the future with interruption. Any other error is set on the future,
            // unwrapped by one level when it has a cause.
            14 -> if (e == null) {
                require((target as FutureJob).future.isDone)
            } else if (e is CancellationException) {
                (target as FutureJob).future.cancel(true)
            } else {
                val future = (target as FutureJob).future
                val cause = e.cause
                future.setException(cause ?: e)
            }
            // Kind 16 cancels the engine's scope only for a non-null cause.
            16 -> if (e != null) {
                KotlinSupport.cancelScope((target as ApiClient).engine, null)
            }
            // Kind 19 closes the resource on every call and tolerates a null target.
            19 -> (target as ClosableResource?)?.close()
            20 -> ((target as NetworkCall) as RealNetworkCall).cancel()
            // Kind 23 passes the cause on even when it is null.
            23 -> ((target as TaskHandle) as TaskHandleImpl).onCancelled(e)
            else -> if (e != null) {
                (target as CallbackAdapter).continuation.resumeWith(Result.failure(e))
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        // typeReference is set only in the type-projection branch and stays null for every other
        // kind.
        var typeReference: TypeReferenceImpl? = null
        return when (kind) {
            0 -> disposableEffect(p1 as DisposableEffectScope)
            1 -> {
                // A null icon falls back to CursorIcon.Default before it is set on the service's
                // view. The target must be a ViewCursorIconService.
                var icon = p1 as CursorIcon?
                val service = (target as CursorIconService) as ViewCursorIconService
                if (icon == null) {
                    icon = CursorIcon.Default
                }
                CursorIconApi.setCursorIcon(service.view, icon)
                Unit
            }
            2 -> {
                onCompletion(p1 as Throwable?)
                Unit
            }
            3 -> {
                // A placed child is laid out again first if its alignment lines are dirty. Then
                // each of its line values is added at the child's inner coordinator. An unplaced
                // child contributes nothing.
                val childOwner = p1 as LinesOwner
                if (childOwner.isPlaced()) {
                    if (childOwner.getAlignmentLines().dirty) {
                        childOwner.layoutChildren()
                    }
                    val lineValues = childOwner.getAlignmentLines().lineValues
                    val tracker = target as AlignmentTracker
                    for (entry in lineValues.entries) {
                        AlignmentTracker.addLine(
                            tracker,
                            entry.key as AlignmentMarker,
                            (entry.value as Number).toInt(),
                            childOwner.getInnerCoordinator()
                        )
                    }
                    // Walk up from the child's coordinator to the owner's, collecting lines on the way
                    var coordinator = childOwner.getInnerCoordinator().parentCoordinator!!
                    // The owner's inner coordinator must be an ancestor of the child's, because a
                    // missing parent hits !! and throws NullPointerException.
                    while (coordinator != tracker.owner.getInnerCoordinator()) {
                        for (line in tracker.getLines(coordinator).keys) {
                            line as AlignmentMarker
                            AlignmentTracker.addLine(tracker, line, tracker.getPosition(coordinator, line), coordinator)
                        }
                        coordinator = coordinator.parentCoordinator!!
                    }
                }
                Unit
            }
            4 -> {
                (target as EntryCollector).collect(p1 as MediaEntry)
                // Kind 4 always returns true after collecting.
                true
            }
            5 -> {
                val node = p1 as ScopedNode
                val host = target as ComposeHost
                // Reads are observed only for attached nodes, with ObserveBlock built with kind 1
                // as the block.
                if (node.isAttached()) {
                    val snapshotObserver = host.ownerView.getSnapshotObserver()
                    val block = ObserveBlock(node, host, 1)
                    snapshotObserver.observeReads(node, host.observerCallback, block)
                }
                Unit
            }
            6 -> disposableEffect(p1 as DisposableEffectScope)
            7 -> {
                (target as CompletionSignal).complete(Unit)
                Unit
            }
            8 -> {
                SemanticsSetters.assign(p1 as SemanticsReceiver, (target as FakeNodeSpec).value)
                Unit
            }
            9 -> {
                val query = p1 as TypefaceQuery
                val resolver = target as TypefaceResolver
                val style = query.style
                val synthesis = query.synthesis
                val cacheKey = query.cacheKey
                val fontWeight = query.fontWeight
                // Kind 9 resolves a copy of the query with its first field set to null, keeping
                // weight, style, synthesis and cache key, and returns the resolved value.
                resolver.resolve(TypefaceQuery(null, fontWeight, style, synthesis, cacheKey)).value
            }
            10 -> {
                // Kind 10 never returns normally: after verify it always throws
                // NullPointerException.
                ValueChecks.verify(p1)
                throw NullPointerException()
            }
            11 -> {
                (target as androidx.compose.ui.node.a).W(p1 as DrawCanvas)
                Unit
            }
            12 -> {
                // Kind 12 returns true when the key is not a name the pattern already uses. The
                // names are built from all query-parameter argument names, then the path args,
                // then the fragment args. Example: with path args [id], the key id gives false.
                val key = p1 as String
                val pattern = target as DeepLinkPattern
                val pathArgs = pattern.pathArgs
                val queryParams = (pattern.queryParams.value as Map<*, *>).values
                val list = ArrayList<Any?>()
                for (param in queryParams) {
                    CollectionUtils.addAllTo((param as QueryParam).argumentNames, list)
                }
                val list1 = ListUtils.concat(list, pathArgs)
                !ListUtils.concat(pattern.fragmentArgs.value as List<*>, list1).contains(key)
            }
            13 -> {
                val bundle = p1 as Bundle?
                val controller = NavControllerFactory.create(target as Context)
                if (bundle != null) {
                    bundle.classLoader = controller.context.classLoader
                    controller.navigatorStateToRestore = bundle.getBundle("android-support-nav:controller:navigatorState")
                    controller.backStackToRestore = bundle.getParcelableArray("android-support-nav:controller:backStack")
                    val backStackStates = controller.backStackStates
                    // Clearing first means no saved states from before the restore survive it.
                    backStackStates.clear()
                    val intArray = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                    val stringArrayList = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                    // Ids and strings are paired by position. The map is filled only when both
                    // arrays exist, and the string list must be at least as long as the id array,
                    // or indexing throws.
                    if (intArray != null && stringArrayList != null) {
                        var i = 0
                        for (id in intArray) {
                            controller.backStackMap.put(id, stringArrayList[i])
                            i++
                        }
                    }
                    val stateIds: Iterable<String>? = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (stateIds != null) {
                        // Each state id has its own key suffix. Ids with no stored array are
                        // skipped. Each stored array becomes an EntryDeque in saved order, with
                        // every element cast to NavBackStackEntryState.
                        for (s in stateIds) {
                            val parcelableArray = bundle.getParcelableArray("android-support-nav:controller:backStackStates:"
                                    + s)
                            if (parcelableArray != null) {
                                val deque = EntryDeque(parcelableArray.size)
                                val iterator = parcelableArray.iterator()
                                while (iterator.hasNext()) {
                                    val parcelable = iterator.next()
                                    deque.addLast(parcelable as NavBackStackEntryState)
                                }
                                backStackStates.put(s, deque)
                            }
                        }
                    }
                    // A missing key reads as false.
                    controller.deepLinkHandled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                controller
            }
            14 -> {
                onCompletion(p1 as Throwable?)
                Unit
            }
            15 -> {
                // The exception's contents are not read; any IOException flags the journal.
                p1 as IOException
                (target as JournalCache).hasJournalErrors = true
                Unit
            }
            16 -> {
                onCompletion(p1 as Throwable?)
                Unit
            }
            17 -> {
                val client = p1 as ApiClient
                val installedKey = PluginRegistry.INSTALLED_PLUGINS
                val factory = AttributesFactory.CREATE
                // The installed-plugins map is created on first use. The plugin's config block
                // must be registered under its key, or !! throws. The prepared instance is
                // recorded under that key only after install succeeds.
                val installed = client.attributes.computeIfAbsent(installedKey, factory) as AttributeMap
                val plugins = client.config.plugins
                val plugin = target as ClientPlugin
                val configBlock = plugins.get(plugin.getKey())!!
                @Suppress("UNCHECKED_CAST")
                val prepared = plugin.prepare(configBlock as Function1<Any?, Any?>)
                plugin.install(prepared, client)
                installed.put(plugin.getKey(), prepared)
                Unit
            }
            18 -> {
                (p1 as EngineConfig).configure(target as EngineSettings)
                Unit
            }
            19 -> {
                onCompletion(p1 as Throwable?)
                Unit
            }
            20 -> {
                onCompletion(p1 as Throwable?)
                Unit
            }
            21 -> {
                val config = p1 as ResponseValidatorConfig
                // Each call appends another StatusValidator, so running this twice on one config
                // adds two validators.
                config.expectSuccess = (target as ClientSettings).expectSuccess
                val validator = StatusValidator(null)
                config.validators.add(validator)
                Unit
            }
            22 -> {
                // Narrowing to a byte wraps values, so 256 becomes 0 and 255 becomes -1, before
                // the formatted form is appended.
                val byteValue = (p1 as Number).toByte()
                (target as StringBuilder).append(ByteFormatter.format(byteValue))
                Unit
            }
            23 -> {
                onCompletion(p1 as Throwable?)
                Unit
            }
            24 -> {
                onCompletion(p1 as Throwable?)
                Unit
            }
            25 -> {
                setLongValue((p1 as Number).toLong())
                Unit
            }
            26 -> {
                setLongValue((p1 as Number).toLong())
                Unit
            }
            // An identity check prints the placeholder when a collection contains itself, which
            // avoids endless recursion. A null element prints as null.
            27 -> if (p1 === target as BaseCollection) "(this Collection)" else p1.toString()
            28 -> {
                val entry = p1 as Map.Entry<*, *>
                val map = target as BaseMap
                val builder = StringBuilder()
                val key = entry.key
                // The key and the value are each replaced by the placeholder when they are the map
                // itself. Otherwise the entry prints as key=value.
                val builder1 = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                builder1.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            else -> {
                val projection = p1 as TypeProjection
                val variance = projection.variance
                var s: String?
                if (variance == null) {
                    s = "*"
                } else {
                    val type = projection.type
                    if (type is TypeReferenceImpl) {
                        typeReference = type
                    }
                    s = typeReference?.asString(true)
                    if (s == null) {
                        s = type.toString()
                    }
                    when (variance.ordinal) {
                        0 -> {}
                        1 -> s = "in " + s
                        2 -> s = "out " + s
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                s
            }
        }
    }
}
