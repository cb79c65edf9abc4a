/*
 * Continuation for a suspended Presenter.execute call; it records the resumed result and re-enters
 * execute with itself.
 */
package unnamed;

import tv.mirada.iris.presenters.Presenter;

public final class SuspendContinuation3 extends ContinuationImpl {
  public Presenter presenter;

  public Object result;

  public int label;

  public final Presenter parent;

  public SuspendContinuation3(Presenter parent, Continuation continuation) {
    super(continuation);
    this.parent = parent;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Setting the sign bit of label marks this call as a resumption for the state machine in
    // execute.
    this.label |= Integer.MIN_VALUE;
    return parent.execute(false, this);
  }
}
