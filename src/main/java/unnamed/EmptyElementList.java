/*
 * Offers a shared zero-length ElementList, EMPTY, built once at class load. It orders itself
 * against another list by comparing elements pairwise with compareSpan, then by length.
 */
package unnamed;

public final class EmptyElementList extends ElementList implements Comparable {

  public static final EmptyElementList EMPTY;

  static {
    EMPTY = new EmptyElementList();
  }

  protected EmptyElementList() {
    super(0);
  }

  @Override
  public final int compareTo(final Object o) {
    final ElementList other = (EmptyElementList) o;
    if (this == other) {
      return 0;
    }
    final int min = Math.min(this.elements.length, other.elements.length);
    for (int i = 0; i < min; ++i) {
      final int result = ((HandlerSpan) this.elementAt(i)).compareSpan((HandlerSpan) other.elementAt(i));
      if (result != 0) {
        return result;
      }
    }
    // With equal prefixes the shorter list sorts first: lengths 0 and 2 give -1, and 2 and 0 give
    // 1.
    return this.elements.length >= other.elements.length ? this.elements.length <= other.elements.length ? 0 : 1 : -1;
  }
}
