package tv.mirada.iris.android.androidcomponents.player;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.android.androidinterface.model.provisioning.DeviceProvisionError;

/**
 * Maps a provisioning error to the string resources shown to the user; fields keep their previous
 * values for any field a case does not assign.
 */
public class ProvisioningErrorHandler {

    public int messageRes;
    public int codeRes;
    public int extraCodeRes;

    public ProvisioningErrorHandler() {
    }

    public final void mapError(DeviceProvisionError provError) {
        switch (provError) {
            // Both local device-limit causes share the message and differ from the subscription
            // case only in the extra code.
            case DEVICE_TYPE_MAX_LIMIT:
            case STORED_DEVICE_ID_EXCEEDED:
                // messageRes is a plurals resource here but a string resource elsewhere, so
                // callers must resolve it by kind.
                this.messageRes = R.plurals.iris_message_provisioning_device_limit;
                this.codeRes = R.string.iris_message_provisioning_device_limit_code;
                this.extraCodeRes = R.string.iris_message_provisioning_device_limit_local_code;
                break;
            case SUBSCRIPTION_DEVICE_TYPE_MAX_LIMIT:
                this.messageRes = R.plurals.iris_message_provisioning_device_limit;
                this.codeRes = R.string.iris_message_provisioning_device_limit_code;
                this.extraCodeRes = R.string.iris_message_provisioning_device_limit_sdp_code;
                break;
            case SUBSCRIBER_DISABLED:
                this.messageRes = R.string.iris_error_provisioning_subscriber_disabled;
                // Zero means no code is shown for a disabled subscriber.
                this.codeRes = 0;
                break;
            case SUBSCRIBER_NOT_FOUND:
                this.messageRes = R.string.iris_error_provisioning_subscriber_not_found;
                this.codeRes = R.string.iris_error_player_auth;
                break;
            case PROVISIONING_COOLDOWN:
                messageRes = R.string.iris_warning_provisioning_cooldown;
                codeRes = R.string.iris_warning_provisioning_cooldown_code;
                break;
            case NO_ASSET_IP_ACCESS:
                this.messageRes = R.string.iris_error_player_device_not_provisioned;
                this.codeRes = R.string.iris_error_player_device_not_provisioned_code;
                break;
            case NOT_OWNER:
                this.messageRes = R.string.iris_warning_not_owner;
                this.codeRes = R.string.iris_warning_not_owner_code;
                break;
            default:
                this.messageRes = R.string.iris_error_player_provisioning;
                this.codeRes = R.string.iris_error_player_provisioning_code;
        }

    }
}
