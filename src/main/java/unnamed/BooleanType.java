/*
 * Keeps one shared instance, built by passing "Boolean" and hu7.c to nu7.
 */
package unnamed;

public final class BooleanType extends nu7 {
  public static final BooleanType shared = new BooleanType();

  public BooleanType() {
    super("Boolean", hu7.c);
  }
}
