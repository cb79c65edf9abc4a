/*
 * Holds one delegate object plus an integer tag and uses them to serve many unrelated callbacks
 * and helpers, each of which casts the delegate to the one type it needs. Each constructor fixes
 * the tag and builds or stores the delegate, so the constructor chosen decides which methods can
 * run without a ClassCastException. Some methods branch on the tag: accept, onSuccess,
 * drainListeners and toString. The larger helpers handle Bitmap cropping, leveled message
 * dispatch, rope-style piece balancing on a Stack, type qualifier computation, and keyset
 * validation that builds an sw6 set. For tag 14, onCanceled, onFailure and onSuccess count down a
 * shared CountDownLatch that drainListeners awaits.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.os.Bundle

import com.google.android.gms.cast.framework.media.widget.CastSeekBar
import com.google.android.gms.internal.base.zac
import com.google.android.gms.internal.cast.zzc
import com.google.android.gms.internal.cast.zzcq
import com.google.android.gms.internal.measurement.zzr
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException

import java.io.CharConversionException
import java.io.FileNotFoundException
import java.lang.reflect.Field
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Collections
import java.util.Stack
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch

/**
 * A single class implements every listed interface, so one instance can be handed to any of those
 * APIs; only the methods that match the delegate stored at construction can run.
 */
public class CrashReporter : xda, o86, yl7, vd4, c80, b80, ef, zzr, kma, y76, r76, af4 {

    /**
     * Chooses the branch in accept, onSuccess, drainListeners and toString; the other methods
     * ignore it and cast the delegate directly.
     */
    public var tag: Int
    /**
     * Set once by a constructor; its runtime type must match the cast in whichever method is
     * called, for example a Stack for pushByteString, an mea for enhanceTypes or an lm4 for
     * buildPrimitive.
     */
    public var delegate: Any?

    public constructor(delegate: p86) {
        this.tag = 13
        this.delegate = delegate
    }

    /**
     * Pads or crops the bitmap to a 16:9 frame of the same width and passes the result, or null
     * when no bitmap arrived, to the usa delegate with a second argument of 0.
     */
    override fun zza(bitmap: Bitmap?) {
        if (bitmap != null) {
            val fullAspectRatio = bitmap.width.toFloat()
            val currentAspectRatio = bitmap.height.toFloat()

            // Target height is the width times 9/16, rounded by adding 0.5 before truncating; a
            // 1600-wide bitmap gives (900.0 + 0.5).toInt() = 900.
            val fullHeightToAspectRatio = (fullAspectRatio * 9.0f / 16.0f + 0.5f).toInt()
            // Half the height difference, which can be negative: a 1600×1000 source gives (900 −
            // 1000) / 2 = −50, so 50 rows are cut off at the top and at the bottom.
            val pixelsToCrop = (fullHeightToAspectRatio - currentAspectRatio) / 2.0f

            // Used as the destination rectangle of drawBitmap; it keeps the source height and is
            // shifted by pixelsToCrop, so a 1000-high source lands from y = −50 to y = 950 on a
            // 900-high canvas, and a shorter source is centred with empty bands.
            val src = RectF(0.0f, pixelsToCrop, fullAspectRatio, currentAspectRatio + pixelsToCrop)
            // Bitmap.config can be null for some bitmaps, and createBitmap needs a config, so
            // ARGB_8888 is used in that case.
            val config = bitmap.config ?: Bitmap.Config.ARGB_8888

            val ret = Bitmap.createBitmap(bitmap.width, fullHeightToAspectRatio, config)
            val canvas = Canvas(ret)
            canvas.drawBitmap(bitmap, null, src, null)

            (delegate as usa).e(ret, 0)
        } else {
            (delegate as usa).e(null, 0)
        }
    }

    public constructor(delegate: pn7) {
        this.tag = 5
        this.delegate = delegate
    }

    public constructor(delegate: nl9) {
        this.tag = 4
        this.delegate = delegate
    }

    /**
     * Generic constructor: it stores any delegate with any tag and checks neither, so the caller
     * must pair them the way the tag-switching methods expect.
     */
    public constructor(delegate: Any?, tag: Int) {
        this.tag = tag
        this.delegate = delegate
    }

    /**
     * Tag 14 with a one-count latch: the first onCanceled, onFailure or onSuccess call releases
     * every thread blocked in drainListeners, and later calls have no further effect.
     */
    public constructor() {
        this.tag = 14
        this.delegate = CountDownLatch(1)
    }

    public constructor(delegate: Field) {
        this.tag = 23
        this.delegate = delegate
    }

    public constructor(delegate: mea) {
        this.tag = 27
        this.delegate = delegate
    }

    /**
     * The argument is not stored; this delegates to the Int constructor with 26, which leaves
     * delegate null.
     */
    public constructor(delegate: Any?) : this(26)

    /**
     * Builds a fresh delegate from the tag: 28 gives an empty Stack for pushByteString, 29 an
     * empty HashSet, 25 an ag1 for clearQueue, 26 null, and any other value a dd5.
     */
    public constructor(i: Int) {
        this.tag = i
        when (i) {
            28 -> delegate = Stack<Any>()
            29 -> delegate = HashSet<Any?>()
            25 -> delegate = ag1()
            26 -> delegate = null
            else -> delegate = dd5()
        }
    }

    public constructor(delegate: HashSet<*>) {
        this.tag = 29
        this.delegate = delegate
    }

