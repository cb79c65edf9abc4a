/*
 * Wraps one payload object and an integer kind, and computes a value from the payload on each
 * invoke() call, choosing the work by kind. The work includes type lookups, supertype lists,
 * annotation argument maps, iterators and wrapper objects, a coroutine context, an SQLite open
 * helper, an HTTP client, a decoded and EXIF-oriented bitmap drawable, a frozen reflective copy of
 * a node, and a content-based hash of a map. resolveType, computeSupertypes and computeAnnotations
 * each switch on kind again and are reached from invoke for particular kinds. The only state is
 * the two final fields, and the payload's runtime class must match what its kind casts to, or a
 * ClassCastException follows. Any throwable, checked ones included, leaves invoke unchanged
 * through rethrow.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.service.serialization.mapper.ContentMapper;
import tv.mirada.iris.android.utilities.Coroutines;
import androidx.startup.Initializer;
import kotlin.Unit;
import kotlin.math.MathKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

/**
 * Each instance is a fixed pairing of a selector and its input; calling invoke repeatedly
 * recomputes the result except where the payload itself keeps state, as with the one-shot
 * initializer of kind 19.
 */
public final class SwitchTask extends TaskBase implements Invocable {
    /**
     * Selects the branch in invoke and in the helper methods; any value not matched explicitly
     * falls through to the default branch of computeSupertypes, which expects a
     * ClassDescriptorImpl payload.
     */
    public final int kind;
    /**
     * Input for the selected branch, cast to a different class per kind; for kind 10 it is an
     * Object array, for 11 an Iterable and for 17 a Map with String keys.
     */
    public final Object payload;

    public SwitchTask(Object obj, int n) {
        // Both fields are final, so the kind and payload chosen here hold for the object's whole
        // life.
        super(0);
        this.kind = n;
        this.payload = obj;
    }

    /**
     * Kind 18 asks the ModuleDescriptor payload for the service under ServiceLocator2.TYPE_KEY and
     * returns that holder's type field; every other kind (invoke routes 20 here) treats the
     * payload as a ScopedModuleHolder and invokes its storage with its dependencies.
     */
    public final Type resolveType() {
        switch (this.kind) {
            case 18:
                return ((ClassDescriptorHolder) ((ModuleDescriptor)
                        this.payload).getService(ServiceLocator2.TYPE_KEY)).type;
            default:
                ScopedModuleHolder scopedModuleHolder = (ScopedModuleHolder) this.payload;
                return (Type) scopedModuleHolder.storage.invoke(scopedModuleHolder.dependencies);
        }
    }

