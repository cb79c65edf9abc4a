/*
 * Runs the app's main screen host. onCreate builds the navigation manager, the assemblers and
 * ApplicationPresenter, and the presenter then reports back through delegate methods that show or
 * hide the overlay layers: startup splash, connectivity splash, tampering, version error and
 * touch-screen error. Key events and back presses go first to resumed fragments that implement
 * InspireKeyEvent. A back press that no fragment takes pops the fragment back stack and the
 * NavigationStack, and reports the transition to MetrixServiceWrapper. castReceiverProxy is
 * created in setupCastButton and started and stopped across onResume and onPause. Flags such as
 * resumed, started and connectivitySplashShown are shared by the lifecycle callbacks and the input
 * handlers.
 */
package tv.mirada.iris.android.televisa.application.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.util.Base64;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouteSelector;

import com.comscore.Analytics;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.navigation.NavigationView;
import com.talletia.iptvclient.android.idmnc.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kotlin.jvm.internal.Intrinsics;

import tv.mirada.iris.android.androidcomponents.navigation.NavigationAction;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationAttribute;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEvent;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEventBuilder;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationScreen;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationSection;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack;
import tv.mirada.iris.android.cast.CastReceiverProxy;
import tv.mirada.iris.android.cast.CastReceiverProxyProvider;
import tv.mirada.iris.android.cast.ChromecastHelper;
import tv.mirada.iris.android.cast.ExpandedControlLauncher;
import tv.mirada.iris.android.cast.ExpandedControlsActivity;
import tv.mirada.iris.android.cast.MyMiniControllerFragment;
import tv.mirada.iris.android.cast.StylableMediaRouteDialogFactory;
import tv.mirada.iris.android.androidinterface.model.metrix.TransitionInfo;
import tv.mirada.iris.android.shared.brireria.wrapper.MetrixServiceWrapper;
import tv.mirada.iris.android.shared.firebase.FirebaseManager;
import tv.mirada.iris.android.televisa.framescreens.view.MainFrameScreenFragment;
import tv.mirada.iris.domain.application.IzziAppHelper;
import tv.mirada.iris.domain.billing.BillingHandler;
import tv.mirada.iris.screens.elements.menu.SidebarMenuComponentFragment;
import tv.mirada.iris.android.televisa.utility.CustomDelayBetweenKeyRepeatController;
import tv.mirada.iris.android.televisa.utility.InspireKeyEvent;
import tv.mirada.iris.android.televisa.utility.LongPressListener;

import tv.mirada.iris.android.androidinterface.model.DownloadManagerInterface;
import tv.mirada.iris.android.player.downloads.IrisDownloadHelper;
import tv.mirada.iris.android.player.downloads.DownloadsAssembler;
import unnamed.AppContext;
import unnamed.AppDetailsMapperKt;
import tv.mirada.iris.android.androidcomponents.utility.UIPopupHelperKt;
import unnamed.AppHost;
import unnamed.AppPermission;
import tv.mirada.iris.android.televisa.application.presenter.ApplicationPresenter;
import tv.mirada.iris.android.televisa.application.wireframe.ApplicationWireframeHandheld;
import tv.mirada.iris.android.MiradaLifecycle;
import tv.mirada.iris.android.androidcomponents.utility.AppCompabilityAndTamperingChecker;
import tv.mirada.iris.android.androidcomponents.utility.LaunchContentHelper;
import tv.mirada.iris.android.androidcomponents.utility.SelectActionView;
import tv.mirada.iris.android.televisa.navigation.ApplicationNavigationManager;
import tv.mirada.iris.assembler.ApplicationAssembler;
import tv.mirada.iris.assembler.Assemblers;
import tv.mirada.iris.assembler.SelectActionAssembler;
import tv.mirada.iris.presenters.profiles.OnBoardingChecker;
import tv.mirada.iris.screens.profiles.ProfilesPreferences;
import tv.mirada.iris.screens.profiles.ProfilesPreferencesImpl;
import unnamed.LifecycleHolder;
import tv.mirada.iris.android.androidinterface.service.BookmarkRepository;
import tv.mirada.iris.domain.OfflineBookmarksUseCase;
import unnamed.BroadcastHandler;
import tv.mirada.iris.uiframework.core.CapabilityDecisions;
import tv.mirada.iris.uiframework.permissions.IrisPermissionDelegate;
import tv.mirada.iris.assembler.UseCaseAssembler;
import unnamed.CastHelper;
import unnamed.CastHost;
import unnamed.ComscoreEntry;
import tv.mirada.iris.android.androidinterface.model.ElementsSection;
import tv.mirada.iris.android.utilities.MemoryCachedPreferencesManager;
import unnamed.DimensionUtils;
import tv.mirada.iris.android.player.downloads.IrisDownloadHelperInterface;
import tv.mirada.iris.android.downloads.DownloadsManager;
import tv.mirada.iris.domain.DownloadUseCase;
import unnamed.DrawerListener;
import tv.mirada.iris.domain.DrmInfoHelper;
import tv.mirada.iris.domain.DrmInfoHelperImpl;
import unnamed.ExtensionRegistry;
import unnamed.FragmentCallback;
import unnamed.InsetsCallback;
import tv.mirada.iris.android.androidcomponents.utility.DimensionsHelperKt;
import tv.mirada.iris.android.androidcomponents.utility.OrientationMode;
import tv.mirada.iris.android.androidcomponents.utility.UIHelperKt;
import tv.mirada.iris.android.televisa.framescreens.view.MyContentFrameScreenFragment;
import tv.mirada.iris.android.televisa.pvr.contract.MyContentContract;
import unnamed.IrisRuntime;
import tv.mirada.iris.android.androidinterface.model.DownloadManagerStub;
import unnamed.LifecycleHooks;
import tv.mirada.iris.android.televisa.live.LiveTVFragment;
import tv.mirada.iris.android.televisa.live.LiveTVFragment_Phone;
import unnamed.LocationEventHub;
import unnamed.LocationEventSource;
import tv.mirada.iris.android.androidcomponents.player.BasicPlayerUIContract;
import tv.mirada.iris.android.androidcomponents.player.BasicPlayerUIFragment;
import tv.mirada.iris.android.androidcomponents.player.PlayerUIFragment;
import unnamed.MediaStatusCallback;
import unnamed.MiniControllerHost;
import tv.mirada.iris.domain.network.NetworkMonitor;
import tv.mirada.iris.android.player.downloads.IrisDownloadHelperStub;
import tv.mirada.iris.android.androidinterface.service.DownloadAndPlayRepository;
import unnamed.PartnerIntentProcessor;
import unnamed.PermissionCallback;
import unnamed.PlayServicesDialogHelper;
import tv.mirada.iris.android.televisa.navigation.ApplicationNavigationManager;
import tv.mirada.iris.screens.profiles.view.SelectProfileFragmentHandheld;
import tv.mirada.iris.android.androidinterface.service.Service;
import tv.mirada.iris.android.androidinterface.service.ServiceListener;
import tv.mirada.iris.android.androidinterface.service.ServiceNotification;
import unnamed.ServiceLocator;
import unnamed.SessionTracker;
import unnamed.StringUtils2;
import tv.mirada.iris.android.androidinterface.service.BackgroundTasksService;
import unnamed.ToolbarClickListener;
import tv.mirada.iris.android.androidcomponents.localnetwork.LocalNetworkDeviceManager;
import unnamed.UserLeaveListener;
import tv.mirada.iris.android.androidinterface.model.User;
import tv.mirada.iris.android.androidinterface.service.UserService;
import unnamed.ViewUtils2;