    /**
     * Stores the ue9 under tag 24 through the generic constructor.
     */
    public constructor(delegate: ue9) : this(delegate, 24)
    /**
     * The owner is not kept; this only produces the tag-28 Stack that pushByteString needs.
     */
    public constructor(owner: i15) : this(28)

    /**
     * Picks an entry from the logger object by the level code i and the two flags, then calls it
     * with str and between zero and three arguments taken from list.
     */
    public override fun zza(
        i: Int,
        str: String,
        list: List<Any?>,
        preferPrimary: Boolean,
        preferDefault: Boolean
    ) {
        // Requires delegate to be an fna whose a is a qna; qna.k is called on the logger before
        // any of its members are read.
        val logger = ((delegate as fna).a as qna).j
        qna.k(logger)
        // Codes 2 and 5 each choose among three entries: preferPrimary wins, otherwise
        // preferDefault false selects the middle one. Codes 1 and 4 have one fixed entry, and any
        // other code, including 3, falls to m.
        val lvl =
            when (i) {
                1 -> {
                    logger.n
                }
                2 -> {
                    if (preferPrimary) {
                        logger.h
                    } else if (!preferDefault) {
                        logger.i
                    } else {
                        logger.g
                    }
                }
                4 -> {
                    logger.o
                }
                5 -> {
                    if (preferPrimary) {
                        logger.k
                    } else if (!preferDefault) {
                        logger.l
                    } else {
                        logger.j
                    }
                }
                else -> {
                    logger.m
                }
            }

        // The argument count picks the call: one, two or three elements go to c, d or e in list
        // order with str last; an empty list or one of four or more elements calls b with str
        // alone, so for a size of 4 all the arguments are dropped.
        val mSize = list.size
        when {
            mSize != 1 -> {
                if (mSize != 2) {
                    if (mSize != 3) {
                        lvl.b(str)
                        return
                    }
                    lvl.e(list[0], list[1], list[2], str)
                    return
                }
                lvl.d(list[0], list[1], str)
                return
            }
            else -> lvl.c(list[0], str)
        }
    }

    /**
     * Passes all five response values to the jqa delegate in the same order.
     */
    public override fun a(msg: String, code: Int, responseThrowable: Throwable?, responseBody: ByteArray?, responseHeaders: Map<String, String?>?) {
        (delegate as jqa).l(msg, code, responseThrowable, responseBody, responseHeaders)
    }

    /**
     * Tag 7 sends two calls on the dta client's gfa service, first code 18 with owner.d written
     * into the parcel, then code 17 with an empty parcel; any other tag writes the b39 delegate
     * into a parcel for code 1 on an xca client. Both paths then complete the p29 source with
     * null.
     */
    public override fun accept(client: Any?, completionSource: Any?) {
        when (tag) {
            7 -> {
                val owner = delegate as kia
                val service = (client as dta).service as gfa
                val parcel = service.zza()
                zzc.zze(parcel, owner.d)
                service.zzd(18, parcel)
                val service1 = client.service as gfa
                service1.zzd(17, service1.zza())
                (completionSource as p29).b(null)
            }
            else -> {
                val owner = delegate as b39
                val service = (client as xca).service as nca
                val parcel = service.zaa()
                zac.zad(parcel, owner)
                service.zad(1, parcel)
                (completionSource as p29).b(null)
            }
        }
    }

    /**
     * Tag 14 path: releases the latch that drainListeners waits on.
     */
    public override fun onCanceled() {
        (delegate as CountDownLatch).countDown()
    }

    public override fun onConnectionFailed(result: oa1) {
        (delegate as u76).onConnectionFailed(result)
    }

    /**
     * A failure counts down the same latch as success or cancellation, so a waiter in
     * drainListeners is released either way and has to check the outcome elsewhere.
     */
    public override fun onFailure(exception: Exception) {
        (delegate as CountDownLatch).countDown()
    }

    /**
     * The result is handled by tag: tag 6 casts the delegate to or0 and builds a uv7 from the
     * result as a Bundle, tag 13 reports cancellation to the p86 delegate even though the task
     * succeeded, and every other tag counts down the latch.
     */
    public override fun onSuccess(result: Any?) {
        when (tag) {
            6 -> {
                delegate as or0
                uv7(result as Bundle)
            }
            13 -> {
                (delegate as p86).onCanceled()
            }
            else -> {
                (delegate as CountDownLatch).countDown()
            }
        }
    }

    /**
     * A result whose g is 0 asks the e80 delegate for its remote service with its scopes; any
     * other value is sent to the listener from e80.zzc, and it is dropped when that returns null.
     */
    public override fun b(connectionResult: oa1) {
        if (connectionResult.g == 0) {
            (delegate as e80).getRemoteService(null, (delegate as e80).getScopes())
            return
        }
        e80.zzc(delegate as e80)?.onConnectionFailed(connectionResult)
        return
    }

