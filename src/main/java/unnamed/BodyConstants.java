/*
 * Gathers many small, unrelated implementations into one stateless class, reached mostly through
 * the interfaces it implements. The central logic is isSensitiveInput, which decides whether a
 * view holds private data. It looks at the TextView's input type, its transformation method and,
 * for card numbers and email addresses, the text itself. Each check is guarded by ErrorLogger,
 * keyed on PASSWORD_DETECTOR. The other members include a range mapper for measured text, @NotNull
 * argument checks that build a formatted IllegalArgumentException, delegation to the platform's
 * default hostname verifier, and a bulk registration of encoders for report value classes and
 * their builders.
 */
package unnamed;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.internal.cast.zzbq;
import com.google.android.gms.internal.measurement.zzoj;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.conscrypt.ConscryptHostnameVerifier;

public final class BodyConstants implements ConscryptHostnameVerifier, NullCheckable, ListChecker, zzbq, ArgumentNamesProvider, ClassFilter, io.sentry.android.core.g0, Supplier2, ValueConverter, ValueSource, ListFactory {
    /**
     * Each detector constant is a separate instance of this field-less class. isSensitiveInput
     * uses only PASSWORD_DETECTOR, as the key passed to ErrorLogger.isDisabled and
     * ErrorLogger.log.
     */
    public static final BodyConstants PASSWORD_DETECTOR = new BodyConstants();
    public static final BodyConstants CARD_DETECTOR = new BodyConstants();
    public static final BodyConstants EMAIL_DETECTOR = new BodyConstants();
    public static final BodyConstants NUMERIC_DETECTOR = new BodyConstants();
    public static final BodyConstants PHONE_DETECTOR = new BodyConstants();
    public static final BodyConstants ADDRESS_DETECTOR = new BodyConstants();
    public static final BodyConstants DATE_DETECTOR = new BodyConstants();
    public static final BodyConstants URL_DETECTOR = new BodyConstants();
    public static final TypeCode FIRST_TYPE;
    public static final TypeCode SECOND_TYPE;
    public static final BodyConstants THIRD_DETECTOR;
    public static final BodyConstants FOURTH_DETECTOR;
    public static final BodyConstants FIFTH_DETECTOR;
    public static final BodyConstants SIXTH_DETECTOR;
    public static final BodyConstants SEVENTH_DETECTOR;

    static {
        new TypeCode(2);
        FIRST_TYPE = new TypeCode(0);
        SECOND_TYPE = new TypeCode(4);
        new TypeCode(3);
        new TypeCode(1);
        THIRD_DETECTOR = new BodyConstants();
        FOURTH_DETECTOR = new BodyConstants();
        FIFTH_DETECTOR = new BodyConstants();
        SIXTH_DETECTOR = new BodyConstants();
        SEVENTH_DETECTOR = new BodyConstants();
    }

    public BodyConstants() {}

    /**
     * Every argument is ignored; the result is the same as from the no-argument constructor.
     */
    public BodyConstants(String s, Bundle bundle, ResultReceiver receiver) {}

    /**
     * Maps a packed range through offsetMapper, using the high 32 bits and PackedRange.getMax as
     * its two endpoints. Empty text short-circuits to PackedRange.ZERO. Otherwise both endpoints
     * are first passed through RangeUtils.clampRange with bounds 0 and the text's code-point
     * count, and each is mapped to a packed range of its own.
     */
    public static final long measureRange(TextMeasurable textMeasurable, long codePointRange, OffsetMapper offsetMapper) {
        long range;
        if (textMeasurable.data.text.length() == 0) {
            range = PackedRange.ZERO;
        } else {
            int length = StringUtils.codePointCount(textMeasurable.data.text);
            int stability = PackedRange.stability;
            long from = ((PackedRange) offsetMapper.invoke(RangeUtils.clampRange((int) (codePointRange >> 32), 0, length))).packed;
            long to = ((PackedRange) offsetMapper.invoke(RangeUtils.clampRange(PackedRange.getMax(codePointRange), 0, length))).packed;
            // The result takes one endpoint from each mapped range. For a range that is not
            // reversed, it uses the high half of from and getMax of to. When
            // PackedRange.isReversed is true, the two picks swap: getMax of from and the high half
            // of to.
            range = Logger2.packRange(PackedRange.isReversed(codePointRange) ? PackedRange.getMax(from) : (int) (from >> 32), PackedRange.isReversed(codePointRange) ? (int) (to >> 32) : PackedRange.getMax(to));
        }

        return range;
    }

