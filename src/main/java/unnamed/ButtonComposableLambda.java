/*
 * Two-argument callback that captures the arguments of a TextComposables.annotatedText call and
 * replays that call on a given composer. The generic invoke unboxes its arguments into the typed
 * invoke, which passes every captured value in order.
 */
package unnamed;

import java.util.Map;

public final class ButtonComposableLambda extends ArityLambda implements Callback2 {
   public final StyledText $text;
   public final UiModifier $modifier;
   public final TextStyleSpec $textStyle;
   public final Callback1 $onClick;
   public final int $$changed;
   public final boolean $enabled;
   public final int $$changed$inlined;
   public final int $$changed$inlined1;
   public final Map $colors;
   public final int $$changed1;
   public final int $contentPadding$inlined;

   public ButtonComposableLambda(StyledText text, UiModifier modifier, TextStyleSpec textStyle, Callback1 onClick, int changed, boolean enabled, int changedInlined, int changedInlined1, Map colors, int changed1, int contentPadding) {
      // Arity 2 matches the composer and changed-flags pair that invoke takes.
      super(2);
      this.$text = text;
      this.$modifier = modifier;
      this.$textStyle = textStyle;
      this.$onClick = onClick;
      this.$$changed = changed;
      this.$enabled = enabled;
      this.$$changed$inlined = changedInlined;
      this.$$changed$inlined1 = changedInlined1;
      this.$colors = colors;
      this.$$changed1 = changed1;
      this.$contentPadding$inlined = contentPadding;
   }

   /**
    * changedFlags is not read. The flags passed on are the captured changed1 with bit 0 set, run
    * through ComposeSupport.updateChangedFlags; for example, changed1 = 4 gives 5 before that
    * call.
    */
   public final void invoke(UiComposer composer, int changedFlags) {
      StyledText text = this.$text;
      UiModifier modifier = this.$modifier;
      TextStyleSpec textStyle = this.$textStyle;
      Callback1 onClick = this.$onClick;
      int changed = this.$$changed;
      boolean enabled = this.$enabled;
      int changedInlined = this.$$changed$inlined;
      int changedInlined1 = this.$$changed$inlined1;
      Map colors = this.$colors;
      int changed1 = this.$$changed1;
      int contentPadding = this.$contentPadding$inlined;
      TextComposables.annotatedText(text, modifier, textStyle, onClick, changed, enabled, changedInlined, changedInlined1, colors, composer, ComposeSupport.updateChangedFlags(changed1 | 1), contentPadding);
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      // composer must be a UiComposer and changedFlags a Number, or the casts throw
      // ClassCastException.
      this.invoke((UiComposer)composer, ((Number)changedFlags).intValue());
      return UnitValue.INSTANCE;
   }
}
