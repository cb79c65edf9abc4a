/*
 * Turns a version state string into the next step for the given activity. stable proceeds through
 * ActivityUtils.openBrisaZa, optional shows an update dialog that can be skipped, and obsolete
 * offers only the update or closing the activity. checkVersionCode must run before
 * getVersionDialog, which returns the state parsed by the most recent check, or null before any
 * check.
 */
package com.talletia.iptvclient.android.idmnc.manager.versioncode;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog;
import com.talletia.iptvclient.android.idmnc.helpers.ActivityUtils;

public class VersionCodeManager implements VersionCode {

    private BaseAppCompatActivity activity;
    private Version version;
    private String mTitle,mActionPositive,mActionNegative;

    public VersionCodeManager(BaseAppCompatActivity activity){
        this.activity = activity;
    }

    /**
     * Reads the dialog title and button labels from the activity's string resources; called at the
     * start of each check.
     */
    private void setVariableString(){
        mTitle = activity.getString(R.string.perbarui_versi);
        mActionPositive = activity.getString(R.string.perbarui_sekarang);
        mActionNegative = activity.getString(R.string.lanjutkan);
    }

    @Override
    public void checkVersionCode(String versionCode, String versionMessage) {
        setVariableString();
        // valueOf matches the constant names exactly, so only "stable", "optional" or "obsolete"
        // in lowercase are accepted; any other string, including null, throws instead of reaching
        // the default branch.
        version = Version.valueOf(versionCode);
        switch (version){
            case stable:
                ActivityUtils.openBrisaZa(activity);
                break;
            case optional:
                // A back press in either dialog finishes the activity, so dismissing the prompt
                // never continues into the app; only the negative button here leads on.
                activity.showConfirmationTwoButtonDialog(mTitle, mActionPositive, mActionNegative, versionMessage, new ConfirmationDialog.OnClickConfirmationTwoButton() {
                    @Override
                    public void onConfirmationYes() {
                        ActivityUtils.startAppPlayStore(activity);
                    }

                    @Override
                    public void onConfirmationNo() {
                        ActivityUtils.openBrisaZa(activity);
                    }

                    @Override
                    public void onBackPressed() {
                        activity.finish();
                    }
                });
                break;
            case obsolete:
                activity.showConfirmationOneButtonDialog(mTitle, mActionPositive, versionMessage, new ConfirmationDialog.OnClickConfirmationOneButton() {
                    @Override
                    public void onConfirmationYes() {
                        ActivityUtils.startAppPlayStore(activity);
                    }

                    @Override
                    public void onBackPressed() {
                        activity.finish();
                    }
                });
                break;
            default:
                activity.finish();
        }
    }

    @Override
    public Version getVersionDialog() {
        return version;
    }


}