    /**
     * Returns true as soon as one check matches, in a fixed order: password or card number, person
     * name, postal address, phone, and email. Each input-type check compares the whole
     * getInputType() value with ==. Anything that is not a TextView, or a disabled class-level
     * logger, gives false.
     */
    public static final boolean isSensitiveInput(View view) {
        if (ErrorLogger.isDisabled(BodyConstants.class)) {
            return false;
        }
        try {
            if (!(view instanceof TextView)) {
                return false;
            }
            BodyConstants detector = PASSWORD_DETECTOR;
            TextView textView = (TextView) view;

            // 128: text password variation
            boolean isPassword = false;
            // Each check runs only while the detector is enabled. A throw inside it is logged and
            // counted as false, so a single failing check does not stop the later ones.
            if (!ErrorLogger.isDisabled(detector)) {
                try {
                    isPassword = textView.getInputType() == 128
                            || textView.getTransformationMethod() instanceof PasswordTransformationMethod;
                } catch (Throwable e) {
                    ErrorLogger.log(detector, e);
                    isPassword = false;
                }
            }
            // isCreditCard runs only when the password test fails, and it applies its own disable
            // check and its own error handling.
            if (isPassword || detector.isCreditCard(textView)) {
                return true;
            }

            // 96: person name variation
            boolean isPersonName = false;
            if (!ErrorLogger.isDisabled(detector)) {
                try {
                    isPersonName = textView.getInputType() == 96;
                } catch (Throwable e) {
                    ErrorLogger.log(detector, e);
                    isPersonName = false;
                }
            }
            if (isPersonName) {
                return true;
            }

            // 112: postal address variation
            boolean isPostalAddress = false;
            if (!ErrorLogger.isDisabled(detector)) {
                try {
                    isPostalAddress = textView.getInputType() == 112;
                } catch (Throwable e) {
                    ErrorLogger.log(detector, e);
                    isPostalAddress = false;
                }
            }
            if (isPostalAddress) {
                return true;
            }

            // 3: phone class
            boolean isPhone = false;
            if (!ErrorLogger.isDisabled(detector)) {
                try {
                    isPhone = textView.getInputType() == 3;
                } catch (Throwable e) {
                    ErrorLogger.log(detector, e);
                    isPhone = false;
                }
            }
            if (isPhone) {
                return true;
            }

            // 32: email address variation, else the text itself looks like an email
            boolean isEmail = false;
            if (!ErrorLogger.isDisabled(detector)) {
                try {
                    if (textView.getInputType() == 32) {
                        isEmail = true;
                    } else {
                        String text = TextViewUtils.getText(textView);
                        // With null or empty text the pattern is skipped, so a blank field whose
                        // type is not 32 does not count as sensitive.
                        if (text != null && text.length() != 0) {
                            isEmail = Patterns.EMAIL_ADDRESS.matcher(text).matches();
                        } else {
                            isEmail = false;
                        }
                    }
                } catch (Throwable e) {
                    ErrorLogger.log(detector, e);
                    isEmail = false;
                }
            }
            return isEmail;
        } catch (Throwable e) {
            // This outer catch only sees throws from outside the guarded checks, such as the
            // class-level test or the cast. It logs them against the class rather than the
            // detector and reports the view as not sensitive.
            ErrorLogger.log(BodyConstants.class, e);
            return false;
        }
    }

    @Override
    public void checkNotNullArg(ArgumentValue descriptor) {
        if (descriptor == null) {
            throwIllegalArgument(2);
            throw null;
        }
    }

