/*
 * Holds static helpers in the companion of an abstract class whose subclasses supply produce and
 * accepts. The reflection helpers work as a chain: getMapSupertype asks getGenericSupertype for
 * the generic Map view of a type, then resolveTypeVariable substitutes its type variables from the
 * context type, while getRawType, typeEquals and hasUnresolvedTypes inspect the results. The
 * instrument file helpers all go through getInstrumentDir, and readJsonFile deletes any file it
 * cannot parse. Each screen function follows one pattern: build a dirty mask from changed, either
 * skip or emit the body, then register a restart object on the scope. The remaining helpers cover
 * notification analytics, lazy delegates, shared flow parameters, priority and repeat mode names,
 * and caching a class loader taken from a dedicated thread.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.talletia.iptvclient.android.idmnc.R
import io.sentry.ILogger
import io.sentry.SentryLevel
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.Arrays
import java.util.Collections
import java.util.NoSuchElementException
import java.util.Objects
import kotlin.NoWhenBranchMatchedException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses must implement produce and accepts, and onValue does nothing unless overridden. The
 * constructor argument is not stored by this class.
 */
public abstract class LazyUtils(howThisTypeIsUsed: Int) {
    public abstract fun produce(): Any?
    public open fun onValue(value: Any?) {}
    public abstract fun accepts(value: Any?): Boolean

    companion object {
        /**
         * Set by getDynamiteClassLoader. It stays null until a loader has actually been read, so a
         * null result makes the next call try again.
         */
        @JvmField
        var dynamiteClassLoader: ClassLoader? = null

        /**
         * Thread found or started by getDynamiteClassLoader. Once it is non-null, later calls
         * reuse it instead of searching the thread groups again.
         */
        @JvmField
        var dynamiteLoaderThread: Thread? = null

        @JvmField
        var enabled: Boolean = true

        @JvmField
        val NO_VALUE: tj2 = tj2("NO_VALUE", 7, 0)

        /**
         * Shared zero-length array that resolveTypeVariable passes as the lower bounds when it
         * rebuilds a wildcard from a single upper bound.
         */
        @JvmField
        val EMPTY_TYPES: Array<Type> = arrayOf()

        // Last element of the progression from start to end with the given step.
        @JvmStatic
        fun alignToStep(start: Int, end: Int, step: Int): Int {
            // When the progression is empty (start >= end for a positive step, start <= end for a
            // negative one), end is returned unchanged.
            var last = end
            if (step > 0) {
                if (start < end) {
                    // Both remainders are brought into [0, step) because % keeps the dividend's
                    // sign. Their difference mod step is how far end lies past the last reachable
                    // element. Example: start 0, end 10, step 3 gives endRem 1, startRem 0 and
                    // diff 1, so the result is 9.
                    val endMod = end % step
                    val endRem = if (endMod < 0) endMod + step else endMod
                    val startMod = start % step
                    val diff = (endRem - (if (startMod < 0) startMod + step else startMod)) % step
                    last -= if (diff < 0) diff + step else diff
                }
            } else {
                // Reached only for step <= 0, so this check rejects exactly zero.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (start > end) {
                    // Mirrors the positive case with the step negated. Example: start 10, end 0,
                    // step -3 gives startRem 1, endRem 0 and diff 1, so the result is 1, the last
                    // of 10, 7, 4, 1.
                    val negatedStep = -step
                    val startMod = start % negatedStep
                    val startRem = if (startMod < 0) startMod + negatedStep else startMod
                    val endMod = end % negatedStep
                    val diff = (startRem - (if (endMod < 0) endMod + negatedStep else endMod)) % negatedStep
                    last += if (diff < 0) diff + negatedStep else diff
                }
            }
            return last
        }

        /**
         * Maps any reflective Type to its erased Class. A parameterized type gives its raw class,
         * and a generic array gives the array class of its erased component. A type variable gives
         * Object, and a wildcard gives the erasure of its first upper bound. Example:
         * List<String>[] gives the class of List[].
         */
        @JvmStatic
        fun getRawType(type: Type?): Class<*> {
            // A null type fails here with the message type == null, before any of the kind checks.
            Objects.requireNonNull(type, "type == null")
            if (type is Class<*>) return type
            if (type is ParameterizedType) {
                val rawType = type.rawType
                // A raw type that is not a Class is rejected with an IllegalArgumentException that
                // has no message.
                if (rawType !is Class<*>) {
                    throw IllegalArgumentException()
                }
                return rawType
            }
            if (type is GenericArrayType) {
                // Creating a zero-length array of the erased component is how the matching array
                // Class is obtained.
                return java.lang.reflect.Array.newInstance(
                    getRawType(type.genericComponentType),
                    0,
                ).javaClass
            }
            if (type is TypeVariable<*>) {
                return Any::class.java
            }
            if (type !is WildcardType) {
                throw IllegalArgumentException(
                    "Expected a Class, ParameterizedType, or " + "GenericArrayType, but <" + type + "> is of type " + type!!.javaClass.name,
                )
            }
            return getRawType(type.upperBounds[0])
        }

        /**
         * Returns the Map view of context with its type variables substituted. contextRawType must
         * be assignable to Map, or an IllegalArgumentException is thrown. Example: for a class Foo
         * extending HashMap<String, Integer> with context Foo, the walk reaches Map<K, V> through
         * HashMap, and resolveTypeVariable maps K and V back to String and Integer.
         */
        @JvmStatic
        fun getMapSupertype(context: Type?, contextRawType: Class<*>): Type? {
            if (!Map::class.java.isAssignableFrom(contextRawType)) {
                throw IllegalArgumentException()
            }
            return resolveTypeVariable(
                context,
                contextRawType,
                getGenericSupertype(context, contextRawType, Map::class.java),
            )
        }

        /**
         * True when a type variable or wildcard appears anywhere in the arguments or array
         * component. The owner type of a parameterized type is not examined. Example: Map<String,
         * List<T>> gives true and Map<String, Integer> gives false.
         */
        @JvmStatic
        fun hasUnresolvedTypes(type: Type?): Boolean {
            return when (type) {
                is Class<*> -> {
                    false
                }

                is ParameterizedType -> {
                    for (typeArgument in type.actualTypeArguments) {
                        if (hasUnresolvedTypes(typeArgument)) return true
                    }
                    false
                }

                is GenericArrayType -> {
                    hasUnresolvedTypes(type.genericComponentType)
                }

                is TypeVariable<*> -> {
                    true
                }

                is WildcardType -> {
                    true
                }

                else -> {
                    // Null and unrecognised Type implementations end here. The message says null
                    // for a null type instead of dereferencing it.
                    throw IllegalArgumentException(
                        "Expected a Class, ParameterizedType, or " + "GenericArrayType, but <" + type + "> is of type " + if (type == null) "null" else type.javaClass.name,
                    )
                }
            }
        }

        /**
         * Matches with isInstance, so any annotation that is an instance of annotationClass
         * counts. An empty array gives false.
         */
        @JvmStatic
        fun isAnnotationPresent(annotations: Array<Annotation>, annotationClass: Class<*>): Boolean {
            for (annotation in annotations) {
                if (annotationClass.isInstance(annotation)) {
                    return true
                }
            }
            return false
        }

        /**
         * True only when ky1.l accepts the descriptor and v21.F0 finds the g() value of ny1.f's
         * result in n41.a. When ny1.f returns null, null is what gets looked up.
         */
        @JvmStatic
        fun isInKnownNameSet(descriptor: ry0): Boolean {
            n41.a
            if (ky1.l(descriptor)) {
                val knownNames = n41.a
                val fqName = ny1.f(descriptor)
                if (v21.F0(knownNames, fqName?.g())) {
                    return true
                }
            }
            return false
        }

