/*
 * Maps a provisioning error to resource ids for a message, an error code and, for device-limit
 * errors, an extra code. The ids are stored in public fields that the caller reads after mapError.
 */
package tv.mirada.iris.android.androidcomponents.player;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.android.androidinterface.model.provisioning.DeviceProvisionError;

public class ProvisioningErrorHandler {

    /**
     * A codeRes of 0 means no code string. Cases that skip a field leave its earlier value, so
     * extraCodeRes keeps the id from a previous device-limit mapping.
     */
    public int messageRes;
    public int codeRes;
    public int extraCodeRes;

    public ProvisioningErrorHandler() {
    }

    /**
     * Each call overwrites messageRes and codeRes; only the two device-limit cases write
     * extraCodeRes. Unlisted errors fall to the generic provisioning message, and a null error
     * throws, as switching on a null enum does.
     */
    public final void mapError(DeviceProvisionError provError) {
        switch (provError) {
            // The local device-limit cause shares the message and differs from the no-swappable-device
            // case only in the extra code.
            case NO_MORE_ALLOCATED_SLOTS_REMAINING:
                // Here messageRes is a plurals resource rather than a plain string.
                this.messageRes = R.plurals.iris_message_provisioning_device_limit;
                this.codeRes = R.string.iris_message_provisioning_device_limit_code;
                this.extraCodeRes = R.string.iris_message_provisioning_device_limit_local_code;
                break;
            case NO_SWAPABLE_DEVICE_AVAILABLE:
                this.messageRes = R.plurals.iris_message_provisioning_device_limit;
                this.codeRes = R.string.iris_message_provisioning_device_limit_code;
                this.extraCodeRes = R.string.iris_message_provisioning_device_limit_sdp_code;
                break;
            case SUBSCRIBER_DEACTIVATED:
                this.messageRes = R.string.iris_error_provisioning_subscriber_disabled;
                // A deactivated subscriber gets no code id.
                this.codeRes = 0;
                break;
            case OBJECT_NOT_FOUND:
                this.messageRes = R.string.iris_error_provisioning_subscriber_not_found;
                this.codeRes = R.string.iris_error_player_auth;
                break;
            case DEVICE_IN_PROVISIONING_COOLDOWN:
                messageRes = R.string.iris_warning_provisioning_cooldown;
                codeRes = R.string.iris_warning_provisioning_cooldown_code;
                break;
            case DEVICE_IS_NOT_PROVISIONED:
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
