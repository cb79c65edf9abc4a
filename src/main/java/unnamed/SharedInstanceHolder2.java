/*
 * Holds the single shared instance of this SharedInstance implementation, created at class
 * initialization.
 */
package unnamed;

public final class SharedInstanceHolder2 implements SharedInstance {

    public static final SharedInstanceHolder2 instance = new SharedInstanceHolder2();
}
