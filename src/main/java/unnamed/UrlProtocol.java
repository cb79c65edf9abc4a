/*
 * Immutable pair of a lower-case scheme name and its default port, with five predefined protocols
 * indexed by name in PROTOCOLS_BY_NAME in the order http, https, ws, wss, socks. Equality and
 * hashing use both name and port.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.LinkedHashMap;

public final class UrlProtocol {
    public final String name;
    public final int defaultPort;

    /**
     * Declared before the static block, so it is already set when that block stores it as the
     * first entry.
     */
    public static final UrlProtocol HTTP = new UrlProtocol("http", 80);

    public static final LinkedHashMap PROTOCOLS_BY_NAME;

    static {
        UrlProtocol[] protocols = new UrlProtocol[5];
        UrlProtocol https = new UrlProtocol("https", 443);
        UrlProtocol ws = new UrlProtocol("ws", 80);
        UrlProtocol wss = new UrlProtocol("wss", 443);
        UrlProtocol socks = new UrlProtocol("socks", 1080);
        protocols[0] = HTTP;
        protocols[1] = https;
        protocols[2] = ws;
        protocols[3] = wss;
        protocols[4] = socks;
        Iterable iterable = (Iterable) ListUtils.listOf(protocols);
        int capacity = MapHelpers.mapCapacity(CollectionHelpers.collectionSizeOrDefault(iterable, 10));
        LinkedHashMap map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Object protocol : iterable) {
            map.put(((UrlProtocol) protocol).name, protocol);
        }
        PROTOCOLS_BY_NAME = map;
    }

    public UrlProtocol(String name, int defaultPort) {
        this.name = name;
        this.defaultPort = defaultPort;

        // Each char must equal its own lower-case form, so "http" passes and "HTTP" throws
        // IllegalArgumentException; the fields are assigned first, but a failed constructor hands
        // no instance back.
        boolean allLowerCase = name.chars().allMatch(c -> Character.toLowerCase((char) c) == (char) c);
        if (!allLowerCase) {
            throw new IllegalArgumentException("All characters should be lower case".toString());
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UrlProtocol)) return false;
        UrlProtocol that = (UrlProtocol) other;
        return Intrinsics.areEqual(name, that.name) && defaultPort == that.defaultPort;
    }

    @Override
    public int hashCode() {
        // Name hash times 31 plus the port: "ws" hashes to 3804, giving 3804 × 31 + 80 = 118004.
        return name.hashCode() * 31 + Integer.hashCode(defaultPort);
    }

    @Override
    public String toString() {
        return EnumUtils.appendIntAndClose(new StringBuilder("URLProtocol(name=").append(name).append(", defaultPort="), defaultPort, ')');
    }
}
