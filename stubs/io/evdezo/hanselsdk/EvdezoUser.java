/*
 * Stand-in for the Evdezo (Hansel) SDK's user object: the user id and the attributes set on it,
 * held in memory. Part of the io.evdezo.hanselsdk stand-in.
 */
package io.evdezo.hanselsdk;

import java.util.HashMap;
import java.util.Map;

public final class EvdezoUser {
    private String userId;
    private final Map<String, Object> attributes = new HashMap<>();

    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized void putAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public synchronized void putAttribute(String key, int value) {
        attributes.put(key, value);
    }

    public synchronized void putAttribute(String key, double value) {
        attributes.put(key, value);
    }

    public synchronized void putAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public synchronized Object getAttribute(String key) {
        return attributes.get(key);
    }

    /** Forgets the user id and every attribute. */
    public synchronized void clear() {
        userId = null;
        attributes.clear();
    }
}
