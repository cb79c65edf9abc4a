/*
 * A dialog action run without arguments once an OTP request has been answered. If the response
 * status is not "OK", the callback receives positif. Otherwise the callback receives dismiss, and
 * a click_button analytics event is logged, with the action text chosen by mode. An email
 * identifier is sent as email_address. A phone identifier is sent as msisdn, built by joining the
 * country code and the identifier.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import java.util.HashMap;

/**
 * Dialog choice button callback to handle OTP result.
 *
 * The [callback] will be receiving back the [DialogChoice] choice.
 * Mode 0 tracks a forgot-password request, other modes a register request.
 */
public final class OtpDialogCallback extends TaskBase implements Function0 {
    public final int mode;
    /**
     * Only its status is read, and the branch depends on whether the status is exactly "OK".
     */
    public final OtpResponse response;
    public final Callback1 callback;
    public final String identifier;
    /**
     * Used only when the identifier is classed as a phone number, as the prefix of the msisdn.
     */
    public final String countryCode;

    public OtpDialogCallback(OtpResponse response, Callback1 callback, String identifier, String countryCode, int mode) {
        super(0);
        this.mode = mode;
        this.response = response;
        this.callback = callback;
        this.identifier = identifier;
        this.countryCode = countryCode;
    }

    /**
     * The callback always receives exactly one choice before any logging starts. The event is
     * logged only on the "OK" path.
     */
    public final void handleOtpResult() {
        switch (mode) {
            case 0: {
                // Any status other than exactly "OK", including null, counts as a failure and
                // yields positif with no event.
                if (!Intrinsics.areEqual(response.status, "OK")) {
                    callback.invoke(DialogChoice.positif);
                    return;
                }
                callback.invoke(DialogChoice.dismiss);
                // Any identifier type other than "phone" is logged as an email address.
                if (!Intrinsics.areEqual(LanguageUtils.identifierType(identifier), "phone")) {
                    HashMap mapOfTwoPairs = CommonHelpers.mapOfTwoPairs("event_category", "login register", "event_action", "click ok otp request forgot password");
                    mapOfTwoPairs.put("platform", "android");
                    mapOfTwoPairs.put("email_address", identifier);
                    AppUtils.logEvent("click_button", mapOfTwoPairs);
                    return;
                }
                // For example, countryCode "44" and identifier "7000" give the msisdn "447000".
                String msisdn = countryCode + identifier;
                Intrinsics.checkNotNullParameter(msisdn, "msisdn");
                HashMap mapOfTwoPairs = CommonHelpers.mapOfTwoPairs("event_category", "login register", "event_action", "click ok otp request forgot password");
                mapOfTwoPairs.put("platform", "android");
                mapOfTwoPairs.put("msisdn", msisdn);
                AppUtils.logEvent("click_button", mapOfTwoPairs);
                return;
            }
            default: {
                if (!Intrinsics.areEqual(response.status, "OK")) {
                    callback.invoke(DialogChoice.positif);
                    return;
                }
                callback.invoke(DialogChoice.dismiss);
                if (!Intrinsics.areEqual(LanguageUtils.identifierType(identifier), "phone")) {
                    // The register email event map holds only the category, the action and
                    // email_address, with no platform entry.
                    HashMap mapOfTwoPairs = CommonHelpers.mapOfTwoPairs("event_category", "login register", "event_action", "click ok otp request register");
                    mapOfTwoPairs.put("email_address", identifier);
                    AppUtils.logEvent("click_button", mapOfTwoPairs);
                    return;
                }
                String msisdn = countryCode + identifier;
                Intrinsics.checkNotNullParameter(msisdn, "msisdn");
                HashMap mapOfTwoPairs = CommonHelpers.mapOfTwoPairs("event_category", "login register", "event_action", "click ok otp request register");
                mapOfTwoPairs.put("platform", "android");
                mapOfTwoPairs.put("msisdn", msisdn);
                AppUtils.logEvent("click_button", mapOfTwoPairs);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                handleOtpResult();
                return unit;
            default:
                handleOtpResult();
                return unit;
        }
    }
}
