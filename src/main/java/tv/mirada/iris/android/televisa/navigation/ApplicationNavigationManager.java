/*
 * Turns navigation requests into fragment transactions in the activity's single screen container
 * and keeps an analytics stack (NavigationStack) in step with them. Section screens such as guide,
 * search, rentals and the live player all follow one order. They build a trigger map from how the
 * request arrived, report the transition while the previous screen's event is still on top of the
 * stack, and push their own event. Only then do they hand a fragment, often wrapped in a frame
 * host, to showFragment and replaceScreen. Deep links and external URLs leave the app through
 * intents instead, and deferred entries wait for the onboarding loader when profiles are enabled.
 */
package tv.mirada.iris.android.televisa.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talletia.iptvclient.android.idmnc.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import kotlin.Unit;

import tv.mirada.iris.android.androidcomponents.navigation.NavigationAction;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationAttribute;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEvent;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEventBuilder;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationScreen;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationSection;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack;
import tv.mirada.iris.android.androidcomponents.utility.UIPopupHelperKt;
import tv.mirada.iris.android.androidinterface.comms.notifications.NotificationOrigin;
import tv.mirada.iris.android.androidinterface.model.DeepLinkData;
import tv.mirada.iris.android.androidinterface.model.ElementsSection;
import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.androidinterface.model.metrix.TransitionInfo;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.shared.CollectionUtils;
import tv.mirada.iris.android.shared.brireria.wrapper.MetrixServiceWrapper;
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity;
import tv.mirada.iris.android.televisa.framescreens.view.MainFrameScreenFragment;
import tv.mirada.iris.android.televisa.framescreens.view.MyContentFrameScreenFragment;
import tv.mirada.iris.android.televisa.live.LiveTVFragment;
import tv.mirada.iris.android.televisa.live.LiveTVFragment_Phone;
import tv.mirada.iris.android.televisa.popup.MiradaWebViewFragment;
import tv.mirada.iris.android.televisa.pvr.view.MyContentFragment;
import tv.mirada.iris.android.televisa.pvr.view.MyRentalsFragment;
import tv.mirada.iris.android.televisa.remoteControl.RemoteParentFragment;
import tv.mirada.iris.android.televisa.search.SearchFragment;
import tv.mirada.iris.android.televisa.search.SearchPresenter;
import tv.mirada.iris.android.televisa.search.SearchScreenFragment;
import tv.mirada.iris.android.televisa.upgrade.UpgradesFragment;
import tv.mirada.iris.assembler.Assemblers;
import tv.mirada.iris.assembler.LiveTvAssembler;
import tv.mirada.iris.assembler.LiveTvAssemblerProvideLiveTvFragmentForPhoneClosure;
import tv.mirada.iris.assembler.LiveTvAssemblerProvideLiveTvFragmentForTabletClosure;
import tv.mirada.iris.assembler.MainFrameScreenAssembler;
import tv.mirada.iris.assembler.SearchAssembler;
import tv.mirada.iris.screens.elements.ElementsPageHandheldFragment;
import tv.mirada.iris.screens.guide.LinearGuideFragment;
import tv.mirada.iris.screens.tvepg.view.EPGFragment;
import tv.mirada.iris.screens.mydownloads.MyDownloadsFragment;
import tv.mirada.iris.screens.onboarding.view.OnBoardingFragmentHandheld;
import tv.mirada.iris.screens.operatorpackage.OperatorPackageFragment;
import tv.mirada.iris.screens.profiles.view.SelectProfileFragmentHandheld;
import tv.mirada.iris.presenters.profiles.OnBoardingChecker;
import tv.mirada.iris.screens.profiles.ProfilesPreferences;
import tv.mirada.iris.uiframework.core.CapabilityDecisions;

import unnamed.*;

/**
 * ApplicationNavigationManager handles navigation between the screens shown in the application screen
 * container and reports each transition to analytics.
 */
public final class ApplicationNavigationManager implements NavigationManager {

    public static final int NONE = 0;

    /** The hosting Activity — provides Context for starting new Activities. */
    public final FragmentActivity activity;

    /** Runs the loading work that precedes deferred navigation: the profile list check. */
    public final OnBoardingChecker loader;

    /** Decides whether deferred navigation loads data first: only with profiles enabled. */
    public final ProfilesPreferences connectivity;

    /** Where the navigation is started from; an ad banner builds "cd-...-ad" trigger arguments. */
    public NavigationContext navigationContext = NavigationContext.DEFAULT;

    public NavigationContext getNavigationContext() {
        return navigationContext;
    }

    /**
     * Set before a navigation call to change how buildTriggerMap phrases its "cd-" trigger
     * argument; nothing in this class resets it, so it stays in effect until set again.
     */
    public void setNavigationContext(NavigationContext navigationContext) {
        this.navigationContext = navigationContext;
    }

    public ApplicationNavigationManager(
            FragmentActivity activity,
            OnBoardingChecker loader,
            ProfilesPreferences connectivity
    ) {
        // The activity supplies the fragment manager for every transaction and the context for
        // intents, strings and toasts; several methods dereference it without a null test, so it
        // must not be null for those calls.
        this.activity = activity;
        this.loader = loader;
        this.connectivity = connectivity;
    }

    // ========================================================================
    // CAPABILITY DECISIONS — query methods used by navigation logic
    // ========================================================================

    /**
     * Returns true if no channels are available.
     */
    public static boolean isNoChannels() {
        // The flavor flag picks which channel list is consulted: findChannelList(true), checked
        // with CollectionUtils.isEmpty, for the flavor, and findChannelList(false), checked by
        // size, otherwise; a list with zero channel ids counts as no channels either way.
        boolean capApp = CapabilityDecisions.getDefault().getAfizzionadosFlavor();
        if (capApp) {
            return CollectionUtils.isEmpty(AndroidIrisInterface.getChannelService().findChannelList(true).getChannelIDs());
        } else {
            return AndroidIrisInterface.getChannelService().findChannelList(false).getChannelIDs().size() <= 0;
        }
    }

    // ========================================================================
    // ANALYTICS — event reporting
    // ========================================================================

    /** Sends a navigation-triggered analytics event. */
    public static void trackNavigation(String name, String kind, String trigger) {
        // Passes no trigger argument and no notification, so the payload's trigger argument is the
        // empty string, and a null trigger falls back to "Nav"; showRemotePlayer relies on that
        // fallback when its key is not a direct one.
        reportTransition(name, kind, false, trigger, null, null, null);
    }

    /** Sends an application-triggered analytics event with position tracking. */
    public static void reportAppTransition(String name, boolean position, NotificationOrigin notification) {
        // Always reports type "APP" with a null trigger, which reportTransition turns into "Nav";
        // a non-null notification still replaces the empty trigger argument with "Notification".
        reportTransition(name, "APP", position, null, null, null, notification);
    }

