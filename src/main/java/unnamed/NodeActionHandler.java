/*
 * Turns a selected content node into an action. performAction checks subscription expiry, parental
 * access and action validity, then shows a block or a PIN prompt, or dispatches on the action type
 * to navigation, playback, deferred tasks or external launches. handleNode is the fallback that
 * opens a node's detail view; a recording with related items instead broadcasts a recordings
 * intent and logs an analytics event. collectChildIds supplies the product ids that deferred
 * actions pass to runWhenReady. Collaborators are fixed at construction; only view is
 * null-checked, and interceptor and ninjaLauncher are null-checked before each use.
 */
package unnamed;

import tv.mirada.iris.assembler.Assemblers;
import tv.mirada.iris.domain.parental.ParentalControl;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.Event;
import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class NodeActionHandler implements Settings2 {
    /**
     * Built from a CallbacksImpl and cast back to it at every use.
     */
    public final NodeCallbacks callbacks;
    public final ParentalControl parentalControl;
    /**
     * isRestricted(details, delivery) decides whether handleNode drops the url and whether label 6
     * falls back to handleNode.
     */
    public final ConfigProvider2 contentPolicy;
    public final FeatureFlags featureFlags;
    public final DeliverySelector resolver;
    /**
     * Cast to TaskExecutor to run the asynchronous work in labels 6 and 10.
     */
    public final AsyncExecutor navigator;
    /**
     * Its value is cast to AppState to look up a recording by content id.
     */
    public final ServiceHolder2 recordingStore;
    public final Telemetry telemetry;
    public final NodeView view;
    /**
     * Maps a NavTarget to its menu section to supply a page title.
     */
    public final ServiceHolder2 operatorStore;
    /**
     * Decides whether a SERVICE action's target is allowed, which is one way isValid becomes true.
     */
    public final ConfigProvider2 serviceFilter;
    public final Clock clock;
    /**
     * Used only by label 9, and only when a launcher is injected and the package name matches.
     */
    public final NinjaLauncher ninjaLauncher;
    /**
     * When present, it is notified before each dispatched action runs.
     */
    public final Interceptor interceptor;

    public NodeActionHandler(NodeView view,
                             CallbacksImpl callbacks,
                             AsyncExecutor navigator,
                             ParentalControl parentalControl,
                             ConfigProvider2 contentPolicy,
                             FeatureFlags featureFlags,
                             DeliverySelector resolver,
                             ServiceHolder2 recordingStore,
                             ConfigProvider2 serviceFilter,
                             ServiceHolder2 operatorStore,
                             TelemetryImpl telemetry,
                             Clock clock,
                             NinjaLauncher ninjaLauncher,
                             InterceptorImpl interceptor) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        this.callbacks = callbacks;
        this.navigator = navigator;
        this.parentalControl = parentalControl;
        this.contentPolicy = contentPolicy;
        this.featureFlags = featureFlags;
        this.resolver = resolver;
        this.recordingStore = recordingStore;
        this.serviceFilter = serviceFilter;
        this.operatorStore = operatorStore;
        this.telemetry = telemetry;
        this.clock = clock;
        this.ninjaLauncher = ninjaLauncher;
        this.interceptor = interceptor;
    }

    /**
     * Returns the node's product ids as strings, or null when there is no list to read.
     * node.delivery.items is used whenever both exist, even if it is empty; otherwise
     * details.playback.target is cast to a list; if playback is also null, the result is null.
     * Example: items with ids 5 and 9 give ["5", "9"], and an empty items list gives an empty
     * list, not null.
     */
    public static ArrayList collectChildIds(Artwork node) {
        List items;
        Delivery delivery = node.delivery;
        List<DeliveryProduct> products = (delivery == null || (items = delivery.items) == null)
                ? (node.details.playback == null ? null : (List) node.details.playback.target) : items;
        if (products == null) return null;
        List<DeliveryProduct> list = products;
        // Presized to the list's size; the default 10 applies only when the size is not known.
        ArrayList ids = new ArrayList(CollectionSizeKt.collectionSizeOrDefault(list, 10));
        for (DeliveryProduct p : list) ids.add(String.valueOf(p.id));
        return ids;
    }

    /**
     * Opens a node through openNode with its content id, title, a url and a source type. The
     * exception is a recording with related items, which is routed to the recordings screen, and
     * nothing is opened.
     */
    public final void handleNode(Artwork node, NavParams options, Map metadataExtras) {
        String url;
        NodeDetails details = node.details;
        Delivery delivery = node.delivery;
        // A node counts as a recording when its playback source is RECORDING; the delivery type is
        // not considered here.
        boolean isRecording = details.playback != null &&
                details.playback.source == DeliveryContext.RECORDING;
        if (isRecording) {
            // Without a content id there is nothing to look up, so the recording branch is skipped
            // and the node opens normally.
            ParentNode recording = details.contentId != null
                    ? ((AppState) recordingStore.value).findRecordingById(details.contentId, null)
                    : null;
            // A recording with no related items also falls through to openNode.
            if (recording != null && !recording.getRelatedItems().isEmpty()) {
                CallbacksImpl cb = (CallbacksImpl) callbacks;
                Reference fragmentRef = cb.fragmentRef;
                // When the fragment reference is absent or cleared, nothing is sent, but the
                // method still returns without opening the node.
                if (fragmentRef != null) {
                    Fragment fragment = (Fragment) fragmentRef.get();
                    if (fragment != null) {
                        // Broadcasts the recordings intent locally first, then logs the
                        // children-recordings event labelled with this recording.
                        LocalBroadcaster.getInstance(fragment.requireContext()).send(RecordingIntents.create(recording));
                        ServiceHolder2 event = new ServiceHolder2(2);
                        event.put(AnalyticsKey.ACTION, AnalyticsAction.CHILDREN_RECORDINGS);
                        event.put(AnalyticsKey.NAME, "MYSTUFF");
                        String label = RecordingLabels.getLabel(fragment.requireContext(), recording);
                        event.put(AnalyticsKey.LABEL, label);
                        event.put(AnalyticsKey.VIEW, AnalyticsView.GENERIC);
                        event.setFlag(false);
                        event.put(AnalyticsKey.SECTION, AnalyticsSection.Recordings);
                        AnalyticsEvent built = event.build();
                        Analytics.getInstance().track(built);
                    }
                }
                return;
            }
        }
        // The url is dropped only when options are present and the policy restricts the node; with
        // null options the policy is not consulted at all.
        if (options != null && contentPolicy.isRestricted(details, delivery)) {
            url = null;
        } else {
            DeliveryContext deliveryType;
            if (delivery != null) {
                deliveryType = delivery.type;
            } else {
                deliveryType = null;
            }
            // A recording delivery supplies its url field; any other delivery supplies its title
            // in the url slot, so an LTV delivery yields delivery.title. No delivery gives null.
            if (deliveryType == DeliveryContext.RECORDING) {
                url = delivery.url;
            } else if (delivery != null) {
                url = delivery.title;
            } else {
                url = null;
            }
        }
        // The source prefers the playback source and falls back to the delivery type; if both are
        // missing, it is null.
        DeliveryContext source = details.playback != null ? (DeliveryContext) details.playback.source : null;
        if (source == null) {
            source = delivery != null ? delivery.type : null;
        }
        ((CallbacksImpl) callbacks).openNode(details.contentId, details.getTitle(), url, source, options);
    }

    /**
     * Returns true when an action was started or handled. It returns false on expiry, on the
     * adult-block and PIN paths, for label 12 without an id, and for action types with no mapping.
     * A non-null observer overrides the node's own action.
     */
    public final boolean performAction(boolean subscribeRequired, Artwork node,
                                       NavParams options, SelectAction observer,
                                       boolean showOverlay, boolean keepOriginal,
                                       Callback1 onActionExecuted) {
        SelectAction resolvedObserver;
        Intrinsics.checkNotNullParameter(node, "node");
        NodeDetails details = node.details;
        resolvedObserver = (observer == null) ? details.action : observer;

        AccessResult accessCheck = parentalControl.check(node);
        SelectAction activeObserver = (observer == null) ? details.action : observer;
        // Only the first entry of details.deliveries feeds the validity and channel checks; a
        // missing list gives null.
        Delivery firstDelivery = details.deliveries != null ? (Delivery) ListUtils2.getOrNull(0, details.deliveries) : null;
        boolean isValid = false;
        // isValid is true for a SERVICE action whose target the filter allows, or for an LTVEVENT
        // action whose first delivery has a valid start and end. Every other type leaves it false.
        if (activeObserver != null && activeObserver.type == ActionType.SERVICE) {
            String target = activeObserver.target;
            isValid = serviceFilter.isAllowed(target);
        }
        if (!isValid && activeObserver != null && activeObserver.type == ActionType.LTVEVENT) {
            isValid = ResponseUtils.isValidRange(firstDelivery != null ? firstDelivery.start : null,
                    firstDelivery != null ? firstDelivery.end : null);
        }
        List<Delivery> deliveries = details.deliveries;
        Delivery expiryDelivery;
        // Only checked when a subscription is required; reads the first delivery's end, if any.
        boolean rejected = (!subscribeRequired ? false :
                ResponseUtils.isExpired(deliveries != null && (expiryDelivery = (Delivery) ListUtils2.getOrNull(0, deliveries)) != null
                        ? expiryDelivery.end : null));
        Delivery currentDelivery = null;

        // Expiry is tested first: a rejected node shows the not-allowed message and nothing else
        // runs, whatever the parental result.
        if (rejected) {
            view.showNotAllowed();
            return false;
        }
        // Shows the block, then falls through to the final return false.
        if (accessCheck == AccessResult.ADULT_DISABLED) {
            view.showAdultBlocked();
        } else if (!showOverlay && accessCheck.allowed && !keepOriginal && !isValid) {
            view.requestPin(new PerformActionRetry(this, subscribeRequired, node, options, observer, keepOriginal, onActionExecuted), node);
        } else {
            // Extended details skip the action switch and open directly through openExtendedNode.
            if (details instanceof ExtendedNode) {
                if (interceptor != null) ((InterceptorImpl) interceptor).intercept(node, observer, isValid);
                ExtendedNode extended = (ExtendedNode) details;
                ((CallbacksImpl) callbacks).openExtendedNode(extended);
                // Extended nodes end here after opening.
                return true;
            }
            // currentDelivery is set only on this path and is read only by label 3.
            currentDelivery = firstDelivery;
            Delivery delivery = node.delivery;
            // Dispatch uses the resolved action. With neither an observer nor a node action, the
            // label is -1, and default returns false.
            ActionType actionType = resolvedObserver != null ? resolvedObserver.type : null;
            // Case labels come from the compiler's switch map, not from the enum ordinals.
            int type = actionType == null ? -1 : ActionTypeSwitchMap.$SwitchMap$unnamed$ActionType[actionType.ordinal()];
            // Each handled label first notifies the interceptor, if any, with the original
            // observer rather than the resolved one, plus isValid.
            switch (type) {
                case 8:
                    if (interceptor != null) ((InterceptorImpl) interceptor).intercept(node, observer, isValid);
                    // Defers opening until runWhenReady, passing keepOriginal and the child ids,
                    // which may be null.
                    ContextUtilsKt.runWhenReady(view, keepOriginal, collectChildIds(node),
                            new DeferredAction4(17, this, node, options));
                    return true;
                case 1:
                    if (interceptor != null) ((InterceptorImpl) interceptor).intercept(node, observer, isValid);
                    // Navigates to the action's section and id; a missing flag defaults to true.
                    Assemblers.get().navigateToSection(resolvedObserver.section,
                            resolvedObserver.id,
                            options,
                            resolvedObserver.flag != null ? resolvedObserver.flag.booleanValue() : true,
                            false, false);
                    return true;
                case 2:
                    if (interceptor != null) ((InterceptorImpl) interceptor).intercept(node, observer, isValid);
                    // A valid action shows the overlay for its type and opens the player on the
                    // action target. Otherwise only the spinner is hidden, and both outcomes
                    // return true.
                    if (isValid) {
                        view.showOverlay(resolvedObserver.type);
                        ((CallbacksImpl) callbacks).showPlayer(resolvedObserver.target, options);
                        return true;
                    }
                    view.hideSpinner();
                    return true;
                case 3:
                    if (interceptor != null) ((InterceptorImpl) interceptor).intercept(node, observer, isValid);
                    // A valid action plays the first delivery's channel, which is null when there
                    // is no delivery. An invalid one falls back to handleNode with the action's
                    // extras.
                    if (isValid) {
                        ((CallbacksImpl) callbacks).showPlayer((currentDelivery != null ? currentDelivery.channelInfo : null), options);
                        return true;
                    }
                    handleNode(node, options, resolvedObserver.extras);
                    return true;
                case 4:
                    if (interceptor != null) ((InterceptorImpl) interceptor).intercept(node, observer, isValid);
                    // Same deferred pattern as label 8, but the DeferredTask also carries the
                    // resolved action.
                    ContextUtilsKt.runWhenReady(view, keepOriginal, collectChildIds(node),
                            new DeferredTask(this, node, 7, options, resolvedObserver));
                    return true;
                case 5: {
                    String nodeId;
                    if (interceptor != null) ((InterceptorImpl) interceptor).intercept(node, observer, isValid);
                    // Builds a content reference from the node's id and extra. For an LTV
                    // delivery, an Event is constructed from progress 0, the delivery's title,
                    // channel, start and end, and that reference.
                    Content nodeRef = new Content();
                    nodeRef.id = nodeId = details.contentId;
                    nodeRef.extra = details.extra;
                    boolean isLtv = (delivery != null) && (delivery.type == DeliveryContext.LTV);
                    if (isLtv) {
                        Integer progress = 0;
                        String part = delivery.title;
                        String channelInfo = delivery.channelInfo;
                        new Event(progress, part, channelInfo, delivery.start, delivery.end, nodeRef);
                    }
                    return true;
                }
                case 6: {
                    if (interceptor != null) ((InterceptorImpl) interceptor).intercept(node, observer, isValid);
                    // Restricted nodes fall back to handleNode with null options, so handleNode
                    // keeps the url instead of dropping it. Unrestricted nodes run a dispatching
                    // callback for the content id through the navigator, with an error callback
                    // bound to this handler.
                    boolean restricted = contentPolicy.isRestricted(details, delivery);
                    if (restricted) {
                        handleNode(node, null, resolvedObserver.extras);
                        return true;
                    }
                    if (!restricted) {
                        DispatchingCallback adapter = new DispatchingCallback(this, details.contentId, 8);
                        NodeCallback error = new NodeCallback(this, 1);
                        ((TaskExecutor) navigator).runOnExecutor(view, adapter, error);
                    }
                    return true;
                }
                case 11:
                    if (interceptor != null) ((InterceptorImpl) interceptor).intercept(node, observer, isValid);
                    // Without an operator id nothing happens, yet true is still returned.
                    // Otherwise the id is wrapped under ARG_OPERATOR_PACKAGE_ID and the intent's
                    // extras go to the operator info screen.
                    String packageId = resolvedObserver.operatorId;
                    if (packageId != null) {
                        Assembler operatorNavigator = Assemblers.get();
                        Intent intent = new Intent("OPERATOR_SCREEN_TAG");
                        intent.putExtras(BundleFactory.bundleOf(new ValuePair("ARG_OPERATOR_PACKAGE_ID", packageId)));
                        operatorNavigator.navigateToOperatorInfo(intent.getExtras(), options);
                    }
                    return true;
                case 12:
                    if (interceptor != null) ((InterceptorImpl) interceptor).intercept(node, observer, isValid);
                    // The action id is used as the url to launch, and the launcher's own result
                    // becomes the return value.
                    String targetFrag = resolvedObserver.id;
                    if (targetFrag != null) {
                        return Assemblers.get().launchExternalUrl(targetFrag, options);
                    }
                    return false;
                case 7: {
                    if (interceptor != null) ((InterceptorImpl) interceptor).intercept(node, observer, isValid);
                    // The action name must equal a NavTarget constant name exactly. Names are
                    // scanned twice, once for membership and once to find the constant. An unknown
                    // name opens nothing but still returns true.
                    NavTarget[] locations = NavTarget.values();
                    ArrayList locationNames = new ArrayList(locations.length);
                    NavTarget loc;
                    for (NavTarget lx : locations) locationNames.add(lx.name());
                    boolean validNav = ListUtils2.contains(locationNames, resolvedObserver.name);
                    if (validNav) {
                        locations = NavTarget.values();
                        NavTarget l;
                        int i = 0;
                        boolean matched;
                        int len = locations.length;
                        while (true) {
                            if (i >= len) {
                                loc = null;
                                break;
                            }
                            l = locations[i];
                            matched = Intrinsics.areEqual(l.name(), resolvedObserver.name);
                            if (matched) {
                                loc = l;
                                break;
                            }
                            i++;
                        }
                        if (loc != null) {
                            // The title comes from the operator's menu section for that target and
                            // may be null.
                            MenuItemLabels section = operatorStore.findSectionByType(loc);
                            String sectionTitle = section != null ? section.title : null;
                            Assembler assembler = Assemblers.get();
                            Bundle bundle = CommonUtils.singletonBundle("title", sectionTitle);
                            // The screen is picked by the target's position in NavTarget.
                            switch (loc.ordinal()) {
                                // Only ordinals 2, 4 and 6 receive the title bundle. Ordinals 0,
                                // 1, 5, 8 and any above 12 open nothing.
                                case 2:
                                    assembler.openTitledPage(bundle, false, options);
                                    break;
                                case 3:
                                    assembler.openPlainPage(false);
                                    break;
                                case 4:
                                    assembler.openTitledList(bundle, false, options);
                                    break;
                                case 6:
                                    assembler.openTitledGrid(bundle, false, options);
                                    break;
                                case 7:
                                    assembler.openOriginPage(options);
                                    break;
                                case 9:
                                    assembler.openFlaggedPage(false, options);
                                    break;
                                case 10:
                                    assembler.openFlaggedList(false, options);
                                    break;
                                case 11:
                                    assembler.openBlankPage(null, null, false);
                                    break;
                                case 12:
                                    assembler.openFlaggedGrid(false, options);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    return true;
                }
                case 9: {
                    if (interceptor != null) ((InterceptorImpl) interceptor).intercept(node, observer, isValid);
                    // The injected launcher runs only when the package name matches the hard-coded
                    // one. Otherwise the action's extras, name, label, id and package go to the
                    // profile interstitial.
                    if (ninjaLauncher != null && Intrinsics.areEqual(resolvedObserver.packageName, "com.netflix.ninja")) {
                        ninjaLauncher.launch();
                        return true;
                    } else {
                        AvatarOption cmd = new AvatarOption(resolvedObserver.extras, resolvedObserver.name,
                                resolvedObserver.label, resolvedObserver.id, resolvedObserver.packageName, null);
                        Assemblers.get().navigateToProfileInterstitial(cmd, options);
                        return true;
                    }
                }
                case 10: {
                    if (interceptor != null) ((InterceptorImpl) interceptor).intercept(node, observer, isValid);
                    // A delivery position starts asynchronous work: a gate, a result handler
                    // holding the position and an error callback run through the navigator.
                    // Without a position, the error view is shown.
                    Integer position = delivery != null ? delivery.position : null;
                    if (position != null) {
                        int seconds = position;
                        ResumedChecker gate = new ResumedChecker(this, 7);
                        IntResultHandler result = new IntResultHandler(seconds, 2, this);
                        NodeCallback error2 = new NodeCallback(this, 0);
                        ((TaskExecutor) navigator).runOnExecutor(gate, result, error2);
                    } else {
                        view.showError();
                    }
                    return true;
                }
                // Covers unmapped types, which map to label 0, and a missing action, which maps to
                // -1.
                default:
                    return false;
            }
        }
        // Reached only by the adult-block and PIN paths.
        return false;
    }

}
