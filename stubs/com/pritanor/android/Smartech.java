/*
 * Stand-in for the entry class of the Smartech push and engagement SDK (com.pritanor.android),
 * which no registry serves. It keeps the user identity in the app's SharedPreferences and records
 * tracked events in a local queue (also logged), with no server behind it. Only the members the
 * app calls are here.
 */
package com.pritanor.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Smartech {
    private static final String TAG = "Smartech";
    private static final String PREFS = "smartech_prefs";
    private static final String KEY_IDENTITY = "user_identity";
    private static final String KEY_LOGGED_IN = "logged_in";
    private static final int MAX_QUEUED_EVENTS = 500;

    private static volatile Smartech instance;

    private final Context appContext;
    private final List<Map<String, Object>> eventQueue = new ArrayList<>();

    private Smartech(Context context) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** One instance per process, made from the first context handed in. */
    public static Smartech getInstance(WeakReference<Context> contextRef) {
        Smartech local = instance;
        if (local == null) {
            synchronized (Smartech.class) {
                local = instance;
                if (local == null) {
                    Context context = contextRef != null ? contextRef.get() : null;
                    if (context == null) {
                        throw new IllegalStateException("Smartech needs a context on first use");
                    }
                    local = new Smartech(context);
                    instance = local;
                }
            }
        }
        return local;
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Records one event with its attributes, stamped with the current identity and time. */
    public void trackEvent(String eventName, HashMap<String, Object> attributes) {
        Map<String, Object> event = new HashMap<>();
        event.put("event", eventName);
        event.put("identity", getUserIdentity());
        event.put("timestamp", System.currentTimeMillis());
        event.put("payload", attributes != null ? new HashMap<>(attributes) : new HashMap<String, Object>());
        synchronized (eventQueue) {
            if (eventQueue.size() >= MAX_QUEUED_EVENTS) {
                eventQueue.remove(0);
            }
            eventQueue.add(event);
        }
        Log.d(TAG, "trackEvent " + eventName + " " + attributes);
    }

    /** The events recorded so far, oldest first. */
    public List<Map<String, Object>> getTrackedEvents() {
        synchronized (eventQueue) {
            return new ArrayList<>(eventQueue);
        }
    }

    public void setUserIdentity(String identity) {
        prefs().edit().putString(KEY_IDENTITY, identity != null ? identity : "").apply();
    }

    /** The identity set last, or "" when none is set. */
    public String getUserIdentity() {
        String identity = prefs().getString(KEY_IDENTITY, "");
        return identity != null ? identity : "";
    }

    public void clearUserIdentity() {
        prefs().edit().remove(KEY_IDENTITY).apply();
    }

    public void login(String identity) {
        if (identity != null && identity.length() > 0) {
            setUserIdentity(identity);
        }
        prefs().edit().putBoolean(KEY_LOGGED_IN, true).apply();
        HashMap<String, Object> map = new HashMap<>();
        map.put("identity", identity);
        trackEvent("login", map);
    }

    public boolean isLoggedIn() {
        return prefs().getBoolean(KEY_LOGGED_IN, false);
    }

    /** Logs the user out; with clearUserIdentity the stored identity goes too. Runs off the caller's thread. */
    public void logoutAndClearUserIdentity(boolean clearUserIdentity) {
        new Thread(() -> b(this, clearUserIdentity), "smartech-logout").start();
    }

    /** The body of logoutAndClearUserIdentity, also called directly by the app's task runner. */
    public static void b(Smartech smartech, boolean clearUserIdentity) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("identity", smartech.getUserIdentity());
        smartech.trackEvent("logout", map);
        SharedPreferences.Editor editor = smartech.prefs().edit().putBoolean(KEY_LOGGED_IN, false);
        if (clearUserIdentity) {
            editor.remove(KEY_IDENTITY);
        }
        editor.commit();
    }
}
