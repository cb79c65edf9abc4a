/*
 * Parcelable holder for an item list checked by AppDetailsMapperKt.checkItems on construction,
 * whose equality and hash ignore order and duplicates.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public final class SelectedItemList extends AbstractParcelable {
  public static final Parcelable.Creator<SelectedItemList> CREATOR = new ListCreator(3);
  public final List items;

  public SelectedItemList(ArrayList items) {
    AppDetailsMapperKt.checkItems(items);
    this.items = items;
  }

  @Override
  public final boolean equals(Object object) {
    if (!(object instanceof SelectedItemList)) {
      return false;
    }
    SelectedItemList other = (SelectedItemList) object;
    // Mutual containsAll ignores order and duplicate counts: [a, a, b] equals [b, a].
    return this.items.containsAll(other.items) && other.items.containsAll(this.items);
  }

  @Override
  public final int hashCode() {
    // Hashing a HashSet copy gives such equal lists the same hash.
    return Arrays.hashCode(new Object[] {new HashSet(this.items)});
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int beginObjectHeader = AppDetailsMapperKt.beginObjectHeader(dest, 20293);
    AppDetailsMapperKt.writeList(dest, 1, this.items, false);
    AppDetailsMapperKt.endObjectHeader(dest, beginObjectHeader);
  }
}
