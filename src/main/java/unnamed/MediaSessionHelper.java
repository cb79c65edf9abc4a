/*
 * Subclass that constructs its media-session superclass with two null arguments.
 */
package unnamed;

public final class MediaSessionHelper extends android.support.v4.media.session.d {

    protected MediaSessionHelper() {
        super(null, null);
    }

}
