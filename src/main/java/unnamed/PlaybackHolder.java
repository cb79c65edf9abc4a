/*
 * Holds two untyped slots, first and second, whose runtime types depend on which constructor built
 * the instance, and each method casts them to the types one particular constructor stores. Time
 * formatting reads two SimpleDateFormat objects, and the playback window methods combine a
 * ProgramEvent's times with a DeliveryError's padding. Annotation deserialization pairs a
 * ModuleDescriptor with NotFoundClasses and recurses through deserializeAnnotation,
 * readArgumentValue and hasExpectedType. Image URLs pair a SizeConfig with an ImageType through
 * pickSize, and other methods wrap profile state, feature flags, a JSON adapter or a list of time
 * slots. Calling a method on an instance built with a different pairing fails with a
 * ClassCastException.
 */
package unnamed;

import tv.mirada.iris.android.televisa.extendedinfo.PackageFragment;
import tv.mirada.iris.android.androidinterface.model.ImageLocator;
import tv.mirada.iris.android.androidinterface.model.ImageType;
import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.view.View;

import com.google.gson.JsonIOException;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import kotlin.NoWhenBranchMatchedException;

public final class PlaybackHolder implements Converter, TimeRangeFormatter, NotificationListener, PlaybackWindow {
    /**
     * Left slot, whose type is set by the constructor used; it is the only non-final field.
     */
    public Object first;
    /**
     * Right slot, final and set once by each constructor; several constructors build its value
     * from their arguments rather than storing an argument directly.
     */
    public final Object second;

    /**
     * Pairing read by isAuthorized: the profile provider answers the profile question, and the
     * settings supply the lifecycle state that gates it.
     */
    public PlaybackHolder(ActiveProfileProvider profileProvider, LocaleSettings2 settings) {
        this.first = profileProvider;
        this.second = settings;
    }

    /**
     * The flags go into first, and second gets a MultiModeHandler built from both arguments;
     * getBootstrapResult and getBootstrapData only call that handler.
     */
    public PlaybackHolder(ModeSource modeSource, ModeFlags modeFlags) {
        this.first = modeFlags;
        this.second = new MultiModeHandler(modeSource, modeFlags);
    }

    public PlaybackHolder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Any value other than 16 builds the time formatter pairing: first formats hours and minutes
     * for formatDate and formatRange, and second formats the hour alone for formatHour. Both use
     * the device's default locale as it is when the instance is built.
     */
    public PlaybackHolder(int i) {
        if (i != 16) {
            this.first = new SimpleDateFormat("HH:mm", Locale.getDefault());
            this.second = new SimpleDateFormat("HH", Locale.getDefault());
            return;
        }

        // Passes this instance into the DispatchLambda2, so that object is built while this
        // constructor is still running.
        this.first = new LazyHolder(DefaultsHolder.FALLBACK);
        this.second = new DispatchLambda2(this, 22);
    }

    /**
     * Stores the analytics object in first; isMirroringAllowed expects the opposite order, which
     * the FeatureFlags/Analytics3 constructor below provides.
     */
    public PlaybackHolder(Analytics3 analytics3, IrisConfig irisConfig) {
        this.first = analytics3;
        this.second = irisConfig;
    }

    /**
     * Pairing read by isMirroringAllowed: flags in first, and the analytics session, whose account
     * supplies the VIP check, in second.
     */
    public PlaybackHolder(FeatureFlags featureFlags, Analytics3 analytics3) {
        this.first = featureFlags;
        this.second = analytics3;
    }

    /**
     * Pairing read by refreshAndSort. The list is kept by reference and sorted in place later, and
     * the Date is a single shared instance that refreshAndSort resets to the current time on each
     * call.
     */
    public PlaybackHolder(ArrayList arrayList) {
        this.second = new Date();
        this.first = arrayList;
    }

    public PlaybackHolder(Application application) {
        this.first = application;
        // Keeps a fixed string constant next to the application.
        this.second = "tv.mirada.iris.android.netflixtoken";
    }

    public PlaybackHolder(ChannelSource channelSource, ChannelResolver channelResolver) {
        this.first = channelSource;
        this.second = channelResolver;
    }

    /**
     * Any value other than 26 pairs the data source with a new empty ArrayList.
     */
    public PlaybackHolder(DataSource2 dataSource2, int i) {
        if (i != 26) {
            this.first = dataSource2;
            this.second = new ArrayList();
            return;
        }

        this.first = dataSource2;
        // Pattern with a quoted literal Z, so the time zone set on the next line must be UTC for
        // the suffix to be true; without it, dates would be written in the device's zone while
        // still ending in Z.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.second = simpleDateFormat;
    }

    public PlaybackHolder(Host host) {
        this.first = host;
        // The notifier receives this instance, which is a NotificationListener, so notifications
        // come back to onNotification and refresh the host's content view.
        this.second = new MainThreadNotifier(this);
    }

    public PlaybackHolder(LookupTable lookupTable, LookupResolver lookupResolver) {
        this.first = lookupTable;
        this.second = lookupResolver;
    }