    /**
     * Adds a piece to the Stack delegate so that stacked sizes stay ordered against the lw7.i
     * threshold table: small pieces are joined into lw7 nodes before the push. Anything for which
     * n() is false must be an lw7, whose d and e children are pushed in that order, recursively.
     */
    public fun pushByteString(other: yl0) {
        var i: IntArray
        var pieceLength: Int
        val minimumLength: Int
        var obj = other
        if (obj.n()) {
            pieceLength = obj.size()
            i = lw7.i
            // binarySearch returns −(insertionPoint) − 1 for an absent key; the next line turns
            // that into insertionPoint − 1, the index of the largest table entry below the size.
            // For example, a result of −6 becomes 4.
            var binarySearch = Arrays.binarySearch(i, pieceLength)
            if (binarySearch < 0) {
                binarySearch = - (binarySearch + 1) - 1
            }
            // minimumLength is the table entry just above the piece's size; if the top of the
            // stack is at least that large, the piece is pushed as it is.
            minimumLength = i[binarySearch + 1]
            // An empty stack or a large enough top piece skips joining, and the piece is pushed
            // alone at the end of this block.
            if (!(delegate as Stack<yl0>).isEmpty() && (delegate as Stack<yl0>).peek().size() < minimumLength) {
                val maximumLength = i[binarySearch]
                var bytesPoppedSoFar = (delegate as Stack<yl0>).pop()
                // Pops and joins every piece smaller than the entry at or below the new size,
                // putting each popped piece on the left so the byte order matches stack order.
                while (!(delegate as Stack<yl0>).isEmpty() && (delegate as Stack<yl0>).peek().size() < maximumLength) {
                    obj = (delegate as Stack<yl0>).pop()
                    val cord = lw7(obj, bytesPoppedSoFar)
                    bytesPoppedSoFar = cord
                }
                // The joined prefix goes in front of the new piece, so the combined node keeps the
                // order in which the bytes were pushed.
                var accumulatedCord = lw7(bytesPoppedSoFar, other)
                // Keeps absorbing the top of the stack while it is smaller than the table entry
                // above the joined size (c), which stops when the joined node is much smaller than
                // the piece below it.
                while (!(delegate as Stack<yl0>).isEmpty()) {
                    i = lw7.i
                    val rope = (delegate as Stack<yl0>).peek()
                    pieceLength = Arrays.binarySearch(i, accumulatedCord.c)
                    if (pieceLength < 0) {
                        pieceLength = - (pieceLength + 1) - 1
                    }
                    if (rope.size() >= i[pieceLength + 1]) {
                        break
                    }
                    val est = (delegate as Stack<yl0>).pop()
                    accumulatedCord = lw7(est, accumulatedCord)
                }
                (delegate as Stack<yl0>).push(accumulatedCord)
                return
            }
            (delegate as Stack<yl0>).push(obj)
            return
        }
        // Pieces for which n() is false must be lw7 nodes; any other type is rejected with an
        // IllegalArgumentException naming its class.
        if (obj !is lw7) {
            throw IllegalArgumentException(
                "Has a new type of ByteString been created? Found ".plus(
                    other.javaClass.toString()
                )
            )
        }
        val node: lw7 = other as lw7
        pushByteString(node.d)
        pushByteString(node.e)
    }

    /**
     * Turns the types of one signature part into tn4 values with getSignatureTypes, the
     * descriptor's own type and each one from signatureTypes.m(), and passes them to enhanceTypes.
     * The result is null when enhanceTypes finds nothing to change.
     */
    public fun enhanceDescriptor(
        signatureTypes: ao0,
        signatureParsingComponent: jm?,
        isStaticFunction: Boolean,
        methodContext: jm1,
        qualifiers: en,
        superSignatures: di9?,
        ignoreTypeParameterNullability: Boolean,
        getSignatureTypes: ie3
    ): tn4? {
        // Groups the parsing component, the static flag, the method context and the applicability
        // into the fg8 that enhanceTypes reads its context from.
        val parts = fg8(signatureParsingComponent, isStaticFunction, methodContext, qualifiers)
        val type = getSignatureTypes.invoke(signatureTypes) as tn4
        return enhanceTypes(
            parts,
            type,
            signatureTypes.m().map { getSignatureTypes.invoke(it) as tn4 },
            superSignatures,
            ignoreTypeParameterNullability
        )
    }

