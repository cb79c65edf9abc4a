/*
 * Holds an optional Callback0 that runAction invokes only when it is non-null, while subclasses
 * supply handleEvent.
 */
package unnamed;

public abstract class ActionHandler {
    public Callback0 action;

    public Callback0 getAction() {
        return this.action;
    }

    public abstract void handleEvent(PaintScope scope);

    public final void runAction() {
        // Reads through getAction, so a subclass that overrides it changes what runs.
        Callback0 function0 = this.getAction();
        if (function0 != null) {
            function0.invoke();
        }
    }

    public void setAction(Callback0 function0) {
        this.action = function0;
    }
}
