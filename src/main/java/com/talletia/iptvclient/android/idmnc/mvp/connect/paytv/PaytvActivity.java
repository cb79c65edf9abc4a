/*
 * A screen that shows whether the user's pay-TV account is linked and, if it is not, offers a form
 * to link one. onCreate fills the operator spinner, builds the presenter and at once asks for the
 * link status; the presenter's callbacks then switch between the connected layout and the form.
 * The spinner listener, the date picker and the text field fill the fields operators, mDateOfBirth
 * and idPel, which the connect button reads and validates before calling presenter.connectPayTv. A
 * successful connect saves a flag, fetches the user bundle and then restarts this activity so the
 * new instance's status check can show the connected state.
 */
package com.talletia.iptvclient.android.idmnc.mvp.connect.paytv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.connect.OperatorSpinnerAdapter;
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomToolbar;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv2.AnalyticsManagerV2;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.helpers.Utility;
import com.talletia.iptvclient.android.idmnc.models.ContentBundle;
import com.talletia.iptvclient.android.idmnc.models.PaytvStatus;
import com.talletia.iptvclient.android.idmnc.models.Program;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;
import com.talletia.iptvclient.android.idmnc.preferences.UserSession;
import com.talletia.iptvclient.android.idmnc.service.SpeedTestService;

import java.util.ArrayList;
import java.util.List;

public class PaytvActivity extends BaseAppCompatActivity implements PaytvContract.View, CustomToolbar.OnClickToolbarListener {

    private static final String TAG = PaytvActivity.class.getSimpleName();

    /**
     * Builds an explicit intent with no extras; getUserBundleSuccess also uses it to relaunch this
     * screen after a connect.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, PaytvActivity.class);
        return intent;
    }

    @BindView(R.id.custom_toolbar)
    CustomToolbar customToolbar;
    @BindView(R.id.edit_no_pelanggan)
    EditText editNoPelanggan;
    @BindView(R.id.popup_message_view)
    PopupMessageView popupMessageView;
    @BindView(R.id.text_description)
    TextView textDesc;
    @BindView(R.id.text_idpel)
    TextView textIdpel;
    @BindView(R.id.btn_progress_bar)
    ProgressBar btnProgressbar;
    @BindView(R.id.btn_sambungkan)
    Button btnSambungkan;
    @BindView(R.id.form_layout)
    View formLayout;
    @BindView(R.id.connected_layout)
    View connectedLayout;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private Spinner chooseOperator;
    private String authToken;
    /**
     * Labels shown by the spinner; a spinner position also indexes Operators.opValue, so both must
     * list operators in the same order.
     */
    private String [] arrConnectData;
    private Context context;
    /**
     * The trimmed id from the last submit, kept so the connect success and failure analytics
     * events log the same id that was sent.
     */
    private String idPel;