    /**
     * Core analytics event dispatcher. Builds an event from the current global
     * analytic state and dispatches it.
     */
    public static void reportTransition(String category, String type, boolean position, String trigger, String triggerArg, String subCategory, NotificationOrigin notification) {
        // The top event describes the screen being left, so callers must report before pushing the
        // event of the screen being entered; with an empty stack nothing is sent at all.
        NavigationEvent globalEvent = NavigationStack.getInstance().getTopEvent();
        // Null trigger and argument are normalised to "Nav" and "", so the payload never carries
        // nulls for them.
        String alias = trigger == null ? "Nav" : trigger;
        String argument = triggerArg == null ? "" : triggerArg;

        if (globalEvent != null) {
            // The top event must carry a NAME attribute, since toString is called on it directly.
            String currentCategory = globalEvent.getAttribute(NavigationAttribute.NAME).toString();
            boolean subAnalytics = Boolean.TRUE.equals(globalEvent.getAttribute(NavigationAttribute.SUBSECTION));
            Object currentSection = globalEvent.getAttribute(NavigationAttribute.SECTION);
            // The origin counts as a "PAGE" only when its section is OnDemand or Page and its name
            // is not "VODPlayer". For example, a top event named "Home" in section Page gives
            // "PAGE", while "VODPlayer" in OnDemand gives "APP".
            String currentType = !currentCategory.equals("VODPlayer") && (currentSection == NavigationSection.OnDemand || currentSection == NavigationSection.Page) ? "PAGE" : "APP";

            // A RemotePlayer event is removed from the stack here, yet the payload below still
            // uses the values already read from it, so the remote screen is reported as the origin
            // once and then forgotten.
            if (currentCategory.equals("RemotePlayer")) {
                NavigationStack.getInstance().pop();
            }
            // A repeat of the current screen is not reported, except for ExtendedInfo, which may
            // stack on itself; for example, top "GUIDE" with category "GUIDE" returns with nothing
            // sent. Because the RemotePlayer pop above runs first, asking for "RemotePlayer" from
            // RemotePlayer removes the old event and sends nothing.
            if (currentCategory.equals(category) && !"ExtendedInfo".equals(currentCategory)) {
                return;
            }
            String trig = argument;
            // Any notification origin overrides the caller's trigger argument, whatever it was.
            if (notification != null) {
                trig = "Notification";
            }
            // The ID attribute, when present, must be a String because it is cast without a check.
            Object action = globalEvent.getAttribute(NavigationAttribute.ID);
            String id = action != null ? (String) action : null;
            // Example: a launch from an OS notification into "GUIDE" is sent from "Start"/"STATE"
            // with no id and trigger argument "Notification", whatever screen was on top.
            if (notification == NotificationOrigin.OS) {
                // Launched from an OS notification: reported as an app start
                currentType = "STATE";
                currentCategory = "Start";
                id = null;
            }

            // Argument order: origin name, origin type, origin subsection flag and origin id, then
            // destination category, type, trigger, trigger argument, position flag and
            // sub-category.
            TransitionInfo payload = MetrixServiceWrapper.createTransitionInfo(
                    currentCategory,
                    currentType,
                    subAnalytics,
                    id,
                    category,
                    type,
                    alias,
                    trig,
                    position,
                    subCategory
            );
            MetrixServiceWrapper.Companion.getInstance().onTransition(payload);
        }
    }

    // ========================================================================
    // BACK NAVIGATION
    // ========================================================================

    /** Pops the back stack down to its first entry. */
    public final void popBackStack() {
        // Pops every fragment back-stack entry by popping inclusively down to the id of the first
        // one, then empties the analytics stack so both stacks start over together.
        FragmentActivity currentActivity = activity;
        FragmentManager supportFragmentManager = currentActivity.getSupportFragmentManager();
        int backStackEntryCount = supportFragmentManager.getBackStackEntryCount();
        // With an empty back stack nothing is popped and the analytics stack keeps its events.
        if (backStackEntryCount > 0) {
            try {
                int backStackId = supportFragmentManager.getBackStackEntryAt(0).getId();
                currentActivity.getSupportFragmentManager().popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // The analytics stack is cleared only after the pop call returns; if it throws
                // IllegalStateException, that is swallowed and the stack is left as it was.
                NavigationStack.getInstance().stack.clear();
            } catch (IllegalStateException exception) {}
        }
    }

    // ========================================================================
    // UTILITIES
    // ========================================================================

    public final Context getAppContext() {
        // openDeepLink uses this application context for the package manager and for starting
        // other apps, which is why its intents carry FLAG_ACTIVITY_NEW_TASK.
        return activity.getApplicationContext();
    }

    /**
     * Builds the navigation trigger map from entry parameters used by most show* methods.
     */
    public final HashMap buildTriggerMap(NotificationOrigin startupArgs, boolean trigger, boolean isFavorite, String args) {
        // Branches are checked in a fixed priority: OS notification, any other notification,
        // direct trigger, favourite, caller argument, then none. The first match wins, so a
        // notification origin beats trigger=true. Both keys are always present in the returned
        // map, though their values may be null.
        HashMap trig = new HashMap();
        if (startupArgs == NotificationOrigin.OS) {
            trig.put("trigger", "Start");
            trig.put("triggerArgs", "Notification");
        } else if (startupArgs != null) {
            trig.put("trigger", "Direct");
            trig.put("triggerArgs", "Notification");
        } else if (trigger) {
            trig.put("trigger", "Direct");
            trig.put("triggerArgs", null);
        } else if (isFavorite) {
            trig.put("trigger", "Nav");
            trig.put("triggerArgs", "cd-ad");
        } else if (args != null) {
            trig.put("trigger", "Nav");
            // Reached only with a non-null args and no earlier match; the analytics stack must
            // then have a top event, since getTopEvent() is dereferenced for its name and section.
            String name = String.valueOf(NavigationStack.getInstance().getTopEvent().getAttribute(NavigationAttribute.NAME));
            String section = String.valueOf(NavigationStack.getInstance().getTopEvent().getAttribute(NavigationAttribute.SECTION));
            // With args "Sports" and a top event named "Home", an ad banner context gives
            // "cd-Sports-ad", and section Page gives "cd-Sports-Home". Any other section appends
            // String.valueOf of the section instead of the name.
            if (navigationContext == NavigationContext.AD_BANNER) {
                trig.put("triggerArgs", "cd-" + args + "-ad");
            } else if (section.equals("Page")) {
                trig.put("triggerArgs", "cd-" + args + "-" + name);
            } else {
                trig.put("triggerArgs", "cd-" + args + "-" + section);
            }
        } else {
            // Without origin information both values are null, and reportTransition later
            // substitutes "Nav" and "".
            trig.put("trigger", null);
            trig.put("triggerArgs", null);
        }
        return trig;
    }

    // ========================================================================
    // OVERLAY EVENT HANDLERS
    // ========================================================================

