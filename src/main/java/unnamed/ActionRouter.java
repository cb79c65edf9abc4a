/*
 * Gathers static helpers and one object type that answers for many service interfaces at once. The
 * static helpers build navigation URIs, match parenthesized route strings, forward lifecycle
 * events, resolve resource names, assemble type objects from constructors, arguments and member
 * scopes, log codeless analytics events, and start playback on a cast receiver or in the local
 * player. startVodPlayback is the main control path. It chooses cast or local playback, wires a
 * session, controller and presenter together, sends a WATCH analytics event, and then asks the
 * navigation manager to show the session. The instance methods keep no state of their own:
 * download queries return fixed values such as false, zero, an empty string, null or a
 * GENERIC_ERROR result, topic calls report success at once, and logEvents forwards pending events
 * to the analytics tracker.
 */
package unnamed;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.model.DownloadInfo;
import tv.mirada.iris.domain.parental.ParentalControl;
import tv.mirada.iris.android.androidinterface.model.Playable;
import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.VODProgramme;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.televisa.navigation.ApplicationNavigationManager;

import tv.mirada.iris.android.androidinterface.comms.Result;

import android.app.Activity;
import android.app.Application;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import com.google.android.gms.internal.measurement.zzoj;
import com.talletia.iptvclient.android.idmnc.R;

import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.ndk.NativeModuleListLoader;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.mirada.iris.android.cast.CastMetadataBuilder;
import tv.mirada.iris.android.cast.CastReceiverProxy;
import tv.mirada.iris.android.cast.ChromecastHelper;
import tv.mirada.iris.android.cast.ExpandedControlLauncher;
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity;

/**
 * The class declares no instance fields, so every instance behaves the same, and one object can be
 * handed out for any of the thirteen interfaces it implements.
 */
public class ActionRouter implements DownloadService, LifecycleHelper, AccessChecker2, AppServiceFactory, ServiceFactory, PlaybackListener, EventHandler, DeviceServiceListener, MediaCallback, ProductActionsListener, RecordingEvents, io.sentry.android.core.g0, Supplier2 {
    /**
     * These seven shared instances differ only in identity. logImplicitEvent always goes through
     * defaultInstance.
     */
    public static final ActionRouter defaultInstance = new ActionRouter();
    public static final ActionRouter castInstance    = new ActionRouter();
    public static final ActionRouter downloadInstance = new ActionRouter();
    public static final ActionRouter emptyInstance    = new ActionRouter();
    public static final ActionRouter fallbackInstance = new ActionRouter();
    public static final ActionRouter placeholderInstance = new ActionRouter();
    public static final ActionRouter stubInstance     = new ActionRouter();

    public static ActionRouter current;
    public static Settings settings;

    public ActionRouter() {
    }

    public ActionRouter(SentryAndroidOptions options, NativeModuleListLoader loader) {
        ns.p0(options, "The SentryAndroidOptions is required.");
    }

    public static String navigationUri(String route) {
        return route != null ? "android-app://androidx.navigation/".concat(route) : "";
    }

    // A value wrapped in one outer pair of parentheses also matches by its trimmed inner text.
    public static boolean matchesRoutePattern(String current, String pattern) {
        // A null current throws here, while a null pattern is allowed and simply fails both
        // equality checks.
        Intrinsics.checkNotNullParameter(current, "current");
        if (Intrinsics.areEqual(current, pattern)) return true;
        // An empty string cannot be wrapped in parentheses, so the scan is skipped and only the
        // exact match above can succeed.
        boolean isEmpty = current.length() == 0;
        boolean isParentheses = false;
        if (!isEmpty) {
            int depth = 0;
            int index = 0;
            // The scan tracks nesting depth. It stops early if the first character is not '(' or
            // if the outer pair closes before the last character. For example, "(a)(b)" returns to
            // depth 0 at index 2 and stops, so it is not treated as wrapped.
            while (index < current.length()) {
                char currentChar = current.charAt(index);
                int itemIndex = index + 1;
                if (index == 0 && currentChar != '(') break;
                if (currentChar == '(') {
                    depth++;
                } else if (currentChar == ')' && --depth == 0 && index != current.length() - 1) {
                    break;
                }
                index = itemIndex;
            }
            // The string counts as wrapped only when the loop ran to the end without a break and
            // the brackets balanced. "((a)" ends at depth 1 and is rejected, while "( a )" passes.
            if (index >= current.length() && depth == 0) {
                isParentheses = true;
            }
        }

        if (isParentheses) {
            // Only one outer pair is removed, with no recursion. "((a))" is compared as "(a)", and
            // "()" is compared as the empty string.
            String substring = current.substring(1, current.length() - 1);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            return Intrinsics.areEqual(StringUtils2.trimmed(substring).toString(), pattern);
        }

        return false;
    }

