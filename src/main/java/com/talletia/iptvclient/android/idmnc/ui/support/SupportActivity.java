/*
 * Builds a support screen with three rows, for terms, FAQ and contact, and each row opens
 * WebViewActivity on a support page with a matching title. onCreate inflates the binding, wires
 * the row clicks and the toolbar, and then stores the auth token. Only the contact-us link uses
 * that token. Every click also records the page open with both analytics channels.
 */
package com.talletia.iptvclient.android.idmnc.ui.support;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager;
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity;
import com.talletia.iptvclient.android.idmnc.databinding.ActivitySupportBinding;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.ui.webview.WebViewActivity;

public class SupportActivity extends BaseAppCompatActivity {

    /**
     * Inflated first in onCreate, because initView and initToolbar read their views from it.
     */
    private ActivitySupportBinding binding;

    /**
     * Read once in onCreate, and later read by onClickContactUs when the row is tapped.
     */
    private String authToken;

    LinearLayout linearActionTerm, linearActionFaq, linearActionContactUs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySupportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must follow setContentView, since it pulls the row views out of the inflated binding.
        initView();
        initToolbar();

        this.authToken = authSession.getToken();

        nowAnalyticsImpl.trackOpenPage("Page Support");

        // The screen-view event sends the literal "Not Found" for its last two arguments.
        AnalyticsManager.getInstance(this).logEventScreenViewHelpSupport(userSession.getUserId(),
                userSession.getUser().getId(), "Not Found", "Not Found");
    }

    private void initView(){
        linearActionTerm = this.binding.linearActionTerm;
        linearActionFaq = binding.linearActionFaq;
        linearActionContactUs = binding.linearActionContactUs;

        linearActionFaq.setOnClickListener(view -> onClickFaq());
        linearActionTerm.setOnClickListener(view -> onClickTermsAndConditions());
        linearActionContactUs.setOnClickListener(view -> onClickContactUs());
    }

    private void initToolbar() {

        // The toolbar comes from the included default toolbar layout, which shows its title in its
        // own TextView; that is why the built-in title is switched off below.
        Toolbar toolbar = binding.defaultToolbar.defaultToolbar;
        binding.defaultToolbar.tvTitleToolbar.setText(getString(R.string.support));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The navigation icon behaves like the system back button.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }


    /**
     * Each click handler builds the same kind of intent, with the page address under "url" and a
     * localized title under "title", then logs the open.
     */
    void onClickFaq() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", "https://www.streamportal.example/".concat("support/faq"));
        intent.putExtra("title", getString(R.string.faq));
        startActivity(intent);

        nowAnalyticsImpl.trackOpenPage("FAQ");
        analyticsManager.logEventFaqClicked();
    }
    void onClickTermsAndConditions() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", "https://www.streamportal.example/".concat("support/terms-conditions"));
        intent.putExtra("title", getString(R.string.title_term_of_service));
        startActivity(intent);

        nowAnalyticsImpl.trackOpenPage("Term of Service");
        analyticsManager.logEventClickTermsAndConditions();
    }

    void onClickContactUs() {
        Intent intent = new Intent(this, WebViewActivity.class);
        // The contact page gets the stored token and the current language as query parameters; the
        // language is looked up at click time, so a change made after onCreate is still picked up.
        intent.putExtra("url", "https://www.streamportal.example/".concat("support/contact-us?token=") + authToken + "&lang=" + LocaleHelper.getLanguage(this));
        intent.putExtra("title", getString(R.string.contact));
        startActivity(intent);

        nowAnalyticsImpl.trackOpenPage("Contact Us");
        analyticsManager.logEventClickContactUs();
    }

    @Override
    public void onRefreshTokenSuccess() {

    }
}
