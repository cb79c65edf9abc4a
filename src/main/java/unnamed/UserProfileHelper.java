/*
 * Implements many unrelated callback, parser and serializer interfaces in one class that has no
 * instance fields and is exposed through many static instances. Static helpers check list indexes,
 * wrap reflection types and build a synthesized invoke descriptor from a function class's type
 * parameters. Instance methods turn profile JSON into a saved UserProfile, find the first strong
 * text direction, start and flush in-app purchase logging through the shared billing wrapper,
 * register pooling listeners on a compose host view and post menu events. Several Sentry
 * serializer methods and combine write nothing and return null or an empty string.
 */
package unnamed;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import tv.mirada.iris.presenters.model.MenuItemModel;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;

import com.facebook.FacebookException;
import com.google.android.gms.internal.cast.CastBinderProxy;
import com.google.android.gms.internal.measurement.MeasurementFlags;
import com.talletia.iptvclient.android.idmnc.R;

import io.sentry.ISerializer;
import io.sentry.JsonDeserializer;
import io.sentry.SentryEnvelope;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class UserProfileHelper implements JsonProfileParser, ProfileLoader, ProfileSerializer, ProfileStore, ProfileFormatter, ProfileEvent, AccessTokenCallbackHolder, ProfileReader, ProfileCloser, ProfileFlattener, ISerializer, StringCombiner, ProfileCallback, Supplier2 {
    /**
     * Each of these is a distinct object of this fieldless class, so the named instances behave
     * alike and differ only by identity and by the interface a caller reaches them through.
     */
    public static final UserProfileHelper DEFAULT_INSTANCE = new UserProfileHelper();
    /**
     * Shared empty annotation group: annotationsOf returns it for empty lists, and
     * createInvokeDescriptor attaches it to each parameter it builds.
     */
    public static final EmptyIterator EMPTY_ITERATOR = new EmptyIterator();
    public static final UserProfileHelper FUNCTION_INSTANCE = new UserProfileHelper();
    public static final UserProfileHelper RECEIVER_INSTANCE = new UserProfileHelper();
    public static final UserProfileHelper PARSER_INSTANCE = new UserProfileHelper();
    public static final UserProfileHelper CONTEXT_INSTANCE = new UserProfileHelper();
    public static final UserProfileHelper SESSION_INSTANCE = new UserProfileHelper();
    public static final UserProfileHelper TOKEN_INSTANCE = new UserProfileHelper();
    public static final UserProfileHelper LOGIN_INSTANCE = new UserProfileHelper();
    public static final byte[] LOGIN_PATH_BYTES = {47, 109, 97, 110, 97, 103, 101, 116, 118, 47, 99, 111, 114, 101, 47,
            117, 115, 101, 114, 47, 108, 111, 103, 105, 110};
    public static final byte[] LOGIN_PATH_BYTES_ALT = {47, 105, 114, 105, 115, 47, 117, 115, 101, 114, 47, 111, 97,
            117, 116, 104, 50, 47, 116, 111, 107, 101, 110};
    public static final UserProfileHelper TRACKER_INSTANCE = new UserProfileHelper();
    public static final UserProfileHelper CLOCK_INSTANCE = new UserProfileHelper();
    public static final UserProfileHelper SERIALIZER_INSTANCE = new UserProfileHelper();
    public static final UserProfileHelper REQUEST_INSTANCE = new UserProfileHelper();
    public static final UserProfileHelper RESPONSE_INSTANCE = new UserProfileHelper();
    public static final UserProfileHelper CALLBACK_INSTANCE = new UserProfileHelper();

    private UserProfileHelper() {}

    /**
     * Only checks that both arguments are non-null; neither is stored, so the result behaves like
     * the static instances.
     */
    public UserProfileHelper(String model, String partnerId) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(partnerId, "partnerId");
    }

    /**
     * Element indexes run from 0 to size - 1, so index 3 with size 3 throws, as does any index
     * when size is 0.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(StringConcat.concat("index: ", index, ", size: ", size));
        }
    }

    /**
     * Position indexes may also equal size, the slot after the last element: index 3 with size 3
     * passes, while 4 or -1 throws.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(StringConcat.concat("index: ", index, ", size: ", size));
        }
    }

    /**
     * Bounds are tested before order. fromIndex 5, toIndex 2, size 10 raises
     * IllegalArgumentException, while toIndex 11 raises IndexOutOfBoundsException whatever
     * fromIndex is. An empty range such as 4 to 4 passes.
     */
    public static void checkRangeIndexes(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException(StringBuilders.start("fromIndex: ", fromIndex, ", toIndex: ", toIndex,
                    ", size: ").append(size).toString());
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException(StringConcat.concat("fromIndex: ", fromIndex, " > toIndex: ", toIndex));
        }
    }

    /**
     * Every empty list maps to the one shared EMPTY_ITERATOR object; only non-empty lists get a
     * new ListAnnotationGroup.
     */
    public static AnnotationGroup annotationsOf(List list) {
        return list.isEmpty() ? EMPTY_ITERATOR : new ListAnnotationGroup(list, 0);
    }

    /**
     * Builds an abstract public invoke descriptor for a function class. The leading run of
     * in-variance type parameters becomes its value parameters, in order, and the last type
     * parameter's default type becomes the return type. For type parameters (in P1, in P2, out R)
     * this gives invoke(p1, p2) returning R; isSuspend is passed straight to the descriptor.
     */
    public static FunctionInvokeDescriptor createInvokeDescriptor(FunctionClassDescriptor functionClass, boolean isSuspend) {
        Intrinsics.checkNotNullParameter(functionClass, "functionClass");
        CallKind kind = CallKind.DECLARATION;
        FunctionInvokeDescriptor descriptor = new FunctionInvokeDescriptor(functionClass, null, kind, isSuspend);
        ReceiverParameter receiver = functionClass.getThisAsReceiverParameter();
        EmptyItemList emptyList = EmptyItemList.INSTANCE;
        List typeParameters = functionClass.declaredTypeParameters;
        ArrayList leading = new ArrayList<>();
        // Leading type parameters with "in" variance are the value parameters of invoke
        for (Object item : (Iterable) typeParameters) {
            // The loop stops at the first parameter that is not in-variance, so an in parameter
            // that appears after it is never added.
            if (((TypeParameter) item).getVariance() != VarianceKind.IN_VARIANCE) {
                break;
            }
            leading.add(item);
        }
        IndexedIterable indexed = CollectionUtils.withIndex(leading);
        // Presizes the parameter list from the indexed view, with 10 as the fallback capacity.
        int capacity = IterableSizes.sizeOrDefault(indexed, 10);
        ArrayList parameters = new ArrayList<>(capacity);
        for (IndexedItem item : (Iterable<IndexedItem>) indexed) {
            int index = item.index;
            TypeParameter typeParameter = (TypeParameter) item.value;
            String name = typeParameter.getName().asString();
            Intrinsics.checkNotNullExpressionValue(name, "typeParameter.name.asString()");
            String parameterName;
            // T becomes instance, E becomes receiver, and any other name is lowercased, e.g. P1 to
            // p1; Locale.ROOT keeps that result the same whatever the device locale.
            if (Intrinsics.areEqual(name, "T")) {
                parameterName = "instance";
            } else if (Intrinsics.areEqual(name, "E")) {
                parameterName = "receiver";
            } else {
                parameterName = name.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(parameterName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            }
            EmptyIterator annotations = UserProfileHelper.EMPTY_ITERATOR;
            DescriptorName descriptorName = DescriptorName.identifier(parameterName);
            KotlinTypeBound type = typeParameter.getDefaultType();
            Intrinsics.checkNotNullExpressionValue(type, "typeParameter.defaultType");
            SourceInfo source = SourceInfos.NO_SOURCE;
            // Each parameter takes its position in the leading run as its index and its type
            // parameter's default type as its type.
            parameters.add(new ValueParameter(descriptor, null, index, annotations, descriptorName, type, false, false,
                    false, null, source));
        }
        // The last declared type parameter supplies the return type, however many leading
        // parameters were taken.
        descriptor.initialize(null, receiver, emptyList, emptyList, parameters,
                ((TypeParameter) CollectionUtils.last(typeParameters)).getDefaultType(), ModalityKind.ABSTRACT,
                VisibilityKinds.PUBLIC);
        descriptor.synthesized = true;
        return descriptor;
    }

    public static ReflectType createReflectType(Type type) {
        Intrinsics.checkNotNullParameter(type, "type");
        boolean isClass = type instanceof Class;
        if (isClass) {
            Class cls = (Class) type;
            if (cls.isPrimitive()) {
                return new PrimitiveReflectType(cls);
            }
        }
        // Primitive classes are handled first. Generic array types and array classes then become
        // ArrayReflectType, wildcards WildcardReflectType, and every other Type
        // ClassifierReflectType. For example, int.class gives the primitive form, String[].class
        // the array form and List<String> the classifier form.
        return !(type instanceof GenericArrayType) && (!isClass || !((Class) type).isArray())
                ? type instanceof WildcardType ? new WildcardReflectType((WildcardType) type) : new ClassifierReflectType(type)
                : new ArrayReflectType(type);
    }

    public static ClassScopesHolder createScopesHolder(ScopeFactory scopeFactory, ClassDescriptorRef classDescriptor,
            StorageHandle storageManager, TypeRefiner kotlinTypeRefinerForOwnerModule) {
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
        Intrinsics.checkNotNullParameter(kotlinTypeRefinerForOwnerModule, "kotlinTypeRefinerForOwnerModule");
        return new ClassScopesHolder(classDescriptor, storageManager, scopeFactory, kotlinTypeRefinerForOwnerModule);
    }

    /**
     * Starts IAP logging only when the billing library's Purchase class is on the classpath. It
     * creates or fetches the shared billing wrapper, then, if the wrapper reports a connection,
     * queries either purchase history or current purchases, as PurchaseLogger decides. Any
     * Throwable goes to the crash shield and ends the call.
     */
    public static final void startIapLogging(Context context) {
        if (CrashShieldHandler.isObjectCrashing(UserProfileHelper.class)) {
            return;
        }
        try {
            if (ClassLookup.findClass("com.android.billingclient.api.Purchase") != null) {
                BillingClientWrapper wrapper;
                // Creation and setting the initialized flag happen under the companion's lock, so
                // concurrent callers of this method create the wrapper at most once, and later
                // calls take the getInstance branch.
                synchronized (BillingClientWrapper.Companion) {
                    boolean disabled = CrashShieldHandler.isObjectCrashing(BillingClientWrapper.class);
                    AtomicBoolean flag = null;
                    AtomicBoolean initialized;
                    if (!disabled) {
                        try {
                            initialized = BillingClientWrapper.initialized;
                        } catch (Throwable e) {
                            CrashShieldHandler.handleThrowable(e, BillingClientWrapper.class);
                            initialized = null;
                        }
                    } else {
                        initialized = null;
                    }
                    if (initialized.get()) {
                        wrapper = BillingClientWrapper.getInstance();
                    } else {
                        BillingWrapperCompanion.createInstance(context);
                        if (!CrashShieldHandler.isObjectCrashing(BillingClientWrapper.class)) {
                            try {
                                flag = BillingClientWrapper.initialized;
                            } catch (Throwable e) {
                                CrashShieldHandler.handleThrowable(e, BillingClientWrapper.class);
                            }
                        }
                        flag.set(true);
                        wrapper = BillingClientWrapper.getInstance();
                    }
                }
                if (wrapper == null) {
                    return;
                }
                // Nothing is queried until the wrapper's connected flag is set; the two queries
                // are tagged with PurchaseTask codes 7 and 8.
                if (BillingWrapperCompanion.connectedFlag().get()) {
                    if (PurchaseLogger.usesPurchaseHistory()) {
                        wrapper.queryPurchaseHistory(new PurchaseTask(7));
                    } else {
                        wrapper.queryPurchases(new PurchaseTask(8));
                    }
                }
                return;
            }
            return;
        } catch (Throwable e) {
            CrashShieldHandler.handleThrowable(e, UserProfileHelper.class);
            return;
        }
    }

    @Override
    public void parseUserProfile(JSONObject object) {
        String id;
        // Only a null object leaves id null, because the one-argument optString returns an empty
        // string for a missing key; a null id ends the call with nothing saved.
        if (object == null) {
            id = null;
        } else {
            id = object.optString("id");
        }
        if (id == null) {
            Parcelable.Creator<UserProfile> creator = UserProfile.CREATOR;
            return;
        }

        Uri linkUri;
        // The two-argument optString with a null fallback returns null for a missing key, so an
        // absent link or picture leaves its Uri null instead of parsing text.
        String link = object.optString("link", null);
        Uri pictureUri = null;
        if (link == null) {
            linkUri = null;
        } else {
            linkUri = Uri.parse(link);
        }

        String picture = object.optString("profile_picture", null);
        if (picture != null) {
            pictureUri = Uri.parse(picture);
        }

        // These use the one-argument form, so missing name fields become empty strings, not null.
        String firstName = object.optString("first_name");
        String middleName = object.optString("middle_name");
        String lastName = object.optString("last_name");
        String name = object.optString("name");

        UserProfile profile = new UserProfile(id, firstName, middleName, lastName, name, linkUri, pictureUri);
        ProfileCache cache = ProfileCache.INSTANCE;
        // Saving goes through the single ProfileCache instance, so every caller writes to the same
        // store.
        cache.getStore().save(profile, true);
    }

    /**
     * Casts its two arguments to a client and a result holder, sends code 1 with a request
     * obtained from the client's service, then completes the holder with null. Any Throwable,
     * checked ones included, leaves through rethrowUnchecked with its type unchanged.
     */
    @Override
    public void accept(Object o, Object o2) {
        try {
            ApiClient2 client = (ApiClient2) o;
            ResultHolder holder = (ResultHolder) o2;
            ServiceFeature feature = Features.FEATURE;
            CastBinderProxy service = (GmsService) client.getService();
            service.sendRequest(1, service.obtainRequest());
            holder.setResult(null);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * The Sentry serializer methods here, like combine below, write nothing and return null or an
     * empty string, so callers get no parsed or serialized data.
     */
    @Override
    public void serialize(SentryEnvelope envelope, OutputStream outputStream) {
    }

    @Override
    public Object deserialize(Reader reader, Class cls) {
        return null;
    }

    // First strong directionality: 0 = right-to-left, 1 = left-to-right, 2 = unknown
    @Override
    public int getTextDirection(int currentDirection, CharSequence str) {
        int newDirection;
        int flags = currentDirection;
        int i = 2;
        // currentDirection acts as the count of leading characters to scan and must not exceed the
        // string's length. Directionality 0 (LEFT_TO_RIGHT) and 14 or 15 (LTR embedding and
        // override) give 1. Directionality 1 or 2 (RIGHT_TO_LEFT and its Arabic form) and 16 or 17
        // (RTL embedding and override) give 0. Anything else gives 2 and scanning continues. For
        // example, "12ab" with count 4 skips both digits and returns 1 at 'a', while "123" returns
        // 2.
        for (int j = 0; j < flags && i == 2; j++) {
            int directionality = Character.getDirectionality(str.charAt(j));
            NullabilityQualifier qualifier = NullabilityQualifiers.NOT_NULL;
            if (directionality != 0) {
                if (directionality == 1 || directionality == 2) {
                    newDirection = 0;
                } else {
                    switch (directionality) {
                        case 14:
                        case 15:
                            newDirection = 1;
                            break;
                        case 16:
                        case 17:
                            newDirection = 0;
                            break;
                        default:
                            newDirection = 2;
                    }
                }
            } else {
                newDirection = 1;
            }
            i = newDirection;
        }
        return i;
    }

    @Override
    public String combine(String currentValue, String parentValue) {
        return null;
    }

    /**
     * Only logs through KtHelpers.logUnexpected with a fixed prefix; the exception is not
     * rethrown, so the caller carries on normally.
     */
    @Override
    public void logError(FacebookException exception) {
        Parcelable.Creator<UserProfile> creator = UserProfile.CREATOR;
        KtHelpers.logUnexpected(exception, "Got unexpected exception: ");
    }

    @Override
    public SentryEnvelope deserializeEnvelope(BufferedInputStream bufferedInputStream) {
        return null;
    }

    @Override
    public String serialize(Map map) {
        return "";
    }

    @Override
    public Object deserializeCollection(BufferedReader bufferedReader, Class cls, JsonDeserializer deserializer) {
        return null;
    }

    /**
     * Checks all four arguments for null, then always throws IllegalArgumentException, so no
     * flexible type is ever built through this class.
     */
    @Override
    public FlexibleKotlinType createFlexibleType(CompositeMessage proto, String flexibleId, KotlinTypeBound lowerBound, KotlinTypeBound upperBound) {
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(flexibleId, "flexibleId");
        Intrinsics.checkNotNullParameter(lowerBound, "lowerBound");
        Intrinsics.checkNotNullParameter(upperBound, "upperBound");
        throw new IllegalArgumentException("This method should not be used.");
    }

    @Override
    public void serialize(Object value, BufferedWriter writer) {
    }

    /**
     * Expects the resource to be a ResponseBodyHolder, closes it and returns the Unit singleton;
     * an exception from close propagates to the caller.
     */
    @Override
    public Object closeResource(Object resource) {
        ResponseBodyHolder closeable = (ResponseBodyHolder) resource;
        closeable.close();
        return UnitResult.INSTANCE;
    }

    /**
     * Wall-clock time in milliseconds, so values can jump backwards or forwards when the system
     * clock is changed.
     */
    public long now() {
        return System.currentTimeMillis();
    }

    /**
     * Registers two listeners: an attach-state listener directly on the view, and a new AppSupport
     * through the view's pooling holder. Returns an action holding the view and both listeners.
     */
    public DeferredAction4 attachPoolingContainer(ComposeHostView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewAttachListener listener = new ViewAttachListener(view, 3);
        view.addOnAttachStateChangeListener(listener);

        AppSupport recycler = new AppSupport();
        // The holder lives in a view tag and is created and stored only on first use, so repeated
        // calls on the same view append to one shared list.
        PoolingListenerHolder holder = (PoolingListenerHolder) view.getTag(R.id.pooling_container_listener_holder_tag);
        if (holder == null) {
            holder = new PoolingListenerHolder();
            view.setTag(R.id.pooling_container_listener_holder_tag, holder);
        }
        holder.listeners.add(recycler);

        return new DeferredAction4(4, view, listener, recycler);
    }

    /**
     * Hands every collected purchase, together with the SKU details map, to PurchaseLogger, then
     * empties the purchase map so those entries are not logged again on the next flush. Errors go
     * to the crash shield for this instance.
     */
    public void flushPurchases() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return;
        }
        try {
            PurchaseLogger logger = PurchaseLogger.INSTANCE;
            BillingWrapperCompanion companion = BillingClientWrapper.Companion;
            ConcurrentHashMap purchases = BillingWrapperCompanion.purchaseDetailsMap();
            ConcurrentHashMap skuDetails;
            if (!CrashShieldHandler.isObjectCrashing(BillingClientWrapper.class)) {
                try {
                    skuDetails = BillingClientWrapper.skuDetailsMap;
                } catch (Throwable e) {
                    CrashShieldHandler.handleThrowable(e, BillingClientWrapper.class);
                    skuDetails = null;
                }
            } else {
                // When the wrapper class is marked crashing, the SKU details are passed as null
                // and the purchases are still logged.
                skuDetails = null;
            }
            PurchaseLogger.logPurchases(purchases, skuDetails);
            BillingWrapperCompanion.purchaseDetailsMap().clear();
            return;
        } catch (Throwable e) {
            CrashShieldHandler.handleThrowable(e, this);
            return;
        }
    }

    /**
     * Reads the user context at call time from the AppState singleton and posts it, with the
     * item's target, to the current event queue; nothing else from the menu item is sent.
     */
    public void trackMenuItem(MenuItemModel menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        EventQueue queue = EventQueues.current();
        UserContext userContext = AppState.getInstance().getUserContext();
        MenuTarget target = menuItem.target;
        queue.post(new MenuItemEvent(target, userContext));
    }

    /**
     * Returns the value read from MeasurementFlags, cast to int and boxed as an Integer.
     */
    @Override
    public Object getVersionCode() {
        List list = EmptyLists.INSTANCE;
        int version = (int) MeasurementFlags.readValue();
        return version;
    }

    // Rethrows a checked exception without wrapping it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased, so this cast is unchecked and the JVM throws the original Throwable with
        // its type and stack trace unchanged; the RuntimeException return type only lets callers
        // write throw rethrowUnchecked(e).
        throw (T) thrown;
    }
}