        // A thread counts as SDK related when a com.facebook frame is on its stack, except
        // click and touch handlers inside the codeless and suggested-events packages.
        @JvmStatic
        fun isSdkRelatedThread(thread: Thread): Boolean {
            // A null stack trace, or one without any com.facebook frame, gives false.
            val stackTrace = thread.stackTrace
            if (stackTrace != null) {
                for (element in stackTrace) {
                    if (element.className.startsWith("com.facebook", false)) {
                        if (!element.className.startsWith("com.facebook.appevents.codeless", false)) {
                            if (!element.className.startsWith("com.facebook.appevents.suggestedevents", false)) {
                                return true
                            }
                        }
                        // Only frames from the codeless and suggested-events packages get here.
                        // The scan moves past their handler methods and returns true for any other
                        // method in those packages.
                        if (element.methodName.startsWith("onClick", false)) {
                            continue
                        }
                        if (element.methodName.startsWith("onItemClick", false)) {
                            continue
                        }
                        if (element.methodName.startsWith("onTouch", false)) {
                            continue
                        }
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun <T> wrapArray(array: Array<T>): mm8<T> {
            return mm8(array)
        }

        /**
         * Chooses the implementation by the mode's ordinal: 0 gives zy8, 1 gives qy7 and 2 gives
         * lo9. Any other ordinal throws NoWhenBranchMatchedException. The same initializer goes to
         * whichever is built.
         */
        @JvmStatic
        fun <T> createLazy(mode: mv4, initializer: fe3<T>): ir4<T> {
            val ordinal = mode.ordinal
            val lazy: ir4<T>
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    lazy = lo9(initializer)
                } else {
                    lazy = qy7(initializer)
                }
            } else {
                lazy = zy8(initializer)
            }
            return lazy
        }

        @JvmStatic
        fun <T> lazy(initializer: fe3<T>): nj7<T> {
            return nj7(initializer)
        }

        /**
         * A null initializer is reported by throwNullInitializer(2), which always throws an
         * IllegalArgumentException naming lazySoft. Otherwise an mj7 is built with null as its
         * first argument and the initializer as its second.
         */
        @JvmStatic
        fun <T> lazySoft(initializer: fe3<T>?): mj7<T> {
            if (initializer == null) {
                throwNullInitializer(2)
                throw NullPointerException()
            }
            return mj7(null, initializer)
        }

        /**
         * Logs at DEBUG as "X is not Y". X is the canonical class name of hint, or the literal
         * Hint when hint is null, and Y is the canonical name of t.
         */
        @JvmStatic
        fun logIfNotInstance(logger: ILogger, t: Class<*>, hint: Any?) {
            logger.log(
                SentryLevel.DEBUG,
                "%s is not %s",
                if (hint != null) hint::class.java.canonicalName else "Hint",
                t.canonicalName
            )
        }

        /**
         * Copies recognised fields from a notification's extras into a new analytics bundle, then
         * sends it with origin fcm under the given event name.
         */
        @JvmStatic
        fun logNotificationEvent(extras: Bundle?, event: String?) {
            var extras = extras
            // If c33.c() throws IllegalStateException, nothing is logged. This check runs before
            // any extras are read.
            try {
                c33.c()
            } catch (e: IllegalStateException) {
                return
            }
            // Null extras become an empty Bundle, so every lookup below returns null and no
            // message fields are copied.
            if (extras == null) {
                extras = Bundle()
            }
            val params = Bundle()
            // Each recognised key is copied only when present. Label and channel are also skipped
            // when they are empty strings.
            val messageId = extras.getString("google.c.a.c_id")
            if (messageId != null) {
                params.putString("_nmid", messageId)
            }
            val messageName = extras.getString("google.c.a.c_l")
            if (messageName != null) {
                params.putString("_nmn", messageName)
            }
            val label = extras.getString("google.c.a.m_l")
            if (!TextUtils.isEmpty(label)) {
                params.putString("label", label)
            }
            val channel = extras.getString("google.c.a.m_c")
            if (!TextUtils.isEmpty(channel)) {
                params.putString("message_channel", channel)
            }
            var topic = extras.getString("from")
            var deviceTime: String? = null
            // Only a sender of the form /topics/<name> is kept as _nt. Any other value of from is
            // dropped.
            if (topic == null || !topic.startsWith("/topics/")) {
                topic = null
            }
            if (topic != null) {
                params.putString("_nt", topic)
            }
            val timestamp = extras.getString("google.c.a.ts")
            if (timestamp != null) {
                // Timestamps are stored as ints. A value that does not parse, including one
                // outside the int range, is left out without error.
                try {
                    params.putInt("_nmt", Integer.parseInt(timestamp))
                } catch (e: NumberFormatException) {
                }
            }
            // _ndt is read only when the extras contain that key.
            if (extras.containsKey("google.c.a.udt")) {
                deviceTime = extras.getString("google.c.a.udt")
            }
            if (deviceTime != null) {
                try {
                    params.putInt("_ndt", Integer.parseInt(deviceTime))
                } catch (e: NumberFormatException) {
                }
            }
            // The display or data type is added to params only for the _nr and _nf events.
            val messageType = if (mea.E(extras)) "display" else "data"
            if ("_nr" == event || "_nf" == event) {
                params.putString("_nmc", messageType)
            }
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                params.toString()
            }
            // The component is looked up by class ye on the object from c33.c(). When none is
            // registered, the event is dropped without error.
            val analytics = c33.c().b(ye::class.java) as ye?
            if (analytics != null) {
                (analytics as af).a("fcm", event, params)
            }
        }

        /**
         * Returns a capacity that holds expectedSize entries at a 0.75 load factor. Below 3 it
         * adds one, below 2^30 it uses size / 0.75 + 1, and above that it uses Int.MAX_VALUE. A
         * negative size is returned unchanged. Example: 12 gives 17 and 2 gives 3.
         */
        @JvmStatic
        fun mapCapacity(expectedSize: Int): Int {
            var capacity = expectedSize
            if (capacity >= 0) {
                if (capacity < 3) {
                    capacity++
                } else if (capacity < 1073741824) {
                    capacity = (capacity / 0.75f + 1.0f).toInt()
                } else {
                    capacity = Int.MAX_VALUE
                }
            }
            return capacity
        }

        @JvmStatic
        fun <K, V> singletonMapOf(pair: cf6<K, V>): Map<K, V> {
            return Collections.singletonMap(pair.a, pair.c)
        }

        /**
         * Inverse of repeatModeToString. The four names map to 0 through 3, and null or any other
         * string gives null.
         */
        @JvmStatic
        fun parseRepeatMode(string: String?): Int? {
            return when (string) {
                "REPEAT_OFF" -> 0
                "REPEAT_ALL" -> 1
                "REPEAT_SINGLE" -> 2
                "REPEAT_ALL_AND_SHUFFLE" -> 3
                else -> null
            }
        }

        /**
         * Formats message with args, then appends a newline and the declaring class's simple name
         * and method name. Example: message "Bad %s" with arg x for method Api.get gives "Bad x"
         * followed by "    for method Api.get" on the next line.
         */
        @JvmStatic
        fun newMethodException(
            method: Method,
            cause: Exception?,
            message: String,
            vararg args: Any?,
        ): IllegalArgumentException {
            // String.format throws when the specifiers in message do not fit args, before any
            // exception object is built.
            val formatted = String.format(message, *args)
            return IllegalArgumentException(
                "$formatted\n    for method ${method.declaringClass.simpleName}.${method.name}",
                cause,
            )
        }

        /**
         * The text from cn6.b.G for this parameter is appended in parentheses before formatting,
         * so it is passed through String.format together with message.
         */
        @JvmStatic
        fun newParameterException(
            method: Method,
            parameterIndex: Int,
            message: String,
            vararg args: Any?,
        ): IllegalArgumentException {
            return newMethodException(
                method,
                null,
                message + " (" + cn6.b.G(method, parameterIndex) + ")",
                *args
            )
        }

        /**
         * Same as newParameterException, except that cause becomes the cause of the returned
         * exception.
         */
        @JvmStatic
        fun newParameterExceptionWithCause(
            method: Method,
            cause: Exception?,
            parameterIndex: Int,
            message: String,
            vararg args: Any?,
        ): IllegalArgumentException {
            return newMethodException(
                method,
                cause,
                message + " (" + cn6.b.G(method, parameterIndex) + ")",
                *args
            )
        }

        /**
         * When context is the jk2.a instance (compared by identity), coroutineContext is returned
         * as is. Otherwise context.c0 is called with coroutineContext and ak.p, and the result is
         * cast to ih1.
         */
        @JvmStatic
        fun foldContext(
            coroutineContext: ih1,
            context: ih1,
        ): ih1 {
            return if (context !== jk2.a) {
                context.c0(
                    coroutineContext,
                    ak.p,
                ) as ih1
            } else {
                coroutineContext
            }
        }

        /**
         * Reads a named file from the instrument directory and parses it as a JSON object. Any
         * failure, whether a missing file, a read error or invalid JSON, deletes that file and
         * returns null, so a bad file is not read again. A missing directory also gives null.
         */
        @JvmStatic
        fun readJsonFile(name: String?): JSONObject? {
            val dir = getInstrumentDir()
            if (dir != null) {
                val file = File(dir, name)
                try {
                    val content = yr9.g1(FileInputStream(file))
                    return JSONObject(content)
                } catch (e: Exception) {
                    deleteFile(name)
                    return null
                }
            }
            return null
        }

        /**
         * Substitutes the type variables in unknown with the actual arguments that context
         * supplies. Arrays, parameterized types and wildcards are rebuilt only when something
         * inside them changed; otherwise the same instance comes back. A variable that cannot be
         * resolved is returned unchanged.
         */
        @JvmStatic
        fun resolveTypeVariable(context: Type?, contextRawType: Class<*>, unknown: Type?): Type? {
            var toResolve = unknown
            // Follows chains of variables, because the argument found for one variable may itself
            // be a variable of another class. The loop ends when the result is no longer a
            // variable or stays the same.
            while (true) {
                if (toResolve !is TypeVariable<*>) {
                    break
                }
                val typeVariable: TypeVariable<*> = toResolve
                val genericDeclaration = typeVariable.genericDeclaration
                val declaredByRaw = if (genericDeclaration is Class<*>) genericDeclaration else null
                var resolved: Type? = typeVariable
                // Only variables declared by a class can be resolved. A variable of a method or
                // constructor keeps resolved equal to itself.
                if (declaredByRaw != null) {
                    val declaringSupertype = getGenericSupertype(context, contextRawType, declaredByRaw)
                    // When the supertype found is still raw there are no arguments to take, and
                    // the variable stays unresolved.
                    if (declaringSupertype is ParameterizedType) {
                        val typeParameters = declaredByRaw.typeParameters
                        var index = 0
                        // The variable's position among the class's type parameters selects the
                        // argument at the same position. Not finding it throws
                        // NoSuchElementException.
                        while (true) {
                            if (index >= typeParameters.size) {
                                throw NoSuchElementException()
                            }
                            if (typeVariable == typeParameters[index]) {
                                resolved = declaringSupertype.actualTypeArguments[index]
                                break
                            }
                            index++
                        }
                    }
                }
                // Identity comparison: when no substitution happened, the variable itself is the
                // answer and the loop stops.
                if (resolved === typeVariable) {
                    return resolved
                }
                toResolve = resolved
            }
            // Array classes and generic arrays resolve their component recursively. A new array
            // type is built with as9 only when the component changed by identity.
            if (toResolve is Class<*>) {
                if (toResolve.isArray) {
                    val componentType = toResolve.componentType
                    val newComponentType = resolveTypeVariable(context, contextRawType, componentType)
                    return if (componentType !== newComponentType) as9(newComponentType) else toResolve
                }
            }
            if (toResolve is GenericArrayType) {
                val componentType = toResolve.genericComponentType
                val newComponentType = resolveTypeVariable(context, contextRawType, componentType)
                return if (componentType !== newComponentType) as9(newComponentType) else toResolve
            }
            if (toResolve is ParameterizedType) {
                val ownerType = toResolve.ownerType
                val newOwnerType = resolveTypeVariable(context, contextRawType, ownerType)
                var changed = newOwnerType !== ownerType
                // args starts as the array from actualTypeArguments. When the owner has not
                // changed, it is cloned before the first write. A new type is built with bs9 only
                // if the owner or some argument changed.
                var args: Array<Type?> = toResolve.actualTypeArguments
                val length = args.size
                for (i in 0 until length) {
                    val resolvedTypeArgument = resolveTypeVariable(context, contextRawType, args[i])
                    if (resolvedTypeArgument !== args[i]) {
                        if (!changed) {
                            args = args.clone()
                            changed = true
                        }
                        args[i] = resolvedTypeArgument
                    }
                }
                return if (changed) bs9(newOwnerType, toResolve.rawType, args) else toResolve
            }
            if (toResolve is WildcardType) {
                val lowerBounds = toResolve.lowerBounds
                val upperBounds = toResolve.upperBounds
                // A wildcard with one lower bound is rebuilt with cs9 from Object and the new
                // lower bound. One with a single upper bound is rebuilt from the new upper bound
                // and EMPTY_TYPES. An unchanged bound keeps the original wildcard.
                if (lowerBounds.size == 1) {
                    val lowerBound = resolveTypeVariable(context, contextRawType, lowerBounds[0])
                    if (lowerBound !== lowerBounds[0]) {
                        return cs9(arrayOf<Type?>(Any::class.java), arrayOf(lowerBound))
                    }
                } else if (upperBounds.size == 1) {
                    val upperBound = resolveTypeVariable(context, contextRawType, upperBounds[0])
                    if (upperBound !== upperBounds[0]) {
                        return cs9(arrayOf(upperBound), EMPTY_TYPES)
                    }
                }
            }
            return toResolve
        }

        /**
         * Does nothing for an empty reports array. Otherwise the whole array becomes one JSON
         * string under key, and every entry from yr9.j0() is added alongside it. fs9.v0 then
         * builds a request for the path ky2.b() followed by /instruments, with callback, and d()
         * is called on it.
         */
        @JvmStatic
        fun sendInstrumentReports(key: String?, reports: JSONArray, callback: uk3?) {
            if (reports.length() == 0) {
                return
            }
            val params = JSONObject()
            try {
                // Entries from yr9.j0() with the same name as key replace the reports. A
                // JSONException while building params abandons the send without calling callback.
                params.put(key, reports.toString())
                val dataParams = yr9.j0()
                if (dataParams != null) {
                    val keys = dataParams.keys()
                    while (keys.hasNext()) {
                        val dataKey = keys.next()
                        params.put(dataKey, dataParams.get(dataKey))
                    }
                }
            } catch (e: JSONException) {
                return
            }
            yk3.j
            val graphPath = String.format("%s/instruments", ky2.b())
            fs9.v0(null, graphPath, params, callback).d()
        }

        /**
         * True only when the intent is non-null, its action is not RECEIVE_DIRECT_BOOT, and its
         * extras hold the string "1" under google.c.a.e. A null action passes the action check.
         */
        @JvmStatic
        fun shouldUploadMetrics(intent: Intent?): Boolean {
            var result = false
            if (intent != null && "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" != intent.action) {
                val extras = intent.extras
                if (extras != null) {
                    result = "1" == extras.getString("google.c.a.e")
                }
            }
            return result
        }

        /**
         * Rethrows VirtualMachineError, ThreadDeath and LinkageError unchanged and returns
         * normally for every other throwable, so a broad catch of Throwable can still let these
         * propagate.
         */
        @JvmStatic
        fun rethrowFatal(t: Throwable): Unit {
            if (t is VirtualMachineError) {
                throw t
            }

            if (t is ThreadDeath) {
                throw t
            }

            if (t is LinkageError) {
                throw t
            }
        }

        @JvmStatic
        fun throwNullInitializer(index: Int) {
            val args = arrayOfNulls<Any>(3)
            args[0] = "initializer"
            args[1] = "kotlin/reflect/jvm/internal/ReflectProperties"
            if (index != 1 && index != 2) {
                args[2] = "lazy"
            } else {
                args[2] = "lazySoft"
            }
            val format = String.format(
                "Argument for @NotNull parameter '%s' of %s.%s must not be null",
                *args
            )
            throw IllegalArgumentException(format)
        }

        /**
         * Keeps only the first entry in the map's iteration order and ignores the rest. An empty
         * map throws NoSuchElementException from next().
         */
        @JvmStatic
        fun <K, V> toSingletonMap(map: Map<K, V>): Map<K, V> {
            val entry = map.entries.iterator().next()
            return Collections.singletonMap(entry.key, entry.value)
        }

        // Shows the mobile or the tablet variant of a screen inside the app theme.
        @JvmStatic
        fun ResponsiveScreen(
            screenMobile: te3<z71, Int, Unit>,
            screenTablet: te3<z71, Int, Unit>,
            composer: z71,
            changed: Int,
        ) {
            val composerImpl = composer as q81
            composerImpl.e0(589814869)
            var dirty: Int
            // Each parameter owns three bits of changed: 0xe for screenMobile and 0x70 for
            // screenTablet. When the caller left a slot at zero, it is filled with 4 if
            // composerImpl.i returns true for that argument and 2 otherwise, or 32 and 16 in the
            // second slot.
            if ((changed and 0xe) == 0) {
                dirty = (if (composerImpl.i(screenMobile)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.i(screenTablet)) 32 else 16)
            }
            // 0x5b keeps bit 0 plus the low two bits of each slot, and 18 means both slots hold 2
            // and 16 with bit 0 clear. Only then, and only if composerImpl.D() is true, is the
            // body skipped. Example: changed 0 with i false for both gives dirty 18 and a skip;
            // with i true for screenMobile, dirty is 20, masks to 16, and the body runs.
            if ((dirty and 0x5b) == 18 && composerImpl.D()) {
                composerImpl.Y()
            } else {
                l89.a(false, false, z64.s(composerImpl, 1812133384, k09(screenTablet, dirty, screenMobile)), composerImpl, 384, 3)
            }
            // After the body, a non-null scope from x() gets a k09 in its d field. That k09 holds
            // both screens and the original changed rather than dirty.
            val scope = composerImpl.x()
            if (scope != null) {
                scope.d = k09(screenMobile, screenTablet, changed, 2)
            }
        }

        @JvmStatic
        fun typeInfoImpl(reifiedType: Type, kClass: yh4<*>, kType: tk4?): hi9 {
            return hi9(reifiedType, kClass, kType)
        }

        @JvmStatic
        fun <T> mutableSharedFlow(
            replay: Int,
            extraBufferCapacity: Int,
            onBufferOverflow: xh0?,
            defaultMask: Int,
        ): qe8<T> {
            var replay = replay
            var extraBufferCapacity = extraBufferCapacity
            var onBufferOverflow = onBufferOverflow
            if ((defaultMask and 1) != 0) {
                replay = 0
            }
            if ((defaultMask and 2) != 0) {
                extraBufferCapacity = 0
            }
            val suspend = xh0.SUSPEND
            if ((defaultMask and 4) != 0) {
                onBufferOverflow = suspend
            }
            require(replay >= 0) { "replay cannot be negative, but was $replay" }
            require(extraBufferCapacity >= 0) { "extraBufferCapacity cannot be negative, but was $extraBufferCapacity" }
            require(replay > 0 || extraBufferCapacity > 0 || onBufferOverflow == suspend) {
                "replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy $onBufferOverflow"
            }
            val totalCapacity = extraBufferCapacity + replay
            val bufferCapacity = if (totalCapacity < 0) Int.MAX_VALUE else totalCapacity
            return qe8(replay, bufferCapacity, onBufferOverflow!!)
        }

        @JvmStatic
        fun typeToString(type: Type): String {
            return if (type is Class<*>) type.name else type.toString()
        }

        @JvmStatic
        fun SectionTitle(modifier: hm5, text: String, composer: z71, changed: Int) {
            val composerImpl = composer as q81
            composerImpl.e0(1062881435)
            var dirty: Int
            if ((changed and 0xe) == 0) {
                dirty = (if (composerImpl.g(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.g(text)) 32 else 16)
            }
            // Same two-slot skip test as ResponsiveScreen, except that composerImpl.g is used
            // instead of i for modifier and text.
            if ((dirty and 0x5b) == 18 && composerImpl.D()) {
                composerImpl.Y()
            } else {
                val context = composerImpl.m(wg.b) as Context
                k12.d
                gs.p0(context)
                gs.p0(context)
                // The size handed to the content lambda is k12.SMALL.a applied to gs.p0 of the
                // context read from composerImpl.m(wg.b).
                val size = k12.SMALL.a(gs.p0(context))
                l89.a(false, false, z64.s(composerImpl, -409503474, zz8(modifier, dirty, size, text)), composerImpl, 384, 3)
            }
            val scope = composerImpl.x()
            if (scope != null) {
                // The restart object gq0 holds modifier, text and the original changed.
                scope.d = gq0(modifier, text, changed, 16)
            }
        }

        /**
         * Passes the visitor first and the element second to ah9.z.c.
         */
        @JvmStatic
        fun visit(element: yd4, visitor: qf4) {
            ah9.z.c(visitor, element)
        }

        @JvmStatic
        fun TopBarWithBack(modifier: hm5, title: String, onBackClick: fe3<Unit>, composer: z71, changed: Int) {
            val composerImpl = composer as q81
            composerImpl.e0(-1483735233)
            var dirty: Int
            if ((changed and 0xe) == 0) {
                dirty = (if (composerImpl.g(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.g(title)) 32 else 16)
            }
            // The third slot is bits 0x380 and is filled with 256 or 128 from
            // composerImpl.i(onBackClick) when the caller left it empty.
            val dirtyWithCallback = if ((changed and 0x380) == 0) dirty or (if (composerImpl.i(onBackClick)) 256 else 128) else dirty
            // 0x2db masks bit 0 plus the low two bits of all three slots. 146 is 2 + 16 + 128, so
            // the body is skipped only when every slot holds its lower value and composerImpl.D()
            // is true.
            if ((dirtyWithCallback and 0x2db) == 146 && composerImpl.D()) {
                composerImpl.Y()
            } else {
                val context = composerImpl.m(wg.b) as Context
                k12.d
                gs.p0(context)
                gs.p0(context)
                gs.p0(context)
                l89.a(false, false, z64.s(composerImpl, -1412596750, u61(modifier, dirtyWithCallback, title, context, onBackClick)), composerImpl, 384, 3)
            }
            val scope = composerImpl.x()
            if (scope != null) {
                scope.d = rt4(modifier, title, onBackClick, changed, 12)
            }
        }

        /**
         * Writes content, encoded with the ex0.a charset, to a named file in the instrument
         * directory, replacing its previous contents. A null name or content, or a missing
         * directory, writes nothing. Any exception while opening or writing is swallowed.
         */
        @JvmStatic
        fun writeFile(name: String?, content: String?) {
            val dir = getInstrumentDir()
            if (dir != null && name != null && content != null) {
                val file = File(dir, name)
                try {
                    val stream = FileOutputStream(file)
                    // finally closes the stream even when write throws. The exception then reaches
                    // the outer catch.
                    try {
                        val bytes = content.toByteArray(ex0.a)
                        stream.write(bytes)
                    } finally {
                        stream.close()
                    }
                } catch (e: Exception) {
                }
            }
        }

        @JvmStatic
        fun LinkExpiredContent(onVerifyAgain: fe3<Unit>, composer: z71, changed: Int) {
            val composerImpl = composer as q81
            composerImpl.e0(-1939385971)
            // One-parameter form of the skip test. The slot is filled as in ResponsiveScreen and
            // masked with 0xb, which must equal 2 for the body to be skipped.
            if (((if ((changed and 0xe) == 0) (if (composerImpl.i(onVerifyAgain)) 4 else 2) or changed else changed) and 0xb) == 2 && composerImpl.D()) {
                composerImpl.Y()
            } else {
                val modifierCompanion = em5.c
                val fullWidth = androidx.compose.foundation.layout.c.d(modifierCompanion)
                val padding = 32f
                // Three stacked items follow: the link_expired title padded with 32 and 16, the
                // link_expired_retry text padded with 52, and a verify_again button of width 227
                // with 32 passed as its padding.
                val titleModifier = androidx.compose.foundation.layout.b.o(fullWidth, padding, 0.0f, padding, 16f, 2)
                val title = z64.i0(R.string.link_expired, composerImpl)
                val titleStyle = w39.w(composerImpl).g
                val titleColor = b31.l
                val titleAlign = i39(3)
                h79.b(title, titleModifier, titleColor, 0L, null, null, null, 0L, null, titleAlign, 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 432, 0, 65016)
                val retryModifier = androidx.compose.foundation.layout.b.m(androidx.compose.foundation.layout.c.d(modifierCompanion), 52f, 0.0f, 2)
                val retryText = z64.i0(R.string.link_expired_retry, composerImpl)
                val retryStyle = w39.w(composerImpl).l
                h79.b(retryText, retryModifier, b31.m, 0L, null, null, null, 0L, null, i39(3), 0L, 0, false, 0, 0, null, retryStyle, composerImpl, 432, 0, 65016)
                val buttonModifier = androidx.compose.foundation.layout.b.o(androidx.compose.foundation.layout.c.j(modifierCompanion, 227f), 0.0f, padding, 0.0f, 0.0f, 13)
                val buttonText = z64.i0(R.string.verify_again, composerImpl)
                // The click callback comes from composerImpl.G(). It is rebuilt as x90(21,
                // onVerifyAgain) and stored with p0 only when g reports onVerifyAgain differs or
                // the stored value is still oo7.c; otherwise the stored object is reused. The
                // v(false) below matches this d0.
                composerImpl.d0(1157296644)
                val callbackChanged = composerImpl.g(onVerifyAgain)
                var onClick = composerImpl.G()
                if (callbackChanged || onClick === oo7.c) {
                    onClick = x90(21, onVerifyAgain)
                    composerImpl.p0(onClick)
                }
                composerImpl.v(false)
                ct.b(buttonModifier, buttonText, true, onClick as fe3<Unit>, composerImpl, 390, 0)
            }
            val scope = composerImpl.x()
            if (scope != null) {
                scope.d = ac9(changed, 3, onVerifyAgain)
            }
        }

        // Finds or starts the "GmsDynamite" thread in the "dynamiteLoader" group and caches its context class loader.
        @JvmStatic
        fun getDynamiteClassLoader(): ClassLoader? {
            // Concurrent callers are serialised by the class-level lock. Nested locks are taken in
            // the order LazyUtils class, Void class, then the thread.
            synchronized(LazyUtils::class.java) {
                if (dynamiteClassLoader == null) {
                    var thread = dynamiteLoaderThread
                    var loader: ClassLoader? = null
                    if (thread == null) {
                        // The search starts from the thread group of the main looper's thread.
                        // Without that group no thread is used and the loader stays null.
                        val mainGroup = Looper.getMainLooper().thread.threadGroup
                        if (mainGroup == null) {
                            thread = null
                        } else {
                            synchronized(Void::class.java) {
                                try {
                                    // activeGroupCount is read before enumerate fills the array,
                                    // and enumerate also descends into nested groups. The first
                                    // group named dynamiteLoader is used.
                                    val groupCount = mainGroup.activeGroupCount()
                                    val groups = arrayOfNulls<ThreadGroup>(groupCount)
                                    mainGroup.enumerate(groups)
                                    var loaderGroup: ThreadGroup? = null
                                    for (i in 0 until groupCount) {
                                        if ("dynamiteLoader" == groups[i]!!.name) {
                                            loaderGroup = groups[i]
                                            break
                                        }
                                    }
                                    // A missing dynamiteLoader group is created under the main
                                    // group.
                                    if (loaderGroup == null) {
                                        loaderGroup = ThreadGroup(mainGroup, "dynamiteLoader")
                                    }
                                    val threadCount = loaderGroup.activeCount()
                                    val threads = arrayOfNulls<Thread>(threadCount)
                                    loaderGroup.enumerate(threads)
                                    thread = null
                                    for (i in 0 until threadCount) {
                                        if ("GmsDynamite" == threads[i]!!.name) {
                                            thread = threads[i]
                                            break
                                        }
                                    }
                                    // When no GmsDynamite thread exists, one is created with
                                    // dea(loaderGroup), and its context class loader is cleared
                                    // before start. A SecurityException during creation leaves
                                    // thread null. One while clearing the loader or starting keeps
                                    // the created thread.
                                    if (thread == null) {
                                        var created: Thread? = null
                                        try {
                                            created = dea(loaderGroup)
                                        } catch (e: SecurityException) {
                                            e.message
                                        }
                                        if (created != null) {
                                            try {
                                                created.contextClassLoader = null
                                                created.start()
                                            } catch (e: SecurityException) {
                                                e.message
                                            }
                                        }
                                        thread = created
                                    }
                                } catch (e: SecurityException) {
                                    thread = null
                                    e.message
                                }
                            }
                        }
                        // The result is stored even when it is null, so a failed search is
                        // repeated on the next call.
                        dynamiteLoaderThread = thread
                    }
                    if (thread != null) {
                        synchronized(thread) {
                            try {
                                // Reads through dynamiteLoaderThread, which at this point holds
                                // the same thread as the local variable.
                                loader = dynamiteLoaderThread!!.contextClassLoader
                            } catch (e: SecurityException) {
                                e.message
                            }
                        }
                    }
                    dynamiteClassLoader = loader
                }
                return dynamiteClassLoader
            }
        }

        @JvmStatic
        fun VerifySuccessContent(composer: z71, changed: Int) {
            val composerImpl = composer as q81
            composerImpl.e0(2082529029)
            // With no parameters, the skip test needs only changed to be 0 and composerImpl.D() to
            // be true.
            if (changed == 0 && composerImpl.D()) {
                composerImpl.Y()
            } else {
                val modifierCompanion = em5.c
                // Draws the ic_verify_success drawable at size 150 with 32 as its bottom spacing.
                // It is followed by the verify_account_success string in style g of w39.w, padded
                // by 32.
                val iconSize = androidx.compose.foundation.layout.c.j(modifierCompanion, 150f)
                val spacing = 32f
                val iconModifier = androidx.compose.foundation.layout.b.o(iconSize, 0.0f, 0.0f, 0.0f, spacing, 7)
                androidx.compose.foundation.a.b(w06.H(R.drawable.ic_verify_success, composerImpl), null, iconModifier, null, fs9.d_2, 0.0f,
                    null, composerImpl, 25016, 104)
                val textModifier = androidx.compose.foundation.layout.b.m(androidx.compose.foundation.layout.c.d(modifierCompanion), spacing, 0.0f, 2)
                val text = z64.i0(R.string.verify_account_success, composerImpl)
                val style = w39.w(composerImpl).g
                h79.b(text, textModifier, b31.l, 0L, null, null, null, 0L, null, i39(3), 0L, 0, false, 0, 0, null, style, composerImpl, 432, 0,
                    65016)
            }
            val scope = composerImpl.x()
            if (scope != null) {
                scope.d = pv9(changed)
            }
        }

        /**
         * Inverse of parseRepeatMode. Null and any value outside 0 to 3 give null.
         */
        @JvmStatic
        fun repeatModeToString(mode: Int?): String? {
            if (mode == null) {
                return null
            }
            return when (mode) {
                0 -> "REPEAT_OFF"
                1 -> "REPEAT_ALL"
                2 -> "REPEAT_SINGLE"
                3 -> "REPEAT_ALL_AND_SHUFFLE"
                else -> null
            }
        }

        @JvmStatic
        fun VerifyAccountScreen(
            state: VerificationState?,
            onVerify: fe3<Unit>,
            onBack: fe3<Unit>,
            composer: z71,
            changed: Int,
            defaults: Int,
        ) {
            var state = state
            val composerImpl = composer as q81
            composerImpl.e0(-1470549833)
            // defaults marks the parameters the caller omitted: bit 0 for state, bit 1 for
            // onVerify, bit 2 for onBack. An omitted parameter's slot is set to 6, 0x30 or 0x180,
            // which mask to the same 2, 16 or 128 as an unchanged argument, so an omitted
            // parameter never prevents skipping.
            val stateDefault = defaults and 1
            var dirty: Int
            if (stateDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (composerImpl.g(state)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.i(onVerify)) 32 else 16)
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composerImpl.i(onBack)) 256 else 128)
            }
            if ((dirty and 0x2db) == 146 && composerImpl.D()) {
                composerImpl.Y()
            } else {
                // A null state is replaced by INITIAL only when bit 0 of defaults is set and the
                // body runs. A skipped call keeps the value that was passed in.
                if (stateDefault != 0) {
                    state = VerificationState.INITIAL
                }
                l89.a(false, false, z64.s(composerImpl, -1985309532, ov9(state, onVerify, dirty, 3)), composerImpl, 384, 3)
                // onBack is cached the same way as the callback in LinkExpiredContent, rebuilt as
                // x90(22, onBack), and then passed to vk9.c.
                composerImpl.d0(1157296644)
                val callbackChanged = composerImpl.g(onBack)
                var backCallback = composerImpl.G()
                if (callbackChanged || backCallback === oo7.c) {
                    backCallback = x90(22, onBack)
                    composerImpl.p0(backCallback)
                }
                composerImpl.v(false)
                vk9.c(false, backCallback as fe3<Unit>, composerImpl, 0, 1)
            }
            // finalState captures state after any INITIAL substitution. The restart object et4
            // receives it together with the original changed and defaults.
            val finalState = state
            val scope = composerImpl.x()
            if (scope != null) {
                scope.d = et4(finalState, onVerify, onBack, changed, defaults, 5)
            }
        }

