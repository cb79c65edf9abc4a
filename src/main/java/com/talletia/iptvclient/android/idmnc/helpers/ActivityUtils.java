/*
 * Static helpers for Android screens: switching fragments in a container, starting login, store
 * and entry activities, requesting location permission, hiding the keyboard and dismissing popups
 * after three seconds. showFragmentMenu records the shown fragment in static fields shared by
 * every caller, so it tracks one menu container at a time, and setFirstCommitTrue resets that
 * tracking.
 */
package com.talletia.iptvclient.android.idmnc.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;
import com.talletia.iptvclient.android.idmnc.preferences.UserSession;
import com.talletia.iptvclient.android.idmnc.ui.checkpackage.CheckPackageDialog;
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity;
import com.talletia.iptvclient.android.idmnc.ui.onboarding.StepperOnBoardingActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ActivityUtils {
    public static final String EXTRA_PAY_TV_CONNECTED = "EXTRA_PAY_TV_CONNECTED";
    /**
     * While true, the next showFragmentMenu has no earlier fragment to hide. That call clears it,
     * and only setFirstCommitTrue sets it again.
     */
    private static boolean FIRST_COMMIT = true;
    /**
     * Fragment last passed to showFragmentMenu; it is hidden when the next one is shown.
     */
    private static Fragment currentFragment;
    /**
     * Call this when the menu container starts over, so the next showFragmentMenu does not read
     * currentFragment.
     */
    public static void setFirstCommitTrue(){
        FIRST_COMMIT = true;
    }
    /**
     * Shows the fragment in frameId by hiding the previous one rather than removing it, so each
     * fragment keeps its state, and adds it only on first use. commitAllowingStateLoss lets this
     * run after state has been saved, at the cost of losing the change if the activity is
     * restored.
     */
    public static void showFragmentMenu(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if(FIRST_COMMIT){
            FIRST_COMMIT = false;
        }else{
            if (currentFragment.isVisible()) {
                transaction.hide(currentFragment);
            }
        }

        currentFragment = fragment;
        if(!fragment.isAdded()) {
            transaction.add(frameId, fragment);
        }

        if (fragment.isHidden()) {
            transaction.show(fragment);
        }

        transaction.commitAllowingStateLoss();

    }

    /**
     * Replaces whatever is in frameId and records the change on the back stack, so Back restores
     * the previous fragment.
     */
    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(frameId, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Adds the fragment on top of any fragment already in frameId, without removing that fragment
     * and without a back stack entry.
     */
    public static void replaceFragmentNoBackStack(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(frameId, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Finishes the caller and opens cl with INVALID_TOKEN_KEY set to true. FLAG_ACTIVITY_CLEAR_TOP
     * closes any activities above an existing cl instance in the task.
     */
    public static void invalidTokenStartActivityLogin(Activity context, Class cl) {
        Intent goToLogin = new Intent(context, cl);
        goToLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        goToLogin.putExtra("INVALID_TOKEN_KEY", true);
        context.finish();
        context.startActivity(goToLogin);
    }

    /**
     * Only coarse location is checked. Returns true when it is already granted; otherwise it asks
     * through the fragment and returns false, and the answer arrives in that fragment's
     * onRequestPermissionsResult with permissionId as the request code.
     */
    public static boolean checkAndRequestPermission(Context context, Fragment fragment, int permissionId) {
        int fineLocationPermission = ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (fineLocationPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            fragment.requestPermissions(listPermissionsNeeded.toArray(new String[0])
                    , permissionId);
            return false;
        }

        return true;
    }

    /**
     * Same check as the fragment overload, but the request goes through the activity, so the
     * answer reaches the activity's onRequestPermissionsResult.
     */
    public static boolean checkAndRequestPermission(Context context, Activity activity, int permissionId) {
        int fineLocationPermission = ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (fineLocationPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(activity,
                    listPermissionsNeeded.toArray(new String[0]), permissionId);
            return false;
        }
        return true;
    }

    /**
     * Returns 1 only when exactly one result came back and it is granted, else 0: {GRANTED} gives
     * 1, and an empty array from a cancelled request gives 0.
     */
    public static int checkOnRequestPermissionResult(int[] grantResults) {
        int grant = 0;
        if (grantResults.length == 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            grant = 1;
        }
        return grant;
    }

    public static void startAppPlayStore(Activity activity) {
        // The caller is finished before the store opens, so it closes even when no app handles the
        // market link and the exception is ignored.
        activity.finish();
        Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
        playStoreIntent.setData(Uri.parse("market://details?id=" + "com.talletia.iptvclient.android.idmnc"));
        try {
            activity.startActivity(playStoreIntent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * Logged-in users and returning users go to MainActivity; only a logged-out user on first
     * install sees onboarding. The calling activity is finished afterwards.
     */
    public static void openBrisaZa(Activity activity) {
        AuthSession authSession = new AuthSession(activity);
        UserSession userSession = new UserSession(activity);

        if (authSession.isLoggedIn()) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        } else {
            if (userSession.isFirstInstall()) {
                activity.startActivity(new Intent(activity, StepperOnBoardingActivity.class));
            } else {
                activity.startActivity(new Intent(activity, MainActivity.class));
            }
        }
        activity.finish();
    }


    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Timer runs its task on a background thread, so the hide is posted to the UI thread. cancel
     * ends the timer's thread after its single run three seconds later.
     */
    public static void hidePopup(Activity activity, NegativeScenarioView negativeScenarioView) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                activity.runOnUiThread(negativeScenarioView::hidePopupMessage);
            }
        }, 3000);
    }

    /**
     * Same three-second delay and thread hand-off, dismissing the popup with true.
     */
    public static void hidePopup(Activity activity, PopupMessageView negativeScenarioView) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                activity.runOnUiThread(() -> negativeScenarioView.dismiss(true));
            }
        }, 3000);
    }

    /**
     * Opens the package check dialog for idContent, with a null tag.
     */
    public static void showBuyPackageDialog(FragmentManager fragmentManager, String idContent) {
        CheckPackageDialog checkPackageDialog = CheckPackageDialog.Companion.newInstance(idContent);

        checkPackageDialog.show(fragmentManager, null);
    }
}