/**
 * The activity is the presenter's delegate and the host for cast, mini-controller, permission,
 * drawer, billing and user-leave callbacks. These roles share the fields below; castReceiverProxy,
 * for example, is used by cast setup, the mini-controller padding, the resume and pause pair and
 * showExpandedControl.
 */
public class ApplicationActivity extends FragmentActivity implements AppHost, ApplicationPresenter.ApplicationPresenterDelegate, CastHost, ExpandedControlLauncher, CastReceiverProxyProvider, MyMiniControllerFragment.MyMiniController,
MiniControllerHost, ServiceListener, PermissionCallback, LifecycleHooks, UserLeaveListener.Host, DrawerInterface, BillingHandler.ActivityHandler,
IrisPermissionDelegate {

    /**
     * A player screen that enters picture-in-picture when the user leaves the app.
     */
    public interface OnUserLeaveHintListener {
        void enterPipMode();
    }

    /**
     * Set in onCreate after setContentView, where the drawer is also locked closed until open()
     * unlocks it.
     */
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;

    /**
     * Created in onCreate with the wireframe built by applicationAssembler. onResume and onPause
     * toggle its ready flag, and onDestroy stops it.
     */
    public ApplicationPresenter appController;

    /** The objects the screens of this activity share; created in onCreate. */
    public static ApplicationAssembler applicationAssembler;
    /**
     * The sidebar menu in R.id.menu. onCreate reuses one the fragment manager already holds and
     * adds a new one only when none is found.
     */
    public SidebarMenuComponentFragment menuFragment;

    /**
     * Holds the notifications service. onStart adds this activity as its listener and onStop
     * removes it, so its notifications reach onServiceNotification only between those calls.
     */
    public Service lifecycleObserver;

    /**
     * Replaced in setupCastButton after the old one is stopped, started in onResume when cast is
     * available and stopped in onPause. It stays null when the cast context cannot be got.
     */
    public CastReceiverProxy castReceiverProxy;
    /**
     * Non-null only from onResume until the Play services status turns out to be success or
     * onPause dismisses its dialog.
     */
    public PlayServicesDialogHelper playServicesDialogHelper;

    /**
     * True between onResume and onPause. handleBackPress falls back to the default back step only
     * while it is true, and isUserInteracting reports it.
     */
    public boolean resumed = false;
    /**
     * Set by showConnectivitySplash and cleared by hideSplash. While it is true, a back press ends
     * the process.
     */
    public boolean connectivitySplashShown = false;

    /**
     * The last height passed to setPaddingIfMiniControllerIsVisible. Starting at -1 makes the
     * first real call apply the layout.
     */
    public int miniControllerPadding = -1;
    /**
     * Time in milliseconds before which a repeated key-down with a repeat count above 1 is kept
     * from fragments that do not handle long presses. dispatchKeyEvent moves it forward each time
     * a fragment gets a key.
     */
    public long keyRepeatDeadline;
    /**
     * True between onStart and onStop. While it is false, handleBackPress skips the drawer, the
     * fragments and the back stack.
     */
    public boolean started = false;

    /**
     * Static, so each run of onCreate replaces the helper of any earlier activity.
     */
    public static CastHelper castHelper;
    /**
     * Registered with LocalBroadcastManager for the screen actions in onCreate, and unregistered
     * in onDestroy.
     */
    public BroadcastHandler broadcastReceiver;

    /**
     * Builds a local broadcast whose action is one of those registered in onCreate, carrying the
     * flag as the BACK_REPORT_TAG extra.
     */
    public static Intent createBackRequestIntent(boolean reportBack) {
        Intent intent = new Intent("ON_BACK_REQUEST_TAG");
        intent.putExtra("BACK_REPORT_TAG", reportBack);
        return intent;
    }

    /**
     * The shared location event hub. onStart and onStop set and clear its weak delegate, and
     * onRequestPermissionsResult passes each permission outcome to it.
     */
    public final LocationEventSource permissionHandler = (LocationEventSource) ServiceLocator.lazyLocationEventHub.getValue();

    /**
     * The player screen that registered for the user-leave hint; onUserLeaveHint casts it to
     * PlayerUIFragment.
     */
    public UserLeaveListener userLeaveListener;

    @Override
    public void setUserLeaveListener(UserLeaveListener listener) {
        this.userLeaveListener = listener;
    }
    /**
     * 200 ms, the default gap between repeated key events for a fragment that does not implement
     * CustomDelayBetweenKeyRepeatController.
     */
    public final long keyRepeatDelay = TimeUnit.MILLISECONDS.toMillis(200);

    /**
     * The profile service tells 111 for an updated profile list, 112 when every profile was deleted
     * and 100 for a switched profile; the notifications service tells of its notifications.
     */
    @Override
    public final void onServiceNotification(ServiceNotification notification) {
        // Only profile-service notifications are sorted by type. A notification from any other
        // service makes the presenter handle the launch intent again, but only when onResume saved
        // a notification id.
        if (notification.service.serviceName.equals("ProfileService")) {
            if (notification.type == 111 || notification.type == 112) {
                if (notification.type == 112) {
                    // Remember that every profile was deleted
                    ((ProfilesPreferencesImpl) ServiceLocator.getProfilesPreferences()).markAllProfilesDeleted();
                }
                // The screens of the old profile list go before the start screen is chosen again
                runOnUiThread(() -> AppDetailsMapperKt.popAllBackStack(getSupportFragmentManager()));
                // runOnUiThread runs the pop at once only when called on the main thread. From any
                // other thread the pop is queued, and the launch below does not wait for it.
                ApplicationPresenter appContext = this.appController;

                // The wireframe is launched again only when a user is signed in. With no user, the
                // back stack is cleared and nothing new is launched here.
                UserService userService = IrisRuntime.getUserService();
                if (userService != null && userService.hasUser()) {
                    ((ApplicationWireframeHandheld) appContext.getWireframe()).launch(null, true);
                }

            } else if (notification.type == 100) {
                // On a profile switch, the cast receiver gets the new active profile id on the
                // main thread. With no proxy, nothing happens.
                String userProfile = UseCaseAssembler.createActiveProfileUseCase().getActiveProfileId();
                if (castReceiverProxy != null) {
                    runOnUiThread(() -> {
                        try {
                            castReceiverProxy.handleDisc(userProfile);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    });
                }
            }
        } else if (ServiceLocator.getContextPreferences().getString("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "IntentNotificationId", null) != null) {
            // The id is the one onResume stored from the intent's notificationId extra.
            this.appController.handleIntent(getIntent());
        }
    }

    @Override
    public final void requestPermission(AppPermission appPermission) {
        // The answer arrives in onRequestPermissionsResult, which maps the manifest name back to
        // an AppPermission.
        requestPermissions(new String[]{appPermission.manifestName}, appPermission.requestCode);
    }

    @Override
    public final boolean hasPermission(AppPermission appPermission) {
        return ContextCompat.checkSelfPermission(this, appPermission.manifestName) == PackageManager.PERMISSION_GRANTED;
    }

    /** The location permission that the screens ask for through Assemblers.permissions (request code 1, a download's). */
    @Override
    public final void requestPermission() {
        requestPermissions(new String[]{AppPermission.LOCATION.manifestName}, 1);
    }

    @Override
    public final boolean isPermissionGranted() {
        return hasPermission(AppPermission.LOCATION);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // One clock reading serves both the deadline test and the new deadline.
        long currentTimeMillis = System.currentTimeMillis();
        boolean outsideRepeatDeadline;
        boolean handled;
        // Repeated keys arriving before the deadline only reach fragments that accept them
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getRepeatCount() > 1 && currentTimeMillis < keyRepeatDeadline) {
            // Starting as handled means a throttled repeat counts as consumed even when no
            // fragment takes it. Example with the 200 ms delay: a key-down at 1000 ms sets the
            // deadline to 1200. A repeat with count 2 at 1100 skips every fragment that has not
            // handled a long press, and a repeat at 1250 reaches all resumed InspireKeyEvent
            // fragments again.
            outsideRepeatDeadline = false;
            handled = true;
        } else {
            handled = false;
            outsideRepeatDeadline = true;
        }
        boolean gamepadButton;
        // The gamepad A, B, X and Y buttons bypass the fragments and the repeat throttle and go
        // straight to the default dispatch.
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_BUTTON_B:
            case KeyEvent.KEYCODE_BUTTON_X:
            case KeyEvent.KEYCODE_BUTTON_Y:
                gamepadButton = true;
                break;
            default:
                gamepadButton = false;
                break;
        }
        if (gamepadButton) {
            return super.dispatchKeyEvent(keyEvent);
        }
        // The back key skips the fragment loop and is left to the default dispatch, which leads to
        // onBackPressed and handleBackPress.
        if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            // The loop walks a copy of the fragment list, so fragments added or removed while a
            // key is handled do not disturb it.
            for (Fragment next : new ArrayList<Fragment>(getSupportFragmentManager().getFragments())) {
                long delay = next instanceof CustomDelayBetweenKeyRepeatController ? ((CustomDelayBetweenKeyRepeatController) next).getKeyRepeatDelay() : keyRepeatDelay;
                // Since | binds tighter than &&, a fragment qualifies when it implements
                // InspireKeyEvent, is resumed, and either handles long presses or the event falls
                // outside the deadline.
                if ((next instanceof InspireKeyEvent) && next.isResumed()
                        && (next instanceof LongPressListener ? ((LongPressListener) next).isLongPressHandled() : false) | outsideRepeatDeadline) {
                    // Each qualifying fragment pushes the deadline out by its own delay and
                    // overwrites handled, so the last qualifying fragment in the list decides
                    // both.
                    keyRepeatDeadline = delay + currentTimeMillis;
                    handled = ((InspireKeyEvent) next).onKeyEvent(keyEvent);
                }
            }
        }
        boolean dispatched;
        // An exception from the default dispatch is printed and the key is reported as unhandled,
        // even if a fragment took it.
        try {
            dispatched = super.dispatchKeyEvent(keyEvent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // The key counts as handled when either the default dispatch or the last qualifying
        // fragment took it.
        return dispatched | handled;
    }

    @Override
    public final CastReceiverProxy getCastReceiverProxy() {
        return castReceiverProxy;
    }

    /**
     * Closes any open drawer without changing the lock mode; onUserSwitched relies on it.
     */
    public final void closeDrawer() {
        DrawerLayout drawerLayout = this.drawerLayout;
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }

    }

    /** The screens that keep the drawer shut (login, profiles, onboarding) let it open again. */
    @Override
    public final void open() {
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /** Closes the drawer and keeps it shut while such a screen shows. */
    @Override
    public final void close() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * Picks the offline layer for the current screen. With a signed-in user, the connectivity
     * splash covers every screen except the player, profile selection and the live section of the
     * main frame. Example: a MainFrameScreenFragment whose sectionType is LIVE leads to
     * hideSplash(false), while the same fragment in another section shows the splash.
     */
    public final void refreshSplashState() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.application_screen_container);
        if (IrisRuntime.getUserService().hasUser() && !(fragment instanceof PlayerUIFragment) && !(fragment instanceof SelectProfileFragmentHandheld) && (!(fragment instanceof MainFrameScreenFragment) || ((MainFrameScreenFragment) fragment).sectionType != ElementsSection.Type.LIVE)) {
            showConnectivitySplash();
        } else {
            hideSplash(false);
        }
    }

    /**
     * Hides both the connectivity splash and the startup splash. If either view is missing,
     * nothing changes, connectivitySplashShown included. With showScreen true, the container's
     * fragment is shown again through commitAllowingStateLoss, which does not throw after the
     * activity state has been saved.
     */
    public final void hideSplash(boolean showScreen) {
        View connectivitySplash = findViewById(R.id.connectivitySplash);
        View splashLayout = findViewById(R.id.splash_screen_root_layout);
        if (connectivitySplash != null && splashLayout != null) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.application_screen_container);
            connectivitySplash.setVisibility(View.GONE);
            connectivitySplash.setClickable(false);
            splashLayout.setVisibility(View.GONE);
            connectivitySplashShown = false;
            if (fragment != null && showScreen) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.show(fragment);
                transaction.runOnCommit(new FragmentCallback(fragment, 7));
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * The button stays hidden unless each check passes. A shared CastContext must exist, Play
     * services must report 0, the success result, and the context must be obtainable for the
     * application. A user must also be signed in, and ChromecastHelper must report cast as
     * available. Each early return leaves the current castReceiverProxy untouched.
     */
    public final void setupCastButton(MediaRouteButton mediaRouteButton) {
        mediaRouteButton.setVisibility(View.GONE);
        CastContext mediaRouter = CastContext.getSharedInstance();
        if (mediaRouter == null) {
            return;
        }
        boolean gmsAvailable = (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.getApplicationContext()) == 0);
        try {
            CastContext.getSharedInstance(this.getApplicationContext());
        } catch (Exception e) {
            gmsAvailable = false;
        }
        if (!gmsAvailable) {
            return;
        }
        UserService userService = IrisRuntime.getUserService();
        if (userService.getUser() == null) {
            return;
        }
        if (!userService.hasUser()) {
            return;
        }
        if (!ChromecastHelper.isChromecastAvailable()) {
            return;
        }
        // Set visible
        mediaRouteButton.setVisibility(View.VISIBLE);
        // The button gets the styled dialog factory before CastButtonFactory wires it to the cast
        // session.
        mediaRouteButton.setDialogFactory(new StylableMediaRouteDialogFactory(R.style.CastDialogStyle));
        // The old proxy's listener is removed and the proxy stopped before a replacement is made,
        // so the replaced proxy stops listening.
        CastReceiverProxy currentProxy = this.castReceiverProxy;
        if (currentProxy != null) {
            currentProxy.removeCastReceiverProxyListener();
            this.castReceiverProxy.stop();
        }
        // Play services are checked again, this time with the activity as context. If the cast
        // context cannot be got, the field becomes null instead of keeping the stopped proxy.
        boolean gmsAvailable2 = false;
        boolean connectionAvailable = (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == 0);
        try {
            CastContext.getSharedInstance(this);
            gmsAvailable2 = connectionAvailable;
        } catch (Exception e) {
        }
        CastReceiverProxy castReceiverProxy = null;
        if (gmsAvailable2) {
            castReceiverProxy = new CastReceiverProxy(CastContext.getSharedInstance(this), mediaRouteButton);
        }
        this.castReceiverProxy = castReceiverProxy;

        if (this.castReceiverProxy != null) {
            this.castReceiverProxy.start();
        }

        CastButtonFactory.setUpMediaRouteButton(this, mediaRouteButton);

        // Even after setup, the button is hidden again while getCastState() returns 1.
        if (mediaRouter.getCastState() == 1) {
            mediaRouteButton.setVisibility(View.GONE);
        }
    }

    /**
     * Handles back in this order: offline-splash exit, drawer close, exit from live TV, resumed
     * fragments from last to first, then the default back step with an optional navigation report.
     * onBackPressed passes true for reportBack. When the device is offline, the splash state is
     * refreshed at the end, unless the method already returned.
     */
    public final void handleBackPress(boolean reportBack) {
        // While the connectivity splash is up, back ends the whole process with System.exit(0)
        // instead of leaving a screen.
        if (this.connectivitySplashShown) {
            System.exit(0);
            return;
        }
        boolean fragmentHandled = false;
        // The labelled block lets the drawer branch skip the rest and still reach the offline
        // check at the end.
        backHandling: {
            if (this.started) {
                if (this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    this.drawerLayout.closeDrawers();
                    break backHandling;
                }
            }

            if (this.started) {
                // When exit-on-back is enabled and the main frame shows live TV in either layout,
                // back finishes the whole task with finishAffinity.
                if (CapabilityDecisions.getDefault().isExitOnBackEnabled()) {
                    Fragment mainView = getSupportFragmentManager().findFragmentById(R.id.application_screen_container);
                    if (mainView instanceof MainFrameScreenFragment) {
                        Fragment child = ((MainFrameScreenFragment) mainView).contentFragment;
                        if ((child instanceof LiveTVFragment) || (child instanceof LiveTVFragment_Phone)) {
                            finishAffinity();
                            return;
                        }
                    }
                }

                // Walking a copy from the end tries the most recently added fragments first.
                // handled stays true when the walk stops early, either because a resumed
                // InspireKeyEvent fragment took a synthetic back key-up or because a
                // MyContentFrameScreenFragment was in selection mode. It becomes false only after
                // every fragment was tried without success.
                List<Fragment> allFragments = new ArrayList<Fragment>(getSupportFragmentManager().getFragments());
                boolean handled = true;
                int i = allFragments.size() - 1;
                while (true) {
                    if (i < 0) {
                        handled = fragmentHandled;
                        break;
                    }
                    Fragment fragment = allFragments.get(i);
                    if ((fragment instanceof InspireKeyEvent) && fragment.isResumed()) {
                        KeyEvent backKeyEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
                        fragmentHandled = ((InspireKeyEvent) fragment).onKeyEvent(backKeyEvent);
                        if (fragmentHandled) {
                            break;
                        }
                    }

                    if (fragment instanceof MyContentFrameScreenFragment) {
                        MyContentFrameScreenFragment listController = (MyContentFrameScreenFragment) fragment;
                        // In selection mode, back goes to the content's onBack when the content
                        // implements MyContentContract.down. It counts as handled either way, so
                        // the screen itself is not popped.
                        if (listController.selectionMode) {
                            Fragment child = listController.contentFragment;
                            if (child instanceof MyContentContract.down) {
                                ((MyContentContract.down) child).onBack();
                            }
                            break;
                        }
                    }
                    i--;
                }

                // The default back step runs only while resumed; an unhandled back that arrives
                // while paused does nothing here.
                if (!handled && this.resumed) {
                    super.onBackPressed();
                    if (reportBack) {
                        // Reporting pops the NavigationStack entry for the screen just left and
                        // compares it with the new top entry.
                        NavigationEvent lastEvent = NavigationStack.getInstance().pop();
                        NavigationEvent previousEvent = NavigationStack.getInstance().getTopEvent();
                        if (lastEvent != null && previousEvent != null) {
                            String lastEventActionValue = lastEvent.getAttribute(NavigationAttribute.ACTION).toString();
                            String lastEventIDValue = ((lastEvent.getAttribute(NavigationAttribute.ID) == null) ? null : (String) lastEvent.getAttribute(NavigationAttribute.ID));
                            String lastEventNameValue = lastEvent.getAttribute(NavigationAttribute.NAME).toString();
                            boolean lastEventSubsectionValue = Boolean.TRUE.equals(lastEvent.getAttribute(NavigationAttribute.SUBSECTION));
                            Object mParameter = lastEvent.getAttribute(NavigationAttribute.SECTION);

                            String previousEventIDValue = ((previousEvent.getAttribute(NavigationAttribute.ID) == null) ? null : (String) previousEvent.getAttribute(NavigationAttribute.ID));
                            String previousEventNameValue = previousEvent.getAttribute(NavigationAttribute.NAME).toString();
                            boolean previousEventSubsectionValue = Boolean.TRUE.equals(previousEvent.getAttribute(NavigationAttribute.SUBSECTION));
                            Object nParameter = previousEvent.getAttribute(NavigationAttribute.SECTION);

                            // A transition is reported unless the screen left was a
                            // CHILDREN_RECORDINGS action. It is reported only when the two names
                            // differ or the screen left was ExtendedInfo, so a move from one
                            // ExtendedInfo entry to another is still reported.
                            if (!"CHILDREN_RECORDINGS".equals(lastEventActionValue)
                                    && (!lastEventNameValue.equals(previousEventNameValue) || "ExtendedInfo".equals(lastEventNameValue))) {
                                boolean vodPlayerFlag = lastEventNameValue.equals("VODPlayer");
                                // The component type is PAGE for the OnDemand and Page sections
                                // and APP otherwise, and VODPlayer is always APP. Example: leaving
                                // VODPlayer in OnDemand for a screen in the Page section gives APP
                                // for the screen left and PAGE for the screen reached.
                                String mComponentType = !vodPlayerFlag && (mParameter == NavigationSection.OnDemand || mParameter == NavigationSection.Page) ? "PAGE" : "APP";
                                String nComponentType = previousEventNameValue.equals("VODPlayer") || nParameter != NavigationSection.OnDemand && nParameter != NavigationSection.Page ? "APP" : "PAGE";

                                // The arguments give the screen left first and the screen reached
                                // second, with Back and Key_Back as the trigger.
                                TransitionInfo eventToTrack = MetrixServiceWrapper.createTransitionInfo(
                                        lastEventNameValue,
                                        mComponentType,
                                        lastEventSubsectionValue,
                                        lastEventIDValue,
                                        previousEventNameValue,
                                        nComponentType,
                                        "Back",
                                        "Key_Back",
                                        previousEventSubsectionValue,
                                        previousEventIDValue);
                                MetrixServiceWrapper.Companion.getInstance().onTransition(eventToTrack);
                            }
                        }

                        // A popped entry with nothing beneath it is pushed back, so this path
                        // never leaves the stack empty.
                        if (lastEvent != null && previousEvent == null) {
                            NavigationStack.getInstance().push(lastEvent);
                        }
                    }
                }
            }
        }

        // On an offline device, the splash state is decided again for whichever screen now shows.
        if (!Assemblers.getNetworkMonitor().isConnected()) {
            this.refreshSplashState();
        }
    }

    /**
     * Shows the offline layer only when the tampering layer exists and is not visible, so a
     * tampering block keeps priority. Both views must be in the layout.
     */
    public final void showConnectivitySplash() {
        View splashRootView = findViewById(R.id.connectivitySplash);
        View tamperingLayout = findViewById(R.id.tampering_issue_container);
        if (tamperingLayout != null && splashRootView != null && tamperingLayout.getVisibility() != View.VISIBLE) {
            splashRootView.setVisibility(View.VISIBLE);
            splashRootView.setClickable(true);
            this.connectivitySplashShown = true;

            View goMyDownloadsButton = (TextView) splashRootView.findViewById(R.id.buttonGoMyDownloads);
            View offlineDescText = (TextView) splashRootView.findViewById(R.id.textDescOffline);
            // With downloads enabled, the back stack is cleared and the layer offers a button that
            // opens My Downloads through the navigation manager. Otherwise the button and the
            // offline text are hidden, and the button is not clickable.
            if (IrisRuntime.getPlatform().getFeatures().isDownloadsEnabled()) {
                AppDetailsMapperKt.popAllBackStack(getSupportFragmentManager());
                goMyDownloadsButton.setClickable(true);
                goMyDownloadsButton.setVisibility(View.VISIBLE);
                offlineDescText.setVisibility(View.VISIBLE);

                goMyDownloadsButton.setOnClickListener(v -> ServiceLocator.getNavigationManager().showMyDownloads(null));
            } else {
                goMyDownloadsButton.setClickable(false);
                goMyDownloadsButton.setVisibility(View.GONE);
                offlineDescText.setVisibility(View.GONE);
            }
        }
    }

    // What the application presenter reports to this screen

    @Override
    public final void onReady() {
        // Readiness hides both splashes and shows the container's current screen again.
        hideSplash(true);
    }

    @Override
    public final void onNetworkConnected() {
        // A reconnection hides both splashes and shows the current screen again.
        hideSplash(true);
    }

    @Override
    public final void onNetworkDisconnected() {
        // Going offline shows or hides the connectivity splash, depending on the current screen.
        refreshSplashState();
    }

    @Override
    public final void onUserSwitched(String user) {
        // A user switch only closes the drawer here.
        closeDrawer();
    }

    @Override
    public final void onTamperingIssue(AppCompabilityAndTamperingChecker.AppCompatibilityOrTamperingIssue issue, boolean fatal) {
        // Only a fatal issue covers the screens with the tampering layer
        if (!fatal) {
            return;
        }
        // The tampering layer is shown before the splash is hidden. showConnectivitySplash checks
        // this layer and stays off while it is visible.
        View tamperingLayout = findViewById(R.id.tampering_issue_container);
        if (tamperingLayout != null) {
            tamperingLayout.setVisibility(View.VISIBLE);
            tamperingLayout.setClickable(true);
        }
        View splashLayout = findViewById(R.id.splash_screen_root_layout);
        if (splashLayout != null) {
            splashLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showError(int errorCode, int subCode) {
        // Both codes are string resource ids, looked up before the popup is built.
        UIPopupHelperKt.showAcceptPopup(this, getString(errorCode), getString(subCode), R.string.alert_dialog_error_title);
    }

    @Override
    public final void onIncompatible() {
        // The layer is made clickable so touches do not reach the screens beneath it.
        View versionErrorContainer = findViewById(R.id.version_error_container);
        if (versionErrorContainer != null) {
            versionErrorContainer.setVisibility(View.VISIBLE);
            versionErrorContainer.setClickable(true);
        }
    }

    @Override
    public final void onPendingNotificationsSent() {
    }

    @Override
    public final boolean isUserInteracting() {
        // The presenter counts the user as interacting exactly while the activity is resumed.
        return resumed;
    }

    @Override
    public final void onBackPressed() {
        // The system back key always asks for the navigation report.
        this.handleBackPress(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView for the inflated views to
        // use it.
        setTheme(R.style.Challenger);
        PartnerIntentProcessor intentProcessor = null;
        // Passing null instead of savedInstanceState means the fragment manager restores no
        // fragments from a saved state, so the menu and the screens are created anew.
        super.onCreate(null);

        // The navigation manager is registered with ServiceLocator and Assemblers before the
        // ApplicationAssembler and the presenter are built, since the assembler is given it.
        OnBoardingChecker gateway = new OnBoardingChecker(UseCaseAssembler.createGetProfileListUseCase());
        ProfilesPreferences preferences = Assemblers.profilesPreferences();
        ApplicationNavigationManager navigationManager = new ApplicationNavigationManager(this, gateway, preferences);
        ServiceLocator.navigationManager = navigationManager;
        Assemblers.setNavigationManager(navigationManager);
        MiradaLifecycle miradaLifecycle = new LifecycleHolder(getLifecycle());
        // The supplier builds a select-action presenter on demand, with views bound to this
        // activity's lifecycle.
        applicationAssembler = new ApplicationAssembler(this, navigationManager,
                () -> SelectActionAssembler.INSTANCE.createSelectActionPresenter(new SelectActionView(this, miradaLifecycle), new LaunchContentHelper.View(this, miradaLifecycle)));
        Assemblers.setApplicationAssembler(applicationAssembler);
        this.appController = new ApplicationPresenter(this, applicationAssembler.createApplicationWireframe(miradaLifecycle),
                Assemblers.preferencesManager(), Assemblers.getNetworkMonitor());

        MiradaLifecycle aCallback = ViewUtils2.createResumedChecker(getLifecycle());
        castHelper = new CastHelper(this, this, aCallback);
        setContentView(R.layout.activity_application);
        View additionalCastLayout = this.findViewById(R.id.cast_layout);
        if (additionalCastLayout != null) {
            additionalCastLayout.setTag(R.id.evdezo_ignore_view, Boolean.TRUE);
        }
        // Set visible
        View splashRootView = findViewById(R.id.splash_screen_root_layout);
        // The startup splash is visible from the start. hideSplash removes it when the presenter
        // reports ready or the network comes back.
        splashRootView.setVisibility(View.VISIBLE);

        // An instance that is not the root of its task finishes here, so none of the setup below
        // runs for it.
        if (!this.isTaskRoot()) {
            this.finish();
            return;
        }
        UIHelperKt.setScreenOrientation(this, OrientationMode.DEVICE_TYPE);
        // When the launch intent carries this extra, it is set as a custom key through
        // FirebaseManager.
        String jName = getIntent().getStringExtra("android.intent.extra.JENKINS_URL");
        if (jName != null) {
            FirebaseManager.getInstance().setCustomKey("JENKINS_URL", jName);
        }

        this.broadcastReceiver = new BroadcastHandler(this);
        this.drawerLayout = findViewById(R.id.drawer_layout);
        this.navigationView = (NavigationView) findViewById(R.id.nav_view);

        DimensionsHelperKt.doWhenStatusBarHeightChanges(this.navigationView, false, new InsetsCallback(5));
        this.drawerLayout.addDrawerListener(new DrawerListener(this));
        // The header holds the settings, search and voice buttons. Each gets a
        // ToolbarClickListener with its own index (0, 1 or 2), and a missing button is skipped.
        View layout = navigationView.getHeaderView(0);
        if (layout != null) {
            View settingsView = layout.findViewById(R.id.settings_button);
            ImageButton settingsButton = (ImageButton) settingsView;
            if (settingsButton != null) {
                settingsButton.setOnClickListener(new ToolbarClickListener(this, 0));
            }

            View searchView = layout.findViewById(io.evdezo.R.id.search_button);
            ImageButton searchButton = (ImageButton) searchView;
            if (searchButton != null) {
                searchButton.setOnClickListener(new ToolbarClickListener(this, 1));
            }

            View voiceView = layout.findViewById(R.id.voiceSearchButton);
            ImageButton voiceSearchButton = (ImageButton) voiceView;
            if (voiceSearchButton != null) {
                voiceSearchButton.setOnClickListener(new ToolbarClickListener(this, 2));
                // The voice button is hidden when the device has no speech recognition service.
                boolean isAvailable = SpeechRecognizer.isRecognitionAvailable(this);
                voiceSearchButton.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
            }
        }

        // A menu already held by the fragment manager is reused; otherwise a new one is committed
        // into R.id.menu.
        this.menuFragment = (SidebarMenuComponentFragment) this.getSupportFragmentManager().findFragmentById(R.id.menu);
        if (this.menuFragment == null) {
            this.menuFragment = new SidebarMenuComponentFragment();
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.menu, this.menuFragment, null);
            transaction.commit();
        }

        DrawerLayout rightDrawer = this.drawerLayout;
        if (rightDrawer != null) {
            // The drawer starts locked closed, and open() unlocks it once a screen allows it.
            rightDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        ApplicationPresenter presenter = this.appController;
        initialization: {
            // With the touch-screen error enabled, a device that lacks a touchscreen or reports
            // leanback gets only the error layer. Every other layer is hidden, and the presenter
            // and the local network manager are not started. Example: a device reporting both a
            // touchscreen and leanback still gets the error.
            if (CapabilityDecisions.getDefault().getShowTouchScreenError()) {
                Context hostContext = (ApplicationActivity) presenter.getDelegate();
                if (!(hostContext.getPackageManager().hasSystemFeature("android.hardware.touchscreen")
                        && !hostContext.getPackageManager().hasSystemFeature("android.software.leanback"))) {
                    Activity hostActivity = (ApplicationActivity) presenter.getDelegate();
                    View version_error_container1 = hostActivity.findViewById(R.id.version_error_container);
                    if (version_error_container1 != null) {
                        version_error_container1.setVisibility(View.GONE);
                    }

                    View connectivitySplash = hostActivity.findViewById(R.id.connectivitySplash);
                    if (connectivitySplash != null) {
                        connectivitySplash.setVisibility(View.GONE);
                    }

                    View tamperingLayout1 = hostActivity.findViewById(R.id.tampering_issue_container);
                    if (tamperingLayout1 != null) {
                        tamperingLayout1.setVisibility(View.GONE);
                    }

                    View appContainer = hostActivity.findViewById(R.id.application_screen_container);
                    if (appContainer != null) {
                        appContainer.setVisibility(View.GONE);
                    }

                    View splashLayout = hostActivity.findViewById(R.id.splash_screen_root_layout);
                    if (splashLayout != null) {
                        splashLayout.setVisibility(View.GONE);
                    }

                    View notTouchScreenError = hostActivity.findViewById(R.id.not_touch_screen_error_container);
                    if (notTouchScreenError != null) {
                        notTouchScreenError.setVisibility(View.VISIBLE);
                    }

                    break initialization;
                }
            }

            // The tampering check, the compatibility, session and network listening
            Context apiAppContext = ServiceLocator.getApplicationContext();
            // presenter.start runs only on a supported device, and its reports arrive through the
            // delegate methods above.
            presenter.start(apiAppContext);
            // The local network manager is initialised before it starts, and onDestroy stops it.
            LocalNetworkDeviceManager.getInstance().initialize(ServiceLocator.getApplicationContext());
            LocalNetworkDeviceManager.getInstance().start();
        }

        // Every action the broadcast receiver is to react to must be in this filter; an action
        // left out is not delivered to it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ON_BOARDING");
        intentFilter.addAction("SELECT_PROFILE_TAG");
        intentFilter.addAction("LOGIN_SCREEN_TAG");
        intentFilter.addAction("EXTENDED_INFO_SCREEN_TAG");
        intentFilter.addAction("HOME_SCREEN_TAG");
        intentFilter.addAction("CONTENT_SCREEN_TAG");
        intentFilter.addAction("MyDownloads");
        intentFilter.addAction("MY_RENTALS_SCREEN_TAG");
        intentFilter.addAction("LIVE_TV_SCREEN_TAG");
        intentFilter.addAction("PHONE_LIVE_TV_SCREEN_TAG");
        intentFilter.addAction("TV_GUIDE_SCREEN_TAG");
        intentFilter.addAction("SEARCH_SCREEN_TAG");
        intentFilter.addAction("SETTINGS_SCREEN_TAG");
        intentFilter.addAction("ON_BACK_REQUEST_TAG");
        intentFilter.addAction("FULL_REMOTE_SCREEN_TAG");
        intentFilter.addAction("PACKAGE_SCREEN_TAG");
        intentFilter.addAction("OPERATOR_SCREEN_TAG");
        intentFilter.addAction("UPGRADES_SCREEN_TAG");
        intentFilter.addAction("children_recording_screen_tag");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.broadcastReceiver, intentFilter);


        // The launch intent is handled after the receiver is registered, on the unsupported-device
        // path as well.
        appController.handleIntent(getIntent());

        // The version error layer is hidden only when both it and the tampering layer are in the
        // layout.
        View version_error_container = findViewById(R.id.version_error_container);
        View tamperingLayout = findViewById(R.id.tampering_issue_container);
        if (version_error_container != null && tamperingLayout != null) {
            version_error_container.setVisibility(View.GONE);
        }

        // Warn when the device clock is set before a fixed reference date
        if (new Date().before(new Date(1721807554105L))) {
            // The dialog has only a dismiss button, so the app keeps running after the warning.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.alert_dialog_error_title);
            builder.setMessage(R.string.iris_info_wrong_date);
            Dialog dialog = builder.setPositiveButton(R.string.yes, (dialogInterface, which) -> dialogInterface.dismiss()).create();

            UIPopupHelperKt.setPopupBackground(dialog);
            dialog.show();
        }

        // Profile notifications reach onServiceNotification only while the profiles feature is on.
        if (CapabilityDecisions.getDefault().getProfilesFeatureEnabled()) {
            ServiceLocator.getService("ProfileService").addListener(this);
        }

        this.lifecycleObserver = ServiceLocator.getService("IrisNotificationsService");

        // The downloads manager is built once per process, whenever ServiceLocator has none, and
        // later activities reuse it. A resource flag chooses between the full DownloadsManager,
        // wired to the download, DRM, bookmark, preference, network, user and background-task
        // services, and a pair of stubs.
        if (ServiceLocator.downloadManager == null) {
            DownloadManagerInterface downloadManager;
            if (ServiceLocator.getApplicationContext().getResources().getBoolean(R.bool.sdp_generic_downloadServiceEnabled)) {
                DownloadsAssembler.INSTANCE.setDownloadHelper(new IrisDownloadHelper(this));
                IrisDownloadHelperInterface irisDownloadHelper = DownloadsAssembler.INSTANCE.getDownloadHelper();
                Service downloadRepository = IrisRuntime.getDownloadRepository();
                DrmInfoHelper drmInfoHelper = IrisRuntime.getDrmInfoHelper();
                DownloadUseCase downloadUseCase = new DownloadUseCase((DownloadAndPlayRepository) downloadRepository, (DrmInfoHelperImpl) drmInfoHelper);
                Service bookmarkRepository = IrisRuntime.getBookmarkRepository();
                OfflineBookmarksUseCase offlineBookmarksUseCase = new OfflineBookmarksUseCase((BookmarkRepository) bookmarkRepository);
                MemoryCachedPreferencesManager contextPreferences = ServiceLocator.getContextPreferences();
                NetworkMonitor networkMonitor = ServiceLocator.getNetworkMonitor();
                UserService userService = IrisRuntime.getUserService();
                BackgroundTasksService backgroundTasksService = IrisRuntime.getBackgroundTasksService();
                downloadManager = new DownloadsManager(irisDownloadHelper, downloadUseCase, offlineBookmarksUseCase, contextPreferences, networkMonitor, userService, backgroundTasksService);
            } else {
                DownloadsAssembler.INSTANCE.setDownloadHelper(new IrisDownloadHelperStub());
                downloadManager = new DownloadManagerStub();
            }
            ServiceLocator.downloadManager = downloadManager;
            // The player and the download screens read the downloads manager from Assemblers.
            Assemblers.setDownloadManager(downloadManager);
        }

        // A partner intent processor is optional. When one is registered, it is initialised with
        // this activity and given the launch intent.
        Object extension = ExtensionRegistry.get("partner.intent.processor");
        if (extension instanceof PartnerIntentProcessor) {
            intentProcessor = (PartnerIntentProcessor) extension;
        }
        if (intentProcessor != null) {
            intentProcessor.init(this);
            Intent intent = this.getIntent();
            if (intent != null) {
                intentProcessor.process(intent);
            }
        }


        // On Android 13 and later, the notification permission is requested when it is not yet
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppPermission permission = AppPermission.POST_NOTIFICATIONS;
            if (!this.hasPermission(permission)) {
                this.requestPermission(permission);
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 0);
            }
        }

    }

    @Override
    public final void onDestroy() {
        // Stops the presenter and the local network manager and removes the listeners added in
        // onCreate.
        super.onDestroy();

        ApplicationPresenter controller = this.appController;
        controller.stop();
        LocalNetworkDeviceManager.getInstance().stop();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.broadcastReceiver);
        ServiceLocator.getService("ProfileService").removeListener(this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the new intent the one onResume reads for the notification id, the token
        // and the extended-info action.
        this.setIntent(intent);
        // The new intent goes to the partner processor only when the activity is at least CREATED;
        // the presenter does not handle it here.
        boolean bl = this.getLifecycle().getCurrentState().compareTo(Lifecycle.State.CREATED) >= 0;
        if (bl) {
            Context applicationContext = ServiceLocator.getApplicationContext();
            Object partner = ExtensionRegistry.get("partner.intent.processor");
            PartnerIntentProcessor processor;
            if (partner instanceof PartnerIntentProcessor) {
                processor = (PartnerIntentProcessor) partner;
            } else {
                processor = null;
            }
            if (processor != null) {
                processor.process(intent);
            }
        }
    }

    @Override
    public final void onPause() {
        // onResume sets the presenter ready again before reading its pending flags.
        this.resumed = false;
        this.appController.setReady(false);

        // The cast proxy stopped here is started again in onResume.
        CastReceiverProxy proxy = this.castReceiverProxy;
        if (proxy != null) {
            proxy.removeCastReceiverProxyListener();
            this.castReceiverProxy.stop();
        }

        // Any Play services error dialog is dismissed and the helper dropped, and onResume makes a
        // new one.
        PlayServicesDialogHelper dialogHelper = this.playServicesDialogHelper;
        if (dialogHelper != null) {
            Dialog dialog = (Dialog) dialogHelper.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            dialogHelper.dialog = null;
            this.playServicesDialogHelper = null;
        }
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The index stops at the shorter array, so a cancelled request with empty arrays reports
        // nothing.
        for (int index = 0; index < permissions.length && index < grantResults.length; ++index) {
            String pName = permissions[index];
            int grantResult = grantResults[index];
            // A linear search finds the AppPermission whose manifestName matches; a name with no
            // match is skipped.
            AppPermission[] values = AppPermission.values();
            int count = values.length;
            AppPermission appPermission = null;
            for (int i = 0; i < count; ++i) {
                AppPermission value = values[i];
                if (value.manifestName.equals(pName)) {
                    appPermission = value;
                    break;
                }
            }

            if (appPermission != null) {
                LocationEventSource destination = this.permissionHandler;
                // A grant goes to notifyListenersOnStop on the hub and a denial to
                // notifyListenersOnStart.
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    ((LocationEventHub) destination).notifyListenersOnStop(appPermission);
                } else {
                    ((LocationEventHub) destination).notifyListenersOnStart(appPermission);
                }
                // Location results also go to the permissions delegate with their request code.
                // Example: requestPermission() asks with code 1, so a grant calls
                // onPermissionGranted(1).
                if (appPermission == AppPermission.LOCATION && grantResult == PackageManager.PERMISSION_GRANTED) {
                    Assemblers.getPermissions().onPermissionGranted(requestCode);
                } else if (appPermission == AppPermission.LOCATION) {
                    Assemblers.getPermissions().onPermissionDenied(requestCode);
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {

        // The proxy stopped in onPause restarts only while cast is still available.
        if (ChromecastHelper.isChromecastAvailable()) {
            CastReceiverProxy proxy = this.castReceiverProxy;
            if (proxy != null) {
                proxy.start();
            }
        }

        this.resumed = true;
        // PlayServicesDialogHelper supplies the Play services status. A status of 0, success,
        // drops the helper; any other status shows the library's error dialog, which cannot be
        // cancelled.
        PlayServicesDialogHelper dialogHelper = new PlayServicesDialogHelper(this);
        this.playServicesDialogHelper = dialogHelper;
        int status = dialogHelper.status;
        boolean showDialog = false;
        if (status == 0) {
            Dialog dialog = (Dialog) dialogHelper.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            dialogHelper.dialog = null;
            this.playServicesDialogHelper = null;
        } else {
            Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(dialogHelper.activity, status, 0, null);
            dialogHelper.dialog = dialog;
            if (dialog != null) {
                dialog.setCancelable(false);
                ((Dialog) dialogHelper.dialog).show();
            }
        }

        // The notification id is saved to the default context preferences, where
        // onServiceNotification looks for it.
        String subStr = getIntent().getStringExtra("notificationId");
        if (subStr != null) {
            ServiceLocator.getContextPreferences().putString("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "IntentNotificationId", subStr);
        }

        ApplicationPresenter appContext = this.appController;
        Intent intentLocation = this.getIntent();
        // Ready is set before the pending flags are read, and a pending banner launches the
        // wireframe again with the current intent.
        appContext.setReady(true);
        if (appContext.getPendingBannerShown()) {
            appContext.setPendingBannerShown(false);
            ((ApplicationWireframeHandheld) appContext.getWireframe()).launch(intentLocation, false);
        }

        ApplicationPresenter.ApplicationPresenterDelegate host = appContext.getDelegate();
        // A pending connection event shows a popup with the title and message ids the presenter
        // stored.
        if (appContext.getPendingConnectionEvent()) {
            appContext.setPendingConnectionEvent(false);
            int titleId = appContext.getPendingFirstArg();
            int msgId = appContext.getPendingSecondArg();

            Context activity = (ApplicationActivity) host;
            UIPopupHelperKt.showAcceptPopup(activity, activity.getString(titleId), activity.getString(msgId), R.string.alert_dialog_error_title);
        }
        UserService userService = IrisRuntime.getUserService();
        String tokenExtra = intentLocation.getStringExtra("tv.mirada.iris.android.inspire.izzigo.TOKEN");

        // Compare the user carried by the intent token with the signed-in user
        if (tokenExtra != null) {
            Object o;

            try {
                // The token is Base64 text of AES ciphertext, decrypted with the Bouncy Castle
                // provider and the key from IzziAppHelper.deriveKey(). Mode 2 is
                // Cipher.DECRYPT_MODE.
                Cipher cipher = Cipher.getInstance("AES", "BC");
                cipher.init(2, new SecretKeySpec(IzziAppHelper.deriveKey(), "AES"));
                byte[] decrypted = cipher.doFinal(Base64.decode(tokenExtra, 3));
                ByteArrayInputStream stream = new ByteArrayInputStream(decrypted);
                // The stream resolves only java.lang.String. Any other class in the data throws
                // InvalidClassException, which the catch turns into o = null, as it does for any
                // decryption failure.
                o = new ObjectInputStream(stream) {
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        if (!String.class.getName().equals(desc.getName())) {
                            throw new InvalidClassException(desc.getName(), "Unexpected token type");
                        }
                        return super.resolveClass(desc);
                    }
                }.readObject();
            } catch (Exception e) {
                e.printStackTrace();
                o = null;
            }

            // The user id is the first part of the text split on ';'. When decoding failed, o is
            // null and the text is "null", but the o != null test below keeps the dialog off.
            String intentUserId = ((String[]) ((Collection) StringUtils2.split(String.valueOf(o), new String[]{";"}, 0, 6))
                    .toArray(new String[0]))[0];
            // The token is removed only when a user is signed in; without one it stays and is
            // checked again on the next resume.
            if (userService.hasUser()) {
                User profile = userService.getUser();
                // The dialog shows only for a decoded token whose user id differs from the
                // signed-in user's, and a missing signed-in user counts as different.
                showDialog = o != null && !Intrinsics.areEqual(intentUserId, profile != null ? profile.getUserId() : null);
                intentLocation.removeExtra("tv.mirada.iris.android.inspire.izzigo.TOKEN");
            }
        }

        // The dialog only informs: its OK button has no listener, and it can be cancelled.
        if (showDialog) {
            Context context = (ApplicationActivity) host;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(true);
            AlertDialog.Builder builderWithButton = builder.setPositiveButton(R.string.pref_popup_ok, null);
            builderWithButton.setMessage(context.getResources().getString(R.string.different_user_message));
            Dialog dialog = builder.create();
            UIPopupHelperKt.setPopupBackground(dialog);
            dialog.show();
        }

        // The compatibility is checked again each time the application comes back
        appContext.checkCompatibility();

        // The presenter handles the intent again when it targets the extended info screen or
        // carries a notification id.
        if (getIntent().getAction() != null && getIntent().getAction().equals("EXTENDED_INFO_SCREEN_TAG")
                || getIntent().getStringExtra("notificationId") != null) {
            appController.handleIntent(getIntent());
        }
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The notifications listener and both permission delegates are attached only between
        // onStart and onStop, and the hub holds this activity weakly.
        lifecycleObserver.addListener(this);
        started = true;

        LocationEventHub target = (LocationEventHub) this.permissionHandler;
        target.delegate = new WeakReference<>(this);
        Assemblers.getPermissions().setDelegate(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        lifecycleObserver.removeListener(this);
        // Once started is cleared, handleBackPress does only the offline check until the next
        // onStart. The hub's delegate becomes an empty weak reference rather than null.
        started = false;

        LocationEventHub target = (LocationEventHub) this.permissionHandler;
        target.delegate = new WeakReference<>(null);
        Assemblers.getPermissions().setDelegate(null);
    }

    @Override
    public final void onUserInteraction() {
        super.onUserInteraction();
        // Each user interaction is passed on to SessionTracker.
        SessionTracker.INSTANCE.onUserInteraction();
    }

    @Override
    public final void onUserLeaveHint() {
        // Picture-in-picture is entered only when a player registered as the user-leave listener
        // and AppContext is active. The top navigation event's view must also not be extended
        // info, and the player must be playing content that is not an ad.
        UserLeaveListener listener = this.userLeaveListener;
        if (listener != null) {
            PlayerUIFragment playerFragment = (PlayerUIFragment) listener;
            if (AppContext.isActive()) {
                // check if previous event was the extended info view or not
                NavigationStack analytics = NavigationStack.getInstance();
                // An empty stack counts as not coming from extended info.
                Object originView = analytics.stack.isEmpty() ? null : analytics.getTopEvent().getAttribute(NavigationAttribute.VIEW);

                // don't enter pip if we came from extended info view
                if (originView != NavigationScreen.EXTENDED_INFO) {
                    BasicPlayerUIFragment holder = playerFragment.getBasicPlayerFragment();
                    BasicPlayerUIContract.Presenter presenter;
                    boolean enterPip = holder != null && (presenter = holder.presenter) != null
                            && presenter.isPlaying()
                            && !playerFragment.getBasicPlayerFragment().presenter.isPlayingAd();
                    if (enterPip) {
                        BasicPlayerUIFragment playerHolder = playerFragment.getBasicPlayerFragment();
                        if (playerHolder != null) {
                            // The progress and error overlays are hidden, and three more layouts
                            // are set to 4 (View.INVISIBLE), so the small window shows only the
                            // video.
                            playerHolder.progressLayout.setVisibility(View.GONE);
                            playerHolder.errorLayout.setVisibility(View.GONE);
                            ViewUtils2.setVisibility(4, playerHolder.getActivity().findViewById(R.id.media_player_not_subscribed_layout));
                            ViewUtils2.setVisibility(4, playerHolder.findViewByIdSafe(R.id.media_player_device_not_provisioned_error_layout));
                            ViewUtils2.setVisibility(4, playerHolder.findViewByIdSafe(R.id.media_player_parental_blocked_layout));
                        }

                        if (playerFragment.getActivity() != null) {
                            PictureInPictureParams.Builder pipParamsBuilder = playerFragment.getPipParamsBuilder();

                            try {
                                // The window is fixed at 16:9. If the platform refuses
                                // picture-in-picture with IllegalStateException, the exception is
                                // ignored.
                                Rational aspectRatio = new Rational(16, 9);
                                pipParamsBuilder.setAspectRatio(aspectRatio);
                                playerFragment.getActivity().enterPictureInPictureMode(pipParamsBuilder.build());
                            } catch (IllegalStateException e) {
                            }
                        }

                        // Analytics.notifyUxActive is called once for each entry in
                        // comscoreListeners, and a failure is logged without stopping the loop.
                        for (ComscoreEntry comScoreListener : AppContext.comscoreListeners) {
                            try {
                                Analytics.notifyUxActive();
                            } catch (Throwable e) {
                                ExtensionRegistry.logError("Error in 'Comscore' call Analytics.notifyUxActive()", e);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void setPaddingIfMiniControllerIsVisible(int height) {
        // Work is done only when the height differs from the last call, and the new height is
        // stored either way.
        if (this.miniControllerPadding != height) {
            CastReceiverProxy proxy = this.castReceiverProxy;
            if (proxy != null) {
                CastSession sessionInfo = proxy.getSessionManager().getCurrentCastSession();
                if (sessionInfo != null) {
                    RemoteMediaClient client = sessionInfo.getRemoteMediaClient();
                    if (client != null) {
                        MediaStatus status = client.getMediaStatus();
                        if (status != null) {
                            // Castbar
                            View castBar = findViewById(R.id.castMiniController);

                            // Without a signed-in user the cast bar is hidden. With one, it shows
                            // for every player state except 0, 1 and 5.
                            if (!IrisRuntime.getUserService().hasUser()) {
                                castBar.setVisibility(View.GONE);
                            } else {
                                int playerState = status.getPlayerState();

                                if (playerState != 0 && playerState != 1 && playerState != 5) {
                                    castBar.setVisibility(View.VISIBLE);
                                } else {
                                    castBar.setVisibility(View.GONE);
                                }
                            }
                            DimensionsHelperKt.applyInsets(castBar, new InsetsCallback(6));
                        }
                    }
                }
            }

            View layout = findViewById(R.id.application_screen_container);
            ViewGroup.MarginLayoutParams layoutParams;
            // A height of 0 reapplies the insets to the mini controller and gives the screen
            // container a bottom margin of 64 dp, converted to pixels with DimensionUtils. Any
            // other height sets that margin to 0.
            if (height == 0) {
                DimensionsHelperKt.applyInsets(findViewById(R.id.castMiniController), new InsetsCallback(4));
                layoutParams = (DrawerLayout.LayoutParams) layout.getLayoutParams();
                layoutParams.bottomMargin = DimensionUtils.dpToPixels(64, getResources());
                layout.setLayoutParams(layoutParams);
            } else {
                layoutParams = (DrawerLayout.LayoutParams) layout.getLayoutParams();
                layoutParams.bottomMargin = 0;
            }

            layout.setLayoutParams(layoutParams);
        }

        this.miniControllerPadding = height;
    }

    @Override
    public final void showExpandedControl(MediaStatusCallback callback) {
        Intent intent = new Intent(this, ExpandedControlsActivity.class);
        // The transition is reported and a ChromecastPlayer event is pushed before the expanded
        // controls start, so the navigation stack and later back reports include that screen.
        ApplicationNavigationManager.reportAppTransition("ChromecastPlayer", false, null);
        NavigationEventBuilder builder = new NavigationEventBuilder();

        builder.setAction(NavigationAction.NO_ACTION);
        builder.setName("ChromecastPlayer");
        builder.setView(NavigationScreen.GENERIC);
        builder.setRoot(false);
        builder.setSection(NavigationSection.ChromecastPlayer);
        NavigationEvent chromecastPlayerEvent = builder.build();

        NavigationStack.getInstance().push(chromecastPlayerEvent);

        startActivity(intent);
        // The callback is removed from the proxy once the expanded controls are started.
        castReceiverProxy.removeRemoteMediaListener(callback);
    }
}
