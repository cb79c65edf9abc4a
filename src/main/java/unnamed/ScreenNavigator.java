package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talletia.iptvclient.android.idmnc.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import tv.mirada.iris.android.televisa.application.view.ApplicationActivity;
import tv.mirada.iris.assembler.SearchAssembler;

/**
 * ScreenNavigator handles navigation between the screens shown in the application screen
 * container and reports each transition to analytics.
 */
public final class ScreenNavigator {

    public static final int NONE = 0;

    /** The hosting Activity — provides Context for starting new Activities. */
    public final FragmentActivity activity;

    /** Runs the loading work that precedes deferred navigation. */
    public final NavigationLoader loader;

    /** Decides whether deferred navigation loads data first. */
    public final PreferenceSource connectivity;

    /** Navigation mode; mode 2 builds "cd-...-ad" trigger arguments. */
    public int navMode = 1;

    public ScreenNavigator(
            FragmentActivity activity,
            NavigationLoader loader,
            PreferenceEditor connectivity
    ) {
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
        boolean capApp = CapabilityDecisions.getDefaultCapabilityDecisions().isAlternateFlavor();
        if (capApp) {
            return CollectionUtils.asList(ServiceHolder2.createChannelService().getChannels()).isEmpty();
        } else {
            return ServiceHolder2.createChannelRepository().getSnapshot().channels.size() <= 0;
        }
    }

    // ========================================================================
    // ANALYTICS — event reporting
    // ========================================================================

    /** Sends a navigation-triggered analytics event. */
    public static void reportEvent(String name, String kind, String trigger) {
        sendAnalyticsEvent(name, kind, false, trigger, null, null, null);
    }

    /** Sends an application-triggered analytics event with position tracking. */
    public static void reportAppEvent(String name, boolean position, CapabilityDecisionsOrigin notification) {
        sendAnalyticsEvent(name, "APP", position, null, null, null, notification);
    }

