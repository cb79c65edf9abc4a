// Stand-in for com.google.android.gms.ads.AdRequest (play-services-ads is not served): an ad
// request with its custom targeting.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    /** Error code reported by the stand-in ad views: no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    protected final Bundle customTargeting;

    protected AdRequest(Bundle customTargeting) {
        this.customTargeting = customTargeting;
    }

    public Bundle getCustomTargeting() {
        return customTargeting;
    }

    public static class Builder {
        protected final Bundle customTargeting = new Bundle();

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.putString(key, value);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(customTargeting);
        }
    }
}
