// Stand-in for the Google Analytics tracker (play-services-analytics, not served): holds its
// fields ("&tid", "&cid", ...) and records the hits sent through it in memory.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Tracker {
    private static final String PREFS = "gaClientId";
    private final Map<String, String> fields = new HashMap<>();
    private final List<Map<String, String>> sentHits = new ArrayList<>();

    Tracker(Context context, String trackingId) {
        fields.put("&tid", trackingId);
        // The client id is made once per install and kept, as the real SDK does.
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String cid = prefs.getString("&cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString();
            prefs.edit().putString("&cid", cid).apply();
        }
        fields.put("&cid", cid);
    }

    public String get(String key) {
        return fields.get(key);
    }

    public void set(String key, String value) {
        if (value == null) fields.remove(key); else fields.put(key, value);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        if (params != null) hit.putAll(params);
        synchronized (sentHits) {
            sentHits.add(hit);
        }
    }

    /** The hits sent so far, oldest first. */
    public List<Map<String, String>> getSentHits() {
        synchronized (sentHits) {
            return Collections.unmodifiableList(new ArrayList<>(sentHits));
        }
    }
}