        /**
         * Accepts only 100, 102, 104 and 105, the same values priorityToString names. For anything
         * else x45.q receives false, the message template and the value.
         */
        @JvmStatic
        fun checkPriority(priority: Int) {
            var priority = priority
            var valid = true
            if (priority != 100 && priority != 102 && priority != 104) {
                if (priority == 105) {
                    priority = 105
                } else {
                    valid = false
                }
            }
            x45.q(valid, "priority %d must be a Priority.PRIORITY_* constant", priority)
        }

        @JvmStatic
        fun VerifyAccountContent(state: VerificationState, onVerify: fe3<Unit>, composer: z71, changed: Int) {
            val composerImpl = composer as q81
            composerImpl.e0(-527997673)
            var dirty: Int
            if ((changed and 0xe) == 0) {
                dirty = (if (composerImpl.g(state)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.i(onVerify)) 32 else 16)
            }
            if ((dirty and 0x5b) == 18 && composerImpl.D()) {
                composerImpl.Y()
            } else {
                // onVerify is called from the body itself, on every run while state is INITIAL,
                // not from a user action.
                if (state == VerificationState.INITIAL) {
                    onVerify.invoke()
                }
                val modifierCompanion = em5.c
                // Sets up the container: c.c() with background b31.h and em1.g, arrangement cv.e
                // and alignment d21.n. s31.a turns these into the measure policy.
                val background = androidx.compose.foundation.a.c(androidx.compose.foundation.layout.c.c(), b31.h, em1.g)
                val arrangement = cv.e
                val alignment = d21.n
                composerImpl.d0(-483455358)
                val measurePolicy = s31.a(arrangement, alignment, composerImpl)
                composerImpl.d0(-1323940314)
                val compositeKeyHash = composerImpl.N
                val localMap = composerImpl.p()
                val constructor = u71.b
                val materializer = androidx.compose.ui.layout.a.n(background)
                // composerImpl.a must be an su. Otherwise wr8.C() is called and a
                // NullPointerException is thrown before any node is emitted.
                if (composerImpl.a !is su) {
                    wr8.C()
                    throw NullPointerException()
                }
                composerImpl.g0()
                // When M is true, a node is created with the u71.b constructor; otherwise r0 is
                // called. Next come the measure policy and the local map. The composite key hash
                // follows, but only when M is true or G() differs from N.
                if (composerImpl.M) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.r0()
                }
                vk9.m0(composerImpl, measurePolicy, u71.f)
                vk9.m0(composerImpl, localMap, u71.e)
                val setCompositeKeyHash = u71.i
                if (composerImpl.M || composerImpl.G() != compositeKeyHash) {
                    vl.r(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                materializer.invoke(pi8(composerImpl), composerImpl, Integer.valueOf(0))
                composerImpl.d0(2058660585)
                // Picks the content by ordinal: 2 shows VerifySuccessContent, 3 shows
                // LinkExpiredContent with onVerify, and any other state shows k47.a at size 50
                // with b31.g. Each branch sits in its own d0 key, closed by v(false).
                val ordinal = state.ordinal
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        composerImpl.d0(-322332473)
                        k47.a(androidx.compose.foundation.layout.c.h(modifierCompanion, 50f), b31.g, 0.0f, 0L, 0, composerImpl, 54, 28)
                        composerImpl.v(false)
                    } else {
                        composerImpl.d0(-322332522)
                        // (dirty shr 3) and 0xe moves onVerify's slot (0x70) into the first slot
                        // for the one-parameter callee. For example, a slot value of 32 becomes 4.
                        LinkExpiredContent(onVerify, composerImpl, (dirty shr 3) and 0xe)
                        composerImpl.v(false)
                    }
                } else {
                    composerImpl.d0(-322332576)
                    VerifySuccessContent(composerImpl, 0)
                    composerImpl.v(false)
                }
                tw1.u(composerImpl, false, true, false, false)
            }
            val scope = composerImpl.x()
            if (scope != null) {
                scope.d = ov9(state, onVerify, changed, 0)
            }
        }

        /**
         * Any other value throws IllegalArgumentException. checkPriority accepts exactly these
         * four values.
         */
        @JvmStatic
        fun priorityToString(priority: Int): String {
            return when (priority) {
                100 -> "HIGH_ACCURACY"
                102 -> "BALANCED_POWER_ACCURACY"
                104 -> "LOW_POWER"
                105 -> "PASSIVE"
                else -> throw IllegalArgumentException()
            }
        }

        /**
         * Calls content directly and passes only content's own slot, dirty and 0xe, as its changed
         * mask. The restart object h09 uses 2 as its last argument.
         */
        @JvmStatic
        fun MobileContainer(content: te3<z71, Int, Unit>, composer: z71, changed: Int) {
            val composerImpl = composer as q81
            composerImpl.e0(-671785805)
            var dirty: Int
            if ((changed and 0xe) == 0) {
                dirty = (if (composerImpl.i(content)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((dirty and 0xb) == 2 && composerImpl.D()) {
                composerImpl.Y()
            } else {
                content.invoke(composerImpl, dirty and 0xe)
            }
            val scope = composerImpl.x()
            if (scope != null) {
                scope.d = h09(content, changed, 2)
            }
        }

        // Full-width row of three boxes weighted 0.25 / 0.5 / 0.25; the content goes in the middle one.
        @JvmStatic
        fun TabletContainer(content: te3<z71, Int, Unit>, composer: z71, changed: Int) {
            val composerImpl = composer as q81
            composerImpl.e0(34034807)
            var dirty: Int
            if ((changed and 0xe) == 0) {
                dirty = (if (composerImpl.i(content)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((dirty and 0xb) == 2 && composerImpl.D()) {
                composerImpl.Y()
            } else {
                val rowModifier = androidx.compose.foundation.layout.c.d(em5.c)
                val arrangement = cv.g
                composerImpl.d0(693286680)
                val rowPolicy = fx7.a(arrangement, d21.k, composerImpl)
                composerImpl.d0(-1323940314)
                val rowHash = composerImpl.N
                val rowLocals = composerImpl.p()
                val constructor = u71.b
                val rowMaterializer = androidx.compose.ui.layout.a.n(rowModifier)
                // The applier check is made once and reused for the row and all three boxes. Any
                // failure calls wr8.C() and throws before a node is emitted.
                val hasApplier = composerImpl.a is su
                if (!hasApplier) {
                    wr8.C()
                    throw NullPointerException()
                }
                composerImpl.g0()
                if (composerImpl.M) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.r0()
                }
                val setMeasurePolicy = u71.f
                vk9.m0(composerImpl, rowPolicy, setMeasurePolicy)
                val setLocals = u71.e
                vk9.m0(composerImpl, rowLocals, setLocals)
                val setCompositeKeyHash = u71.i
                if (composerImpl.M || composerImpl.G() != rowHash) {
                    vl.r(rowHash, composerImpl, rowHash, setCompositeKeyHash)
                }
                rowMaterializer.invoke(pi8(composerImpl), composerImpl, Integer.valueOf(0))
                composerImpl.d0(2058660585)
                // Left box: gx7.a(0.25f) with alignment d21.e and no content. The v calls that
                // follow close its groups before the centre box opens.
                val leftModifier = gx7.a(0.25f)
                composerImpl.d0(733328855)
                val boxAlignment = d21.e
                val leftPolicy = ng0.c(boxAlignment, false, composerImpl)
                composerImpl.d0(-1323940314)
                val leftHash = composerImpl.N
                val leftLocals = composerImpl.p()
                val leftMaterializer = androidx.compose.ui.layout.a.n(leftModifier)
                if (!hasApplier) {
                    wr8.C()
                    throw NullPointerException()
                }
                composerImpl.g0()
                if (composerImpl.M) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.r0()
                }
                vk9.m0(composerImpl, leftPolicy, setMeasurePolicy)
                vk9.m0(composerImpl, leftLocals, setLocals)
                if (composerImpl.M || composerImpl.G() != leftHash) {
                    vl.r(leftHash, composerImpl, leftHash, setCompositeKeyHash)
                }
                leftMaterializer.invoke(pi8(composerImpl), composerImpl, Integer.valueOf(0))
                composerImpl.d0(2058660585)
                composerImpl.v(false)
                composerImpl.v(true)
                composerImpl.v(false)
                composerImpl.v(false)
                val centerModifier = gx7.a(0.5f)
                composerImpl.d0(733328855)
                val centerPolicy = ng0.c(boxAlignment, false, composerImpl)
                composerImpl.d0(-1323940314)
                val centerHash = composerImpl.N
                val centerLocals = composerImpl.p()
                val centerMaterializer = androidx.compose.ui.layout.a.n(centerModifier)
                if (!hasApplier) {
                    wr8.C()
                    throw NullPointerException()
                }
                composerImpl.g0()
                if (composerImpl.M) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.r0()
                }
                vk9.m0(composerImpl, centerPolicy, setMeasurePolicy)
                vk9.m0(composerImpl, centerLocals, setLocals)
                if (composerImpl.M || composerImpl.G() != centerHash) {
                    vl.r(centerHash, composerImpl, centerHash, setCompositeKeyHash)
                }
                // Only the centre box receives content, passed through i15.h with content's own
                // slot, dirty and 0xe.
                vl.q(0, centerMaterializer, pi8(composerImpl), composerImpl, 2058660585)
                i15.h(dirty and 0xe, content, composerImpl, false, true, false)
                composerImpl.v(false)
                val rightModifier = gx7.a(0.25f)
                composerImpl.d0(733328855)
                val rightPolicy = ng0.c(boxAlignment, false, composerImpl)
                composerImpl.d0(-1323940314)
                val rightHash = composerImpl.N
                val rightLocals = composerImpl.p()
                val rightMaterializer = androidx.compose.ui.layout.a.n(rightModifier)
                if (!hasApplier) {
                    wr8.C()
                    throw NullPointerException()
                }
                composerImpl.g0()
                if (composerImpl.M) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.r0()
                }
                vk9.m0(composerImpl, rightPolicy, setMeasurePolicy)
                vk9.m0(composerImpl, rightLocals, setLocals)
                if (composerImpl.M || composerImpl.G() != rightHash) {
                    vl.r(rightHash, composerImpl, rightHash, setCompositeKeyHash)
                }
                rightMaterializer.invoke(pi8(composerImpl), composerImpl, Integer.valueOf(0))
                composerImpl.d0(2058660585)
                composerImpl.v(false)
                // These calls close the right box's groups and then the row's, in reverse order of
                // the d0 calls above.
                tw1.u(composerImpl, true, false, false, false)
                composerImpl.v(true)
                composerImpl.v(false)
                composerImpl.v(false)
            }
            val scope = composerImpl.x()
            if (scope != null) {
                scope.d = h09(content, changed, 3)
            }
        }

        /**
         * Calls c() and sets m to true on the given map, then returns it. When its i is 0 or less,
         * the shared ma5.n instance is returned instead.
         */
        @JvmStatic
        fun <K, V> buildMap(originalMap: ma5<K, V>): ma5<K, V> {
            var result = originalMap
            result.c()
            result.m = true
            if (result.i <= 0) {
                result = ma5.n as ma5<K, V>
            }
            return result
        }

        /**
         * Rejects primitive classes such as int.class. Any other type, including null, passes.
         */
        @JvmStatic
        fun checkNotPrimitive(type: Type?) {
            if (type is Class<*> && type.isPrimitive) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Always throws EOFException naming both counts. Example: 10 and 4 give "Unable to discard
         * 10 bytes: only 4 available for writing".
         */
        @JvmStatic
        fun throwWriteDiscardError(byteCount: Int, available: Int) {
            throw EOFException("Unable to discard $byteCount bytes: only $available available for writing")
        }

        /**
         * Builds a type only for a classifier that is an li4 with a non-null descriptor. Any other
         * classifier throws o06 with a message naming it and its class.
         */
        @JvmStatic
        fun createType(
            classifier: yh4<*>,
            arguments: List<*>,
            isMarkedNullable: Boolean,
            annotations: List<*>,
        ): wk4 {
            val classImpl = if (classifier is li4<*>) classifier else null
            if (classImpl != null) {
                val descriptor = classImpl.a()
                if (descriptor != null) {
                    val typeConstructor = descriptor.i()
                    val parameters = typeConstructor.getParameters()
                    // The number of arguments must equal the number of type parameters. Example:
                    // two parameters and one argument give "Class declares 2 type parameters, but
                    // 1 were provided."
                    if (parameters.size != arguments.size) {
                        val message = "Class declares " + parameters.size + " type parameters, but " + arguments.size +
                                " were provided."
                        throw IllegalArgumentException(message)
                    }
                    val typeAttributes: nh9
                    if (annotations.isEmpty()) {
                        typeAttributes = nh9.d
                    } else {
                        typeAttributes = nh9.d
                    }
                    wk4.e
                    val typeParameters = typeConstructor.getParameters()
                    // Each argument is cast to bl4. A null variance gives a projection built from
                    // the type parameter at the same index. Otherwise the switch table maps the
                    // variance to INVARIANT, IN_VARIANCE or OUT_VARIANCE, and the argument's type
                    // must be non-null.
                    val projections = arguments.mapIndexed { index, argument ->
                        val projection = argument as bl4
                        val argumentType = projection.b as wk4?
                        val kotlinType = argumentType?.a
                        val variance = projection.a
                        val varianceIndex = if (variance == null) -1 else mi4.`$SwitchMap$unnamed$dl4`[variance.ordinal]
                        val typeProjection: no8
                        if (varianceIndex != -1) {
                            if (varianceIndex != 1) {
                                if (varianceIndex != 2) {
                                    if (varianceIndex != 3) {
                                        throw NoWhenBranchMatchedException()
                                    }
                                    typeProjection = no8(kotlinType!!, st9.OUT_VARIANCE)
                                } else {
                                    typeProjection = no8(kotlinType!!, st9.IN_VARIANCE)
                                }
                            } else {
                                typeProjection = no8(kotlinType!!, st9.INVARIANT)
                            }
                        } else {
                            val parameter = typeParameters[index] as yi9
                            typeProjection = no8(parameter)
                        }
                        typeProjection
                    }
                    // The simple type takes isMarkedNullable from the caller and is wrapped in wk4
                    // with null as its second argument.
                    val simpleType = x11.q0(typeAttributes, typeConstructor, projections, isMarkedNullable, null)
                    return wk4(simpleType, null)
                }
            }
            val message = "Cannot create type for an unsupported classifier: " + classifier + " (" + classifier.javaClass.toString() +
                    ")"
            throw o06(message, 2)
        }

        /**
         * Rebuilds the parameters, passing each name through q11.e(name, 0, 0, false, 15) and each
         * value through q11.e(value, 0, 0, true, 11). A name whose lookup returns null gets an
         * empty list.
         */
        @JvmStatic
        fun parseParameters(parameters: ig6): gg6 {
            val builder: gs8 = jg6(8)
            for (name in parameters.names() as Set<String>) {
                val values = parameters.c(name) ?: listOf()
                val readableName = q11.e(name, 0, 0, false, 15)
                val readableValues = (values as Iterable<String>).map { q11.e(it, 0, 0, true, 11) }
                builder.b(readableValues, readableName)
            }
            return kg6(builder.b)
        }

        /**
         * The result of delete is ignored, so a missing file or directory does nothing.
         */
        @JvmStatic
        fun deleteFile(name: String?) {
            val dir = getInstrumentDir()
            if (dir != null && name != null) {
                File(dir, name).delete()
            }
        }

        /**
         * Always throws EOFException. Example: 10 and 4 give "Unable to discard 10 bytes: only 4
         * available for reading".
         */
        @JvmStatic
        fun throwReadDiscardError(byteCount: Int, available: Int) {
            throw EOFException("Unable to discard $byteCount bytes: only $available available for reading")
        }

        /**
         * Structural equality over the reflective Type kinds. The same instance is always equal,
         * and a Class compares with equals. Types of different kinds give false, and an
         * unrecognised first type gives false unless it is the same instance.
         */
        @JvmStatic
        fun typeEquals(first: Type?, second: Type?): Boolean {
            if (first === second) {
                return true
            }
            if (first is Class<*>) {
                return first == second
            }
            if (first is ParameterizedType) {
                if (second !is ParameterizedType) {
                    return false
                }
                val firstOwner = first.ownerType
                val secondOwner = second.ownerType
                // Owners match when both are null, when they are the same instance, or when they
                // are equal.
                val ownersEqual = firstOwner === secondOwner || (firstOwner != null && firstOwner == secondOwner)
                val rawTypesEqual = first.rawType == second.rawType
                // Arguments are compared element by element with each Type's own equals.
                val argumentsEqual = Arrays.equals(first.actualTypeArguments, second.actualTypeArguments)
                return ownersEqual && rawTypesEqual && argumentsEqual
            }
            if (first is GenericArrayType) {
                if (second !is GenericArrayType) {
                    return false
                }
                return typeEquals(first.genericComponentType, second.genericComponentType)
            }
            if (first is WildcardType) {
                if (second !is WildcardType) {
                    return false
                }
                return Arrays.equals(first.upperBounds, second.upperBounds) &&
                        Arrays.equals(first.lowerBounds, second.lowerBounds)
            }
            if (first is TypeVariable<*>) {
                if (second !is TypeVariable<*>) {
                    return false
                }
                // Type variables match only when their declaring elements are the same instance
                // and their names are equal.
                return first.genericDeclaration === second.genericDeclaration && first.name == second.name
            }
            return false
        }

        /**
         * Returns a ResolvableApiException when status.i is non-null, otherwise a plain
         * ApiException. Both are built from the same status.
         */
        @JvmStatic
        fun fromStatus(status: Status): ApiException {
            if (status.i != null) {
                return ResolvableApiException(status)
            }
            return ApiException(status)
        }

        /**
         * Walks from rawType towards toResolve and returns toResolve's generic form as rawType's
         * declarations spell it, or context when the two classes are the same. Example: rawType
         * ArrayList and toResolve List give List<E> from ArrayList's generic interfaces.
         */
        @JvmStatic
        fun getGenericSupertype(
            context: Type?,
            rawType: Class<*>,
            toResolve: Class<*>,
        ): Type? {
            if (toResolve == rawType) {
                return context
            }

            // We skipped past a superclass/superinterface. Resolve using that reference.
            if (toResolve.isInterface) {
                // interfaces and genericInterfaces are read by the same index, so position i in
                // one matches position i in the other.
                val interfaces = rawType.interfaces
                for (i in interfaces.indices) {
                    if (interfaces[i] == toResolve) {
                        return rawType.genericInterfaces[i]
                    } else if (toResolve.isAssignableFrom(interfaces[i])) {
                        return getGenericSupertype(
                            rawType.genericInterfaces[i],
                            interfaces[i],
                            toResolve,
                        )
                    }
                }
            }
            if (!rawType.isInterface) {
                var rawType = rawType
                // The superclass chain stops at Object. If toResolve is not found anywhere, the
                // raw toResolve class comes back.
                while (rawType != Object::class.java) {
                    val rawSupertype = rawType.superclass
                    if (rawSupertype == toResolve) {
                        return rawType.genericSuperclass
                    } else if (toResolve.isAssignableFrom(rawSupertype)) {
                        return getGenericSupertype(
                            rawType.genericSuperclass,
                            rawSupertype,
                            toResolve,
                        )
                    }
                    rawType = rawSupertype
                }
            }

            // We can't resolve this further.
            return toResolve
        }

        /**
         * Returns the instrument folder under the cache directory of ky2.a(), creating it when
         * needed. It gives null when the folder is absent and mkdirs fails. Every instrument file
         * helper depends on this result.
         */
        @JvmStatic
        fun getInstrumentDir(): File? {
            val cacheDir = ky2.a().cacheDir
            val dir = File(cacheDir, "instrument")
            return if (!dir.exists() && !dir.mkdirs()) null else dir
        }

        /**
         * For a cb5 map, r() is returned whatever the key is. Otherwise a present key returns its
         * value, even a null one, and a missing key throws NoSuchElementException.
         */
        @JvmStatic
        fun getValue(map: Map<*, *>, key: Any?): Any? {
            if (map is cb5) return map.r()
            val value = map[key]
            if (value != null || map.containsKey(key)) return value
            else throw NoSuchElementException("Key $key is missing in the map.")
        }

        /**
         * Returns the type argument at index, replacing a wildcard with its first upper bound.
         * Example: for Call<? extends Foo>, index 0 gives Foo, and index 1 fails with "Index 1 not
         * in range [0,1)".
         */
        @JvmStatic
        fun getParameterUpperBound(index: Int, type: ParameterizedType): Type {
            val types = type.actualTypeArguments
            if (index < 0 || index >= types.size) {
                throw IllegalArgumentException("Index $index not in range [0,${types.size}) for $type")
            }
            val paramType = types[index]
            return if (paramType is WildcardType) paramType.upperBounds[0] else paramType
        }
    }
}