    /**
     * Opens a URL in an external app; shows an error toast when no app can handle it.
     */
    public final Boolean openExternalUrl(String url, NotificationOrigin startupArgs) {
        // The activity, not the application context, starts the intent and shows the toast. The
        // no-history flag keeps the external screen out of the history once the user leaves it.
        Context context = activity;
        boolean opened;
        try {
            // The URL arrives percent-encoded and is decoded as UTF-8 before parsing; for example,
            // "a%20b" becomes "a b". Because URLDecoder follows form encoding, a "+" also becomes
            // a space.
            String decodedUrl = URLDecoder.decode(url, StandardCharsets.UTF_8.name());
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(decodedUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            opened = true;
        } catch (UnsupportedEncodingException | ActivityNotFoundException exception) {
            // On failure the user sees a short toast and the method returns false; nothing is
            // retried.
            exception.printStackTrace();
            String errorMessage = context.getResources().getString(R.string.error_web_browser_not_found);
            opened = false;
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
        }
        // Only notification-started openings report. The preference flag is stored first, then a
        // "Close"/"STATE" transition with trigger "Close" and argument "Notification" is sent,
        // whether or not the URL opened.
        if (startupArgs != null) {
            Assemblers.preferencesManager().putBoolean("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "transitionReported", true);
            reportTransition("Close", "STATE", false, "Close", "Notification", null, startupArgs);
        }
        return opened;
    }

    /**
     * Launches a deep link to a third-party app.
     */
    public final void openDeepLink(DeepLinkData deeplink, NotificationOrigin startupArgs) {
        FragmentActivity currentActivity = activity;
        // A package id, when present, is checked first: if the package manager reports enabled
        // setting 3 for it, the method returns without reporting or launching. An
        // IllegalArgumentException from the lookup is printed and treated as not disabled.
        String namespace = deeplink.getPackageId();
        if (namespace != null) {
            boolean disabled = false;
            try {
                PackageManager packageManager = getAppContext().getPackageManager();
                int enabledSetting = packageManager.getApplicationEnabledSetting(namespace);
                boolean z = false;
                if (enabledSetting == 3) {
                    z = true;
                }
                disabled = z;
            } catch (IllegalArgumentException exception) {
                exception.printStackTrace();
            }
            if (disabled) {
                return;
            }
        }
        // The analytics name is the friendly name when set, otherwise the package id; the same
        // value feeds the trigger argument below.
        String uriString = deeplink.getAppFriendlyName() != null ? deeplink.getAppFriendlyName() : namespace;

        // With neither a friendly name nor a package id there is nothing to report or launch, so
        // an error dialog with its code resource is shown and the method stops.
        if (uriString == null) {
            String createErrorMessage = Assemblers.getApplicationContext().getString(R.string.iris_error_deeplink_auth_premium);
            UIPopupHelperKt.showErrorMessageDialog(currentActivity.getSupportFragmentManager(), createErrorMessage, R.string.iris_error_launching_premium_app_code);
            return;
        }

        // The flag is stored on every path that reaches here, unlike openExternalUrl, which stores
        // it only for notification launches.
        Assemblers.preferencesManager().putBoolean("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "transitionReported", true);
        // Passing the name as args yields a "cd-" argument built from the current top event unless
        // startupArgs is set, which gives "Notification". For example, name "Sports" from a Page
        // screen named "Home" gives "cd-Sports-Home". Only the argument is used; the trigger is
        // fixed to "Close".
        HashMap triggerMap = buildTriggerMap(startupArgs, false, false, uriString);
        String triggerArgs = (String) triggerMap.get("triggerArgs");
        // The app reference travels as the sub-category of the THIRDPARTY transition.
        reportTransition(uriString, "THIRDPARTY", false, "Close", triggerArgs, deeplink.getAppReference(), startupArgs);

        String uri = deeplink.getUrl();

        // A URL takes precedence over the package: it is opened with a view intent, and a missing
        // handler is only printed, so the user gets no message on this path.
        if (uri != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                // NEW_TASK is required when an activity is started from the application context
                // rather than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getAppContext().startActivity(intent);
            } catch (ActivityNotFoundException exception) {
                exception.printStackTrace();
            }
        } else {
            Intent launchIntent = null;
            // Without a URL, the package's own launch intent is used when the package manager
            // returns one.
            if (namespace != null && getAppContext().getPackageManager().getLaunchIntentForPackage(namespace) != null) {
                launchIntent = getAppContext().getPackageManager().getLaunchIntentForPackage(namespace);
            } else if (namespace != null) {
                // Otherwise the package id is appended to an app-store details address, which
                // sends the user to the package's store page.
                launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=".concat(namespace)));
            } else {
                // Reached only with a friendly name but neither URL nor package id; the transition
                // has already been reported by this point.
                String fallbackMessage = Assemblers.getApplicationContext().getString(R.string.iris_error_action_not_possible);
                UIPopupHelperKt.showErrorMessageDialog(currentActivity.getSupportFragmentManager(), fallbackMessage, R.string.iris_error_action_not_possible_code);
            }

            // launchIntent stays null only on the error branch, so no activity is started there.
            if (launchIntent != null) {
                launchIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getAppContext().startActivity(launchIntent);
            }
        }
    }

    // ========================================================================
    // SHOW METHODS
    // ========================================================================

    /** Navigates to a page, or to home when no page id is given. */
    public final void showElementsPage(String pageUuid, String eventUuid, NotificationOrigin extid, boolean showPage, boolean exinfo, boolean replaceContent) {
        // An empty string counts as no page, like null, so both open the home page.
        boolean isHome = pageUuid == null || pageUuid.isEmpty();
        Bundle navigationBundle = new Bundle();
        // Arguments for the page fragment. The event uuid goes under "pageUrl" and the
        // replace-content flag under "direct_key".
        navigationBundle.putString("pageid", pageUuid);
        navigationBundle.putString("pageUrl", eventUuid);
        navigationBundle.putBoolean("personalised", showPage);
        navigationBundle.putBoolean("direct_key", replaceContent);
        navigationBundle.putSerializable("notification", extid);
        Fragment fragment = new ElementsPageHandheldFragment();
        fragment.setArguments(navigationBundle);
        // Home replaces the container without a back-stack entry, while any other page is pushed.
        // The host gets section HOME only for home and no section otherwise, and exinfo becomes
        // its root-screen flag. No analytics event is reported or pushed here.
        boolean addToBackStack = !isHome;
        replaceScreen(wrapInHost(fragment, pageUuid != null && !pageUuid.isEmpty() ? null : ElementsSection.Type.HOME, exinfo), addToBackStack, null);
    }


    /** Navigates to the extended information screen of a program. */
    public final void openExtendedInfo(Bundle bundle) {
        // Passes no origin and isFavorite false, so the trigger map is null/null and the
        // transition is reported with trigger "Nav" and argument "".
        showExtendedInfo(bundle, null, false);
    }


    /**
     * Shows the Extended Information screen for a program.
     * Bundle key "EXTENDED_INFO_LABEL_EXTRA" supplies the analytics label.
     */
    public final void showExtendedInfo(Bundle bundle, NotificationOrigin startupArgs, Boolean isFavorite) {
        boolean isSameFragment;
        // The screen is built first because its content fragment's class is compared with the
        // container's current one below.
        MainFrameScreenFragment newFragment = ScreenFactory.INSTANCE.createExtendedInfoScreen(bundle);

        // isFavorite is unboxed here, so it must not be null; true gives trigger "Nav" with
        // argument "cd-ad" when there is no notification origin.
        HashMap triggerMap = buildTriggerMap(startupArgs, false, isFavorite, null);
        // Reported with the position flag set and before the push, so the origin is the screen
        // being left.
        reportTransition("ExtendedInfo", "APP", true, (String) triggerMap.get("trigger"), (String) triggerMap.get("triggerArgs"), null, startupArgs);
        String label = bundle.getString("EXTENDED_INFO_LABEL_EXTRA");
        NavigationEventBuilder analytics = new NavigationEventBuilder();
        analytics.event.setAttribute(NavigationAttribute.ACTION, NavigationAction.DELIVERY_SELECTED);
        analytics.event.setAttribute(NavigationAttribute.NAME, "ExtendedInfo");
        analytics.event.setAttribute(NavigationAttribute.VIEW, NavigationScreen.EXTENDED_INFO);
        // A non-root event marked as a subsection; reportTransition later reads that mark as the
        // origin's subsection flag. The label comes from the bundle and may be null.
        analytics.setRoot(false);
        analytics.event.setAttribute(NavigationAttribute.SUBSECTION, true);
        analytics.event.setAttribute(NavigationAttribute.SECTION, NavigationSection.ExtendedInfo);
        analytics.event.setAttribute(NavigationAttribute.LABEL, label);
        NavigationEvent analyticsEvent = analytics.build();
        NavigationStack.getInstance().push(analyticsEvent);

        FragmentActivity activity = this.activity;
        if (activity != null) {
            Fragment lastFragment = activity.getSupportFragmentManager().findFragmentById(R.id.application_screen_container);
            boolean isStartedFromLivePlayer = false;
            // For a frame host the content classes are compared, so extended info opened over an
            // extended info host counts as the same screen. For any other fragment the fragment
            // classes are compared, and an empty container never counts as the same.
            if (lastFragment instanceof MainFrameScreenFragment) {
                MainFrameScreenFragment playerWrapper = (MainFrameScreenFragment) lastFragment;
                isSameFragment = playerWrapper.contentFragment.getClass() == newFragment.contentFragment.getClass();
            } else {
                isSameFragment = lastFragment != null && lastFragment.getClass() == newFragment.getClass();
            }

            if (!isSameFragment) {
                if (lastFragment instanceof MainFrameScreenFragment) {
                    MainFrameScreenFragment playerWrapper = (MainFrameScreenFragment) lastFragment;
                    // Only a different screen opened over a host holding either live player or the
                    // linear guide takes the overlay path.
                    if (playerWrapper.contentFragment instanceof LiveTVFragment || playerWrapper.contentFragment instanceof LiveTVFragment_Phone || playerWrapper.contentFragment instanceof LinearGuideFragment) {
                        isStartedFromLivePlayer = true;
                    }
                }
                // Overlay path: the new screen is added on top without hiding the live or guide
                // host and put on the back stack. Pending transactions run at once, so the
                // container is updated before the method returns.
                if (isStartedFromLivePlayer) {
                    FragmentActivity currentActivity = this.activity;
                    if (currentActivity == null) {
                        return;
                    }
                    NavigationStack.getInstance();
                    try {
                        FragmentManager currentFragmentManager = currentActivity.getSupportFragmentManager();
                        FragmentTransaction currentTransaction = currentFragmentManager.beginTransaction();
                        currentTransaction.setTransition(4097);
                        if (getBackstackTag(newFragment) != null) {
                            currentTransaction.add(R.id.application_screen_container, newFragment, getBackstackTag(newFragment));
                        } else {
                            currentTransaction.add(R.id.application_screen_container, newFragment, null);
                        }
                        currentTransaction.addToBackStack(null);
                        currentTransaction.commit();
                        currentFragmentManager.executePendingTransactions();
                    } catch (IllegalStateException exception) {
                        exception.printStackTrace();
                    }
                    return;
                }
            }
        }
        // Default path, also taken for a repeat of the same screen. The current fragment is hidden
        // rather than removed, so it stays in the fragment manager beneath the new one and popping
        // the entry shows it again.
        if (this.activity != null) {
            NavigationStack.getInstance();
            try {
                FragmentManager currentFragmentManager = this.activity.getSupportFragmentManager();
                Fragment currentFragment = currentFragmentManager.findFragmentById(R.id.application_screen_container);
                FragmentTransaction currentTransaction = currentFragmentManager.beginTransaction();
                currentTransaction.setTransition(4097);
                if (currentFragment != null) {
                    currentTransaction.hide(currentFragment);
                }
                currentTransaction.add(R.id.application_screen_container, newFragment, null);
                currentTransaction.addToBackStack(null);
                currentTransaction.commit();
                currentFragmentManager.executePendingTransactions();
            } catch (IllegalStateException exception) {
                exception.printStackTrace();
            }
        }
    }


    /**
     * Fragment-navigation helper: shows [fragment] on top of the current stack.
     * Delegates to [replaceScreen].
     */
    public final void showFragment(Fragment fragment) {
        // Always adds to the back stack and installs no analytics event, so callers push their own
        // event beforehand.
        replaceScreen(fragment, true, null);
    }

    /**
     * Navigates to [fragment], replacing the current screen through a FragmentManager transaction.
     * When [eventState] is given, it becomes the current analytics event after the transaction.
     */
    public final void replaceScreen(Fragment fragment, boolean addToBackStack, NavigationEvent eventState) {
        // Screens shown here replace the container's current fragment, unlike showExtendedInfo,
        // which adds and hides.
        FragmentActivity currentActivity = activity;

        if (currentActivity == null) {
            return;
        }

        NavigationStack analytics = NavigationStack.getInstance();
        try {
            currentActivity.getSupportFragmentManager();

            // With an event to install, the analytics stack is emptied before the transaction, and
            // the event is pushed only after the transaction has run.
            if (eventState != null) {
                analytics.stack.clear();
                analytics.pop();
            }

            FragmentManager fm = currentActivity.getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // The open transition animates only screens that go on the back stack; a root
            // replacement such as home appears without it.
            if (addToBackStack) {
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            }
            // Live player hosts are tagged "LivePlayer"; every other fragment is added with a null
            // tag.
            if (getBackstackTag(fragment) != null) {
                transaction.replace(R.id.application_screen_container, fragment, getBackstackTag(fragment));
            } else {
                transaction.replace(R.id.application_screen_container, fragment, null);
            }
            if (addToBackStack) {
                transaction.addToBackStack(null);
            }
            transaction.commit();
            // Running pending transactions puts the new fragment in the container before the
            // method returns, which matters because showExtendedInfo and showMyDownloads inspect
            // the container by id on the next call.
            fm.executePendingTransactions();

            if (eventState != null) {
                analytics.push(eventState);
            }

        } catch (IllegalStateException exception) {
            // IllegalStateException, which fragment transactions throw for example once the
            // activity's state has been saved, is printed, and the navigation is dropped.
            exception.printStackTrace();
        }
    }



    /** Warns that there is no channel list, only while the screen fragment is resumed. */
    public final void showNoChannelsWarning() {
        // The container's current fragment is read here. The dialog is shown only if that fragment
        // exists and is resumed.
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = supportFragmentManager.findFragmentById(R.id.application_screen_container);
        // Otherwise the warning is dropped.
        if (fragment != null && fragment.isResumed()) {
            String string = activity.getString(R.string.iris_warning_grid_no_channel_list);
            UIPopupHelperKt.showErrorMessageDialog(supportFragmentManager, string, R.string.iris_warning_grid_no_channel_list_code);
        }
    }

    /** Puts [content] in a new frame screen of the given section. */
    public static MainFrameScreenFragment wrapInHost(Fragment content, ElementsSection.Type sectionType, boolean showRootScreen) {
        // The assembler builds the host for the section and root-screen flag, and the content is
        // only stored in the host's field here. showRentals and showLivePlayer call attachContent
        // themselves when the host already reports being in a layout. A null section type is used
        // for plain pages and package screens.
        MainFrameScreenFragment host = new MainFrameScreenAssembler(sectionType, showRootScreen).createFragment();
        host.contentFragment = content;
        return host;
    }

    /** Returns the "LivePlayer" tag for hosts of a live player, otherwise null. */
    public static String getBackstackTag(Fragment fragment) {
        // Only hosts whose content is LiveTVFragment or LiveTVFragment_Phone are tagged; a host
        // holding the linear guide, or a bare live fragment, gets null.
        if (fragment instanceof MainFrameScreenFragment) {
            MainFrameScreenFragment host = (MainFrameScreenFragment) fragment;
            if (host.contentFragment instanceof LiveTVFragment || host.contentFragment instanceof LiveTVFragment_Phone) {
                return "LivePlayer";
            }
        }
        return null;
    }

    // ========================================================================
    // DEFERRED NAVIGATION
    // ========================================================================

    /** Runs the loading task before dispatching the navigation for [bundle]. */
    public final void postShowScreen(Bundle bundle) {
        OnBoardingChecker loader = this.loader;
        // The completion value is ignored, so the profile selection screen is shown with bundle
        // whatever the check reports. Unit.INSTANCE is returned because the callback is a Kotlin
        // function returning Unit.
        loader.isOnBoardingCompletedAsync(completed -> {
            showProfileSelection(bundle);
            return Unit.INSTANCE;
        });
    }

    /** Shows the profile selection screen with [args] as its arguments. */
    public final void showProfileSelection(Bundle args) {
        // Reported before the push with trigger "Direct", so the origin is the previous top event.
        trackNavigation("ProfileSelection", "APP", "Direct");
        NavigationEventBuilder analytics = new NavigationEventBuilder();
        analytics.event.setAttribute(NavigationAttribute.ACTION, NavigationAction.NO_ACTION);
        analytics.event.setAttribute(NavigationAttribute.NAME, "ProfileSelection");
        analytics.event.setAttribute(NavigationAttribute.VIEW, NavigationScreen.GENERIC);
        analytics.setRoot(true);
        analytics.event.setAttribute(NavigationAttribute.SECTION, NavigationSection.ProfileSelection);
        NavigationStack.getInstance().push(analytics.build());
        // Back-stack placement comes from the caller's bundle and defaults to false, so profile
        // selection replaces the current screen without a way back unless the caller asks for one.
        boolean addToBackstack = args.getBoolean("ADD_TO_BACKSTACK", false);
        Fragment fragment = new SelectProfileFragmentHandheld();
        fragment.setArguments(args);
        replaceScreen(fragment, addToBackstack, null);
    }

    /**
     * Navigates to [sectionKey], loading first when the preference source asks for it.
     */
    public final void showWhenReady(String sectionKey, NotificationOrigin extid, boolean showPage) {
        // The task is built up front with the section key, origin and showPage flag. With profiles
        // disabled it runs at once on the caller's thread; otherwise it runs only after the
        // onboarding check calls back, whatever its result.
        SettingsNavigationTask task = new SettingsNavigationTask(this, extid, showPage, sectionKey);
        if (this.connectivity.isProfilesEnabled()) {
            OnBoardingChecker loader = this.loader;
            loader.isOnBoardingCompletedAsync(completed -> {
                task.run();
                return Unit.INSTANCE;
            });
        } else {
            task.run();
        }
    }



    // ========================================================================
    // SHOW FUNCTIONS — direct
    // ========================================================================

    /**
     * Shows the channel guide. If no channels are available, the no-channel warning
     * is posted on the UI thread instead.
     */
    public final void showGuide(Bundle bundle, boolean trigger, NotificationOrigin startupArgs) {
        // When the guide section is already current, nothing is reported or shown, so repeated
        // requests do not stack guides.
        if (NavigationStack.getInstance().getCurrentSection() == NavigationSection.GUIDE) {
            return;
        }

        // With no channels, the warning is posted to the UI thread and nothing is reported, pushed
        // or shown; a null activity skips the warning as well.
        if (isNoChannels()) {
            Activity currentActivity = activity;
            if (currentActivity != null) {
                currentActivity.runOnUiThread(this::showNoChannelsWarning);
            }
            return;
        }

        // trigger true maps to "Direct" unless a notification origin takes priority.
        HashMap triggerMap = buildTriggerMap(startupArgs, trigger, false, null);
        reportTransition("GUIDE", "APP", true, (String) triggerMap.get("trigger"), (String) triggerMap.get("triggerArgs"), null, startupArgs);
        NavigationEventBuilder analytics = new NavigationEventBuilder();
        analytics.event.setAttribute(NavigationAttribute.ACTION, NavigationAction.CATEGORY);
        analytics.event.setAttribute(NavigationAttribute.NAME, "GUIDE");
        analytics.event.setAttribute(NavigationAttribute.VIEW, NavigationScreen.GENERIC);
        analytics.setRoot(true);
        analytics.event.setAttribute(NavigationAttribute.SECTION, NavigationSection.GUIDE);
        NavigationEvent analyticsEvent = analytics.build();
        NavigationStack.getInstance().push(analyticsEvent);

        Fragment fragment;
        // Only the "title" key is forwarded; the rest of the bundle does not reach the guide
        // fragment.
        String label = bundle != null ? bundle.getString("title") : null;
        // ViewUtils.useEpgFragment() chooses EPGFragment over LinearGuideFragment, and both
        // receive the same one-key arguments.
        if (ViewUtils.useEpgFragment()) {
            fragment = new EPGFragment();
            Bundle fragmentBundle = new Bundle();
            fragmentBundle.putString("title", label);
            fragment.setArguments(fragmentBundle);
        } else {
            fragment = new LinearGuideFragment();
            Bundle fragmentBundle = new Bundle();
            fragmentBundle.putString("title", label);
            fragment.setArguments(fragmentBundle);
        }

        // Wrapped in a GUIDE host with the root-screen flag and added to the back stack through
        // showFragment.
        showFragment(wrapInHost(fragment, ElementsSection.Type.GUIDE, true));
    }

    /**
     * Shows the subscription (offers) screen.
     */
    public final void showSubscription(boolean trigger, NotificationOrigin startupArgs) {
        // Follows the section order: trigger map, report, push a root SUBSCRIPTION event, then
        // show the upgrades fragment in a SUBSCRIPTION host.
        HashMap triggerMap = buildTriggerMap(startupArgs, trigger, false, null);
        reportTransition("SUBSCRIPTION", "APP", true, (String) triggerMap.get("trigger"), (String) triggerMap.get("triggerArgs"), null, startupArgs);
        NavigationEventBuilder analytics = new NavigationEventBuilder();
        analytics.event.setAttribute(NavigationAttribute.ACTION, NavigationAction.CATEGORY);
        analytics.event.setAttribute(NavigationAttribute.NAME, "SUBSCRIPTION");
        analytics.event.setAttribute(NavigationAttribute.VIEW, NavigationScreen.GENERIC);
        analytics.setRoot(true);
        analytics.event.setAttribute(NavigationAttribute.SECTION, NavigationSection.SUBSCRIPTION);
        NavigationEvent analyticsEvent = analytics.build();
        NavigationStack.getInstance().push(analyticsEvent);

        showFragment(wrapInHost(new UpgradesFragment(), ElementsSection.Type.SUBSCRIPTION, true));
    }

    /**
     * Shows the search screen.
     * The classic search screen: a search field above the result list.
     */
    public final void showSearch(boolean trigger, NotificationOrigin startupArgs) {
        // When search is already the current section, nothing is reported or shown.
        if (NavigationStack.getInstance().getCurrentSection() == NavigationSection.SEARCH) {
            return;
        }

        HashMap triggerMap = buildTriggerMap(startupArgs, trigger, false, null);
        reportTransition("SEARCH", "APP", true, (String) triggerMap.get("trigger"), (String) triggerMap.get("triggerArgs"), null, startupArgs);
        NavigationEventBuilder analytics = new NavigationEventBuilder();
        analytics.event.setAttribute(NavigationAttribute.ACTION, NavigationAction.NO_ACTION);
        analytics.event.setAttribute(NavigationAttribute.NAME, "SEARCH");
        analytics.event.setAttribute(NavigationAttribute.VIEW, NavigationScreen.GENERIC);
        analytics.setRoot(true);
        analytics.event.setAttribute(NavigationAttribute.SECTION, NavigationSection.SEARCH);
        NavigationEvent analyticsEvent = analytics.build();
        NavigationStack.getInstance().push(analyticsEvent);

        // Power search (CapabilityDecisions.powerSearchEnabled, which nothing turns on) has no screen
        // in this program; the classic search screen is shown.
        SearchPresenter presenter = new SearchPresenter();
        // The presenter and fragment reference each other before the screen is built: the fragment
        // gets the presenter through its setter, and the presenter's view field points back at the
        // fragment.
        SearchFragment frag = new SearchFragment();
        frag.setSearchPresenter(presenter);
        presenter.view = frag;
        Fragment fragment = new SearchScreenFragment(presenter, frag);

        // The search screen goes into the container without a frame host.
        showFragment(fragment);
    }

    /**
     * Shows the voice search screen.
     */
    public final void showVoiceSearch() {
        // The guard checks only VoiceSearch, so voice search can open over the classic search
        // screen and vice versa.
        if (NavigationStack.getInstance().getCurrentSection() == NavigationSection.VoiceSearch) {
            return;
        }

        // Reported as category "SEARCH" with trigger "Assistant" and argument "SpeechToText",
        // while the pushed event is named "VoiceSearch", so the next report names "VoiceSearch" as
        // its origin.
        reportTransition("SEARCH", "APP", false, "Assistant", "SpeechToText", null, null);
        NavigationEventBuilder analytics = new NavigationEventBuilder();
        analytics.event.setAttribute(NavigationAttribute.ACTION, NavigationAction.NO_ACTION);
        analytics.event.setAttribute(NavigationAttribute.NAME, "VoiceSearch");
        analytics.event.setAttribute(NavigationAttribute.VIEW, NavigationScreen.GENERIC);
        analytics.setRoot(true);
        analytics.event.setAttribute(NavigationAttribute.SECTION, NavigationSection.VoiceSearch);
        NavigationEvent analyticsEvent = analytics.build();
        NavigationStack.getInstance().push(analyticsEvent);

        // SearchAssembler builds the screen from the activity's static castHelper, and the result
        // is shown without a frame host.
        Fragment assembled = new SearchAssembler(ApplicationActivity.castHelper).build();
        showFragment(assembled);
    }

    /**
     * Shows the remote control player.
     */
    public final void showRemotePlayer(boolean trigger, boolean direct_key, boolean trigger_key) {
        // The channel check runs first; with no channels only the warning is posted, and neither
        // the screen nor analytics change.
        boolean noChannels = isNoChannels();
        FragmentActivity currentActivity = activity;
        if (noChannels) {
            if (currentActivity != null) {
                currentActivity.runOnUiThread(this::showNoChannelsWarning);
            }
            return;
        }

        RemoteParentFragment remoteFragment = new RemoteParentFragment();
        FragmentManager fragmentManager = currentActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Custom animations are given as enter, exit, pop-enter and pop-exit, so the remote slides
        // up on entry and slides down when popped.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.setCustomAnimations(R.anim.slide_in_up, android.R.anim.fade_out, android.R.anim.fade_in, R.anim.slide_out_down);
        transaction.addToBackStack(null);
        transaction.replace(R.id.application_screen_container, remoteFragment, null);
        // Committed without running pending transactions, so the remote screen may not be in the
        // container yet when this method returns.
        transaction.commit();

        // Only trigger_key marks the report as "Direct"; otherwise the trigger is null and becomes
        // "Nav". If RemotePlayer is already on top, this report pops that event and sends nothing.
        String remoteTrigger = trigger_key ? "Direct" : null;
        trackNavigation("RemotePlayer", "APP", remoteTrigger);
        NavigationEventBuilder analytics = new NavigationEventBuilder();
        analytics.event.setAttribute(NavigationAttribute.ACTION, NavigationAction.NO_ACTION);
        analytics.event.setAttribute(NavigationAttribute.NAME, "RemotePlayer");
        analytics.event.setAttribute(NavigationAttribute.VIEW, NavigationScreen.GENERIC);
        analytics.setRoot(true);
        analytics.event.setAttribute(NavigationAttribute.SECTION, NavigationSection.RemotePlayer);
        NavigationEvent analyticsEvent = analytics.build();
        // These stack edits come after the report: direct_key pops one more event, trigger clears
        // the whole stack, and then the RemotePlayer event is pushed. For example, with trigger
        // true the stack ends up holding only RemotePlayer.
        if (direct_key) {
            NavigationStack.getInstance().pop();
        }
        if (trigger) {
            NavigationStack.getInstance().stack.clear();
        }
        NavigationStack.getInstance().push(analyticsEvent);
    }

    /**
     * Shows the package info/product details screen with [bundle] as its arguments.
     */
    public final void showOperatorPackage(Bundle bundle, NotificationOrigin startupArgs) {
        OperatorPackageFragment fragment = new OperatorPackageFragment();
        fragment.setArguments(bundle);
        // Package details use a host with no section and no root screen.
        MainFrameScreenFragment fragment1 = wrapInHost(fragment, null, false);
        // No trigger flag is passed, so without a notification origin the trigger is null and
        // reported as "Nav".
        HashMap triggerMap = buildTriggerMap(startupArgs, false, false, null);
        reportTransition("PackageExtInfo", "APP", true, (String) triggerMap.get("trigger"), (String) triggerMap.get("triggerArgs"), null, startupArgs);
        NavigationEventBuilder analytics = new NavigationEventBuilder();
        analytics.event.setAttribute(NavigationAttribute.ACTION, NavigationAction.PACKAGE_SELECTED);
        analytics.event.setAttribute(NavigationAttribute.NAME, "PackageExtInfo");
        analytics.event.setAttribute(NavigationAttribute.VIEW, NavigationScreen.EXTENDED_INFO);
        // Like extended info, this is a non-root subsection event.
        analytics.setRoot(false);
        analytics.event.setAttribute(NavigationAttribute.SUBSECTION, true);
        analytics.event.setAttribute(NavigationAttribute.SECTION, NavigationSection.PackageExtInfo);
        NavigationEvent analyticsEvent = analytics.build();
        NavigationStack.getInstance().push(analyticsEvent);
        showFragment(fragment1);
    }

    /**
     * Shows the rentals screen.
     */
    public final void showRentals(boolean trigger, NotificationOrigin startupArgs) {
        // When rentals is already the current section, nothing is reported or shown.
        if (NavigationStack.getInstance().getCurrentSection() == NavigationSection.RENTALS) {
            return;
        }
        // Built with the assembler directly, as wrapInHost does, with a RENTALS section and the
        // root-screen flag.
        MainFrameScreenFragment fragment = new MainFrameScreenAssembler(ElementsSection.Type.RENTALS, true).createFragment();
        fragment.contentFragment = new MyRentalsFragment();
        // attachContent is called only if the host already reports being in a layout; otherwise
        // the content just stays in the field.
        if (fragment.isInLayout()) {
            fragment.attachContent();
        }
        HashMap triggerMap = buildTriggerMap(startupArgs, trigger, false, null);
        reportTransition("RENTALS", "APP", true, (String) triggerMap.get("trigger"), (String) triggerMap.get("triggerArgs"), null, startupArgs);
        NavigationEventBuilder analytics = new NavigationEventBuilder();
        analytics.event.setAttribute(NavigationAttribute.ACTION, NavigationAction.CATEGORY);
        analytics.event.setAttribute(NavigationAttribute.NAME, "RENTALS");
        analytics.event.setAttribute(NavigationAttribute.VIEW, NavigationScreen.GENERIC);
        analytics.setRoot(true);
        analytics.event.setAttribute(NavigationAttribute.SECTION, NavigationSection.RENTALS);
        NavigationEvent analyticsEvent = analytics.build();
        NavigationStack.getInstance().push(analyticsEvent);
        showFragment(fragment);
    }

    /**
     * Shows the Create Profile screen.
     * Bundle key "ADD_TO_BACKSTACK" (boolean) decides whether the screen is added to the back stack.
     */
    public final void showOnBoarding(Bundle bundle) {
        // No analytics event is reported or pushed for onboarding, and the whole bundle becomes
        // the fragment's arguments, ADD_TO_BACKSTACK included.
        boolean addToBackStack = bundle.getBoolean("ADD_TO_BACKSTACK", false);
        OnBoardingFragmentHandheld onBoarding = new OnBoardingFragmentHandheld();
        onBoarding.setArguments(bundle);
        replaceScreen(onBoarding, addToBackStack, null);
    }

    /**
     * Shows the MyDownloads screen unless it is already shown.
     */
    public final void showMyDownloads(NotificationOrigin startupArgs) {
        FragmentActivity currentActivity = activity;
        // The guard checks the container's fragment class rather than the analytics section,
        // because the downloads screen is shown bare, without a frame host.
        if (currentActivity.getSupportFragmentManager().findFragmentById(R.id.application_screen_container) instanceof MyDownloadsFragment) {
            return;
        }

        MyDownloadsFragment downloaded = new MyDownloadsFragment();
        HashMap triggerMap = buildTriggerMap(startupArgs, false, false, null);
        reportTransition("MYDOWNLOADS", "APP", true, (String) triggerMap.get("trigger"), (String) triggerMap.get("triggerArgs"), null, startupArgs);
        NavigationEventBuilder analytics = new NavigationEventBuilder();
        analytics.event.setAttribute(NavigationAttribute.ACTION, NavigationAction.CATEGORY);
        analytics.event.setAttribute(NavigationAttribute.NAME, "MYDOWNLOADS");
        analytics.event.setAttribute(NavigationAttribute.VIEW, NavigationScreen.GENERIC);
        analytics.setRoot(true);
        analytics.event.setAttribute(NavigationAttribute.SECTION, NavigationSection.MYDOWNLOADS);
        NavigationEvent analyticsEvent = analytics.build();
        NavigationStack.getInstance().push(analyticsEvent);
        // After this, the activity is cast to ApplicationActivity to hide the splash, so the
        // hosting activity must be an ApplicationActivity.
        showFragment(downloaded);
        ((ApplicationActivity) currentActivity).hideSplash(false);
    }

    /** Shows the MyDownloads screen (the toolbar's downloads button). */
    public final void showDownloads() {
        // Passes no notification origin, so the report uses trigger "Nav" and an empty argument.
        showMyDownloads(null);
    }

    /** Shows the settings hub (the toolbar's settings button). */
    public final void showSettings(boolean trigger, boolean direct_key, boolean trigger_key) {
        // Only trigger_key is used, as showPage; the section key and origin are both null.
        showWhenReady(null, null, trigger_key);
    }

    /**
     * Shows the notification centre, the notifications page of the settings hub (the toolbar's
     * notifications badge); the centre lists every notification, so the id picks none out.
     */
    public final void showNotifications(NotificationOrigin startupArgs, String notificationId, boolean trigger) {
        // The notification id is not forwarded; only the section key "notificationsPreference",
        // the origin and the trigger go to showWhenReady.
        showWhenReady("notificationsPreference", startupArgs, trigger);
    }

    /** Shows the devices list, the devices page of the settings hub (the toolbar's devices button). */
    public final void showDevices(boolean trigger, NotificationOrigin startupArgs) {
        // Takes the same deferred path with the section key "devicesPreference".
        showWhenReady("devicesPreference", startupArgs, trigger);
    }

    /**
     * Shows the MyStuff screen.
     * The "title" read from [bundle] is passed to MyContentFragment as its "title" argument.
     */
    public final void showMyContent(Bundle bundle, boolean trigger, NotificationOrigin startupArgs) {
        // When MyStuff is already the current section, nothing is reported or shown.
        if (NavigationStack.getInstance().getCurrentSection() == NavigationSection.MYSTUFF) {
            return;
        }

        // Only "title" is copied into the fragment's own arguments.
        String label = bundle != null ? bundle.getString("title") : null;
        MyContentFragment fragment = new MyContentFragment();
        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putString("title", label);
        fragment.setArguments(fragmentBundle);
        // The same fragment is passed for both factory parameters.
        MyContentFrameScreenFragment host = ScreenFactory.INSTANCE.createMyContentScreen(fragment, fragment);

        HashMap triggerMap = buildTriggerMap(startupArgs, trigger, false, null);
        reportTransition("MYSTUFF", "APP", true, (String) triggerMap.get("trigger"), (String) triggerMap.get("triggerArgs"), null, startupArgs);
        NavigationEventBuilder analytics = new NavigationEventBuilder();
        analytics.event.setAttribute(NavigationAttribute.ACTION, NavigationAction.CATEGORY);
        analytics.event.setAttribute(NavigationAttribute.NAME, "MYSTUFF");
        analytics.event.setAttribute(NavigationAttribute.VIEW, NavigationScreen.GENERIC);
        analytics.setRoot(true);
        analytics.event.setAttribute(NavigationAttribute.SECTION, NavigationSection.MYSTUFF);
        NavigationEvent analyticsEvent = analytics.build();
        NavigationStack.getInstance().push(analyticsEvent);

        showFragment(host);
    }

    /**
     * Shows the live player fragment.
     * Uses LiveTVFragment_Phone or LiveTVFragment inside a player host.
     */
    public final void showLivePlayer(Bundle bundle, boolean trigger, NotificationOrigin startupArgs) {
        // For the Afizzionados flavor both guards are skipped: the live player may open again over
        // itself, and the channel check is not made.
        if (!CapabilityDecisions.getDefault().getAfizzionadosFlavor() && NavigationStack.getInstance().getCurrentSection() == NavigationSection.LivePlayer) {
            return;
        }

        if (!CapabilityDecisions.getDefault().getAfizzionadosFlavor() && isNoChannels()) {
            Activity currentActivity = activity;
            if (currentActivity != null) {
                currentActivity.runOnUiThread(this::showNoChannelsWarning);
            }
            return;
        }

        HashMap triggerMap = buildTriggerMap(startupArgs, trigger, false, null);
        reportTransition("LivePlayer", "APP", true, (String) triggerMap.get("trigger"), (String) triggerMap.get("triggerArgs"), null, startupArgs);
        NavigationEventBuilder analytics = new NavigationEventBuilder();
        analytics.event.setAttribute(NavigationAttribute.ACTION, NavigationAction.WATCH);
        analytics.event.setAttribute(NavigationAttribute.NAME, "LivePlayer");
        analytics.event.setAttribute(NavigationAttribute.VIEW, NavigationScreen.PLAYER);
        // The event is root unless LivePlayer is already the current section, which can only
        // happen in that flavor because the guard above returns otherwise. Reopening live from
        // live in the flavor therefore pushes a non-root event.
        analytics.setRoot(NavigationStack.getInstance().getCurrentSection() != NavigationSection.LivePlayer);
        analytics.event.setAttribute(NavigationAttribute.SECTION, NavigationSection.LivePlayer);
        NavigationEvent analyticsEvent = analytics.build();
        NavigationStack.getInstance().push(analyticsEvent);

        // LiveTvAssembler reads the event and channel id from the bundle; the channel id must not
        // be null, since isEmpty is called on it.
        LiveTvAssembler fetcher = new LiveTvAssembler(bundle);
        MainFrameScreenAssembler factory = new MainFrameScreenAssembler(ElementsSection.Type.LIVE, true);
        MainFrameScreenFragment fragment = factory.createFragment();
        // ViewUtils.useLiveTvFragment2() selects the phone player with a full-screen delegate;
        // otherwise the tablet player gets a toolbar delegate, and both closures wrap the host.
        boolean useLiveTv2 = ViewUtils.useLiveTvFragment2();
        Event delivery = fetcher.getEvent();
        String channelUuid = fetcher.getChannelId();
        if (useLiveTv2) {
            LiveTVFragment_Phone player = new LiveTVFragment_Phone();
            player.setArguments(bundle);
            // Without a channel id (""), the screen opens on the last zapped channel.
            if (!channelUuid.isEmpty()) {
                // The channel and event are handed to the player before it is shown.
                player.onChannelEventChanged(channelUuid, delivery);
            }
            fragment.contentFragment = player;
            if (fragment.isInLayout()) {
                fragment.attachContent();
            }
            player.setFullScreenDelegate(new LiveTvAssemblerProvideLiveTvFragmentForPhoneClosure(fragment));
        } else {
            LiveTVFragment player = new LiveTVFragment();
            player.setArguments(bundle);
            if (!channelUuid.isEmpty()) {
                player.onChannelEventChanged(channelUuid, delivery);
            }
            fragment.contentFragment = player;
            if (fragment.isInLayout()) {
                fragment.attachContent();
            }
            player.setToolbarDelegate(new LiveTvAssemblerProvideLiveTvFragmentForTabletClosure(fragment));
        }
        // The host goes on the back stack through showFragment and, as a live host, carries the
        // "LivePlayer" tag.
        showFragment(fragment);
    }

    // ========================================================================
    // BASE METHODS
    // ========================================================================

    /**
     * Shows a generic web page inside the in-app web page fragment.
     */
    public final void openWebPage(String url, String name) {
        // No analytics event is reported or pushed for web pages; the url is set on the fragment's
        // field and the name becomes its title.
        MiradaWebViewFragment wrapper = new MiradaWebViewFragment();
        wrapper.url = url;
        wrapper.setTitle(name);

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Uses the same slide animations as the remote player, but unlike it, pending transactions
        // are run so the page is in place when the method returns.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.setCustomAnimations(R.anim.slide_in_up, android.R.anim.fade_out, android.R.anim.fade_in, R.anim.slide_out_down);
        transaction.replace(R.id.application_screen_container, wrapper, getBackstackTag(wrapper));
        transaction.addToBackStack(null);
        transaction.commit();

        fragmentManager.executePendingTransactions();
    }

    // ========================================================================
    // HARDCODED SHOW
    // ========================================================================

    /**
     * Resets the navigation stack: clears the back stack and shows the home page.
     */
    public final void showHome(boolean target) {
        try {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // popBackStack with a null name and the inclusive flag pops the whole back stack. The
            // call only enqueues the pop, which runs ahead of the home replacement queued after it
            // when replaceScreen runs pending transactions.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (IllegalStateException e) { e.printStackTrace(); }
        // Home is shown as a personalised page with exinfo true as its root-screen flag, and
        // target is stored under "direct_key". The analytics stack is not touched here.
        showElementsPage(null, null, null, true, true, target);
    }
}
