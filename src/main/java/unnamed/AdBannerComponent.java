/*
 * An immutable value describing an ad banner component: its id, an optional analytics reference, a
 * banner type and optional load data. Equality, hashing and the string form all use these four
 * fields, so two instances built from equal parts are interchangeable as map keys or list entries.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * This [ComponentDataModel] for `AdBanner` model.
 */
public final class AdBannerComponent implements ComponentDataModel {
   /**
    * The id of the component.
    */
   public final String componentId;
   /**
    * The analytics reference id for loading the ad.
    */
   public final String analyticsRef;
   /**
    * The type of the ad banner.
    */
   public final AdBannerType type;
   /**
    * The data model to load the ad banner.
    */
   public final Scheduler2 loadInfo;

   /**
    * Only componentId is checked here. A null analyticsRef or loadInfo is accepted, and equals and
    * hashCode handle it.
    */
   public AdBannerComponent(String componentId, String analyticsRef, AdBannerType type, Scheduler2 loadInfo) {
      Intrinsics.checkNotNullParameter(componentId, "id");
      this.componentId = componentId;
      this.analyticsRef = analyticsRef;
      this.type = type;
      this.loadInfo = loadInfo;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AdBannerComponent)) {
         return false;
      } else {
         AdBannerComponent that = (AdBannerComponent)other;
         if (!Intrinsics.areEqual(this.componentId, that.componentId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.analyticsRef, that.analyticsRef)) {
            return false;
         } else if (this.type != that.type) {
            return false;
         } else {
            return Intrinsics.areEqual(this.loadInfo, that.loadInfo);
         }
      }
   }

   @Override
   public final String getId() {
      return this.componentId;
   }

   @Override
   public final int hashCode() {
      // Standard 31-multiplier chain over the four fields, where a null analyticsRef or loadInfo
      // adds 0. For example, with both null the result is ((idHash*31)*31 + typeHash)*31.
      int result = this.componentId.hashCode() * 31;
      String ref = this.analyticsRef;
      result = (result + (ref == null ? 0 : ref.hashCode())) * 31;
      result = (this.type.hashCode() + result) * 31;
      Scheduler2 info = this.loadInfo;
      return result + (info != null ? info.hashCode() : 0);
   }

   @Override
   public final String toString() {
      return "AdBannerComponent(id=" + this.componentId + ", analyticsRef=" + this.analyticsRef + ", type=" + this.type + ", loadInfo=" + this.loadInfo + ")";
   }

}
