/*
 * Composable lambda bodies that share one StateHolder whose value is itself a two-argument
 * composable function. Kind 1 lays out a box and nests a kind-0 instance inside it. Kind 0 and the
 * default kind call the held function with a changed mask of 0. Each kind skips its work when the
 * composer allows it.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContent extends LambdaBase implements Function2 {
   public final int kind;
   public final StateHolder state;

   public ComposableContent(StateHolder state, int kind) {
      super(2);
      this.kind = kind;
      this.state = state;
   }

   public final void invoke(Composer composer, int changed) {
      Integer zero = 0;
      int kind = this.kind;
      StateHolder state = this.state;
      switch(kind) {
         case 0:
            // Work is skipped only when changed & 11 equals 2 and the composer is skipping. For
            // example, changed 2 gives 2 and may skip, while changed 3 gives 3 and always runs.
            if ((changed & 11) != 2 || !((ComposerImpl)composer).isSkipping()) {
               ((Function2)state.getValue()).invoke(composer, zero);
               break;
            }

            ((ComposerImpl)composer).skipToGroupEnd();
            break;
         case 1:
            if ((changed & 11) == 2 && ((ComposerImpl)composer).isSkipping()) {
               ((ComposerImpl)composer).skipToGroupEnd();
               return;
            }

            AppDetailsMapperKt.renderBox(SizeModifier.create(ModifierCompanion.INSTANCE, false, Alignments.defaultAlignment), ComposableLambdas.create(composer, -533674951, new ComposableContent(state, 0)), composer, 48, 0);
            return;
         default:
            if ((changed & 11) != 2 || !((ComposerImpl)composer).isSkipping()) {
               LocalKey localKey = ComposeLocals.defaultLocal;
               ((Function2)state.getValue()).invoke(composer, zero);
               break;
            }

            ((ComposerImpl)composer).skipToGroupEnd();
      }

   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