    public static void dispatchLifecycleEvent(Activity activity, LifecycleEvent event) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(event, "event");
        // Activities that are not rw4, or whose lifecycle is not an sw4, are skipped without any
        // error, so the event is simply not delivered.
        if (!(activity instanceof rw4)) return;
        hw4 lifecycle = ((rw4)activity).getLifecycle();
        if (lifecycle instanceof sw4) {
            ((sw4)lifecycle).f(event);
        }
    }

    public static final wo9 flexibleTypeOf(th8 lowerBound, th8 upperBound) {
        Intrinsics.checkNotNullParameter(lowerBound, "lowerBound");
        Intrinsics.checkNotNullParameter(upperBound, "upperBound");
        // Equal bounds collapse to the bound itself, so a FlexibleBoundsType only ever holds two
        // different bounds.
        return Intrinsics.areEqual(lowerBound, upperBound)
            ? lowerBound
            : new FlexibleBoundsType(lowerBound, upperBound);
    }

    public static String resourceNameOf(Context context, int resId) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Values up to 0xFFFFFF (16777215) have a zero top byte, where Android resource ids carry
        // their package, so they are returned as decimal text without a lookup. For example, 42
        // gives "42".
        if (resId <= 0xFFFFFF) {
            return String.valueOf(resId);
        }

        String resName;
        try {
            // For a real id, getResourceName gives the "package:type/entry" form. An id the
            // resources do not know falls back to its decimal text instead of throwing.
            resName = context.getResources().getResourceName(resId);
        } catch (Resources.NotFoundException unused) {
            resName = String.valueOf(resId);
        }
        Intrinsics.checkNotNullExpressionValue(resName, "try {\n                co\u2026.toString()\n            }");
        return resName;
    }

    public static NavRoute createTypeFromDescriptor(mu5 destination) {
        Intrinsics.checkNotNullParameter(destination, "<this>");
        // Delegates to NavigationUtils.iterate with the default NavDestinations value and the
        // given destination.
        return NavigationUtils.iterate(NavDestinations.DEFAULT, destination);
    }

    public static void registerLifecycleDispatch(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The activity callbacks are registered only on API 29 and above. This registration is not
        // guarded by the tag check below, so every call adds another callbacks object.
        if (Build.VERSION.SDK_INT >= 29) {
            ActivityLifecycleReporter.Companion.getClass();
            activity.registerActivityLifecycleCallbacks(new ActivityLifecycleReporter());
        }

        FragmentManager fragmentManager = activity.getFragmentManager();
        // The tag lookup keeps repeat calls from adding a second report fragment to the same
        // activity.
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            fragmentManager.beginTransaction()
                .add(new LifecycleReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag")
                .commit();
            // commit only schedules the transaction. Running pending transactions attaches the
            // fragment before this method returns, so lifecycle reporting starts at once.
            fragmentManager.executePendingTransactions();
        }
    }

    public static final th8 createSimpleType(nh9 attributes, ConstructorHolder constructor) {
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        Intrinsics.checkNotNullParameter(constructor, "constructor");
        // Builds a non-nullable type with ok2.a as its arguments. Its member scope is an error
        // type tagged "unknown integer literal type". Non-empty attributes wrap the result in an
        // AnnotatedType.
        return createTypeWithMemberScope(attributes, constructor, ok2.a, false,
            ErrorTypes.createErrorType(2, true, "unknown integer literal type"));
    }

    public static final void logImplicitEvent(ContentDescriptor mapping, View view, View secondView) {
        // Returns at once while the crash shield flags this class. Any throwable below is handed
        // to the shield instead of reaching the caller.
        if (CrashShieldHandler.isObjectCrashing(ActionRouter.class)) return;
        try {
            Intrinsics.checkNotNullParameter(mapping, "mapping");
            String descriptor = mapping.id;
            PropertyUtils companion = CodelessLogger.companion;
            // The bundle is built from the mapping and both views. sanitizeBundle then turns its
            // value to sum into a number and marks it as codeless before the event task is queued
            // off the calling thread.
            Bundle bundle = PropertyUtils.properties(mapping, view, secondView);
            ActionRouter.defaultInstance.sanitizeBundle(bundle);
            AppExecutors.background().execute(new EventTask(descriptor, bundle, 17));
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, ActionRouter.class);
        }
    }

    /**
     * Cast is used only when a receiver is connected and item is non-null. A null item always
     * falls through to local playback. If cast is connected but the fragment's activity is not an
     * ApplicationActivity, nothing is played at all, with no fallback to the local player.
     */
    public static void startVodPlayback(ContentItem item, Recording recording, Bookmark bookmark, Playable playable, Fragment fragment, DeliveryListener deliveryListener, String navigationSource, boolean z) {

        PlaybackSession session = null;
        PlaybackDeliveryPresenter playbackPresenter = null;

        if (ChromecastHelper.isConnected() && item != null) {
            FragmentActivity activity = fragment.getActivity();
            ApplicationActivity.castHelper.getClass();
            ApplicationActivity appActivity = activity instanceof ApplicationActivity ? (ApplicationActivity) activity : null;
            PlatformSettings platformSettings;
            if (appActivity == null) {
                platformSettings = null;
            } else {
                ApplicationActivity.castHelper.getClass();
                // Here appActivity is non-null, so the activity itself serves as the
                // expanded-control launcher.
                ExpandedControlLauncher expandedControlLauncher = activity instanceof ApplicationActivity ? appActivity : new DefaultLauncher(1);
                CastReceiverProxy castReceiverProxy = appActivity.getCastReceiverProxy();
                platformSettings = new PlatformSettings(activity, castReceiverProxy, expandedControlLauncher);
            }

            if (platformSettings != null) {
                // The settings' metadata builder is cast to CastMetadataBuilder. A builder of any
                // other type throws ClassCastException here.
                CastMetadataBuilder castMetadataBuilder = (CastMetadataBuilder)platformSettings.metadataBuilder;
                // Audio and subtitle languages are copied only when both the bookmark and its
                // settings exist. Otherwise the builder keeps whatever it already holds.
                if (bookmark != null && bookmark.settings != null) {
                    String audioLanguage = bookmark.settings.audioLanguage;
                    castMetadataBuilder.setAudioLanguage(audioLanguage);
                    String subtitleLanguage = bookmark.settings.subtitleLanguage;
                    castMetadataBuilder.setSubtitleLanguage(subtitleLanguage);
                }

                // Order matters here: a VODProgramme is sent as VOD even if a recording is given.
                // With neither, the item must be a Event or the cast throws.
                if (item instanceof VODProgramme) {
                    VODProgramme channelItem = (VODProgramme)item;
                    platformSettings.vodContent = channelItem;
                    castMetadataBuilder.setContentData(channelItem);
                    platformSettings.mediaType = MediaType.VOD;
                    // For VOD content, the series id sent to the receiver is the id of the item's
                    // own content.
                    castMetadataBuilder.setSeriesId(channelItem.content.id);
                } else if (recording != null) {
                    Content content = item.content;
                    castMetadataBuilder.setContentData(recording, content);
                    platformSettings.mediaType = MediaType.RECORDING;
                } else {
                    platformSettings.setDelivery((Event) item);
                }

                // Source, auto-start and the bookmark are applied the same way to VOD, recording
                // and event casts.
                platformSettings.source = item.source;
                platformSettings.autoStart = true;
                castMetadataBuilder.setBookmark(bookmark);

                Playable castPlayable = ActionBuilder.pickMediaSource(item, recording, false);
                // The cast media is chosen by ActionBuilder.pickMediaSource from the item and the
                // recording, rather than taken from the playable argument.
                new CastLoader(platformSettings, fragment, castPlayable, null).load();
            }
        } else {
            // Branches are tried in this order, so a recording takes precedence over the item's
            // type. In that case the item must be null or a Event. The TvPlayerState branch
            // is reached only when the item matches no earlier branch, including a null item.
            if (recording != null) {
                // The recording session is created with the first flag false and a controller
                // without a holder. Unlike the VOD branch, it does not receive deliveryListener.
                PlaybackSession playbackSession = PlaybackSession.create(false, false, bookmark, (Event) item, null, playable, recording);
                PlaybackController playbackController = new PlaybackController(playbackSession, null);
                ImageLoader imageLoader = ServiceLocator.imageLoader;
                ServiceLocator.buildHelper.getClass();
                DeliverySelector contentService = ServiceHolder2.createContentService();
                ParentalControl parentalControl = PlayerDefaults.defaultConfig;
                playbackPresenter = new PlaybackDeliveryPresenter(playbackSession, imageLoader, contentService, parentalControl, z);
                // The controller, presenter, view callbacks and session all point at each other.
                // All four assignments must happen before showPlayback, or the player gets a
                // half-wired session.
                playbackController.presenter = playbackPresenter;
                playbackPresenter.view = new PlaybackViewCallbacks(playbackController);
                playbackSession.controller = playbackController;
                playbackSession.presenter = playbackPresenter;
                session = playbackSession;
            } else if (item instanceof Event) {
                Event delivery = (Event) item;
                // The event session is the only one created with the first flag true. Its
                // controller is backed by a PlaybackHolder for the event and playable, with no
                // presenter.
                PlaybackSession playbackSession = PlaybackSession.create(true, false, bookmark, delivery, null, playable, null);
                PlaybackHolder playbackHolder = new PlaybackHolder(delivery, playable);
                playbackSession.controller = new PlaybackController(playbackSession, playbackHolder);
                session = playbackSession;
            } else if (item instanceof VODProgramme) {
                VODProgramme channelItem = (VODProgramme) item;
                PlaybackSession playbackSession = PlaybackSession.create(false, false, bookmark, channelItem, null, playable, null);
                PlaybackController playbackController = new PlaybackController(playbackSession, null);
                ImageLoader imageLoader = ServiceLocator.imageLoader;
                ServiceLocator.buildHelper.getClass();
                DeliverySelector contentService = ServiceHolder2.createContentService();
                ParentalControl parentalControl = PlayerDefaults.defaultConfig;
                playbackPresenter = new PlaybackDeliveryPresenter(playbackSession, imageLoader, contentService, parentalControl, z);
                // Only the VOD branch forwards deliveryListener to the presenter.
                playbackPresenter.listener = deliveryListener;
                playbackController.presenter = playbackPresenter;
                playbackPresenter.view = new PlaybackViewCallbacks(playbackController);
                playbackSession.controller = playbackController;
                playbackSession.presenter = playbackPresenter;
                session = playbackSession;
            } else if (playable instanceof TvPlayerState) {
                // A downloaded playable is played with no content item, and its controller has
                // neither holder nor presenter.
                PlaybackSession playbackSession = PlaybackSession.create(false, false, bookmark, null, null, playable, null);
                playbackSession.controller = new PlaybackController(playbackSession, null);
                session = playbackSession;
            }

            // When no branch matched (for example item, recording and a non-TvPlayerState
            // playable), session stays null. In that case no transition is reported, no analytics
            // are sent and nothing is shown.
            if (session != null) {
                Content content;
                if (item != null) {
                    content = item.content;
                } else {
                    content = null;
                }

                if (recording != null) {
                    // The recording's own delivery content replaces the item's content, matching
                    // the precedence of the recording branch above.
                    content = recording.delivery.content;
                }

                // The transition to "VODPlayer" is reported before the title lookup and the
                // analytics event.
                ApplicationNavigationManager.reportAppTransition("VODPlayer", false, null);
                String htmlTitle = null;
                if (content != null) {
                    // The label comes from c50.x0 with the content and the fragment's activity,
                    // and only when some content is known.
                    htmlTitle = c50.x0(content, fragment.getActivity());
                }

                // With no label and a downloaded playable, the local path of the download is used
                // as the label. A null ServiceLocator.downloadManager throws at the check below.
                if (htmlTitle == null && playable instanceof TvPlayerState) {
                    AccessChecker2 localDeviceServiceInstance = ServiceLocator.downloadManager;
                    Intrinsics.checkNotNull(localDeviceServiceInstance);
                    htmlTitle = localDeviceServiceInstance.getLocalPath(((TvPlayerState) playable).downloadId);
                }

                // The event carries action WATCH, name "VODPlayer", view PLAYER, a false root
                // flag, the label (which may be null) and the navigation source.
                ServiceHolder2 builder = new ServiceHolder2(2);
                EventAction action = EventAction.WATCH;
                builder.putSetting(EventField.ACTION, action);

                builder.putSetting(EventField.NAME, "VODPlayer");

                EventView player = EventView.PLAYER;
                builder.putSetting(EventField.VIEW, player);

                builder.setRootFlag(false);

                builder.putSetting(EventField.LABEL, htmlTitle);

                builder.putSetting(EventField.EXTRA_SOURCE, navigationSource);
                AnalyticsEvent2 analyticsEvent = builder.takeState();
                Analytics2.get().send(analyticsEvent);
                // Navigation happens last, after the analytics event has been sent.
                ServiceLocator.navigationManager.showPlayback(session);
            }
        }
    }

    public static final th8 createTypeFromClassifier(nh9 attributes, ry0 descriptor, List arguments) {
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(arguments, "arguments");

        uh9 typeConstructor = descriptor.i();
        Intrinsics.checkNotNullExpressionValue(typeConstructor, "descriptor.typeConstructor");
        // Uses the classifier's own type constructor, with no nullability and no refiner, so the
        // full path through createTypeWithArguments applies.
        return createTypeWithArguments(attributes, typeConstructor, arguments, false, null);
    }

    public static final th8 createTypeWithArguments(nh9 attributes, uh9 constructor, List arguments, boolean z, ScopeRefiner refiner) {
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        Intrinsics.checkNotNullParameter(constructor, "constructor");
        Intrinsics.checkNotNullParameter(arguments, "arguments");

        // Fast path: with no attributes, no arguments, no nullability flag and a declaration on
        // the constructor, the declaration's ready-made default type is returned and no new type
        // object is built.
        if (attributes.isEmpty() && arguments.isEmpty() && !z && constructor.a() != null) {
            nz0 declarationDescriptor = constructor.a();
            Intrinsics.checkNotNull(declarationDescriptor);
            th8 defaultType = declarationDescriptor.p();

            Intrinsics.checkNotNullExpressionValue(defaultType, "constructor.declarationDescriptor!!.defaultType");
            return defaultType;
        }
        nz0 classifier = constructor.a();
        ue5 memberScope = null;
        // Otherwise the member scope depends on the classifier kind, in this order: yi9, then ry0,
        // then NamedDescriptor, then a t64 constructor. Anything else throws
        // IllegalStateException.
        if (classifier instanceof yi9) {
            memberScope = ((yi9)classifier).p().a0();
        } else {
            if (classifier instanceof ry0) {
                // A missing refiner is reported through ErrorReporter, and
                // EmptyAnnotations.DEFAULT is then used in its place, so the code below always has
                // a refiner.
                if (refiner == null) {
                    ErrorReporter.report(ErrorReporter.describe(classifier));
                    refiner = EmptyAnnotations.DEFAULT;
                }

                LazyClassScope lazyScope = null;
                // With no arguments the class's unsubstituted member scope is used. With arguments
                // a substitution is first built from the constructor and arguments.
                if (arguments.isEmpty()) {
                    ry0 classDescriptor = (ry0) classifier;
                    Intrinsics.checkNotNullParameter(classDescriptor, "<this>");
                    if (classDescriptor instanceof LazyClassScope) {
                        lazyScope = (LazyClassScope) classDescriptor;
                    }
                    if (lazyScope != null) {
                        memberScope = lazyScope.refinedScope(refiner);
                        // A LazyClassScope may return null for the refined scope. The plain
                        // unsubstituted scope then serves as the fallback.
                        if (memberScope == null) {
                            memberScope = classDescriptor.z0();
                            Intrinsics.checkNotNullExpressionValue(memberScope, "this.unsubstitutedMemberScope");
                        }
                    } else {
                        memberScope = classDescriptor.z0();
                        Intrinsics.checkNotNullExpressionValue(memberScope, "this.unsubstitutedMemberScope");
                    }
                } else {
                    ry0 classDescriptor = (ry0) classifier;
                    TypeSubstitutions typeSubstitutions = TypeSubstitutions.DEFAULT;

                    nj9 substitution = typeSubstitutions.create(constructor, arguments);
                    Intrinsics.checkNotNullParameter(classDescriptor, "<this>");
                    if (classDescriptor instanceof LazyClassScope) {
                        lazyScope = (LazyClassScope) classDescriptor;
                    }

                    if (lazyScope != null) {
                        memberScope = lazyScope.substitutedScope(substitution, refiner);
                        // The same fallback applies to the substituted case: a null from the lazy
                        // scope falls back to the class's own substituted member scope.
                        if (memberScope == null) {
                            memberScope = classDescriptor.Z(substitution);
                            Intrinsics.checkNotNullExpressionValue(memberScope, "this.getMemberScope(\n   \u2026ubstitution\n            )");
                        }
                    } else {
                        memberScope = classDescriptor.Z(substitution);
                        Intrinsics.checkNotNullExpressionValue(memberScope, "this.getMemberScope(\n   \u2026ubstitution\n            )");
                    }
                }
            } else {
                if (classifier instanceof NamedDescriptor) {
                    String[] names = new String[1];
                    // The classifier's name becomes part of the error type used as the member
                    // scope, so the failure can be traced to that name.
                    names[0] = ((NamedDescriptor) classifier).getName().a;
                    Intrinsics.checkNotNullExpressionValue(names[0], "descriptor.name.toString()");
                    memberScope = ErrorTypes.createErrorType(4, true, names);
                } else {
                    if (!(constructor instanceof t64)) {
                        throw new IllegalStateException("Unsupported classifier: " + classifier + " for constructor: " + constructor);
                    }
                    memberScope = tb7.h("member scope for intersection type", ((t64) constructor).b);
                }
            }
        }

        // The ScopeProvider receives the same constructor, arguments, attributes and flag, so a
        // later refined scope is rebuilt from the same inputs.
        return createTypeWithScopeAndRefiner(attributes, constructor, arguments, z, memberScope,
            new ScopeProvider(constructor, arguments, attributes, z, 2));
    }

    public static final th8 createTypeWithMemberScope(nh9 attributes, uh9 constructor, List arguments, boolean z,  ue5 memberScope) {
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        Intrinsics.checkNotNullParameter(constructor, "constructor");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        Intrinsics.checkNotNullParameter(memberScope, "memberScope");

        // The TypeProvider is built from the same values as the type itself. The result is wrapped
        // in an AnnotatedType only when attributes are non-empty, so the plain type is returned
        // otherwise.
        th8 type = new uh8(constructor, arguments, z, memberScope,
            new TypeProvider(constructor, arguments, attributes, z, memberScope, 4));
        return !attributes.isEmpty() ? new AnnotatedType(type, attributes) : type;
    }

    public static final th8 createTypeWithScopeAndRefiner(nh9 attributes, uh9 constructor, List arguments, boolean z, ue5 memberScope, ie3 factory) {
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        Intrinsics.checkNotNullParameter(constructor, "constructor");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        Intrinsics.checkNotNullParameter(memberScope, "memberScope");

        // Same as createTypeWithMemberScope, except that the caller supplies the factory used to
        // produce refined variants.
        th8 type = new uh8(constructor, arguments, z, memberScope, factory);
        return !attributes.isEmpty() ? new AnnotatedType(type, attributes) : type;
    }

    @Override
    public String getLocalPath(String downloadId) {
        Intrinsics.checkNotNullParameter(downloadId, "downloadId");
        // Returns an empty string for every id, so a caller using this as a playback label gets an
        // empty label rather than null.
        return "";
    }

    @Override
    public int getDefaultValue(int i) {
        // Returns its argument unchanged.
        return i;
    }

    @Override
    public Result createDownloadRequest(String contentId, String title, String source, String packaging, String drm, String maxQuality, String quality) {
        // Only packaging and maxQuality are null-checked. No request is made, and every call
        // yields a GENERIC_ERROR result with a null payload.
        Intrinsics.checkNotNullParameter(packaging, "packaging");
        Intrinsics.checkNotNullParameter(maxQuality, "maxQuality");
        return new Result(ErrorCode.GENERIC_ERROR, null);
    }

    @Override
    public Result createErrorResult(String downloadId) {
        Intrinsics.checkNotNullParameter(downloadId, "downloadId");
        // Every id yields a GENERIC_ERROR result with a null payload.
        return new Result(ErrorCode.GENERIC_ERROR, null);
    }

    @Override
    public Collection getFunctionsByName(ft5 name, ez1 classDescriptor) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        // Returns ok2.a for any name and class descriptor.
        return ok2.a;
    }

    @Override
    public Result getDownloadResult(String downloadId) {
        Intrinsics.checkNotNullParameter(downloadId, "downloadId");
        // Every id yields a GENERIC_ERROR result with a null payload.
        return new Result(ErrorCode.GENERIC_ERROR, null);
    }

    @Override
    public ServiceFactory createService(Application context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The context is only null-checked. The same object is returned as the service, so no new
        // instance is created per application.
        return this;
    }

    @Override
    public Result enqueueDownload(ContentItem delivery, String s, boolean z, boolean z1) {
        Intrinsics.checkNotNullParameter(delivery, "delivery");
        // Nothing is queued. Any delivery gives a GENERIC_ERROR result.
        return new Result(ErrorCode.GENERIC_ERROR, null);
    }

    @Override
    public Result enqueueDownloads(List list) {
        // The list is not null-checked, and the result is a GENERIC_ERROR result whatever the list
        // holds.
        return new Result(ErrorCode.GENERIC_ERROR, null);
    }

    @Override
    public boolean isDownloadComplete(String downloadId) {
        Intrinsics.checkNotNullParameter(downloadId, "downloadId");
        // Reports every download as incomplete.
        return false;
    }

    @Override
    public void observeTopic(String topic, BooleanCallback result) {
        Intrinsics.checkNotNullParameter(topic, "topic");
        // The callback is invoked with TRUE on the calling thread before this method returns. A
        // null callback throws NullPointerException.
        result.invoke(Boolean.TRUE);
    }

    @Override
    public void onCleared() {
    }

    @Override
    public List getActiveDownloads() {
        // Returns ok2.a whatever has been requested before.
        return ok2.a;
    }

    @Override
    public void release() {
    }

    @Override
    public void addListener(StringEventListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
    }

    public KeyListener wrapKeyListener(KeyListener keyListener) {
        // Returns the given listener unchanged.
        return keyListener;
    }

    @Override
    public boolean canRetry(DownloadInfo downloadInfo) {
        Intrinsics.checkNotNullParameter(downloadInfo, "downloadInfo");
        // No download can be retried through this object.
        return false;
    }

    @Override
    public DownloadInfo getDownloadInfo(String contentId) {
        Intrinsics.checkNotNullParameter(contentId, "contentId");
        // Returns null for every id, so callers must handle a missing DownloadInfo.
        return null;
    }

    public void clearPendingState() {
    }

    @Override
    public void setPaused(boolean z) {
    }

    @Override
    public int normalizeCount(int size) {
        // Returns the count unchanged.
        return size;
    }

    @Override
    public void setDownloadCallback(DownloadCallback callback) {
    }

    @Override
    public boolean isReady() {
        // Always reports not ready.
        return false;
    }

    @Override
    public boolean isSupported() {
        // Always reports unsupported.
        return false;
    }

    @Override
    public void removeListener(StringEventListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
    }

    @Override
    public Collection getCallables(ez1 classDescriptor) {
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        // Returns ok2.a for any class descriptor.
        return ok2.a;
    }

    @Override
    public boolean isDownloaded(String downloadId) {
        Intrinsics.checkNotNullParameter(downloadId, "downloadId");
        // Reports every id as not downloaded.
        return false;
    }

    @Override
    public float getProgress(String downloadId) {
        Intrinsics.checkNotNullParameter(downloadId, "downloadId");
        // Progress is always 0.0f, whatever the id.
        return 0.0f;
    }

    @Override
    public long getTotalBytes(String downloadId) {
        Intrinsics.checkNotNullParameter(downloadId, "downloadId");
        // Always reports zero total bytes.
        return 0L;
    }

    @Override
    public void deleteDownload(String downloadId) {
        Intrinsics.checkNotNullParameter(downloadId, "downloadId");
    }

    public boolean isCastActive() {
        // Always reports that no cast session is active.
        return false;
    }

    public boolean shouldSuppressText(Spannable spannable) {
        // Never suppresses text.
        return false;
    }

    @Override
    public void logEvents(List events) {
        // Events arrive only while the bus is enabled. When it is disabled they are dropped, not
        // kept for later. Every element must be a PendingEvent, or the loop throws
        // ClassCastException.
        if (ServiceLocator.bus.enabled) {
            for (PendingEvent event : (List<PendingEvent>) events) {
                AnalyticsTracker.getInstance();
                // Each event keeps its own name and parameters, and null is passed as the third
                // value.
                TrackedEvent trackedEvent = TrackedEvents.create(event.name, event.params, null);
                AnalyticsTracker.getInstance().track(trackedEvent);
            }
        }
    }

    @Override
    public boolean isPending(String downloadId) {
        Intrinsics.checkNotNullParameter(downloadId, "downloadId");
        // No download is ever reported as pending.
        return false;
    }

    @Override
    public String getDownloadStatus(String downloadId) {
        Intrinsics.checkNotNullParameter(downloadId, "downloadId");
        // Every id gets an empty status string.
        return "";
    }

    @Override
    public boolean isFailed(String downloadId) {
        Intrinsics.checkNotNullParameter(downloadId, "downloadId");
        return false;
    }

    public InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo outAttrs) {
        // Returns the given connection unchanged, and outAttrs is left as it was.
        return inputConnection;
    }

    @Override
    public boolean isCancelled(String downloadId) {
        Intrinsics.checkNotNullParameter(downloadId, "downloadId");
        // No download is ever reported as cancelled.
        return false;
    }

    public void setMuted(boolean z) {
    }

    @Override
    public boolean isInProgress(String downloadId) {
        Intrinsics.checkNotNullParameter(downloadId, "downloadId");
        // No download is ever reported as in progress.
        return false;
    }

    public void setAutoPlay(boolean z) {
    }

    @Override
    public boolean isRemoved(String downloadId) {
        Intrinsics.checkNotNullParameter(downloadId, "downloadId");
        // No download is ever reported as removed.
        return false;
    }

    public void setFullscreen(boolean z) {
    }

    public void setRetryCount(int i) {
    }

    @Override
    public Pair2 createEmptyRange() {
        // Both ends of the range are the same boxed zero, giving the pair (0, 0).
        Long zero = 0L;
        return new Pair2(zero, zero);
    }

    @Override
    public long getBytesDownloaded(String downloadId) {
        Intrinsics.checkNotNullParameter(downloadId, "downloadId");
        // Always reports zero bytes downloaded.
        return 0L;
    }

    public void setVolume(int i) {
    }

    @Override
    public Result getDownloadFailure(String downloadId) {
        Intrinsics.checkNotNullParameter(downloadId, "downloadId");
        // Every id gets a GENERIC_ERROR result with a null payload.
        return new Result(ErrorCode.GENERIC_ERROR, null);
    }

    @Override
    public Collection getConstructors(ez1 classDescriptor) {
        // The descriptor is not null-checked, and ok2.a is returned for any input.
        return ok2.a;
    }

    @Override
    public Object getOrdinal(Object value) {
        // The value must be a ResponseBodyHolder, or this throws ClassCastException. Its int value
        // is boxed into an Integer.
        ResponseBodyHolder responseBodyHolder = (ResponseBodyHolder) value;
        return Integer.valueOf(responseBodyHolder.getValue());
    }

    @Override
    public boolean isDownloadQueued(String downloadId) {
        Intrinsics.checkNotNullParameter(downloadId, "downloadId");
        // No download is ever reported as queued.
        return false;
    }

    @Override
    public Collection getNestedClasses(ez1 classDescriptor) {
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        // Returns ok2.a for any class descriptor.
        return ok2.a;
    }

    public void initNotifications() {
        ServiceLocator.buildHelper.getClass();
        DeliverySelector notificationsService = ServiceHolder2.createNotificationsService();
        ServiceDescriptor servicesList = ServiceHolder2.createServicesList("IrisNotificationsService");
        // The binder joins this object, the notifications service and the service list named
        // "IrisNotificationsService". It is then registered with its own dispatcher, so changes
        // reach it without any further call.
        NotificationBinder binder = new NotificationBinder(this, notificationsService, servicesList);
        ChangeDispatcher dispatcher = binder.dispatcher;
        dispatcher.register(binder);
    }

    @Override
    public void subscribeTopics(List topics) {
        Intrinsics.checkNotNullParameter(topics, "topics");
    }

    // Replaces the value to sum with the first number found in it, parsed in the device locale.
    public void sanitizeBundle(Bundle bundle) {
        // Returns at once while the crash shield flags this object. Any throwable is handed to the
        // shield instead of reaching the caller.
        if (CrashShieldHandler.isObjectCrashing(this)) return;

        try {
            String extraData = bundle.getString("_valueToSum");
            if (extraData != null) {
                double sumValue = 0.0;
                try {
                    // Flag 8 is Pattern.MULTILINE. The regex takes the first run of digits, with
                    // optional leading signs and '.' or ',' separated groups. For example, in
                    // "Total: 1,234.50 USD" it matches "1,234.50", which a US English locale
                    // parses to 1234.5.
                    Matcher matcher = Pattern.compile("[-+]*\\d+([.,]\\d+)*([.,]\\d+)?", 8).matcher(extraData);
                    if (matcher.find()) {
                        String number = matcher.group(0);
                        Locale locale = null;
                        try {
                            Context context = AppExecutors.getAppContext();
                            // Any failure while reading the app's configuration locale is ignored,
                            // and the JVM default locale is used instead.
                            locale = context.getResources().getConfiguration().locale;
                        } catch (Exception ignored) {
                        }
                        if (locale == null) {
                            locale = Locale.getDefault();
                            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                        }
                        // A value with no number, or one that fails to parse, is stored as 0.0.
                        // The value is written back as a double under the same key, so reading it
                        // later with getString yields null.
                        sumValue = NumberFormat.getNumberInstance(locale).parse(number).doubleValue();
                    }
                } catch (ParseException ignored) {
                }
                bundle.putDouble("_valueToSum", sumValue);
            }
            // The codeless flag is set on every bundle, even when there is no value to sum.
            bundle.putString("_is_fb_codeless", "1");
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
        }
    }

    @Override
    public void subscribeTopic(String topic, ie3 result) {
        Intrinsics.checkNotNullParameter(topic, "topic");
        ((BooleanCallback)result).invoke(Boolean.TRUE);
    }

    @Override
    public void unsubscribeAll() {
    }

    @Override
    public void onContentPlayed(Content content, ContentItem delivery, Playable playable, ContentType3 type, DownloadPayload payload, String packaging, ContentSource drm, PlaybackHint hint, ViewModelResultHandler resultHandler) {
        // Only the null checks run, and nothing is recorded or played.
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(delivery, "delivery");
        Intrinsics.checkNotNullParameter(playable, "playable");
        Intrinsics.checkNotNullParameter(packaging, "packaging");
        Intrinsics.checkNotNullParameter(drm, "drm");
    }

    @Override
    public CharSequence getSummary(Preference preference) {
        EditTextPreference editTextPreference         = (EditTextPreference)preference;
        String text = editTextPreference.T;
        // When T is null or empty, the summary is the not_set string resolved through the
        // preference's a. Otherwise T is shown as it is.
        return TextUtils.isEmpty(text) ? editTextPreference.a.getString(R.string.not_set) : text;
    }

    @Override
    public void onDownloadEvent(int currentBytes, Object extra) {
    }

    @Override
    public Object getDeviceInfo() {
        List defaults = EmptyLists.INSTANCE;
        return zzoj.zzl();
    }
}