    private PaytvPresenter presenter;
    private AnalyticsManagerV2 analyticsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paytv);
        ButterKnife.bind(this);

        // Looked up by hand because it has no @BindView; ChooseOperator below needs it, so this
        // line must come first.
        chooseOperator = findViewById(R.id.choose_operator);

        ChooseOperator();

        context = this;
        // The token goes to the presenter and also into the server-busy analytics event in
        // onFailedLoaded.
        authToken = new AuthSession(context).getToken();

        presenter = new PaytvPresenter(authToken, this, LocaleHelper.getLanguage(context));
        setPresenter(presenter);
        analyticsManager = new AnalyticsManagerV2(this);

        customToolbar.setTitle(R.string.title_activity_paytv);
        customToolbar.setDisplayHomeAsUpEnabled(true);
        customToolbar.setOnClickToolbarListener(this);

        // Every callback of this request (onPayTvStatusLoaded, onFailedLoaded, onServerBusy) hides
        // progressBar, so the loader stays until some answer arrives.
        presenter.checkConnectStatus();


        overridePendingTransition(R.anim.slide_in_right, R.anim.activity_anim_stay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels whichever of the presenter's three calls are still in flight when the screen
        // goes away.
        presenter.cancelAllRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Binds SpeedTestService on every resume when not yet bound; onPause unbinds it, so the
        // binding lasts only while the screen is in the foreground.
        if (!bound) {
            Intent intent = new Intent(this, SpeedTestService.class);
            bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (bound) {
            // Clears the service callback before unbinding so the service stops calling back into
            // this paused activity.
            service.setCallback(null);
            unbindService(serviceConnection);
            bound = false;
        }
    }

    @Override
    public void onRefreshTokenSuccess() {
        // After the token is refreshed the status check is repeated with the new session.
        presenter.checkConnectStatus();
    }

    @Override
    public void onMenuClicked(int menuItemId) {

    }

    @Override
    public void onBackPressed() {
        // Finishes with the reverse of the slide-in animation set in onCreate.
        finish();
        overridePendingTransition(R.anim.activity_anim_stay, R.anim.slide_out_left);
    }

    @Override
    public void onHomeAsUpClicked() {
        onBackPressed();
    }

    @OnClick(R.id.btn_sambungkan)
    void sambungkanOnPressed() {

        // Collects every validation error rather than stopping at the first, so the popup can list
        // them all at once.
        idPel = editNoPelanggan.getText().toString().trim();
        boolean isInputValid = true;
        List<String> messageErrorValidation = new ArrayList<>();

        // operators is "" while the placeholder at spinner index 0 is selected, because
        // Operators.opValue[0] is empty.
        if (operators.isEmpty()) {
            messageErrorValidation.add(getString(R.string.error_operators_id));
            isInputValid = false;
        }
        if (idPel.isEmpty()) {
            messageErrorValidation.add(getString(R.string.error_no_id));
            isInputValid = false;
        }
        // Stays "" until the user picks a date in the date picker.
        if (mDateOfBirth.isEmpty()) {
            messageErrorValidation.add(getString(R.string.error_no_birth));
            isInputValid = false;
        }

        if (isInputValid) {
            // The button is swapped for a progress bar; hideProgressButton swaps it back in the
            // failure callbacks or once the bundle loads.
            showProgressButton();
            presenter.connectPayTv(operators, idPel, mDateOfBirth);
        } else {
            // Joins the messages with a newline between them but none after the last: for an empty
            // operator and an empty id the text is "operator error\nid error".
            String messageValidation = "";
            for (int i = 0; i < messageErrorValidation.size(); i++) {
                messageValidation = messageValidation + messageErrorValidation.get(i);
                if (i != messageErrorValidation.size() - 1) {
                    messageValidation = messageValidation + "\n";
                }
            }
            popupMessageView.showErrorMessage(messageValidation, true);
        }
    }

    @Override
    public void onPayTvStatusLoaded(PaytvStatus paytvStatus) {
        hideProgressButton();
        progressBar.setVisibility(View.GONE);
        Log.d(TAG, "onPayTvStatusLoaded() called with: " +
                "paytvStatus = [" + paytvStatus + "]");
        // A null status is treated the same as not connected, so the form is shown.
        if (paytvStatus != null && paytvStatus.isConnected()) {
            showConnectedLayout(paytvStatus);
        } else {
            showFormLayout();
        }
    }

    @Override
    public void onFailedLoaded(String messageClient, int httpCode) {
        hideProgressButton();
        // onFailedLoaded is reached only from the status check, which is why the status endpoint
        // path is logged with the HTTP code.
        analyticsManager.logEventServerBusy(authToken, "api/v/connect/get-status", httpCode);
        progressBar.setVisibility(View.GONE);
        Log.d(TAG, "onFailedLoaded() called with: " +
                "messageClient = [" + messageClient + "]");
        popupMessageView.showErrorMessage(messageClient, true);
    }

    @Override
    public void onServerBusy(String serverBusyMessage) {
        hideProgressButton();
        progressBar.setVisibility(View.GONE);
        Log.d(TAG, "onServerBusy() called with: " +
                "message = [" + serverBusyMessage + "]");
        popupMessageView.showErrorMessage(serverBusyMessage, true);
    }

    @Override
    public void onConnectPayTvSuccess(String successMessage, Program[] program) {
        popupMessageView.showPrimaryMessage(successMessage, true);
        // Marks pay-TV as linked before the bundle request; the progress button stays visible
        // until getUserBundleSuccess hides it.
        new AuthSession(this).savePayTv(true);
        presenter.getUserBundle();
    }

    @Override
    public void onConnectPayTvFailed(String failedMessage, int httpCode) {
        hideProgressButton();
        // Logs the failure with the user id and the customer id that was submitted.
        analyticsManager.logEventConnectFailed(new UserSession(this).getUserId(), idPel);
        popupMessageView.showErrorMessage(failedMessage, true);
    }

    @Override
    public void getUserBundleSuccess(ContentBundle bundle) {
        hideProgressButton();
        // A null bundle skips saving but the success flow still continues below.
        if (bundle != null) {
            new AuthSession(this).saveBundle(bundle.getCatchupBundle(), bundle.getContentBundle());
        }
        // Disabling the button stops a second connect from being sent during the 3000 ms wait
        // before the restart.
        btnSambungkan.setEnabled(false);
        analyticsManager.logEventConnectSuccess(new UserSession(this).getUserId(), idPel);

        // After 3000 ms a fresh PaytvActivity starts and this one finishes; the new instance runs
        // its own status check in onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(PaytvActivity.newIntent(PaytvActivity.this));
                finish();
            }
        }, 3000);
    }

    private void showProgressButton() {
        btnProgressbar.setVisibility(View.VISIBLE);
        btnSambungkan.setVisibility(View.GONE);
    }

    private void hideProgressButton() {
        btnProgressbar.setVisibility(View.GONE);
        btnSambungkan.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the customer id and description from the status and shows the connected layout in
     * place of the form.
     */
    private void showConnectedLayout(PaytvStatus paytvStatus) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_logonow);

        textIdpel.setText(paytvStatus.getCustomerId());
        textDesc.setText(paytvStatus.getDescription());
        connectedLayout.setVisibility(View.VISIBLE);
        formLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    private void showFormLayout() {
        connectedLayout.setVisibility(View.GONE);
        formLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Together with the month and day below, the picker opens on 1 January 1988, since the picker
     * counts months from 0.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private final int DATE_PICKER_DEFAULT_YEAR = 1988;

    @SuppressWarnings("FieldCanBeLocal")
    private final int DATE_PICKER_DEFAULT_MONTH = 0;

    @SuppressWarnings("FieldCanBeLocal")
    private final int DATE_PICKER_DEFAULT_DAY_OF_MONTH = 1;

    @BindView(R.id.edit_text_view_date_of_birth)
    EditText mEditTextViewDateOfBirth;

    /**
     * The date in the format sent to the server; the text field shows a separate display format of
     * the same date.
     */
    private String mDateOfBirth = "";
    /**
     * The Operators.opValue entry for the selected spinner position; "" until a real operator is
     * chosen.
     */
    private String operators = "";

    @OnClick(R.id.edit_text_view_date_of_birth)
    void OnClickBirthOfDate() {
        showDateOfBirth();
    }

    private void showDateOfBirth() {

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        // Both strings come from the same picked date: one is for display in the
                        // field, the other is stored and later sent to the server.
                        String dateEditTextView = Utility.getDateOfBirthEditTextView(year, monthOfYear, dayOfMonth);
                        String dateFormatted = Utility.getDateOfBirthFormat(year, monthOfYear, dayOfMonth);
                        mDateOfBirth = dateFormatted;
                        mEditTextViewDateOfBirth.setText(dateEditTextView);
                    }
                },
                DATE_PICKER_DEFAULT_YEAR,
                DATE_PICKER_DEFAULT_MONTH,
                DATE_PICKER_DEFAULT_DAY_OF_MONTH
        );
        datePickerDialog.setTitle(getString(R.string.hint_date_of_birth));
        datePickerDialog.setAccentColor(ContextCompat.getColor(context, R.color.grey_tier_3));
        // Shown through the fragment manager under TAG, with the defaults set above as the first
        // date on screen.
        datePickerDialog.show(getFragmentManager(), TAG);
    }

    @Override
    public void showPopUpPoorConnection(String messageResponse) {
        popupMessageView.showPoorNetwork(messageResponse, true);
    }

    @Override
    public void hidePopUpMessage() {
        popupMessageView.dismiss(true);
    }

    private void ChooseOperator() {

            // Labels come from a resource array, not from Operators.operator; only
            // Operators.opValue is used, for the values.
            arrConnectData = getResources().getStringArray(R.array.arr_operator_connect);

        OperatorSpinnerAdapter adapter = new OperatorSpinnerAdapter(
                this, R.layout.item_operators_paytv, arrConnectData
        );
        chooseOperator.setAdapter(adapter);
        chooseOperator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the selected position to its value by index, e.g. position 2 gives
                // "Playmedia" and position 0 gives "".
                operators = Operators.opValue[parent.getSelectedItemPosition()];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

}
