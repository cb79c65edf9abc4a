/*
 * Base for dialog fragments that act as authenticated views. It keeps the host context and
 * activity from attachment, reapplies the saved app language when the view is created, on resume
 * and on configuration change, and reports resume and pause to Comscore. Token refresh is
 * delegated: setPresenter must be called before refreshToken, and the presenter answers through
 * onRefreshTokenSuccess, onRefreshTokenFailed or userLogout. userLogout sends a logged-in user to
 * the login introduction after a full sign-out, and any other user to the splash screen after only
 * the token is cleared.
 */
package com.talletia.iptvclient.android.idmnc.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;
import com.talletia.iptvclient.android.idmnc.analytics.comscore.ComscoreAnalytics;
import com.talletia.iptvclient.android.idmnc.analytics.nowanalytics.NowAnalyticsImpl;
import com.talletia.iptvclient.android.idmnc.helpers.ActivityUtils;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;
import com.talletia.iptvclient.android.idmnc.ui.auth.IntroductionAuthActivity;
import com.talletia.iptvclient.android.idmnc.ui.splashscreen.SplashActivity;

import id.cyvobex.network.base.IViewAuth;

/**
 * Class ini adalah Base Class untuk Fragment Dialog.
 */
public abstract class BaseDialogFragment extends DialogFragment implements IViewAuth, TraceFieldInterface {

    /**
     * Presenter that refreshToken forwards to; it stays null until setPresenter is called.
     */
    private IPresenterAuth mPresenter;

    /**
     * Set in onAttach and used to build AuthSession instances.
     */
    protected Context mContext;
    /**
     * Set only when the host context is a FragmentActivity; otherwise it keeps its previous value,
     * which starts as null.
     */
    protected FragmentActivity mActivity;
    /**
     * Assigned in onViewCreated, so it is null before the view exists.
     */
    public NowAnalyticsImpl nowAnalyticsImpl;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The locale is applied before analytics starts, while the fragment is attached.
        setLocale();
        nowAnalyticsImpl = NowAnalyticsImpl.getInstance();
        // The activity can be null if the fragment is no longer attached; analytics is then not
        // started.
        if (getActivity() != null) {
            nowAnalyticsImpl.onStart(getActivity().getApplication());

        }

    }



    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;

        if (context instanceof FragmentActivity) {
            mActivity = (FragmentActivity) context;
        }
    }

    /**
     * Used for logged-in users: the full session is signed out before the login introduction is
     * opened.
     */
    private void startActivityLogin() {

        AuthSession authSession = new AuthSession(mContext);
        authSession.signOut();
        ActivityUtils.invalidTokenStartActivityLogin(getActivity(), IntroductionAuthActivity.class);
    }

    /**
     * Used for users who are not logged in: only the token is cleared, then the app restarts from
     * the splash screen.
     */
    private void startApplication() {
        AuthSession authSession = new AuthSession(mActivity);
        authSession.clearToken();
        ActivityUtils.invalidTokenStartActivityLogin(getActivity(), SplashActivity.class);
    }

    @Override
    public void onStart() {

        super.onStart();

    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    /**
     * Branches on login state read from a fresh AuthSession, so the choice reflects the stored
     * session at call time.
     */
    @Override
    public void userLogout() {
        AuthSession authSession = new AuthSession(mContext);
        if (authSession.isLoggedIn()) {
            startActivityLogin();
        } else {
            startApplication();
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        // The locale is checked again on every resume, not only when the view is created.
        setLocale();
        ComscoreAnalytics.Companion.onAnalyticsResumed();
    }

    @Override
    public void onPause() {
        super.onPause();
        ComscoreAnalytics.Companion.onAnalyticsPaused();
    }

    /**
     * The presenter calls this after it saves a refreshed token or obtains a visitor token.
     */
    @Override
    public abstract void onRefreshTokenSuccess();

    public void setPresenter(IPresenterAuth presenter) {
        mPresenter = presenter;
    }

    @Override
    public void refreshToken() {
        mPresenter.onRefreshToken();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // The locale is applied before the superclass handles the new configuration.
        setLocale();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Reads the saved language through LocaleHelper and, when the current configuration locale
     * does not equal it, sets that language and pushes the configuration to the resources. It
     * calls getResources, which throws if the fragment is not attached.
     */
    private void setLocale() {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        String deviceLanguage = LocaleHelper.getLanguage(getContext());
        if (!configuration.locale.equals(deviceLanguage)) {
            LocaleHelper.setLocale(getContext(), deviceLanguage);
            resources.updateConfiguration(configuration, null);
        }
    }

    /**
     * Masks the screen-size bits of screenLayout and compares them with 3, the large size. For
     * example, large (3) or xlarge (4) returns true, and normal (2) returns false.
     */
    public boolean isTablet(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= 3);
        return xlarge;
    }

    /*
     * New Relic Agent Code
     */
    public Trace _nr_trace;

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            _nr_trace = trace;
        } catch (Exception e) {
            //Catch and do nothing
        }
    }

    /* End of New Relic Agent Code */

}
