/*
 * Gathers helpers for Kotlin type resolution. Static methods build type scopes (dropping empty
 * ones and splicing chains), read a built-ins package from a stream after checking its format
 * version, wrap types as not-null, expand type aliases, build frozen options, and report null
 * arguments as IllegalArgumentException. Instances act as an enum-number resolver whose kind field
 * picks which enum a number maps to. They also act as a type-constructor equality check that
 * rejects nulls.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class TypeUtils implements EnumResolver, TypeConstructorEquality {
    /**
     * Picks the enum family in forNumber. Kinds 2 and 4 to 10 have their own branches; 0, 3 and
     * any other value use the default RecordOperation mapping.
     */
    public int kind;

    public TypeUtils(int kind) {
        this.kind = kind;
    }

    /**
     * The second argument is ignored. Example: new TypeUtils(11, x) keeps kind 11, but new
     * TypeUtils(5, x) stores 0. Its forNumber(1) then returns INTERNAL_TO_CLASS_ID rather than
     * CALLS.
     */
    public TypeUtils(int kind, int unused) {
        // kinds without a variant of their own fall back to 0
        this(switch (kind) {
            case 1, 2, 3, 11, 13, 14, 16, 17, 18, 19, 20, 21, 22, 23, 25, 26, 27, 28, 29 -> kind;
            default -> 0;
        });
    }

    public static void failNullEqualsArgument(int index) {
        Object[] objArr = new Object[3];
        if (index != 1) {
            objArr[0] = "a";
        } else {
            objArr[0] = "b";
        }
        objArr[1] = "kotlin/reflect/jvm/internal/impl/resolve/OverridingUtil$1";
        objArr[2] = "equals";
        String format = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", objArr);
        throw new IllegalArgumentException(format);
    }

    /**
     * Always throws. The index picks both the parameter and the method named in the message: 3
     * gives 'a' of assertEqualTypeConstructors, 4 gives 'b' of it, 8 gives 'type' of capture, and
     * 0 or any unlisted index gives 'a' of assertEqualTypes.
     */
    public static void failNullCallbackArgument(int index) {
        Object[] objArr = new Object[3];
        switch (index) {
            case 1:
            case 4:
                objArr[0] = "b";
                break;
            case 2:
            case 7:
                objArr[0] = "typeCheckingProcedure";
                break;
            case 5:
            case 10:
                objArr[0] = "subtype";
                break;
            case 6:
            case 11:
                objArr[0] = "supertype";
                break;
            case 8:
                objArr[0] = "type";
                break;
            case 9:
                objArr[0] = "typeProjection";
                break;
            default:
                objArr[0] = "a";
                break;
        }
        objArr[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl";
        switch (index) {
            case 3:
            case 4:
                objArr[2] = "assertEqualTypeConstructors";
                break;
            case 5:
            case 6:
            case 7:
                objArr[2] = "assertSubtype";
                break;
            case 8:
            case 9:
                objArr[2] = "capture";
                break;
            case 10:
            case 11:
                objArr[2] = "noCorrespondingSupertype";
                break;
            default:
                objArr[2] = "assertEqualTypes";
                break;
        }
        String format = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", objArr);
        throw new IllegalArgumentException(format);
    }

    /**
     * A null first argument is reported with index 3 and a null second with index 4, so the
     * message names assertEqualTypeConstructors. Otherwise the two are compared with equals.
     */
    public static boolean areTypeConstructorsEqual(TypeConstructorRef first, TypeConstructorRef second) {
        if (first == null) {
            failNullCallbackArgument(3);
            // Never reached, because the helper always throws; it ends the branch so the
            // language's flow rules treat first as non-null below.
            throw null;
        }
        if (second == null) {
            failNullCallbackArgument(4);
            throw null;
        }
        return first.equals(second);
    }

    /**
     * Reads the version header and then, if that version is supported, the catalog message,
     * closing the stream whether or not reading succeeds. An unsupported version raises
     * UnsupportedOperationException naming the expected and actual versions. Parse problems
     * surface as InvalidProtocolBufferException carrying the partly parsed message, and checked
     * exceptions leave through rethrow.
     */
    public static BuiltInPackage readBuiltIns(Provider2 fqName, StorageProvider storageManager, ModuleInfo module, InputStream stream, boolean flag) {
        try {
            Intrinsics.checkNotNullParameter(fqName, "fqName");
            Intrinsics.checkNotNullParameter(storageManager, "storageManager");
            Intrinsics.checkNotNullParameter(module, "module");
            FormatVersion version;
            VersionNumber ourVersion;
            CatalogMessage catalogMessage;
            try {
                FormatVersion current = FormatVersion.CURRENT;
                version = VersionReader.readVersion(stream);
                ourVersion = FormatVersion.CURRENT;
                Intrinsics.checkNotNullParameter(ourVersion, "ourVersion");
                // Example, supposing the current version were 1.4: a stream at 1.2 or 1.4 is
                // accepted, while 1.5, 2.0 and 0.4 are rejected. If the current version were 0.4,
                // only a stream at 0.4 would be accepted.
                int minor = version.minor;
                int ourMinor = ourVersion.minor;
                int ourMajor = ourVersion.major;
                int major = version.major;
                // major version 0 must match exactly, otherwise the same major with an equal or older minor is accepted
                if (major == 0 ? ourMajor == 0 && minor == ourMinor : major == ourMajor && minor <= ourMinor) {
                    // The registry carries the protocol extensions, so parsing recognises the
                    // catalog's extension fields.
                    ProtoExtensionRegistry registry = new ProtoExtensionRegistry();
                    ProtocolExtensions.registerAll(registry);
                    MessageParser parser = CatalogMessage.PARSER;
                    CodedInput input = new CodedInput(stream);
                    // Partial parsing skips the required-field check, which is done below.
                    ProtoMessage parsed = parser.parsePartialFrom(input, registry);
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        // Confirms the input ended at a message boundary. On failure, the partly
                        // parsed message is attached to the exception before it propagates.
                        input.checkLastTagWas(0);
                    } catch (InvalidProtocolBufferException e) {
                        e.a = parsed;
                        throw e;
                    }
                    // A message missing required fields is reported as
                    // InvalidProtocolBufferException, built from an
                    // UninitializedMessageException's message, with the partial message attached.
                    if (!parsed.isInitialized()) {
                        Throwable cause = new UninitializedMessageException();
                        InvalidProtocolBufferException error = new InvalidProtocolBufferException(cause.getMessage());
                        error.a = parsed;
                        throw error;
                    }
                    catalogMessage = (CatalogMessage) parsed;
                } else {
                    // Null marks an unsupported version; the error for it is raised only after the
                    // stream is closed below.
                    catalogMessage = null;
                }
            } catch (Throwable e) {
                // On any failure, the stream is closed, with the failure passed along, before that
                // failure propagates.
                try {
                    throw e;
                } finally {
                    CloseUtils.closeFinally(stream, e);
                }
            }
            // Success path: the stream is closed with no pending failure.
            CloseUtils.closeFinally(stream, null);
            if (catalogMessage == null) {
                throw new UnsupportedOperationException("Kotlin built-in definition format version is not supported: expected "
                        + ourVersion + ", actual " + version + ". Please update Kotlin");
            }
            return new BuiltInPackage(fqName, storageManager, module, catalogMessage, version);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * EmptyScope entries are dropped, and a ChainedScope is replaced by its own members. Example:
     * [EmptyScope, A, Chained(B, C)] becomes [A, B, C], and fromScopes returns one ChainedScope
     * over the three; [EmptyScope] alone returns EmptyScope.
     */
    public static TypeScope createChained(Iterable scopes, String debugName) {
        Intrinsics.checkNotNullParameter(debugName, "debugName");
        SmallList list = new SmallList();
        for (TypeScope scope : (Iterable<TypeScope>) scopes) {
            if (scope != EmptyScope.INSTANCE) {
                if (scope instanceof ChainedScope) {
                    TypeScope[] nested = ((ChainedScope) scope).scopes;
                    Intrinsics.checkNotNullParameter(nested, "elements");
                    list.addAll((Collection) ListUtils2.asList(nested));
                    continue;
                }
                list.add(scope);
            }
        }
        return fromScopes(debugName, list);
    }

    /**
     * Takes each type's scope in order and combines them with fromScopes. With zero types, or with
     * one, that result is returned as it is; with two or more it is wrapped in a
     * CombinedTypeScope.
     */
    public static TypeScope createForTypes(String message, Collection types) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(types, "types");
        Iterable iterable = (Iterable) types;
        ArrayList arrayList = new ArrayList<>(CollectionHelpers.sizeOrDefault(iterable, 10));
        for (KotlinTypeRef type : (Iterable<KotlinTypeRef>) iterable) {
            arrayList.add(type.getScope());
        }
        SmallList scopes = CoroutineLauncher.toSmallList(arrayList);
        TypeScope scope = fromScopes(message, scopes);
        if (scopes.count <= 1) {
            return scope;
        }
        return new CombinedTypeScope(scope);
    }

    /**
     * Pairs each alias type parameter's original, in declaration order, with the argument at the
     * same position. That map is kept alongside the parent expansion, the alias and the arguments.
     */
    public static AliasExpansion createExpansion(AliasExpansion parent, TypeAliasInfo typeAliasDescriptor, List arguments) {
        Intrinsics.checkNotNullParameter(typeAliasDescriptor, "typeAliasDescriptor");
        Iterable parameters = (Iterable) typeAliasDescriptor.typeConstructor.getParameters();
        ArrayList originals = new ArrayList<>(CollectionHelpers.sizeOrDefault(parameters, 10));
        for (TypeParameterInfo parameter : (Iterable<TypeParameterInfo>) parameters) {
            originals.add(parameter.getOriginal());
        }
        Map map = MapHelpers.toMap(IterableHelpers.zip(originals, (Iterable) arguments));
        return new AliasExpansion(parent, typeAliasDescriptor, arguments, map);
    }

    /**
     * Zero scopes give EmptyScope, and exactly one is returned unwrapped. Two or more are copied
     * into an array inside a new ChainedScope named debugName.
     */
    public static TypeScope fromScopes(String debugName, SmallList scopes) {
        Intrinsics.checkNotNullParameter(debugName, "debugName");
        int count = scopes.count;
        return count != 0 ? count != 1 ? new ChainedScope(debugName, (TypeScope[]) scopes.toArray(new TypeScope[0])) : (TypeScope) scopes.get(0) : EmptyScope.INSTANCE;
    }

    /**
     * A type that is already a NotNullType is returned as it is. Otherwise only a type whose
     * classifier is a type parameter, or a captured type, can qualify. A type that qualifies is
     * turned into a simple type with nullability false and wrapped together with flag z; if it
     * does not qualify, the result is null.
     */
    public static NotNullType makeNotNull(UnwrappedTypeRef type, boolean z) {
        int ignored = NotNullType.FLAGS;
        Intrinsics.checkNotNullParameter(type, "type");
        NotNullType result;
        if (type instanceof NotNullType) {
            result = (NotNullType) type;
        } else {
            type.getConstructor();
            boolean isTypeParameter = type.getConstructor().getClassifier() instanceof TypeParameterInfo;
            boolean applicable = true;
            if (!isTypeParameter && !(type instanceof CapturedType)) {
                applicable = false;
            } else {
                ClassifierRef classifier = type.getConstructor().getClassifier();
                TypeParameterImpl parameter;
                if (classifier instanceof TypeParameterImpl) {
                    parameter = (TypeParameterImpl) classifier;
                } else {
                    parameter = null;
                }
                // a type parameter that is not initialized yet is accepted as it is
                if (!(parameter != null && !parameter.initialized)) {
                    // When z is set and the classifier is a type parameter, the type qualifies if
                    // it is nullable. Otherwise it qualifies only if
                    // NullabilityRules.isSubtypeOfAny returns false.
                    applicable = z && type.getConstructor().getClassifier() instanceof TypeParameterInfo
                            ? TypeNullability.isNullableType(type)
                            : !NullabilityRules.isSubtypeOfAny(type);
                }
            }
            if (applicable) {
                if (type instanceof FlexibleTypeRef) {
                    FlexibleTypeRef flexible = (FlexibleTypeRef) type;
                    Intrinsics.areEqual(flexible.lowerBound.getConstructor(), flexible.upperBound.getConstructor());
                }
                result = new NotNullType(CoroutineLauncher.toSimpleType(type).withNullability(false), z);
            } else {
                result = null;
            }
        }
        return result;
    }

    /**
     * The block configures a fresh builder first, and only then is the builder marked frozen and
     * wrapped. This way the block's settings are all in place before Options receives the builder.
     */
    public static Options buildOptions(Callback block) {
        OptionsBuilder builder = new OptionsBuilder();
        block.invoke(builder);
        builder.frozen = true;
        return new Options(builder);
    }

    @Override
    public final boolean areEqual(TypeConstructorRef first, TypeConstructorRef second) {
        if (first == null) {
            failNullEqualsArgument(0);
            throw null;
        }
        if (second == null) {
            failNullEqualsArgument(1);
            throw null;
        }
        return first.equals(second);
    }

    @Override
    public final NumberedEnum forNumber(int i) {
        switch (this.kind) {
            case 2:
                if (i == 0) {
                    return RecordOperation.NONE;
                }
                if (i == 1) {
                    return RecordOperation.INTERNAL_TO_CLASS_ID;
                }
                if (i != 2) {
                    return null;
                }
                return RecordOperation.DESC_TO_CLASS_ID;
            // Kind 3 shares the default branch with 0, 1, 11 and every other unlisted kind.
            case 3:
            default:
                if (i == 0) {
                    return RecordOperation.NONE;
                }
                if (i == 1) {
                    return RecordOperation.INTERNAL_TO_CLASS_ID;
                }
                if (i != 2) {
                    return null;
                }
                return RecordOperation.DESC_TO_CLASS_ID;
            case 4:
                return CodedKind.forNumber(i);
            case 5:
                if (i == 0) {
                    return EffectType.RETURNS_CONSTANT;
                }
                if (i == 1) {
                    return EffectType.CALLS;
                }
                if (i != 2) {
                    return null;
                }
                return EffectType.RETURNS_NOT_NULL;
            case 6:
                if (i == 0) {
                    return ConstantValueKind.TRUE;
                }
                if (i == 1) {
                    return ConstantValueKind.FALSE;
                }
                if (i != 2) {
                    return null;
                }
                return ConstantValueKind.NULL;
            case 7:
                if (i == 0) {
                    return ModalityKind.FINAL;
                }
                if (i == 1) {
                    return ModalityKind.OPEN;
                }
                if (i == 2) {
                    return ModalityKind.ABSTRACT;
                }
                if (i != 3) {
                    return null;
                }
                return ModalityKind.SEALED;
            case 8:
                if (i == 0) {
                    return ProjectionKind.IN;
                }
                if (i == 1) {
                    return ProjectionKind.OUT;
                }
                if (i == 2) {
                    return ProjectionKind.INV;
                }
                if (i != 3) {
                    return null;
                }
                return ProjectionKind.STAR;
            case 9:
                if (i == 0) {
                    return MessageLevel.WARNING;
                }
                if (i == 1) {
                    return MessageLevel.ERROR;
                }
                if (i != 2) {
                    return null;
                }
                return MessageLevel.HIDDEN;
            case 10:
                if (i == 0) {
                    return VisibilityKind.INTERNAL;
                }
                if (i == 1) {
                    return VisibilityKind.PRIVATE;
                }
                if (i == 2) {
                    return VisibilityKind.PROTECTED;
                }
                if (i == 3) {
                    return VisibilityKind.PUBLIC;
                }
                if (i == 4) {
                    return VisibilityKind.PRIVATE_TO_THIS;
                }
                if (i != 5) {
                    return null;
                }
                return VisibilityKind.LOCAL;
        }
    }

    /**
     * Throws any Throwable while appearing to return an unchecked exception, so callers can write
     * throw rethrow(e) for checked exceptions without declaring them.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