    /**
     * Core analytics event dispatcher. Builds an event from the current global
     * analytic state and dispatches it.
     */
    public static void sendAnalyticsEvent(String category, String type, boolean position, String trigger, String triggerArg, String subCategory, CapabilityDecisionsOrigin notification) {
        AnalyticsEvent2 globalEvent = Analytics2.getInstance().getCurrentEvent();
        // A null trigger is reported as "Nav", the default for in-app navigation.
        String alias = trigger == null ? "Nav" : trigger;
        String argument = triggerArg == null ? "" : triggerArg;

        // With no current event nothing is reported at all; the dispatcher needs a current event
        // to fill the "from" side of the payload.
        if (globalEvent != null) {
            // The NAME field is assumed present; a current event without a name throws
            // NullPointerException here.
            String currentCategory = globalEvent.get(EventField.NAME).toString();
            boolean subAnalytics = Boolean.TRUE.equals(globalEvent.get(EventField.SUBSECTION));
            Object currentSection = globalEvent.get(EventField.SECTION);
            // The "from" type is "PAGE" only for OnDemand or Page sections, and never when the
            // current screen is the VOD player, which always reports as "APP".
            String currentType = !currentCategory.equals("VODPlayer") && (currentSection == SectionType.OnDemand || currentSection == SectionType.Page) ? "PAGE" : "APP";

            // A RemotePlayer event is closed before the new one is built, so leaving the remote
            // player ends its event even if the new event is then skipped as a repeat.
            if (currentCategory.equals("RemotePlayer")) {
                Analytics2.getInstance().closeCurrentEvent();
            }
            // A repeat of the current category is dropped so re-showing the same screen sends
            // nothing; ExtendedInfo is exempt because one details screen can open another.
            if (currentCategory.equals(category) && !"ExtendedInfo".equals(currentCategory)) {
                return;
            }
            // The trigger argument sent is the caller's argument, or "" when null; any
            // notification origin overrides it with "Notification".
            String trig = argument;
            if (notification != null) {
                trig = "Notification";
            }
            Object action = globalEvent.get(EventField.ID);
            // The ID field is cast to String, so a non-string value stored there throws
            // ClassCastException here.
            String id = action != null ? (String) action : null;
            // An OS-notification launch has no real previous screen, so the "from" side becomes a
            // "Start" STATE event with no id.
            if (notification == CapabilityDecisionsOrigin.OS) {
                // Launched from an OS notification: reported as an app start
                currentType = "STATE";
                currentCategory = "Start";
                id = null;
            }

            AnalyticsEvent3 payload = BridgeFactory.createEvent(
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
            BridgeFactory.getInstance().send(payload);
        }
    }

    // ========================================================================
    // BACK NAVIGATION
    // ========================================================================

    /** Pops the back stack down to its first entry. */
    public final void popBackStack() {
        FragmentActivity currentActivity = activity;
        FragmentManager supportFragmentManager = currentActivity.getSupportFragmentManager();
        // A null back-stack list counts as empty, so there is nothing to pop.
        int backStackEntryCount = supportFragmentManager.d != null ? supportFragmentManager.d.size() : 0;
        if (backStackEntryCount > 0) {
            try {
                // Popping inclusively to the id of the first entry removes every entry and leaves
                // the root screen showing.
                int backStackId = ((BackStackRecord) supportFragmentManager.d.get(0)).s;
                currentActivity.getSupportFragmentManager().T(backStackId, false);
                // Analytics events are cleared only when the pop call did not throw.
                Analytics2.getInstance().clearEvents();
            } catch (IllegalStateException exception) {}
        }
    }

    // ========================================================================
    // UTILITIES
    // ========================================================================

    public final Context getAppContext() {
        return activity.getApplicationContext();
    }

    /**
     * Builds the navigation trigger map from entry parameters used by most show* methods.
     */
    public final HashMap buildTriggerMap(CapabilityDecisionsOrigin startupArgs, boolean trigger, boolean isFavorite, String args) {
        HashMap trig = new HashMap();
        if (startupArgs == CapabilityDecisionsOrigin.OS) {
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
            // Reached only when args is non-null; this branch needs a current analytics event,
            // otherwise getCurrentEvent() returns null and this line throws.
            String name = String.valueOf(Analytics2.getInstance().getCurrentEvent().get(EventField.NAME));
            // String.valueOf turns a missing section into "null", so the section form of
            // triggerArgs can end in "-null".
            String section = String.valueOf(Analytics2.getInstance().getCurrentEvent().get(EventField.SECTION));
            if (navMode == 2) {
                trig.put("triggerArgs", TextJoin.join("cd-", args, "-ad"));
            } else if (section.equals("Page")) {
                trig.put("triggerArgs", TextConcat.concat("cd-", args, "-", name));
            } else {
                trig.put("triggerArgs", TextConcat.concat("cd-", args, "-", section));
            }
        } else {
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
    public final Boolean openExternalUrl(String url, CapabilityDecisionsOrigin startupArgs) {
        Context context = activity;
        boolean opened;
        try {
            // The URL arrives percent-encoded and is decoded before parsing; a "+" in it becomes a
            // space.
            String decodedUrl = URLDecoder.decode(url, StandardCharsets.UTF_8.name());
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(decodedUrl));
            // NO_HISTORY keeps the browser out of the task's history; NEW_TASK lets the context
            // start the activity as its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            opened = true;
        } catch (UnsupportedEncodingException | ActivityNotFoundException exception) {
            exception.printStackTrace();
            // A UTF-8 decoding failure shows the same "browser not found" toast as a missing
            // handler.
            String errorMessage = context.getResources().getString(R.string.error_web_browser_not_found);
            opened = false;
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
        }
        // Notification-started opens report a Close event and set "transitionReported" whether or
        // not the URL opened.
        if (startupArgs != null) {
            ServiceLocator.preferences().putBoolean("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "transitionReported", true);
            sendAnalyticsEvent("Close", "STATE", false, "Close", "Notification", null, startupArgs);
        }
        return opened;
    }

    /**
     * Launches a deep link to a third-party app.
     */
    public final void launchDeepLink(AvatarOption deeplink, CapabilityDecisionsOrigin startupArgs) {
        FragmentActivity currentActivity = activity;
        String namespace = deeplink.packageName;
        // A deep link for an installed app that is disabled by the user does nothing at all: no
        // analytics and no launch.
        if (namespace != null) {
            boolean disabled = false;
            try {
                PackageManager packageManager = getAppContext().getPackageManager();
                int enabledSetting = packageManager.getApplicationEnabledSetting(namespace);
                boolean z = false;
                // A value of 3 is PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER; other
                // disabled states still go on to launch.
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
        // The title is used as the analytics name and the trigger argument, with the package name
        // as its fallback; when both are null an error dialog replaces the launch.
        String uriString = deeplink.title != null ? deeplink.title : namespace;

        if (uriString == null) {
            String createErrorMessage = ServiceLocator.applicationContext.getString(R.string.iris_error_deeplink_auth_premium);
            AppUtils.showErrorDialog(currentActivity.getSupportFragmentManager(), createErrorMessage, R.string.iris_error_launching_premium_app_code);
            return;
        }

        // "transitionReported" is set before leaving the app so the close is not reported a second
        // time elsewhere.
        ServiceLocator.preferences().putBoolean("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "transitionReported", true);
        HashMap triggerMap = buildTriggerMap(startupArgs, false, false, uriString);
        String triggerArgs = (String) triggerMap.get("triggerArgs");
        sendAnalyticsEvent(uriString, "THIRDPARTY", false, "Close", triggerArgs, deeplink.analyticsLabel, startupArgs);

        String uri = deeplink.deepLink;

        // An explicit deep link wins over the package; when no activity handles it, the failure is
        // only logged, with no fallback and no message.
        if (uri != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                // FLAG_INCLUDE_STOPPED_PACKAGES lets the intent reach apps that are installed but
                // have never run or were force-stopped.
                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getAppContext().startActivity(intent);
            } catch (ActivityNotFoundException exception) {
                exception.printStackTrace();
            }
        } else {
            Intent launchIntent = null;
            // An installed app is opened through its launcher intent; otherwise the Play Store
            // page for the package is opened.
            if (namespace != null && getAppContext().getPackageManager().getLaunchIntentForPackage(namespace) != null) {
                launchIntent = getAppContext().getPackageManager().getLaunchIntentForPackage(namespace);
            } else if (namespace != null) {
                // The store-page intent is started without a handler check, so a device with no
                // store or browser throws ActivityNotFoundException here.
                launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=".concat(namespace)));
            } else {
                // Only when there is no deep link and no package; no intent is started in that
                // case.
                String fallbackMessage = ServiceLocator.applicationContext.getString(R.string.iris_error_action_not_possible);
                AppUtils.showErrorDialog(currentActivity.getSupportFragmentManager(), fallbackMessage, R.string.iris_error_action_not_possible_code);
            }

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
    public final void showPage(String pageUuid, String eventUuid, CapabilityDecisionsOrigin extid, boolean showPage, boolean exinfo, boolean replaceContent) {
        // Null or an empty id means home, which is not put on the back stack and uses the HOME
        // host type.
        boolean isHome = pageUuid == null || pageUuid.isEmpty();
        Bundle navigationBundle = new Bundle();
        navigationBundle.putString("pageid", pageUuid);
        navigationBundle.putString("pageUrl", eventUuid);
        navigationBundle.putBoolean("personalised", showPage);
        navigationBundle.putBoolean("direct_key", replaceContent);
        navigationBundle.putSerializable("notification", extid);
        Fragment fragment = new ComponentsPageFragment();
        fragment.setArguments(navigationBundle);
        boolean addToBackStack = !isHome;
        replaceScreen(ViewUtils.wrapInHost(fragment, pageUuid != null && !pageUuid.isEmpty() ? null : PlaybackEnums.HOME, exinfo), addToBackStack, null);
    }


    /** Navigates to the extended information screen of a program. */
    public final void showExtendedInfo(Bundle bundle) {
        showExtendedInfoScreen(bundle, null, false);
    }


    /**
     * Shows the Extended Information screen for a program.
     * Bundle key "EXTENDED_INFO_LABEL_EXTRA" supplies the analytics label.
     */
    public final void showExtendedInfoScreen(Bundle bundle, CapabilityDecisionsOrigin startupArgs, Boolean isFavorite) {
        boolean isSameFragment;
        PlayerHostFragment newFragment = ViewUtils.createExtendedInfoHost(bundle);

        // Extended info is always built with trigger false and no args, so it reports origin,
        // favorite or a null trigger.
        HashMap triggerMap = buildTriggerMap(startupArgs, false, isFavorite, null);
        sendAnalyticsEvent("ExtendedInfo", "APP", true, (String) triggerMap.get("trigger"), (String) triggerMap.get("triggerArgs"), null, startupArgs);
        String label = bundle.getString("EXTENDED_INFO_LABEL_EXTRA");
        // The analytics state is set before the transaction, so the fragment sees the ExtendedInfo
        // event as current once it starts.
        ServiceHolder2 analytics = new ServiceHolder2(2);
        analytics.putSetting(EventField.ACTION, EventAction.DELIVERY_SELECTED);
        analytics.putSetting(EventField.NAME, "ExtendedInfo");
        analytics.putSetting(EventField.VIEW, EventView.EXTENDED_INFO);
        analytics.setRootFlag(false);
        analytics.putSetting(EventField.SUBSECTION, true);
        analytics.putSetting(EventField.SECTION, SectionType.ExtendedInfo);
        analytics.putSetting(EventField.LABEL, label);
        AnalyticsEvent2 analyticsEvent = analytics.takeState();
        Analytics2.getInstance().setCurrentEvent(analyticsEvent);

        FragmentActivity activity = this.activity;
        if (activity != null) {
            // The screen container's current fragment decides the path; for a player host the
            // wrapped content class is compared, otherwise the fragment class.
            Fragment lastFragment = activity.getSupportFragmentManager().E(R.id.application_screen_container);
            boolean isStartedFromLivePlayer = false;
            if (lastFragment instanceof PlayerHostFragment) {
                PlayerHostFragment playerWrapper = (PlayerHostFragment) lastFragment;
                isSameFragment = playerWrapper.content.getClass() == newFragment.content.getClass();
            } else {
                isSameFragment = lastFragment != null && lastFragment.getClass() == newFragment.getClass();
            }

            if (!isSameFragment) {
                if (lastFragment instanceof PlayerHostFragment) {
                    PlayerHostFragment playerWrapper = (PlayerHostFragment) lastFragment;
                    // From live TV or the guide, the new screen is added over the player instead
                    // of replacing it, so the player fragment stays alive beneath it.
                    if (playerWrapper.content instanceof LiveTvFragment || playerWrapper.content instanceof LiveTvFragment2 || playerWrapper.content instanceof ChannelGuideFragment) {
                        isStartedFromLivePlayer = true;
                    }
                }
                if (isStartedFromLivePlayer) {
                    FragmentActivity currentActivity = this.activity;
                    if (currentActivity == null) {
                        return;
                    }
                    Analytics2.getInstance();
                    try {
                        FragmentManager currentFragmentManager = currentActivity.getSupportFragmentManager();
                        BackStackRecord currentTransaction = new BackStackRecord(currentFragmentManager);
                        // 4097 is FragmentTransaction.TRANSIT_FRAGMENT_OPEN.
                        currentTransaction.f = 4097;
                        if (getBackstackTag(newFragment) != null) {
                            // Op 1 is an add; the player stays in the container below the new
                            // screen.
                            currentTransaction.d(R.id.application_screen_container, newFragment, getBackstackTag(newFragment), 1);
                        } else {
                            currentTransaction.d(R.id.application_screen_container, newFragment, null, 1);
                        }
                        currentTransaction.c(null);
                        currentTransaction.h();
                        // Pending transactions run at once so the container's current fragment
                        // reflects this screen before the method returns.
                        currentFragmentManager.B();
                    } catch (IllegalStateException exception) {
                        exception.printStackTrace();
                    }
                    return;
                }
            }
        }
        // Other screens are hidden instead of removed, so their state is kept while extended info
        // shows on top.
        if (this.activity != null) {
            Analytics2.getInstance();
            try {
                FragmentManager currentFragmentManager = this.activity.getSupportFragmentManager();
                Fragment currentFragment = currentFragmentManager.E(R.id.application_screen_container);
                BackStackRecord currentTransaction = new BackStackRecord(currentFragmentManager);
                currentTransaction.f = 4097;
                if (currentFragment != null) {
                    // Op m hides the current fragment before the new one is added over it.
                    currentTransaction.m(currentFragment);
                }
                currentTransaction.d(R.id.application_screen_container, newFragment, null, 1);
                currentTransaction.c(null);
                currentTransaction.h();
                currentFragmentManager.B();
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
        replaceScreen(fragment, true, null);
    }

    /**
     * Navigates to [fragment], replacing the current screen through a FragmentManager transaction.
     * When [eventState] is given, it becomes the current analytics event after the transaction.
     */
    public final void replaceScreen(Fragment fragment, boolean addToBackStack, AnalyticsEvent2 eventState) {
        FragmentActivity currentActivity = activity;

        if (currentActivity == null) {
            return;
        }

        Analytics2 analytics = Analytics2.getInstance();
        try {
            currentActivity.getSupportFragmentManager();

            // A given event state clears all events before the transaction and becomes current
            // only after it commits; a failed commit leaves no current event.
            if (eventState != null) {
                analytics.clearEvents();
                analytics.closeCurrentEvent();
            }

            FragmentManager fm = currentActivity.getSupportFragmentManager();
            BackStackRecord transaction = new BackStackRecord(fm);
            if (addToBackStack) {
                // The open transition is used only for screens that go on the back stack.
                transaction.f = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
            }
            // Live player hosts carry the "LivePlayer" tag so they can be found by tag later.
            if (getBackstackTag(fragment) != null) {
                transaction.e(R.id.application_screen_container, fragment, getBackstackTag(fragment));
            } else {
                transaction.e(R.id.application_screen_container, fragment, null);
            }
            if (addToBackStack) {
                transaction.c(null);
            }
            transaction.h();
            fm.B();

            if (eventState != null) {
                analytics.setCurrentEvent(eventState);
            }

        } catch (IllegalStateException exception) {
            exception.printStackTrace();
        }
    }



    /** Returns the "LivePlayer" tag for hosts of a live player, otherwise null. */
    public static String getBackstackTag(Fragment fragment) {
        if (fragment instanceof PlayerHostFragment) {
            PlayerHostFragment host = (PlayerHostFragment) fragment;
            // Only the two live TV types get the tag; other players, including the guide, do not.
            if (host.content instanceof LiveTvFragment || host.content instanceof LiveTvFragment2) {
                return "LivePlayer";
            }
        }
        return null;
    }

    // ========================================================================
    // DEFERRED NAVIGATION
    // ========================================================================

    /** Runs the loading task before dispatching the navigation for [bundle]. */
    public final void startLoading(Bundle bundle) {
        // The bundle is dispatched only after the loader has finished.
        LoadingTask task = new LoadingTask(this, new DispatchRunnable(this, bundle, 6));
        NavigationLoader loader = this.loader;
        CoroutineLauncher.launch(AppUtils.mainScope(), null, 0, new NavigationLoadJob(task, loader, null), 3);
    }

    /**
     * Navigates to [sectionKey], loading first when the preference source asks for it.
     */
    public final void navigateAfterLoad(String sectionKey, CapabilityDecisionsOrigin extid, boolean showPage) {
        SettingsNavigationTask task = new SettingsNavigationTask(this, extid, showPage, sectionKey);
        // connectivity is cast to PreferenceEditor, so any other PreferenceSource throws
        // ClassCastException here.
        if (((PreferenceEditor) this.connectivity).shouldLoad()) {
            LoadingTask loadingTask = new LoadingTask(this, task);
            NavigationLoader loader = this.loader;
            CoroutineLauncher.launch(AppUtils.mainScope(), null, 0, new NavigationLoadJob(loadingTask, loader, null), 3);
        } else {
            // Without loading the task runs at once on the calling thread.
            task.run();
        }
    }



    // ========================================================================
    // SHOW FUNCTIONS — direct
    // ========================================================================

    /**
     * Shows the channel guide. If no channels are available, a SettingsRefresher
     * is posted on the UI thread instead.
     */
    public final void showGuide(Bundle bundle, boolean trigger, CapabilityDecisionsOrigin startupArgs) {
        // Showing the guide from within the guide does nothing, which avoids a duplicate screen
        // and event.
        if (Analytics2.getInstance().getCurrentSection() == SectionType.GUIDE) {
            return;
        }

        // With no channels nothing is reported or shown; a refresher runs on the UI thread
        // instead.
        if (isNoChannels()) {
            Activity currentActivity = activity;
            if (currentActivity != null) {
                currentActivity.runOnUiThread(new SettingsRefresher(currentActivity, 24));
            }
            return;
        }

        HashMap triggerMap = buildTriggerMap(startupArgs, trigger, false, null);
        sendAnalyticsEvent("GUIDE", "APP", true, (String) triggerMap.get("trigger"), (String) triggerMap.get("triggerArgs"), null, startupArgs);
        ServiceHolder2 analytics = new ServiceHolder2(2);
        analytics.putSetting(EventField.ACTION, EventAction.CATEGORY);
        analytics.putSetting(EventField.NAME, "GUIDE");
        analytics.putSetting(EventField.VIEW, EventView.GENERIC);
        analytics.setRootFlag(true);
        analytics.putSetting(EventField.SECTION, SectionType.GUIDE);
        AnalyticsEvent2 analyticsEvent = analytics.takeState();
        Analytics2.getInstance().setCurrentEvent(analyticsEvent);

        BundleExtras extras = new BundleExtras(5, bundle);
        Fragment fragment;
        String label = extras.title;
        if (ViewUtils.useEpgFragment()) {
            fragment = new EpgFragment();
            Bundle fragmentBundle = new Bundle();
            fragmentBundle.putString("title", label);
            fragment.setArguments(fragmentBundle);
        } else {
            fragment = new ChannelGuideFragment();
            Bundle fragmentBundle = new Bundle();
            fragmentBundle.putString("title", label);
            fragment.setArguments(fragmentBundle);
        }

        showFragment(ViewUtils.wrapInHost(fragment, PlaybackEnums.GUIDE, true));
    }

    /**
     * Shows the subscription (offers) screen.
     */
    public final void showSubscription(boolean trigger, CapabilityDecisionsOrigin startupArgs) {
        HashMap triggerMap = buildTriggerMap(startupArgs, trigger, false, null);
        sendAnalyticsEvent("SUBSCRIPTION", "APP", true, (String) triggerMap.get("trigger"), (String) triggerMap.get("triggerArgs"), null, startupArgs);
        ServiceHolder2 analytics = new ServiceHolder2(2);
        analytics.putSetting(EventField.ACTION, EventAction.CATEGORY);
        analytics.putSetting(EventField.NAME, "SUBSCRIPTION");
        analytics.putSetting(EventField.VIEW, EventView.GENERIC);
        analytics.setRootFlag(true);
        analytics.putSetting(EventField.SECTION, SectionType.SUBSCRIPTION);
        AnalyticsEvent2 analyticsEvent = analytics.takeState();
        Analytics2.getInstance().setCurrentEvent(analyticsEvent);

        showFragment(ViewUtils.wrapInHost(new SubscriptionFragment(), PlaybackEnums.SUBSCRIPTION, true));
    }

    /**
     * Shows the search screen.
     * Uses the power search host when power search is enabled, otherwise the classic search screen.
     */
    public final void showSearch(boolean trigger, CapabilityDecisionsOrigin startupArgs) {
        if (Analytics2.getInstance().getCurrentSection() == SectionType.SEARCH) {
            return;
        }

        HashMap triggerMap = buildTriggerMap(startupArgs, trigger, false, null);
        sendAnalyticsEvent("SEARCH", "APP", true, (String) triggerMap.get("trigger"), (String) triggerMap.get("triggerArgs"), null, startupArgs);
        ServiceHolder2 analytics = new ServiceHolder2(2);
        analytics.putSetting(EventField.ACTION, EventAction.NO_ACTION);
        analytics.putSetting(EventField.NAME, "SEARCH");
        analytics.putSetting(EventField.VIEW, EventView.GENERIC);
        analytics.setRootFlag(true);
        analytics.putSetting(EventField.SECTION, SectionType.SEARCH);
        AnalyticsEvent2 analyticsEvent = analytics.takeState();
        Analytics2.getInstance().setCurrentEvent(analyticsEvent);

        CastHelper castManager = ApplicationActivity.castHelper;
        Fragment fragment;
        if (CapabilityDecisions.getDefaultCapabilityDecisions().getPowerSearchEnabled()) {
            PowerSearchFragment presenter = new PowerSearchFragment();
            presenter.setArguments(null);
            PowerSearchHostFragment wrapper = new PowerSearchHostFragment();
            wrapper.content = presenter;
            if (wrapper.isInLayout()) {
                wrapper.attachContent();
            }
            fragment = wrapper;
        } else {
            SearchPresenter presenter = new SearchPresenter();
            SearchFragment frag = new SearchFragment();
            frag.presenter = new FragmentRefreshListener(presenter);
            presenter.view = frag;
            fragment = new SearchScreenFragment(presenter, frag);
        }

        showFragment(fragment);
    }

    /**
     * Shows the voice search screen.
     */
    public final void showVoiceSearch() {
        if (Analytics2.getInstance().getCurrentSection() == SectionType.VoiceSearch) {
            return;
        }

        sendAnalyticsEvent("SEARCH", "APP", false, "Assistant", "SpeechToText", null, null);
        ServiceHolder2 analytics = new ServiceHolder2(2);
        analytics.putSetting(EventField.ACTION, EventAction.NO_ACTION);
        analytics.putSetting(EventField.NAME, "VoiceSearch");
        analytics.putSetting(EventField.VIEW, EventView.GENERIC);
        analytics.setRootFlag(true);
        analytics.putSetting(EventField.SECTION, SectionType.VoiceSearch);
        AnalyticsEvent2 analyticsEvent = analytics.takeState();
        Analytics2.getInstance().setCurrentEvent(analyticsEvent);

        Fragment assembled = new SearchAssembler(ApplicationActivity.castHelper).build();
        showFragment(assembled);
    }

    /**
     * Shows the remote control player.
     */
    public final void showRemotePlayer(boolean trigger, boolean direct_key, boolean trigger_key) {
        // The same no-channel check as the guide, made before any transaction is built.
        boolean noChannels = isNoChannels();
        FragmentActivity currentActivity = activity;
        if (noChannels) {
            if (currentActivity != null) {
                currentActivity.runOnUiThread(new SettingsRefresher(currentActivity, 24));
            }
            return;
        }

        RemotePlayerFragment remoteFragment = new RemotePlayerFragment();
        // Unlike the other show methods, this one does not check the activity for null before
        // using it.
        FragmentManager fragmentManager = currentActivity.getSupportFragmentManager();
        BackStackRecord transaction = TransactionHelper.begin(fragmentManager, fragmentManager);
        transaction.f = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
        // Enter and exit animations slide up and down; pop enter and exit use the platform fades.
        transaction.b = R.anim.slide_in_up;
        transaction.c = android.R.anim.fade_out;
        transaction.d = android.R.anim.fade_in;
        transaction.e = R.anim.slide_out_down;
        transaction.c(null);
        transaction.e(R.id.application_screen_container, remoteFragment, null);
        // The transaction is committed without running pending work, so the fragment may attach
        // after the analytics below change.
        transaction.h();

        String remoteTrigger = trigger_key ? "Direct" : null;
        reportEvent("RemotePlayer", "APP", remoteTrigger);
        ServiceHolder2 analytics = new ServiceHolder2(2);
        analytics.putSetting(EventField.ACTION, EventAction.NO_ACTION);
        analytics.putSetting(EventField.NAME, "RemotePlayer");
        analytics.putSetting(EventField.VIEW, EventView.GENERIC);
        analytics.setRootFlag(true);
        analytics.putSetting(EventField.SECTION, SectionType.RemotePlayer);
        AnalyticsEvent2 analyticsEvent = analytics.takeState();
        // The previous event is closed only for direct-key launches, and all events are cleared
        // only when trigger is set, before the remote event becomes current.
        if (direct_key) {
            Analytics2.getInstance().closeCurrentEvent();
        }
        if (trigger) {
            Analytics2.getInstance().clearEvents();
        }
        Analytics2.getInstance().setCurrentEvent(analyticsEvent);
    }

    /**
     * Shows the package info/product details screen with [bundle] as its arguments.
     */
    public final void showPackageInfo(Bundle bundle, CapabilityDecisionsOrigin startupArgs) {
        OperatorPackageFragment fragment = new OperatorPackageFragment();
        fragment.setArguments(bundle);
        PlayerHostFragment fragment1 = ViewUtils.wrapInHost(fragment, null, false);
        HashMap triggerMap = buildTriggerMap(startupArgs, false, false, null);
        sendAnalyticsEvent("PackageExtInfo", "APP", true, (String) triggerMap.get("trigger"), (String) triggerMap.get("triggerArgs"), null, startupArgs);
        ServiceHolder2 analytics = new ServiceHolder2(2);
        analytics.putSetting(EventField.ACTION, EventAction.PACKAGE_SELECTED);
        analytics.putSetting(EventField.NAME, "PackageExtInfo");
        analytics.putSetting(EventField.VIEW, EventView.EXTENDED_INFO);
        analytics.setRootFlag(false);
        analytics.putSetting(EventField.SUBSECTION, true);
        analytics.putSetting(EventField.SECTION, SectionType.PackageExtInfo);
        AnalyticsEvent2 analyticsEvent = analytics.takeState();
        Analytics2.getInstance().setCurrentEvent(analyticsEvent);
        showFragment(fragment1);
    }

    /**
     * Shows the rentals screen.
     */
    public final void showRentals(boolean trigger, CapabilityDecisionsOrigin startupArgs) {
        if (Analytics2.getInstance().getCurrentSection() == SectionType.RENTALS) {
            return;
        }
        PlayerHostFragment fragment = new PlayerRegistry(PlaybackEnums.RENTALS, true).build();
        fragment.content = new RentalsFragment();
        if (fragment.isInLayout()) {
            fragment.attachContent();
        }
        HashMap triggerMap = buildTriggerMap(startupArgs, trigger, false, null);
        sendAnalyticsEvent("RENTALS", "APP", true, (String) triggerMap.get("trigger"), (String) triggerMap.get("triggerArgs"), null, startupArgs);
        ServiceHolder2 analytics = new ServiceHolder2(2);
        analytics.putSetting(EventField.ACTION, EventAction.CATEGORY);
        analytics.putSetting(EventField.NAME, "RENTALS");
        analytics.putSetting(EventField.VIEW, EventView.GENERIC);
        analytics.setRootFlag(true);
        analytics.putSetting(EventField.SECTION, SectionType.RENTALS);
        AnalyticsEvent2 analyticsEvent = analytics.takeState();
        Analytics2.getInstance().setCurrentEvent(analyticsEvent);
        showFragment(fragment);
    }

    /**
     * Shows the Create Profile screen.
     * Bundle key "ADD_TO_BACKSTACK" (boolean) decides whether the screen is added to the back stack.
     */
    public final void showFragmentFromBundle(Bundle bundle) {
        boolean addToBackStack = bundle.getBoolean("ADD_TO_BACKSTACK", false);
        replaceScreen(CreateProfileFragment.Companion.newInstance(bundle), addToBackStack, null);
    }

    /**
     * Shows the MyDownloads screen unless it is already shown.
     */
    public final void showMyDownloads(CapabilityDecisionsOrigin startupArgs) {
        FragmentActivity currentActivity = activity;
        // The check uses the container fragment itself, so a wrapped downloads screen would not be
        // seen as already showing.
        if (currentActivity.getSupportFragmentManager().E(R.id.application_screen_container) instanceof DownloadsFragment) {
            return;
        }

        DownloadsFragment downloaded = new DownloadsFragment();
        HashMap triggerMap = buildTriggerMap(startupArgs, false, false, null);
        sendAnalyticsEvent("MYDOWNLOADS", "APP", true, (String) triggerMap.get("trigger"), (String) triggerMap.get("triggerArgs"), null, startupArgs);
        ServiceHolder2 analytics = new ServiceHolder2(2);
        analytics.putSetting(EventField.ACTION, EventAction.CATEGORY);
        analytics.putSetting(EventField.NAME, "MYDOWNLOADS");
        analytics.putSetting(EventField.VIEW, EventView.GENERIC);
        analytics.setRootFlag(true);
        analytics.putSetting(EventField.SECTION, SectionType.MYDOWNLOADS);
        AnalyticsEvent2 analyticsEvent = analytics.takeState();
        Analytics2.getInstance().setCurrentEvent(analyticsEvent);
        showFragment(downloaded);
        ((ApplicationActivity) currentActivity).hideSplash(false);
    }

    /**
     * Shows the MyStuff screen.
     * The "title" read from [bundle] is passed to MyContentFragment as its "title" argument.
     */
    public final void showMyStuff(Bundle bundle, boolean trigger, CapabilityDecisionsOrigin startupArgs) {
        if (Analytics2.getInstance().getCurrentSection() == SectionType.MYSTUFF) {
            return;
        }

        BundleExtras extras = new BundleExtras(4, bundle);
        String label = extras.title;
        MyContentFragment fragment = new MyContentFragment();
        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putString("title", label);
        fragment.setArguments(fragmentBundle);
        MyContentHostFragment host = ViewUtils.wrapMyContent(fragment, fragment);

        HashMap triggerMap = buildTriggerMap(startupArgs, trigger, false, null);
        sendAnalyticsEvent("MYSTUFF", "APP", true, (String) triggerMap.get("trigger"), (String) triggerMap.get("triggerArgs"), null, startupArgs);
        ServiceHolder2 analytics = new ServiceHolder2(2);
        analytics.putSetting(EventField.ACTION, EventAction.CATEGORY);
        analytics.putSetting(EventField.NAME, "MYSTUFF");
        analytics.putSetting(EventField.VIEW, EventView.GENERIC);
        analytics.setRootFlag(true);
        analytics.putSetting(EventField.SECTION, SectionType.MYSTUFF);
        AnalyticsEvent2 analyticsEvent = analytics.takeState();
        Analytics2.getInstance().setCurrentEvent(analyticsEvent);

        showFragment(host);
    }

    /**
     * Shows the live player fragment.
     * Uses LiveTvFragment2 or LiveTvFragment inside a player host.
     */
    public final void showLivePlayer(Bundle bundle, boolean trigger, CapabilityDecisionsOrigin startupArgs) {
        // The alternate flavor always re-shows the live player and skips the no-channel check.
        if (!CapabilityDecisions.getDefaultCapabilityDecisions().isAlternateFlavor() && Analytics2.getInstance().getCurrentSection() == SectionType.LivePlayer) {
            return;
        }

        if (!CapabilityDecisions.getDefaultCapabilityDecisions().isAlternateFlavor() && isNoChannels()) {
            Activity currentActivity = activity;
            if (currentActivity != null) {
                currentActivity.runOnUiThread(new SettingsRefresher(currentActivity, 24));
            }
            return;
        }

        HashMap triggerMap = buildTriggerMap(startupArgs, trigger, false, null);
        sendAnalyticsEvent("LivePlayer", "APP", true, (String) triggerMap.get("trigger"), (String) triggerMap.get("triggerArgs"), null, startupArgs);
        ServiceHolder2 analytics = new ServiceHolder2(2);
        analytics.putSetting(EventField.ACTION, EventAction.WATCH);
        analytics.putSetting(EventField.NAME, "LivePlayer");
        analytics.putSetting(EventField.VIEW, EventView.PLAYER);
        // The live event is a root event only when the player is not already the current section.
        analytics.setRootFlag(Analytics2.getInstance().getCurrentSection() != SectionType.LivePlayer);
        analytics.putSetting(EventField.SECTION, SectionType.LivePlayer);
        AnalyticsEvent2 analyticsEvent = analytics.takeState();
        Analytics2.getInstance().setCurrentEvent(analyticsEvent);

        PlayerFetcher fetcher = new PlayerFetcher(bundle);
        PlayerRegistry factory = new PlayerRegistry(PlaybackEnums.LIVE, true);
        PlayerHostFragment fragment = factory.build();
        boolean useLiveTv2 = ViewUtils.useLiveTvFragment2();
        DeliveryBase delivery = fetcher.delivery;
        String channelUuid = fetcher.channelUuid;
        if (useLiveTv2) {
            LiveTvFragment2 player = new LiveTvFragment2();
            player.setArguments(bundle);
            player.playChannel(channelUuid, delivery);
            fragment.content = player;
            // Content is attached now only if the host is already laid out; otherwise the host
            // attaches it when its view is created.
            if (fragment.isInLayout()) {
                fragment.attachContent();
            }
            player.hostHolder = new HostHolder(fragment);
        } else {
            LiveTvFragment player = new LiveTvFragment();
            player.setArguments(bundle);
            player.playChannel(channelUuid, delivery);
            fragment.content = player;
            if (fragment.isInLayout()) {
                fragment.attachContent();
            }
            player.listener = new HostHolder(fragment);
        }
        showFragment(fragment);
    }

    // ========================================================================
    // BASE METHODS
    // ========================================================================

    /**
     * Shows a generic web page inside the in-app web page fragment.
     */
    public final void showWebPage(String url, String name) {
        WebPageFragment wrapper = new WebPageFragment();
        wrapper.url = url;
        wrapper.title = name;
        wrapper.dispatcher = new TaskDispatcher(27);

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        BackStackRecord transaction = TransactionHelper.begin(fragmentManager, fragmentManager);
        transaction.f = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
        transaction.b = R.anim.slide_in_up;
        transaction.c = android.R.anim.fade_out;
        transaction.d = android.R.anim.fade_in;
        transaction.e = R.anim.slide_out_down;
        // Web pages are never player hosts, so this tag is always null.
        transaction.e(R.id.application_screen_container, wrapper, getBackstackTag(wrapper));
        transaction.c(null);
        transaction.h();

        fragmentManager.B();
    }

    // ========================================================================
    // HARDCODED SHOW
    // ========================================================================

    /**
     * Resets the navigation stack: clears the back stack and shows the home page.
     */
    public final void resetToHome(boolean target) {
        try {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // Pops the whole back stack, inclusive of id -1, before home is shown; if the pop
            // throws, home is still shown above whatever remains.
            fragmentManager.w(new PopBackStackOp(fragmentManager, -1, 1), false);
        } catch (IllegalStateException e) { e.printStackTrace(); }
        // With a null page id showPage shows home with no back-stack entry.
        showPage(null, null, null, true, true, target);
    }
}
