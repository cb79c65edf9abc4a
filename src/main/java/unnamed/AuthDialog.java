/*
 * Dialog themed with the auth dialog style that keeps its AuthOwner; a back press touches the
 * owner first, so a null owner throws, then uses default Dialog handling.
 */
package unnamed;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.talletia.iptvclient.android.idmnc.R;

public final class AuthDialog extends Dialog {
    public final AuthOwner owner;


    public AuthDialog(AuthOwner bidiEntry, FragmentActivity context) {
        super(context, R.style.com_facebook_auth_dialog);
        this.owner = bidiEntry;
    }
    @Override
    public void onBackPressed() {
        this.owner.getClass();
        super.onBackPressed();
    }
}
