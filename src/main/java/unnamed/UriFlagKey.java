/*
 * Immutable key pairing a Uri with a boolean flag, with value equality over both fields so it can
 * serve as a hash map or set key.
 */
package unnamed;

import android.net.Uri;

public final class UriFlagKey {
    public final Uri uri;
    public final boolean enabled;

    public UriFlagKey(Uri uri, boolean enabled) {
        this.uri = uri;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class; uri must be non-null, since equals and hashCode call into it
        // directly.
        if (obj == null || UriFlagKey.class != obj.getClass()) {
            return false;
        }
        UriFlagKey uriFlag = (UriFlagKey) obj;
        if (this.enabled != uriFlag.enabled || !this.uri.equals(uriFlag.uri)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The flag adds 0 or 1 after uri's hash is multiplied by 31, so the same uri with enabled
        // true and false gives hashes one apart.
        return this.uri.hashCode() * 31 + (this.enabled ? 1 : 0);
    }
}
