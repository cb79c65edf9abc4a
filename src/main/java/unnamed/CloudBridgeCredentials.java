/*
 * Immutable holder for a dataset id, a cloud bridge URL and an access key, with value equality
 * over all three and a toString that lists them.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CloudBridgeCredentials {
    public final String accessKey;
    public final String datasetId;
    public final String cloudBridgeUrl;

    public CloudBridgeCredentials(String datasetId, String cloudBridgeUrl, String accessKey) {
        // Only the URL is null-checked, and the check reports it under the name cloudBridgeURL.
        Intrinsics.checkNotNullParameter(cloudBridgeUrl, "cloudBridgeURL");
        this.datasetId = datasetId;
        this.cloudBridgeUrl = cloudBridgeUrl;
        this.accessKey = accessKey;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloudBridgeCredentials)) {
            return false;
        }
        CloudBridgeCredentials cloudBridgeCredentials = (CloudBridgeCredentials) obj;
        // Equal when all three fields match pairwise; areEqual treats two nulls as equal.
        return Intrinsics.areEqual(this.datasetId, cloudBridgeCredentials.datasetId) && Intrinsics.areEqual(this.cloudBridgeUrl, cloudBridgeCredentials.cloudBridgeUrl) && Intrinsics.areEqual(this.accessKey, cloudBridgeCredentials.accessKey);
    }

    @Override
    public final int hashCode() {
        // The dataset id hash times 31 and the URL go to combineHash with multiplier 31, and the
        // access key hash is added to its result. Keep this in step with equals, which compares
        // the same three fields.
        return this.accessKey.hashCode() + EnumNames.combineHash(this.cloudBridgeUrl, this.datasetId.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        // appendClosing gets the builder, the access key and ')' to finish the text.
        return StringUtils3.appendClosing(new StringBuilder("CloudBridgeCredentials(datasetID=").append(this.datasetId).append(", cloudBridgeURL=").append(this.cloudBridgeUrl).append(", accessKey="), this.accessKey, ')');
    }
}
