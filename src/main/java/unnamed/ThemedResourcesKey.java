/*
 * Pairs a Resources with a Theme as a key. Two keys are equal only when both are exactly this
 * class, their resources are equal and ObjectUtils.equal accepts their themes. hashCode uses the
 * same two fields, so equal keys hash alike. resources must be non-null because equals calls its
 * equals directly.
 */
package unnamed;

import android.content.res.Resources;

public final class ThemedResourcesKey {
  public final Resources resources;
  public final Resources.Theme theme;

  public ThemedResourcesKey(Resources resources, Resources.Theme theme) {
    this.resources = resources;
    this.theme = theme;
  }

  @Override
  public final boolean equals(Object other) {
    boolean z = true;
    if (this == other) {
      return true;
    }
    if (other == null || ThemedResourcesKey.class != other.getClass()) {
      return false;
    }
    ThemedResourcesKey other2 = (ThemedResourcesKey) other;
    if (!this.resources.equals(other2.resources)) {
      return false;
    }
    if (!ObjectUtils.equal(this.theme, other2.theme)) {
      z = false;
    }
    return z;
  }

  @Override
  public final int hashCode() {
    return ObjectUtils.hash(this.resources, this.theme);
  }
}
