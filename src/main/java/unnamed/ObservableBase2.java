/*
 * Abstract subclass of ObservableBase that adds only a no-argument constructor.
 */
package unnamed;

public abstract class ObservableBase2 extends ObservableBase {
  public ObservableBase2() {
    super();
  }
}
