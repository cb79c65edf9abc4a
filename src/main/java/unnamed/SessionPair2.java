/*
 * Immutable pair of a SessionState and a SessionToken; the constructor takes the token first.
 */
package unnamed;

public final class SessionPair2 {
    public final SessionState first;
    public final SessionToken second;

    public SessionPair2(final SessionToken second, final SessionState first) {
        this.first = first;
        this.second = second;
    }
}
