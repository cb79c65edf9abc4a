/*
 * Holds the arguments of one composable render call so Compose can run it again: invoking it with
 * a composer calls ComposeUtils2.render with the values captured at construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentRecomposeLambda extends LambdaBase implements Function2 {
   public final Function0 composer;
   public final Modifier2 content;
   public final boolean force;
   public final Scope scope;
   public final EventEmitter state;
   public final Function2 parent;
   public final int changed;
   public final int defaultFlags;

   public ContentRecomposeLambda(Function0 composer, Modifier2 content, boolean force, Scope scope, EventEmitter state, Function2 parent, int changed, int defaultFlags) {
      // super(2) sets the arity of the Function2 this lambda implements.
      super(2);
      this.composer = composer;
      this.content = content;
      this.force = force;
      this.scope = scope;
      this.state = state;
      this.parent = parent;
      this.changed = changed;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer currentComposer = (Composer)composerObject;
      ((Number)changedObject).intValue();
      // The incoming change argument is unboxed but not used; the captured flags, with bit 0 set
      // by changed | 1, go through updateChangedFlags before rendering.
      ComposeUtils2.render(this.composer, this.content, this.force, this.scope, this.state, this.parent, currentComposer, ComposeUtils2.updateChangedFlags(this.changed | 1), this.defaultFlags);
      return Unit.INSTANCE;
   }
}
