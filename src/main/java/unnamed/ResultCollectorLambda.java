/*
 * Two-argument callback (arity 2 is passed to super) that takes an int slot and an event. An
 * ErrorEvent makes it call host.E.m(slotId) and report a ScopeEvent with code 0. For an fe7 event,
 * it first calls c on that event's b listener, then nulls b, f and g, and reports code 2 after the
 * same m call. Any other event is ignored, and every call returns fn9.a.
 */
package unnamed;

public final class ResultCollectorLambda extends TaskBase implements te3 {

    public final int slotId;
    public final q81 host;

    public ResultCollectorLambda(q81 host, int slotId) {
        super(2);
        this.host = host;
        this.slotId = slotId;
    }

    @Override
    public final Object invoke(Object slot, Object event) {
        // slot must be a Number; its int value goes into the ScopeEvent, while the stored slotId
        // is what E.m receives.
        int intValue = ((Number) slot).intValue();
        boolean isError = event instanceof ErrorEvent;
        int slotIdValue = this.slotId;
        q81 hostValue = this.host;
        if (isError) {
            hostValue.E.m(slotIdValue);
            hostValue.R(false, new ScopeEvent(intValue, 0, event));
        } else if (event instanceof fe7) {
            fe7 scope = (fe7) event;
            ScopeListener listener = scope.b;
            if (listener != null) {
                listener.c(scope);
            }
            // b is nulled after its c call, so a second delivery of the same fe7 skips the
            // listener.
            scope.b = null;
            scope.f = null;
            scope.g = null;
            hostValue.E.m(slotIdValue);
            hostValue.R(false, new ScopeEvent(intValue, 2, event));
        }
        return fn9.a;
    }
}
