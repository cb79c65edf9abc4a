/*
 * Pair of a PairName and a PairValue; the constructor rejects null for either one. Pairs sort by
 * name and then by value, using each part's compareWith. equals and hashCode both use the two
 * parts.
 */
package unnamed;

public final class NameValuePair implements Comparable {
    public final PairName name;
    public final PairValue value;

    public NameValuePair(PairName name, PairValue value) {
        if (name == null) {
            throw new NullPointerException("name == null");
        }
        if (value == null) {
            throw new NullPointerException("value == null");
        }
        this.name = name;
        this.value = value;
    }

    @Override
    public final int compareTo(Object obj) {
        NameValuePair nameValuePair = (NameValuePair) obj;
        int nameOrder = this.name.compareWith(nameValuePair.name);
        // Value order decides only when compareWith reports the names as equal (0). Otherwise the
        // name order alone is returned.
        return nameOrder == 0 ? this.value.compareWith(nameValuePair.value) : nameOrder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof NameValuePair)) {
            return false;
        }
        NameValuePair header = (NameValuePair) obj;
        return this.name.equals(header.name) && this.value.equals(header.value);
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as name times 31 plus value. Pairs that are equal by equals
        // therefore get the same hash.
        return this.value.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Uses the name's getText and the value's toString, joined by a colon with no spaces, as
        // in "name:value".
        return this.name.getText() + ":" + this.value;
    }
}
