/*
 * Serializable menu node holding a key, a display label, an enabled flag and two lists; parent and
 * nodes stay null until assigned later. equals and hashCode use the same fields (enabled, options,
 * key, label and the nodes array by content), so equal nodes hash equally. entries and parent take
 * no part.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MenuNode
        implements Serializable {
    private static final long serialVersionUID = 1L;
    public final List entries;
    public final boolean enabled;
    public final String key;
    public final String label;
    public MenuNode parent;
    public final List options;
    public MenuNode[] nodes;

    /**
     * The isSelected argument is stored as enabled, and both lists are kept as passed.
     */
    public MenuNode(final String key, final String label, final boolean isSelected, final ArrayList entries, final ArrayList children) {
        this.key = key;
        this.label = label;
        this.enabled = isSelected;
        this.entries = entries;
        this.options = children;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Runtime classes are compared exactly rather than through instanceof.
        if (MenuNode.class != obj.getClass()) {
            return false;
        }

        MenuNode menuNode = (MenuNode) obj;

        if (this.enabled != menuNode.enabled) {
            return false;
        }

        if (this.options == null) {
            if (menuNode.options != null) {
                return false;
            }
        } else if (!this.options.equals(menuNode.options)) {
            return false;
        }

        if (this.key == null) {
            if (menuNode.key != null) {
                return false;
            }
        } else if (!this.key.equals(menuNode.key)) {
            return false;
        }

        if (this.label == null) {
            if (menuNode.label != null) {
                return false;
            }
        } else if (!this.label.equals(menuNode.label)) {
            return false;
        }

        // Arrays.equals treats two null arrays as equal and compares elements with their own
        // equals.
        return Arrays.equals(this.nodes, menuNode.nodes);
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. Example with
        // enabled true and every other field null: (1231+31)*31 = 39122. Three more
        // multiplications by 31 give 1165483502, and adding 0 for the null nodes array leaves that
        // as the result.
        int n = 1231;
        int n2 = 31;
        if (!this.enabled) {
            n = 1237;
        }
        int n3 = (n + 31) * 31;
        int n4 = this.options == null ? 0 : this.options.hashCode();
        int n5 = (n3 + n4) * n2;
        int n6 = this.key == null ? 0 : this.key.hashCode();
        int n7 = (n5 + n6) * n2;
        int n8 = this.label == null ? 0 : this.label.hashCode();
        int n9 = (n7 + n8) * n2;
        int n10 = Arrays.hashCode(this.nodes);
        return n9 + n10;
    }

    @Override
    public final String toString() {
        return this.label;
    }

}
