// Stand-in for the AWS Android SDK (aws-android-sdk-core), which is not served: the base class of the
// service clients, holding the region the client talks to. No network.
package com.amazonaws;

import com.amazonaws.regions.Region;

public class AmazonWebServiceClient {
    private Region region;

    public void setRegion(Region region) {
        if (region == null) {
            throw new IllegalArgumentException("No region provided");
        }
        this.region = region;
    }

    public Region getRegion() {
        return region;
    }
}
