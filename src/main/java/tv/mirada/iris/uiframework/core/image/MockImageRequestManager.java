package tv.mirada.iris.uiframework.core.image;

/**
 * To be used when a Coil request doesn't need to be executed.
 */
public class MockImageRequestManager extends ImageRequestManager {

    /**
     * All overrides are deliberately empty, so nothing is loaded and no target is ever drawn.
     */
    @Override
    public final void startLoad() {

    }

    @Override
    public final void cancel() {

    }

    @Override
    public final void fetchImage(CanvasTarget target, int width, int height, boolean disableTransparentBackground) {

    }
}