    /**
     * Pairing read by deserializeAnnotation, hasExpectedType and readArgumentValue: the module
     * supplies built-in types and class lookup, and NotFoundClasses is handed to the
     * cross-dependency class search.
     */
    public PlaybackHolder(ModuleDescriptor module, NotFoundClasses notFoundClasses) {
        this.first = module;
        this.second = notFoundClasses;
    }

    public PlaybackHolder(PackageSource packageSource) {
        // resolveClassDescriptor reads only first, the package source; the cache only fills the
        // second slot.
        ResolverCache cache = ResolverDefaults.EMPTY_CACHE;
        this.first = packageSource;
        this.second = cache;
    }

    /**
     * Pairing read by isInPlaylist: first supplies the channel list used for live and restartable
     * events.
     */
    public PlaybackHolder(ErrorPayload errorPayload, PlayableFilter playableFilter) {
        this.first = errorPayload;
        this.second = playableFilter;
    }

    public PlaybackHolder(SearchResultsAdapter searchResultsAdapter) {
        // Only second is set to a value here; first is left null, so any method that casts first
        // fails or sees null.
        this.second = searchResultsAdapter;
        this.first = null;
    }

    /**
     * Pairing read by pickSize and getImageUrl: the config holds width and height limits for each
     * size, and the image type chooses which family of those limits applies.
     */
    public PlaybackHolder(SizeConfig sizeConfig, ImageType imageType) {
        this.first = sizeConfig;
        this.second = imageType;
    }

    public PlaybackHolder(SourceReader sourceReader, TargetWriter targetWriter) {

        this.first = sourceReader;
        this.second = targetWriter;
    }

    public PlaybackHolder(SubscriptionRepository subscriptionRepository, ErrorCode2 errorCode2) {

        this.first = subscriptionRepository;
        this.second = errorCode2;
    }

    public PlaybackHolder(TaskRunner taskRunner, SubscriptionRepository subscriptionRepository) {

        this.first = taskRunner;
        this.second = subscriptionRepository;
    }

    /**
     * Unlike the two-Object constructor, the first parameter goes into second and the second into
     * first; the int argument is not read.
     */
    public PlaybackHolder(Object second, Object first, int i) {

        this.second = second;
        this.first = first;
    }

    /**
     * Pairing read by the window methods: first is the program event with its start, end and
     * watch-start times, and second carries paddingBefore and paddingAfter in seconds, which the
     * methods multiply by 1000.
     */
    public PlaybackHolder(ProgramEvent event, DeliveryError playable) {
        this.first = event;
        this.second = playable;
    }

    @Override
    public final String formatRange(Date date, Date date2) {
        // Both ends use the same first formatter, so a range of 10:00 to 11:30 renders as "10:00 -
        // 11:30".
        return ((SimpleDateFormat) this.first).format(date) + " - " + ((SimpleDateFormat) this.first).format(date2);
    }

    @Override
    public final String formatDate(Date date) {
        return ((SimpleDateFormat) this.first).format(date);
    }

    @Override
    public final long getRemainingWindow() {
        // A null start time counts as zero milliseconds, which moves the window start back to the
        // epoch.
        Date start = ((ProgramEvent) this.first).startTime;
        // The window opens paddingBefore seconds before the scheduled start: with a 60-second pad,
        // it opens at start minus 60000 ms.
        long windowStart = (start != null ? start.getTime() : 0L) - ((DeliveryError) this.second).paddingBefore * 1000L;
        // Time already passed in the window, capped at its full length but not floored at zero, so
        // a call before the window opens returns a negative number.
        return Math.min(new Date().getTime() - windowStart, getWindowLength());
    }

    @Override
    public final long getMaxDelay() {
        // Never less than the leading padding in milliseconds; once elapsed time passes that
        // padding, elapsed time wins.
        return Math.max(((DeliveryError) this.second).paddingBefore * 1000L, getElapsedTime());
    }

    @Override
    public final void onStateChanged(ListenerState oldState, ListenerState newState) {}

    /**
     * Casts the host to HostFragment, so any other Host implementation fails here; when no content
     * view is set, the notification is ignored.
     */
    @Override
    public final void onNotification(HostNotification notification) {
        Host host = (Host) this.first;
        HostFragment fragment = (HostFragment) host;
        View contentView = fragment.contentView;
        if (contentView != null) {
            fragment.refreshView(contentView);
        }
    }

    @Override
    public final long getElapsedTime() {
        // Elapsed time runs from watchStart rather than from the scheduled start; a null
        // watchStart counts as zero, so the difference is huge and the cap takes over.
        Date date = ((ProgramEvent) this.first).watchStart;
        long startMillis = date != null ? date.getTime() : 0L;
        // Floored at zero for a watch start in the future and capped at getWindowLength: with a
        // 3780000 ms window and 5000000 ms gone by, the result is 3780000.
        return Math.min(Math.max(new Date().getTime() - startMillis, 0L), getWindowLength());
    }

