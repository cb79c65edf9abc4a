/*
 * Shows a delegate set through two conversion functions. add, contains, remove and their bulk
 * forms first pass each outside value through transformOut, so membership is decided on the stored
 * form. toString and equals pass stored elements through transformIn. mapToTransformed and
 * mapToOriginal do this per-element conversion for whole collections, each producing a new
 * ArrayList in the source's iteration order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MappedSet implements Set, kj4 {

  public final Set delegate;
  // converts stored elements to the values exposed by this set
  public final ie3 transformIn;
  // converts exposed values to the elements stored in the delegate
  public final ie3 transformOut;
  /**
   * Captured from delegate.size() once in the constructor; size() returns this stored value.
   */
  public final int size;

  public MappedSet(Set delegate, vw transformIn, vw transformOut)
  {
    Intrinsics.checkNotNullParameter(delegate, "delegate");
    this.delegate = delegate;
    this.transformIn = transformIn;
    this.transformOut = transformOut;
    this.size = delegate.size();
  }

  @Override
  public final boolean add(Object value)
  {
    return delegate.add(transformOut.invoke(value));
  }

  @Override
  public final boolean addAll(Collection values)
  {
    Intrinsics.checkNotNullParameter(values, "elements");
    // Example: with transformOut turning "1" into 1, addAll(["1","2"]) adds 1 and 2 to the
    // delegate and returns delegate.addAll's result.
    return delegate.addAll(mapToTransformed(values));
  }

  @Override
  public final void clear()
  {
    delegate.clear();
  }

  @Override
  public final boolean contains(Object value)
  {
    return delegate.contains(transformOut.invoke(value));
  }

  @Override
  public final boolean containsAll(Collection values)
  {
    Intrinsics.checkNotNullParameter(values, "elements");
    return delegate.containsAll(mapToTransformed(values));
  }

  public final ArrayList mapToTransformed(Collection collection)
  {
    Intrinsics.checkNotNullParameter(collection, "<this>");
    ArrayList destination = new ArrayList(e11.u0(collection, 10));
    Iterator it = collection.iterator();
    while (it.hasNext())
    {
      destination.add(transformOut.invoke(it.next()));
    }
    return destination;
  }

  public final ArrayList mapToOriginal(Collection collection)
  {
    Intrinsics.checkNotNullParameter(collection, "<this>");
    ArrayList destination = new ArrayList(e11.u0(collection, 10));
    Iterator it = collection.iterator();
    while (it.hasNext())
    {
      destination.add(transformIn.invoke(it.next()));
    }
    return destination;
  }

  @Override
  public final boolean equals(Object other)
  {
    if (other == null || !(other instanceof Set))
    {
      return false;
    }
    // Equality is mutual containment between other and the transformIn copy of the stored
    // elements, so element counts are not compared directly. With delegate {1,2} and transformIn
    // mapping n to "n", this set equals {"1","2"}.
    Collection mappedOriginal = mapToOriginal((Collection) delegate);
    return ((Set) other).containsAll(mappedOriginal) && mappedOriginal.containsAll((Collection) other);
  }

  @Override
  public final int hashCode()
  {
    return delegate.hashCode();
  }

  @Override
  public final boolean isEmpty()
  {
    return delegate.isEmpty();
  }

  @Override
  public final Iterator iterator()
  {
    return new MappedSetIterator(this);
  }

  @Override
  public final boolean remove(Object value)
  {
    return delegate.remove(transformOut.invoke(value));
  }

  @Override
  public final boolean removeAll(Collection values)
  {
    Intrinsics.checkNotNullParameter(values, "elements");
    return delegate.removeAll(mapToTransformed(values));
  }

  @Override
  public final boolean retainAll(Collection values)
  {
    Intrinsics.checkNotNullParameter(values, "elements");
    // Keeps only the delegate elements equal to some transformOut-converted value.
    return delegate.retainAll(mapToTransformed(values));
  }

  @Override
  public final int size()
  {
    return size;
  }

  @Override
  public final String toString()
  {
    // Prints the transformIn view, so the text shows exposed values rather than stored ones.
    return mapToOriginal((Collection) delegate).toString();
  }

  @Override
  public final Object[] toArray()
  {
    return n34.T(this);
  }

  @Override
  public final Object[] toArray(Object[] array)
  {
    Intrinsics.checkNotNullParameter(array, "array");
    return n34.U(this, array);
  }
}
