/*
 * Static helpers for several unrelated jobs: composable login, phone-number and password screens;
 * saveable remembered values; coroutine thread-context save and restore; override resolution with
 * null-argument errors; Kotlin mutability and function-arity casts; annotation proxies;
 * header-value parsing; buffer copies; reflection lookups. The composables compute per-parameter
 * change masks, skip when nothing changed, and keep state and callbacks in composer slots that
 * must be opened and closed in matching order. updateThreadContext returns a state that must later
 * be handed back to restoreThreadContext with the same context. The three resolveOverrides entry
 * points share reportNullArgument, whose index picks the parameter and method named in the error.
 */
package unnamed

import android.content.Context
import android.os.Binder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R
import io.ktor.serialization.ContentConvertException
import java.io.EOFException
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.AbstractCollection
import tv.mirada.iris.uiframework.utils.`FragmentViewBindingDelegateKt$viewBinding$2`
import tv.mirada.iris.uiframework.utils.`FragmentViewBindingDelegateKt$viewBindingNullable$1`

abstract class FragmentBindingUtils {
    companion object {
        @JvmField
        val serviceName: String = "SubscriptionsService910"

        /** Types that can be stored in a saved-state bundle. */
        @JvmField
        val acceptableClasses: Array<Class<*>> = arrayOf(
            Serializable::class.java, Parcelable::class.java, String::class.java, SparseArray::class.java,
            Binder::class.java, Size::class.java, SizeF::class.java
        )

        /** Marker returned when a coroutine context holds no thread context elements. */
        @JvmField
        val NO_THREAD_ELEMENTS: MarkerSymbol = MarkerSymbol("NO_THREAD_ELEMENTS", 7, 0)

        /**
         * Each feature pairs a name with a number; the account capability and the work-account
         * entries both use 1L, so the number alone does not tell features apart.
         */
        @JvmField
        val FEATURE_ACCOUNT_CAPABILITY_API: ServiceFeature = ServiceFeature("account_capability_api", 1L)

        @JvmField
        val FEATURE_GOOGLE_AUTH_SERVICE_ACCOUNTS: ServiceFeature = ServiceFeature("google_auth_service_accounts", 2L)

        @JvmField
        val FEATURE_GOOGLE_AUTH_SERVICE_TOKEN: ServiceFeature = ServiceFeature("google_auth_service_token", 3L)

        @JvmField
        val FEATURE_WORK_ACCOUNT_CLIENT_IS_WHITELISTED: ServiceFeature =
            ServiceFeature("work_account_client_is_whitelisted", 1L)

        /**
         * Returns a remembered value that can be rebuilt from a saved-state registry. The value is
         * created again only when an input changed or the slot is empty. A restored entry is
         * passed through the saver, and init runs when nothing was restored or the restore gave
         * null. When a registry exists, the value is registered under a key taken from the
         * compound key hash.
         */
        @JvmStatic
        fun rememberSaveable(
            inputs: Array<Any?>,
            saver: ValueSaver?,
            init: Lambda0,
            composer: UiComposer,
            defaults: Int
        ): Any? {
            // Casting to UiComposerImpl throws for any other composer, so callers must pass the
            // composer from the current composition.
            val impl = composer as UiComposerImpl
            impl.startReplaceableGroup(441892779)
            var activeSaver = saver
            // Bit 2 of defaults means the caller left out the saver. passwordField passes null
            // with defaults 6, so 6 and 2 is 2 and the auto saver is used.
            if ((defaults and 2) != 0) {
                activeSaver = AutoSaverHolder.autoSaver
            }
            impl.startReplaceableGroup(1059366469)
            val keyHash = impl.compoundKeyHash
            // The registry key is the compound key hash written in base 36. A hash of 100 gives
            // "2s"; a negative hash keeps a leading minus sign.
            val key = keyHash.toString(36)
            impl.endGroup(false)
            // A saver that is still null here makes this non-null cast throw, so callers that pass
            // null must also set defaults bit 2.
            val typedSaver = activeSaver as ValueSaver
            val registry = impl.consume(SaveableRegistryKeys.localRegistry) as SaveableRegistry?
            val inputsCopy = inputs.copyOf()
            // Every input is compared inside this group, so the number of slots it uses stays the
            // same from one composition to the next.
            impl.startReplaceableGroup(-568225417)
            var invalid = false
            // The non-short-circuit or makes changed() run for every input even after one has
            // already differed. That keeps each input's slot in step.
            for (input in inputsCopy) {
                invalid = invalid or impl.changed(input)
            }
            var value = impl.rememberedValue()
            // Recomputes when any input changed or when the slot still holds the empty marker,
            // which happens on first composition.
            if (invalid || value === ComposerDefaults.empty) {
                // With no registry, or no entry stored under this key, restored is null and the
                // code falls through to init.
                val restored = registry?.consumeRestored(key)
                value = if (restored != null) {
                    typedSaver.restore.invoke(restored)
                } else {
                    null
                }
                if (value == null) {
                    value = init.invoke()
                }
                // The new value is stored even when it came from init, so the next composition
                // with unchanged inputs reads it back without calling init again.
                impl.updateRememberedValue(value)
            }
            impl.endGroup(false)
            // Registration happens only when a registry exists. Without one the value lives only
            // as long as the composition.
            if (registry != null) {
                // The saver and the value are wrapped in updated states. The registry entry built
                // below can then read the latest ones without the disposable effect being
                // restarted on each composition.
                val saverState = StateFactory.rememberUpdated(typedSaver, impl)
                val valueState = StateFactory.rememberUpdated(value, impl)
                // The disposable effect is keyed on the registry and the key, so the entry is
                // registered again only when one of them changes.
                Effects.disposableEffect(registry, key, RegistryEntryLambda(registry, key, 4, saverState, valueState), impl)
            }
            impl.endGroup(false)
            return value
        }

        /**
         * Sets array cells from fromIndex up to but not including toIndex to null. When fromIndex
         * is not below toIndex nothing changes, and indices outside the array throw.
         */
        @JvmStatic
        fun resetRange(fromIndex: Int, toIndex: Int, array: Array<Any?>) {
            for (index in fromIndex until toIndex) {
                array[index] = null
            }
        }

        /**
         * Checks the non-null arguments, then lets overridingUtil generate overrides. An
         * OverrideCollector gets the error reporter, the result set and the static flag and fills
         * the set. membersFromCurrent is not checked and is passed through as given. The
         * LinkedHashSet keeps members in the order they were added.
         */
        @JvmStatic
        fun resolveOverrides(
            name: DescriptorName?,
            membersFromSupertypes: Collection<*>?,
            membersFromCurrent: Collection<*>?,
            classDescriptor: ClassDescriptorRef?,
            errorReporter: OverrideErrorReporter?,
            overridingUtil: OverridingHelper?,
            isStaticContext: Boolean
        ): LinkedHashSet<Any?> {
            // Indices 12 to 17 make reportNullArgument name this method; each index picks the
            // parameter name, so 15 reports classDescriptor.
            if (name == null) {
                reportNullArgument(12)
            }
            if (membersFromSupertypes == null) {
                reportNullArgument(13)
            }
            if (classDescriptor == null) {
                reportNullArgument(15)
            }
            if (errorReporter == null) {
                reportNullArgument(16)
            }
            if (overridingUtil == null) {
                reportNullArgument(17)
            }
            // Insertion-ordered set, so duplicates are dropped and the order in which the
            // collector added members is kept.
            val result = LinkedHashSet<Any?>()
            // The checks above end in a Nothing call, so by this point every checked argument is
            // known to be non-null.
            overridingUtil.generateOverrides(
                name, membersFromSupertypes, membersFromCurrent, classDescriptor,
                OverrideCollector(errorReporter, result, isStaticContext)
            )
            return result
        }

        /**
         * Entry point for non-static members: it checks four arguments with indices 0, 3, 4 and 5,
         * then delegates with isStaticContext false. A null membersFromSupertypes gets through
         * here and is reported by resolveOverrides under index 13.
         */
        @JvmStatic
        fun resolveOverridesForNonStaticMembers(
            name: DescriptorName?,
            membersFromSupertypes: AbstractCollection<*>?,
            membersFromCurrent: Collection<*>?,
            classDescriptor: ClassDescriptorRef?,
            errorReporter: OverrideErrorReporter?,
            overridingUtil: OverridingHelper?
        ): LinkedHashSet<Any?> {
            // Index 0 reaches the else branches in reportNullArgument, giving parameter name and
            // method resolveOverridesForNonStaticMembers.
            if (name == null) {
                reportNullArgument(0)
            }
            if (classDescriptor == null) {
                reportNullArgument(3)
            }
            if (errorReporter == null) {
                reportNullArgument(4)
            }
            if (overridingUtil == null) {
                reportNullArgument(5)
            }
            // The delegate checks its arguments again. A failure there would name resolveOverrides
            // rather than this method.
            return resolveOverrides(
                name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, false
            )
        }

        /**
         * Entry point for static members: it checks five arguments under indices 6, 7, 9, 10 and
         * 11, so errors name resolveOverridesForStaticMembers. It then delegates with
         * isStaticContext true; membersFromCurrent may be null.
         */
        @JvmStatic
        fun resolveOverridesForStaticMembers(
            name: DescriptorName?,
            membersFromSupertypes: Collection<*>?,
            membersFromCurrent: AbstractCollection<*>?,
            classDescriptor: JavaClassDescriptorRef?,
            errorReporter: OverrideErrorReporter?,
            overridingUtil: OverridingHelper?
        ): LinkedHashSet<Any?> {
            if (name == null) {
                reportNullArgument(6)
            }
            if (membersFromSupertypes == null) {
                reportNullArgument(7)
            }
            if (classDescriptor == null) {
                reportNullArgument(9)
            }
            if (errorReporter == null) {
                reportNullArgument(10)
            }
            if (overridingUtil == null) {
                reportNullArgument(11)
            }
            return resolveOverrides(
                name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, true
            )
        }

        /**
         * Undoes updateThreadContext. oldState must be the exact object it returned for this
         * context.
         */
        @JvmStatic
        fun restoreThreadContext(context: CoroutineCtx, oldState: Any?) {
            // The marker means no element was changed, so there is nothing to restore.
            if (oldState === NO_THREAD_ELEMENTS) {
                return
            }
            // A holder comes from the multi-element path and records each element together with
            // the value it replaced.
            if (oldState is ThreadStateHolder) {
                val elements = oldState.elements
                // Restore in reverse order of the update.
                for (index in elements.size - 1 downTo 0) {
                    // The !! means every slot the holder was given must have been filled during
                    // the update, or this throws.
                    val element = elements[index]!!
                    val value = oldState.values[index]
                    (element as ThreadElementImpl).restore(value)
                }
            } else {
                // Any other state came from the single-element path. The one element is found
                // again by folding the context, and it gets back the state it returned.
                val element = context.fold(null, ThreadContextFolds.findOne) as ThreadElement
                (element as ThreadElementImpl).restore(oldState)
            }
        }

        /**
         * Cuts the range first and then trims. For "  gzip ;q=1" with 0 and 7 the substring is "
         * gzip " and the result is "gzip".
         */
        @JvmStatic
        fun trimmedSubstring(startIndex: Int, endIndex: Int, text: String): String {
            val part = text.substring(startIndex, endIndex)
            return part.trim()
        }

        /**
         * Folds the context starting from 0. updateThreadContext treats the result as either an
         * Int count or a single ThreadElement.
         */
        @JvmStatic
        fun threadContextElements(context: CoroutineCtx): Any {
            // The !! throws if the fold gives null. updateThreadContext then never sees null from
            // this path.
            return context.fold(0, ThreadContextFolds.countAll)!!
        }

        /**
         * Builds the message the runtime uses for failed casts and throws it. The Nothing return
         * lets callers use it as the last step of a check.
         */
        @JvmStatic
        fun throwCastException(value: Any?, targetType: String): Nothing {
            // For a String value and target kotlin.collections.MutableList the message reads
            // "java.lang.String cannot be cast to kotlin.collections.MutableList"; a null value
            // prints as "null".
            val message = InlineHelpers.concat(
                if (value == null) "null" else value.javaClass.name, " cannot be cast to ", targetType
            )
            val exception = ClassCastException(message)
            // The exception and this class's name are passed to sanitizeStackTrace before the
            // throw, in the same way the cast helpers below treat caught exceptions.
            CommonHelpers.sanitizeStackTrace(FragmentBindingUtils::class.java.name, exception)
            throw exception
        }

        /**
         * Maps keyboard type codes 1 to 9 to display names. Zero, negatives and anything above 9
         * give "Invalid".
         */
        @JvmStatic
        fun keyboardTypeName(type: Int): String {
            return when (type) {
                1 -> "Text"
                2 -> "Ascii"
                3 -> "Number"
                4 -> "Phone"
                5 -> "Uri"
                6 -> "Email"
                7 -> "Password"
                8 -> "NumberPassword"
                9 -> "Decimal"
                else -> "Invalid"
            }
        }

        /** Converts a long holding an unsigned 64-bit value to a double. */
        @JvmStatic
        fun unsignedToDouble(value: Long): Double {
            // The value ushr 11 holds at most 53 bits, so it converts to a double exactly. Scaling
            // by 2048 and adding the low 11 bits rebuilds the unsigned value with a single
            // rounding. For -1L, that is (2^53 − 1) × 2048 + 2047, which rounds to about
            // 1.8446744073709552E19.
            return (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)
        }

        /**
         * Installs the thread context elements of a context and returns what restoreThreadContext
         * needs to undo this. The result is the marker, a filled holder or one element's old
         * state, so the two calls must be made as a pair with the same context.
         */
        @JvmStatic
        fun updateThreadContext(context: CoroutineCtx, countOrElement: Any?): Any? {
            // A caller may pass a count or an element it already has; with null the context is
            // folded here to find one.
            val state = countOrElement ?: threadContextElements(context)
            // The element count is compared by identity with the boxed zero.
            return if (state === 0) {
                // No elements means nothing to install. The marker tells restoreThreadContext to
                // return at once.
                NO_THREAD_ELEMENTS
            } else if (state is Int) {
                // For a non-zero count, a holder sized to that count is passed through the fold,
                // which fills it with each element and its previous value.
                context.fold(ThreadStateHolder(context, state), ThreadContextFolds.updateState)
            } else {
                (state as ThreadElement).updateContext(context)
            }
        }

        /**
         * Builds the binding delegate object from the fragment, the bind function and the release
         * callback.
         */
        @JvmStatic
        fun viewBinding(fragment: Fragment, bind: Lambda1?, onRelease: Lambda1?) =
            `FragmentViewBindingDelegateKt$viewBinding$2`(fragment, bind, onRelease)

        /**
         * Same delegate family as viewBinding, but the third constructor argument is always null.
         */
        @JvmStatic
        fun viewBindingNullable(fragment: Fragment, bind: Lambda1?) =
            `FragmentViewBindingDelegateKt$viewBindingNullable$1`(fragment, bind, null)

        @JvmStatic
        fun reportNullArgument(index: Int): Nothing {
            // Index 18 alone is the null-return form. It ends up as an IllegalStateException;
            // every other index gives an IllegalArgumentException.
            val template = if (index != 18) {
                "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            } else {
                "@NotNull method %s.%s must not return null"
            }
            // The null-return template has two placeholders, so its array has two cells; the
            // parameter form has three.
            val args = arrayOfNulls<Any>(if (index != 18) 3 else 2)
            // Indices 0, 6, 12 and 19 fall to the else branch and report the parameter as name.
            args[0] = when (index) {
                1, 7, 13 -> "membersFromSupertypes"
                2, 8, 14 -> "membersFromCurrent"
                3, 9, 15 -> "classDescriptor"
                4, 10, 16 -> "errorReporter"
                5, 11, 17 -> "overridingUtil"
                18 -> "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils"
                20 -> "annotationClass"
                else -> "name"
            }
            // In the return form the class path moves to the first placeholder and the method name
            // to the second.
            if (index != 18) {
                args[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils"
            } else {
                args[1] = "resolveOverrides"
            }
            when (index) {
                6, 7, 8, 9, 10, 11 -> args[2] = "resolveOverridesForStaticMembers"
                12, 13, 14, 15, 16, 17 -> args[2] = "resolveOverrides"
                // Nothing is written for 18 because its array has only two cells, and writing the
                // third would overflow.
                18 -> {
                }
                19, 20 -> args[2] = "getAnnotationParameterByName"
                else -> args[2] = "resolveOverridesForNonStaticMembers"
            }
            val message = String.format(template, *args)
            // Throwing here, instead of returning the exception, is what lets callers rely on the
            // Nothing type for smart casts.
            throw if (index != 18) IllegalArgumentException(message) else IllegalStateException(message)
        }

        /**
         * Composes a login form with a phone field, a password field, an optional hint, a
         * forgot-password link and an OTP row. Change state for the 16 parameters is packed into
         * dirty (ten slots) and dirty1 (six slots). When every slot is unchanged and the composer
         * can skip, nothing is redrawn. Otherwise defaults are resolved, the phone code, countdown
         * and OTP-sent state are remembered, and callbacks are rebuilt only when their keys
         * change. The end registers a restart block with the resolved values.
         */
        @JvmStatic
        fun loginForm(
            viewState: ViewState,
            phoneCode: String?,
            phoneNumber: InputWrapper,
            password: InputWrapper,
            otp: InputWrapper,
            resendSeconds: Int,
            passwordLabel: Int,
            onPhoneNumberValue: Lambda1,
            onPasswordValue: Lambda1,
            onPhoneCodeValue: Lambda1,
            onOtpValue: Lambda1,
            onSendOtp: Lambda1,
            showPasswordDescription: Boolean,
            showOtp: Boolean,
            showForgotPassword: Boolean,
            onForgotPassword: Lambda0?,
            composer: UiComposer,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            // Local copies of the parameters that default handling may replace, so the restart
            // block can receive the resolved values.
            var labelRes = passwordLabel
            var descriptionVisible = showPasswordDescription
            var otpVisible = showOtp
            var forgotVisible = showForgotPassword
            val impl = composer as UiComposerImpl
            impl.startRestartGroup(-1984386694)
            // Track which arguments changed since the last composition.
            var dirty: Int
            // Each parameter has a three-bit slot starting at bit 1: 4 means changed and 2 means
            // unchanged. A defaulted parameter's slot is set to 6 without comparing, and a slot
            // the caller already filled is kept.
            if ((defaults and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (impl.changed(viewState)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // Defaults bits follow parameter order: 1 is viewState, 2 is phoneCode, and so on,
            // doubling up to 0x8000 for onForgotPassword.
            val phoneCodeDefault = defaults and 2
            if (phoneCodeDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (impl.changed(phoneCode)) 32 else 16)
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (impl.changed(phoneNumber)) 256 else 128)
            }
            if ((defaults and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (impl.changed(password)) 2048 else 1024)
            }
            if ((defaults and 0x10) != 0) {
                dirty = dirty or 0x6000
            } else if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (impl.changed(otp)) 16384 else 8192)
            }
            if ((defaults and 0x20) != 0) {
                dirty = dirty or 196608
            } else if ((0x70000 and changed) == 0) {
                dirty = dirty or (if (impl.changedInt(resendSeconds)) 131072 else 65536)
            }
            // The label slot always gets a value, even when defaulted. In that case it reads
            // unchanged, 524288 (2 shifted into bits 19 to 21), and the comparison is not made.
            if ((0x380000 and changed) == 0) {
                // changedInt is only called when the label is not defaulted, so a defaulted label
                // never takes part in the comparison.
                dirty = dirty or (if ((defaults and 0x40) == 0 && impl.changedInt(labelRes)) 1048576 else 524288)
            }
            if ((defaults and 0x80) != 0) {
                dirty = dirty or 12582912
            } else if ((0x1c00000 and changed) == 0) {
                dirty = dirty or (if (impl.changedInstance(onPhoneNumberValue)) 8388608 else 4194304)
            }
            if ((defaults and 0x100) != 0) {
                dirty = dirty or 100663296
            } else if ((0xe000000 and changed) == 0) {
                dirty = dirty or (if (impl.changedInstance(onPasswordValue)) 67108864 else 33554432)
            }
            if ((defaults and 0x200) != 0) {
                dirty = dirty or 805306368
            } else if ((0x70000000 and changed) == 0) {
                dirty = dirty or (if (impl.changedInstance(onPhoneCodeValue)) 536870912 else 268435456)
            }
            var dirty1: Int
            if ((defaults and 0x400) != 0) {
                dirty1 = changed1 or 6
            } else if ((changed1 and 0xe) == 0) {
                dirty1 = (if (impl.changedInstance(onOtpValue)) 4 else 2) or changed1
            } else {
                dirty1 = changed1
            }
            if ((defaults and 0x800) != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x70) == 0) {
                dirty1 = dirty1 or (if (impl.changedInstance(onSendOtp)) 32 else 16)
            }
            val descriptionDefault = defaults and 0x1000
            if (descriptionDefault != 0) {
                dirty1 = dirty1 or 0x180
            } else if ((changed1 and 0x380) == 0) {
                dirty1 = dirty1 or (if (impl.changedBoolean(descriptionVisible)) 256 else 128)
            }
            val otpDefault = defaults and 0x2000
            if (otpDefault != 0) {
                dirty1 = dirty1 or 0xc00
            } else if ((changed1 and 0x1c00) == 0) {
                // The test is negated, but the mapping matches the other slots: unchanged gives
                // 1024 (2 in slot 3) and changed gives 2048.
                dirty1 = dirty1 or (if (!impl.changedBoolean(otpVisible)) 1024 else 2048)
            }
            val forgotDefault = defaults and 0x4000
            if (forgotDefault != 0) {
                dirty1 = dirty1 or 0x6000
            } else if ((changed1 and 0xe000) == 0) {
                dirty1 = dirty1 or (if (!impl.changedBoolean(forgotVisible)) 8192 else 16384)
            }
            val forgotActionDefault = defaults and 0x8000
            if (forgotActionDefault != 0) {
                dirty1 = dirty1 or 0x30000
            } else if ((changed1 and 0x70000) == 0) {
                dirty1 = dirty1 or (if (impl.changedInstance(onForgotPassword)) 131072 else 65536)
            }
            val phoneCodeValue: String?
            val forgotPasswordAction: Lambda0?
            if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0x5b6db) == 74898 && impl.isSkipping()) {
                // When skipped, the restart block is given the caller's phoneCode and
                // onForgotPassword as passed, since defaults were never resolved.
                impl.skipToGroupEnd()
                phoneCodeValue = phoneCode
                forgotPasswordAction = onForgotPassword
            } else {
                // Defaults are worked out between startDefaults and endDefaults, so the composer
                // can tell whether cached defaults are still valid.
                impl.startDefaults()
                // Bit 0 of changed together with valid defaults means the earlier defaults still
                // hold, so the caller's values are reused and the defaults group is skipped.
                if ((changed and 1) != 0 && !impl.isDefaultsInvalid()) {
                    impl.skipToGroupEnd()
                    // For a defaulted label, the slot is cleared so that its stored value is not
                    // treated as a known comparison result.
                    if ((defaults and 0x40) != 0) {
                        dirty = dirty and 0x380000.inv()
                    }
                    phoneCodeValue = phoneCode
                    forgotPasswordAction = onForgotPassword
                } else {
                    // A defaulted phone code starts as an empty string.
                    if (phoneCodeDefault != 0) {
                        phoneCodeValue = ""
                    } else {
                        phoneCodeValue = phoneCode
                    }
                    // A defaulted label becomes the enter-password string resource, and its slot
                    // is cleared as in the skip path above.
                    if ((defaults and 0x40) != 0) {
                        dirty = dirty and 0x380000.inv()
                        labelRes = R.string.enter_password
                    }
                    // Default flags: the password hint and the OTP row are shown, and the
                    // forgot-password link is hidden.
                    descriptionVisible = if (descriptionDefault != 0) true else descriptionVisible
                    otpVisible = if (otpDefault != 0) true else otpVisible
                    forgotVisible = if (forgotDefault != 0) false else forgotVisible
                    if (forgotActionDefault != 0) {
                        forgotPasswordAction = LoginFormDefaults.onForgotPassword
                    } else {
                        forgotPasswordAction = onForgotPassword
                    }
                }
                impl.endDefaults()
                // The phone code state is created only while the slot is empty. Later phoneCode
                // arguments do not overwrite it; the phone code callback updates it instead.
                impl.startReplaceableGroup(-492369756)
                var phoneCodeRemembered = impl.rememberedValue()
                val empty = ComposerDefaults.empty
                if (phoneCodeRemembered === empty) {
                    phoneCodeRemembered = StateFactory.mutableStateOf(phoneCodeValue)
                    impl.updateRememberedValue(phoneCodeRemembered)
                }
                impl.endGroup(false)
                val phoneCodeState = phoneCodeRemembered as MutableStateHolder
                // Read on every composition from the current inputs. The OTP label colour, the
                // send-link colour, the send click and otpEnabled all depend on it.
                val credentialsValid =
                    InputValidation.isPhoneValid(phoneNumber.value) && InputValidation.isPasswordValid(password.value)
                impl.startReplaceableGroup(-492369756)
                // The countdown starts from resendSeconds on first composition only; after that
                // the remembered state keeps its own value.
                var timerRemembered = impl.rememberedValue()
                if (timerRemembered === empty) {
                    timerRemembered = SnapshotIntState(resendSeconds)
                    impl.updateRememberedValue(timerRemembered)
                }
                impl.endGroup(false)
                val timerState = timerRemembered as IntStateHolder
                val focusManager = impl.consume(CompositionLocals.focusManager) as FocusManagerRef
                impl.startReplaceableGroup(-492369756)
                // The OTP-sent flag starts false and lives in this slot for as long as the
                // composition.
                var otpSentRemembered = impl.rememberedValue()
                if (otpSentRemembered === empty) {
                    otpSentRemembered = StateFactory.mutableStateOf(false)
                    impl.updateRememberedValue(otpSentRemembered)
                }
                impl.endGroup(false)
                val otpSentState = otpSentRemembered as MutableStateHolder
                val context = impl.consume(AndroidLocals.context) as Context
                // Link text size depends on the device type found from the current Android
                // context.
                val linkTextSize = SizeTier.MEDIUM.valueFor(DisplayUtils.deviceType(context))
                val otpSentValue = otpSentState.value
                // The shift moves slot 4 (otp) from bits 13 to 15 into bits 4 to 6. The later and
                // 0x70 then passes it as slot 1 of otpInput, where otp is the second argument.
                val shiftedDirty = dirty shr 9
                impl.startReplaceableGroup(1618982084)
                // Both changed calls always run because or does not short-circuit, so the slot
                // sequence stays fixed.
                val stateChanged = impl.changed(otpSentState) or impl.changed(timerState)
                val effectChanged = impl.changed(resendSeconds) or stateChanged
                var countdownEffect = impl.rememberedValue()
                // The effect lambda is rebuilt when either state object or resendSeconds changes,
                // and built once on first composition.
                if (effectChanged || countdownEffect === empty) {
                    countdownEffect = OtpCountdownEffect(otpSentState, timerState, resendSeconds, null)
                    impl.updateRememberedValue(countdownEffect)
                }
                impl.endGroup(false)
                // The effect is keyed on the current OTP-sent value and resendSeconds, so flipping
                // the flag or changing the seconds restarts it.
                Effects.launchedEffect(otpSentValue, resendSeconds, countdownEffect as Lambda2, impl)
                val base = BaseModifier.EMPTY
                val columnModifier = androidx.compose.foundation.layout.b.l(
                    androidx.compose.foundation.layout.c.d(base), 12f, 20f
                )
                impl.startReplaceableGroup(-483455358)
                val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, impl)
                impl.startReplaceableGroup(-1323940314)
                val columnKeyHash = impl.compoundKeyHash
                val columnLocals = impl.currentLocalMap()
                val nodeFactory = UiNodeFactories.constructor
                val columnContent = androidx.compose.ui.layout.a.n(columnModifier)
                // The column node needs a UiApplier; with any other applier the error helper runs
                // and the code throws.
                if (impl.applier !is UiApplier) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                // A node is created only while inserting. On recomposition the existing node is
                // reused and only the setters below update it.
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                val setPolicy = UiNodeFactories.setMeasurePolicy
                NodeUpdater.set(impl, columnPolicy, setPolicy)
                val setLocals = UiNodeFactories.setLocalMap
                NodeUpdater.set(impl, columnLocals, setLocals)
                val setKeyHash = UiNodeFactories.setCompositeKeyHash
                // The key hash is written only for a new node or when the stored hash differs,
                // which avoids a redundant update on every pass.
                if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                    InlineHelpers.updateKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
                }
                columnContent.invoke(UpdaterScope(impl), impl, 0)
                impl.startReplaceableGroup(2058660585)
                val phoneFieldBase = androidx.compose.foundation.layout.c.d(base)
                val largeSpacing = 32f
                val phoneModifier = androidx.compose.foundation.layout.b.o(
                    phoneFieldBase, 0.0f, 0.0f, 0.0f, largeSpacing, 7
                )
                val phoneLabel = ComposeResources.stringResource(R.string.phone_number, impl)
                val loading = ViewState.LOADING
                // The phone field is disabled only while the view state is LOADING.
                val phoneEnabled = viewState != loading
                val phoneCodeText = phoneCodeState.value as String?
                impl.startReplaceableGroup(-492369756)
                var keyboardRemembered = impl.rememberedValue()
                if (keyboardRemembered === empty) {
                    // The keyboard configuration is built once and reused from the slot on later
                    // compositions.
                    keyboardRemembered = KeyboardConfig(8, 6, 3)
                    impl.updateRememberedValue(keyboardRemembered)
                }
                impl.endGroup(false)
                val keyboardOptions = keyboardRemembered as KeyboardConfig
                // Keyboard actions are not remembered, so a new object, holding a focus-move
                // action on the focus manager, is built on every composition.
                val keyboardActions = KeyboardActionsConfig(null, FocusMoveAction(focusManager, 1), 59)
                impl.startReplaceableGroup(1157296644)
                val phoneCallbackChanged = impl.changed(onPhoneNumberValue)
                var phoneChange = impl.rememberedValue()
                // The value callback is rebuilt only when onPhoneNumberValue changes, so the phone
                // field sees a stable callback otherwise.
                if (phoneCallbackChanged || phoneChange === empty) {
                    phoneChange = ValueCallback(11, onPhoneNumberValue)
                    impl.updateRememberedValue(phoneChange)
                }
                impl.endGroup(false)
                impl.startReplaceableGroup(511388516)
                val phoneCodeChanged = impl.changed(phoneCodeState) or impl.changed(onPhoneCodeValue)
                var phoneCodeChange = impl.rememberedValue()
                if (phoneCodeChanged || phoneCodeChange === empty) {
                    // The phone code callback holds the remembered code state together with the
                    // caller's callback, so the state and the callback can both see a code change.
                    phoneCodeChange = PhoneCodeCallback(phoneCodeState, onPhoneCodeValue, 2)
                    impl.updateRememberedValue(phoneCodeChange)
                }
                impl.endGroup(false)
                val otpSentReadable: ReadableState = otpSentState
                // dirty and 0x380 passes phoneNumber's slot in place, because it is also the third
                // argument here. 0xc00006 marks slot 0 (modifier) and slot 7 (keyboard options)
                // with 6.
                CommonHelpers.phoneInputField(
                    phoneModifier, phoneLabel, phoneNumber, phoneEnabled, phoneChange as Lambda1, phoneCodeText,
                    phoneCodeChange as Lambda1, keyboardOptions, keyboardActions, impl,
                    (dirty and 0x380) or 0xc00006, 0
                )
                val passwordFieldBase = androidx.compose.foundation.layout.c.d(base)
                val smallSpacing = 8f
                val passwordBaseModifier = androidx.compose.foundation.layout.b.o(
                    passwordFieldBase, 0.0f, 0.0f, 0.0f, smallSpacing, 7
                )
                // Shifting by 3 moves password's slot (bits 10 to 12) into bits 7 to 9. After and
                // 0x380 it becomes slot 2 of passwordField, whose third argument is the password
                // wrapper.
                val passwordDirty = dirty shr 3
                impl.startReplaceableGroup(511388516)
                // The focus callback is keyed on the phone callback and the phone input, and is
                // attached to the password field's modifier.
                val focusKeysChanged = impl.changed(onPhoneNumberValue) or impl.changed(phoneNumber)
                var focusCallback = impl.rememberedValue()
                if (focusKeysChanged || focusCallback === empty) {
                    focusCallback = FocusChangeCallback(onPhoneNumberValue, phoneNumber, 0)
                    impl.updateRememberedValue(focusCallback)
                }
                impl.endGroup(false)
                val passwordModifier = androidx.compose.ui.focus.a.v(passwordBaseModifier, focusCallback as Lambda1)
                val passwordLabelText = ComposeResources.stringResource(labelRes, impl)
                // The password field is enabled only when the phone number is valid, the state is
                // neither LOADING nor SUCCESS, and it is not the case that an OTP was sent and the
                // state is FAILED. So a FAILED state disables it only after an OTP was sent.
                val passwordEnabled = InputValidation.isPhoneValid(phoneNumber.value) && viewState != loading &&
                    viewState != ViewState.SUCCESS &&
                    (!(otpSentReadable.value as Boolean) || viewState != ViewState.FAILED)
                val passwordPlaceholder = ComposeResources.stringResource(R.string.password, impl)
                impl.startReplaceableGroup(1157296644)
                val passwordCallbackChanged = impl.changed(onPasswordValue)
                var passwordChange = impl.rememberedValue()
                if (passwordCallbackChanged || passwordChange === empty) {
                    passwordChange = ValueCallback(12, onPasswordValue)
                    impl.updateRememberedValue(passwordChange)
                }
                impl.endGroup(false)
                passwordField(
                    passwordModifier, passwordLabelText, password, passwordPlaceholder, passwordEnabled,
                    passwordChange as Lambda1, impl, passwordDirty and 0x380
                )
                impl.startReplaceableGroup(1399245389)
                if (descriptionVisible) {
                    // The bottom spacing under the hint is 32 when the OTP row follows and 16
                    // otherwise.
                    val descriptionModifier = androidx.compose.foundation.layout.b.o(
                        androidx.compose.foundation.layout.c.d(base), 0.0f, 0.0f,
                        0.0f, if (otpVisible) largeSpacing else 16f, 7
                    )
                    val description = ComposeResources.stringResource(R.string.desc_password, impl)
                    val descriptionStyle = ThemeTypography.current(impl).labelSmall
                    TextComposables.text(
                        description, descriptionModifier, Palette.descriptionText, 0L, null, null, null, 0L, null,
                        TextAlignment(5), 0L, 0, false, 0, 0, null, descriptionStyle, impl, 384, 0, 65016
                    )
                }
                impl.endGroup(false)
                impl.startReplaceableGroup(1399245832)
                // The forgot-password link is hidden by default and shown only when the caller
                // sets showForgotPassword.
                if (forgotVisible) {
                    val forgotModifier = androidx.compose.foundation.layout.b.o(
                        androidx.compose.foundation.layout.c.d(base), 0.0f, smallSpacing,
                        0.0f, 0.0f, 13
                    )
                    // The link text is the forgot-password string with a question mark appended.
                    val forgotText = StyledText(
                        ComposeResources.stringResource(R.string.forgot_password, impl) + "?", null, 6
                    )
                    val baseStyle = ThemeTypography.current(impl).bodyMedium
                    val fontSize = UnitConversions.spFloat(linkTextSize)
                    val forgotStyle = TextStyleSpec.copyWith(
                        baseStyle, Palette.mutedText, fontSize, null, 0L, TextAlignment(6), 16744444
                    )
                    impl.startReplaceableGroup(1157296644)
                    val forgotChanged = impl.changed(forgotPasswordAction)
                    var forgotClick = impl.rememberedValue()
                    if (forgotChanged || forgotClick === empty) {
                        forgotClick = ForgotPasswordClick(5, forgotPasswordAction)
                        impl.updateRememberedValue(forgotClick)
                    }
                    impl.endGroup(false)
                    ClickableTexts.clickableText(
                        forgotText, forgotModifier, forgotStyle, false, 0, 0, null, forgotClick as Lambda1, impl, 48, 120
                    )
                }
                impl.endGroup(false)
                impl.startReplaceableGroup(-1480419635)
                // The OTP row shows a label and either a countdown or a send link, and the OTP
                // input sits beneath it.
                if (otpVisible) {
                    val rowModifier = androidx.compose.foundation.layout.b.o(
                        androidx.compose.foundation.layout.c.d(base), 0.0f, 0.0f,
                        0.0f, 16f, 7
                    )
                    val rowArrangement = Arrangements.spaceBetween
                    val rowAlignment = Alignments.centerVertically
                    impl.startReplaceableGroup(693286680)
                    val rowPolicy = RowLayout.measurePolicy(rowArrangement, rowAlignment, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val rowKeyHash = impl.compoundKeyHash
                    val rowLocals = impl.currentLocalMap()
                    val rowContent = androidx.compose.ui.layout.a.n(rowModifier)
                    if (impl.applier !is UiApplier) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdater.set(impl, rowPolicy, setPolicy)
                    NodeUpdater.set(impl, rowLocals, setLocals)
                    if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                        InlineHelpers.updateKeyHash(rowKeyHash, impl, rowKeyHash, setKeyHash)
                    }
                    InlineHelpers.invokeContent(0, rowContent, UpdaterScope(impl), impl, 2058660585)
                    val otpLabel = ComposeResources.stringResource(R.string.enter_otp, impl)
                    val otpLabelStyle = ThemeTypography.current(impl).labelLarge
                    TextComposables.text(
                        otpLabel, null, if (credentialsValid) Palette.enabledText else Palette.mutedText, 0L, null,
                        null, null, 0L, null, TextAlignment(5), 0L, 0, false, 0, 0, null, otpLabelStyle, impl, 0, 0,
                        65018
                    )
                    // The countdown text appears only after an OTP was sent and while the timer is
                    // above zero. Otherwise the send link is shown, so it comes back once the
                    // timer reaches 0.
                    if ((otpSentReadable.value as Boolean) && (timerState as IntHolder).intValue() > 0) {
                        impl.startReplaceableGroup(-807952588)
                        val resendText = ComposeResources.stringResource(R.string.resend_in, impl) + " " +
                            TimeFormat.formatSeconds(timerState.intValue())
                        val resendStyle = ThemeTypography.current(impl).labelMedium
                        TextComposables.text(
                            resendText, null, Palette.mutedText, 0L, null, null, null, 0L, null, TextAlignment(5), 0L,
                            0, false, 0, 0, null, resendStyle, impl, 384, 0, 65018
                        )
                        impl.endGroup(false)
                    } else {
                        impl.startReplaceableGroup(-807952213)
                        val sendText = StyledText(ComposeResources.stringResource(R.string.send_otp, impl), null, 6)
                        val sendStyle = TextStyleSpec(
                            if (credentialsValid) Palette.linkEnabled else Palette.linkDisabled,
                            UnitConversions.spInt(12), FontWeights.medium, null, 0L, 0L, 16777208
                        )
                        // The send click depends on five values. It is rebuilt when any of them
                        // changes, each compared in its own slot.
                        val keys = arrayOfNulls<Any>(5)
                        keys[0] = otpSentReadable
                        keys[1] = credentialsValid
                        keys[2] = onSendOtp
                        keys[3] = phoneCodeState
                        keys[4] = phoneNumber
                        impl.startReplaceableGroup(-568225417)
                        var keysChanged = false
                        // The non-short-circuit or makes all five changed calls run every time.
                        for (index in 0 until 5) {
                            keysChanged = keysChanged or impl.changed(keys[index])
                        }
                        var sendClick = impl.rememberedValue()
                        if (keysChanged || sendClick === empty) {
                            val click = SendOtpClick(
                                otpSentReadable, credentialsValid, onSendOtp, phoneCodeState, phoneNumber, 3
                            )
                            impl.updateRememberedValue(click)
                            sendClick = click
                        }
                        impl.endGroup(false)
                        ClickableTexts.clickableText(
                            sendText, null, sendStyle, false, 0, 0, null, sendClick as Lambda1, impl, 0, 122
                        )
                        impl.endGroup(false)
                    }
                    GroupHelpers.endGroups(impl, false, true, false, false)
                    val otpModifier = androidx.compose.foundation.layout.c.d(BaseModifier.EMPTY)
                    // The OTP input is enabled only with valid credentials and a positive
                    // resendSeconds. With 0 it stays disabled.
                    val otpEnabled = credentialsValid && resendSeconds > 0
                    impl.startReplaceableGroup(1618982084)
                    // The OTP change callback captures both inputs and the caller's callback, so
                    // it is rebuilt when any of the three changes.
                    val otpKeysChanged = impl.changed(phoneNumber) or impl.changed(password) or impl.changed(onOtpValue)
                    var otpChange = impl.rememberedValue()
                    if (otpKeysChanged || otpChange === empty) {
                        otpChange = OtpChangeCallback(1, phoneNumber, password, onOtpValue)
                        impl.updateRememberedValue(otpChange)
                    }
                    impl.endGroup(false)
                    // (shiftedDirty and 0x70) or 6 gives otp's slot as slot 1 and marks slot 0,
                    // the modifier, with 6.
                    CommonHelpers.otpInput(
                        otpModifier, otp, 0, otpEnabled, otpChange as Lambda2, impl, (shiftedDirty and 0x70) or 6, 4
                    )
                }
                GroupHelpers.endGroups(impl, false, false, true, false)
                impl.endGroup(false)
            }
            // A restart scope exists only when this group read state that can trigger
            // recomposition. Its block is given the resolved values and the original changed and
            // defaults masks.
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.block = LoginFormRestart(
                    viewState, phoneCodeValue, phoneNumber, password, otp, resendSeconds, labelRes,
                    onPhoneNumberValue, onPasswordValue, onPhoneCodeValue, onOtpValue, onSendOtp,
                    descriptionVisible, otpVisible, forgotVisible, forgotPasswordAction, changed, changed1, defaults
                )
            }
        }

        @JvmStatic
        fun logger(name: String): AppLogger {
            return AppLoggerFactory.getLogger(name)
        }

        /**
         * Shows the phone number screen inside the app theme. Each of the three actions may be
         * defaulted, and a defaulted action becomes null. The content lambda captures the context,
         * the number, the actions and the dirty mask.
         */
        @JvmStatic
        fun phoneNumberScreen(
            phoneNumber: String,
            onDismiss: Lambda0?,
            onConfirm: Lambda0?,
            onChangeNumber: Lambda0?,
            composer: UiComposer,
            changed: Int,
            defaults: Int
        ) {
            val impl = composer as UiComposerImpl
            impl.startRestartGroup(-1206269803)
            var dirty: Int
            // Same slot scheme as loginForm: 6 for a defaulted parameter, otherwise 4 for changed
            // and 2 for unchanged; only four slots are used.
            if ((defaults and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (impl.changed(phoneNumber)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val dismissDefault = defaults and 2
            var dismissAction = onDismiss
            if (dismissDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (impl.changedInstance(onDismiss)) 32 else 16)
            }
            val confirmDefault = defaults and 4
            var confirmAction = onConfirm
            if (confirmDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (impl.changedInstance(onConfirm)) 256 else 128)
            }
            val changeNumberDefault = defaults and 8
            var changeNumberAction = onChangeNumber
            if (changeNumberDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (impl.changedInstance(onChangeNumber)) 2048 else 1024)
            }
            // 0x16db keeps bit 0 and the low and top bits of four slots. 1170 is slots 0 to 3 each
            // holding 2, so the skip happens only when all four are unchanged.
            if ((dirty and 0x16db) == 1170 && impl.isSkipping()) {
                impl.skipToGroupEnd()
            } else {
                // Defaults become null only on the composing path. When skipped, the restart block
                // gets the actions exactly as passed.
                if (dismissDefault != 0) {
                    dismissAction = null
                }
                if (confirmDefault != 0) {
                    confirmAction = null
                }
                if (changeNumberDefault != 0) {
                    changeNumberAction = null
                }
                val context = impl.consume(AndroidLocals.context) as Context
                // The content is wrapped as a composable lambda. It captures dirty so the inner
                // content can use the same change information.
                AppTheme.wrap(
                    false, false,
                    ComposeResources.composableLambda(
                        impl, 856929224,
                        PhoneScreenContent(context, phoneNumber, changeNumberAction, dismissAction, dirty, confirmAction, 2)
                    ),
                    impl, 384, 3
                )
            }
            // The restart block gets the actions after defaults were applied, plus the original
            // masks.
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.block = PhoneScreenRestart(
                    phoneNumber, dismissAction, confirmAction, changeNumberAction, changed, defaults, 5
                )
            }
        }

        /**
         * A password input shown inside the app theme. Its visibility flag is kept with
         * rememberSaveable. There are no defaults: six slots are compared, and the field is
         * skipped when all are unchanged.
         */
        @JvmStatic
        fun passwordField(
            modifier: UiModifier,
            label: String,
            inputWrapper: InputWrapper,
            placeHolder: String,
            enabled: Boolean,
            onPasswordChange: Lambda1,
            composer: UiComposer,
            changed: Int
        ) {
            val impl = composer as UiComposerImpl
            impl.startRestartGroup(-592950830)
            var dirty: Int
            // Without defaults, each slot is compared only when the caller left it zero.
            if ((changed and 0xe) == 0) {
                dirty = (if (impl.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (impl.changed(label)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (impl.changed(inputWrapper)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (impl.changed(placeHolder)) 2048 else 1024)
            }
            if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (impl.changedBoolean(enabled)) 16384 else 8192)
            }
            if ((0x70000 and changed) == 0) {
                dirty = dirty or (if (impl.changedInstance(onPasswordChange)) 131072 else 65536)
            }
            // 0x5b6db with 74898 checks bit 0 clear and each of the six slots holding 2.
            if ((0x5b6db and dirty) == 74898 && impl.isSkipping()) {
                impl.skipToGroupEnd()
            } else {
                // No inputs, a null saver and defaults 6 make rememberSaveable use the auto saver.
                // The state is restored from the registry when an entry exists and otherwise
                // created by passwordVisibleInit.
                val passwordVisible = rememberSaveable(
                    arrayOf(), null, DefaultLambdas.passwordVisibleInit, impl, 6
                ) as MutableStateHolder
                val context = impl.consume(AndroidLocals.context) as Context
                // Both text sizes come from the same device type lookup on the current context.
                val mediumSize = SizeTier.MEDIUM.valueFor(DisplayUtils.deviceType(context))
                val smallSize = SizeTier.SMALL.valueFor(DisplayUtils.deviceType(context))
                val focusManager = impl.consume(CompositionLocals.focusManager) as FocusManagerRef
                AppTheme.wrap(
                    false, false,
                    ComposeResources.composableLambda(
                        impl, 146265989,
                        PasswordFieldContent(
                            modifier, dirty, mediumSize, enabled, label, inputWrapper, passwordVisible,
                            onPasswordChange, smallSize, focusManager, placeHolder
                        )
                    ),
                    impl, 384, 3
                )
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.block = PasswordFieldRestart(
                    modifier, label, inputWrapper, placeHolder, enabled, onPasswordChange, changed
                )
            }
        }

        /**
         * Returns a null-filled array. A negative capacity fails require with an
         * IllegalArgumentException carrying the message.
         */
        @JvmStatic
        fun arrayOfCapacity(capacity: Int): Array<Any?> {
            require(capacity >= 0) { "capacity must be non-negative." }
            return arrayOfNulls(capacity)
        }

        /**
         * Rejects collections that carry MappedMarker but not MutableCollectionMarker. Everything
         * else, null included, is returned unchanged.
         */
        @JvmStatic
        fun asMutableCollection(collection: AbstractCollection<*>?): Collection<*>? {
            if (collection is MappedMarker && collection !is MutableCollectionMarker) {
                throwCastException(collection, "kotlin.collections.MutableCollection")
            }
            return collection
        }

        /**
         * Same marker rule as asMutableCollection for lists, followed by a nullable cast, so null
         * is returned as null.
         */
        @JvmStatic
        fun asMutableList(value: Any?): List<*>? {
            if (value is MappedMarker && value !is MutableListMarker) {
                throwCastException(value, "kotlin.collections.MutableList")
            }
            // A value that is not a List makes the cast fail. The exception goes through
            // sanitizeStackTrace and is thrown again.
            try {
                return value as List<*>?
            } catch (e: ClassCastException) {
                CommonHelpers.sanitizeStackTrace(FragmentBindingUtils::class.java.name, e)
                throw e
            }
        }

        /**
         * Map version of the same check: the marker test runs first, then the nullable cast, whose
         * failure goes through sanitizeStackTrace and is thrown again.
         */
        @JvmStatic
        fun asMutableMap(value: Any?): Map<*, *>? {
            if (value is MappedMarker && value !is MutableMapMarker) {
                throwCastException(value, "kotlin.collections.MutableMap")
            }
            try {
                return value as Map<*, *>?
            } catch (e: ClassCastException) {
                CommonHelpers.sanitizeStackTrace(FragmentBindingUtils::class.java.name, e)
                throw e
            }
        }

        /**
         * Set version of the same check; null passes, and a value that is not a Set throws after
         * sanitizeStackTrace.
         */
        @JvmStatic
        fun asMutableSet(value: Any?): Set<*>? {
            if (value is MappedMarker && value !is MutableSetMarker) {
                throwCastException(value, "kotlin.collections.MutableSet")
            }
            try {
                return value as Set<*>?
            } catch (e: ClassCastException) {
                CommonHelpers.sanitizeStackTrace(FragmentBindingUtils::class.java.name, e)
                throw e
            }
        }

        /**
         * Null always passes. Any other value must be a function of exactly this arity, or a cast
         * error naming kotlin.jvm.functions.Function<arity> is thrown.
         */
        @JvmStatic
        fun checkFunctionArity(arity: Int, value: Any?) {
            if (value != null && !isFunctionOfArity(arity, value)) {
                throwCastException(value, "kotlin.jvm.functions.Function$arity")
            }
        }

        /** Whether the value can be written to a saved-state bundle. */
        @JvmStatic
        fun canBeSaved(value: Any?): Boolean {
            // A snapshot state counts as saveable only with the never-equal, structural or
            // referential policy. Then its held value is checked in turn, and a null held value is
            // accepted.
            if (value is SnapshotStateRef) {
                if (value.policy() !== NeverEqualPolicy.instance &&
                    value.policy() !== StructuralPolicy.instance &&
                    value.policy() !== ReferentialPolicy.instance
                ) {
                    return false
                }
                // The recursive call means a state that holds a state holding a string is
                // accepted, as long as each level has one of the three policies.
                val stateValue = value.value
                return if (stateValue != null) canBeSaved(stateValue) else true
            }
            // Checked before the class list because a serializable function would otherwise match
            // Serializable there.
            if (value is FunctionMarker && value is Serializable) {
                return false
            }
            // Any match among the listed types accepts the value. A bare null matches none of
            // them, since isInstance(null) is false.
            for (type in acceptableClasses) {
                if (type.isInstance(value)) {
                    return true
                }
            }
            return false
        }

        /**
         * Builds an annotation instance as a dynamic proxy of annotationClass. Calls go to the
         * handler, which is given the values, the method list and lazily computed hashCode and
         * toString.
         */
        @JvmStatic
        fun createAnnotationInstance(annotationClass: Class<*>, values: Map<*, *>?, methods: List<*>): Any {
            // Both lazies are evaluated at first use, so an instance that is never hashed or
            // printed never computes them.
            val hashCode = LazyValue(AnnotationHashLambda(values, 17))
            val toString = LazyValue(AnnotationToStringLambda(annotationClass, values, 24))
            // The proxy is defined in the annotation's own class loader and implements only that
            // annotation interface.
            return Proxy.newProxyInstance(
                annotationClass.classLoader, arrayOf(annotationClass),
                AnnotationInvocationHandler(annotationClass, values, toString, hashCode, methods)
            )
        }

        /**
         * Tries the converters in list order and takes the first non-null result. When none
         * produces a value, the body channel is examined to decide between returning it, returning
         * a null marker or throwing.
         */
        @JvmStatic
        suspend fun deserialize(
            converters: ArrayList<*>,
            body: ByteChannelRef,
            typeInfo: TypeInfoRef,
            charset: Charset
        ): Any? {
            // firstMatching stops at the first converter output that passes the non-null
            // predicate, so later converters are not tried after a success.
            var result = FlowOps.firstMatching(
                ConverterDeserializeFlow(ConverterListFlow(converters, 0), charset, typeInfo, body, 0),
                NonNullPredicate(body, null)
            )
            if (result == null) {
                // The body must be a ByteChannelImpl here; any other ByteChannelRef makes the cast
                // throw.
                val channel = body as ByteChannelImpl
                result = channel
                // A channel still open for reading is returned as the result itself. The closed
                // case below decides between a null marker and an error.
                if (channel.isClosedForRead()) {
                    val kotlinType = typeInfo.kotlinType
                    // A closed channel with a non-nullable target type, or no Kotlin type at all,
                    // throws ContentConvertException.
                    if (!(kotlinType != null && kotlinType.isMarkedNullable())) {
                        throw ContentConvertException("No suitable converter found for $typeInfo")
                    }
                    // For a nullable target type, the null-body marker is returned rather than
                    // null.
                    result = NullBodyHolder.nullBody
                }
            }
            return result
        }

        /**
         * Looks up a constructor parameter of an annotation class by name. Null arguments are
         * reported with indices 19 and 20, naming this method.
         */
        @JvmStatic
        fun getAnnotationParameterByName(name: DescriptorName?, annotationClass: ClassDescriptorRef?): ParameterDescriptor? {
            if (name == null) {
                reportNullArgument(19)
            }
            if (annotationClass == null) {
                reportNullArgument(20)
            }
            // Classes with no constructor or with several give null, so a match is sought only in
            // a single-constructor class.
            val constructors = annotationClass.getConstructors()
            if (constructors.size != 1) {
                return null
            }
            // The single constructor's parameters are scanned in order, and the first one whose
            // name equals the given name is returned.
            val parameters = (constructors.iterator().next() as FunctionDescriptorImpl).valueParameters()
            for (parameter in parameters as List<ParameterDescriptor>) {
                if ((parameter as NamedDescriptor).name == name) {
                    return parameter
                }
            }
            return null
        }

        /**
         * Gives the JVM name of a special property that the descriptor, or the property behind an
         * accessor, overrides. Returns null when no overridden member matches the predicate or the
         * map has no entry for its fully qualified name.
         */
        @JvmStatic
        fun specialPropertyJvmName(descriptor: MemberDescriptor): String? {
            BuiltinChecks.isFromBuiltins(descriptor)
            // propertyIfAccessor lets getters and setters be looked up through their property.
            val overridden = DescriptorUtilsExt.firstOverridden(
                DescriptorUtilsExt.propertyIfAccessor(descriptor), SpecialPropertyPredicates.matches
            ) ?: return null
            // The map is indexed by the overridden member's fully qualified name, and the result
            // is turned into its string form.
            val jvmName = SpecialProperties.propertyFqNameToJvmName[DescriptorUtilsExt.fqNameOf(overridden)] as DescriptorName?
            return jvmName?.asString()
        }

        /**
         * Gives null when the property is not one of the implementation types asPropertyImpl
         * accepts; otherwise gives the lazily resolved backing field, which may also be null.
         */
        @JvmStatic
        fun javaField(property: KPropertyRef): Field? {
            val impl = ReflectionUtil.asPropertyImpl(property)
            return if (impl != null) impl.javaFieldLazy.value as Field? else null
        }

        /**
         * Goes through the property's getter, so it returns null in the same cases as javaMethod.
         */
        @JvmStatic
        fun javaGetter(property: KPropertyRef): Method? {
            return javaMethod(property.getter())
        }

        /**
         * Returns the underlying member only if it is a Method. Constructors, fields and a missing
         * caller all give null.
         */
        @JvmStatic
        fun javaMethod(function: KFunctionRef): Method? {
            val callable = ReflectionUtil.asCallableImpl(function)
            val member = callable?.caller()?.member()
            return member as? Method
        }

        /**
         * Decides whether a member is a special builtin property, either directly or through what
         * it overrides.
         */
        @JvmStatic
        fun isBuiltinSpecialProperty(callableMemberDescriptor: MemberDescriptor): Boolean {
            // The short name must be among the special names first. This cheap test rejects most
            // members before any fully qualified name is computed.
            val contains = SpecialProperties.specialShortNames.contains(callableMemberDescriptor.name)
            if (!contains) {
                return false
            }
            // A direct match needs the fully qualified name in the special set and no value
            // parameters. Otherwise the overridden members are checked.
            if (!(SpecialProperties.specialFqNames as Iterable<*>).contains(
                    DescriptorUtilsExt.safeFqNameOf(callableMemberDescriptor)
                ) || !callableMemberDescriptor.valueParameters().isEmpty()
            ) {
                // The fallback only applies to members from the builtins. Anything else fails as
                // soon as the direct test fails.
                if (!BuiltinChecks.isFromBuiltins(callableMemberDescriptor)) {
                    return false
                }
                // A member with no overridden descriptors has nothing left to check and is
                // rejected.
                val overridden = callableMemberDescriptor.overriddenDescriptors() as Iterable<*>
                if ((overridden as Collection<*>).isEmpty()) {
                    return false
                }
                // Recursion walks up the override chain, and the first overridden member that
                // qualifies makes this one qualify.
                for (candidate in overridden) {
                    if (isBuiltinSpecialProperty(candidate as MemberDescriptor)) {
                        return true
                    }
                }
                return false
            }
            return true
        }

        /**
         * True only when value is a function whose arity equals the given one.
         */
        @JvmStatic
        fun isFunctionOfArity(arity: Int, value: Any?): Boolean {
            // Anything that is not a function, null included, is rejected at once.
            if (value !is FunctionMarker) {
                return false
            }
            // FunctionWithArity comes first, so its declared arity wins over any Lambda interface
            // it also implements. A function matching none of these gets -1 and never equals an
            // arity 0 or above.
            val actualArity = when (value) {
                is FunctionWithArity -> value.arity
                is Lambda0 -> 0
                is Lambda1 -> 1
                is Lambda2 -> 2
                is Lambda3 -> 3
                is Lambda4 -> 4
                is Lambda5 -> 5
                is Lambda6 -> 6
                is Lambda7 -> 7
                is Lambda8 -> 8
                is Lambda9 -> 9
                is Lambda10 -> 10
                is Lambda11 -> 11
                is Lambda12 -> 12
                is Lambda13 -> 13
                is Lambda14 -> 14
                is Lambda15 -> 15
                is Lambda16 -> 16
                is Lambda17 -> 17
                is Lambda18 -> 18
                is Lambda19 -> 19
                is Lambda20 -> 20
                is Lambda21 -> 21
                else -> -1
            }
            // A Lambda2 checked against 2 is true and against 1 is false.
            return actualArity == arity
        }

        /**
         * Null gives the caller's default. Other values must lie in the closed range 0 to 1.
         */
        @JvmStatic
        fun isValidFraction(value: Double?, defaultValue: Boolean): Boolean {
            if (value == null) {
                return defaultValue
            }
            // NaN is rejected explicitly. A comparison with NaN is always false, so leaving out
            // that test would not accept NaN either. 0.5 and 1.0 pass, and 1.0001 fails.
            return !value.isNaN() && value >= 0.0 && value <= 1.0
        }

        /**
         * Parses a comma separated header value with `;`-separated parameters.
         * Quoted parameter values may contain backslash escapes.
         */
        @JvmStatic
        fun parseHeaderValue(text: String?): List<*> {
            // Starts as the shared empty list. Items with no parameters reuse this same list, and
            // it is replaced only once an item was added.
            var result: List<*> = EmptyListHolder.instance
            if (text != null) {
                // Created lazily with no locking, so input without any item never allocates a
                // list.
                val items = Lazies.lazyOf(LazyMode.NONE, DefaultLambdas.newHeaderList)
                var start = 0
                // Each pass parses one comma-separated item starting at start. For "text/html;
                // q=0.8, a" the first pass gives "text/html" with q=0.8 and the second gives "a".
                while (start <= text.lastIndex) {
                    // A fresh lazy parameter list for each item. It is created only if the item
                    // has a named parameter.
                    val parameters = Lazies.lazyOf(LazyMode.NONE, DefaultLambdas.newParamList)
                    var valueEnd: Int? = null
                    var position = start
                    // Scans one item. Commas end it, semicolons open parameters, and every other
                    // character is part of the value.
                    scan@ while (true) {
                        if (position <= text.lastIndex) {
                            val ch = text[position]
                            if (ch != ',') {
                                if (ch == ';') {
                                    // Only the first semicolon marks where the item's value ends,
                                    // so parameter text never becomes part of the value.
                                    if (valueEnd == null) {
                                        valueEnd = position
                                    }
                                    position++
                                    var paramEnd = position
                                    while (true) {
                                        // A parameter name that reaches the end of the text with
                                        // no '=' is stored with an empty value, as "b" in "a; b".
                                        if (paramEnd > text.lastIndex) {
                                            addParameter(parameters, text, position, paramEnd, "")
                                            break
                                        }
                                        val paramChar = text[paramEnd]
                                        // An '=' ends the name. The value is parsed next, and the
                                        // scan resumes right after it.
                                        if (paramChar == '=') {
                                            val valueStart = paramEnd + 1
                                            val parsed: ValuePair = run parse@{
                                                // An '=' at the very end gives an empty value, so
                                                // "a; b=" yields b with "".
                                                if (text.length == valueStart) {
                                                    return@parse ValuePair(valueStart, "")
                                                }
                                                // An unquoted value runs to the next ';' or ',' or
                                                // the end, and is trimmed.
                                                if (text[valueStart] != '"') {
                                                    var end = valueStart
                                                    while (end <= text.lastIndex) {
                                                        val valueChar = text[end]
                                                        // The stop index points at the separator, so the
                                                        // outer scan handles it next.
                                                        if (valueChar == ';' || valueChar == ',') {
                                                            return@parse ValuePair(
                                                                end, trimmedSubstring(valueStart, end, text)
                                                            )
                                                        }
                                                        end++
                                                    }
                                                    return@parse ValuePair(end, trimmedSubstring(valueStart, end, text))
                                                }
                                                // A quoted value is copied character by character,
                                                // starting after the opening quote.
                                                var index = valueStart + 1
                                                val builder = StringBuilder()
                                                while (index <= text.lastIndex) {
                                                    val valueChar = text[index]
                                                    // A quote ends the value only when it is followed by
                                                    // optional spaces and then the end or ';'. Any other
                                                    // quote is copied into the value.
                                                    if (valueChar == '"') {
                                                        val afterQuote = index + 1
                                                        var next = afterQuote
                                                        while (next < text.length && text[next] == ' ') {
                                                            next++
                                                        }
                                                        // The returned index is just past the closing quote,
                                                        // so trailing spaces are then read by the outer scan
                                                        // as ordinary characters.
                                                        if (next == text.length || text[next] == ';') {
                                                            return@parse ValuePair(afterQuote, builder.toString())
                                                        }
                                                    }
                                                    // A backslash escapes the next character only when
                                                    // at least three characters follow it. Nearer the
                                                    // end it is copied as it is.
                                                    if (valueChar == '\\' && index < text.lastIndex - 2) {
                                                        builder.append(text[index + 1])
                                                        index += 2
                                                        continue
                                                    }
                                                    builder.append(valueChar)
                                                    index++
                                                }
                                                // Unterminated quote: keep the opening quote in the value.
                                                ValuePair(index, "\"" + builder.toString())
                                            }
                                            // Scanning resumes at the index after the value; a ';'
                                            // there starts the next parameter and a ',' ends the
                                            // item.
                                            val next = (parsed.first as Number).toInt()
                                            addParameter(parameters, text, position, paramEnd, parsed.second as String)
                                            position = next
                                            continue@scan
                                        }
                                        // A ';' or ',' after a name with no '=' stores that name
                                        // with an empty value.
                                        if (paramChar == ';' || paramChar == ',') {
                                            addParameter(parameters, text, position, paramEnd, "")
                                            break
                                        }
                                        paramEnd++
                                    }
                                    // position lands on the separator or past the end, and the
                                    // next scan step handles it.
                                    position = paramEnd
                                    continue
                                }
                                // Value characters only move the scan forward. The value is cut
                                // out later from start to the first ';' or the comma.
                                position++
                                continue
                            }
                            (items.value as ArrayList<Any?>).add(
                                HeaderValueItem(
                                    trimmedSubstring(start, valueEnd ?: position, text),
                                    if (parameters.isInitialized()) parameters.value as List<*> else result
                                )
                            )
                            // Steps past the comma so the next item starts after it. A leading
                            // comma, as in ",a", therefore yields an empty first item.
                            position++
                        } else {
                            (items.value as ArrayList<Any?>).add(
                                HeaderValueItem(
                                    trimmedSubstring(start, valueEnd ?: position, text),
                                    if (parameters.isInitialized()) parameters.value as List<*> else result
                                )
                            )
                        }
                        // The end-of-text branch leaves position past lastIndex, which ends the
                        // outer loop, so a trailing comma adds no empty item.
                        start = position
                        break
                    }
                }
                // If no item was added, the shared empty list is returned rather than a new one.
                if (items.isInitialized()) {
                    result = items.value as List<*>
                }
            }
            return result
        }

        /**
         * Adds a parameter under its trimmed name. Blank names are dropped, so "a; ;b" gives only
         * b.
         */
        @JvmStatic
        fun addParameter(parameters: LazyHolder, text: String, start: Int, end: Int, value: String) {
            val name = trimmedSubstring(start, end, text)
            if (name.isEmpty()) {
                return
            }
            (parameters.value as ArrayList<Any?>).add(HeaderValueParameter(name, value))
        }

        /**
         * Copies exactly length bytes from the source buffer into destination at its current
         * position, then consumes them from the source.
         */
        @JvmStatic
        fun readFully(source: IoBuffer, destination: ByteBuffer, length: Int) {
            val memory = source.memory
            val readPosition = source.readPosition
            // Readable bytes are writePosition minus readPosition. Fewer than length throws
            // EOFException before anything is copied or consumed.
            if (source.writePosition - readPosition < length) {
                throw EOFException("Not enough bytes to read a buffer content of size $length.")
            }
            // The limit is shrunk to position plus length for the copy. With position 4, limit 100
            // and length 10 it becomes 14 during the copy, and the finally block sets it back to
            // 100 even if the copy throws.
            val limit = destination.limit()
            try {
                (destination as Buffer).limit(destination.position() + length)
                CommonHelpers.copyMemory(memory, destination, readPosition)
            } finally {
                (destination as Buffer).limit(limit)
            }
            // The source is advanced only after a copy that did not throw, so a failed copy leaves
            // its read position as it was.
            source.discardExact(length)
        }

        @JvmStatic
        fun recordPackageLookup(
            lookupTracker: LookupTracker,
            from: LookupLocation?,
            scopeOwner: PackageScopeOwner,
            name: DescriptorName
        ) {
            (scopeOwner as PackageFragmentImpl).fqName.asString()
            name.asString()
        }
    }
}