    /**
     * True when any element is an OwnedPlayable or is known to PlayableLookup; a null or empty
     * collection gives false, and the loop stops at the first hit. Each element is cast to
     * DeliveryError, so any other element type throws.
     */
    public final boolean hasMatchingPlayable(Collection collection) {
        boolean z = false;
        DeliveryError match = null;
        if (collection != null) {
            for (Object item : collection) {
                DeliveryError playable = (DeliveryError) item;
                if (playable instanceof OwnedPlayable || PlayableLookup.find(playable) != null) {
                    match = playable;
                    break;
                }
            }
        }
        if (match != null) {
            z = true;
        }
        return z;
    }

    @Override
    public final long getWindowLength() {
        // Window length is the scheduled duration plus both paddings.
        DeliveryError playable = (DeliveryError) this.second;
        int before = playable.paddingBefore * 1000;
        // Padding is added up in int milliseconds before it widens to long.
        int padding = playable.paddingAfter * 1000 + before;
        Date end = ((ProgramEvent) this.first).endTime;
        long endMillis = end != null ? end.getTime() : 0L;
        Date start = ((ProgramEvent) this.first).startTime;
        // Example: a 3600000 ms program with 60 s before and 120 s after gives 3600000 + 180000 =
        // 3780000. A null end or start counts as zero.
        return endMillis - (start != null ? start.getTime() : 0L) + padding;
    }

    @Override
    public final String formatHour(Date date) {
        // Uses the hour-only second formatter, unlike formatDate, which uses first.
        return ((SimpleDateFormat) this.second).format(date);
    }

    /**
     * Builds an annotation descriptor from its serialized form. Arguments are filled only when the
     * proto has some, the resolved class is not an error type, it passes the ClassKinds check and
     * it has exactly one constructor; in all other cases the map stays empty. Each argument is
     * matched to a constructor parameter by name, and arguments with no matching name are dropped.
     */
    public final AnnotationDescriptor deserializeAnnotation(AnnotationProto proto, NameResolver nameResolver) {
        ClassId classId = NameResolvers.getClassId(nameResolver, proto.id);
        // Searches the module and its dependencies; NotFoundClasses is passed along for classes
        // that cannot be found.
        ClassDescriptor annotationClass = LifecycleState.findClassAcrossDependencies((ModuleDescriptor) this.first, classId, (NotFoundClasses) this.second);

        Map arguments = EmptyMapHolder.EMPTY;
        if (proto.arguments.size() != 0 && !ErrorTypes.isError(annotationClass) && ClassKinds.isKind(annotationClass, 5)) {
            Collection constructors = annotationClass.getConstructors();
            // singleOrNull yields null when there are zero or several constructors, which leaves
            // the argument map empty.
            ConstructorDescriptor constructor = (ConstructorDescriptor) ListUtils2.singleOrNull((Iterable) constructors);
            if (constructor != null) {
                List valueParameters = ((FunctionDescriptorImpl) constructor).getValueParameters();
                Iterable iterable = (Iterable) valueParameters;
                // Sizes the map from the parameter count with a floor of 16, so a three-parameter
                // constructor still gets a capacity of 16.
                int mapCapacity = LazyUtils.computeCapacity(CollectionSizeKt.collectionSizeOrDefault(iterable, 10));
                if (mapCapacity < 16) {
                    mapCapacity = 16;
                }
                LinkedHashMap parametersByName = new LinkedHashMap(mapCapacity);
                for (Object obj : iterable) {
                    // Keys by parameter name; if two parameters shared a name, the later one would
                    // replace the earlier.
                    parametersByName.put(((DescriptorBase) (ValueParameterDescriptor) obj).getName(), obj);
                }
                Iterable argumentList = (Iterable) proto.arguments;
                ArrayList arrayList = new ArrayList();
                for (AnnotationArgumentProto argument : (Iterable<AnnotationArgumentProto>) argumentList) {
                    // The argument's name is resolved through the string table; a miss yields null
                    // and skips this argument.
                    ValueParameterDescriptor parameter = (ValueParameterDescriptor) parametersByName.get(NameResolvers.getName(nameResolver, argument.nameId));
                    Object pair = null;
                    if (parameter != null) {
                        Name name = NameResolvers.getName(nameResolver, argument.nameId);
                        KotlinType type = ((VariableDescriptorBase) parameter).getType();
                        ArgumentValueProto value = argument.value;
                        // Each value is read against the parameter's declared type, then checked,
                        // because the serialized kind might not match the declaration.
                        ConstantValue constant = readArgumentValue(type, value, nameResolver);
                        Object result = null;
                        if (hasExpectedType(constant, type, value)) {
                            result = constant;
                        }
                        if (result == null) {
                            // A type mismatch does not throw; it stores an ErrorValue that names
                            // both the serialized kind and the expected type, so the other
                            // arguments still load.
                            result = new ErrorValue("Unexpected argument value: actual type " + value.type + " != expected type " + type);
                        }
                        pair = new Pair(name, result);
                    }
                    if (pair != null) {
                        arrayList.add(pair);
                    }
                }
                // Insertion order of arrayList is the order of the proto's arguments.
                arguments = MapBuilderKt.toMap(arrayList);
            }
        }
        SimpleType defaultType = annotationClass.getDefaultType();
        // Deserialized annotations carry no source element.
        SourceElement source = SourceElements.NO_SOURCE;
        return new AnnotationDescriptor(defaultType, arguments, source);
    }

