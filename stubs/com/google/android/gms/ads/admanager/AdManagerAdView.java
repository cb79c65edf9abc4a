// Stand-in for com.google.android.gms.ads.admanager.AdManagerAdView (play-services-ads is not
// served): an Ad Manager banner slot that loads no ad (see BaseAdView).
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

public final class AdManagerAdView extends BaseAdView {
    private AdSize[] adSizes = new AdSize[0];

    public AdManagerAdView(Context context) {
        super(context);
    }

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSizes(AdSize... sizes) {
        adSizes = sizes == null ? new AdSize[0] : sizes.clone();
        if (adSizes.length > 0) setAdSize(adSizes[0]);
    }

    public AdSize[] getAdSizes() {
        return adSizes.clone();
    }

    public void loadAd(AdManagerAdRequest request) {
        super.loadAd(request);
    }
}
