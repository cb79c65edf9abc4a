/*
 * Turns a version type string and message into the matching update flow on the given activity.
 * checkVersionCode loads the dialog title and button labels from string resources, then parses the
 * type and stores it for getVersionDialog. Obsolete shows a one-button dialog that calls
 * ActivityUtils.startAppPlaystore. Optional shows a two-button dialog whose second button calls
 * ActivityUtils.openBrisaZa. Stable calls openBrisaZa directly. Backing out of either dialog
 * finishes the activity.
 */
package com.talletia.iptvclient.android.idmnc.manager.versioncodeV2;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog;
import com.talletia.iptvclient.android.idmnc.helpers.ActivityUtils;

public class VersionCodeManager implements VersionCode {

    private String mTitle;
    private String mActionPositif;
    private String mActionNegatif;
    private BaseAppCompatActivity activity;
    /**
     * Holds the Version from the last successful parse. It is null until checkVersionCode first
     * parses a type.
     */
    private Version version;

    public VersionCodeManager(BaseAppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    private void setVariableString() {
        mTitle = activity.getString(R.string.perbarui_versi);
        mActionPositif = activity.getString(R.string.perbarui_sekarang);
        mActionNegatif = activity.getString(R.string.lanjutkan);
    }

    @Override
    public void checkVersionCode(String typeVersion, String msgVersion) {

        // The strings are re-read on every call, so they come from the activity's resources as
        // they are at call time.
        setVariableString();

        // The constant name is matched ignoring case, so "Obsolete" and "obsolete" are both
        // accepted. Other values throw IllegalArgumentException; a null throws NullPointerException.
        version = parseVersion(typeVersion);

        switch (version) {
            case Obsolete:

                activity.showConfirmationPositifDialog(mTitle, mActionPositif, msgVersion, new ConfirmationDialog.OnClickConfirmationHanyaYa() {
                    @Override
                    public void onConfirmationYa() {
                        ActivityUtils.startAppPlaystore(activity);
                    }

                    @Override
                    public void onBackPressed() {
                        activity.finish();
                    }
                });

                break;
            case Optional:

                activity.showConfirmationPositifNegatifDialog(mTitle, mActionPositif, mActionNegatif, msgVersion, new ConfirmationDialog.OnClickConfirmationYaAtauTidak() {
                    @Override
                    public void onConfirmationYa() {
                        ActivityUtils.startAppPlaystore(activity);
                    }

                    @Override
                    public void onConfirmationTidak() {
                        ActivityUtils.openBrisaZa(activity);
                    }

                    @Override
                    public void onBackPressed() {
                        activity.finish();
                    }
                });

                break;
            case Stable:

                ActivityUtils.openBrisaZa(activity);

                break;
            default:
                activity.finish();
                break;
        }

    }

    /**
     * Scans the constant names ignoring case, so "STABLE" and "stable" both return Stable. It
     * falls through to Version.valueOf only when no name matches, and valueOf then throws for that
     * string. It matches enum names rather than the stored type strings; for these three constants
     * the two differ only in case.
     */
    private static Version parseVersion(String typeVersion) {
        for (Version candidate : Version.values()) {
            if (candidate.name().equalsIgnoreCase(typeVersion)) {
                return candidate;
            }
        }
        return Version.valueOf(typeVersion);
    }

    @Override
    public Version getVersionDialog() {
        // If a later parse throws, version keeps its previous value, so this returns the last
        // successfully parsed state.
        return version;
    }
}
