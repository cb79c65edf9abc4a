/*
 * Handles one auth screen action: the current error message is cleared, then the action's ordinal
 * picks a branch. The branches reset the entered inputs and route to login, forgot-password or a
 * web view, clear the resend state, or start a submission. Every branch works on the screen's
 * shared mutable values and navigation controller, all passed in at construction. A submission
 * runs as a coroutine on the given scope, and only after a network check; without a network a
 * toast is shown instead.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.service.serialization.mapper.ContentMapper;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.talletia.iptvclient.android.auth.AuthActivity;
import com.talletia.iptvclient.android.idmnc.R;

import java.util.HashMap;

public final class AuthActionHandler extends TaskBase implements Callback1 {
    public final AuthActivity activity;
    public final MutableValue codeInput;
    public final MutableValue errorCode;
    public final MutableValue errorMessage;
    public final Context context;
    public final MutableValue accountInput;
    public final MutableValue countryCode;
    public final MutableValue resendState;
    public final MutableValue loadingState;
    public final ItemList navigator;
    public final NavigationController flowController;
    public final MutableValue passwordInput;
    public final CoroutineScope scope;

    public AuthActionHandler(MutableValue message, AuthActivity activity, MutableValue account, MutableValue password, MutableValue code,
                             ItemList nav, MutableValue loading, NavigationController flow, MutableValue errCode, MutableValue country,
                             MutableValue resend, Context ctx, CoroutineScope scope) {
        super(1);
        this.errorMessage = message;
        this.activity = activity;
        this.accountInput = account;
        this.passwordInput = password;
        this.codeInput = code;
        this.navigator = nav;
        this.loadingState = loading;
        this.flowController = flow;
        this.errorCode = errCode;
        this.countryCode = country;
        this.resendState = resend;
        this.context = ctx;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj) {
        AuthAction action = (AuthAction) obj;
        Intrinsics.checkNotNullParameter(action, "action");
        // The message is cleared before the ordinal is read, so a stale error is dropped on every
        // action, including ordinals that match no branch.
        this.errorMessage.setValue(null);
        int ordinal = action.ordinal();
        if (ordinal == 0) {
            // Reset sequence: the activity's last input, all three text fields, the list index and
            // the load state are cleared before navigating. The same steps appear in both branches
            // of ordinal 1.
            this.activity.lastInput = "";
            this.accountInput.setValue("");
            this.passwordInput.setValue("");
            this.codeInput.setValue("");
            ((ItemListState) this.navigator).setIndex(0);
            this.loadingState.setValue(LoadState.INITIAL);
            Navigation.navigate(this.flowController, "LOGIN", null, 6);
        } else if (ordinal == 1) {
            // The analytics event and the web view happen only when the last error code is the
            // quota error. Any other code, including none, leads to the forgot-password route.
            if (Intrinsics.areEqual(this.errorCode.getValue(), "err_quota_exceeded")) {
                // A "phone" result logs the number with the country code in front, e.g. country
                // "+1" and account "5550100" give msisdn "+15550100". Any other result logs the
                // account text as an email address.
                String u = LanguageUtils.inputType((String) this.accountInput.getValue());
                if (Intrinsics.areEqual(u, "phone")) {
                    String msisdn = ((String) this.countryCode.getValue()) + ((String) this.accountInput.getValue());
                    Intrinsics.checkNotNullParameter(msisdn, "msisdn");
                    HashMap mutableMapOf = CommonHelpers.mapOfTwoPairs("event_category", "login register", "event_action", "click not receive verification forgot password");
                    mutableMapOf.put("platform", "android");
                    mutableMapOf.put("msisdn", msisdn);
                    Analytics.logEvent("click_button_text", mutableMapOf);
                } else {
                    String emailAddress = (String) this.accountInput.getValue();
                    HashMap params = EnumUtils.checkedMapOfTwoPairs(emailAddress, "emailAddress", "event_category", "login register", "event_action", "click not receive verification forgot password");
                    params.put("platform", "android");
                    params.put("email_address", emailAddress);
                    Analytics.logEvent("click_button_text", params);
                }
                this.activity.lastInput = "";
                this.accountInput.setValue("");
                this.passwordInput.setValue("");
                this.codeInput.setValue("");
                ((ItemListState) this.navigator).setIndex(0);
                this.loadingState.setValue(LoadState.INITIAL);
                Navigation.navigate(this.flowController, "WEBVIEW", null, 6);
            } else {
                this.activity.lastInput = "";
                this.accountInput.setValue("");
                this.passwordInput.setValue("");
                this.codeInput.setValue("");
                ((ItemListState) this.navigator).setIndex(0);
                this.loadingState.setValue(LoadState.INITIAL);
                Navigation.navigate(this.flowController, "FORGOT_PASSWORD", null, 6);
            }
        } else if (ordinal == 2) {
            // Ordinal 2 does nothing but clear the resend state.
            this.resendState.setValue(null);
        } else if (ordinal == 3) {
            // Without a network only a localized toast is shown, and the load state keeps its
            // current value.
            if (!ContentMapper.isNetworkAvailable(this.context)) {
                String string = this.activity.getString(R.string.no_internet);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                ListUtils.showToast(this.context, string);
            } else {
                // LOADING is set before the launch, so the state already reads loading before the
                // coroutine body runs. The task is given the input, load, list and error holders
                // to work with.
                this.loadingState.setValue(LoadState.LOADING);
                CoroutineLauncher.launch(this.scope, null, 0, new SubmitAuthTask(this.countryCode, this.accountInput, this.activity, this.loadingState, this.navigator, this.errorMessage, this.errorCode, null), 3);
            }
        }
        return Unit.INSTANCE;
    }
}
