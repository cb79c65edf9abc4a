/*
 * On cancellation, tries to resume a Disposable continuation through an issued parent handle; if
 * that does not happen, it completes the continuation directly with the result computed for the
 * proposed update.
 */
package unnamed;

import kotlin.Unit;

// Class: unnamed.CancellableResumeHandler
// Kind: Cancellation handler that completes with proposed update.

public final class CancellableResumeHandler extends CancelHandler {
  public final Disposable continuation;
  public final CancelState state;
  public final ParentHandle parentHandle;
  public final Object proposedUpdate;

  public CancellableResumeHandler(Disposable disposable, CancelState cancelState, ParentHandle parentHandle,
      Object proposedUpdate) {
    this.continuation = disposable;
    this.state = cancelState;
    this.parentHandle = parentHandle;
    this.proposedUpdate = proposedUpdate;
  }

  @Override
  public Object invoke(Object t) {
    // Casts the argument to Throwable, so a cause of any other type throws ClassCastException.
    this.onCancellation((Throwable) t);
    return Unit.INSTANCE;
  }

  @Override
  public void onCancellation(Throwable th) {
    Disposable disposable = this.continuation;
    // The getClass() call only forces a NullPointerException when continuation is null.
    disposable.getClass();
    ParentHandle issuedHandle = Disposable.getParentHandle(this.parentHandle);
    CancelState state = this.state;
    Object obj = this.proposedUpdate;
    // Falls back to completeResume when no handle is issued or when tryResumeWithHandle returns
    // false.
    if (issuedHandle == null || !disposable.tryResumeWithHandle(state, issuedHandle, obj)) {
      disposable.completeResume(disposable.getResultFor(state, obj));
    }
  }
}
