/*
 * Immutable value pairing a deep-link locator, its deep-link data and an asset id; equality,
 * hashing and the printed form all use these three fields together. The Restrictable accessors
 * each return null.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.DeepLinkLocator;
import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

public final class AppDetails2 implements Serializable, Restrictable {
    public final String assetId;
    public final AvatarOption deepLinkData;
    public final DeepLinkLocator deepLinkLocator;

    public AppDetails2(DeepLinkLocator DeepLinkLocator, AvatarOption AvatarOption, String str) {
        this.deepLinkLocator = DeepLinkLocator;
        this.deepLinkData = AvatarOption;
        this.assetId = str;
    }

    @Override
    public final String getDeepLinkUrl() {
        return null;
    }

    @Override
    public final AvatarOption getDeepLinkData() {
        return null;
    }

    @Override
    public final Integer getDuration() {
        return null;
    }

    @Override
    public final Boolean isEnabled() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppDetails2)) {
            return false;
        }
        // Fields are checked in the order locator, data, id. Intrinsics.areEqual counts two nulls
        // as equal and otherwise defers to equals, so the first mismatch ends the check.
        DeepLinkLocator DeepLinkLocator6 = ((AppDetails2) obj).deepLinkLocator;
        
        if (!Intrinsics.areEqual(this.deepLinkLocator, DeepLinkLocator6)) {
            return false;
        }
        
        if(!Intrinsics.areEqual(this.deepLinkData, ((AppDetails2) obj).deepLinkData)) {
        	return false;
        }
        
        if(!Intrinsics.areEqual(this.assetId, ((AppDetails2) obj).assetId)) {
        	return false;
        }
        
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the three hashes with multiplier 31, taking null as 0, so equal objects hash
        // alike. For example, all three null gives (0*31+0)*31+0 = 0.
        return ((((this.deepLinkLocator == null ? 0 : this.deepLinkLocator.hashCode()) * 31) + (this.deepLinkData == null ? 0 : this.deepLinkData.hashCode())) * 31) + (this.assetId == null ? 0 : this.assetId.hashCode());
    }

    @Override
    public final String toString() {
        // The printed label reads AppDetails, not the class name. StringUtils3.finish receives the
        // builder, the asset id and the closing parenthesis.
        return StringUtils3.finish(new StringBuilder("AppDetails(deepLinkLocator=").append(this.deepLinkLocator).append(", deepLinkData=").append(this.deepLinkData).append(", assetId="), this.assetId, ')');
    }
}
