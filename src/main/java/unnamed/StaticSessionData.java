/*
 * Holds three session components as an immutable value with field-wise equality, a matching hash
 * and a readable string.
 */
package unnamed;

public final class StaticSessionData {
   public final AppData appData;
   public final OsData osData;
   public final DeviceData deviceData;

   public StaticSessionData(AppData appData, OsData osData, DeviceData deviceData) {
      this.appData = appData;
      this.osData = osData;
      this.deviceData = deviceData;
   }

   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof StaticSessionData)) {
         return false;
      } else {
         StaticSessionData that = (StaticSessionData)other;
         AppData otherAppData = that.appData;
         // Components are compared in the order app, OS, device, and comparison stops at the first
         // mismatch. Each field is dereferenced, so a null component throws NullPointerException
         // here and in hashCode.
         return !this.appData.equals(otherAppData) ? false : (!this.osData.equals(that.osData) ? false : this.deviceData.equals(that.deviceData));
      }
   }

   public final int hashCode() {
      // Each step XORs in a component hash and multiplies by 1000003, so swapping two components
      // changes the hash.
      return ((this.appData.hashCode() ^ 1000003) * 1000003 ^ this.osData.hashCode()) * 1000003 ^ this.deviceData.hashCode();
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder("StaticSessionData{appData=");
      builder.append(this.appData);
      builder.append(", osData=");
      builder.append(this.osData);
      builder.append(", deviceData=");
      builder.append(this.deviceData);
      builder.append("}");
      return builder.toString();
   }
}
