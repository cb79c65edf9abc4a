/*
 * Runnable that calls one of two static methods on an IMA server-side ad insertion media source,
 * picked by a selector fixed at construction.
 */
package unnamed;

import com.google.android.exoplayer2.ext.ima.ImaServerSideAdInsertionMediaSource;

public final class ImaSourceRunnable implements Runnable {
    /**
     * 0 runs the c method and any other value runs b; each run repeats the same call on the same
     * source.
     */
    public final int which;
    public final ImaServerSideAdInsertionMediaSource source;

    public ImaSourceRunnable(ImaServerSideAdInsertionMediaSource imaServerSideAdInsertionMediaSource, int which) {
        this.which = which;
        this.source = imaServerSideAdInsertionMediaSource;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ImaServerSideAdInsertionMediaSource imaServerSideAdInsertionMediaSource = this.source;
        switch (this.which) {
            case 0:
                ImaServerSideAdInsertionMediaSource.c(imaServerSideAdInsertionMediaSource);
                break;
            default:
                ImaServerSideAdInsertionMediaSource.b(imaServerSideAdInsertionMediaSource);
                break;
        }
    }
}