    /**
     * Kind 16 turns type-parameter upper bounds into projections, kind 28 builds a
     * Comparable-plus-optional-Number list, and any other kind pairs inherited members with
     * declared ones and merges the generated results with the declared members.
     */
    public final List computeSupertypes() {
        switch (this.kind) {
            case 16:
                // Each upper bound becomes one SimpleProjection with a null second argument, in
                // the order the descriptor returns them, so the result has exactly as many entries
                // as there are bounds.
                List upperBounds =
                        ((TypeParameterRef) this.payload).descriptor.getUpperBounds();
                // Kotlin's Intrinsics check throws a NullPointerException naming the expression if
                // the bounds list is null.
                Intrinsics.checkNotNullExpressionValue(upperBounds, "descriptor.upperBounds");
                Iterable iterable = upperBounds;
                ArrayList<SimpleProjection> arrayList =
                        new ArrayList<>(CollectionSizeKt.collectionSizeOrDefault(iterable, 10));
                for (KotlinType kotlinType : (Iterable<KotlinType>) iterable) {
                    arrayList.add(new SimpleProjection(kotlinType, null));
                }
                return arrayList;
            case 28:
                // The result starts with Comparable parameterised by the payload's type with IN
                // variance, and gets Number appended only when one of the INT, LONG, BYTE or SHORT
                // primitive types is among possibleTypes.
                BuiltIns builtIns = (BuiltIns) this.payload;
                SimpleType simpleType2 = builtIns.getBuiltIns().getClassifier("Comparable").getDefaultType();
                Intrinsics.checkNotNullExpressionValue(simpleType2, "builtIns.comparable.defaultType");
                SimpleType createSimpleType = Coroutines.createSimpleType(simpleType2,
                        ResponseUtils.singletonList(new TypeProjectionImpl(builtIns.type, Variance.IN_VARIANCE)), null, 2);
                List<SimpleType> arrayList2 = ResponseUtils.toArrayList(createSimpleType);
                // The four slots are filled in the order INT, LONG, BYTE, SHORT; a null lookup at
                // any step calls reportNotFound with its own number and then executes throw null,
                // so the method never returns with an unfilled slot.
                SimpleType[] simpleTypeArr = new SimpleType[4];
                ModuleDescriptor module = builtIns.module;
                Intrinsics.checkNotNullParameter(module, "<this>");
                BuiltInsProvider provider = module.getBuiltIns();
                provider.getClass();
                SimpleType findPrimitiveType = provider.findPrimitiveType(PrimitiveKind.INT);
                if (findPrimitiveType != null) {
                    simpleTypeArr[0] = findPrimitiveType;
                    BuiltInsProvider provider2 = module.getBuiltIns();
                    provider2.getClass();
                    SimpleType findPrimitiveType2 = provider2.findPrimitiveType(PrimitiveKind.LONG);
                    if (findPrimitiveType2 != null) {
                        simpleTypeArr[1] = findPrimitiveType2;
                        BuiltInsProvider provider3 = module.getBuiltIns();
                        provider3.getClass();
                        SimpleType findPrimitiveType3 = provider3.findPrimitiveType(PrimitiveKind.BYTE);
                        if (findPrimitiveType3 != null) {
                            simpleTypeArr[2] = findPrimitiveType3;
                            BuiltInsProvider provider4 = module.getBuiltIns();
                            provider4.getClass();
                            SimpleType findPrimitiveType4 = provider4.findPrimitiveType(PrimitiveKind.SHORT);
                            if (findPrimitiveType4 != null) {
                                simpleTypeArr[3] = findPrimitiveType4;
                                Iterable<KotlinType> listOfNonNull =
                                        (Iterable<KotlinType>) (Collection) ResponseUtils.asList(simpleTypeArr);
                                // Number is added once any of these primitive types is a possible type
                                boolean noneContained = true;
                                // The array always has four elements, so the loop always runs; it
                                // stops at the first match, e.g. possibleTypes holding the LONG
                                // type clears the flag on the second element and Number is
                                // appended, giving [Comparable<in T>, Number].
                                if (!(listOfNonNull instanceof Collection)
                                        || !((Collection) listOfNonNull).isEmpty()) {
                                    Iterator<KotlinType> it =
                                            listOfNonNull.iterator();
                                    while (it.hasNext()) {
                                        if (builtIns.possibleTypes.contains(it.next())) {
                                            noneContained = false;
                                            break;
                                        }
                                    }
                                }
                                if (!noneContained) {
                                    SimpleType defaultType = builtIns.getBuiltIns().getClassifier("Number")
                                            .getDefaultType();
                                    // A missing Number classifier type is reported with code 55
                                    // and the statement throws, so the returned list holds either
                                    // one or two entries.
                                    if (defaultType != null) {
                                        arrayList2.add(defaultType);
                                    } else {
                                        BuiltInsProvider.reportNotFound(55);
                                        throw null;
                                    }
                                }
                                return arrayList2;
                            }
                            BuiltInsProvider.reportNotFound(57);
                            throw null;
                        }
                        BuiltInsProvider.reportNotFound(56);
                        throw null;
                    }
                    BuiltInsProvider.reportNotFound(59);
                    throw null;
                }
                BuiltInsProvider.reportNotFound(58);
                throw null;
            default:
                // Collects member descriptors reachable from every supertype of the containing
                // class, groups them by name and then by whether each is a ReceiverMember, and
                // runs override generation per group against the class's own declared members.
                ClassDescriptorImpl classDescriptor = (ClassDescriptorImpl) this.payload;
                List declaredMembers = classDescriptor.getDeclaredMembers();
                Collection memberCollection = declaredMembers;
                // Filled only through the ConstructorCallback given to generateOverrides, which is
                // the single place this list is handed on.
                List arrayList3 = new ArrayList(3);
                Collection supertypes =
                        classDescriptor.containingClass.getTypeConstructor().getSupertypes();
                Intrinsics.checkNotNullExpressionValue(supertypes, "containingClass.typeConstructor.supertypes");
                ArrayList arrayList4 = new ArrayList();
                // For each supertype of the containing class, the elements ComposeHelpers.collect
                // returns for that type's annotations are appended to one flat list, keeping
                // supertype order.
                Iterator<KotlinType> it2 = ((Iterable<KotlinType>) supertypes).iterator();
                while (it2.hasNext()) {
                    CollectionHelpers.addAllTo((Iterable) ComposeHelpers.collect(it2.next().getAnnotations(), null, 3), arrayList4);
                }
                ArrayList arrayList5 = new ArrayList();
                Iterator it3 = arrayList4.iterator();
                while (it3.hasNext()) {
                    Object next = it3.next();
                    if (next instanceof MemberDescriptor) {
                        arrayList5.add(next);
                    }
                }
                // Keyed by member name in first-seen order, so overrides are generated name by
                // name in the order names appear across the supertypes.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                Iterator it4 = arrayList5.iterator();
                while (it4.hasNext()) {
                    Object next2 = it4.next();
                    Name name = ((MemberDescriptor) next2).getName();
                    Object obj = linkedHashMap.get(name);
                    if (obj == null) {
                        obj = new ArrayList();
                        linkedHashMap.put(name, obj);
                    }
                    ((List) obj).add(next2);
                }
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                    Name name2 = (Name) entry.getKey();
                    List list = (List) entry.getValue();
                    // Splits one name's members into a ReceiverMember group (key true) and the
                    // rest (key false); for example two inherited members named foo, one of each
                    // kind, produce two separate generateOverrides calls for foo.
                    LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                    Iterator it5 = list.iterator();
                    while (it5.hasNext()) {
                        Object next3 = it5.next();
                        Object obj2 = linkedHashMap2.get(Boolean.valueOf(((MemberDescriptor) next3) instanceof ReceiverMember));
                        if (obj2 == null) {
                            obj2 = new ArrayList();
                            linkedHashMap2.put(Boolean.valueOf(((MemberDescriptor) next3) instanceof ReceiverMember),
                                    obj2);
                        }
                        ((List) obj2).add(next3);
                    }
                    for (Map.Entry entry2 : (Set<Map.Entry>) linkedHashMap2.entrySet()) {
                        boolean booleanValue = ((Boolean) entry2.getKey()).booleanValue();
                        List list2 = (List) entry2.getValue();
                        Object filtered;
                        // Only the ReceiverMember group is checked against declared members of the
                        // same name; every declared member must cast to ReceiverMember and
                        // NamedMember here or a ClassCastException is raised.
                        if (booleanValue) {
                            ArrayList arrayList6 = new ArrayList();
                            filtered = arrayList6;
                            for (Object member : (Iterable) declaredMembers) {
                                if (Intrinsics.areEqual(((NamedMember) (ReceiverMember) member).getName(), name2)) {
                                    arrayList6.add(member);
                                }
                            }
                        } else {
                            // The non-receiver group is matched against an empty declared list, so
                            // it is treated as if the class declared nothing with that name.
                            filtered = EmptyList.INSTANCE;
                        }
                        OverridingUtil.DEFAULT.generateOverrides(name2, (Collection) list2, (Collection) filtered,
                                classDescriptor.containingClass,
                                new ConstructorCallback(arrayList3, classDescriptor));
                    }
                }
                // The generated members come first and the class's declared members follow in the
                // merged result.
                return ListUtils2.merge((Iterable) ViewFinder.copyOf(arrayList3), memberCollection);
        }
    }

    /**
     * Builds a single-entry argument map for an annotation from the payload's argument, or returns
     * the shared empty map when the argument has no usable form; kind 23 produces a target entry
     * and the default branch (kind 24) a retention-keyed entry.
     */
    public final Map computeAnnotations() {
        Map emptyMap = EmptyMapHolder.EMPTY;
        // Stays null unless a pair is built, so both branches fall back to EmptyMapHolder.EMPTY.
        Map map = null;
        switch (this.kind) {
            case 23:
                Map annotationMapping = AnnotationMapping.TARGETS;
                AnnotationValueAsString argument = ((ValueDescriptorHolder) this.payload).argument;
                ClassValue classValue = argument instanceof ClassValue ? (ClassValue) argument : null;
                EnumEntry enumEntry;
                EnumReference enumReference;
                // Only a ClassValue argument qualifies; its literal's name is turned into a Name
                // and back to a string, and that string is looked up in JAVA_TARGETS, where a miss
                // leaves enumReference null.
                if (classValue == null || (enumEntry = (EnumEntry) AnnotationMapping.JAVA_TARGETS.get(Name.identifier(((ClassLiteral) classValue).value.name()).asString())) == null) {
                    enumReference = null;
                } else {
                    // Points at the entry of the same name in the class identified by
                    // KotlinBuiltIns.targetClass.
                    enumReference = new EnumReference(ClassIds.of(KotlinBuiltIns.targetClass), Name.identifier(enumEntry.name()));
                }
                if (enumReference != null) {
                    map = Predicates.mapOf(new ErrorPair(JvmAnnotationNames.TARGET_KEY, enumReference));
                }
                return map != null ? map : emptyMap;
            default:
                AnnotationValueAsString argument2 = ((ArgumentDescriptorHolder) this.payload).argument;
                ArrayValue arrayValue;
                // An EnumValue contributes its whole list of values, while a ClassValue is wrapped
                // in a one-element list before mapTargets converts it; any other argument type
                // yields no entry.
                if (argument2 instanceof EnumValue) {
                    Map annotationMapping2 = AnnotationMapping.TARGETS;
                    arrayValue = AnnotationMapping.mapTargets(((EnumValueHolder) ((EnumValue) argument2)).getValue());
                } else if (argument2 instanceof ClassValue) {
                    Map annotationMapping3 = AnnotationMapping.TARGETS;
                    arrayValue = AnnotationMapping.mapTargets(ResponseUtils.singletonList(argument2));
                } else {
                    arrayValue = null;
                }
                if (arrayValue != null) {
                    map = Predicates.mapOf(new ErrorPair(JvmAnnotationNames.RETENTION_KEY, arrayValue));
                }
                return map != null ? map : emptyMap;
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable leaves with its own class; the
        // RuntimeException return type only lets callers write throw rethrow(x) so the compiler
        // treats that path as ending.
        throw (T) thrown;
    }

    @Override // unnamed.Invocable
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 19:
                    // Kind 19 runs its initializer once: the reference is cleared after a
                    // successful invoke, so a second call reaches the AssertionError, while an
                    // initializer that throws stays in place and is tried again on the next call.
                    JvmBuiltInsHolder holder = (JvmBuiltInsHolder) this.payload;
                    Invocable initializer = holder.initializer;
                    if (initializer != null) {
                        JvmBuiltIns builtIns = (JvmBuiltIns) initializer.invoke();
                        holder.initializer = null;
                        return builtIns;
                    }
                    throw new AssertionError("JvmBuiltins instance has not been initialized properly");
                case 27:
                    KotlinType type = ((TypeCapturer) this.payload).getType();
                    Intrinsics.checkNotNullExpressionValue(type, "this@createCapturedIfNeeded.type");
                    return type;
                case 10:
                case 11:
                    // The inner switch only separates the two outer cases: kind 10 iterates an
                    // Object array payload, kind 11 an Iterable payload.
                    switch (this.kind) {
                        case 10:
                            return Predicates.iterator((Object[]) this.payload);
                        default:
                            return ((Iterable) this.payload).iterator();
                    }

                case 16:
                case 28:
                    // Kinds 16 and 28 reach their own branches of computeSupertypes; the default
                    // case at the end of this switch reaches that method's remaining branch.
                    return computeSupertypes();
                case 13:
                    DescriptorWrapper descriptorWrapper = (DescriptorWrapper) this.payload;
                    return new ConstructorWrapper(descriptorWrapper);
                case 15:
                    FieldWrapper fieldWrapper = (FieldWrapper) this.payload;
                    return new SetterWrapper(fieldWrapper);
                case 14:
                    PropertyImpl property = (PropertyImpl) this.payload;
                    return new GetterWrapper(property);
                case 12:
                    return ListWrapper.wrap(((ElementsHolder<?>) this.payload).elements());
                case 7:
                    // The context is layered as base context plus the engine's dispatcher plus a
                    // name of the form engineName + "-context", e.g. an engine named main gives
                    // "main-context".
                    CoroutineContext baseContext = Predicates.runBlockingContext(new EmptyContext(null), new SilentExceptionHandler(1));
                    ClientEngine engine = (ClientEngine) this.payload;
                    CoroutineContext engineContext = baseContext.plus(engine.dispatcher);
                    Object nameKey = CoroutineName.KEY;
                    String concat = StringBuilderUtils.append(new StringBuilder(), engine.engineName, "-context");
                    return engineContext.plus(new CoroutineName(concat));
                case 8:
                    return ((ValueSourceImpl) (ValueSource) this.payload).compute();
                case 21:
                    ClassLookup lookup = (ClassLookup) this.payload;
                    return lookup.owner.resolve(lookup.key).getDefaultType();
                case 22:
                    AnnotationInfo info = (AnnotationInfo) this.payload;
                    // Produces the global level first, then "under-migration:" with the migration
                    // level only when one is set, then one "@key:level" string per user-defined
                    // entry in map iteration order, e.g. ["strict", "under-migration:warn",
                    // "@a.b:ignore"].
                    StringList list = new StringList();
                    list.add(info.globalLevel.description);
                    MigrationStatus migrationLevel = info.migrationLevel;
                    if (migrationLevel != null) {
                        list.add("under-migration:" + migrationLevel.description);
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) info.userDefinedLevels).entrySet()) {
                        list.add("@" + entry.getKey() + ":" + ((MigrationStatus) entry.getValue()).description);
                    }
                    return (String[]) ResponseUtils.build(list).toArray(new String[0]);
                case 18:
                    // Kinds 18 and 20 share resolveType, which switches on kind again to choose
                    // between the service lookup and the scoped storage call.
                    return resolveType();
                case 20:
                    return resolveType();
                case 2:
                    DatabaseConfig dbConfig = (DatabaseConfig) this.payload;
                    SQLiteOpenHelper sQLiteOpenHelper;
                    // The no-backup directory is used only when a name is present and
                    // useNoBackupDirectory is set; the helper then receives an absolute path under
                    // Context.getNoBackupFilesDir(), and otherwise the name goes through
                    // unchanged, null included.
                    if (dbConfig.name != null && dbConfig.useNoBackupDirectory) {
                        Context context = dbConfig.context;
                        Intrinsics.checkNotNullParameter(context, "context");
                        File noBackupFilesDir = context.getNoBackupFilesDir();
                        Intrinsics.checkNotNullExpressionValue(noBackupFilesDir, "context.noBackupFilesDir");
                        String databaseName = dbConfig.name;
                        File file = new File(noBackupFilesDir, databaseName);
                        Context context2 = dbConfig.context;
                        String absolutePath = file.getAbsolutePath();
                        DefaultErrorHandler errorHandler = new DefaultErrorHandler((Object) null, 26);
                        DatabaseCallback callback = dbConfig.callback;
                        boolean allowDataLoss = dbConfig.allowDataLossOnRecovery;
                        sQLiteOpenHelper = new SQLiteOpenHelperImpl(context2, absolutePath, errorHandler, callback, allowDataLoss);
                    } else {
                        Context context3 = dbConfig.context;
                        String databaseName2 = dbConfig.name;
                        DefaultErrorHandler errorHandler2 = new DefaultErrorHandler((Object) null, 26);
                        DatabaseCallback callback2 = dbConfig.callback;
                        boolean allowDataLoss2 = dbConfig.allowDataLossOnRecovery;
                        sQLiteOpenHelper = new SQLiteOpenHelperImpl(context3,
                                databaseName2, errorHandler2, callback2, allowDataLoss2);
                    }
                    // Write-ahead logging is applied to the helper here, before it is returned,
                    // for both construction paths.
                    sQLiteOpenHelper.setWriteAheadLoggingEnabled(dbConfig.writeAheadLoggingEnabled);
                    return sQLiteOpenHelper;
                case 1:
                    ContextHolder contextHolder = (ContextHolder) this.payload;
                    String loaderName = contextHolder.getName();
                    // The holder's name is read first and passed as the key that its context
                    // loads.
                    return ((CoroutineContext3) contextHolder.context).load(loaderName);
                case 0:
                    ((ScopeHolder) this.payload).close();
                    return Unit.INSTANCE;
                case 9:
                    return ((ContentHolder) this.payload).content;
                case 6:
                    AuthRepository authRepository = (AuthRepository) this.payload;
                    HttpClientConfig clientConfig = authRepository.clientConfig;
                    // The builder is configured by running the configurer on it before the client
                    // is created, so the client sees the finished configuration; the Intrinsics
                    // check fails with the label engine if clientConfig is null.
                    ClientConfigurer configurer = new ClientConfigurer(authRepository, 1);
                    Intrinsics.checkNotNullParameter(clientConfig, "engine");
                    Object companion = ApiHttpClient.COMPANION;
                    ClientBuilder builder = new ClientBuilder();
                    configurer.invoke(builder);
                    return new ApiHttpClient(clientConfig, builder, false);
                case 5:
                    return new ActionRunnable((DrawablePainter) this.payload, 2);
                case 4:
                    DecodeRequest request = (DecodeRequest) this.payload;
                    // One options object serves both decode passes: the bounds pass fills
                    // outWidth, outHeight, outMimeType and outConfig, which later steps read to
                    // choose sampling, scaling and bitmap config.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    SourceHolder imageSource = request.source;
                    // After each read, catcher.exception is checked and thrown if set, so a
                    // failure recorded while reading surfaces even when BitmapFactory returns.
                    ExceptionCatcher catcher = new ExceptionCatcher(imageSource.openSource());
                    BufferedSourceHolder bufferedSource = AppDetailsMapper.wrap(catcher);
                    options.inJustDecodeBounds = true;
                    // The bounds pass and the EXIF read each use a new PeekSource over
                    // bufferedSource, while the final decode reads bufferedSource itself.
                    BitmapFactory.decodeStream(AppDetailsMapper.wrap(new PeekSource(bufferedSource)).inputStream(), null, options);
                    Exception exception = (Exception) catcher.exception;
                    if (exception != null) {
                        throw exception;
                    }
                    options.inJustDecodeBounds = false;
                    Paint paint = PaintHolder.DEFAULT_PAINT;
                    String mimeType = options.outMimeType;
                    Set mimeTypes = MimeTypes.SUPPORTED_MIME_TYPES;
                    boolean readExif;
                    // Policy ordinal 0 never reads EXIF, ordinal 1 reads it only for a known MIME
                    // type in SUPPORTED_MIME_TYPES, ordinal 2 always reads it; any other ordinal
                    // throws NoWhenBranchMatchedException.
                    switch (request.orientationPolicy.ordinal()) {
                        case 0:
                            readExif = false;
                            break;
                        case 1:
                            if (mimeType == null || !MimeTypes.SUPPORTED_MIME_TYPES.contains(mimeType)) {
                                readExif = false;
                                break;
                            } else {
                                readExif = true;
                                break;
                            }
                        case 2:
                            readExif = true;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    ExifInfo exifInfo;
                    if (readExif) {
                        boolean enabled = ExifReader.ENABLED;
                        ExifReader exifReader = new ExifReader(new ExifStream(AppDetailsMapper.wrap(new PeekSource(bufferedSource)).inputStream()));
                        // A missing Orientation tag or one that fails to parse counts as 1, which
                        // leaves the image unflipped and unrotated.
                        ExifValue attribute = exifReader.findAttribute("Orientation");
                        int orientation;
                        if (attribute != null) {
                            try {
                                orientation = attribute.intValue(exifReader.byteOrder);
                            } catch (NumberFormatException e) {
                                orientation = 1;
                            }
                        } else {
                            orientation = 1;
                        }
                        // Following the EXIF orientation values, 2, 4, 5 and 7 are the mirrored
                        // ones; for example orientation 7 gives flipped true and, below, 90
                        // degrees.
                        boolean flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5;
                        // The tag is read a second time with the same fallback to 1, and this
                        // value alone decides the rotation.
                        ExifValue attribute2 = exifReader.findAttribute("Orientation");
                        int orientation2;
                        if (attribute2 != null) {
                            try {
                                orientation2 = attribute2.intValue(exifReader.byteOrder);
                            } catch (NumberFormatException e) {
                                orientation2 = 1;
                            }
                        } else {
                            orientation2 = 1;
                        }
                        int rotationDegrees;
                        switch (orientation2) {
                            case 3:
                            case 4:
                                rotationDegrees = 180;
                                break;
                            case 5:
                            case 8:
                                rotationDegrees = 270;
                                break;
                            case 6:
                            case 7:
                                rotationDegrees = 90;
                                break;
                            default:
                                rotationDegrees = 0;
                                break;
                        }
                        exifInfo = new ExifInfo(flipped, rotationDegrees);
                    } else {
                        exifInfo = ExifInfo.NONE;
                    }
                    Exception exception2 = (Exception) catcher.exception;
                    if (exception2 != null) {
                        throw exception2;
                    }
                    options.inMutable = false;
                    ImageOptions imageOptions = request.imageOptions;
                    ColorSpace colorSpace = imageOptions.colorSpace;
                    if (colorSpace != null) {
                        options.inPreferredColorSpace = colorSpace;
                    }
                    options.inPremultiplied = imageOptions.premultipliedAlpha;
                    Bitmap.Config config = imageOptions.config;
                    int rotation = exifInfo.rotationDegrees;
                    boolean isFlipped = exifInfo.flipped;
                    // A flip or rotation means the pixels are later drawn through a Canvas into a
                    // new bitmap, so a missing or HARDWARE config is replaced with ARGB_8888.
                    if ((isFlipped || rotation > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                        config = Bitmap.Config.ARGB_8888;
                    }
                    // RGB_565 is chosen only when it is allowed, the config is ARGB_8888 at this
                    // point, and the bounds pass reported image/jpeg.
                    if (imageOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && Intrinsics.areEqual(options.outMimeType, "image/jpeg")) {
                        config = Bitmap.Config.RGB_565;
                    }
                    // A source reported as RGBA_F16 keeps that config unless a HARDWARE bitmap was
                    // requested.
                    if (options.outConfig == Bitmap.Config.RGBA_F16
                            && config != Bitmap.Config.HARDWARE) {
                        config = Bitmap.Config.RGBA_F16;
                    }
                    options.inPreferredConfig = config;
                    Size size = imageSource.metadata();
                    boolean isResource = size instanceof ResourceSize;
                    int rotationAngle = exifInfo.rotationDegrees;
                    Context imageContext = imageOptions.context;
                    Dimensions diskCacheKey = imageOptions.diskCacheKey;
                    // The density-based branch below is taken only for a ResourceSize source whose
                    // requested size is full size; every other case computes sampling from pixel
                    // dimensions.
                    if (!isResource
                            || !SizeUtils.isFullSize(diskCacheKey)) {
                        int srcWidth = options.outWidth;
                        // If the bounds pass gave no usable dimensions, decoding proceeds at
                        // natural size with no sampling and no scaling.
                        if (srcWidth <= 0 || options.outHeight <= 0) {
                            options.inSampleSize = 1;
                            options.inScaled = false;
                        } else {
                            // For 90 and 270 degrees, source width and height are swapped so they
                            // are compared with the target in the image's final orientation.
                            if (rotationAngle == 90 || rotationAngle == 270) {
                                srcWidth = options.outHeight;
                            }
                            int srcHeight = options.outHeight;
                            if (rotationAngle == 90 || rotationAngle == 270) {
                                srcHeight = options.outWidth;
                            }
                            // A full-size request targets the source dimensions themselves; the
                            // target sizes must be non-zero because they divide the source sizes
                            // below.
                            int computeSize = SizeUtils.isFullSize(diskCacheKey)
                                    ? srcWidth
                                    : ScaleCalculator.computeSize(diskCacheKey.width, imageOptions.scale);
                            int computeSize2 = SizeUtils.isFullSize(diskCacheKey)
                                    ? srcHeight
                                    : ScaleCalculator.computeSize(diskCacheKey.height, imageOptions.scale);
                            // Sample sizes are powers of two; e.g. a 4000x3000 source and a
                            // 1000x1000 target give ratios 4 and 3, so 4 and 2, and scale ordinal
                            // 0 picks 2 while ordinal 1 picks 4.
                            int highestOneBit = Integer.highestOneBit(srcWidth / computeSize);
                            int highestOneBit2 = Integer.highestOneBit(srcHeight / computeSize2);
                            int ordinal = imageOptions.scale.ordinal();
                            int sampleSize;
                            if (ordinal == 0) {
                                sampleSize = Math.min(highestOneBit, highestOneBit2);
                            } else if (ordinal == 1) {
                                sampleSize = Math.max(highestOneBit, highestOneBit2);
                            } else {
                                throw new NoWhenBranchMatchedException();
                            }
                            // A target larger than the source gives a ratio of 0, and
                            // highestOneBit(0) is 0, so this clamp keeps the sample size at least
                            // 1.
                            if (sampleSize < 1) {
                                sampleSize = 1;
                            }
                            options.inSampleSize = sampleSize;
                            double sampleFactor = (double) sampleSize;
                            // This is the remaining scale after sampling; continuing the example
                            // with sample 2, the width scale is 1000/2000 = 0.5 and the height
                            // scale is 1000/1500 ≈ 0.667, and ordinal 0 takes the larger, 0.667.
                            double widthScale = ((double) computeSize) / (((double) srcWidth) / sampleFactor);
                            double heightScale = ((double) computeSize2) / (((double) srcHeight) / sampleFactor);
                            int ordinal2 = imageOptions.scale.ordinal();
                            double scaleFactor;
                            if (ordinal2 == 0) {
                                scaleFactor = Math.max(widthScale, heightScale);
                            } else if (ordinal2 == 1) {
                                scaleFactor = Math.min(widthScale, heightScale);
                            } else {
                                throw new NoWhenBranchMatchedException();
                            }
                            // With inexact sizes allowed, the image is never scaled up beyond its
                            // sampled size.
                            if (imageOptions.allowInexactSize && scaleFactor > 1.0d) {
                                scaleFactor = 1.0d;
                            }
                            options.inScaled = scaleFactor != 1.0d;
                            if (options.inScaled) {
                                if (scaleFactor > 1.0d) {
                                    // BitmapFactory scales by inTargetDensity / inDensity, so one
                                    // side is pinned at Integer.MAX_VALUE and the other holds the
                                    // factor; for 0.5 that is inDensity MAX_VALUE and
                                    // inTargetDensity round(MAX_VALUE * 0.5), which keeps the
                                    // ratio precise.
                                    options.inDensity = MathKt.roundToInt(((double) Integer.MAX_VALUE) / scaleFactor);
                                    options.inTargetDensity = Integer.MAX_VALUE;
                                } else {
                                    options.inDensity = Integer.MAX_VALUE;
                                    options.inTargetDensity = MathKt.roundToInt(((double) Integer.MAX_VALUE) * scaleFactor);
                                }
                            }
                        }
                    } else {
                        // A resource is scaled from its own density to the display's density, with
                        // no power-of-two sampling.
                        options.inSampleSize = 1;
                        options.inScaled = true;
                        options.inDensity = ((ResourceSize) size).density;
                        options.inTargetDensity =
                                imageContext.getResources().getDisplayMetrics().densityDpi;
                    }
                    Bitmap decodeStream;
                    try {
                        // The full decode reads bufferedSource itself, which is closed on both the
                        // failing and the normal path before the recorded exception is checked.
                        decodeStream = BitmapFactory
                                .decodeStream(bufferedSource.inputStream(), null, options);
                    } catch (Throwable th) {
                        CoroutineUtils.closeFinally(bufferedSource, th);
                        throw th;
                    }
                    CoroutineUtils.closeFinally(bufferedSource, null);
                    Exception exception3 = (Exception) catcher.exception;
                    if (exception3 != null) {
                        throw exception3;
                    }
                    // A null bitmap after a clean read means the data was not a decodable image,
                    // and this is reported as an IllegalStateException.
                    if (decodeStream == null) {
                        throw new IllegalStateException(
                                "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
                                        .toString());
                    }
                    // Marks the bitmap with the display density so that drawing does not apply a
                    // further density scale.
                    decodeStream.setDensity(
                            imageContext.getResources().getDisplayMetrics().densityDpi);
                    // Flip and rotation both pivot on the bitmap centre; mapRect then finds where
                    // the transformed image lands, and the translation moves its top-left corner
                    // to the origin; e.g. 400x300 rotated 90 degrees maps to left 50, top -50, so
                    // it is shifted by (-50, 50) into a new 300x400 bitmap.
                    if (isFlipped || rotation > 0) {
                        Matrix matrix = new Matrix();
                        float width = ((float) decodeStream.getWidth()) / 2.0f;
                        float height = ((float) decodeStream.getHeight()) / 2.0f;
                        if (isFlipped) {
                            matrix.postScale(-1.0f, 1.0f, width, height);
                        }
                        if (rotation > 0) {
                            matrix.postRotate((float) rotation, width, height);
                        }
                        RectF rectF = new RectF(0.0f, 0.0f,
                                (float) decodeStream.getWidth(),
                                (float) decodeStream.getHeight());
                        matrix.mapRect(rectF);
                        if (rectF.left != 0.0f || rectF.top != 0.0f) {
                            matrix.postTranslate(-rectF.left, -rectF.top);
                        }
                        // Width and height are swapped only for quarter turns, and the decoded
                        // bitmap's config is reused when present, otherwise ARGB_8888.
                        Bitmap createBitmap = (rotationAngle == 90 || rotationAngle == 270)
                                ? Bitmap.createBitmap(decodeStream.getHeight(),
                                decodeStream.getWidth(),
                                decodeStream.getConfig() != null ? decodeStream.getConfig()
                                        : Bitmap.Config.ARGB_8888)
                                : Bitmap.createBitmap(decodeStream.getWidth(),
                                        decodeStream.getHeight(),
                                        decodeStream.getConfig() != null ? decodeStream.getConfig()
                                                : Bitmap.Config.ARGB_8888);
                        new Canvas(createBitmap).drawBitmap(decodeStream, matrix,
                                PaintHolder.DEFAULT_PAINT);
                        // The original bitmap is recycled once it has been drawn, and only the
                        // transformed one is kept.
                        decodeStream.recycle();
                        decodeStream = createBitmap;
                    }
                    Resources resources = imageContext.getResources();
                    BitmapDrawable drawable = new BitmapDrawable(resources, decodeStream);
                    // The flag is true whenever power-of-two sampling or density scaling was
                    // applied to the decode.
                    return new ResultDrawable(drawable,
                            options.inSampleSize > 1 || options.inScaled);
                case 3:
                    return (RequestParams) ((LazyHolder) this.payload).lazyParams.getValue();
                case 24:
                case 25:
                    // The inner switch separates kind 24, which builds the retention-keyed map,
                    // from kind 25, which resolves each of the lazy annotation's argument values.
                    switch (this.kind) {
                        case 24:
                            return computeAnnotations();
                        default:
                            LazyClassInfo lazyInfo = (LazyClassInfo) this.payload;
                            Iterable values = ((Map) ContentMapper
                                    .getValue(lazyInfo.annotation.argumentsProperty, PropertyDelegates.PROPERTIES[0])).values();
                            ArrayList arrayList = new ArrayList();
                            Iterator it2 = values.iterator();
                            while (it2.hasNext()) {
                                // Each argument value is resolved against the annotation; values
                                // that resolve to null are dropped before the results are
                                // flattened into a Type array.
                                ResolvedDescriptor descriptor = ((ResolverHolder) lazyInfo.context.components).resolver.resolve(lazyInfo.annotation, (ClassMember) it2.next());
                                if (descriptor != null) {
                                    arrayList.add(descriptor);
                                }
                            }
                            List flattenList = Coroutines.flattenList(arrayList);
                            return (Type[]) flattenList.toArray(new Type[0]);
                    }

                case 23:
                    return computeAnnotations();
                case 26:
                    ImmutableHolder immutableHolder = (ImmutableHolder) this.payload;
                    // Builds a new Node, copies each instance field that holds a ValueHolder by
                    // rewrapping its inner value through the copy, runs the initializer on the
                    // copy, then freezes it and wraps it in a new holder.
                    Initializer initializerAction = Initializer.INSTANCE;
                    immutableHolder.getClass();
                    Node node = immutableHolder.node;
                    node.getClass();
                    Node copy = new Node();
                    Field[] declaredFields = Node.class.getDeclaredFields();
                    Intrinsics.checkNotNullExpressionValue(declaredFields, "this::class.java.declaredFields");
                    for (Field field : declaredFields) {
                        // only instance fields are copied
                        if ((field.getModifiers() & 8) == 0) {
                            field.setAccessible(true);
                            Object fieldValue = field.get(node);
                            // Fields whose value is not a ValueHolder, null included, are not
                            // written, so in the copy they keep whatever a fresh Node holds.
                            if (!(fieldValue instanceof ValueHolder)) {
                                fieldValue = null;
                            }
                            ValueHolder valueHolder = (ValueHolder) fieldValue;
                            if (valueHolder != null) {
                                String name = field.getName();
                                Intrinsics.checkNotNullExpressionValue(name, "field.name");
                                StringUtils3.startsWith(name, "is", false);
                                ElementsSource lookupSource = PropertyLookup.of(Node.class);
                                String name2 = field.getName();
                                StringBuilder sb = new StringBuilder("get");
                                String name3 = field.getName();
                                Intrinsics.checkNotNullExpressionValue(name3, "field.name");
                                String suffix = name3;
                                if (suffix.length() > 0) {
                                    char upperCase = Character.toUpperCase(suffix.charAt(0));
                                    String substring = name3.substring(1);
                                    Intrinsics.checkNotNullExpressionValue(substring,
                                            "this as java.lang.String).substring(startIndex)");
                                    suffix = upperCase + substring;
                                }
                                sb.append(suffix);
                                new PropertyReference(lookupSource, name2, sb.toString());
                                // Writes the copy's own wrapper for the value instead of the
                                // original ValueHolder, so the copy shares no holder objects with
                                // the source node.
                                field.set(copy, copy.wrapValue(valueHolder.value));
                            }
                        }
                    }
                    // The initializer runs before frozen is set, so it still sees a mutable copy;
                    // only the returned holder's node is frozen.
                    initializerAction.invoke(copy);
                    copy.frozen = true;
                    return new ImmutableHolder(copy);
                case 17:
                    // sum over entries of (value hash ^ 127 * key hash), with array values hashed by content
                    int sum = 0;
                    // Keys must be Strings and values non-null, or the cast or hashCode call
                    // throws; because the entries are summed, the result does not depend on
                    // iteration order, and overflow wraps in int arithmetic.
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.payload).entrySet()) {
                        String key = (String) entry.getKey();
                        Object value = entry.getValue();
                        int hashCode;
                        if (value instanceof boolean[]) {
                            hashCode = Arrays.hashCode((boolean[]) value);
                        } else if (value instanceof char[]) {
                            hashCode = Arrays.hashCode((char[]) value);
                        } else if (value instanceof byte[]) {
                            hashCode = Arrays.hashCode((byte[]) value);
                        } else if (value instanceof short[]) {
                            hashCode = Arrays.hashCode((short[]) value);
                        } else if (value instanceof int[]) {
                            hashCode = Arrays.hashCode((int[]) value);
                        } else if (value instanceof float[]) {
                            hashCode = Arrays.hashCode((float[]) value);
                        } else if (value instanceof long[]) {
                            hashCode = Arrays.hashCode((long[]) value);
                        } else if (value instanceof double[]) {
                            hashCode = Arrays.hashCode((double[]) value);
                        } else if (value instanceof Object[]) {
                            hashCode = Arrays.hashCode((Object[]) value);
                        } else {
                            // E.g. {"a": 1}: the key hash is 97, times 127 gives 12319, and 1 ^
                            // 12319 = 12318, which is the result for that one-entry map.
                            hashCode = value.hashCode();
                        }
                        sum += hashCode ^ (key.hashCode() * 127);
                    }
                    return sum;
                default:
                    // Every kind not listed above, including unknown values, reaches the
                    // ClassDescriptorImpl branch of computeSupertypes.
                    return computeSupertypes();
            }
        } catch (Throwable undeclared) {
            // Checked and unchecked throwables alike are thrown again unchanged, with no wrapping.
            throw rethrow(undeclared);
        }
    }
}
