/*
 * Cancels its CoroutineJob2 when invoked as a one-argument callback, then returns fn9.a. Both
 * branches of the switch do the same thing, so kind has no effect on the result. The argument must
 * be a Throwable or null, because it is cast before the cancel.
 */
package unnamed;

public final class ContinuationCancelHandler extends TaskBase implements ie3 {
  public final int kind;
  public final CoroutineJob2 continuation;

  public ContinuationCancelHandler(CoroutineJob2 continuation, int kind) {
    super(1);
    this.kind = kind;
    this.continuation = continuation;
  }

  @Override
  public final Object invoke(Object throwable) {
    fn9 unit = fn9.a;
    int i = this.kind;
    CoroutineJob2 continuation = this.continuation;
    switch (i) {
      case 0:
        {
          Throwable cause = (Throwable) throwable;
          continuation.cancel();
          return unit;
        }
      default:
        {
          Throwable cause = (Throwable) throwable;
          continuation.cancel();
          return unit;
        }
    }
  }
}
