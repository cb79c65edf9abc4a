/*
 * Value holder for five nullable ImageSize limits, all null when constructed. Equality, hashing
 * and the text form each take all five into account, so two limits with the same five values are
 * equal and hash alike.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.ImageSize;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadLimit {
   public ImageSize asset;
   public ImageSize device;
   public ImageSize devicesWithAsset;
   public ImageSize episodes;
   public ImageSize standalone;

   public DownloadLimit() {
      this.device = null;
      this.devicesWithAsset = null;
      this.standalone = null;
      this.episodes = null;
      this.asset = null;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DownloadLimit)) {
         return false;
      } else {
         DownloadLimit limit = (DownloadLimit)other;
         // Fields are compared in the fixed order device, devicesWithAsset, standalone, episodes,
         // asset; areEqual treats two nulls as equal, and the check stops at the first difference.
         if (!Intrinsics.areEqual(this.device, limit.device)) {
            return false;
         } else if (!Intrinsics.areEqual(this.devicesWithAsset, limit.devicesWithAsset)) {
            return false;
         } else if (!Intrinsics.areEqual(this.standalone, limit.standalone)) {
            return false;
         } else if (!Intrinsics.areEqual(this.episodes, limit.episodes)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.asset, limit.asset);
         }
      }
   }

   @Override
   public final int hashCode() {
      ImageSize size = this.device;
      // assetHash starts at 0, so a null asset adds nothing to the final sum.
      int assetHash = 0;
      int deviceHash;
      if (size == null) {
         deviceHash = 0;
      } else {
         deviceHash = size.hashCode();
      }

      size = this.devicesWithAsset;
      int devicesWithAssetHash;
      if (size == null) {
         devicesWithAssetHash = 0;
      } else {
         devicesWithAssetHash = size.hashCode();
      }

      size = this.standalone;
      int standaloneHash;
      if (size == null) {
         standaloneHash = 0;
      } else {
         standaloneHash = size.hashCode();
      }

      size = this.episodes;
      int episodesHash;
      if (size == null) {
         episodesHash = 0;
      } else {
         episodesHash = size.hashCode();
      }

      size = this.asset;
      if (size != null) {
         assetHash = size.hashCode();
      }

      // Each null field counts as 0 and the sum uses the usual factor 31, wrapping on overflow;
      // all fields null gives 0, and only a device with hash 1 gives 31^4 = 923521.
      return (((deviceHash * 31 + devicesWithAssetHash) * 31 + standaloneHash) * 31 + episodesHash) * 31 + assetHash;
   }

   @Override
   public final String toString() {
      ImageSize device = this.device;
      ImageSize devicesWithAsset = this.devicesWithAsset;
      ImageSize standalone = this.standalone;
      ImageSize episodes = this.episodes;
      ImageSize asset = this.asset;
      // Null fields print as "null", for example DownloadLimit(device=null, devicesWithAsset=null,
      // standalone=null, episodes=null, asset=null).
      StringBuilder sb = new StringBuilder("DownloadLimit(device=");
      sb.append(device);
      sb.append(", devicesWithAsset=");
      sb.append(devicesWithAsset);
      sb.append(", standalone=");
      sb.append(standalone);
      sb.append(", episodes=");
      sb.append(episodes);
      sb.append(", asset=");
      sb.append(asset);
      sb.append(")");
      return sb.toString();
   }
}
