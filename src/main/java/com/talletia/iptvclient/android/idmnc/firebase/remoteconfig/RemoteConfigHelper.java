/*
 * Wraps the shared Firebase Remote Config instance. initRemoteConfig sets the fetch settings and
 * defaults and starts a fetch, and the getters then read values by key. The ads getters return a
 * tag only for users whose auth session marks them as not paid, passing the configured value
 * through VastGenerator with content and category details. initRemoteConfig must run before any
 * getter, since both fields are set only there.
 */
package com.talletia.iptvclient.android.idmnc.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.helpers.ads.vast.VastGenerator;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;

import id.cyvobex.network.models.legacy.ContentType;

import java.util.List;

public class RemoteConfigHelper {
    private FirebaseRemoteConfig firebaseRemoteConfig;
    private AuthSession authSession;

    /**
     * Settings, defaults and the fetch all start asynchronously, so getters called right after
     * this may still see default or earlier activated values.
     */
    public void initRemoteConfig(Context context) {
        authSession = new AuthSession(context);
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60)
                .build();

        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        firebaseRemoteConfig.fetch(60).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // fetch alone does not make new values visible; fetchAndActivate activates them,
                // so later getters return them.
                firebaseRemoteConfig.fetchAndActivate();
            }
        });
    }

    public String getAdsConfig(String tag, ContentType contentType, String categoryID, String subCatID) {
        String tagsResult = firebaseRemoteConfig.getString(tag);
        String vastResult = "";
        // Paid users, or a helper without a session, get an empty string. For other users an empty
        // configured tag stays empty, and any other tag is replaced by the generated one; if the
        // generator returns null, the result stays empty.
        if (authSession != null && !authSession.isPaidUser()) {
            if (!tagsResult.equals("")) {
                String generatedResult = VastGenerator.generateTag(tagsResult, contentType, categoryID, subCatID, null);
                tagsResult = generatedResult;
            }

            if (tagsResult != null) {
                vastResult = tagsResult;
            }
        }

        return vastResult;
    }

    public String getAdsConfig(String tag, ContentType contentType, String categoryID, String subCatID, List<String> clusters) {
        String tagsResult = firebaseRemoteConfig.getString(tag);

        // trim applies only to the whole list, so with "a, b" the second entry is " b", leading
        // space included.
        String listCluster = firebaseRemoteConfig.getString(RemoteConfigConstant.TAG_CHANNEL_CLUSTERS).trim();
        String[] channelClusters = listCluster.split(",");

        String channelCluster = "";
        String[] inputClusters = clusters.toArray(new String[clusters.size()]);

        // break leaves only the inner loop, so the last configured entry found in clusters wins:
        // config "a,b,c" with clusters [c, a] gives "c", and no match leaves an empty string.
        for (String tempInput : channelClusters) {
            for (String temp : inputClusters) {
                if (tempInput.equals(temp)) {
                    channelCluster = tempInput;
                    break;
                }
            }
        }

        String vastResult = "";
        if (authSession != null && !authSession.isPaidUser()) {
            if (!tagsResult.equals("")) {
                String generatedResult = VastGenerator.generateTag(tagsResult, contentType, categoryID, subCatID, channelCluster);
                tagsResult = generatedResult;
            }

            if (tagsResult != null) {
                vastResult = tagsResult;
            }
        }

        return vastResult;
    }

    public String getConfig(String tag) {
        String result = "";

        result = firebaseRemoteConfig.getString(tag);

        return result;
    }

    public Boolean getBooleanConfig(String tag) {
        Boolean result = false;

        result = firebaseRemoteConfig.getBoolean(tag);

        return result;
    }

    public long getLongConfig(String tag) {
        long result = 0;

        result = firebaseRemoteConfig.getLong(tag);

        return result;
    }

    public boolean getFeatureSwitchConfig(String tag) {
        return firebaseRemoteConfig.getBoolean(tag);
    }

}
