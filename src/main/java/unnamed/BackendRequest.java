/*
 * Immutable pair of an event collection and a byte array, compared by content: equals uses the
 * collection's own equality and the array's element-wise equality, so two requests built from
 * distinct but equal arrays match.
 */
package unnamed;

import java.util.Arrays;

public final class BackendRequest {
    public final Iterable events;
    public final byte[] extras;

    public BackendRequest(Iterable events, byte[] extras) {
        this.events = events;
        this.extras = extras;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BackendRequest) {
            BackendRequest backendRequest = (BackendRequest) obj;
            if (this.events.equals(backendRequest.events)) {
                if (Arrays.equals(this.extras, backendRequest.extras)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the events hash with the constant 1000003 before XOR with the array-content hash;
        // Arrays.hashCode gives 0 for a null array.
        return ((this.events.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.extras);
    }

    @Override
    public final String toString() {
        return "BackendRequest{events=" + this.events + ", extras=" + Arrays.toString(this.extras) + "}";
    }
}
