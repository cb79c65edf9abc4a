/*
 * Value object for one connection route: an address, the proxy used and the resolved socket
 * address. Equality checks all three, while toString shows only the socket address.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Objects;

public final class Route {
   public final ConnectionAddress address;
   public final Proxy proxy;
   public final InetSocketAddress socketAddress;

   public Route(ConnectionAddress address, Proxy proxy, InetSocketAddress socketAddress) {
      super();
      this.address = address;
      this.proxy = proxy;
      this.socketAddress = socketAddress;
   }

   @Override
   public final boolean equals(Object other) {
      // There is no identity shortcut; even comparing a Route with itself compares all three
      // fields.
      if (other instanceof Route) {
         Route that = (Route) other;
         return Objects.equals(that.address, this.address) && Objects.equals(that.proxy, this.proxy) && Objects.equals(that.socketAddress, this.socketAddress);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Starting from 527 (17 * 31) mixes the three hashes. Example: with all three hashes 0 the
      // result is 527 * 31 * 31 = 506447. Every field must be non-null to hash.
      return (((this.address.hashCode() + 527) * 31 + this.proxy.hashCode()) * 31) + this.socketAddress.hashCode();
   }

   @Override
   public final String toString() {
      return "Route{" + this.socketAddress + '}';
   }
}
