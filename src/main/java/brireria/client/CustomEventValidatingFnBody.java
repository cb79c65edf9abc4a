package brireria.client;

import clojure.lang.AFunction;

// Hands back the wrapped argument once and drops the reference to it.
public final class CustomEventValidatingFnBody extends AFunction {
	Object value;
	public CustomEventValidatingFnBody(Object v) {
		value = v;
	}
	
	@Override
	public Object invoke() {
		// The reference is cleared so the wrapper does not keep the argument alive; a second call
		// returns null.
		Object ret = value;
		value = null;
		return ret;
	}
}