    /**
     * Computes one ec4 qualifier set per indexed position of the type, from the position's own
     * annotations, defaults and bounds and from the overridden types, then has the mea delegate
     * apply them through enhancement.p. Requires the mea delegate, which tag 27 provides.
     */
    public fun enhanceTypes(
        parts: fg8,
        type: tn4,
        overriddenTypes: List<*>,
        predefined: di9?,
        ignoreNullability: Boolean
    ): tn4? {
        val enhancement = delegate as mea
        // parts.e lists the positions of a type in index order; index 0 is the outermost type and
        // the same index is matched across the overridden types.
        val indexedQualifiers = parts.e(type)
        val overriddenQualifiers = overriddenTypes.map { parts.e(it as wn4) }
        val context = parts.c
        val isCovariant = parts.b
        val components = context.c_2 as nb4
        // Only the outermost position is computed when an overridden type is not compatible
        val onlyHead = isCovariant && overriddenTypes.any { !(components.u as sy5).a(type, it as tn4) }
        val count = if (onlyHead) 1 else indexedQualifiers.size
        val computedQualifiers = arrayOfNulls<ec4>(count)
        for (index in 0 until count) {
            val qualifiersInfo = indexedQualifiers[index] as j4
            val typeAtIndex = qualifiersInfo.a
            val typeSystem = ki0.e
            val typeParameter = qualifiersInfo.c
            val typeContainer = parts.a
            val ownQualifiers: ec4
            // A position that has no type but has a type parameter accepted by lka.d0 skips
            // annotation analysis and takes ec4.e as its own qualifiers.
            if (typeAtIndex == null && typeParameter != null && lka.d0(typeParameter)) {
                ownQualifiers = ec4.e
            } else {
                val isHeadTypeConstructor = typeParameter == null
                var annotations: Iterable<*> = if (typeAtIndex != null) (typeAtIndex as tn4).f() else ok2.a
                val enhancedType = if (typeAtIndex != null) typeSystem.f0(typeAtIndex)?.let { lka.a0(it) } else null
                val applicabilityType = parts.d
                val isForTypeParameterBounds = applicabilityType == en.TYPE_PARAMETER_BOUNDS
                if (isHeadTypeConstructor) {
                    // At the head position, typeParameter is null and the container's annotations
                    // are combined with the type's own, so annotations on the declaration also
                    // count.
                    annotations = v21.Z0(typeContainer?.f() ?: ok2.a, annotations)
                }

                // a conflicting mutability annotation cancels the mutability
                var mutability: tp5? = null
                for (annotation in annotations) {
                    val fqName = components.q.e(annotation)
                    val current: tp5
                    if (uf4.o.contains(fqName)) {
                        current = tp5.READ_ONLY
                    } else if (uf4.p.contains(fqName)) {
                        current = tp5.MUTABLE
                    } else {
                        continue
                    }
                    // The first mutability annotation is kept and repeats of it are allowed; one
                    // of the other kind clears the value and ends the loop, so having both yields
                    // null.
                    if (mutability == null || mutability == current) {
                        mutability = current
                        continue
                    }
                    mutability = null
                    break
                }

                val extractor = ab3(parts, qualifiersInfo, 12)
                var nullability: k36? = null
                // Among nullability annotations, one that is not for warning replaces a
                // warning-only one, a warning-only one never replaces a non-warning one, and two
                // different values of the same warning status cancel to null and end the loop.
                for (annotation in annotations) {
                    val current = components.q.c(extractor, annotation)
                    if (nullability != null) {
                        if (current == null || current == nullability) {
                            continue
                        }
                        val wasForWarning = nullability.b
                        val isForWarning = current.b
                        if (isForWarning && !wasForWarning) {
                            continue
                        }
                        if (isForWarning || !wasForWarning) {
                            nullability = null
                            break
                        }
                    }
                    nullability = current
                }

                if (nullability != null) {
                    val value = nullability.a
                    // The definitely-not-null flag is set only when the annotation says NOT_NULL
                    // and f0 produced an enhanced type for the position.
                    ownQualifiers = ec4(value, mutability, value == j36.NOT_NULL && enhancedType != null, nullability.b)
                } else {
                    // Type arguments and other positions other than the head take defaults stored
                    // under TYPE_USE; the head, and positions inside type-parameter bounds, use
                    // the applicability carried in parts.
                    val applicability = if (!isHeadTypeConstructor && !isForTypeParameterBounds) en.TYPE_USE else applicabilityType
                    val defaultQualifiers = qualifiersInfo.b?.let { it.a[applicability] as va4? }
                    val referencedParameterBound = if (enhancedType != null) fg8.b(enhancedType) else null
                    // A non-null bound read from the enhanced type is turned into NOT_NULL and
                    // takes priority over the default qualifiers; with neither, the result starts
                    // as null.
                    var result = if (referencedParameterBound != null) {
                        k36.a(referencedParameterBound, j36.NOT_NULL, false, 2)
                    } else if (defaultQualifiers != null) {
                        defaultQualifiers.a
                    } else {
                        null
                    }
                    val definitelyNotNull = referencedParameterBound?.a == j36.NOT_NULL ||
                        enhancedType != null && defaultQualifiers != null && defaultQualifiers.c
                    var boundNullability = if (typeParameter != null) fg8.b(typeParameter) else null
                    // A NULLABLE bound on a type parameter becomes FORCE_FLEXIBILITY, so it can
                    // widen the result without forcing it to nullable.
                    if (boundNullability != null && boundNullability.a == j36.NULLABLE) {
                        boundNullability = k36.a(boundNullability, j36.FORCE_FLEXIBILITY, false, 2)
                    }
                    // The bound replaces the result when the result is null, when the bound is not
                    // for warning but the result is, or when both have the same warning status and
                    // the bound compares greater.
                    if (boundNullability != null) {
                        if (result == null) {
                            result = boundNullability
                        } else {
                            val isForWarning = result.b
                            val boundForWarning = boundNullability.b
                            if (!boundForWarning && isForWarning) {
                                result = boundNullability
                            } else if (boundForWarning == isForWarning && boundNullability.a > result.a) {
                                result = boundNullability
                            }
                        }
                    }
                    ownQualifiers = ec4(result?.a, mutability, definitelyNotNull, result != null && result.b)
                }
            }

            val superQualifiers = ArrayList<ec4>()
            for (qualifiers in overriddenQualifiers) {
                // Takes the qualifiers at the same index from each overridden type; types without
                // that index are skipped.
                val superQualifiersInfo = v21.P0(index, qualifiers) as j4?
                val superType = superQualifiersInfo?.a
                val extracted = if (superType != null) {
                    val nullabilityFromType = fg8.d(superType)
                    // When the super type has no nullability of its own, the value derived from
                    // rr9.q is used, and the last ec4 argument records that it came from there
                    // rather than from the type itself.
                    val nullabilityWithBound = if (nullabilityFromType == null) {
                        rr9.q(superType as tn4)?.let { fg8.d(it) }
                    } else {
                        nullabilityFromType
                    }
                    // Mutability of the super type comes from its class being in xb4.k (READ_ONLY)
                    // or xb4.j (MUTABLE), checked in that order.
                    val superMutability = if (xb4.k.containsKey(fg8.c(typeSystem.t(superType)))) {
                        tp5.READ_ONLY
                    } else if (xb4.j.containsKey(fg8.c(typeSystem.R(superType)))) {
                        tp5.MUTABLE
                    } else {
                        null
                    }
                    val isNotNullType = typeSystem.A(superType) || (superType as tn4).M0() is r06
                    ec4(nullabilityWithBound, superMutability, isNotNullType, nullabilityWithBound != nullabilityFromType)
                } else {
                    null
                }
                if (extracted != null) {
                    superQualifiers.add(extracted)
                }
            }

            // Only the outermost position of a covariant part is treated as covariant when the
            // qualifiers are merged.
            val isCovariantPosition = index == 0 && isCovariant
            // At the outermost position of an nt9 container whose k is set, a NULLABLE result is
            // dropped below.
            val dropNullable = index == 0 && typeContainer is nt9 && (typeContainer as pt9).k != null
            // The first merge pass leaves out every qualifier whose d flag is set, on both the own
            // and the super side; the second pass runs only if this one gives null.
            val nullabilitiesFromSupertypes = v21.r1(superQualifiers.mapNotNull { if (it.d) null else it.a })
            val ownNullability = if (ownQualifiers.d) null else ownQualifiers.a
            val selectedNullability = if (ownNullability == j36.FORCE_FLEXIBILITY) {
                j36.FORCE_FLEXIBILITY
            } else {
                gi0.g0(nullabilitiesFromSupertypes, j36.NOT_NULL, j36.NULLABLE, ownNullability, isCovariantPosition) as j36?
            }
            // Falls back to all qualifiers, flagged ones included, when the first pass chooses
            // nothing; FORCE_FLEXIBILITY on the own side still wins.
            val nullability = if (selectedNullability == null) {
                val allNullabilities = v21.r1(superQualifiers.mapNotNull { it.a })
                if (ownQualifiers.a != j36.FORCE_FLEXIBILITY) {
                    gi0.g0(allNullabilities, j36.NOT_NULL, j36.NULLABLE, ownQualifiers.a, isCovariantPosition) as j36?
                } else {
                    j36.FORCE_FLEXIBILITY
                }
            } else {
                selectedNullability
            }
            val resultMutability = gi0.g0(
                v21.r1(superQualifiers.mapNotNull { it.b }),
                tp5.MUTABLE,
                tp5.READ_ONLY,
                ownQualifiers.b,
                isCovariantPosition
            ) as tp5?
            val resultNullability =
                if (nullability != null && !ignoreNullability && (!dropNullable || nullability != j36.NULLABLE)) nullability else null
            // NOT_NULL is marked definitely not null only when the own qualifiers or any super
            // qualifier carries that flag.
            val isNotNull = resultNullability == j36.NOT_NULL && (ownQualifiers.c || superQualifiers.any { it.c })
            // Marked for warning when the nullability was reached only through the second, flagged
            // pass.
            val isForWarning = resultNullability != null && selectedNullability != nullability
            computedQualifiers[index] = ec4(resultNullability, resultMutability, isNotNull, isForWarning)
        }
        // Pairs the predefined signature with the computed array, using the same ab3 type that
        // built the annotation extractor above.
        val qualifiersFunction = ab3(predefined, computedQualifiers, 11)
        return enhancement.p(type.M0(), qualifiersFunction, 0, parts.e).c as tn4?
    }

