/*
 * Lifecycle events, each mapped by targetState to the state reached after it. The Companion is
 * created once, when the enum class initialises.
 */
package unnamed;

public enum LifecycleEvent {
   ON_CREATE,
   ON_START,
   ON_RESUME,
   ON_PAUSE,
   ON_STOP,
   ON_DESTROY,
   ON_ANY;

   public static final LifecycleEventCompanion Companion;

   static {
      Companion = new LifecycleEventCompanion();
   }

   public final LifecycleState targetState() {
      switch (this) {
         // Events that move the lifecycle down land one state lower: ON_STOP goes back to CREATED
         // and ON_PAUSE goes back to STARTED.
         case ON_CREATE:
         case ON_STOP:
            return LifecycleState.CREATED;
         case ON_START:
         case ON_PAUSE:
            return LifecycleState.STARTED;
         case ON_RESUME:
            return LifecycleState.RESUMED;
         case ON_DESTROY:
            return LifecycleState.DESTROYED;
         case ON_ANY:
         default:
            throw new IllegalArgumentException(this + " has no target state");
      }
   }
}
