/*
 * Sink wrapper whose first close lowers the pooled connection's active count under the pool lock,
 * and tells the pool once that count reaches zero on a connection flagged to close when idle.
 */
package unnamed;

import java.io.IOException;

public final class RefCountedSink extends DelegatingSink {
    public boolean closed;
    public final ConnectionRegistry pool;
    public final PooledConnection connection;

    public RefCountedSink(DataSink delegate, ConnectionRegistry pool, PooledConnection connection) {
        super(delegate);
        this.pool = pool;
        this.connection = connection;
    }

    @Override
    public final void close() throws IOException {
        // The delegate is closed on every call, but the count drops only once, guarded by closed.
        super.close();
        if (this.closed) {
            return;
        }
        this.closed = true;
        ConnectionRegistry pool = this.pool;
        PooledConnection connection = this.connection;
        synchronized (pool) {
            if (--connection.activeCount == 0 && connection.closeWhenIdle) {
                pool.onConnectionIdle(connection);
            }
        }
    }
}
