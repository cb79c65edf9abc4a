/*
 * Implements many unrelated one-argument callbacks in one class, picking the behaviour from the
 * integer kind given at construction. invoke switches on kind and either handles the argument
 * itself or hands it to resolveClass, onPositionChanged, onCompletion or updateView. Those four
 * methods switch on kind again, so each of their branches must match the kinds that invoke sends
 * to them. primary and secondary are captured values whose types depend on kind. Every branch
 * casts them, so a kind paired with objects of the wrong types fails with ClassCastException on
 * the first call. Side-effect branches return Unit; the others return a computed value or null.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.ImageType;
import tv.mirada.iris.android.androidinterface.model.LinkPosition;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

public final class DispatchLambda extends LambdaBase implements Callback1 {
    /**
     * The meaning of primary and secondary comes only from kind: for example, a ClassDescriptor
     * and a ContentPresenter for kind 9, or a PageHolder and a PageState for kind 23.
     */
    public final Object primary;
    public final Object secondary;
    /**
     * Selects the branch in every method. invoke covers kinds 0 to 25 and sends any other value to
     * its default branch.
     */
    public final int kind;

    public DispatchLambda(Object primary, Object secondary, int kind) {
        super(1);
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Looks a class up by name for kinds 9 and 14 and returns null when nothing matches. For kind
     * 9 the descriptor's declared names are tried first, then its nested names, then its
     * classNames map. The first set that holds the name decides the path, even if a later set also
     * holds it.
     */
    public final ConfigurationBase resolveClass(Name p0) {
        ConfigurationBase configurationBase = null;
        switch (this.kind) {
            case 9: {
                Intrinsics.checkNotNullParameter(p0, "name");
                // Each of declaredNames, nestedNames and classNames is invoked as a function on
                // every lookup instead of being read as a stored collection.
                ClassDescriptor r6 = (ClassDescriptor) this.primary;
                boolean declared = ((Set) r6.declaredNames.invoke()).contains(p0);
                ConfigurationBase r3 = r6.scope;
                if (declared) {
                    ContentPresenter presenter = (ContentPresenter) this.secondary;
                    Resolver resolver = ((PresenterContext) presenter.context).resolver;
                    ClassId findRemoteProperties = ClassIdUtils.fromDescriptor(r3);
                    // Throws if the scope yields no ClassId, so the declared-name path needs a
                    // scope that has one.
                    Intrinsics.checkNotNull(findRemoteProperties);
                    ClassId classId = findRemoteProperties.child(p0);
                    SourceInfo source = r6.sourceInfo;
                    ResolvedRef resolvedClass = resolver.resolve(new ResolveRequest(classId, source, 2));
                    // When the resolver returns null, configurationBase stays null and the method
                    // returns null.
                    if (resolvedClass != null) {
                        ResolvedClass resolved = new ResolvedClass(presenter, r3, resolvedClass, null);
                        ((ResolverCache) ((PresenterContext) presenter.context).cache).getClass();
                        // A ResolvedClass is built only for a non-null resolver result and is
                        // returned as is.
                        configurationBase = resolved;
                    }
                } else if (((Set) r6.nestedNames.invoke()).contains(p0)) {
                    ContentPresenter owner$iv = (ContentPresenter) this.secondary;
                    ClassList list = new ClassList();
                    ((ClassGenerator) ((PresenterContext) owner$iv.context).classGenerator).generate(owner$iv, r3, p0, list);
                    // The generator fills the list with classes for this name before the list is
                    // converted and its size is checked.
                    ResolvedList it$iv$iv = ListUtils.toResolvedList(list);
                    // Zero generated classes gives null and exactly one gives that class. Two or
                    // more throw IllegalStateException with the whole list in the message.
                    switch (it$iv$iv.size()) {
                        case 0:
                            break;
                        case 1:
                            configurationBase = (ConfigurationBase) CollectionUtils.single(it$iv$iv);
                            break;
                        default:
                            String lineToPrepend = ("Multiple classes with same name are generated: " + it$iv$iv).toString();
                            throw new IllegalStateException(lineToPrepend);
                    }
                } else {
                    ClassInfo info = (ClassInfo) ((Map) r6.classNames.invoke()).get(p0);
                    // A name missing from the classNames map gives null.
                    if (info != null) {
                        ContentPresenter receiver = (ContentPresenter) this.secondary;
                        LockProvider lockProvider = receiver.lock();
                        AccessorFunction function = new AccessorFunction(r6, 2);
                        StorageLock storageLock = (StorageLock) lockProvider;
                        // getClass() on the lock only throws NullPointerException if the lock is
                        // null; its result is not used.
                        storageLock.getClass();
                        // Wraps the accessor function together with the presenter's storage lock.
                        // The wrapper is passed to the builder, and the builder is not asked to
                        // run it here.
                        LockedCall lockedCall = new LockedCall(storageLock, function);
                        configurationBase = ClassDescriptorBuilder.build(receiver.lock(), r6.scope, p0, lockedCall, ResultKt.resolveInfo(receiver, info), ((AnalyticsHub) ((PresenterContext) receiver.context).analyticsHub).toSource(info));
                    }
                }
                return configurationBase;
            }
            // Reached by kind 14. primary is a ModuleRef whose entries map supplies provider info
            // by name, and secondary is the ContentSource that owns the result.
            default: {
                Intrinsics.checkNotNullParameter(p0, "name");
                ModuleRef moduleRef = (ModuleRef) this.primary;
                ProviderInfo info = (ProviderInfo) ((Map) moduleRef.entries).get(p0);
                // A name with no entry gives null. Otherwise the builder gets the module lock
                // twice: once directly and once inside the ProviderCall that wraps a
                // ContentCallback for this info.
                if (info != null) {
                    ContentSource contentSource = (ContentSource) this.secondary;
                    configurationBase = ClassDescriptorBuilder.build(contentSource.module.getLock(), contentSource, p0, (Provider2) moduleRef.provider, new ProviderCall(contentSource.module.getLock(), new ContentCallback(contentSource, info, 6)), ZeroUnit.INSTANCE);
                }
                return configurationBase;
            }
        }
    }

    /**
     * Kind 1 ignores the position and runs the primary callback and then the secondary one,
     * skipping either if it is null. Every other kind routed here (kind 23) pages to a new
     * position.
     */
    public final void onPositionChanged(int p) {
        switch (this.kind) {
            case 1: {
                Function0 verticalAlignment = (Function0) this.primary;
                if (verticalAlignment != null) {
                    verticalAlignment.invoke();
                }
                Function0 secondCallback = (Function0) this.secondary;
                if (secondCallback != null) {
                    secondCallback.invoke();
                }
                return;
            }
            default: {
                // Does nothing unless the holder has pageParams and a page view. Otherwise it
                // builds a copy of the params with a new pagination id and the current page's
                // title and subtitle, then shows a cached page or starts a load.
                int newPosition = p;
                PageHolder pageHolder = (PageHolder) this.primary;
                PageState state = (PageState) this.secondary;
                Scheduler2 scheduler2 = pageHolder.pageParams;
                if (scheduler2 != null) {
                    // Turns the zero-based position into a one-based pagination id, so position 2
                    // becomes "3".
                    String paginationResponse = String.valueOf(newPosition + 1);
                    Scheduler2 page = state.page;
                    String pageTitle = page.pageTitle;
                    String pageSubtitle = page.pageSubtitle;
                    Intrinsics.checkNotNullParameter(paginationResponse, "paginationId");
                    // Throws if the state's page has a null title. The subtitle is not checked.
                    Intrinsics.checkNotNullParameter(pageTitle, "pageTitle");
                    Scheduler2 id = new Scheduler2(scheduler2.id, scheduler2.type, scheduler2.title, scheduler2.source, scheduler2.category, scheduler2.filter, scheduler2.sort, paginationResponse, scheduler2.pageSize, scheduler2.query, pageTitle, pageSubtitle);
                    if ((PageView) pageHolder.getPageView() != null) {
                        // The cache is looked up with the rebuilt params, so the same position,
                        // title and subtitle find the same entry.
                        PageEntry cache = pageHolder.pageCache.find(id);
                        if (cache != null) {
                            Integer contentId = cache.contentId;
                            // A null cached contentId, or one equal to the current id, leaves the
                            // current id alone. Only a different non-null id is applied.
                            boolean it$iv$iv2 = contentId != null && contentId.intValue() != pageHolder.currentContentId;
                            if (it$iv$iv2) {
                                pageHolder.updateContentId(contentId);
                            }
                            // The cached entry is mapped and shown straight away at the new
                            // position, and no load is made.
                            pageHolder.showPage(pageHolder.pageMapper.map(cache, true), newPosition);
                        } else {
                            // On a cache miss the holder is attached to the loading and error
                            // observers before the load starts.
                            pageHolder.loadingObserver.attach(pageHolder);
                            pageHolder.errorObserver.attach(pageHolder);
                            PageRetry onFailure = new PageRetry(pageHolder, 0);
                            PageSuccess onSuccess = new PageSuccess(pageHolder, id, 3);
                            // The PageFailure callback keeps the position and state; the
                            // PageSuccess callback keeps the rebuilt params.
                            PageFailure onFailure2 = new PageFailure(pageHolder, newPosition, state);
                            ((ImageLoader) pageHolder.contentRepository).load(onFailure, onSuccess, onFailure2);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * p is the failure, or null when the work finished normally. Kinds 3, 6 and 7 act only when p
     * is non-null. Kinds 5, 15 and 16 act whatever p is. The default branch, reached by kind 25,
     * acts only when p is null.
     */
    public final void onCompletion(Throwable p) {
        switch (this.kind) {
            case 3: {
                // A failure posts ERROR to the client's status; a normal finish posts nothing.
                if (p != null) {
                    ((ApiHttpClient) this.primary).status.post(AdBreakMarker.ERROR);
                }
                return;
            }
            case 5: {
                LogBuffer payload = (LogBuffer) this.primary;
                // Trims the text gathered in the StringBuilder, appends it to the log buffer as
                // one line and flushes. The StringBuilder itself is not cleared here.
                String lineToPrepend = ((StringBuilder) this.secondary).toString();
                Intrinsics.checkNotNullExpressionValue(lineToPrepend, "toString(...)");
                payload.getClass();
                String trimmed = StringUtils2.trim(lineToPrepend).toString();
                payload.buffer.append(trimmed).append('\n');
                payload.flush();
                return;
            }
            case 6: {
                // The same error completes the primary state and then the secondary one.
                if (p != null) {
                    ((StateRepository) (CompletableState) this.primary).completeWithError(p);
                    ((StateRepository) (CompletableState) this.secondary).completeWithError(p);
                }
                return;
            }
            case 7: {
                // Both state owners fail with the same error, the primary one first.
                if (p != null) {
                    ((StateRepository) (StateOwner) this.primary).failWith(p);
                    ((StateRepository) (StateOwner) this.secondary).failWith(p);
                }
                return;
            }
            case 15: {
                ((ContentPresenterHolder) this.primary).handler.removeCallbacks((Runnable) this.secondary);
                return;
            }
            case 16: {
                ((ProgramBinding) this.primary).update(this.secondary);
                return;
            }
            default: {
                EpgRepository epgRepository = (EpgRepository) this.primary;
                // The snapshot callback runs only if the repository's scope is still active and
                // the work finished without an error.
                if (Intrinsics.isActive(epgRepository.scope) && p == null) {
                    Function0 tryCaptureSnapshot = (Function0) this.secondary;
                    tryCaptureSnapshot.invoke();
                }
                return;
            }
        }
    }

    /**
     * Kind 19 applies insets to the fragment's root view. The default branch passes the fragment's
     * view to the primary callback.
     */
    public final void updateView() {
        switch (this.kind) {
            case 19: {
                FragmentInsetsHolder holder = (FragmentInsetsHolder) this.primary;
                View view = holder.fragment.getView();
                View container;
                // instanceof is false for null too, so a missing view and a view that is not a
                // ViewGroup both skip the inset setup.
                if (view instanceof ViewGroup) {
                    container = (ViewGroup) view;
                } else {
                    container = null;
                }
                if (container != null) {
                    InsetsSpec insetsSpec = (InsetsSpec) this.secondary;
                    InsetsUtils.apply(container, false, new InsetsApplier(insetsSpec, holder, 5));
                    // Every call adds one more layout-change listener to the same container.
                    // Listeners added by earlier calls stay registered.
                    container.addOnLayoutChangeListener(new InsetsLayoutListener(holder, insetsSpec));
                }
                return;
            }
            default: {
                Callback1 callback = (Callback1) this.primary;
                View view = ((Fragment) this.secondary).getView();
                // Throws if the fragment has no view yet, so this path needs to run after the
                // fragment's view exists.
                Intrinsics.checkNotNull(view);
                callback.invoke(view);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object p) {
        int kind = this.kind;
        // z and result are shared defaults, false and null, for the branches that may not set
        // their own value.
        boolean z = false;
        Object result = null;
        switch (kind) {
            case 0: {
                // Kind 0 only null-checks the event. It forwards withPrefix("0", panel value) to
                // the primary callback.
                Intrinsics.checkNotNullParameter((ViewEvent) p, "it");
                Callback1 callback1 = (Callback1) this.primary;
                Object object = StringUtils2.withPrefix("0", ((PanelData) this.secondary).value);
                callback1.invoke(object);
                return Unit.INSTANCE;
            }
            case 1: {
                onPositionChanged(((Number) p).intValue());
                return Unit.INSTANCE;
            }
            case 2: {
                // Kind 2 builds a new WebView on each call, turns on JavaScript and sets the
                // client before loading the URL from secondary. It returns the view; primary is
                // not read.
                Context context = (Context) p;
                Intrinsics.checkNotNullParameter(context, "context");
                WebView webView = new WebView(context);
                String url = (String) this.secondary;
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new ContextWebClient(context));
                webView.loadUrl(url);
                return webView;
            }
            case 3: {
                onCompletion((Throwable) p);
                return Unit.INSTANCE;
            }
            case 4: {
                // Kind 4 adds a listener to the primary headers and then to the secondary values.
                // Each listener is a new MultiCaseLambda on the same builder scope, so both
                // sources feed one builder.
                BuilderScope builderScope = (BuilderScope) p;
                Intrinsics.checkNotNullParameter(builderScope, "$this$buildHeaders");
                SettingsRepository stringValues = (Headers) this.primary;
                Intrinsics.checkNotNullParameter(stringValues, "stringValues");
                stringValues.addListener(new MultiCaseLambda(builderScope, 13));
                SettingsRepository stringValues1 = ((NoBodyMarker) this.secondary).getStringValues();
                Intrinsics.checkNotNullParameter(stringValues1, "stringValues");
                stringValues1.addListener(new MultiCaseLambda(builderScope, 13));
                return Unit.INSTANCE;
            }
            case 5: {
                onCompletion((Throwable) p);
                return Unit.INSTANCE;
            }
            case 6: {
                onCompletion((Throwable) p);
                return Unit.INSTANCE;
            }
            case 7: {
                onCompletion((Throwable) p);
                return Unit.INSTANCE;
            }
            case 8: {
                // Kind 8 returns a one-element list with the primary accessor when its name equals
                // the requested name. Otherwise it returns the descriptor's nested and declared
                // matches combined.
                Name name = (Name) p;
                Intrinsics.checkNotNullParameter(name, "accessorName");
                Accessor accessor = (AccessorHolder) this.primary;
                Collection collection;
                if (Intrinsics.areEqual(accessor.getName(), name)) {
                    collection = (Collection) ListUtils.listOf(accessor);
                } else {
                    ClassDescriptor descriptor = (ClassDescriptor) this.secondary;
                    ArrayList declared = ClassDescriptor.collectDeclared(descriptor, name);
                    collection = CollectionUtils.plus(ClassDescriptor.collectNested(descriptor, name), declared);
                }
                return collection;
            }
            case 9: {
                return resolveClass((Name) p);
            }
            case 10: {
                // Kind 10 finds a class by name in the resolver's package. With a source it loads
                // the class by its fully qualified name through the finder's class loader; without
                // one it looks the ClassId up as a Kotlin class. A null from either lookup leads
                // to the fallback further down.
                ClassRequest r5 = (ClassRequest) p;
                Intrinsics.checkNotNullParameter(r5, "request");
                ClassResolver classResolver = (ClassResolver) this.primary;
                ClassTable targetPackage = classResolver.packageFragment.fqName;
                Name name = r5.name;
                ClassId givenClassId = new ClassId(targetPackage, name);
                ContentPresenter presenter = (ContentPresenter) this.secondary;
                SourceInfo source = r5.source;
                ClassHeader resolvedClass;
                if (source != null) {
                    ClassFinder resolvedClass$receiver = ((PresenterContext) presenter.context).classFinder;
                    // The configuration is only null-checked and then not used.
                    Intrinsics.checkNotNullParameter(((PresenterContext) classResolver.presenter.context).descriptorResolver.components().configuration, "<this>");
                    VersionTag jvmMetadataVersion$iv = VersionTag.CURRENT;
                    KotlinClassFinder this_$iv = (KotlinClassFinder) resolvedClass$receiver;
                    this_$iv.getClass();
                    Intrinsics.checkNotNullParameter(jvmMetadataVersion$iv, "jvmMetadataVersion");
                    String string = ((ResolvedRef) source).getFqName().asString();
                    Class cls = PackageUtils.tryLoadClass(this_$iv.classLoader, string);
                    // tryLoadClass may give null, and create may give null, and either leaves
                    // resolvedClass null.
                    if (cls != null) {
                        JavaClassInfo javaClassInfo = PlaybackListener.create(cls);
                        if (javaClassInfo != null) {
                            resolvedClass = new ClassHeader(javaClassInfo);
                        } else {
                            resolvedClass = null;
                        }
                    } else {
                        resolvedClass = null;
                    }
                } else {
                    ClassFinder resolvedClass$receiver = ((PresenterContext) presenter.context).classFinder;
                    Intrinsics.checkNotNullParameter(((PresenterContext) classResolver.presenter.context).descriptorResolver.components().configuration, "<this>");
                    VersionTag jvmMetadataVersion$iv2 = VersionTag.CURRENT;
                    resolvedClass = ((KotlinClassFinder) resolvedClass$receiver).findKotlinClass(givenClassId, jvmMetadataVersion$iv2);
                }
                KotlinClassInfo r6;
                if (resolvedClass != null) {
                    r6 = resolvedClass.info;
                } else {
                    r6 = null;
                }
                ClassId classId;
                if (r6 != null) {
                    classId = ((JavaClassInfo) r6).getClassId();
                } else {
                    classId = null;
                }
                // A nested or local class id skips the whole search, so the result stays null.
                if (classId == null || (!classId.isNestedClass() && !classId.isLocal)) {
                    // Stays at this default when there is no class info, or when a CLASS header's
                    // data or deserialization gives null. That default leads to the fallback
                    // lookup below.
                    SearchResult searchResult = SearchResults.INSTANCE;
                    if (r6 != null) {
                        JavaClassInfo alt = (JavaClassInfo) r6;
                        if ((ClassKind) alt.header.kind == ClassKind.CLASS) {
                            DescriptorResolver resolverForModule = ((PresenterContext) classResolver.presenter.context).descriptorResolver;
                            resolverForModule.getClass();
                            ClassData descriptor = resolverForModule.findClassData(r6);
                            ConfigurationBase resolvedDescriptor;
                            if (descriptor == null) {
                                resolvedDescriptor = null;
                            } else {
                                ResolverSet resolverSet = resolverForModule.components();
                                ClassId classId$iv = alt.getClassId();
                                resolvedDescriptor = resolverSet.classDeserializer.deserialize(classId$iv, descriptor);
                            }
                            if (resolvedDescriptor != null) {
                                searchResult = new FoundSearch(resolvedDescriptor);
                            }
                        } else {
                            // A header of any kind other than CLASS counts as not found, and the
                            // method returns null without trying the fallback.
                            searchResult = NotFoundSearch.INSTANCE;
                        }
                    }
                    if (searchResult instanceof FoundSearch) {
                        result = ((FoundSearch) searchResult).descriptor;
                    } else if (!(searchResult instanceof NotFoundSearch)) {
                        if (!(searchResult instanceof SearchResults)) {
                            // Any search result other than found, not found or the default ends
                            // here.
                            throw new NoWhenBranchMatchedException();
                        }
                        // Without a source, the fallback asks the resolver for the same ClassId; a
                        // null answer leaves the result null.
                        if (source == null) {
                            source = ((PresenterContext) presenter.context).resolver.resolve(new ResolveRequest(givenClassId, null, 4));
                        }
                        ClassTable baseType;
                        if (source != null) {
                            baseType = ((ResolvedRef) source).getFqName();
                        } else {
                            baseType = null;
                        }
                        // The fallback is kept only when the name's parent is this package. For
                        // package a.b, a.b.C is kept and a.b.c.D is not; a root name is rejected.
                        if (baseType != null && !baseType.isRoot() && Intrinsics.areEqual(baseType.parent(), classResolver.packageFragment.fqName)) {
                            ResolvedClass resolved = new ResolvedClass(presenter, classResolver.packageFragment, source, null);
                            ((ResolverCache) ((PresenterContext) presenter.context).cache).getClass();
                            result = resolved;
                        }
                    }
                }
                return result;
            }
            case 11: {
                // Kind 11 looks for an override first and then for the array slot at this index.
                // It returns DEFAULT when neither exists.
                int it3 = ((Number) p).intValue();
                TypeIndexMap overrides = (TypeIndexMap) this.primary;
                TypeIndex typeIndex;
                if (overrides != null) {
                    Map byIndex = overrides.byIndex;
                    if (byIndex != null) {
                        // A null override map, or a map with no entry for the index, falls through
                        // to the array.
                        typeIndex = (TypeIndex) byIndex.get(it3);
                        if (typeIndex != null) {
                            return typeIndex;
                        }
                    }
                }
                TypeIndex[] indices = (TypeIndex[]) this.secondary;
                // The bounds check covers both ends. With a three-element array, indexes 0 to 2
                // return an element; -1 and 3 return DEFAULT.
                if (it3 >= 0) {
                    Intrinsics.checkNotNullParameter(indices, "<this>");
                    if (it3 <= indices.length - 1) {
                        return indices[it3];
                    }
                }
                typeIndex = TypeIndex.DEFAULT;
                return typeIndex;
            }
            case 12: {
                // Kind 12 returns a boxed Boolean. A flexible marker is true when it is flexible,
                // or when the holder targets type-parameter bounds. Otherwise the result is true
                // only if the type has type-use enabled and the marker's TARGET annotation lists
                // TYPE.
                Intrinsics.checkNotNullParameter(p, "$this$extractNullability");
                NullabilityHolder holder = (NullabilityHolder) this.primary;
                TypeRef type = ((NullabilityWrapper) this.secondary).type;
                holder.getClass();
                ClassifierMarker extractNullability = (ClassifierMarker) p;
                // A skipped marker is resolved before the flexibility check reads it.
                if (extractNullability instanceof SkippedMarker) {
                    ((SkippedMarker) extractNullability).ensureResolved();
                }
                if (extractNullability instanceof FlexibleMarker) {
                    ((PresenterContext) holder.presenter.context).settings.getClass();
                    if (((FlexibleMarker) extractNullability).isFlexible) {
                        return true;
                    }
                    if (holder.target == AnnotationTarget.TYPE_PARAMETER_BOUNDS) {
                        return true;
                    }
                }
                if (type != null && AnnotationUtils.isTypeUseEnabled((TypeMarker) type)) {
                    AnnotationReader annotationReader = ((PresenterContext) holder.presenter.context).annotationReader;
                    annotationReader.getClass();
                    Object directAnnotation = annotationReader.findAnnotation(extractNullability, AnnotationTargets.TARGET);
                    boolean hasTypeTarget = false;
                    // With no TARGET annotation, or an empty argument list, hasTypeTarget stays
                    // false.
                    if (directAnnotation != null) {
                        ArrayList knownValues$iv = annotationReader.enumArguments(directAnnotation, false);
                        if (!knownValues$iv.isEmpty()) {
                            Iterator it3 = knownValues$iv.iterator();
                            while (it3.hasNext()) {
                                String it4 = (String) it3.next();
                                HashMap map$iv = TypeNames.TARGET_NAMES;
                                // The loop stops at the first argument equal to "TYPE"; the other
                                // names do not matter.
                                if (Intrinsics.areEqual(it4, "TYPE")) {
                                    hasTypeTarget = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (hasTypeTarget) {
                        ((PresenterContext) holder.presenter.context).settings.getClass();
                        z = true;
                    }
                }
                return z;
            }
            case 13: {
                // Kind 13 builds one NullabilityWrapper for each type argument. It returns null
                // when type parameters are checked and the type is captured. It also returns null
                // when there is no type, no type constructor or no parameter list.
                NullabilityWrapper nullability = (NullabilityWrapper) p;
                Intrinsics.checkNotNullParameter(nullability, "it");
                NullabilityHolder holder = (NullabilityHolder) this.primary;
                boolean checkTypeParameters = holder.checkTypeParameters;
                TypeContext typeContext = (TypeContext) this.secondary;
                TypeRef type = nullability.type;
                if (checkTypeParameters) {
                    CapturedType capturedType;
                    if (type != null) {
                        SimpleTypeRef simpleType = typeContext.toSimpleType(type);
                        if (simpleType != null) {
                            capturedType = typeContext.asCaptured(simpleType);
                        } else {
                            capturedType = null;
                        }
                    } else {
                        capturedType = null;
                    }
                    if (capturedType != null) {
                        return result;
                    }
                }
                if (type != null) {
                    TypeParameter it5 = typeContext.typeConstructor(type);
                    if (it5 != null) {
                        List parameterList = typeContext.parameters(it5);
                        if (parameterList != null) {
                            Iterable elements = (Iterable) parameterList;
                            Iterable arguments = (Iterable) typeContext.arguments(type);
                            Iterator elementIterator = elements.iterator();
                            Iterator argumentIterator = arguments.iterator();
                            // min only sets the starting capacity; collectionSizeOrDefault uses 10
                            // for an Iterable that is not a Collection. The loop pairs parameters
                            // and arguments by position and stops at the shorter list. Two
                            // parameters and three arguments give two wrappers.
                            int min = Math.min(CollectionSizeKt.collectionSizeOrDefault(elements, 10), CollectionSizeKt.collectionSizeOrDefault(arguments, 10));
                            ArrayList arrayList2 = new ArrayList<>(min);
                            while (elementIterator.hasNext() && argumentIterator.hasNext()) {
                                Object next = elementIterator.next();
                                ValueParameter argument = (ValueParameter) argumentIterator.next();
                                TypeArgument element = (TypeArgument) next;
                                boolean isStar = typeContext.isStar(argument);
                                TypeQualifiers qualifiers = nullability.qualifiers;
                                NullabilityWrapper nullabilityWrapper;
                                // A star argument gets no type and keeps the outer qualifiers
                                // unchanged. Other arguments get their own type, with the outer
                                // qualifiers merged with that type's annotations.
                                if (isStar) {
                                    nullabilityWrapper = new NullabilityWrapper(null, qualifiers, element);
                                } else {
                                    TypeMarker argumentType = typeContext.typeOf(argument);
                                    AnnotationReaderBase reader = ((PresenterContext) holder.presenter.context).annotationReader;
                                    Intrinsics.checkNotNullParameter(argumentType, "<this>");
                                    TypeQualifiers merged = reader.merge(qualifiers, argumentType.getAnnotations());
                                    nullabilityWrapper = new NullabilityWrapper(argumentType, merged, element);
                                }
                                arrayList2.add(nullabilityWrapper);
                            }
                            result = arrayList2;
                        }
                    }
                }
                return result;
            }
            case 14: {
                return resolveClass((Name) p);
            }
            case 15: {
                onCompletion((Throwable) p);
                return Unit.INSTANCE;
            }
            case 16: {
                onCompletion((Throwable) p);
                return Unit.INSTANCE;
            }
            case 17: {
                Intrinsics.checkNotNullParameter((IOException) p, "it");
                // Kind 17 null-checks the IOException and does not read it. onFailure runs while
                // the monitor of the primary lock object is held, so it cannot overlap other code
                // synchronized on that object.
                LockHolder lock = (LockHolder) this.primary;
                Callback0 callback0 = (Callback0) this.secondary;
                synchronized (lock) {
                    callback0.onFailure();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                DataInputStream dataInputStream = (DataInputStream) p;
                Intrinsics.checkNotNullParameter(dataInputStream, "dataInputStream");
                // Kind 18 returns whatever read produces from the stream for the secondary
                // listener.
                return ((AnalyticsHub) this.primary).read(dataInputStream, (ProgramListener) this.secondary);
            }
            case 19: {
                LifecycleOwner view = (LifecycleOwner) p;
                updateView();
                return Unit.INSTANCE;
            }
            case 20: {
                // Kind 20 cancels the dialog before handling the secondary value as the selection.
                DialogInterface dialog = (DialogInterface) p;
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                dialog.cancel();
                DeviceSettingsListener deviceSettingsListener = (DeviceSettingsListener) this.primary;
                String value = (String) this.secondary;
                SettingsCompanion companion = DeviceSettingsListener.companion;
                deviceSettingsListener.handleSelection(value);
                return Unit.INSTANCE;
            }
            case 21: {
                // Kind 21 logs the valid result and then posts onSuccess to the activity's UI
                // thread. When the holder has no activity, onSuccess is never called.
                Intrinsics.checkNotNullParameter((BiometricResult) p, "it");
                Logger2.log(1, "InspireBiometricManager", "Fingerprint valid");
                Activity activity = ((BiometricHolder) this.primary).activity;
                if (activity != null) {
                    Function0 onSuccess = (Function0) this.secondary;
                    activity.runOnUiThread(new Runnable5(5, onSuccess));
                }
                return Unit.INSTANCE;
            }
            case 22: {
                Boolean hasCast = (Boolean) p;
                // Kind 22 reports the secondary channel item to the primary listener only when the
                // flag is true. A null flag throws when it is unboxed.
                if (hasCast.booleanValue()) {
                    ((ResultListener) this.primary).onResult((ChannelItem) this.secondary);
                }
                return Unit.INSTANCE;
            }
            case 23: {
                onPositionChanged(((Number) p).intValue());
                return Unit.INSTANCE;
            }
            case 24: {
                // Kind 24 changes only a CacheResponse, and only when the first item of the first
                // channel group has a node with an image type. The change happens only if that
                // type differs from the response's own type.
                ResponseHolder remote = (ResponseHolder) p;
                Intrinsics.checkNotNullParameter(remote, "it");
                RequestParams requestParams = (RequestParams) this.primary;
                ResultHolder resultHolder = (ResultHolder) this.secondary;
                resultHolder.getClass();
                if (remote instanceof CacheResponse) {
                    ChannelState r00 = resultHolder.channelState;
                    if (r00 != null) {
                        List r7 = r00.groups;
                        if (r7 != null) {
                            ChannelGroup r8 = (ChannelGroup) CollectionUtils.firstOrNull(r7);
                            if (r8 != null) {
                                List r9 = r8.items;
                                if (r9 != null) {
                                    ChannelItem r10 = (ChannelItem) CollectionUtils.firstOrNull(r9);
                                    if (r10 != null) {
                                        NodeDetails button = r10.node;
                                        if (button != null) {
                                            ImageType buttonsLayout = button.imageType;
                                            if (buttonsLayout != null) {
                                                // Example: a node type A and a response type B give
                                                // a copy of the response with type A. Equal types
                                                // leave z false and result null.
                                                if (buttonsLayout != ((CacheResponse) remote).imageType) {
                                                    z = true;
                                                }
                                                CacheResponse cacheResponse = z ? (CacheResponse) remote : null;
                                                if (cacheResponse != null) {
                                                    String contentId = cacheResponse.contentId;
                                                    ContentDto cacheData = cacheResponse.cacheData;
                                                    String cacheType = cacheResponse.cacheType;
                                                    LinkPosition analyticsInfo = cacheResponse.analyticsInfo;
                                                    Scheduler2 cacheContext = cacheResponse.cacheContext;
                                                    String screenId = cacheResponse.screenId;
                                                    String id = cacheResponse.id;
                                                    Intrinsics.checkNotNullParameter(id, "id");
                                                    // The copy keeps every field of the response except
                                                    // the image type, which comes from the node.
                                                    result = new CacheResponse(id, contentId, cacheData, cacheType, buttonsLayout, analyticsInfo, cacheContext, screenId);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Written on every call, so a response that is not replaced stores null here and
                // clears any earlier value.
                requestParams.result = result;
                // Returns the replaced copy if there is one and the original response otherwise.
                return result != null ? result : remote;
            }
            case 25: {
                onCompletion((Throwable) p);
                return Unit.INSTANCE;
            }
            default: {
                // Kinds outside 0 to 25 come here. Like kind 19 they call updateView, but they
                // reach its default branch, which passes the fragment's view to the primary
                // callback.
                LifecycleOwner view = (LifecycleOwner) p;
                updateView();
                return Unit.INSTANCE;
            }
        }
    }
}
