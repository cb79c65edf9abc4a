/*
 * Dialog button listener that, when clicked, hands the user id, granted permissions, access token
 * and both expiry dates captured at construction to the dialog's completeLogin.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.Date;

public final class GrantClickListener implements DialogInterface.OnClickListener {
    public final DeviceLoginDialog dialog;
    public final String userId;
    public final GrantedPermissions permissions;
    public final String accessToken;
    public final Date expirationDate;
    public final Date dataAccessExpirationDate;

    public GrantClickListener(DeviceLoginDialog dialog, String userId, GrantedPermissions permissions, String accessToken, Date expirationDate, Date dataAccessExpirationDate) {
        this.dialog = dialog;
        this.userId = userId;
        this.permissions = permissions;
        this.accessToken = accessToken;
        this.expirationDate = expirationDate;
        this.dataAccessExpirationDate = dataAccessExpirationDate;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The dialog interface and the button index are ignored, so every button this listener is
        // attached to finishes the login with the same captured values.
        this.dialog.completeLogin(this.userId, this.permissions, this.accessToken, this.expirationDate, this.dataAccessExpirationDate);
    }
}