    /**
     * Returns a list of the same size and order as descriptors, with each entry either the same
     * descriptor or a copy made by D0 with enhanced types. Descriptors that are not ma4 pass
     * through unchanged.
     */
    public fun enhanceSignatures(
        c: jm1,
        descriptors: Collection<ao0>
    ): ArrayList<ao0?> {
        return descriptors.mapTo(ArrayList<ao0?>(descriptors.size)) { m: ao0 ->
            if (m is ma4) {
                // A fake override whose a().m() has exactly one element is returned as it is,
                // without any enhancement.
                if (m.o() == zn0.FAKE_OVERRIDE && m.a().m().size == 1) {
                    return@mapTo m
                }
                // When c50.F0 gives a vr4 with a non-empty m list, its functions are turned into
                // qr4 annotations and joined with the descriptor's own before the context is
                // built.
                val base = c50.F0(m)
                val annotations: pn = if (base == null) {
                    m.f()
                } else {
                    val enhancedContributedFunctions = (base as? vr4)?.m?.value as List<*>?
                    if (enhancedContributedFunctions == null || enhancedContributedFunctions.isEmpty()) {
                        m.f()
                    } else {
                        mz3.o(v21.Z0(m.f(), enhancedContributedFunctions.map { qr4(c, it as ba4, true) }))
                    }
                }
                val contextWithTypeEnhancer = gi0.D(c, annotations)
                // For a kb4, the parameters are read from y when y is non-null and its f is false,
                // and otherwise from the descriptor itself.
                val owner: xn0 = if (m is kb4) {
                    val original = m.y
                    if (original != null && !original.f) original else m
                } else {
                    m
                }
                // The value built from i0() is enhanced with VALUE_PARAMETER applicability and
                // later replaces i0()'s type in D0; it stays null when i0() is null.
                val returnType = if (m.i0() != null) {
                    val typeParameterNullabilityDefault =
                        if (owner is lf3) owner.w(gb4.H) as nt9?
                        else null
                    enhanceDescriptor(
                        signatureTypes = m,
                        signatureParsingComponent = typeParameterNullabilityDefault,
                        isStaticFunction = false,
                        methodContext =
                            if (typeParameterNullabilityDefault != null) {
                                gi0.D(contextWithTypeEnhancer, (typeParameterNullabilityDefault as lm).f())
                            } else {
                                contextWithTypeEnhancer
                            },
                        qualifiers = en.VALUE_PARAMETER,
                        superSignatures = null,
                        ignoreTypeParameterNullability = false,
                        getSignatureTypes = bg8.c
                    )
                } else {
                    null
                }
                // A predefined signature is looked up in uu6.d only for gb4 descriptors, by the
                // key that gi0.h0 builds from the container and ns.s.
                val predefinedSignature = if (m is gb4) {
                    val containerDeclaration = m.l_3()
                    gi0.h0(containerDeclaration as ry0, ns.s(m, 3))?.let { uu6.d[it] as vu6? }
                } else {
                    null
                }
                if (predefinedSignature != null) {
                    predefinedSignature.b.size
                    m.b0().size
                }
                // Type-parameter nullability is ignored for the value parameters only in STRICT
                // mode, on an lf3 whose gb4.I entry is true.
                val alwaysInferTypeParameter =
                    (c.c_2 as nb4).v.b.invoke(hb4.a) == cq7.STRICT &&
                            m is lf3 && m.w(gb4.I) == true
                // One enhancement per parameter of the owner, in index order; each is matched to
                // the predefined signature's parameter type at that index through the pt9 g value.
                val valueParameterEnhancement = owner
                    .b0()
                    .map {
                        val parameter = it as nt9?
                        enhanceDescriptor(
                            signatureTypes = m,
                            signatureParsingComponent = parameter,
                            isStaticFunction = false,
                            methodContext =
                                if (parameter != null) {
                                    gi0.D(contextWithTypeEnhancer, (parameter as lm).f())
                                } else {
                                    contextWithTypeEnhancer
                                },
                            qualifiers = en.VALUE_PARAMETER,
                            superSignatures = predefinedSignature?.b?.let { types ->
                                v21.P0((parameter as pt9).g, types) as di9?
                            },
                            ignoreTypeParameterNullability = alwaysInferTypeParameter,
                            getSignatureTypes = eg4(parameter, 10)
                        )
                    }
                // Uses FIELD applicability for a t47 that cp1.Y accepts and METHOD_RETURN_TYPE for
                // every other descriptor.
                val returnTypeEnhanced = enhanceDescriptor(
                    signatureTypes = m,
                    signatureParsingComponent = owner,
                    isStaticFunction = true,
                    methodContext = contextWithTypeEnhancer,
                    qualifiers =
                        if (m is t47 && cp1.Y(m)) {
                            en.FIELD
                        } else {
                            en.METHOD_RETURN_TYPE
                        },
                    superSignatures = predefinedSignature?.a,
                    ignoreTypeParameterNullability = false,
                    getSignatureTypes = cg8.c
                )
                // The declared type from r() must be non-null; a null throws here, before any copy
                // is built.
                val declaredReturnType = m.r()!!

                // When the declared type, i0()'s type or any parameter type matches the ag8.c
                // check in uj9.d, a cf6 value is created and passed to D0 as its last argument.
                val selected =
                    uj9.d(declaredReturnType, ag8.c, null) ||
                            m.i0()?.getType()?.let { uj9.d(it, ag8.c, null) } == true ||
                            m
                                .b0()
                                .any { uj9.d((it as rt9).getType(), ag8.c, null) }
                val enhancedExtensionReceiverType =
                    if (selected) {
                        cf6(gi0.a, vw1(m))
                    } else {
                        null
                    }
                // If nothing was enhanced, the original descriptor is returned, so callers can
                // tell that it did not change.
                if (returnType == null &&
                    returnTypeEnhanced == null &&
                    valueParameterEnhancement.none { it != null } &&
                    enhancedExtensionReceiverType == null
                ) {
                    m
                } else {
                    // Any part that was not enhanced is filled from the descriptor's current
                    // types, so D0 always gets a complete set of types.
                    m.D0(
                        returnType
                            ?: m.i0()?.getType(),
                        valueParameterEnhancement
                            .mapIndexed { index, enhanced ->
                                enhanced
                                    ?: (m.b0()[index] as rt9).getType()
                            },
                        returnTypeEnhanced
                            ?: m.r()!!,
                        enhancedExtensionReceiverType
                    ) as ao0
                }
            } else {
                m
            }
        }
    }

