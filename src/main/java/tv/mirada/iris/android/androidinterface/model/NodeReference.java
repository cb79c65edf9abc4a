/*
 * Serves only as a namespace for the Type enum, which tells a page reference from a node
 * reference.
 */
package tv.mirada.iris.android.androidinterface.model;

public class NodeReference {
    public enum Type {
        PAGE, NODE
    }
}
