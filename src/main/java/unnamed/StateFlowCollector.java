/*
 * Collector whose active state sits in a state holder that starts false. emit wraps the flow and
 * callback in an EmitBlock and runs it through c50.Q, passing the coroutine suspension marker back
 * up unchanged. mapValue runs each float through the supplied transform and unboxes the result.
 */
package unnamed;

public final class StateFlowCollector implements ActiveCollector {

    public final SensorListener sensorListener;
    public final EventQueue events;
    public final qg6 enabled;
    public final Callback1 transform;

    public StateFlowCollector(Callback1 transform) {
        this.transform = transform;
        this.sensorListener = new SensorListener(this);
        this.events = new EventQueue();
        this.enabled = RequestBuilder2.stateOf(false);
    }

    @Override
    public final Object emit(rq5 flow, te3 function2, ff1 continuation) {
        EmitBlock block = new EmitBlock(this, flow, function2, null);
        Object result = c50.Q(block, continuation);
        // Returning the marker lets the calling coroutine suspend; the real result then arrives on
        // resumption.
        if (result == rh1.COROUTINE_SUSPENDED) {
            return result;
        }
        return fn9.a;
    }

    @Override
    public final boolean isActive() {
        return (Boolean) this.enabled.getValue();
    }

    @Override
    public final float mapValue(float value) {
        // The transform must return a Number, or the cast throws ClassCastException.
        return ((Number) this.transform.invoke(value)).floatValue();
    }
}
