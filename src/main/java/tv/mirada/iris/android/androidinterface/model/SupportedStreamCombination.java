/*
 * Lists five packaging-and-DRM pairs. Clear streams appear with both DASH and HLS, while each
 * other DRM is paired with exactly one packaging.
 */
package tv.mirada.iris.android.androidinterface.model;

public enum SupportedStreamCombination {

    DASH_WV(Playable.Packaging.DASH, Playable.DRM.WV),
    HLS_VCAS(Playable.Packaging.HLS, Playable.DRM.VCAS),
    HLS_AES(Playable.Packaging.HLS, Playable.DRM.AES),
    DASH_CLEAR(Playable.Packaging.DASH, Playable.DRM.CLEAR),
    HLS_CLEAR(Playable.Packaging.HLS, Playable.DRM.CLEAR);

    public final Playable.Packaging packaging;
    public final Playable.DRM drm;

    SupportedStreamCombination(Playable.Packaging packaging, Playable.DRM drm) {
        this.packaging = packaging;
        this.drm = drm;
    }

}