    /**
     * Forwards the bundle to the af delegate along with two fixed string arguments.
     */
    public override fun i(bundle: Bundle) {
        ((delegate as ye) as af).a("clx", "_ae", bundle)
    }

    /**
     * Checks the lm4 keyset delegate and builds an sw6 set of its ENABLED keys, keyed by output
     * prefix with the primary recorded, then returns the wrapper result for wrappingClass. Every
     * validation failure throws GeneralSecurityException, and the delegate must be an lm4, as
     * readKeyset creates.
     */
    public fun buildPrimitive(wrappingClass: Class<*>): Any? {
        val wrapperFor = il7.e.get(wrappingClass) as vw6? ?: throw GeneralSecurityException(
            "No wrapper found for ".plus(wrappingClass.name)
        )
        val wrapperFor1 = wrapperFor.a()
            ?: throw GeneralSecurityException(
                "No wrapper found for ".plus(wrappingClass.name)
            )

        val keyset = (delegate as lm4)

        val primaryKeyId = keyset.u()
        var caughtPrimary = false
        var allPublicKeys = true
        var enabledCount = 0

        // The first pass only validates: disabled keys are skipped, and each enabled key needs key
        // data, a known prefix type and a known status, with at most one key matching the primary
        // id.
        for (i in keyset.t()) {
            if (i.w() != tl4.ENABLED) {
                continue
            }

            if (!i.x()) {
                throw GeneralSecurityException(
                    String.format(
                        "key %d has no key data",
                        i.u()
                    )
                )
            }

            if (i.v() == sb6.UNKNOWN_PREFIX) {
                throw GeneralSecurityException(
                    String.format(
                        "key %d has unknown prefix",
                        i.u()
                    )
                )
            }

            if (i.w() == tl4.UNKNOWN_STATUS) {
                throw GeneralSecurityException(
                    String.format(
                        "key %d has unknown status",
                        i.u()
                    )
                )
            }

            if (i.u() == primaryKeyId) {
                if (caughtPrimary) {
                    throw GeneralSecurityException(
                        "keyset contains multiple primary keys"
                    )
                }

                caughtPrimary = true
            }

            // The flag stays true only while every enabled key's data type is ASYMMETRIC_PUBLIC.
            if (i.t().t() != il4.ASYMMETRIC_PUBLIC) {
                allPublicKeys = false
            }
            enabledCount++
        }

        if (enabledCount == 0) {
            throw GeneralSecurityException(
                "keyset must contain at least one ENABLED key"
            )
        }

        // A keyset with no primary is accepted only when every enabled key is public, since such a
        // set has no primary to be chosen for use.
        if (!caughtPrimary && !allPublicKeys) {
            throw GeneralSecurityException(
                "keyset doesn't contain a valid primary key"
            )
        }

        val primitiveSet = sw6(wrapperFor1)

        for (i2 in (delegate as lm4).t()) {
            if (i2.w() != tl4.ENABLED) {
                continue
            }
            // Builds the primitive for each enabled key from its key data through il7.c for the
            // wrapper's input class.
            val verStr = il7.c(
                i2.t().u(),
                i2.t().v(),
                wrapperFor1
            )

            if (i2.w() != tl4.ENABLED) {
                throw GeneralSecurityException("only ENABLED key is allowed")
            }
            // The prefix depends on the ordinal of the prefix type: ordinal 1 writes a byte 1 and
            // ordinals 2 and 4 a byte 0, each followed by the key id as a big-endian int, and
            // ordinal 3 uses rr9.d. For example, id 258 with ordinal 1 gives 01 00 00 01 02.
            val prefix: ByteArray = when (i2.v().ordinal) {
                1 -> ByteBuffer.allocate(5).put(1.toByte()).putInt(i2.u()).array()
                2 -> ByteBuffer.allocate(5).put(0.toByte()).putInt(i2.u()).array()
                3 -> rr9.d
                4 -> ByteBuffer.allocate(5).put(0.toByte()).putInt(i2.u()).array()
                else -> throw GeneralSecurityException("unknown output prefix type")
            }
            val entry = qw6(verStr, prefix, i2.w(), i2.v())
            val inner = ArrayList<qw6>()
            inner.add(entry)

            val array = entry.a()
            val prefixKey = rw6(array)
            val entries = primitiveSet.c as ConcurrentMap<rw6, List<qw6>>
            // Entries with the same prefix share one key: when put returns an earlier list, that
            // list plus the new entry is stored, so all entries stay in insertion order inside
            // unmodifiable lists.
            val orDefault = entries.put(prefixKey, Collections.unmodifiableList(inner))
            if (orDefault != null) {
                val call =
                    ArrayList<qw6>()
                call.addAll(orDefault)
                call.add(entry)

                entries.put(prefixKey, Collections.unmodifiableList(call))
            }
            // The primary must be ENABLED and must be found again under its own prefix before it
            // is stored as primitiveSet.d.
            if (i2.u() == (delegate as lm4).u()) {
                if (entry.c != tl4.ENABLED) {
                    throw IllegalArgumentException(
                        "the primary entry has to be ENABLED"
                    )
                }

                if (primitiveSet.r(entry.a()).isEmpty()) {
                    throw IllegalArgumentException(
                        "the primary entry cannot be set to an entry which is not held by this primitive set"
                    )
                }

                primitiveSet.d = entry
            }
        }

        // The wrapper is looked up again, and its input class must equal the set's class, e;
        // otherwise the exception names both classes.
        val primitiveClass = primitiveSet.e as Class<*>
        val call = il7.e.get(wrappingClass) as vw6? ?: throw GeneralSecurityException(
            "No wrapper found for ".plus(
                primitiveClass.name
            )
        )
        val inputClass = call.a()
        if (inputClass == primitiveClass) {
            return call.c(primitiveSet)
        }

        throw GeneralSecurityException(
            "Wrong input primitive class, expected ".plus(
                inputClass
            ).plus(
                ", got ".plus(
                    primitiveClass
                )
            )
        )
    }

