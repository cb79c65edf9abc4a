/*
 * Immutable key of a name and an int; keys are equal when both the value and the name match, and
 * the hash is name hash times 31 plus value.
 */
package unnamed;

public final class NamedIntKey {
    public final String name;
    public final int value;

    public NamedIntKey(String name, int value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NamedIntKey)) {
            return false;
        }
        NamedIntKey key = (NamedIntKey) obj;
        if (value != key.value) {
            return false;
        }
        return name.equals(key.name);
    }

    @Override
    public final int hashCode() {
        return name.hashCode() * 31 + value;
    }
}