    @Override
    public void checkListArg(ArgumentBundle descriptor, ArrayList unresolvedSuperClasses) {
        if (descriptor == null) {
            throwIllegalArgument(0);
            throw null;
        }
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    @Override
    public Object resolve(ListScreenState container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }

    /**
     * Validates digits with the Luhn checksum after removing every whitespace match. A disabled
     * detector, a length outside 12–19, any non-digit, or any throw gives false.
     */
    public boolean isCreditCard(TextView editText) {
        if (ErrorLogger.isDisabled(this)) {
            return false;
        } else {
            try {
                String text = TextViewUtils.getText(editText);
                String str = (new RegexPattern("\\s")).replaceAll(text, "");
                int length = str.length();
                // The bounds are inclusive on both sides. For example, an 11-digit or a 20-digit
                // string returns false before any digit is read.
                if (!(length >= 12) || !(length <= 19)) {
                    return false;
                } else {
                    // Luhn checksum over the digits, from right to left
                    int sum = 0;

                    // alternate counts from the rightmost digit. For example, "4111 1111 1111
                    // 1111" loses its spaces and becomes 16 digits. The seven doubled 1s give 14,
                    // the eight undoubled 1s give 8, and the leftmost 4 sits at alternate 15, so
                    // it is doubled to 8. The total of 30 is divisible by 10, so the result is
                    // true.
                    for(int alternate = 0; alternate < length; ++alternate) {
                        int i = length - 1;
                        char ch = str.charAt(i - alternate);
                        if (!Character.isDigit(ch)) {
                            return false;
                        }

                        int digit = Character.digit((int) ch, 10);
                        if (digit < 0) {
                            throw new IllegalArgumentException("Char " + ch + " is not a decimal digit");
                        }

                        if (alternate % 2 != 0) {
                            digit *= 2;
                            if (digit > 9) {
                                // For a doubled value from 10 to 18, digit % 10 + 1 equals digit −
                                // 9. For example, 7 doubles to 14, which becomes 5.
                                digit = digit % 10 + 1;
                            }
                        }

                        sum += digit;
                    }
                    return sum % 10 == 0;
                }
            } catch (Throwable e) {
                // Any throw, including the IllegalArgumentException above or a failure reading the
                // text, is logged against this detector and treated as not a card.
                ErrorLogger.log(this, e);
                return false;
            }
        }
    }

    @Override
    public Object toByte(Object value) {
        ResponseBodyHolder holder = (ResponseBodyHolder) value;
        return Byte.valueOf(holder.getBody());
    }

    @Override
    public String[] getArgumentNames() {
        return EMPTY_NAMES;
    }

    @Override
    public boolean shouldSkipAnnotation(ClassDescriptor classDescriptor, AnnotatedDeclaration annotationDescriptor) {
        return !annotationDescriptor.getTargets().contains(AnnotationMarkers.NOT_APPLICABLE);
    }

    @Override
    public boolean verify(String s, SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }

    /**
     * The configurator must be an EncoderRegistry, or the cast throws before anything is
     * registered. Each encoder singleton is registered for both its value class and that class's
     * builder, so either form of the same data goes through one encoder.
     */
    public void registerEncoders(EncoderConfigurator encoderConfigurator) {
        LogEventEncoder logEventEncoder = LogEventEncoder.INSTANCE;
        EncoderRegistry registry = (EncoderRegistry) encoderConfigurator;
        registry.registerEncoder(LogEvent.class, logEventEncoder);
        registry.registerEncoder(LogEventBuilder.class, logEventEncoder);
        NetworkInfoEncoder networkInfoEncoder = NetworkInfoEncoder.INSTANCE;
        registry.registerEncoder(NetworkInfo.class, networkInfoEncoder);
        registry.registerEncoder(NetworkInfoBuilder.class, networkInfoEncoder);
        AndroidInfoEncoder androidInfoEncoder = AndroidInfoEncoder.INSTANCE;
        registry.registerEncoder(AndroidInfo.class, androidInfoEncoder);
        registry.registerEncoder(AndroidInfoBuilder.class, androidInfoEncoder);
        RangeUtilsEncoder rangeUtilsEncoder = RangeUtilsEncoder.INSTANCE;
        registry.registerEncoder(RangeUtils.class, rangeUtilsEncoder);
        registry.registerEncoder(RangeUtilsBuilder.class, rangeUtilsEncoder);
        ProcessInfoEncoder processInfoEncoder = ProcessInfoEncoder.INSTANCE;
        registry.registerEncoder(ProcessInfo.class, processInfoEncoder);
        registry.registerEncoder(ProcessInfoBuilder.class, processInfoEncoder);
        SessionInfoEncoder sessionInfoEncoder = SessionInfoEncoder.INSTANCE;
        registry.registerEncoder(SessionInfo.class, sessionInfoEncoder);
        registry.registerEncoder(SessionInfoBuilder.class, sessionInfoEncoder);
        DeviceInfoEncoder deviceInfoEncoder = DeviceInfoEncoder.INSTANCE;
        registry.registerEncoder(DeviceInfo.class, deviceInfoEncoder);
        registry.registerEncoder(DeviceInfoBuilder.class, deviceInfoEncoder);
        ThreadInfoEncoder threadInfoEncoder = ThreadInfoEncoder.INSTANCE;
        registry.registerEncoder(ThreadInfo.class, threadInfoEncoder);
        registry.registerEncoder(ThreadInfoBuilder.class, threadInfoEncoder);
        MemoryInfoEncoder memoryInfoEncoder = MemoryInfoEncoder.INSTANCE;
        registry.registerEncoder(MemoryInfo.class, memoryInfoEncoder);
        registry.registerEncoder(MemoryInfoBuilder.class, memoryInfoEncoder);
        StackFrameEncoder stackFrameEncoder = StackFrameEncoder.INSTANCE;
        registry.registerEncoder(StackFrame.class, stackFrameEncoder);
        registry.registerEncoder(StackFrameBuilder.class, stackFrameEncoder);
        FrameInfoEncoder frameInfoEncoder = FrameInfoEncoder.INSTANCE;
        registry.registerEncoder(FrameInfo.class, frameInfoEncoder);
        registry.registerEncoder(FrameInfoBuilder.class, frameInfoEncoder);
        SignalInfoEncoder signalInfoEncoder = SignalInfoEncoder.INSTANCE;
        registry.registerEncoder(SignalInfo.class, signalInfoEncoder);
        registry.registerEncoder(SignalInfoBuilder.class, signalInfoEncoder);
        ExceptionInfoEncoder exceptionInfoEncoder = ExceptionInfoEncoder.INSTANCE;
        registry.registerEncoder(ExceptionInfo.class, exceptionInfoEncoder);
        registry.registerEncoder(ExceptionInfoBuilder.class, exceptionInfoEncoder);
        CrashThreadEncoder crashThreadEncoder = CrashThreadEncoder.INSTANCE;
        registry.registerEncoder(CrashThread.class, crashThreadEncoder);
        registry.registerEncoder(CrashThreadBuilder.class, crashThreadEncoder);
        BinaryImageEncoder binaryImageEncoder = BinaryImageEncoder.INSTANCE;
        registry.registerEncoder(BinaryImage.class, binaryImageEncoder);
        registry.registerEncoder(BinaryImageBuilder.class, binaryImageEncoder);
        SymbolEncoder symbolEncoder = SymbolEncoder.INSTANCE;
        registry.registerEncoder(Symbol.class, symbolEncoder);
        registry.registerEncoder(SymbolBuilder.class, symbolEncoder);
        LibraryInfoEncoder libraryInfoEncoder = LibraryInfoEncoder.INSTANCE;
        registry.registerEncoder(LibraryInfo.class, libraryInfoEncoder);
        registry.registerEncoder(LibraryInfoBuilder.class, libraryInfoEncoder);
        FieldInfoEncoder fieldInfoEncoder = FieldInfoEncoder.INSTANCE;
        registry.registerEncoder(FieldInfo.class, fieldInfoEncoder);
        registry.registerEncoder(FieldInfoBuilder.class, fieldInfoEncoder);
        AddressInfoEncoder addressInfoEncoder = AddressInfoEncoder.INSTANCE;
        registry.registerEncoder(AddressInfo.class, addressInfoEncoder);
        registry.registerEncoder(AddressInfoBuilder.class, addressInfoEncoder);
        ReportInfoEncoder reportInfoEncoder = ReportInfoEncoder.INSTANCE;
        registry.registerEncoder(ReportInfo.class, reportInfoEncoder);
        registry.registerEncoder(ReportInfoBuilder.class, reportInfoEncoder);
        LogInfoEncoder logInfoEncoder = LogInfoEncoder.INSTANCE;
        registry.registerEncoder(LogInfo.class, logInfoEncoder);
        registry.registerEncoder(LogInfoBuilder.class, logInfoEncoder);
        BlobInfoEncoder blobInfoEncoder = BlobInfoEncoder.INSTANCE;
        registry.registerEncoder(BlobInfo.class, blobInfoEncoder);
        registry.registerEncoder(BlobInfoBuilder.class, blobInfoEncoder);
    }

    @Override
    public Object zza() {
        List flags = FlagLists.ALL;
        return zzoj.zzn();
    }

    /**
     * Builds the message from the parameter code and always throws. Code 1 names
     * 'unresolvedSuperClasses', and any other code names 'descriptor'. Code 2 names
     * reportCannotInferVisibility, and any other code names reportIncompleteHierarchy. For
     * example, 2 yields "...parameter 'descriptor' of
     * ...ErrorReporter$1.reportCannotInferVisibility must not be null".
     */
    public static void throwIllegalArgument(int i) {
        Object[] args = new Object[3];
        if (i != 1) {
            args[0] = "descriptor";
        } else {
            args[0] = "unresolvedSuperClasses";
        }

        args[1] = "kotlin/reflect/jvm/internal/impl/serialization/deserialization/ErrorReporter$1";
        if (i != 2) {
            args[2] = "reportIncompleteHierarchy";
        } else {
            args[2] = "reportCannotInferVisibility";
        }

        String msg = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
        throw new IllegalArgumentException(msg);
    }

    /**
     * Because it has no elements, callers of getArgumentNames cannot change it by sharing it.
     */
    public static final String[] EMPTY_NAMES = new String[0];

}