    /**
     * Finds the a06 registered in the ag1 delegate for the definition and steps from its g()
     * through i() links until it gets back to the wrapper, so the q35 chain is expected to form a
     * cycle.
     */
    public fun clearQueue(definition: ic1) {
        val wrapper =
            (delegate as ag1).a(definition) as a06?
        if (wrapper != null) {
            var continuation =
                wrapper.g() as q35
            while (continuation != wrapper) {
                continuation = continuation.i()
            }
        }
    }

    /**
     * Runs under the ji1 delegate's monitor, so concurrent uncaught exceptions are recorded one at
     * a time, each with the time at which it entered the lock.
     */
    public fun handleUncaughtException(settings: w8a, thread: Thread, throwable: Throwable) {
        val reporter = delegate as ji1
        synchronized(reporter) {
            val currentTimeMillis = System.currentTimeMillis()
            // The task carries the reporter, timestamp, throwable, thread and settings; it is
            // produced by reporter.e.w and passed to ds9.a while the lock is still held.
            val task = reporter.e.w(fi1(reporter, currentTimeMillis, throwable, thread, settings))
            try {
                ds9.a(task)
            } catch (e: Exception) {
                // failures while waiting for the task are ignored
            }
        }
    }

    /**
     * Tag 5 calls f() on every mn7 and then the break-status update on every ln7 of the pn7
     * delegate. Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added during the
     * loop are not called. Any other tag blocks until the latch is counted down.
     */
    public fun drainListeners() {
        when (tag) {
            5 -> {
                val listeners: CopyOnWriteArrayList<mn7> = (delegate as pn7).h as CopyOnWriteArrayList<mn7>
                for (i in listeners) {
                    i.f()
                }
                val breakListeners: CopyOnWriteArrayList<ln7> = (delegate as pn7).i as CopyOnWriteArrayList<ln7>
                for (i in breakListeners) {
                    i.onAdBreakStatusUpdated()
                }
            }
            else -> {
                (delegate as CountDownLatch).await()
            }
        }
    }

