/*
 * Immutable value holding a component id, two counts, a link, an image type, a query and a list of
 * other sources. equals, hashCode and toString all cover the same seven fields, so two models with
 * equal fields behave the same as map or set keys. Only componentId is required to be non-null;
 * every other reference field may be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class MatrixModel {
   public final String componentId;
   public final int nodesCount;
   public final int nodesPerPage;
   public final PageLink link;
   public final String imageType;
   public final String query;
   public final List otherSources;

   /**
    * componentId is checked for null here, which is what lets hashCode call componentId.hashCode()
    * without testing it first.
    */
   public MatrixModel(String componentId, int nodesCount, int nodesPerPage, PageLink link, String imageType, String query, List otherSources) {
      Intrinsics.checkNotNullParameter(componentId, "componentId");
      this.componentId = componentId;
      this.nodesCount = nodesCount;
      this.nodesPerPage = nodesPerPage;
      this.link = link;
      this.imageType = imageType;
      this.query = query;
      this.otherSources = otherSources;
   }

   @Override
   public final boolean equals(Object object) {
      // Returns at the first field that differs. Reference fields are compared with
      // Intrinsics.areEqual, which treats two nulls as equal. For example, two models that differ
      // only in query, "a" versus null, get through every earlier check and return false at the
      // query check.
      boolean equal = true;
      if (this == object) {
         return true;
      } else if (!(object instanceof MatrixModel)) {
         return false;
      } else {
         MatrixModel other = (MatrixModel)object;
         String otherId = other.componentId;
         if (!Intrinsics.areEqual(this.componentId, otherId)) {
            return false;
         } else if (this.nodesCount != other.nodesCount) {
            return false;
         } else if (this.nodesPerPage != other.nodesPerPage) {
            return false;
         } else if (!Intrinsics.areEqual(this.link, other.link)) {
            return false;
         } else if (!Intrinsics.areEqual(this.imageType, other.imageType)) {
            return false;
         } else if (!Intrinsics.areEqual(this.query, other.query)) {
            return false;
         } else {
            List sources = this.otherSources;
            List otherSources = other.otherSources;
            boolean result;
            if (Intrinsics.areEqual(sources, otherSources)) {
               result = equal;
            } else {
               result = false;
            }

            return result;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Folds the fields in declaration order with multiplier 31. A null reference field adds 0 to
      // the sum before the next multiplication.
      int hash = this.componentId.hashCode();
      int result = CommonHelpers.hashIntCombine(this.nodesCount, hash * 31, 31);
      result = CommonHelpers.hashIntCombine(this.nodesPerPage, result, 31);
      // Example: with link null this is result * 31; with a link whose hash is 5 it is (5 +
      // result) * 31.
      result = ((this.link == null ? 0 : this.link.hashCode()) + result) * 31;
      String text = this.imageType;
      int none = 0;
      if (text == null) {
         hash = 0;
      } else {
         hash = text.hashCode();
      }

      int partial = (result + hash) * 31;
      text = this.query;
      if (text == null) {
         hash = 0;
      } else {
         hash = text.hashCode();
      }

      result = (partial + hash) * 31;
      List sources = this.otherSources;
      // Reset to 0 so that a null list adds nothing to the final sum.
      hash = none;
      if (sources != null) {
         hash = sources.hashCode();
      }

      return result + hash;
   }

   @Override
   public final String toString() {
      // The output reads like MatrixModel(componentId=x, nodesCount=3, ..., otherSources=...). The
      // list and the closing parenthesis are handed to EnumNames.appendList, and the string it
      // returns is the result.
      StringBuilder builder = new StringBuilder();
      builder.append("MatrixModel(componentId=");
      builder.append(this.componentId);
      builder.append(", nodesCount=");
      builder.append(this.nodesCount);
      builder.append(", nodesPerPage=");
      builder.append(this.nodesPerPage);
      builder.append(", link=");
      builder.append(this.link);
      builder.append(", imageType=");
      builder.append(this.imageType);
      builder.append(", query=");
      builder.append(this.query);
      builder.append(", otherSources=");
      return EnumNames.appendList(builder, this.otherSources, ')');
   }
}
