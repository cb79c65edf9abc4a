/*
 * A zero-argument task whose invoke result depends on kind: payload and context are cast per kind,
 * and invoke handles each kind either inline or through a helper that switches on the same kind.
 * Kinds 1 and 2 apply extra annotations to a presenter's type, and kinds 5-7, 9 and 20 build
 * lists. Kinds 11 and 12 produce enum readers, while 16-18, 24 and 25 make blocking service calls
 * and return their responses. Kind 15, kinds 21-23, kind 26 and every unnamed kind run side
 * effects and return UnitResult. Each helper falls to its default branch for kinds it does not
 * name, so calling one directly with another helper's kind runs the wrong branch.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.service.serialization.mapper.ContentMapper;
import tv.mirada.iris.android.androidinterface.model.AppDetails;
import tv.mirada.iris.android.androidinterface.model.profiles.Avatar;
import tv.mirada.iris.android.androidinterface.model.ImageSize;
import tv.mirada.iris.presenters.model.MenuItemModel;
import tv.mirada.iris.android.androidinterface.service.ProfileService;
import tv.mirada.iris.android.androidinterface.service.RetrofitService;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.Event;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.NoWhenBranchMatchedException;

public final class DeferredSupplier extends TaskBase implements NoArgFunction {
    /**
     * Selects the branch both in invoke and in each helper; it is fixed at construction.
     */
    public final int kind;
    public final Object payload;
    public final Object context;

    /**
     * The argument order is payload, context, kind, which differs from the field order.
     */
    public DeferredSupplier(Object payload, Object context, int kind) {
        super(0);
        this.kind = kind;
        this.payload = payload;
        this.context = context;
    }

    /**
     * Kind 1 reads the extra annotations from a KdocSourceProvider context, while the default
     * branch (kind 2) takes the context itself as the AnnotationSet. Both then apply the
     * annotations to the presenter's lazily held base type through the component context's
     * resolver.
     */
    public final ResolvedType computeAnnotations() {
        int id = this.kind;
        Object ctx = this.context;
        Object obj = this.payload;
        switch (id) {
            case 1: {
                ContentPresenter presenter = (ContentPresenter) obj;
                AnnotationSet annotations = ((KdocSourceProvider) ctx).getAnnotations();
                Intrinsics.checkNotNullParameter(presenter, "<this>");
                Intrinsics.checkNotNullParameter(annotations, "additionalAnnotations");
                AnnotationApplier resolver = ((ComponentContext) presenter.componentContext).annotationResolver;
                ResolvedType base = (ResolvedType) ((LazyValue) presenter.typeLazy).getValue();
                return resolver.applyAnnotations(base, annotations);
            }
            default: {
                ContentPresenter presenter2 = (ContentPresenter) obj;
                AnnotationSet source2 = (AnnotationSet) ctx;
                Intrinsics.checkNotNullParameter(presenter2, "<this>");
                Intrinsics.checkNotNullParameter(source2, "additionalAnnotations");
                AnnotationApplier resolver2 = ((ComponentContext) presenter2.componentContext).annotationResolver;
                ResolvedType base2 = (ResolvedType) ((LazyValue) presenter2.typeLazy).getValue();
                return resolver2.applyAnnotations(base2, source2);
            }
        }
    }

    /**
     * Both branches call execute(), which blocks the calling thread until the response arrives. A
     * retrofitService that was never assigned raises UninitializedPropertyAccessException before
     * any request is made.
     */
    public final ApiResponse2 computeProfile() {
        int id = this.kind;
        Object ctx = this.context;
        Object obj = this.payload;
        switch (id) {
            case 16: {
                RetrofitHolder holder = (RetrofitHolder) obj;
                RetrofitService service = holder.retrofitService;
                if (service == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("retrofitService");
                    throw null;
                }
                // Kind 16 uses the context as the version string for the apps-rating request.
                ApiResponse2 result = service.getAppsRating((String) ctx).execute();
                Intrinsics.checkNotNullExpressionValue(result, "retrofitService.getAppsRating(version).execute()");
                return result;
            }
            default: {
                // The default branch (kind 18) converts the settings into a Profile DTO and sends
                // it as a profile update.
                LocaleSettings settings = (LocaleSettings) obj;
                String localeTag = settings.id;
                Avatar avatar = settings.avatar;
                String avatarId = avatar != null ? avatar.id : null;
                boolean defaultState = true;
                ImgLinks image;
                ImgLinksDto imgLinksDto;
                if (avatar != null && (image = avatar.image) != null) {
                    Map sizes = image.sizes;
                    // Null sizes fail the instanceof test, which leaves sizeUrls null rather than
                    // an empty map.
                    if (!(sizes instanceof Map)) {
                        sizes = null;
                    }
                    Map sizeUrls;
                    if (sizes != null) {
                        // Sized from the source map; a LinkedHashMap keeps the converted keys in
                        // iteration order.
                        sizeUrls = new LinkedHashMap<>(MapSizes.capacityFor(sizes.size()));
                        for (Map.Entry entry : (Set<Map.Entry>) sizes.entrySet()) {
                            // ImageSize ordinals 0-3 become the keys s, m, l and xl, and any
                            // further ordinal throws NoWhenBranchMatchedException. For example, an
                            // entry at ordinal 2 is stored under l with its URL unchanged.
                            int ordinal = ((ImageSize) entry.getKey()).ordinal();
                            String sizeKey;
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 2) {
                                        if (ordinal != 3) {
                                            throw new NoWhenBranchMatchedException();
                                        }
                                        sizeKey = "xl";
                                    } else {
                                        sizeKey = "l";
                                    }
                                } else {
                                    sizeKey = "m";
                                }
                            } else {
                                sizeKey = "s";
                            }
                            sizeUrls.put(sizeKey, entry.getValue());
                        }
                    } else {
                        sizeUrls = null;
                    }
                    imgLinksDto = new ImgLinksDto(image.url, sizeUrls);
                } else {
                    imgLinksDto = null;
                }
                String label = settings.language;
                AgeGroup ageGroup = settings.ageGroup;
                int groupOrdinal = ageGroup.ordinal();
                // Age group ordinal 0 maps to ADULT, 1 to MINOR, 2 to HOSPITALITY, and any other
                // ordinal to a null category.
                String ageCategory = groupOrdinal != 0 ? groupOrdinal != 1 ? groupOrdinal != 2 ? null : "HOSPITALITY" : "MINOR" : "ADULT";
                int ageMapping = ProfileDtoMappings.$SwitchMap$unnamed$AgeGroup[ageGroup.ordinal()];
                Integer age = settings.age;
                // For the group the switch map assigns to 1, the age is sent as given, possibly
                // null. Every other group has a missing age replaced with 0.
                switch (ageMapping) {
                    case 1:
                        break;
                    default:
                        age = age != null ? age.intValue() : 0;
                        break;
                }
                String cName = settings.displayName;
                String zipCode = settings.zipCode;
                String subdiv = settings.country;
                int defaultOrdinal = ageGroup.ordinal();
                // Ordinal 0 forces the default flag off, and ordinal 1 keeps the initial true.
                // Only the remaining groups send the stored isDefault flag.
                if (defaultOrdinal != 0) {
                    if (defaultOrdinal != 1) {
                        defaultState = settings.isDefault;
                    }
                } else {
                    defaultState = false;
                }
                List preferences = settings.channelPreferences;
                ArrayList destination;
                if (preferences != null) {
                    Iterable base = (Iterable) preferences;
                    // Capacity comes from IterableSizes with 10 as the fallback. A null
                    // preferences list sends null instead of an empty list, and avatar options
                    // below are handled the same way.
                    destination = new ArrayList<>(IterableSizes.sizeOrDefault(base, 10));
                    for (ChannelPreferences item : (Iterable<ChannelPreferences>) base) {
                        Intrinsics.checkNotNullParameter(item, "<this>");
                        destination.add(new ChannelPreferencesDto(item.channelId, item.audioLanguage, item.subtitlesLanguage));
                    }
                } else {
                    destination = null;
                }
                List avatars = settings.avatarOptions;
                ArrayList destination2;
                if (avatars != null) {
                    Iterable base = (Iterable) avatars;
                    destination2 = new ArrayList<>(IterableSizes.sizeOrDefault(base, 10));
                    for (AvatarOption option : (Iterable<AvatarOption>) base) {
                        // Only the option id is carried over; the next two arguments are null.
                        destination2.add(new AppDetails(option.id, null, null, 14));
                    }
                } else {
                    destination2 = null;
                }
                MetadataDto dto = new MetadataDto(destination, destination2);
                Object asString;
                try {
                    // Serialization errors are captured rather than thrown. A failure becomes an
                    // ApiFailure, which the cast below turns into a null extra JSON field, so the
                    // update still goes out.
                    asString = new JsonStringifier().toJson(dto);
                } catch (Throwable t) {
                    asString = CoroutineUtils.toFailure(t);
                }
                String extraJson = (String) (asString instanceof ApiFailure ? null : asString);
                String url = settings.externalId;
                Profile profile = new Profile(localeTag, avatarId, imgLinksDto, label, ageCategory, age, cName, zipCode,
                        Boolean.valueOf(defaultState), Boolean.valueOf(settings.isPrimary),
                        Boolean.valueOf(settings.isKidsProfile), subdiv, Boolean.valueOf(settings.isNotified),
                        Boolean.valueOf(settings.isActive), Boolean.valueOf(settings.isVerified), extraJson, url, 256);
                ProfileService profileService = ((ProfileHolder) ctx).retrofitService;
                if (profileService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("retrofitService");
                    throw null;
                }
                String profileId = profile.getId();
                // The profile id must be set; a null id throws here before the request is made.
                Intrinsics.checkNotNull(profileId);
                ApiResponse2 result = profileService.updateProfile(profileId, profile).execute();
                Intrinsics.checkNotNullExpressionValue(result, "profile.toProfileDto().l\u2026(it.id!!, it).execute() }");
                return result;
            }
        }
    }

    public final ApiResponse computeServiceResult() {
        int id = this.kind;
        Object ctx = this.context;
        Object obj = this.payload;
        switch (id) {
            case 17: {
                ChannelListRequest request = (ChannelListRequest) obj;
                ChannelListApi repository = request.api;
                ConcurrentHashMap headers = request.headers;
                // Kind 17 requires an Authorization header; if it is absent, checkNotNull throws
                // before the request. The header value and the session token are sent with the
                // profile id from the context and the fixed label user.
                Object header = headers.get("Authorization");
                Intrinsics.checkNotNull(header);
                String authToken = (String) header;
                String cachedToken = request.session.token;
                String profileId = (String) ctx;
                String serviceLabel = "user";
                ApiResponse2 result = repository.getChannelList(headers, authToken, cachedToken, profileId, serviceLabel).execute();
                Intrinsics.checkNotNullExpressionValue(result, "response");
                // The raw response goes through handleResponse with a PlayerCompletionHandler of
                // kind 4 bound to the same request.
                return ChannelListRequest.handleResponse(request, result, new PlayerCompletionHandler(request, 4));
            }
            case 24: {
                ServiceDataSource bundle = ((SubscriptionPackagesPresenter) obj).dispatcher;
                List svodIds = (List) ctx;
                SubscriptionsService repository2 = (SubscriptionsService) bundle.service;
                repository2.getClass();
                Intrinsics.checkNotNullParameter(svodIds, "svodServiceIds");
                ServiceType logTag = ServiceType.VOD;
                ApiResponse result2 = SubscriptionsService.copyResponseData(
                        ServiceRequests.request(repository2.subscriptionsRepository, null, svodIds, logTag, 1));
                Object data = result2.data;
                // Kind 24 copies the response data into a new list, or uses an empty list when the
                // data is null, before wrapping it. On failure, the error is passed through with
                // no data.
                List servicesList = data != null ? new ArrayList<>((Collection) data) : Collections.emptyList();
                return result2.isSuccess() ? new ApiResponse(null, ServiceDataSource.wrap(servicesList)) : new ApiResponse((ApiError2) result2.error, null);
            }
            default: {
                ServiceDataSource bundle2 = ((SubscriptionPackagesPresenter) obj).dispatcher;
                String serviceId = (String) ctx;
                SubscriptionsService repository3 = (SubscriptionsService) bundle2.service;
                repository3.getClass();
                Intrinsics.checkNotNullParameter(serviceId, "broadcastServiceId");
                ServiceType logTag2 = ServiceType.BROADCAST;
                // The default branch (kind 25) queries broadcast services for the single service
                // id in the context.
                ApiResponse result3 = SubscriptionsService.copyResponseData(
                        ServiceRequests.request(repository3.subscriptionsRepository, serviceId, null, logTag2, 2));
                if (result3.isSuccess()) {
                    Object data = result3.data;
                    List servicesList2;
                    if (data != null) {
                        // A mutable copy is needed because the loop below removes an entry; the
                        // response's own data is left untouched.
                        servicesList2 = new ArrayList<>((Collection) data);
                    } else {
                        servicesList2 = Collections.emptyList();
                    }
                    ArrayList broadcastEntries = new ArrayList<>();
                    // Takes the entries of the first entry typed BROADCAST and removes that entry
                    // from the copy. Breaking right after the removal avoids a
                    // ConcurrentModificationException from continuing the for-each over a modified
                    // ArrayList.
                    for (EventPayload entry : (List<EventPayload>) servicesList2) {
                        if (entry.type.equals("BROADCAST")) {
                            broadcastEntries.addAll(entry.entries);
                            servicesList2.remove(entry);
                            break;
                        }
                    }
                    // Only the first remaining entry, if any, is passed to appendNew with the
                    // broadcast entries. For example, with VOD(a, b), BROADCAST(c) and OTHER(d),
                    // the result starts as [c]. VOD becomes first after the removal, so its [a, b]
                    // is handed to appendNew, and OTHER is never read.
                    Iterator nextList = servicesList2.iterator();
                    if (nextList.hasNext()) {
                        ServiceDataSource.appendNew(broadcastEntries, ((EventPayload) nextList.next()).entries);
                    }
                    return new ApiResponse(null, broadcastEntries);
                }
                return new ApiResponse((ApiError2) result3.error, null);
            }
        }
    }

    public final ResponseReader computeBuiltins() {
        int id = this.kind;
        Object ctx = this.context;
        Object obj = this.payload;
        switch (id) {
            case 11: {
                // Kind 11 returns the holder's existing schema when it is set. Otherwise it builds
                // a reader named by the context string, with one element per enum constant name in
                // declaration order.
                EnumSchemaHolder holder = (EnumSchemaHolder) obj;
                ResponseReader existing = (ResponseReader) holder.schema;
                if (existing == null) {
                    String name = (String) ctx;
                    Enum[] values = (Enum[]) holder.values;
                    EnumEntriesReader entriesReader = new EnumEntriesReader(name, values.length);
                    existing = entriesReader;
                    for (Enum value : values) {
                        entriesReader.addElement(value.name(), false);
                    }
                }
                return existing;
            }
            default: {
                // The default branch (kind 12) swaps roles: the payload is the name and the
                // context is the holder given to an EnumReaderFactory. The reader gets the default
                // names and an empty array of element readers.
                EnumReaderFactory factory = new EnumReaderFactory((EnumSchemaHolder) ctx, 26);
                return ReaderBuilders.createReader((String) obj, SchemaDefaults.DEFAULT_NAMES, new ResponseReader[0], factory);
            }
        }
    }

    public final void runEffect() {
        int id = this.kind;
        Object ctx = this.context;
        Object obj = this.payload;
        switch (id) {
            case 15: {
                // Kind 15 handles a playback check result unless the callback was stopped. Success
                // starts content, geo errors show the error's source, and concurrency errors and
                // timeouts go to concurrency handling. Any other error still starts content.
                PlaybackCallback callback = (PlaybackCallback) obj;
                if (!callback.isStopped) {
                    ApiResponse response = (ApiResponse) ctx;
                    boolean success = response.isSuccess();
                    PlaybackPresenter2 presenter = callback.presenter;
                    if (success) {
                        presenter.startContent();
                    } else {
                        Object err = response.error;
                        // A failed response must carry an error; a null error throws here.
                        Intrinsics.checkNotNull(err);
                        PlaybackError playbackError = (PlaybackError) err;
                        if (playbackError instanceof ErrorType) {
                            presenter.showGeoError(((SourcedError) (ErrorType) playbackError).source);
                        } else if (playbackError instanceof ConcurrencyError) {
                            presenter.handleConcurrencyError(playbackError);
                        } else if (playbackError instanceof ConcurrencyTimeout) {
                            presenter.handleConcurrencyError(playbackError);
                        } else {
                            presenter.startContent();
                        }
                    }
                }
                // Runs on both paths, including a stopped callback, so pending is reset once this
                // result is handled.
                callback.pending = false;
                return;
            }
            case 21: {
                MenuController controller = (MenuController) obj;
                MenuItemModel item = (MenuItemModel) ctx;
                // Kinds 21-23 forward the context item to the menu controller, presenter or
                // handler. Kind 21 passes true for both of showMenu's flags.
                controller.showMenu(item, true, true);
                return;
            }
            case 22: {
                LikeThisPresenter presenter2 = (LikeThisPresenter) obj;
                Artwork art = (Artwork) ctx;
                presenter2.onTileClicked(art);
                return;
            }
            case 23: {
                MenuItemHandler menuHandler = (MenuItemHandler) obj;
                MenuItemModel item2 = (MenuItemModel) ctx;
                menuHandler.handle(item2);
                return;
            }
            case 26: {
                ExtendedInfoFragment2 parent = (ExtendedInfoFragment2) obj;
                int flags = ExtendedInfoFragment2.NO_FLAGS;
                // Kind 26 tracks a content view only when a delivery state with content exists,
                // then invokes the context callback in every case.
                ScreenOpenEvent event = parent.deliveryState;
                if (event != null) {
                    Content track = event.content;
                    if (track != null) {
                        BridgeFactory.getAnalytics().trackEvent(new ContentViewEvent(track, false, 3));
                    }
                }
                ((NoArgFunction) ctx).invoke();
                return;
            }
            case 27: {
                GuideFragment guide = (GuideFragment) obj;
                Event delivery = (Event) ctx;
                GuideConstants constants = GuideFragment.Companion;
                guide.getClass();
                // Kind 27 launches a ProgramClickTask of kind 23 for the context event from the
                // guide fragment.
                FragmentTasks.launch(guide, new ProgramClickTask(guide, delivery, 23));
                return;
            }
            default: {
                RentalsFragment owner = (RentalsFragment) obj;
                Purchase2 entry = (Purchase2) ctx;
                PropertyRef[] properties = RentalsFragment.delegatedProperties;
                owner.getClass();
                // The default branch covers kind 28 and every kind invoke does not name. It
                // purchases the entry only when RentalsFragment reports it eligible.
                if (RentalsFragment.isEligible(entry)) {
                    owner.purchase(entry);
                }
                return;
            }
        }
    }

    /**
     * Only the default branch can return the shared EmptyItems list, and only when the content has
     * no items. Every other branch returns a loaded or newly built list.
     */
    public final List computeList() {
        List empty = EmptyItems.INSTANCE;
        int id = this.kind;
        Object ctx = this.context;
        Object obj = this.payload;
        switch (id) {
            case 5: {
                ContextBinder requestCtx = ((RequestHolder) obj).requestContext;
                // Kind 5 loads annotations for the context message, using the holder's request
                // context as the resolver.
                return ((DecodingComponents) requestCtx.components).annotationLoader.loadAnnotations((CompositeMessage) ctx, (RequestContext) requestCtx.resolver);
            }
            case 6: {
                ElementRequest elementRequest = (ElementRequest) obj;
                // Kind 6 loads member annotations for the element spec and copies them into a
                // list.
                return ListUtils2.toList((Iterable) ((DecodingComponents) elementRequest.holder.components).annotationLoader.loadMemberAnnotations(elementRequest.spec, (PageRequest) ctx));
            }
            case 7: {
                ((ContentLoader) obj).getClass();
                Iterable supertypes = (Iterable) ((SupertypeSource) ctx).getSupertypes();
                Placeholder placeholder = Constants.PLACEHOLDER;
                Intrinsics.checkNotNullParameter(null, "<this>");
                throw null;
            }
            case 9: {
                List value = (List) ((ValueHolder) obj).value.getValue();
                // Kind 9 treats a null value as empty, which produces an empty new list. Each item
                // is converted with the context converter in order.
                Iterable input = (Iterable) (value != null ? value : empty);
                ValueConverter converter = (ValueConverter) ctx;
                ArrayList converted = new ArrayList<>(IterableSizes.sizeOrDefault(input, 10));
                for (Item item : (Iterable<Item>) input) {
                    converted.add(item.convert(converter));
                }
                return converted;
            }
            default: {
                // The default branch (kind 20) reads the content's items; the getClass call on the
                // context only fails fast when the config is null.
                Iterable items = ((Content) obj).items;
                if (items != null) {
                    ((BannersConfigUseCase) ctx).getClass();
                    // Keeps only Event elements; null items return the shared empty list.
                    ArrayList destination = new ArrayList<>();
                    empty = destination;
                    for (Object element : items) {
                        if (element instanceof Event) {
                            destination.add(element);
                        }
                    }
                }
                return empty;
            }
        }
    }

    /**
     * Effect kinds run runEffect and return the shared UnitResult; the other kinds return whatever
     * their branch computes.
     */
    @Override
    public final Object invoke() {
        UnitResult unit = UnitResult.INSTANCE;
        int id = this.kind;
        Object ctx = this.context;
        Object payload = this.payload;
        switch (id) {
            case 0: {
                ContentPresenter presenter = (ContentPresenter) payload;
                FqNameHolder fqNameHolder = (FqNameHolder) ctx;
                // Kind 0 resolves the built-in class for the context's fully qualified name and
                // returns its default type.
                DefaultType defaultType = presenter.getModule().getBuiltIns().getBuiltInClassByFqName(fqNameHolder.fqName).getDefaultType();
                Intrinsics.checkNotNullExpressionValue(defaultType, "c.module.builtIns.getBui\u2026qName(fqName).defaultType");
                return defaultType;
            }
            case 1: {
                return computeAnnotations();
            }
            case 2: {
                return computeAnnotations();
            }
            case 3: {
                // Kind 3 pairs the owner's value with the context receiver type in a new
                // LazyReceiver.
                return new LazyReceiver(((ReceiverOwner) payload).value, (ReceiverType) ctx);
            }
            case 4: {
                PackageRegistry registry = ((ComponentContext) ((ContentPresenter) payload).componentContext).registry;
                Provider2 fqName2 = ((PackageHolder) ctx).descriptor.fqName;
                registry.getClass();
                Intrinsics.checkNotNullParameter(fqName2, "packageFqName");
                return null;
            }
            case 5: {
                return computeList();
            }
            case 6: {
                return computeList();
            }
            case 7: {
                return computeList();
            }
            case 8: {
                ValueConverter converter = (ValueConverter) payload;
                ResultHolder resultHolder = (ResultHolder) ctx;
                // Kind 8 calls the context's supplier on every invoke and converts its result.
                return converter.convert((RawType) resultHolder.supplier.invoke());
            }
            case 9: {
                return computeList();
            }
            case 10: {
                ProviderCache factory = (ProviderCache) payload;
                ElementsSource input = (ElementsSource) ctx;
                // Kind 10 runs the cache's factory on the context input and wraps the produced
                // track.
                return new TrackWrapper((TrackItem) factory.factory.invoke(input));
            }
            case 11: {
                return computeBuiltins();
            }
            case 12: {
                return computeBuiltins();
            }
            case 13: {
                ResponseReader reader = (ResponseReader) payload;
                JsonReaderContext decoder = (JsonReaderContext) ctx;
                // Kind 13 builds a map from JSON names to element indices for the reader. The
                // shared empty map is returned when nothing was added.
                LinkedHashMap names = new LinkedHashMap<>();
                Map result = names;
                // Case-insensitive names apply only when the decoder config enables them and the
                // reader's schema equals the string type. Otherwise, alternative names are
                // registered as written and the element's own name is not added here.
                boolean ignoreCase = decoder.config.ignoreCase && Intrinsics.areEqual(reader.getSchema(), SchemaTypes.TYPE_STRING);
                ContentMapper.collectProperties(reader, decoder);
                int count = reader.getCount();
                for (int startIndex = 0; startIndex < count; startIndex++) {
                    Iterable jsonNames = (Iterable) reader.getValuesAt(startIndex);
                    ArrayList found = new ArrayList<>();
                    // Only JsonName annotations count, and only the first one found supplies
                    // alternative names.
                    for (Object element : jsonNames) {
                        if (element instanceof JsonName) {
                            found.add(element);
                        }
                    }
                    JsonName target = (JsonName) ListUtils2.firstOrNull(found);
                    if (target != null) {
                        String[] namesList = target.names();
                        if (namesList != null) {
                            // For example, element 0 named Title with alternatives T and Name,
                            // under ignoreCase, passes t, then name, then title to addName, all
                            // with index 0.
                            for (String raw : namesList) {
                                if (ignoreCase) {
                                    raw = raw.toLowerCase(Locale.ROOT);
                                    Intrinsics.checkNotNullExpressionValue(raw, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                                }
                                ContentMapper.addName(names, reader, raw, startIndex);
                            }
                        }
                    }
                    String lower;
                    if (ignoreCase) {
                        lower = reader.getNameAt(startIndex).toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(lower, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    } else {
                        lower = null;
                    }
                    if (lower != null) {
                        ContentMapper.addName(names, reader, lower, startIndex);
                    }
                }
                return result.isEmpty() ? EmptyMapHolder.EMPTY : result;
            }
            case 14: {
                ResponseReader reader2 = (ResponseReader) payload;
                int count = reader2.getCount();
                String[] arr = new String[count];
                if (count > 0) {
                    reader2.getNameAt(0);
                    ValueChecks.checkValue(ctx);
                    throw null;
                }
                return arr;
            }
            case 15:
                runEffect();
                return unit;
            case 16:
                return computeProfile();
            case 17:
                return computeServiceResult();
            case 18:
                return computeProfile();
            case 19:
                // Kind 19 reads the context value and applies the payload function to it.
                return ((OneArgFunction) payload).invoke(((ValueSource) ctx).getValue());
            case 20:
                return computeList();
            case 21:
                runEffect();
                return unit;
            case 22:
                runEffect();
                return unit;
            case 23:
                runEffect();
                return unit;
            case 24:
                return computeServiceResult();
            case 25:
                return computeServiceResult();
            case 26:
                runEffect();
                return unit;
            case 27:
                runEffect();
                return unit;
            default:
                // Kind 28 and every other unnamed kind, including negative ones, go to runEffect's
                // rentals branch.
                runEffect();
                return unit;
        }
    }
}
