/*
 * Collects a phone number, checks that it is non-empty and that the network is up, then asks
 * ProductsPresenter for the potong pulsa products for that number. While the request runs, the
 * progress bar replaces the continue button, and every presenter outcome shown here restores the
 * button. On success, the number and products go to the registered OnFormPhoneNumberListener;
 * failures show a popup error. The last entered number is kept, so a retry after a token refresh
 * resends the same request.
 */
package com.talletia.iptvclient.android.idmnc.mvp.payment.potongpulsa;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.base.BaseFragment;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv2.AnalyticsManagerV2;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils;
import com.talletia.iptvclient.android.idmnc.helpers.PhoneUtils;
import com.talletia.iptvclient.android.idmnc.models.Product;
import com.talletia.iptvclient.android.idmnc.mvp.payment.IProductView;
import com.talletia.iptvclient.android.idmnc.mvp.payment.ProductsPresenter;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;

public class FormPhoneNumberFragment extends BaseFragment implements IProductView {
    @BindView(R.id.edit_text_phone)
    EditText editTextPhone;

    private Context context;

    @BindView(R.id.popup_message_view)
    PopupMessageView popupMessageView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Starts empty and is overwritten on each click, so onProductsSuccess and
     * onRefreshTokenSuccess use the number from the most recent attempt.
     */
    private String phoneNumber = "";
    private String authToken;
    private ProductsPresenter productsPresenter;
    private AnalyticsManagerV2 analyticsManager;
    /**
     * Set by the host through setOnFormPhoneNumberListener; while it is null, loaded products are
     * not passed anywhere.
     */
    private OnFormPhoneNumberListener listener;

    @BindView(R.id.button_lanjutkan)
    Button buttonLanjutkan;

    public FormPhoneNumberFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty argument Bundle because the fragment takes no parameters; the listener has
     * to be set separately after creation.
     */
    public static FormPhoneNumberFragment newInstance() {

        Bundle args = new Bundle();
        FormPhoneNumberFragment fragment = new FormPhoneNumberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The token lookup, presenter and analytics all need a context here, so getActivity must
        // already return the host when onCreate runs.
        context = getActivity();
        authToken = (new AuthSession(context)).getToken();
        productsPresenter = new ProductsPresenter(authToken, this, LocaleHelper.getLanguage(context));
        setPresenter(productsPresenter);
        analyticsManager = new AnalyticsManagerV2(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_form_phone_number, container, false);

        // Fills the bound view fields from rootView; the click handler, showProgress and
        // showButton use these fields, so they work only after this point.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.button_lanjutkan)
    void lanjutkanOnClick() {
        // The text is read at click time and stored before validation, so even an empty entry
        // replaces the previously kept number.
        phoneNumber = editTextPhone.getText().toString();

        PhoneUtils.hidePhoneKeyboard(getActivity());

        if (phoneNumber.isEmpty()) {
            popupMessageView.showErrorMessage(getString(R.string.potong_pulsa_warning_nomor_kosong), true);
        } else {
            if (NetUtils.isNetworkAvailable(context)) {
                // Hiding the button while the request is in flight keeps the user from sending a
                // second product request.
                showProgress();
                productsPresenter.getProductsPotongPulsa(phoneNumber);
            } else {
                popupMessageView.showErrorMessage(getString(R.string.oops_kamu_sedang_offline), true);
            }
        }
    }

    public void setOnFormPhoneNumberListener(OnFormPhoneNumberListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProductsSuccess(Product[] products) {
        // The button is restored before the listener runs, as it is for every other outcome.
        showButton();
        if (listener != null) {
            listener.onProductSuccess(phoneNumber, products);
        }
    }

    @Override
    public void onProductsFailed(String message, String apiUrl, int responseCode) {
        showButton();
        // Logs a server-busy event with the failing endpoint and response code before showing the
        // presenter's message.
        analyticsManager.logEventServerBusy(authToken, apiUrl, responseCode);
        popupMessageView.showErrorMessage(message, true);
    }

    @Override
    public void syncFail() {
        showButton();
        popupMessageView.showErrorMessage(getString(R.string.server_kami_sedang_sibuk), true);
    }

    /**
     * Implemented by the host activity; onProductSuccess receives the number read on the last
     * click together with the loaded products.
     */
    public interface OnFormPhoneNumberListener {
        void onProductSuccess(String phoneNumber, Product[] products);

        void onInvalidToken();
    }

    /**
     * showProgress and showButton are exact opposites, so after either call exactly one of the
     * progress bar and the button is visible.
     */
    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        buttonLanjutkan.setVisibility(View.GONE);
    }

    private void showButton() {
        progressBar.setVisibility(View.GONE);
        buttonLanjutkan.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefreshTokenSuccess() {
        // Retries with the stored phoneNumber. The offline branch also restores the button,
        // because an earlier attempt may have left the progress bar showing.
        if (NetUtils.isNetworkAvailable(context)) {
            showProgress();
            productsPresenter.getProductsPotongPulsa(phoneNumber);
        } else {
            showButton();
            popupMessageView.showErrorMessage(getString(R.string.oops_kamu_sedang_offline), true);
        }
    }
}
