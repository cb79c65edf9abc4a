package unnamed;

/**
 * Base for connection callbacks; only onData must be implemented.
 */
public abstract class ConnectionListener {
    public static final NoOpConnectionListener NO_OP_LISTENER;

    static {
        NO_OP_LISTENER = new NoOpConnectionListener();
    }

    public ConnectionListener() {
    }

    public abstract void onData(DataStream stream);

    /**
     * The default accepts settings and ignores them, after rejecting null arguments.
     */
    public void onSettings(PeerConnection connection, ConnectionSettings settings) {
        NullChecks.checkParameter(connection, "connection");
        NullChecks.checkParameter(settings, "settings");
    }
}
