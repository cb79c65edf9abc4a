package unnamed;

import android.os.Bundle;

import java.util.Arrays;

/** Comparison wrapper class for Bundles. */
public final class BundleWrapper implements ApiOptions {
  /**
   * Shared instance wrapping an empty bundle.
   */
  public static final BundleWrapper EMPTY = new BundleWrapper(new Bundle());

  public final Bundle bundle;

  public BundleWrapper(Bundle bundle) {
    this.bundle = bundle;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BundleWrapper)) {
      return false;
    }
    BundleWrapper rhs = (BundleWrapper) o;
    // Bundles are compared by content through the helper, not by reference.
    return CoroutineScopes.bundlesEqual(bundle, rhs.bundle);
  }

  @Override
  public final int hashCode() {
    // The hash comes from the bundle's keys, so wrappers that compare equal by content hash alike.
    return bundle == null ? 0 : bundle.keySet().hashCode();
  }
}
