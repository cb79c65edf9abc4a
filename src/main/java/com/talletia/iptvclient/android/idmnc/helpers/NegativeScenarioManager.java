/*
 * Shows error views over an activity's content when loading fails. A full screen with a retry
 * button covers the case where nothing is loaded yet, and a small popup covers partly loaded
 * content. Both views are inflated once in the constructor, then added to or removed from the host
 * view on demand. A network broadcast receiver, active between register and unregister, updates
 * the connection flag, and when the network drops it also rewrites the texts to the no-internet
 * wording. Callers set the loaded state with setContentLoaded before calling showNegativeScenario.
 */
package com.talletia.iptvclient.android.idmnc.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class NegativeScenarioManager implements NetworkStateReceiver.NetworkStateReceiverListener {
    private Context mContext;
    /**
     * Starts false and changes only through the receiver callbacks.
     */
    private boolean isConnected = false;
    private NetworkStateReceiver networkStateReceiver;
    private OnActionListener listener;
    private View fullNegativeView;
    private View halfNegativeView;
    private TextView textPopUp;
    private Button buttonRetry;
    private ImageView buttonClose;
    /**
     * Host for the error views: the content_layout view when the activity has one, else the first
     * child of the content root.
     */
    private ViewGroup mView;
    private ViewGroup rootView;
    /**
     * Chooses which error view showNegativeScenario adds; FULL_LOADED adds neither.
     */
    private LoadedContent contentLoaded = LoadedContent.NOTHING;
    private String textPopupMessage;

    public interface OnActionListener {
        void onRetry();
    }

    public enum LoadedContent {
        NOTHING,
        HALF_LOADED,
        FULL_LOADED
    }

    /**
     * mContext must be an Activity, since initView casts it to reach the window. Without a
     * listener, retry only removes the full screen.
     */
    public NegativeScenarioManager(Context mContext) {
        this.mContext = mContext;
        this.contentLoaded = LoadedContent.NOTHING;
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        initView();
    }

    public NegativeScenarioManager(Context mContext, OnActionListener listener) {
        this.mContext = mContext;
        this.contentLoaded = LoadedContent.NOTHING;
        this.listener = listener;
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        initView();
    }

    /**
     * Both views are inflated with attachToRoot false, so they take only layout params from
     * rootView and stay off screen until a show method adds them to mView.
     */
    private void initView() {
        rootView = ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content);
        textPopupMessage = mContext.getString(com.talletia.iptvclient.android.idmnc.R.string.msg_error_title_no_internet);
        View view = rootView.findViewById(com.talletia.iptvclient.android.idmnc.R.id.content_layout);
        if (view != null) {
            mView = (ViewGroup) view;
        } else {
            mView = (ViewGroup) rootView.getChildAt(0);
        }

        fullNegativeView = LayoutInflater.from(mContext).inflate(com.talletia.iptvclient.android.idmnc.R.layout.negatif_scenario_layout, rootView, false);
        buttonRetry = fullNegativeView.findViewById(com.talletia.iptvclient.android.idmnc.R.id.button_retry);

        halfNegativeView = LayoutInflater.from(mContext).inflate(com.talletia.iptvclient.android.idmnc.R.layout.layout_popup_message, rootView, false);
        halfNegativeView.setVisibility(View.VISIBLE);
        textPopUp = halfNegativeView.findViewById(com.talletia.iptvclient.android.idmnc.R.id.text_message);
        buttonClose = halfNegativeView.findViewById(com.talletia.iptvclient.android.idmnc.R.id.button_close);

        // The full screen is removed before onRetry, so the listener can show it again if the
        // retry fails.
        buttonRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mView.removeView(fullNegativeView);
                if (listener != null)
                    listener.onRetry();
            }
        });

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mView.removeView(halfNegativeView);
            }
        });
    }

    /**
     * Must be paired with unregister on the same context; Android throws IllegalArgumentException
     * when unregistering a receiver that is not registered.
     */
    public void register() {
        mContext.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregister() {
        mContext.unregisterReceiver(networkStateReceiver);
    }

    @Override
    public void networkAvailable() {
        isConnected = true;
    }

    @Override
    public void networkUnavailable() {
        // Loss of network updates the texts at once, but does not show any error view by itself.
        isConnected = false;
        setupView();
    }

    /**
     * Writes the title, description, image and popup text that match isConnected into the inflated
     * views; they appear when those views are next added.
     */
    private void setupView() {
        if (fullNegativeView != null) {
            TextView textView = fullNegativeView.findViewById(com.talletia.iptvclient.android.idmnc.R.id.txt_title_error);
            TextView textDescError = fullNegativeView.findViewById(com.talletia.iptvclient.android.idmnc.R.id.txt_desc_error);
            ImageView imageView = fullNegativeView.findViewById(com.talletia.iptvclient.android.idmnc.R.id.image_view_negatif_scenario);
            if (isConnected) {
                textView.setText(com.talletia.iptvclient.android.idmnc.R.string.msg_error_title_data_failed);
                textDescError.setText(com.talletia.iptvclient.android.idmnc.R.string.msg_error_desc_default);
                imageView.setImageResource(com.talletia.iptvclient.android.idmnc.R.drawable.ic_error_no_internet);
                textPopupMessage = mContext.getString(com.talletia.iptvclient.android.idmnc.R.string.msg_error_title_data_failed);
                textPopUp.setText(textPopupMessage);
            } else {
                textView.setText(com.talletia.iptvclient.android.idmnc.R.string.msg_error_title_no_internet);
                textDescError.setText(com.talletia.iptvclient.android.idmnc.R.string.msg_error_desc_no_internet);
                imageView.setImageResource(com.talletia.iptvclient.android.idmnc.R.drawable.no_internet_connection);
                textPopupMessage = mContext.getString(com.talletia.iptvclient.android.idmnc.R.string.msg_error_title_no_internet);
                textPopUp.setText(textPopupMessage);
            }
        }
    }

    public void setContentLoaded(LoadedContent contentLoaded) {
        this.contentLoaded = contentLoaded;
    }

    /**
     * On NOTHING the retry button is made visible before the full screen is shown. FULL_LOADED
     * matches no case, so nothing is shown.
     */
    public void showNegativeScenario() {
        switch (contentLoaded) {
            case NOTHING:
                buttonRetry.setVisibility(View.VISIBLE);
                showFullNegativeScreen();
                break;
            case HALF_LOADED:
                showHalfNegativeScreen();
                break;
        }
    }

    private void showFullNegativeScreen() {
        // The getParent check keeps a view from being added twice, which Android rejects with
        // IllegalStateException.
        if (mView != null && (View) fullNegativeView.getParent() == null) {
            mView.addView(fullNegativeView);
        }
    }

    private void showHalfNegativeScreen() {
        if (mView != null && (View) halfNegativeView.getParent() == null) {
            mView.addView(halfNegativeView);
        }
    }

    /**
     * Replaces only the title of the full screen, and setupView overwrites it with the stock
     * wording when the network drops. The full screen is shown whatever contentLoaded is.
     */
    public void showNegativeScenarioMessage(String message) {
        if (fullNegativeView != null) {
            final TextView textView = fullNegativeView.findViewById(com.talletia.iptvclient.android.idmnc.R.id.txt_title_error);
            textView.setText(message);
            // The retry button is hidden here until showNegativeScenario shows the full screen again.
            buttonRetry.setVisibility(View.GONE);
            showFullNegativeScreen();
        }
    }

    /**
     * Removes only the full screen; the popup stays until its close button is pressed. Removing a
     * view that is not attached does nothing.
     */
    public void hideNegativeScreen() {
        if (fullNegativeView != null) {
            try {
                if (mView != null) {
                    mView.removeView(fullNegativeView);
                }
            } catch (Exception e) {
            }
        }
    }

    public LoadedContent getContentLoaded() {
        return contentLoaded;
    }
}