    /**
     * Checks that a read constant fits the parameter type: class literals accept any expected type
     * except a class descriptor not built from KClass; arrays are checked element by element;
     * every other kind compares the constant's type in this module with the expected type.
     */
    public final boolean hasExpectedType(ConstantValue constant, KotlinType expectedType, ArgumentValueProto value) {
        ValueType valueType = value.type;

        if (valueType == ValueType.CLASS) {
            ClassifierDescriptor classifier = expectedType.getConstructor().getDeclarationDescriptor();
            // A classifier that is not a ClassDescriptor, such as a type parameter, yields null
            // here and is accepted.
            ClassDescriptor classDescriptor = classifier instanceof ClassDescriptor ? (ClassDescriptor) classifier : null;
            if (classDescriptor != null && !BuiltInsHelper.isConstructedFrom(classDescriptor, BuiltInNames.KCLASS)) {
                return false;
            }

            return true;
        } else if (valueType != ValueType.ARRAY) {
            return Intrinsics.areEqual(constant.getType((ModuleDescriptor) this.first), expectedType);
        } else {
            // The constant produced by readArgumentValue for an ARRAY always comes with one
            // element per proto element; a different count or a non-array constant means the two
            // walks have drifted apart, so this throws instead of returning false.
            if (!(constant instanceof ArrayValue) || ((List) ((ArrayValue) constant).value).size() != value.arrayElements.size()) {
                throw new IllegalStateException(("Deserialized ArrayValue should have the same number of elements as the original array value: " + constant).toString());
            }

            // Elements are checked against the expected array's element type, recursing for nested
            // arrays.
            KotlinType elementType = ((ModuleDescriptor) this.first).getBuiltIns().getArrayElementType(expectedType);
            ArrayValue arrayValue = (ArrayValue) constant;

            IntRange indices = ListUtils.getIndices((Collection) arrayValue.value);
            // An empty array has nothing to check and returns true.
            if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                IntProgressionIterator it = indices.iterator();
                while (it.hasNext) {
                    int index = it.nextInt();
                    if (!hasExpectedType((ConstantValue) ((List) arrayValue.value).get(index), elementType, (ArgumentValueProto) value.arrayElements.get(index))) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /**
     * Fetches fresh bootstrap data and wraps it as an error/result pair. Success needs no error, a
     * non-null bundle and a serialization version of exactly "1.0". Otherwise the error kind's
     * name is used, or "Incorrect serialization" when there was no error but the bundle was
     * missing or had another version.
     */
    public final YieldUtils getBootstrapResult() {
        try {
            LegacyResponse defaultBootstrapResult = ((MultiModeHandler) this.second).fetchBootstrapResult();
            Object obj = defaultBootstrapResult.data;
            Object obj2 = defaultBootstrapResult.error;
            if (obj2 == null) {
                BootstrapBundle bundle = (BootstrapBundle) obj;
                if (bundle != null && Intrinsics.areEqual("1.0", (String) bundle.getValue(String.class, "bootstrapDataBuilderSerializationVersion", ""))) {
                    return new YieldUtils(null, BootstrapParser.parse((BootstrapBundle) obj));
                }
            }

            ErrorKind errorKind = (ErrorKind) obj2;
            return new YieldUtils(new ErrorDetail(errorKind != null ? errorKind.name() : "Incorrect serialization"), null);
        } catch (Throwable th) {
            th.printStackTrace();
            return new YieldUtils(new ErrorDetail(th.toString()), null);
        }
    }

    /**
     * Cached counterpart of getBootstrapResult with the same "1.0" version check; it reports no
     * reason and returns null for a missing cache, another version or any thrown Throwable.
     */
    public final BootstrapConfig getBootstrapData() {
        try {
            BootstrapBundle readCachedBootstrapData = ((MultiModeHandler) this.second).readCachedBootstrapData();
            if (readCachedBootstrapData != null && Intrinsics.areEqual("1.0", (String) readCachedBootstrapData.getValue(String.class, "bootstrapDataBuilderSerializationVersion", ""))) {
                return BootstrapParser.parse(readCachedBootstrapData);
            }

            return null;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the sized URL template only when sizes exist and a template is set; otherwise it falls
     * back to the plain url, and to an empty string when that is null. Checking for an empty sizes
     * array first matters, because pickSize returns null for an empty array.
     */
    public final String getImageUrl(ImageLocator model, int width, int height) {
        ScreenSize[] sizes = model.sizes;
        if ((sizes == null ? 0 : Array.getLength(sizes)) != 0 && model.urlTemplate != null) {
            return model.buildUrl(pickSize(sizes, width, height));
        }

        String url = model.url;
        return url == null ? "" : url;
    }

    /**
     * An ended, replayable event with an end time qualifies if one of its playables matches. A
     * live event, or a restartable one with a start time, qualifies if its channel is in the
     * loaded channel list. Any other event, or any other item type, gives false.
     */
    public final boolean isInPlaylist(ContentItem item) {
        if (item instanceof ProgramEvent) {
            ProgramEvent event = (ProgramEvent) item;
            if (event.endTime != null && event.hasEnded() && event.isReplayable()) {
                return hasMatchingPlayable((Collection) event.playables);
            }
            // Because && binds tighter than ||, a live event qualifies with or without a start
            // time.
            if (event.isLive() || event.startTime != null && event.isRestartable()) {
                boolean contained = false;
                String channelId = event.channelId;
                if (channelId != null) {
                    // A null channel list, or an event with no channel id, counts as not
                    // contained.
                    List channelIds = ((ErrorPayload) this.first).loadChannels(false).channelIds;
                    if (channelIds != null) {
                        contained = channelIds.contains(channelId);
                    }
                }
                return contained;
            }
        } else if (item instanceof PursuitFormat) {
            return hasMatchingPlayable((Collection) ((PursuitFormat) item).playables);
        }
        return false;
    }

    /**
     * A null account counts as non-VIP. Apart from the VIP case, the result is true when the
     * MIRRORING_ENABLED flag is off. When it is on, the result is true only if some item reports
     * support; null items count as unsupported, so an empty array gives false.
     */
    public final boolean isMirroringAllowed(MirrorItem... items) {
        Account account = ((Analytics3) this.second).session.account;
        boolean z = false;
        if (!((account != null ? account.vip : false) && ((FeatureFlags) this.first).getBoolean("MIRRORING_VIP_ENABLED", false))) {
            if (((FeatureFlags) this.first).getBoolean("MIRRORING_ENABLED", false)) {
                // with mirroring enabled, at least one item has to support it
                MirrorItem[] copy = Arrays.copyOf(items, items.length);
                boolean found = false;
                for (MirrorItem mirrorItem : copy) {
                    if (mirrorItem != null ? mirrorItem.supportsMirroring() : false) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    return z;
                }
            }
            z = true;
        }
        return z;
    }

    /**
     * Gson-style response converter. It reads one JSON value with the adapter in second and uses
     * the strictness of the engine in first. It then demands that the document end there, so
     * trailing content throws JsonIOException.
     */
    @Override
    public final Object convert(Object value) {
        ResponseBody responseBody = (ResponseBody) value;
        JsonEngine engine = (JsonEngine) this.first;
        ReaderHolder readerHolder = responseBody.reader;
        // The reader is created once per response body and cached on it, so a second conversion of
        // the same body reuses the same reader.
        if (readerHolder == null) {
            BufferedSource source = responseBody.source();
            MediaType contentType = responseBody.contentType();
            Charset charset;
            // Uses the charset declared by the content type and falls back to UTF-8 when there is
            // no content type or it declares no charset.
            if (contentType == null || (charset = contentType.charset(Charsets.UTF_8)) == null) {
                charset = Charsets.UTF_8;
            }

            readerHolder = new ReaderHolder(source, charset);
            responseBody.reader = readerHolder;
        }

        JsonReaderHolder jsonReader = new JsonReaderHolder(readerHolder);
        jsonReader.strictness = engine.strictness;
        Object read;
        try {
            read = ((TypeAdapterBase) this.second).read(jsonReader);
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            // Runs on success and on any exception, including the unconsumed-document error, so
            // the body is always closed.
            responseBody.close();
        }
        return read;
    }

    /**
     * True only when the settings state is ready and the active profile exists and is flagged
     * authorized. The initial and pending states give false without asking for a profile.
     */
    public final boolean isAuthorized() {
        LifecycleState state = ((LocaleSettings2) this.second).getState();
        boolean ready;
        if (Intrinsics.areEqual(state, InitialState.INSTANCE) || Intrinsics.areEqual(state, PendingState.INSTANCE)) {
            ready = false;
        } else {
            if (!Intrinsics.areEqual(state, ReadyState.INSTANCE)) {
                // Any state other than the three known singletons throws instead of returning
                // false.
                throw new NoWhenBranchMatchedException();
            }
            ready = true;
        }
        if (ready) {
            Profile profile = ((ActiveProfileProvider) this.first).getActiveProfile();
            if (profile != null && profile.authorized) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the descriptor for a reflected class. A nested class resolves its declaring class
     * first, recursing out to the top level, then looks up its simple name in that class's
     * inner-class scope. A top-level class is looked up in the first package fragment for its
     * parent package. Any failed step gives null.
     */
    public final ClassDescriptor resolveClassDescriptor(SourceClass javaClass) {
        ReflectClass reflectClass = (ReflectClass) javaClass;
        PackageName fqName = reflectClass.getFqName();
        Class cls = reflectClass.klass;
        Class declaringClass = cls.getDeclaringClass();
        ClassDescriptor result = null;
        ReflectClass outerClass = declaringClass != null ? new ReflectClass(declaringClass) : null;
        if (outerClass != null) {
            ClassDescriptor outerDescriptor = resolveClassDescriptor(outerClass);
            ClassScope scope = outerDescriptor != null ? outerDescriptor.getUnsubstitutedInnerClassesScope() : null;
            // Example: for Outer.Inner, Outer is resolved through its package, then "Inner" is
            // looked up in Outer's inner-class scope.
            ClassifierDescriptor classifier = scope != null ? scope.getContributedClassifier(Name.identifier(cls.getSimpleName()), LookupLocation.FROM_JAVA_LOADER) : null;
            return classifier instanceof ClassDescriptor ? (ClassDescriptor) classifier : result;
        }
        PackageSource packageSource = (PackageSource) this.first;

        PackageName parent = fqName.parent();
        // Only the first fragment returned for the package is searched.
        PackageFragment fragment = (PackageFragment) ListUtils2.firstOrNull(packageSource.getPackageFragments(parent));
        if (fragment != null) {
            JavaPackageScope javaScope = fragment.scope.javaScope;
            result = javaScope.findClassifierByJavaClass(Name.identifier(cls.getSimpleName()), javaClass);
        }
        return result;
    }

    /**
     * Turns one serialized argument into a constant. Integer kinds all come from the long intValue
     * and are narrowed by casts, so a BYTE holding 200 becomes (byte) -56, and when the unsigned
     * flag is set those kinds are wrapped as UnsignedValue. Array elements are read against the
     * built-in Any type and checked later by hasExpectedType. A null or unlisted kind throws.
     */
    public final ConstantValue readArgumentValue(KotlinType expectedType, ArgumentValueProto value, NameResolver nameResolver) {
        boolean isUnsigned = EnumOrdinals.isSet(Flags.IS_UNSIGNED, value.flags, "IS_UNSIGNED.get(value.flags)");
        ValueType valueType = value.type;
        if (valueType != null) {
            switch (valueType) {
                case BYTE:
                    byte b = (byte) (int) value.intValue;
                    return isUnsigned ? new UnsignedValue(b) : new ByteValue(b);
                case CHAR:
                    return new CharValue((char) (int) value.intValue);
                case SHORT:
                    short s2 = (short) (int) value.intValue;
                    return isUnsigned ? new UnsignedValue(s2) : new ShortValue(s2);
                case INT:
                    int i = (int) value.intValue;
                    return isUnsigned ? new UnsignedValue(i) : new IntValue(i);
                case LONG:
                    long j = value.intValue;
                    return isUnsigned ? new UnsignedValue(j) : new LongValue(j);
                case FLOAT:
                    return new DoubleValue(value.floatValue);
                case DOUBLE:
                    return new DoubleValue(value.doubleValue);
                case BOOLEAN:
                    return new DoubleValue(value.intValue != 0L);
                case STRING:
                    return new StringValue(nameResolver.getString(value.stringValue));
                case CLASS:
                    return new ClassLiteralValue(NameResolvers.getClassId(nameResolver, value.classId), value.arrayDimensionCount);
                case ENUM:
                    ClassId classId = NameResolvers.getClassId(nameResolver, value.classId);
                    Name name = NameResolvers.getName(nameResolver, value.enumValueId);
                    return new EnumEntryValue(classId, name);
                case ANNOTATION:
                    AnnotationProto annotation = value.annotation;
                    // Nested annotations recurse into deserializeAnnotation with the same name
                    // resolver.
                    return new AnnotationValue(deserializeAnnotation(annotation, nameResolver));
                case ARRAY:
                    Iterable iterable = (Iterable) value.arrayElements;
                    ArrayList arrayList = new ArrayList(CollectionSizeKt.collectionSizeOrDefault(iterable, 10));
                    for (ArgumentValueProto element : (Iterable<ArgumentValueProto>) iterable) {
                        SimpleType anyType = ((ModuleDescriptor) this.first).getBuiltIns().getAnyType();
                        arrayList.add(readArgumentValue(anyType, element, nameResolver));
                    }
                    // The array keeps the caller's expected type even though its elements were
                    // read against Any.
                    return new TypedArrayValue(arrayList, expectedType);
            }
        }
        throw new IllegalStateException(("Unsupported annotation argument type: " + value.type + " (expected " + expectedType + ")").toString());
    }

    /**
     * Chooses the first size, in sorted order, whose configured width and height both fit the
     * request, and the last sorted size when none fits. An empty array gives null. Limits come
     * from the SizeConfig in first: the ImageType ordinal in second chooses a field family, and
     * the size ordinal 0 to 3 chooses small, medium, large or extra large within it.
     */
    public final ScreenSize pickSize(ScreenSize[] screenSizeArr, int width, int height) {
        if (screenSizeArr.length == 0) {
            return null;
        }
        Comparable[] sorted = (Comparable[]) screenSizeArr;
        if (sorted.length != 0) {
            // Sorts a copy, so the caller's array keeps its order.
            sorted = Arrays.copyOf(sorted, sorted.length);
            CollectionUtils.sort(sorted);
        }
        List valueList = CollectionUtils.toList(sorted);
        ScreenSize match = null;
        for (Object item : valueList) {
            ScreenSize size = (ScreenSize) item;
            SizeConfig config = (SizeConfig) this.first;
            ImageType type = (ImageType) this.second;
            int maxWidth;
            // Ordinals 0 to 2 use the poster limits, 3 to 6 wide, 7 to 10 and 17 letterbox, 11
            // square, 12 thumb, 13 panel, 14 logo, 15 monoLogo and 16 reference; every other
            // ordinal falls back to the square limits. A size ordinal above 3 throws.
            switch (type.ordinal()) {
                case 0:
                case 1:
                case 2:
                    switch (size.ordinal()) {
                        case 0: maxWidth = config.posterSmallWidth; break;
                        case 1: maxWidth = config.posterMediumWidth; break;
                        case 2: maxWidth = config.posterLargeWidth; break;
                        case 3: maxWidth = config.posterXLargeWidth; break;
                        default: throw new NoWhenBranchMatchedException();
                    }
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    switch (size.ordinal()) {
                        case 0: maxWidth = config.wideSmallWidth; break;
                        case 1: maxWidth = config.wideMediumWidth; break;
                        case 2: maxWidth = config.wideLargeWidth; break;
                        case 3: maxWidth = config.wideXLargeWidth; break;
                        default: throw new NoWhenBranchMatchedException();
                    }
                    break;
                case 7:
                case 8:
                case 9:
                case 10:
                case 17:
                    switch (size.ordinal()) {
                        case 0: maxWidth = config.letterboxSmallWidth; break;
                        case 1: maxWidth = config.letterboxMediumWidth; break;
                        case 2: maxWidth = config.letterboxLargeWidth; break;
                        case 3: maxWidth = config.letterboxXLargeWidth; break;
                        default: throw new NoWhenBranchMatchedException();
                    }
                    break;
                case 11:
                    switch (size.ordinal()) {
                        case 0: maxWidth = config.squareSmallWidth; break;
                        case 1: maxWidth = config.squareMediumWidth; break;
                        case 2: maxWidth = config.squareLargeWidth; break;
                        case 3: maxWidth = config.squareXLargeWidth; break;
                        default: throw new NoWhenBranchMatchedException();
                    }
                    break;
                case 12:
                    switch (size.ordinal()) {
                        case 0: maxWidth = config.thumbSmallWidth; break;
                        case 1: maxWidth = config.thumbMediumWidth; break;
                        case 2: maxWidth = config.thumbLargeWidth; break;
                        case 3: maxWidth = config.thumbXLargeWidth; break;
                        default: throw new NoWhenBranchMatchedException();
                    }
                    break;
                case 13:
                    switch (size.ordinal()) {
                        case 0: maxWidth = config.panelSmallWidth; break;
                        case 1: maxWidth = config.panelMediumWidth; break;
                        case 2: maxWidth = config.panelLargeWidth; break;
                        case 3: maxWidth = config.panelXLargeWidth; break;
                        default: throw new NoWhenBranchMatchedException();
                    }
                    break;
                case 14:
                    switch (size.ordinal()) {
                        case 0: maxWidth = config.logoSmallWidth; break;
                        case 1: maxWidth = config.logoMediumWidth; break;
                        case 2: maxWidth = config.logoLargeWidth; break;
                        case 3: maxWidth = config.logoXLargeWidth; break;
                        default: throw new NoWhenBranchMatchedException();
                    }
                    break;
                case 15:
                    switch (size.ordinal()) {
                        case 0: maxWidth = config.monoLogoSmallWidth; break;
                        case 1: maxWidth = config.monoLogoMediumWidth; break;
                        case 2: maxWidth = config.monoLogoLargeWidth; break;
                        case 3: maxWidth = config.monoLogoXLargeWidth; break;
                        default: throw new NoWhenBranchMatchedException();
                    }
                    break;
                case 16:
                    switch (size.ordinal()) {
                        case 0: maxWidth = config.referenceSmallWidth; break;
                        case 1: maxWidth = config.referenceMediumWidth; break;
                        case 2: maxWidth = config.referenceLargeWidth; break;
                        case 3: maxWidth = config.referenceXLargeWidth; break;
                        default: throw new NoWhenBranchMatchedException();
                    }
                    break;
                default:
                    switch (size.ordinal()) {
                        case 0: maxWidth = config.squareSmallWidth; break;
                        case 1: maxWidth = config.squareMediumWidth; break;
                        case 2: maxWidth = config.squareLargeWidth; break;
                        case 3: maxWidth = config.squareXLargeWidth; break;
                        default: throw new NoWhenBranchMatchedException();
                    }
                    break;
            }
            boolean fits;
            // Height limits are read only when the width fits. Example: with thumb limits of
            // 200x112 for small and 400x225 for medium, a 300x200 request skips small on width and
            // picks medium.
            if (width <= maxWidth) {
                int maxHeight;
                // Uses the same type-to-family mapping as the width switch; a change to one switch
                // needs the same change in the other.
                switch (type.ordinal()) {
                    case 0:
                    case 1:
                    case 2:
                        switch (size.ordinal()) {
                            case 0: maxHeight = config.posterSmallHeight; break;
                            case 1: maxHeight = config.posterMediumHeight; break;
                            case 2: maxHeight = config.posterLargeHeight; break;
                            case 3: maxHeight = config.posterXLargeHeight; break;
                            default: throw new NoWhenBranchMatchedException();
                        }
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        switch (size.ordinal()) {
                            case 0: maxHeight = config.wideSmallHeight; break;
                            case 1: maxHeight = config.wideMediumHeight; break;
                            case 2: maxHeight = config.wideLargeHeight; break;
                            case 3: maxHeight = config.wideXLargeHeight; break;
                            default: throw new NoWhenBranchMatchedException();
                        }
                        break;
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 17:
                        switch (size.ordinal()) {
                            case 0: maxHeight = config.letterboxSmallHeight; break;
                            case 1: maxHeight = config.letterboxMediumHeight; break;
                            case 2: maxHeight = config.letterboxLargeHeight; break;
                            case 3: maxHeight = config.letterboxXLargeHeight; break;
                            default: throw new NoWhenBranchMatchedException();
                        }
                        break;
                    case 11:
                        switch (size.ordinal()) {
                            case 0: maxHeight = config.squareSmallHeight; break;
                            case 1: maxHeight = config.squareMediumHeight; break;
                            case 2: maxHeight = config.squareLargeHeight; break;
                            case 3: maxHeight = config.squareXLargeHeight; break;
                            default: throw new NoWhenBranchMatchedException();
                        }
                        break;
                    case 12:
                        switch (size.ordinal()) {
                            case 0: maxHeight = config.thumbSmallHeight; break;
                            case 1: maxHeight = config.thumbMediumHeight; break;
                            case 2: maxHeight = config.thumbLargeHeight; break;
                            case 3: maxHeight = config.thumbXLargeHeight; break;
                            default: throw new NoWhenBranchMatchedException();
                        }
                        break;
                    case 13:
                        switch (size.ordinal()) {
                            case 0: maxHeight = config.panelSmallHeight; break;
                            case 1: maxHeight = config.panelMediumHeight; break;
                            case 2: maxHeight = config.panelLargeHeight; break;
                            case 3: maxHeight = config.panelXLargeHeight; break;
                            default: throw new NoWhenBranchMatchedException();
                        }
                        break;
                    case 14:
                        switch (size.ordinal()) {
                            case 0: maxHeight = config.logoSmallHeight; break;
                            case 1: maxHeight = config.logoMediumHeight; break;
                            case 2: maxHeight = config.logoLargeHeight; break;
                            case 3: maxHeight = config.logoXLargeHeight; break;
                            default: throw new NoWhenBranchMatchedException();
                        }
                        break;
                    case 15:
                        switch (size.ordinal()) {
                            case 0: maxHeight = config.monoLogoSmallHeight; break;
                            case 1: maxHeight = config.monoLogoMediumHeight; break;
                            case 2: maxHeight = config.monoLogoLargeHeight; break;
                            case 3: maxHeight = config.monoLogoXLargeHeight; break;
                            default: throw new NoWhenBranchMatchedException();
                        }
                        break;
                    case 16:
                        switch (size.ordinal()) {
                            case 0: maxHeight = config.referenceSmallHeight; break;
                            case 1: maxHeight = config.referenceMediumHeight; break;
                            case 2: maxHeight = config.referenceLargeHeight; break;
                            case 3: maxHeight = config.referenceXLargeHeight; break;
                            default: throw new NoWhenBranchMatchedException();
                        }
                        break;
                    default:
                        switch (size.ordinal()) {
                            case 0: maxHeight = config.squareSmallHeight; break;
                            case 1: maxHeight = config.squareMediumHeight; break;
                            case 2: maxHeight = config.squareLargeHeight; break;
                            case 3: maxHeight = config.squareXLargeHeight; break;
                            default: throw new NoWhenBranchMatchedException();
                        }
                        break;
                }
                fits = height <= maxHeight;
            } else {
                fits = false;
            }
            if (fits) {
                match = size;
                break;
            }
        }

        if (match == null) {
            // When no size fits, the last size in sorted order is returned instead of null.
            return (ScreenSize) ListUtils2.last(valueList);
        }
        return match;
    }

    /**
     * Moves the shared Date in second to the current time, passes that same instance to every
     * slot, then sorts the list from the constructor in place. Slots must not keep the Date
     * expecting it to stay fixed, since the next call changes it.
     */
    public final void refreshAndSort() {
        Object now = this.second;
        ((Date) now).setTime(System.currentTimeMillis());
        for (TimeSlot slot : (List<TimeSlot>) this.first) {
            slot.update((Date) now);
        }
        // The sort runs after every slot is updated, so the comparator sees the refreshed state.
        Collections.sort((List) this.first, new DispatchComparator(this, 5));
    }
}