    /**
     * Does nothing when b is false; otherwise every callback receives the progress i added to the
     * offset from f.e().
     */
    public fun notifyProgressUpdate(i: Int, b: Boolean) {
        if (b) {
            for (remoteMediaClientCallbackProxy in (delegate as nl9).e as HashSet<zzcq>) {
                remoteMediaClientCallbackProxy.zzb(((delegate as nl9).f.e() + i))
            }
        }
    }

    /**
     * Sends the same track array, which may be null, to every ln7 registered on the pn7 delegate.
     */
    public fun notifyTracksChanged(`is`: IntArray?) {
        for (remoteMediaPlayerCallbackProxy in (delegate as pn7).i as CopyOnWriteArrayList<ln7>) {
            remoteMediaPlayerCallbackProxy.zza(`is`)
        }
    }

    /**
     * Every callback is called with zza(true) first. A seek is sent only when the client exists
     * and i() is true, to the seek bar's progress plus the e() offset.
     */
    public fun onSeekBarChanged(castSeekBar: CastSeekBar) {
        val progress = castSeekBar.progress
        for (remoteMediaClientCallbackProxy in (delegate as nl9).e as HashSet<zzcq>) {
            remoteMediaClientCallbackProxy.zza(true)
        }
        val client = (delegate as nl9).j()
        if (client != null && client.i()) {
            val seekBarState = (delegate as nl9).f
            val position = seekBarState.e() + progress
            val seekRequest = hd5()
            seekRequest.a = position
            // The c flag is set only when client.k() and the state's l check both hold for the
            // target position; the b and d fields keep hd5's defaults.
            seekRequest.c = client.k() && seekBarState.l(position)
            client.v(id5(seekRequest.a, seekRequest.b, seekRequest.c, seekRequest.d))
        }
    }

    /**
     * Tag 16 (a keyset from readKeyset) is rendered through sr9.a, tag 23 shows the Field, and
     * other tags use the default object string.
     */
    public override fun toString(): String {
        return when (tag) {
            16 -> sr9.a(delegate as lm4).toString()
            23 -> (delegate as Field).toString()
            else -> super.toString()
        }
    }

    public companion object {
        @JvmStatic
        @Throws(
            InvalidProtocolBufferException::class,
            CharConversionException::class,
            FileNotFoundException::class,
            GeneralSecurityException::class
        )
        /**
         * Parses an ol2 from the handle's bytes, passes its inner r().r() bytes with an empty byte
         * array to keysetInput.b, parses the output as an lm4, and wraps it with tag 16 so that
         * buildPrimitive and toString can use it.
         */
        public fun readKeyset(keysetHandle: hm6, keysetInput: nc): CrashReporter {
            val chainedRune: ol2 =
                ol2.t(keysetHandle.h(), tv2.a())

            // The outer value is rejected when its r() is empty, before keysetInput is called.
            if (chainedRune.r().size() == 0) {
                throw GeneralSecurityException("empty keyset")
            }
            val keyset: lm4

            try {
                val cmpd = keysetInput.b(
                    chainedRune.r().r(), ByteArray(0)
                )
                keyset =
                    lm4.w(cmpd, tv2.a())
                // An lm4 whose s() is not positive is rejected; this exception is not caught by
                // the handler below, because that handler only catches
                // InvalidProtocolBufferException.
                if (keyset.s() <= 0) {
                    throw GeneralSecurityException(
                        "empty keyset"
                    )
                }
            }
            catch (finaleException: InvalidProtocolBufferException) {
                // A parse failure of the inner bytes is reported as a GeneralSecurityException,
                // and the protobuf exception is not attached as its cause.
                throw GeneralSecurityException(
                    "invalid keyset, corrupted key material"
                )
            }

            return CrashReporter(keyset, 16)
        }
    }
}
